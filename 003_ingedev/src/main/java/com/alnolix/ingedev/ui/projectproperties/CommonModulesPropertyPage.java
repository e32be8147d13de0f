/*
 * Shows the project's common modules in an editable table and, on OK, writes the differences back
 * to the project descriptor. createContents reads the saved list, wraps it in a
 * LinkedAddedItemsProvider and gives that to a TableItemViewer, which then holds the edited list.
 * performOk and okToLeave compare the table's items with the saved ones position by position to
 * find added and removed modules. They then update default files and include directories, save the
 * descriptor, recreate project links and notify ConfigChangesDispatcher listeners.
 */
package com.alnolix.ingedev.ui.projectproperties;

import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.MappedConfig;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.internal.core.project.descriptor.ProjectsLinks;
import com.alnolix.ingedev.ui.TableItemViewer;
import com.alnolix.ingedev.ui.properties.LinkedAddedItemsProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Property page that displays project common modules and allows to add/remove ones
 */
public class CommonModulesPropertyPage extends ProjectPropertyPage {

	public static String PAGE_ID = "com.alnolix.ingedev.ui.CommonModulesPropertyPage";

	/**
	 * Stays null until createContents runs, is set to null when the modules cannot be read, and is
	 * replaced in okToLeave when the user discards edits.
	 */
	private LinkedAddedItemsProvider commonModulesProvider;

	/**
	 * Stays null when createContents fails; areThereChanges then reports no changes, so nothing is
	 * saved.
	 */
	private TableItemViewer viewer;

	public CommonModulesPropertyPage() {
		super();
	}

	/**
	 * Builds the provider from the descriptor's saved common modules and configurations. If either
	 * cannot be read, it shows an error dialog and returns null, and callers must check for that.
	 */
	protected LinkedAddedItemsProvider createItemProvider(IProjectContentDescriptor descr) {
		try {
			return new LinkedAddedItemsProvider(this.getShell(), this.getProject(),
					null, 
					"New Common Module",
					"Common module:", 
					descr.getAddedCommonModules(),
					descr.getConfigs(), 
					false, 0);
		} catch (CoreException e) {
			ErrorDialog.openError(this.getShell(), "Ingedev", "Cannot read project common modules", e.getStatus());
		}
		return null;
	}

	@Override
	protected Control createContents(Composite parent) {

		try {
			IProjectContentDescriptor projDescr = this.getU32Project().getDescriptor().getProjectContent();
			this.commonModulesProvider = this.createItemProvider(projDescr);
			// Returning null leaves the page empty and the viewer null, which areThereChanges
			// relies on.
			if (this.commonModulesProvider == null)
				return null;
			
			this.viewer = new TableItemViewer(this.commonModulesProvider);
			this.viewer.setPropertyPage(this);
			this.viewer.setCurrentProject(this.getProject());
			Composite comp = this.viewer.create(parent, "Workspace projects common modules");
			// The provider and viewer refer to each other; the provider can only be given the
			// viewer after the viewer exists.
			this.commonModulesProvider.setViewer(this.viewer);
			
			this.applyDialogFont(comp);
			this.noDefaultAndApplyButton();
			return comp;
		} catch (CoreException e) {
		}
		
		// A CoreException while reading the descriptor also gives an empty page, with no dialog.
		return null;
	}

