/*
 * Represents a workspace project as the root of its Telium element tree. It lazily creates and
 * caches a project descriptor, a map of virtual folder elements built from that descriptor, and a
 * list of the other projects this one depends on. getChildren turns that state into tree children,
 * and refresh reconciles the virtual folder map with the descriptor while keeping existing element
 * instances. createLinkedFile finds or creates a workspace link for an external file. Persistent
 * project properties store the descriptor file's timestamp and the project's last name, which are
 * used to detect copied or renamed projects.
 */
package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.generic.core.RelativeLinkFileSystem;
import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.LinksUtils;
import com.alnolix.ingedev.generic.core.utils.RelativeToProjectPath;
import com.alnolix.ingedev.telium.core.AbstractTeliumLibItem;
import com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumResourceNature;
import com.alnolix.ingedev.telium.core.model.ITeliumArchiveFilesVirtualFolder;
import com.alnolix.ingedev.telium.core.model.ITeliumDataFilesVirtualFolder;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.ITeliumModel;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.model.ITeliumVirtualFolder;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDataFilesDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.internal.core.TeliumVariableResolver;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumProjectDescriptor;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumVirtualFolderDescriptor;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

public class TeliumProject extends TeliumProjectElement implements ITeliumProject {
    @Override
	public TeliumElementType getElementType() {
    	return TeliumElementType.TELIUM_PROJECT;
    }

    /**
     * the cached descriptor object
     * value is null when no descriptor creation has been done <br>
     * or when descriptor cannot be created (no project in workspace)
     */
    private TeliumProjectDescriptor descriptor;
	/**
	 * Guards only the lazy creation in getDescriptor; it is separate from the object monitor that
	 * the synchronized methods take.
	 */
	private final Object descriptorCreationLock = new Object();
    /**
     * Keyed by virtual folder name and null until getVirtualFolders or refresh first builds it.
     * refresh keeps existing instances so that their sub-elements stay attached.
     */
    private Map<String, ITeliumVirtualFolder> virtualFoldersMap;
	/**
	 * Created only for projects without the Telium resource nature; otherwise null, so every use
	 * checks for null first.
	 */
	protected IncludeContainer includeContainer;
    /**
     * Set only by getChildren for APP, DLL and RES projects, and replaced with a new instance on
     * each such call; null before then.
     */
    private ITeliumDataFilesVirtualFolder dataFilesVirtualFolder;
    private ITeliumArchiveFilesVirtualFolder archiveFilesVirtualFolder;
    /**
     * Null means not computed yet; getDependentProjects and hasDependentProject fill it on first
     * use through updateDependentProjects.
     */
    private ArrayList<IProject> dependentProjects = null;

    public TeliumProject(IProject project, ITeliumModel parent) {
        super(project, parent);    
		try {
			// If hasNature throws, for example on a closed or missing project, the error is logged
			// and includeContainer stays null.
			if (!project.hasNature(TeliumResourceNature.NATURE_ID)) {
				includeContainer = new IncludeContainer(this);
			}
		} catch (CoreException e) {
			e.printStackTrace();
			TeliumCorePlugin.log(e);
		}
    }

	/**
	 * Always true, even for a closed project, whose getChildren then returns an empty array.
	 */
	public boolean hasChildren() {
		return true;
	}

