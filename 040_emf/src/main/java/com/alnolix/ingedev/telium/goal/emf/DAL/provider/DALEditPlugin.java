package com.alnolix.ingedev.telium.goal.emf.DAL.provider;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * This is the central singleton for the DAL edit plugin.
 */
public final class DALEditPlugin extends EMFPlugin {
	 /**
	 * Copyright notice of the plugin.
	 */
	public static final String copyright = "Copyright (c) 2011 Sample Vendor.\r\n"
            + "1, Example Street - 00000 Sampletown - Nowhere.\r\n"
            + "All rights reserved.\r\n"
            + "\r\n"
            + "This software is the confidential and proprietary information of Sample Vendor\r\n"
            + "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
            + " Information and shall use it only in accordance with the terms of the \r\n"
            + " license agreement you entered into with Sample Vendor.\r\n";

	 /**
	 * Keep track of the singleton.
	 */
	public static final DALEditPlugin INSTANCE = new DALEditPlugin();

	/**
	 * Keep track of the singleton.
	 */
	private static Implementation plugin;

	/**
	 * Create the instance.
	 */
	public DALEditPlugin() {
		// An empty delegate array means strings are looked up only in this plugin's own resources.
		super(new ResourceLocator [] {	});
	}

	 /**
	 * {@inheritDoc}
	 */
	@Override
	public ResourceLocator getPluginResourceLocator() {
		// This is null until the Eclipse runtime constructs Implementation.
		return plugin;
	}

	 /**
	 * Returns the singleton instance of the Eclipse plugin.
	 */
	public static Implementation getPlugin() {
		return plugin;
	}

	 /**
	 * The actual implementation of the Eclipse <b>Plugin</b>.
	 */
	public static class Implementation extends EclipsePlugin {
		 /**
		 * Creates an instance.
		 */
		public Implementation() {
			// The runtime creates this once when the bundle starts, and the static field then
			// feeds getPlugin and getPluginResourceLocator.
			super();

			// Remember the static instance.
			plugin = this;
		}
	}
}
