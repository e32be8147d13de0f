/*
 * Stand-in for org.eclipse.emf.edit.ui.action.DeleteAction (EMF edit UI is not served by Maven
 * Central). Written from its callers: a selection-listening action that deletes the selected
 * objects through the editing domain's command stack (removing every reference to them as well
 * when asked to).
 */
package org.eclipse.emf.edit.ui.action;

import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.edit.command.DeleteCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.BaseSelectionListenerAction;

public class DeleteAction extends BaseSelectionListenerAction
{
	protected EditingDomain domain;

	protected boolean removeAllReferences;

	protected Command command = UnexecutableCommand.INSTANCE;

	public DeleteAction(EditingDomain domain, boolean removeAllReferences)
	{
		super("&Delete"); //$NON-NLS-1$
		this.domain = domain;
		this.removeAllReferences = removeAllReferences;
	}

	@Override
	protected boolean updateSelection(IStructuredSelection selection)
	{
		List<?> selected = selection.toList();
		command = domain == null || selected.isEmpty() ? UnexecutableCommand.INSTANCE
				: removeAllReferences ? DeleteCommand.create(domain, selected) : RemoveCommand.create(domain, selected);
		return command.canExecute();
	}

	@Override
	public void run()
	{
		// Rebuilds the command from the current selection before running, whereas EMF's
		// DeleteAction runs the command its last selection change built.
		updateSelection(getStructuredSelection());
		if (command.canExecute())
		{
			domain.getCommandStack().execute(command);
		}
	}
}
