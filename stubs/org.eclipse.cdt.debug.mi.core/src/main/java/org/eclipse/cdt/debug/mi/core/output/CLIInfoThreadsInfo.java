/*
 * Stand-in for CDT's GDB/MI output model (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.output;

import java.util.ArrayList;
import java.util.List;

/**
 * Reading of the CLI "info threads" console lines ("* 1    Thread 1 ...") into thread numbers and
 * the current thread.
 */
public class CLIInfoThreadsInfo extends MIInfo
{
	protected int[] threadIds;

	protected String[] threadNames;

	protected int currentThreadId;

	public CLIInfoThreadsInfo(MIOutput out)
	{
		super(out);
		parse();
	}

	public int[] getThreadIds()
	{
		return threadIds;
	}

	public String[] getThreadNames()
	{
		return threadNames;
	}

	public int getCurrentThread()
	{
		return currentThreadId;
	}

	protected void parse()
	{
		List<Integer> ids = new ArrayList<Integer>();
		List<String> names = new ArrayList<String>();
		if (isDone())
		{
			for (MIOOBRecord oob : getMIOutput().getMIOOBRecords())
			{
				if (oob instanceof MIConsoleStreamOutput)
				{
					String line = ((MIConsoleStreamOutput) oob).getString().trim();
					boolean current = line.startsWith("*"); //$NON-NLS-1$
					if (current)
					{
						line = line.substring(1).trim();
					}
					int i = 0;
					while (i < line.length() && Character.isDigit(line.charAt(i)))
					{
						i++;
					}
					if (i > 0)
					{
						try
						{
							int id = Integer.parseInt(line.substring(0, i));
							ids.add(id);
							names.add(line.substring(i).trim());
							if (current)
							{
								currentThreadId = id;
							}
						}
						catch (NumberFormatException e)
						{
							// not a thread line
						}
					}
				}
			}
		}
		threadIds = new int[ids.size()];
		for (int i = 0; i < threadIds.length; i++)
		{
			threadIds[i] = ids.get(i);
		}
		threadNames = names.toArray(new String[names.size()]);
	}
}
