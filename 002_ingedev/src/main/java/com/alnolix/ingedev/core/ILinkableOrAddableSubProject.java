package com.alnolix.ingedev.core;

import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.generic.core.IBuildConfiguration;

import org.eclipse.core.resources.IProject;

/**
 * Common view of a subproject that is linked or added to a parent project, which is exposed both
 * by name and as an IProject.
 */
public interface ILinkableOrAddableSubProject {
	/**
	 * Selects how configurations of this subproject are matched against a main project
	 * configuration in findBestCompatibleConfig and findCompatibleConfigs.
	 */
	enum ToolchainCompareMode{
		COMPARE_BY_NAME_ONLY, // compare configurations only by name
		COMPARE_BY_TOOLCHAIN_ONLY, // compare configurations only by tool chain
		COMPARE_BY_TOOLCHAIN_AND_PLATFORM // compare configurations by tool chain and platform
	}
	String getName();
	String getParentProjectName();
	ISubProjectDescriptor getDescriptor();
	IProject getParentProject();
	/**
	 * Candidate configurations for the compatibility searches below.
	 */
	IBuildConfiguration[] getConfigs();
	
	/**
	 * Determine whether a SubProject (or a Link) contains at least one source file
	 *  
	 * @return true if subProject contains at least one source file, false otherwise 
	 */
	public boolean hasSources();
	/**
	 * Retrieve the "best" compatible configuration
	 * 
	 * @param configuration - configuration to check
	 * @param compareMode - compare mode for finding compatible configurations
	 * @return the best compatible configuration
	 */
	IBuildConfiguration findBestCompatibleConfig(IBuildConfiguration configuration, ToolchainCompareMode compareMode);
	/**
	 * Return all compatible with mainProjectConfig configurations for this ILinkProjectRef
	 * @param mainProjectConfig - main project config to compare
	 * @param compareMode - compare mode for finding compatible configurations
	 * 		Allowed configsCompareMode values:
	 * 		ILinkableOrAddableSubProject.ToolchainCompareMode.COMPARE_BY_NAME_ONLY
	 * 		ILinkableOrAddableSubProject.ToolchainCompareMode.COMPARE_BY_TOOLCHAIN_ONLY
	 * 		ILinkableOrAddableSubProject.ToolchainCompareMode.COMPARE_BY_TOOLCHAIN_AND_PLATFORM
	 * @return array of compatible configurations
	 */
	IBuildConfiguration[] findCompatibleConfigs(IBuildConfiguration mainProjectConfig, ToolchainCompareMode compareMode);
}
