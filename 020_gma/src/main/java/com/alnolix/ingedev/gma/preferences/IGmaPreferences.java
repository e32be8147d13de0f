package com.alnolix.ingedev.gma.preferences;

/**
 * Interface containing the GMA preference identifiers and their default values.
 */
public interface IGmaPreferences {

	/** Preference key of the current GMA version. */
	static final String P_CURRENT_GMA_VERSION = "currentGmaVersion";
	/** Default current GMA version. */
	static final String DEF_CURRENT_GMA_VERSION = "1.90.1";

}
