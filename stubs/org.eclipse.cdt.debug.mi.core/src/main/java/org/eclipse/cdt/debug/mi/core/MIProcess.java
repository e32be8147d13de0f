/*
 * Stand-in for CDT's GDB/MI client (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The gdb process a session talks to.
 */
public interface MIProcess
{
	boolean canInterrupt(MIInferior inferior);

	void interrupt(MIInferior inferior);

	void destroy();

	int exitValue();

	InputStream getErrorStream();

	InputStream getInputStream();

	OutputStream getOutputStream();

	int waitFor() throws InterruptedException;
}
