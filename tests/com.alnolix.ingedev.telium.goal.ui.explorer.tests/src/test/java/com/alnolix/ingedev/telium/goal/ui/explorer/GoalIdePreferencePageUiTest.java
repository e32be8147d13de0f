/*
 * Opens the preference dialog on the GOAL IDE page alone and finds its two check boxes by walking
 * the SWT widget tree. It unticks the second box, presses Apply and Close, then reads both values
 * back through the platform preferences service. One recursive finder serves both the check-box
 * search and the push-button search. The key the test changed is removed at the end, so later
 * tests see the default again.
 */
package com.alnolix.ingedev.telium.goal.ui.explorer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.telium.goal.ui.explorer.preferences.IGoalExplorerPreferences;
import com.alnolix.ingedev.telium.goal.ui.explorer.preferences.pages.GOALIDEPreferencePage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.jupiter.api.Test;

/**
 * The GOAL IDE preference page (Window > Preferences > GOAL IDE) shows the explorer defaults and stores what the
 * user unticks in the explorer's instance preferences.
 */
public class GoalIdePreferencePageUiTest {

	/** The buttons under the control of the given style (SWT.CHECK, SWT.PUSH) */
	private static void buttons(Control control, int style, List<Button> found) {
		// A button matches when it shares any style bit with the mask, so SWT.CHECK skips push
		// buttons. Matches are added depth-first, which keeps the order of the two boxes stable
		// between runs.
		if (control instanceof Button && (control.getStyle() & style) != 0) {
			found.add((Button) control);
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				buttons(child, style, found);
			}
		}
	}

	@Test
	public void pageStoresTheExplorerOptions() {
		String id = "com.alnolix.ingedev.telium.goal.ui.explorer.preferences.GOALIDEPreferencePage";
		// Passing the page id as the only shown id filters the dialog down to that page, so
		// getSelectedPage returns it.
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), id, new String[] { id }, null);
		// Without blocking, open returns at once and the test goes on driving the dialog on the UI
		// thread.
		dialog.setBlockOnOpen(false);
		dialog.open();
		GOALIDEPreferencePage page = (GOALIDEPreferencePage) dialog.getSelectedPage();
		List<Button> boxes = new ArrayList<>();
		buttons(page.getControl(), SWT.CHECK, boxes);
		assertEquals(2, boxes.size());
		// Both boxes start ticked, as no instance value is stored yet.
		assertTrue(boxes.get(0).getSelection() && boxes.get(1).getSelection());
		boxes.get(1).setSelection(false);
		// setSelection fires no event by itself, so the Selection listeners are notified by hand,
		// as a user click would do.
		boxes.get(1).notifyListeners(SWT.Selection, null);
		List<Button> push = new ArrayList<>();
		buttons(dialog.getShell(), SWT.PUSH, push);
		// Mnemonic ampersands are stripped before the label is compared; get throws if no button
		// matches, which fails the test.
		Button applyAndClose = push.stream().filter(button -> button.getText().replace("&", "").equals("Apply and Close")).findFirst().get();
		assertTrue(applyAndClose.isEnabled() && applyAndClose.isVisible());
		// Pressing it applies the page and closes the dialog, so afterwards the shell is null or
		// disposed.
		applyAndClose.notifyListeners(SWT.Selection, new Event());
		assertTrue(dialog.getShell() == null || dialog.getShell().isDisposed());
		// read as the explorer's content provider reads them
		String qualifier = "com.alnolix.ingedev.telium.goal.ui.explorer";
		// Each fallback passed here is the opposite of the expected result, so an assertion passes
		// only when a stored or default value is actually found.
		assertTrue(Platform.getPreferencesService().getBoolean(qualifier, IGoalExplorerPreferences.PREFS_SHOW_TOP_NODE, false, null));
		assertFalse(Platform.getPreferencesService().getBoolean(qualifier, IGoalExplorerPreferences.PREFS_SHOW_CHILDREN, true, null));
		IEclipsePreferences node = InstanceScope.INSTANCE.getNode(qualifier);
		// back to the default the explorer tests expect
		node.remove(IGoalExplorerPreferences.PREFS_SHOW_CHILDREN);
	}
}
