/*
 * Collects the Telium user files selected in the workbench, saves every involved project, then
 * hands the files to a background job. The job checks the SAT signature preferences and, if they
 * pass, creates each project's Obj and Bin directories, generates a multimedia certificate for
 * each file and refreshes those folders. Problems from every step are gathered in one MultiStatus,
 * which is shown in an error dialog through a UIJob once the work ends. That UIJob uses the static
 * display field, which only the no-argument constructor sets.
 */
package com.alnolix.ingedev.telium.ui.actions;

import com.alnolix.ingedev.generic.ui.GenericResourceUtils;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.model.ITeliumUserFile;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.utils.TeliumMultimediaCertificateFile;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumFileGeneratorUtils;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionDelegate;
import org.eclipse.ui.progress.UIJob;

/**
 * Generate multimedia certificate files action delegate.
 */
@SuppressWarnings("deprecation")
public class GenerateMultimediaCertificateFileAction extends ActionDelegate implements IWorkbenchWindowActionDelegate {

    /**
     * Set by the constructor and replaced by whatever init passes; run reads the selection service
     * from it to find the files to process.
     */
    private IWorkbenchWindow workbenchWindow = null;
    /**
     * Static so the nested static job class can reach it; it holds the display of the thread that
     * ran the no-argument constructor, and the error UIJob and dialog shell are taken from it.
     */
    static Display display;

