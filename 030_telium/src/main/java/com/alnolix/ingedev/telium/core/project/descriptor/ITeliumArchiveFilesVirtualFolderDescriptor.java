package com.alnolix.ingedev.telium.core.project.descriptor;

import com.alnolix.ingedev.generic.core.IElementDescriptor;

import org.eclipse.core.resources.IProject;

/**
 * Descriptor for all archive files sub items except archive name.
 */
public interface ITeliumArchiveFilesVirtualFolderDescriptor extends
        IElementDescriptor {
	
	//tag
	public static final String TAG_ARCHIVE  = "archive";
	
	//attribute
	/* the directory and the file path contained in this archive part must
	 * be located at through this given name directory in the implicited project
	 */
	public static final String ATTR_DIRECTORY_TO_ARCHIVE = "directoryToArchive";
	/**
	 * Attribute names are the keys written to the descriptor file, so changing a value stops
	 * existing saved entries from being read back.
	 */
	public static final String ATTR_DIR_PARENT_PROJECT = "dirParentProject";
	public static final String ATTR_ARCHIVE_MODIFIER_NAME = "archiveModifierName";

    /**
     * The add, update and hasArchiveFile methods each come in two forms, with and without a
     * modifier id, and both forms of a pair should stay consistent.
     */
    public IElementDescriptor addFile(String filePath, String fileName,
            String directory, String modifierId);
    
    public IElementDescriptor addFile(String filePath, String fileName,
            String directory);

    /**
     * Files are looked up by their old name, so the file name acts as the key here, as it does for
     * getFile, removeFile and hasArchiveFile(String).
     */
    public IElementDescriptor updateFile(String oldFileName, String newFileName, String directory,
            String dirParentProjectName, String modifierId);

    public IElementDescriptor updateFile(String oldFileName, String newFileName, String directory,
            String dirParentProjectName);

    public IElementDescriptor getFile(String fileName);

    public boolean isEmptyFolder();

    /**
     * Tests by file name only, unlike the overloads below, which also take the path, the directory
     * and possibly a modifier id.
     */
    public boolean hasArchiveFile(String filenameToTest);
    
    public boolean hasArchiveFile(String filePath, String fileName,
            String directory, String modifierId);
    
    public boolean hasArchiveFile(String filePath, String fileName,
            String directory);

    public IElementDescriptor removeFile(String fileName);

    public IElementDescriptor[] getFiles();

    /**
     * @return project this descriptor belongs to
     */
    public IProject getProject();

}
