/*
 * Shows every file with a dot in its name from the default OS help directory in a selection dialog
 * titled with the OS version, and launches the chosen file with the platform's associated program.
 * There is no filtering and no special case for zero or one file: the dialog opens even when the
 * list is empty. init must run before run, because the dialog needs the window's shell.
 */
package com.alnolix.ingedev.ui.actions.help;

import com.alnolix.ingedev.core.utils.U32OsUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.text.MessageFormat;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.program.Program;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class AllU32OsHelpFilesAction implements IWorkbenchWindowActionDelegate {

    private IWorkbenchWindow theWindow;

    public void dispose() {
    }

    public void init(IWorkbenchWindow window) {
	this.theWindow = window;
    }

    /**
     * Shows the help file names as they are.
     */
    private class FileListLabelProvider extends LabelProvider {

	public String getText(Object element) {
	    return (String) element;
	}
    }

    public void run(IAction action) {

	File helpPath = new File(U32OsUtils.getDefaultOsHelpDir());
	File[] helpFiles = helpPath.listFiles(new FilenameFilter() {
	    public boolean accept(File dir, String name) {
		if (name.lastIndexOf(".") != -1) { //$NON-NLS-1$
		    return true;
		} 
		return false;
	    }
	});
	// A missing or unreadable directory yields an empty list, so the dialog opens with no choices.
	if (helpFiles == null) {
	    helpFiles = new File[0];
	}

	String[] fileNames = new String[helpFiles.length];
	// Names follow listFiles order, and fileNames and helpFiles share each index.
	for (int i = 0; i < fileNames.length; i++) {
	    fileNames[i] = helpFiles[i].getName();
	}

	ILabelProvider labelProvider = new FileListLabelProvider();
	ElementListSelectionDialog dialog = new ElementListSelectionDialog(theWindow.getShell(), labelProvider);
	dialog.setTitle(MessageFormat.format("Help Files for OS {0}", U32OsUtils.getDefaultOsVersion()));
	dialog.setMessage("Choose a help file:");
	dialog.setElements(fileNames);
	if (dialog.open() == Window.OK) {
	    // The launch path joins the directory and the chosen name with the platform separator;
	    // cancelling launches nothing.
	    Program.launch(helpPath + File.separator + (String) dialog.getFirstResult());
	}
    }

    public void selectionChanged(IAction action, ISelection selection) {

    }

}
