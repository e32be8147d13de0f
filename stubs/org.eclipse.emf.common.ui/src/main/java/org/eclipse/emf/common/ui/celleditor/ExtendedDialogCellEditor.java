/*
 * Stand-in for org.eclipse.emf.common.ui.celleditor.ExtendedDialogCellEditor (EMF common UI is not
 * served by Maven Central). Written from its callers: a dialog cell editor whose value is shown
 * through the label provider it is given and whose dialog the subclass opens.
 */
package org.eclipse.emf.common.ui.celleditor;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Composite;

public abstract class ExtendedDialogCellEditor extends DialogCellEditor
{
	protected ILabelProvider labelProvider;

	public ExtendedDialogCellEditor(Composite composite, ILabelProvider labelProvider)
	{
		super(composite);
		this.labelProvider = labelProvider;
	}

	@Override
	protected void updateContents(Object object)
	{
		if (getDefaultLabel() != null && labelProvider != null)
		{
			getDefaultLabel().setText(labelProvider.getText(object));
		}
	}
}
