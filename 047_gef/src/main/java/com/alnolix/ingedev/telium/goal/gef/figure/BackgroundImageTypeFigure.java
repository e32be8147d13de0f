/*
 * Shows an image at the rectangle given at construction, places its children by XY constraints,
 * and paints itself with a transparency the caller can change.
 */
package com.alnolix.ingedev.telium.goal.gef.figure;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.PrecisionRectangle;

public class BackgroundImageTypeFigure extends ImageFigure {

	private XYLayout layout = new XYLayout ();
	private int alphaLevel = 255;
	
	// ------------------------------------------------------------
	// --------------------------- Ctor ---------------------------
	// ------------------------------------------------------------

	public BackgroundImageTypeFigure (PrecisionRectangle r_p) {
		
		super ();
		
		setLayoutManager (layout);
		
		setBounds (r_p);
	}

	// ------------------------------------------------------------
	// ---------------------- Internal api ------------------------
	// ------------------------------------------------------------

	public void paint (Graphics graphics) {
		
		// Setting alpha before super.paint makes everything that call draws use it; 255 means
		// fully opaque, which is the starting value.
		graphics.setAlpha (alphaLevel); 

		super.paint (graphics);
	}

	/**
	 * Only the stored value changes; it takes effect at the next paint, since no repaint is
	 * requested here.
	 */
	public void setAlphaLevel (int alpha_p) {
		
		alphaLevel = alpha_p; 
	}
}
