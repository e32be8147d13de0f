/*
 * Paste action paired with CopyAction. The target container comes from the single selected
 * resource, and the clipboard is read first as workspace resources, then as file-system paths. The
 * workbench's CopyFilesAndFoldersOperation does the copying on the given shell. updateSelection
 * enables the action only when a target exists and the clipboard holds either format.
 */
package com.alnolix.ingedev.generic.ui;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.CopyFilesAndFoldersOperation;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.part.ResourceTransfer;

/**
 * Pastes the resources (or files) of the clipboard into the selected container, or into the parent of the
 * selected file.
 */
public class PasteAction extends SelectionListenerAction
{
	private final Shell shell;
	private final Clipboard clipboard;

	public PasteAction(Shell shell, Clipboard clipboard)
	{
		super("&Paste"); //$NON-NLS-1$
		this.shell = shell;
		this.clipboard = clipboard;
		setToolTipText("Paste resources"); //$NON-NLS-1$
	}

	private IContainer getTarget()
	{
		// Zero or several selected resources give no target.
		if (getSelectedResources().size() != 1)
		{
			return null;
		}
		IResource resource = getSelectedResources().get(0);
		// A selected file pastes into its folder, so /p/src/a.c gives /p/src.
		return resource instanceof IContainer ? (IContainer) resource : resource.getParent();
	}

	@Override
	public void run()
	{
		IContainer target = getTarget();
		if (target == null)
		{
			return;
		}
		IResource[] resources = (IResource[]) clipboard.getContents(ResourceTransfer.getInstance());
		CopyFilesAndFoldersOperation operation = new CopyFilesAndFoldersOperation(shell);
		// Resources win when both formats are present, so a copy from CopyAction, which puts both,
		// is pasted as resources.
		if (resources != null && resources.length > 0)
		{
			operation.copyResources(resources, target);
			return;
		}
		// Reached only when the clipboard holds no resources, for example files copied from
		// outside the workspace.
		String[] files = (String[]) clipboard.getContents(FileTransfer.getInstance());
		if (files != null && files.length > 0)
		{
			operation.copyFiles(files, target);
		}
	}

	@Override
	protected boolean updateSelection(IStructuredSelection selection)
	{
		// A closed or missing target container disables the action.
		if (!super.updateSelection(selection) || getTarget() == null || !getTarget().isAccessible())
		{
			return false;
		}
		// This only checks that some content exists in either format; the content itself is not
		// inspected.
		return clipboard.getContents(ResourceTransfer.getInstance()) != null
		                || clipboard.getContents(FileTransfer.getInstance()) != null;
	}
}
