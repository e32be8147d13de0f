/*
 * Stand-in: the assertion class that JFace no longer ships and that the served GEF 3.2.100 (the only GEF on
 * Maven Central) still calls (ToolEntry, ActionRegistry, GraphicalViewerImpl...). A fragment of org.eclipse.jface,
 * so GEF finds it in the package it imports; it hands each call to org.eclipse.core.runtime.Assert.
 */
package org.eclipse.jface.util;

/**
 * A failed check throws org.eclipse.core.runtime.AssertionFailedException, not the nested
 * exception class that the JFace Assert declared.
 */
public final class Assert
{

	private Assert()
	{
	}

	public static void isNotNull(Object object)
	{
		org.eclipse.core.runtime.Assert.isNotNull(object);
	}

	public static void isNotNull(Object object, String message)
	{
		org.eclipse.core.runtime.Assert.isNotNull(object, message);
	}

	public static boolean isTrue(boolean expression)
	{
		return org.eclipse.core.runtime.Assert.isTrue(expression);
	}

	public static boolean isTrue(boolean expression, String message)
	{
		return org.eclipse.core.runtime.Assert.isTrue(expression, message);
	}
}
