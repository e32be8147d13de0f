/*
 * Describes a table's columns (count, titles, alignment, layout and which are editable) and
 * supplies its rows as plain Objects: initial content, the strings and colour shown per row,
 * prompting for, editing, removing and checking items, duplicate detection and error text. Since
 * rows are Objects, only the provider knows their type, while line-level checks take the SWT
 * TableItem.
 */
package com.alnolix.ingedev.generic.ui;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.TableItem;

public interface ITableItemProvider {
	public int getNbColumnns();

	public String[] getColumnTitles();	
	
	public int[] getColumnAlignment();

	public ColumnLayoutData[] getColumnLayoutData();	
	
	public int getNbrOfColumnnsToEdit();

	public int[] getColumnnsToEdit();	
	
	/**
	 * Loading may fail with CoreException, so callers filling the table must handle that.
	 */
	public Object[] getInitialContent()throws CoreException;
	
	public String[] getStringsToDisplay(Object element);

	public Color getForegroundColorToDisplay(Object element);	

	public Object[] promptForNewItems(int i);

  /**
   * Unlike promptForNewItems, this may throw any Exception.
   */
  public Object[] promptForNewExpItems(int i) throws Exception;
	
	public void removeItem(Object item);

	public Object editItem(Object item);
	
	public boolean updateItems(Object[] items);
	
	public String[] getStringsToScrollAtColomn(int column, Object item);	

	public boolean isEditAllowed(TableItem item);
	
	public boolean isAddAllowed();	

	public boolean isLineGrayed(TableItem item);
	
	public void changeItemEditContent(Object item, int col, String newText);	

	public void changeItemCheck(Object item, boolean isChecked);

	
	public boolean isChecked(Object item);
	
	public boolean isItemAlreadyExists(Object item);
	
	public String getErrorMessage(String s);
	

}
