package com.alnolix.ingedev.generic.ui.properties.optiontree;

import com.alnolix.ingedev.generic.internal.ui.PluginImages;

import org.eclipse.swt.graphics.Image;

/**
 * Category with a Prefpage, in the tree.
 * 
 * @see ITreePrefPage
 */
public class OptionCategory extends AbstractOptionTreeElement
{
	private String name;
	private ITreePrefPage prefPage;
	private Image image; // image to display in the option tree

	/**
	 * Constructor.
	 * 
	 * @param name category name
	 * @param prefPage associated option page
	 */
	public OptionCategory(String name, ITreePrefPage prefPage)
	{
		this.name = name;
		this.prefPage = prefPage;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IOptionTreeElement[] getChildren()
	{
		// A category is always a leaf. A fresh empty array lets callers loop over it without a
		// null check.
		return new IOptionTreeElement[0];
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
		// The image is created on first request and reused afterwards. This category owns that
		// instance and releases it in dispose.
		if (image != null)
		{
			return image;
		}
		image = PluginImages.DESC_CATEGORY.createImage();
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
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ITreePrefPage getOptionPage()
	{
		return prefPage;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void performDefaults()
	{
		// The page may be null, in which case defaults and updates do nothing for this category.
		if (prefPage != null)
		{
			prefPage.performDefaults();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void performUpdate()
	{
		if (prefPage != null)
		{
			prefPage.performUpdate();
		}
	}
}
