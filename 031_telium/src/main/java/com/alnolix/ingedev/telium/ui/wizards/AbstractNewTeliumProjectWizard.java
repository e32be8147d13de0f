/*
 * Holds the pages of the new project wizards and turns their values into a workspace project when
 * Finish is pressed. performFinish picks the resource, GOAL or plain creation method from the
 * first page's type and option. createNewProject(String, String[]) runs the creation as a
 * workspace operation, reports failures in dialogs and caches the project in newProject. The plain
 * and resource paths count as successful only when that field is set. After creation, the
 * perspective is switched according to the extension configuration and the new project is
 * selected.
 */
package com.alnolix.ingedev.telium.ui.wizards;

import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;
import com.alnolix.ingedev.telium.ui.wizards.utils.TeliumProjectWizardUtils;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * Base of the new Telium project wizards: holds the type, SDK and general pages and creates the
 * project on finish as a plain, GOAL or resource project.
 */
public abstract class AbstractNewTeliumProjectWizard extends BasicNewResourceWizard implements IExecutableExtension
{

	protected AbstractNewTeliumProjectWizardPage mainPage;

	protected SelectTeliumSDKPage teliumSDKPage;

	protected TeliumGeneralWizardPage generalPage;

	/**
	 * Set only after a successful creation. performFinish reads this field rather than the return
	 * values of the plain and resource methods.
	 */
	protected IProject newProject;

	protected IConfigurationElement configElement;

	/**
	 * Creates a plain Telium project
	 */
	protected abstract IProject createNewProject();

	/**
	 * Creates a Telium project with the GOAL template
	 */
	protected abstract IProject createNewGoalProject();

	/**
	 * Creates a Telium resource project
	 */
	protected abstract IProject createNewResourceProject();

	/**
	 * Creates the project from the pages' values: natures, Telium model entry, descriptor,
	 * configurations with the selected SDK, template files. The created project is cached.
	 * 
	 * @param associatedDataFile default data file, project relative, or null
	 * @param systemLibsCategories categories of the SDK libraries added to the configurations
	 * @return the project, or null if it was not created
	 */
	protected IProject createNewProject(final String associatedDataFile, final String[] systemLibsCategories)
	{
		// An already created project is returned as is, so a second call does not create it again.
		if (newProject != null)
		{
			return newProject;
		}
		final IProject newProjectHandle = mainPage.getProjectHandle();
		final IProjectDescription description = ResourcesPlugin.getWorkspace().newProjectDescription(newProjectHandle.getName());
		// With the default location, the description gets no location URI and the project is
		// placed under the workspace root.
		if (!mainPage.useDefaults())
		{
			description.setLocationURI(mainPage.getLocationURI());
		}

		WorkspaceModifyOperation op = new WorkspaceModifyOperation()
		{
			@Override
			protected void execute(IProgressMonitor monitor) throws CoreException
			{
				TeliumProjectWizardUtils.createProjectUtils(newProjectHandle, associatedDataFile, systemLibsCategories, description, monitor, mainPage,
						generalPage, teliumSDKPage.getSelectedPackage());
			}
		};

		try
		{
			// not forked: the pages' widgets are read while the project is created
			getContainer().run(false, true, op);
		}
		catch (InterruptedException e)
		{
			// Thrown when the user cancels. Returning null tells performFinish that no project
			// exists.
			return null;
		}
		catch (InvocationTargetException e)
		{
			Throwable t = e.getTargetException();
			if (t instanceof CoreException)
			{
				// Core failures carry a status, which is shown with its details.
				ErrorDialog.openError(getShell(), "Creation Problems", null, ((CoreException) t).getStatus());
			}
			else
			{
				TeliumUIPlugin.log(t);
				MessageDialog.openError(getShell(), "Creation Problems", MessageFormat.format("Internal error: {0}", t.getMessage()));
			}
			return null;
		}
		newProject = newProjectHandle;
		return newProject;
	}

	/**
	 * Returns the created project, null if none
	 */
	public IProject getNewProject()
	{
		return newProject;
	}

	@Override
	public void init(IWorkbench workbench, IStructuredSelection currentSelection)
	{
		super.init(workbench, currentSelection);
		// Required so the container's run call can show progress for the creation operation.
		setNeedsProgressMonitor(true);
		setWindowTitle("New Telium Project");
	}

	@Override
	public boolean performFinish()
	{
		// The type "RES" selects a resource project even when the GOAL option is set.
		if (mainPage.getTeliumProjectType().equals("RES"))
		{
			createNewResourceProject();
		}
		else if (mainPage.isGoalvalue())
		{
			// the GOAL creation reveals the project and opens its views itself
			return createNewGoalProject() != null;
		}
		else
		{
			createNewProject();
		}
		if (newProject == null)
		{
			return false;
		}
		// Uses the configuration element received in setInitializationData.
		BasicNewProjectResourceWizard.updatePerspective(configElement);
		selectAndReveal(newProject);
		return true;
	}

	/**
	 * The platform calls this when it creates the wizard from its extension; only the element is
	 * kept.
	 */
	public void setInitializationData(IConfigurationElement cfig, String propertyName, Object data)
	{
		configElement = cfig;
	}
}
