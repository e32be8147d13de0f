package com.alnolix.ingedev.incendo.ui.wizards;

import com.alnolix.ingedev.generic.core.utils.ProjectUtils;
import com.alnolix.ingedev.generic.ui.WSDialog;
import com.alnolix.ingedev.generic.ui.wizards.GeneralWizardPage;
import com.alnolix.ingedev.incendo.core.IIncendoDefaultNames;

import java.util.Iterator;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * @brief Wizard page to create a new Tml file
 */
public class NewTmlFileWizardPage extends GeneralWizardPage {
	private IStructuredSelection currentSelection;
	/**
	 * Joins the folder and the file name in getTmlFilePath.
	 */
	private final static String SLASH = "/"; //$NON-NLS-1$

	Button browseButton;

	public NewTmlFileWizardPage(String pageName,
	                IStructuredSelection selection) {
		super(pageName);
		currentSelection = selection;
	}

	/**
	 * internal field to show default setting or resource path 
	 * (Initially 'true'.)
	 */
	boolean useDefaults = true;

	private String initialFileNameFieldValue;

	private IResource initialRessourceSelected;

	Text fileNameField;

	Text sourceFolderField;

	Combo templateField;

	Label locationLabel;

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		composite.setFont(parent.getFont());
		initializeDialogUnits(parent);

		// set help id
		if (getWizard() instanceof NewTmlFileWizard) {
			((NewTmlFileWizard) getWizard())
			                .setHelpContextId(composite);
		}

		GridLayout gridLayout = new GridLayout();
		// Three columns: label, field and browse button for the source folder. The other rows span
		// two columns after their label.
		gridLayout.numColumns = 3;
		composite.setLayout(gridLayout);

		// Must run before the groups are built, because the source folder group reads
		// initialRessourceSelected to prefill its field.
		initializePage();

		// new widget creation group
		createUserSpecifiedSourceFolderLocationGroup(composite);
		createFileNameGroup(composite);
		createTemplateGroup(composite);

		setPageComplete(validatePage());

