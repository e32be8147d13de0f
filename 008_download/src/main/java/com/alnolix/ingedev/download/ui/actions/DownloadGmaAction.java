/*
 * Lets the user pick a GMA binary package from the current delivery and downloads it to a terminal
 * in a background workspace job. run opens DownloadGmaDialog with the current delivery, refuses to
 * start while another job of the download family exists, and then schedules a user job whose body
 * calls runGmaDownload. runGmaDownload reads plugin preferences to decide whether to boot through
 * IngenicoBoot first and whether to use Ethernet or a serial port. It then streams the package
 * binary to the device and turns cancellation and failures into job statuses.
 */
package com.alnolix.ingedev.download.ui.actions;

import com.alnolix.ingedev.download.core.Uc32CoreDownload;
import com.alnolix.ingedev.download.ui.UiPlugin;
import com.alnolix.ingedev.generic.core.utils.SerialPorts;
import com.alnolix.ingedev.gma.GmaDelivery;
import com.alnolix.ingedev.gma.GmaPlugin;
import com.alnolix.ingedev.remotedebug.mi.core.ingenicoboot.IngenicoBoot;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;

import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.progress.IProgressConstants;

/**
 * This class is responsible for dialog and application's download for GMA
 * packages action.
 */
@SuppressWarnings("deprecation")
public class DownloadGmaAction implements IWorkbenchWindowActionDelegate {

	/**
	 * Set by the workbench through init; its shell is the parent of every dialog opened by run.
	 */
	private IWorkbenchWindow window;

	/**
	 * Empty constructor
	 */
	public DownloadGmaAction() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void init(IWorkbenchWindow windowParam) {
		this.window = windowParam;
	}

	@Override
	public void run(IAction action) {
		try {
			// Any CoreException raised in this try block is shown in an error dialog at the end of
			// run instead of propagating.
			final GmaDelivery gmaDelivery = GmaPlugin.getDefault().getCurrentGmaDelivery();
			DownloadGmaDialog dlg = new DownloadGmaDialog(window.getShell(), gmaDelivery);
			// Cancel or closing the dialog ends the action with nothing scheduled.
			if (dlg.open() != Window.OK) {
				return;
			}
			final GmaDelivery.GmaBinPackage pack = dlg.getSelPackage();
			// The dialog enables OK only while a package is selected, and this check still guards
			// a null result.
			if (pack == null) {
				return;
			}
			// Used only to build the job name.
			final int terminalType = pack.getTerminalType();

			IJobManager jobManager = Job.getJobManager();
			DownloadJobFamily jobFamily = new DownloadJobFamily();
			// A fresh DownloadJobFamily object still finds earlier download jobs because their
			// belongsTo accepts any instance of the class, so only one download can be pending or
			// running at a time.
			Job[] jobs = jobManager.find(jobFamily);

			if (jobs.length > 0) // Not empty when a download operation is
									// already in progress
			{
				MessageDialog.openError(window.getShell(),
						"Error download",
						"A download is already in progress.");
				return;
			}

			WorkspaceJob job = new WorkspaceJob(MessageFormat.format("Downloading GMA {0} type {1}", GmaPlugin.getGmaVersion(),
					terminalType)) //$NON-NLS-1$
			{

				// Runs on the job thread, so no UI calls are made from here.
				@Override
				public IStatus runInWorkspace(IProgressMonitor monitor) {
					return runGmaDownload(monitor, gmaDelivery, pack);
				}

				@Override
				public boolean belongsTo(Object family) {
					return family instanceof DownloadJobFamily;
				}

			};
			// Keeps the finished job in the progress view so its final status stays visible to the
			// user.
			job.setProperty(IProgressConstants.KEEP_PROPERTY, Boolean.TRUE);
			job.setProperty(IProgressConstants.ICON_PROPERTY, UiPlugin.getImageDescriptor("download.gif")); //$NON-NLS-1$

			// Marks the job as user-initiated, so the platform shows its progress to the user.
			job.setUser(true);
			job.schedule();
		} catch (CoreException e) {
			ErrorDialog.openError(window.getShell(),
					"Error", "Cannot download GMA.", //$NON-NLS-1$
					e.getStatus());
		}
	}

