package com.alnolix.ingedev.generic.xmlutils.validation;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

//ErrorHandler that prints the message of each SAX problem to standard error

public class SimpleErrorHandler implements ErrorHandler {

	@Override
	public void warning(SAXParseException e) {
		System.err.println(e.getMessage());
	}

	/**
	 * Nothing is thrown, so the parse goes on and the caller cannot tell that problems occurred.
	 */
	@Override
	public void error(SAXParseException e) {
		System.err.println(e.getMessage());
		
	}

	@Override
	public void fatalError(SAXParseException e) {
		System.err.println(e.getMessage());
		
	}

}
