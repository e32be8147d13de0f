package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.generic.core.RelativeLinkFileSystem;
import com.alnolix.ingedev.generic.core.project.descriptor.IVirtualFolderDescriptor;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.ITeliumFile;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.model.ITeliumVirtualFolder;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.TeliumLinks;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumVirtualFolderDescriptor;

import java.io.File;
import java.net.URI;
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
import org.eclipse.core.resources.IFolder;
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
 * Virtual folder of a Telium project. It owns no workspace resource and mirrors the file entries
 * of its descriptor as ITeliumFile children, keyed by IFile.
 */
public class TeliumVirtualFolder extends TeliumElement implements ITeliumVirtualFolder {
    /** File list of the Virtual Folder */
    private SortedMap<IFile, ITeliumFile> files = new TreeMap<IFile, ITeliumFile>(new Comparator<IFile>() {
        // Keys a linked file by its target location, or by its location URI when the target is not
        // on the local file system, or by its name when neither is known. A non-linked file is
        // keyed by its bare name. Two non-linked files with the same name in different folders
        // therefore share one key, and the later one replaces the earlier in the map.
        @Override
        public int compare(final IFile ifile0, final IFile ifile1) {
            String fileName0 = "";
            String fileName1 = "";

            if (ifile0.isLinked()) {
                final IPath path0 = ifile0.getLocation();
                if (path0 == null) {
                    final URI uri0 = ifile0.getLocationURI();
                    if (uri0 == null) {
                        fileName0 = ifile0.getName();
                    } else {
                        fileName0 = uri0.toString();
                    }
                } else {
                    fileName0 = path0.toFile().toString();
                }
            } else {
                fileName0 = ifile0.getName();
            }

            if (ifile1.isLinked()) {
                final IPath path1 = ifile1.getLocation();
                if (path1 == null) {
                    final URI uri1 = ifile1.getLocationURI();
                    if (uri1 == null) {
                        fileName1 = ifile1.getName();
                    } else {
                        fileName1 = uri1.toString();
                    }
                } else {
                    fileName1 = path1.toFile().toString();
                }
            } else {
                fileName1 = ifile1.getName();
            }

            // The comparison ignores case, so "A.C" and "a.c" are the same key. The TreeMap uses
            // this comparator, not equals, for get, put and containsKey.
            return fileName0.compareToIgnoreCase(fileName1);
        }
    });

    /** Type of the Virtual Folder */
    private TeliumElementType type;

    /** Name of the Virtual Folder */
    private String name;

    /** The extensions for the files in this virtual folder */
    private String[] extensions;

    /** The extensions description (for mask file choice) */
    private String[] extensionDescr;

    /** The initial browse dir for the 'add user file' functionality */
    private String lastBrowseDir;

    TeliumVirtualFolderDescriptor vfDescr;

    /**
     * Constructor.
     * 
     * @param elementType
     * @param vfName
     * @param teliumParentproj
     * @param extensions
     * @param extensionDescr
     * @param lastBrowseDir
     * @param vfDescr
     */
    public TeliumVirtualFolder(final TeliumElementType elementType, final String vfName,
            final ITeliumProject teliumParentproj, final String[] extensions, final String[] extensionDescr,
            final String lastBrowseDir, final TeliumVirtualFolderDescriptor vfDescr) {
        super(teliumParentproj);
        this.type = elementType;
        this.name = vfName;
        this.extensions = extensions;
        this.extensionDescr = extensionDescr;
        this.vfDescr = vfDescr;
        this.lastBrowseDir = lastBrowseDir;

        // The fields are set before refresh because refresh finds the descriptor through name. A
        // CoreException is only logged, which leaves the folder holding whatever files were loaded
        // before the failure.
        try {
            refresh(false);
        } catch (final CoreException e) {
            TeliumCorePlugin.log(e);
        }
    }

    @Override
    public ITeliumElement[] getChildren() {
        // The children come back in the comparator's case-insensitive order.
        return files.values().toArray(new ITeliumElement[files.values().size()]);
    }

    @Override
    public IResource getResource() {
        return null; // no resource associated with any virtual folders.
    }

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

        // A folder without a name has no entry in the descriptor to look up.
        if (name == null) {
            return null;
        }

