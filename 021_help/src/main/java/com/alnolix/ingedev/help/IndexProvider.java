/*
 * Serves index contributions stored in a static array that setIndexContributions fills; refresh
 * signals contentChanged on the most recently created instance, creating one if none exists.
 */
package com.alnolix.ingedev.help;

import org.eclipse.help.AbstractIndexProvider;
import org.eclipse.help.IIndexContribution;

public class IndexProvider extends AbstractIndexProvider {

	private static IIndexContribution[] indexContribs;
	private static IndexProvider instance;

	public IndexProvider() {
		instance = this;
	}

	@Override
	public IIndexContribution[] getIndexContributions(String locale) {
		// Before any contributions are set, an empty array is returned instead of null.
		if (indexContribs == null)
			return new IIndexContribution[0];
		return indexContribs;
	}
	
	static public void setIndexContributions(IIndexContribution[] iContribs) {
		indexContribs = iContribs;
	}

	public static void refresh() {
		if ( instance == null )
			instance = new IndexProvider();
		instance.contentChanged();
	}

}
