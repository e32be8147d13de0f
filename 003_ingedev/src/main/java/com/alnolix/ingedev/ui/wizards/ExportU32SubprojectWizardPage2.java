/*
 * Second page of the subproject export wizard. It collects a destination directory, an export
 * format (current, or IngeDev 5), the configurations to export and whether to strip debugging
 * symbols. Each time the page becomes visible it reads the project chosen on the previous page and
 * fills the configuration checklist and the two IngeDev 5 combos from that project's content
 * descriptor. Every widget change goes through validatePage, which sets the error message and the
 * page-complete flag. The wizard reads the choices back through the public getters.
 * setDialogSettings must be called before createControl, because initializePage reads the settings
 * without a null check.
 */
package com.alnolix.ingedev.ui.wizards;

import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.model.IU32SubProject;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.ui.IIngedevUIHelpContextIds;
import com.alnolix.ingedev.ui.UiPlugin;
import com.alnolix.ingedev.ui.projectproperties.ConfigurationsPropertyPage;

import java.io.File;
import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class ExportU32SubprojectWizardPage2 extends WizardPage {
	/**
	 * Key for the last export directory in the dialog settings; its value is put into the path
	 * field only if it still exists on disk.
	 */
	public static final String BROWSED_EXPORT_DIR_KEY = "BrowsedExportDir";
	/**
	 * Key for the strip-symbols choice, stored as the text "true" or "false"; when it is absent,
	 * stripping defaults to on.
	 */
	public static final String EXPORT_STRIP_SYMBOLS_KEY = "ExportStripSymbols";

	private static final int SIZING_TEXT_FIELD_WIDTH = 250;
	
	private Text exportPathField;
	private Button exportPathBrowseButton;
	
	private Button currentIngeDevFormatButton;
	private Button ingeDev5FormatButton;
	private Button stripSymbolsButton;
	
	private Button ing6AllConfigsButton;
	private Button ing6SelConfigsButton;
	private CheckboxTableViewer ing6ConfigsTableViewer;
	
	private Combo ing5TerminalConfigCombo;
	private Combo ing5SimulationConfigCombo;

	/**
	 * Reloaded from the previous wizard page by updatePageInfos and may be null when no project
	 * was chosen there.
	 */
	private IU32Project selectedProject;
	
	private IDialogSettings dialogSettings;
	
	/**
	 * Set by updatePageInfos; true only when the project has at least one IngeDev 5 terminal
	 * configuration and at least one simulation configuration. It decides whether the IngeDev 5
	 * combos can be enabled and whether validation can pass for that format.
	 */
	boolean isIngeDev5ExportAvailable;

	
/**
 * Constructor for ExportU32SubprojectWizardPage2.
 */
public ExportU32SubprojectWizardPage2(String pageName) {
	// No widgets exist yet, so validatePage sees an empty path through getExportPathFieldValue and
	// leaves the page incomplete.
	super(pageName);
	
	// Disable Next and Finish button
	validatePage();
}

/**
 * @see IDialogPage#createControl(Composite)
 */
public void createControl(Composite parent) {
	Composite composite = new Composite(parent, SWT.NULL);
	composite.setFont(parent.getFont());

	// Must run before setButtonLayoutData, which converts dialog units to pixels using the font
	// metrics set up here.
	initializeDialogUnits(parent);

	UiPlugin.getDefault().getWorkbench().getHelpSystem().setHelp(composite, IIngedevUIHelpContextIds.EXPORT_U32_SUBPROJECTS_WIZARD);

	GridLayout layout = new GridLayout();
	composite.setLayout(layout);
	composite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL));
	
	// Export destination
	Group exportPathGroup = DialogUtils.createGroup(composite, 3, true);
	exportPathGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

	Label exportPathLabel = new Label(exportPathGroup, SWT.NONE);
	exportPathLabel.setText("Select e&xport destination:");
	exportPathLabel.setFont(exportPathGroup.getFont());
	exportPathField = new Text(exportPathGroup, SWT.BORDER);
	GridData data = new GridData(GridData.FILL_HORIZONTAL);
	data.widthHint = SIZING_TEXT_FIELD_WIDTH;
	exportPathField.setLayoutData(data);
	exportPathField.setFont(exportPathGroup.getFont());
	// Each keystroke revalidates, so the existence check against the file system runs on every
	// edit.
	exportPathField.addListener(SWT.Modify, new Listener() {
		public void handleEvent(Event e) {
			validatePage();
		}
	});
	exportPathBrowseButton = new Button(exportPathGroup, SWT.PUSH);
	exportPathBrowseButton.setText("Browse...");
	exportPathBrowseButton.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent event) {
			handleExportPathBrowseButtonPressed();
			validatePage();
		}
	});
	exportPathBrowseButton.setFont(parent.getFont());
	setButtonLayoutData(exportPathBrowseButton);
	
	Group formatGroup = DialogUtils.createGroup(composite, 1, true);
	formatGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	
	currentIngeDevFormatButton = new Button(formatGroup, SWT.RADIO);
	currentIngeDevFormatButton.setText("Current IngeDev Format");
	currentIngeDevFormatButton.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			// Clears any error left over from the IngeDev 5 branch before the current-format
			// controls are re-enabled.
			setErrorMessage(null);
			ing6AllConfigsButton.setEnabled(true);
			ing6SelConfigsButton.setEnabled(true);
			// The two configuration radios keep their state while the format changes, so the table
			// is enabled again only if "selected configurations" was the active choice.
			if (ing6SelConfigsButton.getSelection())
				ing6ConfigsTableViewer.getControl().setEnabled(true);
			else
				ing6ConfigsTableViewer.getControl().setEnabled(false);
			
			ing5TerminalConfigCombo.setEnabled(false);
			ing5SimulationConfigCombo.setEnabled(false);
			
			validatePage();
		}
	});
	
	// The group is nested between the two format radios. The all/selected radios sit in this group
	// rather than in formatGroup, so SWT makes them exclusive only with each other and not with
	// the format radios.
	Group ing6ConfigGroup = DialogUtils.createGroup(formatGroup, 1, true);
	ing6ConfigGroup.setText("Select configurations to Export");
	ing6AllConfigsButton = new Button(ing6ConfigGroup, SWT.RADIO);
	ing6AllConfigsButton.setText("Export all configurations");
	ing6AllConfigsButton.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			ing6ConfigsTableViewer.getControl().setEnabled(false);
			validatePage();
		}
	});
	ing6SelConfigsButton = new Button(ing6ConfigGroup, SWT.RADIO);
	ing6SelConfigsButton.setText("Export selected configurations:");
	ing6SelConfigsButton.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			ing6ConfigsTableViewer.getControl().setEnabled(true);
			validatePage();
		}
	});
	
	// SWT.SINGLE limits the highlighted row to one, but any number of rows can still be checked;
	// both selection and check changes revalidate.
	ing6ConfigsTableViewer = CheckboxTableViewer.newCheckList(ing6ConfigGroup, SWT.SINGLE | SWT.BORDER);
	data = new GridData(GridData.FILL_BOTH);
	ing6ConfigsTableViewer.getTable().setLayoutData(data);
	ing6ConfigsTableViewer.getTable().setFont(ing6ConfigGroup.getFont());
	ing6ConfigsTableViewer.setContentProvider(new ExportableConfigContentProvider());
	ing6ConfigsTableViewer.setLabelProvider(new ExportableConfigLabelProvider());
	ing6ConfigsTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
		public void selectionChanged(SelectionChangedEvent event) {
			validatePage();
		}
	});
	ing6ConfigsTableViewer.addCheckStateListener(new ICheckStateListener() {
		public void checkStateChanged(CheckStateChangedEvent event) {
			validatePage();
		}
	});
	
	ingeDev5FormatButton = new Button(formatGroup, SWT.RADIO);
	ingeDev5FormatButton.setText("Old IngeDev Format (IngeDev 5)");
	ingeDev5FormatButton.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			ing6AllConfigsButton.setEnabled(false);
			ing6SelConfigsButton.setEnabled(false);
			ing6ConfigsTableViewer.getControl().setEnabled(false);
			// The combos stay disabled when the project lacks either list; validatePage then
			// reports the error instead.
			if (isIngeDev5ExportAvailable) {
				ing5TerminalConfigCombo.setEnabled(true);
				ing5SimulationConfigCombo.setEnabled(true);
			}
			
			validatePage();
		}
	});
	
	// Two columns put the terminal combo and the simulation combo side by side.
	Composite ing5ConfigsComposite = DialogUtils.createDefaultComposite(formatGroup, 1);
	Group ing5ConfigGroup = DialogUtils.createGroup(ing5ConfigsComposite, 2, false);
	ing5ConfigGroup.setText("Select IngeDev 5 configurations to Export (one for terminal and one for simulation)");
	
	ing5TerminalConfigCombo = DialogUtils.createCombo(ing5ConfigGroup);
	ing5TerminalConfigCombo.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			validatePage();
		}
	});
	ing5SimulationConfigCombo = DialogUtils.createCombo(ing5ConfigGroup);
	ing5SimulationConfigCombo.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			validatePage();
		}
	});
	
	stripSymbolsButton = new Button(composite, SWT.CHECK);
	stripSymbolsButton.setText("Remove debugging symbols (except for ARM SDT toolchain)");
	
	Link link = new Link(composite, SWT.NONE);
	link.setText("\n<A>Manage build configurations...</A>");
	
        link.addSelectionListener(new SelectionAdapter() {
	       public void widgetSelected(SelectionEvent e) {
	          // Opens the project's property dialog on the configurations page. After it closes,
	          // updatePageInfos reloads the lists so that added or renamed configurations appear,
	          // which also resets the format to current and checks every row again.
	          IAdaptable element = (IAdaptable) new StructuredSelection(selectedProject).getFirstElement();
	          if (element != null) 
	          {
	             PreferenceDialog propDialog = PreferencesUtil.createPropertyDialogOn(
	                                              getShell(), element, ConfigurationsPropertyPage.PAGE_ID, null, null);
	             if (propDialog != null)
	             {
                   propDialog.open();
                   updatePageInfos();
               }
	          }
		      validatePage();
	       }
        });
	
	// Setting the saved path fires the Modify listener and can post an error. The messages are
	// cleared afterwards so the page opens without one, while the page-complete flag keeps
	// whatever validatePage decided.
	initializePage();
	setErrorMessage(null);
	setMessage(null);
	setControl(composite);
	
	Dialog.applyDialogFont(composite);
}

