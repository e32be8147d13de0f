/*
 * Connects a workbench-window menu action to a U32BuildAction: init creates the build action on
 * the window's shell, run forwards to it, and selectionChanged reduces the current selection to
 * one project before handing it over. When the structured selection is empty, or the selection is
 * not structured at all, the project owning the active editor is used instead. After every
 * selection change, the menu action's enabled state is copied from the build action. init must run
 * before run or selectionChanged, because both use the build action and the window.
 */
package com.alnolix.ingedev.ui.actions;

import com.alnolix.ingedev.generic.ui.GenericResourceUtils;
import com.alnolix.ingedev.ui.U32ResourceUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * This class deals with the rebuild project action.
 */
public class U32RebuildProjectActionDelegate implements IWorkbenchWindowActionDelegate {

    private IWorkbenchWindow wbWindow;

    /** The build action this delegate forwards to. */
    private U32BuildAction buildAction;

    public void dispose() {
    }

    public void init(IWorkbenchWindow window) {
	this.wbWindow = window;
	// The build action exists only after init, so a call to run before init would fail on a null
	// field.
	buildAction = new U32BuildAction(window.getShell(), 6, 1,
		"Rebuild Project", "Rebuild the selected project for the active configuration");
    }

    public void run(IAction action) {
	buildAction.run();
    }

    public void selectionChanged(IAction action, ISelection selection) {
	// sel stays null only for a non-structured selection with no editor project; in that case the
	// build action keeps its earlier selection.
	IStructuredSelection sel = null;
	if (selection instanceof IStructuredSelection) {
	    sel = (IStructuredSelection) selection;
	    Object selElement = sel.getFirstElement();
	    // An empty structured selection stays non-null, so when no editor project is found that
	    // empty selection is still forwarded.
	    if (selElement == null) {
		// Empty selection: fall back to the project of the active editor
		IProject projOwningActiveEditor =
			GenericResourceUtils.getProjectOwningActiveEditor(wbWindow.getActivePage());
		if (projOwningActiveEditor != null) {
		    sel = new StructuredSelection(projOwningActiveEditor);
		}
	    } else {
		// If the element maps to no project, sel stays the original selection and is forwarded
		// unchanged.
		IProject proj = U32ResourceUtils.getAssociatedProject(selElement);
		if (proj != null) {
		    sel = new StructuredSelection(proj);
		}
	    }
	} else {
	    // Use the active editor
	    IProject projOwningActiveEditor =
		    GenericResourceUtils.getProjectOwningActiveEditor(wbWindow.getActivePage());
	    if (projOwningActiveEditor != null) {
		sel = new StructuredSelection(projOwningActiveEditor);
	    }
	}

	// Update my cached selection
	if (sel != null) {
	    buildAction.selectionChanged(sel);
	}

	// The enabled state is read even when nothing new was forwarded, so it can reflect the build
	// action's earlier selection.
	action.setEnabled(buildAction.isEnabled());
    }

}
