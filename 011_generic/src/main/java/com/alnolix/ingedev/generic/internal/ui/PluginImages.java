package com.alnolix.ingedev.generic.internal.ui;

import com.alnolix.ingedev.generic.ui.DialogUtils;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;

/**
 * Creates and registers the plugin's icon descriptors once, when the class is first loaded.
 */
public class PluginImages {

	/**
	 * Declared before the static block and the descriptor fields so that it exists when create()
	 * puts each descriptor into it.
	 */
	private static ImageRegistry imageRegistry= new ImageRegistry(DialogUtils.getStandardDisplay());	
	
	private static URL fgIconBaseURL;
		
	static {
	  // If this fails, fgIconBaseURL stays null and makeIconFileURL gets a null base.
	  try {
		fgIconBaseURL= new URL(GenericUIPlugin.getDefault().getBundle().getEntry("/"), "icons/");
	  } catch (MalformedURLException e) {
	    GenericUIPlugin.log(e);
	  }
	}
	
	/**
	 * Available in imageRegistry under its file name
	 */
	public static final ImageDescriptor DESC_DECO_LINK_WARNING = create("ovr16/", "linkwarn_ovr.gif");

	/**
	 * Available in imageRegistry under its file name
	 */
	public static final ImageDescriptor DESC_DECO_ERROR = create("ovr16/", "error_ovr.gif");

	/**
	 * Available in imageRegistry under its file name
	 */
	public static final ImageDescriptor DESC_DECO_WORKSPACEFILE = create("ovr16/", "workspace_file_ovr.gif");

	/**
	 * Available in imageRegistry under its file name
	 */
	public static final ImageDescriptor DESC_DECO_LINKFOLDER_FILE = create("ovr16/", "link_ovr.gif");
	
	/**
	 * Available in imageRegistry under its file name
	 */
	public static final ImageDescriptor DESC_DECO_ARCHIVE_FILE = create("ovr16/", "archive_ovr.gif");
	
	/**
	 * Available in imageRegistry under its file name
	 */
	public static final ImageDescriptor DESC_TOOL = create("obj16/", "tool_obj.gif");
	
	/**
	 * Available in imageRegistry under its file name
	 */
	public static final ImageDescriptor DESC_CATEGORY = create("obj16/", "category_obj.gif");
	
	/**
	 * Available in imageRegistry under its file name
	 */
	public static final ImageDescriptor DESCR_ERROR = create("obj16/", "error.gif");
	
	
	//---- Helper methods to access icons on the file system...
	
	private static ImageDescriptor create(String prefix, String name) {
		// Registry keys are the bare file name without the prefix, so icon names must be unique
		// across folders.
		ImageDescriptor result = ImageDescriptor.createFromURL(makeIconFileURL(prefix, name));
	    imageRegistry.put(name, result);
		return result;
	}

	/**
	 * For example, "ovr16/" and "error_ovr.gif" give icons/ovr16/error_ovr.gif under the bundle
	 * root. Returns null after logging if the URL is malformed.
	 */
	private static URL makeIconFileURL(String prefix, String name) {
	    StringBuffer buffer= new StringBuffer(prefix);
	    buffer.append(name);
	    try {
	      return new URL(fgIconBaseURL, buffer.toString());
	    } catch (MalformedURLException e) {
	      GenericUIPlugin.log(e);
	      return null;
	    }
	}	
}
