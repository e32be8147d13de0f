package com.alnolix.ingedev.gma.actions.help;

import com.alnolix.ingedev.gma.GmaDelivery;
import com.alnolix.ingedev.gma.GmaPlugin;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.MessageFormat;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.program.Program;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Lists every file with an extension in the current GMA delivery docs directory and opens the one
 * the user picks.
 */
public class AllU32GmaHelpFilesAction implements IWorkbenchWindowActionDelegate {

	/**
     * This specialized label provider just extracts the file name from the object
     * to be displayed.
     *
	 */
    private class FileListLabelProvider extends LabelProvider {

        /*
		 * (non-Javadoc)
		 *
		 * @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object)
		 */
		@Override
		public String getText(Object element) {
			return (String)element;
		}
    }

	/**
	 * The workbench window; or <code>null</code> if not running in the context of
	 * a workbench window.
	 */
	private IWorkbenchWindow theWindow;

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
	 */
	public void dispose() {
		// Nothing to do

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow
	 * )
	 */
	public void init(IWorkbenchWindow window) {
		theWindow=window;
	}

	/**
	 * Runs this action: open a dialog with the list of all files.
	 * See {@link org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)}.
	 */
	public void run(IAction action) {

		try{
			GmaDelivery gmaDelivery=GmaPlugin.getDefault().getCurrentGmaDelivery();

			File gmaDocsPath = new File(gmaDelivery.getDocDir());

			// Extract list of all files in docs directory of current GMA delivery
			// filtered on extension
			File[] helpFiles = gmaDocsPath.listFiles(
					new FilenameFilter () {
						/* (non-Javadoc)
						 * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
						 */
						public boolean accept(File file, String name) {
							// Any dot counts, so ".hidden" passes and "README" does not.
							// Directories with a dot pass too.
							if (name.lastIndexOf(".") != -1) { // Only if have an extension ...
								return true;
							}
							return false;
						}
					}
			);
			// listFiles returns null when the path is not a directory or cannot be read.
			if(helpFiles == null) {
				throw new IOException(MessageFormat.format("Error while getting content of directory ''{0}''", gmaDocsPath.getAbsolutePath()));
			}

			// We get the name of all help files:
			String[] fileNames = new String[helpFiles.length];
			// Keeps the listFiles order, and only bare names are shown, never paths.
			for (int i=0;i<fileNames.length;i++){
				fileNames[i]=helpFiles[i].getName();
			}

			// Prompt dialog to choose between files
			ILabelProvider labelProvider = new FileListLabelProvider();
	        ElementListSelectionDialog dialog = new ElementListSelectionDialog(theWindow.getShell(), labelProvider);
	        dialog.setTitle(MessageFormat.format("Help Files for GMA {0}",GmaPlugin.getGmaVersion()));
	        dialog.setMessage("Choose a help file:");
	        // An empty array still opens the dialog, with nothing to choose.
	        dialog.setElements(fileNames);

	        // Window.OK and IStatus.OK are both 0, so this is true only on confirmation.
	        if (dialog.open() == IStatus.OK) {
	        	// The docs path is joined to the bare name with the platform separator.
	        	Program.launch(gmaDocsPath + File.separator + (String)dialog.getFirstResult());
	        }

		} catch (CoreException e) {
			MessageDialog.openError(theWindow.getShell(),"Error", e.getMessage());
		} catch (IOException e) {
			MessageDialog.openError(theWindow.getShell(),"Error", e.getMessage());
		}

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action
	 * .IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
	}

}
