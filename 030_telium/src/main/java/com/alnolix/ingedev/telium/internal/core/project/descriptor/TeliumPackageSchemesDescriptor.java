/*
 * Handles the packageScheme children of a wrapped DOM element. getPackageSchemesDescr wraps each
 * child in a TeliumProjectPackageDescriptor, and getPackageLinkedSchemes turns those into
 * TeliumPackageSchemeItem values from name, package name and version. setPackageSchemeItems
 * replaces the children, keeping each item's location under the descriptor's name.
 */
package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;
import com.alnolix.ingedev.telium.core.TeliumPackageSchemeItem;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectPackageDescriptor;

import org.w3c.dom.Element;

public class TeliumPackageSchemesDescriptor extends ElementDescriptor {

	private static final String TAG_PACKAGE_SCHEME = "packageScheme";

	public TeliumPackageSchemesDescriptor(Element element) {
		super(element);
	}

	public ITeliumProjectPackageDescriptor[] getPackageSchemesDescr() {
		// Each packageScheme child becomes one descriptor at the same index. With no children, the
		// array is empty.
		Element[] children = this.getChildren(TAG_PACKAGE_SCHEME);

		ITeliumProjectPackageDescriptor[] pkgDescriptors = 
				new ITeliumProjectPackageDescriptor[children.length];

		for (int i = 0; i < pkgDescriptors.length; i++) {
			pkgDescriptors[i] = new TeliumProjectPackageDescriptor(children[i]);
		}

		return pkgDescriptors;
	}

	public TeliumPackageSchemeItem[] getPackageLinkedSchemes() {
		ITeliumProjectPackageDescriptor[] linkedAddedItemsDescr = getPackageSchemesDescr();
		TeliumPackageSchemeItem[] linkedAddedItems = new TeliumPackageSchemeItem[linkedAddedItemsDescr.length];
		for(int i = 0; i < linkedAddedItemsDescr.length; i++) {
			// The first argument is the stored name, which setPackageSchemeItems fills from
			// getLocation, so location round-trips through the name field.
			linkedAddedItems[i] = new TeliumPackageSchemeItem(linkedAddedItemsDescr[i].getName(), linkedAddedItemsDescr[i].getPackageName(), linkedAddedItemsDescr[i].getPackageVersion());
		}
		return linkedAddedItems;
	}

	public void setPackageSchemeItems(TeliumPackageSchemeItem[] items) {
		// The old packageScheme children are dropped before writing, so repeated calls do not pile
		// up entries. A null array throws in the loop after this step.
		this.removeChildren(TAG_PACKAGE_SCHEME);
		for (TeliumPackageSchemeItem item : items) {
			TeliumProjectPackageDescriptor descr = new TeliumProjectPackageDescriptor(this.addChild(TAG_PACKAGE_SCHEME));
			// The scheme item's location is written as the descriptor's name.
			descr.setName(item.getLocation());
			descr.setPackageName(item.getPackageName());
			descr.setPackageVersion(item.getPackageVersion());
		}
	}
}
