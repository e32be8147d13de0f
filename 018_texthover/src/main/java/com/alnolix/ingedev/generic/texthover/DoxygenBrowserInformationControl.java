package com.alnolix.ingedev.generic.texthover;

import org.eclipse.jface.internal.text.html.BrowserInformationControl;
import org.eclipse.jface.text.IInformationControl;
import org.eclipse.jface.text.IInformationControlCreator;
import org.eclipse.jface.text.IInformationControlExtension5;
import org.eclipse.swt.widgets.Shell;

/**
 * Extension of internal BrowserInformationControl to display informative text
 * in a browser.
 * 
 */
@SuppressWarnings("restriction")
public class DoxygenBrowserInformationControl extends BrowserInformationControl implements IInformationControlExtension5 {

	/**
	 * Stays 0 when the three-argument constructor is used; it is only passed on to the presenter
	 * control created below.
	 */
	private int fOrientation;

	/**
	 * Creates a Information Control With no specific orientation
	 * 
	 * @param parent
	 *            parent widget shell
	 * @param symbolicFontName
	 *            symbolicName of a font
	 * @param resizable
	 *            true if the controls needs to be have a resizable size
	 */
	public DoxygenBrowserInformationControl(Shell parent, String symbolicFontName, boolean resizable) {
		super(parent, symbolicFontName, resizable);
	}

	/**
	 * Creates a Information Control With a specific orientation
	 * 
	 * @param parent
	 *            parent widget shell
	 * @param symbolicFontName
	 *            symbolicName of a font
	 * @param resizable
	 *            true if the controls needs to be have a resizable size
	 * @param orientation
	 *            int of Swt orientation {@link SWT#HORIZONTAL},
	 *            {@link SWT#VERTICAL}
	 */
	public DoxygenBrowserInformationControl(Shell parent, String symbolicFontName, boolean resizable, int orientation) {
		// Chaining through the three-argument constructor leaves the superclass setup in one
		// place; orientation is then stored after it.
		this(parent, symbolicFontName, resizable);
		this.fOrientation = orientation;
	}

	@Override
	public IInformationControlCreator getInformationPresenterControlCreator() {
		// Each call returns a new creator, which reads fOrientation when a control is created, not
		// when this method is called.
		return new IInformationControlCreator() {
			@Override
			public IInformationControl createInformationControl(Shell parent) {
				// The presenter control is resizable, has no symbolic font and keeps this
				// control's orientation.
				return new DoxygenBrowserInformationControl(parent, null, true, fOrientation);
			}
		};
	}
}
