/*
 * Lists every workspace project that carries the com.alnolix.ingedev.core.ingedevNature nature,
 * whatever input the viewer is given. No state is kept, so dispose and inputChanged have nothing
 * to do.
 */
package com.alnolix.ingedev.ui;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class U32ProjectListContentProvider implements IStructuredContentProvider {

    public U32ProjectListContentProvider() {
    }

    public Object[] getElements(Object inputElement) {
        IProject[] allProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
        ArrayList<IProject> u32Projects = new ArrayList<IProject>();
        for (IProject currentProject : allProjects) {
            try {
                // A project whose nature query throws CoreException is left out of the list.
                if (currentProject.getNature("com.alnolix.ingedev.core.ingedevNature") != null) {
                    u32Projects.add(currentProject);
                }
            } catch (CoreException e) {
            }
        }
        return u32Projects.toArray();
    }

    public void dispose() {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }

}
