/*
 * Stand-in for CDT's GDB/MI commands (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.command;

import org.eclipse.cdt.debug.mi.core.MIException;
import org.eclipse.cdt.debug.mi.core.output.MIInfo;
import org.eclipse.cdt.debug.mi.core.output.MIOutput;

/**
 * A command sent to gdb with a token; the session hands it the output that answers it.
 */
public abstract class Command
{
	private int token;

	private MIOutput output;

	public int getToken()
	{
		return token;
	}

	public void setToken(int token)
	{
		this.token = token;
	}

	public synchronized MIOutput getMIOutput()
	{
		return output;
	}

	/** Sets the answer and wakes the thread waiting for it. */
	public synchronized void setMIOutput(MIOutput output)
	{
		this.output = output;
		notifyAll();
	}

	/**
	 * The answer read as an MIInfo; null when no answer came. An error answer throws.
	 */
	public MIInfo getMIInfo() throws MIException
	{
		MIInfo info = null;
		MIOutput out = getMIOutput();
		if (out != null)
		{
			info = new MIInfo(out);
			if (info.isError())
			{
				throwMIException(info, out);
			}
		}
		return info;
	}

	protected void throwMIException(MIInfo info, MIOutput out) throws MIException
	{
		throw new MIException(info.getErrorMsg());
	}

	/** The command text without its token. */
	protected abstract String getCommandText();

	/** The line sent to gdb: token, command, newline. */
	@Override
	public String toString()
	{
		return (token > 0 ? Integer.toString(token) : "") + getCommandText() + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
