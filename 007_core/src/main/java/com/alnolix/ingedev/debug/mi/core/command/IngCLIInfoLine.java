/*
 * CLI "info line" command whose output is parsed into an IngCLIInfoLineInfo.
 */
package com.alnolix.ingedev.debug.mi.core.command;

import com.alnolix.ingedev.debug.mi.core.output.IngCLIInfoLineInfo;

import org.eclipse.cdt.debug.mi.core.MIException;
import org.eclipse.cdt.debug.mi.core.output.MIInfo;
import org.eclipse.cdt.debug.mi.core.output.MIOutput;

public class IngCLIInfoLine extends IngCLICommand
{
	public IngCLIInfoLine(String line)
	{
		// The location is wrapped in double quotes, so spaces in it stay part of one argument.
		super("info line \"" + line + "\"");
	}

	public MIInfo getMIInfo() throws MIException
	{
		// Returns null when no output has arrived yet. Error output throws instead.
		MIInfo info = null;
		MIOutput out = getMIOutput();
		if (out != null)
		{
			info = new IngCLIInfoLineInfo(out);
			if (info.isError())
			{
				throwMIException(info, out);
			}
		}
		return info;
	}

	public IngCLIInfoLineInfo getMIInfoLineInfo() throws MIException
	{
		// Safe only because getMIInfo always builds an IngCLIInfoLineInfo.
		return (IngCLIInfoLineInfo)getMIInfo();
	}

}
