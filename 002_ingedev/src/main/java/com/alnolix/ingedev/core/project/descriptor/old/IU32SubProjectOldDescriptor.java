/*
 * Exposes the imported library descriptors, a call that removes the imported libraries, and a
 * setter and getter for the export parent project name.
 */
package com.alnolix.ingedev.core.project.descriptor.old;

public interface IU32SubProjectOldDescriptor {

    String ATTR_EXPORT_PARENT_PROJECT = "exportParentProject";//$NON-NLS-1$

    IImportedItemOldDescriptor[] getImportedLibDescriptors();

    void setExportParentProjectName(String parentProjectName);

    String getExportParentProjectName();

    void removeImportedLibs();

}
