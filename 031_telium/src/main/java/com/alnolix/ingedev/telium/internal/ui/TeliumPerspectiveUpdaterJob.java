package com.alnolix.ingedev.telium.internal.ui;

import com.alnolix.ingedev.generic.core.utils.VersionString;
import com.alnolix.ingedev.telium.ui.TeliumPerspectiveFactory;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IPerspectiveListener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.UIJob;

/**
 * This job holds the perspective reset function. When the active page belongs
 * to the Telium Perspective and the perspective was last reset with an older
 * version, it opens a dialog box to ask the user if he accepts to reset the
 * perspective.
 */
public class TeliumPerspectiveUpdaterJob extends UIJob {

	protected Map<IWorkbenchWindow, IPerspectiveListener> windows = new HashMap<IWorkbenchWindow, IPerspectiveListener>();

	IPerspectiveListener perpListener;

	public TeliumPerspectiveUpdaterJob() {
		super("Updating Telium Perspective...");
	}

	/**
	 * Checks/proposes/does the perspective reset if the active page belongs
	 * to the Telium Perspective.
	 */
	public IStatus runInUIThread(IProgressMonitor monitor) {

		// get the active page
		IWorkbench workbench = PlatformUI.getWorkbench();
		// Assumes an active workbench window exists when the job runs.
		IWorkbenchPage page = workbench.getActiveWorkbenchWindow()
				.getActivePage();

		boolean belongToPerspective = TeliumPerspectiveFactory
				.belongsToTeliumPerspective(page);

		// If the active page belongs to the Telium Perspective
		if (belongToPerspective) {

			// Check whether the perspective must be reset
			chekIfTeliumPerspectiveMustBeReset(page);

			return Status.OK_STATUS;
		}
			else {
			
			return Status.OK_STATUS;
		}
	}

	/**
	 * Returns the name of the persistent property holding the perspective
	 * version of the last reset.
	 * 
	 * @return the property name
	 */
	public QualifiedName getTeliumPerspectiveLastResetVersionName() {
		// Stored on the workspace root, so one recorded version applies to all projects in the
		// workspace.
		return new QualifiedName(TeliumUIPlugin.getPluginID(), "teliumPerspectiveReset");
	}

	/**
	 * This method picks / propose / do the perspective reset.
	 */
	private void chekIfTeliumPerspectiveMustBeReset(IWorkbenchPage page) {

		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		try {			
			String resetPerspectiveVersion = root.getPersistentProperty(getTeliumPerspectiveLastResetVersionName());
			
			boolean teliumPerspResetNeeded = false;
			// Null means no version was ever stored, so no reset is offered; the current version
			// is still written below, so later runs compare against "2.0".
			if( resetPerspectiveVersion == null ) {

				// There is no previous reset nor project using the Telium Perspective.
				teliumPerspResetNeeded = false;
				
			} else {
				
				VersionString teliumPerspVersionOfLastReset = new VersionString(resetPerspectiveVersion);
				// A stored version lower than "2.0" triggers the prompt; "2.0" or higher does not.
				VersionString currentTeliumPerspVersion = new VersionString("2.0");
				
				// If the version of the last reset is lower than the current one, reset it.
				if ( teliumPerspVersionOfLastReset.compareTo(currentTeliumPerspVersion) < 0 ) {
					teliumPerspResetNeeded = true;
				}
			}
			
			// Set a new version.
			root.setPersistentProperty(getTeliumPerspectiveLastResetVersionName(), "2.0");
			
			// The new version is written before asking, so declining the dialog also stops future
			// prompts.
			if ( teliumPerspResetNeeded ) {
				IWorkbench workbench = PlatformUI.getWorkbench();
				boolean ret = MessageDialog.openQuestion(workbench.getActiveWorkbenchWindow()
						.getShell(), "Reset Perspective",
						"Do you want to update the Telium Perspective with new features?");
				// Reset the perspective if accepted
				if (ret){
					// The view is then shown on the currently active page, which is looked up
					// again rather than taken from the page argument.
					page.resetPerspective();
					try {
						PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("com.alnolix.ingedev.telium.goal.ui.goalPreview");
					} catch (PartInitException e) {
						TeliumUIPlugin.log(e);
					}
				}
			}
		} catch (CoreException e) {
			// A failure to read or write the property ends the check without any prompt.
			e.printStackTrace();
		}				
		
	}

}
