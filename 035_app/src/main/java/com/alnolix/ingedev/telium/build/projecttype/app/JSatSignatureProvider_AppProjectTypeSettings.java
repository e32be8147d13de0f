/*
 * Supplies fixed signature-build settings for the "APP" project type through the
 * ITeliumBuildSignatureProvider_ProjectTypeSettings interface. Every method returns a constant and
 * the class keeps no state. Its values match SatSignatureProvider_AppProjectTypeSettings.
 */
package com.alnolix.ingedev.telium.build.projecttype.app;

import com.alnolix.ingedev.telium.internal.core.makenew.ITeliumBuildSignatureProvider_ProjectTypeSettings;

public class JSatSignatureProvider_AppProjectTypeSettings implements
        ITeliumBuildSignatureProvider_ProjectTypeSettings {

    @Override
    public boolean isProjectTypeSupported(final String projectType) {
        // Matching is case-sensitive, and a null projectType throws NullPointerException, so
        // callers must pass a non-null name.
        return projectType.equals("APP");
    }

    @Override
    public String getProjectTypeName() {
        return "APP";
    }

    @Override
    public String getFileType() {
        // Application
        return "1";
    }

    @Override
    public String getSignedBinaryFileExt() {
        return ".AGN";
    }

    @Override
    public String getSignedDataFileExt() {
        return ".PGN";
    }

    @Override
    public String getXdfFileExt() {
        return null;
    }

    @Override
    public String getBinaryFileExt() {
        // This extension has no leading dot, unlike the signed extensions.
        return "BIN";
    }

    @Override
    public boolean keepDataCatalogFileAfterSignature() {
        return false;
    }

    @Override
    public boolean signOnlyDataFiles() {
        return false;
    }

}
