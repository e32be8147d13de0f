package com.alnolix.ingedev.telium.download.ui.actions;

import com.alnolix.ingedev.telium.download.ui.TeliumDownloadUiPlugin;
import com.alnolix.ingedev.telium.download.ui.preferences.DownloadPreferencePage;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.dialogs.PreferencesUtil;

/**
 * Action that launches the LLT application.
 *
 */
public class LaunchLLT implements IWorkbenchWindowActionDelegate {

	/**
	 * Set in init; run relies on it, so run before init would throw a NullPointerException.
	 */
	private IWorkbenchWindow theWindow;
	
	/**
	 * Nothing to be disposed of
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
	 */
	public void dispose() {
		// do nothing
	}

	/**
	 * We keep the window the action belongs to
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window) {
		this.theWindow = window;
	}

	/**
	 * Returns true if the preference is set for LLT, queries the user if the preference is not set before returning
	 * @param aShell The active shell for the application.
	 * @return True if the preference is set.
	 */
	public static boolean checkPreferenceSet(Shell aShell) {
		// An unset lltPath reads as the empty default; a null scope list means the default search
		// order is used.
		String lltDir = Platform.getPreferencesService().getString(TeliumDownloadUiPlugin.getPluginID(), "lltPath", //$NON-NLS-1$
				"", null); //$NON-NLS-1$
		if (lltDir.equals("")) { //$NON-NLS-1$
			// Answering No leaves the path unset and returns false, so run launches nothing.
			if (MessageDialog.openQuestion(aShell, "Ingedev", "You need to enter a path for LLT?")) { //$NON-NLS-1$ //$NON-NLS-2$
				PreferenceDialog dlg = PreferencesUtil.createPreferenceDialogOn(aShell, DownloadPreferencePage.PREF_PAGE_ID, new String[]{DownloadPreferencePage.PREF_PAGE_ID}, null);
				// OK counts as set; the stored value is not read again here.
				if (dlg.open() == Window.OK){
					return true;
				}
				return false;
			}
			return false;
		}
		return true;
	}
	
	/**
	 * If the preference is set this method runs a new process for the stored path to LLT
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {

		if (checkPreferenceSet(theWindow.getShell()) == true) {		
			// Read again because the preference dialog may have just changed it, e.g. C:\Tools\LLT
			// gives C:\Tools\LLT\LLT.exe on Windows.
			String process = Platform.getPreferencesService().getString(TeliumDownloadUiPlugin.getPluginID(), "lltPath", //$NON-NLS-1$
					"", null)+File.separator + "LLT.exe"; //$NON-NLS-1$ //$NON-NLS-2$
	
		    // exec does not wait; LLT keeps running on its own after this returns.
		    try {
				// Passed as a single argument so a path containing spaces is not split
				Runtime.getRuntime().exec(new String[]{process});
			} catch (IOException excep) {
				// The cause is shown on its own line below the heading.
				MessageDialog.openError(theWindow.getShell(), "Ingedev", MessageFormat.format("Cannot launch LLT:\r\n{0}", new Object[]{excep.getMessage()})); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}
	/**
	 * Does nothing
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		//do nothing
	}

}
