package com.alnolix.ingedev.internal.core.project.descriptor.old;

import com.alnolix.ingedev.core.project.descriptor.old.IImportedItemOldDescriptor;
import com.alnolix.ingedev.core.project.descriptor.old.IU32ProjectOldDescriptor;
import com.alnolix.ingedev.internal.core.project.descriptor.ProjectContentDescriptor;

/**
 * Implementation of {@link IU32ProjectOldDescriptor}.
 * 
 */
public class U32ProjectOldDescriptor implements IU32ProjectOldDescriptor {

	/**
	 * All reads and writes go through this wrapped descriptor; this class keeps no other state.
	 */
	private ProjectContentDescriptor descr;

	/** Tag name for the embedded imported common modules */
	private static final String TAG_IMP_COMMON_MODULES = "importedCommonModules"; //$NON-NLS-1$

	/**
	 * Constructor from ProjectContentDescriptor.
	 * 
	 * @param descr
	 *            associated descriptor
	 */
	public U32ProjectOldDescriptor(ProjectContentDescriptor descr) {
		this.descr = descr;
	}

	/**
	 * Get embedded imported common modules.
	 * 
	 * @return imported common module items
	 */
	private ImportedItemsOldDescriptor getImpCommonModules() {
		// A new wrapper is built on each call and nothing is cached. It is always typed as common
		// module, so its items use the importedCommonModule tag.
		return new ImportedItemsOldDescriptor(this.descr.getChildElement(TAG_IMP_COMMON_MODULES)
				, ImportedItemOld.TYPE_COMMON_MODULE);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IImportedItemOldDescriptor[] getImportedCommonModuleDescriptors() {
		return getImpCommonModules().getImportedItemsDescr();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removeImportedCommonModules() {
		// Removes the whole container element together with every imported common module inside
		// it.
		this.descr.removeChildren(TAG_IMP_COMMON_MODULES);
	}
}
