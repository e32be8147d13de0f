/*
 * Describes the composite widget classes as a separate EMF package with its own name, namespace
 * and single instance. It assigns classifier IDs 0 to 4 to LAYOUT, SCROLLVIEW,
 * ABSTRACTROOTCOMPOSITE, WINDOW and USERCONTROL. For each class it repeats COMPOSITEWIDGET's
 * feature numbering from the widget package, 0 to 26 with children last, which gives a count of
 * 27. None of the five classes adds a feature, so the package has only EClass getters and its
 * Literals list classes alone.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.impl.CompositewidgetPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface CompositewidgetPackage extends EPackage 
{
	
	/**
	 * Namespace URI that identifies this package; it differs from the widget package's URI, which
	 * keeps the two packages apart.
	 */
	String eNS_URI = "http://www.alnolix.com/schemas/compositewidget/1_0" ;

	String copyright =  "Copyright (c) 2011-2013 Example Corp.\r\n"+
						"1, Sample Street, 00000 Sample City.\r\n"+
						"All rights reserved.\r\n"+
						"\r\n"+
						"This software is the confidential and proprietary information of Example Corp\r\n"+
						"(\"Confidential Information\"). You shall not disclose such Confidential \r\n"+
						" Information and shall use it only in accordance with the terms of the \r\n"+
						" license agreement you entered into with Example Corp.\r\n";

	/**
	 * Package name, which is also used as the namespace prefix.
	 */
	String eNAME = "compositewidget";

	String eNS_PREFIX = "compositewidget";

	/**
	 * Package instance from CompositewidgetPackageImpl.init(), created when this interface
	 * initializes; the Literals constants depend on it.
	 */
	CompositewidgetPackage eINSTANCE = CompositewidgetPackageImpl.init();

	/**
	 * Classifier ID of LAYOUT. IDs in this package run from 0 to 4 and are separate from the
	 * widget package's IDs, where 0 is COMPOSITEWIDGET.
	 */
	int LAYOUT = 0;

	/**
	 * LAYOUT's feature IDs copy COMPOSITEWIDGET's, 0 to 26. Shifting one would make that index
	 * name a different feature here than in the parent class.
	 */
	int LAYOUT__BASE = 0;

	int LAYOUT__IDNAME = 1;

	int LAYOUT__ITEM = 2;

	int LAYOUT__GROW = 3;

	int LAYOUT__SHRINK = 4;

	int LAYOUT__EXPAND = 5;

	int LAYOUT__BACKALIGN = 6;

	int LAYOUT__FOREALIGN = 7;

	int LAYOUT__TEXTALIGN = 8;

	int LAYOUT__MARGINS = 9;

	int LAYOUT__BORDERS = 10;

	int LAYOUT__PADDINGS = 11;

	int LAYOUT__BACKCOLOR = 12;

	int LAYOUT__FORECOLOR = 13;

	int LAYOUT__SHORTCUT = 14;

	int LAYOUT__VISIBLE = 15;

	int LAYOUT__STATE = 16;

	int LAYOUT__STATEMASK = 17;

	int LAYOUT__FOCUSABLE = 18;

	int LAYOUT__CLICKABLE = 19;

	int LAYOUT__CLICKSENSITIVE = 20;

	int LAYOUT__POSITION = 21;

	int LAYOUT__SIZE = 22;

	int LAYOUT__MAXSIZE = 23;

	int LAYOUT__MINSIZE = 24;

	int LAYOUT__GENERATED_ID = 25;

	/**
	 * Children stays at 26, as in COMPOSITEWIDGET, and nothing follows it, so the count is 26 + 1
	 * = 27.
	 */
	int LAYOUT__CHILDREN = 26;

	int LAYOUT_FEATURE_COUNT = 27;

	/**
	 * SCROLLVIEW uses the same 0 to 26 feature numbering.
	 */
	int SCROLLVIEW = 1;

	int SCROLLVIEW__BASE = 0;

	int SCROLLVIEW__IDNAME = 1;

	int SCROLLVIEW__ITEM = 2;

	int SCROLLVIEW__GROW = 3;

	int SCROLLVIEW__SHRINK = 4;

	int SCROLLVIEW__EXPAND = 5;

	int SCROLLVIEW__BACKALIGN = 6;

	int SCROLLVIEW__FOREALIGN = 7;

	int SCROLLVIEW__TEXTALIGN = 8;

	int SCROLLVIEW__MARGINS = 9;

	int SCROLLVIEW__BORDERS = 10;

	int SCROLLVIEW__PADDINGS = 11;

	int SCROLLVIEW__BACKCOLOR = 12;

	int SCROLLVIEW__FORECOLOR = 13;

	int SCROLLVIEW__SHORTCUT = 14;

	int SCROLLVIEW__VISIBLE = 15;

	int SCROLLVIEW__STATE = 16;

	int SCROLLVIEW__STATEMASK = 17;

	int SCROLLVIEW__FOCUSABLE = 18;

	int SCROLLVIEW__CLICKABLE = 19;

	int SCROLLVIEW__CLICKSENSITIVE = 20;

	int SCROLLVIEW__POSITION = 21;

	int SCROLLVIEW__SIZE = 22;

	int SCROLLVIEW__MAXSIZE = 23;

	int SCROLLVIEW__MINSIZE = 24;

	int SCROLLVIEW__GENERATED_ID = 25;

	int SCROLLVIEW__CHILDREN = 26;

	int SCROLLVIEW_FEATURE_COUNT = 27;

	/**
	 * Classifier ID 2 sits between SCROLLVIEW and WINDOW; this class has an ID here but no create
	 * method in the factory.
	 */
	int ABSTRACTROOTCOMPOSITE = 2;

	int ABSTRACTROOTCOMPOSITE__BASE = 0;

	int ABSTRACTROOTCOMPOSITE__IDNAME = 1;

	int ABSTRACTROOTCOMPOSITE__ITEM = 2;

	int ABSTRACTROOTCOMPOSITE__GROW = 3;

	int ABSTRACTROOTCOMPOSITE__SHRINK = 4;

	int ABSTRACTROOTCOMPOSITE__EXPAND = 5;

	int ABSTRACTROOTCOMPOSITE__BACKALIGN = 6;

	int ABSTRACTROOTCOMPOSITE__FOREALIGN = 7;

	int ABSTRACTROOTCOMPOSITE__TEXTALIGN = 8;

	int ABSTRACTROOTCOMPOSITE__MARGINS = 9;

	int ABSTRACTROOTCOMPOSITE__BORDERS = 10;

	int ABSTRACTROOTCOMPOSITE__PADDINGS = 11;

	int ABSTRACTROOTCOMPOSITE__BACKCOLOR = 12;

	int ABSTRACTROOTCOMPOSITE__FORECOLOR = 13;

	int ABSTRACTROOTCOMPOSITE__SHORTCUT = 14;

	int ABSTRACTROOTCOMPOSITE__VISIBLE = 15;

	int ABSTRACTROOTCOMPOSITE__STATE = 16;

	int ABSTRACTROOTCOMPOSITE__STATEMASK = 17;

	int ABSTRACTROOTCOMPOSITE__FOCUSABLE = 18;

	int ABSTRACTROOTCOMPOSITE__CLICKABLE = 19;

	int ABSTRACTROOTCOMPOSITE__CLICKSENSITIVE = 20;

	int ABSTRACTROOTCOMPOSITE__POSITION = 21;

	int ABSTRACTROOTCOMPOSITE__SIZE = 22;

	int ABSTRACTROOTCOMPOSITE__MAXSIZE = 23;

	int ABSTRACTROOTCOMPOSITE__MINSIZE = 24;

	int ABSTRACTROOTCOMPOSITE__GENERATED_ID = 25;

	int ABSTRACTROOTCOMPOSITE__CHILDREN = 26;

	int ABSTRACTROOTCOMPOSITE_FEATURE_COUNT = 27;

	/**
	 * WINDOW and USERCONTROL below follow the same 27-feature numbering.
	 */
	int WINDOW = 3;

	int WINDOW__BASE = 0;

	int WINDOW__IDNAME = 1;

	int WINDOW__ITEM = 2;

	int WINDOW__GROW = 3;

	int WINDOW__SHRINK = 4;

	int WINDOW__EXPAND = 5;

	int WINDOW__BACKALIGN = 6;

	int WINDOW__FOREALIGN = 7;

	int WINDOW__TEXTALIGN = 8;

	int WINDOW__MARGINS = 9;

	int WINDOW__BORDERS = 10;

	int WINDOW__PADDINGS = 11;

	int WINDOW__BACKCOLOR = 12;

	int WINDOW__FORECOLOR = 13;

	int WINDOW__SHORTCUT = 14;

	int WINDOW__VISIBLE = 15;

	int WINDOW__STATE = 16;

	int WINDOW__STATEMASK = 17;

	int WINDOW__FOCUSABLE = 18;

	int WINDOW__CLICKABLE = 19;

	int WINDOW__CLICKSENSITIVE = 20;

	int WINDOW__POSITION = 21;

	int WINDOW__SIZE = 22;

	int WINDOW__MAXSIZE = 23;

	int WINDOW__MINSIZE = 24;

	int WINDOW__GENERATED_ID = 25;

	int WINDOW__CHILDREN = 26;

	int WINDOW_FEATURE_COUNT = 27;

	int USERCONTROL = 4;

	int USERCONTROL__BASE = 0;

	int USERCONTROL__IDNAME = 1;

	int USERCONTROL__ITEM = 2;

	int USERCONTROL__GROW = 3;

	int USERCONTROL__SHRINK = 4;

	int USERCONTROL__EXPAND = 5;

	int USERCONTROL__BACKALIGN = 6;

	int USERCONTROL__FOREALIGN = 7;

	int USERCONTROL__TEXTALIGN = 8;

	int USERCONTROL__MARGINS = 9;

	int USERCONTROL__BORDERS = 10;

	int USERCONTROL__PADDINGS = 11;

	int USERCONTROL__BACKCOLOR = 12;

	int USERCONTROL__FORECOLOR = 13;

	int USERCONTROL__SHORTCUT = 14;

	int USERCONTROL__VISIBLE = 15;

	int USERCONTROL__STATE = 16;

	int USERCONTROL__STATEMASK = 17;

	int USERCONTROL__FOCUSABLE = 18;

	int USERCONTROL__CLICKABLE = 19;

	int USERCONTROL__CLICKSENSITIVE = 20;

	int USERCONTROL__POSITION = 21;

	int USERCONTROL__SIZE = 22;

	int USERCONTROL__MAXSIZE = 23;

	int USERCONTROL__MINSIZE = 24;

	int USERCONTROL__GENERATED_ID = 25;

	int USERCONTROL__CHILDREN = 26;

	int USERCONTROL_FEATURE_COUNT = 27;

	/**
	 * Each getter returns the runtime EClass for the classifier ID of the same name. There are no
	 * feature getters, because the features are reached through the widget package's metaobjects.
	 */
	EClass getLAYOUT();

	EClass getSCROLLVIEW();

	EClass getWINDOW();

	EClass getUSERCONTROL();

	EClass getABSTRACTROOTCOMPOSITE();

	/**
	 * Returns the factory, which creates four of these five classes.
	 */
	CompositewidgetFactory getCompositewidgetFactory();

	/**
	 * Class constants read once from eINSTANCE on the first use of Literals.
	 */
	interface Literals 
	{
		EClass LAYOUT = eINSTANCE.getLAYOUT();
		EClass SCROLLVIEW = eINSTANCE.getSCROLLVIEW();
		EClass WINDOW = eINSTANCE.getWINDOW();
		EClass USERCONTROL = eINSTANCE.getUSERCONTROL();
		EClass ABSTRACTROOTCOMPOSITE = eINSTANCE.getABSTRACTROOTCOMPOSITE();
	}

}
