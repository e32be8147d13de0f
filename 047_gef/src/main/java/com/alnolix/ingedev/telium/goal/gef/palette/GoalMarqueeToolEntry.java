package com.alnolix.ingedev.telium.goal.gef.palette;

import com.alnolix.ingedev.telium.goal.gef.tools.GoalMarqueeTool;

import org.eclipse.gef.palette.MarqueeToolEntry;

/**
 * Marquee on Goal graphical view for selection tool.
 *
 */
public class GoalMarqueeToolEntry extends MarqueeToolEntry {

	/**
	 * Default constructor
	 * 
	 * @param label_p
	 */
	public GoalMarqueeToolEntry (String label_p) {
		
		super ();
		
		setLabel (label_p);
		
		// Swaps in GoalMarqueeTool. GEF creates an instance of this class when the entry becomes
		// active.
		setToolClass (GoalMarqueeTool.class);
	}
}
