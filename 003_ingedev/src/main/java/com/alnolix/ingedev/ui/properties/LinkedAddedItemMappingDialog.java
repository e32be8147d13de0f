package com.alnolix.ingedev.ui.properties;

import com.alnolix.ingedev.core.ILinkableOrAddableSubProject;
import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.MappedConfig;
import com.alnolix.ingedev.generic.core.IBuildConfiguration;
import com.alnolix.ingedev.generic.ui.DialogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * Dialog which exposes the mapping to be established between a project Configuration and a configuration of a specific
 * sub-project (module or library single linked item or common module).
 */
public class LinkedAddedItemMappingDialog extends SelectionDialog {
	/** Dialog title **/
	protected String title;
	/** Linked item text **/
	protected Text itemText;
	/** Configs mapping **/
	protected Table configMapping;
	/** Associated ILinkableOrAddableSubProject **/
	protected ILinkableOrAddableSubProject linkableOrAddableSubProject = null;
	/** Array of Project Configurations **/
	protected IBuildConfiguration[] projectConfigs;
	/** Type of Linked added item (0: common module, otherwise library) **/
	protected int itemType;

	/** Current Project **/
	protected IProject currentProject;
	/** Modified Linked Item **/
	protected LinkedAddedItem linkedAddedItem;
	/** Table editor **/
	protected TableEditor editor;

	/** default number of items to display in the mapping table **/
	protected final static int DEF_NB_ITEMS = 10;
	/** Project Config Column index **/
	protected final static int PROJECT_CONFIG_COL = 0;
	/** Linked added config Column index **/
	protected final static int LINKED_ADDED_CONFIG_COL = 1;

	/**
	 * Constructor
	 * 
	 * @param parentShell
	 *            Parent shell
	 * @param title
	 *            Dialog title
	 * @param currentProject
	 *            Current Project
	 * @param linkableOrAddableSubProject
	 *            Associated ILinkableOrAddableSubProject
	 * @param projectConfigs
	 *            Array of Project Configurations
	 * @param itemToEdit
	 *            Modified Linked Item
	 * @param itemType
	 *            Type of Linked item (0: common module, otherwise library)
	 */
	public LinkedAddedItemMappingDialog(Shell parentShell, String title, IProject currentProject, ILinkableOrAddableSubProject linkableOrAddableSubProject, IBuildConfiguration[] projectConfigs, LinkedAddedItem itemToEdit, int itemType) {
		super(parentShell);

		this.title = title;
		this.currentProject = currentProject;
		this.linkableOrAddableSubProject = linkableOrAddableSubProject;
		this.projectConfigs = projectConfigs;
		this.itemType = itemType;
		linkedAddedItem = itemToEdit;

		// The dialog opens at the end of this constructor, so the shell style, the title and the
		// fields above must all be set first. createDialogArea and handleItemSelection read the
		// fields while the dialog opens.
		setShellStyle(getShellStyle() | SWT.MAX | SWT.RESIZE);
		setTitle(title);

		// create dialog and wait it to return
		super.open();
	}

