package com.alnolix.ingedev.telium.internal.ui;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.osgi.framework.Bundle;

/**
 * Utility class for TeliumPlugin images
 */
public class TeliumPluginImages {
	// Icons path inside the bundle
	public static final IPath ICONS_PATH = new Path("icons"); //$NON-NLS-1$
	
	/**
	 * These descriptors are built when the class is initialized, which goes through
	 * TeliumUIPlugin.getDefault(); that needs the plug-in to be started and not yet stopped.
	 */
	public static final ImageDescriptor DESC_INCLUDES = create("obj16/", "includes_container.gif", true); 
	public static final ImageDescriptor DESC_INCLUDE_CATEGORY = create("obj16/", "include_obj.gif", true); 	
	public static final ImageDescriptor DESC_USER_INCLUDE_FOLDER = create("obj16/", "hfolder_obj.gif", true);
	/**
	 * User and system include folders share the same icon file.
	 */
	public static final ImageDescriptor DESC_SYS_INCLUDE_FOLDER = create("obj16/", "hfolder_obj.gif", true);
	public static final ImageDescriptor DESC_SOURCE_VIRTUAL_FOLDER = create("obj16/", "source_virtual_folder.gif", true);
	public static final ImageDescriptor DESC_NON_SOURCE_VIRTUAL_FOLDER = create("obj16/", "non_source_virtual_folder.gif", true);
	public static final ImageDescriptor DATA_FILES_VIRTUAL_FOLDER = create("obj16/", "data_files_virtual_folder.gif", true);
	public static final ImageDescriptor EMPTY_DATA_FILES_VIRTUAL_FOLDER = create("obj16/", "empty_data_files_virtual_folder.gif", true);
	public static final ImageDescriptor ARCHIVE_FILES_VIRTUAL_FOLDER = create("obj16/", "archive_files_virtual_folder.gif", true);
	public static final ImageDescriptor EMPTY_ARCHIVE_FILES_VIRTUAL_FOLDER = create("obj16/", "empty_archive_files_virtual_folder.gif", true);
	
	public static final ImageDescriptor DESC_LOCK = create("obj16/", "lock.gif", true);
	public static final ImageDescriptor DESC_TASK_COMPLETE = create("obj16/", "task_complete.gif", true);
	
	public static final ImageDescriptor DESC_INFO = create("obj16/", "info.gif", true);
	public static final ImageDescriptor DESCR_ERROR = create("obj16/", "error.gif", true);
	
	
	/**
	 * Constructs an image descriptor using the given prefix and name in the
	 * plug-in bundle. If no image could be found, <code>useMissingImageDescriptor</code>
	 * decides if either a 'missing image descriptor' is returned or <code>null</code>.
	 * 
	 * @param prefix The icon path prefix for the given bundle		
	 * @param name The icon name
	 * @param useMissingImageDescriptor if <code>true</code>, returns missing image descriptor if not found
	 * @return returns the image descriptor or <code>null</code>
	 */
	private static ImageDescriptor create(String prefix, String name, boolean useMissingImageDescriptor) {
		// For example, prefix "obj16/" and name "lock.gif" give "icons/obj16/lock.gif", relative
		// to the bundle root.
		IPath path= ICONS_PATH.append(prefix).append(name);
		return createImageDescriptor(TeliumUIPlugin.getDefault().getBundle(), path, useMissingImageDescriptor);
	}

	/**
	 * Constructs an image descriptor using the given path in the given
	 * bundle. If no image could be found, <code>useMissingImageDescriptor</code>
	 * decides if either a 'missing image descriptor' is returned or <code>null</code>.
	 * 
	 * @param bundle The bundle in which the image is contained
	 * @param path The icon path in the bundle
	 * @param useMissingImageDescriptor if <code>true</code>, returns missing image descriptor if not found
	 * @return returns the image descriptor or <code>null</code>
	 */
	public static ImageDescriptor createImageDescriptor(Bundle bundle, IPath path, boolean useMissingImageDescriptor) {
		// A null URL means the path is not found in the given bundle.
		URL url= FileLocator.find(bundle, path, null);
		if (url != null) {
			return ImageDescriptor.createFromURL(url);
		}
		// Every field above passes true, so none of them holds null.
		if (useMissingImageDescriptor) {
			return ImageDescriptor.getMissingImageDescriptor();
		}
		return null;
	}
}
