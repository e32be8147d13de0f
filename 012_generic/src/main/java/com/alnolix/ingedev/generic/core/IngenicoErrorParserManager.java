package com.alnolix.ingedev.generic.core;

import java.io.OutputStream;

import org.eclipse.cdt.core.ErrorParserManager;
import org.eclipse.cdt.core.IMarkerGenerator;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

/**
 * This class manages the error parsers
 */
public class IngenicoErrorParserManager extends ErrorParserManager {

	/**
	 * Filled on the first call to getCachedOutputStream, then reused.
	 */
	private OutputStream out                = null;
	private IngenicoErrorParserCounter epc  = null;
	/**
	 * The stream the parsed output is passed on to (console), as last set.
	 */
	private OutputStream consoleStream     = null;


	/**
	 * Creates the error parser manager
	 */	
	public IngenicoErrorParserManager(IProject project, IPath workingDirectory, IMarkerGenerator markerGenerator, String[] parsersIDs) {
		super(project, workingDirectory, markerGenerator, parsersIDs);
	}
	
	/**
	 * Set the instance of IngenicoErrorParserCounter 
	 * @param epc
	 */
	public void setErrorParserCounter(IngenicoErrorParserCounter epc) {
		this.epc = epc;
	}
	
	/**
	 * Get the instance of IngenicoErrorParserCounter 
	 */
	public IngenicoErrorParserCounter getErrorParserCounter() {
		return epc;
	}
	
	/**
	 * Set the stream the parsed output is passed on to
	 */
	@Override
	public void setOutputStream(OutputStream os) {
		consoleStream = os;
		super.setOutputStream(os);
	}

	/**
	 * Get the stream the parsed output is passed on to (null if none is set)
	 */
	public OutputStream getConsoleStream() {
		return consoleStream;
	}

	/**
	 * Get the output stream from super class (used to fill in cached variable)
	 */	
	public OutputStream getCachedOutputStream() {
		// Repeated calls return one stream instead of asking the superclass each time.
		if (out == null)
			out = super.getOutputStream();
		return out;
	}
	
	/**
	 * Get the output stream from super class
	 */	
	@Override
	@Deprecated
	public OutputStream getOutputStream() {
		// Still delegates to the superclass on every call; getCachedOutputStream is the variant
		// that reuses one stream.
		return super.getOutputStream();
	}	
	
}
