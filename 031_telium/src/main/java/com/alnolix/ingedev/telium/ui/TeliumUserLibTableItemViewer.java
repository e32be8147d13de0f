/*
 * Adds an "Add Imported Library" button to the toolbar of the Telium table viewer, and changes the
 * inherited add button's tooltip to "Add Project Library". The extra button asks the item provider
 * for new imported items and appends them as table rows. It then hands the full row list back to
 * the provider and refreshes the selection, validity and button states.
 */
package com.alnolix.ingedev.telium.ui;

import com.alnolix.ingedev.generic.ui.ITableItemProvider;
import com.alnolix.ingedev.generic.ui.properties.PropertiesUIImages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class TeliumUserLibTableItemViewer extends TeliumTableItemViewer {
	private ToolItem addLibExp;
	
	private static final String ADD_LXP = "Add Imported Library";
	private static final String ADD_PRJ = "Add Project Library";
	
	// Icons from common component
	private final Image IMG_ADD_LIBEXP = PropertiesUIImages.get("com.alnolix.ingedev.ui.list-add-libzip.gif");
	
	
	public TeliumUserLibTableItemViewer(Shell shell, ITableItemProvider itemProvider) {
		super(shell, itemProvider);
	}

	/**
	 * The base class calls this while building the toolbar. Any exception from adding is printed
	 * and swallowed, so a failing prompt does not propagate out of the selection handler.
	 */
	@Override
	protected void addAdditionnalItems(ToolBar toolBar) {
		addLibExp = new ToolItem(toolBar, SWT.PUSH);
		addLibExp.setImage(IMG_ADD_LIBEXP);
		addLibExp.setToolTipText(ADD_LXP);
		addLibExp.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				try {
					addLibExpItem();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});
	}

	/**
	 * New rows are appended after the existing ones. For example, 3 rows plus 2 new items gives
	 * setItemCount(5), the items fill indexes 3 and 4, and index 3, the first new row, is
	 * selected.
	 */
	protected void addLibExpItem() throws Exception {
		int itemCount = table.getItemCount();

		/* Prompt user for new data */
		Object[] newItems = itemProvider.promptForNewExpItems(itemCount);
		// A cancelled or empty prompt leaves the table unchanged.
		if (newItems == null || newItems.length == 0) {
			return;
		}
		
		/* Fill in the new items */
		table.setItemCount(itemCount + newItems.length);
		for (int i = 0; i < newItems.length; i++) {
			TableItem item = table.getItem(itemCount + i);
			item.setData(newItems[i]);
			item.setText(itemProvider.getStringsToDisplay(newItems[i]));
			item.setForeground(itemProvider.getForegroundColorToDisplay(newItems[i]));
			if (isCheckViewer()) {
				item.setChecked(itemProvider.isChecked(newItems[i]));
			}
		}
		
		/* Update item provider */
		itemProvider.updateItems(getAllItemsData());
		refreshAllItems();
		
		/* Perform a complete update */
		table.setSelection(itemCount);
		checkAllItemsAreValid();
		updateButtonsEnablement();
	}	

	/**
	 * Registers listeners on the extra button too, so callers hear about either add action; this
	 * must run after addAdditionnalItems has created the button.
	 */
	@Override
	public void addSelectionListener(SelectionListener listener) {
		super.addSelectionListener(listener);
		
		addLibExp.addSelectionListener(listener);		
	}
	
	@Override
	protected void setAddItemToolTipText() {
			addItem.setToolTipText(ADD_PRJ);
	}	
}
