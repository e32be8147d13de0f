/*
 * Builds the JFace image descriptors for the goal UI's view icons, all read from the icons/eview16
 * folder of the plug-in's own bundle. Each public constant is created once, when the class is
 * first loaded, by create, which builds the path and hands it to createImageDescriptor. Because
 * loading the class calls GoalCommonUIActivator.getDefault(), the activator must be reachable
 * before any constant is used. Every constant passes true, so an icon file that cannot be found
 * gives the placeholder image rather than null.
 */
package com.alnolix.ingedev.telium.goal.common.ui;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.osgi.framework.Bundle;

public class GoalImagesDescriptor {

	private static final String EVIEW16_PREFIX = "eview16/";

	/**
	 * Root folder inside the bundle; create appends the prefix and file name to it.
	 */
	public static final IPath ICONS_PATH = new Path("icons");

	public static final ImageDescriptor NEW_GOAL_PREVIEW_VIEW_IMAGE = create(EVIEW16_PREFIX,
			"new_preview_view.gif", true);

	public static final ImageDescriptor MAGNIFYING_GLASS_IMAGE = create(EVIEW16_PREFIX,
			"menuspy_obj.gif", true);

	public static final ImageDescriptor REFRESH_PREVIEW_IMAGE = create(EVIEW16_PREFIX,
			"refresh_preview.gif", true);

	public static final ImageDescriptor FORCE_ON_TOP_IMAGE = create(EVIEW16_PREFIX, "force_on_top.gif",
			true);

	public static final ImageDescriptor SCREEN_HEADER_ON_IMAGE = create(EVIEW16_PREFIX,
			"screen_header_on.gif", true);

	public static final ImageDescriptor SCREEN_HEADER_OFF_IMAGE = create(EVIEW16_PREFIX,
			"screen_header_off.gif", true);

	public static final ImageDescriptor SCREEN_FOOTER_ON_IMAGE = create(EVIEW16_PREFIX,
			"screen_footer_on.gif", true);

	public static final ImageDescriptor SCREEN_FOOTER_OFF_IMAGE = create(EVIEW16_PREFIX,
			"screen_footer_off.gif", true);

	public static final ImageDescriptor SCREEN_LEDS_ON_IMAGE = create(EVIEW16_PREFIX,
			"screen_leds_on.gif", true);

	public static final ImageDescriptor SCREEN_LEDS_OFF_IMAGE = create(EVIEW16_PREFIX,
			"screen_leds_off.gif", true);

	public static final ImageDescriptor FOOTER_POSITION_IMAGE = create(EVIEW16_PREFIX,
			"footer_position.gif", true);

	public static final ImageDescriptor TERMINAL_IMAGE = create(EVIEW16_PREFIX, "terminal.png", true);

	public static final ImageDescriptor SCREEN_ORIENTATION_IMAGE = create(EVIEW16_PREFIX,
			"ScreenRotationIcon.gif", true);

	public static final ImageDescriptor SKIN_IMAGE = create(EVIEW16_PREFIX, "skin.png", true);

	private static ImageDescriptor create(String prefix, String name,
			boolean useMissingImageDescriptor) {
		// For example, EVIEW16_PREFIX and "skin.png" give icons/eview16/skin.png.
		IPath path = ICONS_PATH.append(prefix).append(name);
		return createImageDescriptor(GoalCommonUIActivator.getDefault().getBundle(), path,
				useMissingImageDescriptor);
	}

	public static ImageDescriptor createImageDescriptor(Bundle bundle, IPath path,
			boolean useMissingImageDescriptor) {
		// The null map means the path is looked up exactly as given, with no variable
		// substitution.
		URL url = FileLocator.find(bundle, path, null);
		if (url != null) {
			return ImageDescriptor.createFromURL(url);
		} else if (useMissingImageDescriptor) {
			return ImageDescriptor.getMissingImageDescriptor();
		}
		// Null only when the file is not found and the caller passed false, so such callers must
		// check for null.
		return null;
	}

}
