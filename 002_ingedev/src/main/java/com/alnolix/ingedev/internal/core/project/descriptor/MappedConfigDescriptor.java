/*
 * Wraps one XML element that maps a project configuration name to a configuration name of a linked
 * or added item, each kept as its own attribute (projectCfg and linkedAddedCfg). The getters and
 * setters read and write those attributes directly, so the element is the only state.
 * fromMappedConfig copies both names from a MappedConfig onto the element through the setters, and
 * toMappedConfig builds a MappedConfig back from the current attribute values.
 */
package com.alnolix.ingedev.internal.core.project.descriptor;

import com.alnolix.ingedev.core.MappedConfig;
import com.alnolix.ingedev.core.project.descriptor.IMappedConfigDescriptor;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;

import org.w3c.dom.Element;

/**
 * Interface to manage mapped config descriptor node
 *
 */
public class MappedConfigDescriptor extends ElementDescriptor implements IMappedConfigDescriptor {

    /** Attribute project config */
    public static final String ATTR_PROJECT_CONFIG = "projectCfg";
    /** Attribute linked added config */
    public static final String ATTR_LINKED_ADDED_CONFIG = "linkedAddedCfg";
    
    /**
     * Get the descriptor instance
     * @param element
     *        the tree element
     */
    public MappedConfigDescriptor(Element element) {
        super(element);
    }

    /* (non-Javadoc)
     * @see com.alnolix.ingedev.core.project.descriptor.IMappedConfigDescriptor#getProjectConfigName()
     */
    @Override
    public String getProjectConfigName() {
        return getAttribute(ATTR_PROJECT_CONFIG);
    }

    /* (non-Javadoc)
     * @see com.alnolix.ingedev.core.project.descriptor.IMappedConfigDescriptor#setProjectConfigName(java.lang.String)
     */
    @Override
    public void setProjectConfigName(String name) {
        setAttribute(ATTR_PROJECT_CONFIG, name);
    }

    /* (non-Javadoc)
     * @see com.alnolix.ingedev.core.project.descriptor.IMappedConfigDescriptor#getConfigName()
     */
    @Override
    public String getConfigName() {
        return getAttribute(ATTR_LINKED_ADDED_CONFIG);
    }

    /* (non-Javadoc)
     * @see com.alnolix.ingedev.core.project.descriptor.IMappedConfigDescriptor#setConfigName(java.lang.String)
     */
    @Override
    public void setConfigName(String name) {
        setAttribute(ATTR_LINKED_ADDED_CONFIG, name);
    }

    /* (non-Javadoc)
     * @see com.alnolix.ingedev.core.project.descriptor.IMappedConfigDescriptor#fromMappedConfig(com.alnolix.ingedev.core.MappedConfig)
     */
    @Override
    public void fromMappedConfig(MappedConfig config) {
        // Each name is written by its own setter, so both attributes are overwritten, the project
        // name first and then the linked/added one.
        setProjectConfigName(config.getProjectConfigName());
        setConfigName(config.getConfigName());
    }

    /* (non-Javadoc)
     * @see com.alnolix.ingedev.core.project.descriptor.IMappedConfigDescriptor#toMappedConfig()
     */
    @Override
    public MappedConfig toMappedConfig() {
        // A new MappedConfig is built on every call from the two attribute strings read now, so
        // later setter calls on this element do not change an object already returned.
        MappedConfig mappedConfig = new MappedConfig(getProjectConfigName(), getConfigName());
        return mappedConfig;
    }

}
