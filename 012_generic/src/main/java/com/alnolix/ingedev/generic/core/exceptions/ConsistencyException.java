/*
 * Unchecked exception for consistency failures, so callers need not declare it; each constructor
 * hands its message, cause or both straight to RuntimeException.
 */
package com.alnolix.ingedev.generic.core.exceptions;

public class ConsistencyException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ConsistencyException() {
        super();
    }

    public ConsistencyException(final String message) {
        super(message);
    }

    public ConsistencyException(final Throwable cause) {
        super(cause);
    }

    public ConsistencyException(final String message, final Throwable cause) {
        super(message, cause);
    }

}