protected void initializePage() {
	// A saved directory that no longer exists is ignored and the field stays empty.
	String savedExportDir = dialogSettings.get(BROWSED_EXPORT_DIR_KEY);
	if (savedExportDir != null)
		if (isExportPathExists(savedExportDir))
			exportPathField.setText(savedExportDir);
	
	currentIngeDevFormatButton.setSelection(true);

	ing6AllConfigsButton.setSelection(true);
	
	// Any stored value other than exactly "true" turns stripping off; only a missing value keeps
	// the default of on.
	boolean isStripSymbols = true;
	String stripSymbols = dialogSettings.get(EXPORT_STRIP_SYMBOLS_KEY);
	if (stripSymbols != null)
		isStripSymbols = stripSymbols.equals("true");
	stripSymbolsButton.setSelection(isStripSymbols);
	
	// Matches the default "all configurations" choice, under which the checklist is unused.
	ing6ConfigsTableViewer.getControl().setEnabled(false);
	
	ing5TerminalConfigCombo.setEnabled(false);
	ing5SimulationConfigCombo.setEnabled(false);
}

/**
 * Returns the export path entered into the export path field.
 *
 * @return java.lang.String
 */
private String getExportPathFieldValue() {
	// The field is null before createControl (for example, during the constructor's validatePage),
	// and the text is trimmed so that a field of blanks counts as empty.
	if (exportPathField == null)
		return "";
	 
	return exportPathField.getText().trim();
}

