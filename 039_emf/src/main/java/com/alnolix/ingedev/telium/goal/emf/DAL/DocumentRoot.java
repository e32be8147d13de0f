package com.alnolix.ingedev.telium.goal.emf.DAL;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * The document root of a DAL resource, holding the DAL element.
 */
public interface DocumentRoot extends AbstractDalObject {
	FeatureMap getMixed();

	EMap<String, String> getXMLNSPrefixMap();

	EMap<String, String> getXSISchemaLocation();

	DAL getDAL();

	void setDAL(DAL newDAL);
} // DocumentRoot
