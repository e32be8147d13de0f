package com.alnolix.ingedev.simulation.launch.ui;

import com.alnolix.ingedev.generic.ui.TableItemProviderAdapter;
import com.alnolix.ingedev.ui.TableItemViewer;

/**
 * Base table provider whose check box mirrors an item's shouldRun flag.
 */
public abstract class CheckableSimulatedItemsProviderAdapter extends TableItemProviderAdapter 
{
    /**
     * Change the state of the item
     * 
     * @param item the item
     * @param check the new state
     */
    public void changeItemCheck(Object item, boolean check)
    {
        // Items passed here must be GenericSimulatedItem instances; unlike isChecked, there is no
        // type test.
        GenericSimulatedItem checkableBinItem = (GenericSimulatedItem) item;
        checkableBinItem.setShouldRun(check);
    }

    public boolean isChecked(Object item) 
    {
        if (item instanceof GenericSimulatedItem)
        {
            GenericSimulatedItem checkableBinItem = (GenericSimulatedItem) item;
            return checkableBinItem.shouldRun();
        }
        // Items of any other type always show unchecked.
        return false;
    }

    /**
     * Remove unused item from results
     * 
     * @param item - the item
     */
    public void removeItem(Object item) 
    {
        // Does nothing by default
    }

    /**
     * Give the viewer showing the items
     * 
     * @param viewer - the viewer
     */
    public void setViewer(TableItemViewer viewer)
    {
        // Does nothing by default
    }

}
