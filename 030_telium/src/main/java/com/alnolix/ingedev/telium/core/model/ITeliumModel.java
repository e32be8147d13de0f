package com.alnolix.ingedev.telium.core.model;

import com.alnolix.ingedev.telium.core.ITeliumModelChanges;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;

/**
 * Root of the model; projects can be looked up by Eclipse handle or by name.
 */
public interface ITeliumModel extends ITeliumElement
{
  public IWorkspace getWorkspace();
  
  /**
   * Adds a telium project link to the project handle and returns it.
   * If the project already exists, the project is simply returned.
   * @param projectHandle
   * @return
   */
  public ITeliumProject addTeliumProject(IProject projectHandle);
  
  /**
   * Returns true if a corresponding telium project link to the project handle exists.
   * @param projectHandle
   * @return
   */
  public boolean hasTeliumProject(IProject projectHandle);

  public ITeliumProject getTeliumProject(IProject projectHandle);
  
  public ITeliumProject getTeliumProject(String projectName);

  public ITeliumProject[] getTeliumProjects();
  
  /**
   * Returns the removed project element instead of void.
   */
  public ITeliumProjectElement removeProject(IProject project);

  /**
   * Both return the resulting model changes, which is the type ITeliumModelListener receives. Only
   * opening declares CoreException.
   */
  public ITeliumModelChanges projectOpened(IProject project) throws CoreException;
  public ITeliumModelChanges projectClosed(IProject project);  
  
  public ITeliumProjectElement getTeliumProjectElement(IProject project);

  /**
   * Projects to migrate and projects that are too recent are reported as separate collections.
   */
  public Collection<ITeliumProject> getTeliumProjectsToMigrate();

  public Collection<ITeliumProject> getTooRecentTeliumProjects();
  
  /**
   * Find the projects with ingedev version out of date, ie which will be migrated
   * and which have dependent projects refering to them
   * @param inedevProject
   */
   public ITeliumProject[] getTeliumProjectsLinkedAddedItemsToRefresh(IProject inedevProject);
}
