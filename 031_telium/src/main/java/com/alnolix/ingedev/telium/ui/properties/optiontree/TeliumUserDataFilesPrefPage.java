/*
 * Shows the configuration's user data files in an editable table and writes them back to the
 * descriptor. The base TeliumTreePrefPage calls saveValues when the page is hidden and
 * performUpdate when it is shown. Edits are therefore stored on leaving the page, and the table is
 * reloaded from the descriptor on return. createControl must run first: updateUI fills rows only
 * once the control exists, and saveValues reads the table.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;
import com.alnolix.ingedev.telium.ui.TeliumTableItemViewer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

public class TeliumUserDataFilesPrefPage extends TeliumTreePrefPage {

	private DataFilesItemsProvider dataFilesItemProvider;
	private TeliumTableItemViewer dataFilesList;
	private ITeliumProject teliumProject;
	
	public TeliumUserDataFilesPrefPage(ITeliumConfigDescriptor configDesc, ITeliumProject teliumProject, PreferencePage parentPrefPage) {
		super(configDesc, parentPrefPage);
		this.teliumProject = teliumProject;
	}

	/**
	 * Save all user data files settings information into project descriptor.
	 */
	@Override
	public void saveValues() {
		// The write happens only when the table differs from the descriptor, and a CoreException
		// from setDataFiles is logged rather than shown.
		if (areThereChanges()) {
			// save all dataFiles information from table viewer
			ITeliumConfigDataFileItem[] dataFiles = dataFilesList
					.getAllItemsData(ITeliumConfigDataFileItem.class);
			// save dataFiles into descriptor
			try {
				configDescr.setDataFiles(dataFiles);
			} catch (CoreException ce) {
				TeliumUIPlugin.log(ce.getStatus());
			}
		}
	}

	/**
	 * Defaults here means the values currently in the descriptor, so unsaved table edits are
	 * discarded.
	 */
	public void performDefaults() {
		updateUI();
	}

	@Override
	public void performUpdate() {
		updateUI();
	}

	@Override
	public void createControl(Composite parent) {
		Composite mainComposite;
		mainComposite = DialogUtils.createDefaultComposite(parent, 1);

		// The control is set before the try block, so the page keeps its composite if reading the
		// project descriptor fails. In that case the provider and table stay unset and updateUI is
		// not reached.
		setControl(mainComposite);

		try {
			dataFilesItemProvider = new DataFilesItemsProvider(getShell(), teliumProject.getDescriptor().getProjectContent());
			dataFilesList = new TeliumTableItemViewer(getShell(), dataFilesItemProvider, true, true, false);
			// The viewer takes the provider at construction, and setViewer then gives the provider
			// the viewer back.
			dataFilesItemProvider.setViewer(dataFilesList);
			dataFilesList.create(mainComposite, "User Data Files", SWT.NONE);
			dataFilesList.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					dataFilesList.refreshTableEditor();
				}
			});
			dataFilesList.getTableControl().addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
				}
			});

			updateUI();
		} catch (CoreException e) {
			TeliumUIPlugin.log(e.getStatus());
		}
	}

	/**
	 * Update the dataFiles list (from the configDescriptor)
	 */
	private void updateUI() {
		ITeliumConfigDataFileItem[] dataFiles;
		try {
			dataFiles = configDescr.getDataFiles();
			// Before createControl the descriptor is still read, but the rows are loaded only by
			// the call at the end of createControl.
			if (isControlCreated()) {
				dataFilesItemProvider.setInitialContent(dataFiles);
				dataFilesList.setItemProvider(dataFilesItemProvider);
			}
		} catch (CoreException e) {
		}		
	}

	/*
	 * Settings of this page are never considered equal to those of another
	 * Configuration Descriptor.
	 */
	@Override
	public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {
		return false;
	}

	/**
	 * Returns true if there are differences between the page's content and the project settings.
	 * 
	 * @return true if there are changes
	 */
	private boolean areThereChanges() {
		ITeliumConfigDataFileItem[] dataFiles = dataFilesList.getAllItemsData(ITeliumConfigDataFileItem.class);
		ITeliumConfigDataFileItem[] descrDataFiles = configDescr.getDataFiles();

		// The comparison is positional: table [A, B] against descriptor [B, A] differs at index 0
		// and counts as a change.
		if (dataFiles.length != descrDataFiles.length)
			return true;
		
		for (int dataFileIndex = 0; dataFileIndex < dataFiles.length; dataFileIndex++) {
			// Target terminal lists are checked only when alias, file name and parent project all
			// match, by length first and then element by element in order.
			if (!dataFiles[dataFileIndex].getAlias().equals(descrDataFiles[dataFileIndex].getAlias())
					|| !dataFiles[dataFileIndex].getFileName().equals(descrDataFiles[dataFileIndex].getFileName())
					|| (!dataFiles[dataFileIndex].getParentProject().equals(descrDataFiles[dataFileIndex].getParentProject()))) {
				return true;
			} else {
				String[] dataFilesTargetTerminals = dataFiles[dataFileIndex].getTargetTerminals();
				String[] descrDataFilesTargetTerminals = descrDataFiles[dataFileIndex].getTargetTerminals();
				if (dataFilesTargetTerminals.length != descrDataFilesTargetTerminals.length)
					return true;
				for (int targetTerminalIndex = 0; targetTerminalIndex < dataFilesTargetTerminals.length; targetTerminalIndex++) {
					if (!dataFilesTargetTerminals[targetTerminalIndex].equals(descrDataFilesTargetTerminals[targetTerminalIndex]))
						return true;
				}
			}
		}	
		
		return false;
	}

}
