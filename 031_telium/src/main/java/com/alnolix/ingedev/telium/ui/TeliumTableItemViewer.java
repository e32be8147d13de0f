/*
 * Wraps an SWT table whose rows carry provider objects as item data. The provider decides columns,
 * texts, colours, checks and what may be added, edited, removed or moved. Every change made
 * through the tool bar, a check box or a cell editor follows the same order. The provider is told
 * about the single change, then it gets the full row data through updateItems, then all rows are
 * repainted from it, and finally the registered listeners are notified. The create method must be
 * called before any other member that touches the table.
 */
package com.alnolix.ingedev.telium.ui;

import com.alnolix.ingedev.generic.ui.ITableItemProvider;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Table of items given by an {@link ITableItemProvider}, with a tool bar to add, edit, remove
 * and move them, cells edited in place (text or combo), and optional check boxes.
 */
public class TeliumTableItemViewer
{

	protected Shell shell;

	protected ITableItemProvider itemProvider;

	protected Table table;

	protected ToolItem addItem;

	protected ToolItem editItem;

	protected ToolItem removeItem;

	protected ToolItem upItem;

	protected ToolItem downItem;

	/**
	 * Fixed at construction. When false, none of the tool items exist.
	 */
	private final boolean showButtons;

	private final boolean showEditButton;

	private final boolean showMoveButtons;

	/**
	 * Set by create from the SWT.CHECK bit of its style. It decides whether rows show checks and
	 * what getSelectedItemsData returns.
	 */
	private boolean checkViewer;

	/**
	 * One editor shared by all cells. It holds at most one editing control at a time, which
	 * disposeEditor removes.
	 */
	private TableEditor tableEditor;

	/**
	 * Also registered on the table. They receive real table selection events as well as the
	 * synthetic ones from notifyListeners.
	 */
	private final List<SelectionListener> selectionListeners = new ArrayList<SelectionListener>();

	public TeliumTableItemViewer(Shell shell, ITableItemProvider itemProvider)
	{
		this(shell, itemProvider, true, true, true);
	}

	/**
	 * @param showButtons whether the tool bar (add, edit, remove, up, down) is shown
	 */
	public TeliumTableItemViewer(Shell shell, ITableItemProvider itemProvider, boolean showButtons)
	{
		this(shell, itemProvider, showButtons, true, true);
	}

	/**
	 * @param showButtons whether the tool bar is shown
	 * @param showEditButton whether it has the edit button
	 * @param showMoveButtons whether it has the up and down buttons
	 */
	public TeliumTableItemViewer(Shell shell, ITableItemProvider itemProvider, boolean showButtons, boolean showEditButton, boolean showMoveButtons)
	{
		this.shell = shell;
		this.itemProvider = itemProvider;
		this.showButtons = showButtons;
		this.showEditButton = showEditButton;
		this.showMoveButtons = showMoveButtons;
	}

