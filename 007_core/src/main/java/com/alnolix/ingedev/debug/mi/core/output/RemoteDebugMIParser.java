/*
 * Rewrites gdb's parsed output so that the debug agent's replies land where monitor commands read
 * them.
 */
package com.alnolix.ingedev.debug.mi.core.output;

import org.eclipse.cdt.debug.mi.core.output.MIConsoleStreamOutput;
import org.eclipse.cdt.debug.mi.core.output.MIOOBRecord;
import org.eclipse.cdt.debug.mi.core.output.MIOutput;
import org.eclipse.cdt.debug.mi.core.output.MIParser;
import org.eclipse.cdt.debug.mi.core.output.MITargetStreamOutput;

/**
 * Parser for the sessions with the terminal's debug agent: gdb passes the agent's answers to
 * "monitor" commands as target output ("@"), which is read here as console output ("~"), where
 * the monitor commands look for their answer.
 */
public class RemoteDebugMIParser extends MIParser
{
	@Override
	public MIOutput parse(String buffer)
	{
		// The base parser builds the whole output first, and only its out-of-band records are
		// changed afterwards.
		MIOutput output = super.parse(buffer);
		MIOOBRecord[] oobs = output.getMIOOBRecords();
		for (int i = 0; i < oobs.length; i++)
		{
			if (oobs[i] instanceof MITargetStreamOutput)
			{
				// The record keeps its place in the array and its C string; only its kind changes.
				oobs[i] = new MIConsoleStreamOutput(((MITargetStreamOutput) oobs[i]).getCString());
			}
		}
		return output;
	}
}
