/*
 * Converts one selected U32 project to the current format through U32ProjectConverter, after a
 * yes/no confirmation. Enablement needs exactly one IU32Project in the selection, and run checks
 * the first element again before acting. Conversion failures are shown with the full status. A
 * cancellation ends quietly.
 */
package com.alnolix.ingedev.ui.actions;

import java.text.MessageFormat;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;

import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.internal.converter.ui.U32ProjectConverter;

/**
 * Converts the selected U32 project, created with an older IngeDev, to the current format (the
 * .ingProject is backed up).
 */
public class U32ProjectMigrationAction extends SelectionListenerAction
{
	private Shell shell;

	public U32ProjectMigrationAction(Shell shell)
	{
		super("&Migrate project..."); //$NON-NLS-1$
		this.shell = shell;
	}

	@Override
	protected boolean updateSelection(IStructuredSelection selection)
	{
		// Only a single selected U32 project enables migration, never several at once.
		return selection.size() == 1 && selection.getFirstElement() instanceof IU32Project;
	}

	@Override
	public void run()
	{
		IStructuredSelection selection = getStructuredSelection();
		// Checked again here because run can be called without a prior selection update.
		if (!(selection.getFirstElement() instanceof IU32Project))
		{
			return;
		}
		IU32Project u32Project = (IU32Project) selection.getFirstElement();
		// The doubled quotes are MessageFormat's escape for one literal quote around the project
		// name. Answering No ends the action with nothing changed.
		if (!MessageDialog.openQuestion(shell, "IngeDev", //$NON-NLS-1$
				MessageFormat.format("Are you sure you want to migrate the project ''{0}'' to the new IngeDev format? (The current .ingProject will be backed up.)", u32Project.getName()))) //$NON-NLS-1$
		{
			return;
		}
		try
		{
			U32ProjectConverter.convertProject(u32Project);
		}
		catch (CoreException e)
		{
			String message;
			// A status of severity ERROR means the project could not be migrated at all. A lower
			// severity, e.g. WARNING, is reported as problems met during a migration that went
			// ahead.
			if (e.getStatus().getSeverity() == IStatus.ERROR)
			{
				message = MessageFormat.format("Cannot migrate project ''{0}''.", u32Project.getName()); //$NON-NLS-1$
			}
			else
			{
				message = MessageFormat.format("Problems occurred while migrating project ''{0}''.", u32Project.getName()); //$NON-NLS-1$
			}
			ErrorDialog.openError(shell, null, message, e.getStatus());
		}
		catch (OperationCanceledException e)
		{
			// cancelled by the user
		}
	}
}
