/*
 * Holds a library name and a library configuration name as a mutable pair; both start null and
 * change only through the constructor or the setters.
 */
package com.alnolix.ingedev.telium.core;

public class OldLibLink {

	private String libName = null;
	private String libConfigName = null;
	
	public OldLibLink(String libName, String libConfigName) {
		super();
		this.libName = libName;
		this.libConfigName = libConfigName;
	}

	public String getLibName() {
		return libName;
	}

	public String getLibConfigName() {
		return libConfigName;
	}

	public void setLibName(String libName) {
		this.libName = libName;
	}

	public void setLibConfigName(String libConfigName) {
		this.libConfigName = libConfigName;
	}
}
