package com.alnolix.ingedev.telium.goal.gef.palette;

import com.alnolix.ingedev.telium.goal.gef.tools.GoalSelectionTool;

import org.eclipse.gef.palette.SelectionToolEntry;

/**
 * Selection on Goal graphical view for selection tool.
 *
 */
public class GoalSelectionToolEntry extends SelectionToolEntry {

	/**
	 * 
	 * @param label_p
	 */
	public GoalSelectionToolEntry (String label_p) {
		
		super ();
		
		setLabel (label_p);
		
		// Swaps in GoalSelectionTool. GEF creates an instance of this class when the entry becomes
		// active.
		setToolClass (GoalSelectionTool.class);
	}
}