	/**
	 * Progress has one unit per step, and each step gets a SubProgressMonitor of 1. The result is
	 * CANCEL_STATUS on OperationCanceledException, an ERROR status carrying the exception message
	 * on CoreException or IOException, and an OK status otherwise.
	 */
	public IStatus runGmaDownload(IProgressMonitor monitor, GmaDelivery gmaDelivery, GmaDelivery.GmaBinPackage gmaPackage)
	{
		InputStream binStream = null;
		try {
			boolean deactivateLDbg = Platform.getPreferencesService().getBoolean(UiPlugin.getPluginID(),
					"deactivateLDbg", false, null);
			// With deactivateLDbg true the task has 2 units: one for the boot and one for the
			// download. Otherwise it has just 1 unit.
			int amountOfWork = 1;
			if (deactivateLDbg) {
				amountOfWork++;
			}
			monitor.beginTask("", amountOfWork); //$NON-NLS-1$
			if (deactivateLDbg) {
				// An IOException from the boot is swallowed, so the download is still attempted.
				try {
					IngenicoBoot dbgLauncher = new IngenicoBoot();
					dbgLauncher.boot(new SubProgressMonitor(monitor, 1));
				} catch (IOException e) {
					// Ignore exceptions
				}
			}

			Uc32CoreDownload dwnld;
			String downloadMode = Platform.getPreferencesService().getString(UiPlugin.getPluginID(),
					"downloadMode", "RS232", null);
			// Only the exact value "Ethernet" selects the network path, which uses port preference
			// default 2600. Any other value, including the default "RS232", uses the serial port
			// and protocol preferences, whose defaults are the system default port and "LDM".
			if (downloadMode.equals("Ethernet")) {
				dwnld = new Uc32CoreDownload(null, Platform.getPreferencesService().getInt(
						UiPlugin.getPluginID(), "ethernetPort", 2600, null), false,
						new SubProgressMonitor(monitor, 1));
			} else {
				dwnld = new Uc32CoreDownload(null, Platform.getPreferencesService().getString(UiPlugin.getPluginID(),
						"downloadComPort", SerialPorts.getDefaultSerialPort(), null), false,
						Platform.getPreferencesService().getString(UiPlugin.getPluginID(), "downloadProtocol",
						"LDM", null), new SubProgressMonitor(monitor, 1));
			}

			// The stream is assigned before the download so that the finally block can close it on
			// every exit path.
			binStream = gmaDelivery.getBinInputStream(gmaPackage);
			// We use the physical name of the bin package as the remote file
			// name
			String gmaPhysName = gmaDelivery.getBinPhysicalName(gmaPackage);
			dwnld.downloadAppAndDeleteExisting(binStream, gmaPhysName);
		} catch (OperationCanceledException ex) {
			// Job cancelled
			return Status.CANCEL_STATUS;
		} catch (CoreException e) {
			return new Status(IStatus.ERROR, UiPlugin.getPluginID(), 0, e.getMessage(), null);
		} catch (IOException e) {
			return new Status(IStatus.ERROR, UiPlugin.getPluginID(), 0, e.getMessage(), null);
		} finally {
			// Runs on success, on cancellation and on the error returns alike. A failure while
			// closing the stream is discarded so that it cannot replace the status being returned.
			monitor.done();
			try {
				if (binStream != null) {
					binStream.close();
				}
			} catch (IOException e) {
				// Discard Exceptions
			}
		}

		// Reached only when no exception escaped the download steps.
		IStatus status = new Status(IStatus.OK, UiPlugin.getPluginID(), 0,
				"GMA has been successfully downloaded.", null); //$NON-NLS-1$
		return status;
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
	}
}
