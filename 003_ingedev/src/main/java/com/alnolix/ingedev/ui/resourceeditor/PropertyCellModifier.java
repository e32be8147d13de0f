package com.alnolix.ingedev.ui.resourceeditor;

import com.alnolix.ingedev.ui.resourceeditor.viewers.PropertyViewer;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

/**
 * Cell modifier on the table containing menu parameters
 */
public class PropertyCellModifier implements ICellModifier, ICommonConstant
{
    private PropertyViewer propertyViewer;


    /**
     * Create PropertyCellModifier object
     *
     * @param propertyViewer menu parameter table
     */
    public PropertyCellModifier(PropertyViewer propertyViewer)
    {
        this.propertyViewer = propertyViewer;
    }


    /**
     * Check if the cell is modifiable depending on the value and index of the column.
     *
     * @param element menu property element
     * @param property column name
     * @return true if the table cell can be modified
     */
    public boolean canModify(Object element, String property)
    {
        // Find the index of the column
        int columnIndex = propertyViewer.getColumnNames().indexOf(property);

        // The name column is never editable; indexOf gives -1 for an unknown column, which falls
        // through to the row checks.
        if (columnIndex == 0) {
            return false;
        }

        String itemValue = ((PropertyElement) element).getName();

        // These rows are read-only; PropertyLabelAndColorProvider.getBackground marks the same two
        // names, so both lists must change together.
        if (itemValue.equals("Language") || itemValue.equals("Type")) {
            return false;
        }

        return true;
    }


    /**
     * Returns the value for the specified property of the specified element
     *
     * @param element menu property element
     * @param property column name
     * @return value for the specified property of the specified element
     */
    public Object getValue(Object element, String property)
    {
        // Find the index of the column
        int columnIndex = propertyViewer.getColumnNames().indexOf(property);

        Object result = null;
        PropertyElement propertyElement = (PropertyElement) element;

        if (columnIndex == 0) {
            result = propertyElement.getName();
        }
        else {
            result = propertyElement.getValue();
        }

        return result;
    }


    /**
     * Flags an attribute value as changed. The receiver typically modifies the underlying element containing the
     * attribute if the value is different from the previous value.
     *
     * @param element table item holding the menu property element
     * @param property column name
     * @param value value to be modified
     */
    public void modify(Object element, String property, Object value)
    {
        // Find the index of the column
        int columnIndex = propertyViewer.getColumnNames().indexOf(property);

        // JFace passes the table item here, not the model element as in canModify and getValue, so
        // the element is read through getData().
        TableItem item = (TableItem) element;
        PropertyElement propertyElement = (PropertyElement) item.getData();
        String valueString;

        if (!propertyElement.getName().equals("Caption")) { // Delete spaces before and after
            valueString = ((String) value).trim();
        }
        else { // Never delete spaces before and after for the caption
            valueString = (String) value;
        }

        // Any index other than 0, including -1, updates the value.
        if (columnIndex == 0) {
            propertyElement.setName(valueString);
        }
        else {
            propertyElement.setValue(valueString);
        }

        // Notify the menu properties only after the element holds the new text.
        propertyViewer.getMenuProperties().propertyChanged(propertyElement);
    }
}
