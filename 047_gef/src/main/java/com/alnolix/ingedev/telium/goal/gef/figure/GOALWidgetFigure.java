package com.alnolix.ingedev.telium.goal.gef.figure;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.XYLayout;

public class GOALWidgetFigure extends RectangleFigure {

	/** Transparency of the fill and outline (draw2d 3.2's Shape has no alpha of its own). */
	private int alpha = 255;

	// ------------------------------------------------------------
	// --------------------------- Ctor ---------------------------
	// ------------------------------------------------------------

	/**
	 * Default constructor
	 */
	public GOALWidgetFigure ()
	{
		super ();

		// Constraint layout with respect to Eclipse GEF Standards
		XYLayout _layout = new XYLayout ();
		
		setLayoutManager (_layout);

		// Called from the constructor, so every new widget figure starts fully transparent.
		initAlphaValue ();
	}

	/**
	 * Set the transparency level of the widget
	 */
	public void initAlphaValue ()
	{
		// Alpha 0 hides the rectangle's fill and outline. The figure keeps its bounds and can
		// still take events.
		setAlpha (0);
	}

	// ------------------------------------------------------------
	// ------------------------- Re-draw --------------------------
	// ------------------------------------------------------------

	public void paint (Graphics graphics_p)
	{
		super.paint (graphics_p);
	}

	public void setAlpha (int alpha_p)
	{
		alpha = alpha_p;
		repaint ();
	}

	protected void fillShape (Graphics graphics_p)
	{
		graphics_p.setAlpha (alpha);
		super.fillShape (graphics_p);
	}

	protected void outlineShape (Graphics graphics_p)
	{
		graphics_p.setAlpha (alpha);
		super.outlineShape (graphics_p);
	}
}
