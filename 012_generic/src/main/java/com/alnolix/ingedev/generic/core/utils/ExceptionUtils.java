/*
 * Collapses several statuses or CoreExceptions into one IStatus. An empty list gives null, a
 * single entry is returned as it stands, and more entries are merged under a new MultiStatus
 * carrying the given plugin id, code and message.
 */
package com.alnolix.ingedev.generic.core.utils;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;

public class ExceptionUtils {

	public static IStatus makeStatus(List<IStatus> statusList, String pluginId, int code, String msg) {
		if (statusList.size() == 0) {
			return null;
		} else if (statusList.size() == 1) {
			return statusList.get(0);
		} else {
			// merge adds each status as a child and raises the MultiStatus severity to the highest
			// seen.
			MultiStatus multiStatus = new MultiStatus(pluginId, code, msg, null);
			for (IStatus status: statusList) {
				multiStatus.merge(status);
			}
			return multiStatus;
		}
	}

	public static IStatus coreExceptionsToStatus(List<CoreException> exceptionsList, String pluginId, int code, String msg) {
		if (exceptionsList.size() == 0) {
			return null;
		} else if (exceptionsList.size() == 1) {
			return exceptionsList.get(0).getStatus();
		} else {
			MultiStatus multiStatus = new MultiStatus(pluginId, code, msg, null);
			for (CoreException exc: exceptionsList) {
				multiStatus.merge(exc.getStatus());
			}
			return multiStatus;
		}
	}

}
