/*
 * Declares reading, replacing and removing entries in a list of user library names.
 */
package com.alnolix.ingedev.core.project.descriptor.old;

public interface ISubProjectConfigOldDescriptor {

    String[] getUserLibs();

    void setUserLibs(String[] libList);

    void removeUserLib(String libName);

}