	/**
	 * Creates the dialog area (composite containing item name text and table mapping of configurations)
	 * 
	 * @param parent
	 *            Parent of the area
	 * @see org.eclipse.ui.dialogs.SelectionDialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);

		// composite containing the linked item name
		Composite topComp = DialogUtils.createDefaultComposite(mainComposite, 2);

		// Read-only label for the item name, version and release. handleItemSelection fills it.
		itemText = new Text(topComp, SWT.SINGLE | SWT.READ_ONLY);
		DialogUtils.addSeparator(mainComposite);

		new Label(mainComposite, SWT.NONE).setText("Configuration mapping:");
		configMapping = new Table(mainComposite, SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.verticalSpan = 5;
		configMapping.setLayoutData(gridData);

		// create table layout
		TableLayout tableLayout = new TableLayout();
		configMapping.setLayout(tableLayout);
		configMapping.setLinesVisible(true);
		configMapping.setHeaderVisible(true);

		// create default number of table items
		configMapping.setItemCount(DEF_NB_ITEMS);

		// create columns
		TableColumn col1 = new TableColumn(configMapping, SWT.NONE);
		col1.setText("Project Configuration");
		tableLayout.addColumnData(new ColumnWeightData(10));

		TableColumn col2 = new TableColumn(configMapping, SWT.NONE);
		// itemType 0 means common module; any other value means library. The same rule applies
		// across this class and LinkedAddedItemsProvider.
		if (itemType == 0) {
			col2.setText("Common module Configuration");
		}
		else {
			// any other type is a library
			col2.setText("Library Configuration");
		}
		tableLayout.addColumnData(new ColumnWeightData(10));

		// Create table editor
		editor = new TableEditor(configMapping);
		editor.horizontalAlignment = SWT.LEFT;
		editor.grabHorizontal = true;
		editor.minimumWidth = 50;

		// One shared TableEditor serves the table. Each new selection disposes the previous combo
		// before it builds a combo for the new row.
		configMapping.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Editor cleanup: remove the editor control first (if any) from the old table item
				Control oldEditor = editor.getEditor();
				if (oldEditor != null) {
					oldEditor.dispose();
				}

				// get selected table item
				final TableItem item = (TableItem) e.item;
				if (item == null) {
					return;
				}

				final int lineIndex = configMapping.getSelectionIndex();

				// Only rows backed by a project configuration can be edited. With 3
				// configurations, rows 3 to 9 of the default 10 are blank fillers and get no
				// combo.
				if ((lineIndex >= 0) && (lineIndex < projectConfigs.length)) {
					final CCombo newEditor = new CCombo(configMapping, SWT.SINGLE | SWT.READ_ONLY);

					// compute compatible configs relatively to the current configuration
					IBuildConfiguration[] compatibleConfigs = new IBuildConfiguration[0];
					// Without a sub-project the combo offers only "<None>".
					if (linkableOrAddableSubProject != null) {
						if (itemType == 0) {
							// Each compare mode here must match the one handleItemSelection uses.
							// Otherwise the default mapping could be a name the combo does not
							// list.
							compatibleConfigs = linkableOrAddableSubProject.findCompatibleConfigs(projectConfigs[lineIndex], ILinkableOrAddableSubProject.ToolchainCompareMode.COMPARE_BY_TOOLCHAIN_AND_PLATFORM);
						}
						else {
							// item is a library
							if ((linkableOrAddableSubProject.getParentProject() == currentProject) && (linkableOrAddableSubProject.hasSources())) {
								// local library with sources?
								compatibleConfigs = linkableOrAddableSubProject.findCompatibleConfigs(projectConfigs[lineIndex], ILinkableOrAddableSubProject.ToolchainCompareMode.COMPARE_BY_NAME_ONLY);

							}
							else {
								// remote or local library with no sources
								compatibleConfigs = linkableOrAddableSubProject.findCompatibleConfigs(projectConfigs[lineIndex], ILinkableOrAddableSubProject.ToolchainCompareMode.COMPARE_BY_TOOLCHAIN_ONLY);
							}
						}
					}

					// The extra slot holds "<None>" as the last choice. For example, 2 compatible
					// configurations give 3 entries, with "<None>" at index 2.
					String[] configNames = new String[compatibleConfigs.length + 1];
					for (int i = 0; i < compatibleConfigs.length; i++) {
						configNames[i] = compatibleConfigs[i].getName();
					}
					configNames[compatibleConfigs.length] = "<None>";
					newEditor.setItems(configNames);

					// initialize list content
					int indexToSelect = newEditor.indexOf(item.getText());
					if (indexToSelect >= 0) {
						newEditor.select(indexToSelect);
					}

					// Shows the row's current mapping, or "" if the row has none.
					newEditor.setText(item.getText(LINKED_ADDED_CONFIG_COL));

					// listener which updates the line item and config linked added item
					newEditor.addSelectionListener(new SelectionAdapter() {
						public void widgetSelected(SelectionEvent se) {
							String text = newEditor.getText();
							item.setText(LINKED_ADDED_CONFIG_COL, text);

							// Row data is the MappedConfig that handleItemSelection set for this
							// row. Edits change that object in place.
							MappedConfig cfg = (MappedConfig) item.getData();
							// "<None>" is stored as an empty config name, meaning the row is
							// unmapped.
							if (text.equals("<None>")) {
								cfg.setConfigName("");
							}
							else {
								cfg.setConfigName(text);
							}
						}
					});

					newEditor.setFocus();

					editor.setEditor(newEditor, item, LINKED_ADDED_CONFIG_COL);
				}
			}
		});

		// initialize table items according to project configurations
		handleItemSelection();

		return mainComposite;
	}

	/**
	 * Fills the mapping table rows from the project configurations and the linked item.
	 */
	protected void handleItemSelection() {
		// Editor cleanup: remove the editor control first (if any) from the old table item
		Control oldEditor = editor.getEditor();
		// The row count is never below DEF_NB_ITEMS. For example, 14 configurations give 14 rows
		// and 3 configurations give 10 rows.
		if (oldEditor != null) {
			oldEditor.dispose();
		}
		// Resize number of rows in order to display all the project configurations
		configMapping.setItemCount(Math.max(DEF_NB_ITEMS, projectConfigs.length));

		// Find the corresponding configs, by getting match between currently mapped configs or by testing compatibility
		ArrayList<MappedConfig> mappedConfigs = new ArrayList<MappedConfig>();
		// Existing mappings take priority over computed defaults.
		if (linkedAddedItem != null) {
			// first set previously mapped configs
			mappedConfigs.addAll(Arrays.asList(linkedAddedItem.getMappedConfigs()));
		}

		// Initialize rows data according to project configs (always present even if empty) and linked added config
		for (int i = 0; i < projectConfigs.length; i++) {
			TableItem item = configMapping.getItem(i);
			IBuildConfiguration projectConfig = projectConfigs[i];
			MappedConfig mappedConfig = null;

			// Matching is by project configuration name. The first match wins.
			for (Object element : mappedConfigs) {
				MappedConfig cfg = (MappedConfig) element;
				if (cfg.getProjectConfigName().equals(projectConfig.getName())) {
					mappedConfig = cfg;
					break;
				}
			}

			// The default mapping is the best compatible configuration, or "" if none is found or
			// there is no sub-project.
			if (mappedConfig == null) {
				// mapped config not found, search a compatible build config
				String linkedAddedConfigName = "";
				if (linkableOrAddableSubProject != null) {
					// get best config according to library state
					ILinkableOrAddableSubProject.ToolchainCompareMode compareMode;

					if (itemType == 0) {
						// common modules : check the toolchains and platforms
						compareMode = ILinkableOrAddableSubProject.ToolchainCompareMode.COMPARE_BY_TOOLCHAIN_AND_PLATFORM;
					}
					else {
						// item is a library
						if ((linkableOrAddableSubProject.getParentProject() == currentProject) && (linkableOrAddableSubProject.hasSources())) {
							// Library defined in same project with sources: check only config name
							compareMode = ILinkableOrAddableSubProject.ToolchainCompareMode.COMPARE_BY_NAME_ONLY;
						}
						else {
							// remote or local library with no sources: check only the toolchains
							compareMode = ILinkableOrAddableSubProject.ToolchainCompareMode.COMPARE_BY_TOOLCHAIN_ONLY;
						}
					}

					IBuildConfiguration bestCompatibleConfig = linkableOrAddableSubProject.findBestCompatibleConfig(projectConfig, compareMode);

					if (bestCompatibleConfig != null) {
						linkedAddedConfigName = bestCompatibleConfig.getName();
					}
				}
				mappedConfig = new MappedConfig(projectConfig.getName(), linkedAddedConfigName);
				// Defaults are added to the list so that they are stored in the linked item below.
				mappedConfigs.add(mappedConfig);
			}

			// The same MappedConfig object backs the row and the list, so edits in the combo
			// affect it.
			item.setData(mappedConfig);
			item.setText(new String[] {
					mappedConfig.getProjectConfigName(), mappedConfig.getDisplayableConfigName()
			});

		}

		// Restore main item data
		try {
			// Mapped configs are set before version and release are read below. A new item is
			// built from the sub-project, so linkableOrAddableSubProject is dereferenced here.
			if (linkedAddedItem == null) {
				// new item (is this case possible?)
				linkedAddedItem = new LinkedAddedItem(linkableOrAddableSubProject.getParentProject(), linkableOrAddableSubProject.getDescriptor(), linkableOrAddableSubProject.getName(), itemType, mappedConfigs.toArray(new MappedConfig[0]), true, linkableOrAddableSubProject.hasSources());
			}
			else {
				// set first mapped configs in order to compute good values
				linkedAddedItem.setMappedConfigs(mappedConfigs.toArray(new MappedConfig[0]));
			}

			String version;
			try {
				version = linkedAddedItem.getVersion();
			}
			catch (IOException e) {
				// A failure only blanks its own part of the label, for example "name (??.3)".
				version = "??";
			}

			String release;
			try {
				release = linkedAddedItem.getRelease();
			}
			catch (IOException e) {
				release = "??";
			}

			itemText.setText(linkedAddedItem.getName() + " (" + version + "." + release + ")");
		}
		catch (CoreException e) {
			// A CoreException replaces the whole label, and no version or release is shown.
			itemText.setText("<Item error!>");
		}

		// Clear the remaining rows which have no project configuration
		for (int i = projectConfigs.length; i < configMapping.getItemCount(); i++) {
			// Filler rows carry no data, so the combo listener never opens on them.
			TableItem item = configMapping.getItem(i);
			item.setData(null);
			item.setText(new String[] {
					"", ""
			});
		}
	}

	/**
	 * Sets the return code according to the pressed button and closes the dialog.
	 * 
	 * @param buttonId
	 *            Identifier of the pressed button
	 * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
	 */
	@Override
	protected void buttonPressed(int buttonId) {
		// Any button other than OK counts as cancel.
		if (buttonId == Window.OK) {
			setReturnCode(OK);
		}
		else {
			setReturnCode(CANCEL);
		}
		// Closing returns control from the open call in the constructor, so getReturnCode is final
		// once construction ends.
		close();
	}

	/**
	 * Give access to the modified added linked item
	 * 
	 * @return Linked item
	 */
	public LinkedAddedItem getLinkedItem() {
		// The item is returned whatever the return code. Callers such as
		// LinkedAddedItemsProvider.editItem read it only after OK.
		return linkedAddedItem;
	}

	/**
	 * Configure shell with a specific title
	 * 
	 * @param newShell
	 *            Shell to be configured
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(title);
	}
}
