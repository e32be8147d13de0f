/*
 * Stand-in for CDT UI's CElementLabelProvider (org.eclipse.cdt.ui is not served), written from the project's
 * callers: labels of C model elements and resources in selection dialogs.
 */
package org.eclipse.cdt.ui;

import org.eclipse.cdt.core.model.ICElement;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Shows a C element by its name and by the image of its resource, another element by the label of its workbench adapter.
 */
public class CElementLabelProvider extends LabelProvider
{
	private final WorkbenchLabelProvider resourceLabels = new WorkbenchLabelProvider();

	@Override
	public String getText(Object element)
	{
		if (element instanceof ICElement)
		{
			return ((ICElement) element).getElementName();
		}
		if (element instanceof IResource)
		{
			return ((IResource) element).getName();
		}
		// another element by its workbench adapter, as its image
		String text = resourceLabels.getText(element);
		if (text.length() > 0)
		{
			return text;
		}
		return element == null ? "" : element.toString(); //$NON-NLS-1$
	}

	@Override
	public Image getImage(Object element)
	{
		if (element instanceof ICElement)
		{
			IResource resource = ((ICElement) element).getResource();
			// An element with no resource gets no image here; CDT draws each C element with an
			// image of its own kind.
			return resource == null ? null : resourceLabels.getImage(resource);
		}
		return resourceLabels.getImage(element);
	}

	@Override
	public void dispose()
	{
		resourceLabels.dispose();
		super.dispose();
	}
}
