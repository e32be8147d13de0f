/*
 * Builds the context menu, action bars and key handling of the U32 view from its own actions and
 * several child action groups. makeActions creates everything once from the view's site and shell.
 * setContext then passes the current context to each child group, and the menu, action-bar,
 * default-action, editor and dispose calls are forwarded to those groups. fillContextMenu picks
 * one of four menu layouts according to which kinds of element the selection contains. A
 * working-set filter group reports working-set changes back to the view.
 */
package com.alnolix.ingedev.ui.actions;

import com.alnolix.ingedev.core.model.IU32AddedComModHeadersFolder;
import com.alnolix.ingedev.core.model.IU32AddedComModsHeadersMainFolder;
import com.alnolix.ingedev.core.model.IU32CommonModuleSubProject;
import com.alnolix.ingedev.core.model.IU32DataRootVirtualFolder;
import com.alnolix.ingedev.core.model.IU32DataVirtualFolder;
import com.alnolix.ingedev.core.model.IU32LinkedLibHeadersFolder;
import com.alnolix.ingedev.core.model.IU32LinkedLibsHeadersMainFolder;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.model.IU32StandardModuleSubProject;
import com.alnolix.ingedev.core.model.IU32SubProject;
import com.alnolix.ingedev.core.model.IU32VirtualFolder;
import com.alnolix.ingedev.internal.ui.BuildFileGroup;
import com.alnolix.ingedev.internal.ui.BuildGroup;
import com.alnolix.ingedev.internal.ui.BuildSubprojectGroup;
import com.alnolix.ingedev.internal.ui.OpenActionGroup;
import com.alnolix.ingedev.internal.ui.OpenProjectGroup;
import com.alnolix.ingedev.ui.SelectionConverter;
import com.alnolix.ingedev.ui.U32View;

import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ExportResourcesAction;
import org.eclipse.ui.actions.ImportResourcesAction;
import org.eclipse.ui.actions.NewWizardMenu;
import org.eclipse.ui.actions.WorkingSetFilterActionGroup;
import org.eclipse.ui.dialogs.PropertyDialogAction;

public class MainActionGroup extends U32ActionGroup {

	private NewWizardMenu newWizardMenu;
	private NewFileAction newFileAction;
	private AddFilesAction addFilesAction;
	private PropertyDialogAction propertyDialogAction;
	private U32ProjectMigrationAction migrationAction;
	private ImportResourcesAction importAction;
	private ExportResourcesAction exportAction;

	private U32ExportedFunctionsAction exportedFunctionAction;

	/**
	 * Before adding these dialog actions to the menu, fillContextMenu calls setSelection on them
	 * with the single selected element.
	 */
	private LinkedLibsPropertyDialogAction linkedLibsPropertyDialogAction;
	private AddedComModsPropertyDialogAction addedComModsPropertyDialogAction;
	private DataFilesPropertyDialogAction dataFilesPropertyDialogAction;
	
	/**
	 * fillActionBars places these two in the view menu and toolbar.
	 */
	protected U32CollapseAllAction collapseAllAction;
	protected U32ToggleLinkingAction toggleLinkingAction;
	/**
	 * These child groups receive the context, default-action, action-bar and editor events that
	 * reach this group.
	 */
	private BuildGroup buildGroup;
	private BuildSubprojectGroup buildSubprojectGroup;
	private BuildFileGroup compileFileGroup;
	private OpenActionGroup openGroup;
	private RefactorActionGroup refactorGroup;
	private WorkingSetFilterActionGroup workingSetGroup;
	private OpenProjectGroup openProjectGroup;

	public MainActionGroup(U32View u32view) {
		super(u32view);
	}

