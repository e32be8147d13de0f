package com.alnolix.ingedev.core;

import com.alnolix.ingedev.generic.core.IGenericPreferences;

/**
 * Preference store keys; renaming a value orphans settings already stored under it.
 */
public interface IU32Preferences extends IGenericPreferences{
	
    String	P_IMP_LIBS_DIR                   = "importedLibsDir";	
	String	P_IMP_COMMON_MODULES_DIR         = "importedCommModulesDir";
	
    String  P_PREF_U32_OS_LIBRARIES_XML = "PREF_OS_XML";
	
	String	P_KEY_DIR						 = "keyDir";

    /** Preference key for the COM port of the signing box */
    String  P_SIGNING_BOX_COM_PORT			 = "signingBoxComPort";
}
