package com.alnolix.ingedev.telium.parameters.internal.core.filegenerator;

/**
 * File type constants for parameters file generation
 */
public final class ParametersFileGeneratorConsts {
	

	/* file types */
	public static final int TEMPLATE_FILE_TYPE  = 0;
	/**
	 * Callers compare with ==; any value other than TEMPLATE_FILE_TYPE is handled as a generated
	 * file.
	 */
	public static final int GENERATED_FILE_TYPE = 1;

	/**
	 * Prevents instantiation
	 */
	private ParametersFileGeneratorConsts() {
		/* nothing to do */
	}
}
