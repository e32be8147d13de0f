/*
 * Declares the metadata contract of the simpleproperty model: the namespace identity, the numeric
 * class and feature IDs, and accessors for each class, attribute and reference metaobject. The
 * Impl classes switch on these feature IDs in eGet, eSet, eUnset, eIsSet and eInverseRemove, and
 * they name their own class through Literals. Literals reads every metaobject from eINSTANCE, so
 * the package must be built by SimplepropertyPackageImpl.init() before any literal is used. Java's
 * interface initialization gives that order, because touching Literals first initializes this
 * interface and its eINSTANCE.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl.SimplepropertyPackageImpl;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;

/**
 * The package of the simple property classes (drawing actions, barcode parameters, map pages).
 * In every class BASE is feature 0, so the class's own features start at 1.
 */
public interface SimplepropertyPackage extends EPackage {
	String eNAME = "simpleproperty"; //$NON-NLS-1$

	/**
	 * Namespace URI that identifies the package, and serialized models carry it. A change makes
	 * earlier documents name a different package.
	 */
	String eNS_URI = "http://www.alnolix.com/schemas/simpleproperty/1_0"; //$NON-NLS-1$

	String eNS_PREFIX = "simpleproperty"; //$NON-NLS-1$

	/**
	 * The singleton is built on first access to this interface, and every metaobject getter below
	 * is called on it.
	 */
	SimplepropertyPackage eINSTANCE = SimplepropertyPackageImpl.init();

	/**
	 * Class IDs run from 0 to 16 in the order the classes are listed here. Feature IDs are
	 * numbered per class and are a separate series, so ACTIONBRUSH__COLOR and ACTIONPEN__COLOR are
	 * both 1, and ACTIONTEXT's class ID 12 does not clash with ACTIONS__ACTIONARC.
	 */
	int ACTIONBRUSH = 0;

	int ACTIONBRUSH__BASE = 0;

	int ACTIONBRUSH__COLOR = 1;

	/**
	 * A feature count is the highest feature ID plus one. BASE 0 and COLOR 1 give 2.
	 */
	int ACTIONBRUSH_FEATURE_COUNT = 2;

	int ACTIONELLIPSE = 1;

	int ACTIONELLIPSE__BASE = 0;

	int ACTIONELLIPSE__RADIUS = 1;

	int ACTIONELLIPSE__POSITION = 2;

	int ACTIONELLIPSE_FEATURE_COUNT = 3;

	int ACTIONIMAGE = 2;

	int ACTIONIMAGE__BASE = 0;

	int ACTIONIMAGE__SIZE = 1;

	int ACTIONIMAGE__POSITION = 2;

	int ACTIONIMAGE__SOURCE = 3;

	int ACTIONIMAGE__CROPSIZE = 4;

	int ACTIONIMAGE__CROPPOSITION = 5;

	/**
	 * IDs 0 (BASE) through 5 (CROPPOSITION) give six features.
	 */
	int ACTIONIMAGE_FEATURE_COUNT = 6;

	int ACTIONFONT = 3;

	int ACTIONFONT__BASE = 0;

	int ACTIONFONT__FONT = 1;

	int ACTIONFONT_FEATURE_COUNT = 2;

	/**
	 * ACTIONARCImpl switches on the bare numbers 1 to 4 rather than on these names. Reordering
	 * POSITION, RADIUS, START or END therefore means changing those switches and the notification
	 * IDs as well.
	 */
	int ACTIONARC = 4;

	int ACTIONARC__BASE = 0;

	int ACTIONARC__POSITION = 1;

	int ACTIONARC__RADIUS = 2;

	int ACTIONARC__START = 3;

	int ACTIONARC__END = 4;

	int ACTIONARC_FEATURE_COUNT = 5;

	int ACTIONLINE = 5;

	int ACTIONLINE__BASE = 0;

	int ACTIONLINE__POINT1 = 1;

	int ACTIONLINE__POINT2 = 2;

	int ACTIONLINE_FEATURE_COUNT = 3;

	int ACTIONPEN = 6;

	int ACTIONPEN__BASE = 0;

	int ACTIONPEN__COLOR = 1;

	int ACTIONPEN_FEATURE_COUNT = 2;

	int ACTIONPIE = 7;

	int ACTIONPIE__BASE = 0;

	int ACTIONPIE__RADIUS = 1;

	int ACTIONPIE__POSITION = 2;

	int ACTIONPIE__ANGLE1 = 3;

	int ACTIONPIE__ANGLE2 = 4;

	int ACTIONPIE_FEATURE_COUNT = 5;

	int POINTS = 8;

	int POINTS__BASE = 0;

	int POINTS__GROUP = 1;

	int POINTS__POSITION = 2;

	int POINTS_FEATURE_COUNT = 3;

