package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PICTURE;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * Editing adapter for PICTURE objects. It adds no feature of its own: descriptors, notifications
 * and child choices all come from ABSTRACTIMAGEWIDGETItemProvider, and only the icon and label are
 * PICTURE-specific.
 */
public class PICTUREItemProvider extends ABSTRACTIMAGEWIDGETItemProvider implements IEditingDomainItemProvider,
        IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
    public static final String copyright = "Copyright (c) 2011 Example Vendor.\r\n"
            + "1, Sample Avenue - 00000 Sampleville - Country.\r\n" + "All rights reserved.\r\n\r\n"
            + "This software is the confidential and proprietary information of Example Vendor\r\n"
            + "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
            + " Information and shall use it only in accordance with the terms of the \r\n"
            + " license agreement you entered into with Example Vendor.\r\n";

    public PICTUREItemProvider(final AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     */
    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(final Object object) {
        // The list is cached after the first build, so later calls ignore the object.
        if (this.itemPropertyDescriptors == null) {
            // Its rows are exactly those of the superclass, since nothing is appended here.
            super.getPropertyDescriptors(object);

        }
        return this.itemPropertyDescriptors;
    }

    /**
     * This returns the PICTURE icon. <!-- begin-user-doc --> <!-- end-user-doc -->
     */
    @Override
    public Object getImage(final Object object) {
        return overlayImage(object, getResourceLocator().getImage("full/obj16/PICTURE"));
    }

    /**
     * This returns the label text for the adapted class. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     */
    @Override
    public String getText(final Object object) {
        // A non-PICTURE argument causes a ClassCastException.
        final String label = ((PICTURE) object).getBase();
        // A null or empty base shows just the type name. A base of "logo" gives the type name
        // followed by " logo".
        return ((label == null) || (label.length() == 0)) ? getString("_UI_PICTURE_type") : getString("_UI_PICTURE_type")
                + " " + label;
    }

    /**
     * This handles model notifications by calling
     * {@link #updateChildren} to update any cached children and by passing
     * the notification on to the superclass. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    @Override
    public void notifyChanged(final Notification notification) {
        updateChildren(notification);
        // No feature is handled here, so every notification reaches the superclass.
        super.notifyChanged(notification);
    }

    /**
     * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s
     * describing the children that can be created under this object. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    @Override
    protected void collectNewChildDescriptors(final Collection<Object> newChildDescriptors, final Object object) {
        super.collectNewChildDescriptors(newChildDescriptors, object);
    }

}