	@Override
	public boolean performOk() {
		try {
			IU32ProjectDescriptor descr = this.getU32Project().getDescriptor();
			
			if (this.areThereChanges(descr)) {
				IConfigDescriptor[] configs = descr.getProjectContent().getConfigDescriptors();
				
				// Removals run before additions. A module swapped in place, for example version
				// 1.0 replaced by 1.1 at the same position, first loses its default files and
				// include directory and then gets the new ones.
				List<LinkedAddedItem> removedCommonMods = this.getRemovedCommonModules(descr);
				for (LinkedAddedItem removedComMod : removedCommonMods) {
					
					descr.getProjectContent().removeDefaultFiles(
							removedComMod.getName(),
							removedComMod.getParentProjectName(), 
							removedComMod.getProjectDescriptor(), 
							removedComMod.hasSources());									
				
					for (IConfigDescriptor config : configs) {
						// The include directory depends on this project's name and is removed from
						// every configuration.
						config.removeUserInc(removedComMod.getIncDir(this.getU32Project().getName()));
					}
				}
				
				List<LinkedAddedItem> addedCommonMods = this.getAddedCommonModules(descr);
				for (LinkedAddedItem addedComMod : addedCommonMods) {
					
					descr.getProjectContent().addDefaultFiles(
							addedComMod.getName(),
							addedComMod.getParentProjectName(), 
							addedComMod.getProjectDescriptor(), 
							addedComMod.hasSources());									
									
					for (IConfigDescriptor config : configs) {
						config.addUserInc(addedComMod.getIncDir(this.getU32Project().getName()));
					}
				}
	
				// The saved list is replaced only after both diffs are computed, because each diff
				// reads it.
				descr.getProjectContent().setAddedCommonModules((LinkedAddedItem[]) this.viewer.getAllItemsData(LinkedAddedItem.class));
				// The descriptor is saved to disk before links are recreated and each registered
				// ConfigurationsPropertyPage is told of the change.
				descr.saveToDisk();
				
				ProjectsLinks.createLinks(this.getU32Project());
				
				ConfigChangesDispatcher.getInstance().fireConfigChange(this.getU32Project());
			}
			
			return true;
		} catch (CoreException e) {

			ErrorDialog.openError(this.getShell(), "Ingedev", "Cannot save project changes", e.getStatus());
		}
		
		// Returning false keeps the dialog open after the error is shown.
		return false;
	}
	
	/**
	 * Returns a new modifiable list copied from the saved array.
	 */
	protected List<LinkedAddedItem> getOldCommonModules(final IU32ProjectDescriptor descr) throws CoreException {
		List<LinkedAddedItem> oldComMods = new ArrayList<LinkedAddedItem>();
		oldComMods.addAll(Arrays.asList(descr.getProjectContent().getAddedCommonModules()));
		return oldComMods;
	}
	
	protected List<LinkedAddedItem> getNewCommonModules() {
		List<LinkedAddedItem> newComMods = new ArrayList<LinkedAddedItem>();
		newComMods.addAll(Arrays.asList((LinkedAddedItem[]) this.viewer.getAllItemsData(LinkedAddedItem.class)));
		return newComMods;
	}

	/**
	 * Compares by index. A table item counts as added if the saved item at the same position
	 * differs in name, version, release or parent project, if it lies past the end of the saved
	 * list, or if reading those fields throws IOException. For example, saved [A, B] and table [B]
	 * give added [B], because position 0 changed from A to B.
	 */
	protected List<LinkedAddedItem> getAddedCommonModules(final IU32ProjectDescriptor descr) throws CoreException {
		List<LinkedAddedItem> newComMods = this.getNewCommonModules();
		List<LinkedAddedItem> oldComMods = this.getOldCommonModules(descr);
		List<LinkedAddedItem> addedComMods = new ArrayList<LinkedAddedItem>(newComMods.size());
		
		int i = 0;
		for (LinkedAddedItem newComMod : newComMods) {
			if (i < oldComMods.size()) {
				try {
					if (!newComMod.getName().equals(oldComMods.get(i).getName()) ||
							!newComMod.getVersion().equals(oldComMods.get(i).getVersion()) ||
							!newComMod.getRelease().equals(oldComMods.get(i).getRelease()) ||
							!newComMod.getParentProjectName().equals(oldComMods.get(i).getParentProjectName()))
						addedComMods.add(newComMod);
				}
				catch (IOException e) {
					addedComMods.add(newComMod);
				}
			}
			else
				addedComMods.add(newComMod);
			i++;
		}
		
		return addedComMods;
	}

