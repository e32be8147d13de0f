/*
 * Backs an editable table of external simulation descriptors, one ExternalProjectItem per row,
 * showing the name, three TRUE/FALSE flags and the descriptor path. New rows come from a file
 * dialog in promptForNewItems, which relies on setViewer having been called so it can reject a
 * path already in the table. The project name is then read from the chosen descriptor. Edits to
 * columns 1 to 3 parse the picked text back into the matching flag, and the offered choices are
 * the same uppercase strings that getStringsToDisplay shows.
 */
package com.alnolix.ingedev.simulation.launch.ui;

import com.alnolix.ingedev.generic.ui.properties.ListItemProvider;
import com.alnolix.ingedev.ui.TableItemViewer;

import java.util.Locale;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

public class ExternalProjectItemsProvider extends CheckableSimulatedItemsProviderAdapter
{
    private Shell shell;
    
    private ExternalProjectItem[] initialProjectItems = null;

    private TableItemViewer viewer;

    private String[] filterExtensions;

    private String[] filterNames;

    private IPath path;
    
    ListItemProvider fProjectsItemProvider = new ListItemProvider(shell, "Workspace Projects:", "Select a U32 Project to simulate:");

    protected static final String SPACE_STRING = " ";

    
    public ExternalProjectItemsProvider(Shell shell)
    {
        this.shell = shell;
    }
    
    public ExternalProjectItemsProvider(Shell shell, String[] filterExtensions)
    {
        this.shell = shell;
        this.filterExtensions = filterExtensions;
    }
    
    public void setFilterExtensions(String[] extensions)
    {
        filterExtensions = extensions;
    }
    
    public void setFilterNames (String names[])
    {
        filterNames = names;
    }
    
    /**
     * Indices are zero-based against getColumnTitles, so only the three flag columns can be
     * edited; the name (0) and path (4) stay read-only.
     */
    public int[] getColumnnsToEdit()
    {
        return new int[]{1, 2, 3};
    }
    
    public String[] getColumnTitles()
    {
        return new String[]{"Project", "Clear DFS", "Load DFS", "Erase SRAM", "Path" };
    }

    /**
     * One pixel width per title, in the same order.
     */
    public ColumnLayoutData[] getColumnLayoutData() 
    {
        return new ColumnLayoutData[]{new ColumnPixelData(100), new ColumnPixelData(80), new ColumnPixelData(80),
            new ColumnPixelData(80), new ColumnPixelData(300)};
    }
    
    /**
     * Null until setInitialContent has been called.
     */
    public Object[] getInitialContent() throws CoreException 
    {
        return initialProjectItems;
    }
    
    public void setInitialContent(ExternalProjectItem[] initialProjectItems)
    {
        this.initialProjectItems = initialProjectItems;
    }
        
    public String[] getStringsToDisplay(Object item)
    {
        ExternalProjectItem extProjItem = (ExternalProjectItem) item;
        String name = extProjItem.getName();
        // Uppercasing with a fixed locale gives exactly "TRUE" or "FALSE", matching the choices
        // from getStringsToScrollAtColomn, so the editor's current value is always one of the
        // offered strings.
        String clearDFS = Boolean.toString(extProjItem.isClearDFS()).toUpperCase(Locale.ENGLISH);
        String reloadDFS = Boolean.toString(extProjItem.isReloadDFS()).toUpperCase(Locale.ENGLISH);
        String eraseSRAM = Boolean.toString(extProjItem.isEraseSRAM()).toUpperCase(Locale.ENGLISH);
        return new String[]{name, clearDFS, reloadDFS, eraseSRAM, extProjItem.getSimlationDescriptorPath()};
    }

    /**
     * Prompt for a new project
     * 
     * @param number the number of items to add
     * @return the new item 
     */
    public Object[] promptForNewItems(int number) 
    {
        // Get the last used path
        String initVal = "";        
        // With no remembered path the dialog opens with an empty filter path.
        if (path != null)
            initVal = path.toString();
        
        FileDialog browseDialog = new FileDialog(shell);
        browseDialog.setFilterPath(initVal);
        // Extensions and names stay null unless a constructor or setter supplied them.
        browseDialog.setFilterExtensions(filterExtensions);
        browseDialog.setFilterNames(filterNames);

        // Returns the absolute path of the chosen file, or null when the user cancels.
        String absoluteSimuDescFileName = browseDialog.open();
        
        // Canceled -> null
        if (absoluteSimuDescFileName == null)
            return null;
        
        // Reject a descriptor that is already listed
        ExternalProjectItem[] listItems = (ExternalProjectItem[]) viewer.getAllItemsData(ExternalProjectItem.class);
        // The comparison is exact and case-sensitive on the stored path, and it needs the viewer
        // set through setViewer.
        for (ExternalProjectItem element : listItems)
        {
            String existantName = element.getSimlationDescriptorPath();
            if (existantName.equals(absoluteSimuDescFileName))
            {
                MessageDialog.openError(shell, "Ingedev", "The item already exists.");
                return null;
            }
        }
        
        String externalProjectName;
        try
        {
            // A failure is only printed and returns null, the same result as a cancel, so no row
            // is added.
            externalProjectName = XMLSimulContentDescriptor.getExternalProjectAbsFileName(absoluteSimuDescFileName);
        }
        catch (CoreException e)
        {
            e.printStackTrace();
            return null;
        }
        
        ExternalProjectItem[] retVal = new ExternalProjectItem[1];
        
        // New project item
        ExternalProjectItem projectItem = new ExternalProjectItem(externalProjectName, "SIMULATION", false, true, false, true, absoluteSimuDescFileName);
        // Only one item is created whatever number is asked for. Its defaults are the "SIMULATION"
        // configuration, DFS load on, DFS clear and SRAM erase off, and the item marked to run.
        retVal[0] = projectItem;
        
        return retVal;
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
        // Boolean.valueOf accepts "true" in any case and turns any other text into false. For
        // example "TRUE" in column 2 sets reload DFS, and columns 0 and 4 are ignored.
        ProjectItem projItem = (ProjectItem) item;
        if (column == 1)
            projItem.setClearDFS(Boolean.valueOf(text));
        else if (column == 2)
            projItem.setReloadDFS(Boolean.valueOf(text));
        else if (column == 3)
            projItem.setEraseSRAM(Boolean.valueOf(text));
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
        // The name and path columns get null, meaning no choice list.
        if (column == 1)
            return new String[]{"TRUE", "FALSE"};
        if (column == 2)
            return new String[]{"TRUE", "FALSE"};
        if (column == 3)
            return new String[]{"TRUE", "FALSE"};
        return null;
    }
    
    /**
     * Set the viewer
     * 
     * @param viewer the viewer
     */
    public void setViewer(TableItemViewer viewer)
    {
        // Must be called before promptForNewItems, which reads this viewer to detect duplicates.
        this.viewer = viewer;
    }


    /**
     * Check if an item already exists
     * 
     * @param item the item to check
     * @return true if item already exists else false
     */
    public boolean isItemAlreadyExists(Object item)
    {
        // Always false; duplicates are caught earlier, by path, in promptForNewItems.
        return false;
    }
    
}
