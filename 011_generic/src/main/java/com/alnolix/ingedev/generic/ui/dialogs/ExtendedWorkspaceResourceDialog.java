package com.alnolix.ingedev.generic.ui.dialogs;

import com.alnolix.ingedev.generic.core.utils.resource.IResourceValidator;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.dialogs.NewFolderDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.views.navigator.ResourceComparator;

/**
 * This class is an Eclipse workspace resources dialog box that allow creation of file
 */
public class ExtendedWorkspaceResourceDialog extends ElementTreeSelectionDialog implements ISelectionStatusValidator, ISelectionChangedListener {

	/**
	 * Flag to define is file creation is allowed to user
	 */
	protected boolean _createNewFileAllowed;

	/**
	 * Flag to define if edition file name panel is open or not
	 */
	protected boolean _inCreationMode = false;

	/**
	 * Action button to switch to creation file mode
	 */
	protected Button _createFileButton;

	/**
	 * Initial height of dialog
	 */
	protected int _basicShellHeight = -1;

	/**
	 * Composite containing add file panel controls and buttons
	 */
	protected Composite _newFileComposite;

	/**
	 * Button to create a new folder
	 */
	protected Button _newFolderButton;

	/**
	 * Text field to enter new file name
	 */
	protected Text _fileText;

	/**
	 * File name content
	 */
	protected String _fileTextContent = "";

	/**
	 * Current container to add file into
	 */
	protected IContainer _selectedContainer;

	/**
	 * Collection of resource validator
	 */
	protected Collection<IResourceValidator> _fileNameValidators;

	/**
	 * Extension for files created from this dialog
	 */
	protected String _fileExt;

	/**
	 * Static helper to create and open the dialog
	 *
	 * @param parent
	 *            shell that construct dialog
	 * @param title
	 *            title of dialog box
	 * @param message
	 *            text message displayed on top of dialog
	 * @param allowMultipleSelection
	 *            flag to allow multiple files selection
	 * @param initialSelection
	 *            set of files that will be checked on dialog opening
	 * @param viewerFilters
	 *            list of filters to apply on files
	 * @param newFileCreationAllowed
	 *            flag to display control to create new file
	 * @param newFileNameFilters
	 *            resource validator to check new file name content
	 * @param fileExt
	 *            file extension that will be add to new file
	 * @return list of selected files
	 */
	public static IFile[] openFileSelection(Shell parent, String title, String message,
			boolean allowMultipleSelection, Object[] initialSelection,
			java.util.List<ViewerFilter> viewerFilters, boolean newFileCreationAllowed,
			Collection<IResourceValidator> newFileNameFilters, String fileExt) {
		ExtendedWorkspaceResourceDialog dialog = new ExtendedWorkspaceResourceDialog(
				parent, new WorkbenchLabelProvider(), new WorkbenchContentProvider(),
				newFileCreationAllowed, newFileNameFilters, fileExt);

		dialog.setAllowMultiple(allowMultipleSelection);
		dialog.setTitle((title == null) ? com.alnolix.ingedev.generic.ui.messages.Messages._UI_FileSelection_title
				: title);
		dialog.setMessage(message);

		if (viewerFilters != null) {
			for (ViewerFilter viewerFilter : viewerFilters) {
				dialog.addFilter(viewerFilter);
			}
		}

		if (initialSelection != null) {
			dialog.setInitialSelections(initialSelection);
		}

		dialog.setStatusLineAboveButtons(true);
		// Input must be set before open(); the tree shows the whole workspace.
		dialog.loadContents();

		// Cancel yields an empty array, never null.
		return dialog.open() == Window.OK ? dialog.getSelectedFiles()
				: new IFile[0];
	}

