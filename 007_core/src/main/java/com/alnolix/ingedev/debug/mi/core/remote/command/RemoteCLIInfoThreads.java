/*
 * Lets the CLI "info threads" command build its result with RemoteCLIInfoThreadsInfo rather than
 * the base class's reader.
 */
package com.alnolix.ingedev.debug.mi.core.remote.command;

import com.alnolix.ingedev.debug.mi.core.remote.output.RemoteCLIInfoThreadsInfo;

import org.eclipse.cdt.debug.mi.core.MIException;
import org.eclipse.cdt.debug.mi.core.command.CLIInfoThreads;
import org.eclipse.cdt.debug.mi.core.output.MIInfo;
import org.eclipse.cdt.debug.mi.core.output.MIOutput;

/**
 * "info threads" read with the terminal's task ids and names (RemoteCLIInfoThreadsInfo).
 */
public class RemoteCLIInfoThreads extends CLIInfoThreads
{
	@Override
	public MIInfo getMIInfo() throws MIException
	{
		// Null is returned while no output is present.
		MIInfo info = null;
		MIOutput out = getMIOutput();
		if (out != null)
		{
			info = new RemoteCLIInfoThreadsInfo(out);
			// An error answer is raised as an MIException instead of being returned.
			if (info.isError())
			{
				throwMIException(info, out);
			}
		}
		return info;
	}
}
