/*
 * Keeps the stored preference value in value and shows its label in the combo. Loading goes
 * through updateComboForValue, which maps a value to its label. User edits go through changeValue,
 * which maps the label back to a value and fires VALUE, and doStore writes value. The constructor
 * builds the combo through FieldEditor.createControl, which calls doFillIntoGrid, so
 * entryNamesAndValues and readOnly must be assigned before that call.
 */
package com.alnolix.ingedev.generic.ui.preferences;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A combo field editor whose combo is reachable by callers (to listen to it or enable it). Entries are
 * {label, value} pairs; the value of the chosen label is stored. Unless read-only, a text typed in the combo
 * that matches no label is stored as is.
 */
public class ComboFieldEditor2 extends FieldEditor
{
	private final String[][] entryNamesAndValues;
	private final boolean readOnly;
	private Combo combo;
	private String value;

	public ComboFieldEditor2(String name, String labelText, String[][] entryNamesAndValues, Composite parent)
	{
		this(name, labelText, entryNamesAndValues, parent, false);
	}

	public ComboFieldEditor2(String name, String labelText, String[][] entryNamesAndValues, Composite parent,
	                boolean readOnly)
	{
		this.entryNamesAndValues = entryNamesAndValues;
		this.readOnly = readOnly;
		init(name, labelText);
		createControl(parent);
	}

	@Override
	protected void adjustForNumColumns(int numColumns)
	{
		if (numColumns > 1)
		{
			((GridData) combo.getLayoutData()).horizontalSpan = numColumns - 1;
		}
	}

	@Override
	protected void doFillIntoGrid(Composite parent, int numColumns)
	{
		Control label = getLabelControl(parent);
		label.setLayoutData(new GridData());
		Combo control = getComboBoxControl(parent);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = Math.max(1, numColumns - 1);
		control.setLayoutData(data);
	}

	@Override
	protected void doLoad()
	{
		updateComboForValue(getPreferenceStore().getString(getPreferenceName()));
	}

	@Override
	protected void doLoadDefault()
	{
		updateComboForValue(getPreferenceStore().getDefaultString(getPreferenceName()));
	}

	@Override
	protected void doStore()
	{
		if (value == null)
		{
			// A null value resets the preference to its default instead of storing null.
			getPreferenceStore().setToDefault(getPreferenceName());
			return;
		}
		getPreferenceStore().setValue(getPreferenceName(), value);
	}

	@Override
	public int getNumberOfControls()
	{
		return 2;
	}

	/**
	 * Returns the combo, creating it in the parent on first call.
	 */
	public Combo getComboBoxControl(Composite parent)
	{
		if (combo == null)
		{
			// READ_ONLY lets the user choose only listed labels; DROP_DOWN also accepts typed
			// text.
			combo = new Combo(parent, readOnly ? SWT.READ_ONLY : SWT.DROP_DOWN);
			combo.setFont(parent.getFont());
			for (String[] entry : entryNamesAndValues)
			{
				combo.add(entry[0]);
			}
			combo.addSelectionListener(new SelectionAdapter()
			{
				@Override
				public void widgetSelected(SelectionEvent e)
				{
					changeValue();
				}
			});
			// Typing fires only modify events, while choosing from the list fires both; the second
			// call finds the value unchanged and fires nothing.
			combo.addModifyListener(new ModifyListener()
			{
				public void modifyText(ModifyEvent e)
				{
					changeValue();
				}
			});
			combo.addDisposeListener(new DisposeListener()
			{
				public void widgetDisposed(DisposeEvent e)
				{
					combo = null;
				}
			});
		}
		return combo;
	}

	private void changeValue()
	{
		String oldValue = value;
		String text = combo.getText();
		// Text that matches no label becomes the value itself; with entries
		// {{"Debug","0"},{"Release","1"}}, choosing Release stores "1" and typing 2 stores "2".
		value = text;
		for (String[] entry : entryNamesAndValues)
		{
			if (entry[0].equals(text))
			{
				value = entry[1];
				break;
			}
		}
		// Only a real change is reported, so reloading the same value does not mark the field as
		// edited.
		if (value != null && !value.equals(oldValue))
		{
			setPresentsDefaultValue(false);
			fireValueChanged(VALUE, oldValue, value);
		}
	}

	private void updateComboForValue(String newValue)
	{
		// The value is kept even when the combo is gone, so doStore still writes it.
		value = newValue;
		if (combo == null)
		{
			return;
		}
		for (String[] entry : entryNamesAndValues)
		{
			if (entry[1].equals(newValue))
			{
				// setText raises a modify event, but value already holds newValue, so changeValue
				// finds no change and fires nothing.
				combo.setText(entry[0]);
				value = newValue;
				return;
			}
		}
		// An unknown value is shown as typed text when the combo is editable; otherwise the first
		// entry is shown and its value kept.
		if (!readOnly && newValue != null)
		{
			combo.setText(newValue);
		}
		else if (entryNamesAndValues.length > 0)
		{
			combo.setText(entryNamesAndValues[0][0]);
			value = entryNamesAndValues[0][1];
		}
	}

	@Override
	public void setEnabled(boolean enabled, Composite parent)
	{
		super.setEnabled(enabled, parent);
		// The base class enables only the label, so the combo is enabled here; a disposed combo is
		// recreated in parent.
		getComboBoxControl(parent).setEnabled(enabled);
	}
}
