package com.alnolix.ingedev.generic.core.project.descriptor;

import com.alnolix.ingedev.generic.core.IElementDescriptor;

import org.eclipse.core.resources.IProject;

/**
 * Virtual folder description that can contain real or virtual sources.
 */
public interface IVirtualFolderDescriptor extends IElementDescriptor {
	/**
	 * Attribute names stored on each file entry.
	 */
	public static final String ATTR_GENERATED = "generated";
	public static final String ATTR_EXPORTED = "exported";
	
	/**
	 * DEF_ values are the defaults for the attributes above.
	 */
	public static final boolean DEF_GENERATED = false;
	public static final boolean DEF_EXPORTED = true;
	
	/**
	 * Adds a file entry, recording generated, exported and parent project as attributes.
	 */
	public IElementDescriptor addFile(String relativeName, boolean generated, String parentprojectName, boolean exported);
	public IElementDescriptor addFile(String relativeName, boolean generated, String parentprojectName);
	public IElementDescriptor addFile(String relativeName, boolean generated);
	/**
	 * Returns the first file element whose path matches the given filename, or null if none
	 * @param filename
	 */
	public IElementDescriptor getFile(String filename);
	/**
	 * An empty parentProjectName matches entries whatever their parent project.
	 */
	public boolean hasFile(String filename, String parentProjectName);
	
	/**
	 * Returns the removed entry, or null if no entry's path matches.
	 */
	public IElementDescriptor removeFile(String filename);
	
	/**
	 * Returns a formated list of source files outside a Eclipse project following the makefile path format rules.
	 * @return a relative path (from project) or an absolute path (full path) of managed files
	 */
	public String [] getFileNamesForMakefile();
	/**
	 * Returns a formated list of reference library folder outside a Eclipse project following the makefile path format rules.
	 * @return a relative path (from project) or an absolute path (full path) of managed files
	 */
	public String[] getExportIncFileNames();

	/**
	 * Returns the list of files managed by this virtual folder
	 * @return the list of files managed by this virtual folder
	 */
	public IElementDescriptor [] getFiles();
	
	public IProject getProject();
}
