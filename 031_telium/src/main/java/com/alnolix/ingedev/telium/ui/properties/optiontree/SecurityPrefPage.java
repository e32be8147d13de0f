/*
 * Edits three boolean attributes of a configuration descriptor, "sign", "crc" and "zip", through
 * tristate check boxes. Checking sign forces crc on and disables its box, and also checks zip;
 * unchecking sign re-enables crc and clears both. Box listeners write to the descriptor at once,
 * and saveValues writes all three again. updateButtonSelection reads the descriptor back into the
 * boxes, with one path for group descriptors, where an empty attribute shows a grayed box, and
 * another for single configurations. performDefaults sets all three to true, and sameSettingsAs
 * treats a missing attribute as true.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.projectproperties.TristateButton;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumGroupConfigDescriptor;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * Preference page for <b>Security</b> tab
 */
public class SecurityPrefPage extends TeliumTreePrefPage {

  /**
   * Changes to this box drive the other two boxes through updateButtons.
   */
  private TristateButton signButton;
  private TristateButton crcButton;
  private TristateButton zipButton;

  /**
   * Initializes a new instance of {@link SecurityPrefPage}
   *
   * @param configDescr
   * @param parentPrefPage
   */
  public SecurityPrefPage(ITeliumConfigDescriptor configDescr, PreferencePage parentPrefPage) {
    super(configDescr, parentPrefPage);
  }

  /**
   * Writes the plain selection of each box, so a grayed box is saved as its checked or unchecked
   * value.
   */
  @Override
  public void saveValues() {
    // Save current controls values to configDescr
    configDescr.setAttributeBoolean("zip", zipButton.getSelection());
    configDescr.setAttributeBoolean("crc", crcButton.getSelection());
    configDescr.setAttributeBoolean("sign", signButton.getSelection());
  }

