/*
 * Adapts PALETTE model objects for EMF editors by supplying property descriptors, a label, an icon
 * and viewer refreshes when the model changes. The descriptor list is created lazily: the
 * SIMPLEWIDGET superclass first adds the inherited entries, then six add methods append the
 * PALETTE features to the shared itemPropertyDescriptors list. Changes to those six features
 * produce a label-only viewer notification here, and all other changes go to the superclass. Label
 * text combines the localized type name with the object's base value.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.provider.SIMPLEWIDGETItemProvider;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PALETTE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * Acts as content, label and property source for PALETTE objects through the EMF edit interfaces
 * it implements.
 */
public class PALETTEItemProvider extends SIMPLEWIDGETItemProvider implements IEditingDomainItemProvider,
        IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
    public static final String copyright = "Copyright (c) 2011 Example Vendor.\r\n"
            + "1, Sample Avenue - 00000 Sampleville - Country.\r\n" + "All rights reserved.\r\n\r\n"
            + "This software is the confidential and proprietary information of Example Vendor\r\n"
            + "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
            + " Information and shall use it only in accordance with the terms of the \r\n"
            + " license agreement you entered into with Example Vendor.\r\n";

    /**
     * The factory is passed up and later cast to ComposeableAdapterFactory by every add method, so
     * it has to be that kind of factory for descriptors to be built.
     */
    public PALETTEItemProvider(final AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     */
    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(final Object object) {
        // A null list means descriptors have not been built yet. After the first call the cached
        // list is returned unchanged, and the object argument is ignored.
        if (this.itemPropertyDescriptors == null) {
            // Creates the list and adds the inherited entries, so it must run before any add call
            // below, which would otherwise dereference a null list.
            super.getPropertyDescriptors(object);

            // The six calls append in this order (focussize, focusbackcolor, focusforecolor,
            // bordercolor, maxcolors, maxlights), and that order is the order the entries take in
            // the list.
            addFocussizePropertyDescriptor(object);
            addFocusbackcolorPropertyDescriptor(object);
            addFocusforecolorPropertyDescriptor(object);
            addBordercolorPropertyDescriptor(object);
            addMaxcolorsPropertyDescriptor(object);
            addMaxlightsPropertyDescriptor(object);
        }
        return this.itemPropertyDescriptors;
    }

    /**
     * This adds a property descriptor for the Focussize feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    protected void addFocussizePropertyDescriptor(final Object object) {
        // Settable, single-line, unsorted choices, generic value image, no category and no filter
        // flags. The display name and description are resolved from resource keys, and the
        // description template takes the feature and type keys as substitutions.
        this.itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_PALETTE_focussize_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_PALETTE_focussize_feature", "_UI_PALETTE_type"),
                SimplewidgetPackage.Literals.PALETTE__FOCUSSIZE, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Focusbackcolor feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    protected void addFocusbackcolorPropertyDescriptor(final Object object) {
        // Same flags as the focussize descriptor, bound to the focusbackcolor feature.
        this.itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_PALETTE_focusbackcolor_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_PALETTE_focusbackcolor_feature",
                        "_UI_PALETTE_type"), SimplewidgetPackage.Literals.PALETTE__FOCUSBACKCOLOR, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Focusforecolor feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    protected void addFocusforecolorPropertyDescriptor(final Object object) {
        // Same flags, bound to the focusforecolor feature.
        this.itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_PALETTE_focusforecolor_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_PALETTE_focusforecolor_feature",
                        "_UI_PALETTE_type"), SimplewidgetPackage.Literals.PALETTE__FOCUSFORECOLOR, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Bordercolor feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    protected void addBordercolorPropertyDescriptor(final Object object) {
        // Same flags, bound to the bordercolor feature.
        this.itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_PALETTE_bordercolor_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_PALETTE_bordercolor_feature", "_UI_PALETTE_type"),
                SimplewidgetPackage.Literals.PALETTE__BORDERCOLOR, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Maxcolors feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    protected void addMaxcolorsPropertyDescriptor(final Object object) {
        // Same flags, bound to the maxcolors feature.
        this.itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_PALETTE_maxcolors_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_PALETTE_maxcolors_feature", "_UI_PALETTE_type"),
                SimplewidgetPackage.Literals.PALETTE__MAXCOLORS, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Maxlights feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    protected void addMaxlightsPropertyDescriptor(final Object object) {
        // Same flags, bound to the maxlights feature; this is the last entry appended to the list.
        this.itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_PALETTE_maxlights_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_PALETTE_maxlights_feature", "_UI_PALETTE_type"),
                SimplewidgetPackage.Literals.PALETTE__MAXLIGHTS, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This returns the PALETTE icon. <!-- begin-user-doc --> <!-- end-user-doc -->
     */
    @Override
    public Object getImage(final Object object) {
        // Loads the PALETTE icon by path through the resource locator and returns it through
        // overlayImage, which may add decorations.
        return overlayImage(object, getResourceLocator().getImage("full/obj16/PALETTE"));
    }

    /**
     * This returns the label text for the adapted class. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     */
    @Override
    public String getText(final Object object) {
        // Casting to PALETTE throws ClassCastException for any other object; the base value is the
        // only part of the object shown in the label.
        final String label = ((PALETTE) object).getBase();
        // Falls back to the bare type name when the base is null or has length zero; with a base
        // of "main", the result is the type name, a space and "main".
        return ((label == null) || (label.length() == 0)) ? getString("_UI_PALETTE_type") : getString("_UI_PALETTE_type")
                + " " + label;
    }

    /**
     * This handles model notifications by calling
     * {@link #updateChildren} to update any cached children and by creating a
     * viewer notification, which it passes to {@link #fireNotifyChanged}. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    @Override
    public void notifyChanged(final Notification notification) {
        // Cached children are updated first for every notification, because the matching cases
        // below return without reaching the superclass.
        updateChildren(notification);

        // getFeatureID maps the notification's feature to an ID within PALETTE; the six literal
        // cases must stay equal to the IDs of the features named in the comment below.
        switch (notification.getFeatureID(PALETTE.class)) {
        // focussize, focusbackcolor, focusforecolor, bordercolor, maxcolors, maxlights
        case 26:
        case 27:
        case 28:
        case 29:
        case 30:
        case 31:
            // Asks viewers for a label update only (contentRefresh false, labelUpdate true), with
            // the changed object as the element to refresh.
            fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
            // Stops here so that the superclass does not process a notification that has already
            // been handled.
            return;
        }
        // Any feature ID outside 26 to 31, including no match at all, falls through to the
        // superclass handling.
        super.notifyChanged(notification);
    }

    /**
     * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s
     * describing the children that can be created under this object. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    @Override
    protected void collectNewChildDescriptors(final Collection<Object> newChildDescriptors, final Object object) {
        // No PALETTE-specific children are offered; the collection holds only what the superclass
        // adds.
        super.collectNewChildDescriptors(newChildDescriptors, object);
    }

}
