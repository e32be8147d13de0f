package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.generic.core.RelativeLinkFileSystem;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.model.ITeliumConfigDataFile;
import com.alnolix.ingedev.telium.core.model.ITeliumDataFilesVirtualFolder;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDataFilesDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.utils.TeliumDataFileUtils;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

/**
 * Telium data files virtual folder implementation.
 */
public class TeliumDataFilesVirtualFolder extends TeliumElement implements ITeliumDataFilesVirtualFolder {

    /**
     * Telium configuration descriptor.
     */
    ITeliumConfigDescriptor                     configDesc;
    /**
     * Maps each element to its file handle. The LinkedHashMap keeps insertion order, so children
     * come back in the order they were added.
     */
    private Map<ITeliumConfigDataFile, IFile>   files       = new LinkedHashMap<ITeliumConfigDataFile, IFile>();
    private ITeliumElement.TeliumElementType    type;

    /**
     * Default Contructor.
     * 
     * @param type The type of element.
     * @param teliumProject The Telium project.
     * @param configDesc The Telium configuration descriptor.
     */
    public TeliumDataFilesVirtualFolder(ITeliumElement.TeliumElementType type, ITeliumProject teliumProject,
            ITeliumConfigDescriptor configDesc) {
        super(teliumProject);
        this.type = type;
        this.configDesc = configDesc;
        try {
            // Fills the children during construction. On failure the error is only logged, and the
            // folder keeps whatever was added before it.
            this.refresh(false);
        } catch (final CoreException e) {
            TeliumCorePlugin.log(e);
        }
    }

    /** @see TeliumElement#getChildren() */
    @Override
    public ITeliumElement[] getChildren() {
        // The array follows map insertion order.
        return files.keySet().toArray(new ITeliumElement[files.keySet().size()]);
    }

    /** @see ITeliumElement#getResource() */
    @Override
    public IResource getResource() {
        // A virtual folder has no resource, which is why getProject is overridden to go through
        // the Telium project.
        return null;
    }

    /** @see ITeliumElement#getName()*/
    @Override
    public String getName() {
        return "Data Files"; //$NON-NLS-1$
    }

    /**
     * Returns the data files descriptor of the configuration, creating it if missing.
     */
    public ITeliumConfigDataFilesDescriptor getDataFilesDescriptor() {
        // Calling this can change the configuration descriptor by adding a data files section.
        final ITeliumConfigDataFilesDescriptor configDataFilesDescriptor = configDesc.getDataFilesDescriptor();
        // Create the data files section if missing
        if (configDataFilesDescriptor == null) {
            return configDesc.addDataFilesDescriptor();
        } else {
            return configDataFilesDescriptor;
        }
    }

    /**
     * Returns a file handle in the current project for the specified path. If a parent project name is specified,
     * the path is resolved under the project links folder.
     * 
     * @param filePath File path.
     * @param parentProjectName Name of the parent project, or empty string if no parent project is available.
     * @return A file handle located in the current project.
     */
    private IFile getFile(String filePath, String parentProjectName) {
        // parentProjectName must not be null; an empty string means the current project. Example:
        // parent "Lib" and path data/a.dat give .links/projLinks/Lib/data/a.dat, joined with the
        // platform separator.
        final IProject proj = getProject();
        String filePathToUse = ""; //$NON-NLS-1$
        // If no parent project is specified
        if (parentProjectName.equals("")) { //$NON-NLS-1$
            filePathToUse = new String(filePath);
        } else {
            filePathToUse = new String(".links/projLinks" + File.separator + parentProjectName + File.separator + filePath); //$NON-NLS-1$
        }

        File file = new File(filePathToUse);
        // Relative paths are checked against the project directory. An absolute path is passed to
        // getFile unchanged.
        if (!file.isAbsolute()) {
            file = new File(proj.getLocation().toFile(), filePathToUse);
            // Normalize a relative path that stays inside the project directory
            if (parentProjectName.equals("") && FileUtils.isFileInDir(file, proj.getLocation().toFile())) { //$NON-NLS-1$
                filePathToUse = new Path(file.getAbsolutePath()).makeRelativeTo(proj.getLocation()).toString();
            }
        }
        return proj.getFile(filePathToUse);
    }

