/*
 * Groups the version strings found for one package name, keeping them in insertion order with
 * duplicates allowed; toString shows only the name.
 */
package com.alnolix.ingedev.telium.core.packages;

import java.util.ArrayList;

public class InstalledTeliumPackage
{
	String name;
	ArrayList<String> versions;

	InstalledTeliumPackage(String n, String v)
	{
		name = n;
		versions = new ArrayList<String>();
		versions.add(v);
	}

	InstalledTeliumPackage(String n, String[] v)
	{
		name = n;
		versions = new ArrayList<String>();
		for (String s : v)
			versions.add(s);
	}

	InstalledTeliumPackage(String n)
	{
		name = n;
		versions = new ArrayList<String>();
	}

	public String getName()
	{
		return name;
	}

	/**
	 * Returns a new array on each call, so callers cannot change the internal list through it.
	 */
	public String[] getVersions()
	{
		return versions.toArray(new String[versions.size()]);
	}

	public String toString()
	{
		return name;
	}

	public void addVersion(String version)
	{
		versions.add(version);
	}
}
