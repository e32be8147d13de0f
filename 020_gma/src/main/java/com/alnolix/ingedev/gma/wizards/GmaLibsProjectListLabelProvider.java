package com.alnolix.ingedev.gma.wizards;

import com.alnolix.ingedev.gma.GmaPlugin;
import com.alnolix.ingedev.gma.descriptor.GmaLibsProjectDescriptor;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Default label provider for the project selection component. Decorates standard resource labels. Displays the GMA libs version.
 */
public class GmaLibsProjectListLabelProvider extends DecoratingLabelProvider {

	/**
	 * Creates a new label provider.
	 */
	public GmaLibsProjectListLabelProvider() {
		super(new WorkbenchLabelProvider(), GmaPlugin.getDefault().getWorkbench().getDecoratorManager().getLabelDecorator());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object)
	 */
	public String getText(final Object element) {
		// If the version cannot be read, the label still appears with an empty version, e.g. "proj
		// (GMA libs vers: )".
		String gmaLibsVers = "";
		try {
			final GmaLibsProjectDescriptor mab = new GmaLibsProjectDescriptor((IProject) element);
			gmaLibsVers = mab.getGmaLibsProjectVersion();
		} catch (CoreException e) {
			// ignore...
		}

		// The element must be an IProject; any other type makes this cast throw
		// ClassCastException.
		return ((IProject) element).getName() + " (GMA libs vers: " + gmaLibsVers + ")";
	}
}
