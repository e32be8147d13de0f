/*
 * Manages the config children of a project descriptor element. It looks configs up by name, lists
 * them, replaces them as a block, and applies include-path changes to every config. Each config
 * element it hands out or edits is wrapped in a new TeliumConfigDescriptor that shares this
 * object's project descriptor. No config state is cached here; every method goes back to the
 * element's current config children. getConfigs also converts each config into a build
 * configuration, logging and dropping any that fail.
 */
package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.generic.core.IBuildConfiguration;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;

import java.text.MessageFormat;
import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@SuppressWarnings("synthetic-access")
public class TeliumConfigsDescriptor extends ElementDescriptor
{

    public static final String                TAG_CONFIG = "config"; //$NON-NLS-1$

    /**
     * Handed unchanged to every TeliumConfigDescriptor this class creates.
     */
    private ITeliumProjectDescriptor projDescr;

    protected TeliumConfigsDescriptor(final Element element, final ITeliumProjectDescriptor projDescr)
    {
        super(element);
        this.projDescr =  projDescr;
    }

    /**
     *
     * @see ITeliumConfigsDescriptor#hasConfig(java.lang.String)
     * @param configName
     * @return true if descriptor contains <code>configName</code> configuration, false otherwise
     */
    protected boolean hasConfig(final String configName)
    {
        return hasChild(TAG_CONFIG, configName);
    }

    /**
     *
     * @see ITeliumConfigsDescriptor#getConfig(java.lang.String)
     * @param configName
     * @return Config descriptor of <code>configName</code> configuration
     * @throws CoreException
     */
    protected ITeliumConfigDescriptor getConfig(final String configName) throws CoreException
    {
        // The lookup ignores case, so asking for "debug" finds a config named "Debug".
        final Element config = getChildElementIgnoreCase(TAG_CONFIG, configName);
        if (config == null) {
            // Error status with code -1 and no cause; MessageFormat turns the doubled quotes into
            // literal ones, giving e.g. Config 'Debug' was not found in descriptor file.
            final IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), -1,
                    MessageFormat.format("Config ''{0}'' was not found in descriptor file.", configName),
                    null);

            throw new CoreException(status);
        }
        // A fresh wrapper is built on every call over the matched element.
        return new TeliumConfigDescriptor(config, projDescr);
    }

    /**
     * Get a list of all config name in name attribute from descriptor file
     * @return A list of configName
     * @see ITeliumConfigsDescriptor#getAllConfigs()
     */
    protected String[] getAllConfigs()
    {
        return getChildrenNames(TAG_CONFIG);
    }

    /**
     *
     * @see ITeliumConfigsDescriptor#setConfigs(ITeliumConfigDescriptor[])
     * @param newConfigs
     */
    protected void setConfigs(final ITeliumConfigDescriptor[] newConfigs)
    {
        // Existing configs are removed first, so afterwards the element holds exactly the given
        // configs in array order; an empty array leaves no config children.
        removeChildren(TAG_CONFIG);
        final Document ownerDoc = element.getOwnerDocument();
        for (final ITeliumConfigDescriptor newConfig : newConfigs) {
            // A deep import is needed because each new config's element may belong to another
            // Document, and DOM appendChild rejects nodes from a foreign document; the appended
            // copy is independent of the element inside newConfig.
            final Node importedNode = ownerDoc.importNode(newConfig.getElement(), true);
            element.appendChild(importedNode);
        }
    }





    /**
     *
     * @see ITeliumConfigsDescriptor#addUserInc(java.lang.String)
     * @param inc
     */
    protected void addUserInc(final String inc)
    {
        // An empty path is ignored; a null path throws NullPointerException on length().
        if (inc.length() > 0) {
            // Every config gets the path through a throwaway wrapper that shares projDescr.
            for (final Element configElement : getChildren(TAG_CONFIG)) {
                new TeliumConfigDescriptor(configElement,projDescr).addUserInc(inc);
            }
        }
    }

    /**
     *
     * @see ITeliumConfigsDescriptor#addSystemInc(java.lang.String)
     * @param inc
     */
    protected void addSystemInc(final String inc)
    {
        // Same empty-path guard and per-config pass as addUserInc, for system include paths.
        if (inc.length() > 0) {
            for (final Element configElement : getChildren(TAG_CONFIG)) {
                new TeliumConfigDescriptor(configElement,projDescr).addSystemInc(inc);
            }
        }
    }

    /**
     *
     * @see ITeliumConfigsDescriptor#removeUserInc(java.lang.String)
     * @param inc
     */
    protected void removeUserInc(final String inc)
    {
        // Same guard and per-config pass, removing a user include path from each config.
        if (inc.length() > 0) {
            for (final Element configElement : getChildren(TAG_CONFIG)) {
                new TeliumConfigDescriptor(configElement,projDescr).removeUserInc(inc);
            }
        }
    }

    /**
     *
     * @see ITeliumConfigsDescriptor#removeSystemInc(java.lang.String)
     * @param inc
     */
    protected void removeSystemInc(final String inc)
    {
        if (inc.length() > 0) {
            for (final Element configElement : getChildren(TAG_CONFIG)) {
                new TeliumConfigDescriptor(configElement,projDescr).removeSystemInc(inc);
            }
        }
    }

    /**
     * Obtient une liste d'objets ITeliumConfigDescriptor.
     * @return List of ITeliumConfigDescriptor objects
     */
    protected ITeliumConfigDescriptor[] getConfigDescriptors()
    {
        final Element[] configs = getChildren(TAG_CONFIG);
        // One wrapper per config element, in the order getChildren returns them.
        final ITeliumConfigDescriptor[] configDescrs = new ITeliumConfigDescriptor[configs.length];
        for (int i = 0; i < configs.length; i++) {
            configDescrs[i] = new TeliumConfigDescriptor(configs[i], projDescr);
        }
        return configDescrs;
    }

    /**
     * Obtient une liste d'objets IBuildConfiguration.
     * @return List of IBuildConfiguration objects
     */
    protected IBuildConfiguration[] getConfigs()
    {
        final Element[] configs = getChildren(TAG_CONFIG);
        // The capacity is only an upper bound, since failing configs are left out.
        final ArrayList<IBuildConfiguration> buildConfigs = new ArrayList<IBuildConfiguration>(configs.length);
        for (final Element configElement : configs) {
            final ITeliumConfigDescriptor config = new TeliumConfigDescriptor(configElement, projDescr);
            try {
                buildConfigs.add(config.toBuildConfiguration());
            } catch (final CoreException e) {
                // A failed conversion is logged and skipped; with three configs where one fails
                // the result has two entries, so its positions need not match
                // getConfigDescriptors.
                TeliumCorePlugin.log(e);
            }
        }

        return buildConfigs.toArray(new IBuildConfiguration[0]);
    }



}
