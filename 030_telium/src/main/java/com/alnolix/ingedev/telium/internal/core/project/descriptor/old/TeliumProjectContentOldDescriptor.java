/*
 * Adapts a TeliumProjectContentDescriptor to the older content interface, giving access to the
 * data files virtual folder kept under the virtual folders element. It forwards to the wrapped
 * descriptor for the project, the folder lookup and removal, and the data binary name. Nothing is
 * cached, so each call reads the current DOM.
 */
package com.alnolix.ingedev.telium.internal.core.project.descriptor.old;

import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumDataFilesVirtualFolderDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.old.ITeliumProjectContentOldDescriptor;
import com.alnolix.ingedev.telium.core.utils.TeliumDataFileUtils;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumDataFilesVirtualFolderDescriptor;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumProjectContentDescriptor;

import java.util.Locale;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Element;

public class TeliumProjectContentOldDescriptor implements ITeliumProjectContentOldDescriptor {


	private static final String TAG_DATA_FILES_VIRTUALFOLDER = "dataFilesVirtualFolder";

	/**
	 * Wrapped descriptor that supplies the project and the virtual folders element; set once in
	 * the constructor.
	 */
	private TeliumProjectContentDescriptor descr;

	public TeliumProjectContentOldDescriptor(TeliumProjectContentDescriptor descr) {
		this.descr = descr;
	}
	@Override
	public boolean hasDataFile() {
		//there is a data file, if the data files folder holds at least one file
		ITeliumDataFilesVirtualFolderDescriptor teliumDataFilesDescr = getDataFilesVirtualFolder();
		// A missing data files folder counts as having no data file.
		if (teliumDataFilesDescr != null){
			return !teliumDataFilesDescr.isEmptyFolder();
		}
		return false;
	}
	@Override
	public ITeliumDataFilesVirtualFolderDescriptor getDataFilesVirtualFolder() {
		// Matches the child with this tag whose name attribute is Data Files. A new descriptor is
		// built on every call, with this adapter as its owner.
		Element element = descr.getVirtualFoldersDescr().getChildElement(TAG_DATA_FILES_VIRTUALFOLDER, "name", "Data Files");
		if (element == null) {
			return null;
		}
		return new TeliumDataFilesVirtualFolderDescriptor(element, this);
	}
	@Override
	public void removeDataFilesVirtualFolder() {
		// Uses the same tag and Data Files name as getDataFilesVirtualFolder, so both address the
		// same folder.
		descr.getVirtualFoldersDescr().removeChild(TAG_DATA_FILES_VIRTUALFOLDER, "Data Files");

	}


	/**
	 * Locale.ENGLISH keeps upper-casing independent of the default locale; under a Turkish locale,
	 * for example, i would become a dotted capital I.
	 */
	@Override
	public String getDataBinaryName() {
		// Upper-case name of the project's global data file binary.
		return TeliumDataFileUtils.getGlobalDataFileBinaryName(descr).toUpperCase(Locale.ENGLISH);
	}
	@Override
	public IProject getProject() {
		return descr.getProject();
	}

}
