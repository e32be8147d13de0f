/*
 * Lets the user send imported libraries either into the new project or into a project picked from
 * a list of the workspace root's projects, supplied by U32ProjectListContentProvider. Every change
 * to the radio choice or the list selection runs update. update enables the list, recomputes
 * libsProject and sets page completeness, so getLibsProjectHandle reflects the last event.
 */
package com.alnolix.ingedev.ui.wizards;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.model.WorkbenchLabelProvider;

import com.alnolix.ingedev.ui.U32ProjectListContentProvider;

/**
 * Second page of the import of an IngeDev 4 or 5 project: where the imported libraries go, into
 * the new project itself or into an existing U32 project.
 */
public class ImportOldLibraryWizardPage extends WizardPage
{
	private Button newProjectButton;
	private ListViewer projectList;
	private IProject libsProject;
	private IDialogSettings dialogSettings;

	public ImportOldLibraryWizardPage(String pageName)
	{
		super(pageName);
	}

	/** The wizard's settings (kept for the page). */
	public void setDialogSettings(IDialogSettings settings)
	{
		this.dialogSettings = settings;
	}

	public void createControl(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		newProjectButton = new Button(composite, SWT.RADIO);
		newProjectButton.setText("Copy the imported libraries into the &new project"); //$NON-NLS-1$
		newProjectButton.setSelection(true);
		Button existingButton = new Button(composite, SWT.RADIO);
		existingButton.setText("Copy the imported libraries into an &existing U32 project:"); //$NON-NLS-1$
		projectList = new ListViewer(composite, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
		projectList.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		projectList.setContentProvider(new U32ProjectListContentProvider());
		projectList.setLabelProvider(new WorkbenchLabelProvider());
		projectList.setInput(ResourcesPlugin.getWorkspace().getRoot());
		// Starts disabled because the new project choice is selected by default.
		projectList.getControl().setEnabled(false);
		// Only the first radio button is listened to: SWT also sends a selection event to the
		// button that loses the selection, so switching to the existing project choice still runs
		// update.
		newProjectButton.addListener(SWT.Selection, new Listener()
		{
			@Override
			public void handleEvent(Event e)
			{
				update();
			}
		});
		projectList.addSelectionChangedListener(new ISelectionChangedListener()
		{
			@Override
			public void selectionChanged(SelectionChangedEvent e)
			{
				update();
			}
		});
		setControl(composite);
		// Sets the first completeness state: with the new project choice selected, the page starts
		// complete.
		update();
	}

	private void update()
	{
		boolean existing = !newProjectButton.getSelection();
		projectList.getControl().setEnabled(existing);
		// Takes the first element of the single selection, or null when nothing is selected;
		// switching back to the new project choice resets it to null even if a project is still
		// highlighted.
		libsProject = existing ? (IProject) ((StructuredSelection) projectList.getSelection()).getFirstElement() : null;
		// Example: with the existing project choice and nothing selected this gives false, so Next
		// and Finish stay blocked until a project is picked.
		setPageComplete(!existing || libsProject != null);
	}

	/**
	 * Returns the project the imported libraries go into, or null for the new project.
	 */
	public IProject getLibsProjectHandle()
	{
		return libsProject;
	}
}
