/*
 * A menu action for one configuration, labelled with its name; running it makes that configuration
 * the project's active one by setting the "activeConfig" attribute and saving the descriptor to
 * disk. It writes nothing when the chosen configuration is already active. A CoreException from
 * reading, setting or saving is shown in an error dialog on the given shell.
 */
package com.alnolix.ingedev.ui.actions;

import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Represents a select config action
 */
public class U32SelectConfigAction extends Action {

    private Shell shell;

    /**
     * When this is null, run does nothing.
     */
    private IU32ProjectDescriptor projectDescr = null;
    private String config;

    public U32SelectConfigAction(Shell shell, IU32ProjectDescriptor projectDescr,
	    String config, String tooltip) {
	this.shell = shell;
	this.projectDescr = projectDescr;
	this.config = config;
	setText(config);
	setToolTipText(tooltip);
    }

    public void run() {
	// Store the new active config
	if (projectDescr != null) {
	    IProjectContentDescriptor projectContentDescr = projectDescr.getProjectContent();
	    try {
		IConfigDescriptor currActiveConfig = projectContentDescr.getActiveConfig();
		// Choosing "A" while "A" is already active skips both the attribute write and the save.
		if (!currActiveConfig.getName().equals(config)) {
		    projectContentDescr.setAttribute("activeConfig",
			    config);
		    // Saving right after setting the attribute persists the change; a failure here is
		    // reported by the error dialog below.
		    projectDescr.saveToDisk();
		}
	    } catch (CoreException e) {
		ErrorDialog.openError(shell, "Error", "Cannot save project changes.", e.getStatus());
	    }
	}
    }
}
