package com.alnolix.ingedev.telium.ui.projectproperties;

import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.StringNoCaseComparator;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.telium.core.ITeliumDefaultNames;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumGroupConfigDescriptor;
import com.alnolix.ingedev.telium.internal.ui.TeliumPluginImages;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.TreeSet;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * This class represents a dialog for the creation of a Telium group
 * configuration.
 * 
 * This dialog allows the user to enter a name and select multiple platform
 * specific configurations.<br>
 * 
 * The minimal Telium group configuration must contained at least one
 * platform specific configuration.<br>
 * 
 */
public class NewTeliumGroupConfigurationDialog extends
			Dialog {
	private static final String			      EMPTY_STRING				= "";
				
	/**
	 * The title of the dialog
	 */
	private String title = EMPTY_STRING;

	/**
	 * The name of the group configuration
	 */
	private String groupConfigName;
	
	/**
	 * The Telium group configuration
	 */
	private TeliumGroupConfigDescriptor groupConfig;
	
	/**
	 * List of the names of all configuration in the project (specific
	 * and group configurations).
	 */
	private SortedMap<String, ITeliumConfigDescriptor> currentConfigs;
	
	/**
	 * List of the names of all Telium group configuration in the project.
	 */
	private SortedMap<String, TeliumGroupConfigDescriptor> currentGroupConfigs;
	
	/**
	 * Control to edit the group configuration name.
	 */
	private Text configName;

	/**
	 * Viewer that contains a list of the configuration.
	 */
	private CheckboxTableViewer configTableViewer;

	/**
	 * Button used to select all configurations in the list.
	 */
	private Button selectAllBtn;

	/**
	 * Button used to deselect all configuration in the list.
	 */
	private Button deselectAllBtn;
	
	
	/** 
	 * The name of the original group configuration to be edited.
	 */
	private String originalGroupConfigName;

	
	/**
	 * Label that contains the error message if one occurs.
	 */
	private Label errorText;
	
	
	/** 
	 * Label used to display a specific error icon 
	 */
	private Label			 				errorImage;

	/**
	 * Passed to every group descriptor built when OK is pressed.
	 */
	private ITeliumProjectDescriptor projDescr;
	
	class ConfigContentProvider implements IStructuredContentProvider {
		
		public ConfigContentProvider() {
			super();
		}

		public Object[] getElements(Object input) {
			// Ignores the viewer input and always lists the current configuration names, sorted
			// case-insensitively.
			return getCurrentConfigs().keySet().toArray(new String[0]);
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public void dispose() {
		}
	}

	class ConfigLabelProvider extends LabelProvider implements
				ITableLabelProvider {
		
		/**
		 * Only one column is created, so only case 0 is used. A non-String element there gets an
		 * empty label.
		 */
		public String getColumnText(Object element, int columnIndex) {
			String label = EMPTY_STRING;
			switch (columnIndex) {
			case 0:
				if (element instanceof String)
					label += (String) element;
				break;
			default:
				return element.toString();
			}

			return label;
		}

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}
	}

	/**
	 * Initializes the dialog with the given parameters.
	 * 
	 * @param parentShell
	 *            the parent Shell
	 * @param title
	 *            the title of the dialog
	 * @param groupConfigName
	 *            the name of the group configuration to edit
	 * @param groupConfig
	 *            the group configuration to edit. May be <code>null</code> if adding a new one
	 * @param configs
	 *            the list of the configuration names.
	 * @param groupConfigs
	 *            the list of the group configuration names.
	 */
	protected NewTeliumGroupConfigurationDialog(Shell parentShell, String title, String groupConfigName, 
		TeliumGroupConfigDescriptor groupConfig, SortedMap<String, ITeliumConfigDescriptor> configs, SortedMap<String, TeliumGroupConfigDescriptor> groupConfigs, ITeliumProjectDescriptor projDescr) {
		super(parentShell);

		// Set the shell style
		setShellStyle(SWT.SHELL_TRIM);

		this.title = title;
		this.groupConfigName = groupConfigName;
		this.groupConfig = groupConfig;
		this.projDescr = projDescr;
		// Remembered so that keeping the edited group's own name is not reported as a duplicate.
		this.originalGroupConfigName = groupConfigName;
		// Copies the caller's entries into the case-insensitive map, so keys that differ only in
		// case collapse into one entry.
		getCurrentConfigs().putAll(configs);
		// Kept by reference. Whether its lookups ignore case depends on the caller's map.
		this.currentGroupConfigs = groupConfigs;
	}

	
	/**
	 * Called when a button is pressed.
	 * 
	 * @param buttonId
	 *            the button clicked
	 */
	protected void buttonPressed(int buttonId) {
		
		if (buttonId == IDialogConstants.OK_ID) {
			groupConfigName = configName.getText().trim();
			Object[] checkedElements = configTableViewer.getCheckedElements();
			// The viewer's elements are the String keys from the content provider, so every
			// checked element casts to String.
			String[] checkedConfigNames = Arrays.asList(checkedElements).toArray(new String[checkedElements.length]);
			
			// Relies on OK being enabled only while at least one row is checked, so index 0
			// exists. The new descriptor takes its element from the first checked configuration,
			// which is the first in case-insensitive order when all were checked.
			groupConfig = new TeliumGroupConfigDescriptor(currentConfigs.get(checkedConfigNames[0]).getElement(), checkedConfigNames, projDescr);
		} else {
			// Any button other than OK clears both results, so both getters return null after a
			// cancel.
			groupConfigName = null;
			groupConfig = null;
		}

		super.buttonPressed(buttonId);
	}

	
	/**
	 * Returns the name entered by the user.
	 * 
	 * @return the name entered by the user.
	 */
	public String getNewName() {
		return groupConfigName;
	}
	
	/**
	 * Returns the Telium group configuration entered by the user.
	 * 
	 * @return the Telium group configuration entered by the user.
	 */
	public TeliumGroupConfigDescriptor getGroupConfiguration() {
		return groupConfig;
	}

	
	/**
	 * @see Window#configureShell(Shell)
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (title != null) {
			shell.setText(title);
		}
	}

	
	/**
	 * @see Dialog#createContents
	 */
	protected Control createContents(Composite parent) {

		// initial set-up
		Control control = super.createContents(parent);

		// return control created
		return control;
	}

	
	/**
	 * @see Dialog#createDialogArea
	 */
	protected Control createDialogArea(Composite parent) {
		// Composite that will be returned at the end of the creation.
		Composite comp = new Composite(parent, SWT.NONE);
		comp.setFont(parent.getFont());

		// Layout of the main composite
		GridLayout layout = new GridLayout(4, true);
		comp.setLayout(layout);

		// Layout data of the main composite
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		comp.setLayoutData(data);

		// Create the group configurations list composite
		createGroupConfigListGroup(comp);

		// The button bar does not exist yet here. This call can only re-enable Select All or
		// Deselect All.
		updateButtons();
		
		// return the dialog area created
		return comp;
	}

	
	/**
	 * Creates the composite with the name and the list of group configurations.
	 * 
	 * @param parent
	 *            the parent composite
	 */
	private void createGroupConfigListGroup(Composite parent) {
		// Label used to describe the configuration name control
		Label currentConfigLabel = new Label(parent, SWT.LEFT);
		currentConfigLabel.setFont(parent.getFont());
		currentConfigLabel.setText("Name:");

		// Configuration Name control
		configName = new Text(parent, SWT.BORDER | SWT.SINGLE);
		configName.setFont(parent.getFont());
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		gd.widthHint = 170;
		configName.setLayoutData(gd);
		configName.addModifyListener(new ModifyListener() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.
			 * swt.events.ModifyEvent)
			 */
			public void modifyText(ModifyEvent e) {
				updateButtons();
			}
		});

		// Add some space
		DialogUtils.createVerticalSpacer(parent, 1);

		// Add some space
		DialogUtils.createVerticalSpacer(parent, 1);

		// Create the Table that will contains the list of platform specific
		// configuration
		int flags = SWT.CHECK | SWT.BORDER | SWT.FULL_SELECTION
                | SWT.SINGLE;

		Table table = new Table(parent, flags);

		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 2;
		gridData.verticalSpan = 10;
		table.setLayoutData(gridData);

		TableLayout tableLayout = new TableLayout();
		table.setLayout(tableLayout);

		table.setLinesVisible(true);

		// A single column takes the whole table width through its weight in the TableLayout.
		new TableColumn(table, SWT.NONE);
		tableLayout.addColumnData(new ColumnWeightData(20));

		configTableViewer = new CheckboxTableViewer(table);

		configTableViewer.setContentProvider(new ConfigContentProvider());
		configTableViewer.setLabelProvider(new ConfigLabelProvider());

		// The content provider ignores this input, but a non-null input is still needed before the
		// viewer asks for elements.
		configTableViewer.setInput(getCurrentConfigs().keySet().toArray(
				new String[0]));

		configTableViewer.refresh();
		
		// Every check or uncheck re-evaluates OK and the Select All and Deselect All buttons.
		configTableViewer.addCheckStateListener(new ICheckStateListener() {
			
			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * org.eclipse.jface.viewers.ICheckStateListener#checkStateChanged(
			 * org.eclipse.jface.viewers.CheckStateChangedEvent)
			 */
			public void checkStateChanged(CheckStateChangedEvent event) {
				updateButtons();
			}
		});

		// Create the composite that will contains buttons used the check buttons.
		Composite btnComp = new Composite(parent, SWT.NONE);
		btnComp.setFont(parent.getFont());

		GridLayout layout = new GridLayout(1, false);
		btnComp.setLayout(layout);

		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		btnComp.setLayoutData(data);

		// Buttons that allows the select/reverse select all configurations.
		selectAllBtn = new Button(btnComp, SWT.PUSH);
		selectAllBtn.setFont(btnComp.getFont());
		selectAllBtn.setText("Select All");
		setButtonLayoutData(selectAllBtn);

		selectAllBtn.addSelectionListener(new SelectionAdapter() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse
			 * .swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				configTableViewer.setAllChecked(true);
				selectAllBtn.setEnabled(false);
				deselectAllBtn.setEnabled(true);
				updateButtons();
			}
		});

		selectAllBtn.addDisposeListener(new DisposeListener() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.events.DisposeListener#widgetDisposed(org.eclipse
			 * .swt.events.DisposeEvent)
			 */
			public void widgetDisposed(DisposeEvent e) {
				// Nulled on dispose so that updateButtons skips the button after teardown.
				selectAllBtn = null;
			}
		});

		deselectAllBtn = new Button(btnComp, SWT.PUSH);
		deselectAllBtn.setFont(btnComp.getFont());
		deselectAllBtn.setText("Deselect All");
		setButtonLayoutData(deselectAllBtn);

		deselectAllBtn.addSelectionListener(new SelectionAdapter() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse
			 * .swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				configTableViewer.setAllChecked(false);
				deselectAllBtn.setEnabled(false);
				selectAllBtn.setEnabled(true);
				updateButtons();
			}
		});

		deselectAllBtn.addDisposeListener(new DisposeListener() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.events.DisposeListener#widgetDisposed(org.eclipse
			 * .swt.events.DisposeEvent)
			 */
			public void widgetDisposed(DisposeEvent e) {
				// Nulled on dispose so that updateButtons skips the button after teardown.
				deselectAllBtn = null;
			}
		});

		// This composite is used to display error messages
		Composite warningComposite = DialogUtils.createDefaultComposite(parent, 4);
		gd = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd.horizontalSpan = 4;
		warningComposite.setLayoutData(gd);
		
		errorImage = new Label(warningComposite, SWT.NONE);
		errorImage.setLayoutData(new GridData());
		errorImage.setImage(TeliumPluginImages.DESCR_ERROR.createImage());
		errorText = new Label(warningComposite, SWT.NONE);
		errorText.setLayoutData(new GridData(GridData.FILL_BOTH));
	}

	
	/**
	 * Creates and layout the Ok/Cancel buttons.
	 * 
	 * @param parent
	 *            the parent composite.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// The OK button exists only after this super call. Calls to updateButtons made before it
		// cannot change OK, because getButton returns null.
		super.createButtonsForButtonBar(parent);

		// Set the Focus on the configuration Name Text control
		configName.setFocus();

		// Initialize the current configuration name
		if (configName != null)
			configName.setText(groupConfigName);

		// Initialize the selection in the configuration list.
		if (groupConfig != null) {
			// Checks the group's member configurations when an existing group is being edited.
			configTableViewer.setCheckedElements(groupConfig.getGroupConfigNames());
		}

		// Runs again after the checks are restored, because setCheckedElements does not fire the
		// check-state listener.
		updateButtons();

	}

	
	/**
	 * Return the list of current configurations.
	 * 
	 * @return the list of current configurations.
	 */
	private SortedMap<String,ITeliumConfigDescriptor> getCurrentConfigs() {
		
		// Created lazily so the constructor's putAll can use it. Keys are sorted and matched
		// case-insensitively.
		if (currentConfigs == null) {
			currentConfigs = new TreeMap<String, ITeliumConfigDescriptor>(new StringNoCaseComparator());
		}
		
		return currentConfigs;
	}

	
	protected boolean isDuplicateName(String name) {
		// This compares the untrimmed text with the original name, while the name passed in has
		// already been trimmed.
		if (originalGroupConfigName.equals(configName.getText())) {
			return false;	// we only check duplicate names for configuration other than the one being edited
		} else {
			// Lookups in currentConfigs ignore case, so "ABC" matches an existing "abc".
			if ((currentConfigs.keySet().contains(name)) || (currentGroupConfigs.keySet().contains(name))) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	
	/** 
	 * Outputs <code>true</code> iff <code>cfgName</code> is a valid name for a Telium configuration. 
	 */
	@SuppressWarnings("boxing")
	private boolean isConfigNameAuthorized(String cfgName) {
		// Rebuilt on each call. Matching ignores case, so "BAR" is rejected when "bar" is
		// forbidden.
		TreeSet<String> forbiddenNames = new TreeSet<String>(new StringNoCaseComparator());
		forbiddenNames.addAll(Arrays.asList(ITeliumDefaultNames.forbiddenCfgNames));
		return (! forbiddenNames.contains(cfgName));
	}
	

	/**
	 * @returns true if the current name is valid and can be used as a new
	 *          descriptor name. otherwise it returns false
	 */
	private boolean validateName() {
		// Surrounding blanks are ignored, so "  cfg1 " is validated as "cfg1", length 4.
		String currentName = configName.getText().trim();
		int nameLength = currentName.length();
		// Checks run in a fixed order (duplicate, reserved, then characters), and only the first
		// failure is shown.
		if (isDuplicateName(currentName)) {
			errorImage.setVisible(true);
	        errorText.setText(MessageFormat.format("A configuration named \"{0}\" already exists.", currentName));

			return false;
		} else if(!isConfigNameAuthorized(currentName)) {
			errorImage.setVisible(true);
			errorText.setText("'" + currentName + "' is an Ingedev-reserved name.");
			return false;
		} else if(FileUtils.checkAuthorizedCharsInName(currentName) == false) {
			errorImage.setVisible(true);
			errorText.setText("The name can only contain letters, digits, and underscores.");
			return false;
		}else {
			errorImage.setVisible(false);
	        errorText.setText(EMPTY_STRING);

	        // An empty name clears the error message but still keeps OK disabled.
	        if (nameLength > 0){
				return true;
			}else
				return false;
		}
	}

	
	/**
	 * Updates the state of the OK button.
	 */
	private void updateButtons() {
		// Null until createButtonsForButtonBar has run.
		Button btn = getButton(IDialogConstants.OK_ID);
		if (btn != null)
			btn.setEnabled
				(validateName() && (configTableViewer.getCheckedElements().length != 0));

		// Re-enable the select all/deselect all buttons according
		// to the checkbox table viewer content
		if (configTableViewer.getCheckedElements().length != 0) {
			// This method only ever enables these buttons. Disabling happens in the Select All and
			// Deselect All handlers, and a null field means the button was disposed.
			if (deselectAllBtn != null) {
				deselectAllBtn.setEnabled(true);
			}
		} else {
			if (selectAllBtn != null) {
				selectAllBtn.setEnabled(true);
			}
		}
	}
}
