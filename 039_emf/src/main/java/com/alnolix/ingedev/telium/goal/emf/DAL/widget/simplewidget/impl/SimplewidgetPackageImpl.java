/*
 * Builds and registers the EMF metamodel for twenty-five simple widget classes at runtime,
 * covering their attributes, references, supertypes and two sets of annotations. The static init
 * builds the package once. It creates the contents of this package and of eight related packages,
 * initializes all nine, then freezes this one and stores it in the global EPackage registry.
 * Building takes two passes. createPackageContents allocates each class and its numbered features.
 * initializePackageContents then names and types those features and links them to classes owned by
 * other packages, which must already exist by then. The getters return the EClass fields filled in
 * the first pass and pick each feature by its position in the class's local feature list, so they
 * depend on the order of creation.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.GoalutilPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.impl.GoalutilPackageImpl;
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
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ABSTRACTIMAGEWIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ABSTRACTLABELEDWIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ARROWBUTTON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.BARCODE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.BUTTON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.CHECKBUTTON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.DRAWING;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.EDIT;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.HSCROLLBAR;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.HSLIDER;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ICON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ICONBUTTON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.INCLUDE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LABEL;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LIST;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.MEDIA;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PALETTE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PICTURE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PLUGIN;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PROGRESSBAR;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.RADIOBUTTON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SIGNATURE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.TIMER;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VSCROLLBAR;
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
public class SimplewidgetPackageImpl extends EPackageImpl implements SimplewidgetPackage {
	public static final String copyright = "Copyright (c) 2011-2013 Example Corp.\r\n1, example street, 00000 Example City.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Corp\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Corp.\r\n";

	/**
	 * Each EClass field stays null until createPackageContents assigns it. Until that pass has
	 * run, a class getter below returns null and a feature getter throws a NullPointerException
	 * when it dereferences the field.
	 */
	private EClass abstractimagewidgetEClass = null;

	private EClass abstractlabeledwidgetEClass = null;

	private EClass arrowbuttonEClass = null;

	private EClass barcodeEClass = null;

	private EClass buttonEClass = null;

	private EClass checkbuttonEClass = null;

	private EClass drawingEClass = null;

	private EClass editEClass = null;

	private EClass hscrollbarEClass = null;

	private EClass hsliderEClass = null;

	private EClass iconEClass = null;

	private EClass iconbuttonEClass = null;

	private EClass includeEClass = null;

	private EClass labelEClass = null;

	private EClass listEClass = null;

	private EClass mediaEClass = null;

	private EClass paletteEClass = null;

	private EClass pictureEClass = null;

	private EClass pluginEClass = null;

	private EClass progressbarEClass = null;

	private EClass radiobuttonEClass = null;

	private EClass signatureEClass = null;

	private EClass timerEClass = null;

	private EClass virtualkeyboardEClass = null;

	private EClass vscrollbarEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b> for the package URI.
	 * <p>Note: the package should be obtained via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see #init()
	 */
	private SimplewidgetPackageImpl() {
		// Hands the namespace URI and the generated factory to EPackageImpl. The constructor is
		// private, so the only way to get an instance is through init, which reuses an instance
		// already held by the registry when there is one.
		super("http://www.alnolix.com/schemas/simplewidget/1_0", SimplewidgetFactory.eINSTANCE);
	}

	/**
	 * Static guard shared by every call to init. It is raised before the dependent packages are
	 * gathered, so a nested call to init made during that work returns the registry entry instead
	 * of building a second package.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the registered package; on the first call, creates and initializes
	 * it together with its dependent packages and registers it.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static SimplewidgetPackage init() {
		// After the first call, no building happens: the result is whatever the global registry
		// holds for this namespace URI, cast to the package interface.
		if (isInited) return (SimplewidgetPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/simplewidget/1_0");

		// Obtain or create package
		SimplewidgetPackageImpl theSimplewidgetPackage = (SimplewidgetPackageImpl)(EPackage.Registry.INSTANCE.get("http://www.alnolix.com/schemas/simplewidget/1_0") instanceof SimplewidgetPackageImpl ? EPackage.Registry.INSTANCE.get("http://www.alnolix.com/schemas/simplewidget/1_0") : new SimplewidgetPackageImpl());

		// The flag is set before any related package is touched. Obtaining those packages can run
		// further initialization, and if that work calls init again, the call stops at the first
		// check instead of recursing into a half-built package.
		isInited = true;

		// Initialize simple dependencies
		XMLTypePackage.eINSTANCE.eClass();

		// Obtain or create interdependencies
		DALPackageImpl theDALPackage = (DALPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/dal/1_0") instanceof DALPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/dal/1_0") : DALPackage.eINSTANCE);
		// Each dependency is taken from the registry when the entry there is already the
		// implementation class, and from the package's eINSTANCE otherwise. The result is cast to
		// the Impl type because the two build methods are invoked through that type below.
		PropertyPackageImpl thePropertyPackage = (PropertyPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/property/1_0") instanceof PropertyPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/property/1_0") : PropertyPackage.eINSTANCE);
		SimplepropertyPackageImpl theSimplepropertyPackage = (SimplepropertyPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/simpleproperty/1_0") instanceof SimplepropertyPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/simpleproperty/1_0") : SimplepropertyPackage.eINSTANCE);
		NestedpropertyPackageImpl theNestedpropertyPackage = (NestedpropertyPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/nestedproperty/1_0") instanceof NestedpropertyPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/nestedproperty/1_0") : NestedpropertyPackage.eINSTANCE);
		WidgetPackageImpl theWidgetPackage = (WidgetPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/widget/1_0") instanceof WidgetPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/widget/1_0") : WidgetPackage.eINSTANCE);
		CompositewidgetPackageImpl theCompositewidgetPackage = (CompositewidgetPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/compositewidget/1_0") instanceof CompositewidgetPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/compositewidget/1_0") : CompositewidgetPackage.eINSTANCE);
		GoalutilPackageImpl theGoalutilPackage = (GoalutilPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/goalutil/1_0") instanceof GoalutilPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/goalutil/1_0") : GoalutilPackage.eINSTANCE);
		// Eight related packages are gathered in all, from the DAL root to the widget mappings.
		// Each goes through both build passes below together with this package.
		WidgetMappingsPackageImpl theWidgetMappingsPackage = (WidgetMappingsPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/widgetmappings/1_0") instanceof WidgetMappingsPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/widgetmappings/1_0") : WidgetMappingsPackage.eINSTANCE);

		// Create package meta-data objects
		theSimplewidgetPackage.createPackageContents();
		// Every createPackageContents call runs before any initializePackageContents call. The
		// second pass links to classes owned by other packages, such as the widget package's
		// SIMPLEWIDGET used as a supertype here, and those EClass objects must exist first. This
		// class's own isCreated guard turns a repeated call into a no-op.
		theDALPackage.createPackageContents();
		thePropertyPackage.createPackageContents();
		theSimplepropertyPackage.createPackageContents();
		theNestedpropertyPackage.createPackageContents();
		theWidgetPackage.createPackageContents();
		theCompositewidgetPackage.createPackageContents();
		theGoalutilPackage.createPackageContents();
		theWidgetMappingsPackage.createPackageContents();

		// Initialize created meta-data
		theSimplewidgetPackage.initializePackageContents();
		// Second pass over the same nine packages in the same order. Only after it has run are
		// names, data types, bounds and supertypes in place, and only then is the metamodel
		// complete enough to create or load instances.
		theDALPackage.initializePackageContents();
		thePropertyPackage.initializePackageContents();
		theSimplepropertyPackage.initializePackageContents();
		theNestedpropertyPackage.initializePackageContents();
		theWidgetPackage.initializePackageContents();
		theCompositewidgetPackage.initializePackageContents();
		theGoalutilPackage.initializePackageContents();
		theWidgetMappingsPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theSimplewidgetPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://www.alnolix.com/schemas/simplewidget/1_0", theSimplewidgetPackage);
		// Only this package is frozen and registered here. The eight related packages are built by
		// this call but neither frozen nor put into the registry by it. The object returned is the
		// one now stored under the namespace URI, so later calls that stop at the first check
		// yield the same instance.
		return theSimplewidgetPackage;
	}


	/**
	 * Returns the class assigned in createPackageContents. Its feature getters index
	 * getEStructuralFeatures, which lists only the features this class declares itself. Indexes
	 * therefore start at 0 for each class, even though the feature ids passed at creation start at
	 * 26 or 28.
	 */
	public EClass getABSTRACTIMAGEWIDGET() {
		return abstractimagewidgetEClass;
	}

	public EAttribute getABSTRACTIMAGEWIDGET_Transformation() {
		// Index 0 is the attribute created first for this class, with id 26. The source attribute,
		// created second with id 27, sits at index 1. Reordering the create calls changes which
		// feature each index yields.
		return (EAttribute)abstractimagewidgetEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getABSTRACTIMAGEWIDGET_Source() {
		return (EAttribute)abstractimagewidgetEClass.getEStructuralFeatures().get(1);
	}

	public EClass getABSTRACTLABELEDWIDGET() {
		return abstractlabeledwidgetEClass;
	}

	public EAttribute getABSTRACTLABELEDWIDGET_Text() {
		return (EAttribute)abstractlabeledwidgetEClass.getEStructuralFeatures().get(0);
	}

	public EReference getABSTRACTLABELEDWIDGET_Font() {
		// The cast to EReference holds only because this class's second feature is made with
		// createEReference. If the creation order swapped an attribute into this slot, the cast
		// would throw a ClassCastException.
		return (EReference)abstractlabeledwidgetEClass.getEStructuralFeatures().get(1);
	}

	public EClass getARROWBUTTON() {
		return arrowbuttonEClass;
	}

	public EAttribute getARROWBUTTON_Arrowdirection() {
		// ARROWBUTTON declares a single feature, so 0 is its only index. Its id is 28, two past
		// the 26 and 27 used for the two features of its supertype ABSTRACTLABELEDWIDGET.
		return (EAttribute)arrowbuttonEClass.getEStructuralFeatures().get(0);
	}

	public EClass getBARCODE() {
		return barcodeEClass;
	}

	public EAttribute getBARCODE_Mimetype() {
		return (EAttribute)barcodeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getBARCODE_Parameters() {
		// BARCODE's mimetype attribute is index 0 and this parameters reference is index 1,
		// matching the attribute-then-reference order of the create calls for ids 26 and 27.
		return (EReference)barcodeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getBUTTON() {
		// BUTTON declares no features of its own. Its text and font are reached through the
		// ABSTRACTLABELEDWIDGET getters, not through an index on this class.
		return buttonEClass;
	}

	public EClass getCHECKBUTTON() {
		return checkbuttonEClass;
	}

	public EClass getDRAWING() {
		return drawingEClass;
	}

	public EReference getDRAWING_Actions() {
		// Unlike the other classes with two features, DRAWING creates its reference before its
		// attribute. So index 0 is the actions reference and index 1 is the vectorized attribute.
		return (EReference)drawingEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDRAWING_Vectorized() {
		return (EAttribute)drawingEClass.getEStructuralFeatures().get(1);
	}

	public EClass getEDIT() {
		return editEClass;
	}

	public EAttribute getEDIT_Fillchar1() {
		return (EAttribute)editEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getEDIT_Fillchar2() {
		return (EAttribute)editEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getEDIT_Passwordchar() {
		return (EAttribute)editEClass.getEStructuralFeatures().get(2);
	}

	public EReference getEDIT_Mode() {
		// Worked example of the index rule: EDIT's six features get ids 28 to 33, and mode is the
		// fourth created. So it sits at index 3 here and carries id 28 + 3 = 31. It is the only
		// reference among EDIT's local features.
		return (EReference)editEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getEDIT_Mask() {
		return (EAttribute)editEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getEDIT_Userchar() {
		// Userchar is the sixth and last feature created for EDIT: index 5, id 33. Any feature
		// added to EDIT must append both its create call and its getter index after this one.
		return (EAttribute)editEClass.getEStructuralFeatures().get(5);
	}

	public EClass getHSCROLLBAR() {
		return hscrollbarEClass;
	}

	public EReference getHSCROLLBAR_Range() {
		// HSCROLLBAR's single feature, a RANGE reference with id 26. HSLIDER and PROGRESSBAR below
		// declare a range reference in the same way, but PROGRESSBAR's has id 28 because its
		// supertype differs.
		return (EReference)hscrollbarEClass.getEStructuralFeatures().get(0);
	}

	public EClass getHSLIDER() {
		return hsliderEClass;
	}

	public EReference getHSLIDER_Range() {
		return (EReference)hsliderEClass.getEStructuralFeatures().get(0);
	}

	public EClass getICON() {
		return iconEClass;
	}

	public EClass getICONBUTTON() {
		return iconbuttonEClass;
	}

	public EClass getINCLUDE() {
		return includeEClass;
	}

	public EReference getINCLUDE_Usercontrol() {
		// INCLUDE's only feature. Unlike the other references in this class, it is set up in
		// initializePackageContents as a non-containment reference.
		return (EReference)includeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getLABEL() {
		return labelEClass;
	}

	public EAttribute getLABEL_Wrap() {
		return (EAttribute)labelEClass.getEStructuralFeatures().get(0);
	}

	public EClass getLIST() {
		return listEClass;
	}

	public EReference getLIST_Items() {
		// LIST's only feature, created as a reference with id 26. It is the sole slot through
		// which a list's item content is reached.
		return (EReference)listEClass.getEStructuralFeatures().get(0);
	}

	public EClass getMEDIA() {
		return mediaEClass;
	}

	public EAttribute getMEDIA_Keepratio() {
		return (EAttribute)mediaEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMEDIA_Source() {
		return (EAttribute)mediaEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getMEDIA_Volume() {
		// MEDIA's attributes run keepratio, source, volume, loop at indexes 0 to 3 with ids 26 to
		// 29. Volume is the third, so index 2 and id 28.
		return (EAttribute)mediaEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getMEDIA_Loop() {
		return (EAttribute)mediaEClass.getEStructuralFeatures().get(3);
	}

	public EClass getPALETTE() {
		return paletteEClass;
	}

	public EAttribute getPALETTE_Focussize() {
		return (EAttribute)paletteEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPALETTE_Focusbackcolor() {
		return (EAttribute)paletteEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPALETTE_Focusforecolor() {
		return (EAttribute)paletteEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getPALETTE_Bordercolor() {
		return (EAttribute)paletteEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getPALETTE_Maxcolors() {
		// PALETTE's six attributes are created in the order focussize, focusbackcolor,
		// focusforecolor, bordercolor, maxcolors, maxlights. That makes maxcolors index 4 and id
		// 26 + 4 = 30.
		return (EAttribute)paletteEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getPALETTE_Maxlights() {
		return (EAttribute)paletteEClass.getEStructuralFeatures().get(5);
	}

	public EClass getPICTURE() {
		return pictureEClass;
	}

	public EClass getPLUGIN() {
		return pluginEClass;
	}

	public EAttribute getPLUGIN_Mimetype() {
		return (EAttribute)pluginEClass.getEStructuralFeatures().get(0);
	}

	public EClass getPROGRESSBAR() {
		return progressbarEClass;
	}

	public EReference getPROGRESSBAR_Range() {
		// PROGRESSBAR's range is index 0 but carries id 28, because PROGRESSBAR extends
		// ABSTRACTLABELEDWIDGET rather than SIMPLEWIDGET directly.
		return (EReference)progressbarEClass.getEStructuralFeatures().get(0);
	}

	public EClass getRADIOBUTTON() {
		return radiobuttonEClass;
	}

	public EClass getSIGNATURE() {
		return signatureEClass;
	}

	public EAttribute getSIGNATURE_Penwidth() {
		// SIGNATURE's only feature, an attribute with id 26.
		return (EAttribute)signatureEClass.getEStructuralFeatures().get(0);
	}

	public EClass getTIMER() {
		return timerEClass;
	}

	public EAttribute getTIMER_Enabled() {
		return (EAttribute)timerEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getTIMER_Interval() {
		// TIMER creates enabled then interval, so interval is index 1 and id 27.
		return (EAttribute)timerEClass.getEStructuralFeatures().get(1);
	}

	public EClass getVIRTUALKEYBOARD() {
		return virtualkeyboardEClass;
	}

	public EAttribute getVIRTUALKEYBOARD_Fillchar1() {
		return (EAttribute)virtualkeyboardEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getVIRTUALKEYBOARD_Fillchar2() {
		return (EAttribute)virtualkeyboardEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getVIRTUALKEYBOARD_Passwordchar() {
		return (EAttribute)virtualkeyboardEClass.getEStructuralFeatures().get(2);
	}

	public EReference getVIRTUALKEYBOARD_Mode() {
		return (EReference)virtualkeyboardEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getVIRTUALKEYBOARD_Mask() {
		return (EAttribute)virtualkeyboardEClass.getEStructuralFeatures().get(4);
	}

	public EReference getVIRTUALKEYBOARD_Binary() {
		// VIRTUALKEYBOARD has thirteen local features with ids 28 to 40. Binary is index 5 and id
		// 33. The six PAGES references binary, octal, decimal, hexadecimal, alphanumeric and
		// anychar fill indexes 5 to 10 (ids 33 to 38), followed by the userchar attribute at index
		// 11.
		return (EReference)virtualkeyboardEClass.getEStructuralFeatures().get(5);
	}

	public EReference getVIRTUALKEYBOARD_Octal() {
		return (EReference)virtualkeyboardEClass.getEStructuralFeatures().get(6);
	}

	public EReference getVIRTUALKEYBOARD_Decimal() {
		return (EReference)virtualkeyboardEClass.getEStructuralFeatures().get(7);
	}

	public EReference getVIRTUALKEYBOARD_Hexadecimal() {
		return (EReference)virtualkeyboardEClass.getEStructuralFeatures().get(8);
	}

	public EReference getVIRTUALKEYBOARD_Alphanumeric() {
		return (EReference)virtualkeyboardEClass.getEStructuralFeatures().get(9);
	}

	public EReference getVIRTUALKEYBOARD_Anychar() {
		return (EReference)virtualkeyboardEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getVIRTUALKEYBOARD_Userchar() {
		return (EAttribute)virtualkeyboardEClass.getEStructuralFeatures().get(11);
	}

	public EReference getVIRTUALKEYBOARD_Usermapping() {
		// Usermapping is the last feature created for VIRTUALKEYBOARD: index 12, id 28 + 12 = 40.
		return (EReference)virtualkeyboardEClass.getEStructuralFeatures().get(12);
	}

	public EClass getVSCROLLBAR() {
		// VSCROLLBAR declares no features, unlike HSCROLLBAR, so only this class getter exists for
		// it.
		return vscrollbarEClass;
	}

	public SimplewidgetFactory getSimplewidgetFactory() {
		// The factory instance is the one passed to the constructor, so this cast to the generated
		// factory interface holds for any package built through init.
		return (SimplewidgetFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard, separate from the static isInited. It stops a second
	 * createPackageContents call from allocating fresh EClass objects and leaving behind the ones
	 * other packages may already have linked to.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model classes and their features. This method is
	 * guarded to have no effect on any invocation but its first.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		// The flag is raised before any work starts, so a call that re-enters during creation also
		// returns at once.
		isCreated = true;

		// Create classes and their features
		abstractimagewidgetEClass = createEClass(0);
		// createEClass takes the classifier id, 0 to 24 here in field order. Each createEAttribute
		// or createEReference call takes a feature id and appends to its owner's local feature
		// list, and that list is what the getters index.
		createEAttribute(abstractimagewidgetEClass, 26);
		createEAttribute(abstractimagewidgetEClass, 27);

		abstractlabeledwidgetEClass = createEClass(1);
		createEAttribute(abstractlabeledwidgetEClass, 26);
		createEReference(abstractlabeledwidgetEClass, 27);

		arrowbuttonEClass = createEClass(2);
		// Classes placed under ABSTRACTLABELEDWIDGET number their features from 28, and classes
		// directly under SIMPLEWIDGET number them from 26 (see the supertypes set in
		// initializePackageContents). The subclasses of ABSTRACTIMAGEWIDGET here add no features
		// of their own.
		createEAttribute(arrowbuttonEClass, 28);

		barcodeEClass = createEClass(3);
		createEAttribute(barcodeEClass, 26);
		createEReference(barcodeEClass, 27);

		// BUTTON and CHECKBUTTON get a classifier id but no features. Their content comes entirely
		// from their supertype.
		buttonEClass = createEClass(4);

		checkbuttonEClass = createEClass(5);

		drawingEClass = createEClass(6);
		createEReference(drawingEClass, 26);
		createEAttribute(drawingEClass, 27);

		editEClass = createEClass(7);
		createEAttribute(editEClass, 28);
		createEAttribute(editEClass, 29);
		createEAttribute(editEClass, 30);
		createEReference(editEClass, 31);
		createEAttribute(editEClass, 32);
		createEAttribute(editEClass, 33);

		hscrollbarEClass = createEClass(8);
		createEReference(hscrollbarEClass, 26);

		hsliderEClass = createEClass(9);
		createEReference(hsliderEClass, 26);

		// ICON has no local features even though it gets two supertypes later, so nothing follows
		// its createEClass call.
		iconEClass = createEClass(10);

		iconbuttonEClass = createEClass(11);

		includeEClass = createEClass(12);
		createEReference(includeEClass, 26);

		labelEClass = createEClass(13);
		createEAttribute(labelEClass, 28);

		listEClass = createEClass(14);
		createEReference(listEClass, 26);

		mediaEClass = createEClass(15);
		createEAttribute(mediaEClass, 26);
		createEAttribute(mediaEClass, 27);
		createEAttribute(mediaEClass, 28);
		createEAttribute(mediaEClass, 29);

		paletteEClass = createEClass(16);
		createEAttribute(paletteEClass, 26);
		createEAttribute(paletteEClass, 27);
		createEAttribute(paletteEClass, 28);
		createEAttribute(paletteEClass, 29);
		createEAttribute(paletteEClass, 30);
		createEAttribute(paletteEClass, 31);

		pictureEClass = createEClass(17);

		pluginEClass = createEClass(18);
		createEAttribute(pluginEClass, 26);

		progressbarEClass = createEClass(19);
		// The only class created with a single reference at id 28, matching its
		// ABSTRACTLABELEDWIDGET supertype.
		createEReference(progressbarEClass, 28);

		radiobuttonEClass = createEClass(20);

		signatureEClass = createEClass(21);
		createEAttribute(signatureEClass, 26);

		timerEClass = createEClass(22);
		createEAttribute(timerEClass, 26);
		createEAttribute(timerEClass, 27);

		// The largest class in the package. Its thirteen create calls interleave attributes and
		// references, and the getters' indexes 0 to 12 follow exactly this order.
		virtualkeyboardEClass = createEClass(23);
		createEAttribute(virtualkeyboardEClass, 28);
		createEAttribute(virtualkeyboardEClass, 29);
		createEAttribute(virtualkeyboardEClass, 30);
		createEReference(virtualkeyboardEClass, 31);
		createEAttribute(virtualkeyboardEClass, 32);
		createEReference(virtualkeyboardEClass, 33);
		createEReference(virtualkeyboardEClass, 34);
		createEReference(virtualkeyboardEClass, 35);
		createEReference(virtualkeyboardEClass, 36);
		createEReference(virtualkeyboardEClass, 37);
		createEReference(virtualkeyboardEClass, 38);
		createEAttribute(virtualkeyboardEClass, 39);
		createEReference(virtualkeyboardEClass, 40);

		// Classifier id 24 closes the range, so the package holds twenty-five classes with ids 0
		// to 24.
		vscrollbarEClass = createEClass(24);
	}

	/**
	 * Guards the second pass in the same way isCreated guards the first, so links and annotations
	 * are added only once per instance.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no effect on any invocation but its first.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("simplewidget");
		setNsPrefix("simplewidget");
		// The URI set here repeats the one passed to the constructor and the key init uses for
		// registry lookups. If one is changed without the others, later calls to init no longer
		// find this package.
		setNsURI("http://www.alnolix.com/schemas/simplewidget/1_0");

		// Obtain other dependent packages
		WidgetPackage theWidgetPackage = (WidgetPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/widget/1_0");
		// These packages are read from the global registry, not from the instances init gathered,
		// so each must be registered by the time this runs. A missing entry yields null and a
		// NullPointerException at its first use below.
		GoalutilPackage theGoalutilPackage = (GoalutilPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/goalutil/1_0");
		// init touches XMLTypePackage.eINSTANCE before building, so that this lookup by the XML
		// type package's namespace URI finds an entry.
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);
		NestedpropertyPackage theNestedpropertyPackage = (NestedpropertyPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/nestedproperty/1_0");
		SimplepropertyPackage theSimplepropertyPackage = (SimplepropertyPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/simpleproperty/1_0");
		DALPackage theDALPackage = (DALPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/dal/1_0");

		// Add supertypes to classes
		abstractimagewidgetEClass.getESuperTypes().add(theWidgetPackage.getSIMPLEWIDGET());
		// Two abstract bases sit under the widget package's SIMPLEWIDGET: ABSTRACTIMAGEWIDGET and
		// ABSTRACTLABELEDWIDGET. Each concrete class extends SIMPLEWIDGET directly or extends one
		// or both of these bases.
		abstractlabeledwidgetEClass.getESuperTypes().add(theWidgetPackage.getSIMPLEWIDGET());
		arrowbuttonEClass.getESuperTypes().add(this.getABSTRACTLABELEDWIDGET());
		barcodeEClass.getESuperTypes().add(theWidgetPackage.getSIMPLEWIDGET());
		buttonEClass.getESuperTypes().add(this.getABSTRACTLABELEDWIDGET());
		checkbuttonEClass.getESuperTypes().add(this.getABSTRACTLABELEDWIDGET());
		drawingEClass.getESuperTypes().add(theWidgetPackage.getSIMPLEWIDGET());
		editEClass.getESuperTypes().add(this.getABSTRACTLABELEDWIDGET());
		hscrollbarEClass.getESuperTypes().add(theWidgetPackage.getSIMPLEWIDGET());
		hsliderEClass.getESuperTypes().add(theWidgetPackage.getSIMPLEWIDGET());
		iconEClass.getESuperTypes().add(this.getABSTRACTIMAGEWIDGET());
		// ICON and ICONBUTTON each get two supertypes, the image base first. They thus carry
		// transformation and source as well as text and font, while declaring no features of their
		// own.
		iconEClass.getESuperTypes().add(this.getABSTRACTLABELEDWIDGET());
		iconbuttonEClass.getESuperTypes().add(this.getABSTRACTIMAGEWIDGET());
		iconbuttonEClass.getESuperTypes().add(this.getABSTRACTLABELEDWIDGET());
		includeEClass.getESuperTypes().add(theWidgetPackage.getSIMPLEWIDGET());
		labelEClass.getESuperTypes().add(this.getABSTRACTLABELEDWIDGET());
		listEClass.getESuperTypes().add(theWidgetPackage.getSIMPLEWIDGET());
		mediaEClass.getESuperTypes().add(theWidgetPackage.getSIMPLEWIDGET());
		paletteEClass.getESuperTypes().add(theWidgetPackage.getSIMPLEWIDGET());
		pictureEClass.getESuperTypes().add(this.getABSTRACTIMAGEWIDGET());
		pluginEClass.getESuperTypes().add(theWidgetPackage.getSIMPLEWIDGET());
		progressbarEClass.getESuperTypes().add(this.getABSTRACTLABELEDWIDGET());
		radiobuttonEClass.getESuperTypes().add(this.getABSTRACTLABELEDWIDGET());
		signatureEClass.getESuperTypes().add(theWidgetPackage.getSIMPLEWIDGET());
		timerEClass.getESuperTypes().add(theWidgetPackage.getSIMPLEWIDGET());
		virtualkeyboardEClass.getESuperTypes().add(this.getABSTRACTLABELEDWIDGET());
		vscrollbarEClass.getESuperTypes().add(theWidgetPackage.getSIMPLEWIDGET());

		// Initialize classes and features; add operations and parameters
		initEClass(abstractimagewidgetEClass, ABSTRACTIMAGEWIDGET.class, "ABSTRACTIMAGEWIDGET", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// After the data type come the name, the default value (null), the lower and upper bounds
		// (0 and 1, so optional and single-valued), the Java container class, and then the flags.
		// Transient, volatile, unsettable, id and derived are off here; changeable, unique and
		// ordered are on.
		initEAttribute(getABSTRACTIMAGEWIDGET_Transformation(), theGoalutilPackage.getTRANSFORMATION(), "transformation", null, 0, 1, ABSTRACTIMAGEWIDGET.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getABSTRACTIMAGEWIDGET_Source(), theGoalutilPackage.getNotEmptyString(), "source", null, 0, 1, ABSTRACTIMAGEWIDGET.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(abstractlabeledwidgetEClass, ABSTRACTLABELEDWIDGET.class, "ABSTRACTLABELEDWIDGET", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getABSTRACTLABELEDWIDGET_Text(), theXMLTypePackage.getString(), "text", null, 0, 1, ABSTRACTLABELEDWIDGET.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// For references, the argument after the type is the opposite, null here, so no reference
		// in this package is bidirectional. IS_COMPOSITE makes font a containment, so the FONT
		// object has the widget as its eContainer and is saved nested inside it.
		initEReference(getABSTRACTLABELEDWIDGET_Font(), theNestedpropertyPackage.getFONT(), null, "font", null, 0, 1, ABSTRACTLABELEDWIDGET.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(arrowbuttonEClass, ARROWBUTTON.class, "ARROWBUTTON", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getARROWBUTTON_Arrowdirection(), theGoalutilPackage.getARROWDIRECTION(), "arrowdirection", null, 0, 1, ARROWBUTTON.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(barcodeEClass, BARCODE.class, "BARCODE", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBARCODE_Mimetype(), theXMLTypePackage.getString(), "mimetype", null, 0, 1, BARCODE.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Parameters is unsettable, unlike font. eIsSet then reports whether it was explicitly
		// set, and eUnset returns it to the unset state, so an explicit value differs from one
		// never assigned.
		initEReference(getBARCODE_Parameters(), theSimplepropertyPackage.getBARCODE_PARAMS(), null, "parameters", null, 0, 1, BARCODE.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(buttonEClass, BUTTON.class, "BUTTON", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(checkbuttonEClass, CHECKBUTTON.class, "CHECKBUTTON", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(drawingEClass, DRAWING.class, "DRAWING", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// An upper bound of -1 means unbounded, so actions holds a list of contained ACTIONS
		// objects. It is the only many-valued feature in this package; every other feature has an
		// upper bound of 1.
		initEReference(getDRAWING_Actions(), theSimplepropertyPackage.getACTIONS(), null, "actions", null, 0, -1, DRAWING.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDRAWING_Vectorized(), theGoalutilPackage.getBOOL(), "vectorized", null, 0, 1, DRAWING.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(editEClass, EDIT.class, "EDIT", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// EDIT types its fill and password characters with the goal-util CHARACTER type.
		// VIRTUALKEYBOARD types its features of the same names with NotEmptyString, so same-named
		// features of the two classes have different data types.
		initEAttribute(getEDIT_Fillchar1(), theGoalutilPackage.getCHARACTER(), "fillchar1", null, 0, 1, EDIT.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEDIT_Fillchar2(), theGoalutilPackage.getCHARACTER(), "fillchar2", null, 0, 1, EDIT.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEDIT_Passwordchar(), theGoalutilPackage.getCHARACTER(), "passwordchar", null, 0, 1, EDIT.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getEDIT_Mode(), theNestedpropertyPackage.getINPUTMODE(), null, "mode", null, 0, 1, EDIT.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEDIT_Mask(), theGoalutilPackage.getNotEmptyString(), "mask", null, 0, 1, EDIT.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEDIT_Userchar(), theGoalutilPackage.getNotEmptyString(), "userchar", null, 0, 1, EDIT.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(hscrollbarEClass, HSCROLLBAR.class, "HSCROLLBAR", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getHSCROLLBAR_Range(), theNestedpropertyPackage.getRANGE(), null, "range", null, 0, 1, HSCROLLBAR.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(hsliderEClass, HSLIDER.class, "HSLIDER", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getHSLIDER_Range(), theNestedpropertyPackage.getRANGE(), null, "range", null, 0, 1, HSLIDER.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(iconEClass, ICON.class, "ICON", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(iconbuttonEClass, ICONBUTTON.class, "ICONBUTTON", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(includeEClass, INCLUDE.class, "INCLUDE", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The only non-containment reference here: usercontrol points to a DAL GOAL without owning
		// it. With proxy resolution on, the target may live in another resource and is resolved
		// when the reference is read.
		initEReference(getINCLUDE_Usercontrol(), theDALPackage.getGOAL(), null, "usercontrol", null, 0, 1, INCLUDE.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(labelEClass, LABEL.class, "LABEL", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getLABEL_Wrap(), theGoalutilPackage.getBOOL(), "wrap", null, 0, 1, LABEL.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(listEClass, LIST.class, "LIST", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Items is a contained, unsettable reference, like BARCODE's parameters, so a LIST
		// distinguishes items that were never set from items that were explicitly set.
		initEReference(getLIST_Items(), theDALPackage.getITEMS(), null, "items", null, 0, 1, LIST.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mediaEClass, MEDIA.class, "MEDIA", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMEDIA_Keepratio(), theGoalutilPackage.getBOOL(), "keepratio", null, 0, 1, MEDIA.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMEDIA_Source(), theGoalutilPackage.getNotEmptyString(), "source", null, 0, 1, MEDIA.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Volume is the only unsettable attribute in the package, so for it alone eIsSet separates
		// an explicitly given value from the default. Its type, VolumeType, comes from the
		// goal-util package.
		initEAttribute(getMEDIA_Volume(), theGoalutilPackage.getVolumeType(), "volume", null, 0, 1, MEDIA.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMEDIA_Loop(), theGoalutilPackage.getBOOL(), "loop", null, 0, 1, MEDIA.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(paletteEClass, PALETTE.class, "PALETTE", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// All six PALETTE attributes use the XML Schema nonNegativeInteger type, so their values
		// carry that type's constraint rather than a Java int range.
		initEAttribute(getPALETTE_Focussize(), theXMLTypePackage.getNonNegativeInteger(), "focussize", null, 0, 1, PALETTE.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPALETTE_Focusbackcolor(), theXMLTypePackage.getNonNegativeInteger(), "focusbackcolor", null, 0, 1, PALETTE.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPALETTE_Focusforecolor(), theXMLTypePackage.getNonNegativeInteger(), "focusforecolor", null, 0, 1, PALETTE.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPALETTE_Bordercolor(), theXMLTypePackage.getNonNegativeInteger(), "bordercolor", null, 0, 1, PALETTE.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPALETTE_Maxcolors(), theXMLTypePackage.getNonNegativeInteger(), "maxcolors", null, 0, 1, PALETTE.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPALETTE_Maxlights(), theXMLTypePackage.getNonNegativeInteger(), "maxlights", null, 0, 1, PALETTE.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(pictureEClass, PICTURE.class, "PICTURE", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(pluginEClass, PLUGIN.class, "PLUGIN", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPLUGIN_Mimetype(), theXMLTypePackage.getString(), "mimetype", null, 0, 1, PLUGIN.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(progressbarEClass, PROGRESSBAR.class, "PROGRESSBAR", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Same RANGE containment as HSCROLLBAR and HSLIDER. Only the owning class and the feature
		// id differ.
		initEReference(getPROGRESSBAR_Range(), theNestedpropertyPackage.getRANGE(), null, "range", null, 0, 1, PROGRESSBAR.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(radiobuttonEClass, RADIOBUTTON.class, "RADIOBUTTON", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(signatureEClass, SIGNATURE.class, "SIGNATURE", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Pen width also uses nonNegativeInteger, so a negative width does not fit the declared
		// type.
		initEAttribute(getSIGNATURE_Penwidth(), theXMLTypePackage.getNonNegativeInteger(), "penwidth", null, 0, 1, SIGNATURE.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(timerEClass, TIMER.class, "TIMER", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTIMER_Enabled(), theGoalutilPackage.getBOOL(), "enabled", null, 0, 1, TIMER.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Interval shares the nonNegativeInteger type with the PALETTE and SIGNATURE values, while
		// enabled uses the goal-util BOOL type.
		initEAttribute(getTIMER_Interval(), theXMLTypePackage.getNonNegativeInteger(), "interval", null, 0, 1, TIMER.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(virtualkeyboardEClass, VIRTUALKEYBOARD.class, "VIRTUALKEYBOARD", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getVIRTUALKEYBOARD_Fillchar1(), theGoalutilPackage.getNotEmptyString(), "fillchar1", null, 0, 1, VIRTUALKEYBOARD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getVIRTUALKEYBOARD_Fillchar2(), theGoalutilPackage.getNotEmptyString(), "fillchar2", null, 0, 1, VIRTUALKEYBOARD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getVIRTUALKEYBOARD_Passwordchar(), theGoalutilPackage.getNotEmptyString(), "passwordchar", null, 0, 1, VIRTUALKEYBOARD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// VIRTUALKEYBOARD reuses EDIT's INPUTMODE containment for mode. The two classes share this
		// feature's type though not the types of their character attributes.
		initEReference(getVIRTUALKEYBOARD_Mode(), theNestedpropertyPackage.getINPUTMODE(), null, "mode", null, 0, 1, VIRTUALKEYBOARD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getVIRTUALKEYBOARD_Mask(), theGoalutilPackage.getNotEmptyString(), "mask", null, 0, 1, VIRTUALKEYBOARD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Six of the seven PAGES references follow, binary through anychar, each an optional
		// single contained object. The seventh, usermapping, comes after the userchar attribute.
		initEReference(getVIRTUALKEYBOARD_Binary(), theNestedpropertyPackage.getPAGES(), null, "binary", null, 0, 1, VIRTUALKEYBOARD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getVIRTUALKEYBOARD_Octal(), theNestedpropertyPackage.getPAGES(), null, "octal", null, 0, 1, VIRTUALKEYBOARD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getVIRTUALKEYBOARD_Decimal(), theNestedpropertyPackage.getPAGES(), null, "decimal", null, 0, 1, VIRTUALKEYBOARD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getVIRTUALKEYBOARD_Hexadecimal(), theNestedpropertyPackage.getPAGES(), null, "hexadecimal", null, 0, 1, VIRTUALKEYBOARD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getVIRTUALKEYBOARD_Alphanumeric(), theNestedpropertyPackage.getPAGES(), null, "alphanumeric", null, 0, 1, VIRTUALKEYBOARD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getVIRTUALKEYBOARD_Anychar(), theNestedpropertyPackage.getPAGES(), null, "anychar", null, 0, 1, VIRTUALKEYBOARD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getVIRTUALKEYBOARD_Userchar(), theGoalutilPackage.getNotEmptyString(), "userchar", null, 0, 1, VIRTUALKEYBOARD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getVIRTUALKEYBOARD_Usermapping(), theNestedpropertyPackage.getPAGES(), null, "usermapping", null, 0, 1, VIRTUALKEYBOARD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// VSCROLLBAR needs only the class setup, since no features were created for it.
		initEClass(vscrollbarEClass, VSCROLLBAR.class, "VSCROLLBAR", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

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
		// Each addAnnotation call attaches an annotation with this source to the given model
		// element, reading the String array as alternating keys and values. In this method every
		// array holds the single key documentation.
		String source = "http://www.eclipse.org/emf/2002/GenModel";			
		// The package element itself receives the first and longest documentation entry. The class
		// and feature entries that follow are keyed by the objects made in createPackageContents,
		// so this method relies on that pass having run.
		addAnnotation
		  (this, 
		   source, 
		   new String[] {
			 "documentation", "\r\n   See http://www.w3.org/XML/1998/namespace.html and\r\n   http://www.w3.org/TR/REC-xml for information about this namespace.\r\n\r\n    This schema document describes the XML namespace, in a form\r\n    suitable for import by other schema documents.  \r\n\r\n    Note that local names in this namespace are intended to be defined\r\n    only by the World Wide Web Consortium or its subgroups.  The\r\n    following names are currently defined in this namespace and should\r\n    not be used with conflicting semantics by any Working Group,\r\n    specification, or document instance:\r\n\r\n    base (as an attribute name): denotes an attribute whose value\r\n         provides a URI to be used as the base for interpreting any\r\n         relative URIs in the scope of the element on which it\r\n         appears; its value is inherited.  This name is reserved\r\n         by virtue of its definition in the XML Base specification.\r\n\r\n    id   (as an attribute name): denotes an attribute whose value\r\n         should be interpreted as if declared to be of type ID.\r\n         This name is reserved by virtue of its definition in the\r\n         xml:id specification.\r\n\r\n    lang (as an attribute name): denotes an attribute whose value\r\n         is a language code for the natural language of the content of\r\n         any element; its value is inherited.  This name is reserved\r\n         by virtue of its definition in the XML specification.\r\n  \r\n    space (as an attribute name): denotes an attribute whose\r\n         value is a keyword indicating what whitespace processing\r\n         discipline is intended for the content of the element; its\r\n         value is inherited.  This name is reserved by virtue of its\r\n         definition in the XML specification.\r\n\r\n    Father (in any context at all): denotes Jon Bosak, the chair of \r\n         the original XML Working Group.  This name is reserved by \r\n         the following decision of the W3C XML Plenary and \r\n         XML Coordination groups:\r\n\r\n             In appreciation for his vision, leadership and dedication\r\n             the W3C XML Plenary on this 10th day of February, 2000\r\n             reserves for Jon Bosak in perpetuity the XML name\r\n             xml:Father\r\n  \r\nThis schema defines attributes and an attribute group\r\n        suitable for use by\r\n        schemas wishing to allow xml:base, xml:lang, xml:space or xml:id\r\n        attributes on elements they define.\r\n\r\n        To enable this, such a schema must import this schema\r\n        for the XML namespace, e.g. as follows:\r\n        &lt;schema . . .&gt;\r\n         . . .\r\n         &lt;import namespace=\"http://www.w3.org/XML/1998/namespace\"\r\n                    schemaLocation=\"http://www.w3.org/2001/xml.xsd\"/&gt;\r\n\r\n        Subsequently, qualified reference to any of the attributes\r\n        or the group defined below will have the desired effect, e.g.\r\n\r\n        &lt;type . . .&gt;\r\n         . . .\r\n         &lt;attributeGroup ref=\"xml:specialAttrs\"/&gt;\r\n \r\n         will define a type which will schema-validate an instance\r\n         element with any of those attributes\r\nIn keeping with the XML Schema WG's standard versioning\r\n   policy, this schema document will persist at\r\n   http://www.w3.org/2007/08/xml.xsd.\r\n   At the date of issue it can also be found at\r\n   http://www.w3.org/2001/xml.xsd.\r\n   The schema document at that URI may however change in the future,\r\n   in order to remain compatible with the latest version of XML Schema\r\n   itself, or with the XML namespace itself.  In other words, if the XML\r\n   Schema or XML namespaces change, the version of this document at\r\n   http://www.w3.org/2001/xml.xsd will change\r\n   accordingly; the version at\r\n   http://www.w3.org/2007/08/xml.xsd will not change.\r\n  "
		   });		
		addAnnotation
		  (abstractimagewidgetEClass, 
		   source, 
		   new String[] {
			 "documentation", "Image transformation"
		   });		
		// The feature getters used as annotation targets here index the same local lists as
		// elsewhere. A change to creation order would silently move documentation onto a different
		// feature.
		addAnnotation
		  (getABSTRACTIMAGEWIDGET_Transformation(), 
		   source, 
		   new String[] {
			 "documentation", "Indicates that the abstract image widget can be transformed"
		   });		
		addAnnotation
		  (getABSTRACTIMAGEWIDGET_Source(), 
		   source, 
		   new String[] {
			 "documentation", "Image source"
		   });		
		addAnnotation
		  (abstractlabeledwidgetEClass, 
		   source, 
		   new String[] {
			 "documentation", "Widget with a label (that implies text and font choices)"
		   });		
		addAnnotation
		  (getABSTRACTLABELEDWIDGET_Text(), 
		   source, 
		   new String[] {
			 "documentation", "Text displayed on the widget"
		   });		
		addAnnotation
		  (getABSTRACTLABELEDWIDGET_Font(), 
		   source, 
		   new String[] {
			 "documentation", "Font used in display of text"
		   });		
		addAnnotation
		  (arrowbuttonEClass, 
		   source, 
		   new String[] {
			 "documentation", "The arrow button is used to display a button with an arrow"
		   });		
		addAnnotation
		  (getARROWBUTTON_Arrowdirection(), 
		   source, 
		   new String[] {
			 "documentation", "Arrow direction"
		   });		
		addAnnotation
		  (barcodeEClass, 
		   source, 
		   new String[] {
			 "documentation", "Widget to display a barcode"
		   });		
		addAnnotation
		  (getBARCODE_Mimetype(), 
		   source, 
		   new String[] {
			 "documentation", "Barcode mimetype"
		   });		
		addAnnotation
		  (getBARCODE_Parameters(), 
		   source, 
		   new String[] {
			 "documentation", "List of specific parameters for the barcode"
		   });		
		addAnnotation
		  (buttonEClass, 
		   source, 
		   new String[] {
			 "documentation", "The button to command the terminal to perform\r\n\t\t\t\t\t\tsome action, or to answer a question"
		   });		
		addAnnotation
		  (checkbuttonEClass, 
		   source, 
		   new String[] {
			 "documentation", "A check button is an option button that can be\r\n\t\t\t\tswitched on (checked) or off (unchecked)"
		   });		
		addAnnotation
		  (drawingEClass, 
		   source, 
		   new String[] {
			 "documentation", "the drawing widget is a surface on which the user\r\n\t\t\t\tcan draw a graph"
		   });		
		addAnnotation
		  (getDRAWING_Actions(), 
		   source, 
		   new String[] {
			 "documentation", "Drawing actions"
		   });		
		// Documentation values are stored verbatim, including the embedded line breaks and tabs
		// that several of the following entries contain.
		addAnnotation
		  (getDRAWING_Vectorized(), 
		   source, 
		   new String[] {
			 "documentation", "If the mode is vectorized, all drawing commands are stored. In this case if you change the size of the widget the entire drawing is then scaled."
		   });		
		addAnnotation
		  (editEClass, 
		   source, 
		   new String[] {
			 "documentation", "Widget that is used to edit a single line of text."
		   });		
		addAnnotation
		  (getEDIT_Fillchar1(), 
		   source, 
		   new String[] {
			 "documentation", "Sets the default fill character 1 (This\r\n\t\t\t\t\t\t\t\tcharacter appears only in fields with an input mask defined)\r\n\t\t\t\t\t\t\t"
		   });		
		addAnnotation
		  (getEDIT_Fillchar2(), 
		   source, 
		   new String[] {
			 "documentation", "Sets the default fill character 2 (This\r\n\t\t\t\t\t\t\t\tcharacter appears only in fields with an input mask defined)\r\n\t\t\t\t\t\t\t"
		   });		
		addAnnotation
		  (getEDIT_Passwordchar(), 
		   source, 
		   new String[] {
			 "documentation", "Sets the default password character (This\r\n\t\t\t\t\t\t\t\tcharacter appears only in fields with an input mask defined)\r\n\t\t\t\t\t\t\t"
		   });		
		addAnnotation
		  (getEDIT_Mode(), 
		   source, 
		   new String[] {
			 "documentation", "Configure the input mode"
		   });		
		addAnnotation
		  (getEDIT_Mask(), 
		   source, 
		   new String[] {
			 "documentation", "mask string handle, see 'Mask properties' in\r\n\t\t\t\t\t\t\t\tthe documentation"
		   });		
		addAnnotation
		  (getEDIT_Userchar(), 
		   source, 
		   new String[] {
			 "documentation", "String that contains the set of characters accepted by the user character mask (/u or /U)"
		   });		
		addAnnotation
		  (hscrollbarEClass, 
		   source, 
		   new String[] {
			 "documentation", "A scroll bar is a control that enables the user\r\n\t\t\t\t\t\tto access parts of a document that is larger than the widget used\r\n\t\t\t\t\t\tto display it"
		   });		
		addAnnotation
		  (getHSCROLLBAR_Range(), 
		   source, 
		   new String[] {
			 "documentation", "Range"
		   });		
		addAnnotation
		  (hsliderEClass, 
		   source, 
		   new String[] {
			 "documentation", "The slider is the classic widget for controlling a\r\n\t\t\t\tbounded value. It lets the user move a slider handle along groove\r\n\t\t\t\tand translates the handle's position into an integer value within\r\n\t\t\t\tthe legal range"
		   });		
		addAnnotation
		  (getHSLIDER_Range(), 
		   source, 
		   new String[] {
			 "documentation", "Range"
		   });		
		addAnnotation
		  (iconEClass, 
		   source, 
		   new String[] {
			 "documentation", "The class icon is equivalent to a button, it allows\r\n\t\t\t\tthe display of an image more"
		   });		
		addAnnotation
		  (iconbuttonEClass, 
		   source, 
		   new String[] {
			 "documentation", "The class icon button is equivalent to a button with an icon, it allows the display of an image more"
		   });		
		addAnnotation
		  (includeEClass, 
		   source, 
		   new String[] {
			 "documentation", "This M2 class is used include another resource file or use user control"
		   });		
		// This entry documents the usercontrol reference, whose XML element name is set separately
		// in createExtendedMetaDataAnnotations.
		addAnnotation
		  (getINCLUDE_Usercontrol(), 
		   source, 
		   new String[] {
			 "documentation", "Reference to included userControl (wml file)\r\n\t\t\t\t\t\t\t"
		   });		
		addAnnotation
		  (labelEClass, 
		   source, 
		   new String[] {
			 "documentation", "This class is used to display text on a line or a\r\n\t\t\t\t\t\tmulti-line text"
		   });		
		addAnnotation
		  (getLABEL_Wrap(), 
		   source, 
		   new String[] {
			 "documentation", "The wrap allows text to automatically return to the line if it does not fit in width in the space allocated to it."
		   });		
		addAnnotation
		  (listEClass, 
		   source, 
		   new String[] {
			 "documentation", "The list allows the display of all elements of\r\n\t\t\t\twidgets"
		   });		
		addAnnotation
		  (getLIST_Items(), 
		   source, 
		   new String[] {
			 "documentation", "List of items. IMPORTANT: All elements of the list widget should be placed in this tag."
		   });		
		addAnnotation
		  (mediaEClass, 
		   source, 
		   new String[] {
			 "documentation", "This class is used to play movie or sound\r\n\t\t\t"
		   });		
		addAnnotation
		  (getMEDIA_Keepratio(), 
		   source, 
		   new String[] {
			 "documentation", "The video has preserved its width height ratio\r\n\t\t\t\t\t\t\t"
		   });		
		addAnnotation
		  (getMEDIA_Source(), 
		   source, 
		   new String[] {
			 "documentation", "Filename of the audio or video file\r\n\t\t\t\t\t\t\t"
		   });		
		// The range stated in this text is documentation only; the volume attribute's type is
		// VolumeType as set in initializePackageContents.
		addAnnotation
		  (getMEDIA_Volume(), 
		   source, 
		   new String[] {
			 "documentation", "Volume level (0..255) 255=loud\r\n\t\t\t\t\t\t\t"
		   });		
		addAnnotation
		  (getMEDIA_Loop(), 
		   source, 
		   new String[] {
			 "documentation", "The video has preserved its width height ratio\r\n\t\t\t\t\t\t\t"
		   });		
		addAnnotation
		  (paletteEClass, 
		   source, 
		   new String[] {
			 "documentation", "A palette is a widget that can display a color\r\n\t\t\t\tpalette"
		   });		
		addAnnotation
		  (getPALETTE_Focussize(), 
		   source, 
		   new String[] {
			 "documentation", "Thickness of the color focus selected on the\r\n\t\t\t\t\t\t\t\tpalette"
		   });		
		addAnnotation
		  (getPALETTE_Focusbackcolor(), 
		   source, 
		   new String[] {
			 "documentation", "Background color of the focus\r\n\t\t\t\t\t\t\t"
		   });		
		addAnnotation
		  (getPALETTE_Focusforecolor(), 
		   source, 
		   new String[] {
			 "documentation", "Foreground color of the focus\r\n\t\t\t\t\t\t\t"
		   });		
		addAnnotation
		  (getPALETTE_Bordercolor(), 
		   source, 
		   new String[] {
			 "documentation", "Border color of the color item\r\n\t\t\t\t\t\t\t"
		   });		
		addAnnotation
		  (getPALETTE_Maxcolors(), 
		   source, 
		   new String[] {
			 "documentation", "Maximum number of colors present on the palette\r\n\t\t\t\t\t\t\t\t(This value is the number of columns)"
		   });		
		addAnnotation
		  (getPALETTE_Maxlights(), 
		   source, 
		   new String[] {
			 "documentation", "Minimum number of colors present on the palette\r\n\t\t\t\t\t\t\t\t(This value is the number of rows)"
		   });		
		addAnnotation
		  (pictureEClass, 
		   source, 
		   new String[] {
			 "documentation", "A picture is a widget that can display a fixed\r\n\t\t\t\t\t\timage or animated image"
		   });		
		addAnnotation
		  (pluginEClass, 
		   source, 
		   new String[] {
			 "documentation", "This class is used to play movie or sound\r\n\t\t\t"
		   });		
		addAnnotation
		  (getPLUGIN_Mimetype(), 
		   source, 
		   new String[] {
			 "documentation", "Mime type used to find the DLL plugin\r\n\t\t\t\t\t\t\t"
		   });		
		addAnnotation
		  (progressbarEClass, 
		   source, 
		   new String[] {
			 "documentation", "A progress bar is used to give the user an\r\n\t\t\t\tindication of the progress of an operation "
		   });		
		addAnnotation
		  (getPROGRESSBAR_Range(), 
		   source, 
		   new String[] {
			 "documentation", "Range"
		   });		
		addAnnotation
		  (radiobuttonEClass, 
		   source, 
		   new String[] {
			 "documentation", "A radio button is an option button that can be\r\n\t\t\t\tswitched on (checked) or off (unchecked)"
		   });		
		addAnnotation
		  (signatureEClass, 
		   source, 
		   new String[] {
			 "documentation", "This class is used to play movie or sound\r\n\t\t\t\t\t"
		   });		
		addAnnotation
		  (getSIGNATURE_Penwidth(), 
		   source, 
		   new String[] {
			 "documentation", "Pen width in pixels"
		   });		
		addAnnotation
		  (timerEClass, 
		   source, 
		   new String[] {
			 "documentation", "Repetitive timers"
		   });		
		// The text of each entry is free-form, and nothing in this class reads it back.
		addAnnotation
		  (getTIMER_Enabled(), 
		   source, 
		   new String[] {
			 "documentation", "true indicates that the timer is automaticaly\r\n\t\t\t\t\t\t\t\tstarted at the creation, false indicates that is not started\r\n\t\t\t\t\t\t\t"
		   });		
		addAnnotation
		  (getTIMER_Interval(), 
		   source, 
		   new String[] {
			 "documentation", "Interval of timer in milliseconds\r\n\t\t\t\t\t\t\t"
		   });		
		addAnnotation
		  (virtualkeyboardEClass, 
		   source, 
		   new String[] {
			 "documentation", "The virtual keyboard allows easy entry of special\r\n\t\t\t\tcharacters"
		   });		
		addAnnotation
		  (getVIRTUALKEYBOARD_Fillchar1(), 
		   source, 
		   new String[] {
			 "documentation", "Sets the default fill character 1 (This character appears only in fields with an input mask defined)\r\n\t\t\t\t\t\t\t"
		   });		
		addAnnotation
		  (getVIRTUALKEYBOARD_Fillchar2(), 
		   source, 
		   new String[] {
			 "documentation", "Sets the default fill character 2 (This character appears only in fields with an input mask defined)\r\n\t\t\t\t\t\t\t"
		   });		
		addAnnotation
		  (getVIRTUALKEYBOARD_Passwordchar(), 
		   source, 
		   new String[] {
			 "documentation", "Sets the default password character (This character appears only in fields with an input mask defined)\r\n\t\t\t\t\t\t\t"
		   });		
		addAnnotation
		  (getVIRTUALKEYBOARD_Mode(), 
		   source, 
		   new String[] {
			 "documentation", "Configure the input mode"
		   });		
		addAnnotation
		  (getVIRTUALKEYBOARD_Mask(), 
		   source, 
		   new String[] {
			 "documentation", "mask string handle, see 'Mask properties' in the documentation"
		   });		
		addAnnotation
		  (getVIRTUALKEYBOARD_Binary(), 
		   source, 
		   new String[] {
			 "documentation", "Mapping definition of the binary virtual keyboard"
		   });		
		addAnnotation
		  (getVIRTUALKEYBOARD_Octal(), 
		   source, 
		   new String[] {
			 "documentation", "Mapping definition of the octal virtual keyboard"
		   });		
		addAnnotation
		  (getVIRTUALKEYBOARD_Decimal(), 
		   source, 
		   new String[] {
			 "documentation", "Mapping definition of the decimal virtual keyboard"
		   });		
		addAnnotation
		  (getVIRTUALKEYBOARD_Hexadecimal(), 
		   source, 
		   new String[] {
			 "documentation", "Mapping definition of the hexadecimal virtual keyboard"
		   });		
		addAnnotation
		  (getVIRTUALKEYBOARD_Alphanumeric(), 
		   source, 
		   new String[] {
			 "documentation", "Mapping definition of the alphanumerical virtual keyboard"
		   });		
		addAnnotation
		  (getVIRTUALKEYBOARD_Anychar(), 
		   source, 
		   new String[] {
			 "documentation", "Mapping definition of the any charactere virtual keyboard"
		   });		
		addAnnotation
		  (getVIRTUALKEYBOARD_Userchar(), 
		   source, 
		   new String[] {
			 "documentation", "String that contains the set of characters accepted by the user character mask (/u or /U)"
		   });		
		// Last feature entry. The class entry for VSCROLLBAR follows, and VSCROLLBAR has no
		// feature entries.
		addAnnotation
		  (getVIRTUALKEYBOARD_Usermapping(), 
		   source, 
		   new String[] {
			 "documentation", "Mapping definition of the any user character virtual keyboard"
		   });		
		addAnnotation
		  (vscrollbarEClass, 
		   source, 
		   new String[] {
			 "documentation", "A scroll bar is a control that enables the user to\r\n\t\t\t\taccess parts of a document that is larger than the widget used to\r\n\t\t\t\tdisplay it"
		   });
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// These annotations drive XML serialization through EMF's ExtendedMetaData. Qualified set
		// to false on the package means locally declared elements are written without namespace
		// qualification.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";			
		addAnnotation
		  (this, 
		   source, 
		   new String[] {
			 "qualified", "false"
		   });			
		// Kind element maps the feature to an XML child element named by the name key. The
		// ##targetNamespace value ties that element to this package's own namespace.
		addAnnotation
		  (getABSTRACTIMAGEWIDGET_Transformation(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "transformation",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getABSTRACTIMAGEWIDGET_Source(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "source",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getABSTRACTLABELEDWIDGET_Text(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "text",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getABSTRACTLABELEDWIDGET_Font(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "font",
			 "namespace", "##targetNamespace"
		   });			
		// At class level, name gives the XML type name and elementOnly declares that the content
		// consists of child elements with no mixed text. The two abstract bases receive no
		// class-level entry here.
		addAnnotation
		  (arrowbuttonEClass, 
		   source, 
		   new String[] {
			 "name", "ARROWBUTTON",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getARROWBUTTON_Arrowdirection(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "arrowdirection",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (barcodeEClass, 
		   source, 
		   new String[] {
			 "name", "BARCODE",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getBARCODE_Mimetype(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "mimetype",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getBARCODE_Parameters(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "parameters",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (buttonEClass, 
		   source, 
		   new String[] {
			 "name", "BUTTON",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (checkbuttonEClass, 
		   source, 
		   new String[] {
			 "name", "CHECKBUTTON",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (drawingEClass, 
		   source, 
		   new String[] {
			 "name", "DRAWING",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getDRAWING_Actions(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "actions",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDRAWING_Vectorized(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "vectorized",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (editEClass, 
		   source, 
		   new String[] {
			 "name", "EDIT",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getEDIT_Fillchar1(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "fillchar1",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getEDIT_Fillchar2(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "fillchar2",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getEDIT_Passwordchar(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "passwordchar",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getEDIT_Mode(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "mode",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getEDIT_Mask(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "mask",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getEDIT_Userchar(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "userchar",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (hscrollbarEClass, 
		   source, 
		   new String[] {
			 "name", "HSCROLLBAR",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getHSCROLLBAR_Range(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "range",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (hsliderEClass, 
		   source, 
		   new String[] {
			 "name", "HSLIDER",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getHSLIDER_Range(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "range",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (iconEClass, 
		   source, 
		   new String[] {
			 "name", "ICON",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (iconbuttonEClass, 
		   source, 
		   new String[] {
			 "name", "ICONBUTTON",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (includeEClass, 
		   source, 
		   new String[] {
			 "name", "INCLUDE",
			 "kind", "elementOnly"
		   });			
		// Here the XML element name differs from the feature name: usercontrol is read and written
		// as a filename element. Code or documents that look the feature up by its XML name must
		// therefore use filename.
		addAnnotation
		  (getINCLUDE_Usercontrol(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "filename",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (labelEClass, 
		   source, 
		   new String[] {
			 "name", "LABEL",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getLABEL_Wrap(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "wrap",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (listEClass, 
		   source, 
		   new String[] {
			 "name", "LIST",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getLIST_Items(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "items",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (mediaEClass, 
		   source, 
		   new String[] {
			 "name", "MEDIA",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getMEDIA_Keepratio(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "keepratio",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getMEDIA_Source(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "source",
			 "namespace", "##targetNamespace"
		   });			
		// Every feature entry uses the same three keys, and in each the XML name matches the
		// feature name given in initEAttribute or initEReference, except for INCLUDE's
		// usercontrol.
		addAnnotation
		  (getMEDIA_Volume(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "volume",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getMEDIA_Loop(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "loop",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (paletteEClass, 
		   source, 
		   new String[] {
			 "name", "PALETTE",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getPALETTE_Focussize(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "focussize",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getPALETTE_Focusbackcolor(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "focusbackcolor",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getPALETTE_Focusforecolor(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "focusforecolor",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getPALETTE_Bordercolor(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "bordercolor",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getPALETTE_Maxcolors(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "maxcolors",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getPALETTE_Maxlights(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "maxlights",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (pictureEClass, 
		   source, 
		   new String[] {
			 "name", "PICTURE",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (pluginEClass, 
		   source, 
		   new String[] {
			 "name", "PLUGIN",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getPLUGIN_Mimetype(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "mimetype",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (progressbarEClass, 
		   source, 
		   new String[] {
			 "name", "PROGRESSBAR",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getPROGRESSBAR_Range(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "range",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (radiobuttonEClass, 
		   source, 
		   new String[] {
			 "name", "RADIOBUTTON",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (signatureEClass, 
		   source, 
		   new String[] {
			 "name", "SIGNATURE",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getSIGNATURE_Penwidth(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "penwidth",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (timerEClass, 
		   source, 
		   new String[] {
			 "name", "TIMER",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getTIMER_Enabled(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "enabled",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getTIMER_Interval(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "interval",
			 "namespace", "##targetNamespace"
		   });			
		// VIRTUALKEYBOARD's class entry is followed by one element mapping for each of its
		// thirteen features, in the same order as their creation.
		addAnnotation
		  (virtualkeyboardEClass, 
		   source, 
		   new String[] {
			 "name", "VIRTUALKEYBOARD",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getVIRTUALKEYBOARD_Fillchar1(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "fillchar1",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getVIRTUALKEYBOARD_Fillchar2(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "fillchar2",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getVIRTUALKEYBOARD_Passwordchar(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "passwordchar",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getVIRTUALKEYBOARD_Mode(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "mode",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getVIRTUALKEYBOARD_Mask(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "mask",
			 "namespace", "##targetNamespace"
		   });			
		// The PAGES references map to XML elements named after their features, so a document
		// selects each keyboard mapping by its element name.
		addAnnotation
		  (getVIRTUALKEYBOARD_Binary(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "binary",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getVIRTUALKEYBOARD_Octal(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "octal",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getVIRTUALKEYBOARD_Decimal(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "decimal",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getVIRTUALKEYBOARD_Hexadecimal(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "hexadecimal",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getVIRTUALKEYBOARD_Alphanumeric(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "alphanumeric",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getVIRTUALKEYBOARD_Anychar(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "anychar",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getVIRTUALKEYBOARD_Userchar(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "userchar",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getVIRTUALKEYBOARD_Usermapping(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "usermapping",
			 "namespace", "##targetNamespace"
		   });			
		// VSCROLLBAR gets only the class-level entry, since it declares no features to map.
		addAnnotation
		  (vscrollbarEClass, 
		   source, 
		   new String[] {
			 "name", "VSCROLLBAR",
			 "kind", "elementOnly"
		   });
	}

} //SimplewidgetPackageImpl
