/*
 * Stand-in for org.eclipse.emf.edit.ui.action.CreateChildAction (EMF edit UI is not served by Maven
 * Central). Written from its callers: an action that creates the child a new-child descriptor
 * describes under the single selected object, through the editing domain's command stack.
 */
package org.eclipse.emf.edit.ui.action;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.edit.command.CommandActionDelegate;
import org.eclipse.emf.edit.command.CreateChildCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class CreateChildAction extends Action
{
	protected EditingDomain editingDomain;

	protected Object descriptor;

	protected Command command;

	public CreateChildAction(EditingDomain editingDomain, ISelection selection, Object descriptor)
	{
		this.editingDomain = editingDomain;
		this.descriptor = descriptor;
		Collection<?> selected = selection instanceof IStructuredSelection ? ((IStructuredSelection) selection).toList()
				: Collections.emptyList();
		command = editingDomain != null && selected.size() == 1
				? CreateChildCommand.create(editingDomain, selected.iterator().next(), descriptor, selected)
				: UnexecutableCommand.INSTANCE;
		if (command instanceof CommandActionDelegate)
		{
			CommandActionDelegate delegate = (CommandActionDelegate) command;
			setText(delegate.getText());
			setToolTipText(delegate.getToolTipText());
			setDescription(delegate.getDescription());
			if (delegate.getImage() != null)
			{
				setImageDescriptor(ExtendedImageRegistry.getInstance().getImageDescriptor(delegate.getImage()));
			}
		}
		setEnabled(command.canExecute());
	}

	@Override
	public void run()
	{
		if (command.canExecute())
		{
			editingDomain.getCommandStack().execute(command);
		}
	}
}
