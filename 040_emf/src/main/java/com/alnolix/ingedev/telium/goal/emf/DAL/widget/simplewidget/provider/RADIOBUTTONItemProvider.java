package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.RADIOBUTTON;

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
 * Editing adapter for RADIOBUTTON objects. It adds no feature of its own, so properties, refresh
 * and child choices come from ABSTRACTLABELEDWIDGETItemProvider, and only the icon and label
 * differ.
 */
public class RADIOBUTTONItemProvider extends ABSTRACTLABELEDWIDGETItemProvider implements IEditingDomainItemProvider,
        IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
    public static final String copyright = "Copyright (c) 2011 Example Vendor.\r\n"
            + "1, Sample Avenue - 00000 Sampleville - Country.\r\n" + "All rights reserved.\r\n\r\n"
            + "This software is the confidential and proprietary information of Example Vendor\r\n"
            + "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
            + " Information and shall use it only in accordance with the terms of the \r\n"
            + " license agreement you entered into with Example Vendor.\r\n";

    public RADIOBUTTONItemProvider(final AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     */
    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(final Object object) {
        if (this.itemPropertyDescriptors == null) {
            // Nothing is appended, so the cached list holds only the superclass rows and is reused
            // on every later call.
            super.getPropertyDescriptors(object);

        }
        return this.itemPropertyDescriptors;
    }

    /**
     * This returns the RADIOBUTTON icon. <!-- begin-user-doc --> <!-- end-user-doc
     * -->
     */
    @Override
    public Object getImage(final Object object) {
        return overlayImage(object, getResourceLocator().getImage("full/obj16/RADIOBUTTON"));
    }

    /**
     * This returns the label text for the adapted class. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     */
    @Override
    public String getText(final Object object) {
        // Anything other than a RADIOBUTTON causes a ClassCastException.
        final String label = ((RADIOBUTTON) object).getBase();
        // A null or empty base shows the type name alone. A base of "yes" shows the type name, a
        // space, then "yes".
        return ((label == null) || (label.length() == 0)) ? getString("_UI_RADIOBUTTON_type") : getString("_UI_RADIOBUTTON_type")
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
        // With no feature of its own, every notification is passed on to the superclass.
        super.notifyChanged(notification);
    }

    /**
     * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s
     * describing the children that can be created under this object. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    @Override
    protected void collectNewChildDescriptors(final Collection<Object> newChildDescriptors, final Object object) {
        // The child choices are exactly those of the superclass.
        super.collectNewChildDescriptors(newChildDescriptors, object);
    }

}
