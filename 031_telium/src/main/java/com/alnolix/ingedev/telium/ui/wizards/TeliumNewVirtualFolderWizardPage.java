/*
 * Collects three inputs for a new Telium logical folder: the parent project, whether it is a
 * source folder, and the folder name. The wizard reads these back through the public getters. The
 * project can be typed into a text field or clicked in a table of Telium projects, and a click
 * writes the project name into that field, so both routes reach the same modify listener. Each
 * change to the field, the name or the radio buttons runs validateControls and updates page
 * completeness. createControl builds every widget before initializePage runs, because
 * initializePage preselects a row in listViewer.
 */
package com.alnolix.ingedev.telium.ui.wizards;

import com.alnolix.ingedev.telium.core.TeliumProjectNature;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.internal.core.model.TeliumModelManager;

import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class TeliumNewVirtualFolderWizardPage extends WizardPage {

	private IStructuredSelection currentSelection;
	/**
	 * Set in three places: a table click, validateContainer resolving the typed name, and
	 * initializePage. The duplicate-name check reads it, so it must be current before
	 * validateResourceName runs.
	 */
	private IProject selectedProject;
	private Text logicalFolderNameField;
	private Text containerNameField;
	/**
	 * Starts true to match the "Source Folder" radio button, which is selected when the page is
	 * built; only the two radio listeners change it afterwards.
	 */
	private boolean isLogicalFolderWithSource = true;
	private TableViewer listViewer;
	private Composite composite;

	public TeliumNewVirtualFolderWizardPage(String pageName,
			IStructuredSelection selection) {
		super("newTeliumLogicalFolderPage");

		setTitle(pageName);

		setDescription("This wizard add a new logical folder");

		this.currentSelection = selection;
	}

	public void createControl(Composite parent) {
		initializeDialogUnits(parent);
		composite = new Composite(parent, SWT.NONE);
		composite.setFont(parent.getFont());
		// GridLayout
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.HORIZONTAL_ALIGN_FILL));

		// Build Project create from description composite element
		GridData data;
		GridLayout layout;
		Composite projectComposite = new Composite(composite, SWT.NONE);
		layout = new GridLayout();
		layout.marginWidth = 0;
		projectComposite.setLayout(layout);
		projectComposite
				.setLayoutData(new GridData(GridData.FILL_BOTH));
		Label label = new Label(projectComposite, SWT.WRAP);
		label.setText("Enter or select the parent Telium project:");
		// Entry field
		containerNameField = new Text(projectComposite, SWT.BORDER
				| SWT.SINGLE);
		containerNameField.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		// Typing here revalidates, and validation sets selectedProject from the typed project
		// name once that project exists.
		containerNameField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateControls();
				setPageComplete(validatePage());
			}
		});
		// viewer
		createListViewer(projectComposite);

		// logical folder type selection
		Group logicalFolderType = new Group(composite, SWT.NONE);
		logicalFolderType.setText("Logical Folder type:");
		layout = new GridLayout();
		layout.numColumns = 4;
		layout.marginWidth = 0;
		logicalFolderType.setLayout(layout);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 250;
		logicalFolderType.setLayoutData(data);

		Button button1 = new Button(logicalFolderType, SWT.RADIO);
		button1.setSelection(true);
		button1.setText("Source Folder");
		button1.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				isLogicalFolderWithSource = true;
				validateControls();
				setPageComplete(validatePage());
			}
		});
		Button button2 = new Button(logicalFolderType, SWT.RADIO);
		button2.setText("Other Folder");
		button2.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				isLogicalFolderWithSource = false;
				validateControls();
				setPageComplete(validatePage());
			}
		});

		// Root components of logical folder creation
		Composite logicalFolderNameComposite = new Composite(composite, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		logicalFolderNameComposite.setLayout(layout);
		logicalFolderNameComposite.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		label = new Label(logicalFolderNameComposite, SWT.NONE);
		label.setText("Logical folder name:");
		logicalFolderNameField = new Text(logicalFolderNameComposite,
				SWT.BORDER);
		logicalFolderNameField.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		logicalFolderNameField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateControls();
				setPageComplete(validatePage());
			}
		});
		

		// end last element
		validateControls();
		// Must come after createListViewer, since it selects a row in listViewer.
		initializePage();
		validatePage();
		// The validatePage call above refreshes selectedProject after any preselection, but its
		// result is dropped. The messages it set are cleared so the page opens without an error,
		// while completeness stays false as initializePage left it.
		setErrorMessage(null);
		setMessage(null);
		setControl(composite);
		Dialog.applyDialogFont(composite);
	}

	/**
	 * get status of the folder type radio buttons
	 * 
	 * @return true if the logical folder is a source folder
	 */
	public boolean isLogicalFolderWithSource() {
		return isLogicalFolderWithSource;
	}
	/**
	 * get parent project of virtual folder created
	 * 
	 * @return parent project, parent to virtual folder created
	 */
	public IProject getParentProject() {
		return selectedProject;
	}
	/**
	 * get name of virtual folder
	 * 
	 * @return name of logical folder
	 */
	public String getLogicalFolderNamerName() {
		return logicalFolderNameField.getText();
	}

	protected void createListViewer(Composite parent) {
		Composite listCompo = new Composite(parent, SWT.BORDER | SWT.SINGLE);
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		listCompo.setLayout(layout);

		GridData spec = new GridData(GridData.FILL_BOTH);
		spec.widthHint = 320;
		spec.heightHint = 200;
		spec.verticalAlignment = GridData.FILL;
		spec.horizontalAlignment = GridData.FILL;
		listCompo.setLayoutData(spec);

		listViewer = new TableViewer(listCompo, SWT.NONE);
		// Only projects with the Telium nature appear, because that provider ignores the
		// workspace-root input set at the end of this method.
		listViewer.setContentProvider(new TeliumProjectListContentProvider());
		listViewer.setLabelProvider(new WorkbenchLabelProvider());

		listViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection selection = (IStructuredSelection) event
						.getSelection();
				IProject project = (IProject) selection.getFirstElement();
				selectedProject = project;
				// Writing the name fires the field's modify listener, which revalidates the page;
				// validateContainer then sets selectedProject again from the same name.
				containerNameField.setText(project.getName());
			}
		});

		GridData gid = new GridData();
		gid.grabExcessVerticalSpace = true;
		gid.grabExcessHorizontalSpace = true;
		gid.verticalAlignment = GridData.FILL;
		gid.horizontalAlignment = GridData.FILL;
		listViewer.getTable().setLayoutData(gid);
		// Setting the input is what fills the table, through the content provider's getElements.
		listViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
	}

	protected IFolder getFolderHandle(IPath folderPath) {
		return ResourcesPlugin.getWorkspace().getRoot().getFolder(folderPath);
	}

	/**
	 * Preselects a project from the first element of the selection the wizard was opened with. A
	 * resource, or an adaptable that adapts to IResource, is reduced to its project, which must
	 * have the Telium nature and be accessible. For example, a selected file in project demo
	 * selects demo in the table. An empty selection, or any other element, leaves nothing
	 * preselected.
	 */
	protected void initializePage() {
		Iterator itr = currentSelection.iterator();
		if (itr.hasNext()) {
			Object next = itr.next();
			IResource selectedResource = null;
			if (next instanceof IResource) {
				selectedResource = (IResource) next;
			} else if (next instanceof IAdaptable) {
				selectedResource = ((IAdaptable) next)
						.getAdapter(IResource.class);
			}
			if (selectedResource != null) {
				selectedResource = selectedResource.getProject();
				try {
					if (((IProject) selectedResource)
							.getNature(TeliumProjectNature.NATURE_ID) != null
							&& selectedResource.isAccessible()) {
						Object o = ResourcesPlugin.getWorkspace().getRoot()
								.findMember(selectedResource.getFullPath());
						if (o != null) {
							if (!(o instanceof IContainer)) {
								o = ((IResource) o).getParent();
							}
							selectedProject = (IProject) selectedResource;
							// Passing true reveals the row. setSelection notifies the selection
							// listener, which also fills containerNameField.
							listViewer.setSelection(new StructuredSelection(o),
									true);
						}
					}
				} catch (CoreException e) {
				}
			}
		}
		// The name field is still empty at this point, so the page starts incomplete even when a
		// project was preselected.
		setPageComplete(false);
	}

	/**
	 * Gives the same result as validateControls; the listeners pass it to setPageComplete.
	 */
	protected boolean validatePage() {
		return validateControls();
	}
	
	/**
	 * Order matters: validateContainer sets selectedProject, which validateResourceName uses for
	 * its duplicate lookup. When the container check fails, the name check is skipped, so only the
	 * container error shows.
	 */
	protected boolean validateControls() {
		if (!validateContainer())
			return false;
		if (!validateResourceName())
			return false;
		return true;
	}

	protected boolean validateContainer() {
		IPath path = getContainerFullPath();
		if (path == null) {
			setErrorMessage("Telium Project empty");
			return false;
		}

		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// Only the first segment counts: typing demo/src gives /demo/src, which is checked as
		// project demo.
		String projectName = path.segment(0);
		if (projectName == null
				|| !workspace.getRoot().getProject(projectName).exists()) {
			setErrorMessage("The specified project does not exist.");
			return false;
		}
		// Stored before the nature check, so selectedProject holds the typed project even when
		// that check fails.
		selectedProject = workspace.getRoot().getProject(projectName);
		try {
			IProject project = workspace.getRoot().getProject(projectName);
			if (project.getNature(TeliumProjectNature.NATURE_ID) != null) {
				return true;
			} else {
				setErrorMessage("Not a Telium Project");
				return false;
			}
		} catch (CoreException e) {
			return true;
		}

	}

	/**
	 * Rejects an empty name, the reserved name Includes, and any name already used as a key of the
	 * project's virtual-folder map. Comparisons are exact and case-sensitive, so includes passes.
	 * On success the error message is cleared.
	 */
	protected boolean validateResourceName() {

		String folderName = logicalFolderNameField.getText();

		// first make sure the folder name is valid
		if (folderName.equals("")) {
			setErrorMessage("You must use a valid name");
			return false;
		}
		if (folderName.equals("Includes")) {
			setErrorMessage("This name is reserved.");
			return false;
		}

		ITeliumProject telProj = TeliumModelManager.getInstance()
				.getTeliumModel().getTeliumProject(selectedProject);

		try {
			Iterator iterator = telProj.getVirtualFolders().keySet()
					.iterator();
			String oneVFName;
			while (iterator.hasNext()) {
				oneVFName = (String) iterator.next();
				if (oneVFName.equals(folderName)) {
					setErrorMessage("This logical folder name already exists!");
					return false;
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}

		setErrorMessage(null);
		return true;
	}

	/**
	 * Returns null for an empty field, which validateContainer reports as an empty project.
	 * Otherwise the text becomes an absolute path, e.g. demo becomes /demo.
	 */
	public IPath getContainerFullPath() {
		String pathName = containerNameField.getText();
		if (pathName == null || pathName.length() < 1) {
			return null;
		}
		return (new Path(pathName)).makeAbsolute();
	}

	/**
	 * Each time the page is shown, the name text is selected and focused, so typing replaces any
	 * earlier name.
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			logicalFolderNameField.setSelection(0, logicalFolderNameField.getText().length());
			logicalFolderNameField.setFocus();
		}
	}
}
