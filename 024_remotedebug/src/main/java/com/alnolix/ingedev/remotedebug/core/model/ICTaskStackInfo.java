/*
 * Declares one row of the task stack table, whose cells are read by column index.
 */
package com.alnolix.ingedev.remotedebug.core.model;

import org.eclipse.debug.core.DebugException;

/**
 * A line of the task stack table of a U32 remote debug target (or the line of column titles).
 */
public interface ICTaskStackInfo
{
	String getValue(int index) throws DebugException;

	void setValue(String[] value, int index) throws DebugException;

	void dispose();
}
