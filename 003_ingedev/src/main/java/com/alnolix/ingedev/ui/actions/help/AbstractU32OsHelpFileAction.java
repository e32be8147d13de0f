/*
 * Base for help actions that open a document from the default OS help directory whose file name
 * contains a given substring, ignoring case. run lists the files in that directory with a dot in
 * their name and keeps those containing the substring. It then shows an error when none match,
 * launches a single match directly with the platform's associated program, or lets the user pick
 * from a list when several match. Subclasses only supply the substring, and init must run first so
 * the dialogs have a shell.
 */
package com.alnolix.ingedev.ui.actions.help;

import com.alnolix.ingedev.core.utils.U32OsUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.program.Program;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public abstract class AbstractU32OsHelpFileAction implements IWorkbenchWindowActionDelegate {

    private IWorkbenchWindow theWindow;
    /**
     * Compared in lower case, so "net" matches both "net_api.chm" and "NETWORK.pdf".
     */
    private String stringToMatch;

    public AbstractU32OsHelpFileAction(
	    String stringToMatch) {
	this.stringToMatch = stringToMatch;
    }

    public void dispose() {
    }

    public void init(IWorkbenchWindow window) {
	this.theWindow = window;
    }

    /**
     * Shows the help file names as they are.
     */
    private class FileListLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
	    return (String) element;
	}
    }


    public void run(IAction action) {

	IPath u32HelpDir = new Path(U32OsUtils.getDefaultOsHelpDir());
	File helpPath = u32HelpDir.toFile();
	File[] helpFiles = helpPath.listFiles(new FilenameFilter() {
	    public boolean accept(File dir, String name) {
		// Any dot counts, including a leading one, so a name such as ".hidden" passes the filter.
		if (name.lastIndexOf(".") != -1) {  //$NON-NLS-1$
		    return true;
		} 
		return false;
	    }
	});
	// listFiles returns null when the directory is missing or cannot be read; treating that as
	// empty leads to the "no help file" error.
	if (helpFiles == null) {
	    helpFiles = new File[0];
	}

	Vector<String> fileNames = new Vector<String>(helpFiles.length);
	for (File helpFile : helpFiles) {
	    // Locale.ENGLISH keeps the case mapping independent of the user's locale, for example
	    // Turkish dotted and dotless i.
	    if (helpFile.getName().toLowerCase(Locale.ENGLISH).contains(stringToMatch.toLowerCase(Locale.ENGLISH))) {
		fileNames.add(helpFile.getName());
	    }
	}

	switch (fileNames.size()) {
	case 0:
	    // In MessageFormat the doubled single quotes print literal quotes around the action's
	    // text.
	    MessageDialog.openError(theWindow.getShell(), "Ingedev", MessageFormat.format(
		    "No help file for ''{0}'' is available in OS {1}.", action.getText(),
		    U32OsUtils.getDefaultOsVersion()));
	    break;
	case 1:
	    Program.launch(u32HelpDir.append(fileNames.firstElement()).toString());
	    break;
	default:
	    ILabelProvider labelProvider = new FileListLabelProvider();
	    ElementListSelectionDialog dialog = new ElementListSelectionDialog(theWindow.getShell(), labelProvider);
	    dialog.setTitle("Help File Selection");
	    dialog.setMessage("Choose a help file:");
	    dialog.setElements(fileNames.toArray());
	    // Cancelling the dialog launches nothing.
	    if (dialog.open() == Window.OK) {
		Program.launch(u32HelpDir.append((String) dialog.getFirstResult()).toString());
	    }
	}
    }

    public void selectionChanged(IAction action, ISelection selection) {
    }

}
