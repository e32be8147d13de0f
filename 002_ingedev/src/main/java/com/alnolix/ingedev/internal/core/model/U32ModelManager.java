package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.IU32ModelChanges;
import com.alnolix.ingedev.core.U32ModelChanges;
import com.alnolix.ingedev.core.model.IU32DataListener;
import com.alnolix.ingedev.core.model.IU32DescriptorListener;
import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32Model;
import com.alnolix.ingedev.core.model.IU32ModelListener;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.model.IU32ProjectElement;
import com.alnolix.ingedev.generic.core.utils.ProjectUtils;
import com.alnolix.ingedev.internal.core.filegenerator.U32ProjectsVars;
import com.alnolix.ingedev.internal.core.project.descriptor.ProjectsLinks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * Singleton class which listen and reacts to the workspace modifications.
 * <p>
 * It updates the u32 elements model and fire modifications to the {@link IU32ModelListener} registered.
 * </p>
 * 
 */
public class U32ModelManager implements IResourceChangeListener {
	
	/**
	 * Delta Visitor used to react to workspace changes.
	 * 
	 */
	private class PreBuildDeltaVisitor implements IResourceDeltaVisitor {

		/**
		 * {@inheritDoc}
		 */
		public boolean visit(IResourceDelta delta) {

			// Returning true descends into the resource's children. Returning false skips only
			// those children, and siblings are still visited.
			try 
			{
				IResource dResource = delta.getResource();

				if (dResource.getType() == IResource.PROJECT)
				{
					// Project changed
					IProject project = (IProject)dResource;

					// A CHANGED project without the OPEN flag falls through to the nature check
					// near the end of this branch.
					if ( (delta.getKind() & IResourceDelta.CHANGED) != 0 ) 
					{   
						
						if ( 
								(delta.getFlags() & 
										(
												IResourceDelta.OPEN // The change was a project open or close
												)
										) != 0 ) 
						{  
							// The OPEN flag marks both opening and closing. isOpen() after the
							// change tells which one it was.
							if (project.isOpen())
							{
								// Project opened
								
								try {
									// The files are regenerated and the CDT description created
									// before the model is updated. An IOException here does not
									// stop the model update.
									U32ProjectsVars.createFiles();
									// Create CProject Description for C/C++ Projects
									if (project.hasNature("org.eclipse.cdt.core.cnature") || project.hasNature("org.eclipse.cdt.core.ccnature")) {
										ProjectUtils.createCProjectDescription(project);
									}
								} 
								catch (IOException e) {}
								// If projectOpened throws, the outer catch returns false and
								// listeners get nothing.
								fireChanges(getU32Model().projectOpened(project));
								
								// Visit the children of a u32 opened project
								return true;
							}
							else
							{
								// Project closed
								fireChanges(getU32Model().projectClosed(project));
								
								// Children of a closed project are never visited.
								return false;
							}
						}
					}
					else 
					{
						// The Project was added
						if ( (delta.getKind() & IResourceDelta.ADDED) != 0 )
						{
							IU32ProjectElement addedProj = null;
							
							/*
							 * Create C Project Description for C/C++ Projects to avoid build failure
							 * when a new empty project is created in workspace through Eclipse 
							 */
							if ( project.isOpen() && (project.hasNature("org.eclipse.cdt.core.cnature") || project.hasNature("org.eclipse.cdt.core.ccnature")) ) {
								// The CDT description is created before the project enters the
								// model.
								ProjectUtils.createCProjectDescription(project);
							}
							
							boolean visitChildren = false;
							// The links are created before the project is added to the model.
							if (project.isOpen() && project.hasNature("com.alnolix.ingedev.core.ingedevNature"))
							{
								// A U32 Project was added
								// Create Project links
								ProjectsLinks.createLinks(CorePlugin.getU32Project(project));
								// Add the project to the model..
								addedProj = getU32Model().addU32Project(project);
								
								// A 1.x project but not imported is not readable, avoid calling the refresh on it
								if (addedProj.getU32Project().getDescriptor().getMajorVersionDiff() == 0) {
									addedProj.getU32Project().updateRelativeLinkedFile();
									// Refresh it
									addedProj.refresh(true);
								}
								
								// Only U32 projects have their children visited, so their
								// .ingProject and folders are handled in the same pass.
								visitChildren = true;
							}
							else
							{
								// A non U32 Project was added
								// Add the project to the model..
								addedProj = getU32Model().addNonU32Project(project);
							}
							if (addedProj != null) {
								try {
									U32ProjectsVars.createFiles();
								} catch (IOException e) {}
								
								refreshProjLinksDirs(addedProj.getProject());
								// Fire a change
								fireAddition(addedProj);
							}
							return visitChildren;
						}
						
						// The Project was removed
						if ( (delta.getKind() & IResourceDelta.REMOVED) != 0 )
						{
							// Listeners are told of the removal only for a project the model held.
							IU32ProjectElement removedProj = getU32Model().removeProject(project);
							if (removedProj != null) {
								try {
									U32ProjectsVars.createFiles();
								} catch (IOException e) {}
								
								refreshProjLinksDirs(removedProj.getProject());
								// Fire a removal
								fireRemoval(removedProj);
							}
							return false;
						}
					}
					
					// This is reached for other project changes. It descends only into open U32
					// projects, so their descriptor and top-level folders get handled.
					if (project.isOpen() && project.hasNature("com.alnolix.ingedev.core.ingedevNature"))
					{
						return true;
					}
					
					return false;
				}
				else if (dResource.getType() == IResource.FILE)
				{
					// File changed
					if ( dResource.getName().equals(".ingProject") )
					{
						// the resource is the project xml descriptor
						IProject project = dResource.getProject();
						// Every folder returns false, so a project's children are never descended
						// into. This check therefore only sees a descriptor at the project root.
						IU32Project u32Project = getU32Model().getU32Project(project);
						if (u32Project != null && project.isOpen())
						{
							if ( (delta.getKind() & IResourceDelta.REMOVED) != 0 ) 
							{
								// File deleted : descriptor must be recreated
								u32Project.getDescriptor().saveToDisk();
								// No more need to visit
								return false;
							}
							// Listeners are notified on every content change. The reparse happens
							// only when an external modification is detected.
							if ( (delta.getFlags() & IResourceDelta.CONTENT) != 0) 
							{
								/* Descriptor could have been modified through Eclipse editor and consequently only be reparsed
								 or the descriptor could have been modified during previous open of the project*/
								if (u32Project.descriptorExternallyModified())
								{
									// The timestamp is reset after the parse and link creation.
									u32Project.getDescriptor().parseFile();
									ProjectsLinks.createLinks(u32Project);
									u32Project.resetDescriptorTimeStamp();
								}
								fireDescriptorChange(u32Project);
								// As in the project-added case, the refresh is skipped unless the
								// major version difference is zero.
								if (u32Project.getDescriptor().getMajorVersionDiff() == 0){
									u32Project.refresh(true);
									refreshDependentProjects(u32Project.getProject());
								}
								fireChange(u32Project);
								return false;
							}

							if ( (delta.getKind() & IResourceDelta.ADDED) != 0 ) 
							{
								// Must be imported
								/*
								 * For U32 projects imported in the workspace
								 */
								String buildFilesIngVersion = project.getPersistentProperty(IU32Project.LAST_ING_VERSION);
								
								// A missing stored version never equals the running one, so the
								// descriptor is reparsed.
								if (u32Project.descriptorExternallyModified() || !CorePlugin.getVersion().equals(buildFilesIngVersion))
								{
									// Descriptor has been modified
									u32Project.getDescriptor().parseFile();
									
									u32Project.resetDescriptorTimeStamp();
									
									// The running version is stored, so a later add with the same
									// version reparses only on external modification.
									project.setPersistentProperty(IU32Project.LAST_ING_VERSION, CorePlugin.getVersion());
									
									fireDescriptorChange(u32Project);
									if (u32Project.getDescriptor().getMajorVersionDiff() == 0) {
										u32Project.refresh(true);
										refreshDependentProjects(u32Project.getProject());
									}
									fireChange(u32Project);
								}
							}
						}
						
						// No need to visit these files..
						return false;
					}
					
				}
				else if (dResource.getType() == IResource.FOLDER)
				{
					// Identifier to allow the Binaries and the Objects directories in the U32 projects to be marked as derived
					String derivedPatternNameDir = "Bin";
					// The Bin and Obj names are matched case-insensitively and checked before the
					// U32 test, so this applies to projects of any type.
					String derivedPatternExpatDir = "Obj";
					
					// if the folder added to the project has one of the derived patterns as name
					if( ( dResource.getName().equalsIgnoreCase(derivedPatternNameDir) || 
							dResource.getName().equalsIgnoreCase(derivedPatternExpatDir) ) 
							&& (delta.getKind() & IResourceDelta.ADDED) != 0 )
					{
						// Derived to true :
						dResource.setDerived(true);
					}
					
					// Folders always return false, so only folders directly under a project reach
					// this code. Bin, Obj and the data root are matched at that level only.
					IProject project = dResource.getProject();
					IU32Project u32Project = getU32Model().getU32Project(project);
					
					if (u32Project != null && project.isOpen())
					{
						String dataRootDir = u32Project.getDescriptor().getProjectContent().getDataRootDir();
						
						// The data root is matched by name only, ignoring case.
						if ( dResource.getName().equalsIgnoreCase(dataRootDir) )
						{
							// the resource is the project Data root directory
							fireDataChanges(u32Project);
							
							if (! u32Project.getDescriptor().getProjectContent().areDataFilesSelectedByUser())
							{
								fireChange(u32Project);
							}
							
							// No need to visit children
							return false;
						}
					}
					
				}
				else if (dResource.getType() == IResource.ROOT) {
					// the resource is the workspace root
					return true;
				}
				// This line is also reached for U32 folders other than the data root, and for
				// other files.
				return false;
			}
			catch (CoreException e) {} 
			return false;
		}
	}
	
