package com.alnolix.ingedev.generic.ui.utils;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Generic UI tools and resources.
 */
public class GenericUIUtils
{

	/**
	 * Get current shell in SWT UI.
	 * 
	 * @return The current Shell object
	 */
	public static Shell getActivePageShell()
	{
		IWorkbench wb = PlatformUI.getWorkbench();
		IWorkbenchWindow win = wb.getActiveWorkbenchWindow();
		// getActiveWorkbenchWindow returns null outside the UI thread, so call this on the UI
		// thread while a page and part are active.
		return win.getActivePage().getActivePart().getSite().getShell();
	}
}
