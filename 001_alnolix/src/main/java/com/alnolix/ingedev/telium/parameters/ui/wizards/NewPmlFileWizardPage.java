package com.alnolix.ingedev.telium.parameters.ui.wizards;

import com.alnolix.ingedev.generic.core.utils.ProjectUtils;
import com.alnolix.ingedev.generic.ui.WSDialog;
import com.alnolix.ingedev.generic.ui.wizards.GeneralWizardPage;
import com.alnolix.ingedev.telium.core.model.ITeliumVirtualFolder;
import com.alnolix.ingedev.telium.core.utils.TeliumResourceUtils;
import com.alnolix.ingedev.telium.parameters.core.IParametersDefaultNames;
import com.alnolix.ingendev.telium.parameters.ui.messages.ParametersUIMessages;

import java.io.File;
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
 * The "New" wizard page allows setting the source folder for the new file as
 * well as the file name and the template. The page will only accept file name
 * without the extension OR with the extension that matches the expected one.
 * 
 * 
 */
public class NewPmlFileWizardPage extends GeneralWizardPage {
	private IStructuredSelection currentSelection;
	private static final String SLASH = "/";//$NON-NLS-1$
	
	// initial value stores
	boolean useDefaults = true;
	private String initialFileNameFieldValue;
	/**
	 * At most one of these two is set from the selection, and a workspace resource wins over a
	 * Telium virtual folder.
	 */
	private IResource	initialRessourceSelected;
	private ITeliumVirtualFolder initialTeliumVirtualFolderValue=null;
	
	// widgets
	Text fileNameField;
	Text sourceFolderField;
	Combo templateField;
	Label locationLabel;
	Button browseButton;
	
	// The file system location of the folder chosen with the browse button
	String customLocationFieldValue;

	/**
	 * Create a new instance of the receiver.
	 * 
	 * @param pageName
	 *            the given name for the page
	 */
	public NewPmlFileWizardPage(String pageName,IStructuredSelection selection) {
		super(pageName);
		currentSelection=selection;
	}

	/**
	 * Creates the various controls on the page.
	 * 
	 * @param parent
	 *            The parent composite to include the controls in
	 */
	@Override
	public void createControl(Composite parent) {
		// top level group
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setFont(parent.getFont());

		// Initialiaze the dialog units
		initializeDialogUnits(parent);

		// Set the creation page help (The method is already present in the
		// NewPmlFileWizard class)
		if (getWizard() instanceof NewPmlFileWizard) {
			((NewPmlFileWizard) getWizard()).setHelpContextId(composite);
		}
		GridLayout gridLayout = new GridLayout();
		// Three columns hold a label, a field and the browse button; rows without a button span
		// their field over two columns.
		gridLayout.numColumns = 3;
		composite.setLayout(gridLayout);

		// Must run before the groups are built, since they fill their fields from the initial
		// selection.
		initializePage();

		// user specified source folder for the file
		createUserSpecifiedSourceFolderLocationGroup(composite);        
		
        //File Name composite
		createFileNameGroup(composite);
		
		//Template file composite
		createTemplateGroup(composite);

		// Set the page as not having a message/error and then set the control.		
		setErrorMessage(null);
		setMessage(null);
		setControl(composite);
		// Validate the page has initialized and is ready to be used.
		setPageComplete(validatePage());		
	}
	
