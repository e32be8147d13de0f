/*
 * Edits the list of user include directories of one configuration descriptor through a list
 * control backed by a directory item provider. createControl builds the list and loads it from the
 * descriptor's user includes, and saveValues writes the list items back. performUpdate and
 * performDefaults refresh the widgets only once the control exists, so they can run before the
 * page has been shown. The defaults start from an empty list and then add the module includes from
 * the project content.
 */
package com.alnolix.ingedev.ui.properties.optiontree;

import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.ListControl;
import com.alnolix.ingedev.generic.ui.properties.DirItemProvider;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class DirPrefPage extends U32TreePrefPage {

	/**
	 * Supplies the base path for the item provider and the project content that performDefaults
	 * reads.
	 */
	private IU32Project project;
	private DirItemProvider itemProvider;
	private ListControl dirCtrl;
	
	public DirPrefPage(IU32ConfigDescriptor configDescr, IU32Project project, PreferencePage parentPrefPage) {
		super(configDescr, parentPrefPage);
		this.project = project;
	}
		
	public void saveValues() {
		configDescr.setUserIncs(dirCtrl.getItems());
	}
	
	public void performUpdate() {
		if (isControlCreated()) {
			itemProvider.setInitialContent(configDescr.getUserIncs());
			dirCtrl.fillList();
		}
	}
	
	public void performDefaults() {
		// Clearing the user includes first means that the defaults hold only what addModulesIncs
		// adds next.
		configDescr.setUserIncs(new String[0]);
		try {
			configDescr.addModulesIncs(project.getProject(), project.getDescriptor().getProjectContent());			
		} catch (CoreException e) {
		}
		if (isControlCreated()) {
			itemProvider.setInitialContent(configDescr.getUserIncs());
			dirCtrl.fillList();
		}
	}  
			
	public void createControl(Composite parent) {
		Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
		setControl(mainComposite);
		
		itemProvider = 
			new DirItemProvider(getShell(), true, true, FileUtils.WorkspacePathMode.projectLocationMode);
		dirCtrl = new ListControl(
				getShell(), mainComposite, "Include directories", itemProvider, false, true,
				((GridLayout)mainComposite.getLayout()).numColumns);
		// The provider gets the project's file system location as its base path before the stored
		// entries are loaded and listed.
		itemProvider.setBasePath(project.getProject().getLocation());
		itemProvider.setInitialContent(configDescr.getUserIncs());
		dirCtrl.fillList();
		dirCtrl.setSelection();
		
		Dialog.applyDialogFont(mainComposite);
	}

	/**
	 * The order of the entries matters: the same directories in a different order count as
	 * different settings, because entries are compared index by index after the lengths are
	 * checked.
	 */
	public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {
		String[] userIncs = configDescr.getUserIncs();
		String[] userIncs2 = configDescrToCompare.getUserIncs();
		if (userIncs.length != userIncs2.length) {
			return false;
		}
		for (int i=0; i<userIncs.length; ++i) {
			if (!userIncs[i].equals(userIncs2[i])) {
				return false;
			}
		}
		return true;
	}
}
