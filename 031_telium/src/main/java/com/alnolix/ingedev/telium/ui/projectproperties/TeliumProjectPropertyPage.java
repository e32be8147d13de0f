package com.alnolix.ingedev.telium.ui.projectproperties;

import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * Base class for Telium property pages. It resolves the page element to a Telium or Eclipse
 * project and blocks editing of descriptors that need migration.
 */
abstract public class TeliumProjectPropertyPage extends PropertyPage {

	/**
	 * Return the IngeDev project having properties to be displayed.
	 * 
	 * @return IngeDev project or null if it not exists.
	 * @throws CoreException
	 *             if Telium project cannot be found.
	 */
	protected ITeliumProject getTeliumProject() throws CoreException {

		IAdaptable element = getElement();

		// The element may already be a Telium project. Otherwise it is adapted to an IProject. If
		// both fail, a CoreException is thrown instead of returning null.
		if (element instanceof ITeliumProject) {
			return (ITeliumProject) element;
		}

		IProject project = element.getAdapter(IProject.class);

		if (project != null) {
			return TeliumCorePlugin.getTeliumProject(project);
		}

		IStatus status = new Status(IStatus.ERROR,
				TeliumUIPlugin.getPluginID(),
				-1, "Cannot get Telium project.", null);
		throw new CoreException(status);
	}

	/**
	 * Return the Eclipse project associated with this PropertyPage.
	 * 
	 * @return Eclipse project.
	 * @throws CoreException
	 *             if the project cannot be found.
	 */
	protected IProject getProject() throws CoreException {

		IAdaptable element = getElement();

		if (element instanceof ITeliumProject) {
			return ((ITeliumProject) element).getProject();
		}

		IProject project = element.getAdapter(IProject.class);

		if (project != null) {
			return project;
		}

		IStatus status = new Status(IStatus.ERROR,
				TeliumUIPlugin.getPluginID(),
				-1, "Cannot get project.", null);
		throw new CoreException(status);
	}

	/**
	 * Check if the descriptor of current project is editable.
	 * @param parent Parent widget in the page.
	 * @return True if current project descriptor is editable.
	 */
	protected boolean checkEditableProjectProperties(Composite parent) {

		boolean arePropertiesEditable = true;
		
		try {
			
			// Check if project is migrated.
			ITeliumProjectDescriptor projectDescr = getTeliumProject().getDescriptor();
			// A null descriptor is treated as editable here.
			if (projectDescr != null) {
				// A negative major version diff means the descriptor was saved by an older major
				// version. Equal or newer versions stay editable.
				if (projectDescr.getMajorVersionDiff() < 0) {
					// Project was saved with an older IngeDev major version and must be migrated first.
					Label label = new Label(parent, SWT.NONE);
					label.setText("To allow project properties display, project must be migrated first to new IngeDev version!");
					
					arePropertiesEditable = false;
				}
			}
			
		} catch (CoreException ce) {
			setErrorMessage(ce.getMessage());

			arePropertiesEditable = false;
		}

		// A migration block and a lookup failure both hide Defaults/Apply and mark the page
		// invalid, so OK cannot save.
		if (!arePropertiesEditable) {
			noDefaultAndApplyButton();
			setValid(false);
		}
		
		return arePropertiesEditable;
	}

}
