/*
 * Stand-in for CDT's GDB/MI commands (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.command;

/**
 * An MI command: operation, options and parameters. An option or parameter holding blanks or
 * quotes is sent as a C string.
 */
public class MICommand extends Command
{
	private final String miVersion;

	private final String operation;

	private String[] options;

	private String[] parameters;

	public MICommand(String miVersion, String operation)
	{
		this(miVersion, operation, new String[0], new String[0]);
	}

	public MICommand(String miVersion, String operation, String[] params)
	{
		this(miVersion, operation, new String[0], params);
	}

	public MICommand(String miVersion, String operation, String[] options, String[] params)
	{
		this.miVersion = miVersion;
		this.operation = operation;
		this.options = options != null ? options : new String[0];
		this.parameters = params != null ? params : new String[0];
	}

	public String getMIVersion()
	{
		return miVersion;
	}

	public String getOperation()
	{
		return operation;
	}

	public String[] getOptions()
	{
		return options;
	}

	public void setOptions(String[] options)
	{
		this.options = options;
	}

	public String[] getParameters()
	{
		return parameters;
	}

	public void setParameters(String[] params)
	{
		this.parameters = params;
	}

	protected String optionsToString()
	{
		return join(options);
	}

	protected String parametersToString()
	{
		return join(parameters);
	}

	private String join(String[] items)
	{
		StringBuilder sb = new StringBuilder();
		for (String item : items)
		{
			if (sb.length() > 0)
			{
				sb.append(' ');
			}
			if (item.isEmpty() || containsWhitespace(item) || item.indexOf('"') != -1)
			{
				sb.append('"').append(item.replace("\\", "\\\\").replace("\"", "\\\"")).append('"'); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}
			else
			{
				sb.append(item);
			}
		}
		return sb.toString();
	}

	protected boolean containsWhitespace(String s)
	{
		for (int i = 0; i < s.length(); i++)
		{
			if (Character.isWhitespace(s.charAt(i)))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	protected String getCommandText()
	{
		StringBuilder sb = new StringBuilder(operation);
		if (options.length > 0)
		{
			sb.append(' ').append(optionsToString());
		}
		if (parameters.length > 0)
		{
			sb.append(' ').append(parametersToString());
		}
		return sb.toString();
	}
}
