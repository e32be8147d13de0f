package com.alnolix.ingedev.telium.goal.engine.ui.core;

import com.alnolix.ingedev.telium.goal.core.converter.gml2tbr.IGmlToTBRConverterOptions;
import com.alnolix.ingedev.telium.goal.core.converter.io.ConverterIOs;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;

/**
 * This class generates TBR (application binaries specific to Telium platforms)
 * according to a GML file
 * 
 */
public interface ITBRGenerator {

    /**
     * Returns the converter IOs
     * 
     * @return the converter IOs
     */
    public ConverterIOs getIOs();

    /**
     * Initializes the TBR generator
     * 
     * @param inputFile_p
     */
    public void init(IFile inputFile_p);

    /**
     * Checks if a TBR can be generated or not.
     * 
     * @param infoMsg_p
     * @return a status indicating the outcome of the checks
     */
    public IStatus check(String infoMsg_p);

    /**
     * Generates TBR file
     * 
     * @param options_p
     *            the option used for convertion, null the default options will
     *            be used
     * @return the status of the generation
     */
    public IStatus generateTBRFile(final IGmlToTBRConverterOptions options_p);

    /**
     * Generates TBR file according to the use UI
     * 
     * @param infoMsg_p
     * 
     * @param options_p
     *            the option used for convertion, null the default options will
     *            be used
     * @return the status of the generation
     */
    public IStatus generateTBRFile(final IGmlToTBRConverterOptions options_p, String infoMsg_p);
}
