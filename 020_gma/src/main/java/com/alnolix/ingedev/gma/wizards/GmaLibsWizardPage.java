/*
 * Builds a wizard page with four radio choices for where a project's GMA libraries come from: a
 * new project, an existing libraries project chosen from a version-filtered list, the project
 * itself, or an existing project chosen from a second list. Each radio handler records its choice
 * in gmaLibsLocation, enables only that choice's name field and list, and revalidates. Typing in a
 * field, or picking a list row (which writes the row's name into the field), revalidates too.
 * validatePage decides both the page message and completeness. Callers read the result through
 * getGmaLibsLocation and the three name getters.
 */
package com.alnolix.ingedev.gma.wizards;

import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.gma.GmaPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Wizard page used to choose where the GMA libraries of a project are taken from.
 */
public class GmaLibsWizardPage extends WizardPage {

	/**
	 * One value per radio button. GMA_LIB_CREATED_PROJECT has no name field, and validatePage
	 * accepts it without checks.
	 */
	public enum GmaBasedProjectType {
		GMA_LIB_NEW_PROJECT, GMA_LIB_TAG_PROJECT, GMA_LIB_NOT_TAG_PROJECT, GMA_LIB_CREATED_PROJECT
	};
	
	/**
	 * Chooses which libraries projects the first list shows. The value is passed to
	 * GmaLibsProjectListContentProvider, which compares each project's version with the current
	 * GMA version.
	 */
	enum VersionPolicy {
		ACCEPT_ONLY_SAME_VERSION, ACCEPT_SAME_VERSION_AND_HIGHER
	}

	/**
	 * Libraries projects of the current GMA version only, unless setVersionPolicy is called. The
	 * provider copies it when it is built in createControl.
	 */
	private VersionPolicy versionPolicy = VersionPolicy.ACCEPT_ONLY_SAME_VERSION;
	/**
	 * Only a starting value: setInitialButtonSelection overwrites it once the controls exist.
	 */
	private GmaBasedProjectType gmaLibsLocation = GmaBasedProjectType.GMA_LIB_NEW_PROJECT;
	/**
	 * Null until createProjectListViewer builds the first list. setVersionPolicy checks it to tell
	 * whether the controls exist yet, and setInitialButtonSelection asks it for the matching
	 * projects.
	 */
	private GmaLibsProjectListContentProvider gmaLibsProjectContentProvider;
	private Text newProjNameField;
	private Text tagProjNameField;
	private Text notTagProjNameField;
	private Button newProjButton;
	private Button tagProjButton;
	private Button createdProjButton;
	private Button notTagProjButton;
	private TableViewer tagProjListViewer;
	private TableViewer notTagProjListViewer;
	
	/**
	 * Width hint, in pixels, for the new-project name field.
	 */
	private static final int SIZING_TEXT_FIELD_WIDTH = 300;

	/**
	 * Creates a new project creation wizard page.
	 * 
	 * @param pageName
	 *            the name of this page
	 */
	public GmaLibsWizardPage(final String pageName) {
		super(pageName);
		// The page stays incomplete until createControl runs the first validation.
		setPageComplete(false);
	}

	/**
	 * Revalidates on every edit of the new-project name.
	 */
	private Listener newProjNameModifyListener = new Listener() {
		public void handleEvent(Event e) {
			boolean valid = validatePage();
			setPageComplete(valid);
		}
	};

