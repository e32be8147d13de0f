package com.alnolix.ingedev.telium.core.utils;

import com.alnolix.ingedev.telium.core.model.ITeliumElement;

import org.eclipse.cdt.core.model.ICElement;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;

/**
 * Helpers that map workspace, Telium and C model objects to the Eclipse project that owns them.
 */
public class TeliumResourceUtils {
	
	/**
	 * Return the project associated with the given object if it is a {@link IResource},
	 * a Telium element, a C element or an adaptable to {@link IResource}
	 */
	public static IProject getAssociatedProject(Object target) {
		IProject proj = null;	// resource project
		if (target instanceof IResource) {
			proj = ((IResource) target).getProject();
		}
		// A Telium element's project replaces any resource project found above, even when it is
		// null.
		if (target instanceof ITeliumElement) {
			proj = ((ITeliumElement) target).getProject();
		}
		// The C element and adapter fallbacks run only while no project has been found yet.
		if (proj == null && (target instanceof ICElement)) {
			ICProject cProj = ((ICElement) target).getCProject();
			if (cProj != null) {
				proj = cProj.getProject();
			}	
		}
		if (proj == null && (target instanceof IAdaptable)) {
			IAdaptable adaptable = ((IAdaptable) target);
			IResource res = adaptable.getAdapter(IResource.class);
			if (res != null) {
				proj = res.getProject();
			}
		}
		return proj;
	}
	
}
