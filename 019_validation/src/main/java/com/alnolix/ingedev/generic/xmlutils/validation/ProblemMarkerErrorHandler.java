/*
 * Adds a problem marker on the analysed file for each SAX error, fatal error, warning and string
 * error, on top of the parent's MultiStatus reporting. Each overridden method first calls the
 * parent, which adds the status and sets the error or warning flag, then creates a marker of the
 * matching severity with the same prefixed message. String warnings are not overridden, so they
 * reach only the MultiStatus and get no marker.
 */
package com.alnolix.ingedev.generic.xmlutils.validation;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.MultiStatus;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ProblemMarkerErrorHandler extends MultiStatusErrorHandler {
	
	/**
	 * Default marker type, kept only by the constructor that takes no marker id.
	 */
	protected String problemMarkerId = "org.eclipse.core.resources.problemmarker";  

	public ProblemMarkerErrorHandler(IFile file, MultiStatus multiStatus) {
		super(file, multiStatus);
	}
	
	/**
	 * The parent constructor without a MultiStatus leaves mainMessage empty, so marker messages
	 * carry no prefix.
	 */
	public ProblemMarkerErrorHandler(IFile file,String problemMarkerId) {
		super(file);
		this.problemMarkerId=problemMarkerId;
	}
	
	public ProblemMarkerErrorHandler(IFile file,String problemMarkerId,MultiStatus multiStatus) {
		super(file,multiStatus);
		this.problemMarkerId=problemMarkerId;
	}

	/**
	 * @see org.xml.sax.ErrorHandler#error(SAXParseException)
	 */
	public void error(SAXParseException exception) throws SAXException {
		super.error(exception);
		createProblemMarker(exception,IMarker.SEVERITY_ERROR);
	}
	
	/**
	 * @see org.xml.sax.ErrorHandler#fatalError(SAXParseException)
	 */
	public void fatalError(SAXParseException exception) throws SAXException {
		super.fatalError(exception);
		createProblemMarker(exception,IMarker.SEVERITY_ERROR);
	}

	
	/**
	 * @see org.xml.sax.ErrorHandler#warning(SAXParseException)
	 */
	public void warning(SAXParseException exception) throws SAXException {
		super.warning(exception);
		createProblemMarker(exception,IMarker.SEVERITY_WARNING);
	}
	
	protected void createProblemMarker(SAXParseException saxException,int severity){
		try {
			// A CoreException here is printed and swallowed, so the status and flag already
			// recorded by the parent stay, and parsing goes on.
			IMarker marker= file.createMarker(problemMarkerId);
			// You can add several attributes (see IMarker for a complete list)
			marker.setAttribute(IMarker.LINE_NUMBER, saxException.getLineNumber());
			
			marker.setAttribute(IMarker.MESSAGE, mainMessage+saxException.getMessage());
			marker.setAttribute(IMarker.SEVERITY, severity);
		
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * No line number is set, since a plain message carries no location.
	 */
	protected void createProblemMarker(String msg,int severity){
		try {
			IMarker marker= file.createMarker(problemMarkerId);
			// You can add several attributes (see IMarker for a complete list)
			marker.setAttribute(IMarker.MESSAGE, mainMessage+msg);
			marker.setAttribute(IMarker.SEVERITY, severity);
		
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @see IGenericProblemErrorHandler#error(String)
	 */
	public void error(String errorMsg) {
		super.error(errorMsg);
		createProblemMarker(errorMsg,IMarker.SEVERITY_ERROR);
	}
}
