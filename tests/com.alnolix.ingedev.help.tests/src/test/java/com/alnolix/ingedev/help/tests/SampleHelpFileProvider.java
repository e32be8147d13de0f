/*
 * Points the help system at fixed files in the help bundle's data folder, each resolved by
 * dataFile to a local file path; no cache prefix is given and no change is ever announced.
 */
package com.alnolix.ingedev.help.tests;

import com.alnolix.ingedev.help.IContentChangeListener;
import com.alnolix.ingedev.help.IHelpFileProvider;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

/**
 * Contributes the small data/sample.chm and the plain file data/notes.txt of this fragment.
 */
public class SampleHelpFileProvider implements IHelpFileProvider
{
	/**
	 * Looks up data/<name> in the help bundle, whose fragments FileLocator.find also searches,
	 * then turns the bundle URL into a file URL so that a real file path exists even when the
	 * bundle is packed.
	 */
	static File dataFile(String name)
	{
		try
		{
			return new File(FileLocator.toFileURL(FileLocator.find(Platform.getBundle("com.alnolix.ingedev.help"), //$NON-NLS-1$
			                new Path("data/" + name))).getPath()); //$NON-NLS-1$
		}
		catch (IOException e)
		{
			// Rethrown unchecked so that the interface methods need no throws clause.
			throw new IllegalStateException(e);
		}
	}

	@Override
	public File[] getChmFiles()
	{
		return new File[] { dataFile("sample.chm") }; //$NON-NLS-1$
	}

	@Override
	public String[] getFiles()
	{
		return new String[] { dataFile("notes.txt").getPath() }; //$NON-NLS-1$
	}

	@Override
	public String getCachePrefix()
	{
		return null;
	}

	/**
	 * The listener is not stored, so none is ever called.
	 */
	@Override
	public void addContentChangeListener(IContentChangeListener listener)
	{
	}
}
