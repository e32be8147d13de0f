package com.alnolix.ingedev.core.model;

/**
 * Type, subtype and flag codes below are strings, not ints, so compare them with equals().
 */
public interface IExpFileModel {
	String PROJECT_FLAG = "PROJECT"; 
	String SOURCE_FLAG = "SOURCE";
	
	/**
	 * Same text as the virtual folder names in IU32CodeSubProject; change both together.
	 */
	String SRC_FILE_TYPE = "Source Files";
	String INC_FILE_TYPE = "Header Files";
	
	String COMMON_MOD_TYPE = "2";
	String LIBRARY_TYPE = "3";
	
	String SUBTYPE_NONE = "1";
	String SUBTYPE_GROUP = "2";
	String SUBTYPE_LOCAL_COMPANY = "3";
	String SUBTYPE_APPLICATION_PROVIDER = "4";
	
	String WITHOUT_SOURCES = "0";
	String WITH_SOURCES = "1";
	
	String FIELD_SEPARATOR = ",";
	
	/** This field only exists in IU32LinkedLibHeadersFolder or IU32AddedComModHeadersFolder objects. */
	String getLibPathName();
	/** This field only exists in IU32Project, IU32CommonModuleSubProject or IU32LibSubProject objects. */
	String getSubProjectName();
	/** This field only exists in IU32Project or IU32CommonModuleSubProject objects. */
	String getLibVersion();
	/** This field only exists in IU32Project or IU32CommonModuleSubProject objects. */
	String getLibRelease();
	/** This field only exists in IU32Project objects. */
	String[] getIncPathNameList();
}
