package com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.impl;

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
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.ABSTRACTROOTCOMPOSITE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.LAYOUT;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.SCROLLVIEW;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.USERCONTROL;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.WINDOW;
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
public class CompositewidgetPackageImpl extends EPackageImpl implements
		CompositewidgetPackage {
	public static final String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n" +
		"10, sample avenue, 00000 Sampleville.\r\n" +
		"All rights reserved.\r\n" +
		"\r\n" +
		"This software is the confidential and proprietary information of Example Vendor\r\n" +
		"(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
		" Information and shall use it only in accordance with the terms of the \r\n" +
		" license agreement you entered into with Example Vendor.\r\n";

	private EClass layoutEClass = null;

	private EClass scrollviewEClass = null;

	private EClass windowEClass = null;

	private EClass usercontrolEClass = null;

	private EClass abstractrootcompositeEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b> for the package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private CompositewidgetPackageImpl() {
		super(eNS_URI, CompositewidgetFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * 
	 * <p>This method is used to initialize {@link CompositewidgetPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated NOT
	 */
	public static CompositewidgetPackage init() {
		if (isInited) return (CompositewidgetPackage)EPackage.Registry.INSTANCE.getEPackage(CompositewidgetPackage.eNS_URI);

		// Obtain or create and register package
		CompositewidgetPackageImpl theCompositewidgetPackage = (CompositewidgetPackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof CompositewidgetPackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new CompositewidgetPackageImpl());

		isInited = true;

		// Initialize simple dependencies
		DALPackageImpl theDALPackage = (DALPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(DALPackage.eNS_URI) instanceof DALPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(DALPackage.eNS_URI) : DALPackage.eINSTANCE);
		PropertyPackageImpl thePropertyPackage = (PropertyPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(PropertyPackage.eNS_URI) instanceof PropertyPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(PropertyPackage.eNS_URI) : PropertyPackage.eINSTANCE);
		SimplepropertyPackageImpl theSimplepropertyPackage = (SimplepropertyPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(SimplepropertyPackage.eNS_URI) instanceof SimplepropertyPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(SimplepropertyPackage.eNS_URI) : SimplepropertyPackage.eINSTANCE);
		NestedpropertyPackageImpl theNestedpropertyPackage = (NestedpropertyPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(NestedpropertyPackage.eNS_URI) instanceof NestedpropertyPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(NestedpropertyPackage.eNS_URI) : NestedpropertyPackage.eINSTANCE);
		WidgetPackageImpl theWidgetPackage = (WidgetPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(WidgetPackage.eNS_URI) instanceof WidgetPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(WidgetPackage.eNS_URI) : WidgetPackage.eINSTANCE);
		SimplewidgetPackageImpl theSimplewidgetPackage = (SimplewidgetPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(SimplewidgetPackage.eNS_URI) instanceof SimplewidgetPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(SimplewidgetPackage.eNS_URI) : SimplewidgetPackage.eINSTANCE);
		GoalutilPackageImpl theGoalutilPackage = (GoalutilPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(GoalutilPackage.eNS_URI) instanceof GoalutilPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(GoalutilPackage.eNS_URI) : GoalutilPackage.eINSTANCE);
		WidgetMappingsPackageImpl theWidgetMappingsPackage = (WidgetMappingsPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(WidgetMappingsPackage.eNS_URI) instanceof WidgetMappingsPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(WidgetMappingsPackage.eNS_URI) : WidgetMappingsPackage.eINSTANCE);

		// Create package meta-data objects
		theCompositewidgetPackage.createPackageContents();
		theDALPackage.createPackageContents();
		thePropertyPackage.createPackageContents();
		theSimplepropertyPackage.createPackageContents();
		theNestedpropertyPackage.createPackageContents();
		theWidgetPackage.createPackageContents();
		theSimplewidgetPackage.createPackageContents();
		theGoalutilPackage.createPackageContents();
		theWidgetMappingsPackage.createPackageContents();

		// Initialize created meta-data
		theCompositewidgetPackage.initializePackageContents();
		theDALPackage.initializePackageContents();
		thePropertyPackage.initializePackageContents();
		theSimplepropertyPackage.initializePackageContents();
		theNestedpropertyPackage.initializePackageContents();
		theWidgetPackage.initializePackageContents();
		theSimplewidgetPackage.initializePackageContents();
		theGoalutilPackage.initializePackageContents();
		theWidgetMappingsPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theCompositewidgetPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(CompositewidgetPackage.eNS_URI, theCompositewidgetPackage);
		return theCompositewidgetPackage;
	}

	@Override
	public EClass getLAYOUT() {
		return layoutEClass;
	}

	@Override
	public EClass getSCROLLVIEW() {
		return scrollviewEClass;
	}

	@Override
	public EClass getWINDOW() {
		return windowEClass;
	}

	@Override
	public EClass getUSERCONTROL() {
		return usercontrolEClass;
	}

	@Override
	public EClass getABSTRACTROOTCOMPOSITE() {
		return abstractrootcompositeEClass;
	}

	@Override
	public CompositewidgetFactory getCompositewidgetFactory() {
		return (CompositewidgetFactory)getEFactoryInstance();
	}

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
		layoutEClass = createEClass(LAYOUT);

		scrollviewEClass = createEClass(SCROLLVIEW);

		abstractrootcompositeEClass = createEClass(ABSTRACTROOTCOMPOSITE);

		windowEClass = createEClass(WINDOW);

		usercontrolEClass = createEClass(USERCONTROL);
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
		WidgetPackage theWidgetPackage = (WidgetPackage)EPackage.Registry.INSTANCE.getEPackage(WidgetPackage.eNS_URI);

		// Add supertypes to classes
		layoutEClass.getESuperTypes().add(theWidgetPackage.getCOMPOSITEWIDGET());
		scrollviewEClass.getESuperTypes().add(theWidgetPackage.getCOMPOSITEWIDGET());
		abstractrootcompositeEClass.getESuperTypes().add(theWidgetPackage.getCOMPOSITEWIDGET());
		windowEClass.getESuperTypes().add(this.getABSTRACTROOTCOMPOSITE());
		usercontrolEClass.getESuperTypes().add(this.getABSTRACTROOTCOMPOSITE());

		// Initialize classes and features; add operations and parameters
		initEClass(layoutEClass, LAYOUT.class, "LAYOUT", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(scrollviewEClass, SCROLLVIEW.class, "SCROLLVIEW", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(abstractrootcompositeEClass, ABSTRACTROOTCOMPOSITE.class, "ABSTRACTROOTCOMPOSITE", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(windowEClass, WINDOW.class, "WINDOW", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(usercontrolEClass, USERCONTROL.class, "USERCONTROL", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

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
		addAnnotation
		  (layoutEClass, 
		   source, 
		   new String[] {
			 "documentation", "The layout can be viewed as a table with multiple\r\n\t\t\t\trows and columns to place widgets"
		   });
		addAnnotation
		  (scrollviewEClass, 
		   source, 
		   new String[] {
			 "documentation", "A scroll view is used to display the contents of\r\n\t\t\t\tmany children widget within a frame"
		   });
		addAnnotation
		  (abstractrootcompositeEClass, 
		   source, 
		   new String[] {
			 "documentation", "Abstract \"Root\"  object for root composite objects such as WINDOW or USERCONTROL"
		   });
		addAnnotation
		  (windowEClass, 
		   source, 
		   new String[] {
			 "documentation", "This widget allows management of a window on the\r\n\t\t\t\tscreen"
		   });
		addAnnotation
		  (usercontrolEClass, 
		   source, 
		   new String[] {
			 "documentation", "This widget allows management of a re-usable component. "
		   });
		addAnnotation
		  (usercontrolEClass, 
		   1,
		   "http://www.eclipse.org/emf/2002/GenModel",
		   new String[] {
			 "documentation", "This widget allows management of a window on the\r\n\t\t\t\tscreen"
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
		  (layoutEClass, 
		   source, 
		   new String[] {
			 "name", "LAYOUT",
			 "kind", "elementOnly"
		   });
		addAnnotation
		  (scrollviewEClass, 
		   source, 
		   new String[] {
			 "name", "SCROLLVIEW",
			 "kind", "elementOnly"
		   });
		addAnnotation
		  (windowEClass, 
		   source, 
		   new String[] {
			 "name", "WINDOW",
			 "kind", "elementOnly"
		   });
		addAnnotation
		  (usercontrolEClass, 
		   1,
		   "http://www.eclipse.org/emf/2002/GenModel",
		   new String[] {
			 "documentation", "This widget allows management of a window on the\r\n\t\t\t\tscreen"
		   });
		addAnnotation
		  (usercontrolEClass, 
		   source, 
		   new String[] {
			 "name", "USERCONTROL",
			 "kind", "elementOnly"
		   });
	}

} //CompositewidgetPackageImpl
