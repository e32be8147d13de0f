/*
 * Builds the EMF metadata for ten enumerations, eight Object wrapper types for them and five
 * String-backed data types with XML Schema facets, 23 classifiers in all. The static init() either
 * reuses a registered instance or constructs one, then resolves eight related packages. It runs
 * every package through createPackageContents() before any of them runs
 * initializePackageContents(). The initialize step fills names, literals and types, then two
 * annotation passes that look literals up by position. Classifier fields stay null until the
 * create step; at the end a validator descriptor is installed, the package is frozen and stored in
 * the global package registry.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.ALIGN;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.ARROWDIRECTION;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.DIRECTION;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.FONTSIZES;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.FONTSTYLE;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.GoalutilFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.GoalutilPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.STATE;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.TELIUMKEY;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.TRANSFORMATION;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.util.GoalutilValidator;
import com.alnolix.ingedev.telium.goal.emf.DAL.impl.DALPackageImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.PropertyPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.PropertyPackageImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.NestedpropertyPackageImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl.SimplepropertyPackageImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.impl.CompositewidgetPackageImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.WidgetPackageImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl.SimplewidgetPackageImpl;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsPackage;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.WidgetMappingsPackageImpl;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Implementation of the model <b>Package</b> for the goalutil enums and data types.
 * 
 */
public class GoalutilPackageImpl extends EPackageImpl implements GoalutilPackage {
	/**
	 * Copyright notice of the package.
	 * 
	 */
	public static final String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n1, example street, 00000 Example City.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Vendor.\r\n";

	/**
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.ALIGN ALIGN}.
	 * 
	 */
	private EEnum alignEEnum = null;

	/**
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.ARROWDIRECTION ARROWDIRECTION}.
	 * 
	 */
	private EEnum arrowdirectionEEnum = null;

	/**
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL BOOL}.
	 * 
	 */
	private EEnum boolEEnum = null;

	/**
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.DIRECTION DIRECTION}.
	 * 
	 */
	private EEnum directionEEnum = null;

	/**
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.FONTSIZES FONTSIZES}.
	 * 
	 */
	private EEnum fontsizesEEnum = null;

	/**
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.FONTSTYLE FONTSTYLE}.
	 * 
	 */
	private EEnum fontstyleEEnum = null;

	/**
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.STATE STATE}.
	 * 
	 */
	private EEnum stateEEnum = null;

	/**
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.TELIUMKEY TELIUMKEY}.
	 * 
	 */
	private EEnum teliumkeyEEnum = null;

	/**
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.TRANSFORMATION TRANSFORMATION}.
	 * 
	 */
	private EEnum transformationEEnum = null;

	/**
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT UNIT}.
	 * 
	 */
	private EEnum unitEEnum = null;

	/**
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.ALIGN ALIGN:Object}.
	 */
	private EDataType alignObjectEDataType = null;

	/**
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL BOOL:Object}.
	 */
	private EDataType boolObjectEDataType = null;

	/**
	 * {@link java.lang.String java.lang.String}.
	 */
	private EDataType characterEDataType = null;

	/**
	 * {@link java.lang.String java.lang.String}.
	 */
	private EDataType colorEDataType = null;

	/**
	 * {@link java.lang.String java.lang.String}.
	 */
	private EDataType dalnametypeEDataType = null;

	/**
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.DIRECTION DIRECTION:Object}.
	 */
	private EDataType directionObjectEDataType = null;

	/**
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.FONTSIZES FONTSIZES:Object}.
	 */
	private EDataType fontsizesObjectEDataType = null;

	/**
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.FONTSTYLE FONTSTYLE:Object}.
	 */
	private EDataType fontstyleObjectEDataType = null;

	/**
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.STATE STATE:Object}.
	 */
	private EDataType stateObjectEDataType = null;

	/**
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.TRANSFORMATION TRANSFORMATION:Object}.
	 */
	private EDataType transformationObjectEDataType = null;

	/**
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT UNIT:Object}.
	 * 
	 */
	private EDataType unitObjectEDataType = null;

	/**
	 * {@link java.lang.String java.lang.String}.
	 * 
	 */
	private EDataType volumeTypeEDataType = null;

	/** the &quot;notEmptyString&quot; data type.*/
	private EDataType notEmptyStringEDataType = null;

	/**
	 * Creates an instance of the model <b>Package</b> for its namespace URI.
	 * 
	 */
	private GoalutilPackageImpl() {
		// Passes the namespace URI and the singleton factory to EPackageImpl, which ties that
		// factory to this package. The constructor is private, so it runs only from init(), and
		// only when the registry holds no usable instance.
		super("http://www.alnolix.com/schemas/goalutil/1_0", GoalutilFactory.eINSTANCE);
	}

	/**
	 * Indicates whether {@link #init()} has already run.
	 */
	private static boolean isInited = false;

