/*
 * Keeps the one shared Telium model in step with the Eclipse workspace and tells registered
 * listeners what changed. startup() subscribes the manager to workspace resource events. PRE_BUILD
 * and POST_CHANGE deltas go through PreBuildDeltaVisitor, which updates the model when projects
 * are opened, closed, added or removed, when a .teliumProject descriptor changes, or when folder
 * contents change, and then fires model or descriptor notifications. The model is created on first
 * use, and that first use also schedules a background job that refreshes relative linked files and
 * the stored build version for every Telium project.
 */
package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.generic.core.utils.ExceptionUtils;
import com.alnolix.ingedev.telium.core.ITeliumModelChanges;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumModelChanges;
import com.alnolix.ingedev.telium.core.TeliumProjectNature;
import com.alnolix.ingedev.telium.core.model.ITeliumDescriptorListener;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.ITeliumModel;
import com.alnolix.ingedev.telium.core.model.ITeliumModelListener;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.model.ITeliumProjectElement;
import com.alnolix.ingedev.telium.core.project.descriptor.TeliumLinks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.MultiRule;

public class TeliumModelManager implements IResourceChangeListener {
	/**
	 * Created once, eagerly; the constructor is private, so getInstance() is the only way to reach
	 * the manager.
	 */
	private static TeliumModelManager theTeliumModelManager = new TeliumModelManager();
	/**
	 * Created lazily by getTeliumModel(); refreshProjLinksDirs and refreshDependentProjects read
	 * this field directly, so they depend on the model already existing.
	 */
	private static TeliumModel theTeliumModel;
	/**
	 * One value for all projects: a descriptor content change fires descriptor listeners only when
	 * its modification stamp differs from the last one recorded here. Both PRE_BUILD and
	 * POST_CHANGE deltas are visited, so the same edit can arrive twice, and the second pass with
	 * an unchanged stamp fires nothing.
	 */
	private static long lastModifTimeStamp = 0L;
	/**
	 * Held in HashSets, so adding the same listener twice registers it once, and listeners are
	 * notified in no fixed order.
	 */
	private Set<ITeliumModelListener> teliumModelListeners = new HashSet<ITeliumModelListener>();
	private Set<ITeliumDescriptorListener> descriptorListeners = new HashSet<ITeliumDescriptorListener>();

	private TeliumModelManager() {
	}
	
	/**
	 * Built on first use and reused for every delta.
	 */
	private PreBuildDeltaVisitor getPreBuildDeltaVisitor() {
		if (preBuildDeltaVisitor == null)
			preBuildDeltaVisitor = new PreBuildDeltaVisitor();
		return preBuildDeltaVisitor;
	}

	public static TeliumModelManager getInstance() {
		return theTeliumModelManager;
	}

	public void addModelListener(ITeliumModelListener listener) {
		teliumModelListeners.add(listener);		
	}

	public void removeModelListener(ITeliumModelListener listener) {
		teliumModelListeners.remove(listener);		
	}

	public void addDescriptorListener(ITeliumDescriptorListener listener) {
		descriptorListeners.add(listener);		
	}

	public void removeDescriptorListener(ITeliumDescriptorListener listener) {
		descriptorListeners.remove(listener);		
	}

	public void fireChanges(ITeliumModelChanges changes) {
		for (ITeliumModelListener modelListener : teliumModelListeners) {
			modelListener.teliumElementChanged(changes);
		}
	}

	/**
	 * Each listener gets its own TeliumModelChanges, with the element in the first (changed) slot;
	 * fireAddition uses the second slot and fireRemoval the third, and the other slots stay null.
	 */
	public void fireChange(ITeliumElement changedElement) {
		for (ITeliumModelListener modelListener : teliumModelListeners) {
			modelListener.teliumElementChanged(new TeliumModelChanges(new ITeliumElement[] {changedElement}, null, null));
		}
	}

	public void fireAddition(ITeliumElement addedElement) {
		for (ITeliumModelListener modelListener : teliumModelListeners) {
			modelListener.teliumElementChanged(new TeliumModelChanges(null, new ITeliumElement[] {addedElement}, null));
		}
	}

	public void fireRemoval(ITeliumElement removedElement) {
		for (ITeliumModelListener modelListener : teliumModelListeners) {
			modelListener.teliumElementChanged(new TeliumModelChanges(null, null, new ITeliumElement[] {removedElement}));
		}
	}

	public void fireDescriptorChange(ITeliumProject project) {
		for (ITeliumDescriptorListener descrListener : descriptorListeners) {
			descrListener.descriptorChanged(project);
		}
	}

