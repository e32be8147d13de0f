/*
 * Checked exception whose message quotes the rejected value, plus either a chained cause or a text
 * reason: ("42", "too large") gives Illegal value '42'. Reason: too large.
 */
package com.alnolix.ingedev.generic.core.exceptions;

import java.text.MessageFormat;

public class IllegalValueException extends Exception {
    private static final long serialVersionUID = 1L;

    public IllegalValueException(final String value, final Throwable cause) {
        super(MessageFormat.format("Illegal value ''{0}''", value), cause); //$NON-NLS-1$
    }

    public IllegalValueException(final String value, final String cause) {
        super(MessageFormat.format("Illegal value ''{0}''. Reason: {1}", value, cause)); //$NON-NLS-1$
    }
}
