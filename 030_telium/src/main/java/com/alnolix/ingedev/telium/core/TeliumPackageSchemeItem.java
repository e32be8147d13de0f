/*
 * Package scheme entry that equals another scheme entry exactly when its name, package name and
 * package version all match.
 */
package com.alnolix.ingedev.telium.core;

/**
 * Manage the content of a package into a list
 */
public class TeliumPackageSchemeItem extends TeliumPackageItem {

	public TeliumPackageSchemeItem(String name, String packageName, String packageVersion) {
		super(name, packageName, packageVersion);
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object other) {
		if (other instanceof TeliumPackageSchemeItem) {
			TeliumPackageSchemeItem comparedItem = (TeliumPackageSchemeItem) other;
			// Calls equals on the other item's fields, so those fields must be non-null.
			if (	comparedItem.name.equals(this.name) &&
					comparedItem.packageName.equals(this.packageName) &&
					comparedItem.packageVersion.equals(this.packageVersion)) {
				return true;
			}
			return false;
		}
		
		// Objects that are not scheme entries are compared with the inherited equals.
		return super.equals(other);
	}
}
