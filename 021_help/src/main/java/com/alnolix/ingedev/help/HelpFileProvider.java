/*
 * Supplies one editLib.chm resolved against the working folder, one extra file name, no cache
 * prefix, and ignores change listeners.
 */
package com.alnolix.ingedev.help;

import java.io.File;

public class HelpFileProvider implements IHelpFileProvider {

	@Override
	public File[] getChmFiles() {
		System.out.println("Current dir: " + new File(".").getAbsolutePath());
		File file = new File("editLib.chm");
		System.out.println("Providing file " + file.getName() + ", the file exists: " + file.exists());
		return new File[]{file};
	}

	@Override
	public String getCachePrefix() {
		return null;
	}

	@Override
	public String[] getFiles() {
		return new String[] {"Preferences_Packages.htm"};
	}
	
	@Override
	public void addContentChangeListener(IContentChangeListener listener) {
	}
}
