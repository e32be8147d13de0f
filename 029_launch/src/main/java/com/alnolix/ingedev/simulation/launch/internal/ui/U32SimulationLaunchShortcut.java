package com.alnolix.ingedev.simulation.launch.internal.ui;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.simulation.debug.core.U32SimulationConfigUtils;
import com.alnolix.ingedev.simulation.launch.ui.SimulationLaunchUiPlugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.IDebugModelPresentation;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.debug.ui.ILaunchShortcut;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Launch shortcut that turns an editor or a selection into U32 projects. It then runs a simulation
 * launch configuration whose project list equals those projects, reusing a matching one or
 * creating one.
 */
public class U32SimulationLaunchShortcut implements ILaunchShortcut
{

    /**
     * Launch the associated simulation to the file
     *
     * @see org.eclipse.debug.ui.ILaunchShortcut#launch(IEditorPart, String)
     */
    public void launch(IEditorPart editor, String mode)
    {
        try
        {
            IEditorInput editorInput = editor.getEditorInput();
            if (editorInput != null)
            {
                // Editor inputs that do not adapt to a workspace file give null here and fall
                // through to the error dialog below.
                IFile file = (IFile)editorInput.getAdapter(IFile.class);
                if (file != null)
                {
                    IProject proj = file.getProject();
                    // Only projects with the Ingedev nature can be simulated. hasNature throws
                    // CoreException for a closed or missing project, and the catch shows that
                    // exception's message.
                    if (proj.hasNature("com.alnolix.ingedev.core.ingedevNature"))
                    {
                        // The editor path always launches exactly one project.
                        launch(new IProject[]{file.getProject()}, mode);
                        return;
                    }
                }
            }
            MessageDialog.openError(editor.getSite().getShell(), "Error during launch",
                "The current editor does not belong to a U32 project.");
        }
        catch (CoreException e)
        {
            MessageDialog.openError(editor.getSite().getShell(), "Error during launch", e.getMessage());
        }
    }

    /**
     * Launches the appropriate project to the file selection
     * @param selection the selected resources
     * @param mode the mode to launch the program in
     */
    public void launch(ISelection selection, String mode)
    {
        Vector<IProject> projects = new Vector<IProject>();
        // A selection that is not structured launches nothing and shows no message.
        if (selection instanceof IStructuredSelection)
        {
                IStructuredSelection structSel = (IStructuredSelection)selection;
                Iterator resources = structSel.iterator();
                
                while (resources.hasNext())
                {                                       
                    Object selObj = resources.next();
                    // Elements that are not adaptable, or that have no resource, are skipped
                    // without notice.
                    if (selObj instanceof IAdaptable)
                    {
                        IAdaptable adaptable = (IAdaptable) selObj;
                        IResource res = (IResource) adaptable.getAdapter(IResource.class);
                        if(null!=res)
                        {
                              IProject project = res.getProject();
                              try
                              {
                                  // A project whose nature cannot be read is left out rather than
                                  // stopping the whole selection.
                                  if (!projects.contains(project) && project.hasNature("com.alnolix.ingedev.core.ingedevNature"))
                                  {
                                      projects.add(project);
                                  }
                              }
                              catch (CoreException e)
                              {
                                  e.printStackTrace();
                              }
                        }
                    }
                }
                IProject[] selectedProjects = projects.toArray(new IProject[projects.size()]);
                
                // Validation runs before any configuration lookup, so no configuration is created
                // for a project that cannot be simulated.
                IProject[] selectedProjectsKo = projectsWithInvalidConfig(selectedProjects);
                
                // A single invalid project blocks the whole launch; nothing is launched partially.
                if (selectedProjectsKo.length != 0)
                {
                    MessageDialog.openError(DialogUtils.getActiveWorkbenchShell(), "Ingedev", 
                        "Can't launch the debug because at least one of the selected projects does not have a simulation configuration.");
                    return;
                }
                
                // With no qualifying projects, only configurations listing no projects match. If
                // none exists, createConfiguration returns null and nothing runs.
                launch(selectedProjects, mode);
        }
    }
    
    /**
     * Launches the appropriate projects
     * 
     * @param projects the projects part of the debug session
     * @param mode the debug mode
     */
    public void launch(IProject[] projects, String mode)
    {
        // A null result, from a cancelled choice or a failed creation, launches nothing.
        ILaunchConfiguration config = findLaunchConfiguration(projects, mode);
        if (config != null)
        {
            DebugUITools.launch(config, mode);
        }
    }
    
