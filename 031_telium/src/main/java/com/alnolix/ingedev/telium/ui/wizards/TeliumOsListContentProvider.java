/*
 * Gives a viewer the known packages of type "tds" whose version is at least a minimum, which comes
 * from the second constructor or defaults to "0". getElements queries the package manager on each
 * call and ignores the viewer input.
 */
package com.alnolix.ingedev.telium.ui.wizards;

import com.alnolix.ingedev.generic.core.utils.VersionString;
import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;

import java.util.HashSet;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class TeliumOsListContentProvider implements IStructuredContentProvider {

	private final Object[] NO_CHILDREN = new Object[0];
	/**
	 * A package whose version equals this minimum is kept, since the test is >= 0.
	 */
	private VersionString sdkMinVersion = new VersionString("0");

	public TeliumOsListContentProvider() {
		super();
	}

	public TeliumOsListContentProvider(VersionString version) {
		super();
		sdkMinVersion = version;
	}

	public Object[] getElements(Object inputElement) {

		// The HashSet drops repeated descriptors but keeps no order, so they appear in hash order
		// unless the viewer sorts them.
		HashSet<ITeliumPackageContentDescriptor> osPackages = new HashSet<ITeliumPackageContentDescriptor>();

		TeliumPackageContentDescriptorManager packageManager = TeliumPackageContentDescriptorManager
				.getInstance();
		VersionString onePackageVersion;

		for (final ITeliumPackageContentDescriptor onePackage : packageManager
				.getAllPackagesOfType("tds")) {
			onePackageVersion = new VersionString(onePackage.getVersion());
			if (onePackageVersion.compareTo(sdkMinVersion) >= 0) {
				osPackages.add(onePackage);
			}
		}

		if (osPackages.size() > 0) {
			return osPackages.toArray();
		}
		// The same empty array is returned whenever no package passes.
		return NO_CHILDREN;
	}

	public void dispose() {
		// nothing to dispose
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
