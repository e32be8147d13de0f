/*
 * Adds nothing to the JFace converter; it only gives this package's code a local class to create.
 */
package com.alnolix.ingedev.generic.ui.preferences;

import org.eclipse.swt.widgets.Control;

/**
 * Converts character widths and line heights to pixels with the font of a control (JFace's converter).
 */
public class PixelConverter extends org.eclipse.jface.layout.PixelConverter
{
	public PixelConverter(Control control)
	{
		super(control);
	}
}
