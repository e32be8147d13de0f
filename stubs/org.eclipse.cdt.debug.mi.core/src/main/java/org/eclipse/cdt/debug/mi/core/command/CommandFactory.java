/*
 * Stand-in for CDT's GDB/MI commands (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.command;

/**
 * Creates the commands of a session for one MI version.
 */
public class CommandFactory
{
	private final String miVersion;

	public CommandFactory(String miVersion)
	{
		this.miVersion = miVersion;
	}

	public String getMIVersion()
	{
		return miVersion;
	}

	public MIBreakInsert createMIBreakInsert(boolean isTemporary, boolean isHardware, String condition, int ignoreCount,
			String line, int tid)
	{
		return new MIBreakInsert(miVersion, isTemporary, isHardware, condition, ignoreCount, line, tid);
	}

	public MIEnvironmentCD createMIEnvironmentCD(String pathdir)
	{
		return new MIEnvironmentCD(miVersion, pathdir);
	}

	public CLIInfoThreads createCLIInfoThreads()
	{
		return new CLIInfoThreads();
	}

	public MITargetDetach createMITargetDetach()
	{
		return new MITargetDetach(miVersion);
	}

	public MIExecArguments createMIExecArguments(String[] args)
	{
		return new MIExecArguments(miVersion, args);
	}

	public MIFileSymbolFile createMIFileSymbolFile(String file)
	{
		return new MIFileSymbolFile(miVersion, file);
	}

	public MIGDBSetNewConsole createMIGDBSetNewConsole()
	{
		return new MIGDBSetNewConsole(miVersion);
	}

	public MIInterpreterExecConsole createMIInterpreterExecConsole(String cmd)
	{
		return new MIInterpreterExecConsole(miVersion, cmd);
	}

	public MIExecContinue createMIExecContinue()
	{
		return new MIExecContinue(miVersion);
	}

	public MIExecInterrupt createMIExecInterrupt()
	{
		return new MIExecInterrupt(miVersion);
	}

	public MIGDBSet createMIGDBSet(String[] params)
	{
		return new MIGDBSet(miVersion, params);
	}

	public MITargetSelect createMITargetSelect(String[] params)
	{
		return new MITargetSelect(miVersion, params);
	}

	public MIStackListFrames createMIStackListFrames(int tid)
	{
		return new MIStackListFrames(miVersion, tid);
	}

	public MIGDBExit createMIGDBExit()
	{
		return new MIGDBExit(miVersion);
	}
}