    /**
     * Locate a configuration to relaunch for the given type.  If one cannot be found, create
     * one.
     * 
     * @return a re-useable config or <code>null</code> if none
     */
    protected ILaunchConfiguration findLaunchConfiguration(IProject[] selectedProjects, String mode)
    {
        ILaunchConfiguration configuration = null;
        ILaunchConfigurationType configType = getU32SimulationLaunchConfigType();
        List<ILaunchConfiguration> candidateConfigs = Collections.emptyList();
        try
        {
            ILaunchManager launchManager = DebugPlugin.getDefault().getLaunchManager();
            // A configuration is a candidate when its project names equal the selection, order
            // ignored. For example, selection {A, B} matches [B, A] but not [A] or [A, B, C].
            ILaunchConfiguration[] configs = launchManager.getLaunchConfigurations(configType);
            candidateConfigs = new ArrayList<ILaunchConfiguration>(configs.length);
            for (ILaunchConfiguration config : configs)
            {
                String[] projectsName = U32SimulationConfigUtils.getSimulatedWorkspaceProjects(config);
                if (selectedProjectsConfigExists(selectedProjects, projectsName))
                {
                    candidateConfigs.add(config);
                }
            }
        }
        catch (CoreException e)
        {
            // If listing fails the candidate list may be empty or partial, and an empty list leads
            // to creating a new configuration.
            SimulationLaunchUiPlugin.log(e.getStatus());
        }
        
        // If there are no existing configs matching the selected projects, create
        // one.  If there is exactly one matching config, then return it.
        // If there is more than one, let the user choose.
        int candidateCount = candidateConfigs.size();
        if (candidateCount == 0)
        {
            // Creation returns null when the project array is empty or saving fails.
            configuration = createConfiguration(selectedProjects);
        }
        else if (candidateCount == 1)
        {
            configuration = candidateConfigs.get(0);
        }
        else
        {
            // Prompt the user to choose a config.  A null result means the user
            // cancelled the dialog, in which case this method returns null,
            // since cancelling the dialog should also cancel launching
            // anything.
            configuration = chooseConfiguration(candidateConfigs, mode);
        }
        return configuration;
    }
    
    /**
     * Check the selected projects and return those who are invalid
     * A project is valid if one of its configs has a toolchain supporting
     * simulation and is not in the Ingedev 5 format
     * 
     * @param selectedProjects the selected projects
     * 
     * @return the array of the projects with an invalid config (empty if all the projects are valid) 
     */
    private IProject[] projectsWithInvalidConfig(IProject[] selectedProjects) 
    {
        Vector<IProject> invalidProjects = new Vector<IProject>();
        
        for (IProject element : selectedProjects)
        {
            try
            {
                IU32Project u32Proj = CorePlugin.getDefault().getU32Model().getU32Project(element.getName());
                IProjectContentDescriptor projDesc = u32Proj.getDescriptor().getProjectContent();
                if (projDesc != null)
                {
                    String[] configs = projDesc.getAllConfig();
                    // j is kept outside the loop so the check below can see whether the loop broke
                    // early. For example, with 3 configurations and none valid, j ends at 3.
                    int j = 0;
                    for (; j < configs.length; j++)
                    {
                        IConfigDescriptor projConfig = projDesc.getConfig(configs[j]);
                        
                        if (projConfig.getToolChain().supportsSimulation() && 
                                !projConfig.getAttributeBoolean("ingedev5Format", false))
                        {
                            break;
                        }
                    }
                    
                    // A project with zero configurations also counts as invalid.
                    if (j >= configs.length)
                    {
                        invalidProjects.add(element);
                    }
                }
            }
            catch (CoreException e)
            {
                SimulationLaunchUiPlugin.log(e.getStatus());
            }
        }
        return invalidProjects.toArray(new IProject[invalidProjects.size()]);
    }

    /**
     * Check if the selected projects match the projects provided by the config
     * 
     * @param selectedProjects the selected projects
     * @param projectsName the projects of the config
     * @return false if there is differences else true
     */
    private boolean selectedProjectsConfigExists(IProject[] selectedProjects, String[] projectsName)
    {
        // Equal lengths plus every selected name being found means both lists hold the same names,
        // as long as neither holds duplicates.
        if (selectedProjects.length != projectsName.length)
            return false;
        
        boolean[] selecteProjectExist = new boolean[selectedProjects.length];
        for (int i = 0; i < selecteProjectExist.length; i++)
            selecteProjectExist[i] = false;
        
        for (int i = 0; i < selectedProjects.length; i++)
        {
            String selecteProjectsName = selectedProjects[i].getName();
            
            for (String projectName : projectsName)
            {
                // Null names in the configuration's list never match.
                if (projectName != null && projectName.equals(selecteProjectsName))
                {
                    selecteProjectExist[i] = true; 
                    break;
                }
            }
        }
        
        for (boolean element: selecteProjectExist)
        {
            if(element == false)
                return false;
        }
        
        return true;
    }
    
