/*
 * Stand-in for CDT's CDI object (org.eclipse.cdt.debug.core, not served).
 */
package org.eclipse.cdt.debug.core.cdi.model;

public interface ICDIObject
{
	ICDITarget getTarget();
}
