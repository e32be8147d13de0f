/*
 * Describes the widget metamodel as an EMF package. It gives the package a name, a namespace and a
 * single shared instance, and fixes integer IDs for three classes and for every structural feature
 * of each class. Both subclasses repeat WIDGET's feature numbering 0 to 25, so one index names the
 * same feature in every class, and COMPOSITEWIDGET adds a children feature after them. The getters
 * return the runtime EClass, EReference and EAttribute objects, and the nested Literals interface
 * keeps those same objects as constants read from eINSTANCE.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.WidgetPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface WidgetPackage extends EPackage 
{

	String copyright =  "Copyright (c) 2011-2013 Example Corp.\r\n"+
						"1, Sample Street, 00000 Sample City.\r\n"+
						"All rights reserved.\r\n"+
						"\r\n"+
						"This software is the confidential and proprietary information of Example Corp\r\n"+
						"(\"Confidential Information\"). You shall not disclose such Confidential \r\n"+
						" Information and shall use it only in accordance with the terms of the \r\n"+
						" license agreement you entered into with Example Corp.\r\n";

	/**
	 * Package name; eNS_PREFIX below uses the same text as the namespace prefix.
	 */
	String eNAME = "widget";

	/**
	 * Namespace URI that identifies this package to EMF; documents saved against one value refer
	 * to that value, so changing it separates them from this package.
	 */
	String eNS_URI = "http://www.alnolix.com/schemas/widget/1_0";

	String eNS_PREFIX = "widget";

	/**
	 * The single package instance, built by WidgetPackageImpl.init() when this interface is first
	 * initialized. Every Literals constant reads from it, so the first use of Literals makes this
	 * call run first.
	 */
	WidgetPackage eINSTANCE = WidgetPackageImpl.init();

	/**
	 * Classifier ID of WIDGET; the three classifier IDs in this package are 0, 1 and 2 and must
	 * stay distinct.
	 */
	int WIDGET = 2;

	/**
	 * WIDGET's feature IDs run from 0 to 25 with no gaps, and every subclass constant below must
	 * keep the same value for the same feature name.
	 */
	int WIDGET__BASE = 0;
	int WIDGET__IDNAME = 1;
	int WIDGET__ITEM = 2;
	int WIDGET__GROW = 3;
	int WIDGET__SHRINK = 4;
	int WIDGET__EXPAND = 5;
	int WIDGET__BACKALIGN = 6;
	int WIDGET__FOREALIGN = 7;
	int WIDGET__TEXTALIGN = 8;
	int WIDGET__MARGINS = 9;
	int WIDGET__BORDERS = 10;
	int WIDGET__PADDINGS = 11;
	int WIDGET__BACKCOLOR = 12;
	int WIDGET__FORECOLOR = 13;
	int WIDGET__SHORTCUT = 14;
	int WIDGET__VISIBLE = 15;
	int WIDGET__STATE = 16;
	int WIDGET__STATEMASK = 17;
	int WIDGET__FOCUSABLE = 18;
	int WIDGET__CLICKABLE = 19;
	int WIDGET__CLICKSENSITIVE = 20;
	int WIDGET__POSITION = 21;
	int WIDGET__SIZE = 22;
	int WIDGET__MAXSIZE = 23;
	int WIDGET__MINSIZE = 24;
	int WIDGET__GENERATED_ID = 25;
	/**
	 * Number of WIDGET features, one past the highest ID (25 + 1 = 26); a subclass that adds a
	 * feature numbers it from here.
	 */
	int WIDGET_FEATURE_COUNT = 26;

	/**
	 * Classifier ID of COMPOSITEWIDGET.
	 */
	int COMPOSITEWIDGET = 0;

	/**
	 * COMPOSITEWIDGET repeats WIDGET's IDs 0 to 25 unchanged, so code that indexes by WIDGET's
	 * numbering also works on composites.
	 */
	int COMPOSITEWIDGET__BASE = 0;
	int COMPOSITEWIDGET__IDNAME = 1;
	int COMPOSITEWIDGET__ITEM = 2;
	int COMPOSITEWIDGET__GROW = 3;
	int COMPOSITEWIDGET__SHRINK = 4;
	int COMPOSITEWIDGET__EXPAND = 5;
	int COMPOSITEWIDGET__BACKALIGN = 6;
	int COMPOSITEWIDGET__FOREALIGN = 7;
	int COMPOSITEWIDGET__TEXTALIGN = 8;
	int COMPOSITEWIDGET__MARGINS = 9;
	int COMPOSITEWIDGET__BORDERS = 10;
	int COMPOSITEWIDGET__PADDINGS = 11;
	int COMPOSITEWIDGET__BACKCOLOR = 12;
	int COMPOSITEWIDGET__FORECOLOR = 13;
	int COMPOSITEWIDGET__SHORTCUT = 14;
	int COMPOSITEWIDGET__VISIBLE = 15;
	int COMPOSITEWIDGET__STATE = 16;
	int COMPOSITEWIDGET__STATEMASK = 17;
	int COMPOSITEWIDGET__FOCUSABLE = 18;
	int COMPOSITEWIDGET__CLICKABLE = 19;
	int COMPOSITEWIDGET__CLICKSENSITIVE = 20;
	int COMPOSITEWIDGET__POSITION = 21;
	int COMPOSITEWIDGET__SIZE = 22;
	int COMPOSITEWIDGET__MAXSIZE = 23;
	int COMPOSITEWIDGET__MINSIZE = 24;
	int COMPOSITEWIDGET__GENERATED_ID = 25;
	/**
	 * The one feature COMPOSITEWIDGET adds sits at WIDGET_FEATURE_COUNT (26), which raises its
	 * count to 27.
	 */
	int COMPOSITEWIDGET__CHILDREN = 26;
	int COMPOSITEWIDGET_FEATURE_COUNT = 27;

	/**
	 * SIMPLEWIDGET adds no features, so its IDs and its count of 26 are the same as WIDGET's.
	 */
	int SIMPLEWIDGET = 1;

	int SIMPLEWIDGET__BASE = 0;
	int SIMPLEWIDGET__IDNAME = 1;
	int SIMPLEWIDGET__ITEM = 2;
	int SIMPLEWIDGET__GROW = 3;
	int SIMPLEWIDGET__SHRINK = 4;
	int SIMPLEWIDGET__EXPAND = 5;
	int SIMPLEWIDGET__BACKALIGN = 6;
	int SIMPLEWIDGET__FOREALIGN = 7;
	int SIMPLEWIDGET__TEXTALIGN = 8;
	int SIMPLEWIDGET__MARGINS = 9;
	int SIMPLEWIDGET__BORDERS = 10;
	int SIMPLEWIDGET__PADDINGS = 11;
	int SIMPLEWIDGET__BACKCOLOR = 12;
	int SIMPLEWIDGET__FORECOLOR = 13;
	int SIMPLEWIDGET__SHORTCUT = 14;
	int SIMPLEWIDGET__VISIBLE = 15;
	int SIMPLEWIDGET__STATE = 16;
	int SIMPLEWIDGET__STATEMASK = 17;
	int SIMPLEWIDGET__FOCUSABLE = 18;
	int SIMPLEWIDGET__CLICKABLE = 19;
	int SIMPLEWIDGET__CLICKSENSITIVE = 20;
	int SIMPLEWIDGET__POSITION = 21;
	int SIMPLEWIDGET__SIZE = 22;
	int SIMPLEWIDGET__MAXSIZE = 23;
	int SIMPLEWIDGET__MINSIZE = 24;
	int SIMPLEWIDGET__GENERATED_ID = 25;
	int SIMPLEWIDGET_FEATURE_COUNT = 26;

	/**
	 * Each getter returns the metaobject named by the matching ID constant. A feature declared on
	 * WIDGET is fetched through its WIDGET getter even when a subclass object uses it.
	 */
	EClass getCOMPOSITEWIDGET();

	/**
	 * This is the only getter for a feature not declared on WIDGET; it returns the reference
	 * behind COMPOSITEWIDGET__CHILDREN.
	 */
	EReference getCOMPOSITEWIDGET_Children();

	EClass getSIMPLEWIDGET();

	EClass getWIDGET();

	EReference getWIDGET_Idname();

	EReference getWIDGET_Item();

	EAttribute getWIDGET_Grow();

	EAttribute getWIDGET_Shrink();

	EAttribute getWIDGET_Expand();

	EAttribute getWIDGET_Backalign();

	EAttribute getWIDGET_Forealign();

	EAttribute getWIDGET_Textalign();

	EReference getWIDGET_Margins();

	EReference getWIDGET_Borders();

	EReference getWIDGET_Paddings();

	EAttribute getWIDGET_Backcolor();

	EAttribute getWIDGET_Forecolor();

	EAttribute getWIDGET_Shortcut();

	EAttribute getWIDGET_Visible();

	EAttribute getWIDGET_State();

	EAttribute getWIDGET_Statemask();

	EAttribute getWIDGET_Focusable();

	EAttribute getWIDGET_Clickable();

	EAttribute getWIDGET_Clicksensitive();

	EReference getWIDGET_Position();

	EReference getWIDGET_Size();

	EReference getWIDGET_Maxsize();

	EReference getWIDGET_Minsize();

	EAttribute getWIDGET_GeneratedId();

	/**
	 * Returns the factory paired with this package.
	 */
	WidgetFactory getWidgetFactory();

	/**
	 * Constants holding the same metaobjects the getters return, read once from eINSTANCE when
	 * Literals is first initialized. Only WIDGET's features and CHILDREN appear here, so
	 * SIMPLEWIDGET's features are reached through the WIDGET constants.
	 */
	interface Literals 
	{
		EClass COMPOSITEWIDGET = eINSTANCE.getCOMPOSITEWIDGET();

		EReference COMPOSITEWIDGET__CHILDREN = eINSTANCE.getCOMPOSITEWIDGET_Children();

		EClass SIMPLEWIDGET = eINSTANCE.getSIMPLEWIDGET();

		EClass WIDGET = eINSTANCE.getWIDGET();

		EReference WIDGET__IDNAME = eINSTANCE.getWIDGET_Idname();

		EReference WIDGET__ITEM = eINSTANCE.getWIDGET_Item();

		EAttribute WIDGET__GROW = eINSTANCE.getWIDGET_Grow();

		EAttribute WIDGET__SHRINK = eINSTANCE.getWIDGET_Shrink();

		EAttribute WIDGET__EXPAND = eINSTANCE.getWIDGET_Expand();

		EAttribute WIDGET__BACKALIGN = eINSTANCE.getWIDGET_Backalign();

		EAttribute WIDGET__FOREALIGN = eINSTANCE.getWIDGET_Forealign();

		EAttribute WIDGET__TEXTALIGN = eINSTANCE.getWIDGET_Textalign();

		EReference WIDGET__MARGINS = eINSTANCE.getWIDGET_Margins();

		EReference WIDGET__BORDERS = eINSTANCE.getWIDGET_Borders();

		EReference WIDGET__PADDINGS = eINSTANCE.getWIDGET_Paddings();

		EAttribute WIDGET__BACKCOLOR = eINSTANCE.getWIDGET_Backcolor();

		EAttribute WIDGET__FORECOLOR = eINSTANCE.getWIDGET_Forecolor();

		EAttribute WIDGET__SHORTCUT = eINSTANCE.getWIDGET_Shortcut();

		EAttribute WIDGET__VISIBLE = eINSTANCE.getWIDGET_Visible();

		EAttribute WIDGET__STATE = eINSTANCE.getWIDGET_State();

		EAttribute WIDGET__STATEMASK = eINSTANCE.getWIDGET_Statemask();

		EAttribute WIDGET__FOCUSABLE = eINSTANCE.getWIDGET_Focusable();

		EAttribute WIDGET__CLICKABLE = eINSTANCE.getWIDGET_Clickable();

		EAttribute WIDGET__CLICKSENSITIVE = eINSTANCE.getWIDGET_Clicksensitive();

		EReference WIDGET__POSITION = eINSTANCE.getWIDGET_Position();

		EReference WIDGET__SIZE = eINSTANCE.getWIDGET_Size();

		EReference WIDGET__MAXSIZE = eINSTANCE.getWIDGET_Maxsize();

		EReference WIDGET__MINSIZE = eINSTANCE.getWIDGET_Minsize();

		EAttribute WIDGET__GENERATED_ID = eINSTANCE.getWIDGET_GeneratedId();

	}

}