    /**
     * Creates the action for the active workbench window.
     */
    public GenerateMultimediaCertificateFileAction() {
        // If there is no active workbench window, the other constructor throws
        // IllegalArgumentException before display is assigned.
        this(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
        // Display.getCurrent() returns null outside the UI thread, so this value is only usable
        // when the delegate is created there.
        display = Display.getCurrent();
    }

    /**
     * Constructor.
     * @param window the window that owns the action
     */
    public GenerateMultimediaCertificateFileAction(IWorkbenchWindow window) {
        // A null window is rejected because run reads the selection service from it without a
        // check.
        if (window == null) {
            throw new IllegalArgumentException();
        }
        workbenchWindow = window;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dispose() {
        // Nothing to do here
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void init(IWorkbenchWindow window) {
        workbenchWindow = window;
    }

    /**
     * Job for multimedia certificate generation
     */
    static final class GenerateFilesJob extends Job {

        // input multimedia files
        private final ArrayList<ITeliumUserFile> inputMultimediaFiles;

        /**
         * Constructor.
         * @param multimediaFiles multimedia files to process
         */
        GenerateFilesJob(ArrayList<ITeliumUserFile> multimediaFiles) {

            super("Generating certificates for selected multimedia files");
            // The list is kept by reference, not copied; the action's run builds a fresh list for
            // each job.
            inputMultimediaFiles = multimediaFiles;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public IStatus run(IProgressMonitor monitor) {

            // The units are n*100 for certificates, n for the directory step and 1 for the
            // preference check, so 3 selected files give 300 + 3 + 1 = 304.
            int totalWork = (inputMultimediaFiles.size() * 100) + inputMultimediaFiles.size() + 1; // certificate + create directory + refresh.
            monitor.beginTask("Multimedia certificate files generation...", totalWork);
            // Starts with OK severity; each child added raises it, and a non-empty child list
            // later decides whether the error dialog appears.
            MultiStatus multiStatus = new MultiStatus(TeliumUIPlugin.getPluginID(), IStatus.OK, "Problems occurred while creating multimedia certificate files.", null);
            boolean isMonitorCanceled = false;
            // Stays false when the check throws, which skips all generation and refresh; the check
            // has already added its error to multiStatus, so the dialog still reports it.
            boolean satPreferencesOk = false;

            // check SAT signature preferences are set and valable
            monitor.subTask("Check SAT signature preferences...");
            try {
                // signature preferences not set or invalable
                checkSatSignaturePreferencesAreSetAndValid(multiStatus);
                satPreferencesOk = true;
                monitor.worked(1);
            }
            catch (CoreException e) {
                // On failure 100 units are reported instead of 1, even though no file will then be
                // processed.
                monitor.worked(100);
            }

            if (satPreferencesOk) {
                ArrayList<IProject> projectToRefresh = new ArrayList<IProject>();

                // process data files in parameter
                for (ITeliumUserFile inputMultimediaFile : inputMultimediaFiles) {

                    IProject project = inputMultimediaFile.getProject();

                    // projectToRefresh doubles as the set of projects already handled, so the
                    // output directories are created once per project however many of its files
                    // are selected.
                    if (!projectToRefresh.contains(project)) {

                        try {
                            // create output directories
                            TeliumFileGeneratorUtils.createObjAndBinDirs(project);
                        }
                        catch (CoreException e) {

                            // A failed directory creation is recorded, but generation for the file
                            // still goes ahead, and the project is still added for refresh.
                            IStatus status = TeliumCorePlugin.makeStatus(
                                IStatus.ERROR,
                                new StringBuilder("Cannot create 'Obj' and 'Bin' output directories for project '").append(project.getName()).append("'").toString(),
                                null);
                            multiStatus.add(status);
                        }

                        // directory to refresh at the end
                        projectToRefresh.add(project);
                    }

                    // One unit per file for the directory step, counted even when the project was
                    // already handled.
                    monitor.worked(1);

                    try {
                        // Get input file absolute path
                        String fileAbsolutePath = inputMultimediaFile.getFile().getLocation().removeLastSegments(1).toString();
                        String fileName = inputMultimediaFile.getFile().getLocation().lastSegment().toString();
                        // Get project configuration
                        ITeliumProjectContentDescriptor projectContentDesc = TeliumCorePlugin.getTeliumProject(inputMultimediaFile.getProject()).getDescriptor().getProjectContent();
                        TeliumMultimediaCertificateFile certificateFile = new TeliumMultimediaCertificateFile(projectContentDesc, fileAbsolutePath, fileName);
                        // Generate SAT multimedia certificate file
                        certificateFile.generate(multiStatus, monitor);
                    }
                    catch (CoreException e) {
                        // Any CoreException while preparing or generating a certificate ends the
                        // loop: the remaining files are skipped, but the projects gathered so far
                        // are still refreshed below.
                        multiStatus.add(e.getStatus());
                        monitor.worked(totalWork);
                        break;
                    }
                    
                    // Cancellation is checked only between files, after the current certificate is
                    // done; the flag later turns the job's result into CANCEL_STATUS.
                    isMonitorCanceled = monitor.isCanceled();
                    if (isMonitorCanceled) {
                        break;
                    }
                }

                // refresh out directories
                for (IProject projectArchiveToRefresh : projectToRefresh) {

                    // Bin and Obj are refreshed to infinite depth so the workspace picks up what
                    // generation wrote; refresh failures are ignored and never reach multiStatus.
                    IFolder binFolder = projectArchiveToRefresh.getFolder("Bin");
                    try {
                        binFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
                    }
                    catch (CoreException e) {
                        // NOP
                    }
                    IFolder objFolder = projectArchiveToRefresh.getFolder("Obj");
                    try {
                        objFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
                    }
                    catch (CoreException e) {
                        // NOP
                    }
                }
            }

            // final completion
            monitor.done();

            // report any errors
            if (multiStatus.getChildren().length != 0) {

                // ErrorDialog must run on the UI thread, so the report is handed to a UIJob on the
                // stored display instead of being opened from this worker thread.
                UIJob uiJob = new UIJob(display, "Generating multimedia certificate files") {

                    public IStatus runInUIThread(IProgressMonitor monitor) {

                        ErrorDialog.openError(
                            display.getActiveShell(),
                            "Generating multimedia certificate files...",
                            "Multimedia certificate files generation not successfully done.",
                            multiStatus);

                        return Status.OK_STATUS;
                    }

                };
                uiJob.setUser(true);// specific user job not to be interrupted
                uiJob.schedule();
                try {
                    // Joining keeps this job running until the user closes the error dialog; an
                    // interruption or a non-OK result from the dialog job turns this job's result
                    // into CANCEL_STATUS.
                    uiJob.join();

                    // retreive any error from UIJob
                    if (!uiJob.getResult().isOK()) {
                        return Status.CANCEL_STATUS;
                    }
                }
                catch (InterruptedException e) {
                    return Status.CANCEL_STATUS;
                }
            }

            // Cancellation yields CANCEL_STATUS even when errors were shown, while generation
            // errors alone still end with OK_STATUS because the dialog has already reported them.
            if (isMonitorCanceled) {
                return Status.CANCEL_STATUS;
            }
            else {
                return Status.OK_STATUS;
            }
        }
    }

    /**
     * The action has been activated. The argument of the method represents the 'real' action sitting
     * in the workbench UI.
     * @see IWorkbenchWindowActionDelegate#run
     */
    public void run(IAction action) {

        // Only ITeliumUserFile elements of a structured selection are kept; other elements and
        // non-structured selections are dropped, so the job may start with an empty list and then
        // only checks the SAT preferences.
        ArrayList<ITeliumUserFile> selectedFiles = new ArrayList<ITeliumUserFile>();
        ISelectionService selectionService = workbenchWindow.getSelectionService();
        ISelection selection = selectionService.getSelection();

        if (selection instanceof IStructuredSelection) {

            IStructuredSelection structuredSelection = (IStructuredSelection) selection;

            for (Iterator<?> elements = structuredSelection.iterator(); elements.hasNext();) {
                Object element = elements.next();
                if (element != null) {
                    if (element instanceof ITeliumUserFile) {
                        selectedFiles.add((ITeliumUserFile) element);
                    }
                }
            }
        }
        // save all resources of all involved projects before generating files
        HashSet<IProject> projectToSaveBeforeGeneratingFiles = new HashSet<IProject>();
        // The HashSet holds each involved project once, however many of its files are selected,
        // before the single save call.
        for (ITeliumUserFile selectedFile : selectedFiles) {
            projectToSaveBeforeGeneratingFiles.add(selectedFile.getProject());
        }
        GenericResourceUtils.saveAllResources(projectToSaveBeforeGeneratingFiles);
        // process input files
        Job generateFilesJob = new GenerateFilesJob(selectedFiles);
        generateFilesJob.setUser(true); // specific user job not to be interrupted
        // Scheduling returns at once; generation and error reporting happen in GenerateFilesJob on
        // a worker thread.
        generateFilesJob.schedule();
    }

    /**
     * Check if valable to generate multimedia certificate files.
     * @param multiStatus any error report will be added to this status children
     * @throws CoreException thrown if the SAT certificates path or the SAT tool dir path are not set or invalable, with an error status in the exception object
     */
    private static void checkSatSignaturePreferencesAreSetAndValid(MultiStatus multiStatus) throws CoreException {

        // The section name appears only in the error message; the two keys are read from the
        // TeliumCorePlugin preferences.
        final String TELIUM_SIGNATURE_SAT_PREFERENCE_SECTION = "IngeDev/Telium/Signature/SAT";
        final String SIGNATURE_SAT_PREFERENCE_APPLICATION_OR_DLL_SAT_CERTIFICATE_PATH = "ApplicationOrDllSatCertificatePath";
        final String SIGNATURE_SAT_PREFERENCE_SAT_TOOL_PATH = "satToolPath";
        final String SIGNATURE_SAT_PREFERENCE_SAT_TOOL_EXE_NAME = "SAT";
        File appliOrDllCertificatePath = null;
        boolean appliOrDllCertificatePathError = false;
        boolean signatureToolExeError = false;

        // retrieve the SAT execution file
        File signatureToolExe = new Path(Platform.getPreferencesService().getString(TeliumCorePlugin.getPluginID(),
            SIGNATURE_SAT_PREFERENCE_SAT_TOOL_PATH, "", null)).append("SAT.exe").toFile();

        // check the prefs is set for Application/Dll certificate file
        String preferenceSection = TELIUM_SIGNATURE_SAT_PREFERENCE_SECTION;
        // Unlike the tool directory, which gets SAT.exe appended, this preference is taken as the
        // full certificate path; both are checked only with File.exists.
        appliOrDllCertificatePath = new File(Platform.getPreferencesService().getString(TeliumCorePlugin.getPluginID(),
            SIGNATURE_SAT_PREFERENCE_APPLICATION_OR_DLL_SAT_CERTIFICATE_PATH, "", null));

        // compose bad-valued prefs message
        StringBuilder parameters = new StringBuilder();
        // Each missing item is appended to parameters with ", " between entries, so with both
        // missing the message names "Application/DLL signature certificate path, SAT tool
        // installation path".
        if (!appliOrDllCertificatePath.exists()) {

            if (parameters.length() != 0) {
                parameters.append(", "); //$NON-NLS-1$
            }
            parameters.append("Application/DLL signature certificate path");
            appliOrDllCertificatePathError = true;
        }
        if (!signatureToolExe.exists()) {

            if (parameters.length() != 0) {
                parameters.append(", "); //$NON-NLS-1$
            }
            parameters.append(SIGNATURE_SAT_PREFERENCE_SAT_TOOL_EXE_NAME);
            parameters.append(" tool installation path");
            signatureToolExeError = true;
        }

        if (signatureToolExeError || appliOrDllCertificatePathError) {

            // In MessageFormat a doubled quote yields one literal quote, so both names appear
            // quoted; the status is added to multiStatus and also thrown, so the caller only has
            // to catch the exception to stop.
            IStatus status = TeliumCorePlugin.makeStatus(
                IStatus.ERROR,
                MessageFormat.format(
                    "Signature preferences error: please set correct value for ''{0}'' in the ''{1}'' preferences section.",
                    /* 0 */parameters,
                    /* 1 */preferenceSection),
                null);
            multiStatus.add(status);
            throw new CoreException(status);
        }
    }
}
