/*
 * Shows a two-column Property/Value table for one selected menu element and passes accepted edits
 * back to the menu resource viewer. The constructor builds the SWT table first and then the JFace
 * viewer over it. The viewer's input is a MenuProperties model, and the inner content provider
 * registers itself as a listener on that model. setMenuProperties loads an element together with
 * its language index, and it records the element's caption, ID and ID value as the last accepted
 * values. When a property changes, the content provider runs checkPropertyElement on it, then
 * either restores the last accepted value or stores the new one and forwards it to updateMenu.
 */
package com.alnolix.ingedev.ui.resourceeditor.viewers;

import com.alnolix.ingedev.core.resources.descriptor.MenuElement;
import com.alnolix.ingedev.ui.resourceeditor.ICommonConstant;
import com.alnolix.ingedev.ui.resourceeditor.MenuProperties;
import com.alnolix.ingedev.ui.resourceeditor.PropertyCellModifier;
import com.alnolix.ingedev.ui.resourceeditor.PropertyElement;
import com.alnolix.ingedev.ui.resourceeditor.PropertyLabelAndColorProvider;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Property viewer component.
 * 
 */
public class PropertyViewer implements ICommonConstant {

	/**
	 * These names are the column headers and also the column property keys given to the viewer.
	 * getColumnNames returns them as a list.
	 */
	private String[] columnNames = new String[] { "Property", "Value" };

	/**
	 * These hold the last accepted values. They are used to restore a rejected edit, and they let
	 * checkPropertyElement skip validation when a value is unchanged.
	 */
	private String previousCaption = "";	
	private String previousIdString = "";
	private String previousIdValue = "";	
	
	private MenuProperties menuProperties;
	private Table table;
	private TableViewer tableViewer;
	private MenuResourceViewer menuViewer;	
	private Composite parent;
	private boolean readOnlyMode;
	private MenuElement menuSelected;
	private int selectedLanguageIndex;

	/**
	 * Content provider for the menu properties.
	 */
	class PropertyContentProvider implements IStructuredContentProvider, IPropertyListViewer {

		public void dispose() {
			menuProperties.removeChangeListener(this);
		}

		/**
		 * The argument is ignored; the elements come from the menuProperties field, which is the
		 * same object passed to setInput.
		 */
		public Object[] getElements(Object parentElement) {
			return menuProperties.getProperties().toArray();
		}

		public void inputChanged(Viewer v, Object oldInput, Object newInput) {
			// The provider registers on the new input and unregisters from the old one. On the
			// first setInput the old input is null, so only the registration happens.
			if (newInput != null) {
				((MenuProperties) newInput).addChangeListener(this);
			}	
			if (oldInput != null) {
				((MenuProperties) oldInput).removeChangeListener(this);
			}
		}

		public void updateProperty(PropertyElement property) {
			// A rejected value is replaced by the last accepted value for that property. Names
			// other than the three handled here always pass the check and fall through to the
			// table update.
			if (!checkPropertyElement(property)) {
				
				if (property.getName().equals("Caption")) {
					property.setValue(previousCaption);
				} else if (property.getName().equals("ID")) {
					property.setValue(previousIdString);
				} else if (property.getName().equals("ID Value")) {
					property.setValue(previousIdValue);
				}
			
			} else {
				
				// Example: if the caption changes from "Open" to "Save" and passes the check,
				// previousCaption becomes "Save" and updateMenu receives the current language
				// index, the selected element, "Caption" and "Save".
				if (property.getName().equals("Caption")) {
					previousCaption = property.getValue();
					menuViewer.updateMenu(selectedLanguageIndex, menuSelected, "Caption", property.getValue());
				} else if (property.getName().equals("ID")) {
					previousIdString = property.getValue();
					menuViewer.updateMenu(selectedLanguageIndex, menuSelected, "ID", property.getValue());					
				} else if (property.getName().equals("ID Value")) {
					previousIdValue = property.getValue();
					menuViewer.updateMenu(selectedLanguageIndex, menuSelected, "ID Value", property.getValue());
				}
				
				// Passing null as the property list refreshes every label of this one row, without
				// re-reading the whole model.
				tableViewer.update(property, null);
			}
		}
	}
	
	/**
	 * Property viewer (constructor).
	 * @param parent parent UI component
	 * @param menuViewer menu resources viewer
	 * @param readOnlyMode read only mode flag 
	 */
	public PropertyViewer(Composite parent, MenuResourceViewer menuViewer,
			boolean readOnlyMode) {
		this.menuViewer = menuViewer;
		this.parent = parent;
		this.readOnlyMode = readOnlyMode;
		
		// The table must exist before createTableViewer wraps it, so these two calls must stay in
		// this order.
		createTable();
		createTableViewer();
	}
	
	private void createTable() {
		// Only one row can be selected at a time, and FULL_SELECTION highlights the whole row
		// rather than the first cell.
		int style = SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION
				| SWT.H_SCROLL | SWT.V_SCROLL | SWT.HIDE_SELECTION;

		table = new Table(parent, style);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		TableColumn column = new TableColumn(table, SWT.LEFT, 0);
		column.setText(columnNames[0]);
		column.setWidth(150);

		column = new TableColumn(table, SWT.LEFT, 1);
		column.setText(columnNames[1]);
		column.setWidth(200);
	}

