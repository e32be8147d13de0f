/*
 * Wizard page that gathers the parent project, the subproject type and the subproject name, and
 * rechecks them on every edit. The parent can be typed or picked from a table of workspace
 * projects. Each listener first runs validateControls, which checks the container, the type limits
 * read from the project descriptor, the name, existing subprojects and the resulting path, and
 * records any problem in problemType and problemMessage. validatePage then checks the name syntax
 * and turns that recorded state into the page message or error and the completion flag. The wizard
 * reads the results through the getters and createSubProjectForExistantFolder, and only the
 * common-module choice leads to a next page.
 */
package com.alnolix.ingedev.ui.wizards;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.IU32DefaultNames;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.ui.IIngedevUIHelpContextIds;
import com.alnolix.ingedev.ui.U32ProjectListContentProvider;
import com.alnolix.ingedev.ui.UiPlugin;

import java.io.File;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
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

/**
 * Class implementing a New Project Subproject Wizard Page
 * 
 */
public class NewU32SubProjectWizardPage extends WizardPage {
	/**
	 * Problem codes are stored in problemType; areAllValuesValid tests for exactly this value,
	 * meaning the last validateControls run recorded nothing.
	 */
	private final int PROBLEM_NONE = 0;

	/**
	 * validatePage shows the empty-name and empty-container codes as a plain message rather than
	 * an error, so a blank starting form is not flagged as an error.
	 */
	private static final int PROBLEM_RESOURCE_EMPTY = 1;

	/** Constant indicating the resource already exists */
	public static final int PROBLEM_RESOURCE_EXIST = 2;

	private static final int PROBLEM_PATH_INVALID = 4;

	private static final int PROBLEM_CONTAINER_EMPTY = 5;

	private static final int PROBLEM_PROJECT_DOES_NOT_EXIST = 6;

	private static final int PROBLEM_NAME_INVALID = 7;

	/** Constant indicating a problem on resource type */
	private static final int PROBLEM_RESOURCE_TYPE = 8;
	
	private static final int PROBLEM_STANDARD_MODULES_NBR_EXCEED = 9; 

	/**
	 * The validate methods write problemMessage and problemType only on failure, after
	 * validateControls resets them; validatePage reads them afterwards, so every listener calls
	 * the two in that order.
	 */
	private String problemMessage = "";

	private int problemType = PROBLEM_NONE;

	private IStructuredSelection currentSelection;

	private Text resourceNameField;

	private Text containerNameField;

	/**
	 * The four radio buttons set this to "standardModule", "commonModule", "resourceModule" or
	 * "library"; the default matches the Standard module button selected at creation, and
	 * validateResourceType, validateResourceExistence and canFlipToNextPage branch on it.
	 */
	private String newFolderType = "standardModule";

	/**
	 * Lists workspace projects from the content provider; choosing a row copies the project name
	 * into containerNameField.
	 */
	private TableViewer listViewer;

	/**
	 * validateFullResourcePath sets this when a directory already exists at the new subproject's
	 * location; it keeps its previous value when validateControls stops before that check.
	 */
	private boolean subProjectFolderExists = false;

	/**
	 * Kept so that createSubProjectForExistantFolder can reach the shell for its confirmation
	 * dialog.
	 */
	private Composite composite;

	/**
	 * Instantiates a new U32 subproject wizard page.
	 * 
	 * @param pageName
	 *            the page name
	 * @param selection
	 *            the selected object in Ingedev explorer
	 */
	public NewU32SubProjectWizardPage(String pageName, IStructuredSelection selection) {
		super("newU32SubprojectPage"); //$NON-NLS-1$
		setTitle(pageName);
		setDescription("This wizard creates a new U32 Subproject");
		// initializePage iterates this selection, so it must not be null.
		this.currentSelection = selection;
	}

