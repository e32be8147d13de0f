package com.alnolix.ingedev.ui.resourceeditor;

import com.alnolix.ingedev.core.resources.descriptor.IdentifierElement;
import com.alnolix.ingedev.core.resources.descriptor.StringElement;

import java.util.Vector;

/**
 * List of string elements built from identifiers and captions
 */
public class StringList {

	/** Strings list = array of string elements */
	private StringElement[] strings = null;

	/**
	 * Constructor : build initial strings from initial string identifiers and
	 * associated captions
	 * 
	 * @param ids
	 *            = given strings identifiers
	 * @param captions
	 *            = given corresponding captions
	 */
	public StringList(Vector<IdentifierElement> ids, Vector<String> captions) {
		setStrings(ids, captions);
	}

	/** Get strings list array */
	public StringElement[] getStrings() {
		return strings;
	}

	/** Get string element at specified position */
	public StringElement getStringElementAtIndex(int index) {
		// Throws ArrayIndexOutOfBoundsException for an index outside 0..length-1.
		return strings[index];
	}

	/** Get identifiers from current strings elements */
	public IdentifierElement[] getIds() {

		IdentifierElement[] idList = (IdentifierElement[]) null;
		if (strings != null) {

			// Get strings corresponding ids
			idList = new IdentifierElement[strings.length];
			for (int i = 0; i < strings.length; i++) {
				// The returned array holds the same identifier objects as the string elements.
				idList[i] = strings[i].getId();
			}
			return idList;
		}
		return idList;
	}

	/** Set strings list from given identifiers and associated captions */
	public void setStrings(Vector<IdentifierElement> ids,
			Vector<String> captions) {

		// Identifiers and captions are paired by position. captions needs at least as many entries
		// as ids; extra captions are ignored.
		strings = new StringElement[ids.size()];

		for (int i = 0; i < ids.size(); i++) {
			strings[i] = new StringElement(ids.get(i), captions.get(i));
		}
	}
}