		// show description on opening
		setErrorMessage(null);
		setMessage(null);
		setControl(composite);
	}

	/**
	 * Creates the group for the template selection
	 * 
	 * @param parent
	 *          the parent composite
	 */
	private void createTemplateGroup(Composite parent) {
		Composite projectGroup = parent;

		// template label
		Label projectLabel = new Label(projectGroup, SWT.NONE);
		projectLabel.setText("&Template :"); 
		projectLabel.setFont(parent.getFont());

		// template selection field
		templateField = new Combo(projectGroup, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);

		GridData data = new GridData(GridData.FILL,
		                GridData.CENTER, true, false);
		data.horizontalSpan = 2;

		templateField.setLayoutData(data);
		templateField.setFont(parent.getFont());
		// Runs after the file name field's setFocus, since this group is created last.
		templateField.setFocus();
		templateField.setLayoutData(data);
		templateField.setFont(parent.getFont());
		String[] templateItems = IIncendoDefaultNames.TML_TEMPLATE_NAME;
		templateField.setItems(templateItems);
		// Starting at index 0 keeps getSelectionIndex from being -1, which validatePage and
		// createTmlFile use as an array index.
		templateField.select(0); // Select the first item if present

		if (initialFileNameFieldValue != null) {
			templateField.setText("Empty File");
		}

		// Set the listener to be able to validate page
		templateField.addListener(SWT.Modify, modifyListener);
	}

	/**
	 * Creates the group for the name of the file
	 * 
	 * @param parent
	 *          the parent composite
	 */
	private final void createFileNameGroup(Composite parent) { 
		Composite projectGroup = parent;

		// file name label
		Label projectLabel = new Label(projectGroup, SWT.NONE);
		projectLabel.setText("&Source File:"); 
		projectLabel.setFont(parent.getFont());

		// file name entry field
		fileNameField = new Text(projectGroup, SWT.SINGLE | SWT.BORDER);

		GridData data = new GridData(GridData.FILL,
		                GridData.CENTER, true, false);
		data.horizontalSpan = 2;

		fileNameField.setLayoutData(data);
		fileNameField.setFont(parent.getFont());
		fileNameField.setFocus();

		if (initialFileNameFieldValue != null) {
			fileNameField.setText(initialFileNameFieldValue);
		}
		
		// Set the listener to be able to validate page
		fileNameField.addListener(SWT.Modify, modifyListener);
	}

	/**
	 * The modify listener.
	 */
	private Listener modifyListener = new Listener() {
		// Every edit in the file name or template field re-runs the full validation.
		public void handleEvent(Event e) {
			setPageComplete(validatePage());
		}
	};

	/**
	 * Creates the source folder location specification controls.
	 * 
	 * @param projectGroup
	 *          the parent composite
	 */
	private void createUserSpecifiedSourceFolderLocationGroup(
	                Composite projectGroup) {
		Font font = projectGroup.getFont();
 
		// source folder entry field
		this.locationLabel = new Label(projectGroup, SWT.NONE);
		locationLabel.setText("Source Folde&r:"); 
		locationLabel.setFont(font);

		// No span here: the field takes the middle column and the browse button the third.
		sourceFolderField = new Text(projectGroup, SWT.BORDER);
		GridData data = new GridData(GridData.FILL,
		                GridData.CENTER, true, false);

		sourceFolderField.setLayoutData(data);
		sourceFolderField.setFont(font);

		// browse button
		browseButton = new Button(projectGroup, SWT.NONE);
		browseButton.setText("B&rowse...");  
		browseButton.setLayoutData(new GridData(
		                GridData.CENTER,
		                GridData.CENTER, true, false));
		browseButton.setFont(font);
		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				handleLocationBrowseButtonPressed();
			}
		});
		setButtonLayoutData(browseButton);

		if (this.initialRessourceSelected != null  ) {
			IPath sourceFolderwithoutFileFullPath = getSourceFolderwithoutFileFullPath();

			if (sourceFolderwithoutFileFullPath != null) {
				sourceFolderField.setText(sourceFolderwithoutFileFullPath
				                .toString());
			}
		}
		 
		sourceFolderField.addListener(SWT.Modify, locationModifyListener);
	}

	/**
	 * return the raw location of the folder of the selected resource.
	 * 
	 * @return path
	 */
	private IPath getSourceFolderwithoutFileRawLocation() {
		IPath ret_value = null;

		if (initialRessourceSelected != null) {
			// A file resolves to its parent folder, a folder to itself, and a project to its
			// location. Other resource types give null.
			if (initialRessourceSelected.getType() == IResource.FILE) {
				ret_value = initialRessourceSelected.getParent().getRawLocation();
			}
			else if (initialRessourceSelected.getType() == IResource.FOLDER) {
				ret_value = initialRessourceSelected.getRawLocation();
			}
			else if (initialRessourceSelected.getType() == IResource.PROJECT) {
				ret_value = initialRessourceSelected.getProject().getLocation();
			}
		}
		return ret_value;
	}

	/**
	 * return the full path of the folder of the selected resource.
	 * 
	 * @return path
	 */
	private IPath getSourceFolderwithoutFileFullPath() {
		IContainer ret_value = null;

		if (initialRessourceSelected != null) {
			if (initialRessourceSelected.getType() == IResource.FILE) {
				ret_value = initialRessourceSelected.getParent();
			}
			else if (initialRessourceSelected.getType() == IResource.FOLDER) {
				ret_value = (IContainer) initialRessourceSelected;
			}
			else if (initialRessourceSelected.getType() == IResource.PROJECT) {
				ret_value = (IContainer) initialRessourceSelected;
			}
		}

		// Workspace path of the container. For example, a selected file /proj/src/a.tml gives
		// /proj/src.
		return ret_value.getFullPath();
	}

	/**
	 * The Listener for the location group of widgets.
	 */
	private Listener locationModifyListener = new Listener() {
		public void handleEvent(Event e) {
			setPageComplete(validatePage());
		}
	};

	/**
	 * pop up a folder dialog for the user to select the source folder.
	 */
	void handleLocationBrowseButtonPressed() {
		// The dialog starts from a file-system location, but the chosen folder is written back as
		// a workspace full path.
		IPath sourceFolderwithoutFileRawLocation= getSourceFolderwithoutFileRawLocation();

		// if no default location return empty string.
		String pathToBrowse = ""; //$NON-NLS-1$

		if (sourceFolderwithoutFileRawLocation != null) {
			pathToBrowse = sourceFolderwithoutFileRawLocation.toString();
		}

		WSDialog wsdialog = new WSDialog(sourceFolderField.getShell(),
		                "Folder Selection", "Choose a source folder :",
		                pathToBrowse, 261); 
		wsdialog.open();
		IResource[] ressource = wsdialog.getResources();

		// if no path was selected from the dialog
		if (ressource == null || ressource.length == 0) {
			return;
		}

		// Only the first selected resource is used.
		String selectedDirectory = ressource[0].getFullPath().toString();

		if (selectedDirectory != null) {
			customLocationFieldValue = selectedDirectory;
			sourceFolderField.setText(customLocationFieldValue);
		}
	}

	/**
	 * The custom location previously chosen (or entered)
	 */
	String customLocationFieldValue;

	/**
	 * Returns whether this page's controls currently all contain valid values.
	 * 
	 * @return <code>true</code> if all controls are valid, and
	 *         <code>false</code> if at least one is invalid
	 */
	protected boolean validatePage() {

		// file name
		String fileNameFieldContents = getFileNameFieldValue();

		//empty name
		if (fileNameFieldContents.equals("")) { //$NON-NLS-1$
			// Missing input is shown as a plain message, not an error, so the page just stays
			// incomplete.
			setErrorMessage(null);
			setMessage("File name must be specified"); //$NON-NLS-1$
			return false;
		}

		// The whole name must match and the test is case-sensitive: "a.tml" passes, while "a.TML"
		// and "a.tml.bak" fail.
		if (!Pattern.matches(".*\\.tml", fileNameFieldContents)) {  //$NON-NLS-1$ 
			setErrorMessage(null);
			setMessage("File name extension should be .tml" ); //$NON-NLS-1$
			return false;
		}

		String forbiddenChars = ProjectUtils.checkProjectNameValid(fileNameFieldContents); 

		// Any non-empty result is taken as the list of offending characters.
		if (forbiddenChars.length() != 0) {
			setErrorMessage("File name contains forbidden characters "
			                + forbiddenChars); //$NON-NLS-1$
			return false;
		}

		// Source Folder
		String sourceFolderFieldContents = getSourceFolderFieldValue();

		if (sourceFolderFieldContents.equals("")) {
			setErrorMessage(null);
			setMessage("Source directory must be specified");
			return false;
		}

		// The empty Path only serves to call isValidPath as a syntax check on the field text.
		IPath path = new Path("");

		if (!path.isValidPath(sourceFolderFieldContents)
		                || getLocationPath().segmentCount() == 0) {
			setErrorMessage("Invalid source folder contents");
			return false;
		}

		// the file must not exist yet
		IFile appMainFile = getTmlFile(getTmlFilePath());

		if (appMainFile == null) {
			setErrorMessage("File already exist !");
			return false;
		}

		// check the template name
		if ((templateField.getItem(templateField.getSelectionIndex())) == null) {
			setErrorMessage("A template should be choosen.");
			return false;
		}

		setErrorMessage(null);
		setMessage(null);

		return true;
	}

	/**
	 * Get the contents of Source folder field
	 * 
	 * @return the contents of the field
	 */
	private String getSourceFolderFieldValue() {
		if (sourceFolderField == null) {
			return ""; //$NON-NLS-1$
		}

		return sourceFolderField.getText().trim();
	}

	/**
	 * Returns the use defaults flag.
	 * 
	 * @return the value of the use defaults flag
	 */
	public boolean useDefaults() {
		return useDefaults;
	}

	/**
	 * Get the project handle named by the first segment of the source folder
	 * field.
	 * 
	 * @return the project handle
	 */
	private IProject getProject() {
		// The first segment is taken as a project name, so /proj/src gives the handle for proj.
		// The handle is returned whether or not that project exists.
		return ResourcesPlugin.getWorkspace().getRoot()
		                .getProject(getLocationPath().segment(0));
	}

	/**
	 * Returns the index of the selected template.
	 * 
	 * @return the selected template index
	 */
	public int getSelectedTemplate() {
		return templateField.getSelectionIndex();
	}

	/**
	 * Get the contents of the file name field
	 * 
	 * @return the contents of the field
	 */
	private String getFileNameFieldValue() {
		if (fileNameField == null) {
			return ""; //$NON-NLS-1$
		}

		return fileNameField.getText().trim();
	}

	/**
	 * @return the path in the source folder field
	 */
	public IPath getLocationPath() {

		return new Path(getSourceFolderFieldValue());
	}

	/**
	 * @return Tml file path
	 */
	public String getTmlFilePath() {
		// Example: source folder /proj/src and name a.tml give /proj/src/a.tml.
		StringBuilder TmlFilePath = new StringBuilder(
		                getSourceFolderFieldValue());
		TmlFilePath = TmlFilePath.append(SLASH);
		TmlFilePath = TmlFilePath.append(getFileNameFieldValue());
		return TmlFilePath.toString();
	}

	/**
	 * @param TmlFilePath
	 * @return Tml file or null if the file aready exists
	 */
	public IFile getTmlFile(String TmlFilePath) {

		IPath mainPath = new Path(TmlFilePath);

		IFile appMainFile = null;

		// Drops the project segment, so /proj/src/a.tml becomes src/a.tml inside project proj.
		appMainFile = getProject().getFile(
		                mainPath.removeFirstSegments(1));

		// if the file aready exists
		if (appMainFile.exists()) {
			return null;
		}

		return appMainFile;
	}

	protected void initializePage() {
		// Only the first element of the selection is considered. An empty selection leaves the
		// page without prefill.
		Iterator itr = currentSelection.iterator();

		if (itr.hasNext()) {
			Object next = itr.next();
			IResource selectedResource = null;

			if (next instanceof IResource) {
				selectedResource = (IResource) next;
			}
			else if (next instanceof IAdaptable) {
				selectedResource = (IResource) ((IAdaptable) next)
				                .getAdapter(IResource.class);
			}

			if (selectedResource != null) {
				IProject selectedResourceProject = selectedResource
				                .getProject();

				// Resources in closed or missing projects give no prefill.
				if (selectedResourceProject.isAccessible()) {
					IResource initial = ResourcesPlugin.getWorkspace()
					                .getRoot().findMember(
					                                selectedResourceProject
					                                                .getFullPath());

					if (initial != null) {
						if (!(initial instanceof IContainer)) {
							initial.getParent();
						}

						// store the selected ressource
						this.initialRessourceSelected = selectedResource;
					}
				}
			}
		}

		// Starts incomplete. createControl then sets completion from validatePage.
		setPageComplete(false);
	}
}
