package com.alnolix.ingedev.core.project.descriptor;

import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Document;

/**
 * Project descriptor interface
 * 
 */
public interface IU32ProjectDescriptor {

    /**
     * The name starts with a dot, so systems that treat such names as hidden will hide the file.
     */
    public static final String DESC_FILE_NAME = ".ingProject";

    public void saveToDisk() throws CoreException;

    public void parseFile() throws CoreException;

    public IProjectContentDescriptor getProjectContent();

    /**
     * U32ConfigFactory creates each config element from this document.
     */
    public Document getDocument();
    
    public String getCreationIngedevVersion();
    
    public String getIngProjectVersion();
    
    public void setCurrentIngedevVersion();
    
    public void setCurrentIngProjectVersion();

	public int getMajorVersion() throws CoreException;
    
    /*
     * This returns "> 0" if ingProject version is higher than current ingedev supported released version
     * This returns "== 0" if both versions are the same
     * This returns "< 0" if ingProject version is earlier than current ingedev supported released version
     */
	public int getMajorVersionDiff() throws CoreException;
	
    /**
     * The target sub project is named either by its descriptor or by its project name.
     */
    public void addAdditionalMakeFile(ISubProjectDescriptor subProjectDescriptor, String configuration, String previousMakeFileNode, String makeFilePath) throws CoreException;

    public void addAdditionalMakeFile(String project, String configuration, String previousMakeFileNode, String makeFilePath) throws CoreException;

    public void addAdditionalMakeFiles(String project, String[][] makeFiles) throws CoreException;

	public void migrateConfigsToAddInterModuleLinkMethod();
}
