/*
 * Groups the files that a sub-project descriptor lists under one tag into a named folder that
 * exists only in the model. It keeps them as U32 file elements in a map sorted by displayed name,
 * ignoring case. The map is filled by refresh, which the constructor calls once. refresh reads the
 * descriptor's file entries and turns each path and owning project name into a workspace handle
 * through getFile. addUserFiles and removeFile change the descriptor and save the project
 * descriptor to disk, and in this class the map itself is updated only in refresh.
 */
package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32File;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.model.IU32SubProject;
import com.alnolix.ingedev.core.model.IU32VirtualFolder;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.generic.core.RelativeLinkFileSystem;
import com.alnolix.ingedev.generic.core.project.descriptor.IVirtualFolderDescriptor;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.internal.core.project.descriptor.ProjectsLinks;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Virtual folder implementation
 * <p>
 * This class is internal and is not intended to be used.
 * </p>
 * 
 */
public class U32VirtualFolder extends U32Element implements IU32VirtualFolder {

    /**
     * Returned as-is by getExtensions without copying, so callers share this array.
     */
    private String[] extensions;
    private String[] extensionDescr;
    /**
     * Starts at the constructor's initialBrowseDir and afterwards changes only through
     * setLastBrowseDir.
     */
    private String lastBrowseDir;
    /**
     * Keeps the constructor's initialBrowseDir; addUserFiles makes it relative to the project
     * location and passes it to createLinkedFile for files outside the workspace.
     */
    private String defaultDirectory;

    /**
     * TreeMap decides key equality with this comparator, so two files whose displayed names match
     * ignoring case, such as a.c and A.C, share one entry, and refresh skips the second because
     * containsKey already finds it.
     */
    private SortedMap<IFile, IU32File> files = new TreeMap<IFile, IU32File>(
            new Comparator<IFile>() {
                @Override
                public int compare(IFile arg0, IFile arg1) {

                    String arg0Name = ""; //$NON-NLS-1$
                    String arg1Name = ""; //$NON-NLS-1$
                    // A linked file with a local target is ordered by the name of that target on
                    // disk, any other file by its workspace name, so the order follows what the
                    // user sees.
                    IPath arg0path = arg0.isLinked() ? arg0.getLocation() : null;
                    // getLocation is null when the link target has no local file system path, and
                    // then the workspace name is used instead.
                    if (arg0path != null) {
                        arg0Name = arg0path.toFile().getName();
                    } else {
                        arg0Name = arg0.getName();
                    }
                    IPath arg1path = arg1.isLinked() ? arg1.getLocation() : null;
                    if (arg1path != null) {
                        arg1Name = arg1path.toFile().getName();
                    } else {
                        arg1Name = arg1.getName();
                    }
                    // Ignoring case puts a.c before B.c, whereas plain compareTo would put B.c
                    // first because uppercase letters sort earlier.
                    return arg0Name.compareToIgnoreCase(arg1Name);
                }
            });
    /**
     * Source of this folder's descriptor and, through it, of the U32 project.
     */
    private IU32SubProject u32ParentSubproj;
    /**
     * Kind of folder given by the creator; in this class it is only returned by getType.
     */
    private int type;
    private String name;
    /**
     * Passed as the last argument of descr.addFile for every file this folder adds.
     */
    private boolean containsExportableFiles = false;
    /**
     * Key used to find this folder in the sub-project descriptor; null means the folder has no
     * descriptor.
     */
    private String descriptorTag;