	/**  Constant for the workspace Listened events*/
	private static final int WORKSPACE_EVENTS = IResourceChangeEvent.PRE_DELETE
											| IResourceChangeEvent.PRE_BUILD;
	
	
	/** U32 model manager */
	private static U32ModelManager theU32ModelManager = new U32ModelManager();

	/** U32 Model */
	private static U32Model theU32Model;
	
	/** Listeners on model*/
	private Set<IU32ModelListener> u32ModelListeners = new HashSet<IU32ModelListener>();
	/** Listeners on descriptor */
	private Set<IU32DescriptorListener> descriptorListeners = new HashSet<IU32DescriptorListener>();
	/** Listeners on data */
	private Set<IU32DataListener> dataListeners = new HashSet<IU32DataListener>();

	/** Current delta visitor*/
	private PreBuildDeltaVisitor preBuildDeltaVisitor = null;

	
	/**
	 * Create the U32 Model Manager
	 */
	private U32ModelManager()
	{
		// Singleton constructor
	}
	
	/**
	 * Returns the lazily loaded Workspace Delta Visitor.
	 * 
	 * @return The Workspace Delta Visitor
	 */
	private PreBuildDeltaVisitor getPreBuildDeltaVisitor()
	{
		// The visitor keeps no state between calls, so one instance is reused for every event.
		if (preBuildDeltaVisitor == null) {
			preBuildDeltaVisitor = new PreBuildDeltaVisitor();
		}
		return preBuildDeltaVisitor;
	}
	
