package com.alnolix.ingedev.telium.goal.gef.command;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET;
import com.alnolix.ingedev.telium.goal.emf.services.goal.GoalCopier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.ui.actions.Clipboard;

/**
 * Command used for copying the Map with all selected widgets
 *
 * @generated NOT
 */
public class WidgetCopyCommand extends Command {

	/**
	 * @generated NOT
	 */
	private ArrayList<WIDGET> widgets = new ArrayList<WIDGET>();

	/**
	 * @generated NOT
	 */
	private HashMap<WIDGET, EStructuralFeature> copiedWidgets = new HashMap<WIDGET, EStructuralFeature>();	
	
	/**
	 * @generated NOT
	 * @param widget
	 */
	public boolean addWidget(WIDGET widget) {
		if (!widgets.contains(widget)) {
			widgets.add(widget);
			return true;
		}
		return false;
	}
	/**
	 * @generated NOT
	 */
	@Override
	public boolean canExecute() {
		if (widgets == null)
			return false;
		return true;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public void execute() {
		if (canExecute()) {
			Iterator<WIDGET> it = widgets.iterator();
			while(it.hasNext()) {
				WIDGET widget = it.next();
				copiedWidgets.put((WIDGET) GoalCopier.performCopy(widget), widget.eContainmentFeature());
			}
			Clipboard.getDefault().setContents(copiedWidgets);
			
		}
	}

	/**
	 * @generated NOT
	 */
	@Override
	public boolean canUndo() {
		return false;
	}
	
}
