/*
 * Supplies the rows, columns and cell editing for a table of projects to simulate, where each row
 * holds a project name, a configuration and three boolean flags. setInitialContent and setViewer
 * must be called before use: the first feeds getInitialContent, and the second lets
 * promptForNewItems read the rows already shown. New rows come from a prompted workspace project
 * name, and the configuration is picked with the same filter that builds the column 1 choice list:
 * the toolchain must support simulation and the ingedev5Format attribute must be false.
 */
package com.alnolix.ingedev.simulation.launch.ui;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.properties.ListItemProvider;
import com.alnolix.ingedev.ui.TableItemViewer;

import java.util.ArrayList;
import java.util.Locale;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.swt.widgets.Shell;

/**
 * Tab item provider for simulation projects.
 *
 */
public class ProjectItemsProvider extends CheckableSimulatedItemsProviderAdapter
{

    /**
     * Parent of the error dialog shown when a prompted project name is already in the table.
     */
    private Shell shell;
    ListItemProvider fProjectsItemProvider;
    /**
     * Stays null until setInitialContent is called, and getInitialContent returns it unchanged.
     */
    private ProjectItem[] initialProjectItems = null;
    private String[] initialProjectsIntoWorkspace;
    /**
     * Set by setViewer; promptForNewItems reads every current row from it, so it must be set
     * before a new item is prompted.
     */
    private TableItemViewer viewer;

    /**
     * Configuration given to a new row when the project is not found, has no qualifying
     * configuration, or lookup throws.
     */
    protected static final String SPACE_STRING=" ";

    public ProjectItemsProvider( final Shell shell, final String[] initialProjects )
    {
        // Created before the shell is assigned, so the list provider gets no shell
        this.fProjectsItemProvider =
                new ListItemProvider( this.shell, "Workspace Projects:", "Select a U32 Project to simulate:" );
        this.shell = shell;
        initialProjectsIntoWorkspace = initialProjects;

        // Preselects the given project names in the prompt list.
        fProjectsItemProvider.setListSelection( initialProjectsIntoWorkspace );
    }

    public int[] getColumnnsToEdit()
    {
        // Column 0, the project name, is left out so it can't be edited; indices 1 to 4 match the
        // branches in changeItemEditContent and getStringsToScrollAtColomn.
        return new int[] { 1, 2, 3, 4 };
    }

    public String[] getColumnTitles()
    {

        return new String[] { "Project", "Configuration", "Clear DFS", "Load DFS", "Erase SRAM" };
    }

    public ColumnLayoutData[] getColumnLayoutData()
    {
        // Five widths, one per title in getColumnTitles and in the same order.
        return new ColumnLayoutData[] { new ColumnPixelData( 100 ), new ColumnPixelData( 90 ),
                                       new ColumnPixelData( 80 ), new ColumnPixelData( 80 ),
                                       new ColumnPixelData( 80 ) };
    }

    public Object[] getInitialContent() throws CoreException
    {
        return initialProjectItems;
    }

    /**
     * Set the initial project items, <b>This intialisation must be
     * done before to make the link between the provider and the viewer</b>
     *
     * @param initialProjectItems
     */
    public void setInitialContent( final ProjectItem[] initialProjectItems )
    {
        this.initialProjectItems = initialProjectItems;
    }

    public String[] getStringsToDisplay( final Object item )
    {
        ProjectItem projItem = (ProjectItem) item;
        String name = projItem.getName();
        String config = projItem.getConfig();
        // Gives "TRUE" or "FALSE", the same strings as the choice lists; Locale.ENGLISH keeps the
        // upper-casing independent of the default locale.
        String clearDFS = Boolean.toString(projItem.isClearDFS()).toUpperCase(Locale.ENGLISH);
        String reloadDFS = Boolean.toString(projItem.isReloadDFS()).toUpperCase(Locale.ENGLISH);
        String eraseSRAM = Boolean.toString(projItem.isEraseSRAM()).toUpperCase(Locale.ENGLISH);
        return new String[] { name, config, clearDFS, reloadDFS, eraseSRAM };
    }

