package com.alnolix.ingedev.telium.internal.ui.view;

import com.alnolix.ingedev.generic.ui.ImageDescriptorRegistry;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.internal.core.model.TeliumArchiveFilesVirtualFolder;
import com.alnolix.ingedev.telium.internal.core.model.TeliumDataFilesVirtualFolder;
import com.alnolix.ingedev.telium.internal.ui.TeliumPluginImages;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * Resolves tree icons: Telium element types map to their own images, and other adaptable elements
 * use their workbench adapter's image.
 */
public class TeliumElementImageProvider {

    private ImageDescriptorRegistry registry;

    public TeliumElementImageProvider() {}

    // Public API -------------------------------------------------------------

    /**
     * Get a {@link Image} label for a specified object.
     * 
     * @param element
     * @return image requested as specified object label, if any, <code>null</code> otherwise
     */
    public Image getImageLabel(Object element) {
	// A null descriptor from computeDescriptor yields a null image.
	return getImageLabel(computeDescriptor(element));
    }

    /**
     * Get a {@link Image} label for a specified {@link ImageDescriptor}.
     * 
     * @param descriptor
     * @return image requested as specified descriptor, if any, <code>null</code> otherwise
     */
    public Image getImageLabel(ImageDescriptor descriptor) {
	if (descriptor == null) {
	    return null;
	}
	return getRegistry().get(descriptor);
    }

    private ImageDescriptorRegistry getRegistry() {
	// The registry is fetched from the plug-in on first use and reused afterwards.
	if (registry == null) {
	    registry = TeliumUIPlugin.getImageDescriptorRegistry();
	}
	return registry;
    }

    // Image computing helpers ------------------------------------------------
    /**
     * Computes the image descriptor for an element: Telium elements get their own images, other adaptable elements
     * the one of their <code>IWorkbenchAdapter</code>.
     * 
     * @param element the element to get the <code>ImageDescriptor</code> for.
     * @return the image descriptor for this element. If none return <code>null</code>.
     */

    private ImageDescriptor computeDescriptor(Object element) {
	if (element instanceof ITeliumElement) {
	    final ITeliumElement.TeliumElementType elementType = ((ITeliumElement) element).getElementType();
	    // Text elements get no image. Types not listed here break out of the switch and fall
	    // through to the adapter lookup below.
	    switch (elementType) {
	    case TEXT_ELEMENT:
		return null;

	    case DATA_FILES_VIRTUAL_FOLDER:
		// The cast relies on this element type being reported only by
		// TeliumDataFilesVirtualFolder. The icon shows whether the folder has children.
		if (((TeliumDataFilesVirtualFolder) element).hasChildren())
		    return TeliumPluginImages.DATA_FILES_VIRTUAL_FOLDER;
		else
		    return TeliumPluginImages.EMPTY_DATA_FILES_VIRTUAL_FOLDER;
	    case ARCHIVE_FILES_VIRTUAL_FOLDER:
		// The cast relies on this element type being reported only by
		// TeliumArchiveFilesVirtualFolder. Empty folders get a distinct icon.
		if (((TeliumArchiveFilesVirtualFolder) element).hasChildren())
		    return TeliumPluginImages.ARCHIVE_FILES_VIRTUAL_FOLDER;
		else
		    return TeliumPluginImages.EMPTY_ARCHIVE_FILES_VIRTUAL_FOLDER;

	    case SOURCE_VIRTUAL_FOLDER:
		return TeliumPluginImages.DESC_SOURCE_VIRTUAL_FOLDER;
	    case VIRTUAL_FOLDER:
		return TeliumPluginImages.DESC_NON_SOURCE_VIRTUAL_FOLDER;
	    case INCLUDE_CONTAINER:
		return TeliumPluginImages.DESC_INCLUDES;
	    case SYSTEM_INCLUDE_CATEGORY:
	    case USER_INCLUDE_CATEGORY:
		return TeliumPluginImages.DESC_INCLUDE_CATEGORY;
	    case SYSTEM_INCLUDE_DIR:
		return TeliumPluginImages.DESC_SYS_INCLUDE_FOLDER;
	    case USER_INCLUDE_DIR:
	    case USER_INCLUDE_DIR_TEXT_ELEMENT:
		return TeliumPluginImages.DESC_USER_INCLUDE_FOLDER;
	    case TELIUM_ARCHIVE:
		// Telium archives reuse the workbench's shared folder image. It is wrapped as a descriptor
		// so it goes through the same registry as the other images.
		return ImageDescriptor.createFromImage(PlatformUI.getWorkbench().getSharedImages()
			.getImage(org.eclipse.ui.ISharedImages.IMG_OBJ_FOLDER));
	    default:
		break;
	    }
	}
	// Non-adaptable elements get no image.
	if (element instanceof IAdaptable) {
	    return getWorkbenchImageDescriptor((IAdaptable) element);
	} else {
	    return null;
	}
    }

    /**
     * Returns the image descriptor provided by the <code>IWorkbenchAdapter</code> of the given adaptable. The adapter
     * is obtained using <code>getAdapter(IWorkbenchAdapter.class)</code>.
     * 
     * @param adaptable the object to get the image descriptor for
     * @return the image descriptor of the workbench adapter, or <code>null</code> if no workbench adapter can be
     *         found.
     */
    public ImageDescriptor getWorkbenchImageDescriptor(IAdaptable adaptable) {
	final IWorkbenchAdapter wbAdapter = adaptable.getAdapter(IWorkbenchAdapter.class);
	// No workbench adapter means no image.
	if (wbAdapter == null) {
	    return null;
	}
	return wbAdapter.getImageDescriptor(adaptable);
    }
}
