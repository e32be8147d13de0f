/*
 * A checked exception, so callers must catch or declare it; it can be built only with both a
 * message and a cause.
 */
package com.alnolix.ingedev.generic.core.exceptions;

/**
 * Base of the errors on an attribute of a descriptor (missing attribute, illegal value).
 */
public class AttributeException extends Exception {
    private static final long serialVersionUID = 1L;

    public AttributeException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
