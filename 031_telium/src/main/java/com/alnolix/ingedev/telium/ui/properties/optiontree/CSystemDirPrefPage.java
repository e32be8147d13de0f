/*
 * Shows both the user and the system include-directory lists for C files, using the list framework
 * of AbstractDirPrefPage. createControlLocal1 builds the user list and createControlLocal2 builds
 * the system list. Each list is loaded from the descriptor in updateUI and written back in
 * saveValues. The descriptor's ModifiedOutOfScreen flags decide whether a list may be written
 * back. sameSettingsAs checks the system includes first, then the user includes.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.ListControl;
import com.alnolix.ingedev.telium.core.ITeliumVariableManager;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.ui.properties.TeliumFileItemProvider;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.widgets.Composite;

public class CSystemDirPrefPage extends AbstractDirPrefPage {

	/** User path organizer for C files */
	private TeliumFileItemProvider fUserDirPrefItemProviderC;
	/** System path organizer for C files */
	private TeliumFileItemProvider fSystemDirPrefItemProviderC;
	/** dirCtrlUser control for C files */
	private ListControl dirCtrlUserC;
	/** dirCtrlSystem control for C files */
	private ListControl dirCtrlSystemC;

	public CSystemDirPrefPage(ITeliumConfigDescriptor configDescr, ITeliumProject prj, PreferencePage parentPrefPage) {
		super(configDescr, parentPrefPage, prj);
		setfDirPrefItemProviderSystem(fUserDirPrefItemProviderC);
		setfDirPrefItemProviderUser(fSystemDirPrefItemProviderC);
		setDirCtrlSystem(dirCtrlSystemC);
		setDirCtrlUser(dirCtrlUserC);
	}

	@Override
	protected void createControlLocal1(ITeliumVariableManager teliumVarManager, final Composite mainComposite) {
			createControlUser(teliumVarManager, mainComposite);
	}

	@Override
	protected void createControlLocal2(ITeliumVariableManager teliumVarManager, final Composite mainComposite) {
			createControlSystem(teliumVarManager, mainComposite);
	}

	@Override
	public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {
		// setIncs and setIncs2 stage the two arrays that the inherited comparison uses, so each
		// pair must be set right before its super call. A system mismatch returns false without
		// checking the user includes.
		setIncs(configDescr.getSystemIncs());
		setIncs2(configDescrToCompare.getSystemIncs());
		if (!super.sameSettingsAs(configDescrToCompare))
			return false;
		setIncs(configDescr.getUserIncs());
		setIncs2(configDescrToCompare.getUserIncs());
		return super.sameSettingsAs(configDescrToCompare);
	}

	/**
	 * updateUI
	 */
	@Override
	protected void updateUI() {
		if (isControlCreated())
		{
			getfDirPrefItemProviderUser().setInitialContent(configDescr.getUserIncs());
			getDirCtrlUser().fillList();
			// After a reload the list matches the descriptor, so the flag is cleared and
			// saveValues will write this list again.
			configDescr.setUserIncsModifiedOutOfScreen(false);
			
			getfDirPrefItemProviderSystem().setInitialContent(configDescr.getSystemIncs());
			getDirCtrlSystem().fillList();
			configDescr.setSystemIncsModifiedOutOfScreen(false); 
			
		}

	}

	/**
	 * performDefaults
	 */
	@Override
	public void performDefaults() {
		// Both lists are emptied and then refilled with the defaults. If addDefaultIncs throws,
		// the exception is dropped and updateUI still runs.
		configDescr.setUserIncs(new String[0]);
		configDescr.setSystemIncs(new String[0]);
		try {
			configDescr.addDefaultIncs();
		} catch (CoreException e) {
		}
		updateUI();
	}

	/**
	 * saveValues
	 */
	@Override
	public void saveValues() {
		// A list flagged as modified outside this page is skipped, so its current items do not
		// replace the descriptor's values.
		if (!configDescr.isUserIncsModifiedOutOfScreen())
			configDescr.setUserIncs(getDirCtrlUser().getItems());
		
		if (!configDescr.isSystemIncsModifiedOutOfScreen())
			configDescr.setSystemIncs(getDirCtrlSystem().getItems());
		
	}
}
