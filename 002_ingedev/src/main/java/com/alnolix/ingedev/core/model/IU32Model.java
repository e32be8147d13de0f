package com.alnolix.ingedev.core.model;

import com.alnolix.ingedev.core.IU32ModelChanges;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;

/**
 * Defines the model of the U32 project.<br>
 * The model is a non-nested tree composed with U32 projects as its root
 * element.<br>
 *
 */
public interface IU32Model extends IU32Element {
	
	/**
	 * Retrieves the eclipse workspace associated with this model.<br>
	 * 
	 * @return the eclipse workspace associated with this model.<br>
	 */
	public IWorkspace getWorkspace();
	
	/**
	 * Adds a new U32 Project to the model.
	 * 
	 * @param project the project corresponding to the U32 project to add
	 * @return the U32Proejct that has been add
	 */
	public IU32Project addU32Project(IProject project);
	
	/**
	 * Adds a non-U32 Project to the model.
	 * A non-U32 project contains linkable subprojects, for example an IngeDev managed lib.<br>
	 * Non-U32 projects are not managed by the model: it does not monitor their files.<br>
	 * Accordingly the aim is to keep the modification date (See {@link INonU32Project})
	 * @param project the project corresponding to the non-U32 Project 
	 * @return the non-U32 created.
	 */
	public INonU32Project addNonU32Project(IProject project);
	
	/**
	 * Checks whether a U32 project has been defined into the model.<br>
	 * All U32 projects of the workspace are not necessarily present into the
	 * model.<br>
	 * If it is not present, the project is considered as well as non-U32.<br> 
	 * 
	 * @param project a project.
	 * @return true if the project is a U32 project and contained in the model.
	 * 		Returns false otherwise.
	 */
	public boolean hasU32Project(IProject project);
	
	/**
	 * Gets the U32 project corresponding to the specified project.
	 * 
	 * @param project a eclipse project.
	 * @return the a U32Project corresponding to the specified project or null if not found
	 */
	public IU32Project getU32Project(IProject project);
	
	/**
	 * Gets the U32 project corresponding to the specified name.
	 * 
	 * @param name a eclipse project name.
	 * @return the a U32Project corresponding to the specified project or null if not found
	 */
	public IU32Project getU32Project(String name);
	
	/**
	 * Retrieves all the U32 projects defined into the model.
	 *
	 * @return an array containing all the U32 projects
	 */
	public IU32Project[] getU32Projects();
		
	/**
	 * Removes a project from the model.<br>
	 * If this is a U32 project, an INonU32Project is return corresponding to the
	 * removed one and is added to the nonU32 projects (This is necessary
	 * to keep refreshing in real time the linked libraries subprojects)
	 * 
	 * @param project the project to remove
	 * @return an INonU32Project if the removed project is a U32 one. Returns null otherwise
	 */
	public IU32ProjectElement removeProject(IProject project);
	
	/**
	 * Retrieves all the supported projects defined into the model.
	 *
	 * @return an array containing all the supported projects
	 */
	public INonU32Project[] getNonU32Projects();
	
	
	/**
	 * This method is called by the AbstractU32ModelBuilder when the IProject has been Opened
	 * If selected project is a U32project, Computation of the IU32ModelChanges 
	 * 
	 * @param project The U32project to open
	 * @return a IU32ModelChanges
	 * @throws CoreException
	 */
	public IU32ModelChanges projectOpened(IProject project) throws CoreException; 
	
	/**
	 * This method is called by the AbstractU32ModelBuilder when the IProject has been closed
	 * If necessary, the corresponding project is removed from the model
	 * Computation of the IU32ModelChanges 
	 * 
	 * @param project The project to close
	 * @return a IU32ModelChanges
	 */
	public IU32ModelChanges projectClosed(IProject project);
	
	/**
	 * Retrieve the corresponding elment depending if the Eclipse project corresponds
	 * either to a U32Project or another valid project
	 * 
	 * @param project the eclipse project
	 * @return the corresponding project element
	 */
	public IU32ProjectElement getU32ProjectElement(IProject project);
	
	/**
	 * Retrieves all the U32 projects that have been requested for migration
	 * 
	 * @return the U32 projects as a collection
	 */
	public Collection<IU32Project> getU32ProjectsToMigrate();
	/**
	 * Retrieves all the U32 projects that have been requested for refresh of project's properties
	 */	
	public Collection<IU32Project> getTooRecentU32Projects();
	/**
	 * Retrieves the U32 projects whose added items use the project given in parameter
	 * and must therefore be refreshed
	 * @param project the project used to compute U32projects to refresh added items
	 * @return the U32 projects whose added items must be refreshed
	 */
	public IU32Project[] getU32ProjectsLinkedAddedItemsToRefresh(IProject project);
}