	/**
	 * Creates the label, the tool bar and the table, filled with the provider's initial content.
	 * 
	 * @param style SWT.CHECK for a table with check boxes
	 */
	public Control create(Composite parent, String label, int style) throws CoreException
	{
		// Example: SWT.CHECK | SWT.BORDER makes this true. SWT.NONE makes it false.
		checkViewer = (style & SWT.CHECK) != 0;
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label title = new Label(composite, SWT.NONE);
		title.setText(label);
		title.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (showButtons)
		{
			createToolBar(composite);
		}

		// The given style is ORed in, so SWT.CHECK passed to create becomes a table with check
		// boxes.
		table = new Table(composite, style | SWT.BORDER | SWT.FULL_SELECTION | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData gd = new GridData(GridData.FILL_BOTH);
		// Spans both grid columns, so the table sits under the label and the tool bar.
		gd.horizontalSpan = 2;
		gd.heightHint = 150;
		table.setLayoutData(gd);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		createColumns();

		tableEditor = new TableEditor(table);
		tableEditor.horizontalAlignment = SWT.LEFT;
		tableEditor.grabHorizontal = true;

		table.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				// A click on a check box arrives as a selection event with detail CHECK. The
				// provider is updated from the new checked state, then receives the full row list.
				if (e.detail == SWT.CHECK && e.item instanceof TableItem)
				{
					TableItem item = (TableItem) e.item;
					itemProvider.changeItemCheck(item.getData(), item.getChecked());
					itemProvider.updateItems(getAllItemsData());
				}
				// Runs for every selection, check click or not, because the selection decides
				// which buttons are enabled.
				updateButtonsEnablement();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e)
			{
				// Double-click edits only when the edit button exists and is enabled. The flags
				// are tested first because editItem is null when they are false.
				if (showButtons && showEditButton && editItem.isEnabled())
				{
					editSelectedItem();
				}
			}
		});

		// Filled after the columns exist, since item texts are set per column.
		fillTable();
		updateButtonsEnablement();
		return composite;
	}

	private void createToolBar(Composite parent)
	{
		ToolBar toolBar = new ToolBar(parent, SWT.FLAT | SWT.RIGHT);
		toolBar.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		// Add and Remove are always present. Edit and Up/Down depend on the flags, so editItem,
		// upItem and downItem may stay null.
		addItem = createToolItem(toolBar, "Add", new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				addNewItems();
			}
		});
		// Called after addItem is assigned, so an override may use it.
		setAddItemToolTipText();
		if (showEditButton)
		{
			editItem = createToolItem(toolBar, "Edit", new SelectionAdapter()
			{
				@Override
				public void widgetSelected(SelectionEvent e)
				{
					editSelectedItem();
				}
			});
		}
		removeItem = createToolItem(toolBar, "Remove", new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				removeSelectedItems();
			}
		});
		if (showMoveButtons)
		{
			upItem = createToolItem(toolBar, "Up", new SelectionAdapter()
			{
				@Override
				public void widgetSelected(SelectionEvent e)
				{
					moveSelectedItem(-1);
				}
			});
			downItem = createToolItem(toolBar, "Down", new SelectionAdapter()
			{
				@Override
				public void widgetSelected(SelectionEvent e)
				{
					moveSelectedItem(1);
				}
			});
		}
		// Hook for subclasses. It runs last, so extra items appear after the standard buttons.
		addAdditionnalItems(toolBar);
	}

	private ToolItem createToolItem(ToolBar toolBar, String text, SelectionListener listener)
	{
		ToolItem item = new ToolItem(toolBar, SWT.PUSH);
		item.setText(text);
		item.setToolTipText(text);
		item.addSelectionListener(listener);
		return item;
	}

	/**
	 * Adds further items to the tool bar; none by default.
	 */
	protected void addAdditionnalItems(ToolBar toolBar)
	{
	}

	/**
	 * Sets the tool tip of the add button.
	 */
	protected void setAddItemToolTipText()
	{
		addItem.setToolTipText("Add");
	}

	private void createColumns()
	{
		String[] titles = itemProvider.getColumnTitles();
		int[] alignments = itemProvider.getColumnAlignment();
		ColumnLayoutData[] layoutData = itemProvider.getColumnLayoutData();
		TableLayout tableLayout = new TableLayout();
		// The column count comes from the titles, or from getNbColumnns when there are none.
		// Missing entries fall back to left alignment, an empty title and weight 1. Example: three
		// titles, one alignment and no layout data give columns aligned {alignments[0], LEFT,
		// LEFT}, each taking an equal third of the width.
		for (int i = 0; i < (titles != null ? titles.length : itemProvider.getNbColumnns()); i++)
		{
			int alignment = alignments != null && i < alignments.length ? alignments[i] : SWT.LEFT;
			TableColumn column = new TableColumn(table, alignment);
			column.setText(titles != null && i < titles.length ? titles[i] : "");
			column.setResizable(true);
			tableLayout.addColumnData(layoutData != null && i < layoutData.length && layoutData[i] != null ? layoutData[i] : new ColumnWeightData(1));
		}
		table.setLayout(tableLayout);
	}

	private void fillTable() throws CoreException
	{
		// Clearing first lets a provider switch reload without keeping old rows.
		table.removeAll();
		Object[] content = itemProvider.getInitialContent();
		if (content != null)
		{
			for (Object element : content)
			{
				new TableItem(table, SWT.NONE).setData(element);
			}
		}
		refreshAllItems();
	}

	/**
	 * Sets another provider and shows its initial content.
	 */
	public void setItemProvider(ITableItemProvider provider) throws CoreException
	{
		itemProvider = provider;
		// The cell editor belongs to a row of the old content, so it is removed before the rows
		// are rebuilt.
		disposeEditor();
		fillTable();
		updateButtonsEnablement();
	}

	/**
	 * Updates the texts, colours and checks of every row from its data.
	 */
	public void refreshAllItems()
	{
		for (TableItem item : table.getItems())
		{
			Object data = item.getData();
			item.setText(itemProvider.getStringsToDisplay(data));
			item.setForeground(itemProvider.getForegroundColorToDisplay(data));
			// Gray overrides the provider's colour. isLineGrayed receives the TableItem itself,
			// not its data.
			if (itemProvider.isLineGrayed(item))
			{
				item.setForeground(table.getDisplay().getSystemColor(SWT.COLOR_GRAY));
			}
			// Check states are written only for check tables. Otherwise the provider's isChecked
			// is never asked.
			if (checkViewer)
			{
				item.setChecked(itemProvider.isChecked(data));
			}
		}
	}

	/**
	 * Colours in red the rows whose item duplicates another one.
	 */
	public void checkAllItemsAreValid()
	{
		for (TableItem item : table.getItems())
		{
			// Red is set on top of the colour from refreshAllItems, so callers run this after the
			// refresh. The next refresh resets the colour.
			if (itemProvider.isItemAlreadyExists(item.getData()))
			{
				item.setForeground(table.getDisplay().getSystemColor(SWT.COLOR_RED));
			}
		}
	}

	/**
	 * Enables the buttons according to the selection and the provider.
	 */
	public void updateButtonsEnablement()
	{
		// Nothing to update before create has built the table, or when no tool bar exists.
		if (!showButtons || table == null)
		{
			return;
		}
		int[] selection = table.getSelectionIndices();
		boolean editable = selection.length == 1 && itemProvider.isEditAllowed(table.getItem(selection[0]));
		addItem.setEnabled(itemProvider.isAddAllowed());
		if (editItem != null)
		{
			editItem.setEnabled(editable);
		}
		removeItem.setEnabled(selection.length > 0);
		if (upItem != null)
		{
			// Example with 3 rows and row 2 selected: Up is enabled because 2 > 0, and Down is
			// disabled because 2 < 2 is false. With several rows selected, both are disabled.
			upItem.setEnabled(selection.length == 1 && selection[0] > 0);
			downItem.setEnabled(selection.length == 1 && selection[0] < table.getItemCount() - 1);
		}
	}

	/**
	 * Asks the provider for new items and appends them.
	 */
	protected void addNewItems()
	{
		// The current count is both what the provider is told and the index of the first appended
		// row, which is selected below.
		int itemCount = table.getItemCount();
		Object[] newItems = itemProvider.promptForNewItems(itemCount);
		if (newItems == null || newItems.length == 0)
		{
			return;
		}
		for (Object newItem : newItems)
		{
			new TableItem(table, SWT.NONE).setData(newItem);
		}
		itemProvider.updateItems(getAllItemsData());
		refreshAllItems();
		// Selects only the first new row. Example: 4 rows plus 2 new ones selects index 4.
		table.setSelection(itemCount);
		checkAllItemsAreValid();
		updateButtonsEnablement();
		notifyListeners();
	}

	private void editSelectedItem()
	{
		if (table.getSelectionCount() != 1)
		{
			return;
		}
		TableItem item = table.getSelection()[0];
		// A null result means nothing changed, so the provider is not updated and no listener is
		// notified.
		Object edited = itemProvider.editItem(item.getData());
		if (edited != null)
		{
			item.setData(edited);
			itemProvider.updateItems(getAllItemsData());
			refreshAllItems();
			checkAllItemsAreValid();
			notifyListeners();
		}
	}

	private void removeSelectedItems()
	{
		// The editor may sit on a row about to be removed, so it goes first.
		disposeEditor();
		// The indices are captured before any removal so they still match the selected rows.
		int[] indices = table.getSelectionIndices();
		for (TableItem item : table.getSelection())
		{
			// The provider is told about each row while its data can still be read from the item.
			itemProvider.removeItem(item.getData());
		}
		table.remove(indices);
		itemProvider.updateItems(getAllItemsData());
		refreshAllItems();
		updateButtonsEnablement();
		notifyListeners();
	}

	private void moveSelectedItem(int offset)
	{
		// With several rows selected, this is the first selected index. The move button is enabled
		// only for a single selection.
		int index = table.getSelectionIndex();
		int target = index + offset;
		// Example: moving row 0 up gives target -1, and moving the last row down gives target
		// equal to the item count. Both leave the table unchanged.
		if (index < 0 || target < 0 || target >= table.getItemCount())
		{
			return;
		}
		disposeEditor();
		Object data = table.getItem(index).getData();
		// The rows stay in place and their data is swapped, so refreshAllItems repaints both rows
		// with their new contents.
		table.getItem(index).setData(table.getItem(target).getData());
		table.getItem(target).setData(data);
		itemProvider.updateItems(getAllItemsData());
		refreshAllItems();
		// The selection follows the moved data to its new row.
		table.setSelection(target);
		updateButtonsEnablement();
		notifyListeners();
	}

	private void notifyListeners()
	{
		if (selectionListeners.isEmpty())
		{
			return;
		}
		// The event is synthetic: its widget is the table, and it carries no item and no detail.
		// Listeners cannot tell which change fired it.
		org.eclipse.swt.widgets.Event event = new org.eclipse.swt.widgets.Event();
		event.widget = table;
		SelectionEvent selectionEvent = new SelectionEvent(event);
		for (SelectionListener listener : selectionListeners)
		{
			listener.widgetSelected(selectionEvent);
		}
	}

	/**
	 * Places a cell editor (text, or combo if the provider gives choices) on the editable columns of
	 * the selected row; only the first editable column is edited at once.
	 */
	public void refreshTableEditor()
	{
		disposeEditor();
		// Only columns[0] is ever edited. Any further entries are ignored.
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
		// Non-null choices give a read-only combo. Null gives a free text field.
		String[] choices = itemProvider.getStringsToScrollAtColomn(column, item.getData());
		Control editor;
		if (choices != null)
		{
			final CCombo combo = new CCombo(table, SWT.READ_ONLY);
			combo.setItems(choices);
			combo.setText(item.getText(column));
			combo.addSelectionListener(new SelectionAdapter()
			{
				@Override
				public void widgetSelected(SelectionEvent e)
				{
					// A combo applies its value as soon as a choice is picked.
					applyEdit(item, column, combo.getText());
				}
			});
			editor = combo;
		}
		else
		{
			final Text text = new Text(table, SWT.NONE);
			text.setText(item.getText(column));
			text.addModifyListener(new ModifyListener()
			{
				@Override
				public void modifyText(ModifyEvent e)
				{
					// A text field applies its value on every keystroke, so the provider sees each
					// intermediate value.
					applyEdit(item, column, text.getText());
				}
			});
			editor = text;
		}
		// Placed over the cell and stretched to the cell width because create set grabHorizontal.
		tableEditor.setEditor(editor, item, column);
	}

	private void applyEdit(TableItem item, int column, String newText)
	{
		// The row may have been disposed before a pending editor event arrives, and then the edit
		// is dropped.
		if (item.isDisposed())
		{
			return;
		}
		// The provider is updated before the cell text, and then receives the full row list. The
		// other cells are not repainted.
		itemProvider.changeItemEditContent(item.getData(), column, newText);
		item.setText(column, newText);
		itemProvider.updateItems(getAllItemsData());
	}

	private void disposeEditor()
	{
		// No editor exists before the first call to refreshTableEditor, or after one is already
		// disposed.
		if (tableEditor != null && tableEditor.getEditor() != null)
		{
			tableEditor.getEditor().dispose();
			// Detaches the disposed control so getEditor returns null for the next check.
			tableEditor.setEditor(null);
		}
	}

	/**
	 * Adds a listener to the table and to the tool bar buttons.
	 */
	public void addSelectionListener(SelectionListener listener)
	{
		// The table must already exist, so this is called after create.
		table.addSelectionListener(listener);
		selectionListeners.add(listener);
	}

	public Table getTableControl()
	{
		return table;
	}

	public boolean isCheckViewer()
	{
		return checkViewer;
	}

	/**
	 * Checks or unchecks the row at the given index.
	 */
	public void setItemCheck(int index, boolean checked)
	{
		TableItem item = table.getItem(index);
		item.setChecked(checked);
		// Unlike a check made by clicking, this does not pass the full row list to updateItems and
		// does not notify listeners.
		itemProvider.changeItemCheck(item.getData(), checked);
	}

	public Object[] getAllItemsData()
	{
		return getAllItemsData(Object.class);
	}

	/**
	 * Returns the data of every row, in an array of the given type.
	 */
	public <T> T[] getAllItemsData(Class<T> type)
	{
		return toArray(table.getItems(), type);
	}

	public Object[] getSelectedItemsData()
	{
		return getSelectedItemsData(Object.class);
	}

	/**
	 * Returns the data of the checked rows of a check table, of the selected rows otherwise.
	 */
	public <T> T[] getSelectedItemsData(Class<T> type)
	{
		// In a check table, the checked rows count and the highlighted selection is ignored.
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
		// Array.newInstance creates an array of the requested runtime type, so the unchecked cast
		// holds. Each type.cast throws ClassCastException for row data of another type. Null data
		// passes through.
		T[] result = (T[]) Array.newInstance(type, items.length);
		for (int i = 0; i < items.length; i++)
		{
			result[i] = type.cast(items[i].getData());
		}
		return result;
	}
}