    /** @see ITeliumElement#refresh(boolean) */
    @Override
    public void refresh(boolean refreshChildren) throws CoreException {
        // keySet is a live view, so removing through its iterator removes the map entry.
        final Collection<ITeliumConfigDataFile> currentFiles = files.keySet();
        final Iterator<ITeliumConfigDataFile> i = currentFiles.iterator();
        // Remove un-necessary elements
        while (i.hasNext()) {
            final ITeliumConfigDataFile dataFile = i.next();
            // An entry is kept only while the descriptor still lists the same path and alias pair.
            if (!configDesc.hasDataFile(dataFile.getFilePath(), dataFile.getFileAlias())) {
                i.remove();

                // Delete linked files that are no more referenced
                final IFile file = dataFile.getFile();
                // The entry is already removed at this point. A linked file is deleted only if no
                // element in the project still maps it. KEEP_HISTORY keeps local history, and a
                // failed delete does not stop the refresh.
                if (file.isLinked() && getTeliumProject().getTeliumElement(file) == null) {
                    try {
                        file.delete(IResource.KEEP_HISTORY, null);
                    } catch (final CoreException ce) {
                        // Deletion failures are ignored
                    }
                }
            }
        }

        // Now re-add or update elements
        final ITeliumProjectContentDescriptor projectContentDesc = configDesc.getTeliumProjectDescriptor().getProjectContent();
        ITeliumConfigDataFileItem[] dataFiles = null;
        // If the old descriptor defines a global data file, use it
        if (projectContentDesc.getOldDescriptor().hasDataFile() && TeliumDataFileUtils.getGlobalDataFileAsConfigDataFileItem(projectContentDesc) != null) {
            dataFiles = new ITeliumConfigDataFileItem[] { TeliumDataFileUtils.getGlobalDataFileAsConfigDataFileItem(projectContentDesc) };
        } else if (configDesc.hasDataFiles()) {
            dataFiles = configDesc.getDataFiles();
        }
        // When neither source has data files, nothing is added and the children are not refreshed.
        if (dataFiles != null) {
            // Kept entries are rebuilt from the current descriptor items
            files.clear();
            for (final ITeliumConfigDataFileItem dataFile : dataFiles) {
                // The owning project's name is what makes items from other projects become
                // workspace files.
                addFileToMap(projectContentDesc.getProject().getName(), dataFile);
            }

            if (refreshChildren) {
                refreshChildren();
            }
        }
    }

    @Override
    public ITeliumProject getTeliumProject() {
        // parent is the Telium project passed at construction.
        return parent.getTeliumProject();
    }

    @Override
    public ITeliumElement getTeliumElement(IResource resource) {
        ITeliumElement teliumElement = null;
        if (resource instanceof IFile) {
            final Collection<ITeliumConfigDataFile> existingFiles = files.keySet();
            for (final ITeliumConfigDataFile dataFile : existingFiles) {
                // Compares file handles in insertion order, and the first match wins. Anything
                // that is not an IFile gives null.
                if (files.get(dataFile).equals(resource)) {
                    teliumElement = dataFile;
                    break;
                }
            }
        }
        return teliumElement;
    }

    @Override
    public ITeliumElement[] getTeliumElements(IResource resource) {
        final ITeliumElement telElement = getTeliumElement(resource);
        if (telElement != null) {
            return new ITeliumElement[] { telElement };
        }
        return new ITeliumElement[0];
    }

    @Override
    public ITeliumElement.TeliumElementType getElementType() {
        return type;
    }

    /**
     * @see TeliumElement#getProject()
     */
    @Override
    public IProject getProject() {
        return getTeliumProject().getProject();
    }

    /**
     * Returns the set of files held by this folder.
     */
    public Set<IFile> getFiles() {
        if (files != null) {
            // Returns a new set. Entries that share one handle collapse into a single element.
            return new HashSet<IFile>(files.values());
        } else {
            return new HashSet<IFile>(0);
        }
    }

    /**
     * Add the specified file to the set of Telium data files.
     * 
     * @param projectName The project name.
     * @param dataFile The data file extracted from the config file.
     */
    private void addFileToMap(String projectName, ITeliumConfigDataFileItem dataFile) {
        // Left empty when the item belongs to the current project. Any other value selects the
        // link folder path and the workspace file type.
        String parentProjectName = ""; //$NON-NLS-1$
        if (!dataFile.getParentProject().getName().equals(projectName)) {
            parentProjectName = dataFile.getParentProject().getName();
        }
        final IFile file = getFile(dataFile.getFileName(), parentProjectName);
        String fileName = ""; //$NON-NLS-1$
        // For a directly linked file, the name comes from its target: the resolved location, or
        // else the relative link URI.
        if (file.isLinked()) {
            // Use the resolved location if available, otherwise the relative link URI
            if (file.getLocation() != null) {
                fileName = file.getLocation().toFile().getName();
            } else {
                fileName = RelativeLinkFileSystem.getFileNameFromRelativeURI(file.getLocationURI());
            }
        } else {
            // Keep only the last segment of the configured path
            fileName = new File(dataFile.getFileName()).getName();
        }

        ITeliumConfigDataFile newDataFile = null;
        if (parentProjectName.equals("")) { //$NON-NLS-1$
            // CHECK_ANCESTORS also treats a file under a linked folder as linked, whereas the
            // check above looks only at the file itself.
            if (file.isLinked(IResource.CHECK_ANCESTORS)) {
                newDataFile = new TeliumConfigDataLinkedFile(file, dataFile.getFileName(), fileName, dataFile.isDefault(),
                        dataFile.getAlias(), dataFile.getTargetTerminals(), parentProjectName, this);
            } else {
                newDataFile = new TeliumConfigDataProjectFile(file, dataFile.getFileName(), fileName, dataFile.isDefault(),
                        dataFile.getAlias(), dataFile.getTargetTerminals(), parentProjectName, this);
            }
        } else {
            newDataFile = new TeliumConfigDataWorkSpaceFile(file, dataFile.getFileName(), fileName, dataFile.isDefault(),
                    dataFile.getAlias(), dataFile.getTargetTerminals(), parentProjectName, this);
        }
        files.put(newDataFile, file);
    }
}
