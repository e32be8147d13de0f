/*
 * Backs a two-column table (library name and configuration) of libraries linked into a Telium
 * project's configuration, and keeps per-configuration lists of include directories to add or
 * remove as rows change. The prompt methods let the user pick workspace library projects or an
 * .explib descriptor, match each library to a toolchain-compatible configuration through
 * findCompatibleConfig, and offer to add the library's exported include directories; removeItem
 * offers to take them back out. Both pending maps are shared state that callers read back through
 * getProjectLibIncludesToAdd and getProjectLibIncludesToRemove. setConfigDescriptor must be
 * followed by initializeProjectLibIncludes before any prompt or remove call, because those paths
 * read the per-configuration lists without null checks, and removeItem also needs setViewer.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.ConfigAssociatedToolchainItem;
import com.alnolix.ingedev.generic.ui.TableItemProviderAdapter;
import com.alnolix.ingedev.generic.ui.WSDialog;
import com.alnolix.ingedev.telium.core.AbstractTeliumLibItem;
import com.alnolix.ingedev.telium.core.MappedConfig;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumImportedLibItem;
import com.alnolix.ingedev.telium.core.TeliumProjectLibItem;
import com.alnolix.ingedev.telium.core.TeliumToolChainFactory;
import com.alnolix.ingedev.telium.core.model.ITeliumModel;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.ProjectLibItemView;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumGroupConfigDescriptor;
import com.alnolix.ingedev.telium.ui.TeliumTableItemViewer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.eclipse.cdt.ui.CElementLabelProvider;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class ProjectLibItemsProvider extends TableItemProviderAdapter {
    /**
     * Looked up once when the class loads, from the core plugin's default instance, and shared by
     * every instance; used only to list the workspace's Telium projects.
     */
    private static final ITeliumModel TELIUM_MODEL = TeliumCorePlugin.getDefault().getTeliumModel();
    
    /**
     * Returned unchanged by getInitialContent, so it stays null until setInitialContent is called.
     */
    private ProjectLibItemView[] initialProjectItems = null;
    
    /**
     * The configuration being edited. When it is a TeliumGroupConfigDescriptor, most methods
     * switch to per-member handling: each library then maps to one configuration per member rather
     * than holding a single configuration name.
     */
    private ITeliumConfigDescriptor configDescr;
    private ITeliumProject telProj;
    private Shell shell;
    /**
     * Pending include directories to add, keyed by configuration descriptor. The prompt methods
     * append to these lists and removeItem deletes from them, so an addition that is later undone
     * leaves no trace.
     */
    private Map<ITeliumConfigDescriptor,ArrayList<String>> configToLibIncsToAdd = new HashMap<ITeliumConfigDescriptor,ArrayList<String>>();
    /**
     * Pending include directories to remove, keyed the same way. When a prompt wants to add a
     * directory already listed here, it drops it from this list instead of adding it, so a remove
     * followed by a re-add cancels out.
     */
    private Map<ITeliumConfigDescriptor,ArrayList<String>> configToLibIncsToRemove = new HashMap<ITeliumConfigDescriptor,ArrayList<String>>();
    /**
     * Read by removeItem to count how many rows share the name of the row being removed.
     */
    private TeliumTableItemViewer viewer;

    public ProjectLibItemsProvider(Shell shell, ITeliumProject proj) {
        this.shell = shell;
        this.telProj = proj;
    }

    @Override
    public int[] getColumnnsToEdit() {
        return new int[] { 1, 2 };
    }

    @Override
    public String[] getColumnTitles() {
        return new String[] { "Name", "Configuration" };
    }

    @Override
    public ColumnLayoutData[] getColumnLayoutData() {
        // Pixel widths for the Name and Configuration columns, in the same order as
        // getColumnTitles.
        return new ColumnLayoutData[] { new ColumnPixelData(200), new ColumnPixelData(152) };
    }

    @Override
    public Object[] getInitialContent() throws CoreException {
        return initialProjectItems;
    }

    public void setInitialContent(ProjectLibItemView[] libViews) {
        initialProjectItems = libViews;
    }

    public void setConfigDescriptor(ITeliumConfigDescriptor descriptor) {
        configDescr = descriptor;
    }

    public void setViewer(TeliumTableItemViewer viewer) {
        this.viewer = viewer;
    }

    /**
     * Before initializeProjectLibIncludes has seeded the map, this returns a fresh empty list.
     * Afterwards it returns the live list for projectConfig, so caller changes affect pending
     * state, and it returns null for a descriptor that was never seeded.
     */
    public ArrayList<String> getProjectLibIncludesToAdd(ITeliumConfigDescriptor projectConfig) {
        if (!configToLibIncsToAdd.isEmpty()) {
            return configToLibIncsToAdd.get(projectConfig);
        } else {
            return new ArrayList<String>();
        }
    }

    /**
     * Same contract as getProjectLibIncludesToAdd, applied to the removal map.
     */
    public ArrayList<String> getProjectLibIncludesToRemove(ITeliumConfigDescriptor projectConfig) {
        if (!configToLibIncsToRemove.isEmpty()) {
            return configToLibIncsToRemove.get(projectConfig);
        } else {
            return new ArrayList<String>();
        }
    }

    /**
     * Discards all pending changes and seeds an empty add list and an empty remove list for
     * configDescr, plus one of each per member when configDescr is a group. Later code calls
     * get(...) on these keys without null checks, so this must run after setConfigDescriptor and
     * before any prompt or removal.
     */
    public void initializeProjectLibIncludes() {
        configToLibIncsToAdd.clear();
        configToLibIncsToRemove.clear();
        configToLibIncsToAdd.put(configDescr, new ArrayList<String>());
        configToLibIncsToRemove.put(configDescr, new ArrayList<String>());
        if (configDescr instanceof TeliumGroupConfigDescriptor) {
            for (ITeliumConfigDescriptor configuration : (((TeliumGroupConfigDescriptor)configDescr).getGroupConfigDescriptors())) {
                configToLibIncsToAdd.put(configuration, new ArrayList<String>());
                configToLibIncsToRemove.put(configuration, new ArrayList<String>());
            }
        }
    }
    
    @Override
    public String[] getStringsToDisplay(Object item) {
        // The second cell is the row's stored configuration name. In single-configuration mode,
        // with a valid display name, the name is suffixed when the library has no configuration of
        // that name. For example, "Debug" on a library that only offers "Release" shows "Debug
        // (not found)". In group mode the stored value, "<...>" for rows created by the prompts,
        // is shown as is.
        ProjectLibItemView projItemView = ((ProjectLibItemView) item);
        String config = projItemView.getConfig();

        AbstractTeliumLibItem.DisplayName displayName = projItemView.getLibItem().getDisplayName();
        if (displayName.isValid() && !(configDescr instanceof TeliumGroupConfigDescriptor)) {
            boolean configFound = false;
            for (ConfigAssociatedToolchainItem element : projItemView.getLibItem().getAllConfigs()) {
                if (element.getConfigName().equals(config)) {
                    configFound = true;
                    break;
                }
            }
            
            if (!configFound) {
                config = config + " (not found)";
            }
        }
        return new String[]{displayName.getValue(), config};
    }

    /**
     * Builds the candidate list from this project's type. APP, DLL and LIB projects may link LIB
     * projects, OSLIB projects may link OSLIB, and any other type may link OSLIB or OSDLL. A
     * multi-selection dialog of those projects follows, and the result is the selected objects, or
     * null on cancel.
     */
    protected Object[] chooseTeliumStaticLibProject() {
        // Get all Telium projects in the workspace
    	ITeliumProject telProjects[] = TELIUM_MODEL.getTeliumProjects();
        ArrayList<ITeliumProject> teliumStaticLibProjects = new ArrayList<ITeliumProject>();
        String projectType = null;
        ArrayList<String> libTypes = new ArrayList<String>();

    	try {
    	    projectType = telProj.getDescriptor().getProjectContent().getProjectType();
    	    
    	    if(projectType.equals("APP") || projectType.equals("DLL") || projectType.equals("LIB")) {
    	        libTypes.add("LIB");
            } else if(projectType.equals("OSLIB")) {
                libTypes.add("OSLIB");
            } else {
                libTypes.add("OSLIB");
                libTypes.add("OSDLL");
            }

    		// Each project has one type and the libTypes entries are distinct, so a project is
    		// added at most once.
    		for (ITeliumProject oneTeliumProject : telProjects) {
    		    String oneTeliumProjectProjectType = oneTeliumProject.getDescriptor().getProjectContent().getProjectType(); 
    		    
                for (String libType : libTypes) {
                    if(oneTeliumProjectProjectType.equals(libType)) {
                        teliumStaticLibProjects.add(oneTeliumProject);
                    }
                }
            }

            // When this project is itself a library type, it is taken out of its own candidate
            // list.
            if(projectType.equals("LIB") || projectType.equals("OSLIB") || projectType.equals("OSDLL")) {
                teliumStaticLibProjects.remove(telProj);
            }
		} catch (CoreException e1) {
			e1.printStackTrace();
		}

        ILabelProvider labelProvider = new CElementLabelProvider();
        ElementListSelectionDialog dialog = new ElementListSelectionDialog(shell, labelProvider);
        dialog.setMultipleSelection(true);
        dialog.setTitle("Workspace Library Project Selection");
        // Only LIB and APP projects get the plain library wording; every other type, DLL included,
        // gets the System library wording.
        if((projectType.equals("LIB")) || (projectType.equals("APP"))) {
            dialog.setMessage("Select a Telium library &project:");
        } else {
            dialog.setMessage("Select a Telium System library &project:");
        }
        dialog.setElements(teliumStaticLibProjects.toArray(new ITeliumProject[teliumStaticLibProjects
                .size()]));

        if (dialog.open() == Window.OK) {
            return dialog.getResult();
        }
        
        return null;
    }
    
    
    /**
     * Opens a workspace file dialog filtered to the .explib extension and returns the first
     * selected path, or null when the dialog yields no results.
     */
    protected String chooseTeliumExpLib() {
        // Get all Telium projects in the workspace
    	ITeliumProject telProjects[] = TELIUM_MODEL.getTeliumProjects();
        ArrayList<ITeliumProject> teliumStaticLibProjects = new ArrayList<ITeliumProject>();
        
    	try {
    	    
    		for (ITeliumProject oneTeliumProject : telProjects) {
				if((oneTeliumProject.getDescriptor().getProjectContent().getProjectType().equals("LIB"))) {
					teliumStaticLibProjects.add(oneTeliumProject);
				}
			}
    		if(telProj.getDescriptor().getProjectContent().getProjectType().equals("LIB")) {
                teliumStaticLibProjects.remove(telProj);
            }
		} catch (CoreException e1) {
			e1.printStackTrace();
		}

    	
	    final String[] incFileExtensions = { ".explib" };
		final String[] incFileDescriptions = { "explib file" };
		WSDialog wsDialog = new WSDialog(shell, "Imported lib...",
					 "Select a valid descriptor (.explib) in the imported library.",
					 "Locate the .explib file...",
					 incFileExtensions, incFileDescriptions, 260);

			wsDialog.open();
			String[] results = wsDialog.getResults();
			if (results != null && results.length != 0) {
			    String fileName = results[0];
			    return fileName;
				
			}

			return null;
    }

    @Override
    public Object[] promptForNewItems(int count) {
        Object[] selectedStaticLibProjects = chooseTeliumStaticLibProject();

        Vector<ProjectLibItemView> vectProjectLibs = new Vector<ProjectLibItemView>();
        // No selection
        if (selectedStaticLibProjects == null || selectedStaticLibProjects.length == 0) {
            return null;
        }
        // Each selected element is an ITeliumProject because the dialog's element list holds only
        // those.
        for (Object selectedStaticLibProject : selectedStaticLibProjects) {
        	ITeliumProject selectedTelProj = (ITeliumProject) selectedStaticLibProject;
            String name = selectedTelProj.getName();
            String config = null;
            Vector<MappedConfig> mappedConfigs = new Vector<MappedConfig>();
            TeliumProjectLibItem projectLibItem = null;

            // A null name or an unset configuration aborts the whole prompt, dropping the views
            // already built for earlier selections.
            if (name == null || configDescr == null) {
                return null;
            }
            try {
                // A project whose library item cannot be built is skipped, and the remaining
                // selections still proceed.
                projectLibItem = new TeliumProjectLibItem(selectedTelProj.getProject(), name);
            } catch (CoreException e) {
                // Skip this project
                continue;
            }
            ConfigAssociatedToolchainItem[] allConfigs = projectLibItem.getAllConfigs();
            // In group mode every member configuration must get a compatible library
            // configuration. The first member without one stops the loop with config null, which
            // the check below turns into an error. Each success pairs the member's name with the
            // chosen library configuration name.
            if (configDescr instanceof TeliumGroupConfigDescriptor) {
                for (ITeliumConfigDescriptor configuration : (((TeliumGroupConfigDescriptor)configDescr).getGroupConfigDescriptors())) {
                    config = findCompatibleConfig(configuration, allConfigs);
                    if (config == null) {
                        break;
                    } else {
                        mappedConfigs.add(new MappedConfig(configuration.getName(), config));
                    }
                }
            } else {
                config = findCompatibleConfig(configDescr, allConfigs);
            }
            // One incompatible library cancels the entire prompt, not just that library.
            if (config == null) {
                MessageDialog.openError(shell, "Ingedev", MessageFormat.format(
                        "The project library ''{0}'' does not have a compatible configuration.",
                        name));
                return null;
            }
            // In group mode config holds the mapping found for the last member.
            projectLibItem.setMappedConfigs(config);

            ProjectLibItemView projectLibItemView = null;
            if (configDescr instanceof TeliumGroupConfigDescriptor) {
                projectLibItemView = new ProjectLibItemView(projectLibItem, mappedConfigs.toArray(new MappedConfig[0]));
                // A single cell cannot show one configuration per member, so a placeholder is
                // stored and the real pairs live in the MappedConfig array.
                projectLibItemView.setConfig("<...>");
            } else {
                projectLibItemView = new ProjectLibItemView(projectLibItem);
            }
            vectProjectLibs.add(projectLibItemView);
        }
        
        // The list starts with a line separator so that the first directory appears on its own
        // line under the question text.
        String associatedUserIncList = System.getProperty("line.separator");
        ArrayList<String> expIncsDirsToAdd = new ArrayList<String>();
        Map<ITeliumConfigDescriptor,ArrayList<String>> configToExpIncsDirsToAdd = new HashMap<ITeliumConfigDescriptor,ArrayList<String>>();
        // Union over all new rows of the directories missing from configDescr, with duplicates
        // dropped in first-seen order. It feeds both the question text and the top-level pending
        // list.
        for (ProjectLibItemView projectLibItem : vectProjectLibs) {
            for (String inc : findIncludesToAdd(projectLibItem, configDescr)) {
                if (!expIncsDirsToAdd.contains(inc)) {
                    expIncsDirsToAdd.add(inc);
                    associatedUserIncList += inc + System.getProperty("line.separator");
                }
            }
        }
        // Each member gets its own list, computed against that member's own user includes and
        // pending lists, so members can differ from the top-level result.
        if (configDescr instanceof TeliumGroupConfigDescriptor) {
            ITeliumConfigDescriptor[] projConfigs = ((TeliumGroupConfigDescriptor)configDescr).getGroupConfigDescriptors();
            for (ITeliumConfigDescriptor configuration : projConfigs) {
                configToExpIncsDirsToAdd.put(configuration, new ArrayList<String>());
            }
            for (ProjectLibItemView projectLibItem : vectProjectLibs) {
                for (ITeliumConfigDescriptor projConfig : projConfigs) {
                    ArrayList<String> incsDirsToAdd = configToExpIncsDirsToAdd.get(projConfig);
                    for (String inc : findIncludesToAdd(projectLibItem, projConfig)) {
                        if (!incsDirsToAdd.contains(inc)) {
                            incsDirsToAdd.add(inc);
                        }
                    }
                    configToExpIncsDirsToAdd.put(projConfig, incsDirsToAdd);
                }
            }
        }
        // The question is asked only when the top-level configuration has something to add. If
        // only members would gain directories, nothing is asked and no member list is updated.
        if(expIncsDirsToAdd.size() > 0) {
            if (MessageDialog
                    .openQuestion(
                                  shell,
                                  "Ingedev",
                                  "Do you want to add the associated Include Directories?:" + associatedUserIncList)) {
                for (String exportedIncludesDirToAdd : expIncsDirsToAdd) {
                    // A directory already pending removal is taken off the removal list rather
                    // than added. For example, with "inc" pending removal, accepting it here
                    // leaves both lists without "inc".
                    if (configToLibIncsToRemove.get(configDescr).contains(exportedIncludesDirToAdd)) {
                        configToLibIncsToRemove.get(configDescr).remove(exportedIncludesDirToAdd);
                    } else {
                        configToLibIncsToAdd.get(configDescr).add(exportedIncludesDirToAdd);
                    }
                }
                if (configDescr instanceof TeliumGroupConfigDescriptor) {
                    for (ITeliumConfigDescriptor projConfig : (((TeliumGroupConfigDescriptor)configDescr).getGroupConfigDescriptors())) {
                        ArrayList<String> incsDirsToAdd = configToExpIncsDirsToAdd.get(projConfig);
                        // Guards against a member with no computed list; entries exist only for
                        // members seeded above.
                        if(incsDirsToAdd != null) {
                            for (String exportedIncludesDirToAdd : incsDirsToAdd) {
                                if (configToLibIncsToRemove.get(projConfig).contains(exportedIncludesDirToAdd)) {
                                    configToLibIncsToRemove.get(projConfig).remove(exportedIncludesDirToAdd);
                                } else {
                                    configToLibIncsToAdd.get(projConfig).add(exportedIncludesDirToAdd);
                                }
                            }
                        }
                    }
                }
            }
        }
        return (vectProjectLibs.toArray(new ProjectLibItemView[vectProjectLibs.size()]));
    }
    
    @Override
    public Object[] promptForNewExpItems(int count) {
    	Vector<ProjectLibItemView> vectImpProjectLibs = new Vector<ProjectLibItemView>();
    	IPath xmlfile = null;
    	
    	boolean fileIsValid = false;
        if (configDescr == null) {
            return null;
        }
        // Repeats the file dialog until the chosen path's last segment is exactly ".explib". A
        // path ending in "/lib/.explib" passes, while "/lib/foo.explib" gets the error and a new
        // dialog. Cancelling returns null.
        do {
        	String expLibfilename = chooseTeliumExpLib();
        	if (expLibfilename == null) {
        		return null;
        	}
        	xmlfile = new Path(expLibfilename);

        	if (!xmlfile.lastSegment().equals(".explib")) {
		    MessageDialog.openError(Display.getCurrent().getActiveShell(), "Error in Imported lib descriptor",
		            "Please choose a valid Imported lib descriptor (.explib file).");
		} else {
		    fileIsValid = true;
		}
        } while (!fileIsValid);       
        // Converts the absolute filesystem path into a workspace file handle for the item
        // constructor.
        IFile resultFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(xmlfile);
        
        TeliumImportedLibItem importedLibItem = null;
        try {
			// The item is built for the current configuration. On failure the trace is printed and
			// nothing is added.
			importedLibItem = new TeliumImportedLibItem(resultFile,configDescr);
		} catch (CoreException e) {
			e.printStackTrace();
			return null;
		}
        String config = null;
        Vector<MappedConfig> mappedConfigs = new Vector<MappedConfig>();

        // Configuration mapping follows the same rules as for project libraries: all group members
        // must map, otherwise the error below cancels the addition.
        if (configDescr instanceof TeliumGroupConfigDescriptor) {
            for (ITeliumConfigDescriptor configuration : (((TeliumGroupConfigDescriptor)configDescr).getGroupConfigDescriptors())) {
                config = findCompatibleConfig(configuration, importedLibItem.getAllConfigs());
                if (config == null) {
                	break;
                } else {
                    mappedConfigs.add(new MappedConfig(configuration.getName(), config));
                }
            }
        } else {
            config = findCompatibleConfig(configDescr, importedLibItem.getAllConfigs());
        }
        if (config == null) {
            MessageDialog.openError(shell, "Ingedev", MessageFormat.format(
                "The project library ''{0}'' does not have a compatible configuration.",
                importedLibItem.getName()));
            return null;
        }
        importedLibItem.setMappedConfigs(config);
        ProjectLibItemView impprojLibItemView;
        if (configDescr instanceof TeliumGroupConfigDescriptor) {
            impprojLibItemView = new ProjectLibItemView(importedLibItem, mappedConfigs.toArray(new MappedConfig[0]));
            impprojLibItemView.setConfig("<...>");
        } else {
            impprojLibItemView = new ProjectLibItemView(importedLibItem);
        }
        vectImpProjectLibs.add(impprojLibItemView);
    	
        // Include-directory handling repeats promptForNewItems for the single imported row,
        // including the cancel-out against pending removals.
        String associatedUserIncList = System.getProperty("line.separator");
        ArrayList<String> expIncsDirsToAdd = new ArrayList<String>();
        Map<ITeliumConfigDescriptor,ArrayList<String>> configToExpIncsDirsToAdd = new HashMap<ITeliumConfigDescriptor,ArrayList<String>>();
        for (ProjectLibItemView projectLibItem : vectImpProjectLibs) {
            for (String inc : findIncludesToAdd(projectLibItem, configDescr)) {
                if (!expIncsDirsToAdd.contains(inc)) {
                    expIncsDirsToAdd.add(inc);
                    associatedUserIncList += inc + System.getProperty("line.separator");
                }
            }
        }
        if (configDescr instanceof TeliumGroupConfigDescriptor) {
            ITeliumConfigDescriptor[] projConfigs = ((TeliumGroupConfigDescriptor)configDescr).getGroupConfigDescriptors();
            for (ITeliumConfigDescriptor configuration : projConfigs) {
                configToExpIncsDirsToAdd.put(configuration, new ArrayList<String>());
            }
            for (ProjectLibItemView projectLibItem : vectImpProjectLibs) {
                for (ITeliumConfigDescriptor projConfig : projConfigs) {
                    ArrayList<String> incsDirsToAdd = configToExpIncsDirsToAdd.get(projConfig);
                    for (String inc : findIncludesToAdd(projectLibItem, projConfig)) {
                        if (!incsDirsToAdd.contains(inc)) {
                            incsDirsToAdd.add(inc);
                        }
                    }
                    configToExpIncsDirsToAdd.put(projConfig, incsDirsToAdd);
                }
            }
        }
        if(expIncsDirsToAdd.size() > 0) {
            if (MessageDialog
                    .openQuestion(
                                  shell,
                                  "Ingedev",
                                  "Do you want to add the associated Include Directories?:" + associatedUserIncList)) {
                for (String exportedIncludesDirToAdd : expIncsDirsToAdd) {
                    if (configToLibIncsToRemove.get(configDescr).contains(exportedIncludesDirToAdd)) {
                        configToLibIncsToRemove.get(configDescr).remove(exportedIncludesDirToAdd);
                    } else {
                        configToLibIncsToAdd.get(configDescr).add(exportedIncludesDirToAdd);
                    }
                }
                if (configDescr instanceof TeliumGroupConfigDescriptor) {
                    for (ITeliumConfigDescriptor projConfig : (((TeliumGroupConfigDescriptor)configDescr).getGroupConfigDescriptors())) {
                        ArrayList<String> incsDirsToAdd = configToExpIncsDirsToAdd.get(projConfig);
                        if(incsDirsToAdd != null) {
                            for (String exportedIncludesDirToAdd : incsDirsToAdd) {
                                if (configToLibIncsToRemove.get(projConfig).contains(exportedIncludesDirToAdd)) {
                                    configToLibIncsToRemove.get(projConfig).remove(exportedIncludesDirToAdd);
                                } else {
                                    configToLibIncsToAdd.get(projConfig).add(exportedIncludesDirToAdd);
                                }
                            }
                        }
                    }
                }
            }
        }
        return (vectImpProjectLibs.toArray(new ProjectLibItemView[vectImpProjectLibs.size()]));
    }

    @Override
    public boolean isEditAllowed(TableItem item) {
        // Editing is offered only in group mode, where a row's configuration is a set of
        // per-member mappings rather than a single dropdown value.
        return ((configDescr instanceof TeliumGroupConfigDescriptor) ? true : false);
    }

    @Override
    public Object editItem(Object item) {
        // The cast relies on isEditAllowed having limited editing to group mode. The result is the
        // dialog's linked item when its return code is OK, otherwise null.
        ITeliumConfigDescriptor[] configs = ((TeliumGroupConfigDescriptor)configDescr).getGroupConfigDescriptors() ;
        ProjectLibItemView projLibItem = ( (ProjectLibItemView)item);

        ProjectLibMappingDialog dlg = new ProjectLibMappingDialog(shell,
                                                                  "Library configuration mapping",
                                                                  configs,
                                                                  projLibItem);
        if (dlg.getReturnCode() == Window.OK) {
            return dlg.getLinkedItem();
        }
        return null;
    }

    @Override
    public void changeItemEditContent(Object item, int columnNumber, String content) {
        ProjectLibItemView projItem = ((ProjectLibItemView) item);
        // Column 1 holds the configuration name; edits to any other column are ignored.
        if (columnNumber == 1) { // projLibItem configuration
            projItem.setConfig(content);
        }
        return;
    }
    

    @Override
    public String[] getStringsToScrollAtColomn(int columnNumber, Object ob) {

        // In group mode a row has one mapping per member, so a single dropdown cannot represent
        // it.
        if (configDescr instanceof TeliumGroupConfigDescriptor) {
            // Do nothing because each library is mapped with a specific config name for each group configurations. The drop down is not available.
            return null;
        }
        // The dropdown lists the library's configurations whose toolchain is compatible with the
        // edited configuration's toolchain, in library order. A CoreException falls through to
        // null, so no dropdown is offered.
        if (columnNumber == 1 && configDescr != null) { // configuration column
            ProjectLibItemView projItemView = ((ProjectLibItemView) ob);
            try {
                ArrayList<String> toolchainConfigNames = new ArrayList<String>();
                for(ConfigAssociatedToolchainItem libconfig : projItemView.getLibItem().getAllConfigs()) {
                    if(TeliumToolChainFactory.areToolChainsCompatible(libconfig.getToolchainName(),configDescr.getToolChain().getDescriptorID())) { 
                        toolchainConfigNames.add(libconfig.getConfigName());
                    }
                }

                return toolchainConfigNames.toArray(new String[toolchainConfigNames.size()]);
            } catch (CoreException e) {
            }
        }
        return null;
    }
    
    /**
     * Remove static lib in project configuration.
     * 
     * @param o Item to remove.
     */
    @Override
    public void removeItem(Object o) {
        // Include cleanup runs only when this is the last row with that name, so a library listed
        // twice keeps its directories while one row remains. Rows with a null name are counted
        // too. Only pending include lists change here; the row itself is not touched.
        if(o instanceof ProjectLibItemView) {
            int counter = 0;
            ProjectLibItemView projectLibItemView = (ProjectLibItemView)o;
            String name = projectLibItemView.getName();
            ProjectLibItemView[] projLibItemsView = viewer.getAllItemsData(ProjectLibItemView.class);
            for (ProjectLibItemView libItem : projLibItemsView) {
                if(libItem.getName() == null) {
                    counter ++;
                }
                else if (libItem.getName().equals(name)) {
                    counter ++;
                }
            }
            // For example, two rows named "libA" give a count of 2, and nothing is asked or
            // changed.
            if (counter == 1) {
                String confirmation = System.getProperty("line.separator");
                ArrayList<String> incsForConfirmation = new ArrayList<String>();
                ArrayList<String> localIncludesToRemove = new ArrayList<String>();
                ArrayList<String> configIncludesToRemove = new ArrayList<String>();
                Map<ITeliumConfigDescriptor,ArrayList<String>> groupLocalIncludesToRemove = new HashMap<ITeliumConfigDescriptor,ArrayList<String>>();
                Map<ITeliumConfigDescriptor,ArrayList<String>> groupConfigIncludesToRemove = new HashMap<ITeliumConfigDescriptor,ArrayList<String>>();
                String[] exportedIncludesDirs = projectLibItemView.getLibItem().getExpIncDirectories();

                // Two kinds of directory are found. Local ones are still only pending addition and
                // are undone by deleting them from the add list. Config ones are already in the
                // configuration's saved user includes and are scheduled for removal.
                localIncludesToRemove = findLocalIncludesToRemove(exportedIncludesDirs, configDescr);
                configIncludesToRemove = findConfigIncludesToRemove(exportedIncludesDirs, configDescr);
                incsForConfirmation.addAll(localIncludesToRemove);
                incsForConfirmation.addAll(configIncludesToRemove);
                // For group mode, each member the row maps to gets the same two-way split, stored
                // per member for use once the user answers.
                if (configDescr instanceof TeliumGroupConfigDescriptor) {
                    ITeliumConfigDescriptor[] projConfigs = ((TeliumGroupConfigDescriptor)configDescr).getGroupConfigDescriptors();
                    for (ITeliumConfigDescriptor configuration : projConfigs) {
                        groupLocalIncludesToRemove.put(configuration, new ArrayList<String>());
                        groupConfigIncludesToRemove.put(configuration, new ArrayList<String>());
                    }
                    MappedConfig[] mappedConfigs = projectLibItemView.getMappedConfigs();
                    exportedIncludesDirs = projectLibItemView.getLibItem().getExpIncDirectories();
                    for (MappedConfig mappedConfig : mappedConfigs) {
                        ITeliumConfigDescriptor projectConfig = ((TeliumGroupConfigDescriptor)configDescr).getGroupConfigDescriptorOfName(mappedConfig.getProjectConfigName());
                        ArrayList<String> localIncsToRemove = findLocalIncludesToRemove(exportedIncludesDirs, projectConfig);
                        ArrayList<String> configIncsToRemove = findConfigIncludesToRemove(exportedIncludesDirs, projectConfig);
                        groupLocalIncludesToRemove.put(projectConfig, localIncsToRemove);
                        groupConfigIncludesToRemove.put(projectConfig, configIncsToRemove);

                        // This list feeds only the confirmation text; it is never applied to the
                        // pending maps below.
                        ArrayList<String> groupConfigIncsToRemove = findGroupConfigIncludesToRemove(projectLibItemView.getLibItem(), projectConfig);
                        // Member results are merged into the question only while it is still
                        // empty. Once the top-level configuration or an earlier member has
                        // contributed entries, later members add nothing to the text, although
                        // their changes are still applied.
                        if (incsForConfirmation.size() == 0) {
                            for (String inc : localIncsToRemove) {
                                if (!incsForConfirmation.contains(inc)) {
                                    incsForConfirmation.add(inc);
                                }
                            }
                            for (String inc : configIncsToRemove) {
                                if (!incsForConfirmation.contains(inc)) {
                                    incsForConfirmation.add(inc);
                                }
                            }
                            for (String inc : groupConfigIncsToRemove) {
                                if (!incsForConfirmation.contains(inc)) {
                                    incsForConfirmation.add(inc);
                                }
                            }
                        }
                    }
                }

                for (String incToRemove : incsForConfirmation) {
                    confirmation += incToRemove + System.getProperty("line.separator");
                }
                
                // With nothing to remove, no question is shown and nothing changes.
                if(incsForConfirmation.size() > 0) {
                    if (MessageDialog
                            .openQuestion(
                                                  shell,
                                                  "Ingedev",
                                                  "Do you want to remove the following associated Include Directories?"
                                                          + confirmation)) {
                        // Order matters only per directory: local entries leave the add list, and
                        // config entries join the remove list, so accepted includes end up absent
                        // either way.
                        for (String incToRemove : localIncludesToRemove) {
                            configToLibIncsToAdd.get(configDescr).remove(incToRemove);
                        }
                        for (String incToRemove : configIncludesToRemove) {
                            configToLibIncsToRemove.get(configDescr).add(incToRemove);
                        }
                        // Members are resolved by the project configuration name stored in each
                        // mapping, matching the keys used when the per-member results were
                        // computed.
                        if (configDescr instanceof TeliumGroupConfigDescriptor) {
                            MappedConfig[] mappedConfigs = projectLibItemView.getMappedConfigs();
                            for (MappedConfig mappedConfig : mappedConfigs) {
                                ITeliumConfigDescriptor projectConfig = ((TeliumGroupConfigDescriptor)configDescr).getGroupConfigDescriptorOfName(mappedConfig.getProjectConfigName());
                                for (String incToRemove : groupLocalIncludesToRemove.get(projectConfig)) {
                                    configToLibIncsToAdd.get(projectConfig).remove(incToRemove);
                                }
                                for (String incToRemove : groupConfigIncludesToRemove.get(projectConfig)) {
                                    configToLibIncsToRemove.get(projectConfig).add(incToRemove);
                                }
                            }
                        }
                    }
                }
            }
            
        }

    }

    /**
     * Returns exported directories that are pending addition for projectConfig and not already
     * pending removal. For example, exported [a, b], pending add [a], pending remove [] gives [a].
     */
    private ArrayList<String> findLocalIncludesToRemove(String[] exportedIncludesDirs, ITeliumConfigDescriptor projectConfig) {
        ArrayList<String> localIncludesToRemove = new ArrayList<String>();

        for (String exportedIncludesDir : exportedIncludesDirs) {
            if (!configToLibIncsToRemove.get(projectConfig).contains(exportedIncludesDir)) {
                if (configToLibIncsToAdd.get(projectConfig).contains(exportedIncludesDir)) {
                    localIncludesToRemove.add(exportedIncludesDir);
                }
            }
        }
        return localIncludesToRemove;
    }

    /**
     * Returns exported directories found in projectConfig's saved user includes and not already
     * pending removal. For example, exported [a, b], user includes [b, c] gives [b]; with b
     * pending removal it gives [].
     */
    private ArrayList<String> findConfigIncludesToRemove(String[] exportedIncludesDirs, ITeliumConfigDescriptor projectConfig) {
        ArrayList<String> configIncludesToRemove = new ArrayList<String>();
        
        String[] userIncs = projectConfig.getUserIncs();
        for (String exportedIncludesDir : exportedIncludesDirs) {
            if (!configToLibIncsToRemove.get(projectConfig).contains(exportedIncludesDir)) {
                for (String userInc : userIncs) {
                    if (exportedIncludesDir.equals(userInc)) {
                        configIncludesToRemove.add(exportedIncludesDir);
                        break;
                    }
                }
            }
        }
        return configIncludesToRemove;
    }
    
    /**
     * Returns the library's exported directories not already in the group descriptor's own removal
     * list for the member named by projectConfig. Only callers in group mode reach this, which the
     * cast requires.
     */
    private ArrayList<String> findGroupConfigIncludesToRemove(AbstractTeliumLibItem 
            abstractTeliumLibItem, ITeliumConfigDescriptor projectConfig) {
        ArrayList<String> groupConfigIncsToRemove = new ArrayList<String>();
		
        // Include directories already marked for removal in this group configuration
        ArrayList<String> groupConfigDescrIncsToRemove = ((TeliumGroupConfigDescriptor)configDescr).getGroupConfigProjectLibIncsToRemove(projectConfig.getName());
        
        for (String exportedIncludesDir : abstractTeliumLibItem.getExpIncDirectories()) {
            if (!groupConfigDescrIncsToRemove.contains(exportedIncludesDir)) {
                groupConfigIncsToRemove.add(exportedIncludesDir);
            }
        }
        return groupConfigIncsToRemove;
    }
    
	@Override
	public Color getForegroundColorToDisplay(Object item) {
		
		// Red marks a row whose item reports that it is not an existing Telium project. In
		// single-configuration mode red also marks a stored configuration the library does not
		// offer, matching the "(not found)" suffix from getStringsToDisplay. Display.getCurrent()
		// ties this to the UI thread.
		ProjectLibItemView projItemView = ((ProjectLibItemView) item);
		if (!projItemView.getLibItem().isProjectTeliumAndExisting()) {
			return Display.getCurrent().getSystemColor(SWT.COLOR_RED);
		}
		if (!(configDescr instanceof TeliumGroupConfigDescriptor)) {
			boolean configFound = false;
			String projectlibitemconfig = projItemView.getConfig();
			for (ConfigAssociatedToolchainItem element : projItemView.getLibItem().getAllConfigs()) {
				if (element.getConfigName().equals(projectlibitemconfig)) {
					configFound = true;
					break;
				}
				
			}
			if (!configFound) {
				return Display.getCurrent().getSystemColor(SWT.COLOR_RED);
			}
		}
		return Display.getCurrent().getSystemColor(SWT.COLOR_BLACK);
	
	}
    
    /**
     * Keeps the library configurations whose toolchain is compatible with config's toolchain, in
     * library order. A compatible one with config's own name is preferred; otherwise the first
     * compatible one is used. Null means none was compatible or a CoreException occurred. For
     * config "Release" with both "Debug" and "Release" compatible the result is "Release"; with
     * only "Debug" compatible it is "Debug".
     */
    private String findCompatibleConfig(ITeliumConfigDescriptor config, ConfigAssociatedToolchainItem[] libConfigs) {
        String compatibleConfig = null;
        try {
            ArrayList<String> compatibleToolchains = new ArrayList<String>();
            ArrayList<String> compatibleWithSameConfigName = new ArrayList<String>();
            for(ConfigAssociatedToolchainItem element : libConfigs) {
                if (TeliumToolChainFactory.areToolChainsCompatible(element.getToolchainName(),config.getToolChain().getDescriptorID())) {
                    compatibleToolchains.add(element.getConfigName());
                    
                }
            }
            
            //Collect the compatible toolchain configs with the same name
            for(int i = 0; i < compatibleToolchains.size(); i++) {
                if(compatibleToolchains.get(i).equals(config.getName())) {
                    compatibleWithSameConfigName.add(compatibleToolchains.get(i));
                }
            }
            // prefer a compatible config with the same name
            if (! compatibleWithSameConfigName.isEmpty()) {
                compatibleConfig = compatibleWithSameConfigName.get(0);
            // otherwise fall back on any compatible config
            } else if (! compatibleToolchains.isEmpty()) {
                // select the first compatible with different names 
                compatibleConfig = compatibleToolchains.get(0);
            }
        } catch (CoreException e) {
            //Nothing to do
        }
        return compatibleConfig;
    }

    /**
     * Returns the library's exported directories that projectConfig does not already effectively
     * have, counting saved user includes minus pending removals plus pending additions. For
     * example, user includes [a, b], pending remove [b], pending add [c] and exported [a, b, c, d]
     * give [b, d].
     */
    private String[] findIncludesToAdd(ProjectLibItemView projectLibItemView, ITeliumConfigDescriptor projectConfig) {
        ArrayList<String> includesToAdd = new ArrayList<String>();

        String[] userIncs = projectConfig.getUserIncs();
        ArrayList<String> filteredUserIncs = new ArrayList<String>();
        // Saved includes that are pending removal are filtered out first, so a directory about to
        // be removed is offered again.
        for (String inc : userIncs) {
            boolean found = false;
            for (String userInc : configToLibIncsToRemove.get(projectConfig)) {
                if (inc.equals(userInc)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                filteredUserIncs.add(inc);
            }
        }

        for (String exportedIncludesDir : projectLibItemView.getLibItem().getExpIncDirectories()) {
            boolean found = false;
            for (String userInc : filteredUserIncs) {
                if (exportedIncludesDir.equals(userInc)) {
                    found = true;
                    break;
                }
            }
            if(!found) {
                ArrayList<String> projectLibIncludesToAdd = configToLibIncsToAdd.get(projectConfig);
                // A configuration without a seeded add list counts as having no pending additions.
                if (projectLibIncludesToAdd != null) {
                    for (String userInc : projectLibIncludesToAdd) {
                        if (exportedIncludesDir.equals(userInc)) {
                            found = true;
                        }
                    }
                }
            }
            if (!found) {
                includesToAdd.add(exportedIncludesDir);
            }
        }

        return includesToAdd.toArray(new String[0]);
    }

}
