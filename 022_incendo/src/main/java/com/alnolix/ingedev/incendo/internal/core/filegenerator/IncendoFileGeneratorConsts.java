/*
 * Defines two distinct int codes, 0 for the template type and 1 for the generated file type.
 */
package com.alnolix.ingedev.incendo.internal.core.filegenerator;

/**
 * Final, with a private constructor, so it is never instantiated or subclassed.
 */
public final class IncendoFileGeneratorConsts {/**
	 * Template type.
	 */
	public static final int TEMPLATE_FILE_TYPE = 0x0;
	
	/**
	 * Generated file type.
	 */
	public static final int GENERATED_FILE_TYPE = 0x1;
	
	
	/**
	 * Constructor
	 */
	private IncendoFileGeneratorConsts(){
		
	}
}
