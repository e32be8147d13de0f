/*
 * Supports the Goal build with three independent static helpers. One checks a widget mapping IML
 * file against the XSD packaged in the plug-in. One parses the same kind of file into an ordered
 * map from idname to integer idval. One loads the widgetMappings.inc template from the plug-in as
 * text. They share no state and can be called in any order, but parsing does not depend on
 * validation having passed.
 */
package com.alnolix.ingedev.telium.goal.core.build;

import com.alnolix.ingedev.generic.xmlutils.validation.IGenericProblemErrorHandler;
import com.alnolix.ingedev.generic.xmlutils.validation.ProblemMarkerErrorHandler;
import com.alnolix.ingedev.generic.xmlutils.validation.ValidateExternalSchema;
import com.alnolix.ingedev.telium.goal.core.GoalCoreActivator;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumManageFileContent;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Utils for the Goal builders
 */
public class GoalBuilderUtils {

	
	/**
	 * Perform 'widgetMappings.iml' validation against the 'widgetMappings.xsd' schema of the bundle.
	 * 
	 * @param imlFile_p
	 *            the file pointer of the file to validate
	 * @throws CoreException
	 * @return the error handler that has been used in case of validation error (must be checked for <i>hasError()</i>
	 */
	public static IGenericProblemErrorHandler validateWidgeMappings(final IFile imlFile_p) throws CoreException {

		// Find 'widgetMappings.xsd' schema
		final URL urlWidgetMappingsXsd = FileLocator.find(GoalCoreActivator.getDefault().getBundle(),
				new Path("Schemas/widgetMappings.xsd"), null);

		// Problems found by the handler are collected in this ERROR-severity MultiStatus, which
		// the method itself never returns; only the handler leaves the method.
		final MultiStatus mappingsErrors = new MultiStatus(GoalCoreActivator.getPluginID(), IStatus.ERROR,
				"'widgetMappings.iml' validation error", null);

		// Create the error handler
		final IGenericProblemErrorHandler imlErrorHandler = new ProblemMarkerErrorHandler(imlFile_p,
				IGoalBuilderConstants.GOAL_BUILD_PROBLEM, mappingsErrors);

		// Schema problems are handed to the handler rather than thrown, so this call completes
		// even when the file is invalid.
		ValidateExternalSchema.validate(imlFile_p, urlWidgetMappingsXsd, imlErrorHandler);

		return imlErrorHandler;

	}

	
	/**
	 * Reads 'widgetMappings.iml' file content.
	 * 
	 * @param imlFile_p
	 *            the file pointer of the 'widgetMappings.iml' file
	 * @return the Map containing widget mapping values.
	 * @throws CoreException
	 */
	public static Map<String, Integer> readWidgetMappingsImlFile(final IFile imlFile_p) throws CoreException {

		// Insertion order keeps entries in document order; a repeated idname overwrites the
		// earlier value but keeps its first position.
		final Map<String, Integer> widgetMappings = new LinkedHashMap<String, Integer>();

		try {

			final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

			// XInclude processing needs a namespace-aware parser, hence the next setting; DTD
			// validation stays off because schema checking is done separately by
			// validateWidgeMappings.
			factory.setXIncludeAware(true);
			factory.setNamespaceAware(true);
			factory.setValidating(false);
			// Do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// If the parser implementation does not support one of these features, setFeature
			// throws ParserConfigurationException, which is turned into a CoreException below.
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			final DocumentBuilder docBuilder = factory.newDocumentBuilder();

			final Document document = docBuilder.parse(imlFile_p.getLocation().toFile());
			final Element element = document.getDocumentElement();

			// Matches on the full tag name at any depth, in document order, so nested or repeated
			// widgetMapping elements are all read.
			final NodeList widgetNdLst = element.getElementsByTagName("widgetMapping");

			for (int i = 0; i < widgetNdLst.getLength(); i++) {
				final Node widgetNode = widgetNdLst.item(i);

				if (widgetNode instanceof Element) {
					final Element widgetElement = (Element) widgetNode;
					try {
						final String name = widgetElement.getAttribute("idname");
						final String value = widgetElement.getAttribute("idval");
						// Only decimal text parses: idval "42" gives 42, while "4.2" or "0x2A"
						// throws NumberFormatException and aborts the whole read.
						final Integer valueInteger = new Integer(value);
						widgetMappings.put(name, valueInteger);

					} catch (final NumberFormatException nfe) {

						final StringBuilder errorMessage = new StringBuilder();

						errorMessage.append("'").append("widgetMappings.iml").append("': error ")
								.append("getting value of '").append(widgetElement.getLocalName()).append("' element '")
								.append("idname").append("' or '")
								.append("idval").append("' (")
								.append(nfe.getMessage()).append(")");

						final IStatus status = new Status(IStatus.ERROR, GoalCoreActivator.getPluginID(), -1,
								errorMessage.toString(), null);

						// The first bad entry ends the method, so no partial map is ever returned.
						throw new CoreException(status);
					}
				}
			}
		} catch (final ParserConfigurationException pce) {
			// Parser setup, parse and file-read failures are each rewrapped as an ERROR
			// CoreException that keeps the original exception as its cause.
			final IStatus status = new Status(IStatus.ERROR, GoalCoreActivator.getPluginID(), -1, pce.getMessage(), pce);
			throw new CoreException(status);
		} catch (final SAXException se) {
			final IStatus status = new Status(IStatus.ERROR, GoalCoreActivator.getPluginID(), -1, se.getMessage(), se);
			throw new CoreException(status);
		} catch (final IOException ioe) {
			final IStatus status = new Status(IStatus.ERROR, GoalCoreActivator.getPluginID(), -1, ioe.getMessage(), ioe);
			throw new CoreException(status);
		}
		return widgetMappings;
	}

	
	/**
	 * Reads the 'widgetMappings.inc' template file content.
	 * 
	 * @return the templated content
	 * @throws IOException
	 * @throws CoreException
	 */
	public static StringBuilder getHeaderTemplate() throws IOException, CoreException {
		final StringBuilder result = new StringBuilder();

		int read = 0;
		final InputStream widgetIDTemplateFileInputStream = TeliumManageFileContent.getTemplateFileInputStream(GoalCoreActivator.getDefault(), "widgetMappings.inc");
		try {
			// Each byte becomes one char, so the template is read as one byte per character and
			// multi-byte characters are not combined.
			while (-1 != (read = widgetIDTemplateFileInputStream.read())) {
				result.append((char) read);
			}
		} finally {
			// Closed in finally so the stream is released even when a read throws.
			widgetIDTemplateFileInputStream.close();
		}

		return result;
	}
}
