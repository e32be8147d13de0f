/*
 * Supplies help documents from the newest version of each installed package. getFiles returns the
 * absolute paths of existing text, Word and PDF documents, getChmFiles returns the existing CHM
 * files, and addContentChangeListener tells a listener when the installedPackages preference
 * changes so it can query again. Both lookups walk the same package manager singleton and collect
 * into a HashSet, so a path named twice is listed once. A CoreException from the manager is
 * printed, and the files collected up to that point are still returned.
 */
package com.alnolix.ingedev.telium.core.packages;

import com.alnolix.ingedev.help.IContentChangeListener;
import com.alnolix.ingedev.help.IHelpFileProvider;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;

import java.io.File;
import java.util.HashSet;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;

public class TeliumPackagesHelpFileProvider implements IHelpFileProvider {

	public String[] getFiles() {
		HashSet<File> additionalFiles = new HashSet<File>();
		TeliumPackageContentDescriptorManager teliumPackageManager = TeliumPackageContentDescriptorManager
				.getInstance();
		try {
			for (ITeliumPackageContentDescriptor oneTeliumPackage : teliumPackageManager
					.getLastVersionOfAllPackageContentDescriptors()) {
				for (String oneHelpFileStr : oneTeliumPackage.getDocuments()) {
					File oneHelpFile = new File(oneHelpFileStr);
					// Only .txt has both cases checked, so "GUIDE.PDF" or "notes.Txt" is skipped,
					// whereas getChmFiles lowercases the name first and accepts ".CHM" too.
					if (oneHelpFile.exists()
							&& (oneHelpFile.getName().endsWith(".TXT")
									|| oneHelpFile.getName().endsWith(".txt")
									|| oneHelpFile.getName().endsWith(".doc") || oneHelpFile
									.getName().endsWith(".pdf"))) {
						additionalFiles.add(oneHelpFile);
					}
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}

		return getFileNames(additionalFiles);
	}

	public String getCachePrefix() {
		return null;
	}

	public File[] getChmFiles() {
		HashSet<File> indexFiles = new HashSet<File>();
		TeliumPackageContentDescriptorManager teliumPackageManager = TeliumPackageContentDescriptorManager
				.getInstance();
		try {
			for (ITeliumPackageContentDescriptor oneTeliumPackage : teliumPackageManager
					.getLastVersionOfAllPackageContentDescriptors()) {
				for (String oneHelpFileStr : oneTeliumPackage.getDocuments()) {
					File oneHelpFile = new File(oneHelpFileStr);
					if (oneHelpFile.exists()
							&& oneHelpFile.getName().toLowerCase()
									.endsWith(".chm")) {
						indexFiles.add(oneHelpFile);
					}
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return indexFiles.toArray(new File[indexFiles.size()]);
	}

	/**
	 * Paths follow the HashSet's iteration order, which is unspecified, so the order of the
	 * returned names can differ between calls.
	 */
	private String[] getFileNames(HashSet<File> files) {
		String[] names = new String[files.size()];
		int i = 0;
		for (File oneFile : files) {
			names[i++] = oneFile.getAbsolutePath();
		}
		return names;
	}

	public void addContentChangeListener(final IContentChangeListener listener) {
		InstanceScope.INSTANCE
				.getNode(TeliumCorePlugin.getPluginID())
				.addPreferenceChangeListener(
						new IEclipsePreferences.IPreferenceChangeListener() {
							public void preferenceChange(
									IEclipsePreferences.PreferenceChangeEvent event) {
								// Other keys on the plugin's preference node are ignored; only a
								// change of installedPackages notifies the listener.
								if (event.getKey().equals(
										"installedPackages")) {
									listener.contentChanged();
								}
							}
						});
	}
}
