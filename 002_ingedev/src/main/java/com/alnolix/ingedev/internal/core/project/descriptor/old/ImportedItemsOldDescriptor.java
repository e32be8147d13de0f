package com.alnolix.ingedev.internal.core.project.descriptor.old;

import com.alnolix.ingedev.core.project.descriptor.old.IImportedItemOldDescriptor;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;

import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Element;

/**
 * Descriptor of a list of imported items of one type.
 * 
 */
public class ImportedItemsOldDescriptor extends ElementDescriptor {

	/** Type of this imported item */
	private int type;

	/** Tag name for embedded imported common modules */
	private static final String TAG_IMP_COMMON_MODULE = "importedCommonModule"; //$NON-NLS-1$

	/** Tag name for embedded imported libraries */
	private static final String TAG_IMP_LIB = "importedLib"; //$NON-NLS-1$

	/**
	 * Constructor from DOM element and type of imported item.
	 * 
	 * @param element
	 *            DOM element
	 * @param type
	 *            type of imported items
	 */
	public ImportedItemsOldDescriptor(Element element, int type) {
		super(element);
		this.type = type;
	}

	/**
	 * Get array of imported items descriptors for the specified type.
	 * 
	 * @return array of imported items descriptors
	 */
	protected IImportedItemOldDescriptor[] getImportedItemsDescr() {
		// The tag depends on the type given to the constructor. Any type other than common module
		// or library yields an empty tag name.
		Element[] importedItemsElements = getChildren(getTagName());
		IImportedItemOldDescriptor[] importedItems = new IImportedItemOldDescriptor[importedItemsElements.length];
		for (int i = 0; i < importedItems.length; i++) {
			importedItems[i] = new ImportedItemOldDescriptor(importedItemsElements[i], type);
		}
		return importedItems;
	}

	/**
	 * Get array of imported items for the specified type.
	 * 
	 * @return array of imported items
	 */
	protected ImportedItemOld[] getImportedItems(String currentProjectName) throws CoreException {
		IImportedItemOldDescriptor[] impItemsDescr = getImportedItemsDescr();
		ImportedItemOld[] importedItems = new ImportedItemOld[impItemsDescr.length];

		// One item without exportHeaders makes toImportedItem throw, and no partial array is
		// returned.
		for (int i = 0; i < impItemsDescr.length; i++) {
			importedItems[i] = impItemsDescr[i].toImportedItem(currentProjectName);
		}

		return importedItems;
	}

	/**
	 * Set imported items of the element.
	 * 
	 * @param items
	 *            imported items to set
	 */
	protected void setImportedItems(String currentProjectName, ImportedItemOld[] items) {

		// Removes old imported items
		removeChildren(getTagName());

		// The children with this tag were removed just above, so the element ends up holding
		// exactly these items, in array order, each in a freshly added child.
		for (ImportedItemOld importedItem : items) {
			ImportedItemOldDescriptor item = new ImportedItemOldDescriptor(addChild(getTagName()), type);
			item.fromImportedItem(currentProjectName, importedItem);
		}
	}

	/**
	 * Returns TAG_IMP_COMMON_MODULE or TAG_IMP_LIB, depending on the type
	 * specified in constructor.
	 * 
	 * @return tag name of embedded imported items.
	 */
	protected String getTagName() {
		// TYPE_UNKNOWN and any other value fall through to the empty tag name.
		switch (type) {
			case ImportedItemOld.TYPE_COMMON_MODULE:
				return TAG_IMP_COMMON_MODULE;
			case ImportedItemOld.TYPE_LIBRARY:
				return TAG_IMP_LIB;
			default:
				return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Removes a mapped configuration specified by its name.
	 * 
	 * @param configName
	 *            name of configuration name to remove.
	 */
	protected void removeProjectConfig(String configName) {
		// Applies to every imported item of this type, whether it is a module or a library.
		IImportedItemOldDescriptor[] impItemsDescr = getImportedItemsDescr();
		for (IImportedItemOldDescriptor descriptor : impItemsDescr) {
			descriptor.removeProjectConfig(configName);
		}
	}
}
