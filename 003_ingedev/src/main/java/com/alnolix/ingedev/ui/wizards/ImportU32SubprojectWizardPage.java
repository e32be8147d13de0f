/*
 * Collects the archives to import and the destination project for the import wizard. The archive
 * field holds paths separated by "; ", filled by typing or by a multi-select file dialog. The
 * destination is typed or picked from a table of the workspace root's projects, and a pick writes
 * the project name into the text field. Every change to either field re-runs validatePage, which
 * needs an existing project and a non-empty file list, and sets page completion from the result.
 * The wizard reads the values through the public getters when finishing, and setDialogSettings
 * must be called before the Browse button can be used.
 */
package com.alnolix.ingedev.ui.wizards;

import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.ui.IIngedevUIHelpContextIds;
import com.alnolix.ingedev.ui.UiPlugin;

import java.io.File;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogSettings;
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
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * 
 * IngeDev importer page.
 * 
 * 
 * @see com.alnolix.ingedev.ui.wizards.ImportU32SubprojectWizard
 * 
 */
public class ImportU32SubprojectWizardPage extends WizardPage 
{
	
	/**
	 * Current workbench selection.
	 * 
	 */
	private IStructuredSelection currentSelection;
	
	/**
	 * Imported subprojects fields.
	 * 
	 */
	private Text importedSubprojectsField;
	
	/**
	 * Destination project name field.
	 * 
	 */
	private Text projectDstNameField;
	
	/**
	 * Subproject browse button.
	 * 
	 */
	private Button subprojectBrowseButton;
	
	/**
	 * Properties.
	 * 
	 */
	private IDialogSettings dialogSettings;
	
	/**
	 * Projects view.
	 */
	private TableViewer listViewer;

	// Key into the dialog settings store for the last browsed directory	
	private static final String BROWSED_DIR_KEY= "BrowsedDir"; //$NON-NLS-1$
	
	/**
	 * Modify event field listener.
	 * 
	 */
	private Listener subprojectsFieldModifyListener = new Listener() {
		public void handleEvent(Event e) {
			// Validation runs on every modification so the page's completion state tracks the
			// field as the user types.
			setPageComplete(validatePage());
		}
	};		
	
