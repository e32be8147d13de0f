/*
 * Describes the DAL metamodel to EMF: an integer ID for each class and each of its structural
 * features, accessors for the matching EClass, EAttribute and EReference objects, and the Literals
 * holder that caches those objects. Code that switches on a classifier ID or a feature ID depends
 * on the numbers here, while reflective code can use the Literals objects instead. Both eINSTANCE
 * and Literals go through DALPackageImpl.init(), so touching either one initialises the package.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL;

import com.alnolix.ingedev.telium.goal.emf.DAL.impl.DALPackageImpl;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;

/**
 * The package of the DAL document classes: the root, GOAL, CHILDREN, ITEMS and VERSION.
 * Class and feature IDs below are the ones DALPackageImpl creates; the IDs of a class count its
 * inherited features first.
 */
public interface DALPackage extends EPackage {
	String eNAME = "DAL"; //$NON-NLS-1$

	String eNS_URI = "http://www.alnolix.com/schemas/dal/1_0"; //$NON-NLS-1$

	String eNS_PREFIX = "DAL"; //$NON-NLS-1$

	/**
	 * Class initialisation of DALPackage runs this before any field of Literals is read, since
	 * every Literal calls a getter on it.
	 */
	DALPackage eINSTANCE = DALPackageImpl.init();

	/**
	 * Class IDs 0 to 7 follow the alphabetical order of the class names.
	 */
	int ABSTRACT_DAL_OBJECT = 0;

	/**
	 * No features of its own, so DocumentRoot, which extends it, numbers its features from 0.
	 */
	int ABSTRACT_DAL_OBJECT_FEATURE_COUNT = 0;

	int CHILDREN = 1;

	/**
	 * Feature 0 of CHILDREN is inherited from INVISIBLEOBJECT, which is why its own features start
	 * at 1.
	 */
	int CHILDREN__BASE = 0;

	int CHILDREN__GROUP = 1;

	int CHILDREN__ARROWBUTTON = 2;

	int CHILDREN__BARCODE = 3;

	int CHILDREN__BUTTON = 4;

	int CHILDREN__CHECKBUTTON = 5;

	int CHILDREN__DRAWING = 6;

	int CHILDREN__EDIT = 7;

	int CHILDREN__HSCROLLBAR = 8;

	int CHILDREN__HSLIDER = 9;

	int CHILDREN__ICON = 10;

	int CHILDREN__ICONBUTTON = 11;

	int CHILDREN__INCLUDE = 12;

	int CHILDREN__LABEL = 13;

	int CHILDREN__LAYOUT = 14;

	int CHILDREN__LIST = 15;

	int CHILDREN__MEDIA = 16;

	int CHILDREN__PALETTE = 17;

	int CHILDREN__PICTURE = 18;

	int CHILDREN__PLUGIN = 19;

	int CHILDREN__PROGRESSBAR = 20;

	int CHILDREN__RADIOBUTTON = 21;

	int CHILDREN__SCROLLVIEW = 22;

	int CHILDREN__SIGNATURE = 23;

	int CHILDREN__TIMER = 24;

	int CHILDREN__VIRTUALKEYBOARD = 25;

	int CHILDREN__VSCROLLBAR = 26;

	/**
	 * One past the last ID, CHILDREN__VSCROLLBAR at 26, so 27.
	 */
	int CHILDREN_FEATURE_COUNT = 27;

	int DAL = 2;

	/**
	 * DAL also inherits the base as 0; version and goal follow as 1 and 2, giving a count of 3.
	 */
	int DAL__BASE = 0;

	int DAL__VERSION = 1;

	int DAL__GOAL = 2;

	int DAL_FEATURE_COUNT = 3;

	int DOCUMENT_ROOT = 3;

	/**
	 * The mixed-content feature map comes first, then the namespace prefix map, the schema
	 * locations and the DAL element at 3.
	 */
	int DOCUMENT_ROOT__MIXED = 0;

	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	int DOCUMENT_ROOT__DAL = 3;

