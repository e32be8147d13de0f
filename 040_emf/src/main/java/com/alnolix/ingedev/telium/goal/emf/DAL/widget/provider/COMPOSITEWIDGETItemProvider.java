/*
 * Base provider for composite widgets. It adds the CHILDREN containment feature to the widget
 * provider's features, so tree viewers list contained children and the editor can create new ones.
 * The children-feature list and the descriptor list are each built once and cached in inherited
 * fields, and the parent call must run before the add so that the list exists. notifyChanged turns
 * feature ID 26 into a content-only viewer refresh and passes every other feature to the widget
 * provider.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.DALFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.COMPOSITEWIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WidgetPackage;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.COMPOSITEWIDGET} object.
 */
public class COMPOSITEWIDGETItemProvider extends WIDGETItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public COMPOSITEWIDGETItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The descriptor list is built only while null, and this class appends nothing to the
		// widget provider's descriptors.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// On the first call the parent creates the list, and COMPOSITEWIDGET__CHILDREN is appended
		// exactly once. Later calls skip both steps, so the feature is never duplicated.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(WidgetPackage.Literals.COMPOSITEWIDGET__CHILDREN);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Uses the parent's mapping from a child to its containing feature unchanged.
		return super.getChildFeature(object, child);
	}

	@Override
	public String getText(Object object) {
		// The cast requires a COMPOSITEWIDGET. A null or empty base produces just the type label.
		String label = ((COMPOSITEWIDGET)object).getBase();
		return label == null || label.length() == 0 ? getString("_UI_COMPOSITEWIDGET_type") : getString("_UI_COMPOSITEWIDGET_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Child wrappers are refreshed before the switch, so the refresh fired below sees the
		// current children.
		updateChildren(notification);
		// The ID is resolved against COMPOSITEWIDGET, so subclasses that delegate here are matched
		// on this class's feature numbering.
		switch (notification.getFeatureID(COMPOSITEWIDGET.class)) {
			case 26:
				// Content refresh true and label update false: the notifier's subtree is rebuilt
				// but its label is left alone. Returning here keeps the widget provider from
				// handling the same event again.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
		// After the inherited choices, a fresh CHILDREN object from DALFactory is offered under
		// the children feature.
		newChildDescriptors.add(createChildParameter(WidgetPackage.Literals.COMPOSITEWIDGET__CHILDREN, DALFactory.eINSTANCE.createCHILDREN()));
	}
}