	int ACTIONPOLYGON = 9;

	int ACTIONPOLYGON__BASE = 0;

	int ACTIONPOLYGON__GROUP = 1;

	int ACTIONPOLYGON__POINTS = 2;

	int ACTIONPOLYGON_FEATURE_COUNT = 3;

	int ACTIONRECT = 10;

	int ACTIONRECT__BASE = 0;

	int ACTIONRECT__SIZE = 1;

	int ACTIONRECT__POSITION = 2;

	int ACTIONRECT_FEATURE_COUNT = 3;

	/**
	 * ACTIONS has one reference to each drawing action type, at IDs 2 to 12, after BASE 0 and
	 * GROUP 1, for a count of 13.
	 */
	int ACTIONS = 11;

	int ACTIONS__BASE = 0;

	int ACTIONS__GROUP = 1;

	int ACTIONS__ACTIONPEN = 2;

	int ACTIONS__ACTIONBRUSH = 3;

	int ACTIONS__ACTIONFONT = 4;

	int ACTIONS__ACTIONTEXT = 5;

	int ACTIONS__ACTIONRECT = 6;

	int ACTIONS__ACTIONELLIPSE = 7;

	int ACTIONS__ACTIONPIE = 8;

	int ACTIONS__ACTIONLINE = 9;

	int ACTIONS__ACTIONIMAGE = 10;

	int ACTIONS__ACTIONPOLYGON = 11;

	int ACTIONS__ACTIONARC = 12;

	int ACTIONS_FEATURE_COUNT = 13;

	int ACTIONTEXT = 12;

	int ACTIONTEXT__BASE = 0;

	int ACTIONTEXT__POSITION = 1;

	int ACTIONTEXT__TEXT = 2;

	int ACTIONTEXT__WRAP = 3;

	int ACTIONTEXT_FEATURE_COUNT = 4;

	/**
	 * Both barcode parameter classes put NAME at 1 and their value at 2, and BARCODE_PARAMS groups
	 * them through PARAMINTEGER 2 and PARAMSTRING 3.
	 */
	int BARCODE_PARAM_INTEGER = 13;

	int BARCODE_PARAM_INTEGER__BASE = 0;

	int BARCODE_PARAM_INTEGER__NAME = 1;

	int BARCODE_PARAM_INTEGER__VALUEINTEGER = 2;

	int BARCODE_PARAM_INTEGER_FEATURE_COUNT = 3;

	int BARCODE_PARAM_STRING = 14;

	int BARCODE_PARAM_STRING__BASE = 0;

	int BARCODE_PARAM_STRING__NAME = 1;

	int BARCODE_PARAM_STRING__VALUESTRING = 2;

	int BARCODE_PARAM_STRING_FEATURE_COUNT = 3;

	int BARCODE_PARAMS = 15;

	int BARCODE_PARAMS__BASE = 0;

	int BARCODE_PARAMS__GROUP = 1;

	int BARCODE_PARAMS__PARAMINTEGER = 2;

	int BARCODE_PARAMS__PARAMSTRING = 3;

	int BARCODE_PARAMS_FEATURE_COUNT = 4;

	/**
	 * MAPPAGE is the last class, at ID 16, which makes seventeen classes in all, matching the
	 * factory's create methods.
	 */
	int MAPPAGE = 16;

	int MAPPAGE__BASE = 0;

	int MAPPAGE__NAME = 1;

	int MAPPAGE__MAPPING = 2;

	int MAPPAGE_FEATURE_COUNT = 3;

	/**
	 * An EAttribute accessor describes a plain value, such as the String color or a BigInteger
	 * angle. An EReference accessor describes a contained object, such as a POSITION or a SIZE,
	 * which the Impl setters attach through the container protocol.
	 */
	EClass getACTIONBRUSH();

	EAttribute getACTIONBRUSH_Color();

	EClass getACTIONELLIPSE();

	EReference getACTIONELLIPSE_Radius();

	EReference getACTIONELLIPSE_Position();

	EClass getACTIONIMAGE();

	EReference getACTIONIMAGE_Size();

	EReference getACTIONIMAGE_Position();

	EAttribute getACTIONIMAGE_Source();

	EReference getACTIONIMAGE_Cropsize();

	EReference getACTIONIMAGE_Cropposition();

	EClass getACTIONFONT();

	EReference getACTIONFONT_Font();

	EClass getACTIONARC();

	EReference getACTIONARC_Position();

	EReference getACTIONARC_Radius();

	EReference getACTIONARC_Start();

	EReference getACTIONARC_End();

	EClass getACTIONLINE();

	EReference getACTIONLINE_Point1();

	EReference getACTIONLINE_Point2();

	EClass getACTIONPEN();

	EAttribute getACTIONPEN_Color();

