/*
 * Gives every ITableItemProvider method a neutral answer, so a subclass overrides only what its
 * table needs. The column count comes from getColumnTitles, so overriding the titles alone sets
 * it. The other column arrays and the initial content stay empty.
 */
package com.alnolix.ingedev.generic.ui;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.TableItem;

/**
 * Table item provider with default answers: one column per column title, no content, nothing editable or
 * checked, and adding allowed (the viewer adds what promptForNewItems gives). Subclasses override what their
 * table uses.
 */
public class TableItemProviderAdapter implements ITableItemProvider
{
	public int getNbColumnns()
	{
		String[] titles = getColumnTitles();
		// Null titles count as no column; with the default empty titles the count is 0.
		return titles == null ? 0 : titles.length;
	}

	public String[] getColumnTitles()
	{
		return new String[0];
	}

	public int[] getColumnAlignment()
	{
		return new int[0];
	}

	public ColumnLayoutData[] getColumnLayoutData()
	{
		return new ColumnLayoutData[0];
	}

	public int getNbrOfColumnnsToEdit()
	{
		return 0;
	}

	public int[] getColumnnsToEdit()
	{
		return new int[0];
	}

	public Object[] getInitialContent() throws CoreException
	{
		return new Object[0];
	}

	public String[] getStringsToDisplay(Object element)
	{
		// One cell per element, holding its String.valueOf text, so a null element shows "null".
		return new String[] { String.valueOf(element) };
	}

	public Color getForegroundColorToDisplay(Object element)
	{
		return null;
	}

	public Object[] promptForNewItems(int i)
	{
		return null;
	}

	public Object[] promptForNewExpItems(int i) throws Exception
	{
		return null;
	}

	public void removeItem(Object item)
	{
	}

	public Object editItem(Object item)
	{
		return null;
	}

	public boolean updateItems(Object[] items)
	{
		return false;
	}

	public String[] getStringsToScrollAtColomn(int column, Object item)
	{
		return null;
	}

	public boolean isEditAllowed(TableItem item)
	{
		// Every row is read-only by default, which matches the zero columns to edit.
		return false;
	}

	public boolean isAddAllowed()
	{
		return true;
	}

	public boolean isLineGrayed(TableItem item)
	{
		return false;
	}

	public void changeItemEditContent(Object item, int col, String newText)
	{
	}

	public void changeItemCheck(Object item, boolean isChecked)
	{
	}

	public boolean isChecked(Object item)
	{
		return false;
	}

	public boolean isItemAlreadyExists(Object item)
	{
		// With false, every item is reported as new, duplicates included.
		return false;
	}

	public String getErrorMessage(String s)
	{
		return null;
	}
}
