/*
 * Supplies property sheet sources from DAL item providers. An edit part is replaced by its model
 * before the lookup, so the sheet shows the model object's properties. Any other object is looked
 * up as it is.
 */
package com.alnolix.ingedev.telium.goal.gef.properties;

import com.alnolix.ingedev.telium.goal.emf.DAL.provider.DALItemProviderAdapterFactory;

import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.gef.EditPart;
import org.eclipse.ui.views.properties.IPropertySource;

public class EditPartToProperySourceAdapterFactory extends AdapterFactoryContentProvider {

	public EditPartToProperySourceAdapterFactory() {
		super(new DALItemProviderAdapterFactory());
	}

	public IPropertySource getPropertySource(Object object) {
		if (object instanceof EditPart) {
			return super.getPropertySource(((EditPart) object).getModel());
		}
		return super.getPropertySource(object);
	}
}
