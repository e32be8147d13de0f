/*
 * Property source decorator for property sheets. getPropertyValue is the only method that changes
 * the result; descriptors, editable value, set, reset and set-value calls all go straight to the
 * wrapped source. A value set back therefore reaches the wrapped source exactly as the editor gave
 * it, not rewrapped.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.properties;

import org.eclipse.emf.edit.provider.ItemPropertyDescriptor.PropertyValueWrapper;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * A property source that hands out the values of another one unwrapped: a value the item property descriptors
 * wrap in a {@link PropertyValueWrapper} (a nested property without a resource of its own) is given as the
 * wrapped value.
 */
public class UnwrappingPropertySource implements IPropertySource {

	/**
	 * The decorated source; every call ends up here.
	 */
	protected final IPropertySource _source;

	public UnwrappingPropertySource(IPropertySource source_p) {
		_source = source_p;
	}

	@Override
	public Object getEditableValue() {
		return _source.getEditableValue();
	}

	@Override
	public IPropertyDescriptor[] getPropertyDescriptors() {
		return _source.getPropertyDescriptors();
	}

	@Override
	public Object getPropertyValue(Object id_p) {
		Object value = _source.getPropertyValue(id_p);
		if (value instanceof PropertyValueWrapper) {
			// Null is passed as the owning object, so the wrapper returns its value without
			// reference to a particular object.
			value = ((PropertyValueWrapper) value).getEditableValue(null);
		}
		return value;
	}

	@Override
	public boolean isPropertySet(Object id_p) {
		return _source.isPropertySet(id_p);
	}

	@Override
	public void resetPropertyValue(Object id_p) {
		_source.resetPropertyValue(id_p);
	}

	@Override
	public void setPropertyValue(Object id_p, Object value_p) {
		_source.setPropertyValue(id_p, value_p);
	}
}
