package com.alnolix.ingedev.telium.goal.emf.DAL.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.AbstractDalObject;
import com.alnolix.ingedev.telium.goal.emf.DAL.CHILDREN;
import com.alnolix.ingedev.telium.goal.emf.DAL.DAL;
import com.alnolix.ingedev.telium.goal.emf.DAL.DALFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.DocumentRoot;
import com.alnolix.ingedev.telium.goal.emf.DAL.GOAL;
import com.alnolix.ingedev.telium.goal.emf.DAL.INVISIBLEOBJECT;
import com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS;
import com.alnolix.ingedev.telium.goal.emf.DAL.VERSION;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.GoalutilPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.impl.GoalutilPackageImpl;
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

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * 
 * @generated
 */
public class DALPackageImpl extends EPackageImpl implements DALPackage {
	/**
	 * The package copyright
	 * 
	 * @generated
	 */
	public static final String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n"
			+ "1 Example Street, 00000 Example City.\r\n"
			+ "All rights reserved.\r\n"
			+ "\r\n"
			+ "This software is the confidential and proprietary information of Example Vendor\r\n"
			+ "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
			+ " Information and shall use it only in accordance with the terms of the \r\n"
			+ " license agreement you entered into with Example Vendor.\r\n";

	/**
	 * @generated
	 */
	private EClass abstractDalObjectEClass = null;

	/**
	 * @generated
	 */
	private EClass childrenEClass = null;

	/**
	 * @generated
	 */
	private EClass dalEClass = null;

	/**
	 * @generated
	 */
	private EClass documentRootEClass = null;

	/**
	 * @generated
	 */
	private EClass goalEClass = null;

	/**
	 * @generated
	 */
	private EClass invisibleobjectEClass = null;

	/**
	 * @generated
	 */
	private EClass itemsEClass = null;

