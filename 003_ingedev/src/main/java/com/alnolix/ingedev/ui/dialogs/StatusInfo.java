/*
 * Holds the result of a dialog's validation as a mutable IStatus with no children and no
 * exception. It starts as OK with an empty message, and each setter replaces both message and
 * severity.
 */
package com.alnolix.ingedev.ui.dialogs;

import org.eclipse.core.runtime.IStatus;

import com.alnolix.ingedev.ui.UiPlugin;

/**
 * A status of a dialog's validation: OK until an error or information message is set.
 */
public class StatusInfo implements IStatus
{
	private String message = ""; //$NON-NLS-1$
	/**
	 * Severity is one of IStatus's bit values: OK 0, INFO 1, ERROR 4.
	 */
	private int severity = OK;

	public void setError(String errorMessage)
	{
		message = errorMessage;
		severity = ERROR;
	}

	public void setInfo(String infoMessage)
	{
		message = infoMessage;
		severity = INFO;
	}

	public IStatus[] getChildren()
	{
		return new IStatus[0];
	}

	public int getCode()
	{
		// The code is the severity itself, so callers see ERROR as code 4.
		return severity;
	}

	public Throwable getException()
	{
		return null;
	}

	public String getMessage()
	{
		return message;
	}

	public String getPlugin()
	{
		return UiPlugin.getPluginID();
	}

	public int getSeverity()
	{
		return severity;
	}

	public boolean isMultiStatus()
	{
		return false;
	}

	public boolean isOK()
	{
		return severity == OK;
	}

	public boolean matches(int severityMask)
	{
		// With the bit values of IStatus, OK is 0 and matches no mask, while an error with
		// severity 4 matches the mask ERROR | WARNING (6).
		return (severity & severityMask) != 0;
	}
}
