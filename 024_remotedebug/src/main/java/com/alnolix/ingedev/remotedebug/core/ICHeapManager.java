package com.alnolix.ingedev.remotedebug.core;

import com.alnolix.ingedev.remotedebug.core.model.ICHeapInfo;

import org.eclipse.debug.core.DebugException;

/**
 * Heap information interface
 */
public interface ICHeapManager extends IU32Manager {
	/**
	 * Get the heap infos
	 * @return the heap infos
	 * @throws DebugException if an exception is thrown
	 */
	public ICHeapInfo[] getHeapInfos() throws DebugException;
}
