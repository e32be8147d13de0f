/*
 * Collects a U32 project and its chosen subprojects from page one, and from page two the build
 * configuration names, export format, export path and strip option, then runs the export as a full
 * build through the make builder in a background job. Before the job is created, the distinct
 * toolchains of the chosen configurations are passed to U32BuildAction.checkPreferencesSet, and
 * the job is scheduled only if that returns true. Build errors are merged into the shared
 * errorStatus field, which the job returns as its result and then clears.
 */
package com.alnolix.ingedev.ui.wizards;

import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.model.IU32SubProject;
import com.alnolix.ingedev.generic.core.IBuildConfiguration;
import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.utils.ProjectUtils;
import com.alnolix.ingedev.internal.core.make.U32MakeBuilder;
import com.alnolix.ingedev.ui.UiPlugin;
import com.alnolix.ingedev.ui.actions.U32BuildAction;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class ExportU32SubprojectWizard extends U32NewResourceWizard
{

    /**
     * Null means no error has been recorded; recordError creates and fills it, and the job's run
     * reads it and resets it to null at the end.
     */
    private MultiStatus errorStatus;
    private ExportU32SubprojectWizardPage exportPage1;
    private ExportU32SubprojectWizardPage2 exportPage2;
    /**
     * Summary text of the MultiStatus built by recordError.
     */
    private final String PROBLEMS_TITLE = "Problems"; //$NON-NLS-1$


    /**
     * Uses the plugin's dialog settings section for this wizard, creating it the first time, so
     * values written at finish (export directory, strip option) are kept for later runs.
     */
    public ExportU32SubprojectWizard() {
        initializeDefaultPageImageDescriptor();
        IDialogSettings u32PluginSettings = UiPlugin.getDefault().getDialogSettings();
        IDialogSettings section = u32PluginSettings.getSection("ExportU32SubprojectWizard");
        if (section == null) section = u32PluginSettings.addNewSection("ExportU32SubprojectWizard");
        setDialogSettings(section);
    }

    @Override
    protected void initializeDefaultPageImageDescriptor() {
        // The banner image is looked up as an entry inside the UI plugin's own bundle.
        String         iconPath = "icons/"; //$NON-NLS-1$
        URL url = UiPlugin.getDefault().getBundle().getEntry(iconPath + "wizban/new_u32_prj_wiz.gif"); //$NON-NLS-1$
        ImageDescriptor desc = ImageDescriptor.createFromURL(url);
        setDefaultPageImageDescriptor(desc);
    }
    @Override
    public void addPages() {
        super.addPages();

        setNeedsProgressMonitor(true);

        exportPage1 = new ExportU32SubprojectWizardPage("exportU32SubprojectPage", getSelection());   //$NON-NLS-1$
        exportPage1.setTitle("Export U32 Subprojects"); //$NON-NLS-1$
        exportPage1.setDescription("Export a 'U32 library/common module', for use in any U32 project. Export can be done for Ingedev 5 if there is an Ingedev 5 simulation configuration format."); //$NON-NLS-1$
        addPage(exportPage1);

        exportPage2 = new ExportU32SubprojectWizardPage2("exportU32SubprojectPage2");   //$NON-NLS-1$
        exportPage2.setTitle("Export U32 Subprojects"); //$NON-NLS-1$
        exportPage2.setDescription("Export a 'U32 library/common module', for use in any U32 project. Export can be done for Ingedev 5 if there is an Ingedev 5 simulation configuration format."); //$NON-NLS-1$
        // Page two shares the wizard's settings section, the same one performFinish writes
        // BrowsedExportDir and ExportStripSymbols into.
        exportPage2.setDialogSettings(getDialogSettings());
        addPage(exportPage2);
    }

    @Override
    public boolean performFinish() {
        // All page values are read on the UI thread into final locals, because the anonymous Job
        // captures them and runs later in the background.
        final IU32Project selectedProject = exportPage1.getSelectedProject();
        final IU32SubProject[] selectedSubProjects = exportPage1.getSelectedSubProjects();
        final String[] selectedConfigs = exportPage2.getSelectedConfigs();
        final String exportFormat = exportPage2.getExportFormat();
        final String exportPath = exportPage2.getExportPath();
        // Saved before the preference check and build, so the chosen path and strip option are
        // remembered even if the export never runs or fails.
        exportPage2.getDialogSettings().put("BrowsedExportDir", exportPath); //$NON-NLS-1$
        final String stripSymbols = exportPage2.getStripSymbols();
        exportPage2.getDialogSettings().put("ExportStripSymbols", stripSymbols); //$NON-NLS-1$

        try {
            // check build configurations MakeSettings
            ArrayList<IToolChain> toolchainsToBuild = new ArrayList<IToolChain>();

            IBuildConfiguration buildConfigs [] = selectedProject.getDescriptor().getProjectContent().getConfigs();

            // Builds a list with one entry per toolchain: a project configuration whose name
            // matches a selected name adds its toolchain unless already present, and break stops
            // scanning names after the match. Example: configs A and B on toolchain T, both
            // selected, give the list [T].
            for (IBuildConfiguration buildConfig : buildConfigs) {
                for (String selectedConfig : selectedConfigs) {
                    if (buildConfig.getName().equals(selectedConfig) && !toolchainsToBuild.contains(buildConfig.getToolchain())) {
                        toolchainsToBuild.add(buildConfig.getToolchain());
                        break;
                    }
                }
            }
            // If the check returns false no job is created, yet finish still returns true and the
            // wizard closes.
            if (U32BuildAction.checkPreferencesSet(getShell(), toolchainsToBuild.toArray(new IToolChain[toolchainsToBuild.size()]), selectedProject.getDescriptor().getProjectContent())) {

                Job backgroundJob = new Job("Export subprojects") { //$NON-NLS-1$
                    @Override
                    protected IStatus run(IProgressMonitor monitor) {
                        // Total work is 1000 units per subproject per configuration, for example 2
                        // subprojects and 3 configs give 6000; the full amount is later handed to
                        // the SubProgressMonitor of the project build.
                        monitor.beginTask("", selectedSubProjects.length * selectedConfigs.length * 1000);

                        monitor.setTaskName("Exporting subproject(s)..."); //$NON-NLS-1$
                        try {
                            Map<String, String> args = new HashMap<String, String>();
                            // One argument map carries the command, the space-separated lists,
                            // format, path and strip option; the same map goes to the referenced
                            // projects' builds and to the make builder.
                            args.put("command", "1"); //$NON-NLS-1$ //$NON-NLS-2$
                            String subProjectsToBuild = "";
                            {
                                int itemIndex = 0;
                                // Joins names with single spaces and no trailing space:
                                // subprojects a, b, c give "a b c"; an empty selection gives an
                                // empty string.
                                for (final IU32SubProject subProject : selectedSubProjects) {
                                    subProjectsToBuild += subProject.getName();
                                    if (itemIndex != selectedSubProjects.length - 1) subProjectsToBuild += " ";
                                    itemIndex++;
                                }
                                args.put("subprojects", subProjectsToBuild); //$NON-NLS-1$
                            }
                            String configsToBuild = "";
                            {
                                int itemIndex = 0;
                                for (final String config : selectedConfigs) {
                                    configsToBuild += config;
                                    if (itemIndex != selectedConfigs.length - 1) configsToBuild += " ";
                                    itemIndex++;
                                }
                                args.put("configName", configsToBuild); //$NON-NLS-1$
                                args.put("exportFormat", exportFormat); //$NON-NLS-1$
                                args.put("exportPath", exportPath); //$NON-NLS-1$
                                args.put("stripSymbols", stripSymbols); //$NON-NLS-1$
                            }
                            int kind = IncrementalProjectBuilder.FULL_BUILD;
                            {
                                IProject p = selectedProject.getProject();

                                try
                                {
                                    // Referenced projects are built first with the same kind and
                                    // arguments, then the selected project with the make builder
                                    // id. A CoreException from either call is recorded instead of
                                    // thrown, so the job goes on to the cancel check and returns
                                    // the merged errors.
                                    ProjectUtils.buildReferencedProjects(monitor, p, kind, args);
                                    selectedProject.getProject().build(kind,
                                            U32MakeBuilder.BUILDER_ID, args, new SubProgressMonitor(
                                                            monitor, selectedSubProjects.length * selectedConfigs.length * 1000));
                                }

                                catch (CoreException e)
                                {
                                    recordError(e);
                                }
                            }
                            // Cancellation is only checked after the builds return; the finally
                            // block still marks the monitor done.
                            if (monitor.isCanceled()) {
                                throw new OperationCanceledException();
                            }
                        } finally {
                            monitor.done();
                        }

                        // Returns the merged errors when any were recorded and clears the field so
                        // the next run starts with none.
                        IStatus returnStatus = Status.OK_STATUS;
                        if (errorStatus != null) {
                            returnStatus = errorStatus;
                            errorStatus = null;
                        }
                        return returnStatus;
                    }
                };
                // When the workspace supplies a build rule, the job takes it so it does not run at
                // the same time as other jobs holding that rule.
                ISchedulingRule rule = ResourcesPlugin.getWorkspace().getRuleFactory().buildRule();

                if (rule != null) {
                    backgroundJob.setRule(rule);
                }

                // Marks the job as started by the user, so the platform shows its progress to the
                // user.
                backgroundJob.setUser(true);

                backgroundJob.schedule();
            }
        }
        catch (CoreException e)
        {
            // A failure while reading the project's configurations keeps the wizard open by
            // returning false.
            return false;
        }

        return true;
    }

    /**
     * The first error creates the MultiStatus with that exception attached; each error's status,
     * the first included, is then merged in.
     */
    private void recordError(CoreException error) {
        if (errorStatus == null) {
            errorStatus = new MultiStatus(UiPlugin.getPluginID(), IStatus.ERROR, PROBLEMS_TITLE, error);
        }
        errorStatus.merge(error.getStatus());
    }

    @Override
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        super.init(workbench, selection);
        setWindowTitle("Export"); //$NON-NLS-1$
    }
}
