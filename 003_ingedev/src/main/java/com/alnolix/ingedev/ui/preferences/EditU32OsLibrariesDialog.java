package com.alnolix.ingedev.ui.preferences;

import com.alnolix.ingedev.core.IU32OsLibraries;
import com.alnolix.ingedev.core.U32OsLibraries;
import com.alnolix.ingedev.core.U32ToolChainFactory;
import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.OsLibrarieslToolChain;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.internal.core.GnuWin32ToolChain;
import com.alnolix.ingedev.generic.ui.ListControl;
import com.alnolix.ingedev.generic.ui.properties.DirItemProvider;
import com.alnolix.ingedev.internal.ui.dialogfields.DialogField;
import com.alnolix.ingedev.internal.ui.dialogfields.IDialogFieldListener;
import com.alnolix.ingedev.internal.ui.dialogfields.IStringButtonAdapter;
import com.alnolix.ingedev.internal.ui.dialogfields.StringButtonDialogField;
import com.alnolix.ingedev.ui.dialogs.StatusInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This dialog allows user to edit an OS.
 * There are two editing mode :
 *  - Creation mode : if the OS passed in parameter is null. In this case,
 *  all fields are empty.
 *  - Update mode : if the OS passed in parameter is not null. In this case,
 *  fields are filled with the existing OS properties.
 */
public class EditU32OsLibrariesDialog extends StatusDialog {

	/* The requester that needs the new OS to be created. */
	private IAddU32OsLibrariesDialogRequestor fRequestor;
	
	/* Contains the edited OS (null if creation mode) */
	private U32OsLibraries fEditedOS;
		
	/* All available tool chains */
	private final static IToolChain[] toolChains = U32ToolChainFactory.getAvailableToolChains();
	
	/* The name of the existing tool chains */
	private String[] toolChainsNames = new String[toolChains.length];

	/* Stores the include and system library paths entered by the user for each tool chain,
	   in the same order as the available tool chains. */
	private OsLibrarieslToolChain[] toolChainTable = null;
	
	/* Index of the selected cell in the tool chain list.
	   -1 if no tool chain is selected */
	private int currentIndex = -1;
			
	/* Controls managing the OS version fields */
	private Label fOSLabel; //Label used multiple times by OS version fields

	/*
	 * Label & text used to edit the component of the OS version (maj.min.patch) :
	 *  - fOSVersion1 : major version
	 *  - fOSVersion2 : minor version
	 *  - fOSVersion3 : patch version
	 */
	private Text fOSVersion1;
	private Text fOSVersion2;
	private Text fOSVersion3;
	
	/* Field declaration of the string button field used to edit the help directory */
	private StringButtonDialogField fHelpDirectory;
		
	/* Controls managing the tool chain choice */
	private TableViewer toolChainsListViewer;
	
	/* Field declaration of the string button field used to edit the system libraries directory */
	private StringButtonDialogField fSysLibDirectory;

	/* Controls managing the system include directories */
	private DirItemProvider fIncItemProvider;
	private ListControl fIncDirectories;
	
	// Status 
	private IStatus[] fStati;
	
    class ToolChainListContentProvider implements IStructuredContentProvider {
        public Object[] getElements(Object inputElement) {
        	// Names are re-read from the tool chains each time the viewer asks for its elements.
        	for (int i = 0; i < toolChains.length; i++) {
        		toolChainsNames[i] = toolChains[i].getName();
        	}
        	return (String[])toolChainsNames;
        }

        public void dispose() {}
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
    }
    
    class ToolChainListLabelProvider extends LabelProvider {
    	@Override
    	public String getText(Object element) {
    		return (String)element;
    	}
    }
    
	/* Constructor */
	public EditU32OsLibrariesDialog(IAddU32OsLibrariesDialogRequestor requestor, 
            final Shell shell, final U32OsLibraries editedOS) {
		super(shell);
		// Adds the resize flag to the default shell style, so the dialog can be resized.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		fRequestor = requestor;
		
		// Init status
		fStati= new IStatus[3];
		// Slot 0 is the OS version, slot 1 the help directory, slot 2 the system libraries
		// directory. Every slot needs a status, because updateStatusLine reads all of them.
		for (int i = 0; i < fStati.length; i++) {
			fStati[i]= new StatusInfo();
		}
		
		// Init tool chains name
		for (int i = 0; i < toolChains.length; i++) {
    		toolChainsNames[i] = toolChains[i].getName();
    	}
		
		fEditedOS = editedOS;
	}

