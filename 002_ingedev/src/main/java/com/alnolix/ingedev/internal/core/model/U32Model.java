package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.IU32ModelChanges;
import com.alnolix.ingedev.core.U32ModelChanges;
import com.alnolix.ingedev.core.model.INonU32Project;
import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32Model;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.model.IU32ProjectElement;
import com.alnolix.ingedev.generic.core.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * This class represents the U32 model for the plugin.
 * 
 * It holds the U32 projects and the non U32 projects of the workspace.
 * 
 */
public class U32Model extends U32Element implements IU32Model {

	/** Map of the Non U32 projects*/
	private Map<IProject, INonU32Project> nonU32ProjectMap;
	
	/** Map of the U32 Projects*/
	private Map<IProject, IU32Project> u32ProjectMap;
	
	@Override
	public IU32Element[] getChildren() {
		// U32 projects come first in the result, then non-U32 ones. Calling getU32ProjectMap()
		// builds and fills both maps on first use, so the second accessor call never triggers
		// another fill.
		Collection<IU32Element> children = new ArrayList<IU32Element>();
		children.addAll(getU32ProjectMap().values());
		children.addAll(getNonU32ProjectMap().values());
		
		return children.toArray(new IU32Element[0]);
	}

	@Override
	public IU32Project[] getU32Projects() {
		return ArrayUtils.toArray(getU32ProjectMap().values(), IU32Project.class);
	}
	
	@Override
	public INonU32Project[] getNonU32Projects() {
		return ArrayUtils.toArray(getNonU32ProjectMap().values(), INonU32Project.class);
	}
	
	/**
	 * Fills the Maps for the project of both types
	 */
	private void fillProjectTables() {
		// This only ever adds or replaces entries; nothing is removed here. Removal happens only
		// in removeProject, projectOpened and projectClosed.
		IWorkspaceRoot root = getWorkspaceRoot();
		IProject[] allProjects = root.getProjects();
	
		for (IProject currentProject : allProjects) {
			try
			{
				// isOpen() is checked first because hasNature is only asked of open projects. A
				// closed project always falls into the non-U32 branch.
				if (currentProject.isOpen() && currentProject.hasNature("com.alnolix.ingedev.core.ingedevNature"))
				{
					// An existing U32Project is kept, so a repeated refresh keeps the already
					// loaded object and any state it holds.
					if (! u32ProjectMap.containsKey(currentProject))
					{
						IU32Project u32Proj = new U32Project(currentProject,this);
						u32ProjectMap.put(currentProject, u32Proj); 
					}
				}
				else
				{
					// Non-U32 entries are replaced with a new object on every fill.
					nonU32ProjectMap.put(currentProject, new NonU32Project(currentProject,this));
				}
			}
			catch(CoreException e)
			{
				// Project not consistent : Attempt to close it
				try {
					// If closing also fails, the project is only logged and ends up in neither
					// map.
					currentProject.close(null);
					nonU32ProjectMap.put(currentProject, new NonU32Project(currentProject,this));
				} 
				catch (CoreException exc) 
				{
					CorePlugin.log(exc);
				}
			}
		}
	}
	
	@Override
	public IU32Project addU32Project(IProject project)
	{
		// This is idempotent: a project already registered returns the same object, and nothing is
		// put in the map again.
		IU32Project newProject = getU32ProjectMap().get(project);
		if (newProject == null) {
			newProject = new U32Project(project,this);
			getU32ProjectMap().put(project, newProject);
		}
		return newProject;
	}

	@Override
	public INonU32Project addNonU32Project(IProject project)
	{
		INonU32Project newProject = getNonU32ProjectMap().get(project);
		if (newProject == null) {
			newProject = new NonU32Project(project,this);
			getNonU32ProjectMap().put(project, newProject);
		}
		return newProject;
	}
	@Override
	public boolean hasU32Project(IProject project)
	{
		return getU32ProjectMap().containsKey(project);
	}
	
	@Override
	public IU32Project getU32Project(IProject project) 
	{
		return getU32ProjectMap().get(project);
	}
	
	@Override
	public IU32Project getU32Project(String projName)
	{
		// An invalid name returns null without asking the workspace root for a handle.
		if (getWorkspace().validateName(projName, IResource.PROJECT).isOK())
		{
			IWorkspaceRoot root = getWorkspaceRoot();
			IProject proj = root.getProject(projName);
			if (proj != null)
			{
				return getU32Project(proj);
			}
		}
		// Null also covers a valid name whose project is not registered as U32.
		return null;
	}
	
	@Override
	public IResource getResource() {
		return getWorkspaceRoot();
	}

