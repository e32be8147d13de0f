package com.alnolix.ingedev.generic.xmlutils.validation;

import com.alnolix.ingedev.generic.core.GenericCorePlugin;
import com.alnolix.ingedev.generic.core.utils.NullMultiStatus;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Records each SAX problem and each string message as a status in one MultiStatus, prefixed with
 * mainMessage, and keeps one flag for errors and one for warnings. Nothing is rethrown, so parsing
 * goes on after errors.
 */
public class MultiStatusErrorHandler implements IGenericProblemErrorHandler {

	IFile file;
	
	MultiStatus multiStatus;
	private boolean hasError;
	private boolean hasWarning;
	protected String mainMessage="";
	
	/**
	 * Constructeur Premiere possibilité pour le constructeur:
	 * utilise le message du MultiStatus passé en parametre comme préfixe
	 * des messages ajoutés à ce MultiStatus
	 * @param file Le fichier qui va être analyser
	 * @param multiStatus le MultiStatus dans lequel seront ajouter les erreurs
	 */
	public MultiStatusErrorHandler(IFile file,MultiStatus multiStatus) {
		this.file = file;
		this.hasError=false;
		this.hasWarning=false;
		this.multiStatus=multiStatus;
		// Prefix example: a MultiStatus with message "Config" turns "bad tag" into "Config: bad
		// tag". multiStatus must not be null here.
		this.mainMessage=multiStatus.getMessage()+": ";
	}
	
	/**
	 * Contructeur deuxieme possibilité:
	 * laisse la possibilité de ne pas utiliser le contructeur MultiStatus
	 * on utilisera alors la méthode <b>getMultiStatus</b> afin de récuperer
	 * le multiStatus 
	 * @param file -- Le fichier qui va être analyser
	 */
	public MultiStatusErrorHandler(IFile file) {
		this.file = file;
		this.hasError=false;
		this.hasWarning=false;
		// With this constructor mainMessage stays empty, so messages are added without a prefix.
		this.multiStatus=new NullMultiStatus();
	}

	
	/**
	 * @see IGenericProblemErrorHandler#getMultiStatus()
	 */
	public MultiStatus getMultiStatus() {
		return multiStatus;
	}
	
	/**
	 * @see IGenericProblemErrorHandler#error(String)
	 */
	public void error(String errorMsg) {
		addStatus(errorMsg,IStatus.ERROR);
		hasError=true;
	}

	/**
	 * @see IGenericProblemErrorHandler#warning(String)
	 */
	public void warning(String warningMsg) {
		addStatus(warningMsg,IStatus.WARNING);
		hasWarning=true;
	}

	/**
	 * @see org.xml.sax.ErrorHandler#error(SAXParseException)
	 */
	public void error(SAXParseException exception) throws SAXException {		
		addStatus(exception,IStatus.ERROR);
		hasError=true;
	}

	
	/**
	 * @see org.xml.sax.ErrorHandler#fatalError(SAXParseException)
	 */
	public void fatalError(SAXParseException exception) throws SAXException {
		// Fatal errors are counted as plain errors; the parser may still stop after this returns.
		addStatus(exception,IStatus.ERROR);
		hasError=true;
	}

	
	/**
	 * @see org.xml.sax.ErrorHandler#warning(SAXParseException)
	 */
	public void warning(SAXParseException exception) throws SAXException {
		addStatus(exception,IStatus.WARNING);
		hasWarning=true;
	}

	/**
	 * Only the exception message is kept; the line and column are not put in the status.
	 */
	private void addStatus(SAXParseException saxException,int severity){
		String message = saxException.getMessage().toString();
		IStatus status=GenericCorePlugin.makeStatus(severity,mainMessage+message,null);
		multiStatus.add(status);
	}
	
	private void addStatus(String message,int severity){		
		IStatus status=GenericCorePlugin.makeStatus(severity,mainMessage+message,null);		
		multiStatus.add(status);
	}
	
	
	/**
	 * @see IGenericProblemErrorHandler#hasError()
	 */
	public boolean hasError() {
		return this.hasError; 
	}

	/**
	 * @see IGenericProblemErrorHandler#hasWarning()
	 */
	public boolean hasWarning() {
		return this.hasWarning; 
	}
}
