/*
 * Converts the selected Telium project to the newer descriptor format after the user confirms.
 * selectionChanged stores the project and whether its descriptor version is already at least 2.0.
 * run then shows one of three outcomes: an error when no Telium project is stored, a warning when
 * the project is already migrated, or a confirmation followed by convertProject. A CoreException
 * from the conversion is shown in an error dialog whose text depends on its severity, while a
 * cancellation is ignored silently.
 */
package com.alnolix.ingedev.telium.ui.actions;

import com.alnolix.ingedev.generic.core.utils.VersionString;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumProjectNature;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;

import java.text.MessageFormat;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Class representing Telium project migration.<br/>
 */
public class TeliumProjectMigrationAction  implements IWorkbenchWindowActionDelegate {

		/** Action title */
		public static final String ACTION_TITLE = "Telium project migration";

		/** The selected Telium project. */
		ITeliumProject teliumProject = null;
		
		/** True if the selected project is already migrated. */
		boolean isAlreadyMigrated;

		/**
		 * @see IWorkbenchWindowActionDelegate#setActivePart(IAction, IWorkbenchPart)
		 */
		public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		}

		/**
		 * @see IWorkbenchWindowActionDelegate#run(IAction)
		 */
		public void run(IAction action) {
			Shell shell = Display.getDefault().getActiveShell();
			// teliumProject is null when the last project selection was inaccessible, lacked the
			// Telium nature, or raised a CoreException.
			if (teliumProject == null) {
				MessageDialog.openError(shell,
						ACTION_TITLE,
						"This action is unavailable for the selected project!");
				
			} else {
				if (!isAlreadyMigrated) {
					// The conversion runs only when the user answers yes; answering no leaves the
					// project untouched.
					if (MessageDialog.openQuestion(shell, "IngeDev", "Are you sure you want to migrate the Telium project to the new IngeDev format? (The current .teliumProject will be backed up.)")) {
						try {
							teliumProject.getDescriptor().convertProject(null);
						} catch (CoreException e) {
							String message;
							// ERROR severity produces the "Cannot migrate" text, and any lower
							// severity produces the "Problems occurred" text. In MessageFormat the
							// doubled quotes give literal single quotes around the project name.
							if (e.getStatus().getSeverity() == IStatus.ERROR) {
								message = MessageFormat.format("Cannot migrate Telium project ''{0}''.", teliumProject.getName());
							} else {
								message = MessageFormat.format("Problems occurred while migrating Telium project ''{0}''.", teliumProject.getName());
							}
							ErrorDialog.openError(null, null, message, e.getStatus());
						} catch (OperationCanceledException e) {
						}
					}
				} else {
					MessageDialog.openWarning(shell,
					                          ACTION_TITLE,
					                          "The selected Telium project is already migrated!");
				}
			}
		}

		/**
		 * @see IWorkbenchWindowActionDelegate#selectionChanged(IAction, ISelection)
		 */
		public void selectionChanged(IAction action, ISelection selection) {
			// Non-project or empty selections return early and keep the previously stored project
			// and migration flag.
			if ((selection.isEmpty()) || !(selection instanceof IStructuredSelection)) {
				return;
			}

			// Retrieve the Telium project
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			try {
				if (structuredSelection.getFirstElement() instanceof IProject) {
					IProject selectedProj = ((IProject) structuredSelection.getFirstElement());
					if ((selectedProj.isAccessible()) && selectedProj.hasNature(TeliumProjectNature.NATURE_ID)) {
						teliumProject = TeliumCorePlugin.getTeliumProject(selectedProj);
						// The descriptor's version string is wrapped so that it can be compared
						// with the threshold 2.0.
						VersionString projDescrVersion = new VersionString(teliumProject.getDescriptor().getTeliumProjectVersion());
						VersionString minDataFilesByConfigProjDescrVersion = new VersionString("2.0");
						// The flag is reset before the comparison because the field keeps its
						// value from the previous selection.
						isAlreadyMigrated = false;
						// A comparison result of zero or more, meaning a version equal to or above
						// 2.0, marks the project as already migrated.
						if (projDescrVersion.compareTo(minDataFilesByConfigProjDescrVersion) >= 0) {
							isAlreadyMigrated = true;
						}
					} else {
						teliumProject = null;
					}
				}
			} catch (CoreException e) {
				// A CoreException from hasNature or from reading the descriptor clears the
				// project, so run reports the action as unavailable.
				teliumProject = null;
				e.printStackTrace();
			}
		}

		/**
		 * @see IWorkbenchWindowActionDelegate#dispose()
		 */
		public void dispose() {
		}

		/**
		 * @see IWorkbenchWindowActionDelegate#init(IWorkbenchWindow)
		 */
		public void init(IWorkbenchWindow window) {
		}

}
