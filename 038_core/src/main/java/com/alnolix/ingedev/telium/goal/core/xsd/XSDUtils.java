package com.alnolix.ingedev.telium.goal.core.xsd;

import com.alnolix.ingedev.generic.xmlutils.validation.IGenericProblemErrorHandler;
import com.alnolix.ingedev.generic.xmlutils.validation.ValidateExternalSchema;
import com.alnolix.ingedev.telium.goal.core.GoalCoreActivator;
import com.alnolix.ingedev.telium.goal.core.utils.GoalUtils;

import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.osgi.framework.Bundle;

public class XSDUtils {

	/**
	 * Return the URL to Goal xsd file in goal core bundle
	 * @return
	 */
	public static URL getDalXSDURL() {
		// The path is relative to this plug-in's bundle root.
		return getURLFromGoalCoreBunble("Schemas/DAL.xsd");
	}

	/**
	 * Return the URL to IML xsd file in goal core bundle
	 * @return
	 */
	public static URL getImlXSDURL() {
		return getURLFromGoalCoreBunble("Schemas/widgetMappings.xsd");
	}

	/**
	 * Return the URL to a file from the goal core bundle
	 * @param pBundlePath File to find inside the bundle (not absolute file system path)
	 * @return URL of the file found in the bundle
	 */
	protected static URL getURLFromGoalCoreBunble(final String pBundlePath) {
		// Schemas are always looked up in this plug-in's own bundle, not in the workspace.
		final Bundle zBundle = GoalCoreActivator.getDefault().getBundle();
		return getBundleURL(zBundle, pBundlePath);
	}

	/**
	 * Returns a URL to a file path given inside a bundle.
	 * @param pBundle Bundle in which the file path is search
	 * @param pBundlePath bundle file. Ex : "Schemas/DAL.xsd".
	 * @return URL  matching the path parameter
	 */
	protected static URL getBundleURL(final Bundle  pBundle, final String pBundlePath)  {

		URL resultURL = null;

		final Path path = new Path(pBundlePath);
		// Returns null when the path is not found in the bundle; the null map means no path
		// variables are substituted.
		resultURL = FileLocator.find(pBundle, path, null);

		return resultURL;
	}
	
	/**
	 * Validate a GML or IML file against its XSD schema
	 * @param file
	 * @param errorHandler
	 */
	public static void validateDALXMLFile(final IFile file, final IGenericProblemErrorHandler errorHandler) throws CoreException{
		URL sxdDal = null;
		// GML files use the DAL schema and IML files use the widgetMappings schema.
		if (GoalUtils.isGMLFile(file)) {
			sxdDal = getDalXSDURL();
				
		} else if (GoalUtils.isIMLFile(file)) {
			sxdDal = getImlXSDURL();
			
		}
		// Any other file type reaches validate with a null schema URL.
		ValidateExternalSchema.validate(file, sxdDal, errorHandler);
		
	}
}
