/*
 * Detaches LDbg when the workbench-window action runs, by calling DetachLDbgTelium in a background
 * user job. An IOException is shown in an error dialog on the UI thread, and the job then ends as
 * cancelled. The selection, init and dispose callbacks do nothing.
 */
package com.alnolix.ingedev.telium.download.ui.actions;

import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.telium.remotedebug.core.DetachLDbgTelium;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class DeactivateLDbgTeliumAction implements IWorkbenchWindowActionDelegate {

	public void run(final IAction action) {
		// A single-slot array lets the anonymous job set the result, because captured locals must
		// be effectively final.
		final IStatus[] status = new IStatus[1];

		Job job = new Job("Deactivating LDbg") {
			protected IStatus run(IProgressMonitor monitor) {
				DetachLDbgTelium detachLDbgTelium = new DetachLDbgTelium();
				status[0] = Status.OK_STATUS;
				try {
					detachLDbgTelium.detach(monitor);
				} catch (IOException e1) {
					// The job runs off the UI thread, so the dialog is opened synchronously on the
					// display thread.
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							MessageDialog.openError(DialogUtils.getActiveWorkbenchShell(), "IngeDev", e1.getMessage());
						}
					});
					status[0] = Status.CANCEL_STATUS;
				}
				return status[0];
			}
		};
		job.setUser(true);
		job.schedule();
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}
	
	public void dispose() {
	}

	public void init(IWorkbenchWindow window) {
	}
}
