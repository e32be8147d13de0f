package com.alnolix.ingedev.telium.core;

import com.alnolix.ingedev.telium.core.model.ITeliumProject;

import java.io.OutputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

/**
 * 
 * <b>ITeliumArchiveModifier</b>
 * <p>
 * Description : Interface for Common  Archive  Modifier abstraction.
 * </P> 
 * @ingroup Base
 */
public interface ITeliumArchiveModifier  {
	/**
	 * Status problem name
	 */
	public final static String TELIUM_ARCHIVE_MODIFIER_PROBLEM="com.alnolix.ingedev.telium.core.archivemodifierproblem";
	
	/**
	 * @return get the name of  Archive Modifier 
	 */
	public String getName() ;
	
	/**
	 * @return get the description of  Archive Modifier 
	 */
	public String getDescription();
	
	/**
	 * @return get the status of  Archive Modifier  execution [ for instance if the tool  has not been installed on the computer ]
	 */
	public MultiStatus getMultiStatus();
	
	/**
	 * 
	 * @param teliumProject  : telium project
	 * @return the container of source file path containing  the  input files
	 */
	public IContainer getArchiveSourceRootContainer(IProject teliumProject);
	
	/**
	 * @param baseBuiltContainer : the rootContainer path of source files (or subfolder of the project)
	 * @param buildConfigName    : the current  build configuration name 
	 * @param teliumProject      : the  current telium project
	 * @param optionalOut        : optional output stream for logging
	 * @param optionalErrOut     : optional error stream for logging
	 * @param isRebuildRequest   : whether it is a rebuild (@note: be careful as some archive modifier may skip rebuilding if too much time or disk space consuming) 
	 * @param monitor            : a progress monitor object allowing feedback to the user.
	 * @return the root container of the built archive 
	 */
	public  IContainer  performAction(IContainer baseBuiltContainer,String buildConfigName,ITeliumProject teliumProject,OutputStream optionalOut,OutputStream optionalErrOut, boolean isRebuildRequest, IProgressMonitor monitor) throws CoreException;
	

	/**
	 * Cleaning the previously and built archive
	 * @param monitor            : a progress monitor object allowing feedback to the user.
	 * 
	 */
	public void cleanAction(IProgressMonitor monitor) throws CoreException;

	

}
