/*
 * Reads and writes the packageInc children of a wrapped DOM element, either as raw package
 * descriptors or as TeliumPackage values built from each one's name and version. getIncPackages
 * builds on getPackageIncsDescr, and setIncPackages writes the opposite way through
 * TeliumProjectPackageDescriptor.
 */
package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;
import com.alnolix.ingedev.telium.core.TeliumPackage;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectPackageDescriptor;

import org.w3c.dom.Element;

public class TeliumPackageIncsDescriptor extends ElementDescriptor {

	private static final String TAG_PACKAGE_INC = "packageInc";

	public TeliumPackageIncsDescriptor(Element element) {
		super(element);
	}

	public ITeliumProjectPackageDescriptor[] getPackageIncsDescr() {
		// For example, two packageInc children give a two-element array, each element wrapping the
		// matching child.
		Element[] children = this.getChildren(TAG_PACKAGE_INC);

		ITeliumProjectPackageDescriptor[] pkgDescriptors = 
				new ITeliumProjectPackageDescriptor[children.length];

		for (int i = 0; i < pkgDescriptors.length; i++) {
			pkgDescriptors[i] = new TeliumProjectPackageDescriptor(children[i]);
		}

		return pkgDescriptors;
	}

	public TeliumPackage[] getIncPackages() {
		ITeliumProjectPackageDescriptor[] children = getPackageIncsDescr();

		TeliumPackage[] defPackages = new TeliumPackage[children.length];
		for (int i = 0; i < children.length; i++) {
			// Each TeliumPackage keeps only the package name and version of child i.
			defPackages[i] = new TeliumPackage(children[i].getPackageName(), children[i].getPackageVersion());
		}
		return defPackages;
	}

	public void setIncPackages(TeliumPackage[] incPackages) {
		// Clearing the packageInc tags before adding makes this a full replacement of the list. An
		// empty array leaves none behind.
		this.removeChildren(TAG_PACKAGE_INC);
		for (TeliumPackage incPackage : incPackages) {
			TeliumProjectPackageDescriptor item = 
					new TeliumProjectPackageDescriptor(this.addChild(TAG_PACKAGE_INC));
			item.setPackageName(incPackage.getPackageName());
			item.setPackageVersion(incPackage.getPackageVersion());
		}
	}
}
