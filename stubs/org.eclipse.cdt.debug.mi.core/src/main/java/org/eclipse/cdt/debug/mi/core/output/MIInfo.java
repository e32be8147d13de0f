/*
 * Stand-in for CDT's GDB/MI output model (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.output;

/**
 * Reading of a command's output: its result class and error message.
 */
public class MIInfo
{
	private final MIOutput miOutput;

	public MIInfo(MIOutput record)
	{
		miOutput = record;
	}

	public MIOutput getMIOutput()
	{
		return miOutput;
	}

	private boolean is(String resultClass)
	{
		MIResultRecord rr = miOutput != null ? miOutput.getMIResultRecord() : null;
		return rr != null && resultClass.equals(rr.getResultClass());
	}

	public boolean isDone()
	{
		return is(MIResultRecord.DONE);
	}

	public boolean isRunning()
	{
		return is(MIResultRecord.RUNNING);
	}

	public boolean isConnected()
	{
		return is(MIResultRecord.CONNECTED);
	}

	public boolean isError()
	{
		return is(MIResultRecord.ERROR);
	}

	public boolean isExit()
	{
		return is(MIResultRecord.EXIT);
	}

	/**
	 * The "msg" of an error answer, or "".
	 */
	public String getErrorMsg()
	{
		if (isError())
		{
			for (MIResult result : miOutput.getMIResultRecord().getMIResults())
			{
				if (result.getVariable().equals("msg") && result.getMIValue() instanceof MIConst) //$NON-NLS-1$
				{
					return ((MIConst) result.getMIValue()).getString();
				}
			}
		}
		return ""; //$NON-NLS-1$
	}
}
