package com.alnolix.ingedev.core.project.descriptor;

import com.alnolix.ingedev.core.project.descriptor.old.ISubProjectConfigOldDescriptor;

/**
 * Description of a SEP2 sub-project configuration
 *
 */
public interface ISubProjectConfigDescriptor {

  /**
   * Get the names of the libs used by a configuration of a sub-project
   * @return a String array
   */
  String[] getSysLibs();

  /**
   * Set the names of the libs used by a configuration of a sub-project
   * @param libs
   */
  void setSysLibs(String[] libs);

  /**
   * Get the old version descriptor
   * @return
   */
  ISubProjectConfigOldDescriptor getOldDescr();
}
