package com.alnolix.ingedev.generic.xmlutils.validation;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

//ErrorHandler that prints the message of each SAX warning and fatal error to standard error and
//throws each validity error

public class SimpleErrorHandler implements ErrorHandler {

	@Override
	public void warning(SAXParseException e) {
		System.err.println(e.getMessage());
	}

	/**
	 * The error is thrown, so the parse stops and the caller gets it as a failure.
	 */
	@Override
	public void error(SAXParseException e) throws SAXParseException {
		throw e;
		
	}

	@Override
	public void fatalError(SAXParseException e) {
		System.err.println(e.getMessage());
		
	}

}
