/*
 * Stand-in for org.eclipse.emf.edit.ui.provider.PropertyDescriptor (EMF edit UI is not served by
 * Maven Central). Written from its callers: a property sheet descriptor over an item property
 * descriptor; its editor is a combo of the choices when there are some, else a text editor that
 * converts the text with the attribute's data type and refuses text it cannot convert or whose value
 * the data type's validator finds invalid.
 */
package org.eclipse.emf.edit.ui.provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.ui.celleditor.ExtendedComboBoxCellEditor;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

public class PropertyDescriptor implements IPropertyDescriptor
{
	protected Object object;

	protected IItemPropertyDescriptor itemPropertyDescriptor;

	public PropertyDescriptor(Object object, IItemPropertyDescriptor itemPropertyDescriptor)
	{
		this.object = object;
		this.itemPropertyDescriptor = itemPropertyDescriptor;
	}

	@Override
	public String getCategory()
	{
		return itemPropertyDescriptor.getCategory(object);
	}

	@Override
	public String getDescription()
	{
		return itemPropertyDescriptor.getDescription(object);
	}

	@Override
	public String getDisplayName()
	{
		return itemPropertyDescriptor.getDisplayName(object);
	}

	@Override
	public String[] getFilterFlags()
	{
		return itemPropertyDescriptor.getFilterFlags(object);
	}

	@Override
	public Object getHelpContextIds()
	{
		return itemPropertyDescriptor.getHelpContextIds(object);
	}

	@Override
	public Object getId()
	{
		return itemPropertyDescriptor.getId(object);
	}

	@Override
	public boolean isCompatibleWith(IPropertyDescriptor anotherProperty)
	{
		return false;
	}

	@Override
	public ILabelProvider getLabelProvider()
	{
		return getEditLabelProvider();
	}

	/**
	 * Shows a value with the item label provider of the property.
	 */
	protected ILabelProvider getEditLabelProvider()
	{
		final IItemLabelProvider itemLabelProvider = itemPropertyDescriptor.getLabelProvider(object);
		return new LabelProvider()
		{
			@Override
			public String getText(Object element)
			{
				return itemLabelProvider.getText(element);
			}

			@Override
			public Image getImage(Object element)
			{
				return ExtendedImageRegistry.getInstance().getImage(itemLabelProvider.getImage(element));
			}
		};
	}

	@Override
	public CellEditor createPropertyEditor(Composite composite)
	{
		if (!itemPropertyDescriptor.canSetProperty(object))
		{
			return null;
		}
		Collection<?> choices = itemPropertyDescriptor.getChoiceOfValues(object);
		if (choices != null)
		{
			List<Object> list = new ArrayList<Object>(choices);
			return new ExtendedComboBoxCellEditor(composite, list, getEditLabelProvider(), itemPropertyDescriptor.isSortChoices(object));
		}
		Object feature = itemPropertyDescriptor.getFeature(object);
		// A many-valued attribute, or a feature with no choices that is not an attribute, gets no
		// editor here, whereas EMF's descriptor gives many-valued features a dialog cell editor.
		if (feature instanceof EAttribute && !((EAttribute) feature).isMany())
		{
			final EDataType dataType = ((EAttribute) feature).getEAttributeType();
			TextCellEditor editor = new TextCellEditor(composite)
			{
				@Override
				protected Object doGetValue()
				{
					String text = (String) super.doGetValue();
					return text == null || text.length() == 0 ? null : EcoreUtil.createFromString(dataType, text);
				}

				@Override
				protected void doSetValue(Object value)
				{
					super.doSetValue(value == null ? "" : EcoreUtil.convertToString(dataType, value)); //$NON-NLS-1$
				}
			};
			// text the data type cannot convert, or whose value its package's validator finds invalid, is refused
			editor.setValidator(new ICellEditorValidator()
			{
				@Override
				public String isValid(Object value)
				{
					try
					{
						if (value instanceof String && ((String) value).length() > 0)
						{
							Diagnostic diagnostic = Diagnostician.INSTANCE.validate(dataType, EcoreUtil.createFromString(dataType, (String) value));
							if (diagnostic.getSeverity() == Diagnostic.ERROR)
							{
								// quoted for the text editor, which formats its error message with the value
								return diagnostic.getChildren().get(0).getMessage().replace("'", "''").replace("{", "'{'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
							}
						}
						return null;
					}
					catch (RuntimeException e)
					{
						return e.getMessage();
					}
				}
			});
			return editor;
		}
		return null;
	}
}
