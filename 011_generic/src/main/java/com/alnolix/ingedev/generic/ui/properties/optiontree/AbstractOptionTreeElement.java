package com.alnolix.ingedev.generic.ui.properties.optiontree;

/**
 * Default implementation of the option element interface.<br>
 * The <code>getChildren()</code>, <code>getLabel()</code>, <code>getImage()</code> and 
 * <code>dispose()</code> methods should be implemented by the extending class.
 * 
 * @see com.alnolix.ingedev.generic.ui.properties.optiontree.IOptionTreeElement
 */
public abstract class AbstractOptionTreeElement implements IOptionTreeElement
{
	/**
	 * {@inheritDoc}
	 */
	@Override
	public IOptionTreeElement getElement(String label)
	{
		// The label must not be null. This node is checked before its children, so a parent whose
		// label matches hides any descendant with the same label.
		if (label.equals(this.getLabel()))
		{
			return this;
		}

		// Depth-first in child order: the first match wins, and null means nothing in this subtree
		// matched.
		for (IOptionTreeElement child : this.getChildren())
		{
			IOptionTreeElement element = child.getElement(label);
			if (element != null)
			{
				return element;
			}
		}

		return null;
	}

}