    public U32VirtualFolder(int type, String name, IU32SubProject u32ParentSubproj,
            String descriptorTag, String[] extensions, String[] extensionDescr,
            String initialBrowseDir, boolean containsExportableFiles) {
        this.type = type;
        this.name = name;
        this.u32ParentSubproj = u32ParentSubproj;
        this.descriptorTag = descriptorTag;
        this.extensions = extensions;
        this.extensionDescr = extensionDescr;
        this.containsExportableFiles = containsExportableFiles;
        this.lastBrowseDir = initialBrowseDir;
        this.defaultDirectory = initialBrowseDir;
        try {
            // Loads the files from the descriptor without refreshing children. A CoreException is
            // dropped, leaving the map with whatever entries were added before the failure.
            refresh(false);
        } catch (CoreException e) {
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.alnolix.ingedev.core.model.IU32Element#getChildren()
     */
    @Override
    public IU32Element[] getChildren() {
        // Values come out in comparator order, so children are listed by displayed name ignoring
        // case, in a new array on each call.
        return files.values().toArray(new IU32Element[files.values().size()]);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.alnolix.ingedev.core.model.IU32Element#getResource()
     */
    @Override
    public IResource getResource() {
        // The folder exists only in the model, so there is no workspace resource behind it.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.alnolix.ingedev.core.model.IU32Element#getName()
     */
    @Override
    public String getName() {
        return name;
    }

    @Override
    public String[] getExtensions() {
        return extensions;
    }

    @Override
    public String[] getExtensionDescriptions() {
        return extensionDescr;
    }

    @Override
    public IVirtualFolderDescriptor getDescriptor() throws CoreException {
        // If there is no associated descriptor to this virtual folder
        if (descriptorTag == null) {
            // No descriptor
            return null;
        }
        
        // The sub-project descriptor is read again on every call and nothing is cached here, so
        // the result follows later changes to the descriptor.
        return u32ParentSubproj.getDescriptor().getVirtualFolder(
                descriptorTag);
    }

    /**
     * Used to add files to the corresponding virtual folder
     * @param fileNames
     * @throws CoreException 
     */
    @Override
    public void addUserFiles(String[] fileNames) throws CoreException {
        // Problems with single files are gathered here so that one bad file does not stop the
        // others. At the end, one error is thrown on its own and several are thrown as the whole
        // MultiStatus.
        MultiStatus multiStatus = new MultiStatus(CorePlugin.getPluginID(), -1,
                "Some errors occurred while adding files.", null); //$NON-NLS-1$

        // Check if the file extensions are good
        ArrayList<String> filesToAdd = new ArrayList<String>(fileNames.length);
        for (String element : fileNames) {
            String fileExt = FileUtils.getFileExtension(element);
            // A name with no extension or an empty one is rejected, and so is an extension with
            // any uppercase letter: x.C and x.Cpp fail, while x.c passes on to filesToAdd.
            if(fileExt != null && !fileExt.equals("")) {
                if (!fileExt.toLowerCase(Locale.ENGLISH).equals(fileExt)) {
                    IStatus status = new Status(
                            IStatus.ERROR, 
                            CorePlugin.getPluginID(),
                            -1,
                            MessageFormat
                                    .format(
                                            "Cannot add file ''{0}'': file extensions must be lowercase.", //$NON-NLS-1$
                                            new Object[] { new File(element)
                                                    .getName() }), null);
                    multiStatus.add(status);
                } else {
                    filesToAdd.add(element);
                }
            } else {
                IStatus status = new Status(
                        IStatus.ERROR, 
                        CorePlugin.getPluginID(),
                        -1,
                        MessageFormat
                        .format(
                                "Cannot add file ''{0}'': the file has no extension.", //$NON-NLS-1$
                                new Object[] { new File(element)
                                        .getName() }), null);
                multiStatus.add(status);
            }
        }
        // The descriptor is fetched once for all files. Only names that passed the extension check
        // reach the loop below.
        IVirtualFolderDescriptor descr = getDescriptor();
        boolean atLeastOneFileAdded = false;
        for (String fileName : filesToAdd) {
            File file = new File(fileName);
            String fullPath = file.getAbsolutePath();
            IElementDescriptor fileDescr = null;
            IFile testFileInWorkspace = null;
            // getFileForLocation maps an absolute file system path to a workspace file and returns
            // null when no project in the workspace contains that location.
            testFileInWorkspace = ResourcesPlugin.getWorkspace().getRoot()
                    .getFileForLocation(new Path(fullPath));
            // The file is outside of the workspace
            if (testFileInWorkspace == null) {

                File extFile = new File(fullPath);
                IFile workspaceFile = null;
                
                // Create a linked file
                String relativeVirtualFolder = FileUtils.makePathRelative(defaultDirectory,
                        getProject().getLocation().toOSString());
                // An external file becomes a linked file in this U32 project. It is recorded below
                // by its project-relative path with an empty project name, which marks it as
                // belonging to this project.
                workspaceFile = getU32Project().createLinkedFile(extFile, false, relativeVirtualFolder);
                // Add the linked file to the descriptor
                fileDescr = descr.addFile(
                        workspaceFile.getProjectRelativePath().toString(), false, "", containsExportableFiles); //$NON-NLS-1$
            } else { 
                // A file already in the workspace is recorded by its project-relative path plus
                // the name of its own project; getFile later uses that name to rebuild the handle.
                fileDescr = descr.addFile(testFileInWorkspace.getProjectRelativePath()
                        .toString(), false, testFileInWorkspace.getProject().getName(), containsExportableFiles); 
                // When the file belongs to another project, ProjectsLinks.createLinks is called
                // for this U32 project; getFile reaches such files under a ProjLinks folder.
                if(!testFileInWorkspace.getProject().getName().equals(getProject().getName())) {
                    ProjectsLinks.createLinks(getU32Project());
                }
            } 
            // A null result from addFile is reported as a file of the same name being already
            // present, and the loop moves on to the next name.
            if(fileDescr != null) {
                atLeastOneFileAdded = true;
            } else {
                IStatus status = new Status(
                        IStatus.ERROR, 
                        CorePlugin.getPluginID(),
                        -1,
                        MessageFormat
                        .format(
                                "A file named ''{0}'' is already present.", //$NON-NLS-1$
                                new Object[] { new File(fileName)
                                        .getName() }), null);
                multiStatus.add(status);
            }
        }

        // The project descriptor is saved only if something changed, and before any error is
        // thrown, so valid files stay recorded even when others fail.
        if(atLeastOneFileAdded) {
            getProjDescriptor().saveToDisk();
        }
        // A single error is thrown as itself so its message is not wrapped; with none, the method
        // returns normally.
        if (multiStatus.getChildren().length == 1) {
            throw new CoreException(multiStatus.getChildren()[0]);
        } else if (multiStatus.getChildren().length > 1) {
            throw new CoreException(multiStatus);
        } 
    }

    /**
     * @throws CoreException
     */
    private IU32ProjectDescriptor getProjDescriptor() throws CoreException {
        // The descriptor of the whole U32 project, which is the one written to disk.
        return getU32Project().getDescriptor();
    }

    @Override
    public void removeFile(IFile file) throws CoreException {
        // Only a file already in the map is handled, and an unknown file is ignored without error.
        // The map entry itself stays until the next refresh drops it.
        IU32File u32File = files.get(file);
        if (u32File != null) {

            // Remove from virtual folder descriptor
            getDescriptor().removeFile(u32File.getFilePath());
            // The descriptor is saved before the delete, so the file is no longer listed even if
            // deleting the linked resource throws.
            getProjDescriptor().saveToDisk();
            if (file.isLinked()) {
                // Linked files are also deleted from the workspace.
                file.delete(true, null);
            }
        }
    }

    /**
     * @param filePath
     *      path of the file relative to the virtual folder
     * @param parentProjectName
     *      name of the project holding the file, empty for this project
     * @return IFile
     * @throws CoreException if the path is invalid
     */
    public IFile getFile(String filePath, String parentProjectName) throws CoreException {
        // Paths are relative to this project.
        IProject proj = getProject();
        String filePathToUse = ""; //$NON-NLS-1$
        // An empty project name means the file belongs to this project. Any other name prefixes
        // the path, so src/a.c with project Lib becomes ProjLinks/Lib/src/a.c, using the platform
        // separator.
        if(parentProjectName.equals("")) { //$NON-NLS-1$
            filePathToUse = new String(filePath);
        } else {
            filePathToUse = new String("ProjLinks" + File.separator + parentProjectName + File.separator + filePath); //$NON-NLS-1$
        }
        File file = new File(filePathToUse);
        // Only a relative path is resolved against the project location; an absolute path is
        // passed to proj.getFile unchanged.
        if (!file.isAbsolute()) {
            file = new File(proj.getLocation().toFile(), filePathToUse);
            try {
                // Canonicalizing resolves segments such as .. and symbolic links. For this
                // project's own files that still lie inside the project directory, the path is
                // replaced by one made relative from the canonical form.
                String canonicalPath = file.getCanonicalPath();
                if(parentProjectName.equals("")) { //$NON-NLS-1$
                    if (FileUtils.isFileInDir(file, proj.getLocation().toFile())) {
                        // The path is relative to the project
                        filePathToUse = FileUtils.makePathRelative(canonicalPath, proj
                                .getLocation().toString());
                    }
                } 
            } catch (IOException e) {
                // A failure to canonicalize becomes a CoreException that names the path it was
                // resolving.
                IStatus status = new Status(IStatus.ERROR,
                        CorePlugin.getPluginID(), -1,
                        "Invalid path: '" + file.getPath() + "'", e);
                throw new CoreException(status);
            }
        }
        // IProject.getFile only makes a handle, so this succeeds whether or not the file exists.
        return proj.getFile(filePathToUse);
    }

    /* (non-Javadoc)
     * @see com.alnolix.ingedev.internal.core.model.U32Element#getParent()
     */
    @Override
    public IU32Element getParent() {
        return u32ParentSubproj;
    }

    @Override
    public String getLastBrowseDir() {
        return lastBrowseDir;
    }

    @Override
    public void setLastBrowseDir(String lastBrowseDir) {
        // Only the browse directory changes here; defaultDirectory keeps the constructor value
        // used for linked files.
        this.lastBrowseDir = lastBrowseDir;
    }

    /**
     * Refreshes the files of this virtual folder from its descriptor
     * 
     * @param refreshChildren
     * @throws CoreException
     */
    @Override
    public void refresh(boolean refreshChildren) throws CoreException {
        {
            // First pass: drop map entries whose path and project name the descriptor no longer
            // lists. Removing through the values iterator also removes the key from the map.
            Collection<IU32File> currentFiles = files.values();
            Iterator<IU32File> fileIterator = currentFiles.iterator();
            for (; fileIterator.hasNext();) {
                IU32File u32File = fileIterator.next();
                if (!getDescriptor().hasFile(u32File.getFilePath(), u32File.getParentProjectName())) {
                    fileIterator.remove();
                    IFile file = u32File.getFile();
                    // A dropped linked file is deleted from the workspace only when the U32
                    // project finds no element for it. This folder's own entry was already removed
                    // just before the check.
                    if (file.isLinked()
                            && getU32Project()
                            .getU32Element(file)
                            == null) { // If the file is not 
                        // present anymore in the descriptor, delete it.
                        try {
                            // KEEP_HISTORY keeps the deleted content in local history, and any
                            // failure is ignored so the refresh goes on.
                            file.delete(IResource.KEEP_HISTORY, null); 
                        } catch (CoreException e) {
                            // do nothing
                        }
                    }
                }
            }
        }
        // Second pass: add an element for each descriptor entry whose handle is not yet a key, so
        // entries already present keep their existing element objects.
        for (IElementDescriptor element : getDescriptor().getFiles()) {
            String filePath = element.getName();
            // The owning project name; getFile compares it with the empty string to choose between
            // this project and a ProjLinks path.
            String parentProjectName = element.getAttribute("parentProject"); //$NON-NLS-1$
            IFile file = getFile(filePath, parentProjectName);
            if(!files.containsKey(file)) {
                String fileName = ""; //$NON-NLS-1$
                // The displayed name of a linked file comes from its target: the local file name
                // if there is one, otherwise the name taken from the relative-link URI. Any other
                // file uses the last segment of its descriptor path.
                if(file.isLinked()) {
                    if(file.getLocation() != null) { 
                        fileName = file.getLocation().toFile()
                        .getName();
                    } else {
                        fileName = RelativeLinkFileSystem.getFileNameFromRelativeURI(file.getLocationURI());
                    }
                } else {
                    fileName = new File(filePath).getName();
                }
                IU32File newFile = null;
                // The element class is chosen in this order: a generated attribute gives
                // U32GeneratedFile. Otherwise, an empty project name gives a linked or a project
                // file, and any other project gives a workspace file.
                if(element.getAttributeBoolean("generated", false)) { //$NON-NLS-1$
                    newFile = new U32GeneratedFile(file, filePath, fileName, parentProjectName, this);
                } else {
                    if(parentProjectName.equalsIgnoreCase("")) { //$NON-NLS-1$
                        // CHECK_ANCESTORS also counts a file that sits inside a linked folder as
                        // linked.
                        if(file.isLinked(IResource.CHECK_ANCESTORS)) {
                            newFile = new U32UserLinkedFile(file, filePath, fileName, parentProjectName, this);
                        } else {
                            newFile = new U32UserProjectFile(file, filePath, fileName, parentProjectName, this);
                        }
                    } else {
                        newFile = new U32UserWorkSpaceFile(file, filePath, fileName, parentProjectName, this);
                    }
                }
                files.put(file, newFile);
            }
        }
        // Children are refreshed only on request; the constructor passes false.
        if (refreshChildren) {
            refreshChildren();
        }
    }

    
    /* (non-Javadoc)
     * @see com.alnolix.ingedev.core.model.IU32Element#getU32Project()
     */
    @Override
    public IU32Project getU32Project() {
        // The U32 project is reached through the parent sub-project on each call.
        return u32ParentSubproj.getU32Project();
    }

    /* (non-Javadoc)
     * @see com.alnolix.ingedev.core.model.IU32VirtualFolder#getType()
     */
    @Override
    public int getType() {
        return type;
    }

    /* (non-Javadoc)
     * @see com.alnolix.ingedev.core.model.IU32Element#getU32Element(org.eclipse.core.resources.IResource)
     */
    @Override
    public IU32Element getU32Element(IResource resource) {
        // Only file handles held by this folder are found; folders, projects and unknown files
        // give null.
        if (resource instanceof IFile)
            return files.get(resource);
        
        return null;
    }

    /* (non-Javadoc)
     * @see com.alnolix.ingedev.core.model.IU32Element#getU32Elements(org.eclipse.core.resources.IResource)
     */
    @Override
    public IU32Element[] getU32Elements(IResource resource) {
        // Wraps the single lookup into an array of zero or one element.
        final IU32Element u32Element = getU32Element(resource);
        if (u32Element != null)
            return new IU32Element[] { u32Element };
        else
            return new IU32Element[0];
    }

    public Set<IFile> getFiles() {
        // The key set is a live view backed by the map, in comparator order, so it changes
        // whenever refresh changes the map.
        if(files != null) {
            return files.keySet();
        } else {
            return new HashSet<IFile>(0);
        }
    }

}
