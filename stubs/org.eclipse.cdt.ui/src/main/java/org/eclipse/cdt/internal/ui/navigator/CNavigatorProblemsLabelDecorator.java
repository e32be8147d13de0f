/*
 * Stand-in for CDT UI's CNavigatorProblemsLabelDecorator (org.eclipse.cdt.ui is not served), written from
 * the project's subclass: overlays the error or warning image on elements whose resources have problem
 * markers.
 */
package org.eclipse.cdt.internal.ui.navigator;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.BaseLabelProvider;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Lightweight decorator showing the highest problem severity of an element.
 */
public class CNavigatorProblemsLabelDecorator extends BaseLabelProvider implements ILightweightLabelDecorator
{
	/** Adornment flag: the element has warnings. */
	public static final int WARNING = 0x020;
	/** Adornment flag: the element has errors. */
	public static final int ERROR = 0x040;

	@Override
	public void decorate(Object element, IDecoration decoration)
	{
		int flags = computeAdornmentFlags(element);
		ISharedImages images = PlatformUI.getWorkbench().getSharedImages();
		if ((flags & ERROR) != 0)
		{
			decoration.addOverlay(images.getImageDescriptor(ISharedImages.IMG_DEC_FIELD_ERROR), IDecoration.BOTTOM_LEFT);
		}
		else if ((flags & WARNING) != 0)
		{
			decoration.addOverlay(images.getImageDescriptor(ISharedImages.IMG_DEC_FIELD_WARNING), IDecoration.BOTTOM_LEFT);
		}
	}

	/**
	 * Returns ERROR or WARNING after the highest severity of the problem markers on the element's resource and
	 * its members, or 0.
	 */
	protected int computeAdornmentFlags(Object obj)
	{
		IResource resource = Adapters.adapt(obj, IResource.class);
		if (resource == null || !resource.isAccessible())
		{
			return 0;
		}
		try
		{
			int severity = resource.findMaxProblemSeverity(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
			if (severity == IMarker.SEVERITY_ERROR)
			{
				return ERROR;
			}
			if (severity == IMarker.SEVERITY_WARNING)
			{
				return WARNING;
			}
		}
		catch (CoreException e)
		{
			// no markers readable: no adornment
		}
		return 0;
	}
}
