package com.alnolix.ingedev.help;

import java.io.File;

/**
 * Implemented by the class named in a help contribution element. HelpFileHandler accepts null or
 * empty file arrays and a null cache prefix.
 */
public interface IHelpFileProvider {
	/**
	 * Used to add custom chm files to the Help System
	 */
	File[] getChmFiles();
	
	/**
	 * Used to add custom html, pdf or driver files to the Help System
	 */
	String[] getFiles();
	
	/**
	 * Used to distinguish two or more equal chm files
	 */
	public String getCachePrefix();
	
	/**
	 * These can be used when some dynamic event happens, for instance change to a contributing plugin is detected. 
	 * This is used to prompt an update of the help files
	 * @param listener
	 */
	public void addContentChangeListener(IContentChangeListener listener);
}
