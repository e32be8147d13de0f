/*
 * Adapts MEDIA model objects for EMF editors by supplying their property sheet entries, tree label
 * and icon, and by turning model changes into viewer refreshes. getPropertyDescriptors builds the
 * descriptor list once: the SIMPLEWIDGET superclass adds the inherited entries, then the four add
 * methods append MEDIA entries to the shared itemPropertyDescriptors list. notifyChanged handles
 * changes to those four features itself with a label-only refresh and passes every other feature
 * to the superclass. Child creation adds nothing beyond what the superclass collects.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.provider.SIMPLEWIDGETItemProvider;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.MEDIA;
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
 * Implements the EMF edit interfaces so that tree, table and property sheet viewers can use this
 * adapter for MEDIA objects.
 */
public class MEDIAItemProvider extends SIMPLEWIDGETItemProvider implements IEditingDomainItemProvider,
        IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
    public static final String copyright = "Copyright (c) 2011 Example Vendor.\r\n"
            + "1, Sample Avenue - 00000 Sampleville - Country.\r\n" + "All rights reserved.\r\n\r\n"
            + "This software is the confidential and proprietary information of Example Vendor\r\n"
            + "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
            + " Information and shall use it only in accordance with the terms of the \r\n"
            + " license agreement you entered into with Example Vendor.\r\n";

    /**
     * The superclass keeps the factory as adapterFactory; the add methods cast it to
     * ComposeableAdapterFactory, so any other kind fails with ClassCastException on the first
     * descriptor build.
     */
    public MEDIAItemProvider(final AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     */
    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(final Object object) {
        // The list is built on the first call only and then cached, so later calls return the same
        // list whatever object they pass.
        if (this.itemPropertyDescriptors == null) {
            // Must come first: the superclass call creates the list and fills in the inherited
            // descriptors, so the add calls below append to a non-null list after those entries.
            super.getPropertyDescriptors(object);

            // The call order here sets the order of the MEDIA entries: keepratio, source, volume,
            // loop.
            addKeepratioPropertyDescriptor(object);
            addSourcePropertyDescriptor(object);
            addVolumePropertyDescriptor(object);
            addLoopPropertyDescriptor(object);
        }
        return this.itemPropertyDescriptors;
    }

    /**
     * This adds a property descriptor for the Keepratio feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    protected void addKeepratioPropertyDescriptor(final Object object) {
        // After the feature come settable true, multi-line false, sort choices false, the generic
        // value icon, no category and no filter flags. The description fills the shared
        // description template with the feature and type names.
        this.itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_MEDIA_keepratio_feature"), getString(
                "_UI_PropertyDescriptor_description", "_UI_MEDIA_keepratio_feature", "_UI_MEDIA_type"),
                SimplewidgetPackage.Literals.MEDIA__KEEPRATIO, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Source feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    protected void addSourcePropertyDescriptor(final Object object) {
        // Built like the keepratio descriptor, but bound to the source feature and its label key.
        this.itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_MEDIA_source_feature"), getString(
                "_UI_PropertyDescriptor_description", "_UI_MEDIA_source_feature", "_UI_MEDIA_type"),
                SimplewidgetPackage.Literals.MEDIA__SOURCE, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Volume feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    protected void addVolumePropertyDescriptor(final Object object) {
        // Built the same way, bound to the volume feature.
        this.itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_MEDIA_volume_feature"), getString(
                "_UI_PropertyDescriptor_description", "_UI_MEDIA_volume_feature", "_UI_MEDIA_type"),
                SimplewidgetPackage.Literals.MEDIA__VOLUME, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Loop feature. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     */
    protected void addLoopPropertyDescriptor(final Object object) {
        // Built the same way, bound to the loop feature.
        this.itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_MEDIA_loop_feature"), getString(
                "_UI_PropertyDescriptor_description", "_UI_MEDIA_loop_feature", "_UI_MEDIA_type"),
                SimplewidgetPackage.Literals.MEDIA__LOOP, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This returns the MEDIA icon. <!-- begin-user-doc --> <!-- end-user-doc -->
     */
    @Override
    public Object getImage(final Object object) {
        // The icon is loaded through the resource locator by its path key, and overlayImage may
        // decorate it before it is returned.
        return overlayImage(object, getResourceLocator().getImage("full/obj16/MEDIA"));
    }

    /**
     * This returns the label text for the adapted class. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     */
    @Override
    public String getText(final Object object) {
        // The label text comes only from getBase; the cast throws ClassCastException if the object
        // is not a MEDIA.
        final String label = ((MEDIA) object).getBase();
        // A null or empty base gives the localized type name alone. Otherwise a space and the base
        // follow the type name, so a base of "intro" gives the type name, a space, then "intro".
        return ((label == null) || (label.length() == 0)) ? getString("_UI_MEDIA_type") : getString("_UI_MEDIA_type")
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
        // Runs before the switch, so cached children are updated for every notification, including
        // those that return early below.
        updateChildren(notification);

        // The IDs are relative to MEDIA. Cases 26 to 29 must match the IDs of the four MEDIA
        // features; if they drift, those changes fall through to the superclass instead.
        switch (notification.getFeatureID(MEDIA.class)) {
        // keepratio, source, volume, loop
        case 26:
        case 27:
        case 28:
        case 29:
            // contentRefresh false and labelUpdate true: viewers redraw the item's label without
            // reloading its children.
            fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
            // Returns so that the superclass does not handle the same notification a second time.
            return;
        }
        // Notifications for all other feature IDs are left to the superclass.
        super.notifyChanged(notification);
    }

    /**
     * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s
     * describing the children that can be created under this object. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    @Override
    protected void collectNewChildDescriptors(final Collection<Object> newChildDescriptors, final Object object) {
        // Delegates only, so the new-child choices for a MEDIA are exactly those the superclass
        // collects.
        super.collectNewChildDescriptors(newChildDescriptors, object);
    }

}