	int DOCUMENT_ROOT_FEATURE_COUNT = 4;

	int GOAL = 4;

	int GOAL__BASE = 0;

	int GOAL__GROUP = 1;

	int GOAL__WINDOW = 2;

	int GOAL__USERCONTROL = 3;

	/**
	 * The name is the last GOAL feature, 4, after the group and the window and user-control
	 * references.
	 */
	int GOAL__NAME = 4;

	int GOAL_FEATURE_COUNT = 5;

	/**
	 * Contributes the single base feature, ID 0, to each class whose IDs start with a BASE entry:
	 * CHILDREN, DAL, GOAL and ITEMS.
	 */
	int INVISIBLEOBJECT = 5;

	int INVISIBLEOBJECT__BASE = 0;

	int INVISIBLEOBJECT_FEATURE_COUNT = 1;

	/**
	 * ITEMS has the CHILDREN layout minus nine widget kinds, so the same widget has different IDs
	 * in the two classes, e.g. ITEMS__EDIT is 6 but CHILDREN__EDIT is 7; never use one class's ID
	 * for the other.
	 */
	int ITEMS = 6;

	int ITEMS__BASE = 0;

	int ITEMS__GROUP = 1;

	int ITEMS__ARROWBUTTON = 2;

	int ITEMS__BARCODE = 3;

	int ITEMS__BUTTON = 4;

	int ITEMS__CHECKBUTTON = 5;

	int ITEMS__EDIT = 6;

	int ITEMS__HSLIDER = 7;

	int ITEMS__ICON = 8;

	int ITEMS__ICONBUTTON = 9;

	int ITEMS__INCLUDE = 10;

	int ITEMS__LABEL = 11;

	int ITEMS__LAYOUT = 12;

	int ITEMS__PALETTE = 13;

	int ITEMS__PICTURE = 14;

	int ITEMS__PROGRESSBAR = 15;

	int ITEMS__RADIOBUTTON = 16;

	int ITEMS__VIRTUALKEYBOARD = 17;

	/**
	 * Sixteen widget references at 2 to 17, plus base and group, give 18.
	 */
	int ITEMS_FEATURE_COUNT = 18;

	/**
	 * VERSION numbers from 0 with no base entry, so it carries no INVISIBLEOBJECT feature; its two
	 * attributes are IDs 0 and 1.
	 */
	int VERSION = 7;

	int VERSION__DAL_VERSION = 0;

	int VERSION__THIS_VERSION = 1;

	int VERSION_FEATURE_COUNT = 2;

	EClass getAbstractDalObject();

	EClass getCHILDREN();

	/**
	 * Group is an EAttribute because EMF types a feature map as an attribute, while each widget
	 * entry is an EReference.
	 */
	EAttribute getCHILDREN_Group();

	EReference getCHILDREN_Arrowbutton();

	EReference getCHILDREN_Barcode();

	EReference getCHILDREN_Button();

	EReference getCHILDREN_Checkbutton();

	EReference getCHILDREN_Drawing();

	EReference getCHILDREN_Edit();

	EReference getCHILDREN_Hscrollbar();

	EReference getCHILDREN_Hslider();

	EReference getCHILDREN_Icon();

	EReference getCHILDREN_Iconbutton();

	EReference getCHILDREN_Include();

	EReference getCHILDREN_Label();

	EReference getCHILDREN_Layout();

	EReference getCHILDREN_List();

	EReference getCHILDREN_Media();

	EReference getCHILDREN_Palette();

	EReference getCHILDREN_Picture();

	EReference getCHILDREN_Plugin();

	EReference getCHILDREN_Progressbar();

	EReference getCHILDREN_Radiobutton();

	EReference getCHILDREN_Scrollview();

	EReference getCHILDREN_Signature();

	EReference getCHILDREN_Timer();

