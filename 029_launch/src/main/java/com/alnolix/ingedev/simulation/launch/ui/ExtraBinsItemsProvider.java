package com.alnolix.ingedev.simulation.launch.ui;

import java.util.Arrays;
import java.util.Locale;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;

/**
 * Table provider for extra binaries; rows come only from setInitialContent, never from the add
 * prompt.
 */
public class ExtraBinsItemsProvider extends CheckableSimulatedItemsProviderAdapter
{
    private ExtraBinItem[] extraBinsItems = null;

    protected static final String SPACE_STRING = " ";
    
    public ExtraBinsItemsProvider()
    {
    }
    
    public int[] getColumnnsToEdit()
    {
        // Column 1 picks the package and columns 2 to 4 are the DFS and SRAM flags.
        // changeItemEditContent and getStringsToScrollAtColomn use the same indexes.
        return new int[]{1, 2, 3, 4 };
    } 
    
    public String[] getColumnTitles()
    {
        return new String[]{"Project", "Package", "Clear DFS", "Load DFS", "Erase SRAM" };
    }

    public ColumnLayoutData[] getColumnLayoutData() 
    {
        return new ColumnLayoutData[]{new ColumnPixelData(150), new ColumnPixelData(150), new ColumnPixelData(80), new ColumnPixelData(80),
                new ColumnPixelData(80) };
    }
    
    public Object[] getInitialContent() throws CoreException 
    {
        return extraBinsItems;
    }
    
    public void setInitialContent(ExtraBinItem[] initialItems)
    {
        extraBinsItems = initialItems;
    }
    
    public String[] getStringsToDisplay(Object item)
    {
        ExtraBinItem extraBinItem = (ExtraBinItem) item;
        String clearDFS = Boolean.toString(extraBinItem.isClearDFS()).toUpperCase(Locale.ENGLISH);
        String reloadDFS = Boolean.toString(extraBinItem.isReloadDFS()).toUpperCase(Locale.ENGLISH);
        String eraseSRAM = Boolean.toString(extraBinItem.isEraseSRAM()).toUpperCase(Locale.ENGLISH);
        // getSelectedPackage resets an out-of-range index to 0, so displaying a row can change its
        // stored selection.
        String packageName = extraBinItem.getSelectedPackage().getName();
        return new String[]{extraBinItem.getName(), packageName, clearDFS, reloadDFS, eraseSRAM };
    }

    /**
     * Prompt for a new item - the work should be done before the call and therefore no action is needed
     * 
     * @return the new item 
     */
    public Object[] promptForNewItems(int number) 
    {
        // No new items possible - always prompt is canceled
        return null;
    }
    
    /**
     * Edit the item and change content
     * 
     * @param item the item
     * @param column the colomn to edit
     * @param text the test to set
     */
    public void changeItemEditContent(Object item, int column, String text)
    {
        ExtraBinItem extraBinItem = (ExtraBinItem) item;
        // An unknown package name falls back to the first package.
        if (column == 1)
            // Select the package by its name
            extraBinItem.setSelectedPackageByName(text);
        else if (column == 2)
            extraBinItem.setClearDFS(Boolean.valueOf(text));
        else if (column == 3)
            extraBinItem.setReloadDFS(Boolean.valueOf(text));
        else if (column == 4)
            extraBinItem.setEraseSRAM(Boolean.valueOf(text));
    }
     
    /**
     * Gets the strings to scroll at column
     * 
     * @param column the column to scroll
     * @param item the item to scroll
     * @return the strings possible
     */
    public String[] getStringsToScrollAtColomn(int column, Object item) 
    {
        ExtraBinItem extraBinItem = (ExtraBinItem) item;
        if (column == 1)
        {
            int numberOfPackages = extraBinItem.getSimulationExtraBin().getPackages().length;
            if (numberOfPackages == 0){
                // An empty array rather than null, so the editor shows no choices.
                return new String[0];
            }
            String[] packageVersions = new String[numberOfPackages];
            for (int i = 0; i < packageVersions.length; ++i){
                packageVersions[i] = extraBinItem.getSimulationExtraBin().getPackages()[i].getName();
            }
            // Sorting affects only the picker order, for example packages [b, a] show as [a, b].
            // Selection goes by name, so the chosen package is unaffected.
            Arrays.sort(packageVersions);
            return packageVersions;
        }
        else if (column == 2)
        {
            return new String[]{"TRUE", "FALSE"};        
        }
        else if (column == 3)
        {
            return new String[]{"TRUE", "FALSE"};        
        }
        else if (column == 4)
        {
            return new String[]{"TRUE", "FALSE"};        
        }
        return null;
    }

    /**
     * Check if an item already exists
     * 
     * @param item the item to check
     * @return true if item already exists else false
     */
    public boolean isItemAlreadyExists(Object item)
    {
        // Always false, since rows are never added through the prompt.
        return false;
    }
}
