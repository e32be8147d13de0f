/*
 * Edits two lists kept on the page's configuration descriptor: package signing schemes, shown in a
 * table viewer, and external scheme files, shown in a list control. createControl builds both
 * controls and then calls updateUI, which loads the descriptor's current arrays into the item
 * providers. saveValues copies the controls back into the descriptor, and performDefaults empties
 * both arrays before loading them again. sameSettingsAs compares two descriptors' lists element by
 * element and in order, so the descriptor in configDescr is the state that the controls, save and
 * compare steps share.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.ListControl;
import com.alnolix.ingedev.telium.core.ITeliumVariableManager;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumPackageSchemeItem;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumConfigDescriptor;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;
import com.alnolix.ingedev.telium.ui.TeliumTableItemViewer;
import com.alnolix.ingedev.telium.ui.properties.TeliumFileItemProvider;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Preference page for <b>Signing Schemes</b> tab
 */
public class SchemesPrefPage extends TeliumTreePrefPage {
  /**
   * The provider is created before the viewer because the viewer constructor takes it; the
   * provider is only given the viewer back through setViewer once the table has been created.
   */
  private PackageSchemeItemsProvider fPackageSchemesItemProvider;
  private TeliumTableItemViewer fPackageSchemesList;

  private TeliumFileItemProvider fExternalSchemesItemProvider;
  private ListControl fExternalSchemesList;

  /**
   * Used only to take the project location as the base path for external scheme files.
   */
  private ITeliumProject project;

  /**
   * Initializes a new instance of {@link SchemesPrefPage}
   *
   * @param configDescr
   * @param project
   * @param parentPrefPage
   */
  public SchemesPrefPage(ITeliumConfigDescriptor configDescr, ITeliumProject project, PreferencePage parentPrefPage) {
    super(configDescr, parentPrefPage);
    this.project = project;
  }

  @Override
  public void createControl(Composite parent) {
    Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
    this.setControl(mainComposite);

    createPackageSchemesControl(mainComposite);
    createExternalSchemesControl(mainComposite);

    // updateUI pushes values into the controls only when isControlCreated() holds, so it runs
    // after setControl and after both controls exist.
    updateUI();

    // Apply dialog font
    Dialog.applyDialogFont(mainComposite);
  }

  /**
   * Creates the package schemes control.
   *
   * @param composite
   *        the parent composite
   *
   */
  private void createPackageSchemesControl(Composite composite) {
    // A CoreException from building the provider or viewer is only logged, so the page still opens
    // with the external scheme list.
    try {

      fPackageSchemesItemProvider = new PackageSchemeItemsProvider(getShell());

      fPackageSchemesList = new TeliumTableItemViewer(getShell(), fPackageSchemesItemProvider);

      fPackageSchemesList.create(composite, "Package signed schemes:", SWT.NONE);

      // On each row selection the viewer refreshes its table editor so that the in-place editor
      // follows the selected row.
      fPackageSchemesList.addSelectionListener(new SelectionAdapter() {

        @Override
        public void widgetSelected(SelectionEvent e) {
          fPackageSchemesList.refreshTableEditor();
        }

      });

      fPackageSchemesList.getTableControl().addKeyListener(new KeyAdapter() {
        @Override
        public void keyPressed(KeyEvent e) {
        }
      });

      // Completes the link between provider and viewer set up above.
      fPackageSchemesItemProvider.setViewer(fPackageSchemesList);

    } catch (CoreException e) {
      TeliumUIPlugin.log(e.getStatus());
    }

  }

