/*
 * UI job that opens a workspace file in its editor when it runs. The caller schedules the job, and
 * runInUIThread checks the page and the file before opening it.
 */
package com.alnolix.ingedev.generic.ui;

import com.alnolix.ingedev.generic.internal.ui.GenericUIPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.progress.UIJob;

/**
 * Opens a file in its editor in the active page, on the UI thread, once the creating operation is over.
 */
public class OpenFileInEditorJob extends UIJob
{
	private final IFile file;

	public OpenFileInEditorJob(IFile file)
	{
		super("Opening " + file.getName()); //$NON-NLS-1$
		this.file = file;
	}

	@Override
	public IStatus runInUIThread(IProgressMonitor monitor)
	{
		IWorkbenchPage page = DialogUtils.getActivePage();
		// No active page, or a file removed before the job ran, gives a cancel status rather than
		// an error.
		if (page == null || !file.exists())
		{
			return Status.CANCEL_STATUS;
		}
		try
		{
			// True activates the opened editor.
			IDE.openEditor(page, file, true);
		}
		catch (PartInitException e)
		{
			// An editor that fails to open is reported as an error status carrying the exception,
			// which goes to the job framework.
			return new Status(IStatus.ERROR, GenericUIPlugin.getPluginID(), e.getMessage(), e);
		}
		return Status.OK_STATUS;
	}
}