	EReference getCHILDREN_Virtualkeyboard();

	EReference getCHILDREN_Vscrollbar();

	EClass getDAL();

	EReference getDAL_Version();

	EReference getDAL_Goal();

	EClass getDocumentRoot();

	/**
	 * Mixed holds the document's text and element content together in their order.
	 */
	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_DAL();

	EClass getGOAL();

	EAttribute getGOAL_Group();

	EReference getGOAL_Window();

	EReference getGOAL_Usercontrol();

	EAttribute getGOAL_Name();

	EClass getINVISIBLEOBJECT();

	EClass getITEMS();

	EAttribute getITEMS_Group();

	EReference getITEMS_Arrowbutton();

	EReference getITEMS_Barcode();

	EReference getITEMS_Button();

	EReference getITEMS_Checkbutton();

	EReference getITEMS_Edit();

	EReference getITEMS_Hslider();

	EReference getITEMS_Icon();

	EReference getITEMS_Iconbutton();

	EReference getITEMS_Include();

	EReference getITEMS_Label();

	EReference getITEMS_Layout();

	EReference getITEMS_Palette();

	EReference getITEMS_Picture();

	EReference getITEMS_Progressbar();

	EReference getITEMS_Radiobutton();

	EReference getITEMS_Virtualkeyboard();

	EClass getVERSION();

	/**
	 * DALVersion and ThisVersion are plain attributes, IDs 0 and 1 of VERSION.
	 */
	EAttribute getVERSION_DALVersion();

	EAttribute getVERSION_ThisVersion();

	/**
	 * Returns a DALFactory for creating instances of the classes described here.
	 */
	DALFactory getDALFactory();

	/**
	 * Each field is read once, at the first use of Literals; unlike the int IDs, there are no
	 * entries for the inherited base features.
	 */
	interface Literals {
		EClass ABSTRACT_DAL_OBJECT = eINSTANCE.getAbstractDalObject();

		EClass CHILDREN = eINSTANCE.getCHILDREN();

		EAttribute CHILDREN__GROUP = eINSTANCE.getCHILDREN_Group();

		EReference CHILDREN__ARROWBUTTON = eINSTANCE.getCHILDREN_Arrowbutton();

		EReference CHILDREN__BARCODE = eINSTANCE.getCHILDREN_Barcode();

		EReference CHILDREN__BUTTON = eINSTANCE.getCHILDREN_Button();

		EReference CHILDREN__CHECKBUTTON = eINSTANCE.getCHILDREN_Checkbutton();

		EReference CHILDREN__DRAWING = eINSTANCE.getCHILDREN_Drawing();

		EReference CHILDREN__EDIT = eINSTANCE.getCHILDREN_Edit();

		EReference CHILDREN__HSCROLLBAR = eINSTANCE.getCHILDREN_Hscrollbar();

		EReference CHILDREN__HSLIDER = eINSTANCE.getCHILDREN_Hslider();

		EReference CHILDREN__ICON = eINSTANCE.getCHILDREN_Icon();

		EReference CHILDREN__ICONBUTTON = eINSTANCE.getCHILDREN_Iconbutton();

		EReference CHILDREN__INCLUDE = eINSTANCE.getCHILDREN_Include();

		EReference CHILDREN__LABEL = eINSTANCE.getCHILDREN_Label();

		EReference CHILDREN__LAYOUT = eINSTANCE.getCHILDREN_Layout();

		EReference CHILDREN__LIST = eINSTANCE.getCHILDREN_List();

		EReference CHILDREN__MEDIA = eINSTANCE.getCHILDREN_Media();

		EReference CHILDREN__PALETTE = eINSTANCE.getCHILDREN_Palette();

		EReference CHILDREN__PICTURE = eINSTANCE.getCHILDREN_Picture();

		EReference CHILDREN__PLUGIN = eINSTANCE.getCHILDREN_Plugin();

		EReference CHILDREN__PROGRESSBAR = eINSTANCE.getCHILDREN_Progressbar();