  @Override
  public void createControl(Composite parent) {

    Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
    this.setControl(mainComposite);

    signButton = new TristateButton(mainComposite, SWT.CHECK);
    signButton.setText("Sign for production after build");
    signButton.setToolTipText("When unchecked, the application will be signed in mock-up mode");
    signButton.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent e) {
        // The new sign state is passed on so that crc and zip are reset to match it.
        updateButtons(signButton.getSelection());
      }
    });

    Group advancedGroup = new Group(mainComposite, SWT.NONE);
    GridLayout layout = new GridLayout();
    advancedGroup.setLayout(layout);
    advancedGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    advancedGroup.setText("Advanced options");
    advancedGroup.setFont(parent.getFont());

    crcButton = new TristateButton(advancedGroup, SWT.CHECK);
    crcButton.setText("Generate crc");
    crcButton.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent e) {
        // Crc can only be toggled here while sign is off, since signing disables this box.
        configDescr.setAttributeBoolean("crc", crcButton.getSelection());
      }
    });

    zipButton = new TristateButton(advancedGroup, SWT.CHECK);
    zipButton.setText("Enable zip");
    zipButton.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent e) {
        configDescr.setAttributeBoolean("zip", zipButton.getSelection());
      }
    });

    // Runs only after all three boxes exist, because it sets every one of them.
    updateButtonSelection();

    this.setControl(mainComposite);

    // Apply dialog font
    Dialog.applyDialogFont(mainComposite);
  }

  /**
   * For example, selection true writes sign=true, crc=true and zip=true and locks the crc box;
   * false writes sign, crc and zip as false and unlocks crc, so any earlier user choice for zip or
   * crc is lost either way.
   */
  protected void updateButtons(boolean selection) {
    configDescr.setAttributeBoolean("sign", selection);
    if (selection) {
      // Crc enabled if sign is true
      crcButton.setSelection(true);
      crcButton.setEnabled(false);
      configDescr.setAttributeBoolean("crc", true);

      // Zip checked by default when signing
      zipButton.setSelection(true);
      configDescr.setAttributeBoolean("zip", true);
    } else {
      // otherwise, buttons are user defined
      crcButton.setEnabled(true);
      crcButton.setSelection(false);
      zipButton.setSelection(false);
      configDescr.setAttributeBoolean("zip", false);
      configDescr.setAttributeBoolean("crc", false);
    }
  }

  @Override
  public void performUpdate() {
    updateButtonSelection();
  }

  /**
   * All three attributes are stored as true and the boxes are then read back from the descriptor.
   */
  public void performDefaults() {
    configDescr.setAttributeBoolean("sign", true);
    configDescr.setAttributeBoolean("crc", true);
    configDescr.setAttributeBoolean("zip", true);
    updateButtonSelection();
  }

  private void updateButtonSelection() {

    if (isControlCreated()) {
      // group configuration: an empty value shows a grayed checkbox
      if (configDescr instanceof TeliumGroupConfigDescriptor) {
        // For group descriptors these are raw strings; a non-empty value goes through
        // Boolean.parseBoolean, so anything other than "true", in any case, reads as unchecked.
        String signButtonState = configDescr.getAttribute("sign");
        String crcstate = configDescr.getAttribute("crc");
        String zipstate = configDescr.getAttribute("zip");

        if (signButtonState.equals("")) {
          signButton.setSelection(true);
          signButton.setGrayed(true);
        } else {
          signButton.setSelection(Boolean.parseBoolean(signButtonState));
          signButton.setGrayed(false);
        }

        // When crc is empty and sign is not, the crc box is left as it was. The crc box is
        // disabled only when sign is empty or is exactly "true", and nothing in this branch
        // enables it again.
        if (crcstate.equals("")) {
          if (signButtonState.equals("")) {
            crcButton.setSelection(true);
            crcButton.setEnabled(false);
          }
        } else {
          if (signButtonState.equals("true")) {
            crcButton.setEnabled(false);
          }
          crcButton.setSelection(Boolean.parseBoolean(crcstate));
          crcButton.setGrayed(false);
        }

        if (zipstate.equals("")) {
          zipButton.setSelection(true);
          zipButton.setGrayed(true);
        } else {
          zipButton.setSelection(Boolean.parseBoolean(zipstate));
          zipButton.setGrayed(false);
        }
      } else {
        // single configuration

        // sign button
        Boolean signState = configDescr.getAttributeBoolean("sign", true);
        // A missing sign attribute counts as true here.
        signButton.setSelection(signState);
        signButton.setGrayed(false);

        // crc button
        if (signState) {
          // crc enabled if sign is true
          configDescr.setAttributeBoolean("crc", true);
          // While sign is true the crc attribute is also written to the descriptor as true, so
          // just showing the page can change the stored value.
          crcButton.setSelection(true);
          crcButton.setGrayed(false);
          crcButton.setEnabled(false);

          // zip button defined by the user
          zipButton.setSelection(configDescr.getAttributeBoolean("zip", true));
          zipButton.setGrayed(false);

        } else {

          // The form without a default throws CoreException when the attribute is missing, which
          // is shown as unchecked.
          boolean crcbuttonstate;
          try {
            crcbuttonstate = configDescr.getAttributeBoolean("crc");
          } catch (CoreException e) {
            // no value defined: unchecked
            crcbuttonstate = false;
          }

          crcButton.setSelection(crcbuttonstate);
          crcButton.setGrayed(false);
          crcButton.setEnabled(true);

          boolean zipbuttonstate;
          try {
            zipbuttonstate = configDescr.getAttributeBoolean("zip");
          } catch (CoreException e) {
            // no value defined: unchecked
            zipbuttonstate = false;
          }
          zipButton.setSelection(zipbuttonstate);
          zipButton.setGrayed(false);
          zipButton.setEnabled(true);

        }
      }
    }
  }

  /**
   * Every lookup falls back to true, so a missing attribute compares equal to an explicit true on
   * the other descriptor.
   */
  @Override
  public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {

    // check security buttons
    if ((configDescr.getAttributeBoolean("sign", true) != configDescrToCompare.getAttributeBoolean(
        "sign", true))
        || (configDescr.getAttributeBoolean("crc", true) != configDescrToCompare.getAttributeBoolean(
            "crc", true))
        || (configDescr.getAttributeBoolean("zip", true) != configDescrToCompare.getAttributeBoolean(
            "zip", true))) {
      return false;
    }
    return true;
  }

}
