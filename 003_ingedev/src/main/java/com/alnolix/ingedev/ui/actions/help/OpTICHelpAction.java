/*
 * Opens the PDF at doc/optic.pdf inside the UI plug-in's bundle with the platform's associated
 * program. FileLocator.find looks up the bundle entry, and toFileURL turns it into a local file
 * URL, extracting it when the bundle is not unpacked. If the entry is not found, nothing happens;
 * an IOException during conversion is shown in an error dialog on the window's shell.
 */
package com.alnolix.ingedev.ui.actions.help;

import com.alnolix.ingedev.ui.UiPlugin;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.program.Program;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.osgi.framework.Bundle;

public class OpTICHelpAction implements IWorkbenchWindowActionDelegate {

    private IWorkbenchWindow theWindow;

    public void dispose() {
    }

    public void init(IWorkbenchWindow window) {
    	this.theWindow = window;
    }

    public void run(IAction action) {
        Bundle bundle = UiPlugin.getDefault().getBundle();
        URL url = FileLocator.find(bundle, new Path("doc/optic.pdf"), null); //$NON-NLS-1$
        // A null URL means the entry is absent, and the action then does nothing.
        if (url != null) {
        	try {
        		// The file URL's path is wrapped in a File so an absolute platform path can be
        		// launched.
        		File file = new File(FileLocator.toFileURL(url).getFile());
        		Program.launch(file.getAbsolutePath());
            } catch (IOException e) {
            	MessageDialog.openError(theWindow.getShell(), "Ingedev",
                    MessageFormat.format("Cannot find path of 'optic.pdf': {0}", e.getMessage()));
            }
        }
    	
    }

    public void selectionChanged(IAction action, ISelection selection) {
    }

}
