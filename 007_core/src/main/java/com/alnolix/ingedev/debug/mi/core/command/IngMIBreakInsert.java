/*
 * Break-insert command that quotes the location and escapes its spaces, and parses replies into
 * IngMIBreakInsertInfo.
 */
package com.alnolix.ingedev.debug.mi.core.command;

import com.alnolix.ingedev.debug.mi.core.output.IngMIBreakInsertInfo;

import org.eclipse.cdt.debug.mi.core.MIException;
import org.eclipse.cdt.debug.mi.core.command.MIBreakInsert;
import org.eclipse.cdt.debug.mi.core.output.MIInfo;
import org.eclipse.cdt.debug.mi.core.output.MIOutput;

public class IngMIBreakInsert extends MIBreakInsert {

	/** Creates a new instance of IngMIBreakInsert */
	public IngMIBreakInsert(String miVersion, boolean temp, boolean hard,
			String condition, int ignoreCount, String location, int tid) {
		super(miVersion, temp, hard, condition, ignoreCount, location, tid);

		// Only a location containing whitespace and a colon is rewritten. For example, "my
		// file.c:12" becomes "my\ file.c":12, with the file part quoted and each space preceded by
		// a backslash.
		if (containsWhitespace(location))
		{
			int index = location.lastIndexOf(':');
			if (index != -1)
			{
				// Quote the file part of "file:line" and escape its spaces
				location = "\"" + location.substring(0, index) + "\""
						+ location.substring(index, location.length());
				location = location.replaceAll(" ", "\\\\ ");
				setParameters(new String[] { location });
			}
		}
	}

	
	public String toString()
	{
		String toStr = super.toString();
		
		// Collapses two backslashes before a space into one in the printed command.
		return toStr.replace("\\\\ ", "\\ ");
	}


	@Override
	protected String parametersToString()
	{
		String paramToStr = super.parametersToString();

		// Parameters without whitespace are wrapped in double quotes. Ones with whitespace are
		// left as they are.
		if (containsWhitespace(paramToStr) == false)
		{
			paramToStr = "\"" + paramToStr + "\"";
		}

		return paramToStr;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.cdt.debug.mi.core.command.MICommand#getMIInfo()
	 */
	public MIInfo getMIInfo() throws MIException {
		// Returns null when no output has arrived yet. Error output throws instead.
		MIInfo info = null;
		MIOutput out = getMIOutput();
		if (out != null) {
			info = new IngMIBreakInsertInfo(out);
			if (info.isError()) {
				throwMIException(info, out);
			}
		}
		return info;
	}
}
