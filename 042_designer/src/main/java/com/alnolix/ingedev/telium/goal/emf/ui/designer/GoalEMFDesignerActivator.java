/*
 * Gives the designer plugin one shared EMF entry point that is linked to its Eclipse UI plugin.
 * When the Eclipse-side Implementation object is constructed, it stores itself in a static field.
 * getPlugin and getPluginResourceLocator then hand out that stored object. Until that construction
 * happens, both methods return null.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.designer;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

public class GoalEMFDesignerActivator extends EMFPlugin {

	
	public final static String copyright = "Copyright (c) 2011 Example Vendor.\r\n" + //$NON-NLS-1$
															"1, Sample Street - 00000 Sampletown - Exampleland.\r\n" + //$NON-NLS-1$
															"All rights reserved.\r\n" + //$NON-NLS-1$
															"\r\n" + //$NON-NLS-1$
															"This software is the confidential and proprietary information of Example Vendor\r\n" + //$NON-NLS-1$
															"(\"Confidential Information\"). You shall not disclose such Confidential \r\n" + //$NON-NLS-1$
															" Information and shall use it only in accordance with the terms of the \r\n" + //$NON-NLS-1$
															" license agreement you entered into with Example Vendor.\r\n" + //$NON-NLS-1$
															""; //$NON-NLS-1$

	public final static GoalEMFDesignerActivator INSTANCE = new GoalEMFDesignerActivator();

	/**
	 * Assigned only by the Implementation constructor. If several instances are built, the last
	 * one wins.
	 */
	private static Implementation plugin;

	


	public static class Implementation extends EclipseUIPlugin {
		public Implementation() {
			super();

			plugin = this;
			
		}
	}

	public GoalEMFDesignerActivator() {
		// An empty array means this plugin delegates resource lookups to no other plugins.
		super(new ResourceLocator[] {});
	}

	@Override
	public ResourceLocator getPluginResourceLocator() {
		// The UI plugin instance itself serves as the resource locator. Until Implementation is
		// constructed, this returns null.
		return plugin;
	}

	public static Implementation getPlugin() {
		return plugin;
	}

}
