/*
 * Declares one LDbg property of a remote target: name, text and value accessors, a writable flag,
 * a setter for the value, setProperty to send it to the terminal, and dispose.
 */
package com.alnolix.ingedev.remotedebug.core.model;

import org.eclipse.debug.core.DebugException;

/**
 * An LDbg property of a U32 remote debug target (name, text, value), sent back to the terminal
 * when writable.
 */
public interface ICProperty
{
	String getName() throws DebugException;

	String getText() throws DebugException;

	String getValue() throws DebugException;

	boolean isWritable();

	void setValue(String value) throws DebugException;

	/** Sends the current value to the terminal. */
	void setProperty() throws DebugException;

	void dispose();
}
