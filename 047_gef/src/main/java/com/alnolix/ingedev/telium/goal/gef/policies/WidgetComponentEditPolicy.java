/*
 * Builds the GEF delete command for a widget edit part. It removes the widget from a list's items,
 * or else from its parent composite widget.
 */
package com.alnolix.ingedev.telium.goal.gef.policies;

import com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.COMPOSITEWIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LIST;
import com.alnolix.ingedev.telium.goal.gef.command.WidgetDeleteCommand;
import com.alnolix.ingedev.telium.goal.gef.command.WidgetDeleteFromListCommand;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

/**
 * Deletes the host widget from its parent composite widget, or from the items of its list; a widget with
 * neither (the root window) cannot be deleted.
 */
public class WidgetComponentEditPolicy extends ComponentEditPolicy
{

	@Override
	protected Command createDeleteCommand(GroupRequest deleteRequest)
	{
		Object model = getHost().getModel();
		// A null command means delete is not offered for a host whose model is not a widget.
		if (!(model instanceof WIDGET))
		{
			return null;
		}
		WIDGET widget = (WIDGET) model;
		EObject container = widget.eContainer();
		// List entries are checked first. A widget held by an ITEMS inside a LIST is removed
		// through the list, not through xGetParent.
		if (container instanceof ITEMS && container.eContainer() instanceof LIST)
		{
			return new WidgetDeleteFromListCommand((LIST) container.eContainer(), widget);
		}
		COMPOSITEWIDGET parent = widget.xGetParent();
		// A widget with no parent composite has nothing to be removed from, so no command is
		// returned.
		if (parent == null)
		{
			return null;
		}
		return new WidgetDeleteCommand(parent, widget);
	}
}
