package com.alnolix.ingedev.remotedebug.mi.internal.ui;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class to be used in the desktop.
 */
@SuppressWarnings("nls")
public class U32MIUIPlugin extends
                           AbstractUIPlugin
{
    // The plug-in ID
    public static final String PLUGIN_ID = "com.alnolix.ingedev.remotedebug.mi.ui";//$NON-NLS-1$

    // The shared instance
    private static U32MIUIPlugin plugin;

    /**
     * The constructor.
     */
    public U32MIUIPlugin()
    {
        super();
        // Setting the shared instance here makes getDefault non-null from construction onward; a
        // later instance would replace it.
        plugin = this;
    }

    /**
     * Returns the shared instance.
     */
    public static U32MIUIPlugin getDefault()
    {
        return plugin;
    }

    /**
     * Gets the Eclipse workspace
     * 
     * @return IWorkspace
     */
    public static IWorkspace getWorkspace()
    {
        return ResourcesPlugin.getWorkspace();
    }

    /**
     * @return the bundle's symbolic name, or the plug-in ID when no shared
     *         instance exists yet.
     */
    public static String getUniqueIdentifier()
    {
        // Before construction the bundle is unreachable, so the constant ID is returned instead.
        if (U32MIUIPlugin.getDefault() == null)
        {
            return PLUGIN_ID;
        }
        else
        {
            return U32MIUIPlugin.getDefault().getBundle().getSymbolicName();
        }
    }

    /**
     * @return the plug-in ID.
     */
    public static String getPluginID()
    {
        // Unlike getUniqueIdentifier, this has no PLUGIN_ID fallback, so it must only be called
        // once the shared instance exists.
        return U32MIUIPlugin.getDefault().getBundle().getSymbolicName();
    }

}
