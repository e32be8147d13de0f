/*
 * Backs a property page that edits a subproject's linked workspace libraries and its system
 * library list for each configuration. createContents builds a table viewer fed by a
 * LinkedAddedItemsProvider, then a configuration combo and a system library list below it.
 * configsSysLibs keeps one edited list per entry of configs, and newIndex marks the one on screen.
 * Picking another configuration stores the on-screen list and loads the next one. performOk and
 * okToLeave both go through areThereChanges; saving writes the system libraries, adjusts user
 * include directories for added and removed libraries, stores the table, saves, rebuilds links and
 * fires a change event.
 */
package com.alnolix.ingedev.ui.properties;

import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.MappedConfig;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectConfigDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.core.utils.U32OsUtils;
import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.ListControl;
import com.alnolix.ingedev.internal.core.project.descriptor.ProjectsLinks;
import com.alnolix.ingedev.ui.TableItemViewer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class LibrariesPropertyPage extends SubProjectPropertyPage {

	
	public static String PAGE_ID = "com.alnolix.ingedev.ui.properties.codeSubProjectPropertyPage";
	
	public static final int INITIAL_INDEX = 0;
	
	/**
	 * Project description
	 */
	private IProjectContentDescriptor projContentDescr;

	/**
	 * Libraries Provider
	 */
	private LinkedAddedItemsProvider librariesProvider;

	/**
	 * Libraries viewer
	 */
	private TableItemViewer viewer;

	private Combo configCombo;

	private FileItemProvider sysLibsItemProvider;
	private ListControl sysLibsControl;
	/**
	 * Parallel to configs: entry i holds the edited system libraries of configs[i]; the entry at
	 * newIndex is stale until it is copied back from sysLibsControl.
	 */
	private String[][] configsSysLibs;

	/**
	 * Combo items are set from this array in the same order, so a combo index is also an index
	 * here, even after the active item's text gets the " (active)" suffix.
	 */
	private String[] configs;

	private String activeConfig;

	/**
	 * Index of the configuration whose system libraries are on screen; oldIndex is the one shown
	 * before the last combo change.
	 */
	private int newIndex = INITIAL_INDEX;

	private int oldIndex = INITIAL_INDEX;

	/**
	 * Create an ItemProvider for the Libraries list based on the description
	 */
	protected LinkedAddedItemsProvider createItemProvider(
			IProjectContentDescriptor descr) {
		// Passes the subproject's stored linked libraries and the project configurations; on
		// CoreException it shows an error and returns null, which both callers check.
		try {
			return new LinkedAddedItemsProvider(getShell(), getProject(), getSubProjDescriptor(),
					"New Library", "Library:", getSubProjDescriptor()
							.getLinkedLibraries(), descr.getConfigs(), true, 1);
		} catch (CoreException e) {
			ErrorDialog.openError(getShell(), "Ingedev", "Cannot read subproject libraries", e.getStatus());
			return null;
		}
	}

	@Override
	protected Control createContents(Composite parent) {
		try {
			// Read first, because every helper below (createItemProvider, getConfigToolChain,
			// getSubprojectSysLibs) reads projContentDescr.
			projContentDescr = getU32Project().getDescriptor().getProjectContent();

			// Create the main composite
			Composite mainComposite = new Composite(parent, SWT.NONE);
			mainComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
			GridLayout layout = new GridLayout();
			layout.marginHeight = 0;
			layout.marginWidth = 0;
			layout.numColumns = 2;
			mainComposite.setLayout(layout);

			librariesProvider = createItemProvider(projContentDescr);
			// Returning here leaves viewer null, so areThereChanges later reports no changes and
			// nothing is saved.
			if (librariesProvider == null)
				return null;
			viewer = new TableItemViewer(librariesProvider);
			viewer.setPropertyPage(this);
			viewer.create(mainComposite, "Workspace projects libraries");
			librariesProvider.setViewer(viewer);

			Group systemLibsGroup = new Group(mainComposite, SWT.NONE);
			layout = new GridLayout();
			layout.marginHeight = 5;
			layout.marginWidth = 5;
			layout.numColumns = 2;
			systemLibsGroup.setLayout(layout);
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.horizontalSpan = 2;
			systemLibsGroup.setLayoutData(gd);

			// Order matters: configs and activeConfig must exist before createConfigCombo sets
			// newIndex, createSystemLibs looks up the renamed combo item, and initializeSysLibs
			// needs both newIndex and sysLibsControl.
			configs = projContentDescr.getAllConfig();
			activeConfig = projContentDescr.getActiveConfig().getName();
			createConfigCombo(systemLibsGroup);
			createSystemLibs(systemLibsGroup);
			initializeSysLibs();
			applyDialogFont(mainComposite);
			return mainComposite;
		} catch (CoreException e) {
			// A CoreException yields no contents and no error dialog.
			return null;
		}
	}

	@Override
	protected void performDefaults() {
		// Reloads the stored system libraries of every configuration, discarding edits, then shows
		// the one at newIndex.
		configsSysLibs = new String[configs.length][];
		for (int i = 0; i < configs.length; i++) {
			configsSysLibs[i] = getSubprojectSysLibs(configs[i]);
		}
		sysLibsItemProvider.setInitialContent(configsSysLibs[newIndex]);
		sysLibsControl.fillList();
		super.performDefaults();
	}

	private void createConfigCombo(Composite parent) {
		Label label = new Label(parent, SWT.NONE);
		label.setText("Configuration:"); //$NON-NLS-1$

		configCombo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
		configCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		configCombo.setItems(configs);

		// Looked up before the rename; afterwards the item text is e.g. "Debug (active)", so later
		// lookups must use the suffixed text. If the active name is not found, item 0 is selected
		// and both indexes keep their initial 0, which still match.
		int activeConfigIndex = configCombo.indexOf(activeConfig);
		if (activeConfigIndex >= 0) {
			configCombo.setItem(activeConfigIndex, activeConfig+" (active)");
			configCombo.select(activeConfigIndex);
			newIndex = activeConfigIndex;
			oldIndex = activeConfigIndex;
		}
		else {
			configCombo.select(0);
		}
		
		configCombo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateConfigEnvironment();
			}
		});
	}

	/**
	 * The on-screen list must be stored into the previous slot before newIndex changes, or its
	 * edits are lost. Example: configs {Debug, Release}, Debug shown (0), user picks Release: slot
	 * 0 gets the list items, newIndex becomes 1 and slot 1 is displayed. A null toolchain leaves
	 * the browse path unchanged.
	 */
	private void updateConfigEnvironment() {
		oldIndex = newIndex;
		configsSysLibs[oldIndex] = sysLibsControl.getItems();
		newIndex = configCombo.getSelectionIndex();
		sysLibsItemProvider.setInitialContent(configsSysLibs[newIndex]);
		sysLibsControl.fillList();
		IToolChain toolChain = getConfigToolChain(configs[newIndex]);
		if (toolChain != null)
			sysLibsItemProvider.setPath(new Path(U32OsUtils.getToolchainDefaultOsSysLibsDir(toolChain)));
	}

	private void createSystemLibs(Composite parent) {
		Composite topLayout = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 7;
		layout.marginHeight = 5;
		layout.makeColumnsEqualWidth = false;
		topLayout.setLayout(layout);
		GridData gddata = new GridData(GridData.FILL_HORIZONTAL);
		gddata.horizontalSpan = 2;
		topLayout.setLayoutData(gddata);

		sysLibsItemProvider = new FileItemProvider(getShell(), false);
		sysLibsControl = new ListControl(getShell(), topLayout, "System libraries", sysLibsItemProvider, true, false, ((GridLayout) topLayout.getLayout()).numColumns);

		topLayout.setLayout(layout);

		// Sets the browse start directory from the toolchain of the active configuration, or the
		// first one if none is marked active; skipped when there are no configurations.
		if (configs.length != 0) {
			IToolChain toolChain = null;

			int activeConfigIndex = configCombo.indexOf(activeConfig+" (active)");
			if (activeConfigIndex >= 0) {
				toolChain = getConfigToolChain(configs[activeConfigIndex]);
			}
			else {
				toolChain = getConfigToolChain(configs[0]);
			}
			if (toolChain != null)
				sysLibsItemProvider.setPath(new Path(U32OsUtils.getToolchainDefaultOsSysLibsDir(toolChain)));
		}
		// Filter names and extensions are matched by index, so both arrays must keep the same
		// order.
		sysLibsItemProvider.setFilterNames(new String[] { "Lib files (*.16l;*.lib;*.elf)", "All files (*.*)" }); //$NON-NLS-1$ //$NON-NLS-2$
		sysLibsItemProvider.setFilterExtensions(new String[] { "*.16l;*.lib;*.elf", "*.*" }); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Shows an error and returns null on CoreException; callers then keep the previous browse
	 * path.
	 */
	private IToolChain getConfigToolChain(String selectedConfig) {
		try {
			return projContentDescr.getConfig(selectedConfig).getToolChain();
		} catch (CoreException e) {
			ErrorDialog.openError(getShell(), "Ingedev", "Cannot get configuration.", e.getStatus());
		}
		return null;
	}

	private void initializeSysLibs() {
		configsSysLibs = new String[configs.length][];
		for (int i = 0; i < configs.length; i++) {
			configsSysLibs[i] = getSubprojectSysLibs(configs[i]);
		}
		// With no configurations newIndex would be out of range of the empty array, so the list is
		// only filled when at least one exists.
		if (configsSysLibs.length != 0) {
			sysLibsItemProvider.setInitialContent(configsSysLibs[newIndex]);
			sysLibsControl.fillList();
		}
	}

	/**
	 * Gives an empty array when the subproject has no entry for this configuration, or after
	 * showing an error when reading fails.
	 */
	private String[] getSubprojectSysLibs(String config) {
		ISubProjectDescriptor subProjectDescr;
		ISubProjectConfigDescriptor subProjectConfigDesc = null;
		try {
			subProjectDescr = projContentDescr.getSubProject(getSubProjectName());
			subProjectConfigDesc = subProjectDescr.getConfig(config);
		} catch (CoreException e) {
			ErrorDialog.openError(getShell(), "Ingedev", "Cannot get subproject system libraries.", e.getStatus());
		}
		if (subProjectConfigDesc != null)
			return subProjectConfigDesc.getSysLibs();
		return new String[] { };
	}

	private void setSubprojectSysLibs(String config, String[] sysLibList) {
		ISubProjectDescriptor subProjectDesc = null;
		ISubProjectConfigDescriptor subProjectConfigDesc = null;
		try {
			subProjectDesc = projContentDescr.getSubProject(getSubProjectName());
			// A null or empty list removes the configuration entry instead of storing an empty
			// one; getSubprojectSysLibs reads a missing entry back as empty, so the round trip
			// stays consistent.
			if (sysLibList == null || sysLibList.length == 0) {
				subProjectDesc.removeConfig(config);
			}
			else {
				subProjectConfigDesc = subProjectDesc.getConfig(config);
				if (subProjectConfigDesc == null)
					subProjectConfigDesc = subProjectDesc.addConfig(config);
				subProjectConfigDesc.setSysLibs(sysLibList);
			}
		} catch (CoreException e) {
			ErrorDialog.openError(getShell(), "Ingedev", "Cannot set subproject system libraries.", e.getStatus());
		}
	}

	@Override
	public boolean performOk() {
		try {
			IU32ProjectDescriptor descr = getU32Project().getDescriptor();
			ISubProjectDescriptor subprojDescr = getSubProjDescriptor();

			// Nothing is written when there is no difference, and the page still reports success.
			if (areThereChanges()) {
				// Set system libraries
				for (int i = 0; i < configs.length; i++) {
					// areThereChanges has already copied the on-screen list into configsSysLibs
					// through areSysLibsChanged, so every slot is current here.
					setSubprojectSysLibs(configs[i], configsSysLibs[i]);
				}

				// Empty the removed linked libraries from the projects that use them
				
				IConfigDescriptor[] configsDescr = descr.getProjectContent().getConfigDescriptors();
				
				// A removed library's include directory is dropped from all configurations only if
				// no other subproject links a library with the same name and parent project, and
				// the table no longer holds it either.
				for (LinkedAddedItem lib : getRemovedLinkedLibraries()) {
					ISubProjectDescriptor[] subProjs = descr.getProjectContent().getSubProjectsDescr();
					boolean libUsed = false;
					for (ISubProjectDescriptor subProj : subProjs) {
						if (!subProj.equals(subprojDescr)) {
							for (LinkedAddedItem linkedLib : subProj.getLinkedLibraries()) {
								if (linkedLib.getName().equals(lib.getName()) && linkedLib.getParentProject().equals(lib.getParentProject())) {
									libUsed=true;
									break;
								}
							}
						}
					}
					if (!libUsed) {
						
						// Needed because removal is detected by position: a library that only
						// moved in the table is reported as removed although it is still linked.
						for (LinkedAddedItem linkedLib : viewer.getAllItemsData(LinkedAddedItem.class)) {
							if (lib.getName().equals(linkedLib.getName()) && linkedLib.getParentProject().equals(lib.getParentProject())) {
								libUsed=true;
								break;
							}
						}
					}
					
					if (!libUsed) {
						for (IConfigDescriptor config : configsDescr) {
							config.removeUserInc(lib.getIncDir(this.getU32Project().getName()));
						}
					}
				}
			
				// Include added linked libraries' include directories into the user-defined includes list
				for (LinkedAddedItem lib : getAddedLinkedLibraries()) {
					// Every added library's include directory goes into every configuration's user
					// includes; a library that only moved is also reported as added.
					for (IConfigDescriptor config : configsDescr) {
						config.addUserInc(lib.getIncDir(this.getU32Project().getName()));
					}
				}
				// Must come after the added and removed checks, since those compare the table with
				// the descriptor's stored libraries; storing first would make both comparisons
				// find no difference.
				subprojDescr.setLinkedLibraries(viewer.getAllItemsData(LinkedAddedItem.class));
				descr.saveToDisk();
				
				// Update the links for the current project
				ProjectsLinks.createLinks(getU32Project());
				
				// Throw an event telling libraries have changed
				LinkedLibrariesChangesDispatcher.getInstance().fireLinkedLibChange(getU32Project().getU32SubProject());
			}
			return true;
		} catch (CoreException e) {
			ErrorDialog.openError(getShell(), "Ingedev", "Cannot save project changes", e.getStatus());
			// Returning false tells the preference dialog that the save failed.
			return false;
		}
	}
	
	/**
	 * Returns the old linked libraries
	 * 
	 * @return the old linked libraries
	 * @throws CoreException
	 */
	protected List<LinkedAddedItem> getOldLinkedLibraries() throws CoreException {
		ArrayList<LinkedAddedItem> oldLibs = new ArrayList<LinkedAddedItem>();
		oldLibs.addAll(Arrays.asList(getSubProjDescriptor().getLinkedLibraries()));
		return oldLibs;
	}
	
	protected List<LinkedAddedItem> getNewLinkedLibraries() {
		ArrayList<LinkedAddedItem> newLibs = new ArrayList<LinkedAddedItem>();
		newLibs.addAll(Arrays.asList(viewer.getAllItemsData(LinkedAddedItem.class)));
		return newLibs;
	}

	protected List<LinkedAddedItem> getAddedLinkedLibraries() throws CoreException {
		List<LinkedAddedItem> newLibs=getNewLinkedLibraries();
		List<LinkedAddedItem> oldLibs=getOldLinkedLibraries();
		List <LinkedAddedItem> addedLibs=new ArrayList<LinkedAddedItem>(newLibs.size());
		
		// Compares by position: a table entry counts as added if it differs from the stored entry
		// at the same index in name, version, release or parent project name, if reading one of
		// these throws IOException, or if it lies beyond the stored list. Example: stored [A],
		// table [A, C] gives [C]; stored [A, B], table [B, A] gives both.
		int i = 0;
		for(LinkedAddedItem newLib : newLibs) {
			
			if (i < oldLibs.size()) {
				try {
					if (!newLib.getName().equals(oldLibs.get(i).getName()) || 
							!newLib.getVersion().equals(oldLibs.get(i).getVersion()) || 
							!newLib.getRelease().equals(oldLibs.get(i).getRelease()) || 
							!newLib.getParentProjectName().equals(oldLibs.get(i).getParentProjectName())) {
						addedLibs.add(newLib);
					}
				}
				catch (IOException e) {
					addedLibs.add(newLib);
				}
			}
			else {
				addedLibs.add(newLib);
			}
			
			i++;
		}
		
		return addedLibs;
	}
	
	protected List<LinkedAddedItem> getRemovedLinkedLibraries() throws CoreException {
		List<LinkedAddedItem> oldLibs=getOldLinkedLibraries();
		List<LinkedAddedItem> newLibs=getNewLinkedLibraries();
		List <LinkedAddedItem> removedLibs=new ArrayList<LinkedAddedItem>(oldLibs.size());
		
		// Mirror of getAddedLinkedLibraries. Example: stored [A, B, C], table [A, C]: B differs
		// from C at index 1 and C lies beyond the table's size, so both are returned.
		int i = 0;
		for (LinkedAddedItem oldLib : oldLibs) {
			if (i < newLibs.size()) {
				try {
					if (!oldLib.getName().equals(newLibs.get(i).getName()) || 
							!oldLib.getVersion().equals(newLibs.get(i).getVersion()) || 
							!oldLib.getRelease().equals(newLibs.get(i).getRelease()) || 
							!oldLib.getParentProjectName().equals(newLibs.get(i).getParentProjectName())) {
						removedLibs.add(oldLib);
					}
				}
				catch (IOException e) {
					removedLibs.add(oldLib);
				}
			}
			else {
				removedLibs.add(oldLib);
			}
			
			i++;
		}
		
		return removedLibs;
	}
	
	/**
	 * Compares mapped configuration names pair by pair in order. It reads oldLibs at every index
	 * of newLibs, so it needs lists of equal length; areThereChanges only calls it after the added
	 * and removed checks found nothing, which ensures that.
	 */
	protected boolean isMappedConfigChanged() throws CoreException {
		List<LinkedAddedItem> newLibs = getNewLinkedLibraries();
		List<LinkedAddedItem> oldLibs = getOldLinkedLibraries();
		
		int i = 0;
		for (LinkedAddedItem newLib : newLibs) {
			MappedConfig[] newLibMappedConfigs = newLib.getMappedConfigs();
			MappedConfig[] oldLibMappedConfigs = oldLibs.get(i).getMappedConfigs();
			
			if (newLibMappedConfigs.length != oldLibMappedConfigs.length)
				return true;
			
			int j = 0;
			for (MappedConfig newLibMappedConfig : newLibMappedConfigs) {
				if (!newLibMappedConfig.getConfigName().equals(oldLibMappedConfigs[j].getConfigName()))
					return true;
				
				j++;
			}
			
			i++;
		}
		
		return false;
	}
	
	/**
	 * Also copies the on-screen list into its slot, then compares each configuration with freshly
	 * read stored lists. Order matters, and null against non-null counts as a change.
	 */
	protected boolean areSysLibsChanged() {
		if (configsSysLibs.length != 0) {
			configsSysLibs[newIndex] = sysLibsControl.getItems();
		}

		String[][] storedSysLibs = new String[configs.length][];
		for (int i = 0; i < configs.length; i++) {
			storedSysLibs[i] = getSubprojectSysLibs(configs[i]);
		}

		if (storedSysLibs.length != configsSysLibs.length)
			return true;

		for (int i = 0; i < configs.length; i++) {
			if ((storedSysLibs[i] == null && configsSysLibs[i] != null) || (storedSysLibs[i] != null && configsSysLibs[i] == null))
				return true;
			else if (storedSysLibs[i] != null && configsSysLibs[i] != null) {
				if (storedSysLibs[i].length != configsSysLibs[i].length)
					return true;
				else {
					for (int j = 0; j < storedSysLibs[i].length; j++) {
						if (!storedSysLibs[i][j].equals(configsSysLibs[i][j]))
							return true;
					}
				}
			}
		}
		
		return false;
	}
	
	@Override
	public boolean okToLeave() {
		// Once the parent page allows leaving, this page always allows it; a CoreException is
		// ignored.
		if (!super.okToLeave())
			return false;
		
		IU32ProjectDescriptor descr;
		try {
			descr = getU32Project().getDescriptor();
			
			if (areThereChanges()) {
				if (MessageDialog.openQuestion(getShell(), "Ingedev", "You need to save your changes before switching to another page. Do you want to save them?")) {
					// The result of performOk is not used, so leaving proceeds even if the save
					// fails.
					this.performOk();
				}
				else {
					// On refusal the table is rebuilt from the stored descriptor so it shows the
					// saved libraries again.
					LinkedAddedItemsProvider provider = createItemProvider(descr.getProjectContent());
					if (provider != null) {
						librariesProvider = provider;
						librariesProvider.setViewer(viewer);
						viewer.setItemProvider(librariesProvider);
					}
				}
			}
		} catch (CoreException e) { }
		
		return true;
	}
	
	/**
	 * Order matters: areSysLibsChanged syncs the on-screen list first; the added and removed
	 * checks then ensure equal-length lists for isMappedConfigChanged.
	 */
	protected boolean areThereChanges() throws CoreException {
		// Without contents (the libraries could not be read) there is nothing to save.
		if (viewer == null)
			return false;
		// Checks for differences in the system libraries
		if (areSysLibsChanged())
			return true;
		
		// Check the libraries have changed
		if (getAddedLinkedLibraries().size()>0) {
			return true;
		}
		
		// Check the libraries have changed
		if (getRemovedLinkedLibraries().size()>0) {
			return true;
		}
		
		// Check the mapped configurations' libraries have changed
		if (isMappedConfigChanged()) {
			return true;
		}
		
		return false;
	}
}
