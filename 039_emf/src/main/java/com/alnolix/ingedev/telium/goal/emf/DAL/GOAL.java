package com.alnolix.ingedev.telium.goal.emf.DAL;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.USERCONTROL;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.WINDOW;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * The goal element: a named window (.gml) or user control (.wml).
 */
public interface GOAL extends INVISIBLEOBJECT {
	FeatureMap getGroup();

	WINDOW getWindow();

	void setWindow(WINDOW newWindow);

	USERCONTROL getUsercontrol();

	void setUsercontrol(USERCONTROL newUsercontrol);

	String getName();

	void setName(String newName);
} // GOAL
