package com.alnolix.ingedev.generic.ui.properties.optiontree;

import org.eclipse.swt.graphics.Image;

/**
 * Root container without a page of its own. Its sole purpose is to contain the OptionTool array.
 */
public class OptionRoot extends AbstractOptionTreeElement
{
	/**
	 * Filled in by subclasses. getChildren, performDefaults and performUpdate all iterate this
	 * array, so it must be set before they are called.
	 */
	protected OptionTool[] optionTools = null; // null by default

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IOptionTreeElement[] getChildren()
	{
		return optionTools;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getLabel()
	{
		return "";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Image getImage()
	{
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void dispose()
	{
		// nothing
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ITreePrefPage getOptionPage()
	{
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void performDefaults()
	{
		// Defaults and updates only reach the tools, since the root has no page of its own.
		for (IOptionTreeElement child : getChildren())
		{
			child.performDefaults();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void performUpdate()
	{
		for (IOptionTreeElement child : getChildren())
		{
			child.performUpdate();
		}
	}
}
