/*
 * Opens the GMA preference page in the workbench preference dialog, chooses the first version in
 * its combo and presses OK, then checks the version stored in the GMA plug-in's preference store.
 * combo finds the control depth first. The store is set to a different value first, so the final
 * check passes only if the page wrote it.
 */
package com.alnolix.ingedev.gma.preferences;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.gma.GmaPlugin;

import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.jupiter.api.Test;

/**
 * The GMA preference page under the U32 pages stores the current GMA version chosen among the deliveries.
 */
class GmaPreferencePageUiTest
{
	/**
	 * Returns the control itself if it is a Combo, or else the first Combo below it, searching
	 * depth first, or null.
	 */
	private static Combo combo(Control control)
	{
		if (control instanceof Combo)
		{
			return (Combo) control;
		}
		if (control instanceof Composite)
		{
			for (Control child : ((Composite) control).getChildren())
			{
				Combo found = combo(child);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}

	@Test
	void pageStoresTheChosenGmaVersion()
	{
		// Starts from "0.0", so an unchanged store cannot pass the final assertion.
		GmaPlugin.getDefault().getPreferenceStore().setValue(IGmaPreferences.P_CURRENT_GMA_VERSION, "0.0");
		// Only the GMA page is preselected, and with no filter every page stays in the tree.
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
				"com.alnolix.ingedev.gma.preferences.GmaPreferencePage", null, null);
		dialog.setBlockOnOpen(false);
		dialog.open();
		IPreferencePage page = (IPreferencePage) dialog.getSelectedPage();
		Combo versions = combo(page.getControl());
		// the delivery stand-in's version
		assertEquals("1.90.1", versions.getItem(0));
		versions.select(0);
		// select sends no Selection event, so the listeners are notified by hand, with a null
		// event.
		versions.notifyListeners(SWT.Selection, null);
		// performOk writes the chosen version to the store.
		assertTrue(page.performOk());
		// The dialog is closed only when the assertions above pass.
		dialog.close();
		assertEquals("1.90.1", GmaPlugin.getDefault().getPreferenceStore().getString(IGmaPreferences.P_CURRENT_GMA_VERSION));
	}
}
