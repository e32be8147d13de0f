package com.alnolix.ingedev.core.project.descriptor.old;

import com.alnolix.ingedev.core.MappedConfig;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;

import org.w3c.dom.Element;

/**
 * Implementation of IMappedConfigOldDescriptor.
 * <p>
 * Handles services for one mapped configurations definition, including the name 
 * of the imported configuration and the name of the related project configuration.
 * <p>
 * A mapped configuration is a Project Config ==> Imported module configuration mapping, 
 * which when negative allows the project configuration to use a specific imported common module configuration,
 * and when positive allows to have more than one imported configuration inside the same project configuration. 
 * 
 * 
 *
 */
public class MappedConfigOldDescriptor extends ElementDescriptor implements IMappedConfigOldDescriptor {
	
	/** attribute : projectCfg name", for project configuration*/
	public static final String ATTR_PROJECT_CONFIG = "projectCfg"; //$NON-NLS-1$	
	
	/** attribute : importedCfg - name", for imported configuration*/
	public static final String ATTR_IMPORTED_CONFIG = "importedCfg"; //$NON-NLS-1$			
	
	/**
	 * Creates the MappedConfigOldDescriptor Element Descriptor with the given 
	 * element.
	 * @param config the mapped config xml element
	 */
	public MappedConfigOldDescriptor(Element config)
	{
		// All state lives in attributes of the given XML element, and this class keeps no fields
		// of its own.
		super(config);
	}	
	

	/*
	 *  (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.old.IMappedConfigOldDescriptor#getProjectConfigName()
	 */
	public String getProjectConfigName() {
		return getAttribute(ATTR_PROJECT_CONFIG);
	}
	
	
	/*
	 *  (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.old.IMappedConfigOldDescriptor#setProjectConfigName(java.lang.String)
	 */
	public void setProjectConfigName(String projectConfigName) {
		// Writes straight to the projectCfg attribute of the element. The imported configuration
		// name is kept separately under importedCfg.
		setAttribute(ATTR_PROJECT_CONFIG, projectConfigName);
	}
	

	/*
	 *  (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.old.IMappedConfigOldDescriptor#getConfigName()
	 */
	public String getConfigName() {
		return getAttribute(ATTR_IMPORTED_CONFIG);
	}
		
	
	/*
	 *  (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.old.IMappedConfigOldDescriptor#setConfigName(java.lang.String)
	 */
	public void setConfigName(String configName) {
		setAttribute(ATTR_IMPORTED_CONFIG, configName);
	}


	/*
	 *  (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.old.IMappedConfigOldDescriptor#fromMappedConfig(com.alnolix.ingedev.core.MappedConfig)
	 */
	public void fromMappedConfig(MappedConfig mappedConfig) {
		// Copies both names from the old-format object onto this element's attributes, replacing
		// any values already there.
		setProjectConfigName(mappedConfig.getProjectConfigName());
		setConfigName(mappedConfig.getConfigName());
	}


	/*
	 *  (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.old.IMappedConfigOldDescriptor#toMappedConfig()
	 */
	public MappedConfig toMappedConfig() {
		// Builds a fresh MappedConfig from the two current attribute values on each call. It
		// receives only the strings, so changing it never touches the XML element.
		MappedConfig mappedConfig = new MappedConfig(getProjectConfigName(), getConfigName());					
		return mappedConfig;	
	}



}
