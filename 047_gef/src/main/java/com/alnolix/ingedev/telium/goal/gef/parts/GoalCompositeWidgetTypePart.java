/*
 * Part the factory creates for composite widgets; it adds nothing to its superclass.
 */
package com.alnolix.ingedev.telium.goal.gef.parts;

import com.alnolix.ingedev.telium.goal.gef.editor.AbstractGoalGraphicalEditor;

public class GoalCompositeWidgetTypePart extends GoalWidgetTypePart {

	public GoalCompositeWidgetTypePart(AbstractGoalGraphicalEditor editor) {
		super(editor);
	}

}