	EClass getACTIONPIE();

	EReference getACTIONPIE_Radius();

	EReference getACTIONPIE_Position();

	EAttribute getACTIONPIE_Angle1();

	EAttribute getACTIONPIE_Angle2();

	EClass getPOINTS();

	EAttribute getPOINTS_Group();

	EReference getPOINTS_Position();

	EClass getACTIONPOLYGON();

	EAttribute getACTIONPOLYGON_Group();

	EReference getACTIONPOLYGON_Points();

	EClass getACTIONRECT();

	EReference getACTIONRECT_Size();

	EReference getACTIONRECT_Position();

	EClass getACTIONS();

	EAttribute getACTIONS_Group();

	EReference getACTIONS_Actionpen();

	EReference getACTIONS_Actionbrush();

	EReference getACTIONS_Actionfont();

	EReference getACTIONS_Actiontext();

	EReference getACTIONS_Actionrect();

	EReference getACTIONS_Actionellipse();

	EReference getACTIONS_Actionpie();

	EReference getACTIONS_Actionline();

	EReference getACTIONS_Actionimage();

	EReference getACTIONS_Actionpolygon();

	EReference getACTIONS_Actionarc();

	EClass getACTIONTEXT();

	EReference getACTIONTEXT_Position();

	EAttribute getACTIONTEXT_Text();

	EAttribute getACTIONTEXT_Wrap();

	EClass getBARCODE_PARAM_INTEGER();

	EAttribute getBARCODE_PARAM_INTEGER_Name();

	EAttribute getBARCODE_PARAM_INTEGER_Valueinteger();

	EClass getBARCODE_PARAM_STRING();

	EAttribute getBARCODE_PARAM_STRING_Name();

	EAttribute getBARCODE_PARAM_STRING_Valuestring();

	EClass getBARCODE_PARAMS();

	EAttribute getBARCODE_PARAMS_Group();

	EReference getBARCODE_PARAMS_Paraminteger();

	EReference getBARCODE_PARAMS_Paramstring();

	EClass getMAPPAGE();

	EAttribute getMAPPAGE_Name();

	EAttribute getMAPPAGE_Mapping();

	/**
	 * Returns the factory that builds instances of the classes this package describes.
	 */
	SimplepropertyFactory getSimplepropertyFactory();

	/**
	 * Metaobject constants for code that would rather name a feature than look it up; the Impl
	 * classes' eStaticClass methods return these.
	 */
	interface Literals {
		/**
		 * Each constant is fetched once, when Literals is first initialized, and then shared by
		 * every reader.
		 */
		EClass ACTIONBRUSH = eINSTANCE.getACTIONBRUSH();

		EAttribute ACTIONBRUSH__COLOR = eINSTANCE.getACTIONBRUSH_Color();

		EClass ACTIONELLIPSE = eINSTANCE.getACTIONELLIPSE();

		EReference ACTIONELLIPSE__RADIUS = eINSTANCE.getACTIONELLIPSE_Radius();

		EReference ACTIONELLIPSE__POSITION = eINSTANCE.getACTIONELLIPSE_Position();

		EClass ACTIONIMAGE = eINSTANCE.getACTIONIMAGE();

		EReference ACTIONIMAGE__SIZE = eINSTANCE.getACTIONIMAGE_Size();

		EReference ACTIONIMAGE__POSITION = eINSTANCE.getACTIONIMAGE_Position();

		EAttribute ACTIONIMAGE__SOURCE = eINSTANCE.getACTIONIMAGE_Source();

		EReference ACTIONIMAGE__CROPSIZE = eINSTANCE.getACTIONIMAGE_Cropsize();

		EReference ACTIONIMAGE__CROPPOSITION = eINSTANCE.getACTIONIMAGE_Cropposition();

		EClass ACTIONFONT = eINSTANCE.getACTIONFONT();

		EReference ACTIONFONT__FONT = eINSTANCE.getACTIONFONT_Font();

		EClass ACTIONARC = eINSTANCE.getACTIONARC();

		EReference ACTIONARC__POSITION = eINSTANCE.getACTIONARC_Position();

		EReference ACTIONARC__RADIUS = eINSTANCE.getACTIONARC_Radius();

		EReference ACTIONARC__START = eINSTANCE.getACTIONARC_Start();

		EReference ACTIONARC__END = eINSTANCE.getACTIONARC_End();

		EClass ACTIONLINE = eINSTANCE.getACTIONLINE();

		EReference ACTIONLINE__POINT1 = eINSTANCE.getACTIONLINE_Point1();

		EReference ACTIONLINE__POINT2 = eINSTANCE.getACTIONLINE_Point2();

		EClass ACTIONPEN = eINSTANCE.getACTIONPEN();

		EAttribute ACTIONPEN__COLOR = eINSTANCE.getACTIONPEN_Color();

