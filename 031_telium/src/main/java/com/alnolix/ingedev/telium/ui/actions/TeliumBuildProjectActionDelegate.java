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
 * Implementation of build project action for Telium.
 *
 */
public class TeliumBuildProjectActionDelegate implements 
                          IWorkbenchWindowActionDelegate {

	private BuildAction buildAction;
	private IWorkbenchWindow wbWindow;
	
	@Override
	public void dispose() {
	}

	@Override
	public void init(IWorkbenchWindow window) {
		wbWindow = window;
		// init must run before selectionChanged or run, which use both fields.
		buildAction = new BuildAction(window, IncrementalProjectBuilder.INCREMENTAL_BUILD) {
			@Override
			public boolean isEnabled() {
				// BuildAction's own isEnabled replaces the project given in selectionChanged by the
				// window's selected projects, which run() would then build.
				return updateSelection(getStructuredSelection());
			}
		};
	}

	@Override
	public void run(IAction action) {
		buildAction.run();
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		IStructuredSelection sel = null;
		if(selection instanceof IStructuredSelection) {
			sel = (IStructuredSelection) selection;
			/* 
			 * get the selected project that will be used when 
			 * clicking on build project button
			 */
			Object selElement = sel.getFirstElement();
			// An empty selection builds the project owning the active editor, if any.
			if(selElement == null) {
				IProject projOwningActiveEditor = GenericResourceUtils.getProjectOwningActiveEditor(wbWindow.getActivePage());
				if(projOwningActiveEditor != null){
					sel = new StructuredSelection(projOwningActiveEditor);
				}
			} else {
				// convert the selected element to its project
				IProject proj = TeliumResourceUtils.getAssociatedProject(selElement);
				// Elements with no associated project fall back to the project of the active
				// editor.
				if(proj == null){
					proj = GenericResourceUtils.getProjectOwningActiveEditor(wbWindow.getActivePage());
				}
				// If no project is found, the original selection is passed on unchanged.
				if(proj != null){
					sel = new StructuredSelection(proj);
				}
			}
		} 
		else{
			IProject projOwningActiveEditor = GenericResourceUtils.getProjectOwningActiveEditor(wbWindow.getActivePage());
			if(projOwningActiveEditor != null){
				sel = new StructuredSelection(projOwningActiveEditor);
			}
		}
		
		// A non-structured selection with no editor project leaves sel null, so BuildAction keeps
		// its previous selection.
		if(sel != null){
			buildAction.selectionChanged(sel);
		}

		// use the BuildAction to enable or disable the action
		action.setEnabled(buildAction.isEnabled());
	}

}
