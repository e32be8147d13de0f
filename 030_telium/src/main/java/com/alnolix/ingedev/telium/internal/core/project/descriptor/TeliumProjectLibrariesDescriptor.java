package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;
import com.alnolix.ingedev.telium.core.AbstractTeliumLibItem;
import com.alnolix.ingedev.telium.core.TeliumImportedLibItem;
import com.alnolix.ingedev.telium.core.TeliumProjectLibItem;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectLibDescriptor;

import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Element;

/** {@link ElementDescriptor} implementation for Telium project added libs */
public class TeliumProjectLibrariesDescriptor extends ElementDescriptor {

	/** Telium project added library item XML tag */
	private static final String TAG_PROJECT_LIB = "projectLib";
	/** Telium imported added library item XML tag */
	private static final String TAG_IMPORTED_LIB = "importedLib";
	/** Config descriptor linked to the libraries */
	private ITeliumConfigDescriptor parentConfig;

	/**
	 * Constructor
	 * 
	 * @param element
	 *            Telium project added librarie XML element
	 * @param config
	 *            config descriptor linked to the libraries
	 */
	public TeliumProjectLibrariesDescriptor(Element element, ITeliumConfigDescriptor config) {
		super(element);
		parentConfig = config;
	}

	/**
	 * Return the descriptors of the {@link AbstractTeliumLibItem} associated to this project
	 * 
	 * @return the libs
	 */
	protected ITeliumProjectLibDescriptor[] getProjectLibsDescr() {
		// The result has one slot per child element, in document order.
		Element[] linkedLibsElements = getChildren();
		ITeliumProjectLibDescriptor[] linkedAddedItems = new ITeliumProjectLibDescriptor[linkedLibsElements.length];
		for (int i = 0; i < linkedAddedItems.length; i++) {
			if (linkedLibsElements[i].getTagName().equals(TAG_PROJECT_LIB)) {
				linkedAddedItems[i] = new TeliumProjectLibDescriptor(linkedLibsElements[i]);
			} else if (linkedLibsElements[i].getTagName().equals(TAG_IMPORTED_LIB)) {
				// Imported libraries get the parent config, while project libraries are built from
				// the element alone.
				linkedAddedItems[i] = new TeliumImportedLibDescriptor(linkedLibsElements[i], parentConfig);
			}
		}
		return linkedAddedItems;
	}// getProjectLibsDescr

	/**
	 * Return the {@link AbstractTeliumLibItem} associated to this project
	 * 
	 * @return the libs
	 * @throws CoreException
	 *             if the imported libraries cannot be found
	 */
	public AbstractTeliumLibItem[] getProjectLinkedLibs() throws CoreException {
		ITeliumProjectLibDescriptor[] linkedAddedItemsDescr = getProjectLibsDescr();

		AbstractTeliumLibItem[] linkedAddedItems = new AbstractTeliumLibItem[linkedAddedItemsDescr.length];
		for (int i = 0; i < linkedAddedItemsDescr.length; i++) {
			// Each descriptor converts its own entry, and the first conversion that throws aborts
			// the whole call.
			linkedAddedItems[i] = linkedAddedItemsDescr[i].toTeliumProjectLib();
		}
		return linkedAddedItems;
	}// getProjectLinkedLibs

	/**
	 * Set the given lib items as the new added libraries, including the imported libraries informations.<br>
	 * This method updates/creates/removes elements of this descriptor
	 * 
	 * @param items
	 *            new item added to the project
	 */
	public void setLibItems(AbstractTeliumLibItem[] items)
	{
		// Both library tags are removed first, so the given items replace the previous list
		// instead of being merged into it; an empty array leaves no library children.
		removeChildren(TAG_PROJECT_LIB);
		removeChildren(TAG_IMPORTED_LIB);
		for (AbstractTeliumLibItem libItem : items) {
			// Items of any other subclass are silently dropped, and the remaining ones keep their
			// input order.
			if (libItem instanceof TeliumProjectLibItem) {
				TeliumProjectLibItem projectLibItem = (TeliumProjectLibItem) libItem;
				TeliumProjectLibDescriptor desc = new TeliumProjectLibDescriptor(addChild(TAG_PROJECT_LIB));
				desc.fromTeliumProjectLib(projectLibItem);
			} else if (libItem instanceof TeliumImportedLibItem) {
				TeliumImportedLibItem importedLibItem = (TeliumImportedLibItem) libItem;
				TeliumImportedLibDescriptor desc = new TeliumImportedLibDescriptor(addChild(TAG_IMPORTED_LIB), parentConfig);

				desc.fromTeliumProjectLib(importedLibItem);
			}
		}
	}

}
