/*
 * Provides a workbench toolbar pulldown whose menu lists the configurations of the Telium project
 * behind the current selection, with a check mark on the active one and a final entry for managing
 * configurations. selectionChanged finds the project from a single selected element or from the
 * active editor, then enables or disables the action. For a Telium project it also caches a manage
 * action and the project descriptor. getMenu rebuilds the menu from that cached descriptor each
 * time it opens, and pressing the main button runs the cached manage action.
 */
package com.alnolix.ingedev.telium.ui.actions;

import com.alnolix.ingedev.generic.ui.GenericResourceUtils;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumProjectNature;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.core.utils.TeliumResourceUtils;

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
 * Action to display a pop-up menu to select the active configuration of a Telium project.
 */
public class TeliumSelectActiveConfigAction implements IWorkbenchWindowPulldownDelegate {
	
	/**
	 * Owned by this delegate: disposed before each rebuild and when the delegate is disposed.
	 */
	private Menu fMenu;
	private IProject selectedProject;
	/**
	 * Replaced only when selectionChanged sees a Telium project; never cleared, so it keeps the
	 * last such project's action.
	 */
	private TeliumManageConfigsAction manageConfigsAction = null;
	private IWorkbenchWindow wbWindow;
	/**
	 * Like manageConfigsAction, this holds the descriptor of the last Telium project seen and
	 * selectionChanged never resets it.
	 */
	private ITeliumProjectDescriptor projDescr = null;
	
	public TeliumSelectActiveConfigAction() {
	}
	
	public void dispose() {
		disposeMenu();
	}

	public void init(IWorkbenchWindow window) {
		wbWindow = window;		
	}
	
	void disposeMenu() {
		if (fMenu != null)
			fMenu.dispose();
	}

	public Menu getMenu(Control parent) {
		// The menu is rebuilt on every open, so the previous instance is disposed first to free
		// its SWT resources.
		disposeMenu();
		fMenu= new Menu(parent);
		if(projDescr != null){
			ITeliumProjectContentDescriptor projectContentDescr = projDescr.getProjectContent();
			if(projectContentDescr != null){
				// Each configuration name is compared with this attribute to choose the checked
				// entry; if no name matches, no entry is checked.
				String currentActiveConfig = projectContentDescr.getAttribute("activeConfig");//$NON-NLS-1$
				String [] configs = projectContentDescr.getAllConfig();
				for(String element : configs)
				{
					TeliumSelectConfigAction action = new TeliumSelectConfigAction(parent.getShell(), projDescr, element, "");//$NON-NLS-1$
					if(element.equals(currentActiveConfig))
						action.setChecked(true);
					addActionToMenu(fMenu, action);
				}
			}
		}
		new MenuItem(fMenu, SWT.SEPARATOR);
		addActionToMenu(fMenu, manageConfigsAction);
		return fMenu;
	}
	
	protected void addActionToMenu(Menu parent, Action action) {
		ActionContributionItem item= new ActionContributionItem(action);
		// An index of -1 appends the item after the existing ones, keeping configurations in the
		// order getAllConfig returns them.
		item.fill(parent, -1);
	}

	public void run(IAction action) {
		if(manageConfigsAction != null)
			manageConfigsAction.run();
	}

	public void selectionChanged(IAction action, ISelection selection) {
		// Cleared first so that a selection which resolves to no project ends in the disabled
		// branch below.
		selectedProject = null;
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection sel = (IStructuredSelection)selection;
			// A structured selection with zero or several elements leaves the project null and the
			// action disabled.
			if (sel.size() == 1) {
				Object selectedResource = sel.getFirstElement();
				selectedProject = TeliumResourceUtils.getAssociatedProject(selectedResource);
				if(selectedProject == null)
					selectedProject = GenericResourceUtils.getProjectOwningActiveEditor(wbWindow.getActivePage());
			}
		} else { // not structured selection
			selectedProject = GenericResourceUtils.getProjectOwningActiveEditor(wbWindow.getActivePage());
		}
		try{
			if(selectedProject != null){
				// hasNature throws CoreException for a missing or closed project, which the outer
				// catch turns into a disabled action.
				if(!selectedProject.hasNature(TeliumProjectNature.NATURE_ID))
					action.setEnabled(false);
				else{
					action.setEnabled(true);
					manageConfigsAction = new TeliumManageConfigsAction(wbWindow.getShell(), selectedProject, "Manage Telium configurations..." , "");//$NON-NLS-1$ //$NON-NLS-2$
					try{
						ITeliumProject teliumProj = TeliumCorePlugin.getTeliumProject(selectedProject);
						if(teliumProj != null) projDescr = teliumProj.getDescriptor();
						else action.setEnabled(false);
					}
					catch(CoreException e){
						action.setEnabled(false);
					}
				}
			}
			else
				action.setEnabled(false);
		}
		catch(CoreException e){
			action.setEnabled(false);
		}		
	}
	
}
