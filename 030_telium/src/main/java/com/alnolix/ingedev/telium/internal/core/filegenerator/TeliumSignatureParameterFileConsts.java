package com.alnolix.ingedev.telium.internal.core.filegenerator;

/**
 * Definition of tokens and constants used for Telium Signature parameter file generation.
 */
public final class TeliumSignatureParameterFileConsts {

	/**
	 * Constants only; the private constructor prevents instances. Every P_ token has the form
	 * %NAME% and is replaced in the template text by the generator. T_SCHEME_FILE embeds the
	 * P_SCHEME_INDEX and P_SCHEME_FILE_LOCATION tokens literally, so renaming either token means
	 * editing that template too. SAT_NAME and SST_NAME fill the section token, while SAT_SECTION
	 * and SST_SECTION prefix logged error messages. ERROR_SECTION, ERROR_CODE_KEY and
	 * ERROR_MSG_KEY name the entries read back from the parameter file, and only a code equal to
	 * ERROR_CODE_NO_ERROR counts as success. TELIUM_TEMPORARY_CATALOG_EXTENSION evaluates to "XX",
	 * with no leading dot.
	 */
	private TeliumSignatureParameterFileConsts() {
	}
	
	/**
	 * The signature parameter file (source content).
	 */
	public static final String SIGNATURE_PARAMETER_FILE_TEMPLATE_NAME = "signature.prm"; //$NON-NLS-1$

	/**
	 * The generated parameter file name (SST command).
	 */
	public static final String SST_PARAMETER_FILE_NAME = "sst.prm"; //$NON-NLS-1$

	/**
	 * The generated parameter file name (SST DATA command).
	 */
	public static final String SST_DATA_PARAMETER_FILE_NAME = "sstdata.prm"; //$NON-NLS-1$

	/**
	 * The generated parameter file name (SAT command).
	 */
	public static final String SAT_PARAMETER_FILE_NAME = "sat.prm"; //$NON-NLS-1$

	/**
	 * The generated parameter file name (SAT DATA command).
	 */
	public static final String SAT_DATA_PARAMETER_FILE_NAME = "satdata.prm"; //$NON-NLS-1$

	/**
	 * The file dependencies of the signed component file.
	 */
	public static final String DATA_DEPENDENCIES_FILE_NAME = "data.dep"; //$NON-NLS-1$

	/**
	 * The file dependencies of the signed schemes.
	 */
	public static final String SCHEMES_DEPENDENCIES_FILE_NAME = "schemes.dep"; //$NON-NLS-1$

	/**
	 * The file dependencies of the signed application.
	 */
	public static final String SIGNATURE_DEPENDENCIES_FILE_NAME = "sign.dep"; //$NON-NLS-1$

