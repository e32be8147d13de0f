/*
 * Lets the user edit the list of define packages for one configuration descriptor and shows a
 * read-only preview of the system symbols that result. createControl builds the package table and
 * the preview text, then calls updateUI, which loads the descriptor's packages into the item
 * provider and hands it to the viewer. Selecting a row or pressing Delete in the table rebuilds
 * the preview from the table's current rows. saveValues writes the table's rows back to the
 * descriptor. performDefaults replaces the list with the highest-version package of type "tds".
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.telium.core.TeliumPackage;
import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumGroupConfigDescriptor;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;
import com.alnolix.ingedev.telium.ui.TeliumTableItemViewer;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Options page for options of "System Symbols" category
 */
public class SystemSymbolsPrefPage extends TeliumTreePrefPage {
	
	/**
	 *  Viewer for the package defines list
	 */
	private TeliumTableItemViewer fPackageList;
	
	/**
	 *  ItemProvider for the package defines list
	 */
	private PackageSymbolsAndIncsItemsProvider fPackageItemProvider;
	
	/**
	 * widget used to display system defines
	 */
	private Text systemDefinesText;

	/**
	 * Shared package manager, used when building the preview to turn each listed package name and
	 * version into a content descriptor.
	 */
	private TeliumPackageContentDescriptorManager teliumPackageManager = TeliumPackageContentDescriptorManager.getInstance(); 
	
	
	public SystemSymbolsPrefPage(ITeliumConfigDescriptor configDesc, PreferencePage parentPrefPage) {
		super(configDesc, parentPrefPage);
	}

	/**
	 * The write-back is skipped while the descriptor flags its package defines as modified
	 * elsewhere, so the rows loaded before that change do not overwrite it; updateUI clears the
	 * flag once it has reloaded the table.
	 */
	@Override
	public void saveValues() {
		// retrieve the packages list and set it on the configuration descriptor
		if (!configDescr.isPackageDefinesModifiedOutOfScreen()){
			TeliumPackage[] packages = fPackageList.getAllItemsData(TeliumPackage.class);
			configDescr.setDefinePackages(packages);
		}
	}

	@Override
	public void performUpdate() {
		// Reloads the table and preview from the descriptor, discarding any edits in the table
		// that were not saved.
		updateUI();
	}

	/**
	 * Update the UI (packages list)
	 */
	private void updateUI(){
		// A CoreException from reading the descriptor is swallowed, which leaves the table, the
		// preview and the out-of-screen flag as they were.
		try {
			TeliumPackage[] packages = configDescr.getDefinePackages();

			// update the user UI
			if (isControlCreated()) {
				// The widgets exist only after createControl, so before that the call does
				// nothing. The provider gets its content and descriptor before the viewer takes
				// it, and the preview is rebuilt afterwards because getSystemDefines reads the
				// table's rows.
				fPackageItemProvider.setInitialContent(packages);
				fPackageItemProvider.setConfigDescriptor(configDescr);
				fPackageList.setItemProvider(fPackageItemProvider);
				systemDefinesText.setText(getSystemDefines());
				// Clearing the flag marks the table as matching the descriptor again, which lets
				// saveValues write the table back.
				configDescr.setPackageDefinesModifiedOutOfScreen(false);
			}
		}
		catch(CoreException e){
		}
		
	}
	
	public void performDefaults() {
		try{
			// The first package in the loop seeds the candidate, and compareTo keeps the later one
			// only when its version compares strictly greater, so on equal versions the earlier
			// package wins.
			ITeliumPackageContentDescriptor[] teliumSDKPackages = TeliumPackageContentDescriptorManager.getInstance().getAllPackagesOfType("tds");			//$NON-NLS-1$

			ITeliumPackageContentDescriptor lastSDKPkg = null;
			// keep the SDK package with the highest version string
			for (ITeliumPackageContentDescriptor pkg : teliumSDKPackages) {
				if(lastSDKPkg == null)
					lastSDKPkg = pkg;

				if (pkg.getVersion().compareTo(lastSDKPkg.getVersion()) > 0) {
					lastSDKPkg = pkg;
				}
			}

			// With no "tds" package installed, the defaults are an empty package list.
			if(lastSDKPkg == null){
				configDescr.setDefinePackages(new TeliumPackage[]{});
				updateUI();
				return;
			}
			// set default packages on configmanager
			TeliumPackage defaultTelPackage = new TeliumPackage(lastSDKPkg.getName(), lastSDKPkg.getVersion());
			
			configDescr.setDefinePackages(new TeliumPackage[]{defaultTelPackage});
			// The finally block calls updateUI again, so the UI is also refreshed when an
			// unchecked exception ends the method early.
			updateUI();
		}finally{
			// update the UI
			updateUI();
		}
	}

