/*
 * Clipboard copy action for resource views. run puts the selected resources on the clipboard in up
 * to three formats, and updateSelection limits when the action is enabled. When a PasteAction is
 * given, this action makes it re-evaluate its selection after every copy, so pasting becomes
 * available as soon as the clipboard holds something.
 */
package com.alnolix.ingedev.generic.ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.part.ResourceTransfer;

/**
 * Copies the selected resources to the clipboard (as resources, files and their names), then updates the
 * paste action given to it.
 */
public class CopyAction extends SelectionListenerAction
{
	private final Shell shell;
	private final Clipboard clipboard;
	/**
	 * Null when built by the two-argument constructor; then no paste action is refreshed.
	 */
	private final PasteAction pasteAction;

	public CopyAction(Shell shell, Clipboard clipboard)
	{
		this(shell, clipboard, null);
	}

	public CopyAction(Shell shell, Clipboard clipboard, PasteAction pasteAction)
	{
		super("&Copy"); //$NON-NLS-1$
		this.shell = shell;
		this.clipboard = clipboard;
		this.pasteAction = pasteAction;
		setToolTipText("Copy selected resources"); //$NON-NLS-1$
	}

	@Override
	public void run()
	{
		List<? extends IResource> resources = getSelectedResources();
		IResource[] resourceData = resources.toArray(new IResource[resources.size()]);
		// Local paths for the file transfer; resources with no local location are left out.
		List<String> files = new ArrayList<String>();
		StringBuilder names = new StringBuilder();
		for (IResource resource : resourceData)
		{
			IPath location = resource.getLocation();
			if (location != null)
			{
				files.add(location.toOSString());
			}
			// Names are joined by line breaks, so "a.c" and "b.h" give "a.c\nb.h".
			if (names.length() > 0)
			{
				names.append('\n');
			}
			names.append(resource.getName());
		}
		// The file format is offered only when at least one path exists, since FileTransfer cannot
		// put an empty file list on the clipboard.
		if (files.isEmpty())
		{
			clipboard.setContents(new Object[] { resourceData, names.toString() },
			                new Transfer[] { ResourceTransfer.getInstance(), TextTransfer.getInstance() });
		}
		else
		{
			clipboard.setContents(new Object[] { resourceData, files.toArray(new String[files.size()]), names.toString() },
			                new Transfer[] { ResourceTransfer.getInstance(), FileTransfer.getInstance(), TextTransfer.getInstance() });
		}
		// The paste action's own selection is passed back to it so it checks the new clipboard
		// content; a paste action with no selection is left as is.
		if (pasteAction != null && pasteAction.getStructuredSelection() != null)
		{
			pasteAction.selectionChanged(pasteAction.getStructuredSelection());
		}
	}

	/**
	 * Enabled for a selection of resources only, all with the same parent (no project among them).
	 */
	@Override
	protected boolean updateSelection(IStructuredSelection selection)
	{
		if (!super.updateSelection(selection) || getSelectedNonResources().size() > 0 || getSelectedResources().isEmpty())
		{
			return false;
		}
		IResource first = getSelectedResources().get(0);
		for (IResource resource : getSelectedResources())
		{
			if (resource.getType() == IResource.PROJECT || !resource.getParent().equals(first.getParent()))
			{
				return false;
			}
		}
		// Without a shell the action is never enabled.
		return shell != null;
	}
}
