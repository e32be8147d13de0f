/*
 * Connects model elements to the workbench's generic viewer interface. Children, parent and label
 * come straight from the ITeliumElement, and the image is borrowed from the workbench adapter of
 * the element's underlying resource. Any other object gives an empty child array or null.
 */
package com.alnolix.ingedev.telium.internal.ui;

import com.alnolix.ingedev.telium.core.model.ITeliumElement;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class TeliumElementWorkbenchAdapter implements IWorkbenchAdapter {
    
    /*
     * @see IWorkbenchAdapter#getChildren(Object)
     */
    public Object[] getChildren(Object o)
    {
		if( o instanceof ITeliumElement ) {
			return ((ITeliumElement)o).getChildren();
		}
		// An empty array rather than null, so non-model objects simply have no children.
		return new Object[0];
    }

    /*
     * @see IWorkbenchAdapter#getImageDescriptor(Object)
     */
    @Override
    public ImageDescriptor getImageDescriptor(Object object)
    {
		if( object instanceof ITeliumElement ) {
			IResource res =((ITeliumElement)object).getResource(); 
			if( res != null) {
				// The resource's adapter is then asked for an image, passing the model element
				// itself rather than the resource.
				IWorkbenchAdapter wbenchAdapter = res.getAdapter(IWorkbenchAdapter.class);
				if( wbenchAdapter != null ){
					return wbenchAdapter.getImageDescriptor(object);
				}
			}
		}
		// With no resource, or no adapter for it, no image is given.
		return null;
    }

    /*
     * @see IWorkbenchAdapter#getLabel(Object)
     */
    @Override
    public String getLabel(Object o)
    {
		
		if( o instanceof ITeliumElement ) {
			String label = ((ITeliumElement)o).getName();
			return label; 
		}		
		// Non-model objects get no label.
		return null;
    }
    
    /*
     * @see IWorkbenchAdapter#getParent(Object)
     */
    public Object getParent(Object o) {
		
    	if( o instanceof ITeliumElement) {
    		return ((ITeliumElement)o).getParent();
    	}
        return null;        
    }

    // Allows to retrieve the singleton
	private static TeliumElementWorkbenchAdapter theAdapter;
    /**
     * Returns the singleton adapter
     */
    public static TeliumElementWorkbenchAdapter getInstance(){
        // Created on the first call and reused afterwards; the adapter has no instance state, so
        // one object serves every element.
        if (theAdapter == null) {
            theAdapter = new TeliumElementWorkbenchAdapter();
        }
        return theAdapter;
    }

}
