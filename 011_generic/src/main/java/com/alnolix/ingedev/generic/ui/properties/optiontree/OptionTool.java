package com.alnolix.ingedev.generic.ui.properties.optiontree;

import com.alnolix.ingedev.generic.internal.ui.PluginImages;

import org.eclipse.swt.graphics.Image;

/**
 * Containing only category(ies).
 */
public class OptionTool extends AbstractOptionTreeElement
{
	private String name;
	private OptionCategory[] optionCategories;
	private Image image; // image to display in the option tree
	
	/**
	 * Constructor.
	 * 
	 * @param name tool name
	 * @param categories option categories
	 */
	public OptionTool(String name, OptionCategory[] categories)
	{
		this.name = name;
		this.optionCategories = categories;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IOptionTreeElement[] getChildren()
	{
		// The very array passed to the constructor is returned, not a copy, so changes to it show
		// up here.
		return optionCategories;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getLabel()
	{
		return name;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Image getImage()
	{
		// Created on first request and cached. The tool owns this image and frees it in dispose.
		if (image != null)
		{
			return image;
		}
		image = PluginImages.DESC_TOOL.createImage();
		return image;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void dispose()
	{
		if (image != null)
		{
			image.dispose();
		}
		// Disposal cascades to the categories, skipping null entries, so each category image is
		// released together with its tool.
		for (IOptionTreeElement child : getChildren())
		{
			if (child != null)
			{
				child.dispose();
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ITreePrefPage getOptionPage()
	{
		// no page for this element
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void performDefaults()
	{
		// Every category is reached in array order, because a tool has no page to apply defaults
		// to.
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
