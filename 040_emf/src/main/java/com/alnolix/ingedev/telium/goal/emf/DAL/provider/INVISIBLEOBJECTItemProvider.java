/*
 * Base editor provider for INVISIBLEOBJECT and for the DAL and GOAL providers that extend it. Its
 * label comes from the object's base value, and its icon is an overlay of a fixed image. Property
 * descriptors and child descriptors are left to the superclass.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.INVISIBLEOBJECT;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.provider.INCLUDEELEMENTItemProvider;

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

public class INVISIBLEOBJECTItemProvider extends INCLUDEELEMENTItemProvider implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public static final String copyright = "Copyright (c) 2011 Northwind Devices.\r\n1, Sample Street - 00000 Sampleville - Exampleland.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Northwind Devices\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Northwind Devices.\r\n";

	public INVISIBLEOBJECTItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Defines no properties of its own; on the first call the superclass fills the cached
		// list, and later calls return it.
		if (itemPropertyDescriptors == null)
			super.getPropertyDescriptors(object);

		return itemPropertyDescriptors;
	}

	public Object getImage(Object object) {
		// DAL and GOAL providers do not override this, so their objects show this same icon;
		// overlayImage may add decorations to it.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/INVISIBLEOBJECT"));
	}

	@Override
	public String getText(Object object) {
		// A base of "x" yields the type label, a space and "x"; a null or empty base yields just
		// the type label.
		String label = ((INVISIBLEOBJECT) object).getBase();
		return label == null || label.length() == 0 ? getString("_UI_INVISIBLEOBJECT_type") : getString("_UI_INVISIBLEOBJECT_type")
				+ " " + label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Refreshes cached child wrappers before the superclass handles the change; no feature is
		// handled at this level.
		updateChildren(notification);
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Adds no child descriptors beyond those from the superclass.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

}
