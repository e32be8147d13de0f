/*
 * Generates the archive files for the archives selected in the workbench window. The selection is
 * captured on the calling thread, the projects of those archives are saved, and a background job
 * is scheduled. For each archive, the job creates the output folders once per project and runs the
 * archive's modifier if one is named, which may move the directory to archive. It then checks
 * dependencies, decides whether the archive must be built, and builds it. Finally it refreshes
 * each project's Bin and Obj folders and, if any problems were collected, shows them in an error
 * dialog on the UI thread.
 */
package com.alnolix.ingedev.telium.ui.actions;

import com.alnolix.ingedev.generic.core.utils.ToolsUtils;
import com.alnolix.ingedev.generic.ui.GenericResourceUtils;
import com.alnolix.ingedev.telium.core.ITeliumArchiveItem;
import com.alnolix.ingedev.telium.core.ITeliumArchiveModifier;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.model.ITeliumArchive;
import com.alnolix.ingedev.telium.core.utils.TeliumArchiveUtils;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumFileGeneratorUtils;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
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
 * This class is a handler for generating for selected archive files when the Generate command triggered.
 */
public class GenerateArchivesAction extends ActionDelegate implements IWorkbenchWindowActionDelegate {

    private IWorkbenchWindow workbenchWindow = null;
    /**
     * Static so the nested job can reach it. It is set only by the no-arg constructor;
     * Display.getCurrent() returns a display only when called on a UI thread.
     */
    static Display display;

