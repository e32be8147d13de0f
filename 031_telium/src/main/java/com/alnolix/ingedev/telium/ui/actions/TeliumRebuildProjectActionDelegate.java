package com.alnolix.ingedev.telium.ui.actions;

import com.alnolix.ingedev.generic.ui.GenericResourceUtils;
import com.alnolix.ingedev.telium.core.utils.TeliumResourceUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.actions.BuildAction;

/**
 * Action delegate for Rebuild Telium project action.<br/>
 * Use it inside workbench extension point.
 * 
 * @see IWorkbenchWindowActionDelegate
 * 
 */
public class TeliumRebuildProjectActionDelegate implements IWorkbenchWindowActionDelegate {

	/** wrapped BuildAction */
	private BuildAction buildAction;

	/** Workbench window */
	private IWorkbenchWindow wbWindow;

	public TeliumRebuildProjectActionDelegate() {}

	public void dispose() {}

	public void init(IWorkbenchWindow window) {

		wbWindow = window;
		// The wrapped action exists only after init(), which run() and selectionChanged() rely on.
		buildAction = new BuildAction(window, IncrementalProjectBuilder.FULL_BUILD) {
			@Override
			public boolean isEnabled() {
				// BuildAction's own isEnabled replaces the project given in selectionChanged by the
				// window's selected projects, which run() would then build.
				return updateSelection(getStructuredSelection());
			}

			@Override
			protected boolean updateSelection(IStructuredSelection s) {
				// BuildAction enables as for an incremental build, which Build Automatically makes needless; a
				// rebuild is a full build, so it is enabled for a project with a builder
				return super.updateSelection(s) || !getBuildConfigurationsToBuild().isEmpty();
			}
		};
	}

	public void run(IAction action) {

		// Runs a full build, not an incremental one, on the projects last passed to the wrapped
		// action.
		buildAction.run();

	}

	public void selectionChanged(IAction action, ISelection selection) {

		IStructuredSelection sel = null;

		if (selection instanceof IStructuredSelection) {
			Object selElement;
			sel = (IStructuredSelection) selection;

			selElement = sel.getFirstElement();

			// An empty structured selection falls back to the project of the active editor.
			if (selElement == null) {
				IProject projOwningActiveEditor = GenericResourceUtils.getProjectOwningActiveEditor(wbWindow.getActivePage());
				if (projOwningActiveEditor != null) {
					sel = new StructuredSelection(projOwningActiveEditor);
				}

			} else {
				// Other elements are mapped to their project. If there is none, the active
				// editor's project is used.
				IProject proj = TeliumResourceUtils.getAssociatedProject(selElement);
				if (proj == null) {
					proj = GenericResourceUtils.getProjectOwningActiveEditor(wbWindow.getActivePage());
				}

				if (proj != null) {
					sel = new StructuredSelection(proj);
				}
			}

		} else {
			IProject projOwningActiveEditor = GenericResourceUtils.getProjectOwningActiveEditor(wbWindow.getActivePage());
			if (projOwningActiveEditor != null) {
				sel = new StructuredSelection(projOwningActiveEditor);
			}
		}

		// When no project is found, the wrapped action keeps its previous selection. The
		// delegate's enablement still mirrors it.
		if (sel != null) {
			buildAction.selectionChanged(sel);
		}

		// enable the delegate action like the wrapped action
		action.setEnabled(buildAction.isEnabled());
	}

}