		EClass ACTIONPIE = eINSTANCE.getACTIONPIE();

		EReference ACTIONPIE__RADIUS = eINSTANCE.getACTIONPIE_Radius();

		EReference ACTIONPIE__POSITION = eINSTANCE.getACTIONPIE_Position();

		EAttribute ACTIONPIE__ANGLE1 = eINSTANCE.getACTIONPIE_Angle1();

		EAttribute ACTIONPIE__ANGLE2 = eINSTANCE.getACTIONPIE_Angle2();

		EClass POINTS = eINSTANCE.getPOINTS();

		EAttribute POINTS__GROUP = eINSTANCE.getPOINTS_Group();

		EReference POINTS__POSITION = eINSTANCE.getPOINTS_Position();

		EClass ACTIONPOLYGON = eINSTANCE.getACTIONPOLYGON();

		EAttribute ACTIONPOLYGON__GROUP = eINSTANCE.getACTIONPOLYGON_Group();

		EReference ACTIONPOLYGON__POINTS = eINSTANCE.getACTIONPOLYGON_Points();

		EClass ACTIONRECT = eINSTANCE.getACTIONRECT();

		EReference ACTIONRECT__SIZE = eINSTANCE.getACTIONRECT_Size();

		EReference ACTIONRECT__POSITION = eINSTANCE.getACTIONRECT_Position();

		EClass ACTIONS = eINSTANCE.getACTIONS();

		EAttribute ACTIONS__GROUP = eINSTANCE.getACTIONS_Group();

		EReference ACTIONS__ACTIONPEN = eINSTANCE.getACTIONS_Actionpen();

		EReference ACTIONS__ACTIONBRUSH = eINSTANCE.getACTIONS_Actionbrush();

		EReference ACTIONS__ACTIONFONT = eINSTANCE.getACTIONS_Actionfont();

		EReference ACTIONS__ACTIONTEXT = eINSTANCE.getACTIONS_Actiontext();

		EReference ACTIONS__ACTIONRECT = eINSTANCE.getACTIONS_Actionrect();

		EReference ACTIONS__ACTIONELLIPSE = eINSTANCE.getACTIONS_Actionellipse();

		EReference ACTIONS__ACTIONPIE = eINSTANCE.getACTIONS_Actionpie();

		EReference ACTIONS__ACTIONLINE = eINSTANCE.getACTIONS_Actionline();

		EReference ACTIONS__ACTIONIMAGE = eINSTANCE.getACTIONS_Actionimage();

		EReference ACTIONS__ACTIONPOLYGON = eINSTANCE.getACTIONS_Actionpolygon();

		EReference ACTIONS__ACTIONARC = eINSTANCE.getACTIONS_Actionarc();

		EClass ACTIONTEXT = eINSTANCE.getACTIONTEXT();

		EReference ACTIONTEXT__POSITION = eINSTANCE.getACTIONTEXT_Position();

		EAttribute ACTIONTEXT__TEXT = eINSTANCE.getACTIONTEXT_Text();

		EAttribute ACTIONTEXT__WRAP = eINSTANCE.getACTIONTEXT_Wrap();

		EClass BARCODE_PARAM_INTEGER = eINSTANCE.getBARCODE_PARAM_INTEGER();

		EAttribute BARCODE_PARAM_INTEGER__NAME = eINSTANCE.getBARCODE_PARAM_INTEGER_Name();

		EAttribute BARCODE_PARAM_INTEGER__VALUEINTEGER = eINSTANCE.getBARCODE_PARAM_INTEGER_Valueinteger();

		EClass BARCODE_PARAM_STRING = eINSTANCE.getBARCODE_PARAM_STRING();

		EAttribute BARCODE_PARAM_STRING__NAME = eINSTANCE.getBARCODE_PARAM_STRING_Name();

		EAttribute BARCODE_PARAM_STRING__VALUESTRING = eINSTANCE.getBARCODE_PARAM_STRING_Valuestring();

		EClass BARCODE_PARAMS = eINSTANCE.getBARCODE_PARAMS();

		EAttribute BARCODE_PARAMS__GROUP = eINSTANCE.getBARCODE_PARAMS_Group();

		EReference BARCODE_PARAMS__PARAMINTEGER = eINSTANCE.getBARCODE_PARAMS_Paraminteger();

		EReference BARCODE_PARAMS__PARAMSTRING = eINSTANCE.getBARCODE_PARAMS_Paramstring();

		EClass MAPPAGE = eINSTANCE.getMAPPAGE();

		EAttribute MAPPAGE__NAME = eINSTANCE.getMAPPAGE_Name();

		EAttribute MAPPAGE__MAPPING = eINSTANCE.getMAPPAGE_Mapping();

	}
}