	/**
	 * 
	 * Default page constructor.
	 *
	 * @param pageName the page name.
	 * @param selection the current selection.
	 */
	public ImportU32SubprojectWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName);
		this.currentSelection = selection;
	}
	
	@Override
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setFont(parent.getFont());
		// Dialog units must be initialized before setButtonLayoutData in createSubprojectGroup,
		// which converts dialog units to pixels using the font metrics set up here.
		initializeDialogUnits(parent);
		// help
	    UiPlugin.getDefault().getWorkbench().getHelpSystem()
				.setHelp(composite, IIngedevUIHelpContextIds.IMPORT_U32_SUBPROJECT_WIZARD);
	    // layout
	    composite.setLayout(new GridLayout());
	    composite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL));
	    createSubprojectGroup(composite);	    
	    
	    Composite projectComposite = new Composite(composite, SWT.NONE);
	    GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		projectComposite.setLayout(layout);
		projectComposite.setLayoutData(new GridData(GridData.FILL_BOTH));	    
		
		// Destination project name
	    Label label = new Label(projectComposite, SWT.WRAP);
	    label.setText("Enter or select the project where to store imported subproject(s):");
	    
	    projectDstNameField = new Text(projectComposite, SWT.BORDER | SWT.SINGLE);
	    projectDstNameField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));		
	    projectDstNameField.addModifyListener(new ModifyListener() {
	    	public void modifyText(ModifyEvent e) {
	    		// Typing a project name, or a pick in the table writing the name here,
	    		// re-validates the page.
	    		setPageComplete(validatePage());
	    	}
	    });
	    
	    // list viewer
	    createListViewer(projectComposite);

	    // pre-select selection (if any)
		initializePage();
		// first validation
		setPageComplete(validatePage());
		// Show description on opening
		setErrorMessage(null);
		// Clearing the error and the message lets the page show its description when it opens,
		// instead of an error left by the first validation.
		setMessage(null);
		setControl(composite);
	    Dialog.applyDialogFont(composite);		
	
	}

	/**
	 * Initialize page built.
	 */
	protected void initializePage() {
	    // Only the first element of the selection is used; an empty selection leaves the table
	    // unselected.
	    Iterator itr = currentSelection.iterator();
	    if (itr.hasNext()) {
			Object next = itr.next();
			IResource selectedResource = null;
			if (next instanceof IResource) {
				selectedResource = (IResource) next;
			} else if (next instanceof IAdaptable) {
				// Elements that are not resources are converted through getAdapter, which may give
				// null, in which case nothing is preselected.
				selectedResource = (IResource) ((IAdaptable) next).getAdapter(IResource.class);
			}
			if (selectedResource != null) {
				// Whatever resource was selected is replaced by its project, and closed or missing
				// projects are skipped by the accessibility check.
				selectedResource = selectedResource.getProject();
				if(selectedResource.isAccessible()) {
					Object o = ResourcesPlugin.getWorkspace().getRoot().findMember(selectedResource.getFullPath());
					if (o != null) {
						if (!(o instanceof IContainer)) {
							o = ((IResource)o).getParent();
						}
						// The second argument scrolls the table so the preselected project is
						// visible.
						listViewer.setSelection(new StructuredSelection(o), true);
					}
				}
			}
		}
	    setPageComplete(false);
	}
	
	
	/**
	 * Create the viewer to select the project.
	 */
	protected void createListViewer(Composite parent) {
		Composite projList = new Composite(parent, SWT.BORDER | SWT.FILL);
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		projList.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 320;
		data.heightHint = 200;
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		projList.setLayoutData(data);
		// With the workspace root as input and the workbench content provider, the rows are the
		// root's children, which are projects.
		listViewer = new TableViewer(projList, SWT.NONE);
		listViewer.setContentProvider(new WorkbenchContentProvider());
		listViewer.setLabelProvider(new WorkbenchLabelProvider());
		listViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				// The cast relies on every row being a project; an empty selection gives null and
				// clears the destination field.
				IProject project = (IProject) selection.getFirstElement();
				if (project != null) {
					projectDstNameField.setText(project.getName());
				} else {
					projectDstNameField.setText(""); //$NON-NLS-1$
				}
			}
		});
		GridData gid = new GridData();
		gid.grabExcessVerticalSpace = true;
		gid.grabExcessHorizontalSpace = true;
		gid.verticalAlignment = GridData.FILL;
		gid.horizontalAlignment = GridData.FILL;
		listViewer.getTable().setLayoutData(gid);

		listViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
	}	
	
	/**
	 * Create panel of subproject specifications
	 * @param parent 	The parent composite
	 */
	private void createSubprojectGroup(Composite parent) {
		final Composite composite = DialogUtils.createDefaultComposite(parent, 3);

		// Specify the subproject path where to get its specification
		Label label = new Label(composite, SWT.NONE);
		label.setText("Subproject(s):");		
		
		importedSubprojectsField = DialogUtils.createText(composite);
		importedSubprojectsField.addListener(SWT.Modify, subprojectsFieldModifyListener);
				
		subprojectBrowseButton = new Button(composite, SWT.PUSH);
		subprojectBrowseButton.setText("Browse...");
		subprojectBrowseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				handleSubprojectBrowseButtonPressed();
			}
		});
		subprojectBrowseButton.setFont(composite.getFont());
		setButtonLayoutData(subprojectBrowseButton);
	}

	/**
	 * Open's a multi-selection file dialog for selecting the subprojects.
	 */
	private void handleSubprojectBrowseButtonPressed() {

		FileDialog dialog = new FileDialog(getShell(), SWT.MULTI);
		dialog.setFilterNames (new String [] {"U32 Exported Subproject (*.7z)", "All files (*.*)"}); //$NON-NLS-1$ //$NON-NLS-2$
		dialog.setFilterExtensions(new String [] {"*.7z","*.*"});
		// The dialog starts in the directory remembered from the last browse; a missing key gives
		// null.
		dialog.setFilterPath (dialogSettings.get(BROWSED_DIR_KEY));
		
		// Get current filed path
		String oldName= importedSubprojectsField.getText().trim();
		// An existing path typed in the field replaces the remembered directory as the start
		// point. A list joined with "; " is not an existing file, so the remembered directory
		// stays in that case.
		if (!oldName.equals("")) { //$NON-NLS-1$
			File path= new File(oldName); 
			if (path.exists())
				dialog.setFilterPath(new Path(oldName).toOSString());
		}
		
		String folder = null;
		String[] selectedFiles = null;
		if (dialog.open() != null) {
			selectedFiles = dialog.getFileNames();
			folder = dialog.getFilterPath();
			// getFileNames returns bare names relative to the filter path, so each is prefixed
			// with it: folder "C:\libs" and "a.7z" give "C:\libs\a.7z".
			for (int i= 0; i < selectedFiles.length; i++)
				selectedFiles[i]= folder + File.separator + selectedFiles[i];
		} else {
			selectedFiles= new String[0];
		}
		
		if (selectedFiles.length != 0) {
			String selFiles="";
			for (final String selectedFile : selectedFiles) {
				selFiles += selectedFile;
				selFiles += "; ";//$NON-NLS-1$
			}
			// The separator added after the last file is cut off, so "a.7z; b.7z; " becomes "a.7z;
			// b.7z".
			selFiles=selFiles.substring(0, selFiles.lastIndexOf("; "));//$NON-NLS-1$
			importedSubprojectsField.setText(selFiles);
			// The directory is remembered only when files were chosen; a cancelled dialog leaves
			// both the field and the settings unchanged.
			if (folder != null)
				dialogSettings.put(BROWSED_DIR_KEY, folder);
		}
		// This also covers a cancelled dialog, where setText did not run and so the modify
		// listener did not validate.
		setPageComplete(validatePage());
	}		
	
	
	/**
	 * Get imported subprojects archive file
	 * @return store subprojects archive file
	 */
	public String getImportedSubprojectsFiles() {
		return importedSubprojectsField.getText()
				.trim();
	}		

	/**
	 * Get target project to store subproject(s)
	 * @return target project to store subproject(s)
	 */
	public String getDstProjectPath() {
		// validatePage calls this only after validateProject has confirmed that the named project
		// exists.
		return getProjectFullPath().toOSString();
	}		
	
	/**
	 * Get target project 
	 * @return target project
	 */
	public IProject getProject() 
	{
		// This returns a handle for whatever name is in the field; whether that project exists is
		// checked by validateProject, not here.
		return ResourcesPlugin.getWorkspace().getRoot().getProject(projectDstNameField.getText());
	}	
	
	/**
	 * Check whether the selected target project is valid or not
	 * @return a boolean
	 */
	protected boolean validateProject() {
		final String projectName = projectDstNameField.getText();
		
		// A blank name fails without an error message, so an empty field only disables Finish
		// instead of warning the user.
		if(projectName.equals("")) {//$NON-NLS-1$
			setErrorMessage(null);
			return false;
		}
		IWorkspace workspace = ResourcesPlugin.getWorkspace();

		if (!workspace.getRoot().getProject(projectName).exists()) {
			setErrorMessage("The specified project does not exist!");
			return false;
		}
				
        return true;
	}
	
	/**
	 * Get the Eclipse path of the project location.
	 */
	public IPath getProjectFullPath() {
		// The project's location in the file system is converted to an OS string and wrapped as a
		// Path again.
		return new Path(getProject().getLocation().toOSString());
	}	

	/**
	 * Check page validity.
	 */
	protected boolean validatePage() {
		
		// The project is checked first so getDstProjectPath, which reads the project location,
		// only runs for an existing project.
		if(!validateProject()) return false;
		
		final String dstProjectPath = getDstProjectPath();
		
		final String subprojectPath = getImportedSubprojectsFiles();
		
		if(subprojectPath.equals("")||dstProjectPath.equals("")) return false;

		// A valid page clears any earlier "does not exist" message.
		setErrorMessage(null);
		return true;
	}

	/**
	 * Set dialogs properties.
	 * @param dialogSettings the {@link IDialogSettings}
	 */
	public void setDialogSettings(IDialogSettings dialogSettings) {
		this.dialogSettings = dialogSettings;
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Whenever the page becomes visible, focus goes to the subproject field so the user can
		// type paths at once.
		if (visible) importedSubprojectsField.setFocus();
	}
	
}
