/*
 * Sends gdb's request for the executable's source files and wraps the answer in
 * IngMIFileListExecSourceFilesInfo once it has arrived.
 */
package com.alnolix.ingedev.debug.mi.core.command;

import com.alnolix.ingedev.debug.mi.core.output.IngMIFileListExecSourceFilesInfo;

import org.eclipse.cdt.debug.mi.core.MIException;
import org.eclipse.cdt.debug.mi.core.command.MICommand;
import org.eclipse.cdt.debug.mi.core.output.MIInfo;
import org.eclipse.cdt.debug.mi.core.output.MIOutput;

/**
 * "-file-list-exec-source-files": the source files of the loaded symbols, read by
 * IngMIFileListExecSourceFilesInfo.
 */
public class IngMIFileListExecSourceFiles extends MICommand
{
	public IngMIFileListExecSourceFiles(String miVersion)
	{
		super(miVersion, "-file-list-exec-source-files"); //$NON-NLS-1$
	}

	@Override
	public MIInfo getMIInfo() throws MIException
	{
		MIInfo info = null;
		MIOutput out = getMIOutput();
		// No output yet means the answer has not come back, and null is returned.
		if (out != null)
		{
			info = new IngMIFileListExecSourceFilesInfo(out);
			// An error record from gdb becomes an MIException instead of an info object.
			if (info.isError())
			{
				throwMIException(info, out);
			}
		}
		return info;
	}
}
