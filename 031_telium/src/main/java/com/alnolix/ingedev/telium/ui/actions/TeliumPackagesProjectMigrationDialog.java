/*
 * Dialog that lists a project's Telium packages with check boxes so the user can choose which ones
 * to migrate. The constructor builds a TeliumPackageMigrateProject from the descriptor, and
 * createDialogArea fills the table from its project packages. Each click on a row goes through
 * setItemSelected, which forces the check state from the package versions, and then through
 * refreshStatus, which sets the status line and the OK button. OK migrates the selected items and
 * then asks the CDT index to update the whole project.
 */
package com.alnolix.ingedev.telium.ui.actions;

import com.alnolix.ingedev.telium.core.packages.ReturnValue;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageMigrateProject;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageMigrationItem;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;
import com.alnolix.ingedev.telium.ui.TeliumTableItemViewer;
import com.alnolix.ingedev.telium.ui.preferences.TeliumPackagesPreferencePage;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.index.IIndexManager;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.model.ICElement;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.dialogs.SelectionStatusDialog;

/**
 * Class representing the Telium packages selector for a project
 * 
 */
public class TeliumPackagesProjectMigrationDialog extends SelectionStatusDialog {

	/** Project descriptor */
	ITeliumProjectDescriptor projDesc;

	/** Package migrate project */
	TeliumPackageMigrateProject teliumPackageMigrateProject;

	/** List of packages */
	protected ProjectTeliumPackagesProvider projectTeliumPackagesProvider;

	protected TeliumTableItemViewer projectTeliumPackagesList;

	/**
	 * Constructor
	 * 
	 * @param parentShell : Parent shell
	 * @param projDesc : Project descriptor
	 */
	public TeliumPackagesProjectMigrationDialog(Shell parentShell, ITeliumProjectDescriptor projDesc) {
		super(parentShell);
		// Maximize and resize are added to the inherited shell style so that the package table can
		// be enlarged.
		this.setShellStyle(this.getShellStyle() | SWT.MAX | SWT.RESIZE);
		this.projDesc = projDesc;
		// The migration helper must exist before createDialogArea runs, because
		// createTeliumPackagesArea reads the project packages from it.
		teliumPackageMigrateProject = new TeliumPackageMigrateProject(projDesc);
	}

	/**
	 * @see SelectionStatusDialog#configureShell(Shell)
	 */
	protected void configureShell(Shell newShell) {
		newShell.setText("Manage Telium project");
		super.configureShell(newShell);
	}

	/**
	 * @see SelectionStatusDialog#create()
	 */
	public void create() {
		super.create();
		// refreshStatus uses both the table and the OK button, which exist only after
		// super.create() has built the dialog area and the button bar.
		refreshStatus();
	}

