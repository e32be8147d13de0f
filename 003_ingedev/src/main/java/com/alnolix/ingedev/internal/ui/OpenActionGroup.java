/*
 * Opens files from the explorer: the context menu offers Open when the selection maps to openable
 * resources, and a double click opens a single file or else toggles the expansion of the single
 * clicked node. Both paths go through SelectionConverter, so elements that adapt to resources are
 * handled like resources.
 */
package com.alnolix.ingedev.internal.ui;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.actions.OpenFileAction;

import com.alnolix.ingedev.ui.SelectionConverter;
import com.alnolix.ingedev.ui.U32View;
import com.alnolix.ingedev.ui.actions.U32ActionGroup;

/**
 * Open of the selected files, in the U32 Explorer's menu and on double click; a double click on
 * another element expands or collapses it.
 */
public class OpenActionGroup extends U32ActionGroup
{
	private OpenFileAction openFileAction;

	public OpenActionGroup(U32View u32View)
	{
		super(u32View);
	}

	@Override
	protected void makeActions()
	{
		openFileAction = new OpenFileAction(u32View.getSite().getPage());
	}

	@Override
	public void fillContextMenu(IMenuManager menu)
	{
		IStructuredSelection selection = SelectionConverter
				.convertSelectionToResources((IStructuredSelection) getContext().getSelection());
		openFileAction.selectionChanged(selection);
		if (!selection.isEmpty() && openFileAction.isEnabled())
		{
			menu.add(openFileAction);
		}
	}

	@Override
	public void runDefaultAction(IStructuredSelection selection)
	{
		IStructuredSelection resources = SelectionConverter.convertSelectionToResources(selection);
		// The size comes from the original selection, so a multiple selection does nothing on
		// double click; a single element that is not a file, such as a folder or project, is
		// expanded or collapsed instead.
		if (selection.size() == 1 && resources.getFirstElement() instanceof IFile)
		{
			openFileAction.selectionChanged(resources);
			openFileAction.run();
		}
		else if (selection.size() == 1)
		{
			TreeViewer viewer = u32View.getViewer();
			Object element = selection.getFirstElement();
			viewer.setExpandedState(element, !viewer.getExpandedState(element));
		}
	}
}
