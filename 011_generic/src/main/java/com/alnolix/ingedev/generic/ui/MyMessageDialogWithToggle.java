/*
 * Message dialog with a toggle that reports the pressed button and the toggle's state to an
 * optional saver, for any button but Cancel. openYesNoQuestion builds such a dialog with Yes and
 * No buttons, opens it and returns it, so the caller can read the answer from its return code.
 */
package com.alnolix.ingedev.generic.ui;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.swt.widgets.Shell;

/**
 * Message dialog with a toggle whose state, with the button pressed, is handed to a saver when it closes.
 */
public class MyMessageDialogWithToggle extends MessageDialogWithToggle
{
	/**
	 * Stores the answer and the toggle state of the dialog, e.g. in the preferences.
	 */
	public interface IDialogStateSaver
	{
		void saveDialogState(int currentDialogButton, boolean toggleState);
	}

	private final IDialogStateSaver dialogStateSaver;

	public MyMessageDialogWithToggle(Shell parentShell, String dialogTitle, String message, int dialogImageType,
	                String[] dialogButtonLabels, int defaultIndex, String toggleMessage, boolean toggleState,
	                IDialogStateSaver dialogStateSaver)
	{
		// No title image is used.
		super(parentShell, dialogTitle, null, message, dialogImageType, dialogButtonLabels, defaultIndex, toggleMessage,
		                toggleState);
		this.dialogStateSaver = dialogStateSaver;
	}

	@Override
	protected void buttonPressed(int buttonId)
	{
		// The base class handles the button first and sets the return code; the saver is told
		// afterwards, so the state it stores matches the dialog's answer.
		super.buttonPressed(buttonId);
		// Pressing Cancel leaves any stored answer as it was.
		if (dialogStateSaver != null && buttonId != IDialogConstants.CANCEL_ID)
		{
			dialogStateSaver.saveDialogState(buttonId, getToggleState());
		}
	}

	/**
	 * Opens a Yes/No question with a toggle; the return code is IDialogConstants.YES_ID or NO_ID.
	 */
	public static MyMessageDialogWithToggle openYesNoQuestion(Shell parent, String title, String message,
	                String toggleMessage, boolean toggleState, IDialogStateSaver dialogStateSaver)
	{
		// Index 0 makes Yes the default button.
		MyMessageDialogWithToggle dialog = new MyMessageDialogWithToggle(parent, title, message, MessageDialog.QUESTION,
		                new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL }, 0, toggleMessage,
		                toggleState, dialogStateSaver);
		dialog.open();
		return dialog;
	}
}
