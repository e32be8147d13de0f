package com.alnolix.ingedev.internal.core.project.descriptor.old;

import com.alnolix.ingedev.core.project.descriptor.old.ISubProjectConfigOldDescriptor;
import com.alnolix.ingedev.internal.core.project.descriptor.SubProjectConfigDescriptor;

/**
 * Implementation of {@link ISubProjectConfigOldDescriptor}.
 * 
 */
public class SubProjectConfigOldDescriptor implements ISubProjectConfigOldDescriptor {

	/** Tag name of user lib definition */
	public static final String TAG_USER_LIB = "userLib"; //$NON-NLS-1$

	/** SubProjectConfigDescriptor associated with this descriptor */
	private SubProjectConfigDescriptor descr;

	/**
	 * Constructor from SubProjectConfigDescriptor.
	 * 
	 * @param descr
	 *            associated descriptor
	 */
	public SubProjectConfigOldDescriptor(SubProjectConfigDescriptor descr) {
		// Holds no XML of its own; every read and write goes to the element of the wrapped
		// descriptor.
		this.descr = descr;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String[] getUserLibs() {
		return this.descr.getChildrenNames(TAG_USER_LIB);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setUserLibs(String[] userLibs) {
		// Replaces the whole list: all userLib children are removed first, then one is added per
		// name, in array order.
		this.descr.removeChildren(TAG_USER_LIB);
		for (String userLib : userLibs) {
			this.descr.addSimpleChild(TAG_USER_LIB, userLib);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removeUserLib(String libName) {
		this.descr.removeChild(TAG_USER_LIB, libName);
	}
}
