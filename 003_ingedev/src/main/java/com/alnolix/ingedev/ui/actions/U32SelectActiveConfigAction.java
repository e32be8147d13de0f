/*
 * Drives a toolbar pulldown that lists the selected project's configurations, with the active one
 * checked, followed by a separator and a "Manage U32 configurations..." entry; pressing the button
 * itself runs that manage action. selectionChanged resolves a project from a single-element
 * structured selection or from the active editor, checks it for the ingedev nature, creates the
 * manage action and caches the project descriptor. getMenu reads those cached fields and rebuilds
 * the menu on every request, disposing the previous one first. The menu is disposed again when the
 * delegate is disposed.
 */
package com.alnolix.ingedev.ui.actions;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.generic.ui.GenericResourceUtils;
import com.alnolix.ingedev.ui.U32ResourceUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowPulldownDelegate;

/**
 * Manages the select menu
 */
public class U32SelectActiveConfigAction implements IWorkbenchWindowPulldownDelegate {

    /**
     * Set in init; supplies the active page and the shell used by selectionChanged.
     */
    private IWorkbenchWindow wbWindow;
    /**
     * The menu handed out by the last getMenu call; it still refers to a disposed menu after
     * disposeMenu until getMenu replaces it.
     */
    private Menu fMenu;
    private IProject selectedProject;
    /**
     * Created only when the selected project has the ingedev nature; stays null until then, so run
     * and getMenu skip it.
     */
    private U32ManageConfigsAction manageConfigsAction = null;

    /**
     * Descriptor of the last project for which getU32Project returned non-null; getMenu reads the
     * configurations from it.
     */
    private IU32ProjectDescriptor projDescr = null;

    public U32SelectActiveConfigAction() {
    
    }

    public void dispose() {
	disposeMenu();
    }

    public void init(IWorkbenchWindow window) {
	this.wbWindow = window;
    }

    void disposeMenu() {
	if (fMenu != null) {
	    fMenu.dispose();
	}
    }

    /**
     * The menu is built from scratch on each call, so the items follow the descriptor cached by
     * the latest selectionChanged.
     */
    public Menu getMenu(Control parent) {
	if (fMenu != null) {
	    disposeMenu();
	}
	fMenu = new Menu(parent);

	// Populate the menu's items.
	if (projDescr != null) {
	    IProjectContentDescriptor projectContentDescr = projDescr.getProjectContent();
	    if (projectContentDescr != null) {
		// The active configuration is matched by exact string equality. For example, with
		// configurations "A" and "B" and activeConfig "B", only "B" is checked.
		String currentActiveConfig = projectContentDescr
			.getAttribute("activeConfig");
		String[] configs = projectContentDescr.getAllConfig();
		for (String element : configs) {
		    String currentConfig = element;
		    // Each item shows the configuration name with an empty tooltip; running it stores that
		    // name as the active configuration.
		    U32SelectConfigAction action = new U32SelectConfigAction(parent.getShell(), projDescr, element, "");
		    if (currentConfig.equals(currentActiveConfig)) {
			action.setChecked(true);
		    }
		    addActionToMenu(fMenu, action);
		}
	    }
	}
	// The separator is added even when no configuration items were listed.
	new MenuItem(fMenu, SWT.SEPARATOR);

	if (manageConfigsAction != null) {
	    addActionToMenu(fMenu, manageConfigsAction);
	}
	return fMenu;

    }

    protected void addActionToMenu(Menu parent, Action action) {
	ActionContributionItem item = new ActionContributionItem(action);
	// An index of -1 makes the contribution item append to the end of the menu.
	item.fill(parent, -1);
    }

    /**
     * Does nothing until a project with the ingedev nature has been selected at least once.
     */
    public void run(IAction action) {
	// Show dialog "Manage configurations"
	if (manageConfigsAction != null) {
	    manageConfigsAction.run();
	}
    }

    public void selectionChanged(IAction action, ISelection selection) {
	selectedProject = null;

	if (selection instanceof IStructuredSelection) {
	    IStructuredSelection sel = (IStructuredSelection) selection;
	    // A selection of several elements leaves selectedProject null, which disables the action
	    // below.
	    if (sel.size() == 1) {
		Object selectedResource = sel.getFirstElement();
		selectedProject = U32ResourceUtils.getAssociatedProject(selectedResource);
	    }
	} else {
	    // A non-structured selection, such as text in an editor, falls back to the project owning
	    // the active editor.
	    selectedProject = GenericResourceUtils.getProjectOwningActiveEditor(wbWindow.getActivePage());
	}

	try {
	    if (selectedProject != null) {
		// hasNature throws CoreException for a project that does not exist or is closed; the outer
		// catch then disables the action.
		if (!selectedProject.hasNature("com.alnolix.ingedev.core.ingedevNature")) {
		    action.setEnabled(false);
		} else {
		    action.setEnabled(true);

		    // Create the "Manage configurations" action
		    manageConfigsAction =
			    new U32ManageConfigsAction(wbWindow.getShell(), selectedProject,
				    "Manage U32 configurations...", "");

		    // The manage action is already replaced at this point, even if the descriptor lookup
		    // below disables the action.
		    try {
			IU32Project u32Proj = CorePlugin.getU32Project(selectedProject);
			if (u32Proj != null) {
			    projDescr = u32Proj.getDescriptor();
			} else {
			    action.setEnabled(false);
			}
		    } catch (CoreException e) {
			action.setEnabled(false);
		    }
		}
	    } else {
		action.setEnabled(false);
	    }
	} catch (CoreException e) {
	    action.setEnabled(false);
	}
    }

}
