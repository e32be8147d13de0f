package com.alnolix.ingedev.ui.resourceeditor;

import com.alnolix.ingedev.core.resources.descriptor.StringElement;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for the string resources table
 */
public class StringLabelProvider extends LabelProvider
		implements
			ITableLabelProvider,
			ICommonConstant {

	/** Label provider must return always null for image method */
	public Image getColumnImage(Object element, int columnIndex) {
		// The table shows text only.
		return null;
	}

	/**
	 * Returns the column text for a string element depending on given column
	 * index (0 : String identifier, 1 : Associated numerical
	 * value and 2 : Resource corresponding caption)
	 */
	public String getColumnText(Object element, int columnIndex) {

		String result = "";
		StringElement string = (StringElement) element;
		// Any column index other than 0, 1 or 2 yields an empty string.
		switch (columnIndex) {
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
}
