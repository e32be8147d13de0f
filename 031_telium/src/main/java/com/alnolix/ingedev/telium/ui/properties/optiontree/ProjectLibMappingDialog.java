package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.telium.core.MappedConfig;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.ProjectLibItemView;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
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
 *
 *<p>
 *Create a dialog to edit a basic dependency
 *</p>
 */
public class ProjectLibMappingDialog extends SelectionDialog {

  protected String title;

  /*
   * Contains the item's text
   */
  protected Text itemText;

  /*
   * Contains the item configuration mapping
   */
  protected Table configMapping;

  /*
   * Contains the project configuration descriptor
   */
  protected ITeliumConfigDescriptor[] projectConfigs;

  /*
   * Contains the item to add to the project
   */
  protected ProjectLibItemView linkedAddedItem;

  /*
   * Editor for the table
   */
  protected TableEditor editor;

  /*
   * Constants
   */
  protected static final int DEF_NB_ITEMS = 10;
  protected static final int PROJECT_CONFIG_COL = 0;
  protected static final int LINKED_ADDED_CONFIG_COL = 1;

  /**
   * Constructor
   *
   * @param parentShell
   * @param title
   * @param projectConfigs
   * @param itemToEdit
   */
  public ProjectLibMappingDialog(Shell parentShell, String title, ITeliumConfigDescriptor[] projectConfigs,
      ProjectLibItemView itemToEdit) {
    super(parentShell);
    this.title = title;
    this.projectConfigs = projectConfigs;
    linkedAddedItem = itemToEdit;
    // The shell style only takes effect if it is set before open() creates the shell.
    setShellStyle(getShellStyle() | SWT.MAX | SWT.RESIZE);
    setTitle(title);

    // Opening from the constructor shows the dialog as soon as it is built, so every field that
    // createDialogArea reads must be assigned above. JFace dialogs block on open by default, so
    // the caller reads getReturnCode() and getLinkedItem() once the constructor returns.
    super.open();
  }

  @Override
  protected Control createDialogArea(Composite parent) {

    // main composite
    Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);

    // editable field
    Composite topComp = DialogUtils.createDefaultComposite(mainComposite, 2);

    // text field
    itemText = new Text(topComp, SWT.SINGLE | SWT.READ_ONLY);

    // label
    DialogUtils.addSeparator(mainComposite);
    Label nameLabel = new Label(mainComposite, SWT.NONE);
    nameLabel.setText("Configuration mapping:");

    // table to map configurations
    configMapping = new Table(mainComposite, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER);
    GridData gridData = new GridData(GridData.FILL_BOTH);
    gridData.verticalSpan = 5;
    configMapping.setLayoutData(gridData);
    TableLayout tableLayout = new TableLayout();
    configMapping.setLayout(tableLayout);
    configMapping.setLinesVisible(true);
    configMapping.setHeaderVisible(true);
    // Keeps at least DEF_NB_ITEMS rows so the table has height even with few configurations;
    // handleItemSelection resizes it afterwards.
    configMapping.setItemCount(DEF_NB_ITEMS);

    // first column : project configuration
    TableColumn col = new TableColumn(configMapping, SWT.NONE);
    col.setText("Project Configuration");
    tableLayout.addColumnData(new ColumnWeightData(10));

    // second column : linked added configuration
    col = new TableColumn(configMapping, SWT.NONE);
    col.setText("Library Configuration");
    tableLayout.addColumnData(new ColumnWeightData(10));

    // editor
    editor = new TableEditor(configMapping);
    editor.horizontalAlignment = SWT.LEFT;
    editor.grabHorizontal = true;
    editor.minimumWidth = 50;

    // add a listener to edit configuration mapping
    configMapping.addSelectionListener(new SelectionAdapter() {

      @Override
      public void widgetSelected(SelectionEvent le) {

        // remove old combo if any
        Control oldEditor = editor.getEditor();
        if (oldEditor != null) {
          oldEditor.dispose();
        }

        // identify selection
        final TableItem item = (TableItem) le.item;
        if (item == null) {
          return;
        }

        int lineIndex = configMapping.getSelectionIndex();
        // Rows past projectConfigs.length are blank padding rows with no MappedConfig, so they get
        // no editor.
        if (lineIndex < 0 || lineIndex >= projectConfigs.length) {
          return;
        }

        // create new combo
        final CCombo newEditor = new CCombo(configMapping, SWT.SINGLE | SWT.READ_ONLY);

        // fill combo with linked added configuration if possible
        String[] configNames = new String[0];

        // The combo offers only library configurations whose toolchain matches this row's project
        // configuration.
        configNames = findCompatibleConfigs(projectConfigs[lineIndex]);
        if (configNames == null) {
          configNames = new String[0];
        }
        newEditor.setItems(configNames);
        int indexToSelect = newEditor.indexOf(item.getText());
        if (indexToSelect >= 0) {
          newEditor.select(indexToSelect);
        }

        // default value is the current library configuration of the row
        newEditor.setText(item.getText(LINKED_ADDED_CONFIG_COL));

        // modify table item when a selection occurs
        newEditor.addSelectionListener(new SelectionAdapter() {

          @Override
          public void widgetSelected(SelectionEvent se) {

            // modify column
            String text = newEditor.getText();
            item.setText(LINKED_ADDED_CONFIG_COL, text);

            // modify data associated with table item
            MappedConfig cfg = (MappedConfig) item.getData();
            // Choosing "<None>" stores an empty configuration name rather than the literal label.
            if (text.equals("<None>")) {
              cfg.setConfigName("");
            } else {
              cfg.setConfigName(text);
            }

          }
        });

        newEditor.setFocus();
        // Places the combo over the library column of the selected row; the previous combo was
        // disposed above.
        editor.setEditor(newEditor, item, LINKED_ADDED_CONFIG_COL);

      }

    });

