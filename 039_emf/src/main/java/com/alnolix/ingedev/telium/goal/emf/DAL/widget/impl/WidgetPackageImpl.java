/*
 * Defines the EMF metamodel package for widgets, with three abstract classes: WIDGET (which
 * extends the widget-mappings INCLUDEELEMENT class), and SIMPLEWIDGET and COMPOSITEWIDGET, which
 * both extend WIDGET. Callers get the single package instance through init, which builds this
 * package together with eight related packages in two phases. First every package runs
 * createPackageContents to make its bare classes and features. Then every package runs
 * initializePackageContents, which fills in names, types, multiplicities and cross-package links.
 * The feature getters fetch features by their position in each class's feature list, so they only
 * work once createPackageContents has run and its creation order is kept.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl;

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
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.COMPOSITEWIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.SIMPLEWIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WidgetFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.impl.CompositewidgetPackageImpl;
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
 * Holds the widget metamodel as one EMF package; each instance is meant to be reached only through
 * init, since the constructor is private.
 */
public class WidgetPackageImpl extends EPackageImpl implements WidgetPackage {
    static public final String copyright = "Copyright (c) 2011-2013 Example Corp.\r\n1 Example Street, 00000 Sample Town.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Corp\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Corp.\r\n";

    /**
     * Set once by createPackageContents and read by getCOMPOSITEWIDGET and the children getter;
     * null until creation runs.
     */
    private EClass compositewidgetEClass = null;

    /**
     * Set once by createPackageContents; SIMPLEWIDGET declares no features of its own here, so
     * only its supertype and class metadata are filled in later.
     */
    private EClass simplewidgetEClass = null;

    /**
     * Holds the WIDGET class, whose feature list is filled by createPackageContents in the order
     * the twenty-five WIDGET getters rely on.
     */
    private EClass widgetEClass = null;

    /**
     * Passes the namespace URI and the widget factory to EPackageImpl, so getEFactoryInstance
     * later returns that factory, which getWidgetFactory casts back.
     */
    private WidgetPackageImpl() {
        super("http://www.alnolix.com/schemas/widget/1_0", WidgetFactory.eINSTANCE);
    }

    /**
     * Static guard shared by every call to init in the class loader; once true, init no longer
     * builds anything and only looks the package up in the global registry.
     */
    private static boolean isInited = false;

