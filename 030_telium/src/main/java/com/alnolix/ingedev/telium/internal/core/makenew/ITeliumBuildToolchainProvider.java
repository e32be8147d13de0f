/*
 * Extends IToolChain with a provider that takes the shared TeliumBuildContext and supplies a tools
 * path, environment variables, a configuration check and makefile generation.
 */
package com.alnolix.ingedev.telium.internal.core.makenew;

import com.alnolix.ingedev.generic.core.IToolChain;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;

/**
 * Interface for a Telium buildToolChain extension point
 *
 */
public interface ITeliumBuildToolchainProvider extends IToolChain {

	public void setBuildcontext(TeliumBuildContext buildContext);

	boolean checkUnauthorizedConfiguration() throws CoreException;

	public String getToolsPath() throws CoreException;

	void addEnvVars(ArrayList<String> envVars) throws CoreException;

	public void generateMakefile() throws CoreException;
}
