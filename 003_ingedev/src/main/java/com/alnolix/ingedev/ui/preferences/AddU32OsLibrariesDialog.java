/*
 * Registers a U32 OS library set from a directory the user picks, and can first copy it into a
 * per-version folder under a new root. Editing the source location validates it, reads the version
 * from Lib/Lib_version.txt into three one-character fields, and revalidates the version and the
 * copy target. Each validator writes its result into one of three status slots, and
 * updateStatusLine merges them so OK is enabled only when the merged severity is OK. On OK the
 * tree may be copied under a progress dialog. A U32OsLibraries is then given help, include and
 * per-toolchain library paths and passed to the requestor; dialog settings remember the browse
 * folder and the copy root.
 */
package com.alnolix.ingedev.ui.preferences;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.IU32OsLibraries;
import com.alnolix.ingedev.core.U32OsLibraries;
import com.alnolix.ingedev.core.U32ToolChainFactory;
import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.StringConstants;
import com.alnolix.ingedev.generic.internal.core.AbstractGnuArmToolChain;
import com.alnolix.ingedev.generic.internal.core.ArmSdtToolChain;
import com.alnolix.ingedev.generic.internal.core.GnuWin32ToolChain;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.internal.ui.dialogfields.DialogField;
import com.alnolix.ingedev.internal.ui.dialogfields.IDialogFieldListener;
import com.alnolix.ingedev.internal.ui.dialogfields.IStringButtonAdapter;
import com.alnolix.ingedev.internal.ui.dialogfields.StringButtonDialogField;
import com.alnolix.ingedev.ui.IIngedevUIHelpContextIds;
import com.alnolix.ingedev.ui.UiPlugin;
import com.alnolix.ingedev.ui.dialogs.StatusInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.Locale;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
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
 * A resizable StatusDialog whose three status slots, copy flag and field contents are read and
 * written by every listener and validator below.
 */
@SuppressWarnings("restriction")
public class AddU32OsLibrariesDialog extends StatusDialog {

	/**
	 * Reassigned for each label in createOSVersion, so it ends up holding the last "." label.
	 */
	private Label fOSLabel;
	/**
	 * The three version parts; getOsVersion joins them with dots and upper-cases the second and
	 * third.
	 */
	private Text fOSVersion1;
	private Text fOSVersion2;
	private Text fOSVersion3;
	/**
	 * Source directory field; every change runs u32OsLibLocationListener.
	 */
	private StringButtonDialogField fU32OsLibLocation;
	/**
	 * Root folder for the copy; the actual target is this root plus a separator plus the version.
	 */
	private StringButtonDialogField fU32OsLibNewRootLocation;
	/**
	 * Read-only preview of the copy target, filled by setU32LibrariesNewLocationText.
	 */
	private Text fU32OsLibNewLocationText;
	/**
	 * Mirrors the "Copy Location" check box; while false the copy target is the empty string and
	 * validateOsLibNewLocation returns at once.
	 */
	private boolean copyLocation;
	private IAddU32OsLibrariesDialogRequestor fRequestor;
	/**
	 * Written only through the three setOs...Status methods and merged in slot order by
	 * updateStatusLine.
	 */
	private IStatus[] fStati; // 0: lib location; 1: os version; 2: new location
	/**
	 * Relative names appended to the source or destination path; two-segment names such as
	 * "Lib/arm" are split into segments by Path.append.
	 */
	static final String U32_OS_DOCS_DIR_NAME = "APIDOCS";
	static final String U32_OS_LIB_DIR_NAME = "Lib";
	static final String U32_OS_LIB_ARM_DIR_NAME = "Lib/arm";
	static final String U32_OS_LIB_GNU_DIR_NAME = "Lib/gnu";
	static final String U32_OS_LIB_VERSION_FILE_NAME = "Lib/Lib_version.txt";
	static final String U32_OS_SIMELITE_ARMINC_DIR_NAME = "Simelite/Arminc";
	static final String U32_OS_SIMELITE_DIR_NAME = "Simelite";
	static final String U32_OS_INC_DIR_NAME = "inc";
	/**
	 * Keys inside this dialog's own settings section.
	 */
	private static final String BROWSED_LOCATION_KEY = "BrowsedLoc"; //$NON-NLS-1$