	/**
	 * Shared by both existing-project name fields. It also fires when a list selection writes a
	 * project name into the field.
	 */
	private Listener projNameModifyListener = new Listener() {
		public void handleEvent(Event e) {
			boolean valid = validatePage();
			setPageComplete(valid);
		}

	};

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(final Composite parent) {

		// The composite has two columns, so each radio button sits to the left of its name field
		// or of its field-and-list block.
		final Composite composite = new Composite(parent, SWT.NULL);
		composite.setFont(parent.getFont());
		initializeDialogUnits(parent);

		// set F1 help
		final IWorkbenchHelpSystem helpSystem = GmaPlugin.getDefault().getWorkbench().getHelpSystem();
		helpSystem.setHelp(composite, IIngedevGmaWizardsHelpContextIds.NEW_GMA_PROJECT_WIZARD);

		final GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		newProjButton = new Button(composite, SWT.RADIO);
		newProjButton.setText("Copy GMA libraries into new project:");
		// Every radio handler follows the same pattern: it disables the other choices' fields and
		// lists, then revalidates, because the rules in validatePage depend on the active choice.
		newProjButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				gmaLibsLocation = GmaBasedProjectType.GMA_LIB_NEW_PROJECT;
				newProjNameField.setEnabled(true);
				tagProjNameField.setEnabled(false);
				notTagProjNameField.setEnabled(false);
				tagProjListViewer.getTable().setEnabled(false);
				notTagProjListViewer.getTable().setEnabled(false);
				setPageComplete(validatePage());
			}
		});

		createNewProjectParams(composite);
		DialogUtils.createVerticalSpacer(composite, 2);

		tagProjButton = new Button(composite, SWT.RADIO);
		tagProjButton.setText("Use GMA libraries from existing project:");
		
		// Top-aligns the button beside the taller field-and-list block. The same GridData object
		// is also set on notTagProjButton.
		GridData spec = new GridData();
		spec.verticalAlignment = GridData.BEGINNING;
		tagProjButton.setLayoutData(spec);
		tagProjButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				gmaLibsLocation = GmaBasedProjectType.GMA_LIB_TAG_PROJECT;
				tagProjNameField.setEnabled(true);
				tagProjListViewer.getTable().setEnabled(true);
				newProjNameField.setEnabled(false);
				notTagProjNameField.setEnabled(false);
				notTagProjListViewer.getTable().setEnabled(false);
				setPageComplete(validatePage());
			}
		});

		createProjectParams(GmaBasedProjectType.GMA_LIB_TAG_PROJECT, composite);
		DialogUtils.createVerticalSpacer(composite, 2);

		createdProjButton = new Button(composite, SWT.RADIO);
		createdProjButton.setText("Copy GMA libraries into the project itself.");

		// This choice has no field of its own, so the handler only disables the others.
		// validatePage then reports the page as complete.
		createdProjButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				gmaLibsLocation = GmaBasedProjectType.GMA_LIB_CREATED_PROJECT;
				notTagProjNameField.setEnabled(false);
				notTagProjListViewer.getTable().setEnabled(false);
				newProjNameField.setEnabled(false);
				tagProjNameField.setEnabled(false);
				tagProjListViewer.getTable().setEnabled(false);
				setPageComplete(validatePage());
			}
		});

		DialogUtils.createVerticalSpacer(composite, 2);

		notTagProjButton = new Button(composite, SWT.RADIO);
		notTagProjButton.setText("Copy GMA libraries into existing project:");
		notTagProjButton.setLayoutData(spec);
		
		notTagProjButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				gmaLibsLocation = GmaBasedProjectType.GMA_LIB_NOT_TAG_PROJECT;
				notTagProjNameField.setEnabled(true);
				notTagProjListViewer.getTable().setEnabled(true);
				newProjNameField.setEnabled(false);
				tagProjNameField.setEnabled(false);
				tagProjListViewer.getTable().setEnabled(false);
				setPageComplete(validatePage());
			}
		});
		createProjectParams(GmaBasedProjectType.GMA_LIB_NOT_TAG_PROJECT, composite);

		// Must run after both createProjectParams calls, because it reads the content provider and
		// both viewers that those calls create.
		setInitialButtonSelection();
		setPageComplete(validatePage());
		// Hands the built composite to the wizard page as its control.
		setControl(composite);
	}

	protected void createNewProjectParams(final Composite parent) {
		newProjNameField = new Text(parent, SWT.BORDER);
		final GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = SIZING_TEXT_FIELD_WIDTH;
		newProjNameField.setLayoutData(data);
		newProjNameField.setFont(parent.getFont());

		// The default name is built from the plug-in's GMA version; for example, version 1.90.1
		// gives "gmaLibs_1.90.1".
		final String initialProjectGmaLibsName = "gmaLibs_" + GmaPlugin.getGmaVersion();
		
		newProjNameField.setText(initialProjectGmaLibsName);
		
		// The listener is added after the initial text is set, so setting the preset name fires no
		// validation.
		newProjNameField.addListener(SWT.Modify, newProjNameModifyListener);
	}

	/**
	 * Builds a one-column, margin-free block holding a name field above a project list. Any type
	 * other than GMA_LIB_TAG_PROJECT fills the not-tag fields.
	 */
	protected void createProjectParams(GmaBasedProjectType projectType, final Composite parent) {
		final Composite listCompo = new Composite(parent, SWT.NULL);

		final GridLayout layout = new GridLayout();
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		listCompo.setLayout(layout);

		final GridData spec = new GridData(GridData.FILL_HORIZONTAL);
		spec.horizontalSpan = 1;
		spec.verticalSpan = 1;
		listCompo.setLayoutData(spec);

		if (projectType == GmaBasedProjectType.GMA_LIB_TAG_PROJECT) {
			tagProjNameField = new Text(listCompo, SWT.SINGLE | SWT.BORDER);
			tagProjNameField.setLayoutData(new GridData(GridData.FILL_BOTH));
			tagProjNameField.addListener(SWT.Modify, projNameModifyListener);
		} else {
			notTagProjNameField = new Text(listCompo, SWT.SINGLE | SWT.BORDER);
			notTagProjNameField.setLayoutData(new GridData(GridData.FILL_BOTH));
			notTagProjNameField.addListener(SWT.Modify, projNameModifyListener);
		}

		createProjectListViewer(projectType, listCompo);

	}

	/**
	 * Builds the bordered, scrollable project list inside the field-and-list block and wires it to
	 * its name field.
	 */
	protected void createProjectListViewer(GmaBasedProjectType projectType, final Composite parent) {
		final Composite listCompo = new Composite(parent, SWT.SINGLE | SWT.BORDER);

		final GridLayout layout = new GridLayout();
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		listCompo.setLayout(layout);

		final GridData spec = new GridData(GridData.FILL_BOTH);
		// Starting height of the list area, in pixels.
		spec.heightHint = 100;
		spec.verticalAlignment = GridData.FILL;
		spec.horizontalAlignment = GridData.FILL;
		listCompo.setLayoutData(spec);

		if (projectType == GmaBasedProjectType.GMA_LIB_TAG_PROJECT) {
			tagProjListViewer = new TableViewer(listCompo, SWT.V_SCROLL);
			// The provider is built with the policy current at this moment and is kept in a field.
			// Later policy changes reach it only through setVersionPolicy.
			tagProjListViewer.setContentProvider(gmaLibsProjectContentProvider = new GmaLibsProjectListContentProvider(GmaPlugin.getGmaVersion(),  versionPolicy));
			tagProjListViewer.setLabelProvider(new GmaLibsProjectListLabelProvider());
			tagProjListViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());

			tagProjListViewer.addSelectionChangedListener(new ISelectionChangedListener() {
				public void selectionChanged(final SelectionChangedEvent event) {
					final IStructuredSelection selection = (IStructuredSelection) event.getSelection();
					final IProject project = (IProject) selection.getFirstElement();
					// An empty selection clears the field. Either way, setText fires the modify
					// listener, so the page is revalidated.
					tagProjNameField.setText((project == null ? "" : project.getName()));
				}
			});
		} else {
			notTagProjListViewer = new TableViewer(listCompo, SWT.V_SCROLL);
			// This list shows plain workbench labels, without a version suffix.
			notTagProjListViewer.setContentProvider(new NotGmaLibsProjectListContentProvider());
			notTagProjListViewer.setLabelProvider(new WorkbenchLabelProvider());
			notTagProjListViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());

			notTagProjListViewer.addSelectionChangedListener(new ISelectionChangedListener() {
				public void selectionChanged(final SelectionChangedEvent event) {
					final IStructuredSelection selection = (IStructuredSelection) event.getSelection();
					final IProject project = (IProject) selection.getFirstElement();
					notTagProjNameField.setText((project == null ? "" : project.getName()));
				}
			});
		}

		// Lets the table fill the bordered block in both directions.
		final GridData gid = new GridData();
		gid.grabExcessVerticalSpace = true;
		gid.grabExcessHorizontalSpace = true;
		gid.verticalAlignment = GridData.FILL;
		gid.horizontalAlignment = GridData.FILL;
		if (projectType == GmaBasedProjectType.GMA_LIB_TAG_PROJECT) {
			tagProjListViewer.getTable().setLayoutData(gid);
		} else {
			notTagProjListViewer.getTable().setLayoutData(gid);
		}
	}

	/**
	 * A null field gives "", so the getters can be called before createControl. Trimming makes a
	 * blank name count as empty.
	 */
	private String getTextFieldValue(Text field) {
		if (field == null)
			return "";
		else
			return field.getText().trim();
	}

	public String getNewProjectName() {
		return getTextFieldValue(newProjNameField);
	}

	public String getTagProjectName() {
		return getTextFieldValue(tagProjNameField);
	}

	public String getNotTagProjectName() {
		return getTextFieldValue(notTagProjNameField);
	}

	public GmaBasedProjectType getGmaLibsLocation() {
		return gmaLibsLocation;
	}

	/**
	 * Picks the default radio choice. If no libraries project matches the version policy, the
	 * new-project choice is used; otherwise the existing libraries project choice is used, and if
	 * the list holds exactly one row, that row is selected and its name copied into the field.
	 */
	private void setInitialButtonSelection() {
		// Asks the provider directly, which rescans the workspace; the null input is not used by
		// getElements.
		final Object[] gmaLibsProj = gmaLibsProjectContentProvider.getElements(null);
		if ((gmaLibsProj == null) || (gmaLibsProj.length == 0)) {
			newProjButton.setSelection(true);
			tagProjButton.setSelection(false);
			gmaLibsLocation = GmaBasedProjectType.GMA_LIB_NEW_PROJECT;
			newProjNameField.setEnabled(true);
			tagProjNameField.setEnabled(false);
			notTagProjNameField.setEnabled(false);
			tagProjListViewer.getTable().setEnabled(false);
			notTagProjListViewer.getTable().setEnabled(false);

		} else {
			newProjButton.setSelection(false);
			tagProjButton.setSelection(true);
			gmaLibsLocation = GmaBasedProjectType.GMA_LIB_TAG_PROJECT;
			newProjNameField.setEnabled(false);
			tagProjNameField.setEnabled(true);
			tagProjListViewer.getTable().setEnabled(true);
			// With exactly one matching project, for example gmaLibs_1.90.1, that project is
			// filled in. With several, the user must pick one.
			if (tagProjListViewer.getTable().getItemCount() == 1) {
				tagProjListViewer.getTable().select(0);

				final Object item = tagProjListViewer.getElementAt(0);
				if (item instanceof IProject) {
					tagProjNameField.setText(((IProject) item).getName());
				}
			}

			notTagProjNameField.setEnabled(false);
			notTagProjListViewer.getTable().setEnabled(false);
		}
		// Revalidates because the choice and the name field may have just changed.
		setPageComplete(validatePage());
	}

	/**
	 * An empty name gives a prompt as an ordinary message and returns false. A new-project name
	 * must not exist yet, while an existing-project name must exist. For example, if the choice is
	 * a new project named gmaLibs_1.90.1 and that project already exists, an error is shown and
	 * false is returned. GMA_LIB_CREATED_PROJECT falls straight through to true.
	 */
	protected boolean validatePage() {
		if (gmaLibsLocation == GmaBasedProjectType.GMA_LIB_NEW_PROJECT) {
			if (getNewProjectName().equals("")) {
				// Clears any earlier error so that it does not hide the prompt.
				setErrorMessage(null);
				setMessage("Specify the location where the GMA libraries must be taken from");
				return false;
			}

			// getProject returns a handle even when no project of that name exists, so exists() is
			// what settles it.
			final IProject handle = ResourcesPlugin.getWorkspace().getRoot().getProject(getNewProjectName());
			if (handle.exists()) {
				setErrorMessage("A project with that name already exists in the workspace");
				return false;
			}
		} else if (gmaLibsLocation == GmaBasedProjectType.GMA_LIB_TAG_PROJECT) {
			if (getTagProjectName().equals("")) {
				setErrorMessage(null);
				setMessage("Specify the location where the GMA libraries must be taken from");
				return false;
			}

			final IProject handle = ResourcesPlugin.getWorkspace().getRoot().getProject(getTagProjectName());
			if (!handle.exists()) {
				setErrorMessage("Project does not exist in the workspace");
				return false;
			}
		} else if (gmaLibsLocation == GmaBasedProjectType.GMA_LIB_NOT_TAG_PROJECT) {
			if (getNotTagProjectName().equals("")) {
				setErrorMessage(null);
				setMessage("Specify the location where the GMA libraries must be taken from");
				return false;
			}

			final IProject handle = ResourcesPlugin.getWorkspace().getRoot().getProject(getNotTagProjectName());
			if (!handle.exists()) {
				setErrorMessage("Project does not exist in the workspace");
				return false;
			}
		}
		// On success, both the error and the prompt are cleared.
		setErrorMessage(null);
		setMessage(null);
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	@Override
	public void setVisible(final boolean visible) {
		super.setVisible(visible);
		if (visible) {
			// Gives focus to the page composite each time the page is shown.
			getControl().setFocus();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#dispose()
	 */
	@Override
	public void dispose() {
		super.dispose();
	}

	/**
	 * Before createControl, this only stores the policy, which the provider then picks up when it
	 * is built. Afterwards, it updates the provider, refreshes the first list, and picks the
	 * default radio choice again, which replaces whatever choice the user had made.
	 */
	public void setVersionPolicy(VersionPolicy versionPolicy) {
		this.versionPolicy = versionPolicy; 
		if(gmaLibsProjectContentProvider != null){
			gmaLibsProjectContentProvider.setVersionPolicy(versionPolicy);
			// The refresh makes the list ask the provider again under the new policy before
			// setInitialButtonSelection counts its rows.
			tagProjListViewer.refresh();
			setInitialButtonSelection();
		}
	}
}
