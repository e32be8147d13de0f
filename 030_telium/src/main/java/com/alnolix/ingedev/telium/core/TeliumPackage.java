/*
 * Value object pairing a package name with a version, with null-safe equality over both fields.
 */
package com.alnolix.ingedev.telium.core;

/**
 * A package of the Telium SDK referenced by its name and its version.
 */
public class TeliumPackage {

	/** Name of the package */
	protected String packageName;

	/** Version of the package */
	protected String packageVersion;

	public TeliumPackage(String packageName, String packageVersion) {
		this.packageName = packageName;
		this.packageVersion = packageVersion;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getPackageVersion() {
		return packageVersion;
	}

	/**
	 * The version takes part in equals and hashCode, so changing it while the package is in a
	 * hash-based collection leaves it filed under its old hash.
	 */
	public void setPackageVersion(String packageVersion) {
		this.packageVersion = packageVersion;
	}

	/**
	 * Two packages are equal when their names and versions are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof TeliumPackage)) {
			return false;
		}
		TeliumPackage other = (TeliumPackage) o;
		return equalStrings(packageName, other.packageName) && equalStrings(packageVersion, other.packageVersion);
	}

	@Override
	public int hashCode() {
		// Combines both hashes so that equal packages hash alike, with null counting as 0. For
		// example, a null name with version "1.0" gives exactly "1.0".hashCode().
		return (packageName == null ? 0 : packageName.hashCode()) * 31 + (packageVersion == null ? 0 : packageVersion.hashCode());
	}

	private static boolean equalStrings(String s1, String s2) {
		return (s1 == null) ? (s2 == null) : s1.equals(s2);
	}
}
