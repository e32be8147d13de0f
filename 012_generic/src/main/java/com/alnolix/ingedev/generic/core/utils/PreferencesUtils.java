package com.alnolix.ingedev.generic.core.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Properties;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Help class to retrieve various preferences parameters
 * 
 */
public final class PreferencesUtils {


	/**
	 * Default properties
	 */
	public static Properties defaultProperties = null;
	/**
	 * Default IngeDev settings
	 */
	private static final String ingedevSettings = "ingedev-settings.ini";

	/**
	 * Get the IngeDev settings properties, loaded once from the configuration directory.
	 * 
	 * @return Settings properties, null if they could not be loaded
	 */
	public static Properties getIngeDevSettingsProperties() {

		// The settings are cached after the first successful load. A failed load leaves the cache
		// null, so the next call tries again.
		if ( defaultProperties == null )
		{
			FileInputStream fis;
			try {
				fis = new FileInputStream(getSettingsFile());
				Properties props = new Properties();
				props.load(fis);
				fis.close();
				// Assigned only after the whole file is read, so a partly read file is never
				// cached.
				defaultProperties = props;
			}
			catch (FileNotFoundException e) {
				logError(
				        "FileNotFoundException",
				        e);
			}
			catch (IOException e) {
				logError(
				        "IOException",
				        e);
			}

		}
		
		return defaultProperties;

	}
	/**
	 * @return {@link File} File containing all the default properties
	 */
	private static File getSettingsFile() {

		File config = getConfigurationDirectory();
		return new File(config,
		        ingedevSettings);
	}




	/**
	 * Get the OSGi shared configuration directory, or the configuration
	 * directory if none is shared, creating it if needed.
	 * 
	 * @return a new File instance for this location
	 */
	public static File getConfigurationDirectory() {
		// The shared configuration area takes precedence over the instance configuration area.
		String homeDir = System.getProperty("osgi.sharedConfiguration.area");
		if (homeDir == null) {
			homeDir = System.getProperty("osgi.configuration.area");
		}
		URL fileURL = uriToURL(homeDir);
		File f = urlToFile(fileURL);
		// f is null when the area is not a file URL; then null is returned and nothing is created.
		if (f != null)
			f.mkdirs();
		return f;
	}

	/**
	 * Transform an URL to a File object.
	 * 
	 * @param url
	 * @return a {@link File}
	 */
	private static File urlToFile(URL url) {
		try {
			URI uri = new URI(url.toString());
			// Non-file schemes give null, which callers treat as no directory.
			if (!"file".equals(uri.getScheme())) {
				return null;
			}
			// For "file:/c:/x" the scheme-specific part is "/c:/x".
			return new File(uri.getSchemeSpecificPart());
		}
		catch (Exception e) {
			logError("FailedToConvertURLToFile",
			        e);
			return null;
		}
	}

	/**
	 * Transform an URI to a URL object.
	 * 
	 * @param uri
	 * @return a {@link URL}. null if transformation failed.
	 */
	private static URL uriToURL(String uri) {
		try {
			String encodedUri = URLEncoder.encode(uri, null, null);
			URI fileUri = new URI(encodedUri);
			return fileUri.toURL();
		}
		catch (MalformedURLException e) {
			logError("FailedToConvertURIToURL",
			        e);
		}
		catch (URISyntaxException e) {
			logError("FailedToConvertURIToURL",
			        e);
		}
		return null;
	}

	private static void logError(String errorMessage, Throwable e) {
		// Errors are logged under the resources plug-in's bundle with code 0.
		IStatus status = new Status(IStatus.ERROR,
		        ResourcesPlugin.getPlugin().getBundle().getSymbolicName(),
		        0,
		        errorMessage,
		        e);

		ResourcesPlugin.getPlugin().getLog().log(status);
	}
}
