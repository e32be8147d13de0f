/*
 * Stand-in for CDT's GDB/MI commands (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.command;

/**
 * "-file-symbol-file file".
 */
public class MIFileSymbolFile extends MICommand
{
	public MIFileSymbolFile(String miVersion, String file)
	{
		super(miVersion, "-file-symbol-file", new String[] { file }); //$NON-NLS-1$
	}
}
