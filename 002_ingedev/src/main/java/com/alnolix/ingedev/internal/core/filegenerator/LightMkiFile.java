/*
 * Builds a project.mki file from the "lightMki.txt" template, filling in the project's software
 * type and a DF60 format flag read from the content descriptor, then writes it into the given
 * folder. The constructor keeps the descriptor and a ManageFileContent tied to the project. Each
 * generate call reloads the template into a StringBuilder, replaces the placeholders, and compares
 * the result with the file on disk before writing.
 */
package com.alnolix.ingedev.internal.core.filegenerator;

import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.generic.core.utils.StringUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * MKI file creation.
 */
public class LightMkiFile
    implements ILightMkiFileConst
{
    /**
     * Constructor
     * @param project IProject
     * @param projectContentDesc IProjectContentDescriptor
     */
    public LightMkiFile( final IProject project,  final IProjectContentDescriptor projectContentDesc )
    {
        // The descriptor is only read inside generate, so a null here fails later, at the
        // software-type lookup.
        this.projectContentDesc = projectContentDesc;
        this.manageFile = new ManageFileContent( project );
    }

    /**
     * Generation of MKI file
     * @param path IPath
     * @throws CoreException
     */
    public void generate( /*in*/ final IPath path )
        throws CoreException
    {
        // Load template
        this.fileContent = new StringBuilder(ManageFileContent.getFileContent(0,
                                                                         null,
                                                                         "lightMki.txt") ); //$NON-NLS-N$

        // The integer is written as decimal text; for example, a type of 3 becomes "3" in the
        // template.
        final String softwareType = Integer.toString( this.projectContentDesc.getSoftwareType() );
        StringUtils.replaceAll( this.fileContent, "%APPLICATION_TYPE%", softwareType ); //$NON-NLS-N$

        final boolean newF60Format = this.projectContentDesc.getAttributeBoolean( "newDF60Format", //$NON-NLS-N$
                                                                                  true );
        // The placeholder always receives "1" or "0", so templates can test it numerically.
        if( newF60Format )
        {
            StringUtils.replaceAll( this.fileContent, "%NEW_DF60_FORMAT%", "1" ); //$NON-NLS-N$
        }
        else
        {
            StringUtils.replaceAll( this.fileContent, "%NEW_DF60_FORMAT%", "0" ); //$NON-NLS-N$
        }

        // Write the MKI file only if its content changed
        final IPath mkiFilePathName = path.append( "project.mki" ); //$NON-NLS-N$
        if( !this.manageFile.isSameFileContent( mkiFilePathName,
                                                this.fileContent.toString() ) )
        {
            this.manageFile.setFileContent( mkiFilePathName, true, this.fileContent.toString() );
        }
    }

    // PRIVATE MEMBERS

    private IProjectContentDescriptor projectContentDesc = null;    //$NON-NLS-N$
    private ManageFileContent  manageFile  = null;                  //$NON-NLS-N$
    /**
     * The builder is replaced at the start of every generate call, so two concurrent calls on one
     * instance would share it.
     */
    private StringBuilder      fileContent = null;                  //$NON-NLS-N$
}
