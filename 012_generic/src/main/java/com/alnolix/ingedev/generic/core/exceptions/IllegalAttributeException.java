/*
 * Attribute exception whose message names the rejected value and, in two constructors, the
 * attribute; MessageFormat turns each '' into one quote, so ("mode", "x") reads Illegal value 'x'
 * for attribute 'mode'.
 */
package com.alnolix.ingedev.generic.core.exceptions;

import java.text.MessageFormat;

public class IllegalAttributeException extends AttributeException {
    private static final long serialVersionUID = 1L;

    public IllegalAttributeException(final String attrName, final String value, final Throwable cause) {
        super(MessageFormat.format("Illegal value ''{0}'' for attribute ''{1}''", value, attrName), cause); //$NON-NLS-1$
    }

    public IllegalAttributeException(final String attrName, final String value) {
        this(attrName, value, null);
    }

    public IllegalAttributeException(final String value, final Throwable cause) {
        super(MessageFormat.format("Illegal value ''{0}''", value), cause); //$NON-NLS-1$
    }

    public IllegalAttributeException(final String value) {
        // The cast selects the Throwable constructor, because a bare null would fit both
        // two-argument forms and not compile.
        this(value, (Throwable) null);
    }
}
