package com.alnolix.ingedev.ui.preferences;

import com.alnolix.ingedev.core.IU32OsLibraries;

/**
 * Implemented by an object that can request a dialog to add a new OS.
 *
 */
public interface IAddU32OsLibrariesDialogRequestor {
	
	/**
	 * Returns true if the given OS version already exists, false otherwise.
	 * 
	 * @param osVersion The OS version to check for duplicate.
	 * @return true if the given OS version already exists, false otherwise.
	 */
	boolean isDuplicateVersion(String osVersion);

	/**
	 * Called when a new OS is added using the dialog.
	 * 
	 * @param newOS The newly created OS.
	 */
	void osAdded(IU32OsLibraries newOS);

}
