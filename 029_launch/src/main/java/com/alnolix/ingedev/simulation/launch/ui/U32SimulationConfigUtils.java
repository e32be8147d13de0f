package com.alnolix.ingedev.simulation.launch.ui;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;

/**
 * This class contains general utils transformation from the launch configuration to launch parameters necessary
 * to execute simulation. <br>
 * This class helps to parse a string list with a STRING_SEPARATOR, or create a string list with a STRING_SEPARATOR.
 */
public class U32SimulationConfigUtils
{

    /** Separator between the items of a string list */
    private static final String STRING_SEPARATOR = System.getProperty( "path.separator" );

    /**
     * Parse a separated string list into a string table.
     * 
     * @param stringList
     *            the string list to parse
     * @return the parsed string
     */
    public static String[] parseString( String stringList )
    {
        // The separator is the platform path separator, ";" on Windows and ":" elsewhere, so an
        // item containing it is split. Empty tokens are skipped: "a;;b" gives {"a", "b"} and ""
        // gives an empty array.
        StringTokenizer st = new StringTokenizer( stringList, STRING_SEPARATOR );
        ArrayList<String> tokens = new ArrayList<String>();
        while ( st.hasMoreElements() )
        {
            tokens.add( st.nextToken() );
        }

        return tokens.toArray( new String[ tokens.size() ] );
    }

    /**
     * Parse a separated list of booleans into a boolean table.
     * 
     * @param stringList
     *            the string list to parse
     * @return the parsed booleans
     */
    public static boolean[] parseStringToBoolean( String stringList )
    {
        StringTokenizer st = new StringTokenizer( stringList, STRING_SEPARATOR );
        ArrayList<String> tokens = new ArrayList<String>();
        while ( st.hasMoreElements() )
        {
            tokens.add( st.nextToken() );
        }
        boolean[] output = new boolean[ tokens.size() ];
        for ( int i = 0; i < output.length; i++ )
        {
            // Only the exact lowercase "true" maps to true, so "TRUE" gives false. Empty tokens
            // are dropped, which can shift indexes.
            if ( tokens.get( i ).equals( Boolean.TRUE.toString() ) )
            {
                output[ i ] = true;
            }
            else
            {
                output[ i ] = false;
            }
        }

        return output;
    }

    /**
     * Create a separated string list from a string table.
     * 
     * @param stringTable
     *            the string to create to string list
     * @return the string list generated
     */
    public static String createString( String[] stringTable )
    {
        // Reverses parseString only for non-empty items without the separator: {"a", "", "b"}
        // gives "a;;b", which parses back to {"a", "b"}. An empty table gives "".
        String stringList = "";

        for ( int i = 0; i < stringTable.length; i++ )
        {
            if ( i != stringTable.length - 1 )
            {
                stringList += stringTable[ i ] + STRING_SEPARATOR;
            }
            else
            {
                stringList += stringTable[ i ];
            }
        }
        return stringList;
    }

    /**
     * Create a separated list of booleans from a boolean table.
     * 
     * @param booleanTable
     *            the booleans to create to string list
     * @return the string list generated
     */
    public static String createStringFromBooleanTable( boolean[] booleanTable )
    {
        // Writes lowercase "true"/"false", the form parseStringToBoolean reads; {true, false}
        // gives "true;false" on Windows.
        String stringList = "";

        for ( int i = 0; i < booleanTable.length; i++ )
        {
            if ( i != booleanTable.length - 1 )
            {
                if ( booleanTable[ i ] )
                {
                    stringList += Boolean.TRUE.toString() + STRING_SEPARATOR;
                }
                else
                {
                    stringList += Boolean.FALSE.toString() + STRING_SEPARATOR;
                }
            }
            else
            {
                if ( booleanTable[ i ] )
                {
                    stringList += Boolean.TRUE.toString();
                }
                else
                {
                    stringList += Boolean.FALSE.toString();
                }
            }
        }
        return stringList;
    }

    /**
     * Get the projects name to simulate in workspace from a launch configuration
     * 
     * @param config
     *            the config for which return the launch arguments
     * @return the projects name to simulate in workspace from lanch configuration
     * @throws CoreException
     *             error accessing to the configuration
     */
    public static String[] getSimulatedWorkspaceProjects( ILaunchConfiguration config ) throws CoreException
    {
        String projectsName =
                config.getAttribute( "com.alnolix.ingedev.launch.ui.PROJECT_ATTRS", "" );
        // An empty attribute gives an empty array, the same result parseString would give.
        if ( projectsName.equals( "" ) )
        {
            return new String[ 0 ];
        }
        String[] projectTable = parseString( projectsName );

        return projectTable;
    }

