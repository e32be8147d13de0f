/*
 * Builds the gdb "add-symbol-file" CLI command for a symbol file with forward-slash separators,
 * optionally followed by a load address.
 */
package com.alnolix.ingedev.debug.mi.core.command;

import org.eclipse.cdt.debug.mi.core.command.CLICommand;

public class CLIAddSymbolFile extends CLICommand
{
	public CLIAddSymbolFile(String symbolFile)
	{
		super("add-symbol-file " + symbolFile.replace("\\", "/"));
	}

	public CLIAddSymbolFile(String symbolFile, String address)
	{
		super("add-symbol-file " + symbolFile.replace("\\", "/") + " " + address);
	}

}
