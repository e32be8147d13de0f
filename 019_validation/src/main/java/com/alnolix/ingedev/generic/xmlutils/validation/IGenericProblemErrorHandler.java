package com.alnolix.ingedev.generic.xmlutils.validation;

import org.eclipse.core.runtime.MultiStatus;

/**
 * Adds plain-string errors and warnings to the SAX handler, so checks made outside the parser can
 * report into the same MultiStatus and set the same flags.
 */
public interface IGenericProblemErrorHandler extends IGenericSaxErrorHandler {

	/**
	 * @see IGenericSaxErrorHandler#hasError()
	 */
	boolean hasError();
	/**
	 * @see IGenericSaxErrorHandler#hasWarning()
	 */
	boolean hasWarning();
	
	/**
	 * Ajoute une erreur sous forme de String dans un MultiStatus 
	 * @param errorMsg Le message d'erreur
	 * @see MultiStatusErrorHandler#getMultiStatus()
	 */
	void error(String errorMsg);

	/**
	 * Ajoute un avertissement sous forme de String dans un MultiStatus
	 * @param warningMsg Le message d'avertissement
	 * @see MultiStatusErrorHandler#getMultiStatus()
	 */
	void warning(String warningMsg);

	/**
	 * Retourne le MultiStatus dans lequel sont ajoutés les erreurs et avertissements.
	 * @return le MultiStatus dans lequel sont ajoutés les erreurs et avertissements
	 */
	MultiStatus getMultiStatus();
}