	/**
	 * @see SelectionStatusDialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		// The hints set the initial size in pixels, and the grab flags let the area grow with the
		// resizable shell.
		gridData.widthHint = 485;
		gridData.heightHint = 230;
		composite.setLayoutData(gridData);
		applyDialogFont(composite);
		// The table is created before the link, so the single-column grid places the link below
		// it.
		createTeliumPackagesArea(composite);

		Link link = new Link(composite, SWT.NONE);
		link.setText("<A>Manage Installed Telium Packages...</A>"); //$NON-NLS-1$
		link.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				PreferenceDialog dlg = PreferencesUtil.createPreferenceDialogOn(getShell(), TeliumPackagesPreferencePage.PREF_PAGE_ID,
						new String[] { TeliumPackagesPreferencePage.PREF_PAGE_ID }, null);
				// The table editor is refreshed only when the preference dialog closes with OK;
				// Cancel leaves the table unchanged.
				if (dlg.open() == Window.OK) {
					projectTeliumPackagesList.refreshTableEditor();
				}
			}
		});
		return composite;
	}

	/**
	 * @see SelectionStatusDialog#okPressed()
	 */
	protected void okPressed() {

		// migrate the selected packages
		TeliumPackageMigrationItem[] selectedPackageItems = (TeliumPackageMigrationItem[]) projectTeliumPackagesList.getSelectedItemsData(TeliumPackageMigrationItem.class);

		// A non-null value inside the ReturnValue carries the failure and is cast to CoreException
		// so that its status can be shown. The index update and the closing of the dialog still
		// happen after such an error.
		ReturnValue ret_value = teliumPackageMigrateProject.migrateProject(selectedPackageItems);
		if (ret_value.getRet_value() != null) {
			ErrorDialog
					.openError(getShell(), "Error", "Cannot save project changes.", ((CoreException) ret_value.getRet_value()).getStatus()); //$NON-NLS-1$//$NON-NLS-1$ //$NON-NLS-2$
		}

		// The CDT project is looked up by the name of the workspace project behind the descriptor.
		ICProject cProj = CoreModel.getDefault().getCModel().getCProject(projDesc.getProjectContent().getProject().getName());

		try {
			// UPDATE_ALL requests an update of the whole project in the index. A failure here is
			// only printed, and the dialog still closes.
			CCorePlugin.getIndexManager().update(new ICElement[] { cProj }, IIndexManager.UPDATE_ALL);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		// The inherited okPressed calls computeResult, which is empty here, and then closes the
		// dialog.
		super.okPressed();
	}

	/**
	 * @see SelectionStatusDialog#cancelPressed()
	 */
	protected void cancelPressed() {
		super.cancelPressed();
	}

	/**
	 * @see SelectionStatusDialog#computeResult()
	 */
	protected void computeResult() {}

	/**
	 * Create packages list area
	 */
	private void createTeliumPackagesArea(Composite parent) {

		try {
			projectTeliumPackagesProvider = new ProjectTeliumPackagesProvider();
			TeliumPackageMigrationItem[] projectPackages = teliumPackageMigrateProject.getProjectPackages();
			projectTeliumPackagesProvider.setInitialContent(projectPackages);
			projectTeliumPackagesList = new TeliumTableItemViewer(getShell(), projectTeliumPackagesProvider, false);
			// SWT.CHECK gives each row a check box, which is how packages are marked for
			// migration.
			projectTeliumPackagesList.create(parent, "Select Telium packages to migrate:", SWT.CHECK);
			projectTeliumPackagesList.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					projectTeliumPackagesList.refreshTableEditor();
					try {
						// The table's selection index identifies the clicked row. setItemSelected
						// then overrides whatever check state the click produced.
						setItemSelected((TableItem) e.item, projectTeliumPackagesList.getTableControl().getSelectionIndex());
					} catch (CoreException e1) {
						e1.printStackTrace();
					}
					// The status is recomputed after every click so that the OK button follows the
					// new check states.
					refreshStatus();
				}
			});
		} catch (CoreException e2) {}
	}

	/** 
	 * Set item checked/unchecked 
	 */
	void setItemSelected(TableItem Item, int nbr) throws CoreException {
		// Rows of the table are assumed to be in the same order as this array, because the
		// selection index is used directly as an index into it.
		TeliumPackageMigrationItem[] allPackageItems = this.getAllPackageItems();

		// The row highlight is removed so that only the check marks show the user's choice. A
		// negative index means no row is selected, in which case only this deselect runs.
		projectTeliumPackagesList.getTableControl().deselect(nbr);
		if (nbr >= 0) {
			TeliumPackageMigrationItem packageItem = allPackageItems[nbr];
			// A row stays checked only when its new version differs from the project's current
			// version. For example, current 1.2 with new 1.2 is left unchecked, while current 1.2
			// with new 1.3 is checked.
			projectTeliumPackagesList.setItemCheck(nbr, !packageItem.getNewVersion().equals(packageItem.getPackageVersion()));
		}
	}

	/** refresh button status */
	private void refreshStatus() {

		// Counts of items whose new version is "Package not found", first among the selected items
		// and then among all items.
		int nbSelectedPackageNotFound = 0;
		int nbPackageNotFound = 0;

		// The status is reset to OK first, so that an earlier error disappears once no package is
		// missing.
		updateStatus(new Status(IStatus.OK, TeliumUIPlugin.getPluginID(), -1, "", null)); //$NON-NLS-1$
		TeliumPackageMigrationItem[] selectedPackageItems = (TeliumPackageMigrationItem[]) projectTeliumPackagesList.getSelectedItemsData(TeliumPackageMigrationItem.class);
		for (TeliumPackageMigrationItem selectedPackageItem : selectedPackageItems) {
			if (selectedPackageItem.getNewVersion().equals("Package not found")) { //$NON-NLS-1$
				nbSelectedPackageNotFound++;
			}
		}
		for (TeliumPackageMigrationItem allPackageItem : this.getAllPackageItems()) {
			if (allPackageItem.getNewVersion().equals("Package not found")) { //$NON-NLS-1$
				nbPackageNotFound++;
			}
		}
		// Missing selected packages take precedence: with two of them the message is "Selected
		// Packages not found.". Otherwise the message covers any missing package in the list.
		if (nbSelectedPackageNotFound != 0) {
			if (nbSelectedPackageNotFound == 1) {
				updateStatus(new Status(IStatus.ERROR, TeliumUIPlugin.getPluginID(), -1, "Selected Package not found.", null)); //$NON-NLS-1$
			} else if (nbSelectedPackageNotFound > 1) {
				updateStatus(new Status(IStatus.ERROR, TeliumUIPlugin.getPluginID(), -1, "Selected Packages not found.", null)); //$NON-NLS-1$
			}
		} else {
			if (nbPackageNotFound == 1) {
				updateStatus(new Status(IStatus.ERROR, TeliumUIPlugin.getPluginID(), -1, "Package not found.", null)); //$NON-NLS-1$
			} else if (nbPackageNotFound > 1) {
				updateStatus(new Status(IStatus.ERROR, TeliumUIPlugin.getPluginID(), -1, "Packages not found.", null)); //$NON-NLS-1$
			}
		}
		// OK is enabled only when at least one item is selected and no package in the whole list
		// is missing; a missing package blocks migration even when it is not selected.
		if ((projectTeliumPackagesList.getSelectedItemsData().length == 0) || (nbSelectedPackageNotFound != 0) || (nbPackageNotFound != 0)) {
			getOkButton().setEnabled(false);
		} else {
			getOkButton().setEnabled(true);
		}
	}

	/**
	 * Get content of any item in array
	 */
	private TeliumPackageMigrationItem[] getAllPackageItems() {
		TeliumPackageMigrationItem[] allPackageItems = (TeliumPackageMigrationItem[]) projectTeliumPackagesList.getAllItemsData(TeliumPackageMigrationItem.class);
		return allPackageItems;
	}

}
