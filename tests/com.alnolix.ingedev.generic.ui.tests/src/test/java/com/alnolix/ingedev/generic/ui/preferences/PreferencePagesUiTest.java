/*
 * Opens the workbench preference dialog on the build page, with only the root, build and GNU pages
 * shown, and drives the error limit field as a user would. The value 0 must make the page invalid
 * and 7 must make it valid; 7 must then be saved and be readable through the generic core
 * preferences. The GNU page is then created and its control built by hand, because the dialog
 * never showed it. textAfter finds the field through the label in front of it.
 */
package com.alnolix.ingedev.generic.ui.preferences;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPersistentPreferenceStore;
import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.jupiter.api.Test;

/**
 * The IngeDev preference pages open from the workbench's preference dialog, and the build page stores a valid
 * error limit in the generic core preferences and refuses one out of range.
 */
public class PreferencePagesUiTest
{
	private static final String ROOT = "com.alnolix.ingedev.generic.ui.preferences.IngedevPreferencePage"; //$NON-NLS-1$
	private static final String BUILD = "com.alnolix.ingedev.generic.ui.preferences.BuildPreferencePage"; //$NON-NLS-1$
	private static final String GNU = "com.alnolix.ingedev.generic.ui.preferences.GNUToolsPreferencePage"; //$NON-NLS-1$

	@Test
	public void pagesOpenAndBuildPageStoresErrorLimit() throws Exception
	{
		// The second argument preselects the build page and the array limits which pages the
		// dialog shows.
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(
		                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), BUILD,
		                new String[] { ROOT, BUILD, GNU }, null);
		// A dialog that does not block returns from open at once, so the test keeps driving it on
		// the UI thread.
		dialog.setBlockOnOpen(false);
		dialog.open();
		try
		{
			// Because of the preselection, the selected page is the build page.
			PreferencePage page = (PreferencePage) dialog.getSelectedPage();
			assertTrue(page instanceof BuildPreferencePage);
			// Relies on the field being the control right after its label, inside the same parent.
			Text maxErrors = textAfter((Composite) page.getControl(), "Max. number of errors"); //$NON-NLS-1$
			maxErrors.setText("0"); //$NON-NLS-1$
			// A KeyUp is sent after each setText as a keystroke would send it, so the page checks
			// the new text before isValid is asked.
			maxErrors.notifyListeners(SWT.KeyUp, new Event());
			// The page rejects 0 as out of range.
			assertFalse(page.isValid(), "0 is out of range");
			maxErrors.setText("7"); //$NON-NLS-1$
			maxErrors.notifyListeners(SWT.KeyUp, new Event());
			assertTrue(page.isValid());
			assertTrue(page.performOk());
			((IPersistentPreferenceStore) page.getPreferenceStore()).save();
			// The store the page writes to belongs to the generic core plug-in, not to this UI
			// plug-in.
			assertEquals(7, Platform.getPreferencesService().getInt("com.alnolix.ingedev.generic.core", //$NON-NLS-1$
			                "maxErrorNumber", 0, null)); //$NON-NLS-1$

			// The node path is the root page's id and the GNU page's id joined by "/", because GNU
			// is a child of the root page.
			IPreferenceNode gnuNode = PlatformUI.getWorkbench().getPreferenceManager().find(ROOT + "/" + GNU); //$NON-NLS-1$
			// The dialog only showed the build page, so the GNU page and its control are created
			// here.
			gnuNode.createPage();
			assertTrue(gnuNode.getPage() instanceof GNUToolsPreferencePage);
			gnuNode.getPage().createControl(dialog.getShell());
			assertNotNull(gnuNode.getPage().getControl());
			// Frees the page that was created outside the dialog; closing the dialog would not
			// reach it.
			gnuNode.disposeResources();
		}
		finally
		{
			dialog.close();
		}
	}

	/**
	 * Searches depth first and returns the control that follows the first label whose text starts
	 * with labelStart, or null.
	 */
	private static Text textAfter(Composite composite, String labelStart)
	{
		Control[] children = composite.getChildren();
		for (int i = 0; i < children.length; i++)
		{
			if (children[i] instanceof Label && ((Label) children[i]).getText().startsWith(labelStart))
			{
				// The cast fails when the control after the label is not a Text, and indexing
				// fails if the label is the last child.
				return (Text) children[i + 1];
			}
			if (children[i] instanceof Composite)
			{
				Text text = textAfter((Composite) children[i], labelStart);
				if (text != null)
				{
					return text;
				}
			}
		}
		return null;
	}
}
