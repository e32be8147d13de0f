/*
 * Derives U32 binary names from application attributes. makePhysicalName either truncates the user
 * name or packs numbers into two-character radix-36 fields through IntegerUtils.
 * getNumberFromModuleBinName reads one of those fields back.
 */
package com.alnolix.ingedev.core.utils;

import com.alnolix.ingedev.generic.core.exceptions.IllegalValueException;
import com.alnolix.ingedev.generic.core.utils.IntegerUtils;

import java.util.Locale;

import org.eclipse.core.runtime.CoreException;

/**
 * Naming convention of the U32 binaries. A module binary name is the country code, the two
 * radix-36 characters of (domain number + application type * 432), the two radix-36 characters
 * of the application number, the two-digit terminal type, then version, release and index.
 */
public class U32NamingConventionUtils {

	/**
	 * Makes the physical (system) name of an application, written in its DF60 tag.
	 * 
	 * @param newDF60Format
	 *            true for the coded name (the first eight characters of a module binary name),
	 *            false for the old format: the user name in upper case, cut to eight characters
	 */
	public static String makePhysicalName(String countryCode, int domainNumber, int appType, int appNumber,
			int terminalType, String userName, boolean newDF60Format) throws CoreException {
		if (!newDF60Format) {
			// The fixed English locale makes the upper-casing independent of the default locale,
			// which for example changes how "i" is capitalised.
			String name = userName.toUpperCase(Locale.ENGLISH);
			// For example, "myapplication" becomes "MYAPPLIC".
			return name.length() > 8 ? name.substring(0, 8) : name;
		}
		// appType is weighted by 432, so domain 5 with type 1 encodes 437 in the two-character
		// field.
		return new StringBuilder().append(countryCode)
				.append(IntegerUtils.getTwoCharIdFromNumber(domainNumber + appType * 432))
				.append(IntegerUtils.getTwoCharIdFromNumber(appNumber))
				.append(IntegerUtils.twoDigitNumberToString(terminalType)).toString();
	}

	/**
	 * @return the application (or common module) number coded in a module binary name
	 */
	public static int getNumberFromModuleBinName(String binName) throws IllegalValueException {
		// Assumes a two-character country code, so indexes 4 and 5 are the application number
		// field. A name shorter than six characters throws StringIndexOutOfBoundsException.
		return IntegerUtils.radix36ToInt(binName.substring(4, 6));
	}
}
