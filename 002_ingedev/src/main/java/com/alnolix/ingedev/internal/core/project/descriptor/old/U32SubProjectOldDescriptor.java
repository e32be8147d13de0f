package com.alnolix.ingedev.internal.core.project.descriptor.old;

import com.alnolix.ingedev.core.project.descriptor.old.IImportedItemOldDescriptor;
import com.alnolix.ingedev.core.project.descriptor.old.IU32SubProjectOldDescriptor;
import com.alnolix.ingedev.internal.core.project.descriptor.SubProjectDescriptor;

/**
 * Implementation of {@link IU32SubProjectOldDescriptor}.
 * 
 */
public class U32SubProjectOldDescriptor implements IU32SubProjectOldDescriptor {

	private SubProjectDescriptor descr;

	/** Tag name for the embedded imported libraries */
	private static final String TAG_IMP_LIBS = "importedLibs"; //$NON-NLS-1$

	/**
	 * Constructor from SubProjectDescriptor.
	 * 
	 * @param descr
	 *            associated descriptor
	 */
	public U32SubProjectOldDescriptor(SubProjectDescriptor descr) {
		this.descr = descr;
	}

	/**
	 * Get embedded imported libraries.
	 * 
	 * @return imported libraries items
	 */
	private ImportedItemsOldDescriptor getImpLibraries() {
		// A new wrapper is built on each call. It is typed as library, so its items use the
		// importedLib tag.
		return new ImportedItemsOldDescriptor(this.descr.getChildElement(TAG_IMP_LIBS), ImportedItemOld.TYPE_LIBRARY);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IImportedItemOldDescriptor[] getImportedLibDescriptors() {
		return getImpLibraries().getImportedItemsDescr();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setExportParentProjectName(String parentProjectName) {
		// Stored as an attribute directly on the subproject element, not in a child.
		this.descr.getElement().setAttribute("exportParentProject", parentProjectName); //$NON-NLS-1$
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getExportParentProjectName() {
		// DOM getAttribute returns an empty string when the attribute is absent, so callers cannot
		// tell missing from empty.
		return this.descr.getElement().getAttribute("exportParentProject"); //$NON-NLS-1$
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removeImportedLibs() {
		// Removes the whole container element together with every imported library inside it.
		this.descr.removeChildren(TAG_IMP_LIBS);
	}
}
