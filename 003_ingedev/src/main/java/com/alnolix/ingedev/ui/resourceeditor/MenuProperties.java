package com.alnolix.ingedev.ui.resourceeditor;

import com.alnolix.ingedev.core.resources.descriptor.MenuElement;
import com.alnolix.ingedev.ui.resourceeditor.viewers.IPropertyListViewer;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/*******************************************************************************
 * Holds the properties displayed for the selected menu element.
 ******************************************************************************/
public class MenuProperties implements ICommonConstant {

	/** List of property listeners */
	private Set<IPropertyListViewer> changeListeners = new HashSet<IPropertyListViewer>();

	/** Defines the language property index */
	private int languagePropertyIndex = 0;

	/** Defines the menu type index */
	private int menuTypePropertyIndex = 0;

	/** Defines the menu caption property index */
	private int menuCaptionPropertyIndex = 0;

	/** Defines the menu id string property index */
	private int menuIdStringPropertyIndex = 0;

	/** Defines the menu id value property index */
	private int menuIdValuePropertyIndex = 0;

	/** Property elements */
	private Vector<PropertyElement> properties = new Vector<PropertyElement>();

	/***************************************************************************
	 * Adds a property listener.
	 * 
	 * @param propertyViewer property viewer
	 **************************************************************************/
	public void addChangeListener(IPropertyListViewer propertyViewer) {
		// A set, so adding the same viewer twice registers it once. Notification order is
		// unspecified.
		changeListeners.add(propertyViewer);
	}

	/***************************************************************************
	 * Gets the properties vector.
	 * 
	 * @return Returns the properties
	 **************************************************************************/
	public Vector<PropertyElement> getProperties() {
		// The live vector is returned, and each setProperties call clears and refills it.
		return properties;
	}

	/***************************************************************************
	 * Gets the language property index
	 * 
	 * @return Returns the language property index
	 **************************************************************************/
	public int getLanguagePropertyIndex() {
		// Index getters return values from the last setProperties call that set them. They start
		// at 0 and are not reset when the list is cleared.
		return languagePropertyIndex;
	}

	/***************************************************************************
	 * Gets the menu type property index
	 * 
	 * @return Returns the menu type property index
	 **************************************************************************/
	public int getMenuTypePropertyIndex() {
		return menuTypePropertyIndex;
	}

	/***************************************************************************
	 * Gets the menu caption property index
	 * 
	 * @return Returns the menu caption property index
	 **************************************************************************/
	public int getMenuCaptionPropertyIndex() {
		return menuCaptionPropertyIndex;
	}

	/***************************************************************************
	 * Gets the menu ID string property index
	 * 
	 * @return Returns the menu ID string property index
	 **************************************************************************/
	public int getMenuIdStringPropertyIndex() {
		return menuIdStringPropertyIndex;
	}

	/***************************************************************************
	 * Gets the menu ID value property index
	 * 
	 * @return Returns the menu ID value property index
	 **************************************************************************/
	public int getMenuIdValuePropertyIndex() {
		return menuIdValuePropertyIndex;
	}

	/***************************************************************************
	 * Notifies the listeners that a property changed.
	 * 
	 * @param property The property changed
	 **************************************************************************/
	public void propertyChanged(PropertyElement property) {
		for (IPropertyListViewer propertyViewer : changeListeners) {
			propertyViewer.updateProperty(property);
		}
	}

	/***************************************************************************
	 * Removes a property listener.
	 * 
	 * @param propertyViewer property viewer
	 **************************************************************************/
	public void removeChangeListener(IPropertyListViewer propertyViewer) {
		changeListeners.remove(propertyViewer);
	}

	/***************************************************************************
	 * Sets the new properties.
	 * 
	 * @param label language label
	 * @param menu menu selected
	 **************************************************************************/
	public void setProperties(String label, MenuElement menu) {
		// The list is emptied first. A null menu, or a root menu with an ID value other than -1,
		// therefore leaves no properties. In those cases the indices keep their previous values.
		PropertyElement property = null;

		// Removes the old properties
		properties.removeAllElements();

		// Checks if the menu element is null or not
		if (menu == null)
			return;

		// Properties available for non-root menus, or for a root without
		// ID value
		if (menu.getType() != 0 || menu.getIdValue() == -1) {
			// Language
			int indexProperty = 0;
			// Indices follow insertion order: Language 0, Type 1, Caption 2, then ID 3 and ID
			// Value 4 for non-root menus.
			property = new PropertyElement("Language");
			property.setValue(label);
			properties.add(property);
			languagePropertyIndex = indexProperty++;

			// Type
			property = new PropertyElement("Type");
			// Type 0 is root, 1 is title and 2 is item. Any other type leaves the Type value
			// unset.
			switch (menu.getType()) {
			case 0:
				property.setValue("root");
				break;

			case 1:
				property.setValue("title");
				break;

			case 2:
				property.setValue("item");
				break;

			default:
				break;
			}
			properties.add(property);
			menuTypePropertyIndex = indexProperty++;

			// Caption
			property = new PropertyElement("Caption");
			property.setValue(menu.getCaption());
			properties.add(property);
			menuCaptionPropertyIndex = indexProperty++;

			// Root menus get no ID or ID Value rows, so those two indices keep whatever an earlier
			// non-root menu set.
			if (menu.getType() != 0) {
				// ID
				property = new PropertyElement("ID");
				property.setValue(menu.getIdString());
				properties.add(property);
				menuIdStringPropertyIndex = indexProperty++;

				// Value
				property = new PropertyElement("ID Value");
				// Shown as a decimal string, e.g. 12 becomes "12".
				property.setValue(Integer.toString(menu.getIdValue()));
				properties.add(property);
				menuIdValuePropertyIndex = indexProperty++;
			}
		}
	}

}
