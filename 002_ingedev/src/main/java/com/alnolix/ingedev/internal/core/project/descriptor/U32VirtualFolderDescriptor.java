package com.alnolix.ingedev.internal.core.project.descriptor;

import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32VirtualFolderDescriptor;
import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.generic.core.RelativeLinkFileSystem;
import com.alnolix.ingedev.generic.core.project.descriptor.VirtualFolderDescriptor;
import com.alnolix.ingedev.generic.core.utils.ProjectsVars;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.w3c.dom.Element;

/**
 * U32VirtualFolderDescriptor : Describe virtual folder (as "src" folder,
 * folders with inclusions path relative to it content root...)
 * 
 * 
 */
public class U32VirtualFolderDescriptor extends VirtualFolderDescriptor implements IU32VirtualFolderDescriptor {

    public U32VirtualFolderDescriptor(Element subProjectElement, IElementDescriptor projectDescr) {
        super(subProjectElement, projectDescr);
    }

    public IProject getProject() {
        if (projectDescr instanceof IProjectContentDescriptor)
            return ((IProjectContentDescriptor) projectDescr).getProject();
        return null;
    }

    /**
     * return the list of file listed in descriptor to be export as include file
     * for other project.
     * 
     * @return - an array of string containing the name of exportable file
     */
    public String[] getExportIncFileNames() {
        // Only file children whose exported attribute equals BOOLEAN_TRUE are included.
        Element[] files = getChildren("file", "exported", BOOLEAN_TRUE); //$NON-NLS-1$ //$NON-NLS-2$
        String[] tmpExpFileNames = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            // files coming from another project are prefixed with that
            // project's location variable
            String parentProjectName = files[i].getAttribute("parentProject"); //$NON-NLS-1$
            tmpExpFileNames[i] = ""; //$NON-NLS-1$
            // getAttribute returns "" for a missing attribute, so files without parentProject get
            // no prefix. Otherwise the result is $(var) plus the separator plus the name.
            if (!parentProjectName.equals("")) //$NON-NLS-1$
                tmpExpFileNames[i] = "$(" + ProjectsVars.getProjectLocationVarName(parentProjectName) + ")" //$NON-NLS-1$ //$NON-NLS-2$
                        + File.separator;
            tmpExpFileNames[i] += files[i].getAttribute("name"); //$NON-NLS-1$
        }

        // check if file are defined as link to other project file or link is
        // defined by
        // relative path, then if it's the case need to find the right absolute
        // path
        IProject currentProject = getProject();
        String[] exportedFileList = new String[tmpExpFileNames.length];
        int index = 0;
        for (String tmpExpFileName : tmpExpFileNames) {
            // if include file is located in other project, then no need to
            // check for relative link
            if (tmpExpFileName.indexOf("$") != -1) //$NON-NLS-1$
                exportedFileList[index++] = tmpExpFileName;
            else {
                // This branch needs projectDescr to be an IProjectContentDescriptor; otherwise
                // currentProject is null.
                IFile currentFile = currentProject.getFile(tmpExpFileName);

                if (!currentFile.isLinked()) {
                    exportedFileList[index++] = tmpExpFileName;
                } else {
                    // if file is a link we need to find
                    // if it's a local absolute link
                    // or if it's a local relative link
                    if (currentFile.getLocation() != null) {
                        // absolute location of the linked file
                        exportedFileList[index++] = currentFile.getLocation().toString();
                    } else {
                        // relative link: resolve the path from the
                        // relative location URI
                        exportedFileList[index++] = RelativeLinkFileSystem.getRelativePathFromRelativeURI(currentFile
                                .getLocationURI());
                    }
                }
            }
        }
        return exportedFileList;
    }

    /**
     * This applies the same prefixing to every file child, without export filtering or link
     * resolution.
     */
    protected String[] getFileNamesForSpecificMakefile() {
        Element[] children = getChildren("file"); //$NON-NLS-1$
        String[] tmpFileNames = new String[children.length];
        for (int i = 0; i < children.length; i++) {
            String parentProjectName = children[i].getAttribute("parentProject"); //$NON-NLS-1$
            tmpFileNames[i] = ""; //$NON-NLS-1$
            if (!parentProjectName.equals("")) //$NON-NLS-1$
                tmpFileNames[i] = "$(" + ProjectsVars.getProjectLocationVarName(parentProjectName) + ")" //$NON-NLS-1$ //$NON-NLS-2$
                        + File.separator;
            tmpFileNames[i] += children[i].getAttribute("name"); //$NON-NLS-1$
        }
        return tmpFileNames;
    }

    @Override
    protected IProjectContentDescriptor getProjectDescr() {
        // Unlike getProject, this cast is unchecked and throws if projectDescr is another type.
        return (IProjectContentDescriptor) projectDescr;
    }
}
