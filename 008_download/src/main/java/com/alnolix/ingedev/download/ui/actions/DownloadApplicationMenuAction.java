/*
 * Toolbar pulldown delegate for downloading applications. selectionChanged turns the workbench
 * selection into a list of distinct projects, or falls back to the project of the active editor.
 * It enables the action only when that list is non-empty and every project has the ingedev nature,
 * and in that case builds a new DownloadApplicationAction from a copy of the list. run and the
 * pulldown menu both reuse the action built last, and getMenu rebuilds the menu on each call.
 */
package com.alnolix.ingedev.download.ui.actions;

import com.alnolix.ingedev.generic.ui.GenericResourceUtils;
import com.alnolix.ingedev.ui.U32ResourceUtils;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowPulldownDelegate;

public class DownloadApplicationMenuAction implements IWorkbenchWindowPulldownDelegate {
	
	/**
	 * Disposed and recreated on every getMenu call, so at most one menu is alive at a time.
	 */
	private Menu fMenu;
	private IWorkbenchWindow window;
	/**
	 * selectionChanged clears and refills this Vector and hands a copy of it to a new
	 * DownloadApplicationAction, so the action always downloads the current selection.
	 */
	private Vector<IProject> selectedProj = new Vector<IProject>();
	/**
	 * Null until selectionChanged first sees a valid selection; run and getMenu skip it while it
	 * is null.
	 */
	private DownloadApplicationAction downloadApplicationAction = null;
	
	public DownloadApplicationMenuAction() {
	}

	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
	 */
	public void dispose() {
		disposeMenu();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow win) {
		// Needed later for the shell of the download dialogs and for the active page in the editor
		// fallback.
		window= win;
	}
	
	void disposeMenu() {
		// The check covers dispose or getMenu being called before any menu has been created.
		if (fMenu != null) {
			fMenu.dispose();
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWindowPulldownDelegate#getMenu(org.eclipse.swt.widgets.Control)
	 */
	public Menu getMenu(Control parent) {
		// The previous menu is disposed first so its SWT resources are not left behind when a new
		// one replaces it.
		disposeMenu();
			 						       
		fMenu= new Menu(parent);
				
		if (downloadApplicationAction != null) {
			addActionToMenu(fMenu, downloadApplicationAction);
		}
		
		DownloadSettingsAction action = new DownloadSettingsAction(parent.getShell(), "Download Preferences...", "");
		
		addActionToMenu(fMenu, action);		
		
	    return fMenu;
	}
	
	/**
	 * Adds an action to a menu.
	 *
	 * @param parent the menu to add the action to
	 * @param action the action to be added
	 */
	protected void addActionToMenu(Menu parent, Action action) {
		ActionContributionItem item = new ActionContributionItem(action);
		// An index of -1 appends the item after any items already in the menu.
		item.fill(parent, -1);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		if(downloadApplicationAction != null) {
			downloadApplicationAction.run();
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// The Vector is reused across selections, so it is emptied before it is filled again.
		selectedProj.clear();
		
		if(selection instanceof IStructuredSelection) {
			// Gather info about selected resources
			IStructuredSelection sel = (IStructuredSelection) selection;

			// get selected resources
			Iterator resources = sel.iterator();
			// A selection without an iterator falls back to the project of the active editor.
			if(resources == null) {
				setProjectOwningActiveEditorAsSelection();
			} else {
				while (resources.hasNext()) {
					Object selElement = resources.next();
					
					// Elements with no associated project are skipped.
					IProject proj = U32ResourceUtils.getAssociatedProject(selElement);
					if(proj != null) {
						// Linear duplicate check, so several files from one project add that
						// project only once.
						boolean projectExists = false;
						for (IProject existentProj : selectedProj) {
							if(existentProj.equals(proj)) {
								projectExists = true;
								break;
							}
						}
						if( ! projectExists ) {
							selectedProj.add(proj);
						}
					}
				} // while (resources.hasNext())
			}
		} else {
			// Selections that are not structured, such as text selections, fall back to the
			// project of the active editor.
			setProjectOwningActiveEditorAsSelection();
		}
		
		try {
			if (!selectedProj.isEmpty()) {
				boolean isProjectU32 = true;
				for (IProject projectToDwnd : selectedProj) {
					// hasNature throws CoreException for a project that is missing or closed; the
					// catch below then disables the action.
					if ( ! projectToDwnd.hasNature("com.alnolix.ingedev.core.ingedevNature")) {
						isProjectU32 = false;
						break;
					}
				}
				action.setEnabled(isProjectU32);
				if (isProjectU32) {
					// The copy stops the next clear in selectionChanged from changing the list
					// that a scheduled download is iterating.
					downloadApplicationAction = new DownloadApplicationAction(window.getShell(), new Vector<IProject>(selectedProj), "Download Application(s)", "");
				}
			} else {
				action.setEnabled(false);
			}
		} catch (CoreException e) {
			action.setEnabled(false);
		}
	}

	private void setProjectOwningActiveEditorAsSelection() {
		IProject proj = null;
		proj = GenericResourceUtils.getProjectOwningActiveEditor(window.getActivePage());
		if(proj != null) {
			selectedProj.add(proj);
		}
	}
}
