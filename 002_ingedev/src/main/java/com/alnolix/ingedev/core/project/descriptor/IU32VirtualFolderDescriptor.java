/*
 * Declares the attribute name and its three values recording where a virtual folder's content was
 * imported from.
 */
package com.alnolix.ingedev.core.project.descriptor;

/**
 * Interface to virtual folder descriptor
 * 
 */
public interface IU32VirtualFolderDescriptor {

    String ATTR_IMPORTED_FROM = "importedFrom";
    String IMPORTED_FROM_COM_MOD = "comMod";
    String IMPORTED_FROM_NONE = "none";
    String IMPORTED_FROM_LIB = "lib";

}
