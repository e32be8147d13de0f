/*
 * Declares what a U32 remote debug target offers: for each of its three tables, a check that it
 * exists and an accessor returning its current rows.
 */
package com.alnolix.ingedev.remotedebug.core.model;

import org.eclipse.debug.core.DebugException;

/**
 * A U32 remote debug target: the LDbg properties, heap and task stack tables of the terminal.
 */
public interface IU32RemoteDebugTarget
{
	boolean hasProperties() throws DebugException;

	boolean hasStackInfos() throws DebugException;

	boolean hasHeapInfos() throws DebugException;

	ICProperty[] getLdbgProperties() throws DebugException;

	ICTaskStackInfo[] getStackValues() throws DebugException;

	ICHeapInfo[] getHeapInfos() throws DebugException;
}
