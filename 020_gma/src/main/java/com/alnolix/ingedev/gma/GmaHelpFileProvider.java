/*
 * Exposes the documentation folder of the GMA delivery selected in preferences as help content:
 * CHM files, PDF/TXT paths, and a cache prefix taken from the delivery version. The constructor
 * resolves the delivery and its doc directory into static fields that every instance shares. Each
 * getter reads those fields and returns an empty array or null when they are unset. Listeners hear
 * about changes to the "currentGmaVersion" preference.
 */
package com.alnolix.ingedev.gma;

import com.alnolix.ingedev.help.IContentChangeListener;
import com.alnolix.ingedev.help.IHelpFileProvider;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

public class GmaHelpFileProvider implements IHelpFileProvider {
	
	private static GmaDelivery gma;
	static File docDir;
	
	public GmaHelpFileProvider() {
		setGma();
	}
	
	/**
	 * If getCurrentGmaDelivery throws, both fields keep their previous values (null before any
	 * success). If getDocDir throws IOException, gma is already updated but docDir keeps its old
	 * value.
	 */
	private static void setGma() {
		try {
			gma = GmaPlugin.getDefault().getCurrentGmaDelivery();
			String docDirStr = gma.getDocDir();
			docDir = new File(docDirStr);
		} catch (CoreException e) {
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public File[] getChmFiles() {
		if (docDir != null && docDir.exists()) {
			return docDir.listFiles(new FileFilter() {
				public boolean accept(File pathname) {
					// The suffix match is case-sensitive, so a file named "HELP.CHM" is not
					// listed.
					return pathname.getName().endsWith(".chm");
				}
			});		
		}
		return new File[0];
	}

	@Override
	public String getCachePrefix() {
		return gma != null ? gma.getVersion() : null;
	}

	@Override
	public String[] getFiles() {
		if (docDir != null && docDir.exists()) {
			File[] files = docDir.listFiles(new FileFilter() {
				public boolean accept(File pathname) {
					String name = pathname.getName();
					if (name.endsWith(".pdf") || name.endsWith(".txt"))
						return true;
					return false;
				}
			});
			return getFileNames(files);
		}
		return new String[0];
	}

	/**
	 * Maps each file to its absolute path.
	 */
	private String[] getFileNames(File[] files) {
		String[] names = new String[files.length];
		for (int i = 0 ; i < files.length ; i++)
			names[i] = files[i].getAbsolutePath();
		return names;
	}

	@Override
	public void addContentChangeListener(final IContentChangeListener listener) {
		// Each call adds a separate listener to the plugin preference store.
		GmaPlugin.getDefault().getPreferenceStore().addPropertyChangeListener(new IPropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent event) {
				// This is the same key GmaPlugin.getCurrentGmaDelivery reads, so listeners fire
				// when the selected delivery changes.
				if (event.getProperty().equals("currentGmaVersion"))
					listener.contentChanged();
			}
		});
	}
}
