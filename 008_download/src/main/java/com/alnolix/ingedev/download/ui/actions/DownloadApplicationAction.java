/*
 * Downloads the selected projects to a terminal from a JFace action. run first checks on the UI
 * thread that no download job already exists, that projects are selected and that every active
 * toolchain targets the terminal platform. It then schedules a workspace job that can build first,
 * looks for CDT error markers and asks whether to go on, can call IngenicoBoot, and hands the
 * projects to Uc32CoreDownload over Ethernet or serial depending on the preferences. Every
 * question asked from the job goes through Display.syncExec using the shell given to the
 * constructor. The job reports itself as part of DownloadJobFamily, which is what the in-progress
 * check looks for.
 */
package com.alnolix.ingedev.download.ui.actions;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.download.core.IShallGoOn;
import com.alnolix.ingedev.download.core.Uc32CoreDownload;
import com.alnolix.ingedev.download.ui.UiPlugin;
import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.generic.core.utils.SerialPorts;
import com.alnolix.ingedev.generic.ui.GenericResourceUtils;
import com.alnolix.ingedev.internal.core.make.U32MakeBuilder;
import com.alnolix.ingedev.remotedebug.mi.core.ingenicoboot.IngenicoBoot;
import com.alnolix.ingedev.ui.actions.U32BuildAction;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Vector;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.progress.IProgressConstants;

public class DownloadApplicationAction extends Action {
	
	/*
	 * Asks the user in the UI thread whether the download shall go on.
	 * @see com.alnolix.ingedev.download.core.IShallGoOn
	 */
	private class ShallGoOn implements IShallGoOn {
		/**
		 * Blocks the calling worker thread until the user answers; the answer is kept in a field
		 * of the local Runnable because run cannot return a value.
		 */
		public boolean askIfGoOn(final String title, final String message) {
			class AskingIfShallGoOn implements Runnable {
				public boolean shallGoOn;
				public void run() {
					this.shallGoOn = MessageDialog.openQuestion(shell, title, message);
				};
			};
			final AskingIfShallGoOn shallGoOn = new AskingIfShallGoOn();
			Display.getDefault().syncExec(shallGoOn);
			return shallGoOn.shallGoOn;
		}
	};
	
	/**
	 * Parent of every dialog, including the ones opened from the background job.
	 */
	private Shell shell;
	/**
	 * The job iterates this same collection after run has returned, so it must not be modified
	 * while a download is scheduled.
	 */
	private Collection<IProject> selectedProj;

	/**
	 * Main constructor
	 * @param shell shell used by dialogs (prompts, feedback, etc), can not be null.
	 * @param selectedProj projects to download
	 * @param name action name
	 * @param tooltip action tooltip text
	 */ 
	public DownloadApplicationAction(Shell shell, Vector<IProject> selectedProj, String name, String tooltip) {
		this.shell = shell;
		this.selectedProj = selectedProj;

		setText(name);
		setToolTipText(tooltip);
	}
	