    /**
     * Get the projects name checked to simulate in workspace from a launch configuration and Checked Boolean
     * 
     * @param config
     *            the config for which return the launch arguments
     * @return the projects name checked to simulate in workspace from launch configuration
     * @throws CoreException
     *             error accessing to the configuration
     */
    public static String[] getCheckedSimulatedWorkspaceProjects( ILaunchConfiguration config ) throws CoreException
    {
        Vector<String> checkedProjects = new Vector<String>( 0 );
        String projectsName =
                config.getAttribute( "com.alnolix.ingedev.launch.ui.PROJECT_ATTRS", "" );
        if ( projectsName.equals( "" ) )
        {
            return new String[ 0 ];
        }
        String[] projectTable = parseString( projectsName );
        String shouldRun =
                config.getAttribute( "com.alnolix.ingedev.launch.ui.PROJECT_ATTRS_SHOULD_RUN", "" );
        String[] shouldRunTable = parseString( shouldRun );
        for ( int i = 0; i < projectTable.length; i++ )
        {
            // Projects past the end of the should-run list count as checked, and Boolean.valueOf
            // ignores case. Example: projects {A, B, C} with should-run "false" give {B, C}.
            if ( i >= shouldRunTable.length || Boolean.valueOf( shouldRunTable[ i ] ).booleanValue() )
            {
                checkedProjects.add( projectTable[ i ] );
            }
        }

        return checkedProjects.toArray( new String[ checkedProjects.size() ] );
    }

    /**
     * Get the projects Configuration from a launch configuration
     * 
     * @param config
     *            the config for which return the launch arguments
     * @return the projects configurations from launch configuration
     * @throws CoreException
     *             error accessing to the configuration
     */
    public static String[] getSimulatedConfigs( ILaunchConfiguration config ) throws CoreException
    {
        String projectsName =
                config.getAttribute( "com.alnolix.ingedev.launch.ui.PROJECT_ATTRS_CONFIGS", "" );
        // No empty check is needed; parseString returns an empty array for "".
        String[] configsTable = parseString( projectsName );

        return configsTable;
    }

    /**
     * Get the projects Configuration from a launch configuration and Checked Boolean
     * 
     * @param config
     *            the config for which return the launch arguments
     * @return the checked projects Configuration from launch configuration
     * @throws CoreException
     *             error accessing to the configuration
     */
    public static String[] getCheckedSimulatedConfigs( ILaunchConfiguration config ) throws CoreException
    {
        Vector<String> checkedConfigs = new Vector<String>( 0 );
        String projectsConfigs =
                config.getAttribute( "com.alnolix.ingedev.launch.ui.PROJECT_ATTRS_CONFIGS", "" );
        if ( projectsConfigs.equals( "" ) )
        {
            return new String[ 0 ];
        }
        String[] configsTable = parseString( projectsConfigs );
        String shouldRun =
                config.getAttribute( "com.alnolix.ingedev.launch.ui.PROJECT_ATTRS_SHOULD_RUN", "" );
        String[] shouldRunTable = parseString( shouldRun );
        for ( int i = 0; i < configsTable.length; i++ )
        {
            // Same rule as for checked projects; entry i of each list describes the same project,
            // so both lists must keep the same order.
            if ( i >= shouldRunTable.length || Boolean.valueOf( shouldRunTable[ i ] ).booleanValue() )
            {
                checkedConfigs.add( configsTable[ i ] );
            }
        }

        return checkedConfigs.toArray( new String[ checkedConfigs.size() ] );
    }

    /**
     * Get the projects name to simulate in external platform from a launch configuration
     * 
     * @param config
     *            the config for which return the launch arguments
     * @return the projects name to simulate in external platform from launch configuration
     * @throws CoreException
     *             error accessing to the configuration
     */
    public static String[] getSimulatedExternalProjects( ILaunchConfiguration config ) throws CoreException
    {
        String projectsName =
                config.getAttribute( "com.alnolix.ingedev.launch.ui.EXTERNAL_PROJECT_ATTRS", "" );
        return parseString( projectsName );
    }

    /**
     * Get the projects name to simulate in extral binaries from a launch configuration
     * 
     * @param config
     *            the config for which return the launch arguments
     * @return the projects name to simulate in extra binaries from launch configuration
     * @throws CoreException
     *             error accessing to the configuration
     */
    public static String[] getSimulatedExtraBinProjects( ILaunchConfiguration config ) throws CoreException
    {
        String extraBinProjectsName =
                config.getAttribute( "com.alnolix.ingedev.launch.ui.EXTRA_BIN_PROJECT_ATTRS", "" );
        return parseString( extraBinProjectsName );
    }
}
