/*
 * Stand-in for org.eclipse.emf.transaction.TransactionalEditingDomain (EMF transaction is not
 * served by Maven Central). Written from its caller (045 WorkspaceUtils, used only behind a false
 * flag): an editing domain looked up by id in a registry where domains are added by id.
 */
package org.eclipse.emf.transaction;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.edit.domain.EditingDomain;

public interface TransactionalEditingDomain extends EditingDomain
{
	String getID();

	interface Registry
	{
		Registry INSTANCE = new Registry()
		{
			private final Map<String, TransactionalEditingDomain> domains = new HashMap<String, TransactionalEditingDomain>();

			@Override
			public synchronized TransactionalEditingDomain getEditingDomain(String id)
			{
				// Returns only domains added here, and null for any other id, whereas EMF's
				// registry also creates the domains registered on its extension point.
				return domains.get(id);
			}

			@Override
			public synchronized void add(String id, TransactionalEditingDomain domain)
			{
				domains.put(id, domain);
			}
		};

		TransactionalEditingDomain getEditingDomain(String id);

		void add(String id, TransactionalEditingDomain domain);
	}
}