	@Override
	public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
			// Focusing and selecting the file name when shown lets typing replace the default name
			// at once.
			fileNameField.setFocus();
			fileNameField.selectAll();
        }
	}

	/*
	 * Create the template area
	 */	
	private void createTemplateGroup(Composite parent) {
		Label projectLabel = new Label(parent, SWT.NONE);
		projectLabel.setText(ParametersUIMessages.NewPmlFileWizardPage_template);
		projectLabel.setFont(parent.getFont());

		templateField = new Combo(parent,  SWT.DROP_DOWN| SWT.READ_ONLY | SWT.BORDER);		
		GridData data = new GridData(GridData.FILL, GridData.CENTER, true, false);
		data.horizontalSpan = 2;
		templateField.setLayoutData(data);
		templateField.setFont(parent.getFont());
		// Set the focus
		templateField.setFocus();
		templateField.setLayoutData(data);
		templateField.setFont(parent.getFont());
		//we init the templates
		String[] templateItems=IParametersDefaultNames.PML_TEMPLATE_NAME;
		templateField.setItems(templateItems);
		// The first template is preselected so the page can complete without the user picking one.
		templateField.select(0);
		
		if (initialFileNameFieldValue != null) {
			templateField.setText("Empty File");//$NON-NLS-1$
		}
		
		// Add the first listener
		templateField.addListener(SWT.Modify, modifyListener);
	}
	
	/*
	 * Create the file name composite
	 */	
	private final void createFileNameGroup(Composite parent) {
		// file name specification group
		Label projectLabel = new Label(parent, SWT.NONE);
		projectLabel.setText(ParametersUIMessages.NewPmlFileWizardPage_sourceFile);
		projectLabel.setFont(parent.getFont());

		fileNameField = new Text(parent, SWT.SINGLE | SWT.BORDER);
		GridData data = new GridData(GridData.FILL, GridData.CENTER, true, false);
		data.horizontalSpan = 2;
		fileNameField.setLayoutData(data);
		fileNameField.setFont(parent.getFont());
		if (initialFileNameFieldValue != null) {
			fileNameField.setText(initialFileNameFieldValue);
		}else{
			// The default name already carries the extension; names without ".pml" get it appended
			// in getPmlFilePath.
			fileNameField.setText("NewFile.pml");
		}
		// Add the first listener
		fileNameField.addListener(SWT.Modify, modifyListener);
	}
	
	private Listener  modifyListener= new Listener () {
		public void handleEvent (Event e){
			// Every edit revalidates the page, which updates the Finish button.
			setPageComplete(validatePage());
		}
	};
	
	/*
	 * Creation of a group for the custom specifications of the file source
	 * directory.
	 */
	private void createUserSpecifiedSourceFolderLocationGroup(Composite projectGroup) {
		Font font = projectGroup.getFont();
		// location label
		locationLabel = new Label(projectGroup, SWT.NONE);
		locationLabel.setText(ParametersUIMessages.NewPmlFileWizardPage_SourceFolder);
		locationLabel.setFont(font);

		// location selection entry field
		sourceFolderField = new Text(projectGroup, SWT.BORDER);
		GridData data = new GridData(GridData.FILL, GridData.CENTER, true, false);
		sourceFolderField.setLayoutData(data);
		sourceFolderField.setFont(font);

		// browse button
		browseButton = new Button(projectGroup, SWT.NONE);
		browseButton.setText(ParametersUIMessages.NewPmlFileWizardPage_Browse);
		browseButton.setLayoutData(new GridData(GridData.CENTER, GridData.CENTER, true, false));
		browseButton.setFont(font);

		browseButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				handleLocationBrowseButtonPressed();
			}
		});
		setButtonLayoutData(browseButton);
		
		// A workspace resource shows its container's workspace path; a virtual folder shows its
		// last browse directory as a path under its project.
		if (initialRessourceSelected!=null){
			IPath sourceFolderwithoutFileFullPath = getSourceFolderwithoutFileFullPath();
			if (sourceFolderwithoutFileFullPath!=null){
				sourceFolderField.setText(sourceFolderwithoutFileFullPath.toString());
			}
		}else if(initialTeliumVirtualFolderValue!=null){
			sourceFolderField.setText(getRelativePathToPrj(initialTeliumVirtualFolderValue));
		}
		
		// Add the first listener
		sourceFolderField.addListener(SWT.Modify, locationModifyListener);
	}
	
	/*
	 * Gets the file system location of the folder holding the initial selection.
	 */
	private IPath getSourceFolderwithoutFileRawLocation(){
		// File system location used as the browse dialog's starting folder: a file gives its
		// parent, a folder or project itself; other resource types give null.
		IPath ret_value=null;
		if (initialRessourceSelected!=null){
			if (initialRessourceSelected.getType()==IResource.FILE){
				ret_value= initialRessourceSelected.getParent().getRawLocation();
			}else if(initialRessourceSelected.getType()==IResource.FOLDER){
				ret_value= initialRessourceSelected.getRawLocation();
			}else if(initialRessourceSelected.getType()==IResource.PROJECT){
				ret_value = initialRessourceSelected.getProject().getLocation();
			}
		}else if(initialTeliumVirtualFolderValue!=null){
			ret_value=new Path(initialTeliumVirtualFolderValue.getLastBrowseDir());
		}
		
		return ret_value;
	}

	/**
	 * Workspace path of the container of the initial resource, e.g. a selected "/Proj/src/a.pml"
	 * gives "/Proj/src".
	 */
	private IPath getSourceFolderwithoutFileFullPath(){
		IContainer ret_value=null;
		if (initialRessourceSelected!=null){
			if (initialRessourceSelected.getType()==IResource.FILE){
				ret_value= initialRessourceSelected.getParent();
			}else if(initialRessourceSelected.getType()==IResource.FOLDER){
				ret_value= (IContainer) initialRessourceSelected;
			}else if(initialRessourceSelected.getType()==IResource.PROJECT){
				ret_value = (IContainer) initialRessourceSelected;
			}
		}
		return ret_value.getFullPath();
	}	
	
	private Listener  locationModifyListener= new Listener () {
		public void handleEvent (Event e){
			setPageComplete(validatePage());
		}
	};

	/*
	 * A new file source directory has been specified
	 */
	void handleLocationBrowseButtonPressed() {
		// The browse dialog opens at the initial selection's folder, or with an empty path when
		// there is none.
		IPath sourceFolderwithoutFileRawLocation = getSourceFolderwithoutFileRawLocation();
		String pathToBrowse="";
		if(sourceFolderwithoutFileRawLocation!=null){
			pathToBrowse=sourceFolderwithoutFileRawLocation.toString();
		}
		WSDialog wsdialog = new WSDialog(
				sourceFolderField.getShell(),
				ParametersUIMessages.NewPmlFileWizardPage_FolderSelection,
				ParametersUIMessages.NewPmlFileWizardPage_ChooseASourceFolder,
				pathToBrowse,
				261);
		wsdialog.open();
		IResource[] ressource = wsdialog.getResources();
		//If we cancel the dialog we just not take into account the modifications and 
		//we let initial value of the resources
		if((ressource==null
				|| ressource.length==0)){
			return;
		}
		// Only the first chosen resource is used; the field shows its workspace path while its
		// file system location goes to customLocationFieldValue.
		String selectedDirectory = ressource[0].getFullPath().toString();
		if(selectedDirectory!=null){
			customLocationFieldValue=ressource[0].getLocation().toOSString();
			sourceFolderField.setText(selectedDirectory);
		}
	}
	
	/*
	 * Cheks if file name has an '.pml' extension, if not it adds the
	 * extension.
	 */	
	private String chekExtensionFile(String fileName){
		// The whole name must end in ".pml", compared case-sensitively: "config" becomes
		// "config.pml", "config.pml" is unchanged, "a.PML" becomes "a.PML.pml".
		if(!(Pattern.matches(".*\\.pml", fileName))){
			StringBuffer fileNameStrBuf=new StringBuffer(fileName);
			fileNameStrBuf.append(".pml");
			return fileNameStrBuf.toString();
		}else{
			return fileName;
		}
	}

	/*
	 * Seek about the validity of all widgets in this page.
	 * The page is complete if the settings are done.
	 * @return complete is set to true if everything is validated.
	 */
	protected boolean validatePage() {
		String fileNameFieldContents=getFileNameFieldValue();
		
		// For a virtual folder the name is checked as typed, without an added extension, against
		// the last browse directory on disk.
		if (initialTeliumVirtualFolderValue!=null){
			IPath mypath = new Path(initialTeliumVirtualFolderValue.getLastBrowseDir()).append(fileNameFieldContents);
			File myfile = mypath.toFile();
			if(myfile.exists()){
				// error message
				setErrorMessage(ParametersUIMessages.NewPmlFileWizardPage_FileAlreadyExistInVirtualForder); 
				// not valid page
				return false;
			}
		}
		
		// no file name specified
		if (fileNameFieldContents.equals("")) {//$NON-NLS-1$
			// A missing name or folder is shown as a plain message rather than an error, so an
			// untouched page is not flagged red.
			setErrorMessage(null);
			setMessage(ParametersUIMessages.NewPmlFileWizardPage_FileNameMustBeSpecified);
			// not valid page
			return false;
		}

        //look if the file name is correct
        String forbiddenChars = ProjectUtils.checkProjectNameValid(fileNameFieldContents);
        
        // error message (forbidden characters in the file name)
        if (forbiddenChars.length() != 0) {					
        	// A non-empty result lists the characters that break the project name rules and is
        	// appended to the error.
        	setErrorMessage(ParametersUIMessages.NewPmlFileWizardPage_FileNameContainsForbidenCharacters+forbiddenChars);
        	// not valid page
        	return false;
        }

		// source folder specified
        String sourceFolderFieldContents=getSourceFolderFieldValue();
        if (sourceFolderFieldContents.equals("")) {
        	setErrorMessage(null);
			setMessage(ParametersUIMessages.NewPmlFileWizardPage_SourceDirectoryMustBeSpecified);
			return false;					
		}
		
        //We look if the path is valid
        IPath path = new Path(""); //$NON-NLS-1$
        // isValidPath checks only the syntax of its argument, so any Path instance can be used to
        // call it.
        if(!path.isValidPath(sourceFolderFieldContents) || getLocationPath().segmentCount()==0){
        	//error message
        	setErrorMessage(ParametersUIMessages.NewPmlFileWizardPage_InvalidSourceFolderContents);
        	// not valid page
        	return false;					
        }
        
        //We look if the file already exist
        IFile appMainFile = getPmlFile(getPmlFilePath());
        // getPmlFile returns null when the file exists, so null here means the file is already
        // there.
        if(appMainFile==null){
			// error message
        	setErrorMessage(ParametersUIMessages.NewPmlFileWizardPage_FileAlreadyExist);
        	// not valid page
        	return false;
        }
 
        //Look if the template is null 
		if(templateField.getItem(templateField.getSelectionIndex())== null){
			// error message
			setErrorMessage(ParametersUIMessages.NewPmlFileWizardPage_ATemplateShouldBeChoosen);
			// not valid page
        	return false;
		}
		
		// if page complete
		setErrorMessage(null);
		setMessage(null);

		// Page valid
		return true;

	}
	
	/*
	 * Gets the information contained in the sourceFolderField.
	 * @return The path for the source directory of the file.
	 */
	private String getSourceFolderFieldValue() {
		// The field is null until the controls are built; the empty string then fails validation.
		if (sourceFolderField == null) {
			return "";
		}
		return sourceFolderField.getText().trim();
	}
	
	/*
	 * Answers the current state of the use defaults flag.
	 * @return boolean Returns the default use used for creating.
	 */

	public boolean useDefaults() {
		return useDefaults;
	}

	
	private IProject getProject() {
		// The first segment of the folder path is the project name, e.g. "/Proj/src" gives project
		// "Proj", so the folder field must start with a project.
		return ResourcesPlugin.getWorkspace().getRoot().getProject(getLocationPath().segment(0));
	}
	
	/*
	 * Gets the selected template
	 * 
	 * @return int the index of the selected template
	 */
	public int getSelectedTemplate(){
		// Returns -1 when nothing is selected; the wizard uses the value as an index into
		// PML_FILE_NAME.
		return templateField.getSelectionIndex();
	}
	
	/*
	 * Gets the information contained in the fileNameField.
	 * @return The trimmed file name.
	 */
	private String getFileNameFieldValue() {
		if (fileNameField == null) {
			return "";
		}
		return fileNameField.getText().trim();
	}
	
	/**
	 * Set the file name
	 * 
	 * @param fileNameString String that contains the name of the file
	 */
	public void setFileNameFieldValue(String fileNameString) {
		fileNameField.setText(fileNameString);
	}
	
	/*
	 * Gets the location path.
	 * 
	 * @return IPath
	 */
	public IPath getLocationPath() {
		return new Path(getSourceFolderFieldValue());
	}
	
	/*
	 * Gets the pmlFilePath.
	 * 
	 * @return PmlFilePath
	 * @see <code> getPmlFile() </code>
	 */
	public String getPmlFilePath() {
		//We creates the full Path 
		StringBuilder PmlFilePath = new StringBuilder(getSourceFolderFieldValue());
		// Example: folder "/Proj/src" and name "config" give "/Proj/src/config.pml".
		PmlFilePath = PmlFilePath.append(SLASH);
		String fileName = chekExtensionFile(getFileNameFieldValue());
		PmlFilePath = PmlFilePath.append(fileName);
		
		return PmlFilePath.toString();
	}
	
	/*
	 * Get the resource at the path PmlFilePath
	 * 
	 * @param PmlFilePath path to the main file Path which starts with the project name.
	 * 
	 * @return mainFile the resource if it's not already exist or null if it's the case			
	 */
	public IFile getPmlFile(String PmlFilePath) {		
		IPath mainPath = new Path(PmlFilePath);
		IFile appMainFile = null;
		// getFile takes a project-relative path, so the project segment is dropped:
		// "/Proj/src/config.pml" becomes "src/config.pml" in project Proj.
		appMainFile = getProject().getFile(mainPath.removeFirstSegments(1));				
		// null means the file already exists; callers treat it as that case, not as a failure.
		if (appMainFile.exists()) {
			return null;
		} else {
			return appMainFile;
		}
	}

	/*
	 * Initializes the variables of this page from the currentSelection
	 */
	protected void initializePage() {
		// Only the first selected element is considered.
		Iterator<?> itr= currentSelection.iterator();
		if(itr.hasNext()){
			Object next = itr.next();
			IResource selectedResource=null;
			if(next instanceof IResource){
				selectedResource= (IResource) next;
			}else if(next instanceof IAdaptable){
				// An adaptable element counts only if it adapts to a resource; otherwise the
				// virtual folder branch below is tried.
				selectedResource=((IAdaptable) next).getAdapter(IResource.class); 
			}

			if(selectedResource !=null){
				IProject selectedResourceProject = selectedResource.getProject();
				// Resources in closed or missing projects are ignored, so no initial folder is
				// set.
				if (selectedResourceProject.isAccessible()) {					
					IResource initial = ResourcesPlugin.getWorkspace().getRoot().findMember(selectedResourceProject.getFullPath());
					if (initial != null) {
						if (!(initial instanceof IContainer)) {
							initial.getParent();
						}
						initialRessourceSelected =selectedResource;
					}
				}
			}else{
				if(next instanceof ITeliumVirtualFolder){
					initialTeliumVirtualFolderValue = (ITeliumVirtualFolder) next;
					initialRessourceSelected=null;
				}
			}
		}
		// The page starts incomplete; createControl validates it again once the widgets exist.
		setPageComplete(false);
	}
	
	// search for a parent project in Telium Virtual folder
	private String getRelativePathToPrj(ITeliumVirtualFolder teliumVirtualFolder){
		IPath ipath = new Path(teliumVirtualFolder.getLastBrowseDir());
		IProject prj = TeliumResourceUtils.getAssociatedProject(teliumVirtualFolder);
		// Turns the last browse directory into a workspace path, e.g. project Proj located at
		// "C:/ws/Proj" with "C:/ws/Proj/src" gives "/Proj/src".
		return prj.getFullPath().append(ipath.makeRelativeTo(prj.getLocation())).toString();
	}
}
