/*
 * Adapts Telium model elements to Eclipse resource, workbench and property interfaces, so that
 * platform views and actions can treat them like resources. Each request casts the object to
 * ITeliumElement and answers from its underlying resource or its element type. Requests that do
 * not match, or do not apply to the element, yield null.
 */
package com.alnolix.ingedev.telium.ui;

import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.internal.ui.PersistableTeliumElementFactory;
import com.alnolix.ingedev.telium.internal.ui.TeliumElementWorkbenchAdapter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.views.properties.IPropertySource;

public class TeliumElementAdapterFactory implements IAdapterFactory {

    public Object getAdapter(final Object adaptableObject, final Class adapterType) {

        // Any adaptable object that is not an ITeliumElement makes this cast throw
        // ClassCastException before any adapter type is checked.
        final ITeliumElement teliumElement = (ITeliumElement) adaptableObject;
        final IResource resource = teliumElement.getResource();

        if (IResource.class.equals(adapterType)) {
            return (teliumElement.getResource());
        } else if (IFile.class.equals(adapterType)) {
            // File and folder adapters are returned only when the resource has the matching type;
            // for example, a folder element asked for IFile falls through to null.
            if ((resource != null) && (resource.getType() == IResource.FILE)) {
                return (resource);
            }
        } else if (IFolder.class.equals(adapterType)) {
            if ((resource != null) && (resource.getType() == IResource.FOLDER)) {
                return (resource);
            }
        } else if (IProject.class.equals(adapterType)) {
            // Only elements typed as Telium projects are cast to ITeliumProject, so the cast
            // cannot fail for other element kinds.
            if (teliumElement.getElementType() == ITeliumElement.TeliumElementType.TELIUM_PROJECT) {
                return (((ITeliumProject) adaptableObject).getProject());
            }
        } else if (IWorkbenchAdapter.class.equals(adapterType)) {
            return TeliumElementWorkbenchAdapter.getInstance();
        } else if (adapterType == IPropertySource.class) {
            final IResource res = teliumElement.getResource();
            if (res != null) {
                return res.getAdapter(IPropertySource.class);
            }
        } else if (IPersistableElement.class.equals(adapterType)) {
            return new PersistableTeliumElementFactory();
        }

        return (null);
    }

    /**
     * Lists the adapter types this factory advertises to the platform's adapter manager.
     */
    public Class[] getAdapterList() {
        return (new Class[] { IProject.class, IResource.class, IFile.class, IFolder.class, IWorkbenchAdapter.class, IPropertySource.class });
    }

}
