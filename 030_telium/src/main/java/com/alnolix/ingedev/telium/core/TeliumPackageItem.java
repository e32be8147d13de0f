/*
 * Adds an item name to a package name and version; getLocation returns that name.
 */
package com.alnolix.ingedev.telium.core;

public abstract class TeliumPackageItem extends TeliumPackage {

	protected String name;
	
	public TeliumPackageItem(String name, String packageName, String packageVersion) {
		super(packageName, packageVersion);
		this.name = name;
	}
	
	public String getLocation() {
		return name;
	}
}
