package com.alnolix.ingedev.telium.goal.engine.ui.utils;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class DummyUtils {

	/** The id of the extension point providing the default goal configuration. */
	private static String EXTENSIONPOINT_GOAL_CONFIGURATION = "com.alnolix.ingedev.telium.ui.goalDefaultConfiguration";
	private static String previewOS = null;

	/**
	 * Returns the preview OS declared by the goal configuration extensions, or an empty string if none is declared.<br>
	 */
	public static String getGoalPreviewOS() {

		// Also returns the cached empty string, so the extension registry is scanned only until
		// one result is cached.
		if (previewOS != null) {
			return previewOS;
		}

		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint(EXTENSIONPOINT_GOAL_CONFIGURATION);
		// the point belongs to the Telium UI plug-in, which this plug-in does not require: absent, it declares nothing
		IExtension[] extensions = extensionPoint != null ? extensionPoint.getExtensions() : new IExtension[0];
		for (IExtension ext : extensions) {
			IConfigurationElement[] configurationElements = ext.getConfigurationElements();
			for (IConfigurationElement element : configurationElements) {
				previewOS = element.getAttribute("os");
				// The first element with an "os" attribute wins; the result depends on the order
				// the registry lists extensions.
				if (previewOS != null) { // We take only the first one
					return previewOS;
				}
			}
		}

		// Caching "" records that no extension declares an OS.
		if (previewOS == null) {
			previewOS = "";
		}
		return previewOS;
	}
	

}