    /**
     * @see Dialog#create()
     */
    @Override
	public void create() {
        super.create();
        
        // Set the focus
        if (fEditedOS == null) { //Creation mode
        	// The fields exist only after super.create() has built the dialog area.
        	fOSVersion1.setFocus();
        } else //Edition mode
        	fHelpDirectory.setFocus();
    }
	
    /**
     * Creates a set of controls to manage the OS version.
     * This set contains a label (OS version), and 3 text field : maj, min & patch version 
     */
    private void createOSVersionArea(Composite parent) {
        Composite osComp = new Composite(parent, SWT.NONE);
        GridLayout osLayout = new GridLayout();
        osLayout.numColumns = 6;
        osComp.setLayout(osLayout);
        
        GridData gdt = new GridData();
        gdt.horizontalAlignment = GridData.FILL;
        gdt.horizontalSpan = 3;
        osComp.setLayoutData(gdt);
        
        fOSLabel = new Label(osComp, SWT.NONE);
        fOSLabel.setText("OS version:");
        
        fOSVersion1 = new Text(osComp, SWT.BORDER);
        // The one-character limit keeps the version at exactly five characters, e.g. "1.2.3".
        // initializeFields depends on this when it reads components by position.
        fOSVersion1.setTextLimit(1);
		gdt = new GridData();
		// This GridData object is shared by all three version fields, so they all get the same
		// narrow width.
		gdt.widthHint = 7;
		fOSVersion1.setLayoutData(gdt);
        fOSVersion1.addListener(SWT.Modify, fOSVersionListener);
		
		fOSLabel = new Label(osComp, SWT.NONE);
		fOSLabel.setText(".");
		
		fOSVersion2 = new Text(osComp, SWT.BORDER);
		fOSVersion2.setTextLimit(1);
		fOSVersion2.setLayoutData(gdt);
        fOSVersion2.addListener(SWT.Modify, fOSVersionListener);
		
		fOSLabel = new Label(osComp, SWT.NONE);
		fOSLabel.setText(".");
		
		fOSVersion3 = new Text(osComp, SWT.BORDER);
		fOSVersion3.setTextLimit(1);
		fOSVersion3.setLayoutData(gdt);
        fOSVersion3.addListener(SWT.Modify, fOSVersionListener);
    }
    
    /**
	 * Creates a set of controls to manage the tool chain.
	 * This set of control contains : 
	 *  - label (Toolchain)
	 *  - list control (used to choose the tool chain in a list box)
	 *  - dir item provider (managing control to choose a directory)
	 * 	- Editable list control (managing control the include directories)
	 *  - Button dialog field (managing control to choose a directory) 
	 * 
	 * @param parent
	 */
    private void createToolChainDependantArea(Composite parent) {
    	Group toolGroup = new Group(parent, SWT.NONE);
    	GridLayout layout = new GridLayout();
    	layout.numColumns = 6;

    	GridData gddata = new GridData(GridData.FILL_HORIZONTAL);
    	gddata.horizontalSpan = 3;
		toolGroup.setLayoutData(gddata);

    	toolGroup.setLayout(layout);

    	Label toolsLabel = new Label(toolGroup, SWT.NONE);
    	toolsLabel.setText("Toolchain:");
    	gddata = new GridData(GridData.FILL_HORIZONTAL);
    	gddata.horizontalSpan = 6;
    	toolsLabel.setLayoutData(gddata);

    	//Tool chain list control
    	createListViewer(toolGroup);

    	//Include directories managing controls
    	fIncItemProvider = new DirItemProvider(getShell(), false, FileUtils.WorkspacePathMode.projectLocationMode);
    	fIncDirectories = new ListControl(getShell(), toolGroup, "System include files directories", fIncItemProvider, true, false, 3);

    	//System libraries directory managing controls
    	fSysLibDirectory = new StringButtonDialogField(new IStringButtonAdapter() {
    		public void changeControlPressed(DialogField field) {
    			browseForSysLibDirectory();
    		}
    	});
    	fSysLibDirectory.setLabelText("System libraries directory:");
    	fSysLibDirectory.setButtonLabel("&Browse...");
    	fSysLibDirectory.doFillIntoGrid(toolGroup, 3);

    	fSysLibDirectory.setDialogFieldListener(new IDialogFieldListener() {
    		public void dialogFieldChanged(DialogField field) {
    			setSysLibDirectoryStatus(validateSysLibDirectory());
    			updateStatusLine();
    		}
    	});
    }
    
