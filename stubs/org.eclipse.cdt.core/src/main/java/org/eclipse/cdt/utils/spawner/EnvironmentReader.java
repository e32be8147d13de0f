/*
 * STAND-IN for org.eclipse.cdt.utils.spawner.EnvironmentReader of the CDT native plug-in (not served): the environment
 * of this program, as the embedded jar's CommandLauncher and environment suppliers and the debug plug-ins read it.
 */
package org.eclipse.cdt.utils.spawner;

import java.util.Properties;

public class EnvironmentReader
{
	/**
	 * A copy of the environment variables of this program.
	 */
	public static Properties getEnvVars()
	{
		Properties properties = new Properties();
		properties.putAll(System.getenv());
		return properties;
	}

	public static String getEnvVar(String key)
	{
		return System.getenv(key);
	}
}
