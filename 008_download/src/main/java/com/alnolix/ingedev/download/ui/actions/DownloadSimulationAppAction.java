/*
 * Downloads the simulation app to a terminal from a workbench action, doing the work in a
 * background workspace job. run refuses to start when the job manager already holds a job of
 * DownloadJobFamily, which the job claims through belongsTo. Inside the job, plugin preferences
 * decide whether IngenicoBoot runs first and whether Uc32CoreDownload is built for an Ethernet TCP
 * port or for a serial port and protocol. The outcome is returned as the job's status.
 */
package com.alnolix.ingedev.download.ui.actions;

import com.alnolix.ingedev.download.core.Uc32CoreDownload;
import com.alnolix.ingedev.download.ui.UiPlugin;
import com.alnolix.ingedev.download.ui.preferences.IDownloadPreferences;
import com.alnolix.ingedev.generic.core.utils.SerialPorts;
import com.alnolix.ingedev.remotedebug.mi.core.ingenicoboot.IngenicoBoot;

import java.io.IOException;

import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.progress.IProgressConstants;

public class DownloadSimulationAppAction implements IWorkbenchWindowActionDelegate {
	private IWorkbenchWindow window;

	@Override
	public void dispose() {
	}

	@Override
	public void init(IWorkbenchWindow windowParam) {
		this.window = windowParam;
	}

	@Override
	public void run(IAction action) {
		IJobManager jobManager = Job.getJobManager();
		DownloadJobFamily jobFamily = new DownloadJobFamily();
		Job[] jobs = jobManager.find(jobFamily);
		// Any matching job, whether queued or running, blocks a second download: the user gets an
		// error dialog and nothing is scheduled.
		if (jobs.length > 0) {
			MessageDialog.openError(window.getShell(), "Error download", "A download is already in progress.");
			// Job is already running.
			return;
		}

		WorkspaceJob jobDownload = new WorkspaceJob("Downloading Simulation App") {
			@Override
			public IStatus runInWorkspace(IProgressMonitor monitor) {

				try {
					boolean deactivateLDbg = Platform.getPreferencesService().getBoolean(UiPlugin.getPluginID(),
							IDownloadPreferences.P_DEACTIVATE_LDBG, IDownloadPreferences.DEF_DEACTIVATE_LDBG, null);
					// There is one monitor unit per step. With LDbg deactivation on, beginTask
					// gets 2, the boot takes one and the download sub-monitor the other; otherwise
					// only the download's unit exists.
					int amountOfWork = deactivateLDbg ? 2 : 1;
					monitor.beginTask("", amountOfWork);

					if (deactivateLDbg) {

						try {
							IngenicoBoot iBoot = new IngenicoBoot();
							iBoot.boot(new SubProgressMonitor(monitor, 1));
						} catch (IOException e) {
							// Ignore the error and go on with the download.
						}
					}

					String downloadMode = Platform.getPreferencesService().getString(UiPlugin.getPluginID(),
							IDownloadPreferences.P_DOWNLOAD_MODE, IDownloadPreferences.DEF_DEFAULT_CONNECTION_TYPE,
							null);

					Uc32CoreDownload dwnld;
					// Only the exact value "Ethernet" picks the TCP branch. The default "RS232"
					// and any other stored value take the serial branch, which passes the COM port
					// (default SerialPorts.getDefaultSerialPort()) and the protocol (default
					// "LDM").
					if (downloadMode.equals("Ethernet")) {
						dwnld = new Uc32CoreDownload(null,
								Platform.getPreferencesService().getInt(UiPlugin.getPluginID(),
										IDownloadPreferences.P_DOWNLOAD_ETH_PORT,
										IDownloadPreferences.DEF_DEFAULT_ETH_PORT, null),
								false, new SubProgressMonitor(monitor, 1));
					} else {
						dwnld = new Uc32CoreDownload(null, Platform.getPreferencesService().getString(
								UiPlugin.getPluginID(), IDownloadPreferences.P_DOWNLOAD_COM_PORT,
								SerialPorts.getDefaultSerialPort(), null), false, Platform.getPreferencesService()
								.getString(UiPlugin.getPluginID(), IDownloadPreferences.P_DOWNLOAD_PROTOCOL,
										IDownloadPreferences.DEF_DOWNLOAD_PROTOCOL, null),
								new SubProgressMonitor(monitor, 1));
					}
					dwnld.downloadSimulationApp();
				} catch (CoreException e) {
					// A CoreException from building or running the download becomes an ERROR
					// status carrying its message, and the finally block still closes the monitor.
					return new Status(IStatus.ERROR, UiPlugin.getPluginID(), IStatus.OK, e.getMessage(), null);
				} finally {
					monitor.done();
				}

				IStatus status = new Status(IStatus.OK, UiPlugin.getPluginID(), IStatus.OK,
						"SimulationApp has been successfully downloaded.", null);
				return status;
			}

			@Override
			public boolean belongsTo(Object family) {
				// Matching by type rather than by identity lets the new DownloadJobFamily built in
				// each run call find jobs scheduled by earlier runs.
				if (family instanceof DownloadJobFamily)
					return true;
				return false;
			}
		};
		// KEEP_PROPERTY keeps the finished job listed in the Progress view so its result message
		// stays visible, and setUser marks the job as user-initiated.
		jobDownload.setProperty(IProgressConstants.KEEP_PROPERTY, Boolean.TRUE);
		jobDownload.setProperty(IProgressConstants.ICON_PROPERTY, UiPlugin.getImageDescriptor("download.gif"));
		jobDownload.setUser(true);

		jobDownload.schedule();
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
	}

}
