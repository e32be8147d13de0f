/*
 * Keeps a "ProjLinks" folder inside a project holding one linked folder per dependent project, and
 * caches per project whether a subproject already takes that name. isReservedFolderUsed reads the
 * static cache and, on a miss, computes and stores the answer through updateReservedFolderUsed.
 * createLinks does nothing when the name is taken. Otherwise it makes sure the folder exists,
 * refreshes the dependent projects, creates or re-points one link per dependency, then deletes
 * linked child folders that match no current dependency. The cache changes only through
 * updateReservedFolderUsed, so that must be called again after the subproject list changes.
 */
package com.alnolix.ingedev.internal.core.project.descriptor;

import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.generic.core.WorkspaceLinkFileSystem;
import com.alnolix.ingedev.generic.core.utils.FileUtils;

import java.util.HashMap;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class ProjectsLinks 
{
    /**
     * Static map shared by all callers and keyed by project, holding the strings "true" or
     * "false"; entries are never removed here.
     */
    private static HashMap<IU32Project, String> reservedProjLinksFolderUsed = new HashMap<IU32Project, String>();
    
    /**
     * Compares subproject names ignoring case, so a subproject named "projlinks" or "PROJLINKS"
     * counts as using the reserved folder name.
     */
    private static boolean checkReservedFolderUsed(IU32Project u32Project)
    {
        boolean isReservedFolderUsed = false;
        
        try {
            // If reading the descriptor throws CoreException, the result stays false and the
            // folder is treated as free.
            IProjectContentDescriptor projDescr = u32Project.getDescriptor().getProjectContent();
            String[] names = projDescr.getAllSubProject();
            
            for (String subProjectName : names)
            {
                if (subProjectName.equalsIgnoreCase("ProjLinks"))
                {
                    isReservedFolderUsed = true;
                    break;
                }
            }
        } catch (CoreException e) {
            // Treated as not used
        }
        
        return isReservedFolderUsed;
    }
    
    public static boolean updateReservedFolderUsed(IU32Project u32Project)
    {
        boolean isReservedFolderUsed = checkReservedFolderUsed(u32Project);
        // The result is stored before it is returned, so the next isReservedFolderUsed call for
        // this project skips the descriptor scan.
        reservedProjLinksFolderUsed.put(u32Project, (isReservedFolderUsed) ? "true" : "false");
        return isReservedFolderUsed;
    }
    
    public static boolean isReservedFolderUsed(IU32Project u32Project)
    {
        // A null entry means the project was never checked, which falls through to a fresh check
        // that also fills the cache.
        String value = reservedProjLinksFolderUsed.get(u32Project);
        if (value != null)
        {
            return value.equals("true");
        }
        else
            return updateReservedFolderUsed(u32Project);
    }
    
    public static void createLinks(IU32Project u32Project) throws CoreException
    {
        if (!isReservedFolderUsed(u32Project))
        {
            // Collects every link folder that should exist after this run; the pruning pass below
            // deletes linked folders not found here.
            HashMap<IFolder, IProject> linkedFolders = new HashMap<IFolder, IProject>();
            IFolder projLinksFolder = u32Project.getProject().getFolder("ProjLinks");
            // A missing folder is created through FileUtils, while an existing one is only flagged
            // as derived.
            if (!projLinksFolder.exists())
                FileUtils.createDirIgnoreCase(projLinksFolder, true);
            else
                projLinksFolder.setDerived(true);
            
            // Dependencies are refreshed before they are read, so the links follow the current
            // dependency list.
            u32Project.updateDependentProjects();
            IProject[] dependentProjects = u32Project.getDependentProjects();
            for (IProject dependentProject : dependentProjects)
            {
                IFolder projectFolder = projLinksFolder.getFolder(dependentProject.getName());
                // A link is created when the folder is not yet a link or its location differs from
                // the dependent project's workspace link URI; a link that already matches is left
                // as it is.
                if (!projectFolder.isLinked() || (projectFolder.getLocationURI().compareTo(WorkspaceLinkFileSystem.getProjectLocationURI(dependentProject.getName())) != 0))
                {
                    projectFolder.createLink(WorkspaceLinkFileSystem.getProjectLocationURI(dependentProject.getName()),
                                             IResource.FORCE | IResource.BACKGROUND_REFRESH, 
                                             null);
                    projectFolder.setDerived(true);
                }
                if (!linkedFolders.containsKey(projectFolder))
                    linkedFolders.put(projectFolder, dependentProject);
            }
            // Only linked folders are candidates for deletion; plain folders and files under
            // ProjLinks are never touched.
            if (projLinksFolder.exists())
            {
                IResource[] resources = projLinksFolder.members();
                for (IResource resource : resources)
                {
                    if (resource.getType() == IResource.FOLDER && resource.isLinked())
                    {
                        IFolder folder = (IFolder) resource;
                        IProject project = linkedFolders.get(folder);
                        // Linked folders with no entry in the map belong to projects that are no
                        // longer dependencies and are force-deleted.
                        if (project == null)
                            folder.delete(true, null);
                    }
                }
            }
        }
    }
}
