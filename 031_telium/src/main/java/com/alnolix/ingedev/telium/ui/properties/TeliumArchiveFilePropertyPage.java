/*
 * Shows and edits the properties of one Telium archive selected in the project tree.
 * createContents casts the page element to the archive and builds a
 * TeliumArchiveFilePropertiesComposite in update mode. It then initialises the composite with the
 * archive, its parent archive folder and the names of that folder's other children. Messages and
 * validity from the composite reach the page through the anonymous listener. performOk saves the
 * composite's values into the descriptor of the archive's Telium project.
 */
package com.alnolix.ingedev.telium.ui.properties;

import com.alnolix.ingedev.generic.ui.IPropertiesValidationListener;
import com.alnolix.ingedev.telium.core.model.ITeliumArchive;
import com.alnolix.ingedev.telium.core.model.ITeliumArchiveFilesVirtualFolder;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.ui.TeliumArchiveFilePropertiesComposite;
import com.alnolix.ingedev.telium.ui.projectproperties.TeliumProjectPropertyPage;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class TeliumArchiveFilePropertyPage extends TeliumProjectPropertyPage {

	
	/** ArchiveFile property page ID. */
	public static String PAGE_ID = "com.alnolix.ingedev.telium.ui.TeliumArchiveFilePropertyPage";

	/** Selected archive. */
	private ITeliumArchive selectedArchive;

	/** Telium archive file properties composite. */
	private TeliumArchiveFilePropertiesComposite composite;

	/** Telium archive properties validation listener. used by the composite. */
	private IPropertiesValidationListener listener = new IPropertiesValidationListener() {

		// A new error clears the plain message, and a new warning clears the error, so one kind of
		// message displaces the other.
		public void setErrorMessage(String newMessage) {

			if (newMessage != null) {
				setMessage(null);
			}
			
			TeliumArchiveFilePropertyPage.this.setErrorMessage(newMessage);
		}

		public void setWarningMessage(String newMessage) {
			
			if (newMessage != null) {
				TeliumArchiveFilePropertyPage.this.setErrorMessage(null);
			}
			
			TeliumArchiveFilePropertyPage.this.setMessage(newMessage, WARNING);
		}

		public void setValid(boolean newValid) {
			TeliumArchiveFilePropertyPage.this.setValid(newValid);
		}

	};
	
	@Override
	protected Control createContents(Composite parent) {

		// get selected resource 
		selectedArchive = (ITeliumArchive) getElement();
		
		// The composite is built for the archive's project with null as its second argument, and
		// its widgets are created before any values are loaded.
		composite = new TeliumArchiveFilePropertiesComposite(selectedArchive.getProject(), null,
				listener, TeliumArchiveFilePropertiesComposite.MODE_UPDATE);

		composite.createWidgets(parent);
		
		ArrayList<String> existingArchiveNames = new ArrayList<String>();
		// The archive's parent is cast to the archive files folder, so another parent type throws
		// ClassCastException here.
		ITeliumArchiveFilesVirtualFolder archiveFilesFolder = (ITeliumArchiveFilesVirtualFolder)selectedArchive.getParent();
		
		ITeliumElement[] elements = archiveFilesFolder.getChildren();
		for (ITeliumElement element : elements) {
			// Names are compared, not objects. With children "a", "b" and "c" and "a" selected,
			// the list is ["b", "c"]; any other child that shares the selected name is dropped
			// too.
			if(!element.getName().equals(selectedArchive.getName())) {
				existingArchiveNames.add(element.getName());
			}
		}
		
		composite.initValues(archiveFilesFolder, selectedArchive, existingArchiveNames);

		composite.setFocus();

		return composite.getControl();
	}

	@Override
	protected void performDefaults() {
		super.performDefaults();
		
		// Restore default values.
		composite.setDefaultValues();
	}
	
	@Override
	public boolean performOk() {
		
		// With no archive selected, nothing is saved and false is returned, so the OK is not
		// accepted.
		if (selectedArchive != null) {
		
			try {
				ITeliumProjectDescriptor projDescr = selectedArchive.getTeliumProject().getDescriptor();
				
				// Save project descriptors with new values.
				composite.saveValues(projDescr);
				return true;
			} catch (CoreException ce) {
				// A save failure shows its status in a dialog, then falls through to return false.
				ErrorDialog.openError(getShell(), 
						"IngeDev", "Cannot save archive file changes", ce.getStatus());
			}
		}
		return false;
	}
}