	public IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	public void startup() {
		// PRE_BUILD and POST_CHANGE are handled by the delta visitor, and PRE_DELETE by a separate
		// branch in resourceChanged.
		getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.PRE_DELETE | IResourceChangeEvent.POST_CHANGE | IResourceChangeEvent.PRE_BUILD);		
	}

	public void shutdown() {
		getWorkspace().removeResourceChangeListener(this);		
	}
	
	
	/**
	 * The first call also schedules UpdateRelativeLinkGenerationJob over the projects the new
	 * model reports.
	 */
	public ITeliumModel getTeliumModel() {
		if (theTeliumModel == null) {
			theTeliumModel = new TeliumModel();
			UpdateRelativeLinkGenerationJob updateLinkedFileJob = new UpdateRelativeLinkGenerationJob();
			ITeliumProject[] teliumProjects = theTeliumModel.getTeliumProjects();
			List<IProject> teliumIProjects = new ArrayList<IProject>(teliumProjects.length);
			for (ITeliumProject project : teliumProjects) {
				teliumIProjects.add(project.getProject());
			}
			// The MultiRule locks every Telium project known at this moment, so the job does not
			// run alongside other jobs holding those projects. Projects added later are not
			// covered by the rule.
			updateLinkedFileJob.setRule(new MultiRule(ArrayUtils.toArray(teliumIProjects, ISchedulingRule.class)));
			updateLinkedFileJob.schedule();
		}
		return theTeliumModel;
	}

	private PreBuildDeltaVisitor preBuildDeltaVisitor = null;
	
	private class PreBuildDeltaVisitor implements IResourceDeltaVisitor {
		/**
		 * The return value decides whether the visitor descends into the children of this delta.
		 */
		public boolean visit(IResourceDelta delta) {
			try {
				IResource dResource = delta.getResource();
				if (dResource.getType() == IResource.PROJECT) {
					IProject project = (IProject)dResource;
					if ((delta.getKind() & IResourceDelta.CHANGED) != 0) {
						if ((delta.getFlags() & IResourceDelta.OPEN) != 0) {	// project list, and possibly project descriptor has changed.
							// An opened project is added back to the model and its children are
							// visited; a closed project is dropped and its subtree skipped.
							if (project.isOpen()) {
								fireChanges(getTeliumModel().projectOpened(project));
								return true;
							} else {
								fireChanges(getTeliumModel().projectClosed(project));
								return false;
							}
						}
					} else if ((delta.getKind() & IResourceDelta.ADDED) != 0) {
						ITeliumProjectElement addedProj = null;
						boolean visitChildren = false;
						// Only open projects with the Telium nature enter the model; any other
						// added project returns false, so its children are not visited.
						if (project.isOpen() && project.hasNature(TeliumProjectNature.NATURE_ID)) {
							TeliumLinks.updateProjectLinks(TeliumCorePlugin.getTeliumProject(project));
							addedProj = getTeliumModel().addTeliumProject(project);

							// The project is refreshed only when getMajorVersionDiff() is 0;
							// otherwise it is added to the model but not refreshed.
							if (addedProj.getTeliumProject().getDescriptor().getMajorVersionDiff() ==0) {
								addedProj.getTeliumProject().updateRelativeLinkedFile();
								addedProj.refresh(true);
							}
							visitChildren = true;
							// Projects that link to the added project get their .links/projLinks
							// folder refreshed.
							refreshProjLinksDirs(addedProj.getProject());
							fireAddition(addedProj);
						}
						return visitChildren;
					} else if ((delta.getKind() & IResourceDelta.REMOVED) != 0) {
						// removeProject returns null for projects that are not in the model, and
						// then nothing is refreshed or fired.
						ITeliumProjectElement removedProj = getTeliumModel().removeProject(project);
						if (removedProj != null) {
							refreshProjLinksDirs(removedProj.getProject());
							fireRemoval(removedProj);
						}
						return false;
					}
					// Reached for CHANGED deltas without the OPEN flag; children are visited only
					// in open Telium projects.
					if (project.isOpen() && project.hasNature(TeliumProjectNature.NATURE_ID)) {
						return true;
					} else {
						return false;									
					}
				} else if (dResource.getType() == IResource.FILE) {
					if (dResource.getName().equals(".teliumProject")) {	// folder list and possibly folder descriptors has changed.
						IProject project = dResource.getProject();
						ITeliumProject teliumProject = getTeliumModel().getTeliumProject(project);
						// The delta is ignored unless the model knows the project and the project
						// is open.
						if (teliumProject != null && project.isOpen()) {
							if ((delta.getKind() & IResourceDelta.REMOVED) != 0) {
								// A deleted descriptor is written back to disk from the descriptor
								// held in memory.
								teliumProject.getDescriptor().saveToDisk();
								return false;
							} else if ((delta.getFlags() & IResourceDelta.CONTENT) != 0) {
								// Reparsing and link updates happen only when the file changed
								// outside the model; the refresh and change notifications below
								// run on every content change.
								if (teliumProject.descriptorExternallyModified()) {
									teliumProject.getDescriptor().parseFile();
									TeliumLinks.updateProjectLinks(teliumProject);
									teliumProject.resetDescriptorTimeStamp();
								}
								if (lastModifTimeStamp != dResource.getModificationStamp()) {
									lastModifTimeStamp = dResource.getModificationStamp();
									fireDescriptorChange(teliumProject);									
								}
								
								if (teliumProject.getDescriptor().getMajorVersionDiff() == 0) {
									teliumProject.refresh(true);
									refreshDependentProjects(teliumProject.getProject());																
								}
								fireChange(teliumProject);
							} else if ((delta.getKind() & IResourceDelta.ADDED) != 0) {
								// On ADDED with no stored version, the current version is recorded
								// and nothing is reparsed.
								String buildFilesIngVersion = project.getPersistentProperty(ITeliumProject.LAST_ING_VERSION);
								if (buildFilesIngVersion == null) {
									project.setPersistentProperty(ITeliumProject.LAST_ING_VERSION, TeliumCorePlugin.getVersion());
									return false;
								} else if (!(teliumProject.descriptorExternallyModified() || !TeliumCorePlugin.getVersion().equals(buildFilesIngVersion))) {
									return false;
								}

								teliumProject.getDescriptor().parseFile();
								teliumProject.resetDescriptorTimeStamp();
								project.setPersistentProperty(ITeliumProject.LAST_ING_VERSION, TeliumCorePlugin.getVersion());
								fireDescriptorChange(teliumProject);

								if (teliumProject.getDescriptor().getMajorVersionDiff() == 0) {
									teliumProject.refresh(true);
									refreshDependentProjects(teliumProject.getProject());									
								}
								fireChange(teliumProject);
							}
							return false;
						}
						return false;
					}
					return false;
				} else if (dResource.getType() == IResource.FOLDER) { 	// file list may have changed
					// The names match case-insensitively, so an added folder named "BIN" or "obj"
					// is marked derived.
					if (dResource.getName().equalsIgnoreCase("Bin")
							|| dResource.getName().equalsIgnoreCase("Obj")) {
						if ((delta.getKind() & IResourceDelta.ADDED) != 0) {
							dResource.setDerived(true);
						}
					}
					// areAddedOrRemovedDescendants already walks the whole subtree, which is why
					// this branch returns false and the visitor does not descend again.
					if (areAddedOrRemovedDescendants(delta)) {
						IProject project = dResource.getProject();
						ITeliumProject teliumProject = getTeliumModel().getTeliumProject(project);
						if (teliumProject != null) {
							teliumProject.refresh((IFolder)dResource);
							fireChange(teliumProject);
						}						
					}
					return false;
				}  else if (dResource.getType() == IResource.ROOT) {
					// The workspace root always descends so that project deltas are reached.
					return true;
				}
			} catch (CoreException e) {
				//it is ok... 
			}
			// Reached for any other resource type, or after a swallowed CoreException; either way
			// the subtree is skipped.
			return false;
		}
	}

	public void resourceChanged(IResourceChangeEvent event) {
		if (event.getSource() instanceof IWorkspace) {
			switch (event.getType()) {
			case IResourceChangeEvent.PRE_BUILD:
			case IResourceChangeEvent.POST_CHANGE:
				IResourceDelta resDelta = event.getDelta();
				// A delta can be null, and then there is nothing to visit.
				if (resDelta == null) {
					break;
				}
				try {
					resDelta.accept(getPreBuildDeltaVisitor());
				} catch (CoreException e) {
					// Exceptions thrown inside visit() are swallowed there, so only failures of
					// accept itself are logged.
					TeliumCorePlugin.log(e);
				}
				break;
			case IResourceChangeEvent.PRE_DELETE:
				IResource res = event.getResource();
				if (res.getType() == IResource.PROJECT) {
					IProject project = (IProject)res;
					try {
						// The stored build version is cleared only for open Telium projects that
						// are about to be deleted.
						if (project.isOpen() && project.hasNature(TeliumProjectNature.NATURE_ID)) {
							project.setPersistentProperty(ITeliumProject.LAST_ING_VERSION, null);
						}
					} catch (CoreException e) {
						TeliumCorePlugin.log(e);
					}
				}
			break;
			}
		}
	}
	
	private void refreshProjLinksDirs(IProject modifiedProject) throws CoreException {
		// Reads the field directly rather than calling getTeliumModel(), so this must not run
		// before the model exists.
		ITeliumProject[] teliumProjects = theTeliumModel.getTeliumProjectsLinkedAddedItemsToRefresh(modifiedProject);
		
		for (ITeliumProject teliumProject : teliumProjects) {
			IFolder projectLinksFolder = teliumProject.getProject().getFolder(".links/projLinks");
			// Refreshes the whole folder tree with no progress monitor.
			projectLinksFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
		}	
	}
	private void refreshDependentProjects(IProject modifiedProject) throws CoreException {
		ArrayList<ITeliumProject> teliumProjects = new ArrayList<ITeliumProject>();
		ITeliumProject[] telprojs = theTeliumModel.getTeliumProjectsLinkedAddedItemsToRefresh(modifiedProject);
		// Duplicates returned by the model are dropped, so each project is refreshed at most once.
		for (ITeliumProject telProj : telprojs) {
			if (!teliumProjects.contains(telProj)) {
				teliumProjects.add(telProj);
			}	
		}	

		if (teliumProjects.size() != 0) {
			for (ITeliumProject teliumProject : teliumProjects) {
				teliumProject.refresh(true);
			}
		}
	}	
	
	/**
	 * Runs under the project MultiRule set in getTeliumModel().
	 */
	private class UpdateRelativeLinkGenerationJob extends Job {
		public UpdateRelativeLinkGenerationJob() {
			super("Updating Telium linked files...");
		}
		
		@Override
		protected IStatus run(IProgressMonitor monitor) {
			List<CoreException> exceptions = new ArrayList<CoreException>();				
			try {
				// The model already exists when this runs, so this call does not schedule another
				// job.
				ITeliumProject[] telProjects = getInstance().getTeliumModel().getTeliumProjects();
				monitor.beginTask("Updating Telium linked files...", telProjects.length*100);
				
				for (ITeliumProject telProj : telProjects) {
					// A CoreException in one project is collected, and the loop goes on to the
					// next project.
					try {
						IProject project = telProj.getProject();
						telProj.updateRelativeLinkedFile();
						String buildFilesIngVersion = project.getPersistentProperty(ITeliumProject.LAST_ING_VERSION);
						// A missing stored version counts as outdated, because equals(null) is
						// false.
						if (telProj.descriptorExternallyModified() || !TeliumCorePlugin.getVersion().equals(buildFilesIngVersion)) {
							telProj.resetDescriptorTimeStamp();
							project.setPersistentProperty(ITeliumProject.LAST_ING_VERSION, TeliumCorePlugin.getVersion());							
						}

					} catch (CoreException e) {
						exceptions.add(e);
					} finally {
						// Checked in finally, so cancellation is honoured after each project even
						// when that project failed. The thrown exception is caught by the outer
						// handler.
						if (monitor.isCanceled()) {
							throw new OperationCanceledException();
						}
					}
				}
				if (exceptions.size() == 0) {
					return Status.OK_STATUS;
				} else {
					return ExceptionUtils.coreExceptionsToStatus(exceptions, TeliumCorePlugin.getPluginID(), 0, "Errors occurred while generating build files.");					
				}
					
			} catch (OperationCanceledException canceledEx) {
				// A cancelled run that has already collected errors reports those errors rather
				// than a plain cancel.
				if (exceptions.size() == 0) {
					return Status.CANCEL_STATUS;
				} else {
					return ExceptionUtils.coreExceptionsToStatus(exceptions, TeliumCorePlugin.getPluginID(), 0, "Errors occurred while generating build files.");					
				}
			} finally {
				monitor.done();
			}
		}
	}
	
	/**
	 * Returns true if this delta or any descendant was added or removed, and stops at the first
	 * match. For example, a CHANGED folder whose child file was ADDED yields true, while a tree
	 * holding only content changes yields false.
	 */
	public boolean areAddedOrRemovedDescendants(IResourceDelta delta) {
		if ((delta.getKind() & (IResourceDelta.ADDED | IResourceDelta.REMOVED)) != 0) {
			return true;
		}
		IResourceDelta[] childrenDelta = delta.getAffectedChildren();
		for (IResourceDelta onDelta : childrenDelta) {
			boolean found = areAddedOrRemovedDescendants(onDelta);
			if (found) {
				return found;
			}
		}
		return false;
	}	
}
