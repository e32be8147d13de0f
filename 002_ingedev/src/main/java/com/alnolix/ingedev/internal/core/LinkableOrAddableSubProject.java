package com.alnolix.ingedev.internal.core;

import com.alnolix.ingedev.core.ILinkableOrAddableSubProject;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.generic.core.IBuildConfiguration;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;

/**
 * Class to link integrate a subproject in a project.
 */
public class LinkableOrAddableSubProject implements ILinkableOrAddableSubProject {
	private IProject parentProject;
	private ISubProjectDescriptor subProjDescr;
	private String name;
	private String parentProjectName;
	/**
	 * Null until setConfigs is called. findCompatibleConfigs reads its length, so setConfigs must
	 * be called before any lookup.
	 */
	private IBuildConfiguration configs[];
	private boolean withSources;
	
	
	/**
	 * Create a new {@link LinkableOrAddableSubProject}
	 * @param parentProjectName the name of the parent project
	 * @param parentProject an IProject which is the parent of this element
	 * @param subProjDescr the descriptor of the subproject
	 * @param name the name of this linkable or addable subproject
	 * @param withSources true if the subproject has source code, false from library
	 */
	public LinkableOrAddableSubProject(String parentProjectName, IProject parentProject, ISubProjectDescriptor subProjDescr, String name, boolean withSources) {
		this.parentProjectName = parentProjectName;
		this.parentProject = parentProject;
		this.subProjDescr = subProjDescr;
		this.name = name;
		this.withSources = withSources;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String getParentProjectName() {
		return this.parentProjectName;
	}

	@Override
	public boolean hasSources() {
		return this.withSources;
	}

	@Override
	public IBuildConfiguration[] getConfigs() {
		return this.configs;
	}
	
	public void setConfigs(IBuildConfiguration[] configs) {
		this.configs = configs;
	}

	@Override
	public ISubProjectDescriptor getDescriptor() {
		return this.subProjDescr;
	}

	/**
	 * @return the parentProject
	 */
	@Override
	public IProject getParentProject() {
		return this.parentProject;
	}

	@Override
	public IBuildConfiguration findBestCompatibleConfig(IBuildConfiguration config, ToolchainCompareMode compareMode) {
		// The order of preference is: a compatible config with the same name and format, then the
		// first compatible config if its format matches, otherwise null.
		IBuildConfiguration compatibleConfigs[] = findCompatibleConfigs(config, compareMode);
		for(IBuildConfiguration compatibleConfig:compatibleConfigs) {
			if(compatibleConfig.getName().equals(config.getName()) && compatibleConfig.isIngedev5Format() == config.isIngedev5Format()) {
				return compatibleConfig;
			}
		}
		if((compatibleConfigs.length > 0) && (compatibleConfigs[0].isIngedev5Format() == config.isIngedev5Format())) {
			return compatibleConfigs[0];
		}
		return null;
	}

	@Override
	public IBuildConfiguration[] findCompatibleConfigs(IBuildConfiguration config, ToolchainCompareMode compareMode) {
		// The result keeps the order of configs, and findBestCompatibleConfig relies on that order
		// for its fallback to the first entry.
		ArrayList<IBuildConfiguration> compatibleConfigs = new ArrayList<IBuildConfiguration>(this.configs.length);
		// In every mode the IngeDev 5 format must match exactly. An unlisted mode yields an empty
		// array.
		switch(compareMode) {
		case COMPARE_BY_NAME_ONLY:
			for(IBuildConfiguration itemConfig:this.configs) {
				if(config.getName().equals(itemConfig.getName()) && (config.isIngedev5Format() == itemConfig.isIngedev5Format())) {
					compatibleConfigs.add(itemConfig);
				}
			}
			break;
		case COMPARE_BY_TOOLCHAIN_ONLY:
			for(IBuildConfiguration itemConfig:this.configs) {
				if(config.getToolchain().equals(itemConfig.getToolchain()) && (config.isIngedev5Format() == itemConfig.isIngedev5Format())) {
					compatibleConfigs.add(itemConfig);
				}
			}
			break;
		case COMPARE_BY_TOOLCHAIN_AND_PLATFORM:
			// try to first compare the toolchain itself
			boolean compatibleConfigFound = false;
			for(IBuildConfiguration itemConfig:this.configs) {
				// first look for toolchain first
				if(config.getToolchain().equals(itemConfig.getToolchain()) && (config.isIngedev5Format() == itemConfig.isIngedev5Format())) {
					compatibleConfigs.add(itemConfig);
					compatibleConfigFound = true;
				} 
			}
			// The platform pass runs only when no config shares the exact toolchain. It can then
			// return configs of any toolchain on the same platform.
			if(!compatibleConfigFound) {
				// add all other compatible toolchains (might not work at compilation)
				for(IBuildConfiguration itemConfig:this.configs) {
					// Platforms are compared by identity with ==, not with equals.
					if((config.getToolchain().getPlatform() == itemConfig.getToolchain().getPlatform()) && (config.isIngedev5Format() == itemConfig.isIngedev5Format())) {
						compatibleConfigs.add(itemConfig);
					}
				}
			}
			break;
		default:
			break;
		}
		return compatibleConfigs.toArray(new IBuildConfiguration[compatibleConfigs.size()]);
	}

}
