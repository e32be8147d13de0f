/*
 * Starts the external SST tool, SST30.exe, from the directory in the sstToolPath preference of the
 * Telium core plugin. checkPreferenceSet runs first and, if that path is empty, offers the SST
 * preference page; run then reads the preference again, so a value stored through that dialog is
 * used. The process is only launched, with no wait for its exit and no reading of its output.
 */
package com.alnolix.ingedev.telium.ui.actions;

import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.ui.preferences.TeliumSSTPreferencePage;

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
 * Manage SST Launch.
 */
public class LaunchSST implements IWorkbenchWindowActionDelegate {

    /**
     * Assigned by init; its shell parents the preference prompt and the launch error dialog.
     */
    private IWorkbenchWindow theWindow;

    /**
     * Constructor.
     */
    public LaunchSST() {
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

        final String sstDir = Platform.getPreferencesService().getString(
            TeliumCorePlugin.getPluginID(),
            "sstToolPath",
            "",
            null);

        // An empty preference is the only unset case; a non-empty directory is trusted without an
        // existence check.
        if (sstDir.equals("")) {
            if (MessageDialog.openQuestion(shell, "IngeDev", "You need to enter a path for SST?")) {

                // Only the SST page is shown in the dialog; OK yields true, Cancel yields false,
                // and answering no to the question returns false below.
                PreferenceDialog dlg = PreferencesUtil.createPreferenceDialogOn(
                    shell,
                    TeliumSSTPreferencePage.PREF_PAGE_ID,
                    new String[] {
                        TeliumSSTPreferencePage.PREF_PAGE_ID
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

            final String sstExe = "SST30.exe";
            final String sstDir = Platform.getPreferencesService().getString(
                TeliumCorePlugin.getPluginID(),
                "sstToolPath",
                "",
                null);
            // The executable path is the directory, the platform separator and SST30.exe, e.g.
            // D:\SST plus the separator gives D:\SST\SST30.exe.
            String process = sstDir + File.separator + sstExe;
            try {
                // passed as a single argument so that paths with spaces are not split
                Runtime.getRuntime().exec(new String[] { process });
            } catch (IOException e) {
                // An IOException from the launch, such as a missing executable, ends in an error
                // dialog rather than propagating.
                MessageDialog.openError(theWindow.getShell(), "IngeDev", MessageFormat.format("Cannot launch STT:\r\n{0}", e.getMessage()));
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