    /**
     * Returns the single widget package, building and registering it on the first call and later
     * answering from the registry.
     */
    public static WidgetPackage init() {
        // A repeat call skips all construction and returns whatever the global registry holds
        // under the widget namespace URI.
        if (isInited) return (WidgetPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/widget/1_0");

        // Reuses an instance already stored in the registry under this URI if it is a
        // WidgetPackageImpl; if the registry holds nothing, or something else such as a
        // descriptor, a fresh instance is built.
        WidgetPackageImpl theWidgetPackage = (WidgetPackageImpl)(EPackage.Registry.INSTANCE.get("http://www.alnolix.com/schemas/widget/1_0") instanceof WidgetPackageImpl ? EPackage.Registry.INSTANCE.get("http://www.alnolix.com/schemas/widget/1_0") : new WidgetPackageImpl());

        // The flag is set before any other package is touched, so a call to init that re-enters
        // while those packages are being initialized takes the early return instead of building a
        // second widget package.
        isInited = true;

        // Each related package is taken from the registry when an implementation is already there,
        // and otherwise from its interface's eINSTANCE. Reading eINSTANCE triggers that package's
        // own initialization, and the cast to the implementation type assumes eINSTANCE holds one.
        DALPackageImpl theDALPackage = (DALPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/dal/1_0") instanceof DALPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/dal/1_0") : DALPackage.eINSTANCE);
        PropertyPackageImpl thePropertyPackage = (PropertyPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/property/1_0") instanceof PropertyPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/property/1_0") : PropertyPackage.eINSTANCE);
        SimplepropertyPackageImpl theSimplepropertyPackage = (SimplepropertyPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/simpleproperty/1_0") instanceof SimplepropertyPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/simpleproperty/1_0") : SimplepropertyPackage.eINSTANCE);
        NestedpropertyPackageImpl theNestedpropertyPackage = (NestedpropertyPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/nestedproperty/1_0") instanceof NestedpropertyPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/nestedproperty/1_0") : NestedpropertyPackage.eINSTANCE);
        SimplewidgetPackageImpl theSimplewidgetPackage = (SimplewidgetPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/simplewidget/1_0") instanceof SimplewidgetPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/simplewidget/1_0") : SimplewidgetPackage.eINSTANCE);
        CompositewidgetPackageImpl theCompositewidgetPackage = (CompositewidgetPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/compositewidget/1_0") instanceof CompositewidgetPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/compositewidget/1_0") : CompositewidgetPackage.eINSTANCE);
        GoalutilPackageImpl theGoalutilPackage = (GoalutilPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/goalutil/1_0") instanceof GoalutilPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/goalutil/1_0") : GoalutilPackage.eINSTANCE);
        WidgetMappingsPackageImpl theWidgetMappingsPackage = (WidgetMappingsPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/widgetmappings/1_0") instanceof WidgetMappingsPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/widgetmappings/1_0") : WidgetMappingsPackage.eINSTANCE);

        // Phase one makes the bare classes and features of all nine packages, so that phase two
        // can point at classes in any of them.
        theWidgetPackage.createPackageContents();
        theDALPackage.createPackageContents();
        thePropertyPackage.createPackageContents();
        theSimplepropertyPackage.createPackageContents();
        theNestedpropertyPackage.createPackageContents();
        theSimplewidgetPackage.createPackageContents();
        theCompositewidgetPackage.createPackageContents();
        theGoalutilPackage.createPackageContents();
        theWidgetMappingsPackage.createPackageContents();
        // Phase two starts only after every package has created its contents, because each
        // package's initialization resolves classes from the others. For example, WIDGET's
        // supertype comes from the widget-mappings package, and its grow attribute uses the
        // DIRECTION type from goalutil.
        theWidgetPackage.initializePackageContents();
        theDALPackage.initializePackageContents();
        thePropertyPackage.initializePackageContents();
        theSimplepropertyPackage.initializePackageContents();
        theNestedpropertyPackage.initializePackageContents();
        theSimplewidgetPackage.initializePackageContents();
        theCompositewidgetPackage.initializePackageContents();
        theGoalutilPackage.initializePackageContents();
        theWidgetMappingsPackage.initializePackageContents();
        // Only this package is frozen here, which tells EMF its metamodel is complete and will not
        // change; each other package is left to its own init.
        theWidgetPackage.freeze();

        // Registration comes last, so a lookup by the widget namespace URI finds the fully built
        // and frozen package.
        EPackage.Registry.INSTANCE.put("http://www.alnolix.com/schemas/widget/1_0", theWidgetPackage);
        return theWidgetPackage;
    }

    public EClass getCOMPOSITEWIDGET() {
        return compositewidgetEClass;
    }

    /**
     * The children reference is the only feature COMPOSITEWIDGET creates, so it sits at index 0 of
     * that class's own feature list even though it was created with feature ID 26.
     */
    public EReference getCOMPOSITEWIDGET_Children() {
        return (EReference)compositewidgetEClass.getEStructuralFeatures().get(0);
    }

    public EClass getSIMPLEWIDGET() {
        return simplewidgetEClass;
    }

    /**
     * Returns the WIDGET class created in createPackageContents; it stays null if that method has
     * not run yet.
     */
    public EClass getWIDGET() {
        return widgetEClass;
    }

    /**
     * The WIDGET getters read by list position, one below the feature ID used at creation. For
     * example, idname is created with ID 1 and read at index 0, and generatedId is created with ID
     * 25 and read at index 24. Reordering the creation calls changes which feature each getter
     * returns, and the cast then fails or silently picks the wrong one.
     */
    public EReference getWIDGET_Idname() {
        return (EReference)widgetEClass.getEStructuralFeatures().get(0);
    }

    public EReference getWIDGET_Item() {
        return (EReference)widgetEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Attributes and references are interleaved in the list, so each getter's cast matches the
     * kind created at that slot. Grow is the third creation call, an attribute with ID 3, and is
     * read at index 2.
     */
    public EAttribute getWIDGET_Grow() {
        return (EAttribute)widgetEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getWIDGET_Shrink() {
        return (EAttribute)widgetEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getWIDGET_Expand() {
        return (EAttribute)widgetEClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getWIDGET_Backalign() {
        return (EAttribute)widgetEClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getWIDGET_Forealign() {
        return (EAttribute)widgetEClass.getEStructuralFeatures().get(6);
    }

    public EAttribute getWIDGET_Textalign() {
        return (EAttribute)widgetEClass.getEStructuralFeatures().get(7);
    }

    /**
     * Margins, borders and paddings are the three references created with IDs 9, 10 and 11, so
     * they are read at indices 8, 9 and 10.
     */
    public EReference getWIDGET_Margins() {
        return (EReference)widgetEClass.getEStructuralFeatures().get(8);
    }

    public EReference getWIDGET_Borders() {
        return (EReference)widgetEClass.getEStructuralFeatures().get(9);
    }

    public EReference getWIDGET_Paddings() {
        return (EReference)widgetEClass.getEStructuralFeatures().get(10);
    }

    public EAttribute getWIDGET_Backcolor() {
        return (EAttribute)widgetEClass.getEStructuralFeatures().get(11);
    }

    public EAttribute getWIDGET_Forecolor() {
        return (EAttribute)widgetEClass.getEStructuralFeatures().get(12);
    }

    public EAttribute getWIDGET_Shortcut() {
        return (EAttribute)widgetEClass.getEStructuralFeatures().get(13);
    }

    public EAttribute getWIDGET_Visible() {
        return (EAttribute)widgetEClass.getEStructuralFeatures().get(14);
    }

    public EAttribute getWIDGET_State() {
        return (EAttribute)widgetEClass.getEStructuralFeatures().get(15);
    }

    public EAttribute getWIDGET_Statemask() {
        return (EAttribute)widgetEClass.getEStructuralFeatures().get(16);
    }

    public EAttribute getWIDGET_Focusable() {
        return (EAttribute)widgetEClass.getEStructuralFeatures().get(17);
    }

    public EAttribute getWIDGET_Clickable() {
        return (EAttribute)widgetEClass.getEStructuralFeatures().get(18);
    }

    public EAttribute getWIDGET_Clicksensitive() {
        return (EAttribute)widgetEClass.getEStructuralFeatures().get(19);
    }

    /**
     * Position, size, maxsize and minsize are the references created with IDs 21 to 24 and read at
     * indices 20 to 23.
     */
    public EReference getWIDGET_Position() {
        return (EReference)widgetEClass.getEStructuralFeatures().get(20);
    }

    public EReference getWIDGET_Size() {
        return (EReference)widgetEClass.getEStructuralFeatures().get(21);
    }

    public EReference getWIDGET_Maxsize() {
        return (EReference)widgetEClass.getEStructuralFeatures().get(22);
    }

    public EReference getWIDGET_Minsize() {
        return (EReference)widgetEClass.getEStructuralFeatures().get(23);
    }

    /**
     * generatedId is the last WIDGET feature created, with ID 25, so it sits at index 24.
     */
    public EAttribute getWIDGET_GeneratedId() {
        return (EAttribute)widgetEClass.getEStructuralFeatures().get(24);
    }

    /**
     * The factory instance is the one handed to the constructor, so this cast holds for any
     * package built through it.
     */
    public WidgetFactory getWidgetFactory() {
        return (WidgetFactory)getEFactoryInstance();
    }

    /**
     * Per-instance guard that makes createPackageContents run its body at most once, however many
     * times init or another package calls it.
     */
    private boolean isCreated = false;

    /**
     * Makes the three classes and their bare features without names or types; those are filled in
     * later by initializePackageContents.
     */
    public void createPackageContents() {
        // The flag is set before any work is done, so a second call returns at once and never
        // appends duplicate features, which would shift every index the getters use.
        if (isCreated) return;
        isCreated = true;

        // Classifier and feature IDs as numbered in the package interface
        compositewidgetEClass = createEClass(0);
        // The number passed is the feature ID, not the list position; this reference still becomes
        // the first entry in COMPOSITEWIDGET's own feature list.
        createEReference(compositewidgetEClass, 26);

        simplewidgetEClass = createEClass(1);

        // Classifier IDs 0, 1 and 2 follow the order COMPOSITEWIDGET, SIMPLEWIDGET, WIDGET, which
        // the interface constants are expected to match.
        widgetEClass = createEClass(2);
        // WIDGET's feature IDs start at 1 rather than 0, while its own list starts at index 0,
        // which gives the off-by-one mapping the getters use. The kinds alternate in fixed runs:
        // two references, six attributes, three references, nine attributes, four references, and
        // then one final attribute.
        createEReference(widgetEClass, 1);
        createEReference(widgetEClass, 2);
        createEAttribute(widgetEClass, 3);
        createEAttribute(widgetEClass, 4);
        createEAttribute(widgetEClass, 5);
        createEAttribute(widgetEClass, 6);
        createEAttribute(widgetEClass, 7);
        createEAttribute(widgetEClass, 8);
        createEReference(widgetEClass, 9);
        createEReference(widgetEClass, 10);
        createEReference(widgetEClass, 11);
        createEAttribute(widgetEClass, 12);
        createEAttribute(widgetEClass, 13);
        createEAttribute(widgetEClass, 14);
        createEAttribute(widgetEClass, 15);
        createEAttribute(widgetEClass, 16);
        createEAttribute(widgetEClass, 17);
        createEAttribute(widgetEClass, 18);
        createEAttribute(widgetEClass, 19);
        createEAttribute(widgetEClass, 20);
        createEReference(widgetEClass, 21);
        createEReference(widgetEClass, 22);
        createEReference(widgetEClass, 23);
        createEReference(widgetEClass, 24);
        // This last attribute becomes generatedId, the twenty-fifth WIDGET feature.
        createEAttribute(widgetEClass, 25);
    }

    /**
     * Per-instance guard that stops the metadata from being applied twice, since supertypes and
     * subpackages are added to lists and would otherwise be duplicated.
     */
    private boolean isInitialized = false;

    /**
     * Fills the bare classes and features with names, types, bounds and flags, then attaches
     * annotations; it needs createPackageContents to have run first on this and every referenced
     * package.
     */
    public void initializePackageContents() {
        if (isInitialized) return;
        isInitialized = true;

        // Name, prefix and URI are set here rather than in the constructor's super call alone, so
        // the package carries its full identity once initialized.
        setName("widget");
        setNsPrefix("widget");
        setNsURI("http://www.alnolix.com/schemas/widget/1_0");

        // Sibling packages are fetched from the global registry instead of being passed in, so
        // they must already be registered when this runs, which init arranges by touching each
        // one's eINSTANCE first.
        SimplewidgetPackage theSimplewidgetPackage = (SimplewidgetPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/simplewidget/1_0");
        CompositewidgetPackage theCompositewidgetPackage = (CompositewidgetPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/compositewidget/1_0");
        DALPackage theDALPackage = (DALPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/dal/1_0");
        WidgetMappingsPackage theWidgetMappingsPackage = (WidgetMappingsPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/widgetmappings/1_0");
        NestedpropertyPackage theNestedpropertyPackage = (NestedpropertyPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/nestedproperty/1_0");
        GoalutilPackage theGoalutilPackage = (GoalutilPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.alnolix.com/schemas/goalutil/1_0");

        // The simplewidget and compositewidget packages become nested subpackages of this one.
        getESubpackages().add(theSimplewidgetPackage);
        getESubpackages().add(theCompositewidgetPackage);

        // Both concrete kinds inherit every WIDGET feature through this supertype link, so their
        // feature lists extend WIDGET's.
        compositewidgetEClass.getESuperTypes().add(this.getWIDGET());
        simplewidgetEClass.getESuperTypes().add(this.getWIDGET());
        // WIDGET itself extends a class from the widget-mappings package, which is why that
        // package must have created its contents before this line runs.
        widgetEClass.getESuperTypes().add(theWidgetMappingsPackage.getINCLUDEELEMENT());

        // All three classes are flagged abstract, so the factory cannot instantiate WIDGET,
        // SIMPLEWIDGET or COMPOSITEWIDGET directly, only their subclasses.
        initEClass(compositewidgetEClass, COMPOSITEWIDGET.class, "COMPOSITEWIDGET", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Children is a containment reference with at most one value, not resolving proxies and
        // unsettable, so an explicitly set empty value is told apart from never set.
        initEReference(getCOMPOSITEWIDGET_Children(), theDALPackage.getCHILDREN(), null, "children", null, 0, 1, COMPOSITEWIDGET.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(simplewidgetEClass, SIMPLEWIDGET.class, "SIMPLEWIDGET", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(widgetEClass, WIDGET.class, "WIDGET", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Idname is the one non-containment reference: it points to a WidgetMapping held elsewhere
        // and resolves proxies, so the target can live in another resource and be loaded on first
        // access.
        initEReference(getWIDGET_Idname(), theWidgetMappingsPackage.getWidgetMapping(), null, "idname", null, 0, 1, WIDGET.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Item and the later nested-property references are containments with bounds 0 to 1, so
        // each widget owns at most one such value, and setting a new one detaches the old one.
        initEReference(getWIDGET_Item(), theNestedpropertyPackage.getITEM(), null, "item", null, 0, 1, WIDGET.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Grow, shrink and expand all use the DIRECTION data type, and none of these attributes is
        // unsettable, so setting the default value counts the same as never setting it.
        initEAttribute(getWIDGET_Grow(), theGoalutilPackage.getDIRECTION(), "grow", null, 0, 1, WIDGET.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getWIDGET_Shrink(), theGoalutilPackage.getDIRECTION(), "shrink", null, 0, 1, WIDGET.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getWIDGET_Expand(), theGoalutilPackage.getDIRECTION(), "expand", null, 0, 1, WIDGET.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getWIDGET_Backalign(), theGoalutilPackage.getALIGN(), "backalign", null, 0, 1, WIDGET.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getWIDGET_Forealign(), theGoalutilPackage.getALIGN(), "forealign", null, 0, 1, WIDGET.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getWIDGET_Textalign(), theGoalutilPackage.getALIGN(), "textalign", null, 0, 1, WIDGET.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Margins, borders and paddings are containments that are not unsettable, unlike item and
        // the position and size references, which are unsettable.
        initEReference(getWIDGET_Margins(), theNestedpropertyPackage.getMARGINS(), null, "margins", null, 0, 1, WIDGET.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getWIDGET_Borders(), theNestedpropertyPackage.getBORDERS(), null, "borders", null, 0, 1, WIDGET.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getWIDGET_Paddings(), theNestedpropertyPackage.getPADDINGS(), null, "paddings", null, 0, 1, WIDGET.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getWIDGET_Backcolor(), theGoalutilPackage.getCOLOR(), "backcolor", null, 0, 1, WIDGET.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getWIDGET_Forecolor(), theGoalutilPackage.getCOLOR(), "forecolor", null, 0, 1, WIDGET.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getWIDGET_Shortcut(), theGoalutilPackage.getTELIUMKEY(), "shortcut", null, 0, 1, WIDGET.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Visible, focusable, clickable and clicksensitive share the BOOL type, and state and
        // statemask share the STATE type, so a change to either data type affects every attribute
        // that uses it.
        initEAttribute(getWIDGET_Visible(), theGoalutilPackage.getBOOL(), "visible", null, 0, 1, WIDGET.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getWIDGET_State(), theGoalutilPackage.getSTATE(), "state", null, 0, 1, WIDGET.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getWIDGET_Statemask(), theGoalutilPackage.getSTATE(), "statemask", null, 0, 1, WIDGET.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getWIDGET_Focusable(), theGoalutilPackage.getBOOL(), "focusable", null, 0, 1, WIDGET.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getWIDGET_Clickable(), theGoalutilPackage.getBOOL(), "clickable", null, 0, 1, WIDGET.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getWIDGET_Clicksensitive(), theGoalutilPackage.getBOOL(), "clicksensitive", null, 0, 1, WIDGET.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Size, maxsize and minsize all use the same SIZE class; each is a separate containment
        // slot, so one widget can own three distinct SIZE objects.
        initEReference(getWIDGET_Position(), theNestedpropertyPackage.getPOSITION(), null, "position", null, 0, 1, WIDGET.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getWIDGET_Size(), theNestedpropertyPackage.getSIZE(), null, "size", null, 0, 1, WIDGET.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getWIDGET_Maxsize(), theNestedpropertyPackage.getSIZE(), null, "maxsize", null, 0, 1, WIDGET.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getWIDGET_Minsize(), theNestedpropertyPackage.getSIZE(), null, "minsize", null, 0, 1, WIDGET.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // generatedId is a big-integer attribute marked transient, so EMF does not persist it by
        // default, and unsettable, so an explicit null is distinguished from never set.
        initEAttribute(getWIDGET_GeneratedId(), ecorePackage.getEBigInteger(), "generatedId", null, 0, 1, WIDGET.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Annotations are added last because they attach to features that must already exist and
        // be named.
        createGenModelAnnotations();
        createExtendedMetaDataAnnotations();
    }

    /**
     * Attaches documentation text under the GenModel annotation source to the package and to each
     * widget feature. generatedId gets no documentation entry here.
     */
    protected void createGenModelAnnotations() {
        String source = "http://www.eclipse.org/emf/2002/GenModel";
        // The package-level documentation is a long fixed text stored as-is; nothing in this class
        // reads it back.
        addAnnotation(this, source, new String[] {"documentation", "\r\n   See http://www.w3.org/XML/1998/namespace.html and\r\n   http://www.w3.org/TR/REC-xml for information about this namespace.\r\n\r\n    This schema document describes the XML namespace, in a form\r\n    suitable for import by other schema documents.  \r\n\r\n    Note that local names in this namespace are intended to be defined\r\n    only by the World Wide Web Consortium or its subgroups.  The\r\n    following names are currently defined in this namespace and should\r\n    not be used with conflicting semantics by any Working Group,\r\n    specification, or document instance:\r\n\r\n    base (as an attribute name): denotes an attribute whose value\r\n         provides a URI to be used as the base for interpreting any\r\n         relative URIs in the scope of the element on which it\r\n         appears; its value is inherited.  This name is reserved\r\n         by virtue of its definition in the XML Base specification.\r\n\r\n    id   (as an attribute name): denotes an attribute whose value\r\n         should be interpreted as if declared to be of type ID.\r\n         This name is reserved by virtue of its definition in the\r\n         xml:id specification.\r\n\r\n    lang (as an attribute name): denotes an attribute whose value\r\n         is a language code for the natural language of the content of\r\n         any element; its value is inherited.  This name is reserved\r\n         by virtue of its definition in the XML specification.\r\n  \r\n    space (as an attribute name): denotes an attribute whose\r\n         value is a keyword indicating what whitespace processing\r\n         discipline is intended for the content of the element; its\r\n         value is inherited.  This name is reserved by virtue of its\r\n         definition in the XML specification.\r\n\r\n    Father (in any context at all): denotes Jon Bosak, the chair of \r\n         the original XML Working Group.  This name is reserved by \r\n         the following decision of the W3C XML Plenary and \r\n         XML Coordination groups:\r\n\r\n             In appreciation for his vision, leadership and dedication\r\n             the W3C XML Plenary on this 10th day of February, 2000\r\n             reserves for Jon Bosak in perpetuity the XML name\r\n             xml:Father\r\n  \r\nThis schema defines attributes and an attribute group\r\n        suitable for use by\r\n        schemas wishing to allow xml:base, xml:lang, xml:space or xml:id\r\n        attributes on elements they define.\r\n\r\n        To enable this, such a schema must import this schema\r\n        for the XML namespace, e.g. as follows:\r\n        &lt;schema . . .&gt;\r\n         . . .\r\n         &lt;import namespace=\"http://www.w3.org/XML/1998/namespace\"\r\n                    schemaLocation=\"http://www.w3.org/2001/xml.xsd\"/&gt;\r\n\r\n        Subsequently, qualified reference to any of the attributes\r\n        or the group defined below will have the desired effect, e.g.\r\n\r\n        &lt;type . . .&gt;\r\n         . . .\r\n         &lt;attributeGroup ref=\"xml:specialAttrs\"/&gt;\r\n \r\n         will define a type which will schema-validate an instance\r\n         element with any of those attributes\r\nIn keeping with the XML Schema WG's standard versioning\r\n   policy, this schema document will persist at\r\n   http://www.w3.org/2007/08/xml.xsd.\r\n   At the date of issue it can also be found at\r\n   http://www.w3.org/2001/xml.xsd.\r\n   The schema document at that URI may however change in the future,\r\n   in order to remain compatible with the latest version of XML Schema\r\n   itself, or with the XML namespace itself.  In other words, if the XML\r\n   Schema or XML namespaces change, the version of this document at\r\n   http://www.w3.org/2001/xml.xsd will change\r\n   accordingly; the version at\r\n   http://www.w3.org/2007/08/xml.xsd will not change.\r\n  "});
        addAnnotation(getCOMPOSITEWIDGET_Children(), source, new String[] {"documentation", "Indicates that the widget contains children\r\n\t\t\t\t\t\t\t\twidget"});
        // The idname documentation states a path-then-hash-then-identifier format for the value;
        // nothing in this class enforces it.
        addAnnotation(getWIDGET_Idname(), source, new String[] {"documentation", "idname must respect the following naming convention: ${widgetMappingsImlRelativePath)#${IdName} where ${widgetMappingsImlRelativePath) is the relative path to the widgetMappings.iml file in the project, and ${IdName} is the widget identifier. The value of ${IdName} must be one of the \"idname\" attributes declared in the \"widgetMappings.iml\" file {IdName} must start with alpha character, and then any alphanumeric and '_' are allowed. The string must be unique in a GML file. Example: \"../widgetMappings.iml#BUTTON_OK\""});
        addAnnotation(getWIDGET_Item(), source, new String[] {"documentation", "Location in the layout"});
        addAnnotation(getWIDGET_Grow(), source, new String[] {"documentation", "Indicates that the widget can be growed (only in case if it is placed in a layout)"});
        addAnnotation(getWIDGET_Shrink(), source, new String[] {"documentation", "Indicates that the widget can be shrunk (only in case if it is placed in a layout)"});
        addAnnotation(getWIDGET_Expand(), source, new String[] {"documentation", "Indicates that the widget can get as much space as possible (only in case if it is placed in a layout)"});
        addAnnotation(getWIDGET_Backalign(), source, new String[] {"documentation", "Alignment of the background relative to its parent"});
        addAnnotation(getWIDGET_Forealign(), source, new String[] {"documentation", "Alignment of the foreground relative to the background"});
        addAnnotation(getWIDGET_Textalign(), source, new String[] {"documentation", "Alignment of text in the widget"});
        addAnnotation(getWIDGET_Margins(), source, new String[] {"documentation", "Margins around the widget"});
        addAnnotation(getWIDGET_Borders(), source, new String[] {"documentation", "Borders around the widget"});
        addAnnotation(getWIDGET_Paddings(), source, new String[] {"documentation", "Text paddings in the widget"});
        // The color documentation describes an alpha, red, green and blue layout for the COLOR
        // type; this class only records that text.
        addAnnotation(getWIDGET_Backcolor(), source, new String[] {"documentation", "Background color (0xAARRGGBB, AA=alpha, RR=red, GG=green, BB=blue)"});
        addAnnotation(getWIDGET_Forecolor(), source, new String[] {"documentation", "Foreground or text color (0xAARRGGBB, AA=alpha, RR=red, GG=green, BB=blue)"});
        addAnnotation(getWIDGET_Shortcut(), source, new String[] {"documentation", "Keyboard shortcut to a widget"});
        addAnnotation(getWIDGET_Visible(), source, new String[] {"documentation", "Indicates if the object is visible (true) or not (false)"});
        addAnnotation(getWIDGET_State(), source, new String[] {"documentation", "State of the widget has its creation"});
        addAnnotation(getWIDGET_Statemask(), source, new String[] {"documentation", "Mask on the state, the widget will be visible only when the state is identical to the mask defined"});
        addAnnotation(getWIDGET_Focusable(), source, new String[] {"documentation", "Indicates that the widget can receive focus (true/false)"});
        addAnnotation(getWIDGET_Clickable(), source, new String[] {"documentation", "Indicates that the widget sends a click event (true/false)"});
        addAnnotation(getWIDGET_Clicksensitive(), source, new String[] {"documentation", "Indicates that this widget is sensitive pen click (true/false)"});
        // This documentation warns that setting a position takes the widget out of its parent
        // layout; that behavior is not implemented in this class.
        addAnnotation(getWIDGET_Position(), source, new String[] {"documentation", "Position of widget in its parent (WARNING : if it set the widget will be removed from its parent layout)"});
        addAnnotation(getWIDGET_Size(), source, new String[] {"documentation", "Size of widget"});
        addAnnotation(getWIDGET_Maxsize(), source, new String[] {"documentation", "Maximal size of widget"});
        addAnnotation(getWIDGET_Minsize(), source, new String[] {"documentation", "Minimal size of widget"});
    }

    /**
     * Adds ExtendedMetaData annotations that tell EMF's XML serialization how each class and
     * feature maps to the schema: class names, content kind, and element names and namespaces.
     */
    protected void createExtendedMetaDataAnnotations() {
        String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
        // Marks the package as unqualified in XML, which affects how its elements are written with
        // or without the namespace prefix.
        addAnnotation(this, source, new String[] {"qualified", "false"});
        // Each class is mapped to an element-only complex type, so its features appear as child
        // elements rather than as text content.
        addAnnotation(compositewidgetEClass, source, new String[] {"name", "COMPOSITEWIDGET", "kind", "elementOnly"});
        addAnnotation(getCOMPOSITEWIDGET_Children(), source, new String[] {"kind", "element", "name", "children", "namespace", "##targetNamespace"});
        addAnnotation(simplewidgetEClass, source, new String[] {"name", "SIMPLEWIDGET", "kind", "elementOnly"});
        addAnnotation(widgetEClass, source, new String[] {"name", "WIDGET", "kind", "elementOnly"});
        // Idname carries a group entry, which ties it in the XML mapping to the group feature with
        // that name; generatedId below carries the same group value.
        addAnnotation(getWIDGET_Idname(), source, new String[] {"kind", "element", "name", "idname", "namespace", "##targetNamespace", "group", "group:0"});
        addAnnotation(getWIDGET_Item(), source, new String[] {"kind", "element", "name", "item", "namespace", "##targetNamespace"});
        addAnnotation(getWIDGET_Grow(), source, new String[] {"kind", "element", "name", "grow", "namespace", "##targetNamespace"});
        addAnnotation(getWIDGET_Shrink(), source, new String[] {"kind", "element", "name", "shrink", "namespace", "##targetNamespace"});
        addAnnotation(getWIDGET_Expand(), source, new String[] {"kind", "element", "name", "expand", "namespace", "##targetNamespace"});
        addAnnotation(getWIDGET_Backalign(), source, new String[] {"kind", "element", "name", "backalign", "namespace", "##targetNamespace"});
        addAnnotation(getWIDGET_Forealign(), source, new String[] {"kind", "element", "name", "forealign", "namespace", "##targetNamespace"});
        addAnnotation(getWIDGET_Textalign(), source, new String[] {"kind", "element", "name", "textalign", "namespace", "##targetNamespace"});
        addAnnotation(getWIDGET_Margins(), source, new String[] {"kind", "element", "name", "margins", "namespace", "##targetNamespace"});
        addAnnotation(getWIDGET_Borders(), source, new String[] {"kind", "element", "name", "borders", "namespace", "##targetNamespace"});
        addAnnotation(getWIDGET_Paddings(), source, new String[] {"kind", "element", "name", "paddings", "namespace", "##targetNamespace"});
        addAnnotation(getWIDGET_Backcolor(), source, new String[] {"kind", "element", "name", "backcolor", "namespace", "##targetNamespace"});
        addAnnotation(getWIDGET_Forecolor(), source, new String[] {"kind", "element", "name", "forecolor", "namespace", "##targetNamespace"});
        addAnnotation(getWIDGET_Shortcut(), source, new String[] {"kind", "element", "name", "shortcut", "namespace", "##targetNamespace"});
        addAnnotation(getWIDGET_Visible(), source, new String[] {"kind", "element", "name", "visible", "namespace", "##targetNamespace"});
        addAnnotation(getWIDGET_State(), source, new String[] {"kind", "element", "name", "state", "namespace", "##targetNamespace"});
        addAnnotation(getWIDGET_Statemask(), source, new String[] {"kind", "element", "name", "statemask", "namespace", "##targetNamespace"});
        addAnnotation(getWIDGET_Focusable(), source, new String[] {"kind", "element", "name", "focusable", "namespace", "##targetNamespace"});
        addAnnotation(getWIDGET_Clickable(), source, new String[] {"kind", "element", "name", "clickable", "namespace", "##targetNamespace"});
        addAnnotation(getWIDGET_Clicksensitive(), source, new String[] {"kind", "element", "name", "clicksensitive", "namespace", "##targetNamespace"});
        addAnnotation(getWIDGET_Position(), source, new String[] {"kind", "element", "name", "position", "namespace", "##targetNamespace"});
        addAnnotation(getWIDGET_Size(), source, new String[] {"kind", "element", "name", "size", "namespace", "##targetNamespace"});
        addAnnotation(getWIDGET_Maxsize(), source, new String[] {"kind", "element", "name", "maxsize", "namespace", "##targetNamespace"});
        addAnnotation(getWIDGET_Minsize(), source, new String[] {"kind", "element", "name", "minsize", "namespace", "##targetNamespace"});
        // generatedId is written and read as an XML element named "id" rather than "generatedId",
        // in the same group as idname, so a document's id elements map onto this transient
        // attribute.
        addAnnotation(getWIDGET_GeneratedId(), source, new String[] {"kind", "element", "name", "id", "namespace", "##targetNamespace", "group", "group:0"});
    }

}
