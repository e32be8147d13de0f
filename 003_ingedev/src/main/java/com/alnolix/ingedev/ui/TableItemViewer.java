/*
 * Keeps a list of provider objects as the data of table rows: row order is list order, and each
 * row's texts, colours, checks and duplicate mark are recomputed from its data by refresh. create
 * builds the widgets and then loads the provider's initial content; every button action changes
 * row data and then calls changed, which sends the whole list to updateItems, refreshes and
 * notifies the registered listeners. Cell edits through refreshTableEditor and check toggles
 * update the provider directly without a refresh. The single cell editor is disposed before rows
 * are refilled, removed or moved.
 */
package com.alnolix.ingedev.ui;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PropertyPage;

import com.alnolix.ingedev.generic.ui.ITableItemProvider;

/**
 * A table whose rows are the items of an ITableItemProvider, with Add, Edit, Remove, Up and Down
 * buttons: the provider gives the columns, the initial rows, the texts, colours and checks, prompts
 * for new or edited items, and is told of every change (updateItems). Rows that duplicate another
 * one are shown in red and make the property page, when there is one, invalid.
 */
public class TableItemViewer
{
	/**
	 * Not final: setItemProvider swaps it and refills the rows.
	 */
	private ITableItemProvider itemProvider;
	private final boolean showButtons;
	private PropertyPage propertyPage;
	private IProject currentProject;
	private Table table;
	private TableEditor tableEditor;
	/**
	 * Set from the style in create; decides whether refresh sets check marks and whether
	 * getSelectedItemsData reads checks or the selection.
	 */
	private boolean checkViewer;
	/**
	 * The buttons stay null when showButtons is false; updateButtons and the default-selection
	 * handler check for this before using them.
	 */
	private Button addButton;
	private Button editButton;
	private Button removeButton;
	private Button upButton;
	private Button downButton;
	/**
	 * Kept besides the table registration because changed fires them itself for changes made by
	 * code, which produce no SWT selection event.
	 */
	private final List<SelectionListener> listeners = new ArrayList<SelectionListener>();

	public TableItemViewer(ITableItemProvider itemProvider)
	{
		this(itemProvider, true);
	}

	/**
	 * @param showButtons whether the Add/Edit/Remove/Up/Down buttons are shown
	 */
	public TableItemViewer(ITableItemProvider itemProvider, boolean showButtons)
	{
		this.itemProvider = itemProvider;
		this.showButtons = showButtons;
	}

	/** The page whose validity follows the rows' validity. */
	public void setPropertyPage(PropertyPage propertyPage)
	{
		this.propertyPage = propertyPage;
	}

	/** The project the table's items belong to. */
	public void setCurrentProject(IProject project)
	{
		this.currentProject = project;
	}

	public Composite create(Composite parent, String label) throws CoreException
	{
		return create(parent, label, SWT.NONE);
	}

