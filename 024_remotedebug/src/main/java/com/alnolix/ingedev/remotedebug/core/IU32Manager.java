package com.alnolix.ingedev.remotedebug.core;

import org.eclipse.core.runtime.IAdaptable;

/**
 * Common information managers interface
 */
public interface IU32Manager extends IAdaptable {
	
	/**
	 * Set if an update is needed
	 * @param b the value
	 */
	public void setNeedUpdate(boolean b);
	
	/**
	 * Is an update needed ?
	 * @return true if an update can be done
	 */
	public boolean canUpdate();
	
	/**
	 * Set if the autorefresh mode is set on
	 * @param b the value
	 */
	public void setAutoRefreshMode(boolean b);
	
	/**
	 * Is the autorefresh mode on ?
	 * @return true if the autorefresh mode is on
	 */
	public boolean isAutoRefreshMode();
	
	/**
	 * Dispose of the manager
	 */
	public void dispose();
}
