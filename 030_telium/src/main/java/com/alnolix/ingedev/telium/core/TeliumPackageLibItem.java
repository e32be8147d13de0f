package com.alnolix.ingedev.telium.core;

/**
 * Manage the content of a package into a list
 */
public class TeliumPackageLibItem extends TeliumPackageItem {

	/**
	 * Unlike TeliumPackageSchemeItem, this class does not override equals.
	 */
	public TeliumPackageLibItem(String name, String packageName, String packageVersion) {
		super(name, packageName, packageVersion);
	}
}
