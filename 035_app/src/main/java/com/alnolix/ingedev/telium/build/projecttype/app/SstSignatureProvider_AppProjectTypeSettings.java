/*
 * Provides constant "APP" signature settings that differ from the other two providers: both signed
 * extensions are ".SGN", getXdfFileExt gives ".ADF", and getBinaryFileExt is null.
 */
package com.alnolix.ingedev.telium.build.projecttype.app;

import com.alnolix.ingedev.telium.internal.core.makenew.ITeliumBuildSignatureProvider_ProjectTypeSettings;

public class SstSignatureProvider_AppProjectTypeSettings implements
		ITeliumBuildSignatureProvider_ProjectTypeSettings {

	public String getProjectTypeName() {
		return "APP";
	}

	public boolean isProjectTypeSupported(String projectType) {
		// As in the other providers, the comparison is case-sensitive and projectType must not be
		// null.
		return projectType.equals("APP");
	}

	public String getFileType() {
		// Application
		return "1";
	}

	public String getSignedBinaryFileExt() {
		return ".SGN";
	}

	public String getSignedDataFileExt() {
		return ".SGN";
	}

	public String getXdfFileExt() {
		return ".ADF";
	}

	public String getBinaryFileExt(){
		return null;
	}
	
	public boolean keepDataCatalogFileAfterSignature(){
		return false ;
	}
	
    public boolean signOnlyDataFiles(){
        return false;
    }

}
