package com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl;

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
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl.SimplewidgetPackageImpl;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.INCLUDEELEMENT;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMapping;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappings;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsFactory;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsPackage;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.util.WidgetMappingsValidator;

import java.math.BigInteger;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class WidgetMappingsPackageImpl extends EPackageImpl implements WidgetMappingsPackage {
    /**
     * 
     * @generated NOT
     */
    public static final String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n"
    + "1, example street, 00000 Sample City, Country.\r\n"
    + "All rights reserved.\r\n"
    + "\r\n"
    + "This software is the confidential and proprietary information of Example Vendor\r\n"
    + "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
    + " Information and shall use it only in accordance with the terms of the \r\n"
    + " license agreement you entered into with Example Vendor.\r\n";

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
	 * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private WidgetMappingsPackageImpl() {
		super(eNS_URI, WidgetMappingsFactory.eINSTANCE);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass includeelementEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass widgetMappingEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass widgetMappingsEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType idnameEDataType = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType idvalEDataType = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the package and the packages it depends on.
	 * <!-- begin-user-doc -->
	 * This method is used to initialize {@link WidgetMappingsPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static WidgetMappingsPackage init() {
		if (isInited) return (WidgetMappingsPackage)EPackage.Registry.INSTANCE.getEPackage(WidgetMappingsPackage.eNS_URI);

		// Obtain or create and register package
		WidgetMappingsPackageImpl theWidgetMappingsPackage = (WidgetMappingsPackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof WidgetMappingsPackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new WidgetMappingsPackageImpl());

		isInited = true;

		// Initialize simple dependencies
		XMLTypePackage.eINSTANCE.eClass();

		// Obtain or create and register interdependencies
		DALPackageImpl theDALPackage = (DALPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(DALPackage.eNS_URI) instanceof DALPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(DALPackage.eNS_URI) : DALPackage.eINSTANCE);
		PropertyPackageImpl thePropertyPackage = (PropertyPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(PropertyPackage.eNS_URI) instanceof PropertyPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(PropertyPackage.eNS_URI) : PropertyPackage.eINSTANCE);
		SimplepropertyPackageImpl theSimplepropertyPackage = (SimplepropertyPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(SimplepropertyPackage.eNS_URI) instanceof SimplepropertyPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(SimplepropertyPackage.eNS_URI) : SimplepropertyPackage.eINSTANCE);
		NestedpropertyPackageImpl theNestedpropertyPackage = (NestedpropertyPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(NestedpropertyPackage.eNS_URI) instanceof NestedpropertyPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(NestedpropertyPackage.eNS_URI) : NestedpropertyPackage.eINSTANCE);
		WidgetPackageImpl theWidgetPackage = (WidgetPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(WidgetPackage.eNS_URI) instanceof WidgetPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(WidgetPackage.eNS_URI) : WidgetPackage.eINSTANCE);
		SimplewidgetPackageImpl theSimplewidgetPackage = (SimplewidgetPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(SimplewidgetPackage.eNS_URI) instanceof SimplewidgetPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(SimplewidgetPackage.eNS_URI) : SimplewidgetPackage.eINSTANCE);
		CompositewidgetPackageImpl theCompositewidgetPackage = (CompositewidgetPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(CompositewidgetPackage.eNS_URI) instanceof CompositewidgetPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(CompositewidgetPackage.eNS_URI) : CompositewidgetPackage.eINSTANCE);
		GoalutilPackageImpl theGoalutilPackage = (GoalutilPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(GoalutilPackage.eNS_URI) instanceof GoalutilPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(GoalutilPackage.eNS_URI) : GoalutilPackage.eINSTANCE);

		// Create package meta-data objects
		theWidgetMappingsPackage.createPackageContents();
		theDALPackage.createPackageContents();
		thePropertyPackage.createPackageContents();
		theSimplepropertyPackage.createPackageContents();
		theNestedpropertyPackage.createPackageContents();
		theWidgetPackage.createPackageContents();
		theSimplewidgetPackage.createPackageContents();
		theCompositewidgetPackage.createPackageContents();
		theGoalutilPackage.createPackageContents();

		// Initialize created meta-data
		theWidgetMappingsPackage.initializePackageContents();
		theDALPackage.initializePackageContents();
		thePropertyPackage.initializePackageContents();
		theSimplepropertyPackage.initializePackageContents();
		theNestedpropertyPackage.initializePackageContents();
		theWidgetPackage.initializePackageContents();
		theSimplewidgetPackage.initializePackageContents();
		theCompositewidgetPackage.initializePackageContents();
		theGoalutilPackage.initializePackageContents();

		// Register package validator
		EValidator.Registry.INSTANCE.put
			(theWidgetMappingsPackage, 
			 new EValidator.Descriptor() {
				 public EValidator getEValidator() {
					 return WidgetMappingsValidator.INSTANCE;
				 }
			 });

		// Mark meta-data to indicate it can't be changed
		theWidgetMappingsPackage.freeze();


		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(WidgetMappingsPackage.eNS_URI, theWidgetMappingsPackage);
		return theWidgetMappingsPackage;
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getINCLUDEELEMENT() {
		return includeelementEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getINCLUDEELEMENT_Base() {
		return (EAttribute)includeelementEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getWidgetMapping() {
		return widgetMappingEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getWidgetMapping_Idname() {
		return (EAttribute)widgetMappingEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getWidgetMapping_Idval() {
		return (EAttribute)widgetMappingEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getWidgetMappings() {
		return widgetMappingsEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getWidgetMappings_Group() {
		return (EAttribute)widgetMappingsEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getWidgetMappings_WidgetMapping() {
		return (EReference)widgetMappingsEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EDataType getIDNAME() {
		return idnameEDataType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EDataType getIDVAL() {
		return idvalEDataType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public WidgetMappingsFactory getWidgetMappingsFactory() {
		return (WidgetMappingsFactory)getEFactoryInstance();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		includeelementEClass = createEClass(INCLUDEELEMENT);
		createEAttribute(includeelementEClass, INCLUDEELEMENT__BASE);

		widgetMappingEClass = createEClass(WIDGET_MAPPING);
		createEAttribute(widgetMappingEClass, WIDGET_MAPPING__IDNAME);
		createEAttribute(widgetMappingEClass, WIDGET_MAPPING__IDVAL);

		widgetMappingsEClass = createEClass(WIDGET_MAPPINGS);
		createEAttribute(widgetMappingsEClass, WIDGET_MAPPINGS__GROUP);
		createEReference(widgetMappingsEClass, WIDGET_MAPPINGS__WIDGET_MAPPING);

		// Create data types
		idnameEDataType = createEDataType(IDNAME);
		idvalEDataType = createEDataType(IDVAL);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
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
		DALPackage theDALPackage = (DALPackage)EPackage.Registry.INSTANCE.getEPackage(DALPackage.eNS_URI);
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);
		PropertyPackage thePropertyPackage = (PropertyPackage)EPackage.Registry.INSTANCE.getEPackage(PropertyPackage.eNS_URI);

		// Add supertypes to classes
		includeelementEClass.getESuperTypes().add(theDALPackage.getAbstractDalObject());
		widgetMappingEClass.getESuperTypes().add(thePropertyPackage.getNESTED_PROPERTY());
		widgetMappingsEClass.getESuperTypes().add(this.getINCLUDEELEMENT());

		// Initialize classes and features; add operations and parameters
		initEClass(includeelementEClass, INCLUDEELEMENT.class, "INCLUDEELEMENT", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getINCLUDEELEMENT_Base(), theXMLTypePackage.getAnyURI(), "base", null, 0, 1, INCLUDEELEMENT.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(widgetMappingEClass, WidgetMapping.class, "WidgetMapping", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getWidgetMapping_Idname(), this.getIDNAME(), "idname", null, 1, 1, WidgetMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getWidgetMapping_Idval(), this.getIDVAL(), "idval", null, 1, 1, WidgetMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(widgetMappingsEClass, WidgetMappings.class, "WidgetMappings", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getWidgetMappings_Group(), ecorePackage.getEFeatureMapEntry(), "group", null, 0, -1, WidgetMappings.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getWidgetMappings_WidgetMapping(), this.getWidgetMapping(), null, "widgetMapping", null, 0, -1, WidgetMappings.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		// Initialize data types
		initEDataType(idnameEDataType, String.class, "IDNAME", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(idvalEDataType, BigInteger.class, "IDVAL", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource(eNS_URI);

		// Create annotations
		// http://www.eclipse.org/emf/2002/GenModel
		createGenModelAnnotations();
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
		// http://www.eclipse.org/emf/2002/Ecore
		createEcoreAnnotations();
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
			 "         element with any of those attributes\r\n" + "In keeping with the XML Schema WG's standard versioning\r\n" +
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
		addAnnotation
		  (idnameEDataType, 
		   source, 
		   new String[] {
			 "documentation", "string which identifies a single and unique widget.\r\n" +
			 "\t\t\t\tThe string must start with alpha character, and then any\r\n" +
			 "\t\t\t\talphanumeric and '_' are allowed \t\t\t\r\n" +
			 "\t\t\t"
		   });		
		addAnnotation
		  (getINCLUDEELEMENT_Base(), 
		   source, 
		   new String[] {
			 "documentation", "See http://www.w3.org/TR/xmlbase/ for\r\n                     information about this attribute."
		   });		
		addAnnotation
		  (getWidgetMapping_Idname(), 
		   source, 
		   new String[] {
			 "documentation", "string that identifies a single and unique\r\n" +
			 "\t\t\t\t\t\t\twidget. The string must start with alpha character, and then any\r\n" +
			 "\t\t\t\t\t\t\talphanumeric and '_' are allowed.\r\n" +
			 "\t\t\t\t\t\t\tWARNING: only ids declared in\r\n" +
			 "\t\t\t\t\t\t\t\"idname\" attributes can be used in GML files!\r\n" +
			 "\t\t\t\t\t\t"
		   });		
		addAnnotation
		  (getWidgetMapping_Idval(), 
		   source, 
		   new String[] {
			 "documentation", "integer which identifies single and unique\r\n" +
			 "\t\t\t\t\t\t\twidget,\r\n" +
			 "\t\t\t\t\t\t\trange =\r\n" +
			 "\t\t\t\t\t\t\t[0 ... 16777215]"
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
		  (idnameEDataType, 
		   source, 
		   new String[] {
			 "name", "IDNAME",
			 "baseType", "http://www.eclipse.org/emf/2003/XMLType#string",
			 "pattern", "[A-Za-z_]{1}[A-Za-z0-9_]*"
		   });		
		addAnnotation
		  (idvalEDataType, 
		   source, 
		   new String[] {
			 "name", "IDVAL",
			 "baseType", "http://www.eclipse.org/emf/2003/XMLType#integer",
			 "minInclusive", "0",
			 "maxInclusive", "16777215"
		   });		
		addAnnotation
		  (includeelementEClass, 
		   source, 
		   new String[] {
			 "name", "INCLUDE_ELEMENT",
			 "kind", "empty"
		   });		
		addAnnotation
		  (getINCLUDEELEMENT_Base(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "base",
			 "namespace", "http://www.w3.org/XML/1998/namespace"
		   });		
		addAnnotation
		  (widgetMappingEClass, 
		   source, 
		   new String[] {
			 "name", "widgetMapping",
			 "kind", "elementOnly"
		   });		
		addAnnotation
		  (getWidgetMapping_Idname(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "idname",
			 "namespace", "##targetNamespace"
		   });		
		addAnnotation
		  (getWidgetMapping_Idval(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "idval",
			 "namespace", "##targetNamespace"
		   });		
		addAnnotation
		  (widgetMappingsEClass, 
		   source, 
		   new String[] {
			 "name", "widgetMappings",
			 "kind", "elementOnly"
		   });		
		addAnnotation
		  (getWidgetMappings_Group(), 
		   source, 
		   new String[] {
			 "kind", "group",
			 "name", "group:1"
		   });		
		addAnnotation
		  (getWidgetMappings_WidgetMapping(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "widgetMapping",
			 "namespace", "##targetNamespace",
			 "group", "group:1"
		   });
	}

	/**
	 * Initializes the annotations for <b>http://www.eclipse.org/emf/2002/Ecore</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createEcoreAnnotations() {
		String source = "http://www.eclipse.org/emf/2002/Ecore";			
		addAnnotation
		  (widgetMappingsEClass, 
		   source, 
		   new String[] {
			 "constraints", "NonDuplicatedValue"
		   });
	}

} //WidgetMappingsPackageImpl