	public ITeliumElement[] getChildren() {
		try {
			ArrayList<ITeliumElement> elements = new ArrayList<ITeliumElement>();
            // if project is opened
			if (this.project.isOpen()) {
				if (includeContainer != null) {
					elements.add(includeContainer);
				}
				// if project is opened and needs migration, show a project element to show user a Text explaining the migration
				if (getDescriptor().getMajorVersionDiff() < 0) {
					return new ITeliumElement[] {new TeliumTextElement("Project must be migrated to new IngeDev version", this)};
				}
				// if project is opened and is too recent, show a project element to show user a Text explaining he cannot work with this project because it has been created with recent version of IngeDev
				if (getDescriptor().getMajorVersionDiff() > 0) {
					return new ITeliumElement[] {new TeliumTextElement("Project is too recent and cannot be displayed (lastly modified with IngeDev version '" + getDescriptor().getCreationIngedevVersion() + "').", this)};
				}
                // getVirtualFolders builds the map on first use, so listing children can trigger
                // descriptor creation.
                for (ITeliumVirtualFolder virtualFolder : getVirtualFolders().values()) {
                        elements.add(virtualFolder);
                }
                
                String projectType = getDescriptor().getProjectContent().getProjectType();
                if (projectType.equals("APP")
                        || projectType.equals("DLL")
                         ||  projectType.equals("RES")
                        ) {
                    // Both special folders are rebuilt on every call, and the fields keep the
                    // latest instances for the getters below.
                    dataFilesVirtualFolder = new TeliumDataFilesVirtualFolder(TeliumElementType.DATA_FILES_VIRTUAL_FOLDER,
                            this,
                           getDescriptor().getProjectContent().getActiveConfig());
                    elements.add(dataFilesVirtualFolder);
                    archiveFilesVirtualFolder = new TeliumArchiveFilesVirtualFolder(TeliumElementType.ARCHIVE_FILES_VIRTUAL_FOLDER,
                            this,
                           getDescriptor().getProjectContent().getArchiveFilesVirtualFolder());
                      elements.add(archiveFilesVirtualFolder);
                }
            }
			return ArrayUtils.toArray(elements, ITeliumElement.class);
		} catch (CoreException e) {
			return new ITeliumElement[] { new TeliumTextElement(e.getMessage(), this) };
		}
	}

    /**
     * Creation happens under the lock, so concurrent first callers share one instance. If the
     * constructor throws, the field stays null and the next call tries again.
     */
    public ITeliumProjectDescriptor getDescriptor() throws CoreException {
    	synchronized(descriptorCreationLock) {
	        if (descriptor == null) {
	            descriptor = new TeliumProjectDescriptor(this);
	        }
    	}
    	return descriptor;
    }
    
    /**
     * Adds an element only for descriptor names not already in the map, so existing elements are
     * never replaced. Source folders get C/C++/assembly file filters and a default directory "Src"
     * under the project location; other folders get "*.*" and the project location itself. For
     * example, if the descriptor has "Sources" and "Docs" and the map already holds "Docs", only a
     * "Sources" element is created.
     */
    public synchronized void addDescriptorVirtualFoldersToSet(ITeliumProjectContentDescriptor descr, Map<String, ITeliumVirtualFolder> map) {
        // the name of virtual folder must be unique
        // must have descriptors of all virtual folder  and create element for each one who do not have element
        TeliumVirtualFolderDescriptor[] virtualFoldersDesc = descr.getVirtualFolders();
        for (TeliumVirtualFolderDescriptor virtualFolderDescr : virtualFoldersDesc) {
            // When the descriptor repeats a name, the first descriptor wins and later ones are
            // ignored.
            if (!map.containsKey(virtualFolderDescr.getName())) {
                if (virtualFolderDescr.isSourcesVirtualFolder()) { // create Source Virtual Folder
                    map.put(virtualFolderDescr.getName(), 
                                        new TeliumVirtualFolder(TeliumElementType.SOURCE_VIRTUAL_FOLDER,
                                                            virtualFolderDescr.getName(),
                                                            this, 
                                                            new String[] {"*.c;*.cpp;*.cxx;*.cc;*.s", "*.*"},
                                                            new String[] {"Source Files (*.c;*.cpp;*.cxx;*.cc;*.s)", "All Files (*.*)"},
                                                            getResource().getLocation().append("Src").toString(),
                                                            virtualFolderDescr));
                } else {
                    map.put(virtualFolderDescr.getName(),
                                    new TeliumOtherVirtualFolder(TeliumElementType.VIRTUAL_FOLDER,
                                            virtualFolderDescr.getName(),
                                                        this,
                                                        new String[] {"*.*"},
                                                        new String[] {"Other Files (*.*)"},
                                                        getResource().getLocation().toString(),
                                                        virtualFolderDescr));
                    
                }
            }
        }
    }
    
    
    
    
	/**
	 * Called when the ".teliumProject" file has been modified. <br>
	 * This refresh will update virtual folders, and implies a refresh the children. <br>
	 * @param refreshChildren specifies if the children must be refreshed when the project is only refreshed
	 * @throws CoreException
	 */
	public synchronized void refresh(boolean refreshChildren) throws CoreException {
        // Three steps: drop renamed entries, drop entries missing from the descriptor, then add
        // new descriptor folders. Existing elements are never rebuilt.
        ITeliumProjectContentDescriptor projectContentDescr = getDescriptor().getProjectContent();
        // following code is used to conservate proper virtualFolderElement through occurence. As all virtual folders are instantiated when a refresh is called, must verify the ones which are already instantiated
        // refresh VF (must keep dependencies / linked with sub-elements, this is why a loop is used)
        // purge Map
        if (virtualFoldersMap != null) {
            Vector<String> virtualFoldersToRemove = new Vector<String>();
            // An entry whose key no longer equals its element's name counts as renamed. For
            // example, key "Src" with an element now named "Sources" is removed, and a new element
            // is created under "Sources" if the descriptor has it.
            for (String oneVFName: virtualFoldersMap.keySet()) {
                if (!oneVFName.equals(virtualFoldersMap.get(oneVFName).getName())) {
                    virtualFoldersToRemove.add(oneVFName);
                }
            }
            // remove all Virtual Folders whose key no longer matches their name
            for (String oneVirtualFolderToRemove: virtualFoldersToRemove) {
                virtualFoldersMap.remove(oneVirtualFolderToRemove);
            }
            // suppr virtual Folder in Map if it do not exists anymore in descriptor
            Collection<ITeliumVirtualFolder> virtualFolders = virtualFoldersMap.values();
            // iterator.remove on the values view removes the entry from the backing map.
            for (Iterator<ITeliumVirtualFolder> iterator = virtualFolders.iterator(); iterator.hasNext();) {
                ITeliumVirtualFolder virtualFolder = iterator.next();
                if (!projectContentDescr.hasVirtualFolder(virtualFolder.getName())) {
                    iterator.remove();
                }
            }
            addDescriptorVirtualFoldersToSet(projectContentDescr, virtualFoldersMap);
        } else {
        	// First refresh: there is no map to reconcile, so it is built from scratch.
        	createVirtualFolderMap();
        	addDescriptorVirtualFoldersToSet(projectContentDescr, virtualFoldersMap);
        }
		if (refreshChildren) {
			refreshChildren();
		}
	}