	/**
	 * Creates all actions and child groups from the view's site. Every other method here
	 * dereferences these fields, so makeActions must have run before any context, fill, update or
	 * dispose call.
	 */
	protected void makeActions() {
		Shell shell = u32View.getSite().getShell();
		newWizardMenu = new NewWizardMenu(u32View.getSite()
				.getWorkbenchWindow());
		newFileAction = new NewFileAction(shell);
		addFilesAction = new AddFilesAction(shell);
		linkedLibsPropertyDialogAction = new LinkedLibsPropertyDialogAction(
				shell);
		addedComModsPropertyDialogAction = new AddedComModsPropertyDialogAction(
				shell);
		dataFilesPropertyDialogAction = new DataFilesPropertyDialogAction(shell);

		buildGroup = new BuildGroup(u32View);
		buildSubprojectGroup = new BuildSubprojectGroup(u32View);
		compileFileGroup = new BuildFileGroup(u32View);
		openGroup = new OpenActionGroup(u32View);
		openProjectGroup = new OpenProjectGroup(u32View);

		refactorGroup = new RefactorActionGroup(u32View);

		// Keeps the view's working set in step with the filter group. A CHANGE_WORKING_SET event
		// whose new value is a working set is applied, and a null new value clears the filter. Any
		// other value or property is ignored.
		IPropertyChangeListener workingSetUpdater = new IPropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				String property = event.getProperty();
				if (WorkingSetFilterActionGroup.CHANGE_WORKING_SET
						.equals(property)) {
					Object newValue = event.getNewValue();
					if (newValue instanceof IWorkingSet)
						u32View.setWorkingSet((IWorkingSet) newValue);
					else if (newValue == null) {
						u32View.setWorkingSet(null);
					}
				}

			}
		};
		workingSetGroup = new WorkingSetFilterActionGroup(shell,
				workingSetUpdater);
		// Seeds the filter group with the view's current working set, so the filter starts out
		// matching the view.
		workingSetGroup.setWorkingSet(u32View.getWorkingSet());

		// The properties action uses the view's tree viewer as its selection source, and
		// fillActionBars registers it as the global Properties handler.
		propertyDialogAction = new PropertyDialogAction(u32View.getViewSite(),
				u32View.getViewer());

		migrationAction = new U32ProjectMigrationAction(shell);
		importAction = new ImportResourcesAction(u32View.getViewSite()
				.getWorkbenchWindow());
		exportAction = new ExportResourcesAction(u32View.getViewSite()
				.getWorkbenchWindow());

		exportedFunctionAction = new U32ExportedFunctionsAction(shell);

		collapseAllAction = new U32CollapseAllAction(u32View, "Co&llapse All");
		collapseAllAction.setToolTipText("Collapse All");
		collapseAllAction.setImageDescriptor(getImageDescriptor("elcl16/collapseall.gif"));

		toggleLinkingAction = new U32ToggleLinkingAction(u32View,
				"&Link with Editor"); //$NON-NLS-1$
		toggleLinkingAction.setToolTipText("Link with Editor"); //$NON-NLS-1$
		toggleLinkingAction.setImageDescriptor(getImageDescriptor("elcl16/synced.gif"));//$NON-NLS-1$ 
	}

	/**
	 * The base context is set first. Every child group except the working-set group then gets the
	 * same context, so their menus and action bars read the same selection.
	 */
	public void setContext(ActionContext context) {
		super.setContext(context);
		buildGroup.setContext(context);
		buildSubprojectGroup.setContext(context);
		compileFileGroup.setContext(context);
		openGroup.setContext(context);
		openProjectGroup.setContext(context);
		refactorGroup.setContext(context);
	}

	/**
	 * Scans the selection to flag which special folder kinds it holds, then picks one layout in
	 * priority order. Linked or added header folders come first, then virtual folders, then data
	 * root folders, and otherwise the full menu. If a data virtual folder is present in that last
	 * case, nothing is added. Example: one virtual folder plus one project gets only the
	 * MB_ADDITIONS separator, because the new-file entries need exactly one element.
	 */
	public void fillContextMenu(IMenuManager menu) {

		IStructuredSelection u32Elements = (IStructuredSelection) getContext()
				.getSelection();

		boolean isThereAVirtualFolder = false;
		// Each scan stops at the first match, so it only answers whether any element has that
		// kind.
		Iterator iter = u32Elements.iterator();

		while (iter.hasNext()) {
			if (iter.next() instanceof IU32VirtualFolder) {
				isThereAVirtualFolder = true;
				break;
			}

		}

		boolean isThereALinkedAddedItemHeadersFolder = false;
		Iterator iter2 = u32Elements.iterator();

		while (iter2.hasNext()) {
			Object obj = iter2.next();
			if (obj instanceof IU32AddedComModHeadersFolder
					|| obj instanceof IU32LinkedLibHeadersFolder
					|| obj instanceof IU32AddedComModsHeadersMainFolder
					|| obj instanceof IU32LinkedLibsHeadersMainFolder) {
				isThereALinkedAddedItemHeadersFolder = true;
				break;
			}

		}

		boolean isThereADataRootVirtualFolder = false;
		Iterator iter3 = u32Elements.iterator();

		while (iter3.hasNext()) {
			Object obj = iter3.next();
			if (obj instanceof IU32DataRootVirtualFolder) {
				isThereADataRootVirtualFolder = true;
				break;
			}

		}

		boolean isThereADataVirtualFolder = false;
		Iterator iter4 = u32Elements.iterator();

		while (iter4.hasNext()) {
			Object obj = iter4.next();
			if (obj instanceof IU32DataVirtualFolder) {
				isThereADataVirtualFolder = true;
				break;
			}

		}
		
		// Import, export and the properties action are given this converted selection rather than
		// the model elements.
		IStructuredSelection selection = SelectionConverter
				.convertSelectionToResources(u32Elements);

		if (!isThereALinkedAddedItemHeadersFolder) {
			if (isThereAVirtualFolder) {
				// The new-file and add-files entries need exactly one target folder.
				if (u32Elements.size() == 1) {
					menu.add(newFileAction);
					menu.add(addFilesAction);
				}
				menu.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));

			} else if (isThereADataRootVirtualFolder) {
				if (u32Elements.size() == 1) {
					// With one element this loop runs once and hands that element to the
					// data-files dialog.
					Object obj = null;
					for (Iterator iterator = u32Elements.iterator(); iterator
							.hasNext();) {
						obj = iterator.next();
						dataFilesPropertyDialogAction.setSelection(obj);
					}
					menu.add(dataFilesPropertyDialogAction);
				}
				menu.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));

			} else {

				// A data virtual folder anywhere in the selection suppresses the whole menu,
				// including the additions separator.
				if (!isThereADataVirtualFolder) {
					MenuManager newMenu = new MenuManager("Ne&w");//$NON-NLS-1$ 
					menu.add(newMenu);
					newMenu.add(newWizardMenu);

					menu.add(new Separator());

					buildGroup.fillContextMenu(menu);

					menu.add(new Separator());

					buildSubprojectGroup.fillContextMenu(menu);

					menu.add(new Separator());

					compileFileGroup.fillContextMenu(menu);
					
					// The exported-functions entry, with its own separator, appears only when the
					// single selected element is a standard or common module sub-project.
					if (u32Elements.size() == 1) {
						Object obj = null;
						for (Iterator iterator = u32Elements.iterator(); iterator
								.hasNext();) {
							obj = iterator.next();
							if (obj instanceof IU32StandardModuleSubProject
									|| obj instanceof IU32CommonModuleSubProject) {
								IU32SubProject u32SubProject = (IU32SubProject) obj;
								menu.add(new Separator());
								exportedFunctionAction
										.setSelection(u32SubProject);
								menu.add(exportedFunctionAction);
							}
						}
					}

					menu.add(new Separator());

					openGroup.fillContextMenu(menu);

					menu.add(new Separator());
					openProjectGroup.fillContextMenu(menu);

					menu.add(new Separator());
					refactorGroup.fillContextMenu(menu);

					menu.add(new Separator());

					// Import and export are given the converted selection right after being added,
					// so their enablement matches this menu.
					menu.add(importAction);
					importAction.selectionChanged(selection);

					menu.add(exportAction);
					exportAction.selectionChanged(selection);

					// These named separators mark the slots where other menu contributions can
					// insert entries, between MB_ADDITIONS and additions.end.
					menu.add(new Separator(
							IWorkbenchActionConstants.MB_ADDITIONS));

					menu
							.add(new Separator("additions.end")); //$NON-NLS-1$

					menu.add(new Separator());

					// The properties and migration entries require exactly one element after
					// conversion, not before.
					if (selection.size() == 1) {
						propertyDialogAction.selectionChanged(selection);
						menu.add(propertyDialogAction);

						// insert missing compatibility menu
						try {
							// The first model element is tested. A negative major version
							// difference in its descriptor offers the migration action, and a
							// CoreException while reading the descriptor simply leaves that entry
							// out.
							Object sel = u32Elements.getFirstElement();
							if (sel instanceof IU32Project
									&& ((IU32Project) sel).getDescriptor()
											.getMajorVersionDiff() < 0) {
								menu.add(new Separator());
								migrationAction.selectionChanged(u32Elements);
								menu.add(migrationAction);
							}
						} catch (CoreException e) {
						}
					}
				}
			}
		} else {
			// Exactly one element is required here. Added common-module header folders open the
			// added-modules dialog. Any other element that reaches this point is a linked-library
			// header folder and opens the linked-libraries dialog.
			if (u32Elements.size() == 1) {
				Object obj = null;
				for (Iterator iterator = u32Elements.iterator(); iterator
						.hasNext();) {
					obj = iterator.next();
					if (obj instanceof IU32AddedComModHeadersFolder
							|| obj instanceof IU32AddedComModsHeadersMainFolder) {
						addedComModsPropertyDialogAction.setSelection(obj);
						menu.add(addedComModsPropertyDialogAction);
					} else {
						linkedLibsPropertyDialogAction.setSelection(obj);
						menu.add(linkedLibsPropertyDialogAction);
					}
				}
			}

			menu.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));

		}
	}

	public void runDefaultAction(IStructuredSelection selection) {
		buildGroup.runDefaultAction(selection);
		buildSubprojectGroup.runDefaultAction(selection);
		compileFileGroup.runDefaultAction(selection);
		openGroup.runDefaultAction(selection);
		openProjectGroup.runDefaultAction(selection);
		refactorGroup.runDefaultAction(selection);
	}

	/**
	 * Refreshes enablement. The new-file and add-files actions see the model elements, while the
	 * properties action is enabled only when exactly one element remains after conversion.
	 */
	public void updateActionBars() {
		IStructuredSelection u32Elements = (IStructuredSelection) getContext()
				.getSelection();
		IStructuredSelection selection = SelectionConverter
				.convertSelectionToResources(u32Elements);

		newFileAction.selectionChanged(u32Elements);
		addFilesAction.selectionChanged(u32Elements);

		propertyDialogAction.setEnabled(selection.size() == 1);
		buildGroup.updateActionBars();
		buildSubprojectGroup.updateActionBars();
		compileFileGroup.updateActionBars();
		openGroup.updateActionBars();
		openProjectGroup.updateActionBars();
		refactorGroup.updateActionBars();
		workingSetGroup.updateActionBars();
	}

	/**
	 * Registers the properties action as the global Properties handler and lets each child group
	 * add its own handlers. Link-with-editor then goes into both the view menu and the toolbar,
	 * and collapse-all into the toolbar after a separator.
	 */
	public void fillActionBars(IActionBars actionBars) {
		actionBars.setGlobalActionHandler(ActionFactory.PROPERTIES.getId(),
				propertyDialogAction);
		buildGroup.fillActionBars(actionBars);
		buildSubprojectGroup.fillActionBars(actionBars);
		compileFileGroup.fillActionBars(actionBars);
		openGroup.fillActionBars(actionBars);
		openProjectGroup.fillActionBars(actionBars);
		refactorGroup.fillActionBars(actionBars);
		workingSetGroup.fillActionBars(actionBars);

		IMenuManager menu = actionBars.getMenuManager();
		menu.add(toggleLinkingAction);

		IToolBarManager toolBar = actionBars.getToolBarManager();
		toolBar.add(new Separator());
		toolBar.add(collapseAllAction);
		toolBar.add(toggleLinkingAction);
	}

	/**
	 * Disposes the properties, import, export and link actions and every child group created in
	 * makeActions, then the base group last.
	 */
	public void dispose() {
		propertyDialogAction.dispose();
		importAction.dispose();
		exportAction.dispose();
		buildGroup.dispose();
		buildSubprojectGroup.dispose();
		compileFileGroup.dispose();
		openGroup.dispose();
		refactorGroup.dispose();
		workingSetGroup.dispose();
		openProjectGroup.dispose();
		toggleLinkingAction.dispose();
		super.dispose();
	}

	/**
	 * Delete and F2 pressed in the view are handled by the refactor group.
	 */
	@Override
	public void handleKeyPressed(org.eclipse.swt.events.KeyEvent event) {
		refactorGroup.handleKeyPressed(event);
	}

	/**
	 * Forwards editor activation to each child group except the working-set group.
	 */
	@Override
	public void editorActivated(IEditorPart editor) {
		buildGroup.editorActivated(editor);
		buildSubprojectGroup.editorActivated(editor);
		compileFileGroup.editorActivated(editor);
		openGroup.editorActivated(editor);
		refactorGroup.editorActivated(editor);
		openProjectGroup.editorActivated(editor);
	}
}
