/*
 * Launches the external SAT tool from the directory held in the satToolPath preference of the
 * Telium core plugin. checkPreferenceSet runs first and, when that path is empty, offers to open
 * the SAT preference page; run then reads the preference again, so whatever that dialog stored is
 * what gets launched. The process is only started: its output is not read and its exit is not
 * awaited.
 */
package com.alnolix.ingedev.telium.ui.actions;

import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.ui.preferences.TeliumSATPreferencePage;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.dialogs.PreferencesUtil;

/**
 * Manage SAT Launch.
 */
public class LaunchSAT implements IWorkbenchWindowActionDelegate {

    /**
     * Set by init; run takes its shell for both the preference prompt and the launch error dialog.
     */
    private IWorkbenchWindow theWindow;

    /**
     * Constructor.
     */
    public LaunchSAT() {
        super();
    }

    /**
     * {@inheritDoc}
     */
    public void dispose() {
        // No specific disposal
    }

    /**
     * {@inheritDoc}
     */
    public void init(IWorkbenchWindow window) {
        theWindow = window;
    }

    /**
     * Check if preference is set.
     * @param shell set the shell
     * @return true if the preference is set
     */
    public static boolean checkPreferenceSet(Shell shell) {
        final String satDir = Platform.getPreferencesService().getString(
            TeliumCorePlugin.getPluginID(),
            "satToolPath",
            "",
            null);

        // Only the empty default counts as unset; any other value is accepted without checking
        // that the directory exists.
        if (satDir.equals("")) {
            if (MessageDialog.openQuestion(shell, "IngeDev", "You need to enter a path for SAT?")) {
                // The preference dialog is limited to the SAT page alone, and only closing it with
                // OK returns true; declining the question falls through to false.
                PreferenceDialog dlg = PreferencesUtil.createPreferenceDialogOn(
                    shell,
                    TeliumSATPreferencePage.PREF_PAGE_ID,
                    new String[] {
                        TeliumSATPreferencePage.PREF_PAGE_ID
                    },
                    null);

                if (dlg.open() == Dialog.OK) {
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return true;
        }

        return false;
    }

    /**
     * {@inheritDoc}
     */
    public void run(IAction action) {

        if (checkPreferenceSet(theWindow.getShell())) {

            final String satExe = "SAT.exe";

            final String satDir = Platform.getPreferencesService().getString(
                TeliumCorePlugin.getPluginID(),
                "satToolPath",
                "",
                null);

            // E.g. a directory C:\Tools\SAT gives C:\Tools\SAT\SAT.exe on Windows, where
            // File.separator is a backslash.
            String process = satDir + File.separator + satExe;

            try {
                // passed as a single argument so that paths with spaces are not split
                Runtime.getRuntime().exec(new String[] { process });
            } catch (IOException e) {
                // A failed start, such as a missing executable, is reported to the user instead of
                // being thrown.
                MessageDialog.openError(theWindow.getShell(), "IngeDev",MessageFormat.format("Cannot launch SAT:\r\n{0}", e.getMessage()));
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void selectionChanged(IAction action, ISelection selection) {
        // Nothing to do
    }
}
