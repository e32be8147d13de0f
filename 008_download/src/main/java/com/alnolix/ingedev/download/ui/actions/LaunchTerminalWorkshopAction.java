/*
 * Launches the external Terminal Workshop executable from the directory stored under
 * P_TERMINAL_WORKSHOP_PATH. The static checkPreferenceSet guards the launch: when the path is
 * empty, it offers to open the download preference page so the user can fill it in. run reads the
 * path again after that check, starts workshop.exe in that directory and reports any launch
 * failure in an error dialog.
 */
package com.alnolix.ingedev.download.ui.actions;

import com.alnolix.ingedev.download.ui.UiPlugin;
import com.alnolix.ingedev.download.ui.preferences.DownloadPreferencePage;
import com.alnolix.ingedev.download.ui.preferences.IDownloadPreferences;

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

public class LaunchTerminalWorkshopAction implements IWorkbenchWindowActionDelegate {

	private IWorkbenchWindow theWindow;

	@Override
	public void dispose() {
	}

	@Override
	public void init(IWorkbenchWindow window) {
		theWindow = window;
	}

	public static boolean checkPreferenceSet(Shell shell) {
		String twDir = Platform.getPreferencesService().getString(UiPlugin.getPluginID(),
				IDownloadPreferences.P_TERMINAL_WORKSHOP_PATH, "", null);
		if (twDir.equals("")) {
			if (MessageDialog.openQuestion(shell, "Ingedev",
					"You need to enter a path for Terminal Workshop. Continue?")) {
				PreferenceDialog dlg = PreferencesUtil.createPreferenceDialogOn(shell,
						DownloadPreferencePage.PREF_PAGE_ID, new String[] { DownloadPreferencePage.PREF_PAGE_ID }, null);
				// Declining the question or cancelling the dialog yields false, and run then does
				// nothing.
				if (dlg.open() == Window.OK) {
					return true;
				}
			}

			return false;
		}

		return true;
	}

	@Override
	public void run(IAction action) {
		if (checkPreferenceSet(theWindow.getShell())) {
			// The path is read after the check rather than before, because the preference dialog
			// may have just set it.
			String twDir = Platform.getPreferencesService().getString(UiPlugin.getPluginID(),
					IDownloadPreferences.P_TERMINAL_WORKSHOP_PATH, "", null);
			// For example, the directory "C:\TW" on Windows gives "C:\TW\workshop.exe".
			String process = twDir + File.separator + "workshop.exe";
			try {
				Runtime.getRuntime().exec(new String[] { process });
			} catch (IOException e) {
				MessageDialog.openError(theWindow.getShell(), "Ingedev",
						MessageFormat.format("Cannot launch Terminal Workshop:\r\n{0}", e.getMessage()));
			}
		}

	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
	}

}