	private void createTableViewer() {
		tableViewer = new TableViewer(table);
		tableViewer.setUseHashlookup(true);
		tableViewer.setColumnProperties(columnNames);

		CellEditor[] cellEditors = new CellEditor[columnNames.length];
		// The name column never gets an editor. The value column gets a text editor only when the
		// viewer is not read-only.
		cellEditors[0] = null;
		
		if (!readOnlyMode) {
			TextCellEditor valueEditor = new TextCellEditor(table);
			cellEditors[1] = valueEditor;
		} else {
			cellEditors[1] = null;			
		}

		tableViewer.setCellEditors(cellEditors);
		tableViewer.setCellModifier(new PropertyCellModifier(this));
		tableViewer.setContentProvider(new PropertyContentProvider());
		tableViewer.setLabelProvider(new PropertyLabelAndColorProvider());

		// The model starts empty until setMenuProperties fills it. setInput triggers inputChanged,
		// which attaches the content provider as a listener.
		menuProperties = new MenuProperties();
		tableViewer.setInput(menuProperties);
	}

	/**
	 * Dispose the label provider of the property table.
	 */
	public void dispose() {
		tableViewer.getLabelProvider().dispose();		
	}

	/**
	 * Returns the column names.
	 * @return the column names list
	 */
	public List<String> getColumnNames() {
		return Arrays.asList(columnNames);
	}

	/**
	 * Return the property viewer control.
	 * @return the property viewer control.
	 */
	public Control getControl() {
		// This returns the composite that contains the table, not the table itself.
		return table.getParent();
	}

	/**
	 * Get the selected menu.
	 * @return the selected menu
	 */
	public MenuElement getMenuSelected() {
		return menuSelected;
	}
		
	/**
	 * Get the collection of properties.
	 * @return the properties structure
	 */
	public MenuProperties getMenuProperties() {
		return menuProperties;
	}

	/**
	 * Set the current properties of the property viewer.
	 * @param selectedLanguageIndex the selected language index
	 * @param languageLabel selected language label
	 * @param menuSelected selected menu element
	 */
	public void setMenuProperties(int selectedLanguageIndex, String languageLabel,
			MenuElement menuSelected) {
		this.menuSelected = menuSelected;
		this.selectedLanguageIndex = selectedLanguageIndex;
		
		menuProperties.setProperties(languageLabel, menuSelected);

		// The last accepted values are refreshed only for a non-null element whose type is
		// non-zero. Otherwise the previous element's values remain in place. The ID value is
		// stored as decimal text, for example 100 becomes "100", so it can be compared with the
		// edited string.
		if ((menuSelected != null) && (menuSelected.getType() != 0)) {
			previousCaption = menuSelected.getCaption();
			previousIdString = menuSelected.getIdString();
			previousIdValue = Integer.toString(menuSelected.getIdValue());
		}
		
		// refresh calls getElements again, so the table shows the properties just set.
		tableViewer.refresh();
	}
	
	/**
	 * Get the current selection item.
	 * @return the current selection
	 */
	public ISelection getSelection() {
		return tableViewer.getSelection();
	}	

	
	/**
	 * Check if the property element is valid.
	 * @param property to check
	 * @return true if the property is valid, otherwise return false
	 */
	public boolean checkPropertyElement(PropertyElement property) {		

		
		// Each check runs only when the value differs from the last accepted one. The ID checks
		// run in order, and the first one that fails shows a warning and returns false.
		if (property.getName().equals("ID") && !property.getValue().equals(previousIdString)) {
			
			if (!menuViewer.getMenuResources().isIdStringValid(property.getValue())) {
				MessageDialog.openWarning(this.parent.getShell(), "Menu resources manager", "Please enter a valid menu identifier!");					
				return false;
			} else if (menuViewer.getMenuResources().isIdStringStartWithDigit(property.getValue())) {
				MessageDialog.openWarning(this.parent.getShell(), "Menu resources manager", "Please enter a valid menu identifier! The identifier can not start with a digit!");									
				return false;
			} else if (!menuViewer.getMenuResources().isIdStringSyntaxValid(property.getValue())) {
				MessageDialog.openWarning(this.parent.getShell(), "Menu resources manager", "Please enter a valid menu identifier (valid characters [ 'a...z', 'A...Z', '0...9', '_' ])!");									
				return false;				
			} else if (menuViewer.getMenuResources().isIdStringAlreadyExists(2, property.getValue())) {
				MessageDialog.openWarning(this.parent.getShell(), "Menu resources manager", "The menu identifier \"" + property.getValue() + "\" " +
						"already exists, please choose another identifier!");									
				return false;
			} else if (menuViewer.getStringResources().isIdStringAlreadyExists(property.getValue())) {
				MessageDialog.openWarning(this.parent.getShell(), "Menu resources manager", "The menu identifier \"" + property.getValue() + "\" " +
						"already exists for a string, please choose another identifier!");									
				return false;				
			}
			
		} else if (property.getName().equals("ID Value") && !property.getValue().equals(previousIdValue)) {
			
			if (!menuViewer.getMenuResources().isIdValueValid(property.getValue())) {
				MessageDialog.openWarning(this.parent.getShell(), "Menu resources manager", "The menu identifier value \"" + property.getValue()  + "\" " +
						"is not valid (authorized values 0 to 65535)!");							
				return false;
			} else if (menuViewer.getMenuResources().isIdValueAlreadyExists(2, Integer.parseInt(property.getValue()))) {
				MessageDialog.openWarning(this.parent.getShell(), "Menu resources manager", "The menu identifier value \"" + property.getValue() + "\" " +
						"already exists, please choose another identifier value!");									
				return false;
			}
			
		} else if (property.getName().equals("Caption") && !property.getValue().equals(previousCaption)) {
			// A caption is checked only with isCaptionValid. According to its warning, commas and
			// periods are rejected.
			if (!menuViewer.getMenuResources().isCaptionValid(property.getValue())) {
				MessageDialog.openWarning(this.parent.getShell(), "Menu resources manager", "Please enter a valid menu caption (characters not authorized [ ',' , '.' ])!");
				return false;
			}
		}
		// Unchanged values, property names with no checks, and values that pass every check all
		// end here as valid.
		return true;		
	}
}
