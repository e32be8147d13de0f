package com.alnolix.ingedev.core.resources;

/**
 * IngenicoArabicShaping exception.
 *
 */
public final class IngenicoArabicShapingException extends Exception {
	
	//
	// Class definitions
	//
    /**
     * Serial version UID of this Object.
     */
    static final long serialVersionUID = 5261531805497260490L;

    //
    // Class public methods.
    //
    /**
     * Construct an exception with a given message.
     * 
     * @param message
     *            the exception message
     */
    public IngenicoArabicShapingException(final String message) {
        // convertString turns this into a CharacterCodingException and keeps the input string in
        // its error message.
        super(message);
    }
}