public class ExportableConfigLabelProvider extends LabelProvider {
	public String getText(Object element) {
		String label = "";
		// The content provider supplies configuration names as Strings; any other element gets an
		// empty label.
		if (element instanceof String) {
			label += ((String) element);
		}
		return label;
	}
}

public class ExportableConfigContentProvider implements IStructuredContentProvider {
	public Object[] getElements(Object inputElement) {
		// The input is the project content descriptor set in updatePageInfos; a CoreException is
		// swallowed and the table is left empty.
		if (inputElement instanceof IProjectContentDescriptor)
			try {
				return ((IProjectContentDescriptor)inputElement).getCurrentIngeDevExportConfigs();
			} catch (CoreException ce) {}
		
		return new Object[0];
	}
	public void dispose() {
	}
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}

void handleExportPathBrowseButtonPressed() {
	DirectoryDialog dialog = new DirectoryDialog(exportPathField.getShell());
	dialog.setMessage("Select the export destination directory.");

	// Picks the folder the dialog opens in. The saved directory is applied first and is then
	// overridden by the field's value if that path exists. For example, with /saved stored and
	// /typed in the field and existing, the dialog starts in /typed.
	String savedExportDir = dialogSettings.get(BROWSED_EXPORT_DIR_KEY);
	if (savedExportDir != null)
		dialog.setFilterPath(new Path(savedExportDir).toOSString());

	String dirName = getExportPathFieldValue();
	if (!dirName.equals("")) {
		File path = new File(dirName);
		if (path.exists())
			dialog.setFilterPath(new Path(dirName).toOSString());
	}

	// open returns null on cancel, in which case the field keeps its text.
	String selectedDirectory = dialog.open();
	if (selectedDirectory != null) {
		exportPathField.setText(selectedDirectory);
	}
}