	@Override
	public void createControl(Composite parent) {

		// One-column composite, so the table, the label and the preview text stack vertically.
		Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
		setControl(mainComposite);
		
		try {
			// The provider and the viewer refer to each other: the viewer is built on the provider
			// here, and the provider is given the viewer further down.
			fPackageItemProvider = new PackageSymbolsAndIncsItemsProvider(getShell());
			fPackageList = new TeliumTableItemViewer(getShell(), fPackageItemProvider);
			fPackageList.create(mainComposite, "Packages:", SWT.NONE);                                                  //$NON-NLS-1$

			fPackageList.addSelectionListener(new SelectionAdapter(){
				@Override
				public void widgetSelected(SelectionEvent e) {
					// After a selection the cell editor is refreshed and the preview is rebuilt
					// from the rows now in the table.
					fPackageList.refreshTableEditor();
					systemDefinesText.setText(getSystemDefines());
				}
			});

			fPackageList.getTableControl().addKeyListener(new KeyAdapter(){
				/*
				 * @see org.eclipse.swt.events.KeyAdapter#keyPressed(org.eclipse.swt.events.KeyEvent)
				 */
				@Override
				public void keyPressed(KeyEvent e) {
					// Only the Delete key rebuilds the preview; other keys leave it unchanged.
					if (e.keyCode == SWT.DEL){
						systemDefinesText.setText(getSystemDefines());
					}
				}
			});
			
			fPackageItemProvider.setViewer(fPackageList);

			
			Label label = new Label(mainComposite, SWT.NONE);
			label.setText("System Symbols Preview"); //$NON-NLS-1$
			String toolTipText = "System Symbols may have been added due to usage of System Libraries"; //$NON-NLS-1$
			label.setToolTipText(toolTipText);
			systemDefinesText = new Text(mainComposite, SWT.BORDER|SWT.WRAP|SWT.H_SCROLL|SWT.V_SCROLL|SWT.READ_ONLY);
			systemDefinesText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			// This FILL_BOTH data with a 100-pixel height hint replaces the FILL_HORIZONTAL data
			// set just before, so it is the layout that applies.
			GridData data = new GridData(GridData.FILL_BOTH);
			data.heightHint = 100;
			systemDefinesText.setLayoutData(data);
			// The first preview is built from the table before updateUI loads the descriptor's
			// packages, and updateUI then rebuilds it.
			systemDefinesText.setText(getSystemDefines());
			systemDefinesText.setToolTipText(toolTipText);

			//perform the update
			updateUI();

			// apply dialog font to created controls
			Dialog.applyDialogFont(mainComposite);

		} catch(CoreException e) {
			// On a CoreException the error status is logged and the page stays partly built.
			TeliumUIPlugin.log(e.getStatus());
		}
	}

	/**
	 * The comparison depends on order and checks name and version at each index, so [A, B] against
	 * [B, A] returns false. The argument is cast to ITeliumConfigDescriptor.
	 */
	@Override
	public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {
		// defines
		TeliumPackage[] defines = this.configDescr.getDefinePackages();
		TeliumPackage[] defines2 = ((ITeliumConfigDescriptor)configDescrToCompare).getDefinePackages();
		if(defines.length != defines2.length){
			return false;
		}
		for (int i = 0; i < defines.length; i++) {
			if(!defines[i].getPackageName().equals(defines2[i].getPackageName())){
				return false;
			}
			if(!defines[i].getPackageVersion().equals(defines2[i].getPackageVersion())){
				return false;
			}
		}
		return true;

	}

	
	/**
	 * get the list of system defines, formated into a String for display purposes
	 * @return the list of defines
	 */
	private String getSystemDefines() {
		// The preview is the default define, then the toolchain's compiler defaults, then the
		// package defines, joined by the platform line separator. A separator goes in only after
		// non-empty text, so an empty default define with compiler defines X and Y gives "X" line
		// break "Y", with no leading break.
		String systemDefines = ""; //$NON-NLS-1$

		ArrayList<String> systemPackageDefines = new ArrayList<String>();
		String [] compilerDefines= new String[]{ };
		
		// group configurations have no system defines
		if (!(configDescr instanceof TeliumGroupConfigDescriptor)) {
		
			systemDefines = configDescr.getDefaultDefine();
			
			try {
				// If the toolchain cannot be read, the compiler defaults stay an empty array and
				// add nothing to the preview.
				compilerDefines = configDescr.getToolChain().getCompilerDefaultDefines();
			} catch(CoreException e){
			}
			for (String compilerDefine : compilerDefines) {
				if(!"".equals(systemDefines)){ //$NON-NLS-1$
					systemDefines += System.getProperty("line.separator");
				}
	
				systemDefines += compilerDefine;
			}
			// The rows are read from the table rather than from the descriptor, so the preview
			// shows edits that are not yet saved.
			TeliumPackage[] packageDefines = fPackageList.getAllItemsData(TeliumPackage.class);
			TeliumPackage[] entries = packageDefines;
			for (TeliumPackage element : entries) {
	
				ITeliumPackageContentDescriptor packageDesc = null;
				try {
					packageDesc = teliumPackageManager.getPackageContentDescriptor(element.getPackageName(), element.getPackageVersion());
					// A package with no content descriptor adds no defines.
					if(packageDesc != null) {
	
						String [] defines = packageDesc.getDefines();
						for (String systemDefine : defines) {
							// Duplicates are dropped only among the package defines, keeping the
							// order in which they are first seen; a define already present among
							// the compiler defaults is not checked.
							if(!systemPackageDefines.contains(systemDefine)){
								systemPackageDefines.add(systemDefine);
							}
						}
						// The array is reset first, so a CoreException from the toolchain lookup
						// leaves it empty and adds no toolchain-dependent defines for this
						// package.
						defines = new String[]{};
						try {
							defines = packageDesc.getToolchainDependentDefines(configDescr.getToolChain());
						} catch(CoreException e){
						}
						for (String systemDefine : defines) {
							if(!systemPackageDefines.contains(systemDefine)){
								systemPackageDefines.add(systemDefine);
							}
						}
					}
				} catch (CoreException e) {
				}
	
	
			}
			
			for (String systemDefine : systemPackageDefines) {
				if(!"".equals(systemDefines)){ //$NON-NLS-1$
					systemDefines += System.getProperty("line.separator");
				}
				systemDefines += systemDefine;
			}
			
		}
		return systemDefines;
	}
}
