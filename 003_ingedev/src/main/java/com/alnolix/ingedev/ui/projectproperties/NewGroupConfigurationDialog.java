/*
 * Lets the user name a group configuration and choose its member configurations from a checkable
 * table, then builds a GroupConfigDescriptor from that choice. The constructor loads the known
 * configurations into a case-insensitive map that feeds the table. JFace builds the dialog area
 * first and the button bar afterwards; the name and checks of an existing group are restored only
 * then. Every edit of the name or of a check runs updateButtons, which validates the name, shows
 * any error in the bottom area and enables OK only for a valid name with at least one checked
 * entry. On OK the result is read from the widgets, and any other button clears it.
 */
package com.alnolix.ingedev.ui.projectproperties;

import com.alnolix.ingedev.core.IU32DefaultNames;
import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.StringNoCaseComparator;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.internal.core.project.descriptor.GroupConfigDescriptor;
import com.alnolix.ingedev.internal.ui.U32Images;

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

public class NewGroupConfigurationDialog extends Dialog {
	private String title = "";
	/**
	 * Known configurations keyed by name, filled through getCurrentConfigs, so its keys compare
	 * without regard to letter case.
	 */
	private SortedMap<String, IU32ConfigDescriptor> currentConfigs;
	/**
	 * Group configurations as passed in; only its key set is read, for the duplicate-name check.
	 */
	private SortedMap<String, GroupConfigDescriptor> currentGroupConfigs;
	/**
	 * Holds the initial name on entry, is overwritten on OK and is set to null on any other
	 * button; groupConfig below follows the same rule.
	 */
	private String groupConfigName;
	private GroupConfigDescriptor groupConfig;
	/**
	 * Name the dialog opened with; isDuplicateName lets the user keep it even though it is already
	 * taken.
	 */
	private String originalGroupConfigName;
	private Text configName;
	private CheckboxTableViewer configTableViewer;
	private Button selectAllBtn;
	private Button deselectAllBtn;
	private Label errorImage, errorText;

	/**
	 * Ignores the viewer input and returns the current configuration names in the map's
	 * case-insensitive order, so every table element is a String, which buttonPressed relies on.
	 */
	class ConfigContentProvider implements IStructuredContentProvider {
		@Override
		public Object[] getElements(final Object input) {
			return getCurrentConfigs().keySet().toArray(new String[0]);
		}

		@Override
		public void inputChanged(final Viewer viewer, final Object oldInput,
				final Object newInput) {
		}

		@Override
		public void dispose() {
		}
	}

	class ConfigLabelProvider extends LabelProvider implements
			ITableLabelProvider {
		@Override
		public String getColumnText(final Object element, final int columnIndex) {

			// Column 0 shows the element if it is a String and an empty label otherwise; the table
			// has only that one column, so the default branch is a fallback.
			switch (columnIndex) {
			case 0:
				String label = "";
				if (element instanceof String)
					label += (String) element;
				return label;
			default:
				return element.toString();
			}

		}

		@Override
		public Image getColumnImage(final Object element, final int columnIndex) {
			return null;
		}
	}

	/**
	 * Creates a new instance of NewGroupConfigurationDialog
	 * 
	 * @param parentShell
	 * @param title
	 */
	protected NewGroupConfigurationDialog(final Shell parentShell,
			final String title, final String groupConfigName,
			final GroupConfigDescriptor groupConfig,
			final SortedMap<String, IU32ConfigDescriptor> configs,
			final SortedMap<String, GroupConfigDescriptor> groupConfigs) {
		super(parentShell);

		// SHELL_TRIM gives the shell a title bar with close, minimize and maximize controls and
		// makes it resizable.
		setShellStyle(SWT.SHELL_TRIM);

		this.title = title;
		this.groupConfigName = groupConfigName;
		this.groupConfig = groupConfig;
		originalGroupConfigName = groupConfigName;
		// Copies the entries into the case-insensitive map instead of keeping the caller's map, so
		// lookups by table element and duplicate checks ignore case.
		getCurrentConfigs().putAll(configs);
		currentGroupConfigs = groupConfigs;
	}

	@Override
	protected void buttonPressed(final int buttonId) {

		if (buttonId == IDialogConstants.OK_ID) {
			groupConfigName = configName.getText().trim();
			// updateButtons enables OK only when at least one row is checked, so index 0 below
			// exists; the first checked name, in table order, supplies the element given to the
			// new descriptor together with all checked names.
			Object [] checkedElements = configTableViewer.getCheckedElements();
			String[] checkedConfigNames = Arrays.asList(checkedElements).toArray(new String[checkedElements.length]);
			groupConfig = new GroupConfigDescriptor(currentConfigs.get(checkedConfigNames[0]).getElement(), checkedConfigNames);
		} else {
			// Cancel or close sets both results to null, which the getters report as a cancelled
			// dialog.
			groupConfigName = null;
			groupConfig = null;
		}

		// The super call closes the dialog for OK and Cancel, after the results above are set.
		super.buttonPressed(buttonId);
	}

