/*
 * Adapts WIDGET model objects for EMF.Edit tree viewers and property sheets, on top of the
 * behaviour inherited from INCLUDEELEMENTItemProvider. On first request, getPropertyDescriptors
 * builds and caches a list: first the inherited descriptors, then 24 WIDGET ones. Each WIDGET
 * descriptor comes from its own add method appending to the shared itemPropertyDescriptors list.
 * getText builds the tree label from the object's base value. notifyChanged turns changes to
 * WIDGET features 1 to 24 into label-only viewer updates and passes every other change to the
 * superclass. The adapter factory given at construction must be a ComposeableAdapterFactory,
 * because every descriptor is created against its root factory.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.provider.INCLUDEELEMENTItemProvider;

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
 * This is the item provider adapter for a {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET} object.
 */
public class WIDGETItemProvider extends INCLUDEELEMENTItemProvider implements IEditingDomainItemProvider,
                                                                          IStructuredItemContentProvider,
                                                                          ITreeItemContentProvider, IItemLabelProvider,
                                                                          IItemPropertySource {

	/**
	 * Public constant holding a multi-line notice text; no method in this class reads it.
	 */
	public static final String copyright = "Copyright (c) 2011 Example Corp.\r\n" + "1, Example Street - 00000 Example City - Example Country.\r\n" + "All rights reserved.\r\n" + "\r\n" + "This software is the confidential and proprietary information of Example Corp\r\n" + "(\"Confidential Information\"). You shall not disclose such Confidential \r\n" + " Information and shall use it only in accordance with the terms of the \r\n" + " license agreement you entered into with Example Corp.\r\n";

	/**
	 * This constructs an instance from a factory and a notifier.
	 */
	public WIDGETItemProvider(AdapterFactory adapterFactory) {
		// The superclass keeps the factory in adapterFactory. The add methods below cast it to
		// ComposeableAdapterFactory, so any other kind of factory fails with a ClassCastException
		// the first time descriptors are requested.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is built lazily and then cached. On the first call itemPropertyDescriptors is
		// null; on later calls the cached list is returned untouched, so the object argument only
		// matters on that first call.
		if (itemPropertyDescriptors == null) {
			// Must run before the add calls below. The superclass call creates the list and fills
			// it with the inherited descriptors, and each add method appends to it directly, so
			// calling one of them first would hit a null list.
			super.getPropertyDescriptors(object);

			// The append order here is the order in which the properties are listed, after the
			// inherited ones. These 24 calls cover the same WIDGET features that notifyChanged
			// treats as label changes, so a new feature usually needs both places updated.
			addIdnamePropertyDescriptor(object);
			addItemPropertyDescriptor(object);
			addGrowPropertyDescriptor(object);
			addShrinkPropertyDescriptor(object);
			addExpandPropertyDescriptor(object);
			addBackalignPropertyDescriptor(object);
			addForealignPropertyDescriptor(object);
			addTextalignPropertyDescriptor(object);
			addMarginsPropertyDescriptor(object);
			addBordersPropertyDescriptor(object);
			addPaddingsPropertyDescriptor(object);
			addBackcolorPropertyDescriptor(object);
			addForecolorPropertyDescriptor(object);
			addShortcutPropertyDescriptor(object);
			addVisiblePropertyDescriptor(object);
			addStatePropertyDescriptor(object);
			addStatemaskPropertyDescriptor(object);
			addFocusablePropertyDescriptor(object);
			addClickablePropertyDescriptor(object);
			addClicksensitivePropertyDescriptor(object);
			addPositionPropertyDescriptor(object);
			addSizePropertyDescriptor(object);
			addMaxsizePropertyDescriptor(object);
			addMinsizePropertyDescriptor(object);
		}
		// The same list instance is returned on every call, so a caller that modifies it changes
		// what every later caller sees.
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Idname feature.
	 */
	protected void addIdnamePropertyDescriptor(Object object) {
		// The trailing arguments mark the value as settable and single-line, with its choices
		// sorted; no other WIDGET descriptor here sorts its choices. No static image, category or
		// filter flags are given. The display name and description both come from the resource
		// locator, and the description key receives the resolved feature name and the resolved
		// type name as its two substitutions.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_WIDGET_idname_feature"), getString("_UI_PropertyDescriptor_description", "_UI_WIDGET_idname_feature", "_UI_WIDGET_type"), WidgetPackage.Literals.WIDGET__IDNAME, true, false, true, null, null, null));
	}

	/**
	 * This adds a property descriptor for the Item feature.
	 */
	protected void addItemPropertyDescriptor(Object object) {
		// Same shape as idname except that choices are not sorted. Like the layout properties
		// further down, it passes no static image, so the property sheet derives the row image
		// from the value itself.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_WIDGET_item_feature"), getString("_UI_PropertyDescriptor_description", "_UI_WIDGET_item_feature", "_UI_WIDGET_type"), WidgetPackage.Literals.WIDGET__ITEM, true, false, false, null, null, null));
	}

	/**
	 * This adds a property descriptor for the Grow feature.
	 */
	protected void addGrowPropertyDescriptor(Object object) {
		// GENERIC_VALUE_IMAGE makes the property sheet show the generic value icon for this row
		// instead of deriving one from the value. Grow and the alignment, color, shortcut,
		// visibility, state and click-related properties all use it.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_WIDGET_grow_feature"), getString("_UI_PropertyDescriptor_description", "_UI_WIDGET_grow_feature", "_UI_WIDGET_type"), WidgetPackage.Literals.WIDGET__GROW, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Shrink feature.
	 */
	protected void addShrinkPropertyDescriptor(Object object) {
		// Differs from grow only in the feature literal and the label key.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_WIDGET_shrink_feature"), getString("_UI_PropertyDescriptor_description", "_UI_WIDGET_shrink_feature", "_UI_WIDGET_type"), WidgetPackage.Literals.WIDGET__SHRINK, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Expand feature.
	 */
	protected void addExpandPropertyDescriptor(Object object) {
		// Differs from grow only in the feature literal and the label key.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_WIDGET_expand_feature"), getString("_UI_PropertyDescriptor_description", "_UI_WIDGET_expand_feature", "_UI_WIDGET_type"), WidgetPackage.Literals.WIDGET__EXPAND, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Backalign feature.
	 */
	protected void addBackalignPropertyDescriptor(Object object) {
		// First of the three alignment properties. All three are settable, single-line and use the
		// generic value icon.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_WIDGET_backalign_feature"), getString("_UI_PropertyDescriptor_description", "_UI_WIDGET_backalign_feature", "_UI_WIDGET_type"), WidgetPackage.Literals.WIDGET__BACKALIGN, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Forealign feature.
	 */
	protected void addForealignPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_WIDGET_forealign_feature"), getString("_UI_PropertyDescriptor_description", "_UI_WIDGET_forealign_feature", "_UI_WIDGET_type"), WidgetPackage.Literals.WIDGET__FOREALIGN, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Textalign feature.
	 */
	protected void addTextalignPropertyDescriptor(Object object) {
		// Last alignment property. The three spacing properties that follow drop the static image.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_WIDGET_textalign_feature"), getString("_UI_PropertyDescriptor_description", "_UI_WIDGET_textalign_feature", "_UI_WIDGET_type"), WidgetPackage.Literals.WIDGET__TEXTALIGN, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Margins feature.
	 */
	protected void addMarginsPropertyDescriptor(Object object) {
		// Passes null for the static image, like borders, paddings, position and the three size
		// properties. Those rows therefore get their image from the value's own item provider
		// rather than a fixed icon.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_WIDGET_margins_feature"), getString("_UI_PropertyDescriptor_description", "_UI_WIDGET_margins_feature", "_UI_WIDGET_type"), WidgetPackage.Literals.WIDGET__MARGINS, true, false, false, null, null, null));
	}

	/**
	 * This adds a property descriptor for the Borders feature.
	 */
	protected void addBordersPropertyDescriptor(Object object) {
		// Same settings as margins.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_WIDGET_borders_feature"), getString("_UI_PropertyDescriptor_description", "_UI_WIDGET_borders_feature", "_UI_WIDGET_type"), WidgetPackage.Literals.WIDGET__BORDERS, true, false, false, null, null, null));
	}

	/**
	 * This adds a property descriptor for the Paddings feature.
	 */
	protected void addPaddingsPropertyDescriptor(Object object) {
		// Same settings as margins.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_WIDGET_paddings_feature"), getString("_UI_PropertyDescriptor_description", "_UI_WIDGET_paddings_feature", "_UI_WIDGET_type"), WidgetPackage.Literals.WIDGET__PADDINGS, true, false, false, null, null, null));
	}

	/**
	 * This adds a property descriptor for the Backcolor feature.
	 */
	protected void addBackcolorPropertyDescriptor(Object object) {
		// Back and fore colors use the generic value icon, like the alignment properties.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_WIDGET_backcolor_feature"), getString("_UI_PropertyDescriptor_description", "_UI_WIDGET_backcolor_feature", "_UI_WIDGET_type"), WidgetPackage.Literals.WIDGET__BACKCOLOR, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Forecolor feature.
	 */
	protected void addForecolorPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_WIDGET_forecolor_feature"), getString("_UI_PropertyDescriptor_description", "_UI_WIDGET_forecolor_feature", "_UI_WIDGET_type"), WidgetPackage.Literals.WIDGET__FORECOLOR, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Shortcut feature.
	 */
	protected void addShortcutPropertyDescriptor(Object object) {
		// Settable single-line value with the generic value icon; no category is assigned, so it
		// appears among the uncategorised rows.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_WIDGET_shortcut_feature"), getString("_UI_PropertyDescriptor_description", "_UI_WIDGET_shortcut_feature", "_UI_WIDGET_type"), WidgetPackage.Literals.WIDGET__SHORTCUT, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Visible feature.
	 */
	protected void addVisiblePropertyDescriptor(Object object) {
		// Same settings as the other generic-icon properties.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_WIDGET_visible_feature"), getString("_UI_PropertyDescriptor_description", "_UI_WIDGET_visible_feature", "_UI_WIDGET_type"), WidgetPackage.Literals.WIDGET__VISIBLE, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the State feature.
	 */
	protected void addStatePropertyDescriptor(Object object) {
		// State and statemask are registered as two independent descriptors, so each is edited as
		// its own row.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_WIDGET_state_feature"), getString("_UI_PropertyDescriptor_description", "_UI_WIDGET_state_feature", "_UI_WIDGET_type"), WidgetPackage.Literals.WIDGET__STATE, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Statemask feature.
	 */
	protected void addStatemaskPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_WIDGET_statemask_feature"), getString("_UI_PropertyDescriptor_description", "_UI_WIDGET_statemask_feature", "_UI_WIDGET_type"), WidgetPackage.Literals.WIDGET__STATEMASK, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Focusable feature.
	 */
	protected void addFocusablePropertyDescriptor(Object object) {
		// Focusable, clickable and clicksensitive share identical descriptor settings and differ
		// only in feature and label key.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_WIDGET_focusable_feature"), getString("_UI_PropertyDescriptor_description", "_UI_WIDGET_focusable_feature", "_UI_WIDGET_type"), WidgetPackage.Literals.WIDGET__FOCUSABLE, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Clickable feature.
	 */
	protected void addClickablePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_WIDGET_clickable_feature"), getString("_UI_PropertyDescriptor_description", "_UI_WIDGET_clickable_feature", "_UI_WIDGET_type"), WidgetPackage.Literals.WIDGET__CLICKABLE, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Clicksensitive feature.
	 */
	protected void addClicksensitivePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_WIDGET_clicksensitive_feature"), getString("_UI_PropertyDescriptor_description", "_UI_WIDGET_clicksensitive_feature", "_UI_WIDGET_type"), WidgetPackage.Literals.WIDGET__CLICKSENSITIVE, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Position feature.
	 */
	protected void addPositionPropertyDescriptor(Object object) {
		// Position, size, maxsize and minsize all pass a null static image, matching the spacing
		// properties.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_WIDGET_position_feature"), getString("_UI_PropertyDescriptor_description", "_UI_WIDGET_position_feature", "_UI_WIDGET_type"), WidgetPackage.Literals.WIDGET__POSITION, true, false, false, null, null, null));
	}

	/**
	 * This adds a property descriptor for the Size feature.
	 */
	protected void addSizePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_WIDGET_size_feature"), getString("_UI_PropertyDescriptor_description", "_UI_WIDGET_size_feature", "_UI_WIDGET_type"), WidgetPackage.Literals.WIDGET__SIZE, true, false, false, null, null, null));
	}

	/**
	 * This adds a property descriptor for the Maxsize feature.
	 */
	protected void addMaxsizePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_WIDGET_maxsize_feature"), getString("_UI_PropertyDescriptor_description", "_UI_WIDGET_maxsize_feature", "_UI_WIDGET_type"), WidgetPackage.Literals.WIDGET__MAXSIZE, true, false, false, null, null, null));
	}

	/**
	 * This adds a property descriptor for the Minsize feature.
	 */
	protected void addMinsizePropertyDescriptor(Object object) {
		// Appended last, so it is the final row after every inherited descriptor and all the
		// WIDGET descriptors above.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_WIDGET_minsize_feature"), getString("_UI_PropertyDescriptor_description", "_UI_WIDGET_minsize_feature", "_UI_WIDGET_type"), WidgetPackage.Literals.WIDGET__MINSIZE, true, false, false, null, null, null));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// The cast assumes the adapted object is a WIDGET; the label text is taken from its base
		// value.
		String label = ((WIDGET) object).getBase();
		// A null or empty base yields only the localized type name. Otherwise the type name and
		// the base are joined by a single space, so a base of okButton gives the type name, a
		// space, then okButton.
		return label == null || label.length() == 0
		       ? getString("_UI_WIDGET_type")
		       : new StringBuilder(String.valueOf(getString("_UI_WIDGET_type"))).append(" ").append(label).toString();
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Runs first so that any cached children are up to date before viewers hear about the
		// change.
		updateChildren(notification);

		// feature IDs 1 to 24 are the WIDGET attributes (idname through minsize)
		switch (notification.getFeatureID(WIDGET.class)) {
		// Feature ID 0 and any ID above 24 match no case here and fall through to the superclass
		// call below.
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
			// The flags ask for no content refresh but a label update, because these changes alter
			// how the item is displayed, not which children it has.
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
			// Returning here stops the superclass from handling the same notification a second
			// time.
			return;
		}
		// Every change that is not one of the listed WIDGET features gets the inherited handling.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Adds nothing of its own, so the children that can be created under a WIDGET are exactly
		// those the superclass offers.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

}
