/*
 * Mutable holder for the three parts of a parameter in the old descriptor format. All fields start
 * as "", so an unset part reads as an empty string, not null.
 */
package com.alnolix.ingedev.core.project.descriptor;

/**
 * A parameter of an exported function as the old project descriptor stores it
 * ("type:name:addType").
 */
public class OldExportedFunctionParam {

	private String	name	= "";
	private String	type	= "";
	private String	addType	= "";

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
}
