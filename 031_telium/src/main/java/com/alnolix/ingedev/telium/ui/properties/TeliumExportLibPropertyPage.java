package com.alnolix.ingedev.telium.ui.properties;

import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.ListControl;
import com.alnolix.ingedev.generic.ui.properties.DirItemProvider;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.internal.core.model.TeliumModelManager;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * Property page to setup the exported library include headers
 */
public class TeliumExportLibPropertyPage extends PropertyPage {
	private DirItemProvider itemProvider;

	private ListControl dirCtrl;
	
	@Override
	protected Control createContents(Composite parent) {
		// Construct the principal container.
		Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
		Font mainFont = mainComposite.getFont();

		// Main components.
		createHeadersContents(mainComposite, mainFont);

		// Finish inner construction
		setErrorMessage(null);
		setValid(true);

		return mainComposite;
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	/**
	 * Creates the UI elements to set up exported library headers paths.
	 * 
	 * @param mainComposite
	 *            the parent control.
	 * @param mainFont
	 *            main font to set up.
	 */
	protected void createHeadersContents(Composite mainComposite, Font mainFont) {
		// The provider must exist before the ListControl, which is built around it.
		this.itemProvider = new DirItemProvider(getShell(), true, true, FileUtils.WorkspacePathMode.workspaceLocMode);
		this.dirCtrl = new ListControl(getShell(), mainComposite,
				"Exported Include Directories", this.itemProvider, false, true,
				((GridLayout) mainComposite.getLayout()).numColumns);
		// If the element is not an IProject, the exception is only printed. The list is then
		// filled without the base path or initial content from the descriptor.
		try {
			this.itemProvider.setBasePath(getTeliumProject().getProject().getLocation());
			this.itemProvider.setInitialContent(getTeliumProject().getDescriptor().getProjectContent().getExportedHeaders());
		} catch (CoreException e) {
			e.printStackTrace();
		}
		// Filled after setInitialContent, so the list shows the headers stored in the descriptor.
		this.dirCtrl.fillList();
		this.dirCtrl.setSelection();

		Dialog.applyDialogFont(mainComposite);
	}

	/**
	 * Gets the current Telium project (the one associated to the current property
	 * page).
	 * 
	 * @return the current Telium project.
	 * @throws CoreException
	 *             in case of error (thrown if the page element is not a
	 *             'IProject' instance).
	 */
	protected ITeliumProject getTeliumProject() throws CoreException {
		IAdaptable element = getElement();
		// Only IProject elements are handled. Any other element, including null, throws a
		// CoreException carrying a localized message.
		if (element instanceof IProject) {
			IProject project = (IProject) element;
			return TeliumModelManager.getInstance().getTeliumModel().getTeliumProject(project);
		} else {
			// getElement hasn't been set yet (or isn't a IProject). This page
			// cannot handle undefined getElement.
			IStatus status = new Status(
					IStatus.ERROR,
					TeliumUIPlugin
							.getPluginID(),
					-1,
					TeliumProjectPropertiesMessages.getString("TeliumProjectPropertyPage.cannotGetNameError"), null); //$NON-NLS-1$
			throw new CoreException(status);
		}
	}

	@Override
	public boolean performOk() {
		try {
			ITeliumProjectDescriptor projDesc = getTeliumProject().getDescriptor();
			ITeliumProjectContentDescriptor projectContentDesc = projDesc.getProjectContent();
			// The control's items replace the stored exported headers completely, and the
			// descriptor is then written to disk.
			projectContentDesc.setExportedHeaders(dirCtrl.getItems());
			projDesc.saveToDisk();
			
			// Without created contents, dirCtrl and itemProvider are still null, so the refresh is
			// skipped.
			if (isControlCreated()) {
				itemProvider.setInitialContent(projectContentDesc.getExportedHeaders());
				dirCtrl.fillList();
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}

		// Always returns true, so the page closes even when saving failed. The error is only
		// printed.
		return true;
	}

	/**
	 * Called when apply is pressed.
	 */
	@Override
	protected void performApply() {
		// PreferencePage's performApply calls performOk, which does the save.
		super.performApply(); // do save
	}

	/**
	 * Reset defaults values.
	 */
	@Override
	protected void performDefaults() {
		try {
			ITeliumProjectDescriptor projDesc = getTeliumProject().getDescriptor();
			ITeliumProjectContentDescriptor projectContentDesc = projDesc.getProjectContent();
			// The defaults are a single "ExpInc" entry, written to disk right away rather than on
			// OK or Apply.
			projectContentDesc.setExportedHeaders(new String[0]);
			projectContentDesc.addExportedHeader("ExpInc");
			projDesc.saveToDisk();
			
			if (isControlCreated()) {
				itemProvider.setInitialContent(projectContentDesc.getExportedHeaders());
				dirCtrl.fillList();
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
}
