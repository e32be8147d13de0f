/*
 * Attribute exception whose message names the missing attribute, so "port" gives Atribute 'port'
 * is missing; the one-argument form leaves the cause null.
 */
package com.alnolix.ingedev.generic.core.exceptions;

import java.text.MessageFormat;

public class MissingAttributeException extends AttributeException {
    private static final long serialVersionUID = 1L;

    public MissingAttributeException(final String attrName, final Throwable cause) {
        super(MessageFormat.format("Atribute ''{0}'' is missing", attrName), cause); //$NON-NLS-1$
    }

    public MissingAttributeException(final String attrName) {
        this(attrName, null);
    }
}
