/*
 * Shows a workspace tree in a dialog and collects the chosen resources. Style flags passed to the
 * constructor decide whether folders or files are picked, whether a name field, file-type combo or
 * file-system button appear, and whether a new file name is entered. Tree selections
 * (selectionChanged) and typed text (parseTxtField) both write the shared resources and results
 * arrays and enable OK, which callers read through getResults and getResources after the dialog
 * closes. The static lastVisited keeps the location of the first selected resource across
 * instances, for the next dialog's start path and the native dialogs' filter path. The File System
 * button and Esc go through buttonPressed, which replaces the results.
 */
package com.alnolix.ingedev.generic.ui;

import com.alnolix.ingedev.generic.core.IGenericVirtualFolder;
import com.alnolix.ingedev.generic.internal.ui.GenericUIPlugin;
import com.alnolix.ingedev.generic.ui.preferences.PixelConverter;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 *	WSDialog is intended to allow user to browse workspace and select one or more resources.<br>
 *  It could operate in the following modes:<br>
 *  <ul>
 *  <li>Select Directory {@link #SELECT_DIR}</li>
 *  <li>Select File(s) (default)</li>
 *  <li>Create file {@link #SELECT_CREATE}</li>
 *  </ul>
 */
@SuppressWarnings ( "unchecked" )
public class WSDialog extends SelectionDialog implements ISelectionChangedListener, IDoubleClickListener {
	/**
	 * allows to select directory only
	 */
	public static final int SELECT_DIR = 0x01;

	/** 
	 * shows a button that opens the file system dialog
	 */
	public static final int SHOW_FS_BUTTON = 0x02;

	/** 
	 * single file selection mode enabled 
	 */
	public static final int SELECT_SINGLE = 0x04;

	/** 
	 * display textField
	 */
	public static final int SHOW_INPUT_FIELD = 0x08;

	/** 
	 * this flag allows to select all files if user selects folder
	 */
	public static final int SELECT_ALLOW_WHOLE_DIR = 0x10;

	/**
	 * selects the name of a new file to create
	 */
	public static final int SELECT_CREATE = 0x20;

	/**
	 * hides files in the tree
	 */
	public static final int SELECT_HIDE_FILES = 0x40;
	
	/**
	 * Hides the file type filter
	 */
	public static final int HIDE_DISABLE_FILTER_CHECKBOX = 0x80;

	/**
	 * Show linked resources
	 */
	public static final int ALLOW_LINKED_RESOURCES = 0x100;

	
	// Parent shell, kept so the native directory or file dialog can be opened on it after this
	// dialog closes.
	private Shell shell;
	private Button okButton;
	private CLabel statusBar;

	// Root container to be used for this dialog..
	private IContainer rootContainer; 
	
	/** information icons */
	static Image imageInf = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_INFO_TSK);
	// Like imageInf, these shared workbench images are fetched when the class loads, so loading
	// the class needs a running workbench.
	static Image imageWrn = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_WARN_TSK);
	static Image imageErr = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_ERROR_TSK);

	private String title;
	private String message;
	// Semicolon-separated patterns of the active filter, read by isValidExtension; starts as
	// extensions[0] and changes with the file-type combo.
	private String selectedExtensions = null;
	private String[] extensions;
	private String[] extensionsDescription;
	// Joined list of the non-empty descriptions, excluding any that contain "All Files".
	private StringBuffer extDescStr;

	// Style after the constructor's changes, so SELECT_CREATE here already includes
	// SHOW_INPUT_FIELD and SELECT_SINGLE.
	private int style;
	private IPath path;
	// OS paths of the current choice; null when nothing valid is chosen, empty after Cancel, Esc
	// or the file-system dialog.
	private String[] results;
	// Resources behind results, in the same order; may hold a handle to a file that does not exist
	// yet in create mode.
	private IResource[] resources;
	// Folder or project that a new file name is resolved against in create mode; set only by
	// selectionChanged.
	private IResource containingResource;
	// Static, so every WSDialog instance shares it; "" when the last selection had no location.
	private static String lastVisited = null;
	private boolean selectDir;
	// True only for multi-select file mode with SELECT_ALLOW_WHOLE_DIR, where picking a folder
	// adds the matching files directly inside it.
	private boolean canIncFilesByDir;
	private boolean creatingNew;
	private boolean displayFilterOption;
	
	// Last structured selection from the tree; createDialogArea uses it to expand the initially
	// selected container.
	private IStructuredSelection selection;
	// Optional logical folders whose file names a chosen or new name must not repeat; null turns
	// the check off.
	private ArrayList<IGenericVirtualFolder> virtualFolders = null;

	protected Text txtInput;
	private Tree tree;
	private TreeViewer treeViewer;
	
	/**
	 * WS Dialog which view only absolute path aka URL. 
	 * @param parent  
	 * @param title is dialog title
	 * @param message is a note
	 * @param path is absolute path to be selected
	 * @param style is a SELECT_* style
	 */
	public WSDialog(Shell parent, String title, String message, String path, int style) {
		// Delegates to the full constructor with no extensions, descriptions, virtual folders or
		// help id.
		this(parent, title, message, path, null, null, null, style, null);
	}

	/**
	 * WS Dialog which view only absolute path Objects directory extension.
	 * 
	 * @param parent
	 * @param title is dialog title
	 * @param message is a note
	 * @param extensions (sorted by descriptions)
	 * @param extensionsDescription (sorted by descriptions)
	 * @param style
	 */
	public WSDialog(Shell parent, String title, String message, String[] extensions, String[] extensionsDescription, int style) {
		this(parent, title, message, null, extensions, extensionsDescription, null, style, null);
	}

	/**
	 * WS Dialog which view only absolute path aka URL. 
	 * @param parent  
	 * @param title is dialog title
	 * @param message is a note
	 * @param path is absolute path to be selected
	 * @param style is a SELECT_* style
	 * @param helpContextId String key to the available HTML help for this dialog.
	 */
	public WSDialog(Shell parent, String title, String message, String path, int style, String helpContextId) {
		this(parent, title, message, path, null, null, null, style, helpContextId);
	}

	/**
	 * WS Dialog which view only absolute path of objects directory with in given extensions.
	 * 
	 * @param parent
	 * @param title is dialog title
	 * @param message is a note
	 * @param path is absolute path to be selected
	 * @param extensions (sorted by descriptions)
	 * @param extensionsDescription (sorted by descriptions)
	 * @param style
	 */
	public WSDialog(Shell parent, String title, String message, String path, String[] extensions, String[] extensionsDescription, int style) {
		this(parent, title, message, path, extensions, extensionsDescription, null, style, null);
	}

	/**
	 * WS Dialog which view only absolute path of objects directory with in given extensions.
	 * 
	 * @param parent
	 * @param title is dialog title
	 * @param message is a note
	 * @param path is absolute path to be selected
	 * @param extensions (sorted by descriptions)
	 * @param extensionsDescription (sorted by descriptions)
	 * @param style
	 * @param helpContextId String key to the available HTML help for this dialog.
	 */
	public WSDialog(Shell parent, String title, String message, String path, String[] extensions, String[] extensionsDescription, int style, String helpContextId) {
		this (parent, title, message, path, extensions, extensionsDescription, null, style, helpContextId);
	}

	/**
	 * WS Dialog which view only absolute path of objects directory with in given extensions.
	 * 
	 * @param parent
	 * @param title is dialog title
	 * @param message is a note
	 * @param path is absolute path to be selected
	 * @param extensions (sorted by descriptions)
	 * @param extensionsDescription (sorted by descriptions)
	 * @param virtualFolders - list of virtual folders (to check for conflicts)
	 * @param style
	 * @param helpContextId String key to the available HTML help for this dialog.
	 */
	public WSDialog(Shell parent, String title, String message, String path, String[] extensions, String[] extensionsDescription, ArrayList<IGenericVirtualFolder> virtualFolders, int style, String helpContextId) {
		// The help id is set on the parent shell, not on this dialog's own shell, which does not
		// exist yet.
		super(parent);
		GenericUIPlugin.getDefault().getWorkbench().getHelpSystem().setHelp(parent, helpContextId);

		// Various style handling
		if ( ( style & SELECT_CREATE ) != 0) {
			creatingNew = true;
			style |= SHOW_INPUT_FIELD | SELECT_SINGLE;
		}
		selectDir = ( style & SELECT_DIR ) != 0;
		// Example: style 0x10 gives true; 0x14 (single) or 0x11 (directory) gives false.
		canIncFilesByDir = !selectDir && (style & SELECT_SINGLE) == 0 && (style & SELECT_ALLOW_WHOLE_DIR) != 0;
		// Directory mode never shows the file-type combo, whatever the flags say.
		displayFilterOption = (style & HIDE_DISABLE_FILTER_CHECKBOX) == 0 && !selectDir;
		
		// Store general data
		this.shell = parent;
		this.title = title;
		setTitle(title);
		// Example: {"C Files", "Headers", "All Files (*.*)"} gives "C Files, Headers"; the last
		// two characters removed are the trailing ", ".
		if (extensionsDescription != null){
			extDescStr = new StringBuffer();
			for (int i = 0; i < extensionsDescription.length; i++){
				if (extensionsDescription[i] != null && !extensionsDescription[i].equals("") && ! extensionsDescription[i].matches(".*All Files.*")){
					extDescStr.append(extensionsDescription[i] + ", ");
				}
			}
			if (extDescStr.length() >= 2) {
				extDescStr.setLength(extDescStr.length() - 2);
			}
		}
		
		this.message = message;
		// Start path priority: the given path, else the location remembered from a previous
		// dialog, else no initial selection.
		if (path != null) {
			this.path = new Path(path);
		} 
		else {
			if (lastVisited != null) {
				this.path = new Path(lastVisited);
			}
		}
		
		// Null or empty extensions become {""} so extensions[0] always exists; with that single ""
		// pattern isValidExtension finds no token and returns false.
		this.extensions = extensions != null && extensions.length > 0? extensions: new String[]{""};
		selectedExtensions = this.extensions[0];
		this.extensionsDescription = extensionsDescription;
		this.style = style;

		this.virtualFolders = virtualFolders;

		// -------------- Graphics Handling ----------------------------------------------------- //
		rootContainer = ResourcesPlugin.getWorkspace().getRoot();

		// Execute parent shell style
		setShellStyle( getShellStyle() | SWT.MAX | SWT.RESIZE );
	}
	
	// Returns the name of the first virtual folder holding a file whose name equals the part of
	// name after the last '/', or null. Example: "p/src/a.c" is compared as "a.c"; a name without
	// '/' is compared whole.
	private String getConflictingVirtualFolderName (String name) {
		if (virtualFolders == null) {
			return null;
		}
		
		Iterator iterator = virtualFolders.iterator();
		while (iterator.hasNext()) {
			IGenericVirtualFolder oneVF = (IGenericVirtualFolder) iterator.next();
			Iterator filesIterator = oneVF.getFiles().iterator();
			while (filesIterator.hasNext()) {
				IFile file = (IFile) filesIterator.next();
				if (file.getName().equals(name.substring(name.lastIndexOf('/') + 1))) {
					return oneVF.getName();
				}
			}
		}
		return null;
	}
	

	// The file-system button is created before the standard OK and Cancel buttons, so it comes
	// first in the bar. OK starts disabled and is enabled only once a selection or typed name is
	// valid.
	protected void createButtonsForButtonBar(Composite parent) {
		if ((style & SHOW_FS_BUTTON) != 0) {
			Button b = this.createButton(parent, ID_FS_BUTTON, "File System...", false);
			b.addListener(SWT.Traverse, this.escListener);
		}
		super.createButtonsForButtonBar(parent);
		this.okButton = getOkButton();
		this.okButton.setEnabled(false);
		
		parent.addListener(SWT.Traverse, this.escListener);
	}
	

	// Without SHOW_INPUT_FIELD nothing is built and txtInput stays null, which selectionChanged
	// and parseTxtField both check.
	private void createTextInput(Composite parent) {
		if ((style & SHOW_INPUT_FIELD) == 0) {
			return;
		}
		// Three columns per row: caption, spacer label, then the field.
		final Composite composite = DialogUtils.createDefaultComposite(parent, 3);
		composite.setFont(parent.getFont());
		((GridLayout)composite.getLayout()).marginWidth = 30;
		((GridLayout)composite.getLayout()).horizontalSpacing = 30;
		
		new Label(composite, SWT.NONE).setText("Name");
		new Label(composite, SWT.NONE).setText(" ");
		
		txtInput = new Text(composite, SWT.BORDER);
		txtInput.setFont(JFaceResources.getDialogFont());
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 100;
		txtInput.setLayoutData(data);
		txtInput.append("");
		txtInput.setFocus();

		// The text is parsed again on every edit and when focus leaves, so resources, results and
		// the OK state follow the typed text.
		txtInput.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
			}
			public void focusLost(FocusEvent e) {
				parseTxtField();
			}
		});

		txtInput.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				parseTxtField();
			}
		});
		

		composite.addListener( SWT.Traverse, this.escListener);

		// The combo is added as a second row of the same three-column composite.
		if (displayFilterOption) {
			composite.setFont(parent.getFont());
			((GridLayout) composite.getLayout()).marginWidth = 30;
			((GridLayout) composite.getLayout()).horizontalSpacing = 30;

			new Label(composite, SWT.NONE).setText("File types");
			new Label(composite, SWT.NONE).setText(" ");

			final Combo filterCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
			GridData da = new GridData(GridData.FILL_HORIZONTAL);
			da.widthHint = 100;
			filterCombo.setLayoutData(da);
			
			// The combo index is used directly into extensions, so extensionsDescription must run
			// parallel to extensions with the same length and order.
			if (extensionsDescription != null) {
				filterCombo.setItems(extensionsDescription);
				filterCombo.select(0);
			}
			filterCombo.addSelectionListener(new SelectionListener() {
				
				public void widgetDefaultSelected(SelectionEvent e) {
				}
				// Rebuilds the tree content with the chosen pattern, then updates
				// selectedExtensions so later name checks use the same filter. treeViewer exists
				// by then because it is created later in createDialogArea, before the user can
				// touch the combo.
				public void widgetSelected(SelectionEvent e) {
					treeViewer.setContentProvider(
							new WSResourceModel(rootContainer, extensions[filterCombo.getSelectionIndex()], (style & ALLOW_LINKED_RESOURCES) != 0, true));
					treeViewer.setInput(this);
					selectedExtensions = extensions[filterCombo.getSelectionIndex()];
				}
			});
		}
		
	}

	// Status line at the top of the dialog; setStatus writes to it and parseTxtField uses it for
	// error messages.
	private void createTopLabel(Composite parent) {
		Composite composite = DialogUtils.createDefaultComposite(parent, 3);

		FillLayout layout = new FillLayout();
		layout.marginHeight = 15;
		layout.marginWidth = 30;
		composite.setLayout(layout);

		statusBar = new CLabel(composite, SWT.LEFT);
		setStatus(this.message);
	}

	// Clears the image so a previous error icon does not stay next to a normal message.
	private void setStatus(String message) {
		this.statusBar.setImage(null);
		this.statusBar.setText(message);
	}

	private void setStatus(Image image, String message) {
		this.statusBar.setImage(image);
		this.statusBar.setText(message);
	}

	// Overrides the default contents so that only createDialogArea builds the layout; the button
	// bar is created inside createDialogArea instead of by the default contents.
	protected Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(data);

		applyDialogFont(composite);
		initializeDialogUnits(composite);

		dialogArea = createDialogArea(composite);

		return composite;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		// Build order: status line, empty tree composite, name input, then button bar; the tree is
		// filled into its composite afterwards, so it still sits above the input. The button bar
		// comes before the tree viewer because the initial setSelection below fires
		// selectionChanged, which uses okButton.
		createTopLabel(parent);
		Composite treeComposite = DialogUtils.createDefaultComposite(parent, 2);
		treeComposite.setFont(parent.getFont());
		createTextInput(parent);

		createButtonBar(parent);
		treeComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		PixelConverter pixConv = new PixelConverter(treeComposite);

		Composite filterCompo = DialogUtils.createDefaultComposite(treeComposite, 2);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		gd.horizontalIndent = 0;
		filterCompo.setLayoutData(gd);

		// SELECT_SINGLE gives a single-selection tree, otherwise several items can be selected.
		tree = new Tree(treeComposite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL |(((style & SELECT_SINGLE) != 0)? SWT.SINGLE : SWT.MULTI));
		
		tree.setFont(treeComposite.getFont());
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		// Size hint of about 100 characters by 30 lines in the dialog font.
		gd.widthHint = pixConv.convertWidthInCharsToPixels(100);
		gd.heightHint = pixConv.convertHeightInCharsToPixels(30);

		tree.setLayoutData(gd);
		tree.addListener( SWT.Traverse, this.escListener);
		treeViewer = new TreeViewer(tree);

		// The first pattern filters files only when files are shown and folders are not the
		// target; otherwise null is passed.
		treeViewer.setContentProvider( new WSResourceModel(rootContainer, ((style & SELECT_HIDE_FILES) == 0 && !selectDir)? extensions[0]: null, (style & ALLOW_LINKED_RESOURCES) != 0, true) );
		treeViewer.setLabelProvider(WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider());

		// Folders (category 1) come before files (2); other elements such as projects get the
		// default category 0 and come first.
		treeViewer.setSorter(new ViewerSorter() {
			public int category(Object element) {
				if (element instanceof IFile) {
					return 2;
				}
				if (element instanceof IFolder) {
					return 1;
				}
				return super.category(element);
			}
		});
		treeViewer.addSelectionChangedListener(this);
		treeViewer.addDoubleClickListener(this);

		treeViewer.setInput(this);

		// Selecting the start path fires selectionChanged, so results and the OK state can be set
		// before the user does anything.
		setTreeSelection(path != null ? path.toOSString() : null);

		if (selection != null && selection.size() > 0) {
			treeViewer.expandToLevel(selection.getFirstElement(), 1);
		}

		setStatus(this.message);

		return treeComposite;
	}

	// Maps an OS location to a workspace container and selects each level from its project down,
	// so the viewer reveals the path. Example: /ws/p/src/gen with project p at /ws/p gives
	// segments src and gen, selecting p, p/src, then p/src/gen. Each setSelection fires
	// selectionChanged, so lastVisited and results follow every step.
	void setTreeSelection(String sel) {
		if (sel == null || sel.length() < 1){
			return;
		}
		IWorkspaceRoot wsRoot = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot();
		String projectLocation = null;
		IResource resource;
		
		// Returns null when the location is outside every project, and the method then leaves the
		// tree unselected.
		resource = wsRoot.getContainerForLocation(new Path(sel));
		
		if (resource == null) {
			// The path is not a container within the workspace
			return;
		}
		
		Path p = new Path(resource.getProjectRelativePath().toOSString());
		String[] segs = p.segments();
		// No segments means the location is the project folder itself.
		if (segs.length < 1) {
			treeViewer.setSelection(new StructuredSelection(resource.getProject()), true);
			return;
		}
		
		projectLocation = resource.getProject().getLocation().toString() + File.separator;
		IResource projectResource = resource = wsRoot.getContainerForLocation(new Path(projectLocation));
		treeViewer.setSelection(new StructuredSelection(resource), true);
		for (String seg : segs) {
			projectLocation += seg + File.separator;
			resource = wsRoot.getContainerForLocation(new Path(projectLocation));
			// Any missing level falls back to selecting just the project instead of a partial
			// path.
			if ((resource == null) || !resource.exists()) {
				treeViewer.setSelection(new StructuredSelection(projectResource),
						true);
				return;
			}
			treeViewer.setSelection(new StructuredSelection(resource), true);
		}
	}

	/*
	 * @see ISelectionChangedListener#selectionChanged
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		if( event.getSelection().isEmpty() ) {
			if ( txtInput != null )
				txtInput.setText("");
			
			okButton.setEnabled( false );
			return;
		}

		if ( event.getSelection() instanceof IStructuredSelection ) {
			ArrayList<IResource> selectedResources = new ArrayList<IResource>();
			selection = (IStructuredSelection)event.getSelection();
			StringBuffer toShow = new StringBuffer();
			
			// ------------------------------- //
			// Handling of new file creation   //
			// ------------------------------- //
			if ( creatingNew ) {
			
				Object selectedElement = selection.getFirstElement();
				resources = null;
				
				if ( selectedElement instanceof IFolder ) {
					containingResource = (IFolder)selectedElement;
					// parseTxtField rebuilds resources from the current text and the new
					// container; results are then derived from whatever it left.
					parseTxtField();
				} else if ( selectedElement instanceof IProject ) {
					containingResource = (IProject)selectedElement;
					parseTxtField();
				} else if ( selectedElement instanceof IFile ) {
					containingResource = ((IFile)selectedElement).getParent();
					resources = new IResource[]{(IFile)selectedElement};
					
					// setText fires the modify listener, which already parses once; the explicit
					// call after it parses again with the same values.
					txtInput.setText(((IFile)selectedElement).getName() );
					parseTxtField();
				}
				
				this.results = resources == null? null: new String[]{ resources[0].getLocation().toOSString() }; 
				return;
			}
			
			{
				int i = 0;
				IResource resource;
				for (Iterator it = selection.iterator(); it.hasNext(); i++) {
					resource = (IResource) it.next();
					if( resource instanceof IFolder ) {
						// Folders count only in directory mode, or in whole-folder mode, where the
						// matching non-linked files directly in the folder are added, without
						// subfolders and without duplicates. In any other case the folder is
						// skipped.
						if( selectDir ) {
							selectedResources.add(resource);
							toShow.append(resource.getFullPath().toString() + "; ");
						} else if( canIncFilesByDir ) {
							IResource[] files;
							try {
								files = ((IFolder)resource).members();
								for (IResource file: files) {
									if (file instanceof IFile && !((IFile)file).isLinked() && isValidExtension(file.getFileExtension()) &&
											!selectedResources.contains(file)) {
										selectedResources.add(file);
										toShow.append(file.getFullPath().toString() + "; ");
									}
								}
							} catch (CoreException e) {
								e.printStackTrace();
							}
						}
					} else {
						// In file mode a selected project disables OK and returns before resources
						// and results are rebuilt, so they keep their previous values.
						if( !selectDir && resource instanceof IProject ) {
							// if file select dialog and project selected
							okButton.setEnabled(false);
							return;
						}
						
						if (!selectedResources.contains(resource)) {
							selectedResources.add(resource);
							toShow.append(resource.getFullPath().toString() + "; ");
						}
					}
				}
			
				// Removes the trailing "; ". The separator matches splitFileNames so the shown
				// text can be parsed back.
				if (toShow.length() > 1) {
					toShow.setLength(toShow.length() - 2);
				}
			}
			
			// this is our global variable in which system remember previous view.
			lastVisited = "";
			if(selectedResources.size() > 0){
				IPath lastVisitedLocation = selectedResources.get(0).getLocation();
				if(lastVisitedLocation != null)
					lastVisited = lastVisitedLocation.toOSString();
			}
			
			// Results are OS locations, while the text field shows workspace full paths.
			this.resources = (IResource[]) selectedResources.toArray(new IResource[selectedResources.size()]);
			this.results = new String[selectedResources.size()];
			int index = 0;
			for (IResource res: resources) {
				results[index++] = res.getLocation().toOSString();
			}
			okButton.setEnabled(selectedResources.size() > 0);
			if( txtInput != null ) {
				// setText fires the modify listener, so parseTxtField rebuilds resources and
				// results from the text just written and may change the OK state.
				txtInput.setText(toShow.toString());
			}
		}
	}

	// Validates the typed text and rebuilds resources, results, the status line and the OK state.
	// It does nothing without a name field and resets everything when the text is empty.
	void parseTxtField() {
		String conflictedVirtualFolderName = null;
		
		// Nothing to parse without an input field
		if ( txtInput == null )
			return;

		String txt = txtInput.getText();
		//  Empty results request
		if( txt == null || "".equals( txt ) ) {
			setStatus(this.message);
			this.resources = null;
			this.results = null;
			okButton.setEnabled(false);
			return;
		}

		if (creatingNew){
			// The new file is a handle under the selected container and is not created here. It is
			// rejected if the file already exists or its name is already in a virtual folder.
			if (containingResource != null && isValidNewFileName(txt)){
				IFile file = null ;
				if (containingResource instanceof IProject){
					file = ((IProject) containingResource).getFile(txt);
				} else {
					file = ((IFolder)containingResource).getFile(txt);
				}
				
				if (file.exists()){
					setStatus( imageErr, "A file with that name already exists!" );
					this.resources = null;
					okButton.setEnabled( false );
				} else {
					conflictedVirtualFolderName = getConflictingVirtualFolderName(txt);
					if (conflictedVirtualFolderName != null) {
						setStatus(imageErr, MessageFormat.format("A file with that name is already added to ''{0}'' logical folder!", conflictedVirtualFolderName));
						this.resources = null;
						okButton.setEnabled(false);
					} else {
						setStatus(this.message);
						this.resources = new IResource[]{file};
						okButton.setEnabled(true);
						
					}
				}
			} else {
				setStatus( imageErr, "The name is not valid..." );
				this.resources = null;
				okButton.setEnabled(false);
			}
			
			this.results = this.resources == null? null: new String[]{ resources[0].getLocation().toOSString() }; 
			return;
		}
		 
		// Example: "/p/a.c; /p/b.c" gives two items; "/p/a.c;/p/b.c" stays one item because the
		// separator needs the space.
		String[] items = splitFileNames( txt );

		IWorkspaceRoot wsRoot = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot();
		this.resources = new IResource[items.length];

		for (int i = 0; i < items.length; i++) {
			String item = items[i];

			// The checks run in order: virtual-folder conflict, missing resource, then folder in
			// file mode. The first failure nulls resources and stops the loop, so its message is
			// the one shown.
			conflictedVirtualFolderName = getConflictingVirtualFolderName(item);

			if (conflictedVirtualFolderName != null) {
				String errMsg;
				if (items.length == 1) {
					errMsg = MessageFormat.format("The selected file has been already added to ''{0}'' logical folder!", conflictedVirtualFolderName);
				} else {
					// With several items this message names no folder.
					errMsg = MessageFormat.format("A selected file has been already added to the project!", conflictedVirtualFolderName);
				}

				setStatus(imageErr, errMsg);
				this.resources = null;
				break;
			}

			// Items are looked up as workspace-relative paths such as "/p/src/a.c", the form
			// selectionChanged writes into the field.
			IResource resource = wsRoot.findMember(item);

			if (resource == null) {
				if (selectDir) {
					setStatus(imageErr, "Selected folder does not exists!");
				} else {
					setStatus(imageErr, "Selected file does not exists!");
				}

				this.resources = null;
				break;
			} else if (!selectDir && !(resource instanceof IFile)) {
				setStatus(imageErr, "Please select a file not a folder!");
				this.resources = null;
				break;
			}

			this.resources[i] = resource;
			setStatus("");
		}

		if (this.resources != null) {
			this.results = new String[this.resources.length];
			int index = 0;
			for (IResource res : this.resources) {
				results[index++] = res.getLocation().toOSString();
			}
		} else {
			this.results = null;
		}

		// OK is enabled only when every item resolved.
		okButton.setEnabled(this.resources != null && this.resources.length != 0);
	}

	// Splits on the exact two-character separator "; ", so single names containing ';' alone are
	// not split.
	public static String[] splitFileNames( String list ) {
		return list.split( "; " );
	}
	
	// Accepts a bare file name with an extension allowed by the active filter. Example: "main.c"
	// passes ".c" to isValidExtension; "a/b.c", "x;y.c" and "Makefile" are rejected.
	public boolean isValidNewFileName( String name ) {
		
		if (name != null && name.length() > 0 &&
				name.indexOf('/') < 0 &&
				name.indexOf('\\') < 0 &&
				name.indexOf(';') < 0 &&
				name.indexOf('.') >= 0 && 
				isValidExtension(name.substring(name.lastIndexOf(".")))){
			return true;
		}
		return false;
	}

	// Null, an empty array, or OS paths; after the file-system button these come from the native
	// dialog while getResources returns an empty array.
	public String[] getResults() {
		return this.results;
	}
	
	public IResource[] getResources() {
		return resources;
	}

	// A folder is expanded one level, and if the current choice already enables OK the
	// double-click also accepts the dialog.
	public void doubleClick(DoubleClickEvent event) {
		Object elt = ((TreeSelection) event.getSelection()).getFirstElement();
		if (elt instanceof IFolder) {
			treeViewer.expandToLevel(elt, 1);
		}
		if( okButton.getEnabled() ) {
			buttonPressed(Window.OK);
		}
	}

	protected static final int ID_FS_BUTTON = 1001;
	protected static final int CODE_FS = 2;

	// super handles OK and Cancel first; for the file-system id it does nothing, so this dialog is
	// closed here before the native dialog opens on the parent shell.
	protected void buttonPressed(int buttonId) {
		super.buttonPressed(buttonId);
		if (buttonId == ID_FS_BUTTON) {
			close();
			resources = new IResource[0];
			if (selectDir) {
				DirectoryDialog dlg = new DirectoryDialog(shell, SWT.SINGLE);
				dlg.setText(this.title);
				dlg.setMessage(this.message);
				if (lastVisited != null) {
					dlg.setFilterPath(lastVisited);
				}
				String dir = dlg.open();
				// A cancelled native dialog leaves an empty array rather than null.
				this.results = dir == null ? new String[0] : new String[] {dir};
			} else {
				FileDialog dlg = new FileDialog(shell, ((style & SELECT_SINGLE) == 0? SWT.MULTI: SWT.SINGLE) | SWT.OPEN);
				dlg.setText(this.title);
				dlg.setFilterExtensions(extensions);
				dlg.setFilterNames(extensionsDescription);
				if (lastVisited != null) {
					dlg.setFilterPath(lastVisited);
				}
				String selFolder;
				if (dlg.open() != null) {
					// The file dialog returns names relative to its filter path, so each is joined
					// to it. Example: path "C:\src" and names a.c, b.c give "C:\src\a.c" and
					// "C:\src\b.c".
					results = dlg.getFileNames();
					selFolder = dlg.getFilterPath();
					for (int i=0; i<results.length; i++)
						results[i] = selFolder + File.separator + results[i];
				} else {
					results = new String[0];
				}
			}
		}
		else if( buttonId == IDialogConstants.CANCEL_ID ) {
			// Cancel empties both arrays after super has closed the dialog, so callers see nothing
			// selected.
			this.results = new String[0];
			this.resources = new IResource[0];
		}
	}

	// Attached to the tree, the name-field composite and the button bar so Esc reaches the cancel
	// path in buttonPressed from each of them.
	protected Listener escListener = new Listener() {
		public void handleEvent(Event event)
		{
			if (event.character == 0x1B) /* Esc */ {

				buttonPressed(Window.CANCEL);
			}
		}
	};
	
	// selectedExtensions is split on ';' and a token must end with ext, with or without its
	// leading dot. A "*.*" token accepts any extension. For example, with
	// "*.c;*.h", ext "h" matches the second token.
	boolean isValidExtension (String ext) {
		StringTokenizer tok = new StringTokenizer(selectedExtensions, ";");
		String oneSelectedExt;
		String bareExt = ext != null && ext.startsWith(".") ? ext.substring(1) : ext;
		
		while (tok.hasMoreElements()) {
			oneSelectedExt = tok.nextToken();
			// Only the token is trimmed, so "*.c; *.h" still matches "h"; the "*.*" token must
			// match exactly, without spaces.
			if (oneSelectedExt.trim().endsWith("." + bareExt) || oneSelectedExt.equals("*.*")) {
				return true;
			}
		}

		return false;
	}
	
	// Takes effect for the tree only if called before createDialogArea builds the viewer; the
	// file-type combo reads the field each time its selection changes.
	public void setRootContainer(IContainer rootContainer) {
		this.rootContainer = rootContainer;
	}
}