private String[] getCurrentIngeDevSelectedConfigs() {
	// "All" returns the descriptor's full list rather than the table's checked rows, and fetches
	// the project from the previous page if it has not been loaded yet. A CoreException yields an
	// empty array.
	if (ing6AllConfigsButton.getSelection()) {
		try {
			if (selectedProject == null)
				selectedProject = ((ExportU32SubprojectWizardPage) getPreviousPage()).getSelectedProject();
			return selectedProject.getDescriptor().getProjectContent().getCurrentIngeDevExportConfigs();
		} catch (CoreException ce) {}
		return new String[0];
	}
	else {
		// Returns the checked names in table order. updatePageInfos checks every row, so switching
		// to "selected" without unchecking anything still returns them all.
		ArrayList<String> selectedConfigs = new ArrayList<String>();
		Object[] checkedElements = ing6ConfigsTableViewer.getCheckedElements();
		for (Object o: checkedElements)
			selectedConfigs.add((String)o);
		return selectedConfigs.toArray(new String[selectedConfigs.size()]);
	}
}

private String[] getIngeDev5SelectedConfigs() {
	// Fixed two-slot array: index 0 is the terminal configuration and index 1 is the simulation
	// configuration. A combo with no selection contributes its current text, which may be empty.
	String[] selectedConfigs = new String[2];
	selectedConfigs[0] = ing5TerminalConfigCombo.getText();
	selectedConfigs[1] = ing5SimulationConfigCombo.getText();
	return selectedConfigs;
}

public String[] getSelectedConfigs() {
	// The array's shape depends on the format: a list of names for the current format, or the
	// terminal/simulation pair for IngeDev 5. Callers must read getExportFormat to know which one
	// they got.
	if (currentIngeDevFormatButton.getSelection())
		 return getCurrentIngeDevSelectedConfigs();
	else
		return getIngeDev5SelectedConfigs();
}

public String getExportFormat() {
	// "new" means the current IngeDev format and "old" means IngeDev 5.
	if (currentIngeDevFormatButton.getSelection())
		return "new";
	else
		return "old";
}

public String getExportPath() {
	return getExportPathFieldValue();
}

