/*
 * Callback the string button field invokes when its button is pressed.
 */
package com.alnolix.ingedev.internal.ui.dialogfields;

/**
 * Told when the button of a string button field is pressed.
 */
public interface IStringButtonAdapter
{
	void changeControlPressed(DialogField field);
}
