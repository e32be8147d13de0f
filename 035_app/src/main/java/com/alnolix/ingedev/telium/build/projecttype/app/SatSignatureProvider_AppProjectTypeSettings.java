/*
 * Gives the same constant "APP" signature settings as
 * JSatSignatureProvider_AppProjectTypeSettings; each method returns a literal and no state is
 * kept.
 */
package com.alnolix.ingedev.telium.build.projecttype.app;

import com.alnolix.ingedev.telium.internal.core.makenew.ITeliumBuildSignatureProvider_ProjectTypeSettings;

public class SatSignatureProvider_AppProjectTypeSettings implements
		ITeliumBuildSignatureProvider_ProjectTypeSettings {
	
	public boolean isProjectTypeSupported(String projectType) {
		return projectType.equals("APP");
	}
	
	public String getProjectTypeName() {
		return "APP";
	}

	public String getFileType() {
		// Application
		return "1";
	}

	public String getSignedBinaryFileExt() {
		return ".AGN";
	}

	public String getSignedDataFileExt() {
		return ".PGN";
	}

	public String getXdfFileExt() {
		// No extension of this kind is set for this project type, so the result is null rather
		// than an empty string.
		return null;
	}

    public String getBinaryFileExt(){
        return "BIN" ;
    }

	public boolean keepDataCatalogFileAfterSignature() {
		return false;
	}
	
	public boolean signOnlyDataFiles(){
		return false;
	}

}
