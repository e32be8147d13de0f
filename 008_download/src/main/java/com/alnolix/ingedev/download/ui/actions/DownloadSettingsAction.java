/*
 * Opens the workbench preferences dialog restricted to the download preference page.
 */
package com.alnolix.ingedev.download.ui.actions;

import com.alnolix.ingedev.download.ui.preferences.DownloadPreferencePage;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class DownloadSettingsAction extends Action {
	/**
	 * The parent shell for the preferences dialog.
	 */
	private Shell shell;

	/**
	 * Constructor
	 * @param shell the parent shell
	 * @param text the text displayed
	 * @param tooltip the tooltip text
	 */
	public DownloadSettingsAction(final Shell shell, final String text, final String tooltip) {
		this.shell = shell;
		this.setText(text);
		this.setToolTipText(tooltip);
	}

	@Override
	public void run() {
		// The filter array holds only the download page, so no other preference pages appear in
		// the dialog.
		final PreferenceDialog dlg = PreferencesUtil.createPreferenceDialogOn(shell, DownloadPreferencePage.PREF_PAGE_ID,
				new String[] {DownloadPreferencePage.PREF_PAGE_ID}, null);
		dlg.open();
	}
}