	/*
	 * (non-Javadoc)
	 * Downloads application.
	 * <p> Asks a question if error occurred during the download, if user accept, download is done (whatever happened).
	 */
	@Override
	public void run() {
		//checking if a download is running or not
		final IJobManager jobManager = Job.getJobManager();
		final DownloadJobFamily jobFamily = new DownloadJobFamily();
		// find returns scheduled, waiting and running jobs whose belongsTo accepts the family; the
		// job below accepts any DownloadJobFamily instance, so a fresh instance matches earlier
		// downloads.
		final Job[] jobs = jobManager.find(jobFamily);
		if (jobs.length > 0) {
			MessageDialog.openError(shell, "Error download", "A download is already in progress.");
			return;
		}
		
		if (selectedProj.size()==0) {
			MessageDialog.openError(shell, "Error download", "Select project before download.");
			return;
		}
		
		// Read once and captured by the job, so the preference check, the save and the build all
		// follow the same value.
		final boolean buildBeforeDownload = Platform.getPreferencesService().getBoolean(UiPlugin.getPluginID(),
				"buildBeforeDownload", true, null);
		// Every project is validated before anything is saved or scheduled; the first failing
		// project aborts the whole download.
		for (IProject project : selectedProj) {
			// here we check that Active toolchain is available and configure with corresponding configuration compiler settings
			// get Active configuration of the project and associate corresponding toolchain
			IProjectContentDescriptor projectContentDesc = null;
			IToolChain activeToolCh = null;
			try {
				projectContentDesc = CorePlugin.getDefault().getU32ProjectDescriptor(project).getProjectContent();
				activeToolCh = projectContentDesc.getActiveConfig().getToolChain();
			} catch (CoreException e) {
				MessageDialog.openError(shell, "Cannot download selected projects", e.getMessage());
				return;
			}
			
			// checkPreferencesSet is consulted only when a build will run; a false result aborts
			// without a further dialog here.
			if (buildBeforeDownload
					&& ! U32BuildAction.checkPreferencesSet(shell, new IToolChain[] {activeToolCh}, projectContentDesc)) {
				return;
			}
			
			boolean activeToolChainIsOfTerminalPlatform = (activeToolCh.getPlatform() == IToolChain.Platform.PLATFORM_TERMINAL);
			if (! activeToolChainIsOfTerminalPlatform) {
				MessageDialog.openError(shell, "Cannot download selected projects", "At least one of the selected project has the simulation configuration as active configuration.");
				return;
			}
		}
		
		// Saving before scheduling lets the build inside the job see unsaved editor changes.
		if(buildBeforeDownload) {
			// save resources before building
			GenericResourceUtils.saveAllResources(selectedProj);
		}
		final WorkspaceJob job = new WorkspaceJob("Downloading applications") {

			public IStatus runInWorkspace(IProgressMonitor monitor) {
				try {

					if(buildBeforeDownload) {
						// With a build, each project gets one unit for its build and one for its
						// share of the download sub-monitor; for example, 3 projects give 6 units,
						// 3 for builds and 3 for the download.
						monitor.beginTask("", selectedProj.size() * 2);
						for (IProject proj : selectedProj) {
							monitor.subTask("Building " + proj.getName() + " project ...");
							// invoke building and wait for completion
							proj.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, U32MakeBuilder.BUILDER_ID, null, new SubProgressMonitor(monitor, 1));
						}
						
					} else {
						// Without a build, all units go to the download sub-monitor created below.
						monitor.beginTask("", selectedProj.size());
					}

					
					String projectsHavingProblems = "";
					boolean atLeastAnError = false;
					for (IProject selectedProject : selectedProj) {
						boolean atLeastAnErrorInProject = false;

						// Searches the project and all its descendants; a marker without a
						// severity counts as a warning, so only explicit errors stop the flow.
						// Without a build, markers left by earlier builds are what is checked.
						IMarker[] markers = selectedProject.findMarkers("org.eclipse.cdt.core.problem", true, IResource.DEPTH_INFINITE);
						for (IMarker marker : markers) {
							int sev = marker.getAttribute(IMarker.SEVERITY, IMarker.SEVERITY_WARNING);
							if (sev == IMarker.SEVERITY_ERROR) {
								atLeastAnError = true;
								atLeastAnErrorInProject = true;
							}
						}
						
						// add project having errors to projectsHavingProblems
						if (atLeastAnErrorInProject) {
							// Each name gets a leading space, so "a" and "b" give " a b", which
							// fits straight after "project(s)" in the question below.
							projectsHavingProblems += " "+selectedProject.getName();
						}
					}
					
					if (atLeastAnError) {
						final String finalProjectsHavingProblems = projectsHavingProblems;
						class AskingIfShallGoOn implements Runnable {
							public boolean shallGoOn;
							public void run() {
								this.shallGoOn = MessageDialog.openQuestion(shell,
										"Errors in project",
										"Errors exist in the project(s)" + finalProjectsHavingProblems + ". Download anyway?");
							};
						}; // end of block
						final AskingIfShallGoOn shallGoOn = new AskingIfShallGoOn();
						Display.getDefault().syncExec(shallGoOn);
						// Answering no flags the monitor as cancelled and ends the job before
						// anything is sent; the finally block still calls done.
						if ( ! shallGoOn.shallGoOn ) {
							monitor.setCanceled(true);
							return Status.CANCEL_STATUS;
						}
					}

					final boolean deactivateLDbg = Platform.getPreferencesService().getBoolean(UiPlugin.getPluginID(),
							"deactivateLDbg", false, null);
					if (deactivateLDbg) {
						final IngenicoBoot ingenicoBoot = new IngenicoBoot();
						try {
							// The sub-monitor takes zero units, so this step claims no share of
							// the progress bar; an IOException is ignored and the download still
							// runs.
							ingenicoBoot.boot(new SubProgressMonitor(monitor, 0));
						} catch (final IOException e) {
							// download is attempted anyway
						}
					}
					
					// Passed to the download so Uc32CoreDownload can put questions to the user
					// through the UI thread.
					ShallGoOn askIfContinueDwnld = new ShallGoOn();
					
					final String downloadMode = Platform.getPreferencesService().getString(
							UiPlugin.getPluginID(), "downloadMode", "RS232", null);

					Uc32CoreDownload dwnld;
					// Only the exact value "Ethernet" selects the port-number constructor; any
					// other value, including the default "RS232", uses the COM port and protocol
					// constructor.
					if ( downloadMode.equals("Ethernet")) {
						dwnld = new Uc32CoreDownload(ArrayUtils.toArray(selectedProj, IProject.class),
								Platform.getPreferencesService().getInt(UiPlugin.getPluginID(),
										"ethernetPort", 2600, null), Platform.getPreferencesService().getBoolean(
										UiPlugin.getPluginID(), "clearDfs", false, null), new SubProgressMonitor(monitor,
										selectedProj.size()));
					} else {
						dwnld = new Uc32CoreDownload(ArrayUtils.toArray(selectedProj, IProject.class),
								Platform.getPreferencesService().getString(UiPlugin.getPluginID(),
										"downloadComPort", SerialPorts.getDefaultSerialPort(), null),
								Platform.getPreferencesService().getBoolean(UiPlugin.getPluginID(), "clearDfs", false, null),
								Platform.getPreferencesService().getString(UiPlugin.getPluginID(), "downloadProtocol", "LDM", null),
								new SubProgressMonitor(monitor, selectedProj.size()));
					}

                    
                    dwnld.download(askIfContinueDwnld);


				}
				catch (CoreException e) {
					// A CoreException from the build, the marker search or the download ends the
					// job with its own status; the finally block still runs.
					return e.getStatus();
				}
				finally {
					monitor.done();
				}
				
				// Reached only when nothing failed and the user did not cancel; each name is
				// quoted with a leading space, so projects a and b give "Applications 'a' 'b' have
				// been successfully downloaded."
				String projects = new String();
				for (IProject proj : selectedProj) {
					projects += " '"+proj.getName()+"'";
				}
				String msg = "";
				if (selectedProj.size() == 1) {
					msg = MessageFormat.format(
							"Application{0} has been successfully downloaded.",
							new Object[] { projects });
				} else {
					msg = MessageFormat.format(
							"Applications{0} have been successfully downloaded.",
							new Object[] { projects });
				}
				return new Status(IStatus.OK, UiPlugin.getPluginID(), IStatus.OK, msg, null);
			}
			
			/* (non-Javadoc)
			 * @see org.eclipse.core.runtime.jobs.Job#belongsTo(java.lang.Object)
			 */
			@Override
			public boolean belongsTo(Object family) {
				// This is what lets the check at the start of run find a download that is already
				// scheduled or running.
				if (family instanceof DownloadJobFamily) {
					return true;
				}
				return false;
			}
			
		};
		
		// KEEP_PROPERTY keeps the finished job in the Progress view so its result message stays
		// visible after the job ends.
		job.setProperty(IProgressConstants.KEEP_PROPERTY, Boolean.TRUE);
		job.setProperty(IProgressConstants.ICON_PROPERTY,
				UiPlugin.getImageDescriptor("download.gif"));
		
		job.setUser(true);
		
		job.schedule();
	}
}
