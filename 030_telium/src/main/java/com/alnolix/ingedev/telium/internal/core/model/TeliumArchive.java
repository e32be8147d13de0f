/*
 * Represents one archive entry of a project by pairing the archive file with the workspace
 * container whose contents it packs. The entry's tree children are read live from that container
 * on every getChildren call. Files are wrapped as TeliumArchiveFile nodes and folders as
 * TeliumArchiveFolder nodes, which expand further in the same way. Path and name getters derive
 * their values from the two resources. toItem converts the entry into an archive item that carries
 * a Bin-relative .tar name.
 */
package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.telium.core.ITeliumArchiveItem;
import com.alnolix.ingedev.telium.core.model.ITeliumArchive;
import com.alnolix.ingedev.telium.core.model.ITeliumArchiveFilesVirtualFolder;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.internal.core.TeliumArchiveItem;

import java.io.File;
import java.util.ArrayList;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public class TeliumArchive extends TeliumElement implements ITeliumArchive {

    /**
     * The container being archived may be a project or a folder. That is why the project lookups
     * below test for IProject first.
     */
    private IContainer archivedContainer;
    private IFile archiveFile;
    private String archiveName;
    private String archiveModifierName;
    private ITeliumArchiveFilesVirtualFolder teliumParentFolder;

    public TeliumArchive(IFile archiveFile, IContainer archivedContainer, String archiveName, String archiveModifierName,
            ITeliumArchiveFilesVirtualFolder teliumParentFolder) {
        super(teliumParentFolder);
        this.archiveFile = archiveFile;
        this.archivedContainer = archivedContainer;
        this.archiveName = archiveName;
        this.archiveModifierName = archiveModifierName;
        this.teliumParentFolder = teliumParentFolder;
    }

    @Override
    public TeliumElementType getElementType() {
        return TeliumElementType.TELIUM_ARCHIVE;
    }

    @Override
    public IResource getResource() {
        // The tree resource is the archived container, not the archive file. Use getFile to reach
        // the file itself.
        return archivedContainer;
    }

    @Override
    public String getFilePath() {
        // The archive file's project-relative path after FileUtils slash conversion. removeFile in
        // the virtual folder passes this exact string back to the descriptor.
        return FileUtils.convertPathSlashToBackslash(archiveFile.getProjectRelativePath().toString());
    }

    @Override
    public String getDirectoryToArchive() {
        return archivedContainer.getProjectRelativePath().toString();
    }

    @Override
    public String getContainerRelativeToWorkspacePath() {
        return archivedContainer.getFullPath().toString();
    }

    @Override
    public String getDirectoryParentProjectName() {
        // A project is named directly. For a folder, the name of its owning project is used.
        if (archivedContainer instanceof IProject) {
            return archivedContainer.getName();
        }
        return archivedContainer.getProject().getName();
    }

    @Override
    public IFile getFile() {
        return archiveFile;
    }

    @Override
    public String getName() {
        return archiveName;
    }

    @Override
    public ITeliumProject getTeliumProject() {
        return teliumParentFolder.getTeliumProject();
    }

    @Override
    public IPath getFileAbsolutePath() {
        return archiveFile.getLocation();
    }

    @Override
    public String getParentProjectName() {
        return getTeliumProject().getName();
    }

    @Override
    public IPath getDirectoryAbsolutePath() {
        return archivedContainer.getLocation();
    }

    @Override
    public ITeliumElement[] getChildren() {
        ArrayList<ITeliumElement> children;
        try {
            // members() throws CoreException when the container cannot be read. For example, it
            // throws if the container no longer exists in the workspace.
            IResource[] members = archivedContainer.members();
            if (members.length != 0) {
                children = new ArrayList<ITeliumElement>(members.length);
                for (IResource member : members) {
                    // Only files and folders become children. Any other member type is skipped.
                    switch (member.getType()) {
                    case IResource.FILE:
                        children.add(new TeliumArchiveFile(this, (IFile) member));
                        break;

                    case IResource.FOLDER:
                        children.add(new TeliumArchiveFolder(this, (IFolder) member));
                        break;

                    default:
                        // do nothing
                        break;
                    }
                }
                return ArrayUtils.toArray(children, ITeliumElement.class);
            }
            // An empty container does not produce an empty array. It yields a single text node
            // carrying this message, so the tree still shows an entry.
            return new ITeliumElement[] { new TeliumTextElement("Archive file must have at least one file", this) };
        } catch (CoreException ce) {
            // A failing member listing is not propagated. The exception message is shown instead
            // as a single text node.
            return new ITeliumElement[] { new TeliumTextElement(ce.getMessage(), this) };
        }
    }

    @Override
    public void refresh(boolean refreshChildren) throws CoreException {
    }

    @Override
    public IProject getProject() {
        return archiveFile.getProject();
    }

    @Override
    public ITeliumArchiveItem toItem() {
        // Builds the item name from File.separator. For example, the name "app" with a "/"
        // separator gives Bin/app.tar.
        StringBuilder archiveItemName = new StringBuilder("Bin").append(File.separator).append(getName()).append(".tar");
        IProject dirProject;
        // This resolves the project the same way as getDirectoryParentProjectName, but keeps the
        // IProject rather than its name.
        if (archivedContainer instanceof IProject) {
            dirProject = (IProject) archivedContainer;
        } else {
            dirProject = archivedContainer.getProject();
        }
        // The item receives the archived directory's project as its source project. The archive
        // file's own project goes in as the last argument.
        return new TeliumArchiveItem(archiveItemName.toString(), getDirectoryToArchive(), dirProject,
                getArchiveModifierName(), getProject());
    }

    @Override
    public String getArchiveModifierName() {
        return archiveModifierName;
    }

}