	private static final String COPY_ROOT_LOCATION_KEY = "copyRootLoc";//$NON-NLS-1$
	
	/**
	 * Section named after this class, shared by every instance opened from the same plugin
	 * settings.
	 */
	IDialogSettings dialogSettings;
	
	/**
	 * Create the dialog
	 * @param requestor
	 * @param parentShell
	 */
	public AddU32OsLibrariesDialog(IAddU32OsLibrariesDialogRequestor requestor, Shell parentShell) {
		super(parentShell);
		
		copyLocation = false;
		
		setShellStyle(getShellStyle() | SWT.RESIZE);
		fRequestor = requestor;
		
		// dialogs settings
		IDialogSettings u32PluginSettings = UiPlugin.getDefault().getDialogSettings();
		// Get-or-create, so the section exists before any get or put below.
		IDialogSettings section = u32PluginSettings.getSection(AddU32OsLibrariesDialog.class.getSimpleName());
		if (section == null) {
			section = u32PluginSettings.addNewSection(AddU32OsLibrariesDialog.class.getSimpleName());
		}

		dialogSettings = section;
		
		// Each slot starts as a fresh StatusInfo, so updateStatusLine never meets a null before
		// the first validation runs.
		fStati = new IStatus[3];
		
		for (int i = 0; i < fStati.length; i++) {
			fStati[i] = new StatusInfo();
		}
	}

	/**
	 * readOsVersion runs between the validations because filling the version fields changes what
	 * the version and new-location checks see; those checks are rerun afterwards.
	 */
	private final void u32OsLibLocationListener() {
		setOsLibLocationStatus(validateOsLibLocation());
		readOsVersion();
		setOsVersionStatus(validateOsVersion());
		setOsLibNewLocationStatus(validateOsLibNewLocation());
		updateStatusLine();
	}

	/**
	 * A new root changes only the copy target, so location and version statuses are left as they
	 * are.
	 */
	private final void u32OsLibNewLocationListener() {
		setOsLibNewLocationStatus(validateOsLibNewLocation());
		setU32LibrariesNewLocationText();
		updateStatusLine();
	}

	/**
	 * Shared by all three version fields; any keystroke revalidates the version, which also feeds
	 * the copy-target check and preview.
	 */
	private Listener fOSVersionListener = new Listener() {
		public void handleEvent(Event e) {
			setOsVersionStatus(validateOsVersion());
			setOsLibNewLocationStatus(validateOsLibNewLocation());
			setU32LibrariesNewLocationText();
			updateStatusLine();
		}
	};	

	private void browseForU32OsLibLocation() {
		DirectoryDialog dialog = new DirectoryDialog(getShell());
		
		// start from previous location if any, or from remembered dialog location
		if (fU32OsLibLocation.getText() != ""){
			dialog.setFilterPath(fU32OsLibLocation.getText());
		}
		else{
			dialog.setFilterPath(dialogSettings.get(BROWSED_LOCATION_KEY));
		}
		
		dialog.setMessage("Select the U32 Os Libraries location:");
		final String newPath = dialog.open();
		
		// apply and remember location
		if (newPath != null) {
			fU32OsLibLocation.setText(newPath);
		}
		// Stored even when the user cancels, so the last folder viewed is offered next time.
		dialogSettings.put(BROWSED_LOCATION_KEY, dialog.getFilterPath());
	}

	private void browseForU32OsLibNewRootLocation() {
		DirectoryDialog dialog = new DirectoryDialog(getShell());
		dialog.setFilterPath(fU32OsLibNewRootLocation.getText().trim());
		dialog.setMessage("Select the U32 Os Libraries new root location:");
		final String newPath = dialog.open();
		
		if (newPath != null) {
			fU32OsLibNewRootLocation.setText(newPath);
			// Refreshes the preview at once; nothing changes on cancel.
			setU32LibrariesNewLocationText();
		}
	}

