package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.generic.core.ConfigAssociatedToolchainItem;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumExportLibConfigDescriptor;

import org.w3c.dom.Element;

/**
 * Représente la configuration d'un projet Library ou d'une librairie externe
 */

public class TeliumExportConfigDescriptor extends ElementDescriptor {

    private static final String                  TAG_CONFIG = "config"; //$NON-NLS-1$

    private static final String                  ATTR_TOOLCHAIN = "toolchain"; //$NON-NLS-1$

    /**
     * @param element
     */
    public TeliumExportConfigDescriptor(final Element element) {
        super(element);
    }

    /**
     * @return Returns an array of ITeliumExportLibConfigDescriptor Objects from the configs section in
     *         project descriptor file.
     */
    private ITeliumExportLibConfigDescriptor[] getExportConfigDescr() {
        // Builds one descriptor per config child, in document order.
        final Element[] configElements = getChildren(TAG_CONFIG);
        final ITeliumExportLibConfigDescriptor[] configs = new ITeliumExportLibConfigDescriptor[configElements.length];
        for (int i = 0; i < configs.length; i++) {
            configs[i] = new TeliumExportLibConfigDescriptor(configElements[i]);
        }
        return configs;
    }

    /**
     * @return Returns an array of ConfigAssociatedToolchainItem Objects from the configs section in project descriptor file.
     */
    public ConfigAssociatedToolchainItem[] getExportConfig() {
        final ITeliumExportLibConfigDescriptor[] confAddedItemsDescr = getExportConfigDescr();
        final ConfigAssociatedToolchainItem[] confAddedItems = new ConfigAssociatedToolchainItem[confAddedItemsDescr.length];
        for (int i = 0; i < confAddedItemsDescr.length; i++) {
            // Each item pairs the config's name with its toolchain attribute.
            confAddedItems[i] = new ConfigAssociatedToolchainItem(confAddedItemsDescr[i].getName(), confAddedItemsDescr[i]
                    .getExportLibConfigtoolchain());
        }
        return confAddedItems;
    }

    /**
     * Replace the config section in the project descriptor file with the items in confAddedItems
     *
     * @param confAddedItems
     *            an array of ConfigAssociatedToolchainItem objects
     */
    public void setExportConfigItems(final ConfigAssociatedToolchainItem[] confAddedItems) {
        // The config list is replaced wholesale. Item order is kept, and an empty array leaves no
        // config children.
        removeChildren(TAG_CONFIG);
        for (final ConfigAssociatedToolchainItem configItem : confAddedItems) {
            // Name and toolchain are written on the newly added child, not on this element.
            final TeliumExportLibConfigDescriptor item = new TeliumExportLibConfigDescriptor(addChild(TAG_CONFIG));
            item.setAttribute("name", configItem.getConfigName());
            item.setAttribute(ATTR_TOOLCHAIN, configItem.getToolchainName());
        }
    }

}
