/*
 * Reads the terminal's task stack table with two requests that share one helper. getTitles posts
 * MIColumnsStack and keeps only the first parsed line as the header. getStackValues posts
 * MIValuesStack and wraps every line in a TaskStackInfo. read posts either monitor command on the
 * target's session and parses the answer with MIInfoStackValuesInfo, so both answers go through
 * the same line parser.
 */
package com.alnolix.ingedev.remotedebug.mi.core.cdi;

import com.alnolix.ingedev.debug.mi.core.remote.command.MIMonitorCommand;
import com.alnolix.ingedev.remotedebug.core.cdi.ICDIStackValuesManager;
import com.alnolix.ingedev.remotedebug.core.cdi.model.ICDITaskStackInfo;
import com.alnolix.ingedev.remotedebug.mi.core.cdi.model.TaskStackInfo;
import com.alnolix.ingedev.remotedebug.mi.core.command.MIColumnsStack;
import com.alnolix.ingedev.remotedebug.mi.core.command.MIValuesStack;
import com.alnolix.ingedev.remotedebug.mi.core.output.MIInfoStackValuesInfo;
import com.alnolix.ingedev.remotedebug.mi.core.output.MIStackHandle;

import org.eclipse.cdt.debug.core.cdi.CDIException;
import org.eclipse.cdt.debug.mi.core.MIException;
import org.eclipse.cdt.debug.mi.core.MISession;
import org.eclipse.cdt.debug.mi.core.cdi.model.Target;

/**
 * Reads the task stack table of the terminal: the column titles ("monitor columns stack") and one
 * line per task ("monitor values stack").
 */
public class StackValuesManager implements ICDIStackValuesManager
{
	public ICDITaskStackInfo getTitles(Target target) throws CDIException
	{
		MIStackHandle[] handles = read(target, new MIColumnsStack(target.getMISession().getCommandFactory().getMIVersion()));
		// Returns null, not an empty object, when the answer holds no line, and any lines after
		// the first are ignored. The extra true argument is passed only for this header line;
		// value rows use the three-argument constructor.
		return handles.length == 0 ? null : new TaskStackInfo(target, this, handles[0], true);
	}

	public ICDITaskStackInfo[] getStackValues(Target target) throws CDIException
	{
		MIStackHandle[] handles = read(target, new MIValuesStack(target.getMISession().getCommandFactory().getMIVersion()));
		ICDITaskStackInfo[] infos = new ICDITaskStackInfo[handles.length];
		for (int i = 0; i < handles.length; i++)
		{
			infos[i] = new TaskStackInfo(target, this, handles[i]);
		}
		return infos;
	}

	private MIStackHandle[] read(Target target, MIMonitorCommand command) throws CDIException
	{
		MISession mi = target.getMISession();
		try
		{
			mi.postCommand(command);
			return new MIInfoStackValuesInfo(command.getAnswer()).getMIStackValues();
		}
		catch (MIException e)
		{
			throw new CDIException(e.getMessage(), e);
		}
	}
}