	/**
	 * Constructor to initialize dialog
	 *
	 * @param parent
	 *            parent shell
	 * @param labelProvider
	 * @param contentProvider
	 * @param allowFileCreation
	 *            flag to display control to create new file
	 * @param fileNameFilters
	 *            resource validator to check new file name content
	 * @param fileExt
	 *            file extension that will be add to new file
	 */
	public ExtendedWorkspaceResourceDialog(Shell parent, ILabelProvider labelProvider,
			ITreeContentProvider contentProvider, boolean allowFileCreation, Collection<IResourceValidator> fileNameFilters, String fileExt) {
		super(parent, labelProvider, contentProvider);

		setComparator(new ResourceComparator(ResourceComparator.NAME));
		// The dialog validates its own selection, so validate() drives the OK button and the
		// status line.
		setValidator(this);

		this._createNewFileAllowed = allowFileCreation;

		// Validators and the extension are set only when creation is allowed. The create button,
		// the only thing that turns on creation mode, exists only in that case, so validate()
		// never meets a null validator set.
		if (_createNewFileAllowed) {
			initFileNameFilter(fileNameFilters);
			_fileExt = fileExt;
		}
	}

	/**
	 * Initialiaze resource validator
	 *
	 * @param filters
	 *            list of additional filters
	 */
	protected void initFileNameFilter(Collection<IResourceValidator> filters) {
		if (_fileNameValidators == null) {
			// A LinkedHashSet keeps insertion order, so the empty-name check added below always
			// runs first. A validator equal to one already present is added only once.
			_fileNameValidators = new java.util.LinkedHashSet<IResourceValidator>();

			_fileNameValidators.add(new IResourceValidator() {

				@Override
				public boolean accept(IResource resource) {
					// Rejects a null or empty file name; the resource argument is not used.
					if (_fileTextContent != null && !_fileTextContent.isEmpty()) {
						return true;
					}

					return false;
				}

				@Override
				public String getErrorMessage() {
					return com.alnolix.ingedev.generic.ui.messages.Messages.empty_fileNameValidator;
				}
			});
		}
		if (filters != null) {
			for (IResourceValidator filter : filters) {
				_fileNameValidators.add(filter);
			}
		}
	}

	@Override
	public void create() {
		super.create();

		// Called after super.create() so the shell exists and has its layout. _inCreationMode is
		// still false here, so this call only records the initial height and leaves the panel
		// closed.
		if (_createNewFileAllowed) {
			handleCreateButtonSelect();
		}
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		// Keeps _selectedContainer in step with the tree selection.
		getTreeViewer().addSelectionChangedListener(this);

		if (_createNewFileAllowed) {
			createFileModeControl(composite);
		}

		applyDialogFont(composite);

		return composite;
	}


	/**
	 * Open or close the new file control; the first call only records the initial dialog height
	 */
	@SuppressWarnings("restriction")
	protected void handleCreateButtonSelect() {
		Shell shell = getShell();
		Point shellSize = shell.getSize();
		Composite composite = (Composite) getDialogArea();

		if (_newFileComposite != null) {
			_newFileComposite.dispose();
			_newFileComposite = null;
			composite.layout();
			// Restore the height recorded on the first call; the width the user may have set is
			// kept.
			shell.setSize(shellSize.x, _basicShellHeight);
		} else if (_basicShellHeight == -1) {
			// The first call, made from create() while the new file panel does not exist yet, only
			// records the natural height of the dialog; later calls toggle the panel. Passing true
			// forces a fresh layout computation, so the value is the full height without the
			// panel.
			_basicShellHeight = shell.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).y;
		} else {
			_newFileComposite = createNewFileControl(composite);
		}
		
