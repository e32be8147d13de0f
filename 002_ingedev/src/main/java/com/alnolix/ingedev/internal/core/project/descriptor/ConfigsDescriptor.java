/*
 * Manages the element that holds a project's config children: it looks up configs by name, lists
 * and replaces them, pushes include-path changes into every config, and converts them to build
 * configurations. Each operation wraps a new ConfigDescriptor around a live child element, so
 * edits land directly in the document.
 */
package com.alnolix.ingedev.internal.core.project.descriptor;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.generic.core.IBuildConfiguration;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;

import java.text.MessageFormat;
import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Configuration manager of a ingedev project.
 */
public class ConfigsDescriptor extends ElementDescriptor {

	/** "config" element name. */
    public static final String TAG_CONFIG = "config";

    protected ConfigsDescriptor(final Element mappedElement) {
        super(mappedElement);
    }

    protected boolean hasConfig(final String configName) {
        return this.hasChild(TAG_CONFIG, configName);
    }

    protected IU32ConfigDescriptor getConfig(final String configName)
            throws CoreException {
        // Matches the config name ignoring case and throws CoreException when no config matches.
        final Element config = this.getChildElementIgnoreCase(TAG_CONFIG,
                configName);
		if (config == null) {
            final IStatus status = new Status(IStatus.ERROR, CorePlugin
                    .getPluginID(), -1, MessageFormat.format(
                    "Config ''{0}'' was not found in descriptor file.",
                    configName), null);
			throw new CoreException(status);
		}

		return new ConfigDescriptor(config);
	}

    protected String[] getAllConfigs() {
        // Returns the names of all config children, as read by getChildrenNames.
        return this.getChildrenNames(TAG_CONFIG);
	}

    /**
     * Removes every existing config first, then appends deep copies of the new ones imported into
     * this owner document. Importing is needed because DOM refuses to append nodes from another
     * document, and later edits to the passed descriptors do not reach these copies.
     */
    protected void setConfigs(final IConfigDescriptor[] newConfigs) {
        this.removeChildren(TAG_CONFIG);
        final Document ownerDoc = this.element.getOwnerDocument();
        for (IConfigDescriptor newConfig : newConfigs) {
            final Node importedNode = ownerDoc.importNode(
                    newConfig.getElement(), true);
            this.element.appendChild(importedNode);
		}

	}

    /**
     * An empty path is ignored. Each config applies its own duplicate check, so configs that
     * already list the path are left unchanged.
     */
    protected void addUserInc(final String inc) {
        if (inc.length() > 0) {
            final Element[] configs = this.getChildren(TAG_CONFIG);
            for (Element configElement : configs) {
                final ConfigDescriptor config = new ConfigDescriptor(
                        configElement);
				config.addUserInc(inc);
			}
		}
	}

    protected void removeUserInc(final String inc) {
        // An empty path is ignored; every config loses the matching entry.
        if (inc.length() > 0) {
            final Element[] configs = this.getChildren(TAG_CONFIG);
            for (Element configElement : configs) {
                final ConfigDescriptor config = new ConfigDescriptor(
                        configElement);
				config.removeUserInc(inc);
			}
		}
	}

	protected IU32ConfigDescriptor[] getConfigDescriptors() {
        final Element[] configs = this.getChildren(TAG_CONFIG);
        final IU32ConfigDescriptor[] configDescrs = new IU32ConfigDescriptor[configs.length];

        for (int i = 0; i < configs.length; i++) {
			configDescrs[i] = new ConfigDescriptor(configs[i]);
		}

		return configDescrs;
	}

	/**
	 * Configs whose toolchain cannot be resolved are left out, so the result can be shorter than
	 * the number of config elements, and the order of the rest is kept.
	 */
	protected IBuildConfiguration[] getConfigs() {
        final Element[] configs = this.getChildren(TAG_CONFIG);
		final ArrayList<IBuildConfiguration> buildConfigs = new ArrayList<IBuildConfiguration>(
		        configs.length);
		for (Element configElement : configs) {
			final IU32ConfigDescriptor config = new ConfigDescriptor(
			        configElement);
			try {
                buildConfigs.add(config.toBuildConfiguration());
            } catch (final CoreException cex) {
				// Configurations that can't be converted are skipped
			}
		}

		return buildConfigs.toArray(new IBuildConfiguration[0]);
	}
}
