/*
 * The constructor builds the widgets and wires each button and list event to a private action;
 * fillList must then be called to load the provider's content. add, edit, remove and move each
 * change the SWT list directly and end in changed, which refreshes the buttons and notifies
 * listeners. updateButtons runs after every change of selection or content. The SWT list is the
 * only store of the items, read back through getItems.
 */
package com.alnolix.ingedev.generic.ui;

import com.alnolix.ingedev.generic.ui.preferences.SWTUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

/**
 * An editable list of strings under a label, with Add, Edit and Remove buttons (and Up and Down when the
 * order matters). The item provider supplies the initial items, prompts for new ones and tells which may
 * be edited or removed. A sorted list keeps its items in alphabetical order.
 */
public class ListControl
{
	private final IListItemProvider itemProvider;
	private final boolean sorted;
	private final org.eclipse.swt.widgets.List list;
	private final Button addButton;
	private final Button editButton;
	private final Button removeButton;
	/**
	 * Null unless the constructor was asked for Up and Down buttons; updateButtons tests upButton
	 * for both.
	 */
	private Button upButton;
	private Button downButton;
	private final List<IListChangeListener> listeners = new ArrayList<IListChangeListener>();
	/**
	 * Set by setEnabled; updateButtons combines it with the selection when enabling each button.
	 */
	private boolean enabled = true;

