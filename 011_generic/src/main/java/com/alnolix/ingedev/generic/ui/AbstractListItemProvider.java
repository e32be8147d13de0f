/*
 * Base list item provider that edits a string through an input dialog and blocks editing and
 * removing of any item listed as unremovable. Subclasses still supply promptForNewItem, and the
 * initial content stays null until setInitialContent is called.
 */
package com.alnolix.ingedev.generic.ui;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.widgets.Shell;

public abstract class AbstractListItemProvider implements IListItemProvider {

  protected Shell shell;

  protected String editTitle;

  protected String dialogMessage;

  /**
   * Empty by default, so the permission checks below find no match instead of failing on a null
   * array.
   */
  protected String[] unremovableItems = new String[0];

  protected String[] initialContent;

  public AbstractListItemProvider(Shell shell, String editTitle, String dialogMessage) {
    this.shell = shell;
    this.editTitle = editTitle;
    this.dialogMessage = dialogMessage;
  }

  public String[] getInitialContent() {
    return initialContent;
  }

  public String editItem(String item) {
    // The validator field is set by its initializer before the constructor body runs, so it is
    // ready here; a cancelled dialog leaves the result null.
    InputDialog dialog = new InputDialog(shell, editTitle, dialogMessage, item, validator);
    String newItem = null;
    if (dialog.open() == Dialog.OK) {
      newItem = dialog.getValue();
    }
    return newItem;
  }
  
  protected IInputValidator validator = new IInputValidator() {

    public String isValid(String newText) {
      // Returning a message keeps the dialog's OK button disabled; text made only of spaces still
      // passes.
      if (newText.equals(""))
        return "The string cannot be empty";
      return null;
    }

  };

  /**
   * If item matches one of the unremoveable names, returns false, otherwise
   * true
   */
  public boolean isEditAllowed(String item) {

    // Exact, case-sensitive match; the same array also governs isRemoveAllowed.
    for (String element : unremovableItems) {
      if (item.equals(element))
        return false;
    }
    return true;
  }

  public boolean isRemoveAllowed(String item) {
    for (String element : unremovableItems) {
      if (item.equals(element))
        return false;
    }
    return true;
  }

  public String[] getUnremovableItems() {
    return unremovableItems;
  }

  public void setUnremovableItems(String[] unremovableItems) {
    this.unremovableItems = unremovableItems;
  }

  public void setInitialContent(String[] initialContent) {
    this.initialContent = initialContent;
  }

  protected Shell getShell() {
    return shell;
  }

}