		// The mode or the panel may have changed, so the OK state is recomputed.
		updateOKStatus();
	}

	/**
	 * Create an padding composite and display control for new file to add
	 *
	 * @param parent
	 * @return the created composite
	 */
	protected Composite createNewFileControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		Shell shell = getShell();
		Point shellSize = shell.getSize();

		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout(1, false);
		layout.marginLeft = -5;
		layout.marginRight = -5;
		layout.marginTop = -5;
		layout.marginBottom = -5;
		composite.setLayout(layout);

		createNewFolderControl(composite);
		createFileControl(composite);


		// Grow the shell to fit the newly added panel.
		shellSize = shell.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
		shell.setSize(shellSize);
		parent.layout();

		return composite;
	}

	/**
	 * Create button that switch to creation file mode
	 *
	 * @param parent
	 */
	protected void createFileModeControl(Composite parent) {
		_createFileButton = new Button(parent, 48);
		_createFileButton.setText(com.alnolix.ingedev.generic.ui.messages.Messages.create_new_file);
		_createFileButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Flip the mode before toggling the panel so that validate(), run by
				// updateOKStatus(), checks the new mode.
				_inCreationMode = !_inCreationMode;
				handleCreateButtonSelect();
			}
		});
	}
	
	/**
	 * Create button to add a new folder into selected container
	 * @param parent
	 */
	protected void createNewFolderControl(Composite parent) {
		this._newFolderButton = new Button(parent, SWT.PUSH);
		this._newFolderButton.setText(com.alnolix.ingedev.generic.ui.messages.Messages._UI_NewFolder_label);
		this._newFolderButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent event) {
				newFolderButtonPressed();
			}
		});
		this._newFolderButton.setFont(parent.getFont());
		updateNewFolderButtonState();
	}

	/** 
	 * Open new folder dialog and add created folder into resources
	 */
	protected void newFolderButtonPressed() {
		updateNewFolderButtonState();
		NewFolderDialog dialog = new NewFolderDialog(getShell(), _selectedContainer);
		if( dialog.open() == Window.OK ) {
			TreeViewer treeViewer = getTreeViewer();
			// Refresh the parent first so the new folder exists in the viewer before it is
			// revealed and selected.
			treeViewer.refresh(_selectedContainer);
			Object createdFolder = dialog.getResult()[0];
			treeViewer.reveal(createdFolder);
			treeViewer.setSelection(new StructuredSelection(createdFolder));
		}
	}

	/**
	 * Update button state
	 */
	protected void updateNewFolderButtonState() {
		this._newFolderButton.setEnabled(_selectedContainer!=null);
	}
	
	/**
	 * Create text field to enter file name
	 *
	 * @param parent
	 */
	protected void createFileControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout(2, false);
		layout.marginLeft = -5;
		layout.marginRight = -5;
		layout.marginTop = -5;
		layout.marginBottom = -5;
		composite.setLayout(layout);

		Label fileLabel = new Label(composite, SWT.NONE);
		fileLabel.setText(com.alnolix.ingedev.generic.ui.messages.Messages._UI_FileName_label);

		_fileText = new Text(composite, SWT.BORDER);
		_fileText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		_fileText.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				fileTextModified(_fileText.getText());
			}
		});

		// _fileTextContent survives when the panel is disposed, so reopening the panel restores
		// the last typed name. This setText also fires the modify listener and revalidates.
		if (_fileTextContent != null) {
			_fileText.setText(_fileTextContent);
		}
	}

	/**
	 * Update dialog on file name modification
	 *
	 * @param text
	 */
	protected void fileTextModified(String text) {
		// Store the text before validating, because the validators and getFileNameWithExt() read
		// _fileTextContent rather than the argument.
		_fileTextContent = text;
		updateStatus(validate(new Object[] { text }));
	}


	/* (non-Javadoc)
	 * @see org.eclipse.ui.dialogs.ISelectionStatusValidator#validate(java.lang.Object[])
	 */
	@Override
	public IStatus validate(Object[] selection) {
		Status result = null;
		if (_inCreationMode) {
			// Selection tracking sets the container only for a single selected folder or file, so
			// an empty or multiple selection blocks OK.
			if (_selectedContainer == null) {
				return new Status(IStatus.ERROR, "com.alnolix.ingedev.generic.ui", null);
			}

			boolean isValid = true;
			String errMsg = null;

			IResource currentResource = 
				_selectedContainer.getFile(
						new Path(getFileNameWithExt()));

		
			/*
			 * Check all filters
			 */
				for (IResourceValidator validator : _fileNameValidators) {
					if (!validator.accept(currentResource)) {
						errMsg = validator.getErrorMessage();
						isValid = false;
						break;
					}
				}

			
			// The existence check runs only once every validator has accepted the name, so a name
			// that is empty or rejected reports the validator's message instead.
			if (isValid) {
				currentResource = _selectedContainer.findMember(getFileNameWithExt());

				if (currentResource != null && currentResource.exists()) {
					isValid = false;
					errMsg = NLS.bind(com.alnolix.ingedev.generic.ui.messages.Messages.file_already_exists, getFileNameWithExt());
				}
			}

			result = isValid ? new Status(IStatus.OK, "com.alnolix.ingedev.generic.ui", null) : new Status(IStatus.ERROR, "com.alnolix.ingedev.generic.ui", errMsg);
		} else {
			// Outside creation mode, OK is enabled only when exactly one file, not a folder, is
			// selected.
			IResource selected = getFirstElementOfCurrentSelection();
			result = (selected == null || !(selected instanceof IFile)) ? new Status(IStatus.ERROR, "com.alnolix.ingedev.generic.ui", null) : new Status(IStatus.OK, "com.alnolix.ingedev.generic.ui", null);
		}

		return result;

	}


	/**
	 * @return the first element of the current selection, <code>null</code> if selection is empty or multiple
	 */
	protected IResource getFirstElementOfCurrentSelection() {
		IResource result = null;

		IStructuredSelection sel = ((IStructuredSelection)getTreeViewer().getSelection());

		if (1 == sel.size()) {
			result = (IResource) sel.getFirstElement();
		}

		return result;
	}

	/**
	 * Load workspace resources
	 */
	public void loadContents() {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		setInput(root);
	}

	/**
	 * @return list of selected workspace files
	 */
	public IFile[] getSelectedFiles() {
		java.util.List<IFile> files = new java.util.ArrayList<IFile>();
		for (Object element : getResult()) {
			if (element instanceof IFile) {
				files.add((IFile) element);
			}
		}
		return files.toArray(new IFile[files.size()]);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	 */
	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		IStructuredSelection selection = ((IStructuredSelection) getTreeViewer().getSelection());

		// Did we select an existing resource
		_selectedContainer = null;
		IFile file = null;
		if (1 == selection.size()) {
			Object first = selection.getFirstElement();
			// A selected file counts as choosing its parent folder as the target for a new file.
			if (first instanceof IContainer) {
				_selectedContainer = (IContainer) first;
			} else if (first instanceof IFile) {
				file = (IFile) first;
				_selectedContainer = file.getParent();
			}
		}

		if (this._newFileComposite != null) {
			// The new folder button stays disabled while a file, rather than a folder, is
			// selected.
			this._newFolderButton.setEnabled(_selectedContainer != null && file == null);
			if (file != null) {
				// Copying the selected file's name fires the modify listener, which revalidates
				// the new name.
				this._fileText.setText(file.getName());
			}
		}

		updateOKStatus();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.dialogs.ElementTreeSelectionDialog#computeResult()
	 */
	@Override
	protected void computeResult() {
		IResource resource = getFirstElementOfCurrentSelection();

		if (this._inCreationMode) {
			// In creation mode the result is a handle in the selected folder, or in the selected
			// file's parent, and the file need not exist yet. OK is enabled only when validate()
			// found a single selection, so resource is not null here.
			IPath path = (resource instanceof IFile) ? resource.getParent().getFullPath() : resource.getFullPath();
			path = path.append(getFileNameWithExt());
			resource = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		}

		// The result always holds exactly one element, even when multiple selection is allowed.
		setResult(Collections.singletonList(resource));
	}

	/**
	 * @return the entered file name, with the file extension appended if missing
	 */
	protected String getFileNameWithExt() {
		// For example, with _fileExt "txt", "foo" becomes "foo.txt" and "foo.txt" is kept. The
		// suffix test has no dot, so "footxt" is also kept as is. Only called in creation mode,
		// where _fileExt has been set.
		return (_fileTextContent.endsWith(_fileExt))?_fileTextContent:_fileTextContent + '.' + _fileExt;
	}
	/* (non-Javadoc)
	 * @see org.eclipse.ui.dialogs.ElementTreeSelectionDialog#okPressed()
	 */
	@Override
	protected void okPressed() {
		super.okPressed();

		if (getTreeViewer() != null) {
			getTreeViewer().removeSelectionChangedListener(this);
		}
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#cancelPressed()
	 */
	@Override
	protected void cancelPressed() {
		super.cancelPressed();
		if (getTreeViewer() != null) {
			getTreeViewer().removeSelectionChangedListener(this);
		}
	}
}
