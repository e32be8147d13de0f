/*
 * An immutable pair of strings set once in the constructor; it does not override equals, so two
 * instances with the same names are distinct.
 */
package com.alnolix.ingedev.generic.core;

/**
 * A file linked into a project: its name (path) and the name of the project that owns it.
 */
public class LinkedFile
{
	private final String name;

	private final String parentName;

	/**
	 * @param name the name or path of the file
	 * @param parentName the name of the project owning the file ("" for an external file)
	 */
	public LinkedFile(String name, String parentName)
	{
		this.name = name;
		this.parentName = parentName;
	}

	public String getName()
	{
		return name;
	}

	public String getParentName()
	{
		return parentName;
	}
}
