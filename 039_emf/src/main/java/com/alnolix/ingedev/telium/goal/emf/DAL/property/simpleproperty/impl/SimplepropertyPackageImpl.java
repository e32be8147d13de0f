/*
 * Builds and registers the Ecore metadata for seventeen model classes: drawing actions (pen,
 * brush, font, text, shapes, images), barcode parameters and keyboard map pages, each given the
 * property package's PROPERTY class as supertype. The static init() obtains or creates the
 * singleton. It then runs createPackageContents on it and on eight related packages, and
 * initializePackageContents on all nine. Finally it freezes this package and registers it under
 * its namespace URI. createPackageContents fills the EClass fields and creates features in a fixed
 * order, which every feature getter relies on by list index; three flags, one static, make each
 * phase run at most once.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.GoalutilPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.impl.GoalutilPackageImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.impl.DALPackageImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.PropertyPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.PropertyPackageImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.NestedpropertyPackageImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONARC;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONBRUSH;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONELLIPSE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONFONT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONIMAGE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONLINE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONPEN;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONPIE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONPOLYGON;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONRECT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONTEXT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.BARCODE_PARAMS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.BARCODE_PARAM_INTEGER;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.BARCODE_PARAM_STRING;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.MAPPAGE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.POINTS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.impl.CompositewidgetPackageImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.WidgetPackageImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl.SimplewidgetPackageImpl;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsPackage;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.WidgetMappingsPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * An implementation of the model <b>Package</b>.
 */
public class SimplepropertyPackageImpl extends EPackageImpl implements SimplepropertyPackage {
   /**
    * The package copyright.
    */
   public static final String copyright = "Copyright (c) 2011-2013 Sample Vendor.\r\n" +
"1, sample street, 00000 Sampletown.\r\n" +
"All rights reserved.\r\n" +
"\r\n" +
"This software is the confidential and proprietary information of Sample Vendor\r\n" +
"(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
" Information and shall use it only in accordance with the terms of the \r\n" +
" license agreement you entered into with Sample Vendor.\r\n";
   /**
    * Holds the ACTIONBRUSH class, created by createPackageContents as classifier 0. It is null
    * until that call, so getACTIONBRUSH returns null and getACTIONBRUSH_Color throws
    * NullPointerException if either is used earlier.
    */
   private EClass actionbrushEClass = null;

   /**
    * Holds ACTIONELLIPSE (classifier 1); its two references, radius then position, sit at feature
    * indices 0 and 1.
    */
   private EClass actionellipseEClass = null;

   /**
    * Holds ACTIONIMAGE (classifier 2), whose five features mix four references with one attribute
    * in the middle: size, position, source, cropsize, cropposition.
    */
   private EClass actionimageEClass = null;

   /**
    * Holds ACTIONFONT (classifier 3), whose single feature is a contained FONT object from the
    * nestedproperty package.
    */
   private EClass actionfontEClass = null;

   /**
    * Holds ACTIONARC (classifier 4), four references all typed from the nestedproperty package.
    */
   private EClass actionarcEClass = null;

   private EClass actionlineEClass = null;

   private EClass actionpenEClass = null;

   /**
    * Holds ACTIONPIE (classifier 7), two references followed by two integer attributes.
    */
   private EClass actionpieEClass = null;

   /**
    * Holds POINTS (classifier 8). ACTIONPOLYGON's points reference targets this class, so it must
    * exist before initializePackageContents runs, which the create-then-initialize order
    * guarantees.
    */
   private EClass pointsEClass = null;

   private EClass actionpolygonEClass = null;

   private EClass actionrectEClass = null;

   /**
    * Holds ACTIONS (classifier 11), the class with the most features here: a group feature map
    * plus eleven references, one for each of the eleven other ACTION classes.
    */
   private EClass actionsEClass = null;

   private EClass actiontextEClass = null;

   /**
    * Holds BARCODE_PARAM_INTEGER (classifier 13), the element type of the paraminteger list in
    * BARCODE_PARAMS.
    */
   private EClass barcodE_PARAM_INTEGEREClass = null;

   private EClass barcodE_PARAM_STRINGEClass = null;

   /**
    * Holds BARCODE_PARAMS (classifier 15), which has a group feature map and two parameter lists
    * over it.
    */
   private EClass barcodE_PARAMSEClass = null;

   /**
    * Holds MAPPAGE (classifier 16), the last class created, with two string attributes and no
    * references.
    */
   private EClass mappageEClass = null;

   /**
    * Creates an instance of the model <b>Package</b> for the package
    * namespace URI.
    * <p>Note: the correct way to create the package is via the static
    * factory method {@link #init init()}, which also performs
    * initialization of the package, or returns the registered package,
    * if one already exists.
    * @see org.eclipse.emf.ecore.EPackage.Registry
    * @see #init()
    */
   private SimplepropertyPackageImpl() {
      // Passes the namespace URI and the factory singleton to EPackageImpl. The same URI literal
      // appears in init and in initializePackageContents, and all of them must stay identical for
      // the registry lookups in init to find this package.
      super("http://www.alnolix.com/schemas/simpleproperty/1_0", SimplepropertyFactory.eINSTANCE);
   }

   /**
    * Static, so it covers the whole class rather than one instance. Once true, init never builds
    * or initializes again and only looks the package up in the global registry.
    */
   private static boolean isInited = false;

