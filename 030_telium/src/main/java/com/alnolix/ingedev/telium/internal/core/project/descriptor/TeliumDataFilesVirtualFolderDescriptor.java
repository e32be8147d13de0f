/*
 * Wraps a virtual folder element of an old-format project content descriptor and answers questions
 * about its file children. It reports whether the folder has any files and whether a file from a
 * given parent project is listed. It also returns the files as plain element descriptors, and
 * gives a filesystem location when the folder holds exactly one file. The owning project comes
 * from the parent old descriptor, but a non-empty parentProject attribute on a file points
 * resolution at that workspace project instead.
 */
package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumDataFilesVirtualFolderDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.old.ITeliumProjectContentOldDescriptor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.w3c.dom.Element;

/**
 * Private implementation of ${@link ITeliumDataFilesVirtualFolderDescriptor} interface.
 */
public class TeliumDataFilesVirtualFolderDescriptor extends ElementDescriptor implements ITeliumDataFilesVirtualFolderDescriptor{

    /** Contains the Descriptor of the parent ${@link ITeliumProjectContentOldDescriptor}. */
    protected ITeliumProjectContentOldDescriptor projectOldDescr;


    /**
     * Constructor.
     *
     * @param element the ${@link Element} that we need to get its name
     * @param projectOldDescr contains the Descriptor of the parent ${@link ITeliumProjectContentOldDescriptor}.
     */
    public TeliumDataFilesVirtualFolderDescriptor(final Element element, final ITeliumProjectContentOldDescriptor projectOldDescr) {
        super(element);
        this.projectOldDescr = projectOldDescr;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.alnolix.ingedev.telium.core.project.descriptor.ITeliumDataFilesVirtualFolderDescriptor#isEmptyFolder()
     */
    @Override
    public boolean isEmptyFolder()
    {
        final Element[] files = getChildren("file");
        return files.length == 0;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.alnolix.ingedev.telium.core.project.descriptor.ITeliumDataFilesVirtualFolderDescriptor#hasFile(java.lang.String, java.lang.String)
     */
    @Override
    public boolean hasFile(final String fileName, final String parentProjectName)
    {
        final Element[] files = getChildren("file");
        for (final Element fileElement : files) {
            // Each file child is read through a plain ElementDescriptor for its name and
            // parentProject attribute.
            final IElementDescriptor currentFile = new ElementDescriptor(fileElement);
            final String currentParentProject = currentFile.getAttribute("parentProject");

            // FileUtils.convertPathSlashToBackslash is applied to the requested name only. The
            // name is then compared ignoring case, while the parent project name must match
            // exactly; e.g. "a.bin" in "P" matches a stored "A.BIN" with parentProject "P" but not
            // one with "p".
            if (FileUtils.convertPathSlashToBackslash(fileName).equalsIgnoreCase(currentFile.getName())
                    && currentParentProject.equals(parentProjectName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.alnolix.ingedev.telium.core.project.descriptor.ITeliumDataFilesVirtualFolderDescriptor#getFiles()
     */
    @Override
    public IElementDescriptor[] getFiles()
    {
        final Element[] fileElements = getChildren("file");
        IElementDescriptor[] files;
        // An empty folder yields a zero-length array, never null.
        if (fileElements.length != 0) {
            files = new IElementDescriptor[fileElements.length];
            for (int i = 0; i < files.length; i++) {
                files[i] = new ElementDescriptor(fileElements[i]);
            }
        } else {
            files = new IElementDescriptor[0];
        }
        return files;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.alnolix.ingedev.telium.core.project.descriptor.ITeliumDataFilesVirtualFolderDescriptor#getProject()
     */
    @Override
    public IProject getProject()
    {
        // The project always comes from the parent old descriptor, not from the folder element.
        return projectOldDescr.getProject();

    }

    /**
     * {@inheritDoc}
     *
     * @see com.alnolix.ingedev.telium.core.project.descriptor.ITeliumDataFilesVirtualFolderDescriptor#getFilePathAndName()
     */
    @Override
    public String getFilePathAndName() {

        // Stays empty when the folder holds zero or several files, or when the file has no
        // resolvable location.
        String filePathAndName = "";
        final IElementDescriptor[] files = getFiles();

        // A path is only resolved when the folder holds exactly one file
        if (files.length == 1) {
            IProject parentProject;
            String parentProjectName = files[0].getAttribute("parentProject");
            // The file belongs to the named parent project, otherwise to this project
            if (!parentProjectName.equals("")) {
                // The workspace root returns a project handle for any name, even one that does not
                // exist; such a project then gives a null location below.
                parentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(parentProjectName);
            }
            else {
                parentProject = getProject();
            }
            // The file's name attribute is resolved relative to the chosen project.
            IFile currentFile = parentProject.getFile(files[0].getAttribute("name"));
            // Eclipse returns a null location when it cannot be determined, for instance for a
            // missing project; otherwise the absolute local path is returned as a string.
            if (currentFile != null && currentFile.getLocation() != null) {
                filePathAndName = currentFile.getLocation().toString();
            }
        }

        return filePathAndName;
    }
}
