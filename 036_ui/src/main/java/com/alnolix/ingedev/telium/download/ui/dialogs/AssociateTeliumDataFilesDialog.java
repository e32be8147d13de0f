/*
 * A title-area dialog that lets the user choose, for each given project, one data file to download
 * with it. The dialog area holds a DataFileAssociationTable built from the project list. That
 * table keeps the per-project choices, and getAssociatedTeliumDataFiles reads them back. The table
 * exists only once createDialogArea has run, so results should be read after the dialog has been
 * opened. Double-clicking a row opens the data-file combo editor for that row.
 */
package com.alnolix.ingedev.telium.download.ui.dialogs;

import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;

import java.util.LinkedHashMap;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

public class AssociateTeliumDataFilesDialog extends TitleAreaDialog{

	private String title;
	private List<ITeliumProject> projects;
	/**
	 * Created in createDialogArea and null before it, so getAssociatedTeliumDataFiles must not be
	 * called earlier.
	 */
	protected DataFileAssociationTable fTable;

	/**
	 * @param parent
	 * @param title
	 * @param projects
	 */
	public AssociateTeliumDataFilesDialog(Shell parent, String title, List<ITeliumProject> projects) {

		super(parent);
		this.title = title;
		this.projects = projects;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.TitleAreaDialog#create()
	 */
	public void create() {

		super.create();
		setTitle(title);
		// Set after super.create() because the title area widgets only exist once the base dialog
		// has been created.
		setMessage("This dialog allows selecting data file to be downloaded with displayed project(s).");
	}

	public LinkedHashMap<ITeliumProject, ITeliumConfigDataFileItem> getAssociatedTeliumDataFiles () {

		// Delegates to the table, which maps each project to its chosen item or null when "None"
		// was chosen.
		return fTable.getAssociatedTeliumDataFiles();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.TitleAreaDialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {

		initializeDialogUnits(parent);

		Composite composite = DialogUtils.createFillBothComposite(parent, 1);

		// Initial size of the dialog area
		composite.setSize(350, 50);

		// The table takes the caller's project list as its input and keeps the combo choices
		// itself.
		fTable = new DataFileAssociationTable(composite, projects);

		// Every SWT selection on the table goes to the package-private handleSelection hook, which
		// does nothing in this class.
		fTable.getViewer().getControl().addListener(SWT.Selection, new Listener() {

			/* (non-Javadoc)
			 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
			 */
			public void handleEvent(Event e) {

				handleSelection();
			}
		});

		fTable.getViewer().addDoubleClickListener(new IDoubleClickListener() {

			/* (non-Javadoc)
			 * @see org.eclipse.jface.viewers.IDoubleClickListener#doubleClick(org.eclipse.jface.viewers.DoubleClickEvent)
			 */
			public void doubleClick(DoubleClickEvent event) {

				ISelection selection = event.getSelection();

				// Only structured selections carry an element to edit; anything else is ignored.
				if (selection == null || !(selection instanceof IStructuredSelection)) {

					return;
				}

				// Column 1 is where the table installed its combo cell editor, so this opens the
				// data-file combo for the first selected project.
				fTable.getViewer().editElement(((IStructuredSelection) selection).getFirstElement(), 1);
			}
		});

		// Applied after all children exist so the table also picks up the dialog font.
		Dialog.applyDialogFont(parent);
		return composite;
	}

	void handleSelection() {}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#isHelpAvailable()
	 */
	public boolean isHelpAvailable() {

		// Returning false keeps the help button off this dialog.
		return false;
	}


}
