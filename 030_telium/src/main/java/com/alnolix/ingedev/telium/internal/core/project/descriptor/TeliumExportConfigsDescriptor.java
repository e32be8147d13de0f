package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.generic.core.ConfigAssociatedToolchainItem;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;

import org.w3c.dom.Element;

/**
 * Représente l'ensemble des configurations d'un projet Library
 */

public class TeliumExportConfigsDescriptor extends ElementDescriptor {

    private static final String                          TAG_CONFIGS = "configs"; //$NON-NLS-1$

    /**
     * @param element
     */
    public TeliumExportConfigsDescriptor(final Element element) {
        super(element);
    }

    /**
     * @return Returns a TeliumExportConfigDescriptor for the configs section in
     *         project descriptor file.
     */
    private TeliumExportConfigDescriptor getExpConfigDescr() {
        return new TeliumExportConfigDescriptor(getChildElement(TAG_CONFIGS));
    }

    /**
     * @return Returns an array of ConfigAssociatedToolchainItem Objects from the configs section in project descriptor file.
     */
    public ConfigAssociatedToolchainItem[] getExpConfig() {
        // A missing configs section yields an empty array, not an error.
        if (hasChild(TAG_CONFIGS)) {
            return getExpConfigDescr().getExportConfig();
        }
        return new ConfigAssociatedToolchainItem[0];
    }

    /**
     * Replace the config section in the project descriptor file with the given items,
     * or remove it when there are none.
     *
     * @param item
     *            an array of ConfigAssociatedToolchainItem objects
     */
    public void setExportConfig(final ConfigAssociatedToolchainItem[] item) {
        // Fetched before the branch, because both paths act on the configs child.
        final TeliumExportConfigDescriptor config = getExpConfigDescr();

        if (item != null && item.length != 0) {
            config.setExportConfigItems(item);

        } else {

            // Null or empty input removes the whole configs section and its text. getExpConfig()
            // then returns an empty array.
            removeChildAndText(config.getElement());
        }
    }
}