	public ListControl(Shell shell, Composite parent, String label, IListItemProvider itemProvider, boolean sorted,
	                boolean upDownButtons, int horizontalSpan)
	{
		this.itemProvider = itemProvider;
		this.sorted = sorted;

		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = horizontalSpan;
		composite.setLayoutData(data);
		composite.setFont(parent.getFont());

		Label title = new Label(composite, SWT.NONE);
		title.setText(label);
		GridData titleData = new GridData(GridData.FILL_HORIZONTAL);
		titleData.horizontalSpan = 2;
		title.setLayoutData(titleData);

		list = new org.eclipse.swt.widgets.List(composite, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		GridData listData = new GridData(GridData.FILL_BOTH);
		// Shows about six rows before the list scrolls.
		listData.heightHint = list.getItemHeight() * 6;
		list.setLayoutData(listData);
		list.addListener(SWT.Selection, new Listener()
		{
			public void handleEvent(Event e)
			{
				updateButtons();
			}
		});
		// Double-click or Enter on an item edits it, like the Edit button.
		list.addListener(SWT.DefaultSelection, new Listener()
		{
			public void handleEvent(Event e)
			{
				edit();
			}
		});

		Composite buttons = new Composite(composite, SWT.NONE);
		GridLayout buttonsLayout = new GridLayout(1, false);
		buttonsLayout.marginWidth = 0;
		buttonsLayout.marginHeight = 0;
		buttons.setLayout(buttonsLayout);
		buttons.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		addButton = SWTUtil.createPushButton(buttons, "Add...", null); //$NON-NLS-1$
		addButton.addListener(SWT.Selection, new Listener()
		{
			public void handleEvent(Event e)
			{
				add();
			}
		});
		editButton = SWTUtil.createPushButton(buttons, "Edit...", null); //$NON-NLS-1$
		editButton.addListener(SWT.Selection, new Listener()
		{
			public void handleEvent(Event e)
			{
				edit();
			}
		});
		removeButton = SWTUtil.createPushButton(buttons, "Remove", null); //$NON-NLS-1$
		removeButton.addListener(SWT.Selection, new Listener()
		{
			public void handleEvent(Event e)
			{
				remove();
			}
		});
		// Up and Down swap neighbours without reordering the list.
		if (upDownButtons)
		{
			upButton = SWTUtil.createPushButton(buttons, "Up", null); //$NON-NLS-1$
			upButton.addListener(SWT.Selection, new Listener()
			{
				public void handleEvent(Event e)
				{
					move(-1);
				}
			});
			downButton = SWTUtil.createPushButton(buttons, "Down", null); //$NON-NLS-1$
			downButton.addListener(SWT.Selection, new Listener()
			{
				public void handleEvent(Event e)
				{
					move(1);
				}
			});
		}
		updateButtons();
	}

	/**
	 * Replaces the items by the initial content of the item provider.
	 */
	public void fillList()
	{
		// A null content gives an empty list; listeners are not notified of this load.
		String[] items = itemProvider.getInitialContent();
		list.setItems(items == null ? new String[0] : order(items));
		updateButtons();
	}

	public String[] getItems()
	{
		return list.getItems();
	}

	/**
	 * Selects the first item.
	 */
	public void setSelection()
	{
		if (list.getItemCount() > 0)
		{
			list.setSelection(0);
		}
		updateButtons();
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		list.setEnabled(enabled);
		updateButtons();
	}

	public void addListChangeListener(IListChangeListener listener)
	{
		listeners.add(listener);
	}

	private void add()
	{
		String item = itemProvider.promptForNewItem();
		// A null answer, or an item already present by exact case-sensitive match, adds nothing.
		if (item != null && list.indexOf(item) < 0)
		{
			List<String> items = new ArrayList<String>(Arrays.asList(list.getItems()));
			items.add(item);
			// The list is rebuilt so that a sorted list places the new item in order; for example,
			// "b" added to {"a","c"} lands between them. The new item is then the only selection.
			list.setItems(order(items.toArray(new String[items.size()])));
			list.setSelection(list.indexOf(item));
			changed();
		}
	}

	private void edit()
	{
		// Only one item, the one getSelectionIndex reports, is edited even when several are
		// selected.
		int index = list.getSelectionIndex();
		if (index < 0 || !itemProvider.isEditAllowed(list.getItem(index)))
		{
			return;
		}
		String item = itemProvider.editItem(list.getItem(index));
		// A null or unchanged answer is not a change and fires nothing.
		if (item != null && !item.equals(list.getItem(index)))
		{
			list.setItem(index, item);
			// The item is replaced in place first, then the list is resorted; indexOf finds the
			// first equal item for the new selection.
			list.setItems(order(list.getItems()));
			list.setSelection(list.indexOf(item));
			changed();
		}
	}

	private void remove()
	{
		int[] indices = list.getSelectionIndices();
		boolean removed = false;
		// Items are removed from the highest index down so earlier indices stay valid; for
		// example, selection {1,3} removes 3, then 1. Items the provider protects stay in place.
		for (int i = indices.length - 1; i >= 0; i--)
		{
			if (itemProvider.isRemoveAllowed(list.getItem(indices[i])))
			{
				list.remove(indices[i]);
				removed = true;
			}
		}
		if (removed)
		{
			changed();
		}
	}

	private void move(int offset)
	{
		int index = list.getSelectionIndex();
		// For example, index 2 with offset -1 swaps items 2 and 1 and selects 1; a move past
		// either end does nothing.
		int target = index + offset;
		if (index < 0 || target < 0 || target >= list.getItemCount())
		{
			return;
		}
		String item = list.getItem(index);
		list.setItem(index, list.getItem(target));
		list.setItem(target, item);
		list.setSelection(target);
		changed();
	}

	private String[] order(String[] items)
	{
		if (sorted)
		{
			// Sorted in place, ignoring case, so {"beta","Alpha"} become {"Alpha","beta"}; the
			// given array itself is changed and returned.
			Arrays.sort(items, String.CASE_INSENSITIVE_ORDER);
		}
		return items;
	}

	private void changed()
	{
		updateButtons();
		// One event object is shared by all listeners of this change.
		IListChangeListener.ListChangeEvent event = new IListChangeListener.ListChangeEvent();
		for (IListChangeListener listener : listeners)
		{
			listener.listChanged(event);
		}
	}

	private void updateButtons()
	{
		int index = list.getSelectionIndex();
		// Edit and Remove are enabled from this one item alone, though remove then checks each
		// selected item again.
		String selected = index < 0 ? null : list.getItem(index);
		addButton.setEnabled(enabled);
		editButton.setEnabled(enabled && selected != null && itemProvider.isEditAllowed(selected));
		removeButton.setEnabled(enabled && selected != null && itemProvider.isRemoveAllowed(selected));
		if (upButton != null)
		{
			// Moving needs exactly one selected item; Up is off at the top and Down at the bottom,
			// so with 4 items Down is off at index 3.
			upButton.setEnabled(enabled && index > 0 && list.getSelectionCount() == 1);
			downButton.setEnabled(enabled && index >= 0 && index < list.getItemCount() - 1 && list.getSelectionCount() == 1);
		}
	}
}
