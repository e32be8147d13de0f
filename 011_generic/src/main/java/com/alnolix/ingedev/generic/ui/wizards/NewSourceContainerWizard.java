package com.alnolix.ingedev.generic.ui.wizards;

import com.alnolix.ingedev.generic.core.utils.CoreResourceUtils;
import com.alnolix.ingedev.generic.core.utils.ProjectUtils;
import com.alnolix.ingedev.generic.internal.ui.GenericUIPlugin;
import com.alnolix.ingedev.generic.ui.IGenericUIHelpContextIds;

import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.dom.IPDOMManager;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * This is the wizard which creates a new Source Container project resource.
 */
public class NewSourceContainerWizard extends NewResourceWizard implements IExecutableExtension
{
	/**
	 * The current project associated with this wizard.
	 */
	protected IProject newProject;

	/**
	 * The eclipse configuration of the wizard.
	 */
	protected IConfigurationElement configElement;

	/**
	 * The new application source container page.
	 */
	protected NewSourceContainerWizardPage mainPage;

	/**
	 * Reference to the workbench
	 */
	private IWorkbench workbench;
	
	/**
	 * Sets the help context of the given composite.
	 */
	public void setHelpContextId(Composite composite)
	{
		GenericUIPlugin.getDefault().getWorkbench().getHelpSystem().setHelp(composite, IGenericUIHelpContextIds.NEW_SOURCE_CONTAINER_PROJECT_WIZARD);
	}

	/* (non-Javadoc)
	 * Method declared on IWizard.
	 */
	@Override
	public void addPages()
	{
		IDialogSettings pluginDialogSettings = GenericUIPlugin.getDefault().getDialogSettings();
		// The section is reused across runs so the page can remember its values. It is created on
		// first use.
		IDialogSettings dialogSettings = pluginDialogSettings.getSection("NewSourceContainerWizard");
		if (dialogSettings == null)
		{
			dialogSettings = pluginDialogSettings.addNewSection("NewSourceContainerWizard");
		}
		setDialogSettings(dialogSettings);
		
		// The base Wizard adds no pages, so mainPage is the only page.
		super.addPages();

		mainPage = new NewSourceContainerWizardPage("newSourceContainerPage");
		mainPage.setTitle("Source Container Project");
		mainPage.setDescription("Create a new Source Container project.");

		addPage(mainPage);
	}

	/* (non-Javadoc)
	 * Method declared on IWizard.
	 */
	public boolean performFinish()
	{
		// create an application source container project resource
		createNewProject();
		// newProject stays null when creation failed. Returning false keeps the wizard open so the
		// user can correct and retry.
		if (newProject == null)
		{
			return false;
		}

		BasicNewProjectResourceWizard.updatePerspective(configElement);
		// Uses the workbench stored by this class's own init.
		BasicNewResourceWizard.selectAndReveal(newProject, workbench.getActiveWorkbenchWindow());
		return true;
	}

