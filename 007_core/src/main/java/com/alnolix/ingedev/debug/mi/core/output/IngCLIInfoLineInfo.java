/*
 * Parses the text gdb prints for a line query. All console stream records of the output are
 * concatenated and searched once with LINE, and the first match fills the line number, file name
 * and start address.
 */
package com.alnolix.ingedev.debug.mi.core.output;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.cdt.debug.mi.core.output.MIConsoleStreamOutput;
import org.eclipse.cdt.debug.mi.core.output.MIInfo;
import org.eclipse.cdt.debug.mi.core.output.MIOOBRecord;
import org.eclipse.cdt.debug.mi.core.output.MIOutput;

/**
 * Reads the console answer of "info line", e.g.
 * <code>Line 3 of "t.c" starts at address 0x113d &lt;Main+4&gt; and ends at 0x1147 &lt;Main+14&gt;.</code>
 */
public class IngCLIInfoLineInfo extends MIInfo
{
	/**
	 * Accepts both the "starts at address" and the "is at address" wordings; the file name is
	 * whatever lies between the quotes.
	 */
	private static final Pattern LINE = Pattern.compile("Line (\\d+) of \"(.*)\"\\s+(?:starts at address|is at address) (0x[0-9a-fA-F]+)"); //$NON-NLS-1$

	private int lineNumber = -1;

	private String fileName;

	private String startAddress;

	public IngCLIInfoLineInfo(MIOutput out)
	{
		super(out);
		// Joining the records lets a match span text spread over several console records.
		StringBuilder text = new StringBuilder();
		for (MIOOBRecord oob : out.getMIOOBRecords())
		{
			if (oob instanceof MIConsoleStreamOutput)
			{
				text.append(((MIConsoleStreamOutput) oob).getString());
			}
		}
		Matcher m = LINE.matcher(text);
		if (m.find())
		{
			// With the example above this gives 3, "t.c" and "0x113d"; without a match the fields
			// keep -1, null and null.
			lineNumber = Integer.parseInt(m.group(1));
			fileName = m.group(2);
			startAddress = m.group(3);
		}
	}

	/** The line number, or -1 when gdb gave no address for the line. */
	public int getLineNumber()
	{
		return lineNumber;
	}

	public String getFileName()
	{
		return fileName;
	}

	/** The first address of the line's code ("0x..."), or null. */
	public String getStartAddress()
	{
		return startAddress;
	}
}
