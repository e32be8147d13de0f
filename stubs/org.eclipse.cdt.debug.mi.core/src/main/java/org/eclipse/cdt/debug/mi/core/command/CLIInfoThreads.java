/*
 * Stand-in for CDT's GDB/MI commands (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.command;

import org.eclipse.cdt.debug.mi.core.MIException;
import org.eclipse.cdt.debug.mi.core.output.CLIInfoThreadsInfo;
import org.eclipse.cdt.debug.mi.core.output.MIInfo;
import org.eclipse.cdt.debug.mi.core.output.MIOutput;

/**
 * "info threads", read by CLIInfoThreadsInfo.
 */
public class CLIInfoThreads extends CLICommand
{
	public CLIInfoThreads()
	{
		super("info threads"); //$NON-NLS-1$
	}

	@Override
	public MIInfo getMIInfo() throws MIException
	{
		MIInfo info = null;
		MIOutput out = getMIOutput();
		if (out != null)
		{
			info = new CLIInfoThreadsInfo(out);
			if (info.isError())
			{
				throwMIException(info, out);
			}
		}
		return info;
	}

	public CLIInfoThreadsInfo getMIInfoThreadsInfo() throws MIException
	{
		return (CLIInfoThreadsInfo) getMIInfo();
	}
}
