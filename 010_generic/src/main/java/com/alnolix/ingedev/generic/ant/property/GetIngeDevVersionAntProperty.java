package com.alnolix.ingedev.generic.ant.property;

import org.eclipse.ant.core.IAntPropertyValueProvider;
import org.eclipse.core.runtime.IProduct;
import org.eclipse.core.runtime.Platform;

public class GetIngeDevVersionAntProperty implements IAntPropertyValueProvider {

	/**
	 * Get the value for the specified Ant property name.
	 * 
	 * @param antPropertyName
	 *            the name of the Ant property for which the value should be
	 *            returned
	 * @return the value for the given Ant property name
	 */
	public String getAntPropertyValue(String antPropertyName) {
		// Only "ingedev.version" is answered; the name must not be null, and any other name yields
		// null.
		if (antPropertyName.equals("ingedev.version")) {
			return getProductVersion();
		} else {
			return null;
		}
	}

	/**
	 * This method returns the product version of the Eclipse application
	 * 
	 * @return the product version
	 */
	public static String getProductVersion() {
		String version = null;
		// Any failure while resolving the product or its defining bundle is swallowed, so callers
		// get null.
		try {
			IProduct product = Platform.getProduct();		
			return product.getDefiningBundle().getVersion().toString();
		} catch (Exception e) {
		}
		return version;
	}
}
