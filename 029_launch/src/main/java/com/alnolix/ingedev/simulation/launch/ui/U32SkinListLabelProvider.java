package com.alnolix.ingedev.simulation.launch.ui;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Define how the label for skins should be displayed.<br>
 * in the launch configuration.
 */
public class U32SkinListLabelProvider extends LabelProvider
{

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object)
     */
    @Override
    public String getText( Object element )
    {
        // Elements must be the skin name strings themselves; any other type throws
        // ClassCastException.
        String skinName = (String) element;
        return skinName;
    }

}