	/**
	 * Creates the label, the table filled with the provider's initial content and the buttons.
	 *
	 * @param style SWT.CHECK for rows with check boxes
	 */
	public Composite create(Composite parent, String label, int style) throws CoreException
	{
		// Must be set before fill runs at the end, since refresh reads it.
		checkViewer = (style & SWT.CHECK) != 0;
		Composite composite = new Composite(parent, SWT.NONE);
		// Two columns when a button column sits beside the table, one otherwise; the title spans
		// all of them.
		GridLayout layout = new GridLayout(showButtons ? 2 : 1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		GridData compositeData = new GridData(GridData.FILL_BOTH);
		compositeData.horizontalSpan = 2;
		composite.setLayoutData(compositeData);

		Label title = new Label(composite, SWT.NONE);
		title.setText(label);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = layout.numColumns;
		title.setLayoutData(gd);

		table = new Table(composite, style | SWT.BORDER | SWT.FULL_SELECTION | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 150;
		gd.widthHint = 350;
		table.setLayoutData(gd);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		TableLayout tableLayout = new TableLayout();
		String[] titles = itemProvider.getColumnTitles();
		int[] alignments = itemProvider.getColumnAlignment();
		ColumnLayoutData[] layoutData = itemProvider.getColumnLayoutData();
		// Provider arrays may be null or shorter than the column count; missing entries fall back
		// to left alignment, an empty title and weight 1. Example: 3 columns with 2 titles leave
		// the third untitled.
		for (int i = 0; i < itemProvider.getNbColumnns(); i++)
		{
			TableColumn column = new TableColumn(table, alignments != null && i < alignments.length ? alignments[i] : SWT.LEFT);
			column.setText(titles != null && i < titles.length ? titles[i] : ""); //$NON-NLS-1$
			tableLayout.addColumnData(layoutData != null && i < layoutData.length && layoutData[i] != null ? layoutData[i]
					: new ColumnWeightData(1));
		}
		table.setLayout(tableLayout);
		tableEditor = new TableEditor(table);
		tableEditor.grabHorizontal = true;
		table.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				// Toggling a check box arrives as a selection with detail CHECK; the provider is
				// told of that one item and then given the full list.
				if (e.detail == SWT.CHECK && e.item instanceof TableItem)
				{
					TableItem item = (TableItem) e.item;
					itemProvider.changeItemCheck(item.getData(), item.getChecked());
					itemProvider.updateItems(getAllItemsData(Object.class));
				}
				updateButtons();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e)
			{
				// A double click or Enter edits only when the Edit button exists and is enabled,
				// so it follows the same rules as the button.
				if (editButton != null && editButton.isEnabled())
				{
					editItem();
				}
			}
		});

