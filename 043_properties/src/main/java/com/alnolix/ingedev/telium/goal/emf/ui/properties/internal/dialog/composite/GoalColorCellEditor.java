/*
 * Dialog cell editor for colour properties. It opens the colour dialog modally, seeded with the
 * current value and the default colour. Returning null tells the dialog cell editor to keep the
 * old value, so only a real change is applied.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.properties.internal.dialog.composite;

import com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog.ColorPropertyDialog;

import org.eclipse.emf.common.ui.celleditor.ExtendedDialogCellEditor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Cell editor of a GOAL colour (0xAARRGGBB): opens the colour dialog and gives the new colour, or null when it
 * is left unchanged or cancelled.
 */
public class GoalColorCellEditor extends ExtendedDialogCellEditor {

	private final String _title;

	private final String _defaultColor;

	public GoalColorCellEditor(Composite composite_p, String title_p, ILabelProvider labelProvider_p, String defaultColor_p) {
		super(composite_p, labelProvider_p);
		_title = title_p;
		_defaultColor = defaultColor_p;
	}

	@Override
	protected Object openDialogBox(Control cellEditorWindow_p) {
		// A value that is not a String, including null, gives the dialog no starting colour.
		String originalColor = getValue() instanceof String ? (String) getValue() : null;
		ColorPropertyDialog dialog = new ColorPropertyDialog(cellEditorWindow_p.getShell(), originalColor, _defaultColor);
		dialog.setTitle(_title);
		// Must be set before open so that open blocks until the dialog closes and the result can
		// be read right after.
		dialog.setBlockOnOpen(true);
		if (dialog.open() != Window.OK) {
			return null;
		}
		String color = (String) dialog.getResult()[0];
		// Picking the same colour again counts as no change; for example, an original equal to the
		// chosen string returns null.
		return color == null || color.equals(originalColor) ? null : color;
	}
}
