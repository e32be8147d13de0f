package com.alnolix.ingedev.generic.core.utils;

/**
 * Helpers for URI strings.
 */
public class URIHelper
{
	private static final String FILE_PROTOCOL = "file:///"; //$NON-NLS-1$

	/**
	 * Add the "file:///" protocol to a path that has none: "C:/dir/file" and "/dir/file" give
	 * "file:///C:/dir/file" and "file:///dir/file"; a string with a protocol is returned as is.
	 */
	public static String addImpliedFileProtocol(String path)
	{
		// A scheme is a letter followed by at least one letter, digit, '+', '.' or '-', then ':'.
		// Requiring two characters keeps drive letters such as "C:" from counting as a scheme.
		if (path.matches("[a-zA-Z][a-zA-Z0-9+.-]+:.*")) //$NON-NLS-1$
			return path;
		String withoutSlash = path;
		while (withoutSlash.startsWith("/")) //$NON-NLS-1$
			withoutSlash = withoutSlash.substring(1);
		return FILE_PROTOCOL + withoutSlash;
	}
}