	/**
	 * Returns the Single instance of the class
	 * 
	 * @return The single instance of the <code>U32ModelManager</code>
	 */
	public static U32ModelManager getInstance()
	{
		return theU32ModelManager;
	}
	/**
	 * Add a Model Listener to the Manager.
	 * When the model changes he will fire an event to the listeners.
	 * 
	 * @param listener
	 * 			  The listener to be added
	 */
	public void addModelListener(IU32ModelListener listener)
	{
		// Listeners are kept in a HashSet: a duplicate add is ignored and notification order is
		// unspecified. Listeners must not add or remove themselves while a fire is running.
		u32ModelListeners.add(listener);
	}

	/**
	 * Remove an already registered {@link IU32ModelListener}
	 * The listener will be removed from the listeners list.
	 * 
	 * @param listener
	 *        The listener to be removed
	 */
	public void removeModelListener(IU32ModelListener listener) 
	{
		u32ModelListeners.remove(listener);
	}

	/**
	 * Add a Descriptor Listener to the Manager.
	 * When the model descriptor changes he will fire an event to the listeners.
	 * 
	 * @param listener
	 *        The listener to be added
	 */
	public void addDescriptorListener(IU32DescriptorListener listener) {
		descriptorListeners.add(listener);
	}

	/**
	 * Remove an already registered {@link IU32DescriptorListener}
	 * The listener will be removed from the listeners list.
	 * 
	 * @param listener
	 *        The listener to be removed
	 */
	public void removeDescriptorListener(IU32DescriptorListener listener) {
		descriptorListeners.remove(listener);
	}