   /**
    * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
    * 
    * @see #createPackageContents()
    * @see #initializePackageContents()
    */
   public static SimplepropertyPackage init() {
      // Repeat calls take this path. The result is whatever the global registry holds for the URI,
      // cast to the interface, so any other kind of object registered there would fail the cast.
      if (isInited) return (SimplepropertyPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/simpleproperty/1_0");

      // Obtain or create package
      SimplepropertyPackageImpl theSimplepropertyPackage = (SimplepropertyPackageImpl)(EPackage.Registry.INSTANCE.get("http://www.alnolix.com/schemas/simpleproperty/1_0") instanceof SimplepropertyPackageImpl ? EPackage.Registry.INSTANCE.get("http://www.alnolix.com/schemas/simpleproperty/1_0") : new SimplepropertyPackageImpl());

      // Set before any other package is touched, so a nested call to init made while the dependent
      // packages below load takes the early-return path instead of building a second instance. The
      // obtain-or-create just above reuses a registered SimplepropertyPackageImpl when present.
      // Any other registry value for the URI, such as a descriptor, is ignored and a fresh
      // instance is built.
      isInited = true;

      // Initialize simple dependencies
      XMLTypePackage.eINSTANCE.eClass();

      // Obtain or create interdependencies
      DALPackageImpl theDALPackage = (DALPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/dal/1_0") instanceof DALPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/dal/1_0") : DALPackage.eINSTANCE);
      // This line and its neighbours each take the implementation already in the registry for a
      // package's URI, or else fall back to that package's eINSTANCE. The result is cast to the
      // implementation class because its create and initialize methods are called below. The
      // XMLTypePackage eClass() call above loads that package, whose Integer and String types
      // initializePackageContents later fetches from the registry.
      PropertyPackageImpl thePropertyPackage = (PropertyPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/property/1_0") instanceof PropertyPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/property/1_0") : PropertyPackage.eINSTANCE);
      NestedpropertyPackageImpl theNestedpropertyPackage = (NestedpropertyPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/nestedproperty/1_0") instanceof NestedpropertyPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/nestedproperty/1_0") : NestedpropertyPackage.eINSTANCE);
      WidgetPackageImpl theWidgetPackage = (WidgetPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/widget/1_0") instanceof WidgetPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/widget/1_0") : WidgetPackage.eINSTANCE);
      SimplewidgetPackageImpl theSimplewidgetPackage = (SimplewidgetPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/simplewidget/1_0") instanceof SimplewidgetPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/simplewidget/1_0") : SimplewidgetPackage.eINSTANCE);
      CompositewidgetPackageImpl theCompositewidgetPackage = (CompositewidgetPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/compositewidget/1_0") instanceof CompositewidgetPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/compositewidget/1_0") : CompositewidgetPackage.eINSTANCE);
      GoalutilPackageImpl theGoalutilPackage = (GoalutilPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/goalutil/1_0") instanceof GoalutilPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/goalutil/1_0") : GoalutilPackage.eINSTANCE);
      // initializePackageContents here never looks up the widget mappings, DAL or widget packages.
      // They are still created and initialized together with the rest of the nine-package set
      // below.
      WidgetMappingsPackageImpl theWidgetMappingsPackage = (WidgetMappingsPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/widgetmappings/1_0") instanceof WidgetMappingsPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/widgetmappings/1_0") : WidgetMappingsPackage.eINSTANCE);

      // Create package meta-data objects
      theSimplepropertyPackage.createPackageContents();
      // All nine packages create their classifiers before any of them initializes. Initialization
      // wires cross-package types such as PROPERTY, SIZE, POSITION, FONT and COLOR by calling
      // getters that return fields filled during creation, so initializing first would meet null
      // classifiers. This package's isCreated guard makes a second creation call on it do nothing.
      theDALPackage.createPackageContents();
      thePropertyPackage.createPackageContents();
      theNestedpropertyPackage.createPackageContents();
      theWidgetPackage.createPackageContents();
      theSimplewidgetPackage.createPackageContents();
      theCompositewidgetPackage.createPackageContents();
      theGoalutilPackage.createPackageContents();
      theWidgetMappingsPackage.createPackageContents();

      // Initialize created meta-data
      theSimplepropertyPackage.initializePackageContents();
      // Initialization runs in the same order as creation, starting with this package. That first
      // step needs the property, goalutil and nestedproperty packages to be reachable in the
      // global registry by URI, because initializePackageContents fetches them there rather than
      // using the locals held here.
      theDALPackage.initializePackageContents();
      thePropertyPackage.initializePackageContents();
      theNestedpropertyPackage.initializePackageContents();
      theWidgetPackage.initializePackageContents();
      theSimplewidgetPackage.initializePackageContents();
      theCompositewidgetPackage.initializePackageContents();
      theGoalutilPackage.initializePackageContents();
      theWidgetMappingsPackage.initializePackageContents();

      // Mark meta-data to indicate it can't be changed
      theSimplepropertyPackage.freeze();

      // Update the registry and return the package
      EPackage.Registry.INSTANCE.put("http://www.alnolix.com/schemas/simpleproperty/1_0", theSimplepropertyPackage);
      // Only this package is frozen and registered by this method; the other eight are neither
      // frozen nor registered here. After registration, later calls to init hit the early return
      // and receive this same object.
      return theSimplepropertyPackage;
   }


   /**
    * Returns the field set by createPackageContents. Like every classifier getter here it does no
    * lazy work, so calling it before creation has run yields null.
    */
   public EClass getACTIONBRUSH() {
      return actionbrushEClass;
   }


   /**
    * Feature getters index the class's own feature list, which holds only features declared on
    * that class, in creation order; index 0 here is the attribute created with number 1. The cast
    * must match the kind created at that position, or a ClassCastException follows.
    */
   public EAttribute getACTIONBRUSH_Color() {
      return (EAttribute)actionbrushEClass.getEStructuralFeatures().get(0);
   }


   public EClass getACTIONELLIPSE() {
      return actionellipseEClass;
   }


   /**
    * Worked case: createEReference(actionellipseEClass, 1) runs first, so radius lands at index 0,
    * and the call with 2 puts position at index 1. Swapping those two create calls would make
    * these two getters return each other's feature.
    */
   public EReference getACTIONELLIPSE_Radius() {
      return (EReference)actionellipseEClass.getEStructuralFeatures().get(0);
   }


   public EReference getACTIONELLIPSE_Position() {
      return (EReference)actionellipseEClass.getEStructuralFeatures().get(1);
   }


   /**
    * ACTIONIMAGE is the only class here whose attribute sits between references, so its getters
    * alternate between the two casts.
    */
   public EClass getACTIONIMAGE() {
      return actionimageEClass;
   }


   public EReference getACTIONIMAGE_Size() {
      return (EReference)actionimageEClass.getEStructuralFeatures().get(0);
   }


   public EReference getACTIONIMAGE_Position() {
      return (EReference)actionimageEClass.getEStructuralFeatures().get(1);
   }


   /**
    * Index 2 of ACTIONIMAGE is the attribute created with number 3, between four references, so
    * this is the only ACTIONIMAGE getter that casts to EAttribute.
    */
   public EAttribute getACTIONIMAGE_Source() {
      return (EAttribute)actionimageEClass.getEStructuralFeatures().get(2);
   }


   public EReference getACTIONIMAGE_Cropsize() {
      return (EReference)actionimageEClass.getEStructuralFeatures().get(3);
   }


   public EReference getACTIONIMAGE_Cropposition() {
      return (EReference)actionimageEClass.getEStructuralFeatures().get(4);
   }


   public EClass getACTIONFONT() {
      return actionfontEClass;
   }


   /**
    * ACTIONFONT's single reference is at index 0 and is typed FONT by initializePackageContents.
    */
   public EReference getACTIONFONT_Font() {
      return (EReference)actionfontEClass.getEStructuralFeatures().get(0);
   }


   public EClass getACTIONARC() {
      return actionarcEClass;
   }


   /**
    * ACTIONARC declares position first and radius second, the reverse of ACTIONELLIPSE and
    * ACTIONPIE, so the same feature name maps to different indices in different classes.
    */
   public EReference getACTIONARC_Position() {
      return (EReference)actionarcEClass.getEStructuralFeatures().get(0);
   }


   public EReference getACTIONARC_Radius() {
      return (EReference)actionarcEClass.getEStructuralFeatures().get(1);
   }


   public EReference getACTIONARC_Start() {
      return (EReference)actionarcEClass.getEStructuralFeatures().get(2);
   }


   /**
    * end is the last of ACTIONARC's four references, index 3, matching
    * createEReference(actionarcEClass, 4).
    */
   public EReference getACTIONARC_End() {
      return (EReference)actionarcEClass.getEStructuralFeatures().get(3);
   }


   public EClass getACTIONLINE() {
      return actionlineEClass;
   }


   /**
    * ACTIONLINE holds exactly two references, point1 at index 0 and point2 at index 1, both typed
    * POSITION during initialization.
    */
   public EReference getACTIONLINE_Point1() {
      return (EReference)actionlineEClass.getEStructuralFeatures().get(0);
   }


   public EReference getACTIONLINE_Point2() {
      return (EReference)actionlineEClass.getEStructuralFeatures().get(1);
   }


   public EClass getACTIONPEN() {
      return actionpenEClass;
   }


   /**
    * ACTIONPEN mirrors ACTIONBRUSH: one attribute at index 0, typed as the goalutil COLOR data
    * type.
    */
   public EAttribute getACTIONPEN_Color() {
      return (EAttribute)actionpenEClass.getEStructuralFeatures().get(0);
   }


   public EClass getACTIONPIE() {
      return actionpieEClass;
   }


   public EReference getACTIONPIE_Radius() {
      return (EReference)actionpieEClass.getEStructuralFeatures().get(0);
   }


   public EReference getACTIONPIE_Position() {
      return (EReference)actionpieEClass.getEStructuralFeatures().get(1);
   }


   /**
    * ACTIONPIE places its two references before its two attributes. So angle1 and angle2 sit at
    * indices 2 and 3 and cast to EAttribute, while indices 0 and 1 are references.
    */
   public EAttribute getACTIONPIE_Angle1() {
      return (EAttribute)actionpieEClass.getEStructuralFeatures().get(2);
   }


   public EAttribute getACTIONPIE_Angle2() {
      return (EAttribute)actionpieEClass.getEStructuralFeatures().get(3);
   }


   /**
    * POINTS is both a classifier of this package and the element type of ACTIONPOLYGON's points
    * list.
    */
   public EClass getPOINTS() {
      return pointsEClass;
   }


   /**
    * Index 0 of POINTS is the group feature map attribute. Every class here that has a group
    * (POINTS, ACTIONPOLYGON, ACTIONS, BARCODE_PARAMS) has it first, ahead of the list references
    * annotated as its members.
    */
   public EAttribute getPOINTS_Group() {
      return (EAttribute)pointsEClass.getEStructuralFeatures().get(0);
   }


   /**
    * A many-valued reference to POSITION whose metadata marks it derived and places it in group:1,
    * so its entries are held by the group feature map at index 0.
    */
   public EReference getPOINTS_Position() {
      return (EReference)pointsEClass.getEStructuralFeatures().get(1);
   }


   public EClass getACTIONPOLYGON() {
      return actionpolygonEClass;
   }


   public EAttribute getACTIONPOLYGON_Group() {
      return (EAttribute)actionpolygonEClass.getEStructuralFeatures().get(0);
   }


   /**
    * The polygon's points list targets POINTS from this same package, so a polygon contains POINTS
    * objects, each with its own list of positions.
    */
   public EReference getACTIONPOLYGON_Points() {
      return (EReference)actionpolygonEClass.getEStructuralFeatures().get(1);
   }


   public EClass getACTIONRECT() {
      return actionrectEClass;
   }


   public EReference getACTIONRECT_Size() {
      return (EReference)actionrectEClass.getEStructuralFeatures().get(0);
   }


   public EReference getACTIONRECT_Position() {
      return (EReference)actionrectEClass.getEStructuralFeatures().get(1);
   }


   /**
    * ACTIONS aggregates the other drawing classes as contained lists behind one group feature map.
    */
   public EClass getACTIONS() {
      return actionsEClass;
   }


   /**
    * group at index 0 is the ordered store for ACTIONS; the eleven references that follow at
    * indices 1 to 11 are annotated as its members.
    */
   public EAttribute getACTIONS_Group() {
      return (EAttribute)actionsEClass.getEStructuralFeatures().get(0);
   }


   /**
    * Reference order is pen, brush, font, text, rect, ellipse, pie, line, image, polygon, arc. It
    * follows the create calls numbered 2 to 12, not the field or classifier order.
    */
   public EReference getACTIONS_Actionpen() {
      return (EReference)actionsEClass.getEStructuralFeatures().get(1);
   }


   public EReference getACTIONS_Actionbrush() {
      return (EReference)actionsEClass.getEStructuralFeatures().get(2);
   }


   public EReference getACTIONS_Actionfont() {
      return (EReference)actionsEClass.getEStructuralFeatures().get(3);
   }


   public EReference getACTIONS_Actiontext() {
      return (EReference)actionsEClass.getEStructuralFeatures().get(4);
   }


   public EReference getACTIONS_Actionrect() {
      return (EReference)actionsEClass.getEStructuralFeatures().get(5);
   }


   public EReference getACTIONS_Actionellipse() {
      return (EReference)actionsEClass.getEStructuralFeatures().get(6);
   }


   public EReference getACTIONS_Actionpie() {
      return (EReference)actionsEClass.getEStructuralFeatures().get(7);
   }


   public EReference getACTIONS_Actionline() {
      return (EReference)actionsEClass.getEStructuralFeatures().get(8);
   }


   public EReference getACTIONS_Actionimage() {
      return (EReference)actionsEClass.getEStructuralFeatures().get(9);
   }


   public EReference getACTIONS_Actionpolygon() {
      return (EReference)actionsEClass.getEStructuralFeatures().get(10);
   }


   /**
    * Worked case: actionarc is the last ACTIONS feature at index 11, paired with
    * createEReference(actionsEClass, 12), so the class has 12 local features in total.
    */
   public EReference getACTIONS_Actionarc() {
      return (EReference)actionsEClass.getEStructuralFeatures().get(11);
   }


   public EClass getACTIONTEXT() {
      return actiontextEClass;
   }


   public EReference getACTIONTEXT_Position() {
      return (EReference)actiontextEClass.getEStructuralFeatures().get(0);
   }


   /**
    * ACTIONTEXT has one reference followed by two attributes: position at index 0 is the only
    * reference, text at index 1 and wrap at index 2 are attributes.
    */
   public EAttribute getACTIONTEXT_Text() {
      return (EAttribute)actiontextEClass.getEStructuralFeatures().get(1);
   }


   public EAttribute getACTIONTEXT_Wrap() {
      return (EAttribute)actiontextEClass.getEStructuralFeatures().get(2);
   }


   public EClass getBARCODE_PARAM_INTEGER() {
      return barcodE_PARAM_INTEGEREClass;
   }


   /**
    * BARCODE_PARAM_INTEGER and BARCODE_PARAM_STRING share the same layout, name at index 0 and
    * value at index 1, and differ only in the value's data type.
    */
   public EAttribute getBARCODE_PARAM_INTEGER_Name() {
      return (EAttribute)barcodE_PARAM_INTEGEREClass.getEStructuralFeatures().get(0);
   }


   public EAttribute getBARCODE_PARAM_INTEGER_Valueinteger() {
      return (EAttribute)barcodE_PARAM_INTEGEREClass.getEStructuralFeatures().get(1);
   }


   public EClass getBARCODE_PARAM_STRING() {
      return barcodE_PARAM_STRINGEClass;
   }


   public EAttribute getBARCODE_PARAM_STRING_Name() {
      return (EAttribute)barcodE_PARAM_STRINGEClass.getEStructuralFeatures().get(0);
   }


   /**
    * Index 1 of BARCODE_PARAM_STRING, created with number 2; it holds the string value paired with
    * the name at index 0.
    */
   public EAttribute getBARCODE_PARAM_STRING_Valuestring() {
      return (EAttribute)barcodE_PARAM_STRINGEClass.getEStructuralFeatures().get(1);
   }


   public EClass getBARCODE_PARAMS() {
      return barcodE_PARAMSEClass;
   }


   public EAttribute getBARCODE_PARAMS_Group() {
      return (EAttribute)barcodE_PARAMSEClass.getEStructuralFeatures().get(0);
   }


   /**
    * paraminteger and paramstring sit at indices 1 and 2 after group, the same group-first layout
    * as ACTIONS and POINTS.
    */
   public EReference getBARCODE_PARAMS_Paraminteger() {
      return (EReference)barcodE_PARAMSEClass.getEStructuralFeatures().get(1);
   }


   public EReference getBARCODE_PARAMS_Paramstring() {
      return (EReference)barcodE_PARAMSEClass.getEStructuralFeatures().get(2);
   }


   public EClass getMAPPAGE() {
      return mappageEClass;
   }


   /**
    * MAPPAGE holds two attributes only, name then mapping, both typed NotEmptyString from
    * goalutil.
    */
   public EAttribute getMAPPAGE_Name() {
      return (EAttribute)mappageEClass.getEStructuralFeatures().get(0);
   }


   public EAttribute getMAPPAGE_Mapping() {
      return (EAttribute)mappageEClass.getEStructuralFeatures().get(1);
   }


   /**
    * Casts the factory given to the constructor back to its interface. It returns that factory
    * unless the package's factory instance has been replaced since.
    */
   public SimplepropertyFactory getSimplepropertyFactory() {
      return (SimplepropertyFactory)getEFactoryInstance();
   }

   /**
    * Flag that makes createPackageContents run at most once for this object, since init may reach
    * it more than once through the nine-package sequence.
    */
   private boolean isCreated = false;

   /**
    * Creates the meta-model objects for the package.  This method is
    * guarded to have no affect on any invocation but its first.
    */
   public void createPackageContents() {
      if (isCreated) return;
      // The flag is set before any classifier is made. If an exception occurs part-way, the flag
      // stays true and a later call will not redo or finish the work.
      isCreated = true;

      // Create classes and their features
      actionbrushEClass = createEClass(0);
      // The number passed to each create call is the feature's ID within its class, starting at 1
      // for every class here. The feature's position in the class's feature list is that number
      // minus one, which is what the getters index.
      createEAttribute(actionbrushEClass, 1);

      // createEClass numbers run 0 to 16 in the same order as the fields, with no gaps. Each new
      // class is added to this package's classifier list as it is created.
      actionellipseEClass = createEClass(1);
      createEReference(actionellipseEClass, 1);
      createEReference(actionellipseEClass, 2);

      // For ACTIONIMAGE, numbers 1, 2, 4 and 5 create references and 3 an attribute; the kinds and
      // order here must match the casts in the ACTIONIMAGE getters.
      actionimageEClass = createEClass(2);
      createEReference(actionimageEClass, 1);
      createEReference(actionimageEClass, 2);
      createEAttribute(actionimageEClass, 3);
      createEReference(actionimageEClass, 4);
      createEReference(actionimageEClass, 5);

      actionfontEClass = createEClass(3);
      createEReference(actionfontEClass, 1);

      // For ACTIONARC, four references numbered 1 to 4 give position, radius, start and end at
      // indices 0 to 3.
      actionarcEClass = createEClass(4);
      createEReference(actionarcEClass, 1);
      createEReference(actionarcEClass, 2);
      createEReference(actionarcEClass, 3);
      createEReference(actionarcEClass, 4);

      actionlineEClass = createEClass(5);
      createEReference(actionlineEClass, 1);
      createEReference(actionlineEClass, 2);

      actionpenEClass = createEClass(6);
      createEAttribute(actionpenEClass, 1);

      // For ACTIONPIE, two references then two attributes give radius, position, angle1 and angle2
      // at indices 0 to 3.
      actionpieEClass = createEClass(7);
      createEReference(actionpieEClass, 1);
      createEReference(actionpieEClass, 2);
      createEAttribute(actionpieEClass, 3);
      createEAttribute(actionpieEClass, 4);

      // Each class with a group attribute creates it first with number 1, so it lands at index 0
      // before the member lists that refer to it.
      pointsEClass = createEClass(8);
      createEAttribute(pointsEClass, 1);
      createEReference(pointsEClass, 2);

      actionpolygonEClass = createEClass(9);
      createEAttribute(actionpolygonEClass, 1);
      createEReference(actionpolygonEClass, 2);

      actionrectEClass = createEClass(10);
      createEReference(actionrectEClass, 1);
      createEReference(actionrectEClass, 2);

      // For ACTIONS, one attribute then eleven references numbered 2 to 12. Inserting a new
      // reference anywhere but the end would shift every later getter index.
      actionsEClass = createEClass(11);
      createEAttribute(actionsEClass, 1);
      createEReference(actionsEClass, 2);
      createEReference(actionsEClass, 3);
      createEReference(actionsEClass, 4);
      createEReference(actionsEClass, 5);
      createEReference(actionsEClass, 6);
      createEReference(actionsEClass, 7);
      createEReference(actionsEClass, 8);
      createEReference(actionsEClass, 9);
      createEReference(actionsEClass, 10);
      createEReference(actionsEClass, 11);
      createEReference(actionsEClass, 12);

      // For ACTIONTEXT, a reference then two attributes, matching the casts in its three getters.
      actiontextEClass = createEClass(12);
      createEReference(actiontextEClass, 1);
      createEAttribute(actiontextEClass, 2);
      createEAttribute(actiontextEClass, 3);

      barcodE_PARAM_INTEGEREClass = createEClass(13);
      createEAttribute(barcodE_PARAM_INTEGEREClass, 1);
      createEAttribute(barcodE_PARAM_INTEGEREClass, 2);

      barcodE_PARAM_STRINGEClass = createEClass(14);
      createEAttribute(barcodE_PARAM_STRINGEClass, 1);
      createEAttribute(barcodE_PARAM_STRINGEClass, 2);

      // BARCODE_PARAMS follows the group pattern: the attribute with number 1, then two references
      // with 2 and 3.
      barcodE_PARAMSEClass = createEClass(15);
      createEAttribute(barcodE_PARAMSEClass, 1);
      createEReference(barcodE_PARAMSEClass, 2);
      createEReference(barcodE_PARAMSEClass, 3);

      // MAPPAGE is the last class, classifier 16; its two attributes end the creation sequence.
      mappageEClass = createEClass(16);
      createEAttribute(mappageEClass, 1);
      createEAttribute(mappageEClass, 2);
   }

   /**
    * Flag guarding initializePackageContents in the same way isCreated guards creation.
    */
   private boolean isInitialized = false;

   /**
    * Complete the initialization of the package and its meta-model.  This
    * method is guarded to have no affect on any invocation but its first.
    */
   public void initializePackageContents() {
      if (isInitialized) return;
      // Setting the flag before the work means a failure part-way leaves the package marked
      // initialized but incomplete, and later calls return at once.
      isInitialized = true;

      // Initialize package
      setName("simpleproperty");
      // The name and namespace prefix are the same word, and the URI repeats the literal used by
      // the constructor and init.
      setNsPrefix("simpleproperty");
      setNsURI("http://www.alnolix.com/schemas/simpleproperty/1_0");

      // Obtain other dependent packages
      PropertyPackage thePropertyPackage = (PropertyPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/property/1_0");
      // These lookups go through the global registry by URI and are cast to the interfaces. A
      // lookup finds null when nothing is registered, and the first use below would then throw
      // NullPointerException, so these packages must be registered before this runs.
      GoalutilPackage theGoalutilPackage = (GoalutilPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/goalutil/1_0");
      NestedpropertyPackage theNestedpropertyPackage = (NestedpropertyPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/nestedproperty/1_0");
      // XMLTypePackage supplies the Integer and String data types used for angle1, angle2,
      // valueinteger and valuestring.
      XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

      // Add supertypes to classes
      actionbrushEClass.getESuperTypes().add(thePropertyPackage.getPROPERTY());
      // Each of the seventeen classes gets PROPERTY as its only supertype. This needs the property
      // package's classifiers to exist already, which the create-then-initialize order in init
      // ensures.
      actionellipseEClass.getESuperTypes().add(thePropertyPackage.getPROPERTY());
      actionimageEClass.getESuperTypes().add(thePropertyPackage.getPROPERTY());
      actionfontEClass.getESuperTypes().add(thePropertyPackage.getPROPERTY());
      actionarcEClass.getESuperTypes().add(thePropertyPackage.getPROPERTY());
      actionlineEClass.getESuperTypes().add(thePropertyPackage.getPROPERTY());
      actionpenEClass.getESuperTypes().add(thePropertyPackage.getPROPERTY());
      actionpieEClass.getESuperTypes().add(thePropertyPackage.getPROPERTY());
      pointsEClass.getESuperTypes().add(thePropertyPackage.getPROPERTY());
      actionpolygonEClass.getESuperTypes().add(thePropertyPackage.getPROPERTY());
      actionrectEClass.getESuperTypes().add(thePropertyPackage.getPROPERTY());
      actionsEClass.getESuperTypes().add(thePropertyPackage.getPROPERTY());
      actiontextEClass.getESuperTypes().add(thePropertyPackage.getPROPERTY());
      barcodE_PARAM_INTEGEREClass.getESuperTypes().add(thePropertyPackage.getPROPERTY());
      barcodE_PARAM_STRINGEClass.getESuperTypes().add(thePropertyPackage.getPROPERTY());
      barcodE_PARAMSEClass.getESuperTypes().add(thePropertyPackage.getPROPERTY());
      mappageEClass.getESuperTypes().add(thePropertyPackage.getPROPERTY());

      // Initialize classes and features
      initEClass(actionbrushEClass, ACTIONBRUSH.class, "ACTIONBRUSH", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      // After the name come the default value (none), lower bound 0 and upper bound 1, so color is
      // optional and single-valued. It is not unsettable, not an ID, and neither transient,
      // volatile nor derived, so it is stored and saved with the object.
      initEAttribute(getACTIONBRUSH_Color(), theGoalutilPackage.getCOLOR(), "color", null, 0, 1, ACTIONBRUSH.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      // initEClass binds each EClass to its Java interface and name and marks it concrete and not
      // an interface. IS_GENERATED_INSTANCE_CLASS marks that interface as the class's instance
      // class.
      initEClass(actionellipseEClass, ACTIONELLIPSE.class, "ACTIONELLIPSE", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      // Single references such as radius and position are composite, so the SIZE or POSITION
      // object is contained by the ellipse. Proxies are not resolved, and bounds 0..1 make each
      // one optional.
      initEReference(getACTIONELLIPSE_Radius(), theNestedpropertyPackage.getSIZE(), null, "radius", null, 0, 1, ACTIONELLIPSE.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEReference(getACTIONELLIPSE_Position(), theNestedpropertyPackage.getPOSITION(), null, "position", null, 0, 1, ACTIONELLIPSE.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      initEClass(actionimageEClass, ACTIONIMAGE.class, "ACTIONIMAGE", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      initEReference(getACTIONIMAGE_Size(), theNestedpropertyPackage.getSIZE(), null, "size", null, 0, 1, ACTIONIMAGE.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEReference(getACTIONIMAGE_Position(), theNestedpropertyPackage.getPOSITION(), null, "position", null, 0, 1, ACTIONIMAGE.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // source is typed NotEmptyString from goalutil, the same type used for text, both barcode
      // parameter names and both MAPPAGE attributes.
      initEAttribute(getACTIONIMAGE_Source(), theGoalutilPackage.getNotEmptyString(), "source", null, 0, 1, ACTIONIMAGE.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEReference(getACTIONIMAGE_Cropsize(), theNestedpropertyPackage.getSIZE(), null, "cropsize", null, 0, 1, ACTIONIMAGE.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEReference(getACTIONIMAGE_Cropposition(), theNestedpropertyPackage.getPOSITION(), null, "cropposition", null, 0, 1, ACTIONIMAGE.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      initEClass(actionfontEClass, ACTIONFONT.class, "ACTIONFONT", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      // ACTIONFONT contains at most one FONT object, with the same composite, non-proxy settings
      // as the shape references.
      initEReference(getACTIONFONT_Font(), theNestedpropertyPackage.getFONT(), null, "font", null, 0, 1, ACTIONFONT.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      initEClass(actionarcEClass, ACTIONARC.class, "ACTIONARC", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      initEReference(getACTIONARC_Position(), theNestedpropertyPackage.getPOSITION(), null, "position", null, 0, 1, ACTIONARC.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEReference(getACTIONARC_Radius(), theNestedpropertyPackage.getSIZE(), null, "radius", null, 0, 1, ACTIONARC.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // start and end are typed POSITION rather than numeric angles; only ACTIONPIE uses XML
      // integers for the bounds of its arc.
      initEReference(getACTIONARC_Start(), theNestedpropertyPackage.getPOSITION(), null, "start", null, 0, 1, ACTIONARC.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEReference(getACTIONARC_End(), theNestedpropertyPackage.getPOSITION(), null, "end", null, 0, 1, ACTIONARC.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      initEClass(actionlineEClass, ACTIONLINE.class, "ACTIONLINE", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      initEReference(getACTIONLINE_Point1(), theNestedpropertyPackage.getPOSITION(), null, "point1", null, 0, 1, ACTIONLINE.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEReference(getACTIONLINE_Point2(), theNestedpropertyPackage.getPOSITION(), null, "point2", null, 0, 1, ACTIONLINE.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      initEClass(actionpenEClass, ACTIONPEN.class, "ACTIONPEN", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      initEAttribute(getACTIONPEN_Color(), theGoalutilPackage.getCOLOR(), "color", null, 0, 1, ACTIONPEN.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      initEClass(actionpieEClass, ACTIONPIE.class, "ACTIONPIE", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      initEReference(getACTIONPIE_Radius(), theNestedpropertyPackage.getSIZE(), null, "radius", null, 0, 1, ACTIONPIE.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEReference(getACTIONPIE_Position(), theNestedpropertyPackage.getPOSITION(), null, "position", null, 0, 1, ACTIONPIE.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // angle1 and angle2 use the XML Integer type, which EMF maps to java.math.BigInteger rather
      // than int; their documentation below gives the unit as 1/64 degree.
      initEAttribute(getACTIONPIE_Angle1(), theXMLTypePackage.getInteger(), "angle1", null, 0, 1, ACTIONPIE.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getACTIONPIE_Angle2(), theXMLTypePackage.getInteger(), "angle2", null, 0, 1, ACTIONPIE.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      initEClass(pointsEClass, POINTS.class, "POINTS", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      // group is a feature map (EFeatureMapEntry) with upper bound -1, meaning unbounded, and
      // non-unique, so equal entries may repeat. It is the only stored many-valued feature of
      // POINTS.
      initEAttribute(getPOINTS_Group(), ecorePackage.getEFeatureMapEntry(), "group", null, 0, -1, POINTS.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // position is transient, volatile and derived, so it keeps no list of its own. Together with
      // the group:1 annotation added later, this makes its POSITION entries live in group.
      initEReference(getPOINTS_Position(), theNestedpropertyPackage.getPOSITION(), null, "position", null, 0, -1, POINTS.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

      initEClass(actionpolygonEClass, ACTIONPOLYGON.class, "ACTIONPOLYGON", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      initEAttribute(getACTIONPOLYGON_Group(), ecorePackage.getEFeatureMapEntry(), "group", null, 0, -1, ACTIONPOLYGON.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // points refers to this package's own POINTS class through this.getPOINTS(), so POINTS must
      // already be created when this line runs.
      initEReference(getACTIONPOLYGON_Points(), this.getPOINTS(), null, "points", null, 0, -1, ACTIONPOLYGON.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

      initEClass(actionrectEClass, ACTIONRECT.class, "ACTIONRECT", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      initEReference(getACTIONRECT_Size(), theNestedpropertyPackage.getSIZE(), null, "size", null, 0, 1, ACTIONRECT.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEReference(getACTIONRECT_Position(), theNestedpropertyPackage.getPOSITION(), null, "position", null, 0, 1, ACTIONRECT.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      initEClass(actionsEClass, ACTIONS.class, "ACTIONS", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      // The ACTIONS group keeps one ordered list of all drawing entries, so the sequence in which
      // pen, brush, font, text and shape elements appear is preserved across types.
      initEAttribute(getACTIONS_Group(), ecorePackage.getEFeatureMapEntry(), "group", null, 0, -1, ACTIONS.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // Each of the eleven references is many-valued, contained, transient, volatile and derived,
      // and is annotated into group:1 later. None keeps separate storage, so counts and order come
      // from group.
      initEReference(getACTIONS_Actionpen(), this.getACTIONPEN(), null, "actionpen", null, 0, -1, ACTIONS.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
      initEReference(getACTIONS_Actionbrush(), this.getACTIONBRUSH(), null, "actionbrush", null, 0, -1, ACTIONS.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
      initEReference(getACTIONS_Actionfont(), this.getACTIONFONT(), null, "actionfont", null, 0, -1, ACTIONS.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
      initEReference(getACTIONS_Actiontext(), this.getACTIONTEXT(), null, "actiontext", null, 0, -1, ACTIONS.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
      initEReference(getACTIONS_Actionrect(), this.getACTIONRECT(), null, "actionrect", null, 0, -1, ACTIONS.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
      initEReference(getACTIONS_Actionellipse(), this.getACTIONELLIPSE(), null, "actionellipse", null, 0, -1, ACTIONS.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
      initEReference(getACTIONS_Actionpie(), this.getACTIONPIE(), null, "actionpie", null, 0, -1, ACTIONS.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
      initEReference(getACTIONS_Actionline(), this.getACTIONLINE(), null, "actionline", null, 0, -1, ACTIONS.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
      initEReference(getACTIONS_Actionimage(), this.getACTIONIMAGE(), null, "actionimage", null, 0, -1, ACTIONS.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
      initEReference(getACTIONS_Actionpolygon(), this.getACTIONPOLYGON(), null, "actionpolygon", null, 0, -1, ACTIONS.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
      initEReference(getACTIONS_Actionarc(), this.getACTIONARC(), null, "actionarc", null, 0, -1, ACTIONS.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

      initEClass(actiontextEClass, ACTIONTEXT.class, "ACTIONTEXT", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      initEReference(getACTIONTEXT_Position(), theNestedpropertyPackage.getPOSITION(), null, "position", null, 0, 1, ACTIONTEXT.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getACTIONTEXT_Text(), theGoalutilPackage.getNotEmptyString(), "text", null, 0, 1, ACTIONTEXT.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // wrap is typed BOOL from goalutil, the only attribute of that type in this package.
      initEAttribute(getACTIONTEXT_Wrap(), theGoalutilPackage.getBOOL(), "wrap", null, 0, 1, ACTIONTEXT.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      initEClass(barcodE_PARAM_INTEGEREClass, BARCODE_PARAM_INTEGER.class, "BARCODE_PARAM_INTEGER", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      initEAttribute(getBARCODE_PARAM_INTEGER_Name(), theGoalutilPackage.getNotEmptyString(), "name", null, 0, 1, BARCODE_PARAM_INTEGER.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // valueinteger uses XML Integer (BigInteger) while valuestring uses XML String; this
      // attribute type is the only difference between the two parameter classes.
      initEAttribute(getBARCODE_PARAM_INTEGER_Valueinteger(), theXMLTypePackage.getInteger(), "valueinteger", null, 0, 1, BARCODE_PARAM_INTEGER.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      initEClass(barcodE_PARAM_STRINGEClass, BARCODE_PARAM_STRING.class, "BARCODE_PARAM_STRING", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      initEAttribute(getBARCODE_PARAM_STRING_Name(), theGoalutilPackage.getNotEmptyString(), "name", null, 0, 1, BARCODE_PARAM_STRING.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getBARCODE_PARAM_STRING_Valuestring(), theXMLTypePackage.getString(), "valuestring", null, 0, 1, BARCODE_PARAM_STRING.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      initEClass(barcodE_PARAMSEClass, BARCODE_PARAMS.class, "BARCODE_PARAMS", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      // BARCODE_PARAMS repeats the group pattern: a feature map at index 0 holds integer and
      // string parameters in one order, with paraminteger and paramstring as its derived members.
      initEAttribute(getBARCODE_PARAMS_Group(), ecorePackage.getEFeatureMapEntry(), "group", null, 0, -1, BARCODE_PARAMS.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEReference(getBARCODE_PARAMS_Paraminteger(), this.getBARCODE_PARAM_INTEGER(), null, "paraminteger", null, 0, -1, BARCODE_PARAMS.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
      initEReference(getBARCODE_PARAMS_Paramstring(), this.getBARCODE_PARAM_STRING(), null, "paramstring", null, 0, -1, BARCODE_PARAMS.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

      initEClass(mappageEClass, MAPPAGE.class, "MAPPAGE", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      // MAPPAGE's name and mapping are both optional, single-valued NotEmptyString attributes with
      // no references involved.
      initEAttribute(getMAPPAGE_Name(), theGoalutilPackage.getNotEmptyString(), "name", null, 0, 1, MAPPAGE.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getMAPPAGE_Mapping(), theGoalutilPackage.getNotEmptyString(), "mapping", null, 0, 1, MAPPAGE.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      // Create annotations
      // http://www.eclipse.org/emf/2002/GenModel
      createGenModelAnnotations();
      // http:///org/eclipse/emf/ecore/util/ExtendedMetaData
      createExtendedMetaDataAnnotations();
   }

   /**
    * Initializes the annotations for <b>http://www.eclipse.org/emf/2002/GenModel</b>.
    */
   protected void createGenModelAnnotations() {
      // Each addAnnotation call attaches an EAnnotation with this source to the given element. The
      // String array holds alternating keys and values, here always the single key documentation.
      String source = "http://www.eclipse.org/emf/2002/GenModel";	
      // The first annotation targets the package object itself and carries a long documentation
      // text. The text is stored as given and affects no classifier or feature.
      addAnnotation
        (this, 
         source, 
         new String[] {
			 "documentation", "\r\n" +
"   See http://www.w3.org/XML/1998/namespace.html and\r\n" +
"   http://www.w3.org/TR/REC-xml for information about this namespace.\r\n" +
"\r\n" +
"    This schema document describes the XML namespace, in a form\r\n" +
"    suitable for import by other schema documents.  \r\n" +
"\r\n" +
"    Note that local names in this namespace are intended to be defined\r\n" +
"    only by the World Wide Web Consortium or its subgroups.  The\r\n" +
"    following names are currently defined in this namespace and should\r\n" +
"    not be used with conflicting semantics by any Working Group,\r\n" +
"    specification, or document instance:\r\n" +
"\r\n" +
"    base (as an attribute name): denotes an attribute whose value\r\n" +
"         provides a URI to be used as the base for interpreting any\r\n" +
"         relative URIs in the scope of the element on which it\r\n" +
"         appears; its value is inherited.  This name is reserved\r\n" +
"         by virtue of its definition in the XML Base specification.\r\n" +
"\r\n" +
"    id   (as an attribute name): denotes an attribute whose value\r\n" +
"         should be interpreted as if declared to be of type ID.\r\n" +
"         This name is reserved by virtue of its definition in the\r\n" +
"         xml:id specification.\r\n" +
"\r\n" +
"    lang (as an attribute name): denotes an attribute whose value\r\n" +
"         is a language code for the natural language of the content of\r\n" +
"         any element; its value is inherited.  This name is reserved\r\n" +
"         by virtue of its definition in the XML specification.\r\n" +
"  \r\n" +
"    space (as an attribute name): denotes an attribute whose\r\n" +
"         value is a keyword indicating what whitespace processing\r\n" +
"         discipline is intended for the content of the element; its\r\n" +
"         value is inherited.  This name is reserved by virtue of its\r\n" +
"         definition in the XML specification.\r\n" +
"\r\n" +
"    Father (in any context at all): denotes Jon Bosak, the chair of \r\n" +
"         the original XML Working Group.  This name is reserved by \r\n" +
"         the following decision of the W3C XML Plenary and \r\n" +
"         XML Coordination groups:\r\n" +
"\r\n" +
"             In appreciation for his vision, leadership and dedication\r\n" +
"             the W3C XML Plenary on this 10th day of February, 2000\r\n" +
"             reserves for Jon Bosak in perpetuity the XML name\r\n" +
"             xml:Father\r\n" +
"  \r\n" +
"This schema defines attributes and an attribute group\r\n" +
"        suitable for use by\r\n" +
"        schemas wishing to allow xml:base, xml:lang, xml:space or xml:id\r\n" +
"        attributes on elements they define.\r\n" +
"\r\n" +
"        To enable this, such a schema must import this schema\r\n" +
"        for the XML namespace, e.g. as follows:\r\n" +
"        &lt;schema . . .&gt;\r\n" +
"         . . .\r\n" +
"         &lt;import namespace=\"http://www.w3.org/XML/1998/namespace\"\r\n" +
"                    schemaLocation=\"http://www.w3.org/2001/xml.xsd\"/&gt;\r\n" +
"\r\n" +
"        Subsequently, qualified reference to any of the attributes\r\n" +
"        or the group defined below will have the desired effect, e.g.\r\n" +
"\r\n" +
"        &lt;type . . .&gt;\r\n" +
"         . . .\r\n" +
"         &lt;attributeGroup ref=\"xml:specialAttrs\"/&gt;\r\n" +
" \r\n" +
"         will define a type which will schema-validate an instance\r\n" +
"         element with any of those attributes\r\n" +
"In keeping with the XML Schema WG's standard versioning\r\n" +
"   policy, this schema document will persist at\r\n" +
"   http://www.w3.org/2007/08/xml.xsd.\r\n" +
"   At the date of issue it can also be found at\r\n" +
"   http://www.w3.org/2001/xml.xsd.\r\n" +
"   The schema document at that URI may however change in the future,\r\n" +
"   in order to remain compatible with the latest version of XML Schema\r\n" +
"   itself, or with the XML namespace itself.  In other words, if the XML\r\n" +
"   Schema or XML namespaces change, the version of this document at\r\n" +
"   http://www.w3.org/2001/xml.xsd will change\r\n" +
"   accordingly; the version at\r\n" +
"   http://www.w3.org/2007/08/xml.xsd will not change.\r\n" +
"  "
		 });	
      // Class and feature annotations follow the classifier order. Each feature annotation calls
      // the feature's getter, so the feature-list indices must already be right when this runs.
      addAnnotation
        (actionbrushEClass, 
         source, 
         new String[] {
			 "documentation", "Define the brush"
		 });	
      // Worked number for the stated color coding: opaque red (alpha FF, red FF, green 00, blue
      // 00) is 0xFFFF0000, written in decimal as 4294901760.
      addAnnotation
        (getACTIONBRUSH_Color(), 
         source, 
         new String[] {
			 "documentation", "brush color (0xAARRGGBB, AA=alpha, RR=red,\r\n" +
"\t\t\t\t\t\t\t\tGG=green, BB=blue) coded decimal"
		 });	
      addAnnotation
        (actionellipseEClass, 
         source, 
         new String[] {
			 "documentation", "Define the ellipse action"
		 });	
      // Radius documentation is attached to ACTIONELLIPSE's feature at index 0 through its getter,
      // so the annotation follows the feature if the index stays correct.
      addAnnotation
        (getACTIONELLIPSE_Radius(), 
         source, 
         new String[] {
			 "documentation", "Radius"
		 });	
      addAnnotation
        (getACTIONELLIPSE_Position(), 
         source, 
         new String[] {
			 "documentation", "Position of center "
		 });	
      addAnnotation
        (actionimageEClass, 
         source, 
         new String[] {
			 "documentation", "Define the image action"
		 });	
      addAnnotation
        (getACTIONIMAGE_Size(), 
         source, 
         new String[] {
			 "documentation", "Size of image"
		 });	
      addAnnotation
        (getACTIONIMAGE_Position(), 
         source, 
         new String[] {
			 "documentation", "Position of image"
		 });	
      addAnnotation
        (getACTIONIMAGE_Source(), 
         source, 
         new String[] {
			 "documentation", "Filename of the image"
		 });	
      addAnnotation
        (getACTIONIMAGE_Cropsize(), 
         source, 
         new String[] {
			 "documentation", "Crop size in image"
		 });	
      addAnnotation
        (getACTIONIMAGE_Cropposition(), 
         source, 
         new String[] {
			 "documentation", "Crop position in image"
		 });	
      addAnnotation
        (actionfontEClass, 
         source, 
         new String[] {
			 "documentation", "Define the font action"
		 });	
      addAnnotation
        (getACTIONFONT_Font(), 
         source, 
         new String[] {
			 "documentation", "Font definition"
		 });	
      addAnnotation
        (actionarcEClass, 
         source, 
         new String[] {
			 "documentation", "Define the arc action"
		 });	
      addAnnotation
        (getACTIONARC_Position(), 
         source, 
         new String[] {
			 "documentation", "Position of center"
		 });	
      addAnnotation
        (getACTIONARC_Radius(), 
         source, 
         new String[] {
			 "documentation", "Radius"
		 });	
      addAnnotation
        (getACTIONARC_Start(), 
         source, 
         new String[] {
			 "documentation", "Starting point of the arc"
		 });	
      addAnnotation
        (getACTIONARC_End(), 
         source, 
         new String[] {
			 "documentation", "End point of the arc"
		 });	
      addAnnotation
        (actionlineEClass, 
         source, 
         new String[] {
			 "documentation", "Define the line action"
		 });	
      addAnnotation
        (getACTIONLINE_Point1(), 
         source, 
         new String[] {
			 "documentation", "First point of line"
		 });	
      addAnnotation
        (getACTIONLINE_Point2(), 
         source, 
         new String[] {
			 "documentation", "Second point of line"
		 });	
      addAnnotation
        (actionpenEClass, 
         source, 
         new String[] {
			 "documentation", "Define the pen"
		 });	
      // ACTIONPEN's color documentation repeats the same alpha-red-green-blue decimal coding as
      // the brush color.
      addAnnotation
        (getACTIONPEN_Color(), 
         source, 
         new String[] {
			 "documentation", "Pen color (0xAARRGGBB, AA=alpha, RR=red,\r\n" +
"\t\t\t\t\t\t\t\tGG=green, BB=blue) coded decimal"
		 });	
      addAnnotation
        (actionpieEClass, 
         source, 
         new String[] {
			 "documentation", "Define the pie action"
		 });	
      addAnnotation
        (getACTIONPIE_Radius(), 
         source, 
         new String[] {
			 "documentation", "Radius"
		 });	
      addAnnotation
        (getACTIONPIE_Position(), 
         source, 
         new String[] {
			 "documentation", "Position of center "
		 });	
      // Worked number for the stated 1/64-degree unit: a quarter turn of 90 degrees is 90 × 64 =
      // 5760, and a full circle is 360 × 64 = 23040.
      addAnnotation
        (getACTIONPIE_Angle1(), 
         source, 
         new String[] {
			 "documentation", "Start of arc in 64ths of a degree\r\n" +
"\t\t\t\t\t\t\t\t(anticlockwise\r\n" +
"\t\t\t\t\t\t\t\tfrom the x axis)"
		 });	
      addAnnotation
        (getACTIONPIE_Angle2(), 
         source, 
         new String[] {
			 "documentation", "End of arc in 64ths of a degree (anticlockwise\r\n" +
"\t\t\t\t\t\t\t\tfrom the x axis)"
		 });	
      addAnnotation
        (pointsEClass, 
         source, 
         new String[] {
			 "documentation", "List of points"
		 });	
      // The group members of POINTS, ACTIONPOLYGON, ACTIONS and BARCODE_PARAMS carry
      // documentation, but none of their group feature maps does.
      addAnnotation
        (getPOINTS_Position(), 
         source, 
         new String[] {
			 "documentation", "Define the point"
		 });	
      addAnnotation
        (actionpolygonEClass, 
         source, 
         new String[] {
			 "documentation", "Define the polygon action"
		 });	
      addAnnotation
        (getACTIONPOLYGON_Points(), 
         source, 
         new String[] {
			 "documentation", "List of points"
		 });	
      addAnnotation
        (actionrectEClass, 
         source, 
         new String[] {
			 "documentation", "Define the rectangle action"
		 });	
      addAnnotation
        (getACTIONRECT_Size(), 
         source, 
         new String[] {
			 "documentation", "Size of rectangle"
		 });	
      addAnnotation
        (getACTIONRECT_Position(), 
         source, 
         new String[] {
			 "documentation", "Position of rectangle"
		 });	
      addAnnotation
        (actionsEClass, 
         source, 
         new String[] {
			 "documentation", "List of drawing actions"
		 });	
      // The eleven ACTIONS member references reuse the documentation text of the classes they
      // contain.
      addAnnotation
        (getACTIONS_Actionpen(), 
         source, 
         new String[] {
			 "documentation", "Define the pen"
		 });	
      addAnnotation
        (getACTIONS_Actionbrush(), 
         source, 
         new String[] {
			 "documentation", "Define the brush"
		 });	
      addAnnotation
        (getACTIONS_Actionfont(), 
         source, 
         new String[] {
			 "documentation", "Define the font action"
		 });	
      addAnnotation
        (getACTIONS_Actiontext(), 
         source, 
         new String[] {
			 "documentation", "Define the text action"
		 });	
      addAnnotation
        (getACTIONS_Actionrect(), 
         source, 
         new String[] {
			 "documentation", "Define the rectangle action"
		 });	
      addAnnotation
        (getACTIONS_Actionellipse(), 
         source, 
         new String[] {
			 "documentation", "Define the ellipse action"
		 });	
      addAnnotation
        (getACTIONS_Actionpie(), 
         source, 
         new String[] {
			 "documentation", "Define the pie action"
		 });	
      addAnnotation
        (getACTIONS_Actionline(), 
         source, 
         new String[] {
			 "documentation", "Define the line action"
		 });	
      addAnnotation
        (getACTIONS_Actionimage(), 
         source, 
         new String[] {
			 "documentation", "Define the image action"
		 });	
      addAnnotation
        (getACTIONS_Actionpolygon(), 
         source, 
         new String[] {
			 "documentation", "Define the polygon action"
		 });	
      addAnnotation
        (getACTIONS_Actionarc(), 
         source, 
         new String[] {
			 "documentation", "Define the arc action"
		 });	
      addAnnotation
        (actiontextEClass, 
         source, 
         new String[] {
			 "documentation", "Define the text action"
		 });	
      addAnnotation
        (getACTIONTEXT_Position(), 
         source, 
         new String[] {
			 "documentation", "Position of text"
		 });	
      addAnnotation
        (getACTIONTEXT_Text(), 
         source, 
         new String[] {
			 "documentation", "Text to display"
		 });	
      addAnnotation
        (getACTIONTEXT_Wrap(), 
         source, 
         new String[] {
			 "documentation", "The wrap allows text to automatically return to the line if it does not fit in width in the space allocated to it."
		 });	
      // Both barcode parameter classes and their name and value features get matching
      // documentation, following their shared layout.
      addAnnotation
        (barcodE_PARAM_INTEGEREClass, 
         source, 
         new String[] {
			 "documentation", "Define a barcode integer parameter"
		 });	
      addAnnotation
        (getBARCODE_PARAM_INTEGER_Name(), 
         source, 
         new String[] {
			 "documentation", "Name of parameter"
		 });	
      addAnnotation
        (getBARCODE_PARAM_INTEGER_Valueinteger(), 
         source, 
         new String[] {
			 "documentation", "Value of parameter"
		 });	
      addAnnotation
        (barcodE_PARAM_STRINGEClass, 
         source, 
         new String[] {
			 "documentation", "Define a barcode string parameter"
		 });	
      addAnnotation
        (getBARCODE_PARAM_STRING_Name(), 
         source, 
         new String[] {
			 "documentation", "Name of parameter"
		 });	
      addAnnotation
        (getBARCODE_PARAM_STRING_Valuestring(), 
         source, 
         new String[] {
			 "documentation", "Value of parameter"
		 });	
      addAnnotation
        (barcodE_PARAMSEClass, 
         source, 
         new String[] {
			 "documentation", "Barcode parameters"
		 });	
      addAnnotation
        (getBARCODE_PARAMS_Paraminteger(), 
         source, 
         new String[] {
			 "documentation", "Define the integer barcode parameter"
		 });	
      addAnnotation
        (getBARCODE_PARAMS_Paramstring(), 
         source, 
         new String[] {
			 "documentation", "Define the string barcode parameter"
		 });	
      // MAPPAGE's class documentation describes a page of characters for a virtual keyboard; the
      // two annotations after it cover name and mapping.
      addAnnotation
        (mappageEClass, 
         source, 
         new String[] {
			 "documentation", "Page of characters displayed on the virtual\r\n" +
"\t\t\t\tkeyboard"
		 });	
      addAnnotation
        (getMAPPAGE_Name(), 
         source, 
         new String[] {
			 "documentation", "Page name displayed in the button page\r\n" +
"\t\t\t\t\t\t\t\tselection"
		 });	
      // In the source, the literal writes four backslashes before n, which Java reduces to two
      // backslashes in the stored text, so the stored documentation shows a doubled backslash
      // before n and before uXXXX.
      addAnnotation
        (getMAPPAGE_Mapping(), 
         source, 
         new String[] {
			 "documentation", "List of characters in the page content, use \\\\n\r\n" +
"\t\t\t\t\t\t\t\tto change the line, use \\\\uXXXX to enter an unicode value\r\n" +
"\t\t\t\t\t\t\t"
		 });
   }

   /**
    * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
    */
   protected void createExtendedMetaDataAnnotations() {
      // These annotations carry the XML mapping that EMF's extended metadata reads: names, content
      // kind and namespaces for each class and feature.
      String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";	
      // qualified false on the package makes extended metadata treat this package's XML names as
      // not qualified by its namespace.
      addAnnotation
        (this, 
         source, 
         new String[] {
			 "qualified", "false"
		 });	
      // kind elementOnly gives each class element-only content with no mixed text, and name keeps
      // the XML type name equal to the class name.
      addAnnotation
        (actionbrushEClass, 
         source, 
         new String[] {
			 "name", "ACTIONBRUSH",
			 "kind", "elementOnly"
		 });	
      // kind element with namespace ##targetNamespace maps the feature to a child element with the
      // given name, resolved against the package's own target namespace.
      addAnnotation
        (getACTIONBRUSH_Color(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "color",
			 "namespace", "##targetNamespace"
		 });	
      addAnnotation
        (actionellipseEClass, 
         source, 
         new String[] {
			 "name", "ACTIONELLIPSE",
			 "kind", "elementOnly"
		 });	
      addAnnotation
        (getACTIONELLIPSE_Radius(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "radius",
			 "namespace", "##targetNamespace"
		 });	
      addAnnotation
        (getACTIONELLIPSE_Position(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "position",
			 "namespace", "##targetNamespace"
		 });	
      addAnnotation
        (actionimageEClass, 
         source, 
         new String[] {
			 "name", "ACTIONIMAGE",
			 "kind", "elementOnly"
		 });	
      addAnnotation
        (getACTIONIMAGE_Size(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "size",
			 "namespace", "##targetNamespace"
		 });	
      addAnnotation
        (getACTIONIMAGE_Position(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "position",
			 "namespace", "##targetNamespace"
		 });	
      // ACTIONIMAGE's source is mapped to a child element like its references; attributes here are
      // not written as XML attributes.
      addAnnotation
        (getACTIONIMAGE_Source(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "source",
			 "namespace", "##targetNamespace"
		 });	
      addAnnotation
        (getACTIONIMAGE_Cropsize(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "cropsize",
			 "namespace", "##targetNamespace"
		 });	
      addAnnotation
        (getACTIONIMAGE_Cropposition(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "cropposition",
			 "namespace", "##targetNamespace"
		 });	
      addAnnotation
        (actionfontEClass, 
         source, 
         new String[] {
			 "name", "ACTIONFONT",
			 "kind", "elementOnly"
		 });	
      addAnnotation
        (getACTIONFONT_Font(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "font",
			 "namespace", "##targetNamespace"
		 });	
      addAnnotation
        (actionarcEClass, 
         source, 
         new String[] {
			 "name", "ACTIONARC",
			 "kind", "elementOnly"
		 });	
      addAnnotation
        (getACTIONARC_Position(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "position",
			 "namespace", "##targetNamespace"
		 });	
      addAnnotation
        (getACTIONARC_Radius(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "radius",
			 "namespace", "##targetNamespace"
		 });	
      addAnnotation
        (getACTIONARC_Start(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "start",
			 "namespace", "##targetNamespace"
		 });	
      addAnnotation
        (getACTIONARC_End(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "end",
			 "namespace", "##targetNamespace"
		 });	
      addAnnotation
        (actionlineEClass, 
         source, 
         new String[] {
			 "name", "ACTIONLINE",
			 "kind", "elementOnly"
		 });	
      addAnnotation
        (getACTIONLINE_Point1(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "point1",
			 "namespace", "##targetNamespace"
		 });	
      addAnnotation
        (getACTIONLINE_Point2(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "point2",
			 "namespace", "##targetNamespace"
		 });	
      addAnnotation
        (actionpenEClass, 
         source, 
         new String[] {
			 "name", "ACTIONPEN",
			 "kind", "elementOnly"
		 });	
      addAnnotation
        (getACTIONPEN_Color(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "color",
			 "namespace", "##targetNamespace"
		 });	
      addAnnotation
        (actionpieEClass, 
         source, 
         new String[] {
			 "name", "ACTIONPIE",
			 "kind", "elementOnly"
		 });	
      addAnnotation
        (getACTIONPIE_Radius(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "radius",
			 "namespace", "##targetNamespace"
		 });	
      addAnnotation
        (getACTIONPIE_Position(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "position",
			 "namespace", "##targetNamespace"
		 });	
      addAnnotation
        (getACTIONPIE_Angle1(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "angle1",
			 "namespace", "##targetNamespace"
		 });	
      addAnnotation
        (getACTIONPIE_Angle2(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "angle2",
			 "namespace", "##targetNamespace"
		 });	
      addAnnotation
        (pointsEClass, 
         source, 
         new String[] {
			 "name", "POINTS",
			 "kind", "elementOnly"
		 });	
      // kind group with name group:1 marks the feature map holding the repeating choice; member
      // features point to it with the same group:1 value.
      addAnnotation
        (getPOINTS_Group(), 
         source, 
         new String[] {
			 "kind", "group",
			 "name", "group:1"
		 });	
      // The group key, absent from the plain element annotations, ties this derived POSITION list
      // to the group:1 feature map of POINTS.
      addAnnotation
        (getPOINTS_Position(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "position",
			 "namespace", "##targetNamespace",
			 "group", "group:1"
		 });	
      addAnnotation
        (actionpolygonEClass, 
         source, 
         new String[] {
			 "name", "ACTIONPOLYGON",
			 "kind", "elementOnly"
		 });	
      addAnnotation
        (getACTIONPOLYGON_Group(), 
         source, 
         new String[] {
			 "kind", "group",
			 "name", "group:1"
		 });	
      // ACTIONPOLYGON's points list joins its class's group:1 in the same way, so polygon content
      // is kept in group order.
      addAnnotation
        (getACTIONPOLYGON_Points(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "points",
			 "namespace", "##targetNamespace",
			 "group", "group:1"
		 });	
      addAnnotation
        (actionrectEClass, 
         source, 
         new String[] {
			 "name", "ACTIONRECT",
			 "kind", "elementOnly"
		 });	
      addAnnotation
        (getACTIONRECT_Size(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "size",
			 "namespace", "##targetNamespace"
		 });	
      addAnnotation
        (getACTIONRECT_Position(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "position",
			 "namespace", "##targetNamespace"
		 });	
      addAnnotation
        (actionsEClass, 
         source, 
         new String[] {
			 "name", "ACTIONS",
			 "kind", "elementOnly"
		 });	
      // The ACTIONS feature map is annotated as group:1 like the other group attributes; names
      // like group:1 are resolved per class.
      addAnnotation
        (getACTIONS_Group(), 
         source, 
         new String[] {
			 "kind", "group",
			 "name", "group:1"
		 });	
      // Each ACTIONS reference repeats this pattern with its own element name. All eleven name
      // group:1, so their elements share one ordered sequence in the feature map.
      addAnnotation
        (getACTIONS_Actionpen(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "actionpen",
			 "namespace", "##targetNamespace",
			 "group", "group:1"
		 });	
      addAnnotation
        (getACTIONS_Actionbrush(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "actionbrush",
			 "namespace", "##targetNamespace",
			 "group", "group:1"
		 });	
      addAnnotation
        (getACTIONS_Actionfont(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "actionfont",
			 "namespace", "##targetNamespace",
			 "group", "group:1"
		 });	
      addAnnotation
        (getACTIONS_Actiontext(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "actiontext",
			 "namespace", "##targetNamespace",
			 "group", "group:1"
		 });	
      addAnnotation
        (getACTIONS_Actionrect(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "actionrect",
			 "namespace", "##targetNamespace",
			 "group", "group:1"
		 });	
      addAnnotation
        (getACTIONS_Actionellipse(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "actionellipse",
			 "namespace", "##targetNamespace",
			 "group", "group:1"
		 });	
      addAnnotation
        (getACTIONS_Actionpie(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "actionpie",
			 "namespace", "##targetNamespace",
			 "group", "group:1"
		 });	
      addAnnotation
        (getACTIONS_Actionline(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "actionline",
			 "namespace", "##targetNamespace",
			 "group", "group:1"
		 });	
      addAnnotation
        (getACTIONS_Actionimage(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "actionimage",
			 "namespace", "##targetNamespace",
			 "group", "group:1"
		 });	
      addAnnotation
        (getACTIONS_Actionpolygon(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "actionpolygon",
			 "namespace", "##targetNamespace",
			 "group", "group:1"
		 });	
      addAnnotation
        (getACTIONS_Actionarc(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "actionarc",
			 "namespace", "##targetNamespace",
			 "group", "group:1"
		 });	
      addAnnotation
        (actiontextEClass, 
         source, 
         new String[] {
			 "name", "ACTIONTEXT",
			 "kind", "elementOnly"
		 });	
      addAnnotation
        (getACTIONTEXT_Position(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "position",
			 "namespace", "##targetNamespace"
		 });	
      addAnnotation
        (getACTIONTEXT_Text(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "text",
			 "namespace", "##targetNamespace"
		 });	
      addAnnotation
        (getACTIONTEXT_Wrap(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "wrap",
			 "namespace", "##targetNamespace"
		 });	
      addAnnotation
        (barcodE_PARAM_INTEGEREClass, 
         source, 
         new String[] {
			 "name", "BARCODE_PARAM_INTEGER",
			 "kind", "elementOnly"
		 });	
      addAnnotation
        (getBARCODE_PARAM_INTEGER_Name(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "name",
			 "namespace", "##targetNamespace"
		 });	
      addAnnotation
        (getBARCODE_PARAM_INTEGER_Valueinteger(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "valueinteger",
			 "namespace", "##targetNamespace"
		 });	
      addAnnotation
        (barcodE_PARAM_STRINGEClass, 
         source, 
         new String[] {
			 "name", "BARCODE_PARAM_STRING",
			 "kind", "elementOnly"
		 });	
      addAnnotation
        (getBARCODE_PARAM_STRING_Name(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "name",
			 "namespace", "##targetNamespace"
		 });	
      addAnnotation
        (getBARCODE_PARAM_STRING_Valuestring(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "valuestring",
			 "namespace", "##targetNamespace"
		 });	
      addAnnotation
        (barcodE_PARAMSEClass, 
         source, 
         new String[] {
			 "name", "BARCODE_PARAMS",
			 "kind", "elementOnly"
		 });	
      // BARCODE_PARAMS declares its group:1 feature map, which the paraminteger and paramstring
      // annotations below join.
      addAnnotation
        (getBARCODE_PARAMS_Group(), 
         source, 
         new String[] {
			 "kind", "group",
			 "name", "group:1"
		 });	
      addAnnotation
        (getBARCODE_PARAMS_Paraminteger(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "paraminteger",
			 "namespace", "##targetNamespace",
			 "group", "group:1"
		 });	
      addAnnotation
        (getBARCODE_PARAMS_Paramstring(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "paramstring",
			 "namespace", "##targetNamespace",
			 "group", "group:1"
		 });	
      addAnnotation
        (mappageEClass, 
         source, 
         new String[] {
			 "name", "MAPPAGE",
			 "kind", "elementOnly"
		 });	
      // MAPPAGE's name and mapping are plain child elements with no group key, matching their
      // single-valued, stored declarations.
      addAnnotation
        (getMAPPAGE_Name(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "name",
			 "namespace", "##targetNamespace"
		 });	
      // This is the last annotation. Every class and feature created in createPackageContents has
      // exactly one extended metadata annotation here, each with the kind that matches its
      // declaration.
      addAnnotation
        (getMAPPAGE_Mapping(), 
         source, 
         new String[] {
			 "kind", "element",
			 "name", "mapping",
			 "namespace", "##targetNamespace"
		 });
   }

} //SimplepropertyPackageImpl
