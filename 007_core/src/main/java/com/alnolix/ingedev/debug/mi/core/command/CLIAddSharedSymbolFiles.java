/*
 * Builds the gdb "add-shared-symbol-files" CLI command, with backslashes in the path turned into
 * forward slashes.
 */
package com.alnolix.ingedev.debug.mi.core.command;

import org.eclipse.cdt.debug.mi.core.command.CLICommand;

public class CLIAddSharedSymbolFiles extends CLICommand
{

	public CLIAddSharedSymbolFiles(String symbolFile)
	{
		super("add-shared-symbol-files " + symbolFile.replace("\\", "/"));	
	}
}