    // handle item selection
    handleItemSelection();

    return mainComposite;
  }

  /**
   * handle item selection
   */
  protected void handleItemSelection() {

    // remove old editor (if any)
    Control oldEditor = editor.getEditor();
    if (oldEditor != null) {
      oldEditor.dispose();
    }

    // update number of elements
    configMapping.setItemCount(Math.max(DEF_NB_ITEMS, projectConfigs.length));

    // fill the table
    ArrayList<MappedConfig> mappedConfigs = new ArrayList<MappedConfig>();

    // start from the mappings of the edited item
    if (linkedAddedItem != null) {
      mappedConfigs.addAll(Arrays.asList(linkedAddedItem.getMappedConfigs()));
    }

    // check each configuration
    for (int i = 0; i < projectConfigs.length; i++) {

      // item
      TableItem item = configMapping.getItem(i);

      // the current project configuration
      ITeliumConfigDescriptor projectConfig = projectConfigs[i];

      // search for the associated configuration mapping
      MappedConfig mappedConfig = null;
      for (Object element : mappedConfigs) {
        MappedConfig cfg = (MappedConfig) element;

        // configuration is found
        if (cfg.getProjectConfigName().equals(projectConfig.getName())) {
          mappedConfig = cfg;
          break;
        }
      }

      item.setData(mappedConfig);
      item.setText(new String[] { mappedConfig.getProjectConfigName(), mappedConfig.getDisplayableConfigName() });
    }

    // write back MappedConfig
    linkedAddedItem.setMappedConfigs(mappedConfigs.toArray(new MappedConfig[] {}));

    // text item
    itemText.setText(linkedAddedItem.getName());

    // empty remaining items
    for (int i = projectConfigs.length; i < configMapping.getItemCount(); i++) {
      TableItem item = configMapping.getItem(i);
      item.setData(null);
      item.setText(new String[] { "", "" });
    }

  }

  @Override
  protected void buttonPressed(int buttonId) {
    // Any button other than OK, including close, counts as cancel.
    if (buttonId == IDialogConstants.OK_ID) {
      setReturnCode(OK);
    } else {
      setReturnCode(CANCEL);
    }
    close();
  }

  /**
   * Returns the linked added item associated with this dialog
   *
   * @return the linked added item to edit
   */
  public ProjectLibItemView getLinkedItem() {
    return linkedAddedItem;
  }

  @Override
  protected void configureShell(Shell newShell) {
    super.configureShell(newShell);
    newShell.setText(title);
  }

  /**
   * Find compatible configurations with parent string by searching for the
   * same toolchain
   *
   * @param config
   */
  public String[] findCompatibleConfigs(ITeliumConfigDescriptor config) {

    // The library is looked up as a workspace Telium project by the item's name.
    String name = linkedAddedItem.getName();

    try {
      // retrieve associate project model
      ITeliumProject teliumProj = TeliumCorePlugin.getDefault().getTeliumModel().getTeliumProject(name);
      if (teliumProj != null) {
        // retrieve project description
        ITeliumProjectContentDescriptor projDesc = teliumProj.getTeliumProject().getDescriptor().getProjectContent();
        String[] configs = projDesc.getAllConfig();

        // list of compatible configurations based on the toolchain
        ArrayList<String> compatibleConfigs = new ArrayList<String>();
        for (String element : configs) {
          IConfigDescriptor projConfig = projDesc.getConfig(element);
          // Compatibility means the two configurations have an equal toolchain.
          if (projConfig.getToolChain().equals(config.getToolChain())) {
            compatibleConfigs.add(element);
          }
        }

        return compatibleConfigs.toArray(new String[compatibleConfigs.size()]);
      }
    } catch (CoreException e) {
      // Ignore exception
    }

    // Returns null when no project has that name or when reading its descriptor fails.
    return null;
  }

}
