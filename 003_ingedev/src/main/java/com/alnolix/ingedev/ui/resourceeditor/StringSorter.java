package com.alnolix.ingedev.ui.resourceeditor;

import com.alnolix.ingedev.core.resources.descriptor.StringElement;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * This class is responsible of comparing two elements according to <code>criteria</code>. It is used by
 * the viewer method <code>addSorter(ViewerSorter)</code> in order to sort the table items of
 * {@link StringViewer}.
 */
public class StringSorter extends ViewerSorter {
	public static final int ID = 1;

	public static final int ID_VALUE = 2;

	public static final int CAPTION = 3;

	/**
	 * Any value other than CAPTION or ID sorts by identifier value.
	 */
	private int criteria;

	/**
	 * Constructs a new <code>StringSorter</code> with the given criteria. There are
	 * three possible criteria: ID, ID_VALUE and CAPTION.
	 * 
	 */
	public StringSorter(int criteria) {

		this.criteria = criteria;
	}

	/**
	 * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer,
	 *      java.lang.Object, java.lang.Object)
	 * 
	 *      Compare two <code>StringElement</code> elements using the primary criteria set in the field
	 *      <code>criteria</code>
	 * 
	 * @return Integer; negative, 0 or positive depending if <code>elem1</code> <
	 *         (equals or >) <code>elem2</code>
	 */
	@Override
	public int compare(Viewer viewer, Object elem1, Object elem2) {
		// Elements must be StringElement instances, or the cast throws ClassCastException.
		StringElement string1 = (StringElement) elem1;
		StringElement string2 = (StringElement) elem2;

		if (criteria == CAPTION)
			return compareCaption(string1, string2);
		else if (criteria == ID)
			return compareId(string1, string2);
		else
			return compareIdValue(string1, string2);
	}

	/**
	 * @see compare
	 */
	protected int compareCaption(StringElement string1, StringElement string2) {

		// Uses the ViewerSorter comparator, a locale-sensitive string comparison rather than
		// String.compareTo.
		return this.getComparator().compare(string1.getCaption(), string2.getCaption());
	}

	/**
	 * @see compare
	 */
	protected int compareId(StringElement string1, StringElement string2) {

		return this.getComparator().compare(string1.getId().getString(), string2.getId().getString());
	}

	/**
	 * @see compare
	 */
	protected int compareIdValue(StringElement string1, StringElement string2) {

		// Explicit comparisons avoid the int overflow that subtracting the two values could cause.
		if (string1.getId().getValue() > string2.getId().getValue())
			return 1;
		else if (string1.getId().getValue() < string2.getId().getValue())
			return -1;
		else
			return 0;
	}

	/**
	 * Set the new criteria to apply for the comparison.
	 * 
	 * @param criteria - The criteria to use in element comparison.
	 */
	public void setCriteria(int criteria) {
		this.criteria = criteria;
	}

	/**
	 * Get the current criteria in use for the comparison.
	 * 
	 * @return The criteria already set in use for the comparison.
	 */
	public int getCriteria() {
		return criteria;
	}
}