        // The entry is looked up by name on every call, so it keeps working after setName because
        // setName renames the descriptor entry too.
        return getTeliumProject().getDescriptor().getProjectContent().getVirtualFolder(name);
    }

    private ITeliumProjectDescriptor getProjDescriptor() throws CoreException {
        return getTeliumProject().getDescriptor();
    }

    /**
     * Each path must carry a non-empty, all-lowercase extension. A file outside the workspace is
     * linked under .links/filesLinks. A file already in the workspace is recorded together with
     * the name of its owning project. A rejected path does not stop the others, and the descriptor
     * is saved once if anything was added. A single error is thrown as its own status; several are
     * thrown as one MultiStatus. When this happens the returned set is lost, but the files already
     * added stay saved.
     */
    @Override
    public HashSet<IFile> addUserFiles(final String[] fileNames) throws CoreException {

        final HashSet<IFile> addedIFiles = new HashSet<IFile>();

        final MultiStatus multiStatus = new MultiStatus(TeliumCorePlugin.getPluginID(), -1,
                "Some errors occurred while adding files.", null);

        // Check extensions
        final ArrayList<String> filesToAdd = new ArrayList<String>(fileNames.length);

        for (final String element : fileNames) {

            final String fileExt = FileUtils.getFileExtension(element);

            // A file with no extension is rejected, for example "Makefile".
            if ((fileExt != null) && !fileExt.equals("")) {
                // "a.C" and "a.Cpp" are rejected and "a.c" is accepted. Locale.ENGLISH keeps the
                // check independent of the default locale.
                if (!fileExt.toLowerCase(Locale.ENGLISH).equals(fileExt)) {
                    final IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), -1, MessageFormat.format(
                            "Cannot add file ''{0}'': file extensions must be lowercase.", new File(element).getName()),
                            null);

                    multiStatus.add(status);
                } else {
                    filesToAdd.add(element);
                }
            } else {
                final IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), -1,
                        MessageFormat.format("Cannot add file ''{0}'': the file has no extension.", new File(element).getName()), null);
                multiStatus.add(status);
            }
        }

        // Add chosen files
        final IVirtualFolderDescriptor descr = getDescriptor();

        boolean atLeastOneFileAdded = false;
        for (final String fileName : filesToAdd) {
            // test if the file is already in the workspace
            final File file = new File(fileName);
            final String fullPath = file.getAbsolutePath();
            // Returns null when the location lies under no project of the workspace.
            final IFile testFileInWorkspace = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(fullPath));
            IElementDescriptor rc;
            if (testFileInWorkspace == null) { // If it is not, linked the file into a folder from project called .links/filesLinks

                // An existing .links folder is marked derived again on every call, as is
                // filesLinks below.
                IFolder systemLinksFolder = getProject().getFolder(".links");
                if (!systemLinksFolder.exists()) {
                    FileUtils.createDirIgnoreCase(systemLinksFolder, true);
                } else {
                    systemLinksFolder.setDerived(true, null);
                }

                IFolder filesLinksFolder = getProject().getFolder(".links/filesLinks");
                if (!filesLinksFolder.exists()) {
                    FileUtils.createDirIgnoreCase(filesLinksFolder, true);
                } else {
                    filesLinksFolder.setDerived(true, null);
                }
                // 1. create the link
                File extFile = new File(fullPath);
                IFile workspaceFile = null;
                // With the project at /ws/p, this gives ".links/filesLinks".
                String relativeVirtualFolder = filesLinksFolder.getLocation().makeRelativeTo(getProject().getLocation()).toString();
                workspaceFile = getTeliumProject().createLinkedFile(extFile, false, relativeVirtualFolder);

                // add it to the descriptor
                rc = descr.addFile(workspaceFile.getProjectRelativePath().toString(), false, "", false);

                addedIFiles.add(workspaceFile);
            } else { // If we are here, testFileInWorkspace is == to the file selected by the user
                // add it to the descriptor
                rc = descr.addFile(testFileInWorkspace.getProjectRelativePath().toString(), false,
                        testFileInWorkspace.getProject().getName(), false);

                // getFile resolves files of another project under .links/projLinks/<project>, so
                // the project links are updated when the file comes from a different project.
                if (!testFileInWorkspace.getProject().getName().equals(getProject().getName())) {
                    TeliumLinks.updateProjectLinks(getTeliumProject());
                }

                addedIFiles.add(testFileInWorkspace);
            }
            if (rc != null) {
                atLeastOneFileAdded = true;
            } else {
                final IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), -1, MessageFormat.format(
                        "A file named ''{0}'' is already present.", new File(fileName).getName()), null);

                multiStatus.add(status);
            }
        }

        // The descriptor is written to disk only when at least one entry was accepted.
        if (atLeastOneFileAdded) {
            getProjDescriptor().saveToDisk();
        }

        // With exactly one error, its own status is thrown so that the caller sees the specific
        // message rather than the summary.
        if (multiStatus.getChildren().length == 1) {
            throw new CoreException(multiStatus.getChildren()[0]); // gives the real status of the exception
        } else if (multiStatus.getChildren().length > 1) {
            throw new CoreException(multiStatus);
        }

        return addedIFiles;

    }

    /**
     * A file unknown to this folder is ignored. The map entry itself is dropped by the next
     * refresh, once the descriptor no longer lists it. Deleting a linked IFile removes only the
     * link, not the target file.
     */
    @Override
    public void removeFile(final IFile file) throws CoreException {
        final ITeliumFile teliumFile = files.get(file);
        if (teliumFile != null) {

            getDescriptor().removeFile(teliumFile.getFilePath());

            getProjDescriptor().saveToDisk();

            if (file.isLinked()) {
                file.delete(true, null);
            }
        }
    }

    /**
     * Get the IFile associated with a virtual folder descriptor path.<br>
     * If the file belongs to another project, it is looked up under <code>.links/projLinks/&lt;project&gt;/</code>.
     * A relative path of a file of this project lying inside the project location is made relative to the project.
     * 
     * @param filePath
     *            The path from the descriptor. Can be either absolute or relative to the project.
     * @param parentProjectName
     *            The name of the project in the workspace containing the file, or an empty string for this project.
     * @return The IFile associated with filePath.
     */

    private IFile getFile(final String filePath, final String parentProjectName) {
        final IProject proj = getProject();
        String filePathToUse = "";

        // 1 - Check if the project is not the one containing the file
        if (parentProjectName.equals("")) {
            filePathToUse = new String(filePath);
        } else {
            // For project "lib" and path "src/a.c" this gives ".links/projLinks/lib/src/a.c",
            // using the platform separator.
            filePathToUse = new String(new StringBuilder(".links/projLinks").append(File.separator)
                    .append(parentProjectName).append(File.separator).append(filePath).toString());
        }

        // 2 - Check if the path is relative or absolute
        File fileFromPath = new File(filePathToUse);
        // A relative path is resolved against the project location on disk.
        if (!fileFromPath.isAbsolute()) {
            fileFromPath = new File(proj.getLocation().toFile(), filePathToUse);

            if (parentProjectName.equals("")) {
                // 3 - Test if the file in the workspace. If so, return an IFile whose
                // path is relative to the project (direct child)
                if (FileUtils.isFileInDir(fileFromPath, proj.getLocation().toFile())) {
                    // A path of this project that lies inside the project location is turned back
                    // into a project-relative path through IPath.
                    filePathToUse = new Path(fileFromPath.getAbsolutePath()).makeRelativeTo(proj.getLocation()).toString();
                }
            }
        }

        return proj.getFile(filePathToUse);

    }

    @Override
    public String getLastBrowseDir() {
        return lastBrowseDir;
    }

    @Override
    public void setLastBrowseDir(final String lastBrowseDir) {
        this.lastBrowseDir = lastBrowseDir;
    }

    /**
     * The first pass drops the files the descriptor no longer lists. The second pass adds the
     * descriptor entries not yet known. The descriptor is looked up again for every file.
     */
    @Override
    public void refresh(final boolean refreshChildren) throws CoreException {

        // Here we just check that files present in memory are still present in this virtual folder descriptor
        final Collection<ITeliumFile> currentFiles = files.values();
        // Removing through this iterator removes the entry from the map itself.
        final Iterator<ITeliumFile> i = currentFiles.iterator();
        while (i.hasNext()) {

            final ITeliumFile teliumFile = i.next();
            if (!getDescriptor().hasFile(teliumFile.getFilePath(), teliumFile.getParentProjectName())) {
                // if the file is absent in the descriptor then it must also be removed from this virtual folder
                i.remove();

                // Delete the file from the project
                IFile file;
                file = teliumFile.getFile();
                // The entry has already left this folder, so a non-null element means another part
                // of the project still uses the link, and the link is kept.
                if ((file.isLinked()) && (getTeliumProject().getTeliumElement(file) == null)) {
                    try {
                        // A failed deletion is swallowed so that one stale link does not stop the
                        // refresh.
                        file.delete(IResource.KEEP_HISTORY, null);
                    } catch (final CoreException e) {
                        // a failed deletion of the link is ignored
                    }
                }
            }
        }

        // then add the files of the descriptor that are not known yet
        for (final IElementDescriptor element : getDescriptor().getFiles()) {

            final String filePath = element.getName();

            // getFile treats an empty value as meaning this project.
            final String parentProject = element.getAttribute("parentProject");
            final IFile file = getFile(filePath, parentProject);

            // containsKey goes through the comparator, so an entry whose key matches one already
            // present, ignoring case, is not added again.
            if (!files.containsKey(file)) { // Check if the file is not already known and create it if necessary
                // compute the displayed name for this element
                String fileName = "";
                // A linked file displays the name of its target, taken from the relative URI when
                // the target is not local. Any other file displays the last segment of its
                // descriptor path.
                if (file.isLinked()) {
                    // If a file is not present, its path is just given by its name (ifile.getName)
                    if (file.getLocation() != null) {
                        fileName = file.getLocation().toFile().getName();
                    } else {
                        fileName = RelativeLinkFileSystem.getFileNameFromRelativeURI(file.getLocationURI());
                    }
                } else {
                    fileName = new File(filePath).getName();
                }

                final ITeliumFile newFile;
                // Generated files take precedence. User files are then typed by owner: this
                // project, either linked or not, or another workspace project.
                if ((element.getAttributeBoolean("generated", false))) {
                    newFile = new TeliumGeneratedFile(file, filePath, fileName, parentProject, this);
                } else { // user file

                    if (parentProject.equalsIgnoreCase("")) { // If the user file belongs to the project
                        // CHECK_ANCESTORS also counts a file as linked when one of its parent
                        // folders is linked.
                        if (file.isLinked(IResource.CHECK_ANCESTORS)) { // if the user file is a linked file
                            newFile = new TeliumUserLinkedFile(file, filePath, fileName, parentProject, this);
                        } else {
                            newFile = new TeliumUserProjectFile(file, filePath, fileName, parentProject, this);
                        }
                    } else {
                        newFile = new TeliumUserWorkSpaceFile(file, filePath, fileName, parentProject, this);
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

    @Override
    public ITeliumProject getTeliumProject() {
        return parent.getTeliumProject();
    }

    @Override
    public ITeliumElement getTeliumElement(final IResource resource) {
        if (resource instanceof IFile) {
            return files.get(resource);
        }
        return null;
    }

    @Override
    public ITeliumElement[] getTeliumElements(final IResource resource) {
        final ITeliumElement telElement = getTeliumElement(resource);
        if (telElement != null) {
            return new ITeliumElement[] { telElement };
        }

        return new ITeliumElement[0];
    }

    @Override
    public TeliumElementType getElementType() {
        return type;
    }

    @Override
    public IProject getProject() {
        return getTeliumProject().getProject();
    }

    /**
     * The folder counts as a source folder when the attribute is absent or the descriptor cannot
     * be read.
     */
    @Override
    public boolean isSourceVirtualFolder() {
        try {
            return getDescriptor().getAttributeBoolean("sources", true);
        } catch (final CoreException e) {
            return true;
        }
    }

    /**
     * Get the files hosted by this virtual folder.
     * 
     * @return the files managed by this virtual folder.
     */
    public Set<IFile> getFiles() {
        // The key set is a live view of the map in comparator order, so removing from it removes
        // the file from this folder.
        if (files != null) {
            return files.keySet();
        } else {
            return new HashSet<IFile>(0);
        }
    }

    /**
     * Renames a virtual folder
     * 
     * @param newName
     *            the new name
     */
    @Override
    public void setName(final String newName) throws CoreException {

        // Both the in-memory name and the descriptor held since construction are renamed, then the
        // whole project descriptor is saved.
        name = newName;
        vfDescr.setName(newName);
        vfDescr.getProjectDescr().getProjectDesc().saveToDisk();
    }

}
