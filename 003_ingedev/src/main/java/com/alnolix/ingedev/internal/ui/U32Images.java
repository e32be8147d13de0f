/*
 * Holds one image descriptor per explorer icon, each loaded from the bundle's icons/obj16 folder
 * by create during static initialization. A missing file does not stop initialization: it yields
 * the missing-image descriptor, so a wrong file name shows up as the default missing picture
 * rather than as an error. All constants are built once, when the class is first used, and are
 * then shared by every caller.
 */
package com.alnolix.ingedev.internal.ui;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;

import com.alnolix.ingedev.ui.UiPlugin;

/**
 * Images of the U32 elements shown in the U32 Explorer, the property pages and the dialogs.
 * The descriptors are built when the class is initialized, which needs the plug-in started.
 */
public class U32Images
{
	/** Icons path inside the bundle */
	public static final IPath ICONS_PATH = new Path("icons/obj16"); //$NON-NLS-1$

	/**
	 * ICONS_PATH is declared above these fields so that it is initialized before create runs;
	 * placed below them, it would still be null here and every call to create would fail.
	 */
	public static final ImageDescriptor DESCR_ERROR = create("error.gif"); //$NON-NLS-1$
	public static final ImageDescriptor DESC_STD_MODULE = create("std_module.gif"); //$NON-NLS-1$
	public static final ImageDescriptor DESC_COMMON_MODULE = create("common_module.gif"); //$NON-NLS-1$
	public static final ImageDescriptor DESC_LIBRARY = create("library.gif"); //$NON-NLS-1$
	public static final ImageDescriptor DESC_RESOURCE_MODULE = create("resource_module.gif"); //$NON-NLS-1$
	public static final ImageDescriptor DESC_FOLDER = create("folder.gif"); //$NON-NLS-1$
	public static final ImageDescriptor DESC_FOLDER_EMPTY = create("folder_empty.gif"); //$NON-NLS-1$
	public static final ImageDescriptor DESC_DATA_ROOT_FOLDER = create("data_root_folder.gif"); //$NON-NLS-1$
	public static final ImageDescriptor DESC_DATA_ROOT_FOLDER_EMPTY = create("data_root_folder_empty.gif"); //$NON-NLS-1$
	public static final ImageDescriptor DESC_ADDED_COM_MOD_HEADERS = create("added_com_mod_headers.gif"); //$NON-NLS-1$
	public static final ImageDescriptor DESC_ADDED_COM_MOD_HEADERS_ERROR = create("added_com_mod_headers_error.gif"); //$NON-NLS-1$
	public static final ImageDescriptor DESC_ADDED_COM_MOD_WITH_SOURCES_HEADERS = create("added_com_mod_with_sources_headers.gif"); //$NON-NLS-1$
	public static final ImageDescriptor DESC_ADDED_COM_MOD_WITH_SOURCES_HEADERS_ERROR = create("added_com_mod_with_sources_headers_error.gif"); //$NON-NLS-1$
	public static final ImageDescriptor DESC_LINKED_LIB_HEADERS = create("linked_lib_headers.gif"); //$NON-NLS-1$
	public static final ImageDescriptor DESC_LINKED_LIB_HEADERS_ERROR = create("linked_lib_headers_error.gif"); //$NON-NLS-1$
	public static final ImageDescriptor DESC_LINKED_LIB_WITH_SOURCES_HEADERS = create("linked_lib_with_sources_headers.gif"); //$NON-NLS-1$
	public static final ImageDescriptor DESC_LINKED_LIB_WITH_SOURCES_HEADERS_ERROR = create("linked_lib_with_sources_headers_error.gif"); //$NON-NLS-1$
	public static final ImageDescriptor DESC_LINKED_ADDED_ITEMS_HEADERS_FOLDER = create("linked_added_items_headers_folder.gif"); //$NON-NLS-1$
	public static final ImageDescriptor DESC_LINKED_ADDED_ITEMS_HEADERS_FOLDER_EMPTY = create("linked_added_items_headers_folder_empty.gif"); //$NON-NLS-1$

	/**
	 * Image descriptor of <code>icons/obj16/name</code> in this bundle, or the missing image
	 * descriptor when the file is not there.
	 */
	private static ImageDescriptor create(String name)
	{
		// FileLocator.find with a null override map looks the path up in the bundle and returns
		// null when it is absent. Example: "error.gif" is looked up as icons/obj16/error.gif.
		URL url = FileLocator.find(UiPlugin.getDefault().getBundle(), ICONS_PATH.append(name), null);
		if (url != null)
		{
			return ImageDescriptor.createFromURL(url);
		}
		return ImageDescriptor.getMissingImageDescriptor();
	}
}
