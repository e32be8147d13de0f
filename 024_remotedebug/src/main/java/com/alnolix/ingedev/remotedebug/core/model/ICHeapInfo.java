/*
 * Declares one heap line of a remote debug target, read as name, text and value, with a writable
 * flag beside the value setter.
 */
package com.alnolix.ingedev.remotedebug.core.model;

import org.eclipse.debug.core.DebugException;

/**
 * A heap information line of a U32 remote debug target (name, text, value).
 */
public interface ICHeapInfo
{
	String getName() throws DebugException;

	String getText() throws DebugException;

	String getValue() throws DebugException;

	boolean isWritable();

	void setValue(String value) throws DebugException;

	void dispose();
}
