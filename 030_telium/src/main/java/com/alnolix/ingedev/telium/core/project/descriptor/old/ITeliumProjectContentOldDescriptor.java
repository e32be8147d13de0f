/*
 * Declares read access to a project's data binary name, whether a data file exists, its data-files
 * virtual folder descriptor and owning project, and removal of that folder.
 */
package com.alnolix.ingedev.telium.core.project.descriptor.old;

import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumDataFilesVirtualFolderDescriptor;

import org.eclipse.core.resources.IProject;

public interface ITeliumProjectContentOldDescriptor {


    String getDataBinaryName();
    boolean hasDataFile();
    
    ITeliumDataFilesVirtualFolderDescriptor getDataFilesVirtualFolder();
    void removeDataFilesVirtualFolder();
    
	public IProject getProject();
}
