package com.alnolix.ingedev.download.core;

import com.alnolix.util.logging.TrivialFormatter;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.FileHandler;
import java.util.logging.Logger;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * Plug-in activator; sets up java.util.logging and
 * holds the plug-in's resource bundle.
 */
public class CorePlugin extends Plugin {
	private static CorePlugin plugin;
	private ResourceBundle resourceBundle;

	public CorePlugin() {
		// The static instance is set when the framework constructs the activator; getDefault and
		// getPluginID depend on it.
		plugin = this;
		try {
			resourceBundle = ResourceBundle.getBundle("com.alnolix.ingedev.download.core.CorePluginResources");
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
    
        // logging.properties is optional; without it the JDK default logging configuration stays
        // in force.
        URL url = FileLocator.find( CorePlugin.getDefault().getBundle(), new Path( "logging.properties" ), null );
        if( url != null )
        {
        	try
        	{
        		File loggingPropFile = new File( FileLocator.resolve( url ).getFile() );
        		// This only takes effect if LogManager reads its configuration after this point.
        		System.setProperty( "java.util.logging.config.file", loggingPropFile.getAbsolutePath() );
        	}
        	catch( IOException ioe )
        	{
        		getLog().log( new Status( IStatus.ERROR, getPluginID(), 0, ioe.getMessage(), ioe ) );
        		// there was a problem with the logging, but we should continue
        	}
        }
        
        Logger rootLogger = Logger.getLogger("");     
        // %u is replaced by a number that keeps concurrent instances on separate files. A limit of
        // 100000 bytes with a count of 1 keeps a single file that starts over when full.
        FileHandler fileHandler = new FileHandler(getStateLocation().append("client%u.log").toString(),100000,1);
        fileHandler.setFormatter(new TrivialFormatter());
        // The handler is attached to the root logger, so records from every logger reach this
        // file.
        rootLogger.addHandler(fileHandler);
        
	}
    
	
	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
    	super.stop(context);
	}

	public static CorePlugin getDefault() {
		return plugin;
	}

	/**
	 * Use a key into the resource bundle to get its value.  If the key
	 * is not found, simply return the key.
	 * 
	 * @param key the resource key
	 * @return the resource value, or the key itself
	 */
	public static String getResourceString(String key) {
		ResourceBundle bundle = CorePlugin.getDefault().getResourceBundle();
		try {
			// A missing bundle or a missing key both return the key itself, so callers never get
			// null.
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException x) {
			return key;
		}
	}

	/**
	 * @return the plug-in's resource bundle, or null if it is missing
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	public static String getPluginID() {
		return getDefault().getBundle().getSymbolicName(); 
	}
}
