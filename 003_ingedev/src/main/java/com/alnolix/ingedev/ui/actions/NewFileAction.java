/*
 * Creates a new empty file for a selected virtual folder, registers it with that folder and opens
 * it in an editor. run takes the first selected element as the folder and asks for a file name in
 * a dialog that starts in the folder's last browse directory, filtered by the folder's extensions.
 * A name outside both the project and the workspace is created directly on disk. A name inside
 * either is created through the workspace API.
 */
package com.alnolix.ingedev.ui.actions;

import com.alnolix.ingedev.core.model.IU32VirtualFolder;
import com.alnolix.ingedev.generic.core.IGenericVirtualFolder;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.WSDialog;
import com.alnolix.ingedev.ui.IIngedevUIHelpContextIds;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.ide.IDE;

/**
 * An action to create a new file
 */
public class NewFileAction extends SelectionListenerAction {

	private Shell shell;
	
	public NewFileAction(Shell shell) {
		super("&Add New File...");		
		this.shell = shell;
	}
	/*
	 * @see IAction#run
	 */
	public void run() {
		IStructuredSelection sel = getStructuredSelection();
		// The cast assumes a virtual folder. MainActionGroup adds this action only when the single
		// selected element is a virtual folder.
		IU32VirtualFolder folder = (IU32VirtualFolder) sel.getFirstElement();
		String path = folder.getLastBrowseDir();	
		
		ArrayList<IGenericVirtualFolder> sourcesVirtualFolder = new ArrayList<IGenericVirtualFolder>();
		// Only a folder named Source Files is put in the list passed to the dialog; for any other
		// folder the list stays empty.
		if (folder.getName().equals("Source Files")) {
			((ArrayList) sourcesVirtualFolder).add(folder);
		}
		WSDialog wsDialog = new WSDialog(shell, "Add New File...",
				"Create new file...", path,
				folder.getExtensions(), folder.getExtensionDescriptions(),
				sourcesVirtualFolder,
				354,
				IIngedevUIHelpContextIds.ADDING_NEW_SOURCE_AND_HEADER_FILES);
		wsDialog.open();
		
		String[] fns = wsDialog.getResults();

		// A cancelled dialog or an empty result does nothing, and only the first chosen name is
		// used.
		if (fns != null && fns.length != 0) {
			String fn = fns[0];			
			boolean isInProject = fn.startsWith(folder.getProject()
					.getLocation().toOSString().concat(
							System.getProperty("file.separator")));
			boolean isInWorkspace = FileUtils.isFileInWorkspace(fn);

			IProject project = folder.getProject();
			IWorkbenchPage page = DialogUtils.getActivePage();

			if (!isInProject && !isInWorkspace) {
				// The link's workspace file is named from the browse directory below the project
				// location. Example: project /w/p, path /w/p/src and name /x/a.c give /src/a.c.
				String folderLocalPath = path.substring(folder.getProject()
						.getLocation().toOSString().length());
				IFile file = project.getFile(folderLocalPath
						+ File.separator + new Path(fn).lastSegment());

				if (file.exists()) {
					MessageDialog.openError(shell, "Create New File...",
							"A local file targeted by the link already exists!");
				} else {

					try {

						File f = new File(fn);
						// createNewFile returns false when the file already exists on disk, and
						// that case is reported as an error.
						if (f.createNewFile()) {
							folder.addUserFiles(new String[]{fn});
							IDE.openEditor(page, file);
						} else {
							MessageDialog.openError(shell,
									"Create New File...",
									"File already exists!");
						}

					} catch (CoreException ce) {
						ErrorDialog.openError(shell, null, null, ce.getStatus());
					} catch (IOException e) {
						MessageDialog.openError(shell, "Create...",
								"IO Error while trying to create the file!");
					}
				}
			} else {
				IFile file = null;

				if (isInProject) {
					// The +1 skips the separator after the project location, giving a
					// project-relative path such as src/a.c.
					String localPath = fn.substring(folder.getProject()
							.getLocation().toOSString().length() + 1);
					file = project.getFile(localPath);

				} // the file lies elsewhere in the workspace
				else {
					// The +1 likewise skips the separator after the workspace root location,
					// giving a workspace-relative path.
					String workspacePath = fn.substring(ResourcesPlugin
							.getWorkspace().getRoot().getLocation()
							.toOSString().length() + 1);
					file = ResourcesPlugin.getWorkspace().getRoot().getFile(
							new Path(workspacePath));
				}

				if (file.exists()) {
					MessageDialog.openError(shell, "Create New File...",
							"The file already exists");
				} else {
					try {
						// The empty stream produces a zero-length file, and the true argument is
						// the force flag.
						file.create(new ByteArrayInputStream("".getBytes()),
								true, null);
						folder.addUserFiles(new String[]{fn});
						IDE.openEditor(page, file);
					} catch (CoreException ce) {
						ErrorDialog.openError(shell, null, null, ce.getStatus());
					}
				}
			}
		}
	}
}
