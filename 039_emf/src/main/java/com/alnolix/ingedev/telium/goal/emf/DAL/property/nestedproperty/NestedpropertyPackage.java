/*
 * Describes the metadata of the eleven nested property types: the package name and prefix, an
 * integer ID for each class and for each of its features, and accessors for the EClass, EAttribute
 * and EReference objects behind them. Class IDs run 0 to 10 in the order the classes are declared.
 * Each class's feature IDs start at 0 with BASE and end one below its FEATURE_COUNT. The Literals
 * interface copies those metadata objects into constants read from eINSTANCE, so reading any
 * literal forces the package to be initialized first.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.NestedpropertyPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface NestedpropertyPackage extends EPackage {
static final String copyright =
     "Copyright (c) 2011-2013 Sample Vendor.\r\n" +
    "1 Example Street, 00000 Sampletown.\r\n" +
    "All rights reserved.\r\n" +
    "\r\n" +
    "This software is the confidential and proprietary information of Sample Vendor\r\n" +
    "(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
    " Information and shall use it only in accordance with the terms of the \r\n" +
    " license agreement you entered into with Sample Vendor.\r\n";
	
	String			eNAME	  = "nestedproperty";

	
	String			eNS_URI	 = "http://www.alnolix.com/schemas/nestedproperty/1_0";

	
	String			eNS_PREFIX  = "nestedproperty";

	
	/**
	 * Obtained from NestedpropertyPackageImpl.init() when the interface is first initialized; the
	 * Literals constants below are read from this field.
	 */
	NestedpropertyPackage	eINSTANCE   = NestedpropertyPackageImpl
	.init();

	
	int				BORDERS				   = 0;

	
	/**
	 * Feature 0 of every class here is BASE, which has no accessor of its own in this interface;
	 * each class's own features start at 1.
	 */
	int				BORDERS__BASE			 = 0;

	
	int				BORDERS__LEFT			 = 1;

	
	int				BORDERS__TOP			  = 2;

	
	int				BORDERS__RIGHT			= 3;

	
	int				BORDERS__BOTTOM		   = 4;

	
	int				BORDERS__UNIT			 = 5;

	
	int				BORDERS__COLOR			= 6;

	
	/**
	 * Counts BASE plus the six border features, 1 + 6 = 7, one more than the highest feature ID,
	 * 6.
	 */
	int				BORDERS_FEATURE_COUNT	= 7;

	
	int				FONT					= 1;

	
	int				FONT__BASE			  = 0;

	
	int				FONT__NAME			  = 1;

	
	int				FONT__STYLE			 = 2;

	
	/**
	 * Listed with the attributes, but its accessor getFONT_Size returns an EReference, because the
	 * size is a FONTSIZE object.
	 */
	int				FONT__SIZE			  = 3;

	
	/**
	 * 1 for BASE plus name, style and size gives 4.
	 */
	int				FONT_FEATURE_COUNT	  = 4;

	
	int				INPUTMODE				 = 2;

	
	int				INPUTMODE__BASE		   = 0;

	
	int				INPUTMODE__REPLACE		= 1;

	
	int				INPUTMODE__PASSWORD	   = 2;

	
	/**
	 * Names the zero significant flag in constant style; getINPUTMODE_ZeroSignificant returns the
	 * feature behind it.
	 */
	int				INPUTMODE__ZERO_SIGNIFICANT = 3;

	
	int				INPUTMODE__PROMPT	   = 4;

	
	int				INPUTMODE__BLANK	  = 5;

	
	int				INPUTMODE_FEATURE_COUNT = 6;

	
	int				ITEM					= 3;

	
	int				ITEM__BASE			  = 0;

	
	int				ITEM__COLUMN			= 1;

	
	int				ITEM__ROW				= 2;

	
	int				ITEM_FEATURE_COUNT	  = 3;

	
	int				MARGINS				   = 4;

	
	int				MARGINS__BASE			 = 0;

	
	int				MARGINS__LEFT			 = 1;

	
	int				MARGINS__TOP			  = 2;

	
	int				MARGINS__RIGHT			= 3;

	
	int				MARGINS__BOTTOM		   = 4;

	
	int				MARGINS__UNIT			 = 5;

	
	/**
	 * MARGINS lacks the color that BORDERS has, so its count is 6 rather than 7, although its
	 * first five IDs match those of BORDERS.
	 */
	int				MARGINS_FEATURE_COUNT	= 6;

	
	int				PADDINGS				  = 5;

	
	int				PADDINGS__BASE			= 0;

	
	int				PADDINGS__LEFT			= 1;

	
	int				PADDINGS__TOP			 = 2;

	
	int				PADDINGS__RIGHT		   = 3;

	
	int				PADDINGS__BOTTOM		 = 4;

	
	int				PADDINGS__UNIT			= 5;

	
	/**
	 * PADDINGS matches MARGINS ID for ID, so the same numbers address the features of the same
	 * name in both classes.
	 */
	int				PADDINGS_FEATURE_COUNT	 = 6;

	
	int				PAGES					= 6;

	
	int				PAGES__BASE			  = 0;

	
	/**
	 * Per getPAGES_Group this is an attribute holding a FeatureMap, while PAGES__MAPPAGE is a
	 * reference, per getPAGES_Mappage.
	 */
	int				PAGES__GROUP			 = 1;

	
	int				PAGES__MAPPAGE		   = 2;

	
	int				PAGES_FEATURE_COUNT	  = 3;

	
	int				POSITION				= 7;

	
	int				POSITION__BASE		  = 0;

	
	int				POSITION__X			  = 1;

	
	int				POSITION__Y			  = 2;

	
	int				POSITION__UNIT		   = 3;

	
	int				POSITION_FEATURE_COUNT  = 4;

	
	int				RANGE					 = 8;

	
	int				RANGE__BASE			   = 0;

	
	int				RANGE__MIN				= 1;

	
	int				RANGE__MAX				= 2;

	
	int				RANGE__VALUE			  = 3;

	
	int				RANGE__PAGE			   = 4;

	
	int				RANGE__STEP			   = 5;

	
	/**
	 * BASE plus min, max, value, page and step gives 6.
	 */
	int				RANGE_FEATURE_COUNT	   = 6;

	
	int				SIZE				  = 9;

	
	int				SIZE__BASE			= 0;

	
	int				SIZE__WIDTH		   = 1;

	
	int				SIZE__HEIGHT		  = 2;

	
	int				SIZE__UNIT			= 3;

	
	/**
	 * BASE plus width, height and unit gives 4; SIZE__HEIGHT is separate from FONTSIZE__HEIGHT,
	 * which is feature 1 of class 10.
	 */
	int				SIZE_FEATURE_COUNT	 = 4;

	
	/**
	 * FONTSIZE takes the last class ID, 10, even though FONT, which refers to it, is class 1.
	 */
	int				FONTSIZE				  = 10;

	
	int				FONTSIZE__BASE			= 0;

	
	int				FONTSIZE__HEIGHT		  = 1;

	
	int				FONTSIZE_FEATURE_COUNT	= 2;

	
	/**
	 * The accessors below pair with the constants above by name, for example getBORDERS with
	 * BORDERS and getBORDERS_Left with BORDERS__LEFT.
	 */
	EClass getBORDERS();

	
	EAttribute getBORDERS_Left();

	
	EAttribute getBORDERS_Top();

	
	EAttribute getBORDERS_Right();

	
	EAttribute getBORDERS_Bottom();

	
	EAttribute getBORDERS_Unit();

	
	EAttribute getBORDERS_Color();

	
	EClass getFONT();

	
	EAttribute getFONT_Name();

	
	EAttribute getFONT_Style();

	
	/**
	 * Returns an EReference, not an EAttribute, which matches FONT.getSize returning a FONTSIZE
	 * object.
	 */
	EReference getFONT_Size();

	
	EClass getINPUTMODE();

	
	EAttribute getINPUTMODE_Replace();

	
	EAttribute getINPUTMODE_Password();

	
	EAttribute getINPUTMODE_ZeroSignificant();

	
	EAttribute getINPUTMODE_Prompt();

	
	EAttribute getINPUTMODE_Blank();

	
	EClass getITEM();

	
	EAttribute getITEM_Column();

	
	EAttribute getITEM_Row();

	
	EClass getMARGINS();

	
	EAttribute getMARGINS_Left();

	
	EAttribute getMARGINS_Top();

	
	EAttribute getMARGINS_Right();

	
	EAttribute getMARGINS_Bottom();

	
	EAttribute getMARGINS_Unit();

	
	EClass getPADDINGS();

	
	EAttribute getPADDINGS_Left();

	
	EAttribute getPADDINGS_Top();

	
	EAttribute getPADDINGS_Right();

	
	EAttribute getPADDINGS_Bottom();

	
	EAttribute getPADDINGS_Unit();

	
	EClass getPAGES();

	
	EAttribute getPAGES_Group();

	
	EReference getPAGES_Mappage();

	
	EClass getPOSITION();

	
	EAttribute getPOSITION_X();

	
	EAttribute getPOSITION_Y();

	
	EAttribute getPOSITION_Unit();

	
	EClass getRANGE();

	
	EAttribute getRANGE_Min();

	
	EAttribute getRANGE_Max();

	
	EAttribute getRANGE_Value();

	
	EAttribute getRANGE_Page();

	
	EAttribute getRANGE_Step();

	
	EClass getSIZE();

	
	EAttribute getSIZE_Width();

	
	EAttribute getSIZE_Height();

	
	EAttribute getSIZE_Unit();

	
	EClass getFONTSIZE();

	
	EAttribute getFONTSIZE_Height();

	
	/**
	 * Gives the factory that creates instances of the classes described here.
	 */
	NestedpropertyFactory getNestedpropertyFactory();

	
	/**
	 * Its constants are read from eINSTANCE when Literals is first initialized, so using any of
	 * them first runs NestedpropertyPackageImpl.init(). There is one constant per class and one
	 * per feature that has an accessor, and none for BASE.
	 */
	interface Literals {
		

		
		/**
		 * Holds the result of eINSTANCE.getBORDERS(), evaluated once and then kept.
		 */
		EClass	BORDERS			   = eINSTANCE.getBORDERS();

		
		EAttribute	BORDERS__LEFT			 = eINSTANCE.getBORDERS_Left();

		
		EAttribute	BORDERS__TOP			  = eINSTANCE.getBORDERS_Top();

		
		EAttribute	BORDERS__RIGHT			= eINSTANCE.getBORDERS_Right();

		
		EAttribute	BORDERS__BOTTOM		   = eINSTANCE.getBORDERS_Bottom();

		
		EAttribute	BORDERS__UNIT			 = eINSTANCE.getBORDERS_Unit();

		
		EAttribute	BORDERS__COLOR			= eINSTANCE.getBORDERS_Color();

		
		EClass	FONT				  = eINSTANCE.getFONT();

		
		EAttribute	FONT__NAME			   = eINSTANCE.getFONT_Name();

		
		EAttribute	FONT__STYLE			  = eINSTANCE.getFONT_Style();

		
		EReference	FONT__SIZE			   = eINSTANCE.getFONT_Size();

		
		EClass	INPUTMODE				  = eINSTANCE.getINPUTMODE();

		
		EAttribute	INPUTMODE__REPLACE		 = eINSTANCE.getINPUTMODE_Replace();

		
		EAttribute	INPUTMODE__PASSWORD		= eINSTANCE.getINPUTMODE_Password();

		
		EAttribute	INPUTMODE__ZERO_SIGNIFICANT  = eINSTANCE.getINPUTMODE_ZeroSignificant();

		
		EAttribute	INPUTMODE__PROMPT		 = eINSTANCE.getINPUTMODE_Prompt();

		
		EAttribute	INPUTMODE__BLANK		   = eINSTANCE.getINPUTMODE_Blank();

		
		EClass	ITEM				  = eINSTANCE.getITEM();

		
		EAttribute	ITEM__COLUMN			  = eINSTANCE.getITEM_Column();

		
		EAttribute	ITEM__ROW			 = eINSTANCE.getITEM_Row();

		
		EClass	MARGINS				   = eINSTANCE.getMARGINS();

		
		EAttribute	MARGINS__LEFT			 = eINSTANCE.getMARGINS_Left();

		
		EAttribute	MARGINS__TOP			  = eINSTANCE.getMARGINS_Top();

		
		EAttribute	MARGINS__RIGHT			= eINSTANCE.getMARGINS_Right();

		
		EAttribute	MARGINS__BOTTOM		   = eINSTANCE.getMARGINS_Bottom();

		
		EAttribute	MARGINS__UNIT			 = eINSTANCE.getMARGINS_Unit();

		
		EClass	PADDINGS				  = eINSTANCE.getPADDINGS();

		
		EAttribute	PADDINGS__LEFT			= eINSTANCE.getPADDINGS_Left();

		
		EAttribute	PADDINGS__TOP			 = eINSTANCE.getPADDINGS_Top();

		
		EAttribute	PADDINGS__RIGHT		   = eINSTANCE.getPADDINGS_Right();

		
		EAttribute	PADDINGS__BOTTOM		 = eINSTANCE.getPADDINGS_Bottom();

		
		EAttribute	PADDINGS__UNIT			= eINSTANCE.getPADDINGS_Unit();

		
		EClass	PAGES				  = eINSTANCE.getPAGES();

		
		EAttribute	PAGES__GROUP			 = eINSTANCE.getPAGES_Group();

		
		EReference	PAGES__MAPPAGE		   = eINSTANCE.getPAGES_Mappage();

		
		EClass	POSITION				= eINSTANCE.getPOSITION();

		
		EAttribute	POSITION__X			  = eINSTANCE.getPOSITION_X();

		
		EAttribute	POSITION__Y			  = eINSTANCE.getPOSITION_Y();

		
		EAttribute	POSITION__UNIT		   = eINSTANCE.getPOSITION_Unit();

		
		EClass	RANGE					 = eINSTANCE.getRANGE();

		
		EAttribute	RANGE__MIN				= eINSTANCE.getRANGE_Min();

		
		EAttribute	RANGE__MAX				= eINSTANCE.getRANGE_Max();

		
		EAttribute	RANGE__VALUE			  = eINSTANCE.getRANGE_Value();

		
		EAttribute	RANGE__PAGE			   = eINSTANCE.getRANGE_Page();

		
		EAttribute	RANGE__STEP			   = eINSTANCE.getRANGE_Step();

		
		EClass	SIZE				  = eINSTANCE.getSIZE();

		
		EAttribute	SIZE__WIDTH		   = eINSTANCE.getSIZE_Width();

		
		EAttribute	SIZE__HEIGHT		  = eINSTANCE.getSIZE_Height();

		
		EAttribute	SIZE__UNIT			= eINSTANCE.getSIZE_Unit();

		
		EClass	FONTSIZE				  = eINSTANCE.getFONTSIZE();

		
		/**
		 * Last literal; it names the height of class FONTSIZE, not SIZE__HEIGHT.
		 */
		EAttribute	FONTSIZE__HEIGHT		  = eINSTANCE.getFONTSIZE_Height();

	}

}