  /**
   * Creates external schemes control.
   *
   * @param composite
   */
  private void createExternalSchemesControl(Composite composite) {

    // retrieve teliumvariablesmanager
    ITeliumVariableManager teliumVarManager = TeliumCorePlugin.getDefault().getTeliumVariableManager(
        configDescr.getTeliumProjectDescriptor().getProjectContent());

    // The file dialog is filtered to *.sgn files, and the variable manager comes from the project
    // content of this page's descriptor.
    fExternalSchemesItemProvider = new TeliumFileItemProvider(getShell(), true, true, "New External Scheme",
        "Edit External Scheme", "Scheme:", "Add external scheme", "Select the external scheme to add", new String[] {
          "*.sgn"
        }, new String[] {
          "Signed Schemes files (*.sgn)"
        }, teliumVarManager);

    // The cast assumes the parent uses a GridLayout; any other layout throws a ClassCastException.
    // The list spans all of its columns.
    fExternalSchemesList = new ListControl(getShell(), composite, "External signed schemes:", fExternalSchemesItemProvider, true, false,
        ((GridLayout) composite.getLayout()).numColumns);

    // set the project location as base path
    fExternalSchemesItemProvider.setBasePath(project.getProject().getLocation());
  }

  @Override
  public void saveValues() {
    // Only item data of type TeliumPackageSchemeItem is collected from the viewer's rows.
    TeliumPackageSchemeItem[] packageSchemes = fPackageSchemesList.getAllItemsData(TeliumPackageSchemeItem.class);
    configDescr.setPackageSchemes(packageSchemes);

    String[] externalSchemes = fExternalSchemesList.getItems();
    configDescr.setExternalSchemes(externalSchemes);
  }

  /**
   * Both lists are replaced with empty arrays, and updateUI then loads those empty arrays into the
   * controls.
   */
  public void performDefaults() {
    configDescr.setPackageSchemes(new TeliumPackageSchemeItem[] {});
    configDescr.setExternalSchemes(new String[] {});
    updateUI();
  }

  @Override
  public void performUpdate() {
    updateUI();
  }

  /**
   * Updates UI from model.
   */
  private void updateUI() {

    // Both arrays are read from the descriptor even if the controls do not exist yet; a
    // CoreException from reading is logged and the controls keep their previous content.
    try {
      // Update package signed schemes
      TeliumPackageSchemeItem[] packageSchemes = configDescr.getPackageSchemes();
      // Update external schemes
      String[] externalSchemes = configDescr.getExternalSchemes();
      if (isControlCreated()) {

        // The provider gets its new content and descriptor first, and only then is set again on
        // the viewer.
        fPackageSchemesItemProvider.setInitialContent(packageSchemes);
        fPackageSchemesItemProvider.setConfigDescriptor(configDescr);
        fPackageSchemesList.setItemProvider(fPackageSchemesItemProvider);

        fExternalSchemesItemProvider.setInitialContent(externalSchemes);
        fExternalSchemesList.fillList();
      }
    } catch (CoreException e) {
      TeliumUIPlugin.log(e.getStatus());
    }

  }

  /**
   * The argument is cast to TeliumConfigDescriptor, so any other IConfigDescriptor throws a
   * ClassCastException. The comparison depends on order: package schemes [a, b] against [b, a]
   * returns false even though the sets match.
   */
  @Override
  public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {

    TeliumPackageSchemeItem[] packageSchemes1 = configDescr.getPackageSchemes();
    TeliumPackageSchemeItem[] packageSchemes2 = ((TeliumConfigDescriptor) configDescrToCompare).getPackageSchemes();

    String[] externalSchemes1 = configDescr.getExternalSchemes();
    String[] externalSchemes2 = ((TeliumConfigDescriptor) configDescrToCompare).getExternalSchemes();

    // check package schemes
    if (packageSchemes1.length != packageSchemes2.length) {
      return false;
    } else {

      for (int i = 0; i < packageSchemes1.length; i++) {
        if (!packageSchemes1[i].equals(packageSchemes2[i])) {
          return false;
        }
      }

    }

    // check external schemes list
    if (externalSchemes1.length != externalSchemes2.length) {
      return false;
    } else {
      for (int i = 0; i < externalSchemes1.length; i++) {
        if (!externalSchemes1[i].equals(externalSchemes2[i])) {
          return false;
        }
      }
    }

    return true;
  }
}
