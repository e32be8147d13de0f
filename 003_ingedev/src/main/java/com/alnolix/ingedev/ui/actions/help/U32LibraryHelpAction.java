/*
 * Launches the fixed file Unicapt32_library.chm from the default OS help directory with the
 * platform's associated program. The window and the selection are not used.
 */
package com.alnolix.ingedev.ui.actions.help;

import com.alnolix.ingedev.core.utils.U32OsUtils;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.program.Program;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class U32LibraryHelpAction implements IWorkbenchWindowActionDelegate {

    public void dispose() {
    }

    public void init(IWorkbenchWindow window) {
    }

    public void run(IAction action) {
	IPath path = new Path(U32OsUtils.getDefaultOsHelpDir()).append("Unicapt32_library.chm"); //$NON-NLS-1$
	// toOSString gives the path with the platform's separators, the form the launch receives.
	Program.launch(path.toOSString());
    }

    public void selectionChanged(IAction action, ISelection selection) {
    }

}
