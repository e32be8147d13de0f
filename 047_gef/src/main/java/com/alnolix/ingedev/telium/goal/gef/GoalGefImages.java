package com.alnolix.ingedev.telium.goal.gef;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.osgi.framework.Bundle;

/**
 * Holds images for the GEF editors.
 */
public class GoalGefImages {

	/**
	 * Path of the images relative to this plugin. Should be set atop all other
	 * iconpaths so that the full path can be easily constructed.
	 */
	public static final IPath ICONS_PATH = new Path("icons"); //$NON-NLS-1$

	/**
	 * create() calls GoalGefActivator.getDefault() while this class initializes, so this class
	 * must not be touched before the activator is available. Passing true means a missing file
	 * gives the missing-image marker, so none of these constants is null.
	 */
	public static final ImageDescriptor GRID_ICON = create(
			"obj16/", "grid.gif", true);//$NON-NLS-1$ //$NON-NLS-2$

	public static final ImageDescriptor SNAP_TO_GEOMETRY_ICON = create(
			"obj16/", "snapToGeometry.gif", true);//$NON-NLS-1$ //$NON-NLS-2$ 
	public static final ImageDescriptor BRING_FORWARD_ICON = create(
			"obj16/", "bring_forward.gif", true);//$NON-NLS-1$ //$NON-NLS-2$ 
	public static final ImageDescriptor BRING_FORWARD_DISABLED_ICON = create(
			"obj16/", "bring_forward_d.gif", true);//$NON-NLS-1$ //$NON-NLS-2$ 
	public static final ImageDescriptor SEND_BACKWARD_ICON = create(
			"obj16/", "send_backward.gif", true);//$NON-NLS-1$ //$NON-NLS-2$ 
	public static final ImageDescriptor SEND_BACKWARD_DISABLED_ICON = create(
			"obj16/", "send_backward_d.gif", true);//$NON-NLS-1$ //$NON-NLS-2$ 
	public static final ImageDescriptor BRING_TO_FRONT_ICON = create(
			"obj16/", "bring_to_front.gif", true);//$NON-NLS-1$ //$NON-NLS-2$ 
	public static final ImageDescriptor BRING_TO_FRONT_DISABLED_ICON = create(
			"obj16/", "bring_to_front_d.gif", true);//$NON-NLS-1$ //$NON-NLS-2$ 
	public static final ImageDescriptor SEND_TO_BACK_ICON = create(
			"obj16/", "send_to_back.gif", true);//$NON-NLS-1$ //$NON-NLS-2$ 
	public static final ImageDescriptor SEND_TO_BACK_DISABLED_ICON = create(
			"obj16/", "send_to_back_d.gif", true);//$NON-NLS-1$ //$NON-NLS-2$ 
	
	/* Open In Editor actions icons */
	public static final ImageDescriptor OPEN_IN_EDITOR_ICON = create(
			"obj16/", "open_in_editor.gif", true);//$NON-NLS-1$ //$NON-NLS-2$  
	public static final ImageDescriptor OPEN_IN_EDITOR_DISABLED_ICON = create(
			"obj16/", "open_in_editor_d.gif", true);//$NON-NLS-1$ //$NON-NLS-2$ 

	public static final ImageDescriptor ARROW_HIGHLIGHT_ICON_16 = create(
			"palette16/", "arrowhighlight.gif", true);//$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * The same file name is used in the palette16 and palette24 folders, so the folder alone picks
	 * the icon size.
	 */
	public static final ImageDescriptor ARROW_HIGHLIGHT_ICON_24 = create(
			"palette24/", "arrowhighlight.gif", true);//$NON-NLS-1$ //$NON-NLS-2$



	/**
	 * icon used for the disabled state of the automatic identifier
	 * generation
	 */
	public static final ImageDescriptor DISABLED_AUTO_GENERATED_IDS_IMAGE = create(
			"eview16/", "disabled_auto_generated_ids.gif", true); //$NON-NLS-1$ //$NON-NLS-2$  

	/**
	 * icon used for the enabled state of the automatic identifier
	 * generation
	 */
	public static final ImageDescriptor ENABLED_AUTO_GENERATED_IDS_IMAGE = create(
			"eview16/", "enabled_auto_generated_ids.gif", true); //$NON-NLS-1$ //$NON-NLS-2$


	/**
	 * Returns the <code>ImageDescriptor</code> of the image found under
	 * <code>icons/prefix/name</code> in this plugin.
	 * 
	 * @param prefix sub-folder of the icons folder
	 * @param name file name of the image
	 * @param useMissingImageDescriptor return the missing ImageDescriptor marker
	 *        instead of <code>null</code> when the image is not found
	 */
	public static ImageDescriptor create(String prefix, String name, boolean useMissingImageDescriptor) {
		// For example, prefix "obj16/" and name "grid.gif" give icons/obj16/grid.gif. The trailing
		// separator on the prefix does not double up because IPath normalizes it.
		IPath path = ICONS_PATH.append(prefix).append(name);
		return createImageDescriptor(GoalGefActivator.getDefault().getBundle(), path,
				useMissingImageDescriptor);
	}  

	/**
	 * Creates an image descriptor for the image file at the given path
	 * inside the given bundle.
	 * 
	 * @param bundle the bundle in which the image is looked up
	 * @param imageFilePath the path to the image, relative to the bundle
	 * @param useMissingImageDescriptor return the missing ImageDescriptor marker. Note that
	 *        if this argument is given the return value will never be <code>null</code>.
	 * @return an image descriptor, or the missing ImageDescriptor or <code>null</code> if none.
	 */
	public static ImageDescriptor createImageDescriptor(Bundle bundle, IPath imageFilePath, boolean useMissingImageDescriptor) {
		URL url= null;
		// A null override map means FileLocator uses its default substitutions. The result is null
		// when the bundle has no such entry.
		url= FileLocator.find(bundle, imageFilePath, null);
		
		if (url != null) {
			return ImageDescriptor.createFromURL(url);
		}
		
		// Only when the flag is set does a missing file map to the marker. Callers passing false
		// must handle a null result.
		if (useMissingImageDescriptor) {
			return ImageDescriptor.getMissingImageDescriptor();
		}
		
		return null;
	}

}
