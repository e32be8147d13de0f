/*
 * Supplies the copy, delete and rename actions of the U32 view as context-menu entries, keyboard
 * shortcuts and global action handlers. makeActions creates the actions and a clipboard on the
 * view's display. fillContextMenu and updateActionBars give the current selection to these
 * actions, with delete receiving the model elements and copy and rename the converted resource
 * selection. dispose releases the clipboard.
 */
package com.alnolix.ingedev.ui.actions;

import com.alnolix.ingedev.generic.ui.CopyAction;
import com.alnolix.ingedev.ui.SelectionConverter;
import com.alnolix.ingedev.ui.U32View;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.TextActionHandler;

public class RefactorActionGroup extends U32ActionGroup {

	private Clipboard clipboard;

	private CopyAction copyAction;
	private DeleteResourceAction deleteAction;

	private U32RenameAction renameAction;
	private TextActionHandler textActionHandler;

	public RefactorActionGroup(U32View u32View) {
		super(u32View);
	}

	/**
	 * The clipboard holds an SWT system resource that must be disposed. Resetting the field to
	 * null after the check makes a second dispose call do nothing.
	 */
	public void dispose() {
		if (clipboard != null) {
			clipboard.dispose();
			clipboard = null;
		}
		super.dispose();
	}

	public void fillContextMenu(IMenuManager menu) {

		IStructuredSelection u32Elements = (IStructuredSelection) getContext()
				.getSelection();
		IStructuredSelection selection = SelectionConverter
				.convertSelectionToResources(u32Elements);
		// Delete and rename are offered only when the converted selection is non-empty and passes
		// the file, folder or project type check, while copy is always added.
		boolean anyResourceSelected = !selection.isEmpty()
				&& SelectionConverter.allResourcesAreOfType(selection,
						IResource.FILE | IResource.FOLDER | IResource.PROJECT);

		copyAction.selectionChanged(selection);
		menu.add(copyAction);

		if (anyResourceSelected) {
			deleteAction.selectionChanged(u32Elements);
			menu.add(deleteAction);

			renameAction.selectionChanged(selection);
			menu.add(renameAction);
		}
	}

	public void fillActionBars(IActionBars actionBars) {
		// A new TextActionHandler is created on each call. It routes copy and delete to these
		// actions, and the rename action is given the same handler.
		textActionHandler = new TextActionHandler(actionBars);
		textActionHandler.setCopyAction(copyAction);
		textActionHandler.setDeleteAction(deleteAction);
		renameAction.setTextActionHandler(textActionHandler);

		actionBars.setGlobalActionHandler(ActionFactory.RENAME.getId(),
				renameAction);
	}

	/**
	 * Plain Delete or F2 with no modifier runs delete or rename if enabled. doit is cleared in
	 * both cases, so the key is consumed even when the action is disabled.
	 */
	public void handleKeyPressed(KeyEvent event) {

		if (event.character == SWT.DEL && event.stateMask == 0) {
			if (deleteAction.isEnabled()) {
				deleteAction.run();
			}
			event.doit = false;
		} else if (event.keyCode == SWT.F2 && event.stateMask == 0) {
			if (renameAction.isEnabled())
				renameAction.run();
			event.doit = false;
		}
	}

	@Override
	protected void makeActions() {
		TreeViewer treeViewer = u32View.getViewer();

		IWorkbenchWindow wb = u32View.getSite().getWorkbenchWindow();
		// The clipboard is bound to the display of the workbench window's shell and shared with
		// the copy action.
		clipboard = new Clipboard(wb.getShell().getDisplay());

		ISharedImages images = PlatformUI.getWorkbench().getSharedImages();
		copyAction = new CopyAction(wb.getShell(), clipboard);
		copyAction.setDisabledImageDescriptor(images
				.getImageDescriptor(ISharedImages.IMG_TOOL_COPY_DISABLED));
		copyAction.setImageDescriptor(images
				.getImageDescriptor(ISharedImages.IMG_TOOL_COPY));

		renameAction = new U32RenameAction(wb, treeViewer.getTree());
		deleteAction = new DeleteResourceAction(wb.getShell());
		deleteAction.setDisabledImageDescriptor(images
				.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE_DISABLED));
		deleteAction.setImageDescriptor(images
				.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
	}

	public void updateActionBars() {

		IStructuredSelection u32Elements = (IStructuredSelection) getContext()
				.getSelection();
		IStructuredSelection selection = SelectionConverter
				.convertSelectionToResources(u32Elements);

		copyAction.selectionChanged(selection);
		deleteAction.selectionChanged(u32Elements);
		renameAction.selectionChanged(selection);
	}
}