    /**
     * Create and return an instance of U32SimulationLaunchConfiguration
     */
    private ILaunchConfiguration createConfiguration(IProject[] projects) {
              
        ILaunchConfiguration config = null;
        try
        {
            // At least one project is needed; the first project's name seeds the new
            // configuration's name.
            if (projects.length == 0)
                return null;
            String projectName = projects[0].getName(); 
            ILaunchConfigurationType configType = getU32SimulationLaunchConfigType();
            // The launch manager adds a numeric suffix when the name is already taken.
            ILaunchConfigurationWorkingCopy wc = configType.newInstance(null,
                                                                        getLaunchManager().generateUniqueLaunchConfigurationNameFrom(projectName));
            // Tabs
            ILaunchConfigurationTab[] tabs = U32SimulationLaunchConfigurationTabGroup.makeTabs();
            // Apart from the first project's name, every attribute of the new configuration comes
            // from the tabs' defaults.
            for (ILaunchConfigurationTab element: tabs)
            {
                element.setDefaults(wc);
            }
            // Saving makes the configuration a candidate for later launches with the same
            // projects.
            config = wc.doSave();
        }
        catch (CoreException ce)
        {
            SimulationLaunchUiPlugin.log(ce.getStatus());
        }
        return config;
    }
    
    /**
     * Returns the type of launch configuration that is the
     * target of this shortcut.
     * 
     * @return the <code>ILaunchConfigurationType</code> that this
     * shortcut launches against
     */
    protected ILaunchConfigurationType getU32SimulationLaunchConfigType() 
    {
        // This id must match a registered launch configuration type; for an unknown id the launch
        // manager returns null.
        return getLaunchManager().getLaunchConfigurationType(
                "com.alnolix.ingedev.launch.simulationU32Launch");
    }    
    
    /**
     * Returns the launch manager
     * 
     * @return launch manager
     */
    protected ILaunchManager getLaunchManager() 
    {
        return DebugPlugin.getDefault().getLaunchManager();
    }    
    
    /**
     * Prompts the user to choose a configuration. Returns the
     * chosen configuration, or <code>null</code> if the user
     * cancels the prompt.
     * 
     * @param configList list of <code>ILaunchConfiguration</code>s
     * @param mode launch mode
     * @return the selected <code>ILaunchConfiguration</code>
     * or <code>null</code> if none
     */
    protected ILaunchConfiguration chooseConfiguration(List<ILaunchConfiguration> configList, String mode) {
        IDebugModelPresentation labelProvider = DebugUITools.newDebugModelPresentation();
        ElementListSelectionDialog dialog = new ElementListSelectionDialog(DialogUtils.getActiveWorkbenchShell(), labelProvider);
        dialog.setElements(configList.toArray());
        dialog.setTitle(getLaunchSelectionDialogTitleString(configList, mode));
        dialog.setMessage(getLaunchSelectionDialogMessageString(configList, mode));
        // With single selection, getFirstResult is the one configuration chosen.
        dialog.setMultipleSelection(false);
        int result = dialog.open();
        // The label provider is disposed after the dialog closes, whatever the result.
        labelProvider.dispose();
        if (result == Window.OK) 
        {
            return (ILaunchConfiguration) dialog.getFirstResult();
        }
        return null;
    }    
    
    /**
     * Returns the title string for the launch configuration selection
     * dialog.
     * 
     * The default implementation returns <code>Launch Configuration Selection</code>.
     * 
     * @param configList List of <code>ILaunchConfiguration</code>
     * @param mode launch mode
     * @return the title string for the launch configuration selection
     * dialog
     */
    protected String getLaunchSelectionDialogTitleString(List<ILaunchConfiguration> configList, String mode) 
    {
        return "Launch Configuration Selection";
    }    
    
    /**
     * Returns the message string for the launch configuration selection
     * dialog.
     * 
     * The default implementation returns <code>Choose a launch configuration to debug</code>.
     * 
     * @param configList List of <code>ILaunchConfiguration</code>
     * @param mode launch mode
     * @return the message string for the launch configuration selection
     * dialog
     */
    protected String getLaunchSelectionDialogMessageString(List<ILaunchConfiguration> configList, String mode) {
        return "Choose a launch configuration to debug";
    }
}
