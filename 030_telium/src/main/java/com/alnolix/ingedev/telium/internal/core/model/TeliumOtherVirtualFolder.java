/*
 * Adds no fields or methods of its own: it is a TeliumVirtualFolder subtype whose constructor
 * passes every argument on unchanged.
 */
package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumVirtualFolderDescriptor;

public class TeliumOtherVirtualFolder extends TeliumVirtualFolder {
	/**
	 * The element type is chosen by the caller, not fixed by this class.
	 */
	public TeliumOtherVirtualFolder(ITeliumElement.TeliumElementType type, String name, ITeliumProject teliumParentproj, String[] extensions,  String[] extensionDescr, String initialBrowseDir, TeliumVirtualFolderDescriptor vfDescr) {
		super(type, name, teliumParentproj, extensions, extensionDescr, initialBrowseDir, vfDescr);
	}
}
