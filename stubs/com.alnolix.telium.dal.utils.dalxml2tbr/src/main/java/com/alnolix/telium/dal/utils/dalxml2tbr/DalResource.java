/*
 * Stand-in for the maker's DAL XML to TBR converter (com.alnolix.telium.dal.utils.dalxml2tbr), written from its
 * callers in com.alnolix.ingedev.telium.goal.core and ...goal.engine.ui: a named DAL resource of a TBR file.
 */
package com.alnolix.telium.dal.utils.dalxml2tbr;

public class DalResource
{
	private final String tagName;

	private final String dalName;

	public DalResource(String tagName, String dalName)
	{
		this.tagName = tagName;
		this.dalName = dalName;
	}

	/** The DAL tag of the resource, e.g. "goal" for a GOAL screen. */
	public String getTagName()
	{
		return tagName;
	}

	/** The name of the resource, "tag/name"; it is read by the last part (dal://file/name). */
	public String getDalName()
	{
		return dalName;
	}
}
