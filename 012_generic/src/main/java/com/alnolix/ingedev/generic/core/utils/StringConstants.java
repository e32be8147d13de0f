package com.alnolix.ingedev.generic.core.utils;

/**
 * Manages string constants.
 */
@Deprecated
public class StringConstants {

	/**
	 * Default constructor hidden
	 */
	@Deprecated
	private StringConstants() {

	}

	/** Comma separator */
	@Deprecated
	public static String COMMA_SEPARATOR = ","; //$NON-NLS-1$

	/** Semicolon separator */
	@Deprecated
	public static final String SEMICOLON_SEPARATOR = ";"; //$NON-NLS-1$

	/** Point character. Used to separate an extension name of a filename. */
	@Deprecated
	public static final String FILE_EXTENSION_SEPARATOR = "."; //$NON-NLS-1$

	/** Slash separator */
	@Deprecated
	public static String SLASH_SEPARATOR = "/"; //$NON-NLS-1$

	/** File separator */
	@Deprecated
	public static final String FILE_SEPARATOR = System.getProperty("file.separator"); //$NON-NLS-1$

	/** Line separator */
	@Deprecated
	public static final String LINE_SEPARATOR = System.getProperty("line.separator"); //$NON-NLS-1$

	/** Quotes mark */
	@Deprecated
	public final static String QUOTES_MARK = "\"";//$NON-NLS-1$
}
