/*
 * A container at the rectangle given at construction that places its children by XY constraints
 * and always paints partly see-through.
 */
package com.alnolix.ingedev.telium.goal.gef.figure;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.PrecisionRectangle;

public class InvisibleTypeFigure extends Figure {

	private XYLayout layout = new XYLayout ();
	
	// ------------------------------------------------------------
	// --------------------------- Ctor ---------------------------
	// ------------------------------------------------------------

	public InvisibleTypeFigure (PrecisionRectangle r_p) {
		
		super ();
		
		setLayoutManager (layout);
		
		setBounds (r_p);
	}

	// ------------------------------------------------------------
	// ---------------------- Internal api ------------------------
	// ------------------------------------------------------------

	public void paint (Graphics graphics) {
		
		// 200 of 255 draws roughly 78% opaque, replacing any alpha the Graphics carried when paint
		// was called.
		graphics.setAlpha (200); 

		super.paint (graphics);
	}
}
