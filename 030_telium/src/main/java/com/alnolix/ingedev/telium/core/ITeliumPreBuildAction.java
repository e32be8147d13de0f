package com.alnolix.ingedev.telium.core;

import com.alnolix.ingedev.telium.core.model.ITeliumProject;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Defines a pre-build action (e.g. a generator) on a Telium Project.
 * <p>
 * This interface can be implemented to define some actions to be made before compiling an application.
 */
public interface ITeliumPreBuildAction {
	
	/**
	 * Identifier for problems raised by pre-build actions. It starts with the plugin ID, so it
	 * cannot clash with identifiers defined by other plugins.
	 */
	public static final String TELIUM_PRE_BUILD_ACTION_PROBLEM = "com.alnolix.ingedev.telium.core.prebuildactionproblem"; //$NON-NLS-1$

	/**
	 * Return the name of the action
	 */
	public String getName();
	
	/**
	 * Return the description of the action
	 */
	public String getDescription();
	
	/**
	 * Be implemented in order to describe the action that will be executed before build
	 */
	public void performAction(ITeliumProject project, IProgressMonitor monitor) throws CoreException;
}
