/*
 * Stand-in for CDT's GDB/MI output parser (org.eclipse.cdt.debug.mi.core, not served): written from the
 * project's callers and the GDB/MI output syntax.
 */
package org.eclipse.cdt.debug.mi.core.output;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses lines of gdb's MI output:
 * <pre>
 * [token]^class[,result...]     result record
 * [token]*class / +class / =class[,result...]   asynchronous records
 * ~"text"  @"text"  &amp;"text"  stream records
 * result = variable=value, value = "c-string" | {result,...} | [value,...] | [result,...]
 * </pre>
 * The "(gdb)" prompt and lines that are no MI record give nothing.
 */
public class MIParser
{
	/**
	 * Parses a buffer of one or more lines; the records found are gathered in one output.
	 */
	public MIOutput parse(String buffer)
	{
		MIOutput output = new MIOutput();
		List<MIOOBRecord> oobs = new ArrayList<MIOOBRecord>();
		for (String line : buffer.split("\n")) //$NON-NLS-1$
		{
			Object record = parseLine(line);
			if (record instanceof MIResultRecord)
			{
				output.setMIResultRecord((MIResultRecord) record);
			}
			else if (record instanceof MIOOBRecord)
			{
				oobs.add((MIOOBRecord) record);
			}
		}
		output.setMIOOBRecords(oobs.toArray(new MIOOBRecord[oobs.size()]));
		return output;
	}

	/**
	 * @return an MIResultRecord, an MIOOBRecord or null
	 */
	protected Object parseLine(String line)
	{
		if (line.endsWith("\r")) //$NON-NLS-1$
		{
			line = line.substring(0, line.length() - 1);
		}
		if (line.isEmpty() || line.startsWith("(gdb)")) //$NON-NLS-1$
		{
			return null;
		}
		char first = line.charAt(0);
		if ((first == '~' || first == '@' || first == '&') && line.length() > 1 && line.charAt(1) == '"')
		{
			Cursor c = new Cursor(line, 1);
			String text = c.cstring();
			return first == '~' ? new MIConsoleStreamOutput(text)
					: first == '@' ? new MITargetStreamOutput(text) : new MILogStreamOutput(text);
		}
		int i = 0;
		while (i < line.length() && Character.isDigit(line.charAt(i)))
		{
			i++;
		}
		if (i >= line.length() || "^*+=".indexOf(line.charAt(i)) < 0) //$NON-NLS-1$
		{
			return null;
		}
		int token = i > 0 ? Integer.parseInt(line.substring(0, i)) : -1;
		char type = line.charAt(i);
		int comma = line.indexOf(',', i);
		String recordClass = comma < 0 ? line.substring(i + 1) : line.substring(i + 1, comma);
		MIResult[] results = new MIResult[0];
		if (comma >= 0)
		{
			try
			{
				Cursor c = new Cursor(line, comma + 1);
				results = c.results('\0');
			}
			catch (RuntimeException e)
			{
				// keep what can be read: the class
			}
		}
		if (type == '^')
		{
			return new MIResultRecord(token, recordClass, results);
		}
		return new MIAsyncRecord(token, type, recordClass, results);
	}

	/** Resolves the C escapes of a string given by gdb. */
	public static String unescape(String cstring)
	{
		StringBuilder sb = new StringBuilder(cstring.length());
		for (int i = 0; i < cstring.length(); i++)
		{
			char ch = cstring.charAt(i);
			if (ch == '\\' && i + 1 < cstring.length())
			{
				char n = cstring.charAt(++i);
				switch (n)
				{
					case 'n':
						sb.append('\n');
						break;
					case 't':
						sb.append('\t');
						break;
					case 'r':
						sb.append('\r');
						break;
					case 'f':
						sb.append('\f');
						break;
					case 'b':
						sb.append('\b');
						break;
					case 'a':
						sb.append('\007');
						break;
					case 'v':
						sb.append('\013');
						break;
					case 'e':
						sb.append('\033');
						break;
					default:
						if (n >= '0' && n <= '7')
						{
							int end = i;
							while (end < cstring.length() && end < i + 3 && cstring.charAt(end) >= '0' && cstring.charAt(end) <= '7')
							{
								end++;
							}
							sb.append((char) Integer.parseInt(cstring.substring(i, end), 8));
							i = end - 1;
						}
						else
						{
							sb.append(n);
						}
				}
			}
			else
			{
				sb.append(ch);
			}
		}
		return sb.toString();
	}

	/** Reads results and values from a position of a line. */
	private static class Cursor
	{
		private final String s;

		private int pos;

		Cursor(String s, int pos)
		{
			this.s = s;
			this.pos = pos;
		}

		private char peek()
		{
			return pos < s.length() ? s.charAt(pos) : '\0';
		}

		/** The content of a "..." string, escapes kept. */
		String cstring()
		{
			StringBuilder sb = new StringBuilder();
			pos++;
			while (pos < s.length() && s.charAt(pos) != '"')
			{
				if (s.charAt(pos) == '\\' && pos + 1 < s.length())
				{
					sb.append(s.charAt(pos++));
				}
				sb.append(s.charAt(pos++));
			}
			pos++;
			return sb.toString();
		}

		MIResult[] results(char end)
		{
			List<MIResult> list = new ArrayList<MIResult>();
			while (pos < s.length() && peek() != end)
			{
				list.add(result());
				if (peek() == ',')
				{
					pos++;
				}
			}
			return list.toArray(new MIResult[list.size()]);
		}

		MIResult result()
		{
			int eq = pos;
			while (eq < s.length() && s.charAt(eq) != '=' && "{[\",}]".indexOf(s.charAt(eq)) < 0) //$NON-NLS-1$
			{
				eq++;
			}
			if (eq >= s.length() || s.charAt(eq) != '=')
			{
				// a value without a name
				return new MIResult("", value()); //$NON-NLS-1$
			}
			String variable = s.substring(pos, eq);
			pos = eq + 1;
			return new MIResult(variable, value());
		}

		MIValue value()
		{
			char c = peek();
			if (c == '"')
			{
				return new MIConst(cstring());
			}
			if (c == '{')
			{
				pos++;
				MIResult[] r = results('}');
				pos++;
				return new MITuple(r);
			}
			if (c == '[')
			{
				pos++;
				List<MIValue> values = new ArrayList<MIValue>();
				List<MIResult> results = new ArrayList<MIResult>();
				while (pos < s.length() && peek() != ']')
				{
					char v = peek();
					if (v == '"' || v == '{' || v == '[')
					{
						values.add(value());
					}
					else
					{
						MIResult r = result();
						results.add(r);
						values.add(r.getMIValue());
					}
					if (peek() == ',')
					{
						pos++;
					}
				}
				pos++;
				return new MIList(values.toArray(new MIValue[values.size()]), results.toArray(new MIResult[results.size()]));
			}
			throw new IllegalArgumentException("MI value expected at " + pos); //$NON-NLS-1$
		}
	}
}