	/**
	 * @generated
	 */
	private EClass versionEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>
	 * Note: the correct way to create the package is via the static factory method
	 * {@link #init init()}, which also performs initialization of the package, or returns the
	 * registered package, if one already exists. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private DALPackageImpl() {
		super("http://www.alnolix.com/schemas/dal/1_0", DALFactory.eINSTANCE);
	}

	/**
	 * @generated
	 */
	private static boolean isInited = false;

	/**
	 * Returns the registered package, creating and initializing it and the packages it depends on
	 * on the first call.
	 * 
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static DALPackage init() {
		if (isInited)
			return (DALPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://www.alnolix.com/schemas/dal/1_0");

		// Obtain or create package
		DALPackageImpl theDALPackage = (DALPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://www.alnolix.com/schemas/dal/1_0") instanceof DALPackageImpl ? EPackage.Registry.INSTANCE
				.get("http://www.alnolix.com/schemas/dal/1_0") : new DALPackageImpl());

		isInited = true;

		// Obtain or create and register interdependencies
		PropertyPackageImpl thePropertyPackage = (PropertyPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/property/1_0") instanceof PropertyPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/property/1_0")
				: PropertyPackage.eINSTANCE);
		SimplepropertyPackageImpl theSimplepropertyPackage = (SimplepropertyPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/simpleproperty/1_0") instanceof SimplepropertyPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/simpleproperty/1_0")
				: SimplepropertyPackage.eINSTANCE);
		NestedpropertyPackageImpl theNestedpropertyPackage = (NestedpropertyPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/nestedproperty/1_0") instanceof NestedpropertyPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/nestedproperty/1_0")
				: NestedpropertyPackage.eINSTANCE);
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
		theDALPackage.createPackageContents();
		thePropertyPackage.createPackageContents();
		theSimplepropertyPackage.createPackageContents();
		theNestedpropertyPackage.createPackageContents();
		theWidgetPackage.createPackageContents();
		theSimplewidgetPackage.createPackageContents();
		theCompositewidgetPackage.createPackageContents();
		theGoalutilPackage.createPackageContents();
		theWidgetMappingsPackage.createPackageContents();

		// Initialize created meta-data
		theDALPackage.initializePackageContents();
		thePropertyPackage.initializePackageContents();
		theSimplepropertyPackage.initializePackageContents();
		theNestedpropertyPackage.initializePackageContents();
		theWidgetPackage.initializePackageContents();
		theSimplewidgetPackage.initializePackageContents();
		theCompositewidgetPackage.initializePackageContents();
		theGoalutilPackage.initializePackageContents();
		theWidgetMappingsPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theDALPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://www.alnolix.com/schemas/dal/1_0", theDALPackage);
		return theDALPackage;
	}

	/**
	 * @generated
	 */
	@Override
	public EClass getAbstractDalObject() {
		return abstractDalObjectEClass;
	}

	/**
	 * @generated
	 */
	@Override
	public EClass getCHILDREN() {
		return childrenEClass;
	}

	/**
	 * @generated
	 */
	@Override
	public EAttribute getCHILDREN_Group() {
		return (EAttribute) childrenEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getCHILDREN_Arrowbutton() {
		return (EReference) childrenEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getCHILDREN_Barcode() {
		return (EReference) childrenEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getCHILDREN_Button() {
		return (EReference) childrenEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getCHILDREN_Checkbutton() {
		return (EReference) childrenEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getCHILDREN_Drawing() {
		return (EReference) childrenEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getCHILDREN_Edit() {
		return (EReference) childrenEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getCHILDREN_Hscrollbar() {
		return (EReference) childrenEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getCHILDREN_Hslider() {
		return (EReference) childrenEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getCHILDREN_Icon() {
		return (EReference) childrenEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getCHILDREN_Iconbutton() {
		return (EReference) childrenEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getCHILDREN_Include() {
		return (EReference) childrenEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getCHILDREN_Label() {
		return (EReference) childrenEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getCHILDREN_Layout() {
		return (EReference) childrenEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getCHILDREN_List() {
		return (EReference) childrenEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getCHILDREN_Media() {
		return (EReference) childrenEClass.getEStructuralFeatures().get(15);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getCHILDREN_Palette() {
		return (EReference) childrenEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getCHILDREN_Picture() {
		return (EReference) childrenEClass.getEStructuralFeatures().get(17);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getCHILDREN_Plugin() {
		return (EReference) childrenEClass.getEStructuralFeatures().get(18);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getCHILDREN_Progressbar() {
		return (EReference) childrenEClass.getEStructuralFeatures().get(19);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getCHILDREN_Radiobutton() {
		return (EReference) childrenEClass.getEStructuralFeatures().get(20);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getCHILDREN_Scrollview() {
		return (EReference) childrenEClass.getEStructuralFeatures().get(21);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getCHILDREN_Signature() {
		return (EReference) childrenEClass.getEStructuralFeatures().get(22);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getCHILDREN_Timer() {
		return (EReference) childrenEClass.getEStructuralFeatures().get(23);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getCHILDREN_Virtualkeyboard() {
		return (EReference) childrenEClass.getEStructuralFeatures().get(24);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getCHILDREN_Vscrollbar() {
		return (EReference) childrenEClass.getEStructuralFeatures().get(25);
	}

	/**
	 * @generated
	 */
	@Override
	public EClass getDAL() {
		return dalEClass;
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getDAL_Version() {
		return (EReference) dalEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getDAL_Goal() {
		return (EReference) dalEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	@Override
	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * @generated
	 */
	@Override
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getDocumentRoot_DAL() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @generated
	 */
	@Override
	public EClass getGOAL() {
		return goalEClass;
	}

	/**
	 * @generated
	 */
	@Override
	public EAttribute getGOAL_Group() {
		return (EAttribute) goalEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getGOAL_Window() {
		return (EReference) goalEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getGOAL_Usercontrol() {
		return (EReference) goalEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @generated
	 */
	@Override
	public EAttribute getGOAL_Name() {
		return (EAttribute) goalEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @generated
	 */
	@Override
	public EClass getINVISIBLEOBJECT() {
		return invisibleobjectEClass;
	}

	/**
	 * @generated
	 */
	@Override
	public EClass getITEMS() {
		return itemsEClass;
	}

	/**
	 * @generated
	 */
	@Override
	public EAttribute getITEMS_Group() {
		return (EAttribute) itemsEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getITEMS_Arrowbutton() {
		return (EReference) itemsEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getITEMS_Button() {
		return (EReference) itemsEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getITEMS_Checkbutton() {
		return (EReference) itemsEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getITEMS_Edit() {
		return (EReference) itemsEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getITEMS_Hslider() {
		return (EReference) itemsEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getITEMS_Icon() {
		return (EReference) itemsEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getITEMS_Iconbutton() {
		return (EReference) itemsEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getITEMS_Include() {
		return (EReference) itemsEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getITEMS_Label() {
		return (EReference) itemsEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getITEMS_Layout() {
		return (EReference) itemsEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getITEMS_Palette() {
		return (EReference) itemsEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getITEMS_Picture() {
		return (EReference) itemsEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getITEMS_Progressbar() {
		return (EReference) itemsEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getITEMS_Radiobutton() {
		return (EReference) itemsEClass.getEStructuralFeatures().get(15);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getITEMS_Virtualkeyboard() {
		return (EReference) itemsEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * @generated
	 */
	@Override
	public EReference getITEMS_Barcode() {
		return (EReference) itemsEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @generated
	 */
	@Override
	public EClass getVERSION() {
		return versionEClass;
	}

	/**
	 * @generated
	 */
	@Override
	public EAttribute getVERSION_DALVersion() {
		return (EAttribute) versionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	@Override
	public EAttribute getVERSION_ThisVersion() {
		return (EAttribute) versionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	@Override
	public DALFactory getDALFactory() {
		return (DALFactory) getEFactoryInstance();
	}

	/**
	 * @generated
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded to have no affect on
	 * any invocation but its first. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		abstractDalObjectEClass = createEClass(0);

		childrenEClass = createEClass(1);
		createEAttribute(childrenEClass, 1);
		createEReference(childrenEClass, 2);
		createEReference(childrenEClass, 3);
		createEReference(childrenEClass, 4);
		createEReference(childrenEClass, 5);
		createEReference(childrenEClass, 6);
		createEReference(childrenEClass, 7);
		createEReference(childrenEClass, 8);
		createEReference(childrenEClass, 9);
		createEReference(childrenEClass, 10);
		createEReference(childrenEClass, 11);
		createEReference(childrenEClass, 12);
		createEReference(childrenEClass, 13);
		createEReference(childrenEClass, 14);
		createEReference(childrenEClass, 15);
		createEReference(childrenEClass, 16);
		createEReference(childrenEClass, 17);
		createEReference(childrenEClass, 18);
		createEReference(childrenEClass, 19);
		createEReference(childrenEClass, 20);
		createEReference(childrenEClass, 21);
		createEReference(childrenEClass, 22);
		createEReference(childrenEClass, 23);
		createEReference(childrenEClass, 24);
		createEReference(childrenEClass, 25);
		createEReference(childrenEClass, 26);

		dalEClass = createEClass(2);
		createEReference(dalEClass, 1);
		createEReference(dalEClass, 2);

		documentRootEClass = createEClass(3);
		createEAttribute(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass, 2);
		createEReference(documentRootEClass, 3);

		goalEClass = createEClass(4);
		createEAttribute(goalEClass, 1);
		createEReference(goalEClass, 2);
		createEReference(goalEClass, 3);
		createEAttribute(goalEClass, 4);

		invisibleobjectEClass = createEClass(5);

		itemsEClass = createEClass(6);
		createEAttribute(itemsEClass, 1);
		createEReference(itemsEClass, 2);
		createEReference(itemsEClass, 3);
		createEReference(itemsEClass, 4);
		createEReference(itemsEClass, 5);
		createEReference(itemsEClass, 6);
		createEReference(itemsEClass, 7);
		createEReference(itemsEClass, 8);
		createEReference(itemsEClass, 9);
		createEReference(itemsEClass, 10);
		createEReference(itemsEClass, 11);
		createEReference(itemsEClass, 12);
		createEReference(itemsEClass, 13);
		createEReference(itemsEClass, 14);
		createEReference(itemsEClass, 15);
		createEReference(itemsEClass, 16);
		createEReference(itemsEClass, 17);

		versionEClass = createEClass(7);
		createEAttribute(versionEClass, 0);
		createEAttribute(versionEClass, 1);
	}

	/**
	 * @generated
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This method is guarded to have
	 * no affect on any invocation but its first. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("DAL");
		setNsPrefix("DAL");
		setNsURI("http://www.alnolix.com/schemas/dal/1_0");

		// Obtain other dependent packages
		PropertyPackage thePropertyPackage = (PropertyPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/property/1_0");
		WidgetPackage theWidgetPackage = (WidgetPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/widget/1_0");
		GoalutilPackage theGoalutilPackage = (GoalutilPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/goalutil/1_0");
		SimplewidgetPackage theSimplewidgetPackage = (SimplewidgetPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/simplewidget/1_0");
		CompositewidgetPackage theCompositewidgetPackage = (CompositewidgetPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/compositewidget/1_0");
		WidgetMappingsPackage theWidgetMappingsPackage = (WidgetMappingsPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://www.alnolix.com/schemas/widgetmappings/1_0");

		// Add subpackages
		getESubpackages().add(thePropertyPackage);
		getESubpackages().add(theWidgetPackage);
		getESubpackages().add(theGoalutilPackage);

		// Add supertypes to classes
		childrenEClass.getESuperTypes().add(this.getINVISIBLEOBJECT());
		dalEClass.getESuperTypes().add(this.getINVISIBLEOBJECT());
		documentRootEClass.getESuperTypes().add(this.getAbstractDalObject());
		goalEClass.getESuperTypes().add(this.getINVISIBLEOBJECT());
		invisibleobjectEClass.getESuperTypes().add(
				theWidgetMappingsPackage.getINCLUDEELEMENT());
		itemsEClass.getESuperTypes().add(this.getINVISIBLEOBJECT());
		versionEClass.getESuperTypes().add(this.getAbstractDalObject());

		// Initialize classes and features; add operations and parameters
		initEClass(abstractDalObjectEClass, AbstractDalObject.class,
				"AbstractDalObject", IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(childrenEClass, CHILDREN.class, "CHILDREN",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(
				getCHILDREN_Group(),
				ecorePackage.getEFeatureMapEntry(),
				"group",
				null,
				0,
				-1,
				CHILDREN.class,
				!IS_TRANSIENT,
				!IS_VOLATILE,
				IS_CHANGEABLE,
				!IS_UNSETTABLE,
				!IS_ID,
				!IS_UNIQUE,
				!IS_DERIVED,
				IS_ORDERED);
		initEReference(getCHILDREN_Arrowbutton(),
				theSimplewidgetPackage.getARROWBUTTON(), null, "arrowbutton",
				null, 0, -1, CHILDREN.class, IS_TRANSIENT, IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getCHILDREN_Barcode(),
				theSimplewidgetPackage.getBARCODE(), null, "barcode", null, 0,
				-1, CHILDREN.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				IS_DERIVED, IS_ORDERED);
		initEReference(getCHILDREN_Button(), theSimplewidgetPackage.getBUTTON(),
				null, "button", null, 0, -1, CHILDREN.class, IS_TRANSIENT,
				IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getCHILDREN_Checkbutton(),
				theSimplewidgetPackage.getCHECKBUTTON(), null, "checkbutton",
				null, 0, -1, CHILDREN.class, IS_TRANSIENT, IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getCHILDREN_Drawing(),
				theSimplewidgetPackage.getDRAWING(), null, "drawing", null, 0,
				-1, CHILDREN.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				IS_DERIVED, IS_ORDERED);
		initEReference(getCHILDREN_Edit(), theSimplewidgetPackage.getEDIT(),
				null, "edit", null, 0, -1, CHILDREN.class, IS_TRANSIENT,
				IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getCHILDREN_Hscrollbar(),
				theSimplewidgetPackage.getHSCROLLBAR(), null, "hscrollbar",
				null, 0, -1, CHILDREN.class, IS_TRANSIENT, IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getCHILDREN_Hslider(),
				theSimplewidgetPackage.getHSLIDER(), null, "hslider", null, 0,
				-1, CHILDREN.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				IS_DERIVED, IS_ORDERED);
		initEReference(getCHILDREN_Icon(), theSimplewidgetPackage.getICON(),
				null, "icon", null, 0, -1, CHILDREN.class, IS_TRANSIENT,
				IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getCHILDREN_Iconbutton(),
				theSimplewidgetPackage.getICONBUTTON(), null, "iconbutton",
				null, 0, -1, CHILDREN.class, IS_TRANSIENT, IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getCHILDREN_Include(),
				theSimplewidgetPackage.getINCLUDE(), null, "include", null, 0,
				-1, CHILDREN.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				IS_DERIVED, IS_ORDERED);
		initEReference(getCHILDREN_Label(), theSimplewidgetPackage.getLABEL(),
				null, "label", null, 0, -1, CHILDREN.class, IS_TRANSIENT,
				IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getCHILDREN_Layout(),
				theCompositewidgetPackage.getLAYOUT(), null, "layout", null, 0,
				-1, CHILDREN.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				IS_DERIVED, IS_ORDERED);
		initEReference(getCHILDREN_List(), theSimplewidgetPackage.getLIST(),
				null, "list", null, 0, -1, CHILDREN.class, IS_TRANSIENT,
				IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getCHILDREN_Media(), theSimplewidgetPackage.getMEDIA(),
				null, "media", null, 0, -1, CHILDREN.class, IS_TRANSIENT,
				IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getCHILDREN_Palette(),
				theSimplewidgetPackage.getPALETTE(), null, "palette", null, 0,
				-1, CHILDREN.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				IS_DERIVED, IS_ORDERED);
		initEReference(getCHILDREN_Picture(),
				theSimplewidgetPackage.getPICTURE(), null, "picture", null, 0,
				-1, CHILDREN.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				IS_DERIVED, IS_ORDERED);
		initEReference(getCHILDREN_Plugin(), theSimplewidgetPackage.getPLUGIN(),
				null, "plugin", null, 0, -1, CHILDREN.class, IS_TRANSIENT,
				IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getCHILDREN_Progressbar(),
				theSimplewidgetPackage.getPROGRESSBAR(), null, "progressbar",
				null, 0, -1, CHILDREN.class, IS_TRANSIENT, IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getCHILDREN_Radiobutton(),
				theSimplewidgetPackage.getRADIOBUTTON(), null, "radiobutton",
				null, 0, -1, CHILDREN.class, IS_TRANSIENT, IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getCHILDREN_Scrollview(),
				theCompositewidgetPackage.getSCROLLVIEW(), null, "scrollview",
				null, 0, -1, CHILDREN.class, IS_TRANSIENT, IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getCHILDREN_Signature(),
				theSimplewidgetPackage.getSIGNATURE(), null, "signature", null,
				0, -1, CHILDREN.class, IS_TRANSIENT, IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getCHILDREN_Timer(), theSimplewidgetPackage.getTIMER(),
				null, "timer", null, 0, -1, CHILDREN.class, IS_TRANSIENT,
				IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getCHILDREN_Virtualkeyboard(),
				theSimplewidgetPackage.getVIRTUALKEYBOARD(), null,
				"virtualkeyboard", null, 0, -1, CHILDREN.class, IS_TRANSIENT,
				IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getCHILDREN_Vscrollbar(),
				theSimplewidgetPackage.getVSCROLLBAR(), null, "vscrollbar",
				null, 0, -1, CHILDREN.class, IS_TRANSIENT, IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(dalEClass, DAL.class, "DAL", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDAL_Version(), this.getVERSION(), null, "version",
				null, 1, 1, DAL.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDAL_Goal(), this.getGOAL(), null, "goal", null, 1, 1,
				DAL.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(
				getDocumentRoot_Mixed(),
				ecorePackage.getEFeatureMapEntry(),
				"mixed",
				null,
				0,
				-1,
				null,
				!IS_TRANSIENT,
				!IS_VOLATILE,
				IS_CHANGEABLE,
				!IS_UNSETTABLE,
				!IS_ID,
				!IS_UNIQUE,
				!IS_DERIVED,
				IS_ORDERED);
		initEReference(getDocumentRoot_XMLNSPrefixMap(),
				ecorePackage.getEStringToStringMapEntry(), null,
				"xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XSISchemaLocation(),
				ecorePackage.getEStringToStringMapEntry(), null,
				"xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_DAL(), this.getDAL(), null, "dAL", null,
				1, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				IS_DERIVED, IS_ORDERED);

		initEClass(goalEClass, GOAL.class, "GOAL", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(
				getGOAL_Group(),
				ecorePackage.getEFeatureMapEntry(),
				"group",
				null,
				0,
				-1,
				GOAL.class,
				!IS_TRANSIENT,
				!IS_VOLATILE,
				IS_CHANGEABLE,
				!IS_UNSETTABLE,
				!IS_ID,
				!IS_UNIQUE,
				!IS_DERIVED,
				IS_ORDERED);
		initEReference(getGOAL_Window(),
				theCompositewidgetPackage.getWINDOW(), null, "window", null,
				0, 1, GOAL.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				IS_DERIVED, IS_ORDERED);
		initEReference(getGOAL_Usercontrol(),
				theCompositewidgetPackage.getUSERCONTROL(), null, "usercontrol",
				null, 0, 1, GOAL.class, IS_TRANSIENT, IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getGOAL_Name(), theGoalutilPackage.getDalnametype(),
				"name", null, 1, 1, GOAL.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(invisibleobjectEClass, INVISIBLEOBJECT.class,
				"INVISIBLEOBJECT", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(itemsEClass, ITEMS.class, "ITEMS", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(
				getITEMS_Group(),
				ecorePackage.getEFeatureMapEntry(),
				"group",
				null,
				0,
				-1,
				ITEMS.class,
				!IS_TRANSIENT,
				!IS_VOLATILE,
				IS_CHANGEABLE,
				!IS_UNSETTABLE,
				!IS_ID,
				!IS_UNIQUE,
				!IS_DERIVED,
				IS_ORDERED);
		initEReference(getITEMS_Arrowbutton(),
				theSimplewidgetPackage.getARROWBUTTON(), null, "arrowbutton",
				null, 0, -1, ITEMS.class, IS_TRANSIENT, IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getITEMS_Barcode(), theSimplewidgetPackage.getBARCODE(),
				null, "barcode", null, 0, -1, ITEMS.class, IS_TRANSIENT,
				IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getITEMS_Button(), theSimplewidgetPackage.getBUTTON(),
				null, "button", null, 0, -1, ITEMS.class, IS_TRANSIENT,
				IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getITEMS_Checkbutton(),
				theSimplewidgetPackage.getCHECKBUTTON(), null, "checkbutton",
				null, 0, -1, ITEMS.class, IS_TRANSIENT, IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getITEMS_Edit(), theSimplewidgetPackage.getEDIT(), null,
				"edit", null, 0, -1, ITEMS.class, IS_TRANSIENT, IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getITEMS_Hslider(), theSimplewidgetPackage.getHSLIDER(),
				null, "hslider", null, 0, -1, ITEMS.class, IS_TRANSIENT,
				IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getITEMS_Icon(), theSimplewidgetPackage.getICON(), null,
				"icon", null, 0, -1, ITEMS.class, IS_TRANSIENT, IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getITEMS_Iconbutton(),
				theSimplewidgetPackage.getICONBUTTON(), null, "iconbutton",
				null, 0, -1, ITEMS.class, IS_TRANSIENT, IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getITEMS_Include(),
				theSimplewidgetPackage.getINCLUDE(), null, "include", null, 0,
				-1, ITEMS.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				IS_DERIVED, IS_ORDERED);
		initEReference(getITEMS_Label(), theSimplewidgetPackage.getLABEL(),
				null, "label", null, 0, -1, ITEMS.class, IS_TRANSIENT,
				IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getITEMS_Layout(),
				theCompositewidgetPackage.getLAYOUT(), null, "layout", null, 0,
				-1, ITEMS.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				IS_DERIVED, IS_ORDERED);
		initEReference(getITEMS_Palette(),
				theSimplewidgetPackage.getPALETTE(), null, "palette", null, 0,
				-1, ITEMS.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				IS_DERIVED, IS_ORDERED);
		initEReference(getITEMS_Picture(),
				theSimplewidgetPackage.getPICTURE(), null, "picture", null, 0,
				-1, ITEMS.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				IS_DERIVED, IS_ORDERED);
		initEReference(getITEMS_Progressbar(),
				theSimplewidgetPackage.getPROGRESSBAR(), null, "progressbar",
				null, 0, -1, ITEMS.class, IS_TRANSIENT, IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getITEMS_Radiobutton(),
				theSimplewidgetPackage.getRADIOBUTTON(), null, "radiobutton",
				null, 0, -1, ITEMS.class, IS_TRANSIENT, IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getITEMS_Virtualkeyboard(),
				theSimplewidgetPackage.getVIRTUALKEYBOARD(), null,
				"virtualkeyboard", null, 0, -1, ITEMS.class, IS_TRANSIENT,
				IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(versionEClass, VERSION.class, "VERSION", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getVERSION_DALVersion(),
				theGoalutilPackage.getNotEmptyString(), "dALVersion", null, 0,
				1, VERSION.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getVERSION_ThisVersion(),
				theGoalutilPackage.getNotEmptyString(), "thisVersion", null, 0,
				1, VERSION.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://www.alnolix.com/schemas/dal/1_0");

		// Create annotations
		// http://www.eclipse.org/emf/2002/GenModel
		createGenModelAnnotations();
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http://www.eclipse.org/emf/2002/GenModel</b>. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void createGenModelAnnotations() {
		String source = "http://www.eclipse.org/emf/2002/GenModel";
		addAnnotation(this, source, new String[] { "documentation", "\r\n" //$NON-NLS-1$
				+ "   See http://www.w3.org/XML/1998/namespace.html and\r\n"
				+ "   http://www.w3.org/TR/REC-xml for information about this namespace.\r\n"
				+ "\r\n"
				+ "    This schema document describes the XML namespace, in a form\r\n"
				+ "    suitable for import by other schema documents.  \r\n"
				+ "\r\n"
				+ "    Note that local names in this namespace are intended to be defined\r\n"
				+ "    only by the World Wide Web Consortium or its subgroups.  The\r\n"
				+ "    following names are currently defined in this namespace and should\r\n"
				+ "    not be used with conflicting semantics by any Working Group,\r\n"
				+ "    specification, or document instance:\r\n"
				+ "\r\n"
				+ "    base (as an attribute name): denotes an attribute whose value\r\n"
				+ "         provides a URI to be used as the base for interpreting any\r\n"
				+ "         relative URIs in the scope of the element on which it\r\n"
				+ "         appears; its value is inherited.  This name is reserved\r\n"
				+ "         by virtue of its definition in the XML Base specification.\r\n"
				+ "\r\n"
				+ "    id   (as an attribute name): denotes an attribute whose value\r\n"
				+ "         should be interpreted as if declared to be of type ID.\r\n"
				+ "         This name is reserved by virtue of its definition in the\r\n"
				+ "         xml:id specification.\r\n"
				+ "\r\n"
				+ "    lang (as an attribute name): denotes an attribute whose value\r\n"
				+ "         is a language code for the natural language of the content of\r\n"
				+ "         any element; its value is inherited.  This name is reserved\r\n"
				+ "         by virtue of its definition in the XML specification.\r\n"
				+ "  \r\n"
				+ "    space (as an attribute name): denotes an attribute whose\r\n"
				+ "         value is a keyword indicating what whitespace processing\r\n"
				+ "         discipline is intended for the content of the element; its\r\n"
				+ "         value is inherited.  This name is reserved by virtue of its\r\n"
				+ "         definition in the XML specification.\r\n"
				+ "\r\n"
				+ "    Father (in any context at all): denotes Jon Bosak, the chair of \r\n"
				+ "         the original XML Working Group.  This name is reserved by \r\n"
				+ "         the following decision of the W3C XML Plenary and \r\n"
				+ "         XML Coordination groups:\r\n"
				+ "\r\n"
				+ "             In appreciation for his vision, leadership and dedication\r\n"
				+ "             the W3C XML Plenary on this 10th day of February, 2000\r\n"
				+ "             reserves for Jon Bosak in perpetuity the XML name\r\n"
				+ "             xml:Father\r\n"
				+ "  \r\n"
				+ "This schema defines attributes and an attribute group\r\n"
				+ "        suitable for use by\r\n"
				+ "        schemas wishing to allow xml:base, xml:lang, xml:space or xml:id\r\n"
				+ "        attributes on elements they define.\r\n"
				+ "\r\n"
				+ "        To enable this, such a schema must import this schema\r\n"
				+ "        for the XML namespace, e.g. as follows:\r\n"
				+ "        &lt;schema . . .&gt;\r\n"
				+ "         . . .\r\n"
				+ "         &lt;import namespace=\"http://www.w3.org/XML/1998/namespace\"\r\n"
				+ "                    schemaLocation=\"http://www.w3.org/2001/xml.xsd\"/&gt;\r\n"
				+ "\r\n"
				+ "        Subsequently, qualified reference to any of the attributes\r\n"
				+ "        or the group defined below will have the desired effect, e.g.\r\n"
				+ "\r\n"
				+ "        &lt;type . . .&gt;\r\n"
				+ "         . . .\r\n"
				+ "         &lt;attributeGroup ref=\"xml:specialAttrs\"/&gt;\r\n"
				+ " \r\n"
				+ "         will define a type which will schema-validate an instance\r\n"
				+ "         element with any of those attributes\r\n"
				+ "In keeping with the XML Schema WG's standard versioning\r\n"
				+ "   policy, this schema document will persist at\r\n"
				+ "   http://www.w3.org/2007/08/xml.xsd.\r\n"
				+ "   At the date of issue it can also be found at\r\n"
				+ "   http://www.w3.org/2001/xml.xsd.\r\n"
				+ "   The schema document at that URI may however change in the future,\r\n"
				+ "   in order to remain compatible with the latest version of XML Schema\r\n"
				+ "   itself, or with the XML namespace itself.  In other words, if the XML\r\n"
				+ "   Schema or XML namespaces change, the version of this document at\r\n"
				+ "   http://www.w3.org/2001/xml.xsd will change\r\n"
				+ "   accordingly; the version at\r\n"
				+ "   http://www.w3.org/2007/08/xml.xsd will not change.\r\n"
				+ "  " });
		addAnnotation(abstractDalObjectEClass, source, new String[] {
				"documentation", //$NON-NLS-1$
				"Abstract root type for the DAL M2" });
		addAnnotation(childrenEClass, source, new String[] { "documentation", //$NON-NLS-1$
				"Widget children" });
		addAnnotation(getCHILDREN_Arrowbutton(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"This widget is a button with an arrow" });
		addAnnotation(getCHILDREN_Barcode(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"This widget can display a barcode" });
		addAnnotation(getCHILDREN_Button(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"The button to command the terminal to perform\r\n"
						+ "\t\t\t\t\t\t\t\tsome action, or to answer a question" });
		addAnnotation(getCHILDREN_Checkbutton(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"A check button is an option button that can be\r\n"
						+ "\t\t\t\t\t\t\t\tswitched on (checked) or off (unchecked)" });
		addAnnotation(getCHILDREN_Drawing(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"the drawing widget is a surface on which the\r\n"
						+ "\t\t\t\t\t\t\t\tuser can draw a graph" });
		addAnnotation(getCHILDREN_Edit(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"The edit widget provides a widget that is used\r\n"
						+ "\t\t\t\t\t\t\t\tto edit a single line of text." });
		addAnnotation(getCHILDREN_Hscrollbar(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"A scroll bar is a control that enables the user\r\n"
						+ "\t\t\t\t\t\t\t\tto access parts of a document that is larger than the widget\r\n"
						+ "\t\t\t\t\t\t\t\tused to display it" });
		addAnnotation(getCHILDREN_Hslider(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"The slider is the classic widget for\r\n"
						+ "\t\t\t\t\t\t\t\tcontrolling a bounded value. It lets the user move a slider\r\n"
						+ "\t\t\t\t\t\t\t\thandle along groove and translates the handle's position into an\r\n"
						+ "\t\t\t\t\t\t\t\tinteger value within the legal range" });
		addAnnotation(getCHILDREN_Icon(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"The class icon is equivalent to a button, it\r\n"
						+ "\t\t\t\t\t\t\t\tallows the display of an image more" });
		addAnnotation(getCHILDREN_Iconbutton(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"The class icon button is equivalent to a button with an icon, it allows the display of an image more" });
		addAnnotation(getCHILDREN_Include(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"This widget is used include another resource file or use user control" });
		addAnnotation(getCHILDREN_Label(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"This class is used to display text on a line or\r\n"
						+ "\t\t\t\t\t\t\t\ta multi-line text" });
		addAnnotation(getCHILDREN_Layout(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"The layout can be viewed as a table with\r\n"
						+ "\t\t\t\t\t\t\t\tmultiple rows and columns to place widgets" });
		addAnnotation(getCHILDREN_List(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"The list allows the display of all elements of\r\n"
						+ "\t\t\t\t\t\t\t\twidgets" });
		addAnnotation(getCHILDREN_Media(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"This class is used to play movie or sound\r\n"
						+ "\t\t\t\t\t\t\t" });
		addAnnotation(getCHILDREN_Palette(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"A palette is a widget that can display a color\r\n"
						+ "\t\t\t\t\t\t\t\tpalette" });
		addAnnotation(getCHILDREN_Picture(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"A picture is a widget that can display a fixed\r\n"
						+ "\t\t\t\t\t\t\t\timage or animated image" });
		addAnnotation(getCHILDREN_Plugin(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"The plugin is used to manage a generic DLL\r\n"
						+ "\t\t\t\t\t\t\t\tplugin" });
		addAnnotation(getCHILDREN_Progressbar(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"A progress bar is used to give the user an\r\n"
						+ "\t\t\t\t\t\t\t\tindication of the progress of an operation " });
		addAnnotation(getCHILDREN_Radiobutton(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"A radio button is an option button that can be\r\n"
						+ "\t\t\t\t\t\t\t\tswitched on (checked) or off (unchecked)" });
		addAnnotation(getCHILDREN_Scrollview(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"A scroll view is used to display the contents\r\n"
						+ "\t\t\t\t\t\t\t\tof many children widget within a frame" });
		addAnnotation(getCHILDREN_Signature(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"This class is used to capture a signature\r\n"
						+ "\t\t\t\t\t\t\t" });
		addAnnotation(getCHILDREN_Timer(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"Repetitive timers" });
		addAnnotation(getCHILDREN_Virtualkeyboard(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"The virtual keyboard allows easy entry of\r\n"
						+ "\t\t\t\t\t\t\t\tspecial characters" });
		addAnnotation(getCHILDREN_Vscrollbar(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"A scroll bar is a control that enables the user\r\n"
						+ "\t\t\t\t\t\t\t\tto access parts of a document that is larger than the widget\r\n"
						+ "\t\t\t\t\t\t\t\tused to display it" });
		addAnnotation(getDAL_Goal(), source, new String[] { "documentation", //$NON-NLS-1$
				"Goal element" });
		addAnnotation(itemsEClass, source, new String[] { "documentation", //$NON-NLS-1$
				"List of widgets" });
		addAnnotation(getITEMS_Arrowbutton(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"This widget is a button with an arrow" });
		addAnnotation(getITEMS_Barcode(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"This widget can display a barcode" });
		addAnnotation(getITEMS_Button(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"The button to command the terminal to perform\r\n"
						+ "\t\t\t\t\t\t\t\tsome action, or to answer a question" });
		addAnnotation(getITEMS_Checkbutton(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"A check button is an option button that can be\r\n"
						+ "\t\t\t\t\t\t\t\tswitched on (checked) or off (unchecked)" });
		addAnnotation(getITEMS_Edit(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"The edit widget provides a widget that is used\r\n"
						+ "\t\t\t\t\t\t\t\tto edit a single line of text." });
		addAnnotation(getITEMS_Hslider(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"The slider is the classic widget for\r\n"
						+ "\t\t\t\t\t\t\t\tcontrolling a bounded value. It lets the user move a slider\r\n"
						+ "\t\t\t\t\t\t\t\thandle along groove and translates the handle's position into an\r\n"
						+ "\t\t\t\t\t\t\t\tinteger value within the legal range" });
		addAnnotation(getITEMS_Icon(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"The class icon is equivalent to a button, it\r\n"
						+ "\t\t\t\t\t\t\t\tallows the display of an image more" });
		addAnnotation(getITEMS_Iconbutton(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"The class icon button is equivalent to a button with an icon, it allows the display of an image more" });
		addAnnotation(getITEMS_Include(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"This widget is used include another resource file or use user control" });
		addAnnotation(getITEMS_Label(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"This class is used to display text on a line or\r\n"
						+ "\t\t\t\t\t\t\t\ta multi-line text" });
		addAnnotation(getITEMS_Layout(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"The layout can be viewed as a table with\r\n"
						+ "\t\t\t\t\t\t\t\tmultiple rows and columns to place widgets" });
		addAnnotation(getITEMS_Palette(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"A palette is a widget that can display a color\r\n"
						+ "\t\t\t\t\t\t\t\tpalette" });
		addAnnotation(getITEMS_Picture(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"A picture is a widget that can display a fixed\r\n"
						+ "\t\t\t\t\t\t\t\timage or animated image" });
		addAnnotation(getITEMS_Progressbar(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"A progress bar is used to give the user an\r\n"
						+ "\t\t\t\t\t\t\t\tindication of the progress of an operation " });
		addAnnotation(getITEMS_Radiobutton(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"A radio button is an option button that can be\r\n"
						+ "\t\t\t\t\t\t\t\tswitched on (checked) or off (unchecked)" });
		addAnnotation(getITEMS_Virtualkeyboard(), source, new String[] {
				"documentation", //$NON-NLS-1$
				"The virtual keyboard allows easy entry of\r\n"
						+ "\t\t\t\t\t\t\t\tspecial characters" });
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		addAnnotation(this, source, new String[] { "qualified", //$NON-NLS-1$
				"false" });
		addAnnotation(childrenEClass, source, new String[] { "name", "CHILDREN",
				"kind", "elementOnly" });
		addAnnotation(getCHILDREN_Group(), source, new String[] {
				"kind", "group", //$NON-NLS-1$ //$NON-NLS-2$
				"name", "group:1" }); //$NON-NLS-1$ //$NON-NLS-2$
		addAnnotation(getCHILDREN_Arrowbutton(), source, new String[] {
				"kind", "element",
				"name", "arrowbutton",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getCHILDREN_Barcode(), source, new String[] {
				"kind", "element",
				"name", "barcode",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getCHILDREN_Button(), source, new String[] {
				"kind", "element",
				"name", "button",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getCHILDREN_Checkbutton(), source, new String[] {
				"kind", "element",
				"name", "checkbutton",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getCHILDREN_Drawing(), source, new String[] {
				"kind", "element",
				"name", "drawing",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getCHILDREN_Edit(), source, new String[] {
				"kind", "element",
				"name", "edit",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getCHILDREN_Hscrollbar(), source, new String[] {
				"kind", "element",
				"name", "hscrollbar",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getCHILDREN_Hslider(), source, new String[] {
				"kind", "element",
				"name", "hslider",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getCHILDREN_Icon(), source, new String[] {
				"kind", "element",
				"name", "icon",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getCHILDREN_Iconbutton(), source, new String[] {
				"kind", "element",
				"name", "iconbutton",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getCHILDREN_Include(), source, new String[] {
				"kind", "element",
				"name", "include",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getCHILDREN_Label(), source, new String[] {
				"kind", "element",
				"name", "label",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getCHILDREN_Layout(), source, new String[] {
				"kind", "element",
				"name", "layout",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getCHILDREN_List(), source, new String[] {
				"kind", "element",
				"name", "list",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getCHILDREN_Media(), source, new String[] {
				"kind", "element",
				"name", "media",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getCHILDREN_Palette(), source, new String[] {
				"kind", "element",
				"name", "palette",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getCHILDREN_Picture(), source, new String[] {
				"kind", "element",
				"name", "picture",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getCHILDREN_Plugin(), source, new String[] {
				"kind", "element",
				"name", "plugin",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getCHILDREN_Progressbar(), source, new String[] {
				"kind", "element",
				"name", "progressbar",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getCHILDREN_Radiobutton(), source, new String[] {
				"kind", "element",
				"name", "radiobutton",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getCHILDREN_Scrollview(), source, new String[] {
				"kind", "element",
				"name", "scrollview",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getCHILDREN_Signature(), source, new String[] {
				"kind", "element",
				"name", "signature",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getCHILDREN_Timer(), source, new String[] {
				"kind", "element",
				"name", "timer",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getCHILDREN_Virtualkeyboard(), source, new String[] {
				"kind", "element",
				"name", "virtualkeyboard",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getCHILDREN_Vscrollbar(), source, new String[] {
				"kind", "element",
				"name", "vscrollbar",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(dalEClass, source, new String[] { "name", "DAL", "kind",
				"elementOnly" });
		addAnnotation(getDAL_Version(), source, new String[] {
				"kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
				"name", "version", //$NON-NLS-1$ //$NON-NLS-2$
				"namespace", "##targetNamespace" }); //$NON-NLS-1$ //$NON-NLS-2$
		addAnnotation(getDAL_Goal(), source, new String[] {
				"kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
				"name", "goal", //$NON-NLS-1$ //$NON-NLS-2$
				"namespace", "##targetNamespace" }); //$NON-NLS-1$ //$NON-NLS-2$
		addAnnotation(documentRootEClass, source,
				new String[] { "name", "", "kind", "mixed" });
		addAnnotation(getDocumentRoot_Mixed(), source,
				new String[] { "kind", "elementWildcard", "name", ":mixed" });
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] {
				"kind", "attribute", "name", "xmlns:prefix" });
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source,
				new String[] { "kind", "attribute", "name", "xsi:schemaLocation" });
		addAnnotation(getDocumentRoot_DAL(), source, new String[] {
				"kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
				"name", "DAL", //$NON-NLS-1$ //$NON-NLS-2$
				"namespace", "##targetNamespace" }); //$NON-NLS-1$ //$NON-NLS-2$
		addAnnotation(goalEClass, source, new String[] { "name", "GOAL", "kind",
				"elementOnly" });
		addAnnotation(getGOAL_Group(), source, new String[] {
				"kind", "group", //$NON-NLS-1$ //$NON-NLS-2$
				"name", "group:1" }); //$NON-NLS-1$ //$NON-NLS-2$
		addAnnotation(getGOAL_Window(), source, new String[] {
				"kind", "element",
				"name", "window",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getGOAL_Usercontrol(), source, new String[] {
				"kind", "element",
				"name", "usercontrol",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getGOAL_Name(), source, new String[] {
				"kind", "attribute",
				"name", "name",
				"namespace", "##targetNamespace" });
		addAnnotation(invisibleobjectEClass, source, new String[] { "name",
				"INVISIBLEOBJECT", "kind", "empty" });
		addAnnotation(itemsEClass, source, new String[] { "name", "ITEMS", "kind",
				"elementOnly" });
		addAnnotation(getITEMS_Group(), source, new String[] {
				"kind", "group", //$NON-NLS-1$ //$NON-NLS-2$
				"name", "group:1" }); //$NON-NLS-1$ //$NON-NLS-2$
		addAnnotation(getITEMS_Arrowbutton(), source, new String[] {
				"kind", "element",
				"name", "arrowbutton",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getITEMS_Barcode(), source, new String[] {
				"kind", "element",
				"name", "barcode",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getITEMS_Button(), source, new String[] {
				"kind", "element",
				"name", "button",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getITEMS_Checkbutton(), source, new String[] {
				"kind", "element",
				"name", "checkbutton",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getITEMS_Edit(), source, new String[] {
				"kind", "element",
				"name", "edit",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getITEMS_Hslider(), source, new String[] {
				"kind", "element",
				"name", "hslider",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getITEMS_Icon(), source, new String[] {
				"kind", "element",
				"name", "icon",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getITEMS_Iconbutton(), source, new String[] {
				"kind", "element",
				"name", "iconbutton",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getITEMS_Include(), source, new String[] {
				"kind", "element",
				"name", "include",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getITEMS_Label(), source, new String[] {
				"kind", "element",
				"name", "label",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getITEMS_Layout(), source, new String[] {
				"kind", "element",
				"name", "layout",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getITEMS_Palette(), source, new String[] {
				"kind", "element",
				"name", "palette",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getITEMS_Picture(), source, new String[] {
				"kind", "element",
				"name", "picture",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getITEMS_Progressbar(), source, new String[] {
				"kind", "element",
				"name", "progressbar",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getITEMS_Radiobutton(), source, new String[] {
				"kind", "element",
				"name", "radiobutton",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(getITEMS_Virtualkeyboard(), source, new String[] {
				"kind", "element",
				"name", "virtualkeyboard",
				"namespace", "##targetNamespace",
				"group", "group:1" });
		addAnnotation(versionEClass, source, new String[] { "name", "VERSION",
				"kind", "empty" });
		addAnnotation(getVERSION_DALVersion(), source, new String[] { "kind",
				"attribute", "name", "DAL_version", "namespace",
				"##targetNamespace" });
		addAnnotation(getVERSION_ThisVersion(), source, new String[] {
				"kind", "attribute",
				"name", "this_version",
				"namespace", "##targetNamespace" });
	}

}
