package com.alnolix.ingedev.generic.xmlutils.validation;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.validation.SchemaFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Validates XML against an XSD through a SAX parse. Problems found in the document go to the
 * ErrorHandler, while setup, schema and reading failures become a CoreException.
 */
public class ValidateExternalSchema {

	/**
	 * Validate an XML file on an XSD. By default we create 
	 * a SimpleErrorHandler for the SAX validation. 
	 * @param urlXml - The xmlData to validate
	 * @param urlXsd - The xsd used to validate the xmlData
	 * @throws CoreException If the parsing or the loading of the xsd throws an exception 
	 */
	public static void validate(URL urlXml, URL urlXsd) throws CoreException{
		// The default handler throws each validity error, so an invalid document raises a
		// CoreException.
		validate(urlXml,urlXsd,new SimpleErrorHandler());
	}
	
	/**
	 * Validate an XML file on an XSD.
	 * @param urlXml - The xmlData to validate
	 * @param urlXsd - The xsd used to validate the xmlData
	 * @param errorHandler - The SAX validator ErrorHandler
	 * @throws CoreException If the parsing or the loading of the xsd throws an exception 
	 */
	public static void validate(URL urlXml, URL urlXsd,ErrorHandler errorHandler) throws CoreException{
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			//j'annule la validation sur DTD
			factory.setValidating(false);
			// DTD validation is off, but the schema set below still validates. Namespace awareness
			// is needed for elements to match the XSD.
			factory.setXIncludeAware(true);
			factory.setNamespaceAware(true);
			// external entities are not resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// With both features off, the parser does not fetch external entity content named in
			// the document.
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			
			SchemaFactory schemaFactory = SchemaFactory.newInstance(
	                                      "http://www.w3.org/2001/XMLSchema");
			// The XSD is loaded before any parsing; a bad or unreachable schema fails here as a
			// SAXException.
			factory.setSchema(schemaFactory.newSchema(urlXsd));
			SAXParser parser = factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			reader.setErrorHandler(errorHandler);
			// Passing the URL string as the system id lets the parser open the stream itself and
			// resolve relative references against it.
			reader.parse(new InputSource(urlXml.toExternalForm()));
		} catch (ParserConfigurationException e) {
			// Every failure message starts with the XML URL, for example "file:/a.xml: msg".
			throw new CoreException(new Status(IStatus.ERROR,"com.alnolix.ingedev.generic.xmlutils",urlXml.toExternalForm()+":"+" "+e.getMessage()));
		} catch (SAXException e) {
			throw new CoreException(new Status(IStatus.ERROR,"com.alnolix.ingedev.generic.xmlutils",urlXml.toExternalForm()+":"+" "+e.getMessage()));
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR,"com.alnolix.ingedev.generic.xmlutils",urlXml.toExternalForm()+":"+" "+e.getMessage()));
		}
	}
	
	/**
	 * Validate an XML file on an XSD.
	 * @param fileToValidate - The xmlData to validate
	 * @param urlXsd - The xsd used to validate the xmlData
	 * @param errorHandler - The SAX validator ErrorHandler
	 * @throws CoreException If the parsing or the loading of the xsd throws an exception 
	 */
	public static void validate(IFile fileToValidate, URL urlXsd,IGenericProblemErrorHandler errorHandler) throws CoreException{
		try {
			// Converts the workspace file's location to a URL so the URL overload does the parse;
			// only a malformed URL is caught here.
			URL urlXmlFile = fileToValidate.getLocationURI().toURL();
			validate(urlXmlFile,urlXsd,errorHandler);
		} catch (MalformedURLException e) {
			// Unlike the other failures, this status keeps code -1 and the cause.
			IStatus status = new Status(IStatus.ERROR,"com.alnolix.ingedev.generic.xmlutils",-1,e.getMessage(),e);
			throw new CoreException(status);
			
		} 
	}
}