	/**
	 * Returns the new name of the group configuration entered by the user.
	 * 
	 * @return A <code>String</code>: the new name of the group
	 *         configuration entered by the user, or <code>null</code> if the
	 *         user cancelled the Dialog.
	 */
	public String getNewName() {
		return groupConfigName;
	}

	
	/**
	 * Returns the group configuration built from the checked configurations.
	 * 
	 * @return the group configuration, or <code>null</code> if the user
	 *         cancelled the Dialog.
	 */
	public GroupConfigDescriptor getGroupConfiguration(){
		return groupConfig;
	}
	
	/**
	 * @param shell
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	@Override
	protected void configureShell(final Shell shell) {
		super.configureShell(shell);
		if (title != null) {
			shell.setText(title);
		}
	}

	/**
	 * @param parent
	 * @return
	 * @see org.eclipse.jface.dialogs.Dialog#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createContents(final Composite parent) {
		final Control contents;
		contents = super.createContents(parent);

		return contents;
	}

	/**
	 * @param parent
	 * @return
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createDialogArea(final Composite parent) {

		final Composite comp = new Composite(parent, SWT.NONE);
		comp.setFont(parent.getFont());
		// Grid of four equal columns shared by every widget created in createGroupConfigListGroup;
		// the error row spans all four.
		comp.setLayout(new GridLayout(4, true));
		comp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		// Create group for configurations list
		createGroupConfigListGroup(comp);

		// Runs before the button bar exists, so getButton returns null here and only Select All
		// and Deselect All are updated; the OK state is first set in createButtonsForButtonBar.
		updateButtons();

		return comp;

	}

	/**
	 * Creates the name field, the checkable configuration list, the
	 * select/deselect buttons and the error area.
	 * 
	 * @param parent
	 */
	private void createGroupConfigListGroup(final Composite parent) {

		Label currentConfigLabel = new Label(parent, SWT.LEFT);
		currentConfigLabel.setFont(parent.getFont());
		currentConfigLabel.setText("Name:");

		configName = new Text(parent, SWT.SINGLE | SWT.BORDER);
		configName.setFont(parent.getFont());
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		gd.widthHint = 170;
		configName.setLayoutData(gd);
		// Every keystroke revalidates, keeping the error line and the OK state current.
		configName.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(final ModifyEvent e) {
				updateButtons();
			}
		});

		DialogUtils.createVerticalSpacer(parent, 1);
		DialogUtils.createVerticalSpacer(parent, 1);

		final Table table = new Table(parent, SWT.SINGLE | SWT.BORDER
				| SWT.CHECK | SWT.FULL_SELECTION);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 2;
		gridData.verticalSpan = 10;
		table.setLayoutData(gridData);
		final TableLayout tableLayout = new TableLayout();
		table.setLayout(tableLayout);
		table.setLinesVisible(true);
		new TableColumn(table, SWT.NONE);
		tableLayout.addColumnData(new ColumnWeightData(20));
		configTableViewer = new CheckboxTableViewer(table);
		configTableViewer.setContentProvider(new ConfigContentProvider());
		configTableViewer.setLabelProvider(new ConfigLabelProvider());
		// ConfigContentProvider does not read this array; it returns the map keys itself.
		configTableViewer.setInput(getCurrentConfigs().keySet().toArray(
				new String[0]));
		configTableViewer.refresh();
		configTableViewer
				.addCheckStateListener(new ICheckStateListener() {
					@Override
					public void checkStateChanged(
							final CheckStateChangedEvent event) {
						updateButtons();
					}
				});

		Composite btnComp = new Composite(parent, SWT.NONE);
		btnComp.setFont(parent.getFont());
		btnComp.setLayout(new GridLayout(1, false));
		btnComp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		selectAllBtn = new Button(btnComp, SWT.PUSH);
		selectAllBtn.setFont(btnComp.getFont());
		selectAllBtn.setText("Select All");
		setButtonLayoutData(selectAllBtn);
		selectAllBtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				// Selecting all disables this button and enables its counterpart; updateButtons
				// only ever enables these two buttons, never disables them.
				configTableViewer.setAllChecked(true);
				selectAllBtn.setEnabled(false);
				deselectAllBtn.setEnabled(true);
				updateButtons();
			}
		});

		// Nulls the field once the button is disposed, so the null checks in updateButtons skip it
		// instead of touching a disposed widget.
		selectAllBtn.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(final DisposeEvent e) {
				selectAllBtn = null;
			}
		});

		deselectAllBtn = new Button(btnComp, SWT.PUSH);
		deselectAllBtn.setFont(btnComp.getFont());
		deselectAllBtn.setText("Deselect All");
		setButtonLayoutData(deselectAllBtn);
		deselectAllBtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				configTableViewer.setAllChecked(false);
				deselectAllBtn.setEnabled(false);
				selectAllBtn.setEnabled(true);
				updateButtons();
			}
		});

		deselectAllBtn.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(final DisposeEvent e) {
				deselectAllBtn = null;
			}
		});

		final Composite warningComposite = DialogUtils.createDefaultComposite(
				parent, 4);
		gd = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd.horizontalSpan = 4;
		warningComposite.setLayoutData(gd);

		this.errorImage = new Label(warningComposite, SWT.NONE);
		this.errorImage.setLayoutData(new GridData());
		// The icon is visible when created; the first validateName call, made from
		// createButtonsForButtonBar, hides it or keeps it.
		this.errorImage.setImage(U32Images.DESCR_ERROR.createImage());

		this.errorText = new Label(warningComposite, SWT.NONE);
		this.errorText.setLayoutData(new GridData(GridData.FILL_BOTH));

	}

	/*
	 * @see Dialog.createButtonsForButtonBar(Composite)
	 */
	@Override
	protected void createButtonsForButtonBar(final Composite parent) {
		super.createButtonsForButtonBar(parent);

		// Runs after super has created OK and Cancel, so from here on updateButtons can validate
		// the name and set OK.
		configName.setFocus();
		
		// Setting the text fires the modify listener, which already runs updateButtons; the
		// explicit call below also covers the checks restored next.
		if (configName != null) configName.setText(groupConfigName);
		if (groupConfig != null){
			// Restores the checks of the group being edited.
			configTableViewer.setCheckedElements(groupConfig.getGroupConfigNames());
		}
		updateButtons();
	}

	private SortedMap<String, IU32ConfigDescriptor> getCurrentConfigs() {
		// Lazily creates the map with a case-insensitive comparator; the constructor calls this
		// first and the field is assigned nowhere else, so other methods read it directly.
		if (currentConfigs == null) {
			currentConfigs = new TreeMap<String, IU32ConfigDescriptor>(
					new StringNoCaseComparator());
		}
		return currentConfigs;
	}

	/**
	 * Checks whether the groupConfig name exists or not.
	 * 
	 * @param name
	 *            A <code>String</code>: name to check.
	 * @return A <code>boolean</code>: <code>true</code> if the name already
	 *         exists, <code>false</code> otherwise.
	 */
	protected boolean isDuplicateName(final String name) {
		// Compares the raw, untrimmed field text with the opening name. For example, opening on
		// "grp" and leaving it unchanged passes. Typing "grp " fails this equality, is trimmed to
		// "grp" by the caller and is then found in the maps.
		if (originalGroupConfigName.equals(configName.getText()))
			return false;
		else if (currentConfigs.keySet().contains(name)
				|| currentGroupConfigs.keySet().contains(name))
			return true;
		else
			return false;
	}

	/**
	 * Checks if the configuration name is authorized, ie it is not a reserved
	 * Ingedev name.
	 * 
	 * @param cfgName
	 * @return A <code>boolean</code>: <code>true</code> if the configuration
	 *         name is authorized.
	 */
	private boolean isConfigNameAuthorized(final String cfgName) {

		// A fresh case-insensitive set is built on each call, so a reserved name typed in any
		// letter case is rejected.
		TreeSet<String> treeSet = new TreeSet<String>(new StringNoCaseComparator());
		treeSet.addAll(Arrays.asList(IU32DefaultNames.forbiddenCfgNames));

		return !treeSet.contains(cfgName);
	}

	/**
	 * Validates the name.
	 * 
	 * <p>
	 * <ul>
	 * <li>Check for duplicates
	 * <li>Check for reserved names and invalid characters
	 * </ul>
	 * 
	 * @return <code>true</code> if the name is validated, <code>false</code>
	 *         otherwise.
	 */
	private boolean validateName() {

		final String currentName = configName.getText().trim();
		final int nameLength = currentName.length();

		// The checks run in this order and the first failure sets its message and returns, so only
		// one error shows at a time.
		if (isDuplicateName(currentName)) {
			this.errorImage.setVisible(true);
			this.errorText.setText(MessageFormat.format(
					"A configuration named \"{0}\" already exists.",
					currentName));
			return false;
		}

		if (!isConfigNameAuthorized(currentName)) {
			this.errorImage.setVisible(true);
			this.errorText.setText("\'" + currentName
					+ "\' is an Ingedev-reserved name.");
			return false;
		}

		if (!FileUtils.checkAuthorizedCharsInName(currentName)) {
			this.errorImage.setVisible(true);
			this.errorText
					.setText("The name can only contain letters, digits, and underscores.");
			return false;
		}

		// All checks passed, so the error area is cleared; an empty name still returns false,
		// which keeps OK disabled without any message.
		this.errorImage.setVisible(false);
		this.errorText.setText("");
		if (nameLength > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Updates the enabled state of the buttons.
	 */
	private void updateButtons() {
		final Button btn = getButton(IDialogConstants.OK_ID);
		if (btn != null) {
			// OK needs both a valid name and at least one checked configuration; buttonPressed
			// relies on the latter when it reads the first checked name.
			btn.setEnabled(validateName() && configTableViewer.getCheckedElements().length != 0);
		}
		// The bulk buttons are only enabled here and are disabled by their own handlers. After
		// Select All, that button stays disabled until Deselect All or an all-unchecked table
		// enables it again.
		if (configTableViewer.getCheckedElements().length != 0){
			if(deselectAllBtn!=null) deselectAllBtn.setEnabled(true);
		}else{
			if(selectAllBtn!=null) selectAllBtn.setEnabled(true);
		}
	}
}
