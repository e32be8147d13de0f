/*
 * Stand-in for CDT's CDI model over GDB/MI (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.cdi.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.cdt.debug.core.cdi.CDIException;
import org.eclipse.cdt.debug.core.cdi.model.ICDIStackFrame;
import org.eclipse.cdt.debug.core.cdi.model.ICDIThread;
import org.eclipse.cdt.debug.mi.core.MIException;
import org.eclipse.cdt.debug.mi.core.MISession;
import org.eclipse.cdt.debug.mi.core.command.MIStackListFrames;
import org.eclipse.cdt.debug.mi.core.output.MIConst;
import org.eclipse.cdt.debug.mi.core.output.MIInfo;
import org.eclipse.cdt.debug.mi.core.output.MIList;
import org.eclipse.cdt.debug.mi.core.output.MIResult;
import org.eclipse.cdt.debug.mi.core.output.MITuple;
import org.eclipse.cdt.debug.mi.core.output.MIValue;

/**
 * A thread of the inferior, known by its gdb number; its frames are read with "-stack-list-frames".
 */
public class Thread extends CObject implements ICDIThread
{
	private final int id;

	private final String name;

	public Thread(Target target, int id, String name)
	{
		super(target);
		this.id = id;
		this.name = name;
	}

	@Override
	public int getId()
	{
		return id;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public ICDIStackFrame[] getStackFrames() throws CDIException
	{
		Target target = (Target) getTarget();
		MISession miSession = target.getMISession();
		MIStackListFrames cmd = miSession.getCommandFactory().createMIStackListFrames(id);
		List<ICDIStackFrame> frames = new ArrayList<ICDIStackFrame>();
		try
		{
			miSession.postCommand(cmd);
			MIInfo info = cmd.getMIInfo();
			for (MIResult result : info.getMIOutput().getMIResultRecord().getMIResults())
			{
				if (result.getVariable().equals("stack") && result.getMIValue() instanceof MIList) //$NON-NLS-1$
				{
					for (MIValue value : ((MIList) result.getMIValue()).getMIValues())
					{
						if (value instanceof MITuple)
						{
							frames.add(toFrame(target, (MITuple) value));
						}
					}
				}
			}
		}
		catch (MIException e)
		{
			throw new CDIException(e.getMessage(), e);
		}
		return frames.toArray(new ICDIStackFrame[frames.size()]);
	}

	private static ICDIStackFrame toFrame(Target target, MITuple tuple)
	{
		Map<String, String> fields = new HashMap<String, String>();
		for (MIResult r : tuple.getMIResults())
		{
			if (r.getMIValue() instanceof MIConst)
			{
				fields.put(r.getVariable(), ((MIConst) r.getMIValue()).getString());
			}
		}
		String file = fields.containsKey("fullname") ? fields.get("fullname") : fields.get("file"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return new StackFrame(target, toInt(fields.get("level")), fields.get("func"), file, toInt(fields.get("line")), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				fields.get("addr")); //$NON-NLS-1$
	}

	private static int toInt(String s)
	{
		try
		{
			return s != null ? Integer.parseInt(s) : 0;
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
