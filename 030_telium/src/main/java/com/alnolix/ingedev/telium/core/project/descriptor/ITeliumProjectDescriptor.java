package com.alnolix.ingedev.telium.core.project.descriptor;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.w3c.dom.Document;

/**
 * Descriptor held as an XML Document and stored in the hidden DESC_FILE_NAME file of a Telium
 * project. TeliumConfigFactory creates new config elements from this same document. By DOM rules
 * they can be inserted only into this document, not into another one.
 */
public interface ITeliumProjectDescriptor 
{
    /** hidden file name where TELIUM project parameters are stored */
    public static final String  DESC_FILE_NAME = ".teliumProject"; //$NON-NLS-1$

    /**
     * Save the profile
     * 
     * @throws CoreException
     */
    public void saveToDisk() throws CoreException;

    /**
     * Reparse the profile file
     */
    public void parseFile() throws CoreException;

    /**
     * Return config profile descriptor
     * 
     * @return config profile descriptor
     */
    public ITeliumProjectContentDescriptor getProjectContent();
    
    /**
     * Return config profile as an xml document
     * 
     * @return config profile as an xml document
     */
    public Document getDocument();
    
    /**
     * Return the ingeDev version which creates the Telium project 
     * @return the ingeDev version which creates the Telium project 
     */
    String getCreationIngedevVersion();
    
    /**
     * Set the current IngeDev version in the Telium project descriptor
     */
    void setCurrentIngeDevVersion();
    
    /**
     * Set the current Telium project version node with the current IngeDev version which loads the Telium project
     */
    void setCurrentTeliumProjectVersion();
    
    /**
     * return the major version of the telium project descriptor
     * 
     * @return the major version of the telium project descriptor
     */
    int getMajorVersion() throws CoreException;
    
    /**
     * return the major version difference between the creation ingeDev version and the latest one at runtime
     * 
     * @return a value value in sync with x of major.x.x
     */
    int getMajorVersionDiff() throws CoreException;
    
    /**
     * return the telium project version
     *
     * @return the version of the telium project
     */
    String getTeliumProjectVersion();
    
    /**
     * Add the declared missing configurations to old Telium projects
     */
    void migrateConfigs();
    
    /**
     * Convert the project.
     * 
     * @param monitor the progress monitor
     */
    void convertProject(IProgressMonitor monitor) throws CoreException, OperationCanceledException;
    

}