		EReference CHILDREN__RADIOBUTTON = eINSTANCE.getCHILDREN_Radiobutton();

		EReference CHILDREN__SCROLLVIEW = eINSTANCE.getCHILDREN_Scrollview();

		EReference CHILDREN__SIGNATURE = eINSTANCE.getCHILDREN_Signature();

		EReference CHILDREN__TIMER = eINSTANCE.getCHILDREN_Timer();

		EReference CHILDREN__VIRTUALKEYBOARD = eINSTANCE.getCHILDREN_Virtualkeyboard();

		EReference CHILDREN__VSCROLLBAR = eINSTANCE.getCHILDREN_Vscrollbar();

		/**
		 * Like the int constants, these are grouped by class, each EClass followed by its own
		 * features.
		 */
		EClass DAL = eINSTANCE.getDAL();

		EReference DAL__VERSION = eINSTANCE.getDAL_Version();

		EReference DAL__GOAL = eINSTANCE.getDAL_Goal();

		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

		EAttribute DOCUMENT_ROOT__MIXED = eINSTANCE.getDocumentRoot_Mixed();

		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = eINSTANCE.getDocumentRoot_XMLNSPrefixMap();

		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = eINSTANCE.getDocumentRoot_XSISchemaLocation();

		EReference DOCUMENT_ROOT__DAL = eINSTANCE.getDocumentRoot_DAL();

		EClass GOAL = eINSTANCE.getGOAL();

		EAttribute GOAL__GROUP = eINSTANCE.getGOAL_Group();

		EReference GOAL__WINDOW = eINSTANCE.getGOAL_Window();

		EReference GOAL__USERCONTROL = eINSTANCE.getGOAL_Usercontrol();

		EAttribute GOAL__NAME = eINSTANCE.getGOAL_Name();

		EClass INVISIBLEOBJECT = eINSTANCE.getINVISIBLEOBJECT();

		EClass ITEMS = eINSTANCE.getITEMS();

		EAttribute ITEMS__GROUP = eINSTANCE.getITEMS_Group();

		EReference ITEMS__ARROWBUTTON = eINSTANCE.getITEMS_Arrowbutton();

		EReference ITEMS__BARCODE = eINSTANCE.getITEMS_Barcode();

		EReference ITEMS__BUTTON = eINSTANCE.getITEMS_Button();

		EReference ITEMS__CHECKBUTTON = eINSTANCE.getITEMS_Checkbutton();

		EReference ITEMS__EDIT = eINSTANCE.getITEMS_Edit();

		EReference ITEMS__HSLIDER = eINSTANCE.getITEMS_Hslider();

		EReference ITEMS__ICON = eINSTANCE.getITEMS_Icon();

		EReference ITEMS__ICONBUTTON = eINSTANCE.getITEMS_Iconbutton();

		EReference ITEMS__INCLUDE = eINSTANCE.getITEMS_Include();

		EReference ITEMS__LABEL = eINSTANCE.getITEMS_Label();

		EReference ITEMS__LAYOUT = eINSTANCE.getITEMS_Layout();

		EReference ITEMS__PALETTE = eINSTANCE.getITEMS_Palette();

		EReference ITEMS__PICTURE = eINSTANCE.getITEMS_Picture();

		EReference ITEMS__PROGRESSBAR = eINSTANCE.getITEMS_Progressbar();

		EReference ITEMS__RADIOBUTTON = eINSTANCE.getITEMS_Radiobutton();

		EReference ITEMS__VIRTUALKEYBOARD = eINSTANCE.getITEMS_Virtualkeyboard();

		EClass VERSION = eINSTANCE.getVERSION();

		EAttribute VERSION__DAL_VERSION = eINSTANCE.getVERSION_DALVersion();

		EAttribute VERSION__THIS_VERSION = eINSTANCE.getVERSION_ThisVersion();

	}
}