	/**
	 * Creates and initializes the static singleton instance of this package, including any packages on which they depend.
	 * 
	 */
	public static GoalutilPackage init() {
		// A second or nested call skips all setup and answers from the global registry under the
		// namespace URI. The result is whatever the registry holds under that key at the time of
		// the call.
		if (isInited) {
			return (GoalutilPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/goalutil/1_0");
		}
		// The raw get does not resolve a lazy descriptor stored under the key, so such an entry
		// fails the instanceof test. An existing object is reused only when it is of this
		// implementation class; in every other case a new package is constructed.
		final GoalutilPackageImpl theGoalutilPackage =
			(GoalutilPackageImpl)(EPackage.Registry.INSTANCE.get("http://www.alnolix.com/schemas/goalutil/1_0") instanceof GoalutilPackageImpl
					? EPackage.Registry.INSTANCE.get("http://www.alnolix.com/schemas/goalutil/1_0")
					: new GoalutilPackageImpl());
		// The flag is raised before any related package is touched, so a call to init() that
		// re-enters during that work takes the early branch instead of building a second instance.
		// Nothing resets it, so after an exception further down, later calls still take the early
		// branch.
		isInited = true;

		// Initialize other package if necessary 
		DALPackageImpl theDALPackage =
			(DALPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/dal/1_0") instanceof DALPackageImpl
					? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/dal/1_0")
					: DALPackage.eINSTANCE);
		// As with the DAL package just above, each related package is the object registered under
		// its own namespace URI when that is already of the matching implementation class.
		// Otherwise it is the eINSTANCE constant of its package interface. Unlike the lookup for
		// this package, getEPackage resolves a descriptor before the test. The downcast lets the
		// create and initialize methods be called, and it throws ClassCastException if the
		// constant is of another class.
		PropertyPackageImpl thePropertyPackage =
			(PropertyPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/property/1_0") instanceof PropertyPackageImpl
					? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/property/1_0")
					: PropertyPackage.eINSTANCE);
		SimplepropertyPackageImpl theSimplepropertyPackage =
			(SimplepropertyPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/simpleproperty/1_0") instanceof SimplepropertyPackageImpl
					? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/simpleproperty/1_0")
					: SimplepropertyPackage.eINSTANCE);
		NestedpropertyPackageImpl theNestedpropertyPackage =
			(NestedpropertyPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/nestedproperty/1_0") instanceof NestedpropertyPackageImpl
					? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/nestedproperty/1_0")
					: NestedpropertyPackage.eINSTANCE);
		WidgetPackageImpl theWidgetPackage =
			(WidgetPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/widget/1_0") instanceof WidgetPackageImpl
					? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/widget/1_0")
					: WidgetPackage.eINSTANCE);
		SimplewidgetPackageImpl theSimplewidgetPackage =
			(SimplewidgetPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/simplewidget/1_0") instanceof SimplewidgetPackageImpl
					? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/simplewidget/1_0")
					: SimplewidgetPackage.eINSTANCE);
		CompositewidgetPackageImpl theCompositewidgetPackage =
			(CompositewidgetPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/compositewidget/1_0") instanceof CompositewidgetPackageImpl
					? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/compositewidget/1_0")
					: CompositewidgetPackage.eINSTANCE);
		// The WidgetMappings package sits outside the DAL package tree but joins the same
		// two-phase setup as the seven DAL packages.
		WidgetMappingsPackageImpl theWidgetMappingsPackage =
			(WidgetMappingsPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/widgetmappings/1_0") instanceof WidgetMappingsPackageImpl
					? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/widgetmappings/1_0")
					: WidgetMappingsPackage.eINSTANCE);

		// Create package meta-data objects.
		theGoalutilPackage.createPackageContents();
		// First phase: every package creates its bare classifiers, and no package is initialized
		// until all nine have done so. An initialize step that refers to a classifier of another
		// package therefore finds an existing object rather than a null field. For this package
		// the isCreated guard makes a repeat call return at once.
		theDALPackage.createPackageContents();
		thePropertyPackage.createPackageContents();
		theSimplepropertyPackage.createPackageContents();
		theNestedpropertyPackage.createPackageContents();
		theWidgetPackage.createPackageContents();
		theSimplewidgetPackage.createPackageContents();
		theCompositewidgetPackage.createPackageContents();
		theWidgetMappingsPackage.createPackageContents();

		// Initialize created meta-data objects.
		theGoalutilPackage.initializePackageContents();
		// Second phase, in the same package order as the first. For this package it sets the name,
		// enum literals, data types and both annotation sets. The isInitialized guard keeps a
		// repeat call from adding the literals twice.
		theDALPackage.initializePackageContents();
		thePropertyPackage.initializePackageContents();
		theSimplepropertyPackage.initializePackageContents();
		theNestedpropertyPackage.initializePackageContents();
		theWidgetPackage.initializePackageContents();
		theSimplewidgetPackage.initializePackageContents();
		theCompositewidgetPackage.initializePackageContents();
		theWidgetMappingsPackage.initializePackageContents();

		// Install a validator for our package.
		EValidator.Registry.INSTANCE.put(theGoalutilPackage, new EValidator.Descriptor() {
			// GoalutilValidator.INSTANCE is read only when getEValidator() is called, not when the
			// descriptor is put into the validator registry.
			public EValidator getEValidator() {
				return GoalutilValidator.INSTANCE;
			}
		});

		// Mark meta-data to indicate it can't be changed.
		theGoalutilPackage.freeze();

		// Update the registry and return the package 
		EPackage.Registry.INSTANCE.put("http://www.alnolix.com/schemas/goalutil/1_0", theGoalutilPackage);
		// Just before this, the package was frozen and put into the registry under its namespace
		// URI, replacing any earlier entry such as a descriptor. The object returned here is that
		// same instance, which later calls get back through the early branch.
		return theGoalutilPackage;
	}

	/**
	 * Returns the meta object for enum {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.ALIGN ALIGN}.
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.ALIGN
	 */
	@Override
	public EEnum getALIGN() {
		// Each classifier getter returns its field directly. The field is null until
		// createPackageContents() has run, and after that it keeps the same object, because the
		// guarded create step assigns it only once.
		return alignEEnum;
	}

	/**
	 * Returns the meta object for enum {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.ARROWDIRECTION ARROWDIRECTION}.
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.ARROWDIRECTION
	 */
	@Override
	public EEnum getARROWDIRECTION() {
		// ARROWDIRECTION has five literals, and it has no Object wrapper data type in this
		// package.
		return arrowdirectionEEnum;
	}

	/**
	 * Returns the meta object for enum {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL BOOL}.
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL
	 */
	@Override
	public EEnum getBOOL() {
		// BOOL is a three-valued enum, not a Java boolean: TRUE and FALSE follow _AUTOMATIC_,
		// which sits at literal index 0.
		return boolEEnum;
	}

	/**
	 * Returns the meta object for enum {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.DIRECTION DIRECTION}.
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.DIRECTION
	 */
	@Override
	public EEnum getDIRECTION() {
		return directionEEnum;
	}

	/**
	 * Returns the meta object for enum {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.FONTSIZES FONTSIZES}.
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.FONTSIZES
	 */
	@Override
	public EEnum getFONTSIZES() {
		// FONTSIZES carries 103 literals: _AUTOMATIC_, seven named sizes from XXSMALL to XXLARGE,
		// and the numeric sizes _5 to _99.
		return fontsizesEEnum;
	}

	/**
	 * Returns the meta object for enum {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.FONTSTYLE FONTSTYLE}.
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.FONTSTYLE
	 */
	@Override
	public EEnum getFONTSTYLE() {
		return fontstyleEEnum;
	}

	/**
	 * Returns the meta object for enum {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.STATE STATE}.
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.STATE
	 */
	@Override
	public EEnum getSTATE() {
		return stateEEnum;
	}

	/**
	 * Returns the meta object for enum {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.TELIUMKEY TELIUMKEY}.
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.TELIUMKEY
	 */
	@Override
	public EEnum getTELIUMKEY() {
		// TELIUMKEY holds 25 literals: _AUTOMATIC_, then ten digit keys and fourteen further keys,
		// in the order set by initializePackageContents(). Like ARROWDIRECTION, it has no Object
		// wrapper type here.
		return teliumkeyEEnum;
	}

	/**
	 * Returns the meta object for enum {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.TRANSFORMATION TRANSFORMATION}.
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.TRANSFORMATION
	 */
	@Override
	public EEnum getTRANSFORMATION() {
		return transformationEEnum;
	}

	/**
	 * Returns the meta object for enum {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT UNIT}.
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT
	 */
	@Override
	public EEnum getUNIT() {
		// UNIT has seven literals: _AUTOMATIC_, PIXEL, PERCENT, PERTHOUSAND, PX, __ and _1.
		return unitEEnum;
	}

	/**
	 * Returns the meta object for data type {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.ALIGN ALIGN:Object}.
	 */
	@Override
	public EDataType getALIGNObject() {
		// Each Object data type is a classifier of its own whose instance class is the matching
		// generated enum. The ExtendedMetaData pass names it, for example, ALIGN:Object with ALIGN
		// as its base type.
		return alignObjectEDataType;
	}

	/**
	 * Returns the meta object for data type {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL BOOL:Object}.
	 */
	@Override
	public EDataType getBOOLObject() {
		return boolObjectEDataType;
	}

	/**
	 * Returns the meta object for data type {@link java.lang.String java.lang.String}.
	 */
	@Override
	public EDataType getCHARACTER() {
		// CHARACTER values are plain Strings. Their allowed form comes only from the pattern facet
		// added in createExtendedMetaDataAnnotations().
		return characterEDataType;
	}

	/**
	 * Returns the meta object for data type {@link java.lang.String java.lang.String}.
	 */
	@Override
	public EDataType getCOLOR() {
		// COLOR is String-backed as well. Its form, 0x followed by eight hex digits, is given by a
		// pattern facet rather than by a numeric type.
		return colorEDataType;
	}

	/**
	 * Returns the meta object for data type {@link java.lang.String java.lang.String}.
	 */
	@Override
	public EDataType getDalnametype() {
		// The Ecore classifier is named Dalnametype, while its ExtendedMetaData name is
		// dalnametype. A lookup by name must use the spelling of the layer being searched, Ecore
		// or XML.
		return dalnametypeEDataType;
	}

	/**
	 * Returns the meta object for data type {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.DIRECTION DIRECTION:Object}.
	 */
	@Override
	public EDataType getDIRECTIONObject() {
		return directionObjectEDataType;
	}

	/**
	 * Returns the meta object for data type {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.FONTSIZES FONTSIZES:Object}.
	 */
	@Override
	public EDataType getFONTSIZESObject() {
		return fontsizesObjectEDataType;
	}

	/**
	 * Returns the meta object for data type {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.FONTSTYLE FONTSTYLE:Object}.
	 */
	@Override
	public EDataType getFONTSTYLEObject() {
		return fontstyleObjectEDataType;
	}

	/**
	 * Returns the meta object for data type {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.STATE STATE:Object}.
	 */
	@Override
	public EDataType getSTATEObject() {
		return stateObjectEDataType;
	}

	/**
	 * Returns the meta object for data type {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.TRANSFORMATION TRANSFORMATION:Object}.
	 */
	@Override
	public EDataType getTRANSFORMATIONObject() {
		return transformationObjectEDataType;
	}

	/**
	 * Returns the meta object for data type {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT UNIT:Object}.
	 * 
	 */
	@Override
	public EDataType getUNITObject() {
		return unitObjectEDataType;
	}

	/**
	 * Returns the meta object for data type {@link java.lang.String java.lang.String}.
	 * 
	 */
	@Override
	public EDataType getVolumeType() {
		// VolumeType is String-backed, even though its ExtendedMetaData facets are the numeric
		// bounds 0 to 255.
		return volumeTypeEDataType;
	}

	/**
	 * Returns the meta object for the &quot;NotEmptyString&quot; data type.
	 */
	@Override
	public EDataType getNotEmptyString() {
		// NotEmptyString is String-backed. Its only facet is a minimum length of 1.
		return notEmptyStringEDataType;
	}

	/**
	 * Returns the factory that creates the instances of the model.
	 * 
	 * @return The {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.GoalutilFactory factory}.
	 * 
	 */
	@Override
	public GoalutilFactory getGoalutilFactory() {
		// The cast relies on the factory given to the constructor, GoalutilFactory.eINSTANCE. If a
		// factory of another type were set on the package later, this call would throw
		// ClassCastException.
		return (GoalutilFactory)getEFactoryInstance();
	}

	/**
	 * Indicates whether this package has been created. This is done only once.
	 * 
	 * @see #createPackageContents()
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. 
	 * This method is guarded to have no affect on any invocation but its first. 
	 * 
	 * @see #isCreated
	 */
	public void createPackageContents() {
		// Any call after the first returns here, so every classifier field and ID is assigned
		// exactly once, however many setup paths reach this method.
		if (isCreated) {
			return;
		}

		// The flag is set before any classifier exists. If an exception occurs part-way through, a
		// retry does not fill the fields that are still null.
		isCreated = true;

		// Create meta-objects for the package contents.
		alignEEnum = this.createEEnum(0);
		// createEEnum(id) appends a new EEnum to this package's classifier list with the given
		// classifier ID. The IDs are issued in increasing order from ALIGN at 0 on the line above,
		// so each classifier's position in the list equals its ID; UNIT is 9.
		arrowdirectionEEnum = this.createEEnum(1);
		boolEEnum = this.createEEnum(2);
		directionEEnum = this.createEEnum(3);
		fontsizesEEnum = this.createEEnum(4);
		fontstyleEEnum = this.createEEnum(5);
		stateEEnum = this.createEEnum(6);
		teliumkeyEEnum = this.createEEnum(7);
		transformationEEnum = this.createEEnum(8);
		unitEEnum = this.createEEnum(9);

		// Create data types for the package contents.
		alignObjectEDataType = this.createEDataType(10);
		// Data types continue the same sequence after the ten enums: ALIGNObject took 10 on the
		// line above, and NotEmptyString takes 22, giving 23 classifiers. A classifier inserted in
		// the middle would shift every later ID and list position.
		boolObjectEDataType = this.createEDataType(11);
		characterEDataType = this.createEDataType(12);
		colorEDataType = this.createEDataType(13);
		dalnametypeEDataType = this.createEDataType(14);
		directionObjectEDataType = this.createEDataType(15);
		fontsizesObjectEDataType = this.createEDataType(16);
		fontstyleObjectEDataType = this.createEDataType(17);
		stateObjectEDataType = this.createEDataType(18);
		transformationObjectEDataType = this.createEDataType(19);
		unitObjectEDataType = this.createEDataType(20);
		volumeTypeEDataType = this.createEDataType(21);
		notEmptyStringEDataType = this.createEDataType(22);
	}

	/**
	 * Indicates whether this package has been initialized. This is done only once.
	 * 
	 * @see #initializePackageContents()
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. 
	 * This method is guarded to have no affect on any invocation but its first.
	 * 
	 * @see #isInitialized
	 */
	public void initializePackageContents() {
		// Must follow createPackageContents(), because every call below dereferences a classifier
		// field that is null before then. A repeat call returns here, since running the body again
		// would append every literal and annotation a second time.
		if (isInitialized) {
			return;
		}

		isInitialized = true;

		// Initialize package
		this.setName("goalutil");
		// The name and prefix are both goalutil. The namespace URI set next is the same string
		// init() uses as the registry key.
		this.setNsPrefix("goalutil");
		this.setNsURI("http://www.alnolix.com/schemas/goalutil/1_0");

		// Initialize enums and add enum literals
		this.initEEnum(alignEEnum, ALIGN.class, "ALIGN");
		// Literals are appended in call order, and that order matters. In every enum here
		// _AUTOMATIC_ comes first, at index 0. createGenModelAnnotations() later finds literals by
		// index, starting at 1, to attach documentation.
		this.addEEnumLiteral(alignEEnum, ALIGN._AUTOMATIC_);
		this.addEEnumLiteral(alignEEnum, ALIGN.CENTER);
		this.addEEnumLiteral(alignEEnum, ALIGN.TOP);
		this.addEEnumLiteral(alignEEnum, ALIGN.BOTTOM);
		this.addEEnumLiteral(alignEEnum, ALIGN.LEFT);
		this.addEEnumLiteral(alignEEnum, ALIGN.RIGHT);
		this.addEEnumLiteral(alignEEnum, ALIGN.TOP_LEFT);
		this.addEEnumLiteral(alignEEnum, ALIGN.TOP_RIGHT);
		this.addEEnumLiteral(alignEEnum, ALIGN.BOTTOM_LEFT);
		this.addEEnumLiteral(alignEEnum, ALIGN.BOTTOM_RIGHT);
		// ARROWDIRECTION literals sit at these indexes: _AUTOMATIC_ 0, NONE 1, LEFT 2, RIGHT 3,
		// LEFT_RIGHT 4.
		this.initEEnum(arrowdirectionEEnum, ARROWDIRECTION.class, "ARROWDIRECTION");
		this.addEEnumLiteral(arrowdirectionEEnum, ARROWDIRECTION._AUTOMATIC_);
		this.addEEnumLiteral(arrowdirectionEEnum, ARROWDIRECTION.NONE);
		this.addEEnumLiteral(arrowdirectionEEnum, ARROWDIRECTION.LEFT);
		this.addEEnumLiteral(arrowdirectionEEnum, ARROWDIRECTION.RIGHT);
		this.addEEnumLiteral(arrowdirectionEEnum, ARROWDIRECTION.LEFT_RIGHT);
		// BOOL has only three literals, so the annotation code uses indexes 1 and 2, for TRUE and
		// FALSE.
		this.initEEnum(boolEEnum, BOOL.class, "BOOL");
		this.addEEnumLiteral(boolEEnum, BOOL._AUTOMATIC_);
		this.addEEnumLiteral(boolEEnum, BOOL.TRUE);
		this.addEEnumLiteral(boolEEnum, BOOL.FALSE);
		// DIRECTION literal indexes: WIDTH 1, HEIGHT 2, ALL 3, NONE 4, after _AUTOMATIC_ at 0.
		this.initEEnum(directionEEnum, DIRECTION.class, "DIRECTION");
		this.addEEnumLiteral(directionEEnum, DIRECTION._AUTOMATIC_);
		this.addEEnumLiteral(directionEEnum, DIRECTION.WIDTH);
		this.addEEnumLiteral(directionEEnum, DIRECTION.HEIGHT);
		this.addEEnumLiteral(directionEEnum, DIRECTION.ALL);
		this.addEEnumLiteral(directionEEnum, DIRECTION.NONE);
		// FONTSIZES lists the seven named sizes first, at indexes 1 to 7, and then the numeric
		// sizes in ascending order.
		this.initEEnum(fontsizesEEnum, FONTSIZES.class, "FONTSIZES");
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._AUTOMATIC_);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES.XXSMALL);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES.XSMALL);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES.SMALL);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES.MEDIUM);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES.LARGE);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES.XLARGE);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES.XXLARGE);
		// _5 lands at index 8, one past XXLARGE at 7, so each numeric literal _n sits at index n +
		// 3. _99 is therefore at 102, the highest index the annotation code reads.
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._5);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._6);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._7);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._8);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._9);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._10);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._11);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._12);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._13);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._14);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._15);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._16);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._17);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._18);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._19);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._20);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._21);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._22);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._23);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._24);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._25);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._26);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._27);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._28);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._29);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._30);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._31);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._32);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._33);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._34);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._35);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._36);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._37);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._38);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._39);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._40);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._41);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._42);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._43);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._44);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._45);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._46);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._47);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._48);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._49);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._50);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._51);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._52);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._53);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._54);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._55);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._56);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._57);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._58);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._59);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._60);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._61);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._62);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._63);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._64);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._65);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._66);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._67);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._68);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._69);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._70);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._71);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._72);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._73);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._74);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._75);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._76);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._77);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._78);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._79);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._80);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._81);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._82);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._83);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._84);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._85);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._86);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._87);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._88);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._89);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._90);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._91);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._92);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._93);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._94);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._95);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._96);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._97);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._98);
		this.addEEnumLiteral(fontsizesEEnum, FONTSIZES._99);
		// FONTSTYLE literal indexes: NORMAL 1, ITALIC 2, BOLD 3, BOLD_ITALIC 4.
		this.initEEnum(fontstyleEEnum, FONTSTYLE.class, "FONTSTYLE");
		this.addEEnumLiteral(fontstyleEEnum, FONTSTYLE._AUTOMATIC_);
		this.addEEnumLiteral(fontstyleEEnum, FONTSTYLE.NORMAL);
		this.addEEnumLiteral(fontstyleEEnum, FONTSTYLE.ITALIC);
		this.addEEnumLiteral(fontstyleEEnum, FONTSTYLE.BOLD);
		this.addEEnumLiteral(fontstyleEEnum, FONTSTYLE.BOLD_ITALIC);
		// STATE literal indexes: FOCUSED 1, UNFOCUSED 2, CHECKED 3, UNCHECKED 4.
		this.initEEnum(stateEEnum, STATE.class, "STATE");
		this.addEEnumLiteral(stateEEnum, STATE._AUTOMATIC_);
		this.addEEnumLiteral(stateEEnum, STATE.FOCUSED);
		this.addEEnumLiteral(stateEEnum, STATE.UNFOCUSED);
		this.addEEnumLiteral(stateEEnum, STATE.CHECKED);
		this.addEEnumLiteral(stateEEnum, STATE.UNCHECKED);
		// The digit keys come first, so KEY_n is at index n + 1; KEY_0 is at 1 and KEY_9 at 10.
		// The remaining keys follow from 11 (KEY_DOT) to 24 (KEY_CLEAR).
		this.initEEnum(teliumkeyEEnum, TELIUMKEY.class, "TELIUMKEY");
		this.addEEnumLiteral(teliumkeyEEnum, TELIUMKEY._AUTOMATIC_);
		this.addEEnumLiteral(teliumkeyEEnum, TELIUMKEY.KEY_0);
		this.addEEnumLiteral(teliumkeyEEnum, TELIUMKEY.KEY_1);
		this.addEEnumLiteral(teliumkeyEEnum, TELIUMKEY.KEY_2);
		this.addEEnumLiteral(teliumkeyEEnum, TELIUMKEY.KEY_3);
		this.addEEnumLiteral(teliumkeyEEnum, TELIUMKEY.KEY_4);
		this.addEEnumLiteral(teliumkeyEEnum, TELIUMKEY.KEY_5);
		this.addEEnumLiteral(teliumkeyEEnum, TELIUMKEY.KEY_6);
		this.addEEnumLiteral(teliumkeyEEnum, TELIUMKEY.KEY_7);
		this.addEEnumLiteral(teliumkeyEEnum, TELIUMKEY.KEY_8);
		this.addEEnumLiteral(teliumkeyEEnum, TELIUMKEY.KEY_9);
		this.addEEnumLiteral(teliumkeyEEnum, TELIUMKEY.KEY_DOT);
		this.addEEnumLiteral(teliumkeyEEnum, TELIUMKEY.KEY_VALID);
		this.addEEnumLiteral(teliumkeyEEnum, TELIUMKEY.KEY_CANCEL);
		this.addEEnumLiteral(teliumkeyEEnum, TELIUMKEY.KEY_CORRECTION);
		this.addEEnumLiteral(teliumkeyEEnum, TELIUMKEY.KEY_PAPER);
		this.addEEnumLiteral(teliumkeyEEnum, TELIUMKEY.KEY_F);
		this.addEEnumLiteral(teliumkeyEEnum, TELIUMKEY.KEY_F1);
		this.addEEnumLiteral(teliumkeyEEnum, TELIUMKEY.KEY_F2);
		this.addEEnumLiteral(teliumkeyEEnum, TELIUMKEY.KEY_F3);
		this.addEEnumLiteral(teliumkeyEEnum, TELIUMKEY.KEY_F4);
		this.addEEnumLiteral(teliumkeyEEnum, TELIUMKEY.KEY_UP);
		this.addEEnumLiteral(teliumkeyEEnum, TELIUMKEY.KEY_DOWN);
		this.addEEnumLiteral(teliumkeyEEnum, TELIUMKEY.KEY_OK);
		this.addEEnumLiteral(teliumkeyEEnum, TELIUMKEY.KEY_CLEAR);
		// TRANSFORMATION has 13 literals, so its documented literals are indexes 1 (NONE) to 12
		// (REPEATYSTRETCHX).
		this.initEEnum(transformationEEnum, TRANSFORMATION.class, "TRANSFORMATION");
		this.addEEnumLiteral(transformationEEnum, TRANSFORMATION._AUTOMATIC_);
		this.addEEnumLiteral(transformationEEnum, TRANSFORMATION.NONE);
		this.addEEnumLiteral(transformationEEnum, TRANSFORMATION.REPEATX);
		this.addEEnumLiteral(transformationEEnum, TRANSFORMATION.REPEATY);
		this.addEEnumLiteral(transformationEEnum, TRANSFORMATION.REPEATALL);
		this.addEEnumLiteral(transformationEEnum, TRANSFORMATION.STRETCHX);
		this.addEEnumLiteral(transformationEEnum, TRANSFORMATION.STRETCHY);
		this.addEEnumLiteral(transformationEEnum, TRANSFORMATION.STRETCHALL);
		this.addEEnumLiteral(transformationEEnum, TRANSFORMATION.FITX);
		this.addEEnumLiteral(transformationEEnum, TRANSFORMATION.FITY);
		this.addEEnumLiteral(transformationEEnum, TRANSFORMATION.FITALL);
		this.addEEnumLiteral(transformationEEnum, TRANSFORMATION.REPEATXSTRETCHY);
		this.addEEnumLiteral(transformationEEnum, TRANSFORMATION.REPEATYSTRETCHX);
		// UNIT's three named units take indexes 1 to 3, before the three short forms added after
		// them.
		this.initEEnum(unitEEnum, UNIT.class, "UNIT");
		this.addEEnumLiteral(unitEEnum, UNIT._AUTOMATIC_);
		this.addEEnumLiteral(unitEEnum, UNIT.PIXEL);
		this.addEEnumLiteral(unitEEnum, UNIT.PERCENT);
		this.addEEnumLiteral(unitEEnum, UNIT.PERTHOUSAND);
		// PX, __ and _1 take indexes 4 to 6. Their documentation repeats that of PIXEL, PERCENT
		// and PERTHOUSAND at 1 to 3.
		this.addEEnumLiteral(unitEEnum, UNIT.PX);
		this.addEEnumLiteral(unitEEnum, UNIT.__);
		this.addEEnumLiteral(unitEEnum, UNIT._1);

		// Initialize data types
		this.initEDataType(alignObjectEDataType, ALIGN.class, "ALIGNObject", true, true);
		// The last two arguments mark the type as serializable and say whether its instance class
		// is generated. The flag is true for the wrappers of the generated enum classes and false
		// for the String-backed types.
		this.initEDataType(boolObjectEDataType, BOOL.class, "BOOLObject", true, true);
		// CHARACTER, COLOR, Dalnametype, VolumeType and NotEmptyString all use java.lang.String as
		// their instance class. They differ only in name and in the facets added in
		// createExtendedMetaDataAnnotations().
		this.initEDataType(characterEDataType, String.class, "CHARACTER", true, false);
		this.initEDataType(colorEDataType, String.class, "COLOR", true, false);
		this.initEDataType(dalnametypeEDataType, String.class, "Dalnametype", true, false);
		this.initEDataType(directionObjectEDataType, DIRECTION.class, "DIRECTIONObject", true, true);
		this.initEDataType(fontsizesObjectEDataType, FONTSIZES.class, "FONTSIZESObject", true, true);
		this.initEDataType(fontstyleObjectEDataType, FONTSTYLE.class, "FONTSTYLEObject", true, true);
		this.initEDataType(stateObjectEDataType, STATE.class, "STATEObject", true, true);
		this.initEDataType(transformationObjectEDataType, TRANSFORMATION.class, "TRANSFORMATIONObject", true, true);
		this.initEDataType(unitObjectEDataType, UNIT.class, "UNITObject", true, true);
		this.initEDataType(volumeTypeEDataType, String.class, "VolumeType", true, false);
		// This is the last classifier set up before the two annotation passes. Those passes need
		// every field and literal in place: both hand classifier fields to addAnnotation, and the
		// GenModel pass reads FONTSIZES literals up to index 102.
		this.initEDataType(notEmptyStringEDataType, String.class, "NotEmptyString", true, false);

		// Create annotations
		// http://www.eclipse.org/emf/2002/GenModel
		createGenModelAnnotations();
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for the gen model.
	 */
	protected void createGenModelAnnotations() {
		// The same source key tags every entry in this method. addAnnotation reads its String
		// array as alternating keys and values, so each array here adds one documentation entry.
		final String source = "http://www.eclipse.org/emf/2002/GenModel";
		// The package object itself receives a documentation entry, stored verbatim as a single
		// long string value.
		this.addAnnotation(this, source, new String[] {
			"documentation", "\r\n   See http://www.w3.org/XML/1998/namespace.html and\r\n   http://www.w3.org/TR/REC-xml for information about this namespace.\r\n\r\n    This schema document describes the XML namespace, in a form\r\n    suitable for import by other schema documents.  \r\n\r\n    Note that local names in this namespace are intended to be defined\r\n    only by the World Wide Web Consortium or its subgroups.  The\r\n    following names are currently defined in this namespace and should\r\n    not be used with conflicting semantics by any Working Group,\r\n    specification, or document instance:\r\n\r\n    base (as an attribute name): denotes an attribute whose value\r\n         provides a URI to be used as the base for interpreting any\r\n         relative URIs in the scope of the element on which it\r\n         appears; its value is inherited.  This name is reserved\r\n         by virtue of its definition in the XML Base specification.\r\n\r\n    id   (as an attribute name): denotes an attribute whose value\r\n         should be interpreted as if declared to be of type ID.\r\n         This name is reserved by virtue of its definition in the\r\n         xml:id specification.\r\n\r\n    lang (as an attribute name): denotes an attribute whose value\r\n         is a language code for the natural language of the content of\r\n         any element; its value is inherited.  This name is reserved\r\n         by virtue of its definition in the XML specification.\r\n  \r\n    space (as an attribute name): denotes an attribute whose\r\n         value is a keyword indicating what whitespace processing\r\n         discipline is intended for the content of the element; its\r\n         value is inherited.  This name is reserved by virtue of its\r\n         definition in the XML specification.\r\n\r\n    Father (in any context at all): denotes Jon Bosak, the chair of \r\n         the original XML Working Group.  This name is reserved by \r\n         the following decision of the W3C XML Plenary and \r\n         XML Coordination groups:\r\n\r\n             In appreciation for his vision, leadership and dedication\r\n             the W3C XML Plenary on this 10th day of February, 2000\r\n             reserves for Jon Bosak in perpetuity the XML name\r\n             xml:Father\r\n  \r\nThis schema defines attributes and an attribute group\r\n        suitable for use by\r\n        schemas wishing to allow xml:base, xml:lang, xml:space or xml:id\r\n        attributes on elements they define.\r\n\r\n        To enable this, such a schema must import this schema\r\n        for the XML namespace, e.g. as follows:\r\n        &lt;schema . . .&gt;\r\n         . . .\r\n         &lt;import namespace=\"http://www.w3.org/XML/1998/namespace\"\r\n                    schemaLocation=\"http://www.w3.org/2001/xml.xsd\"/&gt;\r\n\r\n        Subsequently, qualified reference to any of the attributes\r\n        or the group defined below will have the desired effect, e.g.\r\n\r\n        &lt;type . . .&gt;\r\n         . . .\r\n         &lt;attributeGroup ref=\"xml:specialAttrs\"/&gt;\r\n \r\n         will define a type which will schema-validate an instance\r\n         element with any of those attributes\r\nIn keeping with the XML Schema WG's standard versioning\r\n   policy, this schema document will persist at\r\n   http://www.w3.org/2007/08/xml.xsd.\r\n   At the date of issue it can also be found at\r\n   http://www.w3.org/2001/xml.xsd.\r\n   The schema document at that URI may however change in the future,\r\n   in order to remain compatible with the latest version of XML Schema\r\n   itself, or with the XML namespace itself.  In other words, if the XML\r\n   Schema or XML namespaces change, the version of this document at\r\n   http://www.w3.org/2001/xml.xsd will change\r\n   accordingly; the version at\r\n   http://www.w3.org/2007/08/xml.xsd will not change.\r\n  "
		});
		// Enum-level documentation goes on the EEnum itself. The literal-level entries skip index
		// 0, so _AUTOMATIC_ receives no documentation in any enum.
		this.addAnnotation(alignEEnum, source, new String[] {
			"documentation", "Item alignement"
		});
		// Index 1 is CENTER, given the addEEnumLiteral order. Reordering those calls would
		// silently attach these texts to the wrong literals, and shortening a literal list would
		// make get() throw IndexOutOfBoundsException.
		this.addAnnotation(alignEEnum.getELiterals().get(1), source, new String[] {
			"documentation", "The item is placed in the center\r\n\t\t\t\t\t"
		});
		this.addAnnotation(alignEEnum.getELiterals().get(2), source, new String[] {
			"documentation", "The item is placed in vertical on the top\r\n\t\t\t\t\t"
		});
		this.addAnnotation(alignEEnum.getELiterals().get(3), source, new String[] {
			"documentation", "The item is placed in vertical on the bottom\r\n\t\t\t\t\t"
		});
		this.addAnnotation(alignEEnum.getELiterals().get(4), source, new String[] {
			"documentation", "The item is placed in horizontal on the left\r\n\t\t\t\t\t"
		});
		this.addAnnotation(alignEEnum.getELiterals().get(5), source, new String[] {
			"documentation", "The item is placed in horizontal on the right\r\n\t\t\t\t\t"
		});
		this.addAnnotation(alignEEnum.getELiterals().get(6), source, new String[] {
			"documentation", "The item is placed in the top left corner\r\n\t\t\t\t\t"
		});
		this.addAnnotation(alignEEnum.getELiterals().get(7), source, new String[] {
			"documentation", "The item is placed in the top right corner\r\n\t\t\t\t\t"
		});
		this.addAnnotation(alignEEnum.getELiterals().get(8), source, new String[] {
			"documentation", "The item is placed in the bottom left corner\r\n\t\t\t\t\t"
		});
		this.addAnnotation(alignEEnum.getELiterals().get(9), source, new String[] {
			"documentation", "The item is placed in the bottom right corner\r\n\t\t\t\t\t"
		});
		// ARROWDIRECTION literals 1 to 4 are NONE, LEFT, RIGHT and LEFT_RIGHT.
		this.addAnnotation(arrowdirectionEEnum, source, new String[] {
			"documentation", "Arrow direction"
		});
		this.addAnnotation(arrowdirectionEEnum.getELiterals().get(1), source, new String[] {
			"documentation", "No arrow on the button"
		});
		this.addAnnotation(arrowdirectionEEnum.getELiterals().get(2), source, new String[] {
			"documentation", "The arrow is displayed at left"
		});
		this.addAnnotation(arrowdirectionEEnum.getELiterals().get(3), source, new String[] {
			"documentation", "The arrow is displayed at right"
		});
		this.addAnnotation(arrowdirectionEEnum.getELiterals().get(4), source, new String[] {
			"documentation", "The arrow is displayed left and right"
		});
		// BOOL: index 1 is TRUE and index 2 is FALSE.
		this.addAnnotation(boolEEnum, source, new String[] {
			"documentation", "boolean"
		});
		this.addAnnotation(boolEEnum.getELiterals().get(1), source, new String[] {
			"documentation", "True value"
		});
		this.addAnnotation(boolEEnum.getELiterals().get(2), source, new String[] {
			"documentation", "False value"
		});
		// Only two data types receive documentation in this pass, CHARACTER here and COLOR next.
		// The other eleven data types get none.
		this.addAnnotation(characterEDataType, source, new String[] {
			"documentation", "Charactere definition. This is the unicode key\r\n\t\t\t\tkeyboard see GL_KEY_ in the documentation"
		});
		this.addAnnotation(colorEDataType, source, new String[] {
			"documentation", "(0xAARRGGBB, AA=alpha, RR=red, GG=green, BB=blue)\r\n\t\t\t"
		});
		// DIRECTION literals 1 to 4 are WIDTH, HEIGHT, ALL and NONE.
		this.addAnnotation(directionEEnum, source, new String[] {
			"documentation", "Direction of the change in size\r\n\t\t\t\t\t"
		});
		this.addAnnotation(directionEEnum.getELiterals().get(1), source, new String[] {
			"documentation", "Authorizes a change in size in width\r\n\t\t\t\t\t"
		});
		this.addAnnotation(directionEEnum.getELiterals().get(2), source, new String[] {
			"documentation", "Authorizes a change in size in height\r\n\t\t\t\t\t"
		});
		this.addAnnotation(directionEEnum.getELiterals().get(3), source, new String[] {
			"documentation", "Authorizes a change in size all direction\r\n\t\t\t\t\t"
		});
		this.addAnnotation(directionEEnum.getELiterals().get(4), source, new String[] {
			"documentation", "Prohibits any change in size"
		});
		// FONTSIZES gets 102 literal entries: indexes 1 to 7 for the named sizes and 8 to 102 for
		// the numeric ones.
		this.addAnnotation(fontsizesEEnum, source, new String[] {
			"documentation", "Unit supported by the graphical library."
		});
		// Indexes 1 to 7 map to XXSMALL through XXLARGE, in the order they were added.
		this.addAnnotation(fontsizesEEnum.getELiterals().get(1), source, new String[] {
			"documentation", "Extra extra small font size"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(2), source, new String[] {
			"documentation", "Extra small font size"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(3), source, new String[] {
			"documentation", "Small font size"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(4), source, new String[] {
			"documentation", "Medium font size"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(5), source, new String[] {
			"documentation", "Large font size"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(6), source, new String[] {
			"documentation", "Extra large font size"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(7), source, new String[] {
			"documentation", "Extra extra large font size"
		});
		// From index 8 on, the text names the size n = index - 3. Index 8 is _5, and index 50 is
		// _47.
		this.addAnnotation(fontsizesEEnum.getELiterals().get(8), source, new String[] {
			"documentation", "font size 5"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(9), source, new String[] {
			"documentation", "font size 6"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(10), source, new String[] {
			"documentation", "font size 7"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(11), source, new String[] {
			"documentation", "font size 8"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(12), source, new String[] {
			"documentation", "font size 9"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(13), source, new String[] {
			"documentation", "font size 10"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(14), source, new String[] {
			"documentation", "font size 11"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(15), source, new String[] {
			"documentation", "font size 12"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(16), source, new String[] {
			"documentation", "font size 13"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(17), source, new String[] {
			"documentation", "font size 14"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(18), source, new String[] {
			"documentation", "font size 15"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(19), source, new String[] {
			"documentation", "font size 16"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(20), source, new String[] {
			"documentation", "font size 17"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(21), source, new String[] {
			"documentation", "font size 18"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(22), source, new String[] {
			"documentation", "font size 19"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(23), source, new String[] {
			"documentation", "font size 20"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(24), source, new String[] {
			"documentation", "font size 21"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(25), source, new String[] {
			"documentation", "font size 22"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(26), source, new String[] {
			"documentation", "font size 23"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(27), source, new String[] {
			"documentation", "font size 24"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(28), source, new String[] {
			"documentation", "font size 25"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(29), source, new String[] {
			"documentation", "font size 26"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(30), source, new String[] {
			"documentation", "font size 27"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(31), source, new String[] {
			"documentation", "font size 28"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(32), source, new String[] {
			"documentation", "font size 29"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(33), source, new String[] {
			"documentation", "font size 30"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(34), source, new String[] {
			"documentation", "font size 31"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(35), source, new String[] {
			"documentation", "font size 32"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(36), source, new String[] {
			"documentation", "font size 33"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(37), source, new String[] {
			"documentation", "font size 34"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(38), source, new String[] {
			"documentation", "font size 35"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(39), source, new String[] {
			"documentation", "font size 36"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(40), source, new String[] {
			"documentation", "font size 37"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(41), source, new String[] {
			"documentation", "font size 38"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(42), source, new String[] {
			"documentation", "font size 39"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(43), source, new String[] {
			"documentation", "font size 40"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(44), source, new String[] {
			"documentation", "font size 41"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(45), source, new String[] {
			"documentation", "font size 42"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(46), source, new String[] {
			"documentation", "font size 43"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(47), source, new String[] {
			"documentation", "font size 44"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(48), source, new String[] {
			"documentation", "font size 45"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(49), source, new String[] {
			"documentation", "font size 46"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(50), source, new String[] {
			"documentation", "font size 47"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(51), source, new String[] {
			"documentation", "font size 48"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(52), source, new String[] {
			"documentation", "font size 49"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(53), source, new String[] {
			"documentation", "font size 50"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(54), source, new String[] {
			"documentation", "font size 51"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(55), source, new String[] {
			"documentation", "font size 52"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(56), source, new String[] {
			"documentation", "font size 53"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(57), source, new String[] {
			"documentation", "font size 54"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(58), source, new String[] {
			"documentation", "font size 55"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(59), source, new String[] {
			"documentation", "font size 56"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(60), source, new String[] {
			"documentation", "font size 57"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(61), source, new String[] {
			"documentation", "font size 58"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(62), source, new String[] {
			"documentation", "font size 59"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(63), source, new String[] {
			"documentation", "font size 60"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(64), source, new String[] {
			"documentation", "font size 61"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(65), source, new String[] {
			"documentation", "font size 62"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(66), source, new String[] {
			"documentation", "font size 63"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(67), source, new String[] {
			"documentation", "font size 64"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(68), source, new String[] {
			"documentation", "font size 65"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(69), source, new String[] {
			"documentation", "font size 66"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(70), source, new String[] {
			"documentation", "font size 67"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(71), source, new String[] {
			"documentation", "font size 68"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(72), source, new String[] {
			"documentation", "font size 69"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(73), source, new String[] {
			"documentation", "font size 70"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(74), source, new String[] {
			"documentation", "font size 71"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(75), source, new String[] {
			"documentation", "font size 72"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(76), source, new String[] {
			"documentation", "font size 73"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(77), source, new String[] {
			"documentation", "font size 74"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(78), source, new String[] {
			"documentation", "font size 75"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(79), source, new String[] {
			"documentation", "font size 76"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(80), source, new String[] {
			"documentation", "font size 77"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(81), source, new String[] {
			"documentation", "font size 78"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(82), source, new String[] {
			"documentation", "font size 79"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(83), source, new String[] {
			"documentation", "font size 80"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(84), source, new String[] {
			"documentation", "font size 81"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(85), source, new String[] {
			"documentation", "font size 82"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(86), source, new String[] {
			"documentation", "font size 83"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(87), source, new String[] {
			"documentation", "font size 84"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(88), source, new String[] {
			"documentation", "font size 85"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(89), source, new String[] {
			"documentation", "font size 86"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(90), source, new String[] {
			"documentation", "font size 87"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(91), source, new String[] {
			"documentation", "font size 88"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(92), source, new String[] {
			"documentation", "font size 89"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(93), source, new String[] {
			"documentation", "font size 90"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(94), source, new String[] {
			"documentation", "font size 91"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(95), source, new String[] {
			"documentation", "font size 92"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(96), source, new String[] {
			"documentation", "font size 93"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(97), source, new String[] {
			"documentation", "font size 94"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(98), source, new String[] {
			"documentation", "font size 95"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(99), source, new String[] {
			"documentation", "font size 96"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(100), source, new String[] {
			"documentation", "font size 97"
		});
		this.addAnnotation(fontsizesEEnum.getELiterals().get(101), source, new String[] {
			"documentation", "font size 98"
		});
		// Index 102 holds _99, the last FONTSIZES literal. No index beyond it is read.
		this.addAnnotation(fontsizesEEnum.getELiterals().get(102), source, new String[] {
			"documentation", "font size 99"
		});
		// FONTSTYLE literals 1 to 4 are NORMAL, ITALIC, BOLD and BOLD_ITALIC.
		this.addAnnotation(fontstyleEEnum, source, new String[] {
			"documentation", "Possible font style "
		});
		this.addAnnotation(fontstyleEEnum.getELiterals().get(1), source, new String[] {
			"documentation", "Normal style"
		});
		this.addAnnotation(fontstyleEEnum.getELiterals().get(2), source, new String[] {
			"documentation", "Italic style"
		});
		this.addAnnotation(fontstyleEEnum.getELiterals().get(3), source, new String[] {
			"documentation", "Bold style"
		});
		this.addAnnotation(fontstyleEEnum.getELiterals().get(4), source, new String[] {
			"documentation", "Bold italic style"
		});
		// STATE literals 1 to 4 are FOCUSED, UNFOCUSED, CHECKED and UNCHECKED.
		this.addAnnotation(stateEEnum, source, new String[] {
			"documentation", "State to consider whether to display the widget\r\n\t\t\t"
		});
		this.addAnnotation(stateEEnum.getELiterals().get(1), source, new String[] {
			"documentation", "The widget has focus"
		});
		this.addAnnotation(stateEEnum.getELiterals().get(2), source, new String[] {
			"documentation", "The widget has not focus"
		});
		this.addAnnotation(stateEEnum.getELiterals().get(3), source, new String[] {
			"documentation", "The widget is checked"
		});
		this.addAnnotation(stateEEnum.getELiterals().get(4), source, new String[] {
			"documentation", "The widget is not checked"
		});
		// TELIUMKEY gets 24 literal entries, indexes 1 to 24, matching the 24 keys added after
		// _AUTOMATIC_.
		this.addAnnotation(teliumkeyEEnum, source, new String[] {
			"documentation", "Telium keys values"
		});
		// Indexes 1 to 10 are KEY_0 to KEY_9, so KEY_n is at n + 1. Indexes 11 to 24 follow the
		// addEEnumLiteral order; for example, 16 is KEY_F and 24 is KEY_CLEAR.
		this.addAnnotation(teliumkeyEEnum.getELiterals().get(1), source, new String[] {
			"documentation", "Telium numeric 0 key"
		});
		this.addAnnotation(teliumkeyEEnum.getELiterals().get(2), source, new String[] {
			"documentation", "Telium numeric 1 key"
		});
		this.addAnnotation(teliumkeyEEnum.getELiterals().get(3), source, new String[] {
			"documentation", "Telium numeric 2 key"
		});
		this.addAnnotation(teliumkeyEEnum.getELiterals().get(4), source, new String[] {
			"documentation", "Telium numeric 3 key"
		});
		this.addAnnotation(teliumkeyEEnum.getELiterals().get(5), source, new String[] {
			"documentation", "Telium numeric 4 key"
		});
		this.addAnnotation(teliumkeyEEnum.getELiterals().get(6), source, new String[] {
			"documentation", "Telium numeric 5 key"
		});
		this.addAnnotation(teliumkeyEEnum.getELiterals().get(7), source, new String[] {
			"documentation", "Telium numeric 6 key"
		});
		this.addAnnotation(teliumkeyEEnum.getELiterals().get(8), source, new String[] {
			"documentation", "Telium numeric 7 key"
		});
		this.addAnnotation(teliumkeyEEnum.getELiterals().get(9), source, new String[] {
			"documentation", "Telium numeric 8 key"
		});
		this.addAnnotation(teliumkeyEEnum.getELiterals().get(10), source, new String[] {
			"documentation", "Telium numeric 9 key"
		});
		this.addAnnotation(teliumkeyEEnum.getELiterals().get(11), source, new String[] {
			"documentation", "Telium dot key"
		});
		// These three entries describe keys by colour: index 12 is KEY_VALID, 13 is KEY_CANCEL and
		// 14 is KEY_CORRECTION.
		this.addAnnotation(teliumkeyEEnum.getELiterals().get(12), source, new String[] {
			"documentation", "Telium green key"
		});
		this.addAnnotation(teliumkeyEEnum.getELiterals().get(13), source, new String[] {
			"documentation", "Telium red key"
		});
		this.addAnnotation(teliumkeyEEnum.getELiterals().get(14), source, new String[] {
			"documentation", "Telium yellow key"
		});
		this.addAnnotation(teliumkeyEEnum.getELiterals().get(15), source, new String[] {
			"documentation", "Telium paper feed key"
		});
		this.addAnnotation(teliumkeyEEnum.getELiterals().get(16), source, new String[] {
			"documentation", "Telium function key"
		});
		this.addAnnotation(teliumkeyEEnum.getELiterals().get(17), source, new String[] {
			"documentation", "Telium function 1 key"
		});
		this.addAnnotation(teliumkeyEEnum.getELiterals().get(18), source, new String[] {
			"documentation", "Telium function 2 key"
		});
		this.addAnnotation(teliumkeyEEnum.getELiterals().get(19), source, new String[] {
			"documentation", "Telium function 3 key"
		});
		this.addAnnotation(teliumkeyEEnum.getELiterals().get(20), source, new String[] {
			"documentation", "Telium function 4 key"
		});
		this.addAnnotation(teliumkeyEEnum.getELiterals().get(21), source, new String[] {
			"documentation", "Telium up arrow key"
		});
		this.addAnnotation(teliumkeyEEnum.getELiterals().get(22), source, new String[] {
			"documentation", "Telium down arrow key"
		});
		this.addAnnotation(teliumkeyEEnum.getELiterals().get(23), source, new String[] {
			"documentation", "Telium ok key"
		});
		this.addAnnotation(teliumkeyEEnum.getELiterals().get(24), source, new String[] {
			"documentation", "Telium clear key"
		});
		// TRANSFORMATION gets entries for indexes 1 to 12.
		this.addAnnotation(transformationEEnum, source, new String[] {
			"documentation", "Image transformation\t\t\t\t"
		});
		// Index 1 is NONE. Indexes 2 to 12 follow REPEATX through REPEATYSTRETCHX in the order
		// they were added; for example, 10 is FITALL.
		this.addAnnotation(transformationEEnum.getELiterals().get(1), source, new String[] {
			"documentation", "No treatment of the image : if the image is too large it will be truncated, if it is too small it will be displayed as it is"
		});
		this.addAnnotation(transformationEEnum.getELiterals().get(2), source, new String[] {
			"documentation", "The image is repeated on the x-axis"
		});
		this.addAnnotation(transformationEEnum.getELiterals().get(3), source, new String[] {
			"documentation", "The image is repeated on the y-axis"
		});
		this.addAnnotation(transformationEEnum.getELiterals().get(4), source, new String[] {
			"documentation", "The image is repeated on all directions"
		});
		this.addAnnotation(transformationEEnum.getELiterals().get(5), source, new String[] {
			"documentation", "The image is stretched along the x-axis only"
		});
		this.addAnnotation(transformationEEnum.getELiterals().get(6), source, new String[] {
			"documentation", "The image is stretched along the y-axis only"
		});
		this.addAnnotation(transformationEEnum.getELiterals().get(7), source, new String[] {
			"documentation", "The image is stretched along the all directions"
		});
		this.addAnnotation(transformationEEnum.getELiterals().get(8), source, new String[] {
			"documentation", "The image will keep its width height ratio, but will be adapted on the X axis, if the image is too high it will be truncated"
		});
		this.addAnnotation(transformationEEnum.getELiterals().get(9), source, new String[] {
			"documentation", "The image will keep its width height ratio, but will be adapted on the Y axis, if the image is too large it will be truncated"
		});
		this.addAnnotation(transformationEEnum.getELiterals().get(10), source, new String[] {
			"documentation", "The image size will be adapted to fit exactly to the space without distortion"
		});
		this.addAnnotation(transformationEEnum.getELiterals().get(11), source, new String[] {
			"documentation", "The image is repeated on the x-axis and stretched along the y-axis"
		});
		this.addAnnotation(transformationEEnum.getELiterals().get(12), source, new String[] {
			"documentation", "The image is repeated on the y-axis and stretched along the x-axis"
		});
		// UNIT gets entries for indexes 1 to 6.
		this.addAnnotation(unitEEnum, source, new String[] {
			"documentation", "Unit supported by the graphical library.\r\n\t\t\t"
		});
		this.addAnnotation(unitEEnum.getELiterals().get(1), source, new String[] {
			"documentation", "Dimensions or position are expressed in pixels\r\n\t\t\t\t\t"
		});
		this.addAnnotation(unitEEnum.getELiterals().get(2), source, new String[] {
			"documentation", "Dimensions or position are expressed in\r\n\t\t\t\t\t\tpercentage of parent"
		});
		this.addAnnotation(unitEEnum.getELiterals().get(3), source, new String[] {
			"documentation", "Dimensions or position are expressed in per\r\n\t\t\t\t\t\tthousand of parent"
		});
		// Indexes 4 to 6 are PX, __ and _1, which receive the same texts as PIXEL, PERCENT and
		// PERTHOUSAND at 1 to 3.
		this.addAnnotation(unitEEnum.getELiterals().get(4), source, new String[] {
			"documentation", "Dimensions or position are expressed in pixels\r\n\t\t\t\t\t"
		});
		this.addAnnotation(unitEEnum.getELiterals().get(5), source, new String[] {
			"documentation", "Dimensions or position are expressed in\r\n\t\t\t\t\t\tpercentage of parent"
		});
		this.addAnnotation(unitEEnum.getELiterals().get(6), source, new String[] {
			"documentation", "Dimensions or position are expressed in per\r\n\t\t\t\t\t\tthousand of parent"
		});
	}

	/**
	 * Initializes the annotations for the ExtendedMetaData.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// Entries under this source record XML Schema names and facets for the package and its
		// classifiers. The key and value arrays follow the same alternating layout as in the
		// GenModel pass.
		final String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		// The qualified flag is false for the package, so its local elements and attributes are
		// treated as unqualified in XML.
		this.addAnnotation(this, source, new String[] {
			"qualified", "false"
		});
		// For the enums, the XML name given here equals the Ecore name.
		this.addAnnotation(alignEEnum, source, new String[] {
			"name", "ALIGN"
		});
		// Two key/value pairs: the wrapper's XML name is ALIGN:Object, and its base type ALIGN
		// links it to the enum above.
		this.addAnnotation(alignObjectEDataType, source, new String[] {
			"name", "ALIGN:Object",
			"baseType", "ALIGN"
		});
		this.addAnnotation(arrowdirectionEEnum, source, new String[] {
			"name", "ARROWDIRECTION"
		});
		this.addAnnotation(boolEEnum, source, new String[] {
			"name", "BOOL"
		});
		this.addAnnotation(boolObjectEDataType, source, new String[] {
			"name", "BOOL:Object",
			"baseType", "BOOL"
		});
		this.addAnnotation(characterEDataType, source, new String[] {
			"name", "CHARACTER",
			"baseType", "http://www.eclipse.org/emf/2003/XMLType#string",
			"pattern", "[0-9]+|(\\\\u[A-Fa-f0-9]{4})"
		});
		// COLOR must be lowercase 0x followed by exactly eight hex digits, such as 0xFF0000FF.
		// 0xFFF fails for being too short, and 0XFF0000FF fails because of the capital X.
		this.addAnnotation(colorEDataType, source, new String[] {
			"name", "COLOR",
			"baseType", "http://www.eclipse.org/emf/2003/XMLType#string",
			"pattern", "0x[A-Fa-f0-9]{8}"
		});
		// dalnametype allows an optional prefix of four hex digits between slashes, followed by
		// one or more ASCII letters or digits. Both label1 and /00AF/label1 match; label_1 does
		// not, because the underscore is outside the character class.
		this.addAnnotation(dalnametypeEDataType, source, new String[] {
			"name", "dalnametype",
			"baseType", "http://www.eclipse.org/emf/2003/XMLType#string",
			"pattern", "(/[A-Fa-f0-9]{4}/)?[A-Za-z0-9]+"
		});
		this.addAnnotation(directionEEnum, source, new String[] {
			"name", "DIRECTION"
		});
		this.addAnnotation(directionObjectEDataType, source, new String[] {
			"name", "DIRECTION:Object",
			"baseType", "DIRECTION"
		});
		this.addAnnotation(fontsizesEEnum, source, new String[] {
			"name", "FONTSIZES"
		});
		this.addAnnotation(fontsizesObjectEDataType, source, new String[] {
			"name", "FONTSIZES:Object",
			"baseType", "FONTSIZES"
		});
		this.addAnnotation(fontstyleEEnum, source, new String[] {
			"name", "FONTSTYLE"
		});
		this.addAnnotation(fontstyleObjectEDataType, source, new String[] {
			"name", "FONTSTYLE:Object",
			"baseType", "FONTSTYLE"
		});
		this.addAnnotation(stateEEnum, source, new String[] {
			"name", "STATE"
		});
		this.addAnnotation(stateObjectEDataType, source, new String[] {
			"name", "STATE:Object",
			"baseType", "STATE"
		});
		// TELIUMKEY receives only a name entry, since no Object wrapper exists for it.
		this.addAnnotation(teliumkeyEEnum, source, new String[] {
			"name", "TELIUMKEY"
		});
		this.addAnnotation(transformationObjectEDataType, source, new String[] {
			"name", "TRANSFORMATION:Object",
			"baseType", "TRANSFORMATION"
		});
		this.addAnnotation(unitEEnum, source, new String[] {
			"name", "UNIT"
		});
		this.addAnnotation(unitObjectEDataType, source, new String[] {
			"name", "UNIT:Object",
			"baseType", "UNIT"
		});
		// Inclusive bounds of 0 and 255: 0, 128 and 255 lie within the range, and 256 lies outside
		// it.
		this.addAnnotation(volumeTypeEDataType, source, new String[] {
			"name", "VolumeType",
			"baseType", "http://www.eclipse.org/emf/2003/XMLType#string",
			"minInclusive", "0",
			"maxInclusive", "255"
		});
		// A minLength of 1 excludes a zero-length value, while any value of one or more
		// characters, such as a, satisfies it. The order of key/value pairs in the array does not
		// matter; here name comes last.
		this.addAnnotation(notEmptyStringEDataType, source, new String[] {
			"baseType", "http://www.eclipse.org/emf/2003/XMLType#string",
			"minLength", "1",
			"name", "NotEmptyString"
		});

	}

}
