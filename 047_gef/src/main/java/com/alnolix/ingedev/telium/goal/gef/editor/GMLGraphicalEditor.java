/*
 * Sets up the graphical editor for GML files by returning the window and user-control classes
 * through the inherited tool filter hook.
 */
package com.alnolix.ingedev.telium.goal.gef.editor;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetPackage;

import java.util.Arrays;
import java.util.Collection;

import org.eclipse.emf.ecore.EClass;

/**
 * Graphical editor for GML file.
 */
public class GMLGraphicalEditor extends AbstractGoalGraphicalEditor
{
	@Override
	protected Collection<EClass> getFilterForTools()
	{
		return Arrays.asList(CompositewidgetPackage.Literals.WINDOW, CompositewidgetPackage.Literals.USERCONTROL);
	}

}
