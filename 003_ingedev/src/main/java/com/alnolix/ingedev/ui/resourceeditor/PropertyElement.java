/*
 * Holds a mutable name and value pair for one row; the value starts as an empty string, so a new
 * row never reports null until setValue(null) is called.
 */
package com.alnolix.ingedev.ui.resourceeditor;

/**
 * A row of the menu properties table: a property name (Language, Type, Caption, ID, ID Value)
 * and its value.
 */
public class PropertyElement
{
	private String name;
	private String value = ""; //$NON-NLS-1$

	public PropertyElement(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}
}
