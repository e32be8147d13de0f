package com.alnolix.ingedev.internal.core.project.descriptor.old;

import com.alnolix.ingedev.core.MappedConfig;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.resources.IProject;

/**
 * Holds project relative data of imported common module or library.
 * 
 */
public class ImportedItemOld {

	/** Name of part from parent project (library or common module) */
	protected String name;

	/**
	 * Project, from which this library or common module was imported.
	 * 
	 */
	protected IProject parentProject;

	/** Indicates, if headers are exported for this library or common module */
	protected boolean headersExported;

	/**
	 * Holds one of the TYPE_ constants below. The descriptors use it to pick the XML tag name and
	 * the wording of the missing exportHeaders error.
	 */
	protected int type;
	public static final int TYPE_UNKNOWN = -1;
	public static final int TYPE_COMMON_MODULE = 0;
	public static final int TYPE_LIBRARY = 1;

	protected MappedConfig[] mappedConfigs;

	/**
	 * Creates importedItem.
	 * 
	 * @param name
	 *            name of library or module
	 * @param type
	 *            TYPE_COMMON_MODULE or TYPE_LIBRARY
	 * @param mappedConfigs
	 *            mapped configurations array
	 * @param parentProject
	 *            project from which module/library was imported
	 * @param headersExported
	 *            headers are exported for this module/library
	 */
	public ImportedItemOld(String name, int type, MappedConfig[] mappedConfigs, IProject parentProject,
			boolean headersExported) {
		super();

		this.name = name;
		this.type = type;
		this.mappedConfigs = mappedConfigs;
		this.parentProject = parentProject;
		this.headersExported = headersExported;
	}

	/**
	 * Copy constructor. Each MappedConfig is copied through its own copy constructor, so editing
	 * the copy's configs leaves the source alone; the parent project reference is shared. A null
	 * source leaves every field at its default: null name, null configs, type 0.
	 */
	public ImportedItemOld(ImportedItemOld srcItem) {
		if (srcItem != null) {
			this.name = srcItem.getName();
			this.type = srcItem.getType();

			MappedConfig[] srcCfgs = srcItem.getMappedConfigs();
			this.mappedConfigs = new MappedConfig[srcCfgs.length];
			for (int i = 0; i < srcCfgs.length; i++)
				this.mappedConfigs[i] = new MappedConfig(srcCfgs[i]);

			this.parentProject = srcItem.getParentProject();
			this.headersExported = srcItem.areHeaderExported();
		}
	}

	/**
	 * Returns the internal array itself, so writes into it change this item.
	 */
	public MappedConfig[] getMappedConfigs() {
		return mappedConfigs;
	}
	
	public void setMappedConfigs(MappedConfig[] mappedConfigs) {
		this.mappedConfigs = mappedConfigs;
	}
	
	/**
	 * Configs are keyed by project config name. If that name is already present, the existing
	 * entry is kept and the argument is dropped. A new array always replaces the field, so arrays
	 * obtained earlier from getMappedConfigs do not see the addition.
	 */
	public void addMappedConfig(MappedConfig mappedConfigToAdd) {
		ArrayList<MappedConfig> tmpMappedConfigs = new ArrayList<MappedConfig>(mappedConfigs.length + 1);
		
		tmpMappedConfigs.addAll(Arrays.asList(mappedConfigs));
		
		boolean alreadyThere = false;
		
		for (MappedConfig cfg : tmpMappedConfigs) {
			if (cfg.getProjectConfigName().equals(mappedConfigToAdd.getProjectConfigName())) {
				alreadyThere = true;
				break;
			}
		}
		
		if (!alreadyThere)
			tmpMappedConfigs.add(mappedConfigToAdd);
		
		mappedConfigs = tmpMappedConfigs.toArray(new MappedConfig[tmpMappedConfigs.size()]);
	}
	
	/**
	 * @return name the name of project part (lib or module)
	 */
	public String getName() {
		return name;
	}

	public IProject getParentProject() {
		return parentProject;
	}

	public boolean areHeaderExported() {
		return headersExported;
	}

	/**
	 * Sets exported headers parameter.
	 * 
	 * @param headersExported
	 *            If headers are exported for this item or not
	 */
	public void setHeaderExported(boolean headersExported) {
		this.headersExported = headersExported;
	}

	/**
	 * Get mapped config for <b>current</b> configuration project.
	 * 
	 * @param projConfigName
	 *            configuration name of current project
	 * 
	 * @return mapped config or <code>null</code> if not found
	 */
	public MappedConfig getMappedConfig(String projConfigName) {
		// Returns the first config whose project config name matches.
		for (MappedConfig mappedConfig : mappedConfigs) {
			if (mappedConfig.getProjectConfigName().equals(projConfigName))
				return mappedConfig;
		}

		return null;
	}
	
	public int getType() {
		return type;
	}
}
