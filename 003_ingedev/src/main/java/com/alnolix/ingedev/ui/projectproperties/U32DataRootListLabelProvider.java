package com.alnolix.ingedev.ui.projectproperties;

import com.alnolix.ingedev.ui.UiPlugin;

import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * This is a decorating label provider that decorates the various project elements displayed in the table viewer
 * that manages the 'data root' folders list. Each folder is shown by its name.
 */
public class U32DataRootListLabelProvider extends DecoratingLabelProvider
{

	public U32DataRootListLabelProvider()
	{
		// Labels and icons come from the workbench, with the workbench decorators applied on top.
		super(new WorkbenchLabelProvider(), UiPlugin.getDefault().getWorkbench().getDecoratorManager().getLabelDecorator());
	}

	@Override
	public String getText(Object element)
	{
		// Every element is cast to IFolder, so any other element type throws ClassCastException.
		return ((IFolder) element).getName();
	}

}
