/*
 * Maps the packageLib children of a wrapped DOM element to package descriptors and
 * TeliumPackageLibItem values, and writes them back. getPackageLinkedLibs reads through
 * getPackageLibsDescr, building each item from a name, package name and version.
 * setPackageLibItems is the inverse and stores each item's location in the descriptor's name.
 */
package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;
import com.alnolix.ingedev.telium.core.TeliumPackageLibItem;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectPackageDescriptor;

import org.w3c.dom.Element;

public class TeliumPackageLibrariesDescriptor extends ElementDescriptor {

	private static final String TAG_PACKAGE_LIB = "packageLib";

	public TeliumPackageLibrariesDescriptor(Element element) {
		super(element);
	}

	public ITeliumProjectPackageDescriptor[] getPackageLibsDescr() {
		// The array length follows the number of packageLib children, and zero children give an
		// empty result.
		Element[] children = this.getChildren(TAG_PACKAGE_LIB);

		ITeliumProjectPackageDescriptor[] pkgDescriptors = 
				new ITeliumProjectPackageDescriptor[children.length];

		for (int i = 0; i < pkgDescriptors.length; i++) {
			pkgDescriptors[i] = new TeliumProjectPackageDescriptor(children[i]);
		}

		return pkgDescriptors;
	}

	public TeliumPackageLibItem[] getPackageLinkedLibs() {
		ITeliumProjectPackageDescriptor[] linkedAddedItemsDescr = getPackageLibsDescr();
		TeliumPackageLibItem[] linkedAddedItems = new TeliumPackageLibItem[linkedAddedItemsDescr.length];
		for(int i = 0; i < linkedAddedItemsDescr.length; i++) {
			// The descriptor name fills the first constructor argument, the slot
			// setPackageLibItems writes from getLocation. A write followed by a read therefore
			// keeps location, package name and version in the same positions.
			linkedAddedItems[i] = new TeliumPackageLibItem(linkedAddedItemsDescr[i].getName(), linkedAddedItemsDescr[i].getPackageName(), linkedAddedItemsDescr[i].getPackageVersion());
		}
		return linkedAddedItems;
	}

	public void setPackageLibItems(TeliumPackageLibItem[] items) {
		// Removing the old packageLib entries first means the stored list matches items exactly
		// instead of growing.
		this.removeChildren(TAG_PACKAGE_LIB);
		for (TeliumPackageLibItem item : items) {
			TeliumProjectPackageDescriptor descr = new TeliumProjectPackageDescriptor(this.addChild(TAG_PACKAGE_LIB));
			// Location is kept in the name field, which getPackageLinkedLibs reads back with
			// getName.
			descr.setName(item.getLocation());
			descr.setPackageName(item.getPackageName());
			descr.setPackageVersion(item.getPackageVersion());
		}
	}
}
