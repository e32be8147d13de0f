package com.alnolix.ingedev.core.project.descriptor;

import com.alnolix.ingedev.core.IElementDescriptor;

/**
 * Description of a virtual folder for a SEP2 sub-project
 *
 */
public interface IVirtualFolderDescriptor extends IElementDescriptor {
  /** Attribute Name: generation    */
  static final String ATTR_GENERATED                         = "generated";

  /** Attribute Name: export with MSTP */
  static final String ATTR_EXPORTED                          = "exported";

  /** Default value for the attribute Generated: false */
  static final boolean DEF_GENERATED                         = false;

  /** Default value for the attribute Exported: true */
  static final boolean DEF_EXPORTED                          = true;

  /**
   * Add a file to the VirtualFolderDescriptor
   * @param name
   * @param visble
   * @param uri
   * @param folderPath
   */
  IElementDescriptor addFile(String name, boolean visble, String uri, String folderPath);

  /**
   * Add a file to the VirtualFolderDescriptor
   * @param name
   * @param visble
   * @param uri
   * @param folderPath
   * @param figureOut
   */
  IElementDescriptor addFile(String name, boolean visble, String uri, String folderPath, boolean figureOut);

  /**
   * Add a file to the VirtualFolderDescriptor
   * @param name
   * @param visble
   * @param uri
   */
  IElementDescriptor addFile(String name, boolean visble, String uri);

  /**
   * Get a file of the folder by its name
   * @param fileName file name
   */
  IElementDescriptor getFile(String fileName);

  /**
   * Test if the folder contains a file
   * @param file
   */
  boolean hasFile(String file);

  /**
   * Remove a file from the folder
   * @param name
   */
  IElementDescriptor removeFile(String name);

  /**
   * Get the file names to be used in the makefile
   */
  String[] getFileNamesForMakefile();

  /**
   * Get the names of the exported include files
   */
  String[] getExportIncFileNames();

  /**
   * @return the children
   */
  IElementDescriptor[] getFiles();
}
