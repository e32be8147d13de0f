/*
 * Adapts model elements to the four types listed in getAdapterList: the backing resource, the
 * owning project, the shared workbench adapter, and a property source for the Properties view.
 * getAdapter casts its input to IU32Element, and any unsupported type or missing resource yields
 * null.
 */
package com.alnolix.ingedev.ui;

import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32ProjectElement;
import com.alnolix.ingedev.internal.core.model.U32CommonModuleSubProject;
import com.alnolix.ingedev.internal.core.model.U32IngedevManagedLib;
import com.alnolix.ingedev.internal.core.model.U32Project;
import com.alnolix.ingedev.internal.core.model.U32ResourceSubProject;
import com.alnolix.ingedev.internal.core.model.U32StandardModuleSubProject;
import com.alnolix.ingedev.ui.views.properties.U32ProjectPropertySource;
import com.alnolix.ingedev.ui.views.properties.U32SubProjectPropertySource;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.views.properties.FilePropertySource;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.ResourcePropertySource;

public class U32ElementAdapterFactory implements IAdapterFactory {

    @SuppressWarnings("unchecked")
    public Object getAdapter(Object adaptableObject, Class adapterType) {
        // Every branch relies on this cast; input that is not an element throws
        // ClassCastException.
        IU32Element u32Element = (IU32Element) adaptableObject;
        if (adapterType == IResource.class) {
            return u32Element.getResource();
        } else if (adapterType == IProject.class) {
            // Only project elements answer a project; other elements get null instead of a project
            // derived from their resource.
            if (adaptableObject instanceof IU32ProjectElement) {
                return ((IU32ProjectElement) adaptableObject).getProject();
            } else {
                return null;
            }
        } else if (adapterType == IWorkbenchAdapter.class) {
            return U32ElementWorkbenchAdapter.getInstance();
        } else if (adapterType == IPropertySource.class) {
            // A file always gets the platform file property source, whatever its element type. The
            // project and the four listed sub-project kinds get model-aware sources, and any other
            // element gets the generic resource source. An element without a resource gets no
            // property source.
            IResource res = u32Element.getResource();
            if (res != null) {
                if (res instanceof IFile) {
                    return new FilePropertySource((IFile) res);
                } else if (u32Element instanceof U32Project) {
                    return new U32ProjectPropertySource(u32Element);
                } else if (u32Element instanceof U32ResourceSubProject) {
                    return new U32SubProjectPropertySource(u32Element);
                } else if (u32Element instanceof U32IngedevManagedLib) {
                    return new U32SubProjectPropertySource(u32Element);
                } else if (u32Element instanceof U32StandardModuleSubProject) {
                    return new U32SubProjectPropertySource(u32Element);
                } else if (u32Element instanceof U32CommonModuleSubProject) {
                    return new U32SubProjectPropertySource(u32Element);
                } else {
                    return new ResourcePropertySource(res);
                }
            }
        }

        return null;
    }

    @SuppressWarnings("unchecked")
    public Class[] getAdapterList() {
        // Advertises the types getAdapter can produce, so it must stay in step with the branches
        // above.
        return new Class[] { IProject.class, IResource.class, IWorkbenchAdapter.class, IPropertySource.class };
    }

}
