/*
 * Stand-in for CDT's CDI stack frame (org.eclipse.cdt.debug.core, not served).
 */
package org.eclipse.cdt.debug.core.cdi.model;

public interface ICDIStackFrame extends ICDIObject
{
	int getLevel();

	String getFunction();

	/** Full path of the source file as the debugger knows it, or null. */
	String getFile();

	int getLineNumber();

	String getAddress();
}
