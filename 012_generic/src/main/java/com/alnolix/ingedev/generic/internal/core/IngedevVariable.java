/*
 * Immutable holder for a variable definition. The constructor fixes the four values, and the
 * IIngedevVariable getters return them unchanged. The constructor checks nothing; the type, for
 * example, is stored exactly as given.
 */
package com.alnolix.ingedev.generic.internal.core;

import com.alnolix.ingedev.generic.core.IIngedevVariable;

/**
 * A variable of the IngeDev variable managers: name, type (IIngedevVariable.STRING_TYPE or INTEGER_TYPE),
 * description, and whether it takes an argument.
 */
public class IngedevVariable implements IIngedevVariable
{
	private final String name;

	private final int type;

	private final String description;

	private final boolean supportsArgument;

	public IngedevVariable(String name, int type, String description, boolean supportsArgument)
	{
		this.name = name;
		this.type = type;
		this.description = description;
		this.supportsArgument = supportsArgument;
	}

	public String getName()
	{
		return name;
	}

	public String getDescription()
	{
		return description;
	}

	public int getType()
	{
		return type;
	}

	public boolean supportsArgument()
	{
		return supportsArgument;
	}
}
