/*
 * Shows the user include-directory list for C files, using the list framework of
 * AbstractDirPrefPage; only createControlLocal1 is overridden, to build the user list. updateUI
 * loads the list from the descriptor and clears its out-of-screen flag. saveValues writes the list
 * back unless that flag is set. sameSettingsAs compares the user includes of two descriptors.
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

public class CUserDirPrefPage extends AbstractDirPrefPage {

	/** User path organizer for C files */
	private TeliumFileItemProvider fUserDirPrefItemProviderC;
	/** dirCtrlUser control for C files */
	private ListControl dirCtrlUserC;

	public CUserDirPrefPage(ITeliumConfigDescriptor configDescr, ITeliumProject prj, PreferencePage parentPrefPage) {
		super(configDescr, parentPrefPage, prj);
		setfDirPrefItemProviderSystem(fUserDirPrefItemProviderC); 
		setDirCtrlUser(dirCtrlUserC);
	}

	@Override
	protected void createControlLocal1(ITeliumVariableManager teliumVarManager, final Composite mainComposite) {
			createControlUser(teliumVarManager, mainComposite);
	}

	@Override
	public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {
		// Stages both user include arrays for the inherited comparison, which must follow
		// directly.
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
			// The list now matches the descriptor, so the flag is cleared and saveValues will
			// write it again.
			configDescr.setUserIncsModifiedOutOfScreen(false);
		}

	}

	/**
	 * performDefaults
	 */
	@Override
	public void performDefaults() {
		// The user list is emptied before the defaults are added. A CoreException is dropped and
		// the UI is refreshed anyway.
		configDescr.setUserIncs(new String[0]);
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
		// If the includes were changed outside this page, the list is not saved over them.
		if (!configDescr.isUserIncsModifiedOutOfScreen())
			configDescr.setUserIncs(getDirCtrlUser().getItems());
		
	}
}