    /**
     * Refreshes the include container when the given folder is one of the
     * user includes of the active configuration.<br>
     */
	public synchronized void refresh(IFolder folder) throws CoreException {
		// First, test if it is an "include" folder
	    ITeliumProjectContentDescriptor projectContentDescr = getDescriptor().getProjectContent();
		// Only the active configuration's user includes are checked.
		ITeliumConfigDescriptor currentConfig = projectContentDescr.getActiveConfig();
        for (String oneUserInc : currentConfig.getUserIncs()) {
            // Compares only the folder's simple name with each include entry. Each matching entry
            // triggers one refresh of the include container.
            if (folder.getName().equals(oneUserInc) && includeContainer != null) {
            	includeContainer.refresh(true);            	
            }
        }
	}

	public ITeliumProject getTeliumProject() {
		return this;
	}

	/**
	 * Search order: an existing link in the virtual folder directory, then anywhere in the
	 * project, then a file under an existing linked folder that contains the path; only then is a
	 * new link created. With usePathVariable, lookup uses the path with variables resolved, but
	 * the new link stores the unresolved path.
	 */
	public synchronized IFile createLinkedFile(File physicalFile, boolean usePathVariable, String virtualFolderDirectory) throws CoreException {
        try {
        	IPath physicalPath;
            if (!usePathVariable) {
                // getCanonicalPath can throw IOException, which ends as a CoreException with
                // "Invalid path".
                physicalPath = new Path(physicalFile.getCanonicalPath());
            } else {
                physicalPath = getResource().getWorkspace().getPathVariableManager().resolvePath(new Path(physicalFile.getPath()));
            }
        	
        	//check if the file doesn't already exist in project workspace
            
            // first check if it's in virtual folder location scope
            IFile workspaceFile = LinksUtils.getExistingLinkedFileInFolderOrProject(physicalPath.toFile(), project.getFolder(virtualFolderDirectory));
            if (workspaceFile != null) {
            	return workspaceFile;
            }

            // then check if it's in project location scope
            workspaceFile = LinksUtils.getExistingLinkedFileInFolderOrProject(physicalPath.toFile(), project);
            if (workspaceFile != null) {
            	return workspaceFile;
            }
            
            // then check if it's under an existing linked folder
            IFolder workspaceFolder = LinksUtils.getExistingLinkedFolderInFolderOrProject(physicalPath, project);
            if (workspaceFolder != null) {
            	// if workspace folder exists
            	String linkedFolderName = workspaceFolder.getLocation().toString();
            	// Strips the linked folder's location and the separator after it. Example:
            	// location "/ext/lib" (length 8) and physical "/ext/lib/a/b.c" give index 0, so
            	// the substring starts at 0+1+8=9, giving "a/b.c".
            	int indexOfFilePathRelativeToFolder = physicalPath.toString().indexOf(linkedFolderName);
            	if (indexOfFilePathRelativeToFolder != -1) {
            		String relativeToLinkedFolderPath = physicalPath.toString().substring(indexOfFilePathRelativeToFolder + 1 + linkedFolderName.length());
            		workspaceFile = workspaceFolder.getFile(relativeToLinkedFolderPath);
            		if (workspaceFile != null) {
            			return workspaceFile;
            		}
            	}
            }
            
            // file is not in workspace scopes, we create a new link
            String fileName = physicalFile.getName();
            workspaceFile = project.getFile(virtualFolderDirectory + "/" + fileName);
            String fileExt = workspaceFile.getFileExtension();
            // Splits the name around its extension: "main.c" with extension "c" gives title
            // "main"; a name without an extension keeps the full name as title.
            String fileTitle = fileExt != null ? fileName.substring(0, fileName.length() - fileExt.length() - 1) : fileName;
            // Since && binds tighter than ||, the loop continues while the name already maps to a
            // Telium element, or while a non-linked real file exists there. Retries use the
            // counter directly: main0.c, then main1.c, and so on.
            for (int i = 0; getTeliumElement(workspaceFile) != null || !workspaceFile.isLinked()
            		&& workspaceFile.exists(); i++) {
            	fileName = fileExt != null ? fileTitle + i + "." + fileExt : fileTitle + i;
            	workspaceFile = project.getFile(virtualFolderDirectory + "/" + fileName);
        	}
        	// A link that exists but is not a Telium element is removed so the name can be linked
        	// again.
        	if (workspaceFile.isLinked()) {
        		workspaceFile.delete(true, false, null);
        	}

        	IPath pathToUse;
            if (usePathVariable) {
                pathToUse = new Path(physicalFile.getPath());
            } else {
                pathToUse = physicalPath;
            }
            // makeRelativeTo returns the path unchanged when no relative form exists, for example
            // on a different device; that case gets an absolute link.
            String relativePath = pathToUse.makeRelativeTo(getProject().getLocation()).toString();
            if (relativePath.equals(pathToUse.toString())) {
				workspaceFile.createLink(pathToUse, IResource.ALLOW_MISSING_LOCAL, null);
			} else {
			    URI uriRelativeToProjectPath;
                try {
                    // The relative path is stored in a URI built from the project name, so the
                    // link is resolved against the project.
                    uriRelativeToProjectPath = RelativeLinkFileSystem.getRelativeToProjectURI(project.getName(), relativePath);
                } catch (URISyntaxException e) {
                    IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), -1, "Invalid URI: '" + physicalFile.getPath() + "'", e);
                    throw new CoreException(status);
                }
			    // REPLACE lets this call overwrite a link that already exists at that name.
			    workspaceFile.createLink(uriRelativeToProjectPath,  IResource.ALLOW_MISSING_LOCAL | IResource.REPLACE, null);
			}
            return workspaceFile;
        } catch (IOException e) {
            IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), -1, "Invalid path: '" + physicalFile.getPath() + "'", e);
            throw new CoreException(status);
        }
	}
	/**
	 * @return not null Map
	 * @throws CoreException 
	 */
	public synchronized Map<String, ITeliumVirtualFolder> getVirtualFolders() throws CoreException {
		// Built lazily; the javadoc's non-null promise holds unless getDescriptor throws.
		if (virtualFoldersMap==null) {
			createVirtualFolderMap();
	    	addDescriptorVirtualFoldersToSet(getDescriptor().getProjectContent(), virtualFoldersMap);
	    }
	    return virtualFoldersMap;
	}
    
    
    /**
     * Returns null until getChildren has run for an APP, DLL or RES project.
     */
    public ITeliumDataFilesVirtualFolder getDataFilesVirtualFodler() {
        return dataFilesVirtualFolder;
    }
    
	
    public ITeliumArchiveFilesVirtualFolder getArchiveFilesVirtualFodler() {
        return archiveFilesVirtualFolder;
    }

    // create a synchronized Map
	private void createVirtualFolderMap() {
		// Wrapping makes each single map operation synchronized; the capacity starts at 0.
		virtualFoldersMap = Collections.synchronizedMap(new HashMap<String, ITeliumVirtualFolder>(0));
	}


	/**
	 * return the descriptor file path
	 */
	public IPath getDescriptorFullPath(){
		// Built from the project's file system location, not its workspace path.
		IPath path = project.getLocation();
		return path.append(".teliumProject");
	}

	/**
	 * return the descriptor file
	 */
	public File getDescriptorFile() {
		return getDescriptorFullPath().toFile();
	}

	/**
	 * return the descriptor IFile
	 */
	public IFile getDescriptorIFile() {
		// A workspace handle; the file may not exist.
		return project.getFile(".teliumProject");
	}

    /**
     * Returns false only when a stored timestamp parses and equals the descriptor file's current
     * lastModified. Example: stored "1000" and file time 1000 give false. A missing property, an
     * unparsable value, a read failure or any other time gives true.
     */
    public boolean descriptorExternallyModified() {
        Long savedLastModifTime = null;
        try {
            String lastChangeTimeString = project.getPersistentProperty(TELIUM_PROJECT_LAST_CHANGE_TIME);
            if (lastChangeTimeString == null) {
                // this property has not been set ===> the project has been copied ==> always re-create new Descriptor
                // must change persistent property in order to avoid future refresh in open() if descriptor has not
                // been changed!
                return true;
            }
            // On NumberFormatException the value stays null, which leads to true below.
            savedLastModifTime = Long.valueOf(lastChangeTimeString);
        } catch (NumberFormatException e) {
            TeliumCorePlugin.log(e);
        } catch (CoreException e) {
            TeliumCorePlugin.log(e);
        }
        if (savedLastModifTime != null && getDescriptorFile().lastModified() == savedLastModifTime.longValue()) {
            // descriptor has not externally changed
            return false;
        } else {
            // TELIUM_PROJECT_LAST_CHANGE_TIME has been modified or it is the first time descriptor has been opened => the project has been copied!!
            return true;
        }
    }
    
    /**
     * After this call, descriptorExternallyModified returns false until the file's modification
     * time changes.
     */
    public void resetDescriptorTimeStamp() throws CoreException {
        project.setPersistentProperty(TELIUM_PROJECT_LAST_CHANGE_TIME, Long.toString(getDescriptorFile().lastModified()));
    }
	
	public Set<IProject> getDependenciesWithSources() throws CoreException {
		// Always includes this project. The set removes duplicates across configurations.
		Set<IProject> dep = new HashSet<IProject>();
        dep.add(getProject());
		ITeliumProjectDescriptor descr = getDescriptor();
		for (ITeliumConfigDescriptor oneConfigDesc: descr.getProjectContent().getConfigDescriptors()) {
			AbstractTeliumLibItem[] linkedLibs = oneConfigDesc.getAbstractProjectLibraries();
			for (AbstractTeliumLibItem linkedLib: linkedLibs) {
				
				IProject linkedLibProject = linkedLib.getParentProject();
				// Library projects that are closed are left out.
				if (linkedLibProject.isOpen()) {
					dep.add(linkedLibProject);
				}
			}
		}
		return dep;
    }
	
	/**
	 * Collects the parentProject of every virtual folder file entry whose attribute is non-empty,
	 * in order of first appearance without duplicates. The handles may name this project or
	 * projects that do not exist.
	 */
	public Vector<IProject> getWorkspaceLinkedFilesProjects() throws CoreException {
		Vector<IProject> linkedFilesProjects = new Vector<IProject>();
		for (TeliumVirtualFolderDescriptor oneVirtualFolder: getDescriptor().getProjectContent().getVirtualFolders()) {
			for (IElementDescriptor file: oneVirtualFolder.getFiles()) {
				String parentProjectName = file.getAttribute("parentProject");
				if (!parentProjectName.equals("")) { // current element is a linkedFile
					IProject parentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(parentProjectName);
					if (!linkedFilesProjects.contains(parentProject)) {
						linkedFilesProjects.add(parentProject);
					}
				}
			}
		}
		return linkedFilesProjects;
	}

	public Vector<IProject> getDataFilesLinkedFilesProjects() {
		Vector<IProject> linkedFilesProjects = new Vector<IProject>();
		try {
            // Only the active configuration is read. A missing data files descriptor is added to
            // it, so this query changes the descriptor.
            ITeliumConfigDescriptor currentConfig = getDescriptor().getProjectContent().getActiveConfig();
            ITeliumConfigDataFilesDescriptor dataFilesDescriptor = currentConfig.getDataFilesDescriptor();
            if (dataFilesDescriptor == null) {
            	dataFilesDescriptor = currentConfig.addDataFilesDescriptor();
            }
            
            for (ITeliumConfigDataFileItem dataFile : dataFilesDescriptor.getDataFiles()) {
            	IProject parentProject = dataFile.getParentProject();
            	if ((parentProject != null) && !parentProject.getName().equals("") && !linkedFilesProjects.contains(parentProject)) {
            		linkedFilesProjects.add(parentProject);
            	}
            }
            return linkedFilesProjects;
        } catch (CoreException ce) {
        	// On failure the error is logged and the projects found so far are returned.
        	TeliumCorePlugin.log(ce.getStatus());
        }
		return linkedFilesProjects;
	}

	
	/**
	 * Rebuilds the cached list from four sources in order: linked-file projects, data-file
	 * projects, existing projects named by resolved user include paths, and existing parent
	 * projects of library items. The first three sources exclude this project.
	 */
	public void updateDependentProjects() throws CoreException {
		if (dependentProjects == null) {
			dependentProjects = new ArrayList<IProject>();
		} else {
			dependentProjects.clear();
		}
		// A project is dependent from another return true for hasDependentsProject if other project is as a fileDescriptor with parent != this.project
		for (IProject linkedFilesProject: getWorkspaceLinkedFilesProjects()) {
			if (!linkedFilesProject.equals(getProject()) && !dependentProjects.contains(linkedFilesProject)) {
				dependentProjects.add(linkedFilesProject);
			}
		}
		for (IProject linkedFilesProject: getDataFilesLinkedFilesProjects()) {
			if (!linkedFilesProject.equals(getProject()) && !dependentProjects.contains(linkedFilesProject)) {
				dependentProjects.add(linkedFilesProject);
			}
		}
		TeliumVariableResolver teliumVarRes = new TeliumVariableResolver(getDescriptor().getProjectContent());
		for (ITeliumConfigDescriptor configDesc: getDescriptor().getProjectContent().getConfigDescriptors()) {
		    for (String element: configDesc.getUserIncs()) {
		        // Variables are resolved per configuration name. A null result means the path is
		        // not inside a workspace project, so it is skipped.
		        RelativeToProjectPath relativeToProjectPath = 
		            FileUtils.getRelativeToProjectPathFromWSVariables(teliumVarRes.resolveValuesInString(element, configDesc.getName()), FileUtils.WorkspacePathMode.workspaceLocMode);
		        if (relativeToProjectPath != null) {
		            IProject incProject = ResourcesPlugin.getWorkspace().getRoot().getProject(relativeToProjectPath.getProjectName());
		            if ((incProject.exists()) 
		                    && !incProject.equals(getProject()) 
		                    && !dependentProjects.contains(incProject)) {
		                dependentProjects.add(incProject);
		            }
		        }
		    } 
		}
		for (ITeliumConfigDescriptor configDesc: getDescriptor().getProjectContent().getConfigDescriptors()) {
			for (AbstractTeliumLibItem projectLib: configDesc.getAbstractProjectLibraries()) {
				// dependent lib project may not exists (deleted from workspace but still in config libs)
				if (projectLib.getParentProject().exists() && !dependentProjects.contains(projectLib.getParentProject())) {
					dependentProjects.add(projectLib.getParentProject());
				}								
			}
		}
	}
	
	/**
	 * Computed only on first use; later descriptor changes are reflected only after an explicit
	 * updateDependentProjects. The result is a new array.
	 */
	public IProject[] getDependentProjects() throws CoreException {
		if (dependentProjects == null) {
			updateDependentProjects();
		}
		return dependentProjects.toArray(new IProject[dependentProjects.size()]);
	}
	
	public boolean hasDependentProject(IProject dependentProject) throws CoreException {
		if (dependentProjects == null) {
			updateDependentProjects();
		}
		if (dependentProjects.contains(dependentProject)) {
			return true;
		}
		return false;
	}

    @Override
    public ITeliumElement[] getTeliumElements(IResource resource) {
        if (resource.equals(getResource())) {
            return new ITeliumElement[] { this };
        } else {
            return super.getTeliumElements(resource);
        }
    }
    
    /**
     * returns Persistent project Property LastProjectname
     * @return
     */
    public String getLastProjectNamePersitentProperty() {
    	// Returns an empty string both when the property is unset and when reading it fails.
    	try {
			String lastName = project.getPersistentProperty(ITeliumProject.TELPROJECT_LAST_PROJECT_NAME);
			if (lastName != null) {
				return lastName;
			} else {
				return "";
			}
		} catch (CoreException e) {
			return "";		
		}
    }
    
    /**
     * Set PersistentProperty LastProjectName on current Project
     * @throws CoreException
     */
    public void setLastProjectNamePersistentProperty() throws CoreException {
		project.setPersistentProperty(ITeliumProject.TELPROJECT_LAST_PROJECT_NAME, project.getName());
    }
    
    /**
     * 	Browse resource recursively to find linked resources
     * @param resource to walk recursively to find linked resources
     * @return a vector of linked files in resource
     */
    public Vector<IResource> getLinkedResources(IResource resource) {
    	// Collects linked files and descends only into non-linked folders, so linked folders are
    	// neither collected nor walked. If members cannot be read, the resources collected at that
    	// level are returned, which is an empty vector.
    	Vector<IResource> linkedResources = new Vector<IResource>();
		if ((resource instanceof IProject) || (resource instanceof IFolder)) {
			IResource[] members = new IResource[0];
			try {
				if (resource instanceof IProject) {
					members = ((IProject) resource).members();
				} else if (resource instanceof IFolder) {
					members = ((IFolder) resource).members();
				}
			} catch (CoreException e) {
				e.printStackTrace();
				return linkedResources;
			}
			for (IResource element: members) {
				if ((element.getType() == IFile.FILE) && element.isLinked()) {
					linkedResources.add(element);
				} else if ((element.getType() == IFile.FOLDER) && !element.isLinked()){
					Vector<IResource> folderLinkedResources = getLinkedResources(element);
					linkedResources.addAll(folderLinkedResources);
				}
			}
		}
		return linkedResources;
    }

    public void updateRelativeLinkedFile() throws CoreException {
        // re-create relative-path linked resources
		if (!getLastProjectNamePersitentProperty().equals(project.getName())) {
			setLastProjectNamePersistentProperty();
			for (IResource oneLinkedResource: getLinkedResources(project)) {
				URI uri = oneLinkedResource.getLocationURI();
				if ((uri != null) 
						&& (uri.getScheme() != null)
						&& uri.getScheme().equals("com.alnolix.ingedev.filesystem.relativePath")) {
					String uriRelativePath = uri.getPath();				
					// Relative links have paths like "/OldProj/../lib/a.c": indexOf("/..") gives
					// 8, projectName becomes "OldProj" and relativePathName "../lib/a.c". Paths
					// without "/.." are skipped.
					int indexEndProject = uriRelativePath.indexOf("/..");
					if (indexEndProject == -1) {
						continue;
					}
					
					String projectName = uriRelativePath.substring(1, indexEndProject);
					String relativePathName = uriRelativePath.substring(indexEndProject + 1);
					
					// Links that already name the current project are left as they are.
					if (!projectName.equals(project.getName())) { // relative name linked resource must be re-created
						IPath linkedResourcePath = oneLinkedResource.getProjectRelativePath();
						// The old link is deleted and a new one is created at the same
						// project-relative path, with a URI that names the current project.
						oneLinkedResource.delete(true, null);
						IFile newLinkedResource = project.getFile(linkedResourcePath);
						URI newURI;
						try {
							newURI = new URI(null, null, "com.alnolix.ingedev.filesystem.relativePath:/" + project.getName() + "/" + relativePathName , null);
						} catch (URISyntaxException e) {
							e.printStackTrace();
							continue;
						}
				  		newLinkedResource.createLink(newURI, IResource.ALLOW_MISSING_LOCAL, null);
					}
				}
		    }
		}
    }

    public boolean isRemoteDebugAllowed() throws CoreException {
    	String projectType = getDescriptor().getProjectContent().getProjectType();
		// Only the APP and OS project types allow remote debugging.
		if (projectType.equals("APP") 
				|| projectType.equals("OS")) {
			return true;
		} else {
			return false;
		}
	}
    
}
