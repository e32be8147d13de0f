package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.GoalutilPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.impl.GoalutilPackageImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.impl.DALPackageImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.PropertyPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.PropertyPackageImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.BORDERS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONTSIZE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.ITEM;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.MARGINS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PADDINGS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PAGES;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE;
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

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

public class NestedpropertyPackageImpl extends EPackageImpl implements NestedpropertyPackage {

	public static final String copyright = "Copyright (c) 2011-2013 Sample Vendor.\r\n1, example street, 00000 Sampletown, Country.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Sample Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Sample Vendor.\r\n";

	private EClass bordersEClass = null;

	private EClass fontEClass = null;

	private EClass inputmodeEClass = null;

	private EClass itemEClass = null;

	private EClass marginsEClass = null;

	private EClass paddingsEClass = null;

	private EClass pagesEClass = null;

	private EClass positionEClass = null;

	private EClass rangeEClass = null;

	private EClass sizeEClass = null;

	private EClass fontsizeEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the
	 * package package URI value.
	 * <p>
	 * Note: the correct way to create the package is via the static factory
	 * method {@link #init init()}, which also performs initialization of the
	 * package, or returns the registered package, if one already exists.
	 * </p>
	 * 
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 * @generated
	 */
	private NestedpropertyPackageImpl() {
		super("http://www.alnolix.com/schemas/nestedproperty/1_0", NestedpropertyFactory.eINSTANCE);
	}

	/**
	 * Whether {@link #init()} has already run.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, initializes and registers this package together with the
	 * packages it depends on, or returns the registered package if this was
	 * already done.
	 * 
	 * @generated
	 */
	public static NestedpropertyPackage init() {
		if (isInited)
			return (NestedpropertyPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://www.alnolix.com/schemas/nestedproperty/1_0");

		// Obtain or create and register package
		NestedpropertyPackageImpl theNestedpropertyPackage = (NestedpropertyPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://www.alnolix.com/schemas/nestedproperty/1_0") instanceof NestedpropertyPackageImpl ? EPackage.Registry.INSTANCE
				.get("http://www.alnolix.com/schemas/nestedproperty/1_0") : new NestedpropertyPackageImpl());

		isInited = true;

		// Obtain or create and register interdependencies
		XMLTypePackage.eINSTANCE.eClass();
		DALPackageImpl theDALPackage = (DALPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/dal/1_0") instanceof DALPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/dal/1_0")
				: DALPackage.eINSTANCE);
		PropertyPackageImpl thePropertyPackage = (PropertyPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/property/1_0") instanceof PropertyPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/property/1_0")
				: PropertyPackage.eINSTANCE);
		SimplepropertyPackageImpl theSimplepropertyPackage = (SimplepropertyPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/simpleproperty/1_0") instanceof SimplepropertyPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/simpleproperty/1_0")
				: SimplepropertyPackage.eINSTANCE);
		WidgetPackageImpl theWidgetPackage = (WidgetPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/widget/1_0") instanceof WidgetPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/widget/1_0")
				: WidgetPackage.eINSTANCE);
		SimplewidgetPackageImpl theSimplewidgetPackage = (SimplewidgetPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/simplewidget/1_0") instanceof SimplewidgetPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/simplewidget/1_0")
				: SimplewidgetPackage.eINSTANCE);
		CompositewidgetPackageImpl theCompositewidgetPackage = (CompositewidgetPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/compositewidget/1_0") instanceof CompositewidgetPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/compositewidget/1_0")
				: CompositewidgetPackage.eINSTANCE);
		GoalutilPackageImpl theGoalutilPackage = (GoalutilPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/goalutil/1_0") instanceof GoalutilPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/goalutil/1_0")
				: GoalutilPackage.eINSTANCE);
		WidgetMappingsPackageImpl theWidgetMappingsPackage = (WidgetMappingsPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/widgetmappings/1_0") instanceof WidgetMappingsPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/widgetmappings/1_0")
				: WidgetMappingsPackage.eINSTANCE);

		// Create package meta-data objects
		theNestedpropertyPackage.createPackageContents();
		theDALPackage.createPackageContents();
		thePropertyPackage.createPackageContents();
		theSimplepropertyPackage.createPackageContents();
		theWidgetPackage.createPackageContents();
		theSimplewidgetPackage.createPackageContents();
		theCompositewidgetPackage.createPackageContents();
		theGoalutilPackage.createPackageContents();
		theWidgetMappingsPackage.createPackageContents();

		// Initialize created meta-data
		theNestedpropertyPackage.initializePackageContents();
		theDALPackage.initializePackageContents();
		thePropertyPackage.initializePackageContents();
		theSimplepropertyPackage.initializePackageContents();
		theWidgetPackage.initializePackageContents();
		theSimplewidgetPackage.initializePackageContents();
		theCompositewidgetPackage.initializePackageContents();
		theGoalutilPackage.initializePackageContents();
		theWidgetMappingsPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theNestedpropertyPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://www.alnolix.com/schemas/nestedproperty/1_0",
				theNestedpropertyPackage);
		return theNestedpropertyPackage;
	}

	/**
	 * Returns the meta object for class '
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.BORDERS
	 * <em>BORDERS</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.BORDERS
	 * @generated
	 */
	@Override
	public EClass getBORDERS() {
		return bordersEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.BORDERS#getLeft <em>Left</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.BORDERS#getLeft()
	 * @see #getBORDERS()
	 * @generated
	 */
	@Override
	public EAttribute getBORDERS_Left() {
		return (EAttribute) bordersEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.BORDERS#getTop <em>Top</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.BORDERS#getTop()
	 * @see #getBORDERS()
	 * @generated
	 */
	@Override
	public EAttribute getBORDERS_Top() {
		return (EAttribute) bordersEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.BORDERS#getRight <em>Right</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.BORDERS#getRight()
	 * @see #getBORDERS()
	 * @generated
	 */
	@Override
	public EAttribute getBORDERS_Right() {
		return (EAttribute) bordersEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.BORDERS#getBottom <em>Bottom</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.BORDERS#getBottom()
	 * @see #getBORDERS()
	 * @generated
	 */
	@Override
	public EAttribute getBORDERS_Bottom() {
		return (EAttribute) bordersEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.BORDERS#getUnit <em>Unit</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.BORDERS#getUnit()
	 * @see #getBORDERS()
	 * @generated
	 */
	@Override
	public EAttribute getBORDERS_Unit() {
		return (EAttribute) bordersEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.BORDERS#getColor <em>Color</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.BORDERS#getColor()
	 * @see #getBORDERS()
	 * @generated
	 */
	@Override
	public EAttribute getBORDERS_Color() {
		return (EAttribute) bordersEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for class '
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONT
	 * <em>FONT</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONT
	 * @generated
	 */
	@Override
	public EClass getFONT() {
		return fontEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONT#getName <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONT#getName()
	 * @see #getFONT()
	 * @generated
	 */
	@Override
	public EAttribute getFONT_Name() {
		return (EAttribute) fontEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONT#getStyle <em>Style</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONT#getStyle()
	 * @see #getFONT()
	 * @generated
	 */
	@Override
	public EAttribute getFONT_Style() {
		return (EAttribute) fontEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONT#getSize
	 * <em>Size</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONT#getSize()
	 * @see #getFONT()
	 * @generated
	 */
	@Override
	public EReference getFONT_Size() {
		return (EReference) fontEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE
	 * <em>INPUTMODE</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE
	 * @generated
	 */
	@Override
	public EClass getINPUTMODE() {
		return inputmodeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE#getReplace <em>Replace</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE#getReplace()
	 * @see #getINPUTMODE()
	 * @generated
	 */
	@Override
	public EAttribute getINPUTMODE_Replace() {
		return (EAttribute) inputmodeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE#getPassword
	 * <em>Password</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE#getPassword()
	 * @see #getINPUTMODE()
	 * @generated
	 */
	@Override
	public EAttribute getINPUTMODE_Password() {
		return (EAttribute) inputmodeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE#getZeroSignificant
	 * <em>Zero Significant</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE#getZeroSignificant()
	 * @see #getINPUTMODE()
	 * @generated
	 */
	@Override
	public EAttribute getINPUTMODE_ZeroSignificant() {
		return (EAttribute) inputmodeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE#getPrompt <em>Prompt</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE#getPrompt()
	 * @see #getINPUTMODE()
	 * @generated
	 */
	@Override
	public EAttribute getINPUTMODE_Prompt() {
		return (EAttribute) inputmodeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE#getBlank <em>Blank</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE#getBlank()
	 * @see #getINPUTMODE()
	 * @generated
	 */
	@Override
	public EAttribute getINPUTMODE_Blank() {
		return (EAttribute) inputmodeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for class '
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.ITEM
	 * <em>ITEM</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.ITEM
	 * @generated
	 */
	@Override
	public EClass getITEM() {
		return itemEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.ITEM#getColumn <em>Column</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.ITEM#getColumn()
	 * @see #getITEM()
	 * @generated
	 */
	@Override
	public EAttribute getITEM_Column() {
		return (EAttribute) itemEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.ITEM#getRow <em>Row</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.ITEM#getRow()
	 * @see #getITEM()
	 * @generated
	 */
	@Override
	public EAttribute getITEM_Row() {
		return (EAttribute) itemEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.MARGINS
	 * <em>MARGINS</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.MARGINS
	 * @generated
	 */
	@Override
	public EClass getMARGINS() {
		return marginsEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.MARGINS#getLeft <em>Left</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.MARGINS#getLeft()
	 * @see #getMARGINS()
	 * @generated
	 */
	@Override
	public EAttribute getMARGINS_Left() {
		return (EAttribute) marginsEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.MARGINS#getTop <em>Top</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.MARGINS#getTop()
	 * @see #getMARGINS()
	 * @generated
	 */
	@Override
	public EAttribute getMARGINS_Top() {
		return (EAttribute) marginsEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.MARGINS#getRight <em>Right</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.MARGINS#getRight()
	 * @see #getMARGINS()
	 * @generated
	 */
	@Override
	public EAttribute getMARGINS_Right() {
		return (EAttribute) marginsEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.MARGINS#getBottom <em>Bottom</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.MARGINS#getBottom()
	 * @see #getMARGINS()
	 * @generated
	 */
	@Override
	public EAttribute getMARGINS_Bottom() {
		return (EAttribute) marginsEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.MARGINS#getUnit <em>Unit</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.MARGINS#getUnit()
	 * @see #getMARGINS()
	 * @generated
	 */
	@Override
	public EAttribute getMARGINS_Unit() {
		return (EAttribute) marginsEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for class '
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PADDINGS
	 * <em>PADDINGS</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PADDINGS
	 * @generated
	 */
	@Override
	public EClass getPADDINGS() {
		return paddingsEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PADDINGS#getLeft <em>Left</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PADDINGS#getLeft()
	 * @see #getPADDINGS()
	 * @generated
	 */
	@Override
	public EAttribute getPADDINGS_Left() {
		return (EAttribute) paddingsEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PADDINGS#getTop <em>Top</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PADDINGS#getTop()
	 * @see #getPADDINGS()
	 * @generated
	 */
	@Override
	public EAttribute getPADDINGS_Top() {
		return (EAttribute) paddingsEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PADDINGS#getRight <em>Right</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PADDINGS#getRight()
	 * @see #getPADDINGS()
	 * @generated
	 */
	@Override
	public EAttribute getPADDINGS_Right() {
		return (EAttribute) paddingsEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PADDINGS#getBottom <em>Bottom</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PADDINGS#getBottom()
	 * @see #getPADDINGS()
	 * @generated
	 */
	@Override
	public EAttribute getPADDINGS_Bottom() {
		return (EAttribute) paddingsEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PADDINGS#getUnit <em>Unit</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PADDINGS#getUnit()
	 * @see #getPADDINGS()
	 * @generated
	 */
	@Override
	public EAttribute getPADDINGS_Unit() {
		return (EAttribute) paddingsEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for class '
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PAGES
	 * <em>PAGES</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PAGES
	 * @generated
	 */
	@Override
	public EClass getPAGES() {
		return pagesEClass;
	}

	/**
	 * Returns the meta object for the attribute list '
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PAGES#getGroup
	 * <em>Group</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PAGES#getGroup()
	 * @see #getPAGES()
	 * @generated
	 */
	@Override
	public EAttribute getPAGES_Group() {
		return (EAttribute) pagesEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference list '
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PAGES#getMappage
	 * <em>Mappage</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PAGES#getMappage()
	 * @see #getPAGES()
	 * @generated
	 */
	@Override
	public EReference getPAGES_Mappage() {
		return (EReference) pagesEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION
	 * <em>POSITION</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION
	 * @generated
	 */
	@Override
	public EClass getPOSITION() {
		return positionEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION#getX <em>X</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION#getX()
	 * @see #getPOSITION()
	 * @generated
	 */
	@Override
	public EAttribute getPOSITION_X() {
		return (EAttribute) positionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION#getY <em>Y</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION#getY()
	 * @see #getPOSITION()
	 * @generated
	 */
	@Override
	public EAttribute getPOSITION_Y() {
		return (EAttribute) positionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION#getUnit <em>Unit</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION#getUnit()
	 * @see #getPOSITION()
	 * @generated
	 */
	@Override
	public EAttribute getPOSITION_Unit() {
		return (EAttribute) positionEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE
	 * <em>RANGE</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE
	 * @generated
	 */
	@Override
	public EClass getRANGE() {
		return rangeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE#getMin <em>Min</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE#getMin()
	 * @see #getRANGE()
	 * @generated
	 */
	@Override
	public EAttribute getRANGE_Min() {
		return (EAttribute) rangeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE#getMax <em>Max</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE#getMax()
	 * @see #getRANGE()
	 * @generated
	 */
	@Override
	public EAttribute getRANGE_Max() {
		return (EAttribute) rangeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE#getValue <em>Value</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE#getValue()
	 * @see #getRANGE()
	 * @generated
	 */
	@Override
	public EAttribute getRANGE_Value() {
		return (EAttribute) rangeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE#getPage <em>Page</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE#getPage()
	 * @see #getRANGE()
	 * @generated
	 */
	@Override
	public EAttribute getRANGE_Page() {
		return (EAttribute) rangeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE#getStep <em>Step</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE#getStep()
	 * @see #getRANGE()
	 * @generated
	 */
	@Override
	public EAttribute getRANGE_Step() {
		return (EAttribute) rangeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for class '
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE
	 * <em>SIZE</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE
	 * @generated
	 */
	@Override
	public EClass getSIZE() {
		return sizeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE#getWidth <em>Width</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE#getWidth()
	 * @see #getSIZE()
	 * @generated
	 */
	@Override
	public EAttribute getSIZE_Width() {
		return (EAttribute) sizeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE#getHeight <em>Height</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE#getHeight()
	 * @see #getSIZE()
	 * @generated
	 */
	@Override
	public EAttribute getSIZE_Height() {
		return (EAttribute) sizeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE#getUnit <em>Unit</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE#getUnit()
	 * @see #getSIZE()
	 * @generated
	 */
	@Override
	public EAttribute getSIZE_Unit() {
		return (EAttribute) sizeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONTSIZE
	 * <em>FONTSIZE</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONTSIZE
	 * @generated
	 */
	@Override
	public EClass getFONTSIZE() {
		return fontsizeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONTSIZE#getHeight <em>Height</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONTSIZE#getHeight()
	 * @see #getFONTSIZE()
	 * @generated
	 */
	@Override
	public EAttribute getFONTSIZE_Height() {
		return (EAttribute) fontsizeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	@Override
	public NestedpropertyFactory getNestedpropertyFactory() {
		return (NestedpropertyFactory) getEFactoryInstance();
	}

	/**
	 * Whether the package contents have already been created.
	 * 
	 * @generated
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded to
	 * have no affect on any invocation but its first. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features (class ids, then feature ids)
		bordersEClass = createEClass(0);
		createEAttribute(bordersEClass, 1);
		createEAttribute(bordersEClass, 2);
		createEAttribute(bordersEClass, 3);
		createEAttribute(bordersEClass, 4);
		createEAttribute(bordersEClass, 5);
		createEAttribute(bordersEClass, 6);

		fontEClass = createEClass(1);
		createEAttribute(fontEClass, 1);
		createEAttribute(fontEClass, 2);
		createEReference(fontEClass, 3);

		inputmodeEClass = createEClass(2);
		createEAttribute(inputmodeEClass, 1);
		createEAttribute(inputmodeEClass, 2);
		createEAttribute(inputmodeEClass, 3);
		createEAttribute(inputmodeEClass, 4);
		createEAttribute(inputmodeEClass, 5);

		itemEClass = createEClass(3);
		createEAttribute(itemEClass, 1);
		createEAttribute(itemEClass, 2);

		marginsEClass = createEClass(4);
		createEAttribute(marginsEClass, 1);
		createEAttribute(marginsEClass, 2);
		createEAttribute(marginsEClass, 3);
		createEAttribute(marginsEClass, 4);
		createEAttribute(marginsEClass, 5);

		paddingsEClass = createEClass(5);
		createEAttribute(paddingsEClass, 1);
		createEAttribute(paddingsEClass, 2);
		createEAttribute(paddingsEClass, 3);
		createEAttribute(paddingsEClass, 4);
		createEAttribute(paddingsEClass, 5);

		pagesEClass = createEClass(6);
		createEAttribute(pagesEClass, 1);
		createEReference(pagesEClass, 2);

		positionEClass = createEClass(7);
		createEAttribute(positionEClass, 1);
		createEAttribute(positionEClass, 2);
		createEAttribute(positionEClass, 3);

		rangeEClass = createEClass(8);
		createEAttribute(rangeEClass, 1);
		createEAttribute(rangeEClass, 2);
		createEAttribute(rangeEClass, 3);
		createEAttribute(rangeEClass, 4);
		createEAttribute(rangeEClass, 5);

		sizeEClass = createEClass(9);
		createEAttribute(sizeEClass, 1);
		createEAttribute(sizeEClass, 2);
		createEAttribute(sizeEClass, 3);

		fontsizeEClass = createEClass(10);
		createEAttribute(fontsizeEClass, 1);
	}

	/**
	 * Whether the package contents have already been initialized.
	 * 
	 * @generated
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("nestedproperty");
		setNsPrefix("nestedproperty");
		setNsURI("http://www.alnolix.com/schemas/nestedproperty/1_0");

		// Obtain other dependent packages
		PropertyPackage thePropertyPackage = (PropertyPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/property/1_0");
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE
				.getEPackage(XMLTypePackage.eNS_URI);
		GoalutilPackage theGoalutilPackage = (GoalutilPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/goalutil/1_0");
		SimplepropertyPackage theSimplepropertyPackage = (SimplepropertyPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/simpleproperty/1_0");

		// Add supertypes to classes
		bordersEClass.getESuperTypes().add(
				thePropertyPackage.getNESTED_PROPERTY());
		fontEClass.getESuperTypes().add(
				thePropertyPackage.getNESTED_PROPERTY());
		inputmodeEClass.getESuperTypes().add(
				thePropertyPackage.getNESTED_PROPERTY());
		itemEClass.getESuperTypes().add(thePropertyPackage.getNESTED_PROPERTY());
		marginsEClass.getESuperTypes().add(
				thePropertyPackage.getNESTED_PROPERTY());
		paddingsEClass.getESuperTypes().add(
				thePropertyPackage.getNESTED_PROPERTY());
		pagesEClass.getESuperTypes().add(
				thePropertyPackage.getNESTED_PROPERTY());
		positionEClass.getESuperTypes().add(
				thePropertyPackage.getNESTED_PROPERTY());
		rangeEClass.getESuperTypes().add(
				thePropertyPackage.getNESTED_PROPERTY());
		sizeEClass.getESuperTypes().add(thePropertyPackage.getNESTED_PROPERTY());
		fontsizeEClass.getESuperTypes().add(
				thePropertyPackage.getNESTED_PROPERTY());

		// Initialize classes and features; add operations and parameters
		initEClass(bordersEClass, BORDERS.class, "BORDERS", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBORDERS_Left(),
				theXMLTypePackage.getNonNegativeInteger(), "left", null, 0, 1,
				BORDERS.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBORDERS_Top(),
				theXMLTypePackage.getNonNegativeInteger(), "top", null, 0, 1,
				BORDERS.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBORDERS_Right(),
				theXMLTypePackage.getNonNegativeInteger(), "right", null, 0, 1,
				BORDERS.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBORDERS_Bottom(),
				theXMLTypePackage.getNonNegativeInteger(), "bottom", null, 0, 1,
				BORDERS.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBORDERS_Unit(), theGoalutilPackage.getUNIT(), "unit",
				null, 0, 1, BORDERS.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getBORDERS_Color(), theGoalutilPackage.getCOLOR(),
				"color", null, 0, 1, BORDERS.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(fontEClass, FONT.class, "FONT", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFONT_Name(), theGoalutilPackage.getNotEmptyString(),
				"name", "goal", 0, 1, FONT.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getFONT_Style(),
				theGoalutilPackage.getFONTSTYLE(), "style", null, 0, 1,
				FONT.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFONT_Size(), this.getFONTSIZE(), null, "size", null,
				0, 1, FONT.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(inputmodeEClass, INPUTMODE.class, "INPUTMODE", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getINPUTMODE_Replace(), theGoalutilPackage.getBOOL(),
				"replace", null, 0, 1, INPUTMODE.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getINPUTMODE_Password(), theGoalutilPackage.getBOOL(),
				"password", null, 0, 1, INPUTMODE.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getINPUTMODE_ZeroSignificant(),
				theGoalutilPackage.getBOOL(), "zeroSignificant", null, 0, 1,
				INPUTMODE.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getINPUTMODE_Prompt(), theGoalutilPackage.getBOOL(),
				"prompt", null, 0, 1, INPUTMODE.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getINPUTMODE_Blank(), theGoalutilPackage.getBOOL(),
				"blank", null, 0, 1, INPUTMODE.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(itemEClass, ITEM.class, "ITEM", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getITEM_Column(),
				theXMLTypePackage.getNonNegativeInteger(), "column", null, 0, 1,
				ITEM.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getITEM_Row(), theXMLTypePackage.getNonNegativeInteger(),
				"row", null, 0, 1, ITEM.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(marginsEClass, MARGINS.class, "MARGINS", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMARGINS_Left(),
				theXMLTypePackage.getNonNegativeInteger(), "left", null, 0, 1,
				MARGINS.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMARGINS_Top(),
				theXMLTypePackage.getNonNegativeInteger(), "top", null, 0, 1,
				MARGINS.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMARGINS_Right(),
				theXMLTypePackage.getNonNegativeInteger(), "right", null, 0, 1,
				MARGINS.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMARGINS_Bottom(),
				theXMLTypePackage.getNonNegativeInteger(), "bottom", null, 0,
				1, MARGINS.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMARGINS_Unit(), theGoalutilPackage.getUNIT(), "unit",
				null, 0, 1, MARGINS.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(paddingsEClass, PADDINGS.class, "PADDINGS", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPADDINGS_Left(),
				theXMLTypePackage.getNonNegativeInteger(), "left", null, 0, 1,
				PADDINGS.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPADDINGS_Top(),
				theXMLTypePackage.getNonNegativeInteger(), "top", null, 0, 1,
				PADDINGS.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPADDINGS_Right(),
				theXMLTypePackage.getNonNegativeInteger(), "right", null, 0, 1,
				PADDINGS.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPADDINGS_Bottom(),
				theXMLTypePackage.getNonNegativeInteger(), "bottom", null, 0,
				1, PADDINGS.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPADDINGS_Unit(), theGoalutilPackage.getUNIT(), "unit",
				null, 0, 1, PADDINGS.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(pagesEClass, PAGES.class, "PAGES", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPAGES_Group(),
				ecorePackage.getEFeatureMapEntry(), "group", null, 0, -1,
				PAGES.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPAGES_Mappage(), theSimplepropertyPackage
				.getMAPPAGE(), null, "mappage", null, 0, -1, PAGES.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(positionEClass, POSITION.class, "POSITION", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPOSITION_X(), theXMLTypePackage
				.getNonNegativeInteger(), "x", null, 0, 1, POSITION.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPOSITION_Y(), theXMLTypePackage
				.getNonNegativeInteger(), "y", null, 0, 1, POSITION.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPOSITION_Unit(), theGoalutilPackage.getUNIT(),
				"unit", null, 0, 1, POSITION.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(rangeEClass, RANGE.class, "RANGE", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRANGE_Min(), theXMLTypePackage
				.getNonNegativeInteger(), "min", null, 0, 1, RANGE.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRANGE_Max(), theXMLTypePackage
				.getNonNegativeInteger(), "max", null, 0, 1, RANGE.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRANGE_Value(), theXMLTypePackage
				.getNonNegativeInteger(), "value", null, 0, 1, RANGE.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRANGE_Page(), theXMLTypePackage
				.getNonNegativeInteger(), "page", null, 0, 1, RANGE.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRANGE_Step(), theXMLTypePackage
				.getNonNegativeInteger(), "step", null, 0, 1, RANGE.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(sizeEClass, SIZE.class, "SIZE", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSIZE_Width(), theXMLTypePackage
				.getNonNegativeInteger(), "width", null, 0, 1, SIZE.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSIZE_Height(), theXMLTypePackage
				.getNonNegativeInteger(), "height", null, 0, 1, SIZE.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSIZE_Unit(), theGoalutilPackage.getUNIT(), "unit",
				null, 0, 1, SIZE.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(fontsizeEClass, FONTSIZE.class, "FONTSIZE", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFONTSIZE_Height(),
				theGoalutilPackage.getFONTSIZES(), "height", null, 0, 1,
				FONTSIZE.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create annotations
		// http://www.eclipse.org/emf/2002/GenModel
		createGenModelAnnotations();

		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for
	 * <b>http://www.eclipse.org/emf/2002/GenModel</b>. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void createGenModelAnnotations() {
		String source = "http://www.eclipse.org/emf/2002/GenModel";
		addAnnotation(this, source, new String[] {
				"documentation",
				"\r\n   See http://www.w3.org/XML/1998/namespace.html and\r\n   http://www.w3.org/TR/REC-xml for information about this namespace.\r\n\r\n    This schema document describes the XML namespace, in a form\r\n    suitable for import by other schema documents.  \r\n\r\n    Note that local names in this namespace are intended to be defined\r\n    only by the World Wide Web Consortium or its subgroups.  The\r\n    following names are currently defined in this namespace and should\r\n    not be used with conflicting semantics by any Working Group,\r\n    specification, or document instance:\r\n\r\n    base (as an attribute name): denotes an attribute whose value\r\n         provides a URI to be used as the base for interpreting any\r\n         relative URIs in the scope of the element on which it\r\n         appears; its value is inherited.  This name is reserved\r\n         by virtue of its definition in the XML Base specification.\r\n\r\n    id   (as an attribute name): denotes an attribute whose value\r\n         should be interpreted as if declared to be of type ID.\r\n         This name is reserved by virtue of its definition in the\r\n         xml:id specification.\r\n\r\n    lang (as an attribute name): denotes an attribute whose value\r\n         is a language code for the natural language of the content of\r\n         any element; its value is inherited.  This name is reserved\r\n         by virtue of its definition in the XML specification.\r\n  \r\n    space (as an attribute name): denotes an attribute whose\r\n         value is a keyword indicating what whitespace processing\r\n         discipline is intended for the content of the element; its\r\n         value is inherited.  This name is reserved by virtue of its\r\n         definition in the XML specification.\r\n\r\n    Father (in any context at all): denotes Jon Bosak, the chair of \r\n         the original XML Working Group.  This name is reserved by \r\n         the following decision of the W3C XML Plenary and \r\n         XML Coordination groups:\r\n\r\n             In appreciation for his vision, leadership and dedication\r\n             the W3C XML Plenary on this 10th day of February, 2000\r\n             reserves for Jon Bosak in perpetuity the XML name\r\n             xml:Father\r\n  \r\nThis schema defines attributes and an attribute group\r\n        suitable for use by\r\n        schemas wishing to allow xml:base, xml:lang, xml:space or xml:id\r\n        attributes on elements they define.\r\n\r\n        To enable this, such a schema must import this schema\r\n        for the XML namespace, e.g. as follows:\r\n        &lt;schema . . .&gt;\r\n         . . .\r\n         &lt;import namespace=\"http://www.w3.org/XML/1998/namespace\"\r\n                    schemaLocation=\"http://www.w3.org/2001/xml.xsd\"/&gt;\r\n\r\n        Subsequently, qualified reference to any of the attributes\r\n        or the group defined below will have the desired effect, e.g.\r\n\r\n        &lt;type . . .&gt;\r\n         . . .\r\n         &lt;attributeGroup ref=\"xml:specialAttrs\"/&gt;\r\n \r\n         will define a type which will schema-validate an instance\r\n         element with any of those attributes\r\nIn keeping with the XML Schema WG's standard versioning\r\n   policy, this schema document will persist at\r\n   http://www.w3.org/2007/08/xml.xsd.\r\n   At the date of issue it can also be found at\r\n   http://www.w3.org/2001/xml.xsd.\r\n   The schema document at that URI may however change in the future,\r\n   in order to remain compatible with the latest version of XML Schema\r\n   itself, or with the XML namespace itself.  In other words, if the XML\r\n   Schema or XML namespaces change, the version of this document at\r\n   http://www.w3.org/2001/xml.xsd will change\r\n   accordingly; the version at\r\n   http://www.w3.org/2007/08/xml.xsd will not change.\r\n  " });
		addAnnotation(bordersEClass, source, new String[] { "documentation",
				"Defines a borders" });
		addAnnotation(getBORDERS_Left(), source, new String[] {
				"documentation",
				"Left border coded according to the chosen unit\r\n\t\t\t\t\t\t\t" });
		addAnnotation(getBORDERS_Top(), source, new String[] {
				"documentation",
				"Top border coded according to the chosen unit\r\n\t\t\t\t\t\t\t" });
		addAnnotation(getBORDERS_Right(), source, new String[] {
				"documentation",
				"Right border coded according to the chosen unit\r\n\t\t\t\t\t\t\t" });
		addAnnotation(getBORDERS_Bottom(), source, new String[] {
				"documentation",
				"Bottom border coded according to the chosen\r\n\t\t\t\t\t\t\t\tunit\r\n\t\t\t\t\t" });
		addAnnotation(getBORDERS_Unit(), source, new String[] { "documentation",
				"Unit used" });
		addAnnotation(getBORDERS_Color(), source, new String[] {
				"documentation",
				"border color (0xAARRGGBB, AA=alpha, RR=red,\r\n\t\t\t\t\t\t\t\tGG=green, BB=blue)" });
		addAnnotation(fontEClass, source, new String[] { "documentation",
				"Font used in display of text" });
		addAnnotation(getFONT_Name(), source, new String[] { "documentation",
				"Font name" });
		addAnnotation(getFONT_Style(), source, new String[] { "documentation",
				"Font style (bold, italic, normal, ...)\r\n\t\t\t\t\t\t\t" });
		addAnnotation(getFONT_Size(), source, new String[] { "documentation",
				"Font size" });
		addAnnotation(inputmodeEClass, source, new String[] { "documentation",
				"Configure the input mode" });
		addAnnotation(getINPUTMODE_Replace(), source, new String[] {
				"documentation",
				"false:The characters entered are inserted into\r\n\t\t\t\t\t\t\t\tthe input field, true:The characters entered replace existing\r\n\t\t\t\t\t\t\t\tcharacters in the input field" });
		addAnnotation(getINPUTMODE_Password(), source, new String[] {
				"documentation",
				"false:The characters entered are displayed,\r\n\t\t\t\t\t\t\t\ttrue:The characters entered are replaced by the '*' (used to\r\n\t\t\t\t\t\t\t\tenter password)" });
		addAnnotation(getINPUTMODE_ZeroSignificant(), source, new String[] {
				"documentation",
				"false:The zeros are not displayed in the early\r\n\t\t\t\t\t\t\t\tnumbers, true:The zeros are displayed in the early numbers (eg\r\n\t\t\t\t\t\t\t\t000123)" });
		addAnnotation(getINPUTMODE_Prompt(), source, new String[] {
				"documentation",
				"false:hide the prompt, true:show the prompt\r\n\t\t\t\t\t\t\t" });
		addAnnotation(getINPUTMODE_Blank(), source, new String[] {
				"documentation",
				"false:hide the blank part of input, true:show\r\n\t\t\t\t\t\t\t\tthe blank part of input" });
		addAnnotation(itemEClass, source, new String[] { "documentation",
				"Unit used by the coordinates or sizes\r\n\t\t\t" });
		addAnnotation(getITEM_Column(), source, new String[] {
				"documentation", "Column number in the layout (first row = 0)\r\n\t\t\t\t\t\t\t" });
		addAnnotation(getITEM_Row(), source, new String[] { "documentation",
				"Row number in the layout (first column = 0)\r\n\t\t\t\t\t\t\t" });
		addAnnotation(marginsEClass, source, new String[] { "documentation",
				"Defines all margins" });
		addAnnotation(getMARGINS_Left(), source, new String[] { "documentation",
				"Left margin coded according to the chosen unit\r\n\t\t\t\t\t\t\t" });
		addAnnotation(getMARGINS_Top(), source, new String[] { "documentation",
				"Top margin coded according to the chosen unit\r\n\t\t\t\t\t\t\t" });
		addAnnotation(getMARGINS_Right(), source, new String[] {
				"documentation",
				"Right margin coded according to the chosen unit\r\n\t\t\t\t\t\t\t" });
		addAnnotation(getMARGINS_Bottom(), source, new String[] {
				"documentation",
				"Bottom margin coded according to the chosen\r\n\t\t\t\t\t\t\t\tunit\r\n\t\t\t\t\t" });
		addAnnotation(getMARGINS_Unit(), source, new String[] { "documentation",
				"Unit used" });
		addAnnotation(paddingsEClass, source, new String[] { "documentation",
				"Defines a paddings" });
		addAnnotation(getPADDINGS_Left(), source, new String[] {
				"documentation",
				"Left padding coded according to the chosen unit\r\n\t\t\t\t\t\t\t" });
		addAnnotation(getPADDINGS_Top(), source, new String[] { "documentation",
				"Top padding coded according to the chosen unit\r\n\t\t\t\t\t\t\t" });
		addAnnotation(getPADDINGS_Right(), source, new String[] {
				"documentation",
				"Right padding coded according to the chosen\r\n\t\t\t\t\t\t\t\tunit\r\n\t\t\t\t\t" });
		addAnnotation(getPADDINGS_Bottom(), source, new String[] {
				"documentation",
				"Bottom padding coded according to the chosen\r\n\t\t\t\t\t\t\t\tunit\r\n\t\t\t\t\t" });
		addAnnotation(getPADDINGS_Unit(), source, new String[] { "documentation",
				"Unit used" });
		addAnnotation(pagesEClass, source, new String[] { "documentation",
				"List of drawing actions" });
		addAnnotation(getPAGES_Mappage(), source, new String[] {
				"documentation",
				"Mapping definition of the binary virtual\r\n\t\t\t\t\t\t\t\tkeyboard" });
		addAnnotation(positionEClass, source, new String[] { "documentation",
				"Defines a position" });
		addAnnotation(getPOSITION_X(), source, new String[] { "documentation",
				"x coordinates coded according to the chosen\r\n\t\t\t\t\t\t\t\tunit\r\n\t\t\t\t\t" });
		addAnnotation(getPOSITION_Y(), source, new String[] { "documentation",
				"y coordinates coded according to the chosen\r\n\t\t\t\t\t\t\t\tunit\r\n\t\t\t\t\t" });
		addAnnotation(getPOSITION_Unit(), source, new String[] {
				"documentation", "Unit used" });
		addAnnotation(rangeEClass, source, new String[] { "documentation",
				"Range" });
		addAnnotation(getRANGE_Min(), source, new String[] { "documentation",
				"The minimum limit of the scroll bar\r\n\t\t\t\t\t\t\t" });
		addAnnotation(getRANGE_Max(), source, new String[] { "documentation",
				"The maximum limit of the scroll bar\r\n\t\t\t\t\t\t\t" });
		addAnnotation(getRANGE_Value(), source, new String[] { "documentation",
				"The value of the scroll bar" });
		addAnnotation(
				getRANGE_Page(),
				source,
				new String[] {
						"documentation",
						"The page size of the scroll bar (scales the\r\n\t\t\t\t\t\t\t\tsize\r\n\t\t\t\t\t\t\t\tof slider in the scrollbar)" });
		addAnnotation(getRANGE_Step(), source, new String[] { "documentation",
				"The step increment" });
		addAnnotation(sizeEClass, source, new String[] { "documentation",
				"Defines a size" });
		addAnnotation(getSIZE_Width(), source, new String[] { "documentation",
				"Width coded according to the chosen unit\r\n\t\t\t\t\t\t\t" });
		addAnnotation(getSIZE_Height(), source, new String[] {
				"documentation",
				"Height coded according to the chosen unit\r\n\t\t\t\t\t\t\t" });
		addAnnotation(getSIZE_Unit(), source, new String[] { "documentation",
				"Unit used" });
		addAnnotation(fontsizeEClass, source, new String[] { "documentation",
				"Defines a size" });
		addAnnotation(getFONTSIZE_Height(), source, new String[] {
				"documentation", "Font height" });
	}

	/**
	 * Initializes the annotations for
	 * <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		addAnnotation(this, source, new String[] { "qualified", "false" });
		addAnnotation(bordersEClass, source, new String[] { "name", "BORDERS",
				"kind", "elementOnly" });
		addAnnotation(getBORDERS_Left(), source, new String[] { "kind",
				"element", "name", "left", "namespace", "##targetNamespace" });
		addAnnotation(getBORDERS_Top(), source, new String[] { "kind",
				"element", "name", "top", "namespace", "##targetNamespace" });
		addAnnotation(getBORDERS_Right(), source, new String[] { "kind",
				"element", "name", "right", "namespace", "##targetNamespace" });
		addAnnotation(getBORDERS_Bottom(), source, new String[] { "kind",
				"element", "name", "bottom", "namespace", "##targetNamespace" });
		addAnnotation(getBORDERS_Unit(), source, new String[] { "kind",
				"element", "name", "unit", "namespace", "##targetNamespace" });
		addAnnotation(getBORDERS_Color(), source, new String[] { "kind",
				"element", "name", "color", "namespace", "##targetNamespace" });
		addAnnotation(fontEClass, source, new String[] { "name", "FONT",
				"kind", "elementOnly" });
		addAnnotation(getFONT_Name(), source, new String[] { "kind", "element",
				"name", "name", "namespace", "##targetNamespace" });
		addAnnotation(getFONT_Style(), source, new String[] { "kind", "element",
				"name", "style", "namespace", "##targetNamespace" });
		addAnnotation(getFONT_Size(), source, new String[] { "kind", "element",
				"name", "size", "namespace", "##targetNamespace" });
		addAnnotation(inputmodeEClass, source, new String[] { "name",
				"INPUTMODE", "kind", "elementOnly" });
		addAnnotation(getINPUTMODE_Replace(), source, new String[] { "kind",
				"element", "name", "replace", "namespace", "##targetNamespace" });
		addAnnotation(getINPUTMODE_Password(), source, new String[] { "kind",
				"element", "name", "password", "namespace", "##targetNamespace" });
		addAnnotation(getINPUTMODE_ZeroSignificant(), source, new String[] {
				"kind", "element", "name", "zeroSignificant", "namespace",
				"##targetNamespace" });
		addAnnotation(getINPUTMODE_Prompt(), source, new String[] { "kind",
				"element", "name", "prompt", "namespace", "##targetNamespace" });
		addAnnotation(getINPUTMODE_Blank(), source, new String[] { "kind",
				"element", "name", "blank", "namespace", "##targetNamespace" });
		addAnnotation(itemEClass, source, new String[] { "name", "ITEM",
				"kind", "elementOnly" });
		addAnnotation(getITEM_Column(), source, new String[] { "kind",
				"element", "name", "column", "namespace", "##targetNamespace" });
		addAnnotation(getITEM_Row(), source, new String[] { "kind", "element",
				"name", "row", "namespace", "##targetNamespace" });
		addAnnotation(marginsEClass, source, new String[] { "name", "MARGINS",
				"kind", "elementOnly" });
		addAnnotation(getMARGINS_Left(), source, new String[] { "kind",
				"element", "name", "left", "namespace", "##targetNamespace" });
		addAnnotation(getMARGINS_Top(), source, new String[] { "kind",
				"element", "name", "top", "namespace", "##targetNamespace" });
		addAnnotation(getMARGINS_Right(), source, new String[] { "kind",
				"element", "name", "right", "namespace", "##targetNamespace" });
		addAnnotation(getMARGINS_Bottom(), source, new String[] { "kind",
				"element", "name", "bottom", "namespace", "##targetNamespace" });
		addAnnotation(getMARGINS_Unit(), source, new String[] { "kind",
				"element", "name", "unit", "namespace", "##targetNamespace" });
		addAnnotation(paddingsEClass, source, new String[] { "name", "PADDINGS",
				"kind", "elementOnly" });
		addAnnotation(getPADDINGS_Left(), source, new String[] { "kind",
				"element", "name", "left", "namespace", "##targetNamespace" });
		addAnnotation(getPADDINGS_Top(), source, new String[] { "kind",
				"element", "name", "top", "namespace", "##targetNamespace" });
		addAnnotation(getPADDINGS_Right(), source, new String[] { "kind",
				"element", "name", "right", "namespace", "##targetNamespace" });
		addAnnotation(getPADDINGS_Bottom(), source, new String[] { "kind",
				"element", "name", "bottom", "namespace", "##targetNamespace" });
		addAnnotation(getPADDINGS_Unit(), source, new String[] { "kind",
				"element", "name", "unit", "namespace", "##targetNamespace" });
		addAnnotation(pagesEClass, source, new String[] { "name", "PAGES",
				"kind", "elementOnly" });
		addAnnotation(getPAGES_Group(), source, new String[] { "kind", "group",
				"name", "group:1" });
		addAnnotation(getPAGES_Mappage(), source, new String[] { "kind",
				"element", "name", "mappage", "namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(positionEClass, source, new String[] { "name", "POSITION",
				"kind", "elementOnly" });
		addAnnotation(getPOSITION_X(), source, new String[] { "kind", "element",
				"name", "x", "namespace", "##targetNamespace" });
		addAnnotation(getPOSITION_Y(), source, new String[] { "kind", "element",
				"name", "y", "namespace", "##targetNamespace" });
		addAnnotation(getPOSITION_Unit(), source, new String[] { "kind",
				"element", "name", "unit", "namespace", "##targetNamespace" });
		addAnnotation(rangeEClass, source, new String[] { "name", "RANGE",
				"kind", "elementOnly" });
		addAnnotation(getRANGE_Min(), source, new String[] { "kind", "element",
				"name", "min", "namespace", "##targetNamespace" });
		addAnnotation(getRANGE_Max(), source, new String[] { "kind", "element",
				"name", "max", "namespace", "##targetNamespace" });
		addAnnotation(getRANGE_Value(), source, new String[] { "kind",
				"element", "name", "value", "namespace", "##targetNamespace" });
		addAnnotation(getRANGE_Page(), source, new String[] { "kind", "element",
				"name", "page", "namespace", "##targetNamespace" });
		addAnnotation(getRANGE_Step(), source, new String[] { "kind", "element",
				"name", "step", "namespace", "##targetNamespace" });
		addAnnotation(sizeEClass, source, new String[] { "name", "SIZE",
				"kind", "elementOnly" });
		addAnnotation(getSIZE_Width(), source, new String[] { "kind", "element",
				"name", "width", "namespace", "##targetNamespace" });
		addAnnotation(getSIZE_Height(), source, new String[] { "kind",
				"element", "name", "height", "namespace", "##targetNamespace" });
		addAnnotation(getSIZE_Unit(), source, new String[] { "kind", "element",
				"name", "unit", "namespace", "##targetNamespace" });
		addAnnotation(fontsizeEClass, source, new String[] { "name", "FONTSIZE",
				"kind", "elementOnly" });
		addAnnotation(getFONTSIZE_Height(), source, new String[] { "kind",
				"element", "name", "height", "namespace", "##targetNamespace" });
	}

} // NestedpropertyPackageImpl
