/*
 * Callback that DialogField.dialogFieldChanged invokes, passing the changed field.
 */
package com.alnolix.ingedev.internal.ui.dialogfields;

/**
 * Told when the value of a dialog field changes.
 */
public interface IDialogFieldListener
{
	void dialogFieldChanged(DialogField field);
}