public String getStripSymbols() {
	// Uses the same text form that initializePage parses from EXPORT_STRIP_SYMBOLS_KEY.
	return stripSymbolsButton.getSelection() ? "true" : "false";
}

public void setDialogSettings(IDialogSettings settings) {
	dialogSettings = settings;
}

public IDialogSettings getDialogSettings() {
	return dialogSettings;
}

/**
 * (non-Javadoc)
 * Method declared on IDialogPage.
 */
public void setVisible(boolean visible) {
	super.setVisible(visible);
	// Reloading on every show lets the user go back, pick another project and see its
	// configurations. It also resets the format and the checked rows.
	if (visible)
		updatePageInfos();
}
	
private void updatePageInfos() {
	// The cast requires the previous page to be an ExportU32SubprojectWizardPage.
	selectedProject = ((ExportU32SubprojectWizardPage) this.getPreviousPage()).getSelectedProject();
	String[] ing5TerminalConfigs = new String[0];
	String[] ing5SimulationConfigs = new String[0];
	IProjectContentDescriptor projDescriptor = null;
	try {
		if (selectedProject != null) {
			projDescriptor = selectedProject.getDescriptor().getProjectContent();
			ing5TerminalConfigs = projDescriptor.getIngeDev5ExportTerminalConfigs();
			ing5SimulationConfigs = projDescriptor.getIngeDev5ExportSimulationConfigs();
		}
	} catch (CoreException ce) {}
	// When there is no project, or the content descriptor could not be read, the table keeps its
	// previous input.
	if (projDescriptor != null) {
		ing6ConfigsTableViewer.setInput(projDescriptor);
		// Must follow setInput, since checking applies only to elements already in the table;
		// every configuration starts checked.
		ing6ConfigsTableViewer.setAllChecked(true);	
	}
	
	// With no project, the combos are emptied using the zero-length defaults.
	ing5TerminalConfigCombo.setItems(ing5TerminalConfigs);
	ing5SimulationConfigCombo.setItems(ing5SimulationConfigs);
	
	currentIngeDevFormatButton.setSelection(true);
	ingeDev5FormatButton.setSelection(false);
	
	// IngeDev 5 export needs at least one terminal and one simulation configuration
	if (ing5TerminalConfigs.length == 0 || ing5SimulationConfigs.length == 0) {
		isIngeDev5ExportAvailable = false;
	} else {
		// Preselects the first entry of each list, so IngeDev 5 export has a complete pair as soon
		// as that format is chosen.
		ing5TerminalConfigCombo.select(0);
		ing5SimulationConfigCombo.select(0);
		isIngeDev5ExportAvailable = true;
	}
	
	exportPathField.setFocus();
	validatePage();
}

/**
 * Validates the contents of this page.
 */
protected void validatePage() {
	// The checks form one chain, so at most one error is shown: the path is checked first, and the
	// format rules run only when the path is usable.
	boolean isPageCompleted = true;
	setErrorMessage(null);
	
	// The page can only be completed if the export path is valid and exists.
	if (getExportPathFieldValue().length() == 0 
		|| 
		!(new Path("")).isValidPath(getExportPathFieldValue()) 
		||
		!(new File(getExportPathFieldValue())).exists()){
		// Fails when the trimmed path is empty, is not a valid Eclipse path, or does not exist.
		// File.exists also accepts a plain file.
		setErrorMessage("Please select a valid export destination directory!");
		isPageCompleted = false;
	}
	else if (currentIngeDevFormatButton != null && currentIngeDevFormatButton.getSelection()) {
		if (ing6SelConfigsButton.getSelection()) {
			// The null check covers calls made before the widgets exist. When the table is
			// disabled, "selected" imposes no minimum.
			if (ing6ConfigsTableViewer != null && ing6ConfigsTableViewer.getControl().isEnabled()) {
				if (ing6ConfigsTableViewer.getCheckedElements().length == 0) {
					setErrorMessage("Almost one configuration must be selected!");
					isPageCompleted = false;
				}
			}
		}
	}
	else if (ingeDev5FormatButton != null && ingeDev5FormatButton.getSelection()) {
		// This branch is taken when either IngeDev 5 list is empty, even though the message
		// mentions only simulation.
		if (!isIngeDev5ExportAvailable) {
			setErrorMessage("There is no simulation configuration defined for IngeDev 5 format!");
			isPageCompleted = false;
		} else if (!isIng5CommonModulesBinaryNamesEquals()) {
			isPageCompleted = false;
		}
	}
	
	setPageComplete(isPageCompleted);
}
/**
 * For each subproject selected on the previous page whose "type" attribute is "commonModule",
 * compares countryCode, domainNb and terminalType between the chosen terminal and simulation
 * configurations. It stops at the first such module with any difference, so the message describes
 * only that module. Example: terminal countryCode 250 and simulation 826 add a country-code line,
 * show the dialog and return false.
 */