	/**
	 * Creates a new empty application source container project resource as a result of this wizard.
	 *
	 * @return IProject
	 */
	protected IProject createNewProject()
	{
		// After a successful creation, a second call returns the same project instead of creating
		// it again.
		if (newProject != null)
		{
			return newProject;
		}

		// get a project handle
		final IProject newProjectHandle = mainPage.getProjectHandle();

		// get a project descriptor
		IPath newPath = null;
		if (!mainPage.useDefaults())
		{
			newPath = mainPage.getLocationPath();
		}

		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		final IProjectDescription description = workspace.newProjectDescription(newProjectHandle.getName());
		// A null location puts the project in the default workspace location.
		description.setLocation(newPath);

		// create the new project operation
		WorkspaceModifyOperation op = new WorkspaceModifyOperation()
		{
			protected void execute(IProgressMonitor monitor) throws CoreException
			{
				try
				{
					// Four units of work are declared; createProject consumes one of them through
					// its sub-monitor.
					monitor.beginTask("", 4); //$NON-NLS-1$
					// create standard Eclipse project structure
					CoreResourceUtils.createProject(description, newProjectHandle, new SubProgressMonitor(monitor, 1));
					// set the C and CC nature in project description
					description.setNatureIds(new String[] { "org.eclipse.cdt.core.cnature", "org.eclipse.cdt.core.ccnature" });
					// The natures are set after createProject, so the description written back to
					// the project carries both C and C++ natures.
					newProjectHandle.setDescription(description, null);

					ProjectUtils.createCProjectDescription(newProjectHandle);

					// set the default indexer id
					ICProject cProj = CoreModel.getDefault().getCModel().getCProject(newProjectHandle.getName());
					// The indexer is set only after the C project description exists, so
					// getCProject resolves the new project.
					IPDOMManager domManager = CCorePlugin.getIndexManager();
					domManager.setIndexerId(cProj, domManager.getDefaultIndexerId());

				}
				catch (OperationCanceledException e)
				{
					// On cancellation the partly created project is deleted along with its
					// contents.
					newProjectHandle.delete(true, true, null);
					throw e;
				}
				finally
				{
					// Runs on every path, including cancellation and exceptions.
					monitor.done();
				}
			}
		};

		// run the new project creation operation
		try
		{
			// fork=true runs the operation off the UI thread. Exceptions from execute arrive
			// wrapped in InvocationTargetException, and a cancel by the container arrives as
			// InterruptedException.
			getContainer().run(true, true, op);
		}
		catch (InterruptedException e)
		{
			// null tells performFinish that no project was created.
			return null;
		}
		catch (InvocationTargetException e)
		{
			// ie.- one of the steps resulted in an exception	
			Throwable t = e.getTargetException();
			if (t instanceof CoreException)
			{
				// 275: a project differing only in case already exists
				if (((CoreException)t).getStatus().getCode() == 275)
				{
					MessageDialog.openError(getShell(), "Creation Problems", MessageFormat.format("The underlying file system is case insensitive. There is an existing project which conflicts with ''{0}''.", newProjectHandle.getName()));
				}
				else if (((CoreException)t).getStatus().getCode() == 5)
				{
					// For this status code the partly created project is removed before the
					// message is shown. A failed delete is only logged.
					try
					{
						newProjectHandle.delete(true, true, null);
					}
					catch (CoreException e1)
					{
						GenericUIPlugin.log(e);
					}
					MessageDialog.openError(getShell(), "Creation Problems", t.getMessage());
				}
				else if (((CoreException)t).getStatus().getSeverity() != IStatus.CANCEL)
				{
					ErrorDialog.openError(getShell(), "Creation Problems", null, ((CoreException)t).getStatus());
				}
				else
				{
					ErrorDialog.openError(getShell(), "Creation Problems", null, ((CoreException)t).getStatus());
				}
			}
			else
			{
				// CoreExceptions are handled above, but unexpected runtime exceptions and errors may still occur.
				IStatus status = new Status(IStatus.ERROR, GenericUIPlugin.getPluginID(), 0, t.toString(), t);
				GenericUIPlugin.log(status);
				MessageDialog.openError(getShell(), "Creation Problems", MessageFormat.format("Internal error: {0}", t.getMessage()));
			}
			// Every failure path returns null without setting newProject, so a later Finish
			// attempts creation again.
			return null;
		}

		// Assigned only after the operation has finished without an exception.
		newProject = newProjectHandle;

		return newProject;
	}

	/**
	 * Initializes this wizard; ie.- save the workbench reference, 
	 * request a progress monitor and set the window title.
	 */
	@Override
	public void init(IWorkbench theWorkbench, IStructuredSelection selection)
	{
		this.workbench = theWorkbench;
		// The container's run call reports progress in the monitor area this enables.
		setNeedsProgressMonitor(true);
		setWindowTitle("New Source Container Project");
	}

	/* (non-Javadoc)
	 * Method declared on IExecutableExtension.
	 */
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data)
			throws CoreException
	{
		// Nothing to do
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void initializeDefaultPageImageDescriptor()
	{
		String iconPath = "icons/"; //$NON-NLS-1$
		try
		{
			// The icon path is resolved against the bundle root. If the URL is malformed, no
			// default page image is set.
			URL installURL = GenericUIPlugin.getDefault().getBundle().getEntry("/");  //$NON-NLS-1$
			URL url = new URL(installURL, iconPath);
			ImageDescriptor desc = ImageDescriptor.createFromURL(url);
			setDefaultPageImageDescriptor(desc);
		}
		catch (MalformedURLException e)
		{
			// none to set
		}
	}
}
