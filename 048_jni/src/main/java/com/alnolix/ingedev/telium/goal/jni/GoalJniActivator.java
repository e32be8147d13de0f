/*
 * OSGi activator of the JNI plug-in that keeps a static reference to its running instance.
 */
package com.alnolix.ingedev.telium.goal.jni;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The GOAL JNI plug-in: it holds the GL loader jar (jars/dllLoader.jar) and the local GL jar (jars/GL.jar).
 */
public class GoalJniActivator extends Plugin {

	/** The ID of the plugin */
	public static final String PLUGIN_ID = "com.alnolix.ingedev.telium.goal.jni"; //$NON-NLS-1$

	/** The shared instance */
	private static GoalJniActivator plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// getDefault returns null before start and after stop, since the field is set only here
		// and cleared in stop.
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// The field is cleared before super.stop, so code that runs during shutdown no longer gets
		// the instance.
		plugin = null;
		super.stop(context);
	}

	/**
	 * @return the shared instance
	 */
	public static GoalJniActivator getDefault() {
		return plugin;
	}
}
