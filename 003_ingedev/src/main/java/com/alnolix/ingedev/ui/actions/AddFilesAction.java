/*
 * Lets the user pick existing files and adds them to the selected virtual folder. run takes the
 * first selected element as the folder and opens a WSDialog. The dialog starts in the folder's
 * last browse directory and uses the folder's extension filters. Each chosen name is checked
 * against those filters by assertValidExtensions before addUserFiles receives the names. A
 * CoreException from either step is shown in one error dialog. When its status is a non-empty
 * MultiStatus, the dialog lists each child's message on its own line.
 */
package com.alnolix.ingedev.ui.actions;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.model.IU32VirtualFolder;
import com.alnolix.ingedev.generic.core.IGenericVirtualFolder;
import com.alnolix.ingedev.generic.ui.WSDialog;
import com.alnolix.ingedev.ui.IIngedevUIHelpContextIds;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;

public class AddFilesAction extends SelectionListenerAction
{

	private Shell shell;

	public AddFilesAction(Shell shell)
	{
		super("&Add Existing Files...");
		this.shell = shell;
	}

	@Override
	public void run()
	{
		IStructuredSelection sel = getStructuredSelection();
		// Only the first selected element is used, and it must be an IU32VirtualFolder for the
		// cast to succeed.
		IU32VirtualFolder folder = (IU32VirtualFolder) sel.getFirstElement();

		String path = folder.getLastBrowseDir();
		String[] extensions = folder.getExtensions();

		ArrayList<IGenericVirtualFolder> sourcesVirtualFolder = new ArrayList<IGenericVirtualFolder>();

		// The folder goes into the list passed to the dialog only when its name is exactly "Source
		// Files"; otherwise the list is empty.
		if ( folder.getName().equals("Source Files") )
		{
			sourcesVirtualFolder.add(folder);
		}

		WSDialog wsDialog = new WSDialog(this.shell, "Add file(s) to project",
				"Select the file(s) to add:", path, extensions, folder
						.getExtensionDescriptions(), sourcesVirtualFolder,
				266, IIngedevUIHelpContextIds.ADDING_EXISTING_SOURCE_AND_HEADER_FILES);

		wsDialog.open();
		String[] results = wsDialog.getResults();
		try
		{
			assertValidExtensions(results, extensions);
			folder.addUserFiles(results);
		}
		catch ( CoreException e )
		{
			IStatus status = e.getStatus();
			String errorList = "";
			if ( status instanceof MultiStatus && status.getChildren().length > 0 )
			{
				for ( IStatus element : ((MultiStatus) status).getChildren() )
				{
					errorList += element.getMessage();
					errorList += System.getProperty("line.separator");
				}
			}
			else
			{
				errorList = e.getMessage();
			}
			MessageDialog.openError(this.shell, "Add existing file...",
					errorList);
		}
	}

	/**
	 * A filter set made of the single entry "*.*" accepts every name. Otherwise each name's suffix
	 * from its last dot (".c" for "a.b.c") must appear in some filter entry, followed either by
	 * ';' or by the end of the entry. A filter of "*.c;*.h" accepts it, while a name with no dot
	 * never matches. The first rejected name aborts the check with a CoreException.
	 */
	public static void assertValidExtensions(String[] results, String[] extsSet)
			throws CoreException
	{
		if ( (extsSet.length == 1) && (extsSet[0] != null)
				&& (extsSet[0].equals("*.*")) )
		{
			return;
		}

		String extension = null;
		for ( String res : results )
		{
			boolean ok = false;
			for ( String exts : extsSet )
			{
				int dot = res.lastIndexOf(".");
				extension = dot >= 0 ? res.substring(dot) : "";
				if ( (extension != null)
						&& (!extension.equals(""))
						&& ((exts.matches(".*" + extension + ";.*")) || (exts
								.matches(".*" + extension + "$"))) )
				{
					ok = true;
					break;
				}
			}
			if ( !ok )
			{
				// extension still holds the suffix computed for the rejected name, so the message
				// names that suffix; it is empty for a name without a dot.
				throw new CoreException(new MultiStatus(CorePlugin
						.getPluginID(), -1,
						"File extension " + extension
								+ " cannot be added to this folder", null));
			}
		}
	}
}
