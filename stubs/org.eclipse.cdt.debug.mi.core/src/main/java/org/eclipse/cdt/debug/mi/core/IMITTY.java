/*
 * Stand-in for CDT's GDB/MI client (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A terminal for the inferior's input and output.
 */
public interface IMITTY
{
	InputStream getInputStream();

	OutputStream getOutputStream();
}
