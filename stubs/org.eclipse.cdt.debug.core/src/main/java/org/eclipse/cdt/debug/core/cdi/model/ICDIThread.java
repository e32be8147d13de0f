/*
 * Stand-in for CDT's CDI thread (org.eclipse.cdt.debug.core, not served).
 */
package org.eclipse.cdt.debug.core.cdi.model;

import org.eclipse.cdt.debug.core.cdi.CDIException;

public interface ICDIThread extends ICDIObject
{
	int getId();

	String getName();

	ICDIStackFrame[] getStackFrames() throws CDIException;
}
