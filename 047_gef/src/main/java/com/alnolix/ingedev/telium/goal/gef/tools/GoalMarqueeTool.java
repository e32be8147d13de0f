/*
 * Marquee tool that ignores the requested value and always passes true, so the tool unloads after
 * every finished marquee.
 */
package com.alnolix.ingedev.telium.goal.gef.tools;

import org.eclipse.gef.tools.MarqueeSelectionTool;

public class GoalMarqueeTool extends MarqueeSelectionTool {

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.gef.tools.MarqueeSelectionTool#setUnloadWhenFinished(boolean)
	 */
	@Override
	public void setUnloadWhenFinished(boolean value) {
		super.setUnloadWhenFinished(true);
	}
	
}