	/**
	 * Create the wizard.
	 * 
	 * @param parent
	 *            The parent composite
	 */
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		// top level group
		composite = new Composite(parent, SWT.NONE);
		composite.setFont(parent.getFont());
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL));

		UiPlugin.getDefault().getWorkbench().getHelpSystem().setHelp(
				composite, IIngedevUIHelpContextIds.NEW_U32_SUBPROJECT_WIZARD);

		// project container group
		Composite projectComposite = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		projectComposite.setLayout(layout);
		projectComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label label = new Label(projectComposite, SWT.WRAP);
		label.setText("Enter or select the parent U32 project:");

		this.containerNameField = new Text(projectComposite, SWT.SINGLE
				| SWT.BORDER);
		this.containerNameField.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		// Every edit reruns validateControls and then validatePage, so the page message and
		// completion flag follow the current field contents.
		this.containerNameField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateControls();
				setPageComplete(validatePage());
			}
		});

		//add container projects list
		this.createListViewer(projectComposite);

		// subproject type
		Group subprojectType = new Group(composite, SWT.NONE);
		subprojectType.setText("Subproject type:"); //$NON-NLS-1$
		layout = new GridLayout();
		layout.numColumns = 4;
		layout.marginWidth = 0;
		subprojectType.setLayout(layout);

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 250;
		subprojectType.setLayoutData(data);
		
		//add standard module button
		Button button = new Button(subprojectType, SWT.RADIO);
		// Selected at start to match the default value of newFolderType.
		button.setSelection(true);
		button.setText("Standard module"); //$NON-NLS-1$ //$NON-NLS-2$
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Each radio button sets the type and revalidates, because the resource-module,
				// common-module and standard-module limits depend on it.
				newFolderType = "standardModule"; //$NON-NLS-1$
				validateControls();
				setPageComplete(validatePage());
			}
		});

		//add Common Module buttons
		button = new Button(subprojectType, SWT.RADIO);
		button.setText("Common module"); //$NON-NLS-1$ //$NON-NLS-2$
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				newFolderType = "commonModule"; //$NON-NLS-1$
				validateControls();
				setPageComplete(validatePage());
			}
		});
		
		//add Resource Module buttons
		button = new Button(subprojectType, SWT.RADIO);
		button.setText("Resource module"); //$NON-NLS-1$ //$NON-NLS-2$
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				newFolderType = "resourceModule"; //$NON-NLS-1$
				validateControls();
				setPageComplete(validatePage());
			}
		});

		//add library buttons
		button = new Button(subprojectType, SWT.RADIO);
		button.setText("Library"); //$NON-NLS-1$ //$NON-NLS-2$
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				newFolderType = "library"; //$NON-NLS-1$
				validateControls();
				setPageComplete(validatePage());
			}
		});
		
		//contains subprojectname composite label - TextField
		Composite subprojectComposite = new Composite(composite, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		subprojectComposite.setLayout(layout);
		subprojectComposite.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		
		label = new Label(subprojectComposite, SWT.NONE);
		label.setText("Subproject name:"); //$NON-NLS-1$
		
		this.resourceNameField = new Text(subprojectComposite, SWT.BORDER);
		this.resourceNameField.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		this.resourceNameField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateControls();
				setPageComplete(validatePage());
			}
		});

		// validateControls fills the problem state first. initializePage may then preselect a
		// project, which fires the list and field listeners, and marks the page incomplete.
		// Finally both messages are cleared so the page opens without an error while its fields
		// are still blank.
		validateControls();
		initializePage();
		validatePage();
		this.setErrorMessage(null);
		this.setMessage(null);
		this.setControl(composite);
		Dialog.applyDialogFont(composite);
	}

	/**
	 * Returns false only when the target directory already exists and the user cancels the
	 * confirmation. It relies on subProjectFolderExists from the last validation and on
	 * createControl having built the composite.
	 */
	protected boolean createSubProjectForExistantFolder(){
		if(subProjectFolderExists){
			String conf = "The directory '" + this.resourceNameField.getText() + "' already exists. "
					+ "Are you sure you want to create a subproject with the same name?";
			String titleConf = "Confirm Add";
			boolean addSubProject = MessageDialog.openConfirm(this.composite.getShell(), titleConf, conf);
			if(!addSubProject){
				return false;
			}			
		}
		return true;
	}
	
	protected boolean testSubProjectFolderExists(){
		return subProjectFolderExists;
	}
	/**
	 * @return Returns the folder type.
	 */
	protected String getFolderType() {
		return this.newFolderType;
	}

	/**
	 * Retrieves the name of the parent U32 project.
	 * 
	 * @return Parent project name
	 */
	protected String getParentName() {
		return this.containerNameField.getText();
	}

	/**
	 * Retrieves the name of the new resource
	 * 
	 * @return New resource name.
	 */
	protected String getResourceName() {
		return this.resourceNameField.getText();
	}

	/**
	 * Retrieves the container path
	 * 
	 * @return Container path.
	 */
	protected IPath getContainerPath() {
		// Gives the same absolute path as getContainerFullPath, or null when the parent field is
		// empty.
		return this.getContainerFullPath();
	}

	/**
	 * Create the viewer for the list of U32 projects
	 */
	protected void createListViewer(Composite parent) {
		Composite listCompo = new Composite(parent, SWT.SINGLE | SWT.BORDER);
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
		listViewer.setContentProvider(new U32ProjectListContentProvider());
		listViewer.setLabelProvider(new WorkbenchLabelProvider());

		listViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection selection = (IStructuredSelection) event
						.getSelection();
				
				// The cast assumes the content provider yields IProject elements. An empty
				// selection gives null and leaves the field unchanged; setting the text fires the
				// field's modify listener, which revalidates.
				IProject project = (IProject) selection.getFirstElement();
				if (project != null) {
					containerNameField.setText(project.getName());
				}
			}
		});

		GridData gid = new GridData();
		gid.grabExcessVerticalSpace = true;
		gid.grabExcessHorizontalSpace = true;
		gid.verticalAlignment = GridData.FILL;
		gid.horizontalAlignment = GridData.FILL;

		listViewer.getTable().setLayoutData(gid);
		
		//get the root of the workspace
		listViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
	}

	/**
	 * Get the IResource handle for the folder
	 * @param folderPath
	 * @return IResource for the folder
	 */
	protected IFolder getFolderHandle(IPath folderPath) {
		// Only builds a handle; the folder need not exist.
		return ResourcesPlugin.getWorkspace().getRoot().getFolder(
				folderPath);
	}

	/**
	 * Initialize the page.
	 */
	protected void initializePage() {
		// Only the first selected element is used. It is mapped to its project, and that project
		// is preselected in the list only if it has the Ingedev nature and is accessible.
		Iterator itr = this.currentSelection.iterator();

		if (itr.hasNext()) {
			Object next = itr.next();

			IResource selectedResource = null;

			if (next instanceof IResource) {
				selectedResource = (IResource) next;
			} else if (next instanceof IAdaptable) {
				// Elements that are not resources are adapted to IResource; a null adapter result
				// leaves nothing preselected.
				selectedResource = (IResource) ((IAdaptable) next)
						.getAdapter(IResource.class);
			}

			if (selectedResource != null) {
				selectedResource = selectedResource.getProject();
				
				try {
					// getNature throws CoreException for a project that does not exist or is
					// closed; the empty catch then leaves the list without a selection.
					if (((IProject)selectedResource).getNature("com.alnolix.ingedev.core.ingedevNature") != null) {
						
						if (selectedResource.isAccessible()) {
							
							// check if the project is allready loaded
							Object o = ResourcesPlugin.getWorkspace().getRoot().findMember(selectedResource.getFullPath());
							
							if (o != null) {
								// ensures that we are not selecting a sub-level resource (like a building folder, for example)
								if (!(o instanceof IContainer)) {
									o = ((IResource) o).getParent();
								}
								// Selecting in the viewer notifies its selection listener, which
								// fills containerNameField and so revalidates the page.
								this.listViewer.setSelection(new StructuredSelection(o), true);
							}
						}
					}
				} catch (CoreException e) {
				}
			}
		}
		// Whatever the listeners computed, the page starts incomplete until a later edit
		// revalidates it.
		this.setPageComplete(false);
	}

	/**
	 * Method validatePage
	 * 
	 * @return boolean
	 */
	protected boolean validatePage() {
		boolean valid = true;
		IWorkspace workspace = ResourcesPlugin.getWorkspace();

		IStatus nameStatus = null;

		String folderName = this.resourceNameField.getText();

		// For example, "src/mod" is split into "src" and "mod", and each part is checked as a
		// folder name, stopping at the first invalid one.
		if (folderName.indexOf('/') != -1) {
			StringTokenizer tok = new StringTokenizer(folderName, String
					.valueOf('/'));

			while (tok.hasMoreTokens()) {
				String pathFragment = tok.nextToken();

				nameStatus = workspace.validateName(pathFragment,
						IResource.FOLDER);
				if (!nameStatus.isOK()) {
					break;
				}
			}
		}

		// nameStatus is still null when the name has no slash, so the whole name is checked once;
		// an empty name skips this check and is reported through the problem state instead.
		if (nameStatus == null && folderName.length() > 0) {
			nameStatus = workspace.validateName(folderName, IResource.FOLDER);
		}

		// Name-syntax errors take precedence over the recorded problem state and return at once.
		if (nameStatus != null && !nameStatus.isOK()) {
			this.setErrorMessage(nameStatus.getMessage());

			return false;
		}

		if (!areAllValuesValid()) {
			// Missing input is treated as a prompt: the message is shown with any error cleared,
			// while every other problem is shown as an error.
			if (this.problemType == PROBLEM_RESOURCE_EMPTY
					|| this.problemType == PROBLEM_CONTAINER_EMPTY) {
				this.setMessage(this.problemMessage);
				this.setErrorMessage(null);
			} else {
				this.setErrorMessage(this.problemMessage);
			}

			valid = false;
		}

		if (valid) {
			this.setMessage(null);
			this.setErrorMessage(null);
		}

		return valid;
	}

	/**
	 * Verifiy controls and update problem type and message
	 * @return boolean <code>true</code> if no error occurred, <code>false<code> otherwise
	 */
	protected boolean validateControls() {
		// Reset so that a problem from an earlier run does not linger.
		this.problemType = PROBLEM_NONE;
		this.problemMessage = "";

		// The checks stop at the first failure. The container comes first because the type and
		// existence checks look up the project named in containerNameField.
		if (!validateContainer()) {
			return false;
		}
		if(!validateResourceType()){
			return false;
		}
		if (!validateResourceName()) {
			return false;
		}

		if(!validateResourceExistence()){
			return false;
		}

		// For example, parent "Proj" and name "mod" give "/Proj/mod", which is then checked as a
		// workspace folder path and against the file system.
		IPath path = getContainerFullPath().append(
				this.resourceNameField.getText());
		return validateFullResourcePath(path);
	}

	/**
	 * The container has been changed; make sure the new container name is
	 * valid.
	 */
	protected boolean validateContainer() {
		IPath path = getContainerFullPath();

		if (path == null) {
			this.problemType = PROBLEM_CONTAINER_EMPTY;
			this.problemMessage = "U32 Project empty";
			return false;
		}

		IWorkspace workspace = ResourcesPlugin.getWorkspace();

		// Only the first segment is taken as the project name, so "Proj/x" is checked as project
		// "Proj".
		String projectName = path.segment(0);

		if (projectName == null || !workspace.getRoot().getProject(projectName).exists()) {
			this.problemType = PROBLEM_PROJECT_DOES_NOT_EXIST;
			this.problemMessage = "The specified project does not exist.";
			return false;
		}
		
		// Failures of getNature are ignored, so a project whose nature cannot be read passes this
		// check.
		try {
			IProject project = workspace.getRoot().getProject(projectName);
			if (project.getNature("com.alnolix.ingedev.core.ingedevNature") == null) {
				this.problemType = PROBLEM_RESOURCE_TYPE;
				this.problemMessage = "Not an U32 Project";
				return false;
			}
		} catch (CoreException e) {
		}	
	
		return true;
	}
	
	/**
	 * Only resource and common modules are limited here. A project may hold at most one resource
	 * module subproject, and a common module is refused when the local count plus the added count
	 * equals 256, for example 200 plus 56. Any failure to read the descriptor is reported as
	 * PROBLEM_RESOURCE_TYPE.
	 */
	private boolean validateResourceType() {
		// if resourceType = resource/common
		if(newFolderType == "resourceModule" || newFolderType == "commonModule"){ 		
			
			// retrieves the project
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(this.containerNameField.getText());

			// retrieves the project descriptor contents.
			IProjectContentDescriptor u32ProjectContent = null;
			try {
				IU32Project u32Project = CorePlugin.getU32Project(project);
				u32ProjectContent = u32Project.getDescriptor().getProjectContent();
				if (u32ProjectContent == null) {
					this.problemType = PROBLEM_RESOURCE_TYPE;
					this.problemMessage = "Cannot read project descriptor file content!";
					return false;
				}
			} catch (CoreException e) {
				this.problemType = PROBLEM_RESOURCE_TYPE;
				this.problemMessage = "Cannot read project descriptor file content!";
				return false;
			}
			
			// if resource module type selected
			if(newFolderType == "resourceModule"){
				
			    // A null or empty array means the project has no resource module yet.
			    String[] resourceSubProj = u32ProjectContent.getSubProjectNames("resourceModule");
			    if(resourceSubProj != null && resourceSubProj.length != 0){
					this.problemType = PROBLEM_RESOURCE_TYPE;
					this.problemMessage = "A Resource module subproject already exists!";
					return false;			    	
			    }
			}
			
			// if subproject type selected is common module
			else{
				// the 256 common modules maximum limit test :
				// local common modules plus added ones
				int comModsNb = u32ProjectContent.getCommonModulesNb();
				int addedComModsNb = 0;
				try {
					addedComModsNb = u32ProjectContent.getAddedCommonModulesNb();
				} catch (CoreException e) {
					this.problemType = PROBLEM_RESOURCE_TYPE;
					this.problemMessage = "Error trying to get common modules added to the project";
					return false;
				}
				if(comModsNb + addedComModsNb == 256){
					this.problemType = PROBLEM_RESOURCE_TYPE;
					this.problemMessage = "The maximum number of common modules is reached (nb local + nb added = 256)!";
					return false;
				}
			}
		}
		return true;
	}
	
	
	@Override
    public boolean canFlipToNextPage() {
        // Only a completed common module page can flip;
        // warn the next page of project name change
        if (isPageComplete() && this.newFolderType == "commonModule") {
        	// The cast requires the wizard's next page to be a U32GeneralSubProjectWizardPage.
        	// Passing the parent name each time the wizard asks whether it may flip keeps that
        	// page in step with the field.
        	U32GeneralSubProjectWizardPage nextPage = (U32GeneralSubProjectWizardPage)getNextPage();
        	nextPage.setProjectName(containerNameField.getText());	
        	return true;
        }
        return false;
    }
	/**
	 * Rejects an empty name, a name that is not a single valid path segment, and a name with
	 * characters FileUtils refuses. A reserved name from IU32DefaultNames records
	 * PROBLEM_NAME_INVALID but still returns true, so the later checks run and the page stays
	 * invalid unless a later failure replaces the problem.
	 */
	protected boolean validateResourceName() {

		String resourceName = this.resourceNameField.getText();

		if (resourceName.equals("")) {
			this.problemType = PROBLEM_RESOURCE_EMPTY;
			this.problemMessage = "Subproject name empty";
			return false;
		}
		// Validate the resource name
		if (!new Path("").isValidSegment(resourceName)) {
			this.problemType = PROBLEM_NAME_INVALID;
			this.problemMessage = MessageFormat.format(
					"''{0}'' is not a valid file name.", resourceName);
			return false;
		}
		if(!FileUtils.checkAuthorizedCharsInName(resourceName)){
			this.problemType = PROBLEM_NAME_INVALID;
			this.problemMessage = MessageFormat.format("''{0}'' is not a valid file name.", resourceName);
			return false;
		}
		//reserved names can't be used as subproject names
		for(String element : IU32DefaultNames.forbiddenSubprojNames){
			if(resourceName.equalsIgnoreCase(element)){
				this.problemType = PROBLEM_NAME_INVALID;
				this.problemMessage = "'"+resourceName+"' is an Ingedev-reserved name.";
			}
		}
		
		return true;
	}
	
	/**
	 * Check the existence of a similar resource inside the project
	 *
	 */
	protected boolean validateResourceExistence(){
		
		// Reads the descriptor of the project named in the parent field; a subproject already
		// listed under this name is rejected whatever the selected type.
		String resourceName = this.resourceNameField.getText();

		try {
			
			// retrieves the project
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(this.containerNameField.getText());
			// retrieves the project
			IU32Project u32Project = CorePlugin.getU32Project(project);
			// retrieves the project descriptor contents.
			IProjectContentDescriptor u32ProjectContent = u32Project.getDescriptor().getProjectContent();
			if (u32ProjectContent.hasSubProject(resourceName)) {
				this.problemType = PROBLEM_RESOURCE_EXIST;
				this.problemMessage = "The given subproject already exists";
				return false;
			} else {
				//if subproject type selected is Standard Module
				if(this.newFolderType!="standardModule"){return true;}
				//check if it exceeds the max. std modules nbr in project
				String[] subProjects = u32ProjectContent.getSubProjectNames("standardModule");
				// Standard modules are accepted while fewer than 34 are listed; with 34 or more
				// already present, the new one is refused.
				if(subProjects.length<34){return true;}
				else {
					this.problemType = PROBLEM_STANDARD_MODULES_NBR_EXCEED;
					this.problemMessage = "The maximum number of standard modules in a project is exceeded.";
					return false;}
			}
		} catch (CoreException e) {
		}
		// A CoreException while reading the project or its descriptor lets this check pass.
		return true;
	}

	/**
	 * Get the full container path
	 * 
	 * @return IProject or <code>null</code> if the project name doesn't
	 *         reference a project
	 */
	public IPath getContainerFullPath() {

		String pathName = this.containerNameField.getText();

		// An empty field means there is no container, which validateContainer reports as
		// PROBLEM_CONTAINER_EMPTY.
		if (pathName == null || pathName.length() < 1) {
			return null;
		}

		Path path = new Path(pathName);

		// makeAbsolute adds a leading separator, so "Proj" becomes "/Proj" and is resolved from
		// the workspace root.
		return path.makeAbsolute();
	}

	/**
	 * Validates the path
	 * 
	 * @param resourcePath
	 *            Path of the resource.
	 * @return boolean <code>true</code> if no error occurred, <code>false<code> otherwise
	 */
	protected boolean validateFullResourcePath(IPath resourcePath) {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// For a folder, validatePath requires at least a project segment and a folder segment.
		IStatus result = workspace.validatePath(resourcePath.toString(),
				IResource.FOLDER);

		if (!result.isOK()) {
			this.problemType = PROBLEM_PATH_INVALID;
			this.problemMessage = result.getMessage();
			return false;
		}

		// The workspace path is mapped to its location on disk, and java.io.File checks that
		// location directly, so a directory or file the workspace does not list is still found.
		IPath path = workspace.getRoot().getFile(resourcePath).getLocation();

		String sPath = path.toOSString();
		File fPath = new File(sPath);

		
		// An existing directory is allowed but flagged for the confirmation in
		// createSubProjectForExistantFolder, while an existing file blocks creation.
		if (fPath.exists()) {
			subProjectFolderExists = true;
			if (fPath.isFile()) {
				this.problemType = PROBLEM_RESOURCE_EXIST;
				this.problemMessage = "A file with the given name already exists";
				return false;
			}
		} else {
			subProjectFolderExists = false;
		}
		return true;
	}

	/**
	 *  
	 * @return boolean <code>true</code> if no error occurred, <code>false<code> otherwise
	 */
	public boolean areAllValuesValid() {
		// True only when the last validateControls run recorded no problem.
		if (this.problemType == PROBLEM_NONE) {
			return true;
		}

		return false;
	}

	/**
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);

		if (visible) {
			// Selects all of the name so typing replaces it, and moves focus there whenever the
			// page is shown.
			this.resourceNameField.setSelection(0, this.resourceNameField
					.getText().length());
			this.resourceNameField.setFocus();
		}
	}
}
