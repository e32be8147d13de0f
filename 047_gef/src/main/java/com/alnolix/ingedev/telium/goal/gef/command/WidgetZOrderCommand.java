/*
 * Changes a widget's place in its parent's child order by moving its entry within an EMF
 * FeatureMap, and moves it back on undo.
 */
package com.alnolix.ingedev.telium.goal.gef.command;

import com.alnolix.ingedev.telium.goal.gef.utils.GoalWysiwygUtils;

import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.gef.commands.Command;

public class WidgetZOrderCommand extends Command
{
	private GoalWysiwygUtils.WidgetLocationInformation widgetLocationInfo;
	private FeatureMap childrenGroup;
	private String label;
	
	public WidgetZOrderCommand(FeatureMap childrenGroup, GoalWysiwygUtils.WidgetLocationInformation widgetLocationInfo, String label)
	{
		this.childrenGroup = childrenGroup;
		this.widgetLocationInfo = widgetLocationInfo;
		this.label = label;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getLabel()
	{
		return label;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void execute()
	{
		redo();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void redo()
	{
		// EList.move takes the target index first, so the entry at the from index goes to the to
		// index; undo passes the pair swapped.
		childrenGroup.move(widgetLocationInfo.getWidgetIndexTo(), widgetLocationInfo.getWidgetIndexFrom());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void undo()
	{
		childrenGroup.move(widgetLocationInfo.getWidgetIndexFrom(), widgetLocationInfo.getWidgetIndexTo());
	}
}
