/*
 * Keeps the project's archive entries as a tree node that mirrors the archive-files section of the
 * project descriptor. refresh runs once from the constructor and again on demand. It drops cached
 * TeliumArchive nodes that the descriptor no longer reports, then creates nodes for new descriptor
 * entries, keyed by archive IFile in a sorted map. addFile, updateFile and removeFile write to the
 * descriptor and save it to disk, but they never change the map; the cache follows only on a later
 * refresh. hasArchive, addFile and updateFile compose descriptor names as Bin, File.separator,
 * name and .tar.
 */
package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.model.ITeliumArchiveFilesVirtualFolder;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumArchiveFilesVirtualFolderDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;

import java.io.File;
import java.net.URI;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class TeliumArchiveFilesVirtualFolder extends TeliumElement implements ITeliumArchiveFilesVirtualFolder {

    ITeliumArchiveFilesVirtualFolderDescriptor vfDescr;

    /**
     * This comparator both orders and deduplicates the map keys, ignoring case. A linked file
     * compares by its filesystem location, falling back to its location URI and then its bare
     * name. Any other file compares by bare name alone. So two unlinked files such as Bin/App.tar
     * and Other/app.tar count as one key, and only one of them is kept.
     */
    private SortedMap<IFile, TeliumArchive> archiveFiles = new TreeMap<IFile, TeliumArchive>(new Comparator<IFile>() {
        @Override
        public int compare(IFile first, IFile second) {
            String firstName = "";
            String secondName = "";
            // The fallback order is location path, then location URI, then bare name. The second
            // file below is resolved the same way.
            if (first.isLinked()) {
                IPath firstPath = first.getLocation();
                if (firstPath == null) {
                    URI firstUri = first.getLocationURI();
                    if (firstUri == null) {
                        firstName = first.getName();
                    } else {
                        firstName = firstUri.toString();
                    }
                } else {
                    firstName = firstPath.toFile().toString();
                }
            } else {
                firstName = first.getName();
            }
            if (second.isLinked()) {
                IPath secondPath = second.getLocation();
                if (secondPath == null) {
                    URI secondUri = second.getLocationURI();
                    if (secondUri == null) {
                        secondName = second.getName();
                    } else {
                        secondName = secondUri.toString();
                    }
                } else {
                    secondName = secondPath.toFile().toString();
                }
            } else {
                secondName = second.getName();
            }
            // A negative, zero or positive result follows String.compareToIgnoreCase on the two
            // resolved names.
            return firstName.compareToIgnoreCase(secondName);
        }
    });

    /**
     * The element type is chosen by the caller and returned unchanged by getElementType.
     */
    private TeliumElementType type;

    public TeliumArchiveFilesVirtualFolder(TeliumElementType type, ITeliumProject teliumParentproj,
            ITeliumArchiveFilesVirtualFolderDescriptor vfDescr) {
        super(teliumParentproj);
        this.type = type;
        this.vfDescr = vfDescr;
        try {
            // The map is filled immediately. A descriptor error is logged rather than thrown,
            // which leaves the folder empty instead of failing construction.
            refresh(false);
        } catch (CoreException e) {
            TeliumCorePlugin.log(e);
        }
    }

    @Override
    public ITeliumElement[] getChildren() {
        // Values come out in comparator order, so the children are sorted by the resolved key
        // names described above.
        return archiveFiles.values().toArray(new ITeliumElement[archiveFiles.values().size()]);
    }

    @Override
    public IResource getResource() {
        return null;
    }

    @Override
    public String getName() {
        return "Archive Files";
    }

    /**
     * When the project content has no archive-files section, one is created on demand. saveToDisk
     * is not called here; only addFile, updateFile and removeFile save.
     */
    @Override
    public ITeliumArchiveFilesVirtualFolderDescriptor getDescriptor() throws CoreException {
        ITeliumProjectContentDescriptor projectContentDesc = getTeliumProject().getDescriptor().getProjectContent();
        ITeliumArchiveFilesVirtualFolderDescriptor archiveFilesVirtualFolderDesc = projectContentDesc.getArchiveFilesVirtualFolder();
        if (archiveFilesVirtualFolderDesc == null) {
            return projectContentDesc.addArchiveFilesVirtualFolder();
        }
        return archiveFilesVirtualFolderDesc;
    }

    private ITeliumProjectDescriptor getProjDescriptor() throws CoreException {
        return getTeliumProject().getDescriptor();
    }

    @Override
    public boolean hasArchive(String archiveName) throws CoreException {
        ITeliumArchiveFilesVirtualFolderDescriptor descr = getDescriptor();
        StringBuilder archiveFileName = new StringBuilder("Bin");
        archiveFileName.append(File.separator);
        archiveFileName.append(archiveName);
        archiveFileName.append(".tar");
        return descr.hasArchiveFile(archiveFileName.toString());
    }

    @Override
    public boolean hasArchive(String archiveName, String dirRelativeToProjectPath, String dirParentProjectName,
            String archiveModifierName) throws CoreException {
        ITeliumArchiveFilesVirtualFolderDescriptor descr = getDescriptor();
        StringBuilder archiveFileName = new StringBuilder("Bin");
        archiveFileName.append(File.separator);
        archiveFileName.append(archiveName);
        archiveFileName.append(".tar");
        return descr.hasArchiveFile(archiveFileName.toString(), dirRelativeToProjectPath, dirParentProjectName,
                archiveModifierName);
    }

    @Override
    public boolean hasArchive(String archiveName, String dirPathRelativeToDirParentProject, String dirParentProjectName)
            throws CoreException {
        // Delegates with an empty modifier name.
        return hasArchive(archiveName, dirPathRelativeToDirParentProject, dirParentProjectName, "");
    }

    @Override
    public void addFile(IProject parentProject, String archiveName, String dirRelativeToProjectPath,
            String dirParentProjectName, String archiveModifierName) throws CoreException {
        ITeliumArchiveFilesVirtualFolderDescriptor descr = getDescriptor();
        StringBuilder archiveFileName = new StringBuilder("Bin");
        archiveFileName.append(File.separator);
        archiveFileName.append(archiveName);
        archiveFileName.append(".tar");
        // A null result from the descriptor is treated as a duplicate and becomes a CoreException.
        // The project descriptor is saved only on success, and the map gains no node until
        // refresh.
        IElementDescriptor fileDescr = descr.addFile(archiveFileName.toString(), dirRelativeToProjectPath,
                dirParentProjectName, archiveModifierName);
        if (fileDescr != null) {
            getProjDescriptor().saveToDisk();
        } else {
            // Only the last path segment of archiveName appears in the message.
            IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), -1,
                    MessageFormat.format("The archive file ''{0}'' is already added.", new File(archiveName).getName()), null);
            throw new CoreException(status);
        }
    }

    @Override
    public void updateFile(String originalArchiveName, String archiveName, String dirRelativeToProjectPath,
            String dirParentProjectName, String archiveModifierName) throws CoreException {
        // The original and the new names both go through the same Bin and .tar composition. When
        // the descriptor returns null, nothing is saved and a CoreException names the original
        // archive.
        ITeliumArchiveFilesVirtualFolderDescriptor descr = getDescriptor();
        StringBuilder originalArchiveFileName = new StringBuilder("Bin");
        originalArchiveFileName.append(File.separator);
        originalArchiveFileName.append(originalArchiveName);
        originalArchiveFileName.append(".tar");
        StringBuilder archiveFileName = new StringBuilder("Bin");
        archiveFileName.append(File.separator);
        archiveFileName.append(archiveName);
        archiveFileName.append(".tar");
        IElementDescriptor fileDescr = descr.updateFile(originalArchiveFileName.toString(), archiveFileName.toString(),
                dirRelativeToProjectPath, dirParentProjectName, archiveModifierName);
        if (fileDescr != null) {
            getProjDescriptor().saveToDisk();
        } else {
            IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), -1,
                    MessageFormat.format("The archive file ''{0}'' cannot be updated.", new File(originalArchiveName).getName()), null);
            throw new CoreException(status);
        }
    }

    @Override
    public void updateFile(String originalArchiveName, String archiveName, String dirPathRelativeToDirParentProject,
            String dirParentProjectName) throws CoreException {
        // Delegates with a null modifier name. Contrast the three-argument hasArchive, which
        // passes an empty string.
        updateFile(originalArchiveName, archiveName, dirPathRelativeToDirParentProject, dirParentProjectName, null);
    }

    @Override
    public void removeFile(IFile archiveFile) throws CoreException {
        // The lookup goes through the comparator, so any key that compares equal by resolved name
        // matches. A file with no cached node is ignored without error.
        TeliumArchive teliumArchive = archiveFiles.get(archiveFile);
        if (teliumArchive != null) {
            // The descriptor entry is removed by the archive's converted project-relative path.
            // The map entry itself is not removed here.
            getDescriptor().removeFile(teliumArchive.getFilePath());
            getProjDescriptor().saveToDisk();
        }
    }

    @Override
    public void refresh(boolean refreshChildren) throws CoreException {
        ITeliumArchiveFilesVirtualFolderDescriptor archiveFilesVFDescr = getDescriptor();
        if (archiveFilesVFDescr != null) {
            // The values view is backed by the map, so removing through its iterator deletes the
            // whole map entry.
            Collection<TeliumArchive> currentArchiveFiles = archiveFiles.values();
            Iterator<TeliumArchive> i = currentArchiveFiles.iterator();
            while (i.hasNext()) {
                TeliumArchive teliumArchive = i.next();
                // This is the prune step. It asks the descriptor by the node name, which getName
                // returns without the Bin prefix and without the .tar suffix.
                if (!archiveFilesVFDescr.hasArchiveFile(teliumArchive.getName())) {
                    i.remove();
                }
            }

            // Each descriptor entry carries its archive path as the entry name, plus three
            // attributes read below.
            for (IElementDescriptor descArchive : archiveFilesVFDescr.getFiles()) {
                String archivePath = descArchive.getName();
                String dirParentProjectName = descArchive.getAttribute("dirParentProject");
                String directoryLocation = descArchive.getAttribute("directoryToArchive");
                String archiveModifierName = descArchive.getAttribute("archiveModifierName");
                IProject dirProject;
                // An empty dirParentProject attribute means the directory to archive lives in this
                // project. Any other value is looked up by name in the workspace root.
                if (dirParentProjectName.equals("")) {
                    dirProject = getProject();
                } else {
                    dirProject = ResourcesPlugin.getWorkspace().getRoot().getProject(dirParentProjectName);
                }
                IContainer dirContainer = null;
                // An empty directoryToArchive means the whole project is archived. For example,
                // dirParentProject "lib" with directoryToArchive "" selects project lib itself.
                if (directoryLocation.length() != 0) {
                    dirContainer = dirProject.getFolder(directoryLocation);
                } else {
                    dirContainer = dirProject;
                }

                // The archive file is always resolved in this folder's own project, whichever
                // project the directory belongs to. Every ".tar" in the file name is stripped to
                // form the node name, so Bin/app.tar gives app.
                IFile archiveFile = getProject().getFile(archivePath);
                String archiveName = archiveFile.getName().replace(".tar", "");
                // An entry already cached is kept as it is. Changed attributes for an existing key
                // are therefore not picked up by a refresh.
                if (!archiveFiles.containsKey(archiveFile)) {
                    TeliumArchive newArchiveFile = new TeliumArchive(archiveFile, dirContainer, archiveName, archiveModifierName, this);
                    archiveFiles.put(archiveFile, newArchiveFile);
                }
            }

            // Child nodes are refreshed only when the caller asks for it.
            if (refreshChildren) {
                refreshChildren();
            }
        }
    }

    @Override
    public ITeliumProject getTeliumProject() {
        // The project is reached through the parent node given at construction.
        return parent.getTeliumProject();
    }

    @Override
    public ITeliumElement getTeliumElement(IResource resource) {
        // Only files and folders can match. A file is first looked up directly as an archive key;
        // otherwise each archive node is asked in turn, and the first non-null answer wins.
        if ((resource instanceof IFile) || (resource instanceof IFolder)) {
            ITeliumElement telElt = null;
            if (resource instanceof IFile) {
                telElt = archiveFiles.get(resource);
            }
            if (telElt == null) {
                for (ITeliumElement oneChild : getChildren()) {
                    telElt = oneChild.getTeliumElement(resource);
                    if (telElt != null) {
                        return telElt;
                    }
                }
                return null;
            }
            return telElt;
        }
        return null;
    }

    @Override
    public ITeliumElement[] getTeliumElements(IResource resource) {
        // A direct archive-file hit ends the search. Otherwise the matches from every child are
        // concatenated, so more than one child may contribute.
        Vector<ITeliumElement> teliumElts = new Vector<ITeliumElement>();
        if ((resource instanceof IFile) || (resource instanceof IFolder)) {
            ITeliumElement telElt = null;
            if (resource instanceof IFile) {
                telElt = archiveFiles.get(resource);
                if (telElt != null) {
                    teliumElts.add(telElt);
                }
            }
            if (telElt == null) {
                for (ITeliumElement oneChild : getChildren()) {
                    teliumElts.addAll(Arrays.asList(oneChild.getTeliumElements(resource)));
                }
            }
        }
        return teliumElts.toArray(new ITeliumElement[0]);
    }

    @Override
    public TeliumElementType getElementType() {
        return this.type;
    }

    @Override
    public IProject getProject() {
        return getTeliumProject().getProject();
    }

    public Set<IFile> getFiles() {
        if (archiveFiles != null) {
            // Returns the map's live key set, not a copy. Its iteration follows comparator order,
            // and it changes as refresh adds or prunes entries.
            return archiveFiles.keySet();
        }
        return new HashSet<IFile>(0);
    }
}
