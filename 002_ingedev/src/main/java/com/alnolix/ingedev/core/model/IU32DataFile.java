package com.alnolix.ingedev.core.model;

import org.eclipse.core.resources.IFile;

/**
 * Defines a data file.
 * 
 * 
 */
public interface IU32DataFile extends IU32Element {
	/**
	 * Retrieves the relative path of the data file.<br>
	 * The path is always relative to the project folder.
	 * 
	 * @return the relative path of the data file like: "myData/fonts/myFont.bmp"
	 */
	String getFilePath();
	
	/**
	 * Retrieves eclipse IFile
	 *
	 * @return the corresponding eclipse IFile
	 */
	IFile getFile();
}
