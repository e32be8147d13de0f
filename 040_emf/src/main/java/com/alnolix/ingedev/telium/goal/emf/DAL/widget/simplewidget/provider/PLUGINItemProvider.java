/*
 * Adapts PLUGIN model objects for EMF editors by adding one mimetype property to the descriptors
 * inherited from SIMPLEWIDGET, and by giving a label, an icon and change refreshes.
 * getPropertyDescriptors lets the superclass create and fill the shared list once, then appends
 * the mimetype descriptor. notifyChanged turns a mimetype change into a label-only viewer
 * notification and leaves every other change to the superclass.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.provider.SIMPLEWIDGETItemProvider;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PLUGIN;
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
 * Serves as the EMF edit content, label and property source for PLUGIN objects.
 */
public class PLUGINItemProvider extends SIMPLEWIDGETItemProvider implements IEditingDomainItemProvider,
        IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
    public static final String copyright = "Copyright (c) 2011 Example Vendor.\r\n"
            + "1, Sample Avenue - 00000 Sampleville - Country.\r\n" + "All rights reserved.\r\n\r\n"
            + "This software is the confidential and proprietary information of Example Vendor\r\n"
            + "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
            + " Information and shall use it only in accordance with the terms of the \r\n"
            + " license agreement you entered into with Example Vendor.\r\n";

    /**
     * The factory must be a ComposeableAdapterFactory, because addMimetypePropertyDescriptor casts
     * it to reach the root factory.
     */
    public PLUGINItemProvider(final AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     */
    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(final Object object) {
        // The list is built once; every later call returns the cached list without looking at the
        // object.
        if (this.itemPropertyDescriptors == null) {
            // Runs first so the list exists and holds the inherited descriptors before mimetype is
            // appended at the end.
            super.getPropertyDescriptors(object);

            addMimetypePropertyDescriptor(object);
        }
        return this.itemPropertyDescriptors;
    }

    /**
     * This adds a property descriptor for the Mimetype feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    protected void addMimetypePropertyDescriptor(final Object object) {
        // Settable and single-line with unsorted choices and the generic value image; the name and
        // description come from resource keys, with the description template filled from the
        // mimetype and PLUGIN type keys.
        this.itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_PLUGIN_mimetype_feature"), getString(
                "_UI_PropertyDescriptor_description", "_UI_PLUGIN_mimetype_feature", "_UI_PLUGIN_type"),
                SimplewidgetPackage.Literals.PLUGIN__MIMETYPE, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This returns the PLUGIN icon. <!-- begin-user-doc --> <!-- end-user-doc -->
     */
    @Override
    public Object getImage(final Object object) {
        // Returns the PLUGIN icon found by its path key, passed through overlayImage.
        return overlayImage(object, getResourceLocator().getImage("full/obj16/PLUGIN"));
    }

    /**
     * This returns the label text for the adapted class. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     */
    @Override
    public String getText(final Object object) {
        // The cast requires a PLUGIN; only its base value goes into the label.
        final String label = ((PLUGIN) object).getBase();
        // An empty or null base shows the type name alone; a base of "pdf" shows the type name, a
        // space, then "pdf".
        return ((label == null) || (label.length() == 0)) ? getString("_UI_PLUGIN_type") : getString("_UI_PLUGIN_type")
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
        // Cached children are updated for every notification before the switch can return early.
        updateChildren(notification);

        // Case 26 must equal the mimetype feature's ID within PLUGIN, or mimetype changes reach
        // the superclass instead.
        switch (notification.getFeatureID(PLUGIN.class)) {
        // mimetype
        case 26:
            // Requests a label redraw without a content refresh for the notifying object.
            fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
            // Returning here keeps the superclass from handling the mimetype change again.
            return;
        }
        // Every other feature is handled by the superclass.
        super.notifyChanged(notification);
    }

    /**
     * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s
     * describing the children that can be created under this object. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    @Override
    protected void collectNewChildDescriptors(final Collection<Object> newChildDescriptors, final Object object) {
        // No extra child kinds for PLUGIN; only the superclass descriptors are collected.
        super.collectNewChildDescriptors(newChildDescriptors, object);
    }

}