	/**
	 * Add a data Listener to the Manager.
	 * When the model data changes he will fire an event to the listeners.
	 * 
	 * @param listener
	 *        The listener to be added
	 */
	public void addDataListener(IU32DataListener listener) {
		dataListeners.add(listener);
	}

	/**
	 * Remove an already registered {@link IU32DataListener}
	 * The listener will be removed from the listeners list.
	 * 
	 * @param listener
	 *        The listener to be removed
	 */
	public void removeDataListener(IU32DataListener listener) {
		dataListeners.remove(listener);
	}


	/**
	 * Fires a data change to the listeners.
	 * 
	 * @param project
	 *        The U32 Project who has its data changed.
	 *        
	 * @see IU32DataListener
	 */
	public void fireDataChanges(IU32Project project) {
		for (IU32DataListener dataListener : dataListeners) {
			dataListener.dataChanged(project);
		}
	}
	
	/**
	 * Fires a model change to the listeners.
	 * 
	 * @param changes
	 *        All the changes
	 *  
	 * @see IU32ModelListener
	 */
	public void fireChanges(IU32ModelChanges changes) 
	{
		for (IU32ModelListener modelListener : u32ModelListeners) 
		{
			modelListener.u32ElementChanged(changes);
		}
	}
	
	/**
	 * Fires a model change to the listeners.
	 * 
	 * @param changedElement
	 *        The U32 Element which have changed.
	 *        
	 * @see IU32ModelListener
	 */
	public void fireChange(IU32Element changedElement) 
	{
		for (IU32ModelListener modelListener : u32ModelListeners) 
		{
			// A new change object is built for each listener.
			modelListener.u32ElementChanged(new U32ModelChanges(new IU32Element[]{changedElement},null,null));
		}
	}
	
	/**
	 * Fires an addition to the listeners.
	 * 
	 * @param addedElement
	 *        The U32 Element which have been added in the model.
	 *        
	 * @see IU32ModelListener
	 */
	public void fireAddition(IU32Element addedElement) 
	{
		for (IU32ModelListener modelListener : u32ModelListeners) 
		{
			modelListener.u32ElementChanged(new U32ModelChanges(null,new IU32Element[]{addedElement},null));
		}
	}
	/**
	 * Fires a deletion to the listeners.
	 * 
	 * @param removedElement
	 *        The U32 Element which have been deleted from the model.
	 *        
	 * @see IU32ModelListener
	 */
	public void fireRemoval(IU32Element removedElement) 
	{
		for (IU32ModelListener modelListener : u32ModelListeners) 
		{
			modelListener.u32ElementChanged(new U32ModelChanges(null,null,new IU32Element[]{removedElement}));
		}
	}


	/**
	 * Fires a descriptor change to the listeners.
	 * 
	 * @param project
	 *        The U32 Project with its descriptor changed.
	 *        
	 * @see IU32DescriptorListener
	 */
	public void fireDescriptorChange(IU32Project project)
	{
		for (IU32DescriptorListener descrListener : descriptorListeners) {
			descrListener.descriptorChanged(project);
		}
	}

	
	/**
	 * Returns the workspace to which this object is attached.
	 * 
	 * @return The workspace to which this object is attached.
	 * 
	 * @see IWorkspace
	 */
	public IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Starts the u32 Model listening of the workspace
	 */
	public void startup()
	{	
		// Only PRE_DELETE and PRE_BUILD are received. Opens, closes, additions and descriptor
		// edits are seen only when a pre-build delta runs.
		getWorkspace().addResourceChangeListener(this,WORKSPACE_EVENTS);
	}
	
