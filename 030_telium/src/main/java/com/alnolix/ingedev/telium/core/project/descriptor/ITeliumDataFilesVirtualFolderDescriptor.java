package com.alnolix.ingedev.telium.core.project.descriptor;

import com.alnolix.ingedev.generic.core.IElementDescriptor;

import org.eclipse.core.resources.IProject;

/**
 * Descriptor for file tags in XML binaries files
 */
public interface ITeliumDataFilesVirtualFolderDescriptor extends IElementDescriptor {
    
	// Tag
	public final static String TAG_FILE = "file";
	
	/**
	 * hasFile matches the path and the name together, so a name alone does not identify an entry
	 * in this folder.
	 */
	public IElementDescriptor[] getFiles();
	
	public boolean isEmptyFolder();
	
	/**
	 * @param filePath
	 * @param fileName
	 * @return true if and only if this raw data item holds at least one data file
	 *         with the given path and name.
	 */
	public boolean hasFile(String filePath, String fileName);

	/**
	 * @return the parent project to which the current artifacts belongs.
	 */
    @Deprecated
    public IProject getProject();
    
    /**
     * @return the file path of the item :
     * 'filePath' + '/' + 'fileName'
     */
    @Deprecated
    public String getFilePathAndName();
}
