/*
 * Holds the model root, mapping each open project that has the Telium nature to one TeliumProject
 * element. The map is created lazily on first access and filled by a workspace scan; refresh
 * rescans and adds only projects not yet mapped. projectOpened and projectClosed keep the map in
 * step with workspace events and report what changed as a TeliumModelChanges. Resource lookups are
 * handed to the element of the project that owns the resource. The migration queries sort projects
 * by the sign of their descriptor's major version difference.
 */
package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.telium.core.ITeliumModelChanges;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumModelChanges;
import com.alnolix.ingedev.telium.core.TeliumProjectNature;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.ITeliumModel;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.model.ITeliumProjectElement;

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

public class TeliumModel extends TeliumElement implements ITeliumModel {

    /**
     * Null until first accessed or refreshed; keys are workspace projects, values their model
     * elements.
     */
    private Map<IProject, ITeliumProject> teliumProjectMap;

    public TeliumModel() {
        // The model is the root of the tree, so it has no parent.
        super(null);
    }

    @Override
    public TeliumElementType getElementType() {
        return TeliumElementType.TELIUM_MODEL;
    }

    @Override
    public ITeliumElement[] getChildren() {
        Collection<ITeliumElement> children = new ArrayList<ITeliumElement>();

        children.addAll(getTeliumProjectMap().values());

        return children.toArray(new ITeliumElement[0]);
    }

    @Override
    public ITeliumProject[] getTeliumProjects() {
        return ArrayUtils.toArray(getTeliumProjectMap().values(), ITeliumProject.class);
    }

    /**
     * Adds each open project that has the nature and is not yet mapped; it never removes entries.
     * teliumProjectMap must already exist, so createProjectMaps runs first. If checking the nature
     * throws, the project is closed, and a failure to close is only logged.
     */
    private void fillProjectTables() {
        IWorkspaceRoot root = getWorkspaceRoot();
        IProject[] allProjects = root.getProjects();
        for (IProject currentProject : allProjects) {
            try {
                if (currentProject.isOpen() && currentProject.hasNature(TeliumProjectNature.NATURE_ID)
                        && !teliumProjectMap.containsKey(currentProject)) {
                    ITeliumProject teliumProj = new TeliumProject(currentProject, this);
                    teliumProjectMap.put(currentProject, teliumProj);
                }
            } catch (CoreException e) {
                try {
                    currentProject.close(null);
                } catch (CoreException exc) {
                    TeliumCorePlugin.log(exc);
                }
            }
        }
    }

    @Override
    public ITeliumProject addTeliumProject(IProject project) {
        ITeliumProject newProject = getTeliumProjectMap().get(project);
        if (newProject == null) {
            newProject = new TeliumProject(project, this);
            getTeliumProjectMap().put(project, newProject);
        }
        return newProject;
    }

    @Override
    public boolean hasTeliumProject(IProject project) {
        return getTeliumProjectMap().containsKey(project);
    }

    @Override
    public ITeliumProject getTeliumProject(IProject project) {
        return getTeliumProjectMap().get(project);
    }

    @Override
    public ITeliumProject getTeliumProject(String projName) {
        if (getWorkspace().validateName(projName, IResource.PROJECT).isOK()) {
            IWorkspaceRoot root = getWorkspaceRoot();
            IProject proj = root.getProject(projName);
            if (proj != null) {
                return getTeliumProject(proj);
            }
        }
        return null;
    }

    @Override
    public IResource getResource() {
        return getWorkspaceRoot();
    }

    private IWorkspaceRoot getWorkspaceRoot() {
        return ResourcesPlugin.getWorkspace().getRoot();
    }

    @Override
    public IWorkspace getWorkspace() {
        return getWorkspaceRoot().getWorkspace();
    }

    @Override
    public ITeliumProjectElement removeProject(IProject project) {
        return getTeliumProjectMap().remove(project);
    }

    @Override
    public synchronized void refresh(boolean refreshChildren) throws CoreException {
        if (teliumProjectMap == null) {
            createProjectMaps();
        }

        fillProjectTables();

        if (refreshChildren) {
            refreshChildren();
        }
    }

    @Override
    public ITeliumProject getTeliumProject() {
        return null;
    }

