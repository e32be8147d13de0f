package com.alnolix.ingedev.generic.ui.properties.optiontree;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.preference.PreferencePage;

/**
 * Each leaf dialog option dialog page is a specialized eclipse {@link DialogPage}.
 * Plus, they have a reference to its parent {@link PreferencePage}.
 */
public abstract class TreePrefPage extends DialogPage implements ITreePrefPage
{
	protected PreferencePage parentPrefPage; // the parent prefpage

	/**
	 * Constructor.
	 * @param parent the parent preference page
	 */
	public TreePrefPage(PreferencePage parent)
	{
		super();
		// Kept for subclasses to reach the enclosing preference page. It is null if the caller
		// passed null.
		this.parentPrefPage = parent;
	}
}
