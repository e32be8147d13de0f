/*
 * Stand-in for CDT UI's BestMatchHover (org.eclipse.cdt.ui is not served): the C editor's hover, which asks each
 * hover contributed to org.eclipse.cdt.ui.textHovers in turn and shows the first answer in that hover's control.
 */
package org.eclipse.cdt.internal.ui.text.c.hover;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.text.IInformationControlCreator;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextHover;
import org.eclipse.jface.text.ITextHoverExtension;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.information.IInformationProviderExtension2;
import org.eclipse.ui.IEditorPart;

/**
 * Text hover of the C editor made of the contributed hovers: the first that has information on the hovered
 * region gives it, and its control shows it.
 */
public class BestMatchHover implements ITextHover, ITextHoverExtension, IInformationProviderExtension2
{
	private final List<ITextHover> hovers = new ArrayList<ITextHover>();

	private ITextHover bestHover;

	/**
	 * Creates the hovers contributed to the textHovers point (those not turned off by activate="false") for
	 * the editor.
	 */
	public BestMatchHover(IEditorPart editor)
	{
		for (IConfigurationElement element : Platform.getExtensionRegistry()
				.getConfigurationElementsFor("org.eclipse.cdt.ui.textHovers")) //$NON-NLS-1$
		{
			if ("false".equals(element.getAttribute("activate"))) //$NON-NLS-1$ //$NON-NLS-2$
			{
				continue;
			}
			try
			{
				ITextHover hover = (ITextHover) element.createExecutableExtension("class"); //$NON-NLS-1$
				if (hover instanceof CSourceHover)
				{
					((CSourceHover) hover).setEditor(editor);
				}
				hovers.add(hover);
			}
			catch (CoreException e)
			{
				ILog.of(BestMatchHover.class).log(e.getStatus());
			}
		}
	}

	@Override
	public IRegion getHoverRegion(ITextViewer textViewer, int offset)
	{
		for (ITextHover hover : hovers)
		{
			IRegion region = hover.getHoverRegion(textViewer, offset);
			if (region != null)
			{
				return region;
			}
		}
		return null;
	}

	@Override
	public String getHoverInfo(ITextViewer textViewer, IRegion region)
	{
		bestHover = null;
		for (ITextHover hover : hovers)
		{
			String info = hover.getHoverInfo(textViewer, region);
			if (info != null && info.length() > 0)
			{
				bestHover = hover;
				return info;
			}
		}
		return null;
	}

	@Override
	public IInformationControlCreator getHoverControlCreator()
	{
		return bestHover instanceof ITextHoverExtension ? ((ITextHoverExtension) bestHover).getHoverControlCreator() : null;
	}

	@Override
	public IInformationControlCreator getInformationPresenterControlCreator()
	{
		return bestHover instanceof IInformationProviderExtension2
				? ((IInformationProviderExtension2) bestHover).getInformationPresenterControlCreator()
				: null;
	}
}
