/*
 * Holds shared constants for generating Telium build outputs: file extensions, placeholder tokens
 * in %NAME% form, file type codes, and default flag, size, address and signature values kept as
 * text. Callers read the static fields directly, because the private constructor means no instance
 * is ever made.
 */
package com.alnolix.ingedev.telium.internal.core.filegenerator;

/**
 * TeliumFileGeneratorConsts describes the constants used by telium file generator
 * 
 */
public final class TeliumFileGeneratorConsts {
    
	/**
	 * Extensions include the leading dot, so they can be appended straight to a root name such as
	 * the one getFileNameRoot returns; FILE_EXTENSION_SEPARATOR holds the bare dot on its own.
	 */
	public static final String ELF_FILE_EXTENSION = ".elf";
	public static final String SIZ_FILE_EXTENSION = ".siz";
	public static final String MGN_BINARY_FILE_EXTENSION = ".MGN";
	public static final String SGN_BINARY_FILE_EXTENSION = ".SGN";
	public static final String PGN_BINARY_FILE_EXTENSION = ".PGN";
	public static final String AGN_BINARY_FILE_EXTENSION = ".AGN";
	public static final String LGN_BINARY_FILE_EXTENSION = ".LGN";
	public static final String TXT_DESCRIPTOR_FILE_EXTENSION = ".TXT";
	public static final String BIN_FILE_EXTENSION = ".BIN";
	public static final String PDF_DESCRIPTOR_FILE_EXTENSION = ".PDF";
	public static final String LDF_DESCRIPTOR_FILE_EXTENSION = ".LDF";
	
	public static final String TELIUM_SYSTEM_APPLICATION_EXTENSION = ".T3A";
    public static final String T3L_DESCRIPTOR_FILE_EXTENSION = ".T3L";
    /**
     * Case is kept exactly as written: .elf, .siz, .a and .dll are lower case, while most
     * descriptor and binary extensions are upper case.
     */
    public static final String LIB_SYS_FILE_EXTENSION = ".a";
    public static final String TELIUM_SYSTEM_DATA_EXTENSION = ".T3D";
    public static final String ADF_DESCRIPTOR_FILE_EXTENSION = ".ADF";
    /**
     * This is an int length, unlike the neighbouring extension strings.
     */
    public static final int TELIUM_DESCRIPTOR_PADDING_LEN = 8;
    public static final String WIN32_DLL_FILE_EXTENSION = ".dll";
    public static final String TELIUM_TEMPORARY_CATALOG_FILE_EXTENSION = ".MXX";
    
	public static final String TELIUM_SIMULATOR_ID = "813773";
	
	
	/**
	 * Tokens in this group are delimited by a percent sign on both sides.
	 */
	public static final String P_BUILD_FILES_DIR = "%BUILD_FILES_DIR%";	
	public static final String P_STARTUP_OBJ_NAME = "%STARTUP_OBJ_NAME%";
	public static final String P_CGUARD_OBJ_NAME = "%CGUARD_OBJ_NAME%";
	public static final String P_GETRAND_OBJ_NAME = "%GETRAND_OBJ_NAME%";	
	public static final String P_DESCR_FILE_EXT = "%DESCR_FILE_EXT%";
	public static final String P_CODE_BASE_ADDRESS = "%CODE_BASE_ADDRESS%";
	public static final String P_DATA_BASE_ADDRESS = "%DATA_BASE_ADDRESS%";
	public static final String FILE_EXTENSION_SEPARATOR = ".";
	/**
	 * The file type codes are single-character strings: 0 for data, 1 for application and 2 for
	 * DLL.
	 */
	public static final String TELIUM_DATA_FILE_TYPE_STRING = "0";
	public static final String TELIUM_APP_FILE_TYPE_STRING = "1";
	public static final String TELIUM_DLL_FILE_TYPE_STRING = "2";
	
	
	//compilation flags constants
	public static final String MOCK_UP_TERMINAL_FLAG = "0";
	public static final String REAL_TERMINAL_FLAG = "1";	
	public static final String PARAMETER_ZIP_FLAG = "0";	
	/**
	 * Defaults are fixed-width hex-style text: four characters for the CRC and eight for sizes and
	 * addresses, the width formatHexValue gives for nbDigits 8 when the value has at most eight
	 * hex digits.
	 */
	public static final String DEFAULT_CRC = "FFFF";
	public static final String DEFAULT_ZIPPED_FILE_SIZE = "00000000";
	public static final String DEFAULT_DATA_SIZE = "00001000";
	public static final String DEFAULT_CODE_BASE_ADDRESS = "00000000";
	public static final String DEFAULT_DATA_BASE_ADDRESS = "00200000";
	
	//signature constants
	public static final String SIGNATURE_NOT_SIGNED_PIN_CODE = "00000000";
	public static final String SILENT_MODE_FLAG = "1";
	public static final String SST_SIGNATURE_ACTION_NUMBER = "2";
	public static final String SAT_SIGNATURE_ACTION_NUMBER = "4";

    private TeliumFileGeneratorConsts() {

        // Nothing to do
    }
}
