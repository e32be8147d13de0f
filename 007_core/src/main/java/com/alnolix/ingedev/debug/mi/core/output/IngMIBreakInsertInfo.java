/*
 * Turns the result record of a breakpoint insertion into the list of breakpoint numbers gdb
 * assigned. The constructor does all the parsing once, and getBreakpointNumbers hands out the list
 * it filled.
 */
package com.alnolix.ingedev.debug.mi.core.output;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.debug.mi.core.output.MIConst;
import org.eclipse.cdt.debug.mi.core.output.MIInfo;
import org.eclipse.cdt.debug.mi.core.output.MIOutput;
import org.eclipse.cdt.debug.mi.core.output.MIResult;
import org.eclipse.cdt.debug.mi.core.output.MIResultRecord;
import org.eclipse.cdt.debug.mi.core.output.MITuple;

/**
 * Reads the "bkpt={number=...}" tuples of a break insertion, pending ones (addr "&lt;PENDING&gt;") included.
 */
public class IngMIBreakInsertInfo extends MIInfo
{
	/**
	 * Stays empty when the command failed or no number could be read; otherwise it holds one entry
	 * per readable "bkpt" tuple, in result order.
	 */
	private final List<Integer> numbers = new ArrayList<Integer>();

	public IngMIBreakInsertInfo(MIOutput record)
	{
		super(record);
		MIResultRecord rr = record.getMIResultRecord();
		// A result that is not done, such as an error, yields no numbers.
		if (isDone() && rr != null)
		{
			for (MIResult result : rr.getMIResults())
			{
				if (result.getVariable().equals("bkpt") && result.getMIValue() instanceof MITuple) //$NON-NLS-1$
				{
					for (MIResult field : ((MITuple) result.getMIValue()).getMIResults())
					{
						if (field.getVariable().equals("number") && field.getMIValue() instanceof MIConst) //$NON-NLS-1$
						{
							try
							{
								// A number that is not a decimal integer is skipped rather than
								// failing the whole record.
								numbers.add(Integer.valueOf(((MIConst) field.getMIValue()).getString()));
							}
							catch (NumberFormatException e)
							{
								// not a breakpoint number
							}
						}
					}
				}
			}
		}
	}

	/** The numbers gdb gave to the inserted breakpoints. */
	public List<Integer> getBreakpointNumbers()
	{
		return numbers;
	}
}