    @Override
    public ITeliumModelChanges projectOpened(IProject project) throws CoreException {
        try {
            ITeliumProjectElement newProj = null;
            if (project.hasNature(TeliumProjectNature.NATURE_ID)) {
                if (!getTeliumProjectMap().containsKey(project)) {
                    ITeliumProject newTeliumProj = new TeliumProject(project, this);
                    newProj = newTeliumProj;
                    getTeliumProjectMap().put(project, newTeliumProj);
                    try {
                        newTeliumProj.refresh(true);
                    } catch (CoreException e) {
                        TeliumCorePlugin.log(e);
                    }
                }
            }
            TeliumModelChanges modelChanges = new TeliumModelChanges();
            if (newProj != null) {
                modelChanges.setAddedElement(newProj);
            }
            return modelChanges;
        } catch (CoreException e) {
            project.close(null);
            throw e;
        }
    }

    @Override
    public ITeliumModelChanges projectClosed(IProject project) {
        TeliumModelChanges modelChanges = new TeliumModelChanges();
        // The removed element is null when the project was not mapped, and is passed on as null.
        ITeliumProject removedProj = getTeliumProjectMap().remove(project);
        modelChanges.setRemovedElement(removedProj);
        return modelChanges;
    }

    @Override
    public ITeliumProjectElement getTeliumProjectElement(IProject project) {
        ITeliumProjectElement projElement = getTeliumProjectMap().get(project);
        return projElement;
    }

    @Override
    public Collection<ITeliumProject> getTeliumProjectsToMigrate() {
        Collection<ITeliumProject> teliumProjects = getTeliumProjectMap().values();
        Collection<ITeliumProject> teliumProjectsToMigrate = new Vector<ITeliumProject>(teliumProjects.size());
        for (ITeliumProject teliumProj : teliumProjects) {
            try {
                if (teliumProj.getDescriptor().getMajorVersionDiff() < 0) {
                    teliumProjectsToMigrate.add(teliumProj);
                }
            } catch (CoreException e) {
                // Skip projects whose descriptor cannot be read
            }
        }
        return teliumProjectsToMigrate;
    }

    @Override
    public ITeliumProject[] getTeliumProjectsLinkedAddedItemsToRefresh(IProject currentProject) {
        IWorkspaceRoot root = getWorkspaceRoot();
        IProject[] allProjects = root.getProjects();
        Collection<ITeliumProject> teliumProjectsToRefresh = new Vector<ITeliumProject>();
        for (IProject project : allProjects) {
            try {
                if (project.isOpen() && project.hasNature(TeliumProjectNature.NATURE_ID)) {
                    ITeliumProject teliumProject = getTeliumProjectMap().get(project);
                    if (teliumProject != null && teliumProject.hasDependentProject(currentProject)) {
                        teliumProjectsToRefresh.add(teliumProject);
                    }
                }
            } catch (CoreException e) {
                // Skip projects that cannot be inspected
            }
        }
        return teliumProjectsToRefresh.toArray(new ITeliumProject[teliumProjectsToRefresh.size()]);
    }

    @Override
    public Collection<ITeliumProject> getTooRecentTeliumProjects() {
        Collection<ITeliumProject> telProjects = getTeliumProjectMap().values();
        Collection<ITeliumProject> nonReadableTeliumProjects = new Vector<ITeliumProject>(telProjects.size());
        for (ITeliumProject telProj : telProjects) {
            try {
                if (telProj.getDescriptor().getMajorVersionDiff() > 0) {
                    nonReadableTeliumProjects.add(telProj);
                }
            } catch (CoreException e) {
                // A descriptor that cannot be read counts as non readable.
                nonReadableTeliumProjects.add(telProj);
            }
        }
        return nonReadableTeliumProjects;
    }

    /**
     * The first caller creates the map and scans the workspace once; later callers get the same
     * map.
     */
    private synchronized Map<IProject, ITeliumProject> getTeliumProjectMap() {
        if (teliumProjectMap == null) {
            createProjectMaps();
            fillProjectTables();
        }
        return teliumProjectMap;
    }

    private void createProjectMaps() {
        teliumProjectMap = new HashMap<IProject, ITeliumProject>();
    }

    @Override
    public ITeliumElement getTeliumElement(IResource resource) {
        if (resource.equals(getResource())) return this;

        IProject project = resource.getProject();
        if (project == null) return null;

        ITeliumProjectElement telProj = getTeliumProjectMap().get(project);
        if (telProj != null) return telProj.getTeliumElement(resource);

        return null;

    }

    @Override
    public ITeliumElement[] getTeliumElements(IResource resource) {
        if (resource.equals(getResource())) return new ITeliumElement[] { this };

        IProject project = resource.getProject();
        if (project == null) return new ITeliumElement[0];

        ITeliumProjectElement telProj = getTeliumProjectMap().get(project);
        if (telProj != null) return telProj.getTeliumElements(resource);

        return new ITeliumElement[0];
    }

}
