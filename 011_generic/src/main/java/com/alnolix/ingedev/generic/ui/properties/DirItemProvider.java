/*
 * Turns a directory picked in a DirectoryDialog into the string stored in the list. When the
 * relative form is enabled and the directory lies under basePath, the relative form wins over
 * workspace variables. Otherwise FileUtils may rewrite the path, with the absolute path as the
 * fallback. basePath is set through setBasePath; without it, the dialog opens at its default place
 * and no path is made relative.
 */
package com.alnolix.ingedev.generic.ui.properties;

import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.internal.ui.GenericUIPlugin;
import com.alnolix.ingedev.generic.ui.AbstractListItemProvider;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Item provider of directory lists (e.g. include directories): a directory dialog, starting at the base
 * path, adds a directory. With workspace variables, a directory inside a workspace project is written with
 * the project's variable (see FileUtils.WorkspacePathMode); relative to the base path, one under the base
 * path is written relative to it.
 */
public class DirItemProvider extends AbstractListItemProvider
{
	private final boolean useWorkspaceVariables;
	private final boolean relativeToBasePath;
	private final FileUtils.WorkspacePathMode workspacePathMode;
	private IPath basePath;

	public DirItemProvider(Shell shell, boolean useWorkspaceVariables, FileUtils.WorkspacePathMode workspacePathMode)
	{
		this(shell, useWorkspaceVariables, false, workspacePathMode);
	}

	public DirItemProvider(Shell shell, boolean useWorkspaceVariables, boolean relativeToBasePath,
	                FileUtils.WorkspacePathMode workspacePathMode)
	{
		super(shell, "Edit Directory", "Directory:"); //$NON-NLS-1$ //$NON-NLS-2$
		this.useWorkspaceVariables = useWorkspaceVariables;
		this.relativeToBasePath = relativeToBasePath;
		this.workspacePathMode = workspacePathMode;
	}

	public void setBasePath(IPath basePath)
	{
		this.basePath = basePath;
	}

	public String promptForNewItem()
	{
		DirectoryDialog dialog = new DirectoryDialog(getShell());
		if (basePath != null)
		{
			dialog.setFilterPath(basePath.toOSString());
		}
		String dir = dialog.open();
		// The dialog returns null when it is cancelled, and that null is passed on.
		if (dir == null)
		{
			return null;
		}
		IPath path = new Path(dir);
		if (relativeToBasePath && basePath != null && basePath.isPrefixOf(path))
		{
			String relative = path.makeRelativeTo(basePath).toString();
			// With the base /ws/proj, picking /ws/proj/inc gives "inc", and picking /ws/proj
			// itself gives an empty path, which is written ".".
			return relative.length() == 0 ? "." : relative; //$NON-NLS-1$
		}
		if (useWorkspaceVariables)
		{
			try
			{
				return FileUtils.makePathWSProjectRelative(dir, workspacePathMode);
			}
			catch (CoreException e)
			{
				// On failure the error is logged and the absolute path is kept.
				GenericUIPlugin.log(e);
			}
		}
		return dir;
	}
}