	/** Replacement token for the reader name. */
	public static final String P_READER_NAME = "%READER_NAME%"; //$NON-NLS-1$
	/** Replacement token for the scheme certificate directory. */
	public static final String P_SCHEME_CERTIFICATE_DIR = "%SCHEME_CERTIFICATE_DIR%"; //$NON-NLS-1$
	/** Replacement token for the application or DLL certificate directory. */
	public static final String P_APPLI_OR_DLL_CERTIFICATE_DIR = "%APPLI_OR_DLL_CERTIFICATE_DIR%"; //$NON-NLS-1$
	/** Replacement token for the directory containing schemes to sign. */
	public static final String P_SCHEMES_DIR = "%SCHEMES_DIR%"; //$NON-NLS-1$
	/** Replacement token for the directory containing signed schemes. */
	public static final String P_SIGNED_SCHEMES_DIR = "%SIGNED_SCHEMES_DIR%"; //$NON-NLS-1$
	/** Replacement token for the application or DLL binary file directory. */
	public static final String P_APPLI_OR_DLL_BIN_FILE_DIR = "%APPLI_OR_DLL_BIN_FILE_DIR%"; //$NON-NLS-1$
	/** Replacement token for the .TXT file directory. */
	public static final String P_DESCRIPTOR_FILE_DIR = "%DESCRIPTOR_FILE_DIR%"; //$NON-NLS-1$
	/** Replacement token for the signed files. */
	public static final String P_DESTINATION_DIR = "%DESTINATION_DIR%"; //$NON-NLS-1$
	/** Replacement token for the temporary directory. */
	public static final String P_TEMPORARY_DIR = "%TEMPORARY_DIR%"; //$NON-NLS-1$
	/** Replacement token for the number of schemes to sign. */
	public static final String P_NB_SCHEMES = "%NB_SCHEMES%"; //$NON-NLS-1$
	/** Replacement token for the list of schemes. */
	public static final String P_SCHEMES_LIST = "%SCHEMES_LIST%"; //$NON-NLS-1$
	/** Replacement token for the scheme certificate file name. */
	public static final String P_SCHEME_CERTIFICATE_FILE_NAME = "%SCHEME_CERTIFICATE_FILE_NAME%"; //$NON-NLS-1$
	/** Replacement token for the .TXT file. */
	public static final String P_APPLI_OR_DLL_DESCRIPTOR_FILE_NAME = "%APPLI_OR_DLL_DESCRIPTOR_FILE_NAME%"; //$NON-NLS-1$
	/** Replacement token for the application or DLL binary file name. */
	public static final String P_APPLI_OR_DLL_BIN_FILE_NAME = "%APPLI_OR_DLL_BIN_FILE_NAME%"; //$NON-NLS-1$
	/** Replacement token for the application or DLL certificate file name. */
	public static final String P_APPLI_OR_DLL_CERTIFICATE_FILE_NAME = "%APPLI_OR_DLL_CERTIFICATE_FILE_NAME%"; //$NON-NLS-1$
	/** Replacement token for the artifact catalog extension. */
	public static final String P_CATALOG_FILE_EXTENSION = "%CATALOG_FILE_EXTENSION%"; //$NON-NLS-1$
	/** Replacement token for the scheme index. */
	public static final String P_SCHEME_INDEX = "%SCHEME_INDEX%"; //$NON-NLS-1$
	/** Replacement token for the section name (eg: SST or SAT). */
	public static final String P_SECTION_NAME = "%SECTION_NAME%"; //$NON-NLS-1$
	/** Replacement token for the scheme file location. */
	public static final String P_SCHEME_FILE_LOCATION = "%SCHEME_FILE_LOCATION%"; //$NON-NLS-1$

	/** Template for a scheme. */
	public static final String T_SCHEME_FILE = "Schema%SCHEME_INDEX%=%SCHEME_FILE_LOCATION%"; //$NON-NLS-1$

	/** The SST certificate file name. */
	public static final String DEFAULT_SST_CERTIFICATE_FILE_NAME = "sst.V03"; //$NON-NLS-1$
	/** The SAT certificate file name. */
	public static final String DEFAULT_SAT_CERTIFICATE_FILE_NAME = "sat.C13"; //$NON-NLS-1$
	/** The OK error code. */
	public static final String ERROR_CODE_NO_ERROR = "0"; //$NON-NLS-1$
	/** The unknown signature error code. */
	public static final String ERROR_CODE_UNKNOWN = "?"; //$NON-NLS-1$
	/** The unknown signature error message. */
	public static final String UNKNOWN_ERROR_MSG = "Unknown error message"; //$NON-NLS-1$
	
	/** The SAT name. */
	public static final String SAT_NAME = "SAT"; //$NON-NLS-1$
	/** The SAT section name. */
	public static final String SAT_SECTION = "SAT"; //$NON-NLS-1$
	/** The SST name. */
	public static final String SST_NAME = "SST"; //$NON-NLS-1$
	/** The SST section name. */
	public static final String SST_SECTION = "SST"; //$NON-NLS-1$
	/** The scheme list section name. */
	public static final String SCHEMES_SECTION = "Schemas"; //$NON-NLS-1$
	/** The error section name. */
	public static final String ERROR_SECTION = "Error"; //$NON-NLS-1$
	
	/** The signed schemes directory. */
	public static final String SIGNED_SCHEMES_DIR = "SignedSchemaDir"; //$NON-NLS-1$
	/** The number of schemes. */
	public static final String NB_SCHEMES_KEY = "NbSchemas"; //$NON-NLS-1$
	/** The scheme key name. */
	public static final String SCHEME_KEY = "Schema"; //$NON-NLS-1$
	
	/** The error code. */
	public static final String ERROR_CODE_KEY = "Code"; //$NON-NLS-1$
	/** The error message. */
	public static final String ERROR_MSG_KEY = "msg"; //$NON-NLS-1$
	
	/** Intermediate catalog files extension. */
	public static final String TELIUM_TEMPORARY_CATALOG_EXTENSION = ".MXX".substring(2); //$NON-NLS-1$
	
	
}
