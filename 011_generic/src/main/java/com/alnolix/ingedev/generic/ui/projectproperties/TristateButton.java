/*
 * Wraps an SWT check box and lets callers set it checked, grayed or both, with grayed as the third
 * state. The wrapper's own selection listener is added in the constructor, so it runs before any
 * listener added through addSelectionListener. Those later listeners therefore see the state after
 * the grayed state has been cleared.
 */
package com.alnolix.ingedev.generic.ui.projectproperties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * A check box with a third, grayed state (e.g. for a value that differs between the selected configurations).
 * A click on a grayed box leaves the grayed state and checks the box; later clicks toggle it.
 */
public class TristateButton
{
	private final Button button;

	public TristateButton(Composite parent, int style)
	{
		// SWT.CHECK is always added, whatever style the caller passes.
		button = new Button(parent, style | SWT.CHECK);
		button.setFont(parent.getFont());
		button.addListener(SWT.Selection, new Listener()
		{
			public void handleEvent(Event event)
			{
				if (button.getGrayed())
				{
					button.setGrayed(false);
					// The click has already toggled the grayed, checked box off, so the check is
					// set back on.
					button.setSelection(true);
				}
			}
		});
	}

	public void setText(String text)
	{
		button.setText(text);
	}

	public void setToolTipText(String text)
	{
		button.setToolTipText(text);
	}

	public void setLayoutData(Object layoutData)
	{
		button.setLayoutData(layoutData);
	}

	public void setSelection(boolean selected)
	{
		button.setSelection(selected);
	}

	public boolean getSelection()
	{
		return button.getSelection();
	}

	/**
	 * SWT draws the grayed state only on a checked box.
	 */
	public void setGrayed(boolean grayed)
	{
		button.setGrayed(grayed);
	}

	public boolean getGrayed()
	{
		return button.getGrayed();
	}

	public void setEnabled(boolean enabled)
	{
		button.setEnabled(enabled);
	}

	public void setVisible(boolean visible)
	{
		button.setVisible(visible);
	}

	public void addSelectionListener(SelectionListener listener)
	{
		button.addSelectionListener(listener);
	}
}