	/**
	 * Uses the same index comparison from the saved side. With saved [A, B] and table [B], both A
	 * (it differs from B) and B (it has no item at index 1) are removed; performOk then removes B
	 * and adds it back.
	 */
	protected List<LinkedAddedItem> getRemovedCommonModules(final IU32ProjectDescriptor descr) throws CoreException {
		List<LinkedAddedItem> oldComMods = this.getOldCommonModules(descr);
		List<LinkedAddedItem> newComMods = this.getNewCommonModules();
		List<LinkedAddedItem> removedComMods = new ArrayList<LinkedAddedItem>(oldComMods.size());
		
		int i = 0;
		for (LinkedAddedItem oldComMod : oldComMods) {
			if (i < newComMods.size()) {
				try {
					if (!oldComMod.getName().equals(newComMods.get(i).getName()) ||
							!oldComMod.getVersion().equals(newComMods.get(i).getVersion()) ||
							!oldComMod.getRelease().equals(newComMods.get(i).getRelease()) ||
							!oldComMod.getParentProjectName().equals(newComMods.get(i).getParentProjectName()))
						removedComMods.add(oldComMod);
				}
				catch (IOException e) {
					removedComMods.add(oldComMod);
				}
			}
			else
				removedComMods.add(oldComMod);
			i++;
		}
		
		return removedComMods;
	}

	/**
	 * Compares each table item's mapped configuration names, in order, with those of the saved
	 * item at the same position. A different count or any differing name counts as a change. It
	 * has no bounds check: areThereChanges calls it only when nothing was added or removed, which
	 * means both lists are the same length.
	 */
	protected boolean isMappedConfigChanged(final IU32ProjectDescriptor descr) throws CoreException{
		List<LinkedAddedItem> newComMods = this.getNewCommonModules();
		List<LinkedAddedItem> oldComMods = this.getOldCommonModules(descr);	
		
		int i = 0;
		for (LinkedAddedItem newComMod : newComMods) {
			int j = 0;
			MappedConfig[] newComModMappedConfigs = newComMod.getMappedConfigs();
			MappedConfig[] oldComModMappedConfigs = oldComMods.get(i).getMappedConfigs();
			if (newComModMappedConfigs.length != oldComModMappedConfigs.length)
				return true;
			
			for (MappedConfig newComModMappedConfig : newComModMappedConfigs) {
				if (!newComModMappedConfig.getConfigName().equals(oldComModMappedConfigs[j].getConfigName()))
					return true;
				j++;
			}
			i++;
		}
		
		return false;
	}
	
	@Override
	public boolean okToLeave() {
		if (!super.okToLeave())
			return false;
		
		try {
			IU32ProjectDescriptor descr = this.getU32Project().getDescriptor();

			if (areThereChanges(descr)) {

				// Answering Yes saves through performOk, whose result is ignored, and the page is
				// still left.
				if (MessageDialog.openQuestion(getShell(), "Ingedev",
						"You need to save your changes before switching to another page. Do you want to save them?"))
					this.performOk();
				else {
					// Answering No replaces the edited provider with a fresh one built from the
					// saved descriptor, which discards the table edits.
					LinkedAddedItemsProvider provider = this.createItemProvider(descr.getProjectContent());
					if (provider != null) {
						this.commonModulesProvider = provider;
						this.commonModulesProvider.setViewer(this.viewer);
						this.viewer.setItemProvider(this.commonModulesProvider);
					}
				}
			}
		} 
		catch (CoreException e) { /* nothing */ }

		// A CoreException while reading the descriptor is ignored, and leaving is allowed.
		return true;
	}

	protected boolean areThereChanges(final IU32ProjectDescriptor descr) throws CoreException
	{
		// Without contents (the modules could not be read) there is nothing to save.
		if (this.viewer == null)
			return false;
		// Added, removed and mapped configurations are checked in that order, so
		// isMappedConfigChanged only runs once the lists are known to match in length.
		List<LinkedAddedItem> addedCommonMods = this.getAddedCommonModules(descr);
		if (addedCommonMods.size() > 0)
			return true;
		else {
			List<LinkedAddedItem> removedCommonMods = this.getRemovedCommonModules(descr);
			if (removedCommonMods.size() > 0)
				return true;
		}
		
		return this.isMappedConfigChanged(descr);
	}
}
