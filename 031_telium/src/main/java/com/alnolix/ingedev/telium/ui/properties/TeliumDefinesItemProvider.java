package com.alnolix.ingedev.telium.ui.properties;

import com.alnolix.ingedev.generic.ui.AbstractListItemProvider;
import com.alnolix.ingedev.generic.ui.ListControl;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.ui.projectproperties.ManageTeliumDefinesDialog;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/**
 * Telium Defines ListControl Item Provider. Provides Telium Defines ListControl
 * items manipulation functions.
 */
public class TeliumDefinesItemProvider extends AbstractListItemProvider {
	
	/**
	 * Stays null until setDefinesCtrl is called, and promptForNewItem passes it to the new-symbol
	 * dialog as it is at that moment.
	 */
	private ListControl definesCtrl = null;
	
	private ITeliumConfigDescriptor configDescr;

	/**
	 * Constructs a new Telium Defines ListControl item provider.
	 * 
	 * @param shell
	 * @param editTitle
	 * @param fieldName
	 * @param configDescr
	 */
	public TeliumDefinesItemProvider(Shell shell, String editTitle,
			String fieldName, ITeliumConfigDescriptor configDescr) {
		super(shell, editTitle, fieldName);
		this.configDescr = configDescr;
	}

	/*
	 * @see com.alnolix.ingedev.generic.ui.AbstractListItemProvider#promptForNewItem()
	 */
	public String promptForNewItem() {
		ManageTeliumDefinesDialog dialog = new ManageTeliumDefinesDialog(
				getShell(), "New Symbol", "", "", this.definesCtrl,
				this.configDescr);
		String newItem = null;
		// Cancelling or closing the dialog returns null.
		if (dialog.open() == Window.OK) {
			newItem = getItemValue(dialog);
		}

		return newItem;
	}

	/*
	 * @see com.alnolix.ingedev.generic.ui.AbstractListItemProvider#editItem(java.lang.String)
	 */
	public String editItem(String item) {
		String defineName = "";
		String defineValue = "";
		// The item is split at its first '='. For example, "A=B=C" gives name "A" and value "B=C".
		// An item without '=' is taken whole as the name, with an empty value.
		if (item.contains("=")) {
			defineName = item.substring(0, item.indexOf('='));
			defineValue = item.substring(item.indexOf('=') + 1);
		}else{
			defineName = item;
		}
		
		// Unlike promptForNewItem, the edit dialog receives null in place of definesCtrl.
		ManageTeliumDefinesDialog dialog = new ManageTeliumDefinesDialog(
				getShell(), "Edit Symbol", defineName, defineValue, null,
				this.configDescr);

		String newItem = null;

		if (dialog.open() == Window.OK) {
			newItem = getItemValue(dialog);
		}
		return newItem;
	}

	/**
	 * Sets this Telium Defines ListControl item provider associated
	 * ListControl.
	 * 
	 * @param definesCtrl
	 *            the Telium Defines ListControl.
	 */
	public void setDefinesCtrl(ListControl definesCtrl) {
		this.definesCtrl = definesCtrl;
	}

	// -------------------- PRIVATE AREA --------------------

	/**
	 * Computes an Telium Define ListControl item value with given Telium Defines
	 * Dialog.
	 * 
	 * @param dialog
	 *            the Telium Defines Dialog to query.
	 * 
	 * @return the item value (DefineName=DefineValue), or only DefineName when
	 *         the value is empty.
	 */
	private String getItemValue(ManageTeliumDefinesDialog dialog) {
		String itemValue = dialog.getDefineName();
		String defineValue = dialog.getDefineValue();
		// The dialog must return a non-null value here. An empty value drops the '=', so "X"
		// edited with no value changes comes back as "X", not "X=".
		if (defineValue.length() != 0) {
			itemValue += "=";
			itemValue += defineValue;
		}

		return itemValue;
	}
}
