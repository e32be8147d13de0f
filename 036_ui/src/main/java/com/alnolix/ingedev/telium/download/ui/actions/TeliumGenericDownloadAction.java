package com.alnolix.ingedev.telium.download.ui.actions;

import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.StaticLibNature;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.ThreadUtils;
import com.alnolix.ingedev.generic.ui.GenericResourceUtils;
import com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumProjectNature;
import com.alnolix.ingedev.telium.core.TeliumSystemLibNature;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.utils.TeliumProjectUtils;
import com.alnolix.ingedev.telium.download.ui.TeliumDownloadUiPlugin;
import com.alnolix.ingedev.telium.download.ui.dialogs.AssociateTeliumDataFilesDialog;
import com.alnolix.ingedev.telium.download.ui.preferences.DownloadPreferencePage;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumVirtualFolderDescriptor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.progress.IProgressConstants;

/**
 * Class with all functions, methods and utilities for downloading Telium project(s)
 */
public abstract class TeliumGenericDownloadAction extends
		TeliumGenericLLTDownload implements IWorkbenchWindowActionDelegate {
	private static final String DOWNLOAD_TITLE = "Download";

	private static final String DOWNLOAD_ASSOCIATE_DATA_FILES = "Data files selection for download operation";

	private static final String DOWNLOAD_ERROR = "Download error";

	private static final String ERROR_NO_SELECTED_TELIUM_PROJECT = "No Telium project selected for download!";

	private static final String ERROR_DOWNLOAD_IN_PROGRESS = "Download already in progress...";

	private static final String ERROR_LLT_NOT_FOUND = "LLT.exe could not be found on the specified location!\nOpen the Telium Download Preference page to set it now?";

	private static final String ERROR_CATALOG_FILE_NOT_FOUND = "Catalog file not found!";

	private static final String ERROR_DUPLICATED_APPLICATION_TYPE = "Cannot download several projects with the same application type!";

	private static final String ERRORS_EXIST_IN_PROJECT = "Errors exist in project(s)";

	private static final String DOWNLOAD_ANYWAY_QUESTION = "Download anyway?";

	private static final String TEMP_CATALOG_FILE_NAME = "CATALOG.MXX";

	private static final String RESULT_FILE_NAME = "status.txt";
	
	private static final String RESULT_CODE_OK = "0";
	/**
	 * Workbench window
	 */
	IWorkbenchWindow wbWindow;
	/**
	 * Telium action
	 */
	IAction tAction;
	/**
	 * Telium actual selection
	 */
	ISelection tSelection;
	/**
	 * Actual selected projects to download
	 */
	LinkedList<IProject> projects;
	/**
	 * Download flag
	 */
	boolean dwnldInProgress;
	/**
	 * Aborted flag
	 */
	boolean isCanceled;
	/**
	 * LLT Process used
	 */
	Process lltProcess = null;
	/**
	 * Com Port prefix
	 */
	static final String COM_PORT_PREFIX = "COM";
	private int comPortNb;
	/**
	 * Default shell
	 */
	@SuppressWarnings("hiding")
	private Shell shell = Display.getCurrent().getActiveShell();

	@Override
	public void dispose() {
		// nothing to release
	}

	@Override
	public void init(IWorkbenchWindow window) {
		wbWindow = window;
	}

	@Override
	public void run(IAction action) {

		// A selection that arrived while a download was running was only stored; replay it now so
		// that projects reflects the latest selection before it is checked.
		if (tSelection != null) {
			// apply the selection stored while a download was in progress
			selectionChanged(tAction, tSelection);
		}
		
		if (projects == null || projects.size() == 0) {
			MessageDialog.openError(shell, DOWNLOAD_TITLE,
					ERROR_NO_SELECTED_TELIUM_PROJECT);
			return;
		}
		
		// check if there is a download already in progress ...
		IJobManager jobManager = Job.getJobManager();
		DownloadJobFamily jobFamily = new DownloadJobFamily();
		// belongsTo accepts any DownloadJobFamily instance, so a fresh instance finds every
		// download job still scheduled or running.
		Job[] jobs = jobManager.find(jobFamily);
		if (jobs.length > 0) {
			MessageDialog.openError(shell, DOWNLOAD_ERROR,
					ERROR_DOWNLOAD_IN_PROGRESS);
			return;
		}
		
		// check if "Build all project before being downloaded option is set" by the user
		final boolean buildB4Download = Platform.getPreferencesService()
				.getBoolean(TeliumDownloadUiPlugin.getPluginID(),
						"buildB4Download", true, null);
		
		// retrieve the choosen _COM port_ for downloading (defaults to 4 if not set)
		this.comPortNb = Platform.getPreferencesService().getInt(TeliumDownloadUiPlugin.getPluginID(), "downloadComPort", 4, null);

		// check if LLT was found on the specified location
		if (!new File(getLLTPath()).exists()) {
			// Declining aborts the run. After OK in the preference page, the download goes on with
			// whatever LLT path was saved, without checking that it exists.
			if (!MessageDialog.openQuestion(shell, DOWNLOAD_TITLE,
					ERROR_LLT_NOT_FOUND)) {
				return;
			}
			PreferenceDialog dlg = PreferencesUtil.createPreferenceDialogOn(
					shell,
					DownloadPreferencePage.PREF_PAGE_ID,
					new String[] { DownloadPreferencePage.PREF_PAGE_ID }, null);

			if (dlg.open() != Dialog.OK) {
				return;
			}
		}

		// check if some projects (to be downloaded) require that the user
		// should associate a data file to it
		// finally build the map of downloadable technical data
		ArrayList<ITeliumProject> projectsWithDataFileToAssociate = new ArrayList<ITeliumProject>();
		ArrayList<String> allApplicationTypes = new ArrayList<String>();
		LinkedHashMap<ITeliumProject, ITeliumConfigDataFileItem> downloadableProjects = new LinkedHashMap<ITeliumProject, ITeliumConfigDataFileItem>();

		// Any failing project aborts the whole download before a job is created, so nothing is
		// built or transferred for the other projects either.
		for (IProject project : projects) {
			IToolChain activeToolchain = null;
			String applicationType = null;
			ITeliumProjectContentDescriptor projectContentDesc = null;
			try {
				// retrieve useful infos for this document
				ITeliumProject teliumProject = TeliumCorePlugin
						.getTeliumProject(project);
				projectContentDesc = teliumProject.getDescriptor()
						.getProjectContent();
				applicationType = projectContentDesc.getApplicationType();
				ITeliumConfigDescriptor configDesc = projectContentDesc
						.getActiveConfig();
				activeToolchain = configDesc.getToolChain();

				// check if the user must be asked for data file to associate
				if (askUserForDataFileSelection(configDesc)) {
					projectsWithDataFileToAssociate.add(teliumProject);
				} else {
					// store only default data files for projects already associated 
					downloadableProjects.put(teliumProject, configDesc.getDefaultDataFile());
				}
			} catch (CoreException e) {
				// cannot download here
				MessageDialog.openError(shell, DOWNLOAD_ERROR, e.getMessage());
				return;
			}

			// check that active toolchain is valid for this selected project:
			// supported platform
			if (activeToolchain != null && !checkActiveToolchain(activeToolchain)) {
				// Only the first project whose toolchain does not match the supported platform is
				// reported.
				return;
			}

			// check that we do not have more than one project to download with the same application type ...
			if (applicationType != null && !checkDuplicatedApplicationType(project.getName(), applicationType, allApplicationTypes)) {
				return;
			}
			
			// Null application types are stored but never compared, so several projects without a
			// type can be downloaded together.
			allApplicationTypes.add(applicationType);
		}

		// check if at least one data file must be associated
		if (projectsWithDataFileToAssociate.size() != 0) {
			AssociateTeliumDataFilesDialog dialog = new AssociateTeliumDataFilesDialog(
					shell, DOWNLOAD_ASSOCIATE_DATA_FILES,
					projectsWithDataFileToAssociate);
			// check if user has selected a data file to associate for some projects
			if (dialog.open() != Dialog.OK) {
				return;
			}
			
			// retrieve data files associated by the user
			downloadableProjects.putAll(dialog.getAssociatedTeliumDataFiles());
		}
		
		// save all resources of the selected projects
		if (buildB4Download) {
			// Unsaved editors are saved only when a build will follow; without the build, the
			// files on disk are used as they are.
			GenericResourceUtils.saveAllResources(projects);
		}
		
		// launch the download job
		WorkspaceJob job = new WorkspaceJob("Downloading application(s)") {

			@Override
			public IStatus runInWorkspace(IProgressMonitor monitor) {
				final String overallTask = "";
				IStatus status = Status.OK_STATUS; // started successfully
				int returnCode = 0; // per default, assume operation succeeded!
				// This flag makes selectionChanged store new selections instead of changing
				// projects while this job iterates over it.
				dwnldInProgress = true;
				isCanceled = false;
				
				// create temporary directory
				IPath tempCatalogDir = new Path(FileUtils.SYSTEM_TMP_DIR).append("TeliumDownload");
				if (tempCatalogDir.toFile().exists()) {
					FileUtils.deleteDir(tempCatalogDir.toFile());
				}
				tempCatalogDir.toFile().mkdirs();
				
				try {
					// build project(s) (if wanted by user)
					if (buildB4Download) {
						// Two units per project, one consumed by each build; for example, 3
						// projects give 6 units and the builds use 3.
						monitor.beginTask(overallTask, projects.size() * 2);
						for (IProject project : projects) {
							monitor.subTask("Building "
									+ project.getName() + " project...");
							project.getProject().build(
									IncrementalProjectBuilder.INCREMENTAL_BUILD,
									new SubProgressMonitor(monitor, 1));
						}
					} else {
						monitor.beginTask(overallTask, projects.size());
					}

					// check if some projects have errors
					String projectsHavingProblems = "";
					boolean atLeastAnError = false;
					for (IProject selectedProject : projects) {
						boolean atLeastAnErrorInProject = false;
						IMarker[] markers = selectedProject
								.findMarkers(IMarker.PROBLEM, true,
										IResource.DEPTH_INFINITE);

						for (IMarker marker : markers) {
							// Markers without a severity attribute count as warnings, so only
							// explicit errors trigger the question.
							if (marker.getAttribute(IMarker.SEVERITY,
									IMarker.SEVERITY_WARNING) == IMarker.SEVERITY_ERROR) {
								atLeastAnError = true;
								atLeastAnErrorInProject = true;
							}
						}

						if (atLeastAnErrorInProject) {
							projectsHavingProblems = projectsHavingProblems
									+ selectedProject.getName() + ',' + ' ';
						}
					}

					// remove the trailing separator
					if (projectsHavingProblems.length() > 0) {
						// Removes the final ", " (two characters); for example, "A, B, " becomes
						// "A, B".
						projectsHavingProblems = projectsHavingProblems
								.substring(0,
										projectsHavingProblems.length() - 2);
					}

					// check if at least one project has errors
					if (atLeastAnError) {
						// warn the user that some projects have errors.
						// Does he want download to be done anyway?
						final String finalProjectsHavingProblems = projectsHavingProblems;
						// The dialog must be opened on the UI thread. syncExec blocks this job
						// until the user answers, so shallGoOn is set before it is read.
						final class AskingIfShallGoOn implements Runnable {
							public boolean shallGoOn;
							public void run() {
								StringBuffer sBfr = new StringBuffer();
								sBfr.append(ERRORS_EXIST_IN_PROJECT);
								sBfr.append(" (");
								sBfr.append(finalProjectsHavingProblems);
								sBfr.append(")");
								sBfr.append('.');
								sBfr.append(' ');
								sBfr.append(DOWNLOAD_ANYWAY_QUESTION);

								shallGoOn = MessageDialog.openQuestion(shell,
										DOWNLOAD_ERROR, sBfr
												.toString());
							}
						}
						AskingIfShallGoOn shallGoOn = new AskingIfShallGoOn();
						Display.getDefault().syncExec(shallGoOn);
						if (!shallGoOn.shallGoOn) {
							// The finally block still runs, so the temporary directory is removed
							// on this path too.
							monitor.setCanceled(true);
							return Status.CANCEL_STATUS;
						}
					}

					// create temporary catalog file taking into account
					// files (data and/or programs) to be downloaded
					File catalogFile = null;
					boolean downloadAborted = false;
					try {
						// Each project is paired with the data file chosen for it (default or
						// user-selected). A failure here is reported through the catalog status
						// and returnCode -1.
						catalogFile = TeliumProjectUtils.createTmpCatalogFileWithMultipleDownloadSupport(downloadableProjects, tempCatalogDir, TEMP_CATALOG_FILE_NAME);
					} catch(CoreException ce) {
						status = ce.getStatus();
						downloadAborted = true;
					}

					if (!downloadAborted) {
						// check if catalog file is found
						if (catalogFile == null || !catalogFile.exists()) {
							return new Status(IStatus.ERROR, "com.alnolix.ingedev.telium.download.ui", ERROR_CATALOG_FILE_NOT_FOUND);
						}
	
						// do not start the process if the job was canceled meanwhile
						if (isCanceled || monitor.isCanceled()) {
							return Status.CANCEL_STATUS;
						}

						// create and start process
						IPath catalogFilePath = new Path(catalogFile.getAbsolutePath()).removeLastSegments(1);
						lltProcess = Runtime.getRuntime().exec(new String[] {getLLTPath(), "-c" + TEMP_CATALOG_FILE_NAME 
								,"-r" + RESULT_FILE_NAME, "-x" + comPortNb}, null, catalogFilePath.toFile());
						
						// wait for it to be done
						returnCode += Math.abs(ThreadUtils.doWaitFor(lltProcess));
						// canceling() sets this flag and then destroys the process, which is what
						// ends the wait early.
						if (isCanceled) {
							return Status.CANCEL_STATUS;
						}
						
						// retrieve LLT download result code from result file
						File resFile = tempCatalogDir.append(RESULT_FILE_NAME).toFile();
						String retCode, retMsg;
						if (resFile.exists()) {
							// download result file is available
							String fileContent[] = readResultFile(resFile);
							retCode = null;
							retMsg = null;
							// The file needs at least two lines, the code and then the message. An
							// empty or one-line file leaves retCode null and is reported as an
							// abnormal end.
							if (fileContent != null && fileContent.length >= 2) {
								retCode = fileContent[0];
								retMsg = fileContent[1];
							} 
						} else {
							retCode = retMsg = null;
						}
						
						// check result
						if (retCode == null) {
							// LLT ended without a usable result file
							status = new Status(IStatus.ERROR, "com.alnolix.ingedev.telium.download.ui", "LLT process terminated abnormally without generating a valid result file! " );
							++returnCode;
						} else {
							try {
								// This is an exact string comparison, so only the text "0" on the
								// first line counts as success.
								if (retCode.equals(RESULT_CODE_OK)) {
									status = new Status(IStatus.OK,
											"com.alnolix.ingedev.telium.download.ui",
											"Downloading project(s) terminated sucssesfully!");
								} else {
									// A code missing from lltErrMsgs adds no text, and only LLT's
									// own message is shown.
									String msg = lltErrMsgs.get(retCode);
									status = new Status(IStatus.ERROR,
											"com.alnolix.ingedev.telium.download.ui",
											"Error downloading project(s). " + (msg == null ? "" : msg) + "(" + retMsg + ")");
									++returnCode;
								}
							} catch(NumberFormatException nfe) {
								// LLT result file could not be interpreted
								status = new Status(
										IStatus.ERROR,
										"com.alnolix.ingedev.telium.download.ui",
										"LLT process terminated without generating a valid result file!");
								++returnCode;
							}
						}
					} else {
						// A negative value skips the terminal trace hint below, which applies only
						// after LLT itself was run.
						returnCode = -1;
					}

					// build and return the download result
					final MultiStatus mStat;
					if (returnCode == 0) {
						mStat = new MultiStatus(
								"com.alnolix.ingedev.telium.download.ui",
								Status.OK,
								"IngeDev Telium Download. Download ended successfully for all applications!",
								null);
					} else {
						// The code is OK in both cases. The severity shown comes from the child
						// statuses added below, since a MultiStatus takes the highest severity of
						// its children.
						mStat = new MultiStatus("com.alnolix.ingedev.telium.download.ui", Status.OK,
										"IngeDev Telium Download. Download ended with errors!",	null);
					}
					mStat.add(status);
					// add status for non successfull download after a connection with the
					// terminal!
					if (returnCode > 0) {
						mStat.add(new Status(
								IStatus.ERROR,
								"com.alnolix.ingedev.telium.download.ui",
										"For more details about download error that occurred after a successful"
										+ " connection with the terminal, please re-connect the terminal using LLT and edit the file 'TRACEFILE.LST'"));
					}
					return mStat;
				} catch (CoreException e) {
					return e.getStatus();
				} catch (IOException e) {
					e.printStackTrace();
					return new Status(IStatus.ERROR, "com.alnolix.ingedev.telium.download.ui", 0, e.getMessage(), null);
				} finally {
					// This runs on every exit path, including cancel and the early error returns,
					// so the in-progress flag is always reset.
					monitor.done();
					dwnldInProgress = false;
					FileUtils.deleteDir(tempCatalogDir.toFile());
				}
			}
			
			// Called by the job framework when the user cancels. The flag is set before destroy so
			// the waiting thread returns CANCEL_STATUS instead of reading a result.
			public void canceling() {
				isCanceled = true;
				if (lltProcess != null) {
					lltProcess.destroy();
				}
			}
			
			@Override
			public boolean belongsTo(Object family) {
				if (family instanceof DownloadJobFamily) {
					return true;
				}
				return false;
			}
		};
		
		// set download job preference and run
		job.setProperty(IProgressConstants.KEEP_PROPERTY, Boolean.TRUE);
		job.setProperty(IProgressConstants.ICON_PROPERTY, TeliumDownloadUiPlugin.getImageDescriptor("download.gif"));
		// A user job shows progress to the user and can be cancelled from the progress view.
		job.setUser(true); // always run download job as top level job
		job.schedule();
	}

	
	/**
	 * Read LLT result file
	 * 
	 * @param file
	 * @return the lines of the file (first is return code, second is return message), or null if it cannot be read
	 */
	private String[] readResultFile(File file) {
		// The whole file is read and then split on "\n" after dropping "\r", so both CRLF and LF
		// endings work. Any exception gives null, which the caller treats like a missing file.
		InputStream is = null;
		try {
			is = new FileInputStream(file);
			BufferedReader bRdr = new BufferedReader(new InputStreamReader(is));
			StringBuffer sBfr = new StringBuffer(1 << 10);
			char[] chArr = new char[1 << 10];
			int len;
			while((len = bRdr.read(chArr)) > -1) {
				sBfr.append(chArr, 0, len);
			}
			bRdr.close();
			String rawRes = sBfr.toString();
			// strip carriage returns before splitting into lines
			rawRes = rawRes.replaceAll("\r", "");
			String[] eleArr = rawRes.split("\n");
			return eleArr;
		} catch(Exception ex) {
			// do nothing
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					// do nothing
				}
			}
		}
		return null;
	}


	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		// projects is left unchanged while the running job iterates over it. run() replays the
		// stored selection later.
		if (dwnldInProgress) {
			// store for download once download ended
			tAction = action;
			tSelection = selection;
			return;
		}

		// The selection is applied now, so there is nothing left to replay.
		tSelection = null;

		if (projects == null) {
			projects = new LinkedList<IProject>();
		} else {
			projects.clear();
		}

		// text selection: use the project owning the active editor
		if (selection instanceof TextSelection) {
			// get active TextEditor and add owning project in the list
			try {
				// For a text selection, only the project owning the active editor is considered,
				// and it must be accessible and have the Telium nature.
				IProject project = GenericResourceUtils.getProjectOwningActiveEditor(wbWindow.getActivePage());
				if (project != null && project.isAccessible() && project.hasNature(TeliumProjectNature.NATURE_ID)) {
					projects.add(project);
				}
			} catch (CoreException e) {
				// Unlikely event - let's skip
			}
		} else if (selection instanceof TreeSelection) {
			TreeSelection tSel = (TreeSelection) selection;
			for (Iterator<?> it = tSel.iterator(); it.hasNext();) {
				Object next = it.next();
				try {
					// Resources, Telium elements and virtual folders are mapped to their project,
					// so selecting several items of one project yields it once.
					if (next instanceof IResource) {
						next = ((IResource) next).getProject();
					} else if (next instanceof ITeliumElement) {
						next = ((ITeliumElement) next).getProject();
					} else if (next instanceof TeliumVirtualFolderDescriptor) {
						next = ((TeliumVirtualFolderDescriptor) next).getProject();
					}
					// add only valid project(s)
					if (next != null && next instanceof IProject) {
						if (((IProject) next).isOpen()
								&& ((IProject) next).hasNature(TeliumProjectNature.NATURE_ID)) {
							IProject p = (IProject) next;
							if (!projects.contains(p)) {
								projects.add(p);
							}
						} else {
							// A single closed or non-Telium project empties the whole list, which
							// disables the action instead of downloading part of the selection.
							projects.clear();
							break;
						}
					} else {
						// clear projects because some selections are not valid ...
						projects.clear();
						break;
					}
				} catch (CoreException e) {
					// Unlikely event - let's skip
					e.printStackTrace();
				}
			}
		}

		// do not enable if selection is empty or contains a library project
		try {
			// The action is enabled only when every selected project is a Telium project without a
			// static or system library nature.
			if (projects.size() > 0) {
				action.setEnabled(true);
				for (IProject selectedProject : projects) {
					if (selectedProject.hasNature(StaticLibNature.NATURE_ID)
							|| selectedProject
									.hasNature(TeliumSystemLibNature.NATURE_ID)) {
						action.setEnabled(false);
						break;
					}
				}
			} else {
				action.setEnabled(false);
			}
		} catch (CoreException e) {
			// If a nature cannot be read, the action stays disabled.
			action.setEnabled(false);
		}
	}
	
	/**
	 * Get the Supported Platform
	 * @return
	 */
	public abstract IToolChain.Platform getSupportedPlatform();
	
	/**
	 * Get the wrong platform message
	 * @return
	 */
	public abstract String getWrongPlatformMessage();

	/**
	 * Check active toolchain
	 * @param activeToolchain
	 * @return
	 */
	private boolean checkActiveToolchain(IToolChain activeToolchain) {
		// supported platform
		if (activeToolchain.getPlatform() != getSupportedPlatform()) {
			MessageDialog.openError(shell, "Cannot download selected projects", getWrongPlatformMessage());
			return false;
		}
		return true;
	}

	/**
	 * Check if duplicated application type are used ...
	 * @param projectName
	 * @param applicationType
	 * @param allApplicationTypes
	 * @return
	 */
	private boolean checkDuplicatedApplicationType(String projectName,
			String applicationType, ArrayList<String> allApplicationTypes) {
		if (allApplicationTypes.contains(applicationType)) {
			StringBuffer sBfr = new StringBuffer();
			sBfr.append(ERROR_DUPLICATED_APPLICATION_TYPE);
			sBfr.append("\n\n");
			sBfr.append('\'');
			sBfr.append(projectName);
			sBfr.append('\'');
			sBfr.append(' ');
			sBfr.append("project application type");
			sBfr.append(' ');
			sBfr.append('\'');
			sBfr.append(applicationType);
			sBfr.append('\'');
			sBfr.append(' ');
			sBfr.append("is already set for another project!");
			MessageDialog.openError(shell, "Cannot download selected projects", sBfr.toString());
			return false;
		}
		return true;
	}

	/**
	 * Get the LLT Path
	 * @return
	 */
	private static String getLLTPath() {
		// The preference holds the LLT folder; the executable name is appended to it.
		IPath lltPath = new Path(Platform.getPreferencesService().getString(
				TeliumDownloadUiPlugin.getPluginID(),
				"lltPath", "", null));
		lltPath = lltPath.append("LLT.exe");
		return lltPath.toOSString();
	}

	/**
	 * Ask user for data file selection
	 * @param configDesc
	 * @return
	 *
	 */
	private boolean askUserForDataFileSelection(ITeliumConfigDescriptor configDesc) {
		// The user is asked when a config has several data files, or exactly one that is not set
		// as default. One file that is also the default is used without asking, and two files
		// always prompt, even with a default set.
		boolean askUserForDataFileSelection = false;
		
		// check if user should be asked for data file selection ...
		if (configDesc.hasDataFiles()) {
			ITeliumConfigDataFileItem[] dataFiles = configDesc.getDataFiles();
			ITeliumConfigDataFileItem dataFile = null;
			if (dataFiles.length == 1) {
				dataFile = configDesc.getDefaultDataFile();
			}

			if (dataFile == null && dataFiles.length != 0) {
				askUserForDataFileSelection = true;
			}
		}
		
		return askUserForDataFileSelection;
	}
}
