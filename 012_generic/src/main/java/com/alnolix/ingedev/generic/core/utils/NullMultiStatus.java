/*
 * A MultiStatus that always takes its plug-in id from GenericCorePlugin and carries no exception,
 * so callers give at most a code and message.
 */
package com.alnolix.ingedev.generic.core.utils;

import com.alnolix.ingedev.generic.core.GenericCorePlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;

public class NullMultiStatus extends MultiStatus {

	public NullMultiStatus() {
		// IStatus.ERROR is passed as the status code, not the severity; MultiStatus severity
		// starts at OK and rises only as children are added.
		super(GenericCorePlugin.getPluginId(), IStatus.ERROR, "Error", null);
	}

	/**
	 * Constructor
	 * 
	 * @param code
	 *            Plug-in specific status code
	 * @param message
	 *            Status message
	 */
	public NullMultiStatus(int code, String message) {
		super(GenericCorePlugin.getPluginId(), code, message, null);

	}
}
