/*
 * A plain container at the rectangle given at construction that places its children by XY
 * constraints and always paints fully opaque.
 */
package com.alnolix.ingedev.telium.goal.gef.figure;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.PrecisionRectangle;

public class DocumentRootTypeFigure extends Figure {

	private XYLayout layout = new XYLayout ();
	
	// ------------------------------------------------------------
	// --------------------------- Ctor ---------------------------
	// ------------------------------------------------------------

	public DocumentRootTypeFigure (PrecisionRectangle r_p) {
		
		super ();
		
		setLayoutManager (layout);
		
		setBounds (r_p);
	}

	// ------------------------------------------------------------
	// ---------------------- Internal api ------------------------
	// ------------------------------------------------------------

	public void paint (Graphics graphics) {
		
		// Forcing 255 here replaces whatever alpha the Graphics carried on entry, so this figure
		// never inherits transparency set by earlier painting.
		graphics.setAlpha (255); 

		super.paint (graphics);
	}
}
