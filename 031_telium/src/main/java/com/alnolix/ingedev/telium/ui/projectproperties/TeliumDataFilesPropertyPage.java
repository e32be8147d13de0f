/*
 * A project property page chooses the base name of the data binary file: either a name derived
 * from the application type by the naming convention, or a name typed by the user. Each radio
 * change or text edit calls readValues, which copies the widget state into
 * useDataFileNamingConvention and dataBinaryFileBaseName and sets the page's validity and error
 * message. initValues loads these values from the project descriptor. saveValues writes them back
 * and saves to disk only when areThereChanges finds a difference. okToLeave asks whether to save
 * or revert before the user switches pages.
 */
package com.alnolix.ingedev.telium.ui.projectproperties;

import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.core.utils.TeliumDataFileUtils;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;
import com.alnolix.ingedev.telium.ui.ITeliumUIHelpContextIds;

import java.text.MessageFormat;
import java.util.Locale;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class TeliumDataFilesPropertyPage extends TeliumProjectPropertyPage {

  private ITeliumProjectDescriptor projectDescr;

  /**
   * Mirror of the radio state as last read by readValues.
   */
  private boolean useDataFileNamingConvention;

  /**
   * As last read by readValues: the trimmed typed text in specific mode, or the computed
   * convention name in convention mode, so the computed name is what gets saved.
   */
  private String dataBinaryFileBaseName;

  /** UI widgets */
  private Button dataBinaryFileBaseNameButton;

  private Button namingConventionButton;

  private Text dataBinaryFileBaseNameText;

  @Override
  protected Control createContents(Composite parent) {

    // When checkEditableProjectProperties refuses, no widgets are built and the page has no
    // content.
    if (!checkEditableProjectProperties(parent)) {
      return null;
    }

    // set help for the page
    TeliumUIPlugin.getDefault().getWorkbench().getHelpSystem().setHelp(parent, ITeliumUIHelpContextIds.TELIUM_PROJECT_PROPERTIES_DATA_FILES);

    try {
      this.projectDescr = getTeliumProject().getDescriptor();

      // Main composite
      Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);

      // Group: data binary file base name
      Group dataFilesBaseNameGroup = DialogUtils.createGroup(mainComposite, 2, false);
      dataFilesBaseNameGroup.setText("Data Binary File Base Name");
      dataFilesBaseNameGroup.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));

      // use naming convention button
      namingConventionButton = new Button(dataFilesBaseNameGroup, SWT.RADIO);
      // The doubled quotes are MessageFormat escapes, giving literal single quotes around the
      // convention name.
      StringBuilder namingConventionButtonText = new StringBuilder(MessageFormat.format("Use ''{0}'' naming convention*",
          TeliumDataFileUtils.getRootNameWithNamingConvention(this.projectDescr.getProjectContent().getApplicationType())));
      namingConventionButtonText.append(" (default)");
      namingConventionButton.setText(namingConventionButtonText.toString());
      namingConventionButton.addSelectionListener(new SelectionAdapter() {

        @Override
        public void widgetSelected(SelectionEvent e) {
          readValues();
        }

      });

      // empty label filling the second grid column
      new Label(dataFilesBaseNameGroup, SWT.NONE);

      // use specific data binary file base name button
      dataBinaryFileBaseNameButton = new Button(dataFilesBaseNameGroup, SWT.RADIO);
      StringBuilder dataBinaryFileBaseNameButtonText = new StringBuilder("Use specific data binary file base name:");
      dataBinaryFileBaseNameButton.setText(dataBinaryFileBaseNameButtonText.toString());
      dataBinaryFileBaseNameButton.addSelectionListener(new SelectionAdapter() {
        @Override
        public void widgetSelected(SelectionEvent e) {
          readValues();
        }
      });

      // data binary file base name zone
      dataBinaryFileBaseNameText = new Text(dataFilesBaseNameGroup, SWT.BORDER);
      // Caps the typed base name at 11 characters.
      dataBinaryFileBaseNameText.setTextLimit(11);
      GridData gd = new GridData(SWT.FILL, SWT.NONE, false, false);
      gd.widthHint = convertWidthInCharsToPixels(20);
      dataBinaryFileBaseNameText.setLayoutData(gd);
      dataBinaryFileBaseNameText.addModifyListener(new ModifyListener() {

        @Override
        public void modifyText(ModifyEvent e) {
          // Check if we only have upper case in data binary file
          // base name
          String enteredText = dataBinaryFileBaseNameText.getText();
          // When any letter is not uppercase, the text is replaced with its uppercase form and the
          // caret moves to the end. That setText fires this listener again, and the second pass
          // finds only uppercase and just validates. For example, typing "abc" becomes "ABC".
          // Locale.ENGLISH avoids locale-specific case rules such as the Turkish dotted i.
          for (char c : enteredText.toCharArray()) {
            if (Character.isLetter(c) && !Character.isUpperCase(c)) {
              // we force upper case
              String upperText = enteredText.toUpperCase(Locale.ENGLISH);
              dataBinaryFileBaseNameText.setText(upperText);
              dataBinaryFileBaseNameText.setSelection(dataBinaryFileBaseNameText.getCharCount());
            }
          }
          readValues();
        }
      });

      Label namingConventionDescription1 = new Label(mainComposite, SWT.NONE);
      namingConventionDescription1
          .setText("* Naming convention format is: 'DATA<application_type>' (4 hex digits for application type)");
      Label namingConventionDescription2 = new Label(mainComposite, SWT.NONE);
      namingConventionDescription2.setText("Example: DATA006E");

      // A missing descriptor falls back to the convention radio with empty text.
      if (this.projectDescr != null) {
        initValues();
      } else {
        setDefaultValues();
      }
      return mainComposite;
    } catch (CoreException e) {
      setErrorMessage(e.getMessage());
      setValid(false);
      return null;
    }
  }

  /**
   * Called when we leave this tab Check if changes were made, ask whether
   * user would like to keep changes or discard them and then do it
   * according to user choice
   */
  @Override
  public boolean okToLeave() {
    // A veto from the superclass is respected before any prompt.
    if (!super.okToLeave()) {
      return false;
    }

    try {
      if (this.areThereChanges()) {
        // Yes saves through performOk; No reloads the stored values through initValues, discarding
        // edits. Either way, leaving is allowed.
        if (MessageDialog.openQuestion(this.getShell(), "Ingedev", "You need to save your changes before switching to another page. Do you want to save them?")) {
          performOk();
        } else {
          initValues();
        }
      }
    } catch (CoreException e) {
      // Nothing to do
    }

    return true;
  }

  protected boolean areThereChanges() throws CoreException {
    // Test if we have some unsaved changes
    boolean needUpdate = true;
    try {
      boolean descrUseDataFileNamingConvention = this.projectDescr.getProjectContent().getAttributeBoolean("useDataFileNamingConvention");
      String descrDataBinaryFileBaseName = this.projectDescr.getProjectContent().getAttribute("dataBinaryFileBaseName");
      needUpdate = (descrUseDataFileNamingConvention != this.useDataFileNamingConvention) || (!descrDataBinaryFileBaseName.equals(this.dataBinaryFileBaseName));
    } catch (CoreException e) {
      // Nothing to do
    }
    return needUpdate;
  }

  /**
   * This method initializes the widgets from the project descriptor
   */
  public void initValues() {
    // When the attribute is absent, the convention is used. The text is loaded only in specific
    // mode, so in convention mode it keeps its current contents.
    namingConventionButton.setSelection(this.projectDescr.getProjectContent()
        .getAttributeBoolean("useDataFileNamingConvention", true));
    // The two radios are kept mutually exclusive by setting one to the opposite of the other.
    dataBinaryFileBaseNameButton.setSelection(!namingConventionButton.getSelection());

    if (dataBinaryFileBaseNameButton.getSelection()) {
      dataBinaryFileBaseNameText.setText(this.projectDescr.getProjectContent().getAttribute("dataBinaryFileBaseName", ""));
    }

    readValues();
  }


  private void setDefaultValues() {
    namingConventionButton.setSelection(true);
    dataBinaryFileBaseNameButton.setSelection(!namingConventionButton.getSelection());
    dataBinaryFileBaseNameText.setText("");

    readValues();
  }

  /**
   * This method writes changed values into the project descriptor and saves
   * it to disk
   * 
   * @throws CoreException if the descriptor cannot be saved
   */
  public void saveValues() throws CoreException {
    // Both attributes are written even when only one differs.
    if (this.areThereChanges()) {
      this.projectDescr.getProjectContent().setAttributeBoolean("useDataFileNamingConvention", this.useDataFileNamingConvention);
      this.projectDescr.getProjectContent().setAttribute("dataBinaryFileBaseName", this.dataBinaryFileBaseName);
      this.projectDescr.saveToDisk();
    }
  }

  private void readValues() {
    this.useDataFileNamingConvention = namingConventionButton.getSelection();
    // The text is enabled only in specific mode, and that enabled state then picks the branch
    // below.
    dataBinaryFileBaseNameText.setEnabled(dataBinaryFileBaseNameButton.getSelection());
    if (dataBinaryFileBaseNameText.isEnabled()) {
      // use specific data binary file base name
      this.dataBinaryFileBaseName = dataBinaryFileBaseNameText.getText().trim();
      if (this.dataBinaryFileBaseName.length() == 0) {
        setErrorMessage("Please enter a data binary file base name in uppercase!");
        setValid(false);
        return;
      }
      if (this.dataBinaryFileBaseName.equals(this.projectDescr.getProjectContent().getBinaryName())) {
        setErrorMessage("Data binary name is already set for project binary name, please choose another one!");
        setValid(false);
        return;
      }
      String invalidChars = "";
      // A dot is collected separately, then the characters reported by
      // checkForbiddenCharsInDataFileName are appended. For example, "APP.1" lists at least '.'.
      if (this.dataBinaryFileBaseName.contains(Character.toString('.'))) {
        invalidChars += '.';
      }
      invalidChars += TeliumDataFileUtils.checkForbiddenCharsInDataFileName(this.dataBinaryFileBaseName);
      if (invalidChars.length() > 0) {
        setErrorMessage(MessageFormat.format("Entered data binary file base name is not valid (invalid character(s): ''{0}'')!", invalidChars));
        setValid(false);
        return;
      }
    } else {
      // use naming convention
      this.dataBinaryFileBaseName = TeliumDataFileUtils.getRootNameWithNamingConvention(this.projectDescr.getProjectContent().getApplicationType());
    }

    // Reached only when every check passed or convention mode is active, so any earlier error
    // message is cleared.
    setValid(true);
    setErrorMessage(null);
  }

  /**
   * Restore defaults values when you click on this button
   */
  @Override
  protected void performDefaults() {
    // Only the widgets are reset; nothing is stored until OK or a save prompt.
    super.performDefaults();
    setDefaultValues();
  }

  /**
   * Save values when you click on this button
   */
  @Override
  public boolean performOk() {
    // A save failure shows the exception status in an error dialog and returns false, which keeps
    // the properties dialog open.
    try {
      saveValues();
    } catch (CoreException e) {
      ErrorDialog.openError(getShell(), "IngeDev", "Cannot save project changes", e.getStatus());
      return false;
    }
    return true;
  }
}
