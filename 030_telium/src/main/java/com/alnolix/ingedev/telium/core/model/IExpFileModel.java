/*
 * Declares string codes shared by an .exp-style library model: project and source flags, source
 * and header file-type labels, module and library type codes, subtype codes, and a with-sources
 * flag. Implementations give the library path, sub-project name, version, release and include path
 * list.
 */
package com.alnolix.ingedev.telium.core.model;

public interface IExpFileModel
{

  public final static String PROJECT_FLAG  = "PROJECT";
  public final static String SOURCE_FLAG  = "SOURCE";


  public final static String  SRC_FILE_TYPE = "Source Files";
  public final static String  INC_FILE_TYPE = "Header Files";

  public final static String  COMMON_MOD_TYPE = "2";
  public final static String  LIBRARY_TYPE    = "3";

  
  public final static String SUBTYPE_NONE                 = "1";
  public final static String SUBTYPE_GROUP                = "2";
  public final static String SUBTYPE_LOCAL_COMPANY        = "3";
  public final static String SUBTYPE_APPLICATION_PROVIDER = "4";

  public final static String WITHOUT_SOURCES = "0";
  public final static String WITH_SOURCES    = "1";
  
  /**
   * Splits the fields of one entry, so field values must not contain a comma.
   */
  public final static String FIELD_SEPARATOR = ",";

  public String getLibPathName();

  public String getSubProjectName();

  public String getLibVersion();
  
  public String getLibRelease();

  public String[] getIncPathNameList();

  

}
