/*
 * Exposes the packageDefine children of a wrapped DOM element as package descriptors or
 * TeliumPackage values, and can rewrite them from an array. getDefinePackages reads through
 * getPackageDefinesDescr and copies each descriptor's name and version, while setDefinePackages
 * writes through the same TeliumProjectPackageDescriptor type.
 */
package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;
import com.alnolix.ingedev.telium.core.TeliumPackage;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectPackageDescriptor;

import org.w3c.dom.Element;

public class TeliumPackageDefinesDescriptor extends ElementDescriptor {

	private static final String TAG_PACKAGE_DEFINE = "packageDefine";

	public TeliumPackageDefinesDescriptor(Element element) {
		super(element);
	}

	public ITeliumProjectPackageDescriptor[] getPackageDefinesDescr() {
		// Only children tagged packageDefine are wrapped, so the result has one entry per such
		// child; with none, it is an empty array.
		Element[] children = this.getChildren(TAG_PACKAGE_DEFINE);

		ITeliumProjectPackageDescriptor[] pkgDescriptors = 
				new ITeliumProjectPackageDescriptor[children.length];

		for (int i = 0; i < pkgDescriptors.length; i++) {
			pkgDescriptors[i] = new TeliumProjectPackageDescriptor(children[i]);
		}

		return pkgDescriptors;
	}

	public TeliumPackage[] getDefinePackages() {
		ITeliumProjectPackageDescriptor[] children = getPackageDefinesDescr();

		TeliumPackage[] defPackages = new TeliumPackage[children.length];
		for (int i = 0; i < children.length; i++) {
			// Entry i comes from child i, and only name and version are carried over.
			defPackages[i] = new TeliumPackage(children[i].getPackageName(), children[i].getPackageVersion());
		}
		return defPackages;
	}

	public void setDefinePackages(TeliumPackage[] definePackages) {
		// Existing packageDefine children are removed first, so the new list replaces them rather
		// than being appended. A null array throws at the loop only after this removal.
		this.removeChildren(TAG_PACKAGE_DEFINE);
		for (TeliumPackage definePackage : definePackages) {
			TeliumProjectPackageDescriptor item = 
					new TeliumProjectPackageDescriptor(this.addChild(TAG_PACKAGE_DEFINE));
			item.setPackageName(definePackage.getPackageName());
			item.setPackageVersion(definePackage.getPackageVersion());
		}
	}
}