    public Object[] promptForNewItems( final int itemCount )
    {
        // A null name means the prompt was cancelled, so no item is added.
        String name = fProjectsItemProvider.promptForNewItem();
        if ( name == null )
        {
            return null;
        }

        // The duplicate check compares names exactly, so it is case-sensitive.
        ProjectItem[] listItems = (ProjectItem[]) viewer.getAllItemsData( ProjectItem.class );
        for (ProjectItem element : listItems)
        {
            String existantName = element.getName();
            if ( existantName.equals( name ) )
            {
                MessageDialog.openError( shell, "Ingedev", "The item already exists." );
                return null;
            }
        }

        String config = SPACE_STRING;
        // Declared outside the loop so its value after the loop shows whether a match caused the
        // break; with configs {A, B} where only B qualifies, i ends at 1 and config becomes "B";
        // with no match i equals configs.length and config stays a space.
        int i = 0;
        try
        {
            IU32Project u32Proj = CorePlugin.getDefault().getU32Model().getU32Project( name );
            if ( u32Proj != null )
            {
                // Get supported configurations
                IProjectContentDescriptor projDesc =
                        u32Proj.getU32Project().getU32Project().getDescriptor().getProjectContent();
                String[] configs = projDesc.getAllConfig();
                for ( i = 0; i < configs.length; i++ )
                {
                    IConfigDescriptor projConfig = projDesc.getConfig( configs[ i ] );
                    if ( projConfig.getToolChain().supportsSimulation() )
                    {
                        if ( !projConfig.getAttributeBoolean( "ingedev5Format", false ) )
                        {
                            break;
                        }
                    }
                }
                if ( i < configs.length )
                {
                    config = configs[ i ];
                }
            }
        }
        catch ( CoreException ce )
        {
            // nothing to do
        }

        // A single row is returned for the prompted name, carrying the configuration chosen above.
        return new ProjectItem[] { new ProjectItem( name, config, false, true, false, true ) };
    }

    public boolean isItemAlreadyExists( final Object item )
    {
        // Always false; duplicates are instead rejected in promptForNewItems by comparing names.
        return false;
    }

    public void changeItemEditContent( final Object item, final int column, final String text )
    {
        // Columns other than 1 to 4 are ignored, leaving the item unchanged.
        ProjectItem projItem = (ProjectItem) item;
        if ( column == 1 )
        {
            projItem.setConfig( text );
        }
        else if ( column == 2 )
        {
            // Boolean.valueOf ignores case, so "TRUE" from the choice list gives true and any
            // other text gives false.
            projItem.setClearDFS((Boolean.valueOf(text)));
        }
        else if ( column == 3 )
        {
            projItem.setReloadDFS(Boolean.valueOf(text));
        }
        else if ( column == 4 )
        {
            projItem.setEraseSRAM(Boolean.valueOf(text));
        }
    }

    /**
     * Column 1 lists the project's qualifying configurations and columns 2 to 4 offer TRUE and
     * FALSE.
     */
    public String[] getStringsToScrollAtColomn( final int column, final Object item )
    {
        if ( column == 1 )
        {
            final ProjectItem projItem = (ProjectItem) item;
            final String name = projItem.getName();

            try
            {
                IU32Project u32Proj = CorePlugin.getDefault().getU32Model().getU32Project( name );
                if ( u32Proj != null )
                {
                    // Get supported configurations
                    IProjectContentDescriptor projDesc =
                            u32Proj.getU32Project().getU32Project().getDescriptor().getProjectContent();
                    String[] configs = projDesc.getAllConfig();

                    // Filter not supported configuration
                    ArrayList<String> supportedConfigs = new ArrayList<String>();
                    for ( String element : configs )
                    {
                        IConfigDescriptor projConfig = projDesc.getConfig( element );
                        if ( projConfig.getToolChain().supportsSimulation() )
                        {
                            if ( !projConfig.getAttributeBoolean( "ingedev5Format", false ) )
                            {
                                supportedConfigs.add( element );
                            }
                        }
                    }
                    // This can be an empty array when no configuration qualifies.
                    return supportedConfigs.toArray( new String[ supportedConfigs.size() ] );
                }
            }
            catch ( CoreException ce )
            {
                // nothing to do
                return null;
            }
        }
        else if ( column == 2 )
        {
            return new String[] { "TRUE", "FALSE" };
        }
        else if ( column == 3 )
        {
            return new String[] { "TRUE", "FALSE" };
        }
        else if ( column == 4 )
        {
            return new String[] { "TRUE", "FALSE" };
        }
        // Reached for column 0 or any unknown column, and also for column 1 when the project is
        // not found, since that branch then falls through.
        return null;
    }


    /*
     * (non-Javadoc)
     *
     * @see com.alnolix.ingedev.simulation.launch.ui.CheckableSimulatedItemsProviderAdapter#setViewer(com.alnolix.ingedev.ui.TableItemViewer)
     */
    @Override
    public void setViewer( final TableItemViewer viewer )
    {
        this.viewer=viewer;
    }
}
