/*
 * Gives the palette a customizer whose save and revertToSaved calls return without doing anything.
 */
package com.alnolix.ingedev.telium.goal.gef.palette;

import org.eclipse.gef.ui.palette.PaletteCustomizer;

/**
 * Default Palette Customizer.
 *
 */
public class GoalGraphicalEditorPaletteCustomizer extends PaletteCustomizer {

	public GoalGraphicalEditorPaletteCustomizer () {
		
		super ();
	}

	public void revertToSaved () {
		
		// TO DO
	}

	public void save () {
		
		// TO DO
	}
}