    /**
     * Creates the list viewer used to choose the tool chain.
     * 
     * @param parent
     */
    protected void createListViewer(Composite parent) {
        Composite listCompo= new Composite(parent, SWT.BORDER | SWT.SINGLE);
        
        GridLayout layout= new GridLayout();
        layout.verticalSpacing= 0;
        layout.horizontalSpacing= 0;
        layout.marginWidth= 0;
        layout.marginHeight= 0;
        listCompo.setLayout(layout);
        
        GridData spec= new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL
                | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL);
        spec.verticalAlignment= GridData.FILL;
        spec.horizontalSpan= 3;
        spec.verticalSpan= 2;
        listCompo.setLayoutData(spec);
        
        toolChainsListViewer = new TableViewer(listCompo, SWT.NONE);
        toolChainsListViewer.setContentProvider(new ToolChainListContentProvider());
        toolChainsListViewer.setLabelProvider(new ToolChainListLabelProvider());
        toolChainsListViewer.setInput(toolChainsNames);
        // Requires at least one available tool chain, since element 0 is selected at creation.
        toolChainsListViewer.setSelection(new StructuredSelection(toolChainsNames[0]), true);

        toolChainsListViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {		
				IStructuredSelection selection = (IStructuredSelection)event.getSelection();
				String toolChainName = (String)selection.getFirstElement();
				updateToolChainEnvironment(toolChainName);
				updateStatusLine();
			}
        });
        GridData gid = new GridData();
        gid.grabExcessVerticalSpace = true;
        gid.grabExcessHorizontalSpace = true;
        gid.verticalAlignment = GridData.FILL;
        gid.horizontalAlignment = GridData.FILL;
        toolChainsListViewer.getTable().setLayoutData(gid);
    }
	
	/*
	 * @see Dialog#createDialogArea(Composite)
	 */
	@Override
	protected Control createDialogArea(Composite ancestor) {
		Composite parent= (Composite) super.createDialogArea(ancestor);
		((GridLayout) parent.getLayout()).numColumns= 3;
		
		createOSVersionArea(parent);
		
		fHelpDirectory = new StringButtonDialogField(new IStringButtonAdapter() {
			public void changeControlPressed(DialogField field) {
				browseForHelpDirectory();
			}
		});
		fHelpDirectory.setLabelText("U32 help directory:");
		fHelpDirectory.setButtonLabel("&Browse...");
		fHelpDirectory.doFillIntoGrid(parent, 3);

		fHelpDirectory.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				setHelpDirectoryStatus(validateHelpDirectory());
				updateStatusLine();
			}
		});

		Text t = fHelpDirectory.getTextControl(parent);
		GridData gd = (GridData) t.getLayoutData();
		gd.grabExcessHorizontalSpace = true;
		gd.widthHint = convertWidthInCharsToPixels(50);
        
        
		createToolChainDependantArea(parent); //screen
		// Must run after createToolChainDependantArea and createListViewer. It reads the viewer
		// selection and fills the tool chain controls.
		initializeFields();
		applyDialogFont(parent);
		return parent;
	}
	
	private Listener fOSVersionListener= new Listener() {
		public void handleEvent(Event e) {
			setOSNameStatus(validateOSName());
			updateStatusLine();
		}
	};
	
	/**
	 * Method used to set the OS name status
	 * @param status
	 */
	private void setOSNameStatus(IStatus status) {
		fStati[0]= status;
	}
	
	/**
	 * Method used to set the help directory status
	 * @param status
	 */
	private void setHelpDirectoryStatus(IStatus status) {
		fStati[1]= status;
	}
	
	/**
	 * Method used to set the system libraries directory status
	 * @param status
	 */
	private void setSysLibDirectoryStatus(IStatus status) {
		fStati[2]= status;
	}
	
	/**
	 * Method used to determine if the entered OS name is valid.
	 * If not, the status is updated accordingly.
	 * 
	 * @return the validation status
	 */
	private IStatus validateOSName() {
		StatusInfo status= new StatusInfo();
		String vers1 = fOSVersion1.getText();
		String vers2 = fOSVersion2.getText();
		String vers3 = fOSVersion3.getText();
		
		// Check the fields are not empty
		if(vers1 == null || vers1.trim().length() == 0 || 
			vers2 == null || vers2.trim().length() == 0 ||
			vers3 == null || vers3.trim().length() == 0) {
			status.setInfo("Enter a version for the OS.");
			return status;
		}
		
		// Create version string
		String vers = vers1 + "." + vers2.toUpperCase(Locale.ENGLISH) + "." + vers3.toUpperCase(Locale.ENGLISH);
		
		// Check the version doesn't already exist
		if(fRequestor.isDuplicateVersion(vers)
				&& (fEditedOS == null || !vers.equals(fEditedOS.getVersion()))) {
			status.setError("This OS version already exists.");
		}
		
		return status;
	}
	
	/**
	 * Method used to determine if the help directory is valid.
	 * If not, the status is updated accordingly.
	 * 
	 * @return the validation status
	 */
	private IStatus validateHelpDirectory() {
		String locationName= fHelpDirectory.getText();
		StatusInfo status= new StatusInfo();
		File file = null;

		// An empty path is valid. Any existing path passes, even if it is not a directory.
		if (locationName.length() != 0) {
			file = new File(locationName);
			if (!file.exists()) {
				status.setError("The U32 help directory does not exist.");
				return status;
			}
		}

        return status;
	}
	
	/**
	 * Method used to check the system libraries directory status.
	 * 
	 * @return ERROR if directory doesn't exist, OK otherwise
	 */
	private IStatus validateSysLibDirectory() {
		String locationName= fSysLibDirectory.getText();
		StatusInfo status= new StatusInfo();
		File file = null;

		if (locationName.length() != 0) {
			file = new File(locationName);
			if (!file.exists()) {
				status.setError("The system libraries directory does not exist.");
				return status;
			}
		}

        return status;
	}
	
	/**
	 * Open file browser to edit the help directory.
	 */
	private void browseForHelpDirectory() {
		DirectoryDialog dialog= new DirectoryDialog(getShell());
		dialog.setFilterPath(fHelpDirectory.getText());
		dialog.setMessage("Select the U32 help directory:");
		String newPath= dialog.open();
		if (newPath != null)
			fHelpDirectory.setText(newPath);
	}
	
	/**
	 * Open file browser to edit the system libraries directory.
	 */
	private void browseForSysLibDirectory() {
		DirectoryDialog dialog= new DirectoryDialog(getShell());
		dialog.setFilterPath(fSysLibDirectory.getText());
		dialog.setMessage("Select the System libraries directory:");
		String newPath= dialog.open();
		if (newPath != null)
			fSysLibDirectory.setText(newPath);
	}

	/**
	 * Method used to save the values of the different managing controls of the tool chain selected.
	 * The tool chain table is then updated.
	 * 
	 * @param String the selected tool chain.
	 */
	private void updateToolChainEnvironment(String toolChainName) {

		// Saves the outgoing tool chain's edits into its table slot before the controls are
		// reloaded. If this ran after the reload, the edits would be lost or written to the wrong
		// tool chain.
		if (currentIndex != -1) {
			toolChainTable[currentIndex].setIncDirs(createList(fIncDirectories.getItems()));
			toolChainTable[currentIndex].setSysLibDir(fSysLibDirectory.getText());
		}
		
		if (toolChainName != null) {
			int index = calculateToolChainIndex(toolChainName);
			// The system libraries field is disabled for GnuWin32ToolChain, but its text is still
			// loaded and saved.
			if (toolChains[index] instanceof GnuWin32ToolChain) {
				fSysLibDirectory.setEnabled(false);
			}else{
				fSysLibDirectory.setEnabled(true);
			}
			
			fIncDirectories.setEnabled(true);

			fSysLibDirectory.setText(toolChainTable[index].getSysLibDir());
			fIncItemProvider.setInitialContent(parseString(toolChainTable[index].getIncDirs()));
			fIncDirectories.fillList();

			currentIndex = index;
		} else {
			// No tool chain is selected.
			// Disabled managing controls and empty the list.
			fSysLibDirectory.setText("");
			fSysLibDirectory.setEnabled(false);
			fIncItemProvider.setInitialContent(null);
			fIncDirectories.fillList();			
			fIncDirectories.setEnabled(false);

			currentIndex = -1;			
		}
	}
	
	/**
	 * Initialize values of the managing controls based on :
	 *  - empty values if dialog is for creation (fEditedOS == null), or
	 *  - the edited OS characteristics if dialog is for edition (fEditedOS != null)
	 * 
	 * In both cases, the first tool chain in the list is selected.
	 */
	private void initializeFields()	{
		if(fEditedOS == null) {
			fOSVersion1.setText("");
			fOSVersion2.setText("");
			fOSVersion3.setText("");
			fHelpDirectory.setText("");

			toolChainTable = new OsLibrarieslToolChain[toolChains.length];
			for (int i = 0; i < toolChains.length; i++) {
				toolChainTable[i] = new OsLibrarieslToolChain(toolChains[i]);
				toolChainTable[i].setIncDirs(""); 
				toolChainTable[i].setSysLibDir("");
        	}
		} else {
			// Each version component is a single character at a fixed position, so "3.A.1" yields
			// "3", "A" and "1". This relies on the version having been built from three
			// one-character fields joined by dots.
			fOSVersion1.setText(fEditedOS.getVersion().substring(0, 1));
			fOSVersion2.setText(fEditedOS.getVersion().substring(2, 3));
			fOSVersion3.setText(fEditedOS.getVersion().substring(4, 5));
			fHelpDirectory.setText(fEditedOS.getHelpDir());
			// In update mode, the table comes from the edited OS. Its order must match toolChains,
			// because lookups by index assume that.
			toolChainTable = fEditedOS.getToolChains();
		}

		IStructuredSelection selection = (IStructuredSelection)toolChainsListViewer.getSelection();
		String toolChain = (String)selection.getFirstElement();
		
		if (toolChain != null) {
			// First tool chain in the list is selected.
			// Put the associated values into the managing controls.
			int index = calculateToolChainIndex(toolChain);
			fSysLibDirectory.setText(toolChainTable[index].getSysLibDir());
			fIncItemProvider.setInitialContent(parseString(toolChainTable[index].getIncDirs()));
			fIncDirectories.fillList();
			
			currentIndex = index;
		} else {
			// No tool chain is selected.
			// Disabled managing controls and empty the list.
			fSysLibDirectory.setText("");
			fSysLibDirectory.setEnabled(false);
			fIncItemProvider.setInitialContent(null);
			fIncDirectories.fillList();			
			fIncDirectories.setEnabled(false);
		}
		
		// Only the version slot is validated at start. The two directory slots keep their status
		// until their fields change, so an invalid stored directory is not flagged on opening.
		setOSNameStatus(validateOSName());
        updateStatusLine();
	}
			
	/**
	 * Updates the 'OK' button enable state based on the given status.
	 */
	@Override
	protected void updateButtonsEnableState(IStatus status) {
		Button ok = getButton(IDialogConstants.OK_ID);
		if (ok != null && !ok.isDisposed()) {
			// Only an OK status enables the button. The INFO status "Enter a version for the OS."
			// therefore also keeps OK disabled.
			ok.setEnabled(status.getSeverity() == IStatus.OK);
		}
	}
		
	/**
	 * @see Dialog#okPressed()
	 */
	@Override
	protected void okPressed() {
		// Values are written to the OS before the dialog closes.
		doOkPressed();
		super.okPressed();
	}
	
	/**
	 * Method executed when user clicks on OK button.
	 * The dialog values are set in the properties of the edited OS.
	 * In case of the dialog is being executed in create mode, a new OS will be created.
	 */
	private void doOkPressed() {
		if (fEditedOS == null) {
			IU32OsLibraries os = new U32OsLibraries(fOSVersion1.getText() + "." +
					fOSVersion2.getText().toUpperCase(Locale.ENGLISH) + "." +
					fOSVersion3.getText().toUpperCase(Locale.ENGLISH));
			setFieldValuesToOS(os);
			// Only creation mode notifies the requester. Update mode changes fEditedOS in place.
			fRequestor.osAdded(os);
		} else {
			fEditedOS.setVersion(fOSVersion1.getText() + "." + 
					fOSVersion2.getText().toUpperCase(Locale.ENGLISH) + "." +
					fOSVersion3.getText().toUpperCase(Locale.ENGLISH));
			setFieldValuesToOS(fEditedOS);
		}
	}
	
	/**
	 * All dialog values are set to the OS.
	 * 
	 * @param os The OS to set the dialog values.
	 */
	protected void setFieldValuesToOS(IU32OsLibraries os) {
		os.setHelpDir(fHelpDirectory.getText());

		// set dialog values into the tool chain table
		IStructuredSelection selection = (IStructuredSelection)toolChainsListViewer.getSelection();
		String toolChain = (String)selection.getFirstElement();		
		int index = calculateToolChainIndex(toolChain);
		// The selected tool chain's latest edits live only in the controls until the selection
		// changes, so they are saved here first. A null or unknown selection gives -1, which skips
		// this step.
		if (index != -1) {
			toolChainTable[index].setIncDirs(createList(fIncDirectories.getItems()));
			toolChainTable[index].setSysLibDir(fSysLibDirectory.getText());
		}
		
		// Set the tool chain table to the OS
		for (OsLibrarieslToolChain element : toolChainTable) {
			os.setToolChain(element.getToolchain().getDescriptorID(), 
					element.getSysLibDir(), element.getIncDirs());
		}
	}
	
	/*
	 * @see Window#setButtonLayoutData(Button)
	 */
	@Override
	protected void setButtonLayoutData(Button button) {
		super.setButtonLayoutData(button);
	}
	
	/**
	 * Update status line to indicate the error that occurred first.
	 */
	protected void updateStatusLine() {
		// The first ERROR in slot order wins: version, then help directory, then system libraries.
		// With no error, the highest severity is shown, and the earliest slot wins a tie because
		// the comparison is strict.
		IStatus max= null;
		for (IStatus curr : fStati) {
			if (curr.matches(IStatus.ERROR)) {
				updateStatus(curr);
				return;
			}
			if (max == null || curr.getSeverity() > max.getSeverity()) {
				max= curr;
			}
		}
		updateStatus(max);
	}
	
	/**
	 * Method used to create a string with the items of a list.
	 * 
	 * @param items Items to data to input in the string
	 * @return Returns the list string
	 */
	protected String createList(String[] items) {
		// Every item is followed by a separator, including the last. On Windows, ["a", "b"] gives
		// "a;b;". parseString drops the empty trailing token, so the value round-trips.
		StringBuffer path = new StringBuffer(""); //$NON-NLS-1$
		for (String element : items) {
			path.append(element);
			path.append(File.pathSeparator);
		}
		return path.toString();
	}
	
	/**
	 * Method used to create a list of items based on the arguments passed in parameter.
	 * 
	 * @param stringList List of items separated by the path separator or line breaks.
	 * @return Reference on the list of items.
	 */
	protected String[] parseString(String stringList) {
		// Splits on the path separator, CR or LF. Empty tokens are skipped, so "" or ";" gives an
		// empty array.
		StringTokenizer st = new StringTokenizer(stringList, File.pathSeparator + "\n\r"); //$NON-NLS-1$
		ArrayList<String> v = new ArrayList<String>();

		while (st.hasMoreElements()) {
			v.add((String) st.nextToken());
		}
		String[] strArray = new String[v.size()];
		return v.toArray(strArray);

	}
	
	/**
	 * Method used to calculate the index of a given tool chain.
	 * 
	 * @param toolChainName name of the tool chain the index is searched for.
	 * @return index of the given tool chain in the registered tool chain table, -1 if not found.
	 */
	private int calculateToolChainIndex(String toolChainName) {
		// Returns the first match. A null or unknown name gives -1.
		for (int i = 0; i < toolChainsNames.length; i++) {
			if (toolChainsNames[i].equals(toolChainName)) {
				return i;
			}
		}
		return -1;
	}
}
