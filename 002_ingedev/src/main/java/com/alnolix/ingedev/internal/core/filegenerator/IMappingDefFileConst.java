package com.alnolix.ingedev.internal.core.filegenerator;

public interface IMappingDefFileConst extends IFileGeneratorConst {
	
	// Mapping Def files templates names
	public static final String GNUARM_MAIN_MAPPING_TEMPLATE_NAME = "gnuarm_main_mapping.def"; //$NON-NLS-1$
	public static final String ARMSDT_MAPPING_TEMPLATE_NAME = "armsdt_mapping.def"; //$NON-NLS-1$
	public static final String ARMSDT_MAIN_MAPPING_TEMPLATE_NAME = "armsdt_main_mapping.def"; //$NON-NLS-1$
	public static final String GNUARM_MAPPING_TEMPLATE_NAME = "gnuarm_mapping.def"; //$NON-NLS-1$
	
	// Pattern Section
	public static final String P_START_LINK_ADDRESS	= "%START_LINK_ADDRESS%";			 //$NON-NLS-1$
	public static final String P_START_DATA_ADDRESS	= "%START_DATA_ADDRESS%";			 //$NON-NLS-1$
	
	// Common modules start address and address spaces
	public static final String G_COMMON_MODULE_START_ADDRESS = "0x90000000";								 //$NON-NLS-1$
	/**
	 * The bases are 0x10000000 apart. With COMMON_MODULE_ADDRESS_SPACE at 0x100000 (1 MiB), each
	 * range holds 256 modules before reaching the next base: 0x90000000 + 256 * 0x100000 =
	 * 0xA0000000. The values are held as hex strings, not numbers.
	 */
	public static final String LC_COMMON_MODULE_START_ADDRESS = "0xA0000000";								 //$NON-NLS-1$
	public static final String CAP_COMMON_MODULE_START_ADDRESS = "0xB0000000";								 //$NON-NLS-1$
	public static final String COMMON_MODULE_ADDRESS_SPACE = "0x100000";									 //$NON-NLS-1$

	
}
