/*
 * Mutable holder for one parameter of an exported function. Every string starts as "" and the
 * index starts at 0, so an unset field reads as empty rather than null unless a setter is passed
 * null.
 */
package com.alnolix.ingedev.core.project.descriptor;

/**
 * A parameter of an exported function: its name, its type, the part written after the name (e.g.
 * an array dimension "[10]"), its default value (C++) and its position in the prototype.
 */
public class ExportedFunctionParam {

	private String	name			= "";
	private String	type			= "";
	private String	addType			= "";
	private String	defaultValue	= "";
	/**
	 * Stays 0 until setIndex is called. Nothing here checks it against the positions of the other
	 * parameters.
	 */
	private int		index			= 0;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAddType() {
		return addType;
	}

	public void setAddType(String addType) {
		this.addType = addType;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