		if (showButtons)
		{
			Composite buttons = new Composite(composite, SWT.NONE);
			buttons.setLayout(new GridLayout(1, true));
			buttons.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
			addButton = createButton(buttons, "&Add...", new SelectionAdapter() //$NON-NLS-1$
			{
				@Override
				public void widgetSelected(SelectionEvent e)
				{
					addItems();
				}
			});
			editButton = createButton(buttons, "&Edit...", new SelectionAdapter() //$NON-NLS-1$
			{
				@Override
				public void widgetSelected(SelectionEvent e)
				{
					editItem();
				}
			});
			removeButton = createButton(buttons, "&Remove", new SelectionAdapter() //$NON-NLS-1$
			{
				@Override
				public void widgetSelected(SelectionEvent e)
				{
					removeItems();
				}
			});
			upButton = createButton(buttons, "&Up", new SelectionAdapter() //$NON-NLS-1$
			{
				@Override
				public void widgetSelected(SelectionEvent e)
				{
					moveItem(-1);
				}
			});
			downButton = createButton(buttons, "&Down", new SelectionAdapter() //$NON-NLS-1$
			{
				@Override
				public void widgetSelected(SelectionEvent e)
				{
					moveItem(1);
				}
			});
		}
		// Filled last because refresh ends in updateButtons, which uses the buttons created above.
		fill();
		return composite;
	}

	private Button createButton(Composite parent, String text, SelectionListener listener)
	{
		Button button = new Button(parent, SWT.PUSH);
		button.setText(text);
		button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		button.addSelectionListener(listener);
		return button;
	}

	/** Fills the table with the provider's initial content. */
	private void fill() throws CoreException
	{
		// The editor is dropped first so it is not left on a row that removeAll disposes.
		disposeEditor();
		table.removeAll();
		Object[] content = itemProvider.getInitialContent();
		if (content != null)
		{
			for (Object element : content)
			{
				new TableItem(table, SWT.NONE).setData(element);
			}
		}
		refresh();
	}

	/** Sets another provider and shows its initial content. */
	public void setItemProvider(ITableItemProvider provider) throws CoreException
	{
		this.itemProvider = provider;
		fill();
	}

	/** Updates texts, colours and checks of the rows, marks the duplicates, updates the buttons. */
	private void refresh()
	{
		// Stays null when no row is a duplicate; with several duplicates the message of the last
		// one is kept.
		String error = null;
		for (TableItem item : table.getItems())
		{
			Object data = item.getData();
			item.setText(itemProvider.getStringsToDisplay(data));
			// Gray wins over the provider's colour; isLineGrayed is given the row, the other
			// queries its data. A duplicate's red, set below, overrides both.
			item.setForeground(itemProvider.isLineGrayed(item) ? table.getDisplay().getSystemColor(SWT.COLOR_GRAY)
					: itemProvider.getForegroundColorToDisplay(data));
			if (checkViewer)
			{
				item.setChecked(itemProvider.isChecked(data));
			}
			if (itemProvider.isItemAlreadyExists(data))
			{
				item.setForeground(table.getDisplay().getSystemColor(SWT.COLOR_RED));
				// The message is built from the text of the row's first column.
				error = itemProvider.getErrorMessage(item.getText(0));
			}
		}
		if (propertyPage != null)
		{
			propertyPage.setErrorMessage(error);
			// The page is valid exactly when no row is a duplicate.
			propertyPage.setValid(error == null);
		}
		updateButtons();
	}

	private void updateButtons()
	{
		if (!showButtons)
		{
			return;
		}
		int[] selection = table.getSelectionIndices();
		addButton.setEnabled(itemProvider.isAddAllowed());
		// Edit needs exactly one row the provider allows, Remove any selection, Up one row that is
		// not first, Down one that is not last. Example: with 3 rows and row 2 selected, 2 < 2 is
		// false and Down is disabled.
		editButton.setEnabled(selection.length == 1 && itemProvider.isEditAllowed(table.getItem(selection[0])));
		removeButton.setEnabled(selection.length > 0);
		upButton.setEnabled(selection.length == 1 && selection[0] > 0);
		downButton.setEnabled(selection.length == 1 && selection[0] < table.getItemCount() - 1);
	}

	/** Tells the provider and the listeners that the rows changed. */
	private void changed()
	{
		// The provider gets the new list before refresh, so the texts and duplicate checks that
		// follow query it in its updated state.
		itemProvider.updateItems(getAllItemsData(Object.class));
		refresh();
		Event event = new Event();
		event.widget = table;
		// A synthetic event whose widget is the table, so listeners receive it in the same form as
		// a real selection in it.
		SelectionEvent selectionEvent = new SelectionEvent(event);
		for (SelectionListener listener : listeners)
		{
			listener.widgetSelected(selectionEvent);
		}
	}

	private void addItems()
	{
		int count = table.getItemCount();
		// The provider is given the current row count; new rows go after the existing ones.
		Object[] prompted = itemProvider.promptForNewItems(count);
		// a dialog closed without a choice gives null items, which are not added
		List<Object> newItems = new ArrayList<Object>();
		if (prompted != null)
		{
			for (Object newItem : prompted)
			{
				if (newItem != null)
				{
					newItems.add(newItem);
				}
			}
		}
		if (newItems.isEmpty())
		{
			return;
		}
		for (Object newItem : newItems)
		{
			new TableItem(table, SWT.NONE).setData(newItem);
		}
		// Selects the first added row. Example: with 4 rows and 2 added, rows 4 and 5 appear and
		// row 4 is selected.
		table.setSelection(count);
		changed();
	}

	private void editItem()
	{
		if (table.getSelectionCount() != 1)
		{
			return;
		}
		TableItem item = table.getSelection()[0];
		// Null means the edit was cancelled: the row keeps its data and nothing is notified.
		Object edited = itemProvider.editItem(item.getData());
		if (edited != null)
		{
			item.setData(edited);
			changed();
		}
	}

	private void removeItems()
	{
		disposeEditor();
		for (TableItem item : table.getSelection())
		{
			// The provider is told of each removed object before the rows go; changed then sends
			// the remaining list.
			itemProvider.removeItem(item.getData());
		}
		table.remove(table.getSelectionIndices());
		changed();
	}

	private void moveItem(int offset)
	{
		int index = table.getSelectionIndex();
		int target = index + offset;
		// Only the first selected index is used; getSelectionIndex is -1 with no selection.
		// Example: the top row moved up gives target -1 and nothing happens.
		if (index < 0 || target < 0 || target >= table.getItemCount())
		{
			return;
		}
		disposeEditor();
		// Rows are not moved; their data objects are swapped through a temporary, and the refresh
		// in changed redraws both rows.
		Object data = table.getItem(index).getData();
		table.getItem(index).setData(table.getItem(target).getData());
		table.getItem(target).setData(data);
		table.setSelection(target);
		changed();
	}

	/**
	 * Places a cell editor on the first editable column of the selected row: a combo when the
	 * provider gives choices for it, a text otherwise.
	 */
	public void refreshTableEditor()
	{
		disposeEditor();
		// Only the first column the provider lists is edited.
		int[] columns = itemProvider.getColumnnsToEdit();
		if (table.getSelectionCount() != 1 || columns == null || columns.length == 0)
		{
			return;
		}
		final TableItem item = table.getSelection()[0];
		if (!itemProvider.isEditAllowed(item))
		{
			return;
		}
		final int column = columns[0];
		// A non-null array of choices, even an empty one, makes a read-only combo.
		String[] choices = itemProvider.getStringsToScrollAtColomn(column, item.getData());
		Control editor;
		if (choices != null)
		{
			CCombo combo = new CCombo(table, SWT.READ_ONLY);
			combo.setItems(choices);
			combo.setText(item.getText(column));
			combo.addSelectionListener(new SelectionAdapter()
			{
				@Override
				public void widgetSelected(SelectionEvent e)
				{
					editCell(item, column, combo.getText());
				}
			});
			editor = combo;
		}
		else
		{
			Text text = new Text(table, SWT.NONE);
			text.setText(item.getText(column));
			text.addModifyListener(new ModifyListener()
			{
				@Override
				public void modifyText(ModifyEvent e)
				{
					// Each keystroke is passed on at once, so the provider sees every intermediate
					// text.
					editCell(item, column, text.getText());
				}
			});
			editor = text;
		}
		// The editor is drawn over the cell and, with grabHorizontal, fills its width.
		tableEditor.setEditor(editor, item, column);
	}

	private void editCell(TableItem item, int column, String newText)
	{
		// The row may be gone by the time an editor event arrives; then nothing is changed.
		if (!item.isDisposed())
		{
			itemProvider.changeItemEditContent(item.getData(), column, newText);
			item.setText(column, newText);
			// Unlike changed, this neither refreshes nor notifies listeners; duplicate marks and
			// page validity are recomputed at the next refresh.
			itemProvider.updateItems(getAllItemsData(Object.class));
		}
	}

	private void disposeEditor()
	{
		// setEditor(null) clears the reference, so a second call does nothing.
		if (tableEditor != null && tableEditor.getEditor() != null)
		{
			tableEditor.getEditor().dispose();
			tableEditor.setEditor(null);
		}
	}

	/** Adds a listener told of selections in the table and of every change of the rows. */
	public void addSelectionListener(SelectionListener listener)
	{
		// Only valid after create, since the table is made there.
		table.addSelectionListener(listener);
		listeners.add(listener);
	}

	public Table getTableControl()
	{
		return table;
	}

	/** Returns the data of every row, in an array of the given type. */
	public <T> T[] getAllItemsData(Class<T> type)
	{
		return toArray(table.getItems(), type);
	}

	/** Returns the data of the checked rows of a check table, of the selected rows otherwise. */
	public <T> T[] getSelectedItemsData(Class<T> type)
	{
		// A check table reports the checked rows whether or not they are selected.
		if (!checkViewer)
		{
			return toArray(table.getSelection(), type);
		}
		List<TableItem> checked = new ArrayList<TableItem>();
		for (TableItem item : table.getItems())
		{
			if (item.getChecked())
			{
				checked.add(item);
			}
		}
		return toArray(checked.toArray(new TableItem[checked.size()]), type);
	}

	@SuppressWarnings("unchecked")
	private static <T> T[] toArray(TableItem[] items, Class<T> type)
	{
		// Array.newInstance creates a real array of the given type, so the unchecked cast holds
		// for callers; a row whose data is not of that type makes type.cast throw
		// ClassCastException, and null data stays null.
		T[] result = (T[]) Array.newInstance(type, items.length);
		for (int i = 0; i < items.length; i++)
		{
			result[i] = type.cast(items[i].getData());
		}
		return result;
	}
}
