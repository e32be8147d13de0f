/*
 * Declares boolean checks over a document root: its mixed FeatureMap, the namespace prefix map and
 * the schema location map (both String to String), and its DAL value.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.DAL;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * A sample validator interface for {@link com.alnolix.ingedev.telium.goal.emf.DAL.DocumentRoot}.
 */
public interface DocumentRootValidator {
	boolean validate();

	boolean validateMixed(FeatureMap value);
	boolean validateXMLNSPrefixMap(EMap<String, String> value);
	boolean validateXSISchemaLocation(EMap<String, String> value);
	boolean validateDAL(DAL value);
}
