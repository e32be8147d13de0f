package com.alnolix.ingedev.generic.xmlutils.validation;

import org.xml.sax.ErrorHandler;

/**
 * Lets callers ask after the parse whether errors or warnings came in, since the recording
 * handlers here never throw.
 */
public interface IGenericSaxErrorHandler extends ErrorHandler{

	/**
	 * Indique si une Exception SAX de type fatal error ou error a été reçu
	 * @return true si une exception SAX de type fatal error ou error a été reçu
	 */
	boolean hasError();
	/**
	 * Indique si une Exception SAX de type warning a été reçu
	 * @return true si une exception SAX de type warning a été reçu
	 */
	boolean hasWarning();
}
