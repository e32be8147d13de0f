/*
 * Lists the installed SDK packages in a single-selection table sorted by version and keeps the
 * chosen one for the wizard. The content provider filters the rows by a minimum version, and the
 * page starts with the top row selected. The page is complete when an SDK is selected, or always
 * for a resource project. setMinSDKVersion and setProjectType may be called before the control
 * exists; in that case they only store the value for createControl to use.
 */
package com.alnolix.ingedev.telium.ui.wizards;

import com.alnolix.ingedev.generic.core.utils.VersionString;
import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;
import com.alnolix.ingedev.telium.ui.ITeliumUIHelpContextIds;
import com.alnolix.ingedev.telium.ui.TeliumPackageVersionSorter;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Wizard page selecting the Telium SDK package ("tds") the new project is built with.
 */
public class SelectTeliumSDKPage extends WizardPage
{

	private TableViewer sdkViewer;

	/**
	 * A minimum of "0" lets every SDK through until setMinSDKVersion raises it.
	 */
	private VersionString minSDKVersion = new VersionString("0");

	private String projectType = "APP";

	private ITeliumPackageContentDescriptor selectedPackage;

	public SelectTeliumSDKPage(String pageName)
	{
		super(pageName);
		// Stays incomplete until createControl selects an SDK or the project type is RES.
		setPageComplete(false);
	}

	public void createControl(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		TeliumUIPlugin.getDefault().getWorkbench().getHelpSystem().setHelp(composite, ITeliumUIHelpContextIds.NEW_TELIUM_PROJECT_WIZARD);

		Label label = new Label(composite, SWT.NONE);
		label.setText("Installed Telium SDKs:");

		sdkViewer = new TableViewer(composite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		Table table = sdkViewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		TableColumn versionColumn = new TableColumn(table, SWT.NONE);
		versionColumn.setText("Version");
		versionColumn.setWidth(130);
		TableColumn descColumn = new TableColumn(table, SWT.NONE);
		descColumn.setText("Description");
		descColumn.setWidth(250);

		sdkViewer.setContentProvider(new TeliumOsListContentProvider(minSDKVersion));
		sdkViewer.setLabelProvider(new TeliumPackageLabelProvider());
		sdkViewer.setSorter(new TeliumPackageVersionSorter());
		sdkViewer.addSelectionChangedListener(new ISelectionChangedListener()
		{
			public void selectionChanged(SelectionChangedEvent event)
			{
				// An empty selection sets null and marks the page incomplete with the error
				// message.
				selectedPackage = (ITeliumPackageContentDescriptor) ((IStructuredSelection) event.getSelection()).getFirstElement();
				updatePageComplete();
			}
		});
		// Which rows appear for this input is decided by the content provider and its minimum
		// version.
		sdkViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
		selectFirst();

		setControl(composite);
		Dialog.applyDialogFont(composite);
	}

	// Selects the most recent SDK, the first row of the version sorter
	private void selectFirst()
	{
		selectedPackage = null;
		if (sdkViewer.getTable().getItemCount() > 0)
		{
			// Selecting on the table widget sends no selection event, so selectedPackage is set
			// directly from the same row.
			sdkViewer.getTable().select(0);
			selectedPackage = (ITeliumPackageContentDescriptor) sdkViewer.getElementAt(0);
		}
		updatePageComplete();
	}

	private void updatePageComplete()
	{
		// A resource project needs no SDK, so "RES" completes the page even with nothing selected.
		// Any other type with an empty table stays incomplete and shows the error below.
		boolean complete = selectedPackage != null || projectType.equals("RES");
		setErrorMessage(complete ? null : "No suitable Telium SDK installed (Preferences > Telium > Packages).");
		setPageComplete(complete);
	}

	/**
	 * Only SDK of this version or above are listed.
	 */
	public void setMinSDKVersion(VersionString version)
	{
		minSDKVersion = version;
		if (sdkViewer != null)
		{
			// The provider is rebuilt with the new minimum and the top row is reselected, because
			// the previous choice may now be filtered out.
			sdkViewer.setContentProvider(new TeliumOsListContentProvider(minSDKVersion));
			selectFirst();
		}
	}

	public void setProjectType(String type)
	{
		projectType = type;
		// Before the page is built, only the type is stored; createControl applies it through
		// selectFirst.
		if (sdkViewer != null)
			updatePageComplete();
	}

	/**
	 * Returns the selected SDK package, null if none
	 */
	public ITeliumPackageContentDescriptor getSelectedPackage()
	{
		return selectedPackage;
	}
}
