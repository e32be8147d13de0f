package com.alnolix.ingedev.ui;

import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32File;

import org.eclipse.cdt.core.model.ICElement;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;

/**
 * Utility for getting associated {@link IProject} from the given resource
 */
public class U32ResourceUtils {
    /**
     * Gives the associated project of the selection
     *
     * @param selection
     *            the current selection, which can be {@link ICElement}, {@link IResource},
     *            {@link IAdaptable}, etc...
     * @return the project of the selection, or null if none is found
     */
    public static IProject getAssociatedProject(Object selection) {
        // The checks run from most specific to most general. Each runs only while no project has
        // been found, so their order decides which project wins.
        IProject proj = null;

        if (selection instanceof IU32File) {
            // The parent of the file must not be null.
            proj = ((IU32File) selection).getParent().getProject();
        }
        if (null == proj && selection instanceof IResource) {
            proj = ((IResource) selection).getProject();
        }
        if (null == proj && selection instanceof IU32Element) {
            proj = ((IU32Element) selection).getProject();
        }
        if (null == proj && selection instanceof ICElement) {
            ICProject cProj = ((ICElement) selection).getCProject();
            if (cProj != null) {
                proj = cProj.getProject();
            }
        }

        // Last resort: any selection that adapts to a resource.
        if (null == proj && selection instanceof IAdaptable) {
            IAdaptable adaptable = (IAdaptable) selection;
            IResource res = (IResource) adaptable.getAdapter(IResource.class);
            if (res != null) {
                proj = res.getProject();
            }
        }
        return proj;
    }
}