private boolean isIng5CommonModulesBinaryNamesEquals() {
	boolean errorFound = false;
	String errorMessage = "";
	
	try {
		IConfigDescriptor terminalConfigDesc = selectedProject.getDescriptor().getProjectContent().getConfig(ing5TerminalConfigCombo.getText());
		IConfigDescriptor simulationConfigDesc = selectedProject.getDescriptor().getProjectContent().getConfig(ing5SimulationConfigCombo.getText());
		for (IU32SubProject subProject: ((ExportU32SubprojectWizardPage) this.getPreviousPage()).getSelectedSubProjects()) {
			if (subProject.getDescriptor().getAttribute("type").equals("commonModule")) {
				errorMessage = "Export cannot be done in IngeDev 5 format, the following parameters are not identical for the common module '" + subProject.getName() + "':\n\n";
				
				String terminalCountryCode = terminalConfigDesc.getAttribute("countryCode");
				String simulationCountryCode = simulationConfigDesc.getAttribute("countryCode");
				if (!terminalCountryCode.equals(simulationCountryCode)) {
					errorMessage += "- Country code (" + ing5TerminalConfigCombo.getText() + ":" + terminalConfigDesc.getAttribute("countryCode") + ", "
					                                   + ing5SimulationConfigCombo.getText() + ":" + simulationConfigDesc.getAttribute("countryCode") + ")\n\n";
					errorFound = true;
				}
				
				if (terminalConfigDesc.getAttributeInt("domainNb") != simulationConfigDesc.getAttributeInt("domainNb")) {
					errorMessage += "- Domain number (" + ing5TerminalConfigCombo.getText() + ":" + terminalConfigDesc.getAttributeInt("domainNb") + ", "
				                                        + ing5SimulationConfigCombo.getText() + ":" + simulationConfigDesc.getAttributeInt("domainNb") + ")\n\n";
				    errorFound = true;
				}
				
	            if (terminalConfigDesc.getAttributeInt("terminalType") != simulationConfigDesc.getAttributeInt("terminalType")) {
	            	errorMessage += "- Terminal type (" + ing5TerminalConfigCombo.getText() + ":" + terminalConfigDesc.getAttributeInt("terminalType") + ", "
                                                        + ing5SimulationConfigCombo.getText() + ":" + simulationConfigDesc.getAttributeInt("terminalType") + ")";
	                errorFound = true;
				}
				// errorMessage is rebuilt for each common module, so breaking here keeps the text
				// for the module that failed.
				if (errorFound)
					break;
			}
		}	
	} catch (CoreException ce) {
		// A descriptor failure counts as no mismatch, so the page is not blocked on that account.
		errorFound = false;
	}

	if (errorFound) {
		IStatus status = new Status(IStatus.ERROR, UiPlugin.getPluginID(), -1, errorMessage, null);
		ErrorDialog.openError(ingeDev5FormatButton.getShell(), "Export Problem", null, status);
		return false;
	}
	
	return true;
}

private boolean isExportPathExists(String exportPath) {
	// Checks existence only, the same test validatePage applies to the field.
	return new File(exportPath).exists();
}

}
