/*
 * Wraps an Index as a help index contribution with a settable id and a locale that is always
 * fr_FR.
 */
package com.alnolix.ingedev.help;

import org.eclipse.help.IIndex;
import org.eclipse.help.IIndexContribution;

/**
 * The index of one .chm file, as handed to the help system by IndexProvider.
 */
public class IndexContribution implements IIndexContribution
{
	private IIndex index;
	private String id;
	private String locale = "fr_FR"; //$NON-NLS-1$

	public IndexContribution(Index index)
	{
		this.index = index;
	}

	@Override
	public String getId()
	{
		// Null until setId is called.
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	@Override
	public IIndex getIndex()
	{
		return index;
	}

	@Override
	public String getLocale()
	{
		return locale;
	}
}
