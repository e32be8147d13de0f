package com.alnolix.ingedev.telium.internal.core.filegenerator;

/**
 * Constants used for the mapping.def file generation.
 * 
 */
public final class TeliumMappingDefFileConsts {

	// Template names
	public static final String GNUARM_MAPPING_TEMPLATE_NAME = "gnuarm_mapping.def";
	/**
	 * ARM SDT template name; generate only reads the GNU ARM template.
	 */
	public static final String ARMSDT_MAPPING_TEMPLATE_NAME = "armsdt_mapping.def";

	/** Private constructor to hide the implicit public one. */
	private TeliumMappingDefFileConsts() {
	}
}
