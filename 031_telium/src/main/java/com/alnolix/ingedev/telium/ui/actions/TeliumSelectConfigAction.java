/*
 * Menu entry that makes one named configuration the active one of a Telium project: when run, it
 * writes the name into the content descriptor's activeConfig attribute and saves the whole project
 * descriptor to disk, showing an error dialog with the failure status if reading or saving throws.
 */
package com.alnolix.ingedev.telium.ui.actions;

import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Action to manage the active configuration of a Telium project.
 */
public class TeliumSelectConfigAction extends Action {
	
	private Shell shell;
	private ITeliumProjectDescriptor projectDescr = null;
	private String config;
	
	public TeliumSelectConfigAction(Shell shell, ITeliumProjectDescriptor projectDescr, String config, String tooltip) {
		this.shell = shell;
		this.projectDescr = projectDescr;
		this.config = config;
		setText(config);
		setToolTipText(tooltip);
	}
	
	public void run() {
		if(projectDescr != null){
			ITeliumProjectContentDescriptor projectContentDescr = projectDescr.getProjectContent();
			try {
				IConfigDescriptor currActiveConfig = projectContentDescr.getActiveConfig();
				// Skips the write and the save when this configuration is already active, so
				// choosing the checked entry does nothing.
				if(!currActiveConfig.getName().equals(config)){
					projectContentDescr.setAttribute("activeConfig", config); //$NON-NLS-1$
					projectDescr.saveToDisk();
				}
			} catch (CoreException e) {
				ErrorDialog.openError(shell, "Error" , "Cannot save project changes.", e.getStatus()); //$NON-NLS-1$ //$NON-NLS-2$
			}			
		}
	}
}
