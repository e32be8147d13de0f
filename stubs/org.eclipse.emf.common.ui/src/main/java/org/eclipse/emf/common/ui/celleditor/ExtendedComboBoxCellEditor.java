/*
 * Stand-in for org.eclipse.emf.common.ui.celleditor.ExtendedComboBoxCellEditor (EMF common UI is
 * not served by Maven Central). Written from its callers: a read-only combo cell editor over a list
 * of objects, shown through a label provider and optionally sorted by label; its value is the
 * chosen object.
 */
package org.eclipse.emf.common.ui.celleditor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class ExtendedComboBoxCellEditor extends ComboBoxCellEditor
{
	protected List<?> originalList;

	protected List<?> list;

	protected ILabelProvider labelProvider;

	public ExtendedComboBoxCellEditor(Composite composite, List<?> list, ILabelProvider labelProvider, boolean sorted)
	{
		super(composite, new String[0], SWT.READ_ONLY);
		this.labelProvider = labelProvider;
		this.originalList = list;
		List<Object> items = list == null ? new ArrayList<Object>() : new ArrayList<Object>(list);
		if (sorted)
		{
			// Labels are ordered by String.compareTo here, so case matters; EMF sorts them with a
			// collator.
			Collections.sort(items, (a, b) -> label(a).compareTo(label(b)));
		}
		this.list = items;
		String[] labels = new String[items.size()];
		for (int i = 0; i < labels.length; i++)
		{
			labels[i] = label(items.get(i));
		}
		setItems(labels);
	}

	private String label(Object object)
	{
		String text = labelProvider != null ? labelProvider.getText(object) : String.valueOf(object);
		return text == null ? "" : text; //$NON-NLS-1$
	}

	@Override
	public Object doGetValue()
	{
		Integer index = (Integer) super.doGetValue();
		return index != null && index.intValue() >= 0 && index.intValue() < list.size() ? list.get(index.intValue()) : null;
	}

	@Override
	public void doSetValue(Object value)
	{
		super.doSetValue(Integer.valueOf(list.indexOf(value)));
	}
}