	private final void createU32LibrariesLocation(Composite parent) {
		Composite locationComp = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		locationComp.setLayout(layout);
		GridData locationData = new GridData();
		locationData.horizontalAlignment = GridData.FILL;
		// Width hint in pixels that sets the dialog's initial width.
		locationData.widthHint = 505;
		locationComp.setLayoutData(locationData);

		fU32OsLibLocation = new StringButtonDialogField(new IStringButtonAdapter() {
			public void changeControlPressed(DialogField field) {
				browseForU32OsLibLocation();
			}
		});

		fU32OsLibLocation.setLabelText("U32 OS libraries location:");
		fU32OsLibLocation.setButtonLabel("&Browse...");
		// Spans three columns: label, text and Browse button.
		fU32OsLibLocation.doFillIntoGrid(locationComp, 3);
		fU32OsLibLocation.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField firld) {
				u32OsLibLocationListener();
			}
		});
	}

	/**
	 * Six columns in one row: label, part, ".", part, ".", part.
	 */
	private void createOSVersion(Composite parent) {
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
		// Each part holds a single character, matching the three-character version that
		// readOsVersion accepts.
		fOSVersion1.setTextLimit(1);
		gdt = new GridData();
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

	private final void createU32LibrariesNewLocation(Composite parent) {		
		Group newLocationGroup = new Group(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		newLocationGroup.setLayout(layout);
		newLocationGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// add a copy or not option
		final Button copyLocationButton = new Button(newLocationGroup, SWT.CHECK | SWT.RIGHT);
		copyLocationButton.setText("Copy Location");
		copyLocationButton.setSelection(copyLocation);
		GridData buttonData = new GridData();
		buttonData.horizontalSpan = 3;
		copyLocationButton.setLayoutData(buttonData);

		fU32OsLibNewRootLocation = new StringButtonDialogField(new IStringButtonAdapter() {
			public void changeControlPressed(DialogField field) {
				browseForU32OsLibNewRootLocation();
			}
		});

		// Uses the remembered copy root, or CorePlugin.getOsRootPath() when none is saved, and
		// stores that default right away.
		String copyRootLocationValue = dialogSettings.get(COPY_ROOT_LOCATION_KEY);
		if (copyRootLocationValue == null 
				|| copyRootLocationValue.length() == 0) {
			
			copyRootLocationValue = CorePlugin.getOsRootPath();
			dialogSettings.put(COPY_ROOT_LOCATION_KEY, copyRootLocationValue);
		}
		
		fU32OsLibNewRootLocation.setText(copyRootLocationValue);
		
		fU32OsLibNewRootLocation.setLabelText("U32 OS libraries new root location:");
		fU32OsLibNewRootLocation.setButtonLabel("&Browse...");
		fU32OsLibNewRootLocation.doFillIntoGrid(newLocationGroup, 3);
		// The root field and preview stay disabled until the check box is ticked.
		fU32OsLibNewRootLocation.setEnabled(copyLocation);
		fU32OsLibNewRootLocation.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				u32OsLibNewLocationListener();
			}
		});

		// Toggling copy mode only changes the third status slot, so only that one is revalidated.
		SelectionListener listener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				copyLocation = copyLocationButton.getSelection();
				fU32OsLibNewRootLocation.setEnabled(copyLocation);
				fU32OsLibNewLocationText.setEnabled(copyLocation);
				setOsLibNewLocationStatus(validateOsLibNewLocation());
				updateStatusLine();
			}
		};

		copyLocationButton.addSelectionListener(listener);
		
		// add the computed location
		Composite textComposite = new Composite(newLocationGroup, SWT.NONE);
		textComposite.setLayout(new GridLayout());
		GridData textGData = new GridData(GridData.FILL_HORIZONTAL);
		textGData.horizontalSpan = 3;
		textComposite.setLayoutData(textGData);
		
		fU32OsLibNewLocationText = new Text(textComposite, SWT.NONE);
		fU32OsLibNewLocationText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fU32OsLibNewLocationText.setEditable(false);
		// Must run after the Text is created, since it writes into fU32OsLibNewLocationText.
		setU32LibrariesNewLocationText();
		fU32OsLibNewLocationText.setEnabled(copyLocation);
	}

	private void setU32LibrariesNewLocationText(){
		String text = "";
		
		// When copying is off the target is "", which is not absolute, so the preview stays empty;
		// it is filled only for an absolute path longer than seven characters and a fully entered
		// version.
		File newLocation = new File(getU32OsLibrariesNewLocation());
		if (!newLocation.isAbsolute() || newLocation.getAbsolutePath().length() <= 7 || !isOsVersionValid()){
		}
		else{
			text += "The U32 OS libraries will be copied to '";
			text += newLocation.getAbsolutePath();
			text += "'";
		}
		
		fU32OsLibNewLocationText.setText(text);
	}

	/**
	 * Create the dialog's contents
	 * @param ancestor
	 */
	@Override
	protected Control createDialogArea(Composite ancestor) {
		// Widgets are created before any validation, because the validators read their fields.
		Composite parent = (Composite) super.createDialogArea(ancestor);
		((GridLayout) parent.getLayout()).numColumns = 3;

		parent.setLayout(new GridLayout());
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));

		createU32LibrariesLocation(parent);
		createOSVersion(parent);
		
		DialogUtils.addSeparator(parent);
		
		createU32LibrariesNewLocation(parent);
		
		

		// Only the location is validated here, so an empty location shows "Location must be
		// specified"; the other slots keep their initial StatusInfo until their fields change.
		setOsLibLocationStatus(validateOsLibLocation());
		updateStatusLine();
		
		// Attaches the workbench help context to the dialog area.
		UiPlugin.getDefault().getWorkbench().getHelpSystem().setHelp(
				ancestor, IIngedevUIHelpContextIds.U32_OS_LIBS_PREFERENCES);
		
		applyDialogFont(parent);
		return parent;
	}

	private final void readOsVersion(){
		// The version file is looked up under the current source text, which need not be valid
		// yet.
		IPath libVersionPath = new Path(fU32OsLibLocation.getText()).append(U32_OS_LIB_VERSION_FILE_NAME);
		File libVersionFile = new File(libVersionPath.toString());
		// A missing file leaves the version fields untouched, so typed values survive.
		if (!libVersionFile.exists()){
			return ; 
		}
		
		try{
			InputStream inputStream = new FileInputStream(libVersionPath.toString());
			// Sizes the buffer to the whole file and decodes it with the default charset.
			byte[] fileContent = new byte[(int)libVersionFile.length()];
			inputStream.read(fileContent);
			inputStream.close();
			String fileContentString = new String(fileContent);
			
			// The version is the text after the last "OS " up to the last line separator after it, or to
			// the end of the file. Only a three-character result is applied, one character per
			// field; for example "OS 123" gives 1, 2 and 3.
			int sIndex = fileContentString.lastIndexOf("OS ");  
			// The end is the last separator anywhere in the file; if that comes before "OS " or is
			// absent, the end of the file is used. For example, "Rel\nOS 1A2" gives "1A2".
			int eIndex = fileContentString.lastIndexOf(StringConstants.LINE_SEPARATOR); 
			if (eIndex == -1 || eIndex < sIndex){
				eIndex = fileContentString.length();
			}
			
			String version = fileContentString.substring(sIndex+3, eIndex);
			// set the version
			if ((version.length() == 3)){
				fOSVersion1.setText(version.substring(0,1));
				fOSVersion2.setText(version.substring(1,2));
				fOSVersion3.setText(version.substring(2,3));
			}
			
			// Refreshes the preview, since the target path includes the version.
			setU32LibrariesNewLocationText();
		}
		catch (FileNotFoundException e){
			//Should not happen because the file existence was checked
		}		
		catch (IOException e){
		}
	}
	
	/**
	 * True only when all three parts are non-blank; used by the preview and by the copy-target
	 * check.
	 */
	private boolean isOsVersionValid() {
		String vers1 = fOSVersion1.getText();
		String vers2 = fOSVersion2.getText();
		String vers3 = fOSVersion3.getText();
		if ((vers1 != null) && (vers1.trim().length() != 0) && (vers2 != null) && (vers2.trim().length() != 0) && (vers3 != null) && (vers3.trim().length() != 0)){
			return true;
		}
		return false;
	}

	private void setOsLibLocationStatus(IStatus status) {
		fStati[0] = status;
	}

	/**
	 * Needs an existing directory that contains a child named "Lib" (any case) and also "Simelite"
	 * or "inc". A folder with Lib and inc passes; one with only Lib fails.
	 */
	private IStatus validateOsLibLocation() {
		StatusInfo status = new StatusInfo();
		String osLocation = fU32OsLibLocation.getText();
		if (osLocation.length() == 0) {
			status.setInfo("Location must be specified");
		} else {
			File file = new File(osLocation);
			if (file.exists()) {
				File[] files = file.listFiles();
				// A path that exists but is not a directory lists as null; it is treated as empty
				// and so fails the Lib check.
				if (files == null) {
					files = new File[0];
				}
				// Each search loop leaves its index equal to files.length when the name is
				// missing; the checks below rely on that.
				int i;
				for (i = 0; i < files.length; i++) {
					if (files[i].getName().equalsIgnoreCase(U32_OS_LIB_DIR_NAME)) {
						break;
					}
				}
				int j;
				for (j = 0; j < files.length; j++) {
					if (files[j].getName().equalsIgnoreCase(U32_OS_SIMELITE_DIR_NAME)) {
						break;
					}
				}
				int k;
				for (k = 0; k < files.length; k++) {
					if (files[k].getName().equalsIgnoreCase(U32_OS_INC_DIR_NAME)) {
						break;
					}
				}
				if (i == files.length) { // lib not found
					status.setError("Invalid U32 OS libraries location.");
				} else if ((j == files.length) && (k == files.length)) { // Simelite & inc not found
					status.setError("Invalid U32 OS libraries location.");
				}
			} else {
				status.setError("Location does not exist.");
			}
		}
		return status;
	}

	private void setOsVersionStatus(IStatus status) {
		fStati[1] = status;
	}

	/**
	 * Uses the same formatting as getOsVersion, so "1", "a", "b" is checked against the requestor
	 * as "1.A.B".
	 */
	private IStatus validateOsVersion() {
		StatusInfo status = new StatusInfo();
		String vers1 = fOSVersion1.getText();
		String vers2 = fOSVersion2.getText();
		String vers3 = fOSVersion3.getText();
		if ((vers1 == null) || (vers1.trim().length() == 0) || (vers2 == null) || (vers2.trim().length() == 0) || (vers3 == null) || (vers3.trim().length() == 0)) {
			status.setInfo("Enter the OS version.");
		} else {
			String vers = vers1 + "." + vers2.toUpperCase(Locale.ENGLISH) + "." + vers3.toUpperCase(Locale.ENGLISH);
			// The duplicate error overrides the blank-field info only when all three parts are
			// present.
			if (fRequestor.isDuplicateVersion(vers)) {
				status.setError("This OS version already exists.");
			}
		}
		return status;
	}
	
	private void setOsLibNewLocationStatus(IStatus status){
		fStati[2] = status;
	}
	
	/**
	 * Checks run in this order: version present, root present, target absolute, target empty; only
	 * the first failure is reported.
	 */
	private IStatus validateOsLibNewLocation(){
		StatusInfo status = new StatusInfo();
		
		// only if copy directory requested
		if (!copyLocation){
			return status;
		}
		
		boolean isNewLocationValid = true;
		boolean isNewLocationEmpty = true;
		String newOsRootLocation = fU32OsLibNewRootLocation.getText().trim();

		if (!isOsVersionValid()){
			status.setInfo("Os version must be specified");
			isNewLocationValid = false;
		}
		else if (newOsRootLocation.length() == 0) {
			status.setInfo("New root location must be specified");
			isNewLocationValid = false;
		} 
		else {
			// For example, root "C:\OS" and version "1.A.B" give the target "C:\OS\1.A.B".
			File OsLibrariesLocationPath = new File(newOsRootLocation + File.separator + getOsVersion());
			if (!OsLibrariesLocationPath.isAbsolute()){
				status.setError("New location must be absolute");
				isNewLocationValid = false;
			}
			else {
				// A target that does not exist lists as null and counts as empty, so a fresh
				// folder name passes.
				File[] files = OsLibrariesLocationPath.listFiles();
				if (files != null && files.length != 0) {
					status.setError("New location must be empty (" + OsLibrariesLocationPath.getPath() + ")");
					isNewLocationEmpty = false;
				}
			}
		}

		// Side effects: the preview is refreshed when the checks pass before emptiness, and the
		// root is remembered only when the target is also empty.
		if (isNewLocationValid){
			setU32LibrariesNewLocationText();
			if (isNewLocationEmpty){
				dialogSettings.put(COPY_ROOT_LOCATION_KEY, newOsRootLocation);
			}
		}
		
		return status;
	}
	

	/**
	 * The first ERROR in slot order (location, version, new location) is shown; otherwise the
	 * highest severity wins, with ties keeping the earlier slot.
	 */
	protected void updateStatusLine() {
		IStatus max = null;

		for (IStatus curr : fStati) {
			if (curr.matches(IStatus.ERROR)) {
				updateStatus(curr);
				return;
			}
			if (max == null || curr.getSeverity() > max.getSeverity()) {
				max = curr;
			}
		}
		updateStatus(max);
	}
	
	/**
	 * StatusDialog calls this on every status update; any non-OK severity, including info such as
	 * "Enter the OS version.", disables OK.
	 */
	protected void updateButtonsEnableState(IStatus status) {
		Button ok = getButton(IDialogConstants.OK_ID);
		if (ok != null && !ok.isDisposed()) {
			ok.setEnabled(status.getSeverity() == IStatus.OK);
		} 
	}

	/**
	 * Copies the OS libraries to the new root location, under the given OS version.
	 * 
	 * @throws InvocationTargetException
	 * @throws InterruptedException
	 */
	private void copyU32OsLibLocation(final String osVersion) throws InvocationTargetException, InterruptedException {
		// Divides 300 units into three 100-unit copies: APIDOCS if present, Lib always, and
		// includes from Simelite/Arminc when it exists, otherwise from inc. Includes always land
		// in the target's "inc".
		IRunnableWithProgress runnable = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				IPath srcLocation = new Path(getU32OsLibrariesLocation());
				IPath dstLocation = new Path(getU32OsLibrariesNewRootLocation() + File.separator + osVersion);
				try {
					monitor.beginTask("Copying OS...", 300);
					if (srcLocation.append(U32_OS_DOCS_DIR_NAME).toFile().exists()) {
						FileUtils.copyDir(srcLocation.append(U32_OS_DOCS_DIR_NAME),
								dstLocation.append(U32_OS_DOCS_DIR_NAME), new SubProgressMonitor(monitor, 100));
					}
					FileUtils.copyDir(srcLocation.append(U32_OS_LIB_DIR_NAME), dstLocation.append(U32_OS_LIB_DIR_NAME), new SubProgressMonitor(monitor, 100));
					if (!srcLocation.append(U32_OS_SIMELITE_ARMINC_DIR_NAME).toFile().exists()) {
						FileUtils.copyDir(srcLocation.append(U32_OS_INC_DIR_NAME), dstLocation.append(U32_OS_INC_DIR_NAME), new SubProgressMonitor(monitor, 100));
					} else {
						FileUtils.copyDir(srcLocation.append(U32_OS_SIMELITE_ARMINC_DIR_NAME), dstLocation.append(U32_OS_INC_DIR_NAME), new SubProgressMonitor(monitor, 100));
					}
				} catch (IOException e) {
					// The wrapped message reaches the user through okPressed's error dialog.
					String msg = MessageFormat.format("Problems encountered during the OS copy:\n{0}.", e.getMessage());
					throw new InvocationTargetException(e, msg);
				} catch (OperationCanceledException e) {
					// Cancel becomes InterruptedException, which okPressed ignores, so the dialog
					// stays open.
					throw new InterruptedException(e.getMessage());
				} finally {
					monitor.done();
				}
			}
		};
		// Runs forked and cancelable; run returns only after the runnable finishes or throws.
		new ProgressMonitorDialog(getShell()).run(true, true, runnable);
	}
	
	/**
	 * Maps each available toolchain kind to its descriptor ID; if a kind appears more than once
	 * the last one wins, and a missing kind keeps the empty ID.
	 */
	public void addU32OsLibToPreferences(IPath location, IU32OsLibraries os){
		
		IToolChain[] toolChains = U32ToolChainFactory.getAvailableToolChains();
		
		String armCompilerId = "";
		String gnuCompilerId = "";
		String gnuWin32CompilerId = "";
		
		for (IToolChain element : toolChains) {
			if (element instanceof AbstractGnuArmToolChain){
				gnuCompilerId = element.getDescriptorID();  
			}
			else if (element instanceof ArmSdtToolChain){
				armCompilerId = element.getDescriptorID();
			}
			else if (element instanceof GnuWin32ToolChain){
				gnuWin32CompilerId = element.getDescriptorID();
			}
			
		}
			
		
		// Set Help location
		if (location.append(U32_OS_DOCS_DIR_NAME).toFile().exists()){
			os.setHelpDir(location.append(U32_OS_DOCS_DIR_NAME).toString());
		}
		
		// Set inc location
		String incDir;
		// Same include rule as the copy; after a copy the target holds only "inc", so that path is
		// chosen.
		if (!location.append(U32_OS_SIMELITE_ARMINC_DIR_NAME).toFile().exists()) {
			incDir = location.append(U32_OS_INC_DIR_NAME).toString();
		} else {
			incDir = location.append(U32_OS_SIMELITE_ARMINC_DIR_NAME).toString();
		}
		
		// Set lib locations
		if (location.append(U32_OS_LIB_ARM_DIR_NAME).toFile().exists()){
			os.setToolChain(armCompilerId, location.append(U32_OS_LIB_ARM_DIR_NAME).toString(), incDir);
			os.setToolChain(gnuCompilerId, location.append(U32_OS_LIB_GNU_DIR_NAME).toString(), incDir);
			os.setToolChain(gnuWin32CompilerId, "", incDir);
		}
		else{
			os.setToolChain(armCompilerId, location.append(U32_OS_LIB_DIR_NAME).toString(), incDir);
			os.setToolChain(gnuWin32CompilerId, "", incDir);
		}
		
		// The requestor receives the configured object only after every path is set.
		fRequestor.osAdded(os);
	}
	
	/**
	 * Called when ok button is pressed
	 * 
	 */	
	@Override
	protected void okPressed() {
		
		// Create Os
		String osVersion = getOsVersion();
		// The version string becomes the identity of the new library set.
		IU32OsLibraries os = new U32OsLibraries(osVersion);
		
		// A non-empty target means copy mode is on.
		if (getU32OsLibrariesNewLocation() != ""){
		
			// copy the OS libraries to the new location
			try {
				// Copies first so the registered paths point into the copied tree; a cancel or
				// copy error skips registration and keeps the dialog open.
				copyU32OsLibLocation(osVersion);
				
				// Add OS to preferences
				addU32OsLibToPreferences(new Path(getU32OsLibrariesNewLocation()), os);
	
				// call parent
				super.okPressed();
				
			} catch (InterruptedException e) {
				// do nothing / cancelled
			} catch (InvocationTargetException e) {
				
				// Shows the message built in the runnable, such as "Problems encountered during
				// the OS copy".
				MessageDialog.openError(getShell(), "Add problems", MessageFormat.format("{0}", e.getMessage()));
			}	
		}
		else{
			
			// Without copying, the libraries are registered in place at the source.
			addU32OsLibToPreferences(new Path(getU32OsLibrariesLocation()), os);
			
			super.okPressed();
		}

	}
	
	/**
	 * Delegates to the superclass unchanged.
	 */
	@Override
	protected void setButtonLayoutData(Button button) {
		super.setButtonLayoutData(button);
	}

	/**
	 * Trimmed, like the root getter, so stray spaces never reach the paths.
	 */
	String getU32OsLibrariesLocation() {
		return fU32OsLibLocation.getText().trim();
	}

	String getU32OsLibrariesNewRootLocation() {
		return fU32OsLibNewRootLocation.getText().trim();
	}
	
	/**
	 * The empty string is the "no copy" result that okPressed and the preview test for.
	 */
	String getU32OsLibrariesNewLocation() {
		
		if (copyLocation){
			return getU32OsLibrariesNewRootLocation() + File.separator + getOsVersion();
		}
		return "";
	}

	/**
	 * No blank check here; blank parts give strings like "1..". OK stays disabled in that case,
	 * because validateOsVersion rejects blank parts.
	 */
	String getOsVersion() {
		String vers1 = fOSVersion1.getText();
		String vers2 = fOSVersion2.getText();
		String vers3 = fOSVersion3.getText();
		return vers1 + "." + vers2.toUpperCase(Locale.ENGLISH)
				+ "." + vers3.toUpperCase(Locale.ENGLISH);
	}

	
}
