package com.alnolix.ingedev.remotedebug.core;

import com.alnolix.ingedev.remotedebug.core.model.ICTaskStackInfo;

import org.eclipse.debug.core.DebugException;

/**
 * stack values information interface
 */
public interface ICStackValuesManager extends IU32Manager {
	
	/**
	 * Get the titles of the stack
	 * @return the stack titles
	 * @throws DebugException if an exception is thrown
	 */
	public ICTaskStackInfo getTitles() throws DebugException;
	
	/**
	 * Get the stack values
	 * @return the stack values
	 * @throws DebugException if an exception is thrown
	 */
	public ICTaskStackInfo[] getStackValues() throws DebugException;
}
