package com.alnolix.ingedev.internal.core.project.descriptor;

import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.project.descriptor.ILinkedAddedItemDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Element;

/**
 * Interface to manage linked and added items descriptor node 
 *
 */
public class LinkedAddedItemsDescriptor extends ElementDescriptor {

    /**
     * Selects the XML tag for the children: 0 means added common modules and 1 means linked
     * libraries (see getTagName).
     */
    private int type;
    /**
     * Handed to every item descriptor created here, so each item can refer back to its owning
     * project.
     */
    private IProjectContentDescriptor projectDescr;
    
    /**
     * XML tags for added common modules and linked libs
     */
    private static final String TAG_ADDED_COMMON_MODULE = "addedComMod";
    private static final String TAG_LINKED_LIB = "linkedLib";

    /**
     * Get the descriptor instance
     * @param element
     *        the tree element
     * @param type
     *        added items type
     * @param projectDescr
     *        the associated project
     */
    public LinkedAddedItemsDescriptor(Element element, int type, IProjectContentDescriptor projectDescr) {
        super(element);
        
        this.type = type;
        this.projectDescr = projectDescr;
    }

    /**
     * Get added items descriptor
     * @return descriptors
     */
    protected ILinkedAddedItemDescriptor[] getLinkedAddedItemsDescr() {
        Element[] linkedAddedItemsElements = getChildren(getTagName());
        ILinkedAddedItemDescriptor[] linkedAddedItems = new ILinkedAddedItemDescriptor[linkedAddedItemsElements.length];
        for (int i=0; i < linkedAddedItems.length; i++) {
            linkedAddedItems[i] = new LinkedAddedItemDescriptor(linkedAddedItemsElements[i], type, projectDescr);
        }
        return linkedAddedItems;
}

    /**
     * Get added items descriptor with source file or not
     * @param withSources
     *         if sources are wanted
     * @return descriptors
     */
    protected ILinkedAddedItemDescriptor[] getLinkedAddedItemsDescr(boolean withSources) throws CoreException {
        Element[] linkedAddedItemsElements = getChildren(getTagName());
        ArrayList<ILinkedAddedItemDescriptor> linkedAddedItems = new ArrayList<ILinkedAddedItemDescriptor>();
        for (Element linkedAddedItemElement : linkedAddedItemsElements) {
            LinkedAddedItemDescriptor linkedAddedItemDescr = new LinkedAddedItemDescriptor(linkedAddedItemElement, type, projectDescr);
            if (linkedAddedItemDescr.hasSources() == withSources) {
                linkedAddedItems.add(linkedAddedItemDescr);
            }
        }
        return linkedAddedItems.toArray(new ILinkedAddedItemDescriptor[linkedAddedItems.size()]);
    }

    /**
     * Get all linked added items
     * @return linked added items
     */
    public LinkedAddedItem[] getLinkedAddedItems() throws CoreException {
        ILinkedAddedItemDescriptor[] linkedAddedItemsDescr = getLinkedAddedItemsDescr();
        LinkedAddedItem[] linkedAddedItems = new LinkedAddedItem[linkedAddedItemsDescr.length];
        for (int i=0; i < linkedAddedItemsDescr.length; i++) {
            linkedAddedItems[i] = linkedAddedItemsDescr[i].toLinkedAddedItem();
        }
        return linkedAddedItems;
    }
    
    /**
     * Get linked added items with source file or not
     * @return linked added items
     */
    protected LinkedAddedItem[] getLinkedAddedItems(boolean withSources) throws CoreException {
        ILinkedAddedItemDescriptor[] linkedAddedItemsDescr = getLinkedAddedItemsDescr();
        ArrayList<LinkedAddedItem> linkedAddedItems = new ArrayList<LinkedAddedItem>();
        for (ILinkedAddedItemDescriptor linkedAddedItemDescr : linkedAddedItemsDescr) {
            if (linkedAddedItemDescr.hasSources() == withSources) {
                linkedAddedItems.add(linkedAddedItemDescr.toLinkedAddedItem());
            }
        }
        return linkedAddedItems.toArray(new LinkedAddedItem[linkedAddedItems.size()]);
    }
    
    /**
     * Set all linked added items
     */
    protected void setLinkedAddedItems(LinkedAddedItem[] items) {
        removeChildren(getTagName());
        for (LinkedAddedItem linkedAddedItem : items) {
            LinkedAddedItemDescriptor item = new LinkedAddedItemDescriptor(addChild(getTagName()), type, projectDescr);
            item.fromLinkedAddedItem(linkedAddedItem);
        }
    }
    
    /**
     * Set linked added items with source file or not
     */
    protected void setLinkedAddedItems(LinkedAddedItem[] items, boolean withSources) {
        if (withSources) {
            removeChildren(getTagName(), "withSources", BOOLEAN_TRUE);
        } else {
            removeChildren(getTagName(), "withSources", BOOLEAN_FALSE);
        }
        for (LinkedAddedItem linkedAddedItem : items) {
            LinkedAddedItemDescriptor item = new LinkedAddedItemDescriptor(addChild(getTagName()), type, projectDescr);
            item.fromLinkedAddedItem(linkedAddedItem);
        }
    }
    
    /**
     * Get settings XML tag name according to the type
     * @return XML tag name
     */
    protected String getTagName() {
        switch(type) {
            case 0:
                return TAG_ADDED_COMMON_MODULE;
            case 1:
                return TAG_LINKED_LIB;
            default:
                return "";
        }
    }

    /**
     * Remove the specified config of each linked added items
     * @param configName
     *        the configuration to delete
     */
    protected void removeProjectConfig(String configName) {
        ILinkedAddedItemDescriptor[] linkedAddedItemsDescr = getLinkedAddedItemsDescr();
        for (ILinkedAddedItemDescriptor linkedAddedItemDescr : linkedAddedItemsDescr) {
            linkedAddedItemDescr.removeProjectConfig(configName);
        }
    }
    
}
