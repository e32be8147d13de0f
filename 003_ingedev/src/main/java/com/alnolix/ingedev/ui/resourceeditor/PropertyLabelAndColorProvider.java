/*
 * Supplies the text and background color for each cell of the property table. Column 0 shows a
 * property's name and every other column shows its value. Rows named "Language" or "Type", the
 * same rows PropertyCellModifier refuses to edit, get a system background color, while all other
 * rows and all foregrounds keep the table defaults.
 */
package com.alnolix.ingedev.ui.resourceeditor;

import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * Label and color provider : specify color for fixed cell.
 */
public class PropertyLabelAndColorProvider extends LabelProvider implements ITableLabelProvider, IColorProvider,
                ICommonConstant
{

    /*
     * (non-Javadoc)
     *
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
     */
    public Image getColumnImage(Object element, int columnIndex)
    {
        return null;
    }


    /*
     * (non-Javadoc)
     *
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
     */
    public String getColumnText(Object element, int columnIndex)
    {

        // The cast assumes the viewer's input holds only PropertyElement objects; any other
        // element throws ClassCastException.
        PropertyElement propertyElement = (PropertyElement) element;

        String result;

        // Any index other than 0 returns the value, so a third column would repeat it.
        if (columnIndex == 0) {
            result = propertyElement.getName();
        }
        else {
            result = propertyElement.getValue();
        }

        return result;
    }


    /*
     * (non-Javadoc)
     *
     * @see org.eclipse.jface.viewers.IColorProvider#getForeground(java.lang.Object)
     */
    public Color getForeground(Object element)
    {
        return null;
    }


    /*
     * (non-Javadoc)
     *
     * @see org.eclipse.jface.viewers.IColorProvider#getBackground(java.lang.Object)
     */
    public Color getBackground(Object element)
    {
        PropertyElement propertyElement = (PropertyElement) element;

        // The names are matched exactly and case-sensitively.
        if (propertyElement.getName().equals("Language") || propertyElement.getName().equals("Type")) {
            // System color used to mark the read-only cells
            return Display.getCurrent().getSystemColor(29);
        }

        // Returning null leaves the table's default background.
        return null;
    }
}
