/*
 * Checks a GML file's converter IOs and the project's Telium SDK, then converts the GML to TBR
 * binaries through GmlToTBRConverter, including every child IO. init must be called before check
 * or generateTBRFile, since both dereference the ConverterIOs that init creates. Every failure
 * path cleans the IOs and returns a non-OK status. Success returns OK_STATUS and leaves the DAL
 * resources from the top-level conversion stored on the IOs.
 */
package com.alnolix.ingedev.telium.goal.engine.ui.core.internal;

import com.alnolix.ingedev.telium.goal.core.converter.gml2gml.IGmlToGmlOptions;
import com.alnolix.ingedev.telium.goal.core.converter.gml2tbr.GmlToTBRConverter;
import com.alnolix.ingedev.telium.goal.core.converter.gml2tbr.IGmlToTBRConverterOptions;
import com.alnolix.ingedev.telium.goal.core.converter.io.ConverterIOs;
import com.alnolix.ingedev.telium.goal.engine.ui.core.ITBRGenerator;
import com.alnolix.ingedev.telium.goal.engine.ui.core.internal.utils.GoalEngineSDKUtils;
import com.alnolix.ingedev.telium.goal.engine.ui.messages.GoalEngineMessages;
import com.alnolix.telium.dal.utils.dalxml2tbr.DalResource;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;

public class DummyTBRGenerator implements ITBRGenerator {

    // Stores the converter IOs
    protected ConverterIOs _converterIOs = null;

    /*
     * (non-Javadoc)
     * 
     * @see com.alnolix.ingedev.telium.goal.engine.ui.core.ITBRGenerator#generateTBRFile(com.alnolix
     * .ingedev.telium.goal.core.converter.gml2tbr.IGmlToTBRConverterOptions)
     */
    public IStatus generateTBRFile(IGmlToTBRConverterOptions options_p) {
        // Delegates with an empty info message, so the one-argument form runs the same checks and
        // conversion as the two-argument form.
        return generateTBRFile(options_p, "");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.alnolix.ingedev.telium.goal.engine.ui.core.ITBRGenerator#generateTBRFile(com.alnolix
     * .ingedev.telium.goal.core.converter.gml2tbr.IGmlToTBRConverterOptions, java.lang.String)
     */
    public IStatus generateTBRFile(IGmlToTBRConverterOptions options_p, String infoMsg_p) {
        // A failed check returns before any converter is built, after cleaning the IOs.
        IStatus genTBRStatus = check(infoMsg_p);

        // If status is not OK
        if (!genTBRStatus.isOK()) {
            _converterIOs.clean();
            return genTBRStatus;
        }

        // Else, try to create TBR
        MultiStatus result =
                new MultiStatus("com.alnolix.ingedev.telium.goal.engine.ui", IStatus.ERROR, GoalEngineMessages.error_gml2tbrFailed, null);
        // The GML file's project is passed as all three project arguments of the converter.
        // Conversion problems are gathered into result rather than thrown.
        IProject currentProject = _converterIOs.getGML().getProject();
        GmlToTBRConverter converter =
                new GmlToTBRConverter(currentProject, currentProject, currentProject, result);
        converter.init(options_p);
        try {
            // Only the top-level conversion's DAL resources are kept on the IOs; the return values
            // of the child conversions are discarded.
            ArrayList<DalResource> dalResources = converter.convertGmlToTbr(_converterIOs, null, new NullProgressMonitor());
            _converterIOs.setDalResources(dalResources);
            if (_converterIOs.hasChildren()) {
                IGmlToGmlOptions gmlToGmlSettings = converter.getConverterSettings().getGmlToGmlOptions();
                boolean oldValue = gmlToGmlSettings.shouldConvertUserControlToWindow();
                // Sub IOs are converted without turning user controls into windows, then the setting is restored
                gmlToGmlSettings.convertUserControlToWindow(false);
                for (ConverterIOs subIO : _converterIOs.getChildren()) {
                    converter.convertGmlToTbr(subIO, null, new NullProgressMonitor());
                }
                gmlToGmlSettings.convertUserControlToWindow(oldValue);
            }
        } catch (CoreException e) {
            // A CoreException from any conversion, top-level or child, discards the partial output
            // and is reported as one generic error without its details.
            _converterIOs.clean();
            return new Status(IStatus.ERROR, "com.alnolix.ingedev.telium.goal.engine.ui", GoalEngineMessages.error_cannotgenerateTBR);
        }

        // If the result status is not OK
        if (!result.isOK()) {
            // The converter IOs are cleaned
            _converterIOs.clean();
            // result's severity starts at OK because IStatus.ERROR was passed as its code, not its
            // severity. It rises only when the converter adds non-OK children, so any problem the
            // converter records is returned here in full.
            return result;
        }
        return Status.OK_STATUS;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.alnolix.ingedev.telium.goal.engine.ui.core.ITBRGenerator#getIOs()
     */
    public ConverterIOs getIOs() {
        // Returns null until init has been called.
        return _converterIOs;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.alnolix.ingedev.telium.goal.engine.ui.core.ITBRGenerator#init(org.eclipse.core.resources
     * .IFile)
     */
    public void init(IFile inputFile_p) {
        // Each call replaces the previous IOs, so earlier DAL resources are no longer reachable
        // through getIOs.
        _converterIOs = new ConverterIOs(inputFile_p);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.alnolix.ingedev.telium.goal.engine.ui.core.ITBRGenerator#check(java
     * .lang.String)
     */
    public IStatus check(String infoMsg_p) {
        IStatus status = Status.OK_STATUS;
        // The IOs' own check runs first, and the SDK lookup runs only if it passes, so an IO error
        // takes precedence over a missing SDK.
        status = _converterIOs.check(infoMsg_p);
        if (status.isOK()) {
            IProject currentProject = _converterIOs.getGML().getProject();
            // A null SDK lookup for the GML's project turns an otherwise OK check into an error.
            if (GoalEngineSDKUtils.findTeliumSDK(currentProject) == null) {
                status =
                        new Status(IStatus.ERROR, "com.alnolix.ingedev.telium.goal.engine.ui",
                                GoalEngineMessages.error_noTeliumSDKPackageFound);
            }
        }
        return status;
    }

}
