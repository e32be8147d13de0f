package com.alnolix.ingedev.telium.goal.emf.DAL.property.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.GoalutilPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.impl.GoalutilPackageImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.impl.DALPackageImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.NESTED_PROPERTY;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.PROPERTY;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.PropertyFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.PropertyPackage;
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

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class PropertyPackageImpl extends EPackageImpl implements PropertyPackage {
	
	public static final String copyright = "Copyright (c) 2011-2013 Acme Payments.\r\n1, Example Street, 00000 Example City, Exampleland.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Acme Payments\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Acme Payments.\r\n";
	
	private EClass propertyEClass = null;

	private EClass nesteD_PROPERTYEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.PropertyPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private PropertyPackageImpl() {
		super(eNS_URI, PropertyFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * 
	 * <p>This method is used to initialize {@link PropertyPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static PropertyPackage init() {
		if (isInited) return (PropertyPackage)EPackage.Registry.INSTANCE.getEPackage(PropertyPackage.eNS_URI);

		// Obtain or create and register package
		Object registeredPropertyPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		PropertyPackageImpl thePropertyPackage = (PropertyPackageImpl)(registeredPropertyPackage instanceof PropertyPackageImpl ? registeredPropertyPackage : new PropertyPackageImpl());

		isInited = true;

		// Obtain or create and register interdependencies
		Object registeredPackage = EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/dal/1_0");
		DALPackageImpl theDALPackage = (DALPackageImpl)(registeredPackage instanceof DALPackageImpl ? registeredPackage : DALPackage.eINSTANCE);
		registeredPackage = EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/simpleproperty/1_0");
		SimplepropertyPackageImpl theSimplepropertyPackage = (SimplepropertyPackageImpl)(registeredPackage instanceof SimplepropertyPackageImpl ? registeredPackage : SimplepropertyPackage.eINSTANCE);
		registeredPackage = EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/nestedproperty/1_0");
		NestedpropertyPackageImpl theNestedpropertyPackage = (NestedpropertyPackageImpl)(registeredPackage instanceof NestedpropertyPackageImpl ? registeredPackage : NestedpropertyPackage.eINSTANCE);
		registeredPackage = EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/widget/1_0");
		WidgetPackageImpl theWidgetPackage = (WidgetPackageImpl)(registeredPackage instanceof WidgetPackageImpl ? registeredPackage : WidgetPackage.eINSTANCE);
		registeredPackage = EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/simplewidget/1_0");
		SimplewidgetPackageImpl theSimplewidgetPackage = (SimplewidgetPackageImpl)(registeredPackage instanceof SimplewidgetPackageImpl ? registeredPackage : SimplewidgetPackage.eINSTANCE);
		registeredPackage = EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/compositewidget/1_0");
		CompositewidgetPackageImpl theCompositewidgetPackage = (CompositewidgetPackageImpl)(registeredPackage instanceof CompositewidgetPackageImpl ? registeredPackage : CompositewidgetPackage.eINSTANCE);
		registeredPackage = EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/goalutil/1_0");
		GoalutilPackageImpl theGoalutilPackage = (GoalutilPackageImpl)(registeredPackage instanceof GoalutilPackageImpl ? registeredPackage : GoalutilPackage.eINSTANCE);
		registeredPackage = EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/widgetmappings/1_0");
		WidgetMappingsPackageImpl theWidgetMappingsPackage = (WidgetMappingsPackageImpl)(registeredPackage instanceof WidgetMappingsPackageImpl ? registeredPackage : WidgetMappingsPackage.eINSTANCE);

		// Create package meta-data objects
		thePropertyPackage.createPackageContents();
		theDALPackage.createPackageContents();
		theSimplepropertyPackage.createPackageContents();
		theNestedpropertyPackage.createPackageContents();
		theWidgetPackage.createPackageContents();
		theSimplewidgetPackage.createPackageContents();
		theCompositewidgetPackage.createPackageContents();
		theGoalutilPackage.createPackageContents();
		theWidgetMappingsPackage.createPackageContents();

		// Initialize created meta-data
		thePropertyPackage.initializePackageContents();
		theDALPackage.initializePackageContents();
		theSimplepropertyPackage.initializePackageContents();
		theNestedpropertyPackage.initializePackageContents();
		theWidgetPackage.initializePackageContents();
		theSimplewidgetPackage.initializePackageContents();
		theCompositewidgetPackage.initializePackageContents();
		theGoalutilPackage.initializePackageContents();
		theWidgetMappingsPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		thePropertyPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(PropertyPackage.eNS_URI, thePropertyPackage);
		return thePropertyPackage;
	}


	public EClass getPROPERTY() {
		return propertyEClass;
	}


	public EClass getNESTED_PROPERTY() {
		return nesteD_PROPERTYEClass;
	}


	public PropertyFactory getPropertyFactory() {
		return (PropertyFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the model <b>Package</b>.
	 * This method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		propertyEClass = createEClass(PROPERTY);

		nesteD_PROPERTYEClass = createEClass(NESTED_PROPERTY);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Obtain other dependent packages
		SimplepropertyPackage theSimplepropertyPackage = (SimplepropertyPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/simpleproperty/1_0");
		NestedpropertyPackage theNestedpropertyPackage = (NestedpropertyPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/nestedproperty/1_0");
		WidgetMappingsPackage theWidgetMappingsPackage = (WidgetMappingsPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/widgetmappings/1_0");

		// Add subpackages
		getESubpackages().add(theSimplepropertyPackage);
		getESubpackages().add(theNestedpropertyPackage);

		// Add supertypes to classes
		propertyEClass.getESuperTypes().add(theWidgetMappingsPackage.getINCLUDEELEMENT());
		nesteD_PROPERTYEClass.getESuperTypes().add(theWidgetMappingsPackage.getINCLUDEELEMENT());

		// Initialize classes and features; add operations and parameters
		initEClass(propertyEClass, PROPERTY.class, "PROPERTY", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(nesteD_PROPERTYEClass, NESTED_PROPERTY.class, "NESTED_PROPERTY", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Create annotations
		// http://www.eclipse.org/emf/2002/GenModel
		createGenModelAnnotations();
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http://www.eclipse.org/emf/2002/GenModel</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createGenModelAnnotations() {
		String source = "http://www.eclipse.org/emf/2002/GenModel";
		addAnnotation
		  (this, 
		   source, 
		   new String[] {
			 "documentation", "\r\n   See http://www.w3.org/XML/1998/namespace.html and\r\n   http://www.w3.org/TR/REC-xml for information about this namespace.\r\n\r\n    This schema document describes the XML namespace, in a form\r\n    suitable for import by other schema documents.  \r\n\r\n    Note that local names in this namespace are intended to be defined\r\n    only by the World Wide Web Consortium or its subgroups.  The\r\n    following names are currently defined in this namespace and should\r\n    not be used with conflicting semantics by any Working Group,\r\n    specification, or document instance:\r\n\r\n    base (as an attribute name): denotes an attribute whose value\r\n         provides a URI to be used as the base for interpreting any\r\n         relative URIs in the scope of the element on which it\r\n         appears; its value is inherited.  This name is reserved\r\n         by virtue of its definition in the XML Base specification.\r\n\r\n    id   (as an attribute name): denotes an attribute whose value\r\n         should be interpreted as if declared to be of type ID.\r\n         This name is reserved by virtue of its definition in the\r\n         xml:id specification.\r\n\r\n    lang (as an attribute name): denotes an attribute whose value\r\n         is a language code for the natural language of the content of\r\n         any element; its value is inherited.  This name is reserved\r\n         by virtue of its definition in the XML specification.\r\n  \r\n    space (as an attribute name): denotes an attribute whose\r\n         value is a keyword indicating what whitespace processing\r\n         discipline is intended for the content of the element; its\r\n         value is inherited.  This name is reserved by virtue of its\r\n         definition in the XML specification.\r\n\r\n    Father (in any context at all): denotes Jon Bosak, the chair of \r\n         the original XML Working Group.  This name is reserved by \r\n         the following decision of the W3C XML Plenary and \r\n         XML Coordination groups:\r\n\r\n             In appreciation for his vision, leadership and dedication\r\n             the W3C XML Plenary on this 10th day of February, 2000\r\n             reserves for Jon Bosak in perpetuity the XML name\r\n             xml:Father\r\n  \r\nThis schema defines attributes and an attribute group\r\n        suitable for use by\r\n        schemas wishing to allow xml:base, xml:lang, xml:space or xml:id\r\n        attributes on elements they define.\r\n\r\n        To enable this, such a schema must import this schema\r\n        for the XML namespace, e.g. as follows:\r\n        &lt;schema . . .&gt;\r\n         . . .\r\n         &lt;import namespace=\"http://www.w3.org/XML/1998/namespace\"\r\n                    schemaLocation=\"http://www.w3.org/2001/xml.xsd\"/&gt;\r\n\r\n        Subsequently, qualified reference to any of the attributes\r\n        or the group defined below will have the desired effect, e.g.\r\n\r\n        &lt;type . . .&gt;\r\n         . . .\r\n         &lt;attributeGroup ref=\"xml:specialAttrs\"/&gt;\r\n \r\n         will define a type which will schema-validate an instance\r\n         element with any of those attributes\r\nIn keeping with the XML Schema WG's standard versioning\r\n   policy, this schema document will persist at\r\n   http://www.w3.org/2007/08/xml.xsd.\r\n   At the date of issue it can also be found at\r\n   http://www.w3.org/2001/xml.xsd.\r\n   The schema document at that URI may however change in the future,\r\n   in order to remain compatible with the latest version of XML Schema\r\n   itself, or with the XML namespace itself.  In other words, if the XML\r\n   Schema or XML namespaces change, the version of this document at\r\n   http://www.w3.org/2001/xml.xsd will change\r\n   accordingly; the version at\r\n   http://www.w3.org/2007/08/xml.xsd will not change.\r\n  "
		   });
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";	
		addAnnotation
		  (this, 
		   source, 
		   new String[] {
			 "qualified", "false"
		   });	
		addAnnotation
		  (propertyEClass, 
		   source, 
		   new String[] {
			 "name", "PROPERTY",
			 "kind", "empty"
		   });	
		addAnnotation
		  (nesteD_PROPERTYEClass, 
		   source, 
		   new String[] {
			 "name", "NESTED_PROPERTY",
			 "kind", "empty"
		   });
	}

} //PropertyPackageImpl
