/*
 * Checks that the simulation preference page writes the COM port it shows back to the preferences.
 * The test seeds the value "3" in the instance scope and opens the preference dialog without
 * blocking, on that page only. It then finds the text field that shows "3" by a depth-first search
 * of the page's widgets, types "4" and runs the page's OK step. Last, it reads the stored value
 * back through the preferences service. The seeded value and the text that findText searches for
 * must stay equal, or no field is found.
 */
package com.alnolix.ingedev.telium.simulation.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.telium.simulation.core.TeliumSimuCorePlugin;
import com.alnolix.ingedev.telium.simulation.preferences.ui.TeliumSimulationPrefPage;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.jupiter.api.Test;

/**
 * The Telium simulation preference page, opened by its id under the Telium category, stores the terminal COM port
 * in the simulation core plug-in's preferences.
 */
public class TeliumSimulationPrefPageUiTest {

	@Test
	public void preferencePageStoresComPort() throws Exception {
		// Seeding "3" gives the port field a known text that findText can match. Without it, the
		// field's first text would be whatever an earlier run or the default left.
		InstanceScope.INSTANCE.getNode(TeliumSimuCorePlugin.getPluginID()).put("terminalComPort", "3");
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
				TeliumSimulationPrefPage.PREF_PAGE_ID, null, null);
		// A non-blocking open makes open() return at once, so the test can drive the page on the
		// same UI thread.
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			// The dialog was created on PREF_PAGE_ID, so the selected page is the simulation page
			// and the cast holds.
			TeliumSimulationPrefPage page = (TeliumSimulationPrefPage) dialog.getSelectedPage();
			Text port = findText((Composite) page.getControl(), "3");
			port.setText("4");
			// performOk is the step the OK button runs. The finally block closes the dialog even
			// when this assertion fails, so the dialog never outlives the test.
			assertTrue(page.performOk());
		} finally {
			dialog.close();
		}
		// With null scopes, getString searches the default lookup order and so finds the
		// instance-scope value that performOk wrote. The null default makes a missing key fail the
		// comparison.
		assertEquals("4", Platform.getPreferencesService().getString(TeliumSimuCorePlugin.getPluginID(), "terminalComPort", null, null));
	}

	/**
	 * Searches depth-first for the first Text whose content equals value and descends into every
	 * Composite. It returns null when nothing matches, and the caller's setText would then throw
	 * NullPointerException.
	 */
	private static Text findText(Composite parent, String value) {
		for (Control child : parent.getChildren()) {
			if (child instanceof Text && value.equals(((Text) child).getText())) {
				return (Text) child;
			}
			if (child instanceof Composite) {
				Text text = findText((Composite) child, value);
				if (text != null) {
					return text;
				}
			}
		}
		return null;
	}
}
