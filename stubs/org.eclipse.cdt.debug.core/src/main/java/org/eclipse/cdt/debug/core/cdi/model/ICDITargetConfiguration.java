/*
 * Stand-in for CDT's CDI target configuration (org.eclipse.cdt.debug.core, not served).
 */
package org.eclipse.cdt.debug.core.cdi.model;

public interface ICDITargetConfiguration
{
	boolean supportsBreakpoints();

	boolean supportsResume();

	boolean supportsSuspend();

	boolean supportsTerminate();
}
