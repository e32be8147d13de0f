package com.alnolix.ingedev.internal.core.filegenerator;

/**
 * Constants for generating a "light" MKI file.
 */
public interface ILightMkiFileConst extends IFileGeneratorConst {

	/** "light" MKI template file name */
	static final String LIGHT_MKI_FILE_TEMPLATE_NAME = "lightMki.txt"; //$NON-NLS-1$

	/** The mki file name */
	static final String LIGHT_MKI_FILE_NAME = "project.mki"; //$NON-NLS-1$

	static final String P_APPLICATION_TYPE =  "%APPLICATION_TYPE%";  //$NON-NLS-1$

	/**
	 * Implicitly public static final, like every interface field, so it is a constant despite the
	 * missing modifiers.
	 */
	String P_NEW_DF60_FORMAT = "%NEW_DF60_FORMAT%";

	/** The mki file extension */
	static final String MKI_FILE_EXTENSION = ".mki"; //$NON-NLS-1$
	
	/**
	 * Old DF60 format value, paired with NEW_DF60_FORMAT.
	 */
	static final String OLD_DF60_FORMAT = "0";  //$NON-NLS-1$
	
	static final String NEW_DF60_FORMAT = "1";  //$NON-NLS-1$
}
