package com.alnolix.ingedev.telium.core;

/**
 * Define the name of all the preference values for the Telium Core plugin
 *
 */
public interface ITeliumPreferences {

	/**
	 * Shown in place of a reader name when none is connected. Code comparing a stored reader name
	 * against it must use this exact text.
	 */
	public static final String NO_SMART_CARD_READER = "<No smart card reader connected!>"; //$NON-NLS-1$
	/**
	 * The default catalog list is separated by semicolons, while the extensions list below is
	 * separated by a comma and a space. Each must be split in its own way.
	 */
	public static final String DEFAULT_CATALOGS_LIST = "1;4;5"; //$NON-NLS-1$
	public static final String DEFAULT_CATALOG_EXTENSIONS = "M1X, M4X, M5X"; //$NON-NLS-1$
	
	// smart card reader name
	public static final String P_SMART_CARD_READER_NAME = "smartCardReaderName"; //$NON-NLS-1$
	
	// SST certificate paths
	public static final String P_APPLI_OR_DLL_SST_CERTIFICATE_PATH = "applicationOrDllCertificatePath"; //$NON-NLS-1$
	/**
	 * This key starts with an upper-case letter, unlike its neighbours. Preference keys are
	 * case-sensitive, so stored values depend on this exact spelling.
	 */
	public static final String P_APPLI_OR_DLL_SAT_CERTIFICATE_PATH = "ApplicationOrDllSatCertificatePath"; //$NON-NLS-1$
	public static final String P_SST_TOOL_PATH = "sstToolPath"; //$NON-NLS-1$
	public static final String P_SAT_TOOL_PATH = "satToolPath"; //$NON-NLS-1$
	public static final String P_SAT_TERMINAL_TOOL_COM_PORT = "satTerminalToolComPort"; //$NON-NLS-1$
	
	// installed packages
	public static final String P_PACKAGES = "installedPackages"; //$NON-NLS-1$
	
	// default packages folder
	public static final String P_DEFAULT_PACKAGES_FOLDER = "defaultPackagesFolder"; //$NON-NLS-1$
	
	public static final String P_TELIUM_PERSPECTIVE_VERSION = "teliumPerspectiveVersion"; //$NON-NLS-1$

	public static final String P_CATALOGS_LIST = "catalogsList"; //$NON-NLS-1$

	public static final String P_CATALOG_EXTENSIONS_LIST = "catalogExtensionsList"; //$NON-NLS-1$
}
