package com.alnolix.ingedev.core.model;

/**
 * This interface represents a U32 Code Project (SMG project, standard module, sub-library,
 * common module...).
 */
public interface IU32CodeSubProject extends IU32SubProject {

  /**
   * Names of the virtual folders shown under a code sub-project, one for each file category.
   */
  public static final String SOURCE_FILES_VIRTUAL_FOLDER_NAME = "Source Files";
  public static final String HEADER_FILES_VIRTUAL_FOLDER_NAME = "Header Files";
  public static final String OTHER_FILES_VIRTUAL_FOLDER_NAME = "Other Files";
  public static final String LINKED_LIBS_HEADERS_FOLDER_NAME = "Linked Libraries";
}
