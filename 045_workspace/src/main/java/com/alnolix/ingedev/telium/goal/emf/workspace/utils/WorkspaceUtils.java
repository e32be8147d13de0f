/*
 * Supplies the one editing domain shared by the workspace code, chosen by a constant flag. It is
 * either the transactional domain registered under the Goal ID or a lazily built
 * ExtendedAdapterFactoryEditingDomain with a basic command stack.
 */
package com.alnolix.ingedev.telium.goal.emf.workspace.utils;

import com.alnolix.ingedev.telium.goal.emf.edit.extended.adapters.DALItemComposedAdapterFactory;
import com.alnolix.ingedev.telium.goal.emf.workspace.domain.ExtendedAdapterFactoryEditingDomain;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class WorkspaceUtils
{



// ---------------------------------------- 
// Attributes
// ---------------------------------------- 
	/**
	 * This flag selects the transactional editing domain instead of the basic editing domain. 
	 */
	protected static final boolean _useTransactionalEditingDomain = false;
	@Deprecated
	protected static EditingDomain _basicEditingDomain = null;
	



	/*
	 * Accessor on editing domain
	 */
	public static EditingDomain getEditingDomain()
	{
		// With the flag false, every call returns the basic domain.
		return (_useTransactionalEditingDomain)
			? (EditingDomain)getTransactionalEditingDomain()
			: (EditingDomain)getBasicEditingDomain();
	}

	private static TransactionalEditingDomain getTransactionalEditingDomain()
	{
		// The domain is only looked up here, never created.
		return TransactionalEditingDomain.Registry.INSTANCE.getEditingDomain(IWorkspaceConstant.GOAL_EDITING_DOMAIN_ID);
	}

	/**
	 * Lazily creates the shared basic editing domain.
	 */
	@Deprecated private static EditingDomain getBasicEditingDomain()
	{
		// Built on the first call and kept in the static field, so later calls share its
		// resources, command stack and file-manager registration.
		if (_basicEditingDomain == null)
		{
			CommandStack commandStack = new BasicCommandStack();
			_basicEditingDomain = new ExtendedAdapterFactoryEditingDomain(DALItemComposedAdapterFactory.getAdapterFactory(), commandStack);
		}

		return _basicEditingDomain;
	}
}