	/**
	 * Returns the root of the workspace.
	 * 
	 * @return The workspace root.
	 * 
	 */
	private IWorkspaceRoot getWorkspaceRoot() 
	{
		return ResourcesPlugin.getWorkspace().getRoot();
	}
	@Override
	public IWorkspace getWorkspace() 
	{
		return getWorkspaceRoot().getWorkspace();
	}
	
	@Override
	public IU32ProjectElement removeProject(IProject project) {
		
		// The U32 map is checked first. Null is returned when the project is in neither map.
		IU32ProjectElement removedProj = getU32ProjectMap().remove(project);
		if (removedProj != null) {
			return removedProj;
		}
		else {
			return getNonU32ProjectMap().remove(project);
		}
	}
	
	@Override
	public IU32Element getParent() {
		return null;
	}
	
	@Override
	public synchronized void refresh(boolean refreshChildren) throws CoreException {
		// Both maps are created together, so a null in either one resets both before the fill.
		if (u32ProjectMap == null || nonU32ProjectMap == null) {
			createProjectMaps();
		}
		
		fillProjectTables();
		
		if (refreshChildren) {
			refreshChildren();
		}
	}
	
	@Override
	public IU32Project getU32Project() {
		return null;
	}
	
	@Override
	public IU32ModelChanges projectOpened(IProject project) throws CoreException {

		IU32ProjectElement newProj = null;
		// The project is taken out of the non-U32 map before its nature is checked. It is restored
		// in the catch block if the check fails.
		INonU32Project removedProj = getNonU32ProjectMap().remove(project);
		// A new U32 project has been opened
		try
		{
			if (project.hasNature("com.alnolix.ingedev.core.ingedevNature"))
			{
				// A project already in the U32 map leaves newProj null. The change then only
				// reports the removal, if there was one.
				if (! getU32ProjectMap().containsKey(project)) {
					IU32Project newU32Proj = new U32Project(project, this);
					
					newProj = newU32Proj;
					getU32ProjectMap().put(project, newU32Proj);
					// refresh it
					try
					{
						// The project stays registered even when this refresh fails.
						newU32Proj.refresh(true);
					}
					catch (CoreException e)
					{}
				}
			}
			else{
				// The new project is not of U32 nature
				INonU32Project newNonU32Proj = new NonU32Project(project, this);
				
				newProj = newNonU32Proj;
				getNonU32ProjectMap().put(project, newNonU32Proj);
			}
			
			U32ModelChanges modelChanges = new U32ModelChanges();
			
			if (newProj != null) {
				// Notify listeners of project creation
				modelChanges.setAddedElement(newProj);
			}
			if (removedProj != null) {
				modelChanges.setRemovedElement(removedProj);
			}
			
			return modelChanges;
		}
		catch (CoreException e) 
		{
			// Project not consistent : Attempt to close it after storing it again in nonU32Projects
			project.close(null);
			
			if (removedProj != null) {
				// The old entry is put back before rethrowing, so a failed open leaves the maps as
				// they were before this call.
				getNonU32ProjectMap().put(project, removedProj);
			}
			throw e;                            
		}
	}
	
	@Override
	public IU32ModelChanges projectClosed(IProject project) {
		U32ModelChanges modelChanges = new U32ModelChanges();
		
		// A project in neither map yields an empty change set.
		IU32Project removedProj = getU32ProjectMap().remove(project);
		if (removedProj != null) {
			/* The closed project was an U32Project before but is now an NonU32 project */
			INonU32Project addedProj = new NonU32Project(project, this);
			getNonU32ProjectMap().put(project, addedProj);
			
			modelChanges.setRemovedElement(removedProj);
			modelChanges.setAddedElement(addedProj);
		}
		else {
			// The project is already a non-u32 project : it is only marked as changed
			INonU32Project closedProj = getNonU32ProjectMap().get(project);
			if (closedProj != null) {
				modelChanges.setChangedElement(closedProj);
			}
		}
		
		return modelChanges;
	}

	@Override
	public IU32ProjectElement getU32ProjectElement(IProject project) {
		// The U32 map wins if both maps hold the project.
		IU32ProjectElement projElement = getU32ProjectMap().get(project);
		if (projElement == null) {	
			projElement = getNonU32ProjectMap().get(project);
		}
		
		return projElement;
	}
	
	@Override
	public Collection<IU32Project> getU32ProjectsToMigrate() {
		// get all the u32 projects
		Collection<IU32Project> u32Projects = getU32ProjectMap().values();
		
		Collection<IU32Project> u32ProjectsToMigrate = new Vector<IU32Project>(u32Projects.size());
		
		for (IU32Project u32Proj : u32Projects) {
			try
			{
				// Only a negative major version difference counts here. A project with an
				// unreadable descriptor is left out, while getTooRecentU32Projects includes it.
				if (u32Proj.getDescriptor().getMajorVersionDiff() < 0) {
					u32ProjectsToMigrate.add(u32Proj);
				}
			}
			catch (CoreException e)
			{
				// Descriptor not readable : the project is not added
			}
		}
		return u32ProjectsToMigrate;
	}
	
