/*
 * Sets up the graphical editor for WML files; its tool filter list holds the window, user-control
 * and include classes, one more than the GML editor's list.
 */
package com.alnolix.ingedev.telium.goal.gef.editor;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;

import java.util.Arrays;
import java.util.Collection;

import org.eclipse.emf.ecore.EClass;

/**
 * Graphical editor for WML file.
 */
public class WMLGraphicalEditor extends AbstractGoalGraphicalEditor
{
	@Override
	protected Collection<EClass> getFilterForTools()
	{
		return Arrays.asList(CompositewidgetPackage.Literals.WINDOW, CompositewidgetPackage.Literals.USERCONTROL, SimplewidgetPackage.Literals.INCLUDE);
	}
}
