package com.alnolix.ingedev.generic.core;

public interface IGenericDefaultNames {

	/**
	 * empty String 
	 */
	@Deprecated
	public final static String EMPTY_STRING 	= ""; //$NON-NLS-1$

	/**
	 * the name for all elements
	 */
	public final static String ALL        	  	= "ALL";    //$NON-NLS-1$
		
	/**
	 * the name of the Bin dir
	 */
	public final static String BIN_DIR 			= "Bin"; //$NON-NLS-1$
	/**
	 * Exact folder names, so keep the capitalisation; some file systems are case-sensitive.
	 */
	public final static String ANT_DIR 			= "Ant"; //$NON-NLS-1$ 
	public final static String OBJ_DIR 			= "Obj"; //$NON-NLS-1$ 

	/**
	 * Standard charset names that every JVM supports.
	 */
	public final static String UTF8_FILE_ENCODING		= "UTF-8"; //$NON-NLS-1$
	public final static String UTF16LE_FILE_ENCODING	= "UTF-16LE"; //$NON-NLS-1$

	// BUILDER
    public final static String REQUIRED_BUILDER = "com.alnolix.ingedev.core.isRequiredBuilder"; //$NON-NLS-1$
    public final static String PRE_BUILD_PROBLEM = "com.alnolix.ingedev.generic.prebuildproblem"; //$NON-NLS-1$

    /**
     * Archive extensions include the leading dot.
     */
    public final static String ZIP_FILE_EXTENSION = ".zip"; //$NON-NLS-1$
    public final static String TAR_FILE_EXTENSION = ".tar"; //$NON-NLS-1$
    
    /* The name of the web problem marker, used to mark error or warning problems in web files. */
    public final static String WEB_PROBLEM_MARKER = "com.aptana.ide.editors.ui.webproblemmarker";
}