	@Override
	public IU32Project[] getU32ProjectsLinkedAddedItemsToRefresh(IProject currentProject)
	{
		IWorkspaceRoot root = getWorkspaceRoot();
		IProject[] allProjects = root.getProjects();
		Collection<IU32Project> u32ProjectsToRefresh = new Vector<IU32Project>();
		
		for (IProject project : allProjects)
		{
			try
			{
				// Only open projects with the nature that are already in the model are checked. A
				// project that throws is skipped and does not end the loop.
				if (project.isOpen() && project.hasNature("com.alnolix.ingedev.core.ingedevNature"))
				{
					IU32Project u32Project = getU32ProjectMap().get(project);
					if (u32Project != null)
					{
						// U32 Project
						if (u32Project.hasDependentProject(currentProject))
						{
							u32ProjectsToRefresh.add(u32Project);
						}
					}
				}
			}
			catch(CoreException e) {}
			// Inconsistent project, no need to refresh it
		}
		return u32ProjectsToRefresh.toArray(new IU32Project[u32ProjectsToRefresh.size()]);
	}
	
	@Override
	public Collection<IU32Project> getTooRecentU32Projects() {
		// get all the u32 projects
		Collection<IU32Project> u32Projects = getU32ProjectMap().values();
		
		Collection<IU32Project> nonReadableU32Projects = new Vector<IU32Project>(u32Projects.size());
		
		for (IU32Project u32Proj : u32Projects) {
			try
			{
				// Only a positive difference counts. A zero difference means neither list includes
				// the project.
				if (u32Proj.getDescriptor().getMajorVersionDiff() > 0) {
					nonReadableU32Projects.add(u32Proj);
				}
			}
			catch (CoreException e)
			{
				// Descriptor not readable : the project is considered as non readable
				nonReadableU32Projects.add(u32Proj);
			}
		}
		
		return nonReadableU32Projects;
	}
	
	/**
	 * Returns the {@link IU32Project} elements (belonging to this <code>IU32Model</code>).
	 * 
	 * @return The U32 Projects elements of this <code>IU32Model</code>.
	 * 
	 * @see IU32Project
	 */
	private synchronized Map<IProject, IU32Project> getU32ProjectMap() {  
		// This lock is shared with refresh(). Creating and filling happen together, so a first
		// call to either accessor builds both maps.
		if (u32ProjectMap == null) {
			createProjectMaps();
			fillProjectTables();
		}
		return u32ProjectMap;
	}
	
	/**
	 * Returns the non {@link IU32Project} elements (belonging to this <code>IU32Model</code>).
	 * 
	 * @return The non U32 Projects elements of this <code>IU32Model</code>.
	 * 
	 * @see INonU32Project
	 */
	private synchronized Map<IProject, INonU32Project> getNonU32ProjectMap() {                     
		if (nonU32ProjectMap == null) {
			createProjectMaps();
			fillProjectTables();
		}
		return nonU32ProjectMap;
	}                                                                           
	
	/**
	 * Creates the maps of both project types
	 */
	private void createProjectMaps()
	{
		u32ProjectMap = new HashMap<IProject, IU32Project>();
		nonU32ProjectMap = new HashMap<IProject, INonU32Project>();
	}
	
	@Override
	public IU32Element getU32Element(IResource resource) {
		if (resource.equals(getResource())) {
			return this;
		}
		
		IProject project = resource.getProject();
		if (project == null) {
			// the resource belongs to workspace root
			return null;
		}
		
		// The fields are read directly, so one of the map accessors or refresh() must have run
		// before this.
		IU32ProjectElement u32Proj = u32ProjectMap.get(project);
		if (u32Proj == null) {
			u32Proj = nonU32ProjectMap.get(project);
		}
		
		if (u32Proj != null) {
			return u32Proj.getU32Element(resource);
		}
		else {
			return null;
		}
	}

	@Override
	public IU32Element[] getU32Elements(IResource resource) {
		if (resource.equals(getResource())) {
			return new IU32Element[] { this };
		}
		
		IProject project = resource.getProject();
		if (project == null) {
			// the resource belongs to workspace root
			return new IU32Element[0];
		}
		
		// The fields are read directly here too, with the same precondition as getU32Element.
		IU32ProjectElement u32Proj = u32ProjectMap.get(project);
		if (u32Proj == null) {
			u32Proj = nonU32ProjectMap.get(project);
		}
		
		if (u32Proj != null) {
			return u32Proj.getU32Elements(resource);
		}
		else {
			return new IU32Element[0];
		}
	}
}
