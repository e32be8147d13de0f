/*
 * Runs IngenicoBoot.boot in a background user job each time the workbench action is triggered, so
 * the UI thread is not blocked. If boot throws an IOException, its message is shown in an error
 * dialog on the UI thread and the job ends with a cancel status. The dispose, init and
 * selectionChanged methods keep no state and do nothing.
 */
package com.alnolix.ingedev.download.ui.actions;

import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.remotedebug.mi.core.ingenicoboot.IngenicoBoot;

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

public class DeactivateLDbgAction implements IWorkbenchWindowActionDelegate {

	// ##############################################################################
	// ActionDelegate methods
	// ##############################################################################

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
	 */
	public void dispose() {
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window) {
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		Job job = new Job("Launching debug session") {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				final IngenicoBoot ingenicoBoot = new IngenicoBoot();
				IStatus status = Status.OK_STATUS;
				try {
					ingenicoBoot.boot(monitor);
				} catch (final IOException e) {
					// The job runs on a worker thread and SWT dialogs must be opened on the UI
					// thread; syncExec also makes the job wait until the user closes the dialog.
					Display.getDefault().syncExec(new Runnable() {
						@Override
						public void run() {
							MessageDialog.openError(DialogUtils.getActiveWorkbenchShell(), "Ingenico", e.getMessage());
						}
					});
					// A cancel status, unlike an error status, is not reported again by the job
					// framework, so the dialog above is the only error the user sees.
					status = Status.CANCEL_STATUS;
				}
				return status;
			}
		};

		// Marks the job as user-initiated so the progress service shows it to the user instead of
		// running it silently.
		job.setUser(true);
		job.schedule();

	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
	}

}
