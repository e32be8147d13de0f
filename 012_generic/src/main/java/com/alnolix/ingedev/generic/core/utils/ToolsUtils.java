/*
 * Runs the 7z.exe tool from the tools folder of the generic bin plug-in. call7zip builds the
 * command from that folder's path plus the arguments split by splitArguments, starts the process,
 * and lets ThreadUtils.doWaitFor drain its output and collect its errors. It reports only whether
 * the exit code was 0. getSimpleStatusList flattens a tree of statuses into its leaves.
 */
package com.alnolix.ingedev.generic.core.utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;

import com.alnolix.ingedev.generic.bin.GenericBinPlugin;
import com.alnolix.ingedev.generic.core.GenericCorePlugin;

/**
 * Calls of the external tools shipped in the tools folder of the generic bin plug-in, and status helpers.
 */
public class ToolsUtils
{
	/**
	 * File name of 7-Zip in the tools folder.
	 */
	private static final String SEVEN_ZIP = "7z.exe"; //$NON-NLS-1$

	/**
	 * Run 7-Zip of the tools folder and wait for it.
	 *
	 * @param arguments the 7-Zip command line arguments; arguments holding blanks are put between double quotes,
	 *            e.g. x "archive.7z" -p1812 -o"out dir" -r
	 * @return true if 7-Zip ended with exit code 0
	 */
	public static boolean call7zip(String arguments)
	{
		try
		{
			List<String> command = new ArrayList<String>();
			// The tools path comes from the bin plug-in's path provider, whose CoreException is
			// caught below.
			command.add(GenericBinPlugin.getGenericBinPathProvider().getToolsPath() + File.separator + SEVEN_ZIP);
			// ProcessBuilder takes separate arguments and no shell is involved, so the quotes are
			// resolved here.
			command.addAll(splitArguments(arguments));
			Process process = new ProcessBuilder(command).start();
			// After this returns, the tool's error lines remain readable through
			// ThreadUtils.getErrorString.
			return ThreadUtils.doWaitFor(process) == 0;
		}
		catch (CoreException e)
		{
			// Failures are logged and reported as false, the same as a nonzero exit.
			GenericCorePlugin.getDefault().getLog().log(e.getStatus());
		}
		catch (IOException e)
		{
			GenericCorePlugin.getDefault().getLog().error(e.getMessage(), e);
		}
		return false;
	}

	/**
	 * Split a command line on blanks; double quotes group blanks into one argument and are removed.
	 */
	private static List<String> splitArguments(String arguments)
	{
		List<String> result = new ArrayList<String>();
		StringBuilder current = new StringBuilder();
		// quoted flips at each double quote. inArgument records that an argument has begun, so ""
		// alone yields one empty argument.
		boolean quoted = false;
		boolean inArgument = false;
		for (char c : arguments.toCharArray())
		{
			if (c == '"')
			{
				// A quote only opens or closes grouping and is never copied: -o"out dir" becomes
				// the single argument -oout dir.
				quoted = !quoted;
				inArgument = true;
			}
			else if (Character.isWhitespace(c) && !quoted)
			{
				// A run of blanks adds nothing extra, because inArgument is already false after
				// the first blank.
				if (inArgument)
					result.add(current.toString());
				current.setLength(0);
				inArgument = false;
			}
			else
			{
				current.append(c);
				inArgument = true;
			}
		}
		// The last argument has no trailing blank to flush it, so it is added here.
		if (inArgument)
			result.add(current.toString());
		return result;
	}

	/**
	 * @return the statuses of a multi-status that are not multi-statuses themselves, in order, at any depth
	 */
	public static ArrayList<IStatus> getSimpleStatusList(MultiStatus multiStatus)
	{
		ArrayList<IStatus> result = new ArrayList<IStatus>();
		// Depth-first, with nested multi-statuses expanded in place so the leaf order is kept:
		// children [A, M[B, C], D] give [A, B, C, D].
		for (IStatus child : multiStatus.getChildren())
		{
			if (child instanceof MultiStatus)
				result.addAll(getSimpleStatusList((MultiStatus) child));
			else
				result.add(child);
		}
		return result;
	}
}
