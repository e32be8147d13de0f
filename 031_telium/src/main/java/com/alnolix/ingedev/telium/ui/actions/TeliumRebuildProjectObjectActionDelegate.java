package com.alnolix.ingedev.telium.ui.actions;

import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.BuildAction;

/**
 * Object action delegate for Rebuild Telium project action.<br/>
 * 
 * @see IObjectActionDelegate
 *
 */
public class TeliumRebuildProjectObjectActionDelegate implements IObjectActionDelegate {

	public TeliumRebuildProjectObjectActionDelegate() {}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {

	}

	public void run(IAction action) {

		// Runs a full build on the projects last passed to the wrapped action.
		buildAction.run();

	}

	public void selectionChanged(IAction action, ISelection selection) {

		IStructuredSelection sel = null;

		if (selection instanceof IStructuredSelection) {
			sel = (IStructuredSelection) selection;
		}
		
		// A non-structured selection leaves the wrapped action's selection unchanged. Its
		// enablement is still copied below.
		if (sel != null) {
			buildAction.selectionChanged(sel);
		}

		// enable the delegate action like the wrapped action
		action.setEnabled(buildAction.isEnabled());
	}

	/** wrapped BuildAction */
	private BuildAction buildAction = new BuildAction(new IShellProvider() {
		public Shell getShell() {
			// The shell is looked up at each call. Display.getCurrent() is null outside the UI
			// thread.
			return Display.getCurrent().getActiveShell();
		}
	}, IncrementalProjectBuilder.FULL_BUILD) {
		@Override
		protected boolean updateSelection(IStructuredSelection s) {
			// BuildAction enables as for an incremental build, which Build Automatically makes needless; a rebuild is
			// a full build, so it is enabled for a project with a builder
			return super.updateSelection(s) || !getBuildConfigurationsToBuild().isEmpty();
		}
	};
}