	/**
	 * Shutdowns the u32 model listening of the workspace
	 */
	public void shutdown() 
	{
		getWorkspace().removeResourceChangeListener(this);
	}

	/**
	 * Returns the lazily loaded U32 Model.
	 * 
	 * @return The U32 Model
	 */
	public IU32Model getU32Model() {
		// This lazy creation is not synchronized.
		if (theU32Model == null) {
			theU32Model = new U32Model();
		}
		return theU32Model;
	}

	/**
	 * {@inheritDoc}
	 */
	public void resourceChanged(IResourceChangeEvent event) 
	{
		// Only events whose source is the workspace are handled.
		if (event.getSource() instanceof IWorkspace) {
			switch (event.getType()) {
			case IResourceChangeEvent.PRE_DELETE:
				IResource res = event.getResource(); 
				if (res.getType() == IResource.PROJECT)
				{
					IProject project = (IProject)res;
					try
					{
						// Only the stored version of an open U32 project is cleared. Errors are
						// logged and the deletion proceeds.
						if (project.isOpen() && project.hasNature("com.alnolix.ingedev.core.ingedevNature"))
						{
							// U32 Project Pre Deleted :
							project.setPersistentProperty(IU32Project.LAST_ING_VERSION, null);
						}
					}
					catch (CoreException e)
					{
						CorePlugin.log(e);
					}
				}
				break;
			case IResourceChangeEvent.PRE_BUILD:
				IResourceDelta resDelta = event.getDelta();
				// A pre-build event can arrive with no delta. In that case nothing is visited.
				if (resDelta == null) {
					break;
				}
				try {
					resDelta.accept(getPreBuildDeltaVisitor());
				} catch (CoreException e) {
					CorePlugin.log(e);
				}
				break;
			}
		}
	}
	
	
	/**
	 * Refreshes the Links directories of the projects linked with the one modified.
	 * 
	 * @param modifiedProject
	 *        The project added to or removed from the workspace
	 *       
	 * @throws CoreException 
	 *         if no resource exists at the location managed by this resource handle or if an error occur on the Refresh
	 *         
	 * @see IProject
	 */
	private void refreshProjLinksDirs(IProject modifiedProject) throws CoreException
	{
		// This reads the field directly, so getU32Model() must have run first. The visitor always
		// calls it before reaching here.
		IU32Project[] u32Projects = theU32Model.getU32ProjectsLinkedAddedItemsToRefresh(modifiedProject);
		
		for (IU32Project u32Project : u32Projects)
		{
			// The whole ProjLinks folder of each linked project is refreshed to full depth.
			u32Project.getProject().getFolder("ProjLinks").refreshLocal(IResource.DEPTH_INFINITE,null);
		}
	}
	
	/**
	 * Refreshes the projects that depends on the Project modified.
	 * 
	 * @param modifiedProject
	 *        The U32 Project of which descriptor has changed
	 *        
	 * @throws CoreException 
	 *         if no resource exists at the location managed by this resource handle or if an error occur on the Refresh
	 *         
	 * @see IProject
	 */
	private void refreshDependentProjects(IProject modifiedProject) throws CoreException
	{
		ArrayList<IU32Project> u32Projects = new ArrayList<IU32Project>();
		
		IU32Project[] u32projs;
		// The duplicate check keeps each project from being refreshed more than once.
		u32projs = theU32Model.getU32ProjectsLinkedAddedItemsToRefresh(modifiedProject);
		for (IU32Project u32Proj : u32projs) {
			if (! u32Projects.contains(u32Proj)) {
				u32Projects.add(u32Proj);
			}
		}
		
		if (u32Projects.size() != 0) {
			// refresh internal model
			for (IU32Project u32Proj : u32Projects) {
				u32Proj.refresh(true);
			}
			
		}
	}
}
