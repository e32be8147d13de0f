package com.alnolix.ingedev.ui.resourceeditor;

import com.alnolix.ingedev.core.resources.descriptor.StringElement;
import com.alnolix.ingedev.ui.resourceeditor.viewers.StringResourceViewer;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

/**
 * Cell modifier for the string resources table
 */
public class StringResourceCellModifier implements ICellModifier, ICommonConstant {

	/** Reference to the MVC Viewer */
	private StringResourceViewer stringViewer;

	/** Selected column index */
	private int selectedColumnIndex;

	/**
	 * @param stringViewer
	 *            = viewer of the string resources table
	 */
	public StringResourceCellModifier(StringResourceViewer stringViewer) {
		this.stringViewer = stringViewer;
	}

	/** Modify is allowed for all properties (columns) of table */
	public boolean canModify(Object element, String property) {
		return true;
	}

	/**
	 * Returns a particular property from the element object that is passed in.
	 */
	public Object getValue(Object element, String property) {

		// The column index is the position of the property name in the viewer's column names, so
		// that list must be ordered identifier, value, caption. The index is kept for
		// getSelectedColumnIndex.
		selectedColumnIndex = stringViewer.getColumnNames().indexOf(property);

		Object result = null;
		StringElement string = (StringElement) element;
		switch (selectedColumnIndex) {
			case 0 :
				result = string.getId().getString();
				break;
			case 1 :
				result = Integer.toString(string.getId().getValue());
				break;
			case 2 :
				result = string.getCaption();
				break;
		}
		return result;
	}

	/**
	 * Modifies a particular Property of an edited object
	 * 
	 * Whenever the value of a cell is modified (identifier string, identifier
	 * value or caption) it is updated in the MODEL.
	 */
	public void modify(Object element, String property, Object value) {

		boolean updateToBeDone = true;
		selectedColumnIndex = stringViewer.getColumnNames().indexOf(property);

		// Modify the MODEL with the given value
		TableItem item = (TableItem) element;
		// modify receives the table item rather than the model element, so the element is taken
		// from the item's data.
		StringElement string = (StringElement) item.getData();

		// Passed to updateString together with the currently selected language tab.
		int stringIndex = stringViewer.getStringIndex(); 

		// Get property value (trimmed except for the caption)
		String valueString;
		// Identifier text and value are trimmed, while caption whitespace is kept as typed.
		if (selectedColumnIndex != 2) {
			valueString = ((String) value).trim();
		} else {
			valueString = (String) value;
		}

		// Modify corresponding string element if necessary
		switch (selectedColumnIndex) {
			case 0 :
				if (valueString.equals(string.getId().getString())) {
					updateToBeDone = false;
				}
				break;
			case 1 :
				// Remove leading zeros from identifier value, keeping at least one digit
				int i = 0;
				// "007" becomes "7" and "000" becomes "0", because the last character is never
				// stripped. This lets "007" compare equal to a stored 7.
				if (valueString.length() > 1) {
					while (i < valueString.length() - 1
							&& valueString.charAt(i) == '0') {
						i++;
					}
				}
				valueString = valueString.substring(i);
				if (valueString.equals(Integer
						.toString(string.getId().getValue()))) {
					updateToBeDone = false;
				}
				break;
			case 2 :
				if (valueString.equals(string.getCaption())) {
					updateToBeDone = false;
				}
				break;
		}
		// Unchanged values skip both validation and the model update.
		if (updateToBeDone == true) {

			// Check new value and update table and resource descriptor if new value is correct
			if (stringViewer.checkStringValue(selectedColumnIndex,
					valueString)) {
				switch (selectedColumnIndex) {

					case 0 :
						string.getId().setString(valueString);
						break;
					case 1 :
						// parseInt throws NumberFormatException on non-numeric text, so this
						// relies on checkStringValue having rejected such text.
						string.getId().setValue(Integer.parseInt(valueString));
						break;
					case 2 :
						string.setCaption(valueString);
						break;
				}

				// The underlying Resource MODEL is updated with the new string table
				stringViewer
						.getStringResources()
						.updateString(
								stringViewer.getLanguageTab()
										.getSelectedLanguageIndex(),
								stringIndex, string);
			}
		}
	}
	
	public int getSelectedColumnIndex() {
		return selectedColumnIndex;
	}
}