    /**
     * Creates the action for the active workbench window and remembers the current display.
     */
    public GenerateArchivesAction() {
        // Fails with IllegalArgumentException from the other constructor when there is no active
        // workbench window.
        this(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
        display = Display.getCurrent();
    }

    /**
     * Creates a new instance for managing the specified window
     * 
     * @param window
     *        the workbench window (must not be <code>null</code>)
     * 
     * @throws IllegalArgumentException
     *         if window is <code>null</code>
     */
    public GenerateArchivesAction(IWorkbenchWindow window) {
        if (window == null) {
            throw new IllegalArgumentException();
        }
        workbenchWindow = window;
    }

    /**
     * Disposes the action.
     */
    public void dispose() {
    }

    /**
     * @see IWorkbenchWindowActionDelegate#init(IWorkbenchWindow)
     */
    public void init(IWorkbenchWindow window) {
        // Replaces the window given at construction; selections are read from this window from
        // then on.
        workbenchWindow = window;
    }

    /**
     * Collects the selected ITeliumArchive
     * 
     * @return the selected ITeliumArchive elements, otherwise an
     *         empty collection is returned
     */
    private ArrayList<ITeliumArchive> getSelectedArchiveFiles() {
        ArrayList<ITeliumArchive> archiveFiles = new ArrayList<ITeliumArchive>();
        // The selection comes from the window's selection service, not from a selectionChanged
        // notification, so it reflects the window at the moment run is called.
        ISelectionService selectionService = workbenchWindow.getSelectionService();
        ISelection selection = selectionService.getSelection();

        // Check if the selection is a structured one
        if (selection instanceof IStructuredSelection) {
            IStructuredSelection structuredSelection = (IStructuredSelection) selection;

            for (Iterator elements = structuredSelection.iterator(); elements.hasNext(); /* */) {
                Object element = elements.next();

                // Elements of any other type are skipped, so a mixed selection yields only its
                // archives and a non-structured selection yields an empty list.
                if (element != null && element instanceof ITeliumArchive) {
                    archiveFiles.add((ITeliumArchive) element);
                }
            }
        }

        return archiveFiles;
    }

    /**
     * Generates the input files
     */
    static final class GenerateFilesJob extends Job {

        private final ArrayList<ITeliumArchive> archiveFiles;

        GenerateFilesJob(ArrayList<ITeliumArchive> filesToGenerate) {
            // This name is shown in the progress view while the job runs.
            super("Generating Selected Archive Files");
            archiveFiles = filesToGenerate;
        }

        /**
         * Generates the archive files
         * 
         * @param monitor
         *        an object which displays the progress of this Job
         */
        @Override
        public IStatus run(IProgressMonitor monitor) {
            // Set the slider to the initial state for the monitor progression: generation to do by the modifier +
            // update of the true archive
            monitor.beginTask("Action", archiveFiles.size() * 100 + archiveFiles.size() * 3);

            // Show errors for files not generated
            MultiStatus multiStatus = new MultiStatus(TeliumUIPlugin.getPluginID(), IStatus.OK,
                    "Problems occurred while creating archives.", null);
            // Remembered so that output folders are still refreshed and errors still shown before
            // a cancel status is returned.
            boolean isMonitorCanceled = false;
            ArrayList<IProject> projectArchivesToRefresh = new ArrayList<IProject>();

            // Generates the files for given items
            for (ITeliumArchive archiveFile : archiveFiles) {
                // Backslashes become forward slashes and the name is quoted, e.g. a\b.arc becomes
                // 'a/b.arc'; this string is used only in messages.
                String archiveFileNameToDisplay = "'" + archiveFile.getName().replace('\\', '/') + "'";
                IProject project = archiveFile.getProject();

                // The list acts as a set of projects already handled, so folder creation runs once
                // per project. The project is added even when creation fails, so it is still
                // refreshed at the end and not retried.
                if (!projectArchivesToRefresh.contains(project)) {
                    // --- Create Bin & Obj output directories if needed ---
                    try {
                        TeliumFileGeneratorUtils.createObjAndBinDirs(project);
                    } catch (CoreException e) {
                        IStatus status = TeliumCorePlugin.makeStatus(IStatus.ERROR,
                                "Cannot create 'Obj' and 'Bin' output directories for project '" + project.getName()
                                        + "'", null);
                        multiStatus.add(status);
                    }
                    projectArchivesToRefresh.add(project);
                }

                monitor.worked(1);
                // The modifier and the generation both work on this item, so directory changes
                // made below affect the archive that gets built.
                ITeliumArchiveItem archiveItem = archiveFile.toItem();
                boolean isArchiveNeedsToBeGenerated = true;

                // Call the modifier on the directory to archive if defined
                if (archiveItem.getArchiveModifierName().length() != 0) {
                    // Runs only when the item names a modifier; an empty name skips straight to
                    // the dependency check.
                    ITeliumArchiveModifier archiveModifier = TeliumArchiveUtils.getTeliumArchiveModifierByName(archiveItem
                            .getArchiveModifierName());
                    try {
                        IContainer container = archiveModifier.performAction(TeliumArchiveUtils
                                .getDirectoryToArchiveContainer(archiveItem), archiveItem.getName(), TeliumCorePlugin
                                .getTeliumProject(project), null, null, false, monitor);

                        // Get the result
                        MultiStatus archiveModifierMultiStatus = archiveModifier.getMultiStatus();
                        // Only a non-OK modifier result is flattened into single statuses and
                        // merged into the job's list, so the dialog shows each problem separately.
                        if (!archiveModifierMultiStatus.isOK()) {
                            for (IStatus archiveStatus : ToolsUtils.getSimpleStatusList(archiveModifierMultiStatus)) {
                                multiStatus.add(archiveStatus);
                            }
                        }

                        // If the modifier returned a different container and it is a folder, the
                        // item is repointed to it. Its location becomes the full path without the
                        // project segment, e.g. /Proj/out/dir gives out/dir; a one-segment path
                        // gives an empty location.
                        if (!container.equals(TeliumArchiveUtils.getDirectoryToArchiveContainer(archiveItem))) {
                            if (container instanceof IFolder) {
                                archiveItem.setDirectoryProject(project);
                                IPath newFolderPath = ((IFolder) container).getFullPath();
                                String newDirectoryLocation = "";
                                if (newFolderPath.segmentCount() > 1) {
                                    newDirectoryLocation = newFolderPath.removeFirstSegments(1).toString();
                                }
                                archiveItem.setDirectoryLocation(newDirectoryLocation);
                            }
                        }

                    } catch (CoreException ce) {
                        // The failure is recorded, but the loop goes on to the dependency check
                        // and generation for this archive.
                        IStatus status = TeliumCorePlugin.makeStatus(IStatus.ERROR, "'" + archiveModifier.getName()
                                + "' archive modifier run error ('" + archiveItem.getName()
                                + "' archive file not generated)", ce);
                        multiStatus.add(status);
                    }
                }

                monitor.worked(1);
                // Call dependencies generation
                try {
                    // If this throws, the flag keeps its initial true value, so the archive is
                    // still generated.
                    isArchiveNeedsToBeGenerated = TeliumArchiveUtils.checkArchiveDependencies(1,
                            archiveItem, true);

                } catch (CoreException e) {
                    // Ignore
                }
                // Archive needs to be generated ?
                monitor.worked(1);
                // The second check runs only when the dependency check said no build is needed; if
                // it throws, the flag stays false and the archive is skipped.
                if (isArchiveNeedsToBeGenerated == false) {
                    try {
                        isArchiveNeedsToBeGenerated = TeliumArchiveUtils.isArchiveNeedsToBeGenerated(
                                1, archiveItem);
                    } catch (CoreException e) {
                        // Ignore
                    }
                }

                if (isArchiveNeedsToBeGenerated) {
                    TeliumArchiveUtils.createArchiveFile(1, archiveFileNameToDisplay, archiveItem,
                            multiStatus, monitor);
                } else {
                    // Keeps the progress total consistent: each archive accounts for 103 units
                    // (1+1+1+100), so two archives make 206, matching beginTask.
                    monitor.worked(100);
                }

                // User cancellation test
                isMonitorCanceled = monitor.isCanceled();
                // Cancellation is checked only after an archive is fully processed; the remaining
                // archives are skipped, but refresh and error display still happen.
                if (isMonitorCanceled) {
                    break;
                }
            }

            // --- Refresh Project Archive ---
            for (IProject projectArchiveToRefresh : projectArchivesToRefresh) {
                // Bin and Obj are refreshed to full depth so the workspace sees the files written
                // during generation; refresh failures are ignored.
                IFolder binFolder = projectArchiveToRefresh.getFolder("Bin");
                try {
                    binFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
                } catch (CoreException e) {
                    // Ignore
                }
                IFolder objFolder = projectArchiveToRefresh.getFolder("Obj");
                try {
                    objFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
                } catch (CoreException e) {
                    // Ignore
                }
            }

            monitor.done();

            // --- Display errors ---
            if (multiStatus.getChildren().length != 0) {

                // Display the dialog box
                UIJob uiJob = new UIJob(display, "Generating archive files") {

                    @Override
                    public IStatus runInUIThread(IProgressMonitor uiMonitor) {
                        // The dialog is parented to the active shell of the display stored by the
                        // no-arg constructor.
                        ErrorDialog.openError(display.getActiveShell(), "Generating archive files...",
                                "Archive files generation not successfully done.", multiStatus);
                        return Status.OK_STATUS;
                    }
                };

                uiJob.setUser(true);
                uiJob.schedule();

                try {
                    // Blocks the job thread until the dialog job ends; interruption, or a non-OK
                    // result from it, is reported as cancel.
                    uiJob.join();
                    if (!uiJob.getResult().isOK()) {
                        return Status.CANCEL_STATUS;
                    }
                } catch (InterruptedException e) {
                    return Status.CANCEL_STATUS;
                }

            }

            // Test if the operation was canceled by the user
            if (isMonitorCanceled) {
                // Reached only after errors, if any, were shown, so a cancelled run still reports
                // its problems first.
                return Status.CANCEL_STATUS;
            }

            return Status.OK_STATUS;
        }
    }

    /**
     * Saves the projects of the selected archive files and schedules a job generating them.
     * 
     * @param dummy
     *        the action proxy (unused)
     */
    @Override
    public void run(IAction dummy) {
        // The selection is read here, before scheduling, so later selection changes do not affect
        // the job.
        ArrayList<ITeliumArchive> selectedFiles = getSelectedArchiveFiles();

        // A set, so each project is saved once however many of its archives are selected; saving
        // happens before scheduling so the job works on saved content.
        HashSet<IProject> projectToSaveBeforGenerate = new HashSet<IProject>();
        for (ITeliumArchive archiveFile : selectedFiles) {
            projectToSaveBeforGenerate.add(archiveFile.getProject());
        }
        GenericResourceUtils.saveAllResources(projectToSaveBeforGenerate);

        // An empty selection still schedules the job; its loop does nothing and it returns OK.
        Job generateFilesJob = new GenerateFilesJob(selectedFiles);
        generateFilesJob.setUser(true);
        generateFilesJob.schedule();
    }

}
