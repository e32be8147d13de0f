/*
 * Builds a modal dialog for creating a new Telium archive in a project's archive-files folder. The
 * constructor looks up the project descriptor and then opens the dialog. Opening runs create(),
 * which builds the dialog area through createDialogArea and then takes the OK button. A
 * TeliumArchiveFilePropertiesComposite holds the input fields and reports validation through the
 * listener, which drives the title-area messages and whether OK is enabled. Pressing OK writes the
 * composite's values into the descriptor, or shows an error if there is no descriptor.
 */
package com.alnolix.ingedev.telium.ui;

import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.IPropertiesValidationListener;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.model.ITeliumArchiveFilesVirtualFolder;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.goal.core.GoalProjectNature;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;

import java.io.File;
import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Modal dialog that handles creating a new archive file by user.
 */
public class AddNewTeliumArchiveDialog extends TitleAreaDialog {

  /**
   * Shown in the title area; the window text is always the fixed "New Archive".
   */
  private String                                    title;
  private Button                                    okButton;
  /**
   * Stays null if the lookup in the constructor throws CoreException. In that case the list of
   * existing archive names is empty and OK shows an error instead of saving.
   */
  private ITeliumProjectDescriptor                  projDescr       = null;
  private ITeliumArchiveFilesVirtualFolder          archiveFilesFolder;
  private TeliumArchiveFilePropertiesComposite      archiveComposite;

  /**
   * Connects the composite's validation to this dialog. Errors go to the title-area error message,
   * warnings are shown with WARNING severity, and validity enables or disables OK.
   */
  private IPropertiesValidationListener listener        = new IPropertiesValidationListener() {

                                                          @Override
                                                          public void setErrorMessage(String message) {
                                                            AddNewTeliumArchiveDialog.this.setErrorMessage(message);
                                                          }

                                                          @Override
                                                          public void setWarningMessage(String message) {
                                                            AddNewTeliumArchiveDialog.this.setMessage(message, IMessageProvider.WARNING);
                                                          }

                                                          @Override
                                                          public void setValid(boolean valid) {
                                                            // The composite can report validity while
                                                            // super.create() is still building the dialog area,
                                                            // which is before create() assigns okButton. That is
                                                            // why the null check is needed.
                                                            if (okButton != null)
                                                              okButton.setEnabled(valid);
                                                          }
                                                        };

  // ///////////////////////////////////////////////////////////////////////////////////////////////
  // ////////////////////////////////////// Constructors ////////////////////////////////////////////
  public AddNewTeliumArchiveDialog(Shell parent,
                                   String title,
                                   ITeliumArchiveFilesVirtualFolder archiveFilesFolder) {
    super(parent);
    this.title = title;
    this.archiveFilesFolder = archiveFilesFolder;

    // A CoreException is ignored here on purpose, which leaves projDescr null.
    try {
      projDescr = TeliumCorePlugin.getTeliumProject(archiveFilesFolder.getProject()).getDescriptor();
    } catch (CoreException e) {
    }
    // JFace dialogs block on open() by default, so the dialog is already closed by the time the
    // constructor returns.
    open();
  }

  /**
   * @see org.eclipse.jface.dialogs.Dialog#create()
   */
  @Override
  public void create() {
    super.create();
    this.getShell().setText("New Archive");
    setTitle(title);
    setMessage("This dialog allows to create a new Telium archive.");

    // Disable OK button until validation happens
    okButton = this.getButton(IDialogConstants.OK_ID);
    // The button bar exists only after super.create(). OK starts disabled and is enabled only when
    // the composite calls setValid(true).
    if (okButton != null)
      okButton.setEnabled(false);
  }

  /**
   * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
   */
  @Override
  protected Control createDialogArea(Composite comp) {
    Composite composite = DialogUtils.createDefaultComposite(comp, 1);

    // Set minimum width
    GridData gd = (GridData) composite.getLayoutData();
    // The cast assumes that DialogUtils gave the composite GridData as its layout data.
    gd.minimumWidth = 400;

    // Prepare list of all archive files
    ArrayList<String> archiveNames = new ArrayList<String>();
    if (projDescr != null) {
      for (String archiveFileName : projDescr.getProjectContent().getArchiveFileNames()) {
        // Removes the folder and every ".tar" in the name, not just a trailing one. For example
        // "/x/app.tar" becomes "app", and "my.target.tar" becomes "myget".
        archiveNames.add(new File(archiveFileName).getName().replace(".tar", ""));
      }
    }

    // Default value of archive modifier Name
    String initialArchiveModifierName = null;

    try {
      // Projects with the Goal nature get a default modifier name; all others, and projects whose
      // nature check throws, get null.
      if (archiveFilesFolder.getProject().hasNature(GoalProjectNature.NATURE_ID))
        initialArchiveModifierName = "gmlToTbrConverter";
    } catch (CoreException e) {
    }

    // Create propertiesComposite and populate values to archive info
    archiveComposite = new TeliumArchiveFilePropertiesComposite(archiveFilesFolder.getProject(),
                                                                initialArchiveModifierName,
                                                                listener,
                                                                TeliumArchiveFilePropertiesComposite.MODE_CREATE);
    archiveComposite.createWidgets(composite);
    // The existing archive names from above are passed here; the second argument is null in create
    // mode.
    archiveComposite.initValues(archiveFilesFolder, null, archiveNames);

    // Set initial focus
    archiveComposite.setFocus();

    // Returns the parent composite, not the new inner one.
    return comp;
  }

  /**
   * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
   */
  @Override
  protected void buttonPressed(int button) {
    super.buttonPressed(button);
    if (button == IDialogConstants.OK_ID) {
      // The composite's values are saved only when OK is pressed and a descriptor was found;
      // Cancel saves nothing.
      if (projDescr != null) {
        archiveComposite.saveValues(projDescr);
      } else {
        // The code -1 and a null exception give an error status that carries only the message.
        IStatus status = new Status(IStatus.ERROR, TeliumUIPlugin.getPluginID(), -1, "Project descriptor is null", null);
        ErrorDialog.openError(getShell(), "IngeDev", "Cannot save archive file changes", status);
      }
    }
  }

}
