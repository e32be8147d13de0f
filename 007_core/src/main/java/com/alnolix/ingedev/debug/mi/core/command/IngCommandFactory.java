package com.alnolix.ingedev.debug.mi.core.command;

import org.eclipse.cdt.debug.mi.core.command.CommandFactory;
import org.eclipse.cdt.debug.mi.core.command.MIBreakInsert;
import org.eclipse.cdt.debug.mi.core.command.MIEnvironmentCD;

public abstract class IngCommandFactory extends CommandFactory
{

	public IngCommandFactory(String miVersion)
	{
		super(miVersion);
	}
	
	/**
	 * Overriding the CommandFactory method in order to produce another
	 * kind of MIBreakInsert (otherwise the CommandFactory creates a
	 * MIBreakInsert and inserts it in the MISession, with its
	 * getMIInfo()).
	 * IngMIBreakInsert has a modified parametersToString() method.
	 */
	@Override
	public MIBreakInsert createMIBreakInsert(boolean isTemporary,
			boolean isHardware, String condition, int ignoreCount,
			String line, int tid)
	{
		return new IngMIBreakInsert(getMIVersion(), isTemporary, isHardware, condition,
				ignoreCount, line, tid);
	}
	
	public IngMIFileListExecSourceFiles createMIFileListExecSourceFiles()
	{
		return new IngMIFileListExecSourceFiles(getMIVersion());
	}

	/**
	 * The path has its backslashes turned into forward slashes by the command itself.
	 */
	public CLIAddSymbolFile createCLIAddSymbolFile(String symbolFile)
	{
		return new CLIAddSymbolFile(symbolFile);
	}

	public CLIAddSymbolFile createCLIAddSymbolFile(String symbolFile, String address)
	{
		return new CLIAddSymbolFile(symbolFile, address);
	}

	public CLIAddSharedSymbolFiles createCLIAddSharedSymbolFiles(String symbolFile)
	{
		return new CLIAddSharedSymbolFiles(symbolFile);
	}

	public IngCLIInfoLine createIngCLIInfoLine(String line)
	{
		return new IngCLIInfoLine(line);
	}

	/**
	 * Callers that ask the base factory for an MIEnvironmentCD receive an IngMIEnvironmentCD.
	 */
	public MIEnvironmentCD createMIEnvironmentCD(String pathdir)
	{
		return new IngMIEnvironmentCD(getMIVersion(), pathdir);
	}

}
