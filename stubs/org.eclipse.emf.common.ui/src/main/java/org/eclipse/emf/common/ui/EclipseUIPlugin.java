/*
 * Stand-in for org.eclipse.emf.common.ui.EclipseUIPlugin (EMF common UI is not served by Maven Central).
 * Written from its callers: the UI plug-in class behind an EMFPlugin, which finds the plug-in's
 * strings (plugin.properties) and images (icons/) through the EMF common helper.
 */
package org.eclipse.emf.common.ui;

import java.net.URL;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public abstract class EclipseUIPlugin extends AbstractUIPlugin implements ResourceLocator, EMFPlugin.InternalEclipsePlugin
{
	protected EMFPlugin.InternalHelper helper;

	public EclipseUIPlugin()
	{
		super();
		helper = new EMFPlugin.InternalHelper(this);
	}

	@Override
	public String getSymbolicName()
	{
		return helper.getSymbolicName();
	}

	@Override
	public URL getBaseURL()
	{
		return helper.getBaseURL();
	}

	@Override
	public Object getImage(String key)
	{
		try
		{
			return helper.getImage(key);
		}
		catch (Exception exception)
		{
			// Every failure turns into a MissingResourceException here, while EMF wraps a
			// malformed URL in a WrappedException.
			throw new java.util.MissingResourceException(exception.getMessage(), getClass().getName(), key);
		}
	}

	@Override
	public String getString(String key)
	{
		return helper.getString(key, true);
	}

	@Override
	public String getString(String key, boolean translate)
	{
		return helper.getString(key, translate);
	}

	@Override
	public String getString(String key, Object[] substitutions)
	{
		return helper.getString(key, substitutions, true);
	}

	@Override
	public String getString(String key, Object[] substitutions, boolean translate)
	{
		return helper.getString(key, substitutions, translate);
	}

	public void log(Object logEntry)
	{
		helper.log(logEntry);
	}
}
