package com.alnolix.ingedev.remotedebug.core;

import com.alnolix.ingedev.remotedebug.core.model.ICProperty;

import org.eclipse.debug.core.DebugException;

/**
 * ldbg properties information interface
 */
public interface ICLdbgPropertiesManager extends IU32Manager {
	/**
	 * Get the ldbg properties
	 * @return the ldbg properties
	 * @throws DebugException if an exception is thrown
	 */
	public ICProperty[] getLdbgProperties() throws DebugException;
}
