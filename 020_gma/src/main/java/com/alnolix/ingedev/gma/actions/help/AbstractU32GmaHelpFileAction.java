package com.alnolix.ingedev.gma.actions.help;

import com.alnolix.ingedev.gma.GmaDelivery;
import com.alnolix.ingedev.gma.GmaPlugin;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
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
 * Opens the different UOTI v32 help file, if exist, for current GMA delivery.
 *
 */
public abstract class AbstractU32GmaHelpFileAction implements
		IWorkbenchWindowActionDelegate {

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
			// Elements are the plain file names from fileNames, so the cast always holds.
			return (String)element;
		}
    }

	/**
	 * The String name (or part of it, depending on boolean exactMatch) to search
	 * for in current GMA delivery docs directory.
	 */
	private String stringToMatch;

	/**
	 * Boolean set to <code>true</code> if filename to search for is the exact name
	 * of the file, and to <code>false</code> if we must search any doc file containing
	 * <code>stringToMatch</code> as a (ignoring case) substring.
	 */
	private boolean exactMatch;

	/**
	 * The workbench window; or <code>null</code> if not running in the context of
	 * a workbench window.
	 */
	private IWorkbenchWindow theWindow;

	 /**
     * Save string name and boolean exact match.
     *
     * @param stringToMatch The String name (or part of it, depending on boolean exactMatch) to search
     * for in current GMA delivery docs directory.
     * @param exactMatch Boolean set to <code>true</code> if filename to search for is the exact name
     * of the file, and to <code>false</code> if we must search any doc file containing
     * <code>stringToMatch</code> as a (ignoring case) substring.
     */
    public AbstractU32GmaHelpFileAction(String stringToMatch, boolean exactMatch) {
    	this.stringToMatch = stringToMatch;
    	this.exactMatch = exactMatch;
    }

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
		// Supplies the shell for every dialog opened in run.
		theWindow=window;
	}

	/**
	 * Runs this action: opens the matching document file, or a dialog to choose
	 * between several matching files.
	 * See {@link org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)}.
	 */
	public void run(IAction action) {

		try{
			GmaDelivery gmaDelivery=GmaPlugin.getDefault().getCurrentGmaDelivery();

			IPath gmaDocsDir = new Path(gmaDelivery.getDocDir());

			Vector<String> fileNames;

			// Substring mode reads the directory. Exact mode never reads it and passes the given
			// name straight to the launch.
			if (!exactMatch) {
				// Extract list of all files in docs directory of current GMA delivery
				// filtered on extension, and matching <code>stringToMatch</code>
				File docsPath = gmaDocsDir.toFile();
				File[] docsFiles = docsPath.listFiles(
						new FilenameFilter () {
							/* (non-Javadoc)
							 * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
							 */
							public boolean accept(File file, String name) {
								// Any dot counts, so "a.chm" and ".hidden" pass but "README" does
								// not. Directories whose names contain a dot also pass.
								if (name.lastIndexOf(".") != -1) { // Only if have an extension ...
									return true;
								}
								return false;
							}
						}
				);
				// listFiles returns null when the path is not a directory or cannot be read, so
				// this is reported as an I/O error.
				if(docsFiles == null) {
					throw new IOException(MessageFormat.format("Error while getting content of directory ''{0}''", docsPath.getAbsolutePath()));
				}
				// We get the name of all help files:
				fileNames = new Vector<String>(docsFiles.length);
				for (File docFile : docsFiles) {
					// Locale.ENGLISH keeps the case mapping independent of the default locale, as
					// with the Turkish dotted and dotless i.
					if (docFile.getName().toLowerCase(Locale.ENGLISH).contains(stringToMatch.toLowerCase(Locale.ENGLISH)))
					  fileNames.add(docFile.getName());
				}
			}
			else { // exactMatch
				fileNames = new Vector<String>(1);
				fileNames.add(stringToMatch);
			}

			// Exact mode always holds one name, so case 0 and the selection dialog are only
			// reached in substring mode.
			switch (fileNames.size()) {
			case 0: {
				MessageDialog.openError(theWindow.getShell(),"Ingedev",
						MessageFormat.format("No document file for ''{0}'' is available in GMA {1}.", action.getText(), GmaPlugin.getGmaVersion()));
				break;
			}
			case 1: {
				// The application the OS associates with the file's extension opens the file.
				Program.launch(gmaDocsDir.append(fileNames.firstElement()).toString());
				break;
			}
			default: {
				// Prompt dialog to choose between files
				ILabelProvider labelProvider = new FileListLabelProvider();
		        ElementListSelectionDialog dialog = new ElementListSelectionDialog(theWindow.getShell(), labelProvider);
		        dialog.setTitle("Doc File Selection");
		        dialog.setMessage("Choose a document file:");
		        dialog.setElements(fileNames.toArray());

		        // Window.OK and IStatus.OK are both 0, so this holds only when the user confirms a
		        // choice.
		        if (dialog.open() == IStatus.OK) {
		        	Program.launch(gmaDocsDir.append((String)dialog.getFirstResult()).toString());
		        }
		        break;
			}
			}


		} catch (CoreException e) {
			// Failures are shown in a dialog instead of leaving the action.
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
