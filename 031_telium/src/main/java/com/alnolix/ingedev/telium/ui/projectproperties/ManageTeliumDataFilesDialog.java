/*
 * Adds or edits one Telium data file entry of a project: its file location, alias, default flag
 * and the target terminals it applies to. The constructor copies any item to edit.
 * createDialogArea builds the fields and the two terminal lists, and create then runs a first
 * validation. Each change to the location, alias, default checkbox or terminal lists reruns
 * checkValidity. That method resolves the location through updateUI, checks the alias against the
 * other files, and on success writes the values into the held item and enables OK. The list
 * buttons move terminal names between the availableTargetTerminals and selectedTargetTerminals
 * fields, which the viewers read back on refresh.
 */
package com.alnolix.ingedev.telium.ui.projectproperties;

import com.alnolix.ingedev.generic.core.LinkedFile;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.ProjectUtils;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.WSDialog;
import com.alnolix.ingedev.telium.core.ITeliumArchiveItem;
import com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem;
import com.alnolix.ingedev.telium.core.TeliumConfigDataFileItem;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.utils.TeliumFileUtils;
import com.alnolix.ingedev.telium.core.utils.TeliumSdkPackageDeviceHwConfUtils;
import com.alnolix.ingedev.telium.internal.core.model.TeliumModelManager;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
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
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * A JFace title-area dialog whose result is the item returned by getTeliumDataFile. Terminals used
 * by any of the existing data files are withheld from the available list, and a default file is
 * stored with no terminals.
 */
public class ManageTeliumDataFilesDialog extends TitleAreaDialog
{

    /**
     * Shell holded by the instance.
     */
    private Shell                             shell;

    /**
     * Dialog title.
     */
    private String                            title;

    /**
     * Original alias.
     */
    private String                            originalAlias             = null;

    /**
     * The alias.
     */
    private String                            alias;

    /**
     * Location as resolved by updateUI, meaning the linked file's name rather than the raw text
     * typed. It falls back to the raw text when resolution throws, and it is what updateDataFile
     * stores as the file name.
     */
    private String                            fileLocation;

    /**
     * The parent project.
     */
    private IProject                          parentProject;

    /**
     * The project holded by the instance.
     */
    private ITeliumProjectContentDescriptor   projectContentDesc;

    /**
     * Existing data files.
     */
    private ITeliumConfigDataFileItem[]       existingDataFiles;

    /**
     * Currently managed data file.
     */
    private ITeliumConfigDataFileItem         teliumDataFile;

    /**
     * Right list of target terminal.
     */
    private IStructuredContentProvider        rightListContentProvider;

    /*
     * Widget elements, mandatory for later update
     */
    /**
     * Label for left list.
     */
    private Label                             availableTargetTerminalsLabel;

    /**
     * Label for right list.
     */
    private Label                             selectedTargetTerminalsLabel;

    /**
     * Text of file location field.
     */
    private Text                              fileLocationText;

    /**
     * Text of parent project name.
     */
    private Text                              parentProjectNameText;

    /**
     * Text of alias field.
     */
    private Text                              aliasText;

    /**
     * Filesystem browse button.
     */
    private Button                            browseFileSystemButton;

    /**
     * Opens the archive item picker and fills the location from the chosen item's archive project
     * location joined with the item name.
     */
    private Button                            browseArchiveFileButton;

    /**
     * Default data file checkbox.
     */
    private Button                            setAsDefaultDataFileCheckbox;

    /**
     * Button to add selected items.
     */
    private Button                            addButton;

    /**
     * Add all item button.
     */
    private Button                            addAllButton;

    /**
     * Button to remove selected items.
     */
    private Button                            removeButton;

    /**
     * Remove all item button.
     */
    private Button                            removeAllButton;

    /**
     * The list of available target terminals.
     */
    private TableViewer                       availableTargetTerminalsList;

    /**
     * The list of selected target terminals.
     */
    private TableViewer                       selectedTargetTerminalsList;

    /**
     * Available target terminals.
     */
    private ArrayList<String>                 availableTargetTerminals;

    /**
     * Selected target terminals.
     */
    private ArrayList<String>                 selectedTargetTerminals;

    /**
     * Shows each terminal name as it is; it is set only on the selected list.
     */
    private class ListLabelProvider extends LabelProvider
    {

        /*
         * (non-Javadoc)
         * @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object)
         */
        @Override
        public String getText(final Object element)
        {
            // The cast holds because both backing lists are typed ArrayList<String>, so every
            // element a viewer receives is a String.
            return (String)element;
        }

    }

    /**
     * The default constructor.
     *
     * @param parent
     *            the parent shell.
     * @param projectContentDesc
     *            the project content descriptor.
     * @param title
     *            the dialog title
     * @param existingDataFiles
     *            all already existing data files
     */
    public ManageTeliumDataFilesDialog(final Shell parent, final ITeliumProjectContentDescriptor projectContentDesc,
        final String title, final ITeliumConfigDataFileItem[] existingDataFiles)
    {
        // Passes null as the item to edit, so originalAlias stays null and a new item is built on
        // the first validation that passes.
        this(parent, projectContentDesc, title, null, existingDataFiles);
    }

    /**
     * Constructor with a data file model to edit.
     *
     * @param parent
     *            the parent shell
     * @param projectContentDesc
     *            the project content descriptor
     * @param title
     *            the dialog title
     * @param dataFileToEdit
     *            the data file model to edit
     * @param existingDataFiles
     *            all already existing data files
     */
    public ManageTeliumDataFilesDialog(final Shell parent, final ITeliumProjectContentDescriptor projectContentDesc,
        final String title, final ITeliumConfigDataFileItem dataFileToEdit,
        final ITeliumConfigDataFileItem[] existingDataFiles)
    {
        super(parent);
        this.title = title;
        shell = parent;
        this.projectContentDesc = projectContentDesc;
        // The dialog edits a copy, so the item passed in keeps its values until OK hands the copy
        // back.
        teliumDataFile = dataFileToEdit == null ? null : new TeliumConfigDataFileItem(dataFileToEdit.isDefault(),
            dataFileToEdit.getAlias(), dataFileToEdit.getFileName(), dataFileToEdit.getTargetTerminals(),
            dataFileToEdit.getParentProject());
        // Kept as given and only read: it is scanned for alias clashes, for an existing default
        // file and for terminals already in use.
        this.existingDataFiles = existingDataFiles;
        if (dataFileToEdit != null)
        {
            // Taken from the item passed in rather than the copy. isAliasAlreadyUsed never counts
            // this alias as a clash, so an edited file can keep its own name.
            originalAlias = dataFileToEdit.getAlias();
        }
        // Backing lists for the two viewers. Both content providers read these fields directly,
        // whatever input object is set, so every move must change these lists and then refresh the
        // viewers.
        availableTargetTerminals = new ArrayList<String>();
        selectedTargetTerminals = new ArrayList<String>();
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.dialogs.TitleAreaDialog#create()
     */
    @Override
    public void create()
    {
        // super.create builds the dialog area before the button bar, so the OK button exists only
        // after this call and the validation below can enable or disable it.
        super.create();
        setTitle(title);
        setMessage("This dialog allows to manage new data file.");
        // An edited item whose values pass every check opens with OK enabled. A new item opens
        // with the empty-location error shown and OK disabled.
        enableOKButton(checkValidity());
    }

    /**
     * Returns the copy of the edited item, or the item built by updateDataFile, holding the values
     * of the last check that passed. For a new file it stays null until a check passes.
     */
    public ITeliumConfigDataFileItem getTeliumDataFile()
    {
        return teliumDataFile;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected Control createDialogArea(final Composite comp)
    {
        // Empty labels created below act as spacers in this grid, so labels, fields and buttons
        // line up in their columns.
        Composite composite = DialogUtils.createDefaultComposite(comp, 4);
        GridData gd = (GridData)composite.getLayoutData();
        gd.widthHint = 600;
        gd.heightHint = 300;
        Label label = new Label(composite, SWT.WRAP);
        label.setText("File location:");

        // When editing, the stored name is resolved against its parent project and shown with the
        // system's separators, e.g. "C:/ws/proj/data.bin" becomes "C:\ws\proj\data.bin" on Windows.
        fileLocationText = DialogUtils.createText(composite, teliumDataFile != null ? TeliumFileUtils.getResolvedFileFullPath(
            teliumDataFile.getFileName(), teliumDataFile.getParentProject(),
            projectContentDesc.getProject()).toOSString() : "");
        // Each change refreshes the tooltip so the full path can be read on hover, then
        // revalidates. Validation also resolves the path through updateUI.
        fileLocationText.addModifyListener(new ModifyListener()
        {
            @Override
            public void modifyText(final ModifyEvent e)
            {
                fileLocationText.setToolTipText(fileLocationText.getText());
                enableOKButton(checkValidity());
            }
        });
        // The listener is added after the initial text is set, so the starting tooltip is set by
        // hand here.
        fileLocationText.setToolTipText(fileLocationText.getText());

        browseFileSystemButton = new Button(composite, SWT.PUSH);
        browseFileSystemButton.setText("Browse...");
        browseFileSystemButton.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(final SelectionEvent e)
            {

                Object selectedFile = null;

                String[] extensions = new String[] {
                "*.*"
                };
                String[] extensionsDescription = new String[] {
                "User Data Files (*.*)"
                };

                // Browses the workspace starting from the project's location, with a single filter
                // that accepts any file name.
                WSDialog wsDialog =
                    new WSDialog(shell, title, "Select a data file...",
                        projectContentDesc.getProject().getLocation().toString(), extensions,
                        extensionsDescription, 266);
                // Passes the current project's name as the element to select when the browser
                // opens.
                ArrayList<String> elementToSelect = new ArrayList<String>();
                elementToSelect.add(projectContentDesc.getProject().getName());
                wsDialog.setInitialElementSelections(elementToSelect);
                wsDialog.open();
                String[] results = wsDialog.getResults();
                // Only a single chosen file is taken; any other result count leaves the field as
                // it was.
                if (results.length == 1)
                {
                    selectedFile = results[0];
                }

                if (selectedFile != null)
                {
                    // setText fires the modify listener above, so the new location is revalidated
                    // before updateUI runs again here and refreshes the parent project and alias.
                    fileLocationText.setText((String)selectedFile);
                    fileLocationText.setToolTipText((String)selectedFile);
                    updateUI();
                }
            }

        });

        browseArchiveFileButton = new Button(composite, SWT.PUSH);
        browseArchiveFileButton.setText("Archive file...");
        browseArchiveFileButton.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(final SelectionEvent e)
            {
                // The picker blocks until it is closed; a null selection leaves the location
                // unchanged.
                TeliumArchiveItemsTreeDialog dialog =
                    new TeliumArchiveItemsTreeDialog(shell, projectContentDesc.getProject(), "Select archive");
                dialog.open();

                ITeliumArchiveItem selectedArchiveItem = dialog.getSelectedArchiveItem();

                if (selectedArchiveItem != null)
                {
                    // For example, an archive project at C:/ws/arch with an item named data.tar
                    // gives C:/ws/arch/data.tar. Because of the .tar suffix, checkDataFileLocation
                    // accepts that path without checking the disk.
                    IPath filePath =
                        new Path(selectedArchiveItem.getArchiveProject().getLocation().toString()).append(selectedArchiveItem
                            .getName());

                    fileLocationText.setText(filePath.toString());
                    fileLocationText.setToolTipText(filePath.toString());
                    updateUI();
                }
            }
        });

        label = new Label(composite, SWT.WRAP);
        label.setText("Parent project name:");
        // The parent project field is read-only. For an edited item it starts from the item's
        // parent project, and updateUI later overwrites it from the resolved linked file.
        String parentProjectName = "";
        if (teliumDataFile != null)
        {
            // parentProject is also what updateDataFile writes back, so an edited item keeps this
            // parent until a location is resolved again.
            parentProject = teliumDataFile.getParentProject();
            if (parentProject != null)
            {
                parentProjectName = parentProject.getName();
            }
        }
        parentProjectNameText = DialogUtils.createText(composite, parentProjectName);
        parentProjectNameText.setEditable(false);

        // Spacers fill the cells to the right of the read-only field, so no buttons sit beside it.
        label = new Label(composite, SWT.NONE);
        label = new Label(composite, SWT.NONE);

        label = new Label(composite, SWT.WRAP);
        label.setText("Alias:");

        // For a new item the alias starts empty, and updateUI fills it from the chosen file's root
        // name.
        aliasText = DialogUtils.createText(composite, teliumDataFile != null ? teliumDataFile.getAlias() : "");
        GridData aliasGridData = new GridData(GridData.FILL_HORIZONTAL);
        aliasText.setLayoutData(aliasGridData);
        // Alias edits only revalidate. The emptiness, character and clash checks all run in
        // checkAliasValidity.
        aliasText.addModifyListener(new ModifyListener()
        {
            @Override
            public void modifyText(final ModifyEvent e)
            {
                enableOKButton(checkValidity());
            }
        });

        label = new Label(composite, SWT.NONE);
        label = new Label(composite, SWT.NONE);

        label = new Label(composite, SWT.NONE);

        // The checkbox must exist before addTargetTerminalSelectionControls runs, because
        // initializeAvailableTargetTerminals checks and locks it when the project has no
        // terminals.
        setAsDefaultDataFileCheckbox = DialogUtils.createCheckBox(composite, "Set as default data file");
        // Checking the box hides the terminal lists and buttons, and validation then skips the
        // terminal check, so a default file needs no terminals.
        setAsDefaultDataFileCheckbox.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(final SelectionEvent e)
            {
                setControlsStateAccordingToDefaultDataFileCheckboxState(setAsDefaultDataFileCheckbox.getSelection());
                enableOKButton(checkValidity());
            }
        });

        label = new Label(composite, SWT.NONE);
        label = new Label(composite, SWT.NONE);
        label = new Label(composite, SWT.NONE);

        addTargetTerminalSelectionControls(composite);

        // An edited default item starts with every available terminal moved to the selected side,
        // so clearing the box shows them all selected rather than an empty list.
        if (teliumDataFile != null && teliumDataFile.isDefault())
        {
            addAllAvailableTargetTerminalsToSelectedList();
            setAsDefaultDataFileCheckbox.setSelection(true);
        }
        else if (isDefaultDataAlreadySet())
        {
            // Only one default is allowed. When another existing file is already default, a
            // non-default item cannot become one in this dialog.
            setAsDefaultDataFileCheckbox.setEnabled(false);
        }
        // Programmatic setSelection sends no selection event in SWT, so the visibility is applied
        // here to match the final checkbox state.
        setControlsStateAccordingToDefaultDataFileCheckboxState(setAsDefaultDataFileCheckbox.getSelection());
        return composite;
    }

    private void addTargetTerminalSelectionControls(final Composite parent)
    {
        // Uses three columns: available list, button column and selected list. The side lists take
        // the extra space, while the button column keeps its preferred width.
        Composite leftCenterRightComposite = new Composite(parent, SWT.NONE);
        GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
        // About twenty text lines high, converted with the dialog font's metrics.
        gridData.heightHint = convertHeightInCharsToPixels(20);
        leftCenterRightComposite.setLayoutData(gridData);
        GridLayout gridLayout = new GridLayout(3, false);
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = 0;
        leftCenterRightComposite.setLayout(gridLayout);

        Composite leftComposite = new Composite(leftCenterRightComposite, SWT.NONE);
        gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
        gridData.widthHint = convertWidthInCharsToPixels(40);
        leftComposite.setLayoutData(gridData);
        gridLayout = new GridLayout(1, false);
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = 0;
        leftComposite.setLayout(gridLayout);

        Composite centerComposite = new Composite(leftCenterRightComposite, SWT.NONE);
        gridLayout = new GridLayout(1, false);
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = 0;
        centerComposite.setLayout(gridLayout);
        centerComposite.setLayoutData(new GridData(SWT.CENTER, SWT.TOP, false, false));

        Composite rightComposite = new Composite(leftCenterRightComposite, SWT.NONE);
        gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
        gridData.widthHint = convertWidthInCharsToPixels(40);
        rightComposite.setLayoutData(gridData);
        gridLayout = new GridLayout(1, false);
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = 0;
        rightComposite.setLayout(gridLayout);

        // The viewers must exist before they get input. The buttons are created last because their
        // initial enabled states read the tables already filled here.
        createAvailableTargetTerminalsList(leftComposite);
        createSelectedTargetTerminalsList(rightComposite);

        // Available is filled before selected, and only the available list is filtered against the
        // existing files' terminals.
        initializeAvailableTargetTerminals();
        initializeSelectedTargetTerminals();

        // Both content providers ignore the input object and return the field lists, so refresh is
        // what makes later changes to those lists visible.
        availableTargetTerminalsList.setInput(availableTargetTerminals);
        availableTargetTerminalsList.refresh(true);

        selectedTargetTerminalsList.setInput(selectedTargetTerminals);
        selectedTargetTerminalsList.refresh(true);

        createButtons(centerComposite);
    }

    private void createAvailableTargetTerminalsList(final Composite parent)
    {
        availableTargetTerminalsLabel = new Label(parent, SWT.WRAP);
        availableTargetTerminalsLabel.setText("Available target terminals:");
        availableTargetTerminalsLabel.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));

        // Multi-selection lets several terminals move in one step.
        availableTargetTerminalsList =
            new TableViewer(parent, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
        availableTargetTerminalsList.getControl().setLayoutData(gd);
        availableTargetTerminalsList.setUseHashlookup(true);
        // ViewerSorter orders rows by label, so each table is alphabetical whatever order its
        // backing list holds.
        availableTargetTerminalsList.setSorter(new ViewerSorter());

        // No label provider is set for this viewer, so the JFace default LabelProvider shows each
        // name through toString.
        availableTargetTerminalsList.setContentProvider(new IStructuredContentProvider()
        {
            @Override
            public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput)
            {
            }

            @Override
            public Object[] getElements(final Object inputElement)
            {
                // Returns a fresh array of the current list each time the viewer refreshes.
                return availableTargetTerminals.toArray();
            }

            @Override
            public void dispose()
            {
            }
        });
        availableTargetTerminalsList.getTable().addMouseMoveListener(new MouseMoveListener()
        {

            @Override
            public void mouseMove(final MouseEvent e)
            {
                // Looks up the row under the pointer and shows that terminal's description from
                // the project's SDK configuration as the table tooltip. Outside any row the
                // tooltip is cleared.
                TableItem item = availableTargetTerminalsList.getTable().getItem(new Point(e.x, e.y));
                if (null != item)
                {
                    String itemText = item.getText();
                    availableTargetTerminalsList.getTable().setToolTipText(
                        TeliumSdkPackageDeviceHwConfUtils.getAvailableTerminalDescription(
                            projectContentDesc.getProject(), itemText));
                }
                else
                {
                    availableTargetTerminalsList.getTable().setToolTipText(null);
                }
            }
        });
    }

    private void createSelectedTargetTerminalsList(final Composite parent)
    {
        selectedTargetTerminalsLabel = new Label(parent, SWT.WRAP);
        selectedTargetTerminalsLabel.setText("Selected target terminals:");
        selectedTargetTerminalsLabel.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
        selectedTargetTerminalsList =
            new TableViewer(parent, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
        selectedTargetTerminalsList.getControl().setLayoutData(gd);
        selectedTargetTerminalsList.setUseHashlookup(true);
        selectedTargetTerminalsList.setSorter(new ViewerSorter());

        // Kept in a field. It reads selectedTargetTerminals in the same way as the left provider
        // reads availableTargetTerminals.
        rightListContentProvider = new IStructuredContentProvider()
        {
            @Override
            public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput)
            {
            }

            @Override
            public Object[] getElements(final Object inputElement)
            {
                return selectedTargetTerminals.toArray();
            }

            @Override
            public void dispose()
            {
            }
        };
        selectedTargetTerminalsList.setContentProvider(rightListContentProvider);
        selectedTargetTerminalsList.setLabelProvider(new ListLabelProvider());

        selectedTargetTerminalsList.getTable().addMouseMoveListener(new MouseMoveListener()
        {

            @Override
            public void mouseMove(final MouseEvent e)
            {
                TableItem item = selectedTargetTerminalsList.getTable().getItem(new Point(e.x, e.y));
                if (null != item)
                {
                    String itemText = item.getText();
                    selectedTargetTerminalsList.getTable().setToolTipText(
                        TeliumSdkPackageDeviceHwConfUtils.getAvailableTerminalDescription(
                            projectContentDesc.getProject(), itemText));
                }
                else
                {
                    selectedTargetTerminalsList.getTable().setToolTipText(null);
                }
            }
        });
    }

    private void createButtons(final Composite parent)
    {
        // Two spacers push the buttons down towards the top of the lists in the side columns.
        new Label(parent, SWT.NONE);
        new Label(parent, SWT.NONE);

        addButton = new Button(parent, SWT.PUSH);
        addButton.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
        addButton.setText("Add >");
        // Add and Remove start enabled only with a selection; Add all and Remove all only when
        // their source table has rows.
        addButton.setEnabled(!availableTargetTerminalsList.getSelection().isEmpty());

        addAllButton = new Button(parent, SWT.PUSH);
        addAllButton.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
        addAllButton.setText("Add all >>");
        addAllButton.setEnabled(availableTargetTerminalsList.getTable().getItems().length > 0);

        removeButton = new Button(parent, SWT.PUSH);
        removeButton.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
        removeButton.setText("< Remove");
        removeButton.setEnabled(!selectedTargetTerminalsList.getSelection().isEmpty());

        removeAllButton = new Button(parent, SWT.PUSH);
        removeAllButton.setLayoutData(new GridData(SWT.CENTER, SWT.TOP, false, false));
        removeAllButton.setText("<< Remove all");
        removeAllButton.setEnabled(selectedTargetTerminalsList.getTable().getItems().length > 0);

        // Selecting in one list clears the other, so only one list holds a selection at a time.
        // That clearing fires the other list's listener, which disables its button and leaves only
        // the matching Add or Remove enabled.
        availableTargetTerminalsList.addSelectionChangedListener(new ISelectionChangedListener()
        {
            @Override
            public void selectionChanged(final SelectionChangedEvent event)
            {
                if (!event.getSelection().isEmpty())
                {
                    selectedTargetTerminalsList.setSelection(null);
                }
                addButton.setEnabled(!event.getSelection().isEmpty());
            }
        });

        // The button and a double-click both move the selection and then revalidate, because
        // moving terminals can make the non-default terminal check pass or fail.
        addButton.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(final SelectionEvent e)
            {
                addSelectionToSelectedList();
                enableOKButton(checkValidity());
            }

        });

        // A double-click acts on the row just clicked, which the viewer has selected by then.
        availableTargetTerminalsList.addDoubleClickListener(new IDoubleClickListener()
        {
            @Override
            public void doubleClick(final DoubleClickEvent event)
            {
                addSelectionToSelectedList();
                enableOKButton(checkValidity());
            }
        });

        // Mirrors the available-list listener: a selection here clears the left one and enables
        // Remove.
        selectedTargetTerminalsList.addSelectionChangedListener(new ISelectionChangedListener()
        {
            @Override
            public void selectionChanged(final SelectionChangedEvent event)
            {
                if (!event.getSelection().isEmpty())
                {
                    availableTargetTerminalsList.setSelection(null);
                }
                removeButton.setEnabled(!event.getSelection().isEmpty());
            }
        });

        removeButton.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(final SelectionEvent e)
            {
                removeSelectionFromSelectedList();
                enableOKButton(checkValidity());
            }

        });

        selectedTargetTerminalsList.addDoubleClickListener(new IDoubleClickListener()
        {
            @Override
            public void doubleClick(final DoubleClickEvent event)
            {
                removeSelectionFromSelectedList();
                enableOKButton(checkValidity());
            }
        });

        addAllButton.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(final SelectionEvent e)
            {
                addAllAvailableTargetTerminalsToSelectedList();
                enableOKButton(checkValidity());
            }
        });

        removeAllButton.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(final SelectionEvent e)
            {
                removeAllTargetTerminalsFromSelectedList();
                enableOKButton(checkValidity());
            }
        });
    }

    /**
     * Starts from every terminal the project's SDK configuration lists, then removes those used by
     * existing files. For example, with T1, T2 and T3 listed and an existing file using T2, only
     * T1 and T3 stay available; removeAll drops every copy of a used name.
     */
    private void initializeAvailableTargetTerminals()
    {
        // Initialize list of all available terminals
        availableTargetTerminals.addAll(Arrays.asList(TeliumSdkPackageDeviceHwConfUtils
            .getAvailableTerminals(projectContentDesc.getProject())));

        // With no terminals at all the file can only be a default one, so the checkbox is forced
        // on and locked. Filtering is skipped because there is nothing to remove.
        if (availableTargetTerminals.size() != 0)
        {
            // Remove all terminals linked with another data file
            for (ITeliumConfigDataFileItem dataFile : existingDataFiles)
            {
                availableTargetTerminals.removeAll(Arrays.asList(dataFile
                    .getTargetTerminals()));
            }
        }
        else
        {
            setAsDefaultDataFileCheckbox.setSelection(true);
            setAsDefaultDataFileCheckbox.setEnabled(false);
        }
    }

    /**
     * Fills the selected side from the edited copy's terminals; a new item starts with none.
     */
    private void initializeSelectedTargetTerminals()
    {
        if (teliumDataFile != null)
        {
            selectedTargetTerminals.addAll(Arrays.asList(teliumDataFile.getTargetTerminals()));
        }
    }

    /**
     * getButton gives null before the button bar exists, so calls from listeners during
     * construction are ignored instead of failing.
     */
    private void enableOKButton(final boolean isEnabled)
    {
        Button okButton = getButton(IDialogConstants.OK_ID);
        if (okButton != null)
        {
            okButton.setEnabled(isEnabled);
        }
    }

    /**
     * Writes the validated values into teliumDataFile. A default file stores an empty terminal
     * array, whatever the hidden list still holds.
     */
    private void updateDataFile()
    {
        boolean isDefault = setAsDefaultDataFileCheckbox.getSelection();
        // In a dialog for a new file, the item is created on the first check that passes and
        // changed in place on later ones.
        if (teliumDataFile == null)
        {
            teliumDataFile =
                new TeliumConfigDataFileItem(isDefault, alias, fileLocation,
                    isDefault ? new String[0] : selectedTargetTerminals
                        .toArray(new String[selectedTargetTerminals.size()]), parentProject);
        }
        else
        {
            teliumDataFile.setDefault(isDefault);
            teliumDataFile.setAlias(alias);
            teliumDataFile.setFileName(fileLocation);
            teliumDataFile.setTargetTerminals(isDefault ? new String[0] : selectedTargetTerminals
                .toArray(new String[selectedTargetTerminals.size()]));
            teliumDataFile.setParentProject(parentProject);
        }
    }

    /**
     * Checks run in order and stop at the first failure, which leaves its own error message. The
     * order matters: checkDataFileLocation sets fileLocation and parentProject through updateUI,
     * and checkAliasValidity sets alias, and updateDataFile reads all three.
     */
    private boolean checkValidity()
    {
        // File location
        if (!checkDataFileLocation())
        {
            return false;
        }

        // Alias
        if (!checkAliasValidity())
        {
            return false;
        }

        // SelectedTargetTerminals list
        if (!checkSelectedTargetTerminalsValidity())
        {
            return false;
        }

        // The edited item is rebuilt or changed in place on every check that passes, not only when
        // OK is pressed. For an item passed in for editing this is the dialog's copy, so a
        // cancelled dialog leaves that item as it was.
        updateDataFile();
        // Clears any error message left by an earlier failing check.
        setErrorMessage(null);
        return true;
    }

    /**
     * The text is trimmed first. For example, "   " trims to empty and fails; "C:/x/a.tar" skips
     * the existence test; "C:/x/a.bin" must exist on disk.
     */
    private boolean checkDataFileLocation()
    {
        String displayedFileLocation = fileLocationText.getText().trim();
        if (displayedFileLocation.length() == 0)
        {
            setErrorMessage("Please enter or browse a valid data file location!");
            return false;
        }
        if (!displayedFileLocation.endsWith(".tar"))
        {
            if (!new Path(displayedFileLocation).toFile().exists())
            {
                setErrorMessage("Please enter or browse a valid data file location!");
                return false;
            }
        }
        // A location whose root name comes back empty is rejected, even when the path exists.
        if (FileUtils.getFileRootName(displayedFileLocation).equals(""))
        {
            setErrorMessage("Please enter or browse a valid data file location!");
            return false;
        }
        // Runs only once the location passes, so fileLocation, parentProject and the parent name
        // shown follow the last valid entry.
        updateUI();
        return true;
    }

    /**
     * Sets the alias field, trimmed, as a side effect. A rejected value left there never reaches
     * the item, because updateDataFile runs only after every check passes.
     */
    private boolean checkAliasValidity()
    {
        alias = aliasText.getText().trim();
        if (alias.length() == 0)
        {
            setErrorMessage("Please enter a valid alias!");
            return false;
        }

        // Alias characters follow the project-name rule. The returned string lists the offending
        // characters, so any non-empty result fails and is quoted in the message.
        String invalidChars = ProjectUtils.checkProjectNameValid(alias);
        if (invalidChars.length() != 0)
        {
            setErrorMessage(new StringBuilder("Alias name contains invalid characters (")
                .append(invalidChars).append(")").toString());
            return false;
        }

        // An alias equal to the original passes, even if it appears among the existing files; any
        // other match fails. With the default box checked, the clash is reported with the
        // default-file message instead.
        if (isAliasAlreadyUsed(alias, originalAlias))
        {
            if (setAsDefaultDataFileCheckbox.getSelection())
            {
                setErrorMessage("Default data file is already set, please delete existing one before setting current one as default!");
            }
            else
            {
                setErrorMessage("Alias is already used, please enter another alias!");
            }
            return false;
        }
        return true;
    }

    /**
     * Counts rows in the right table rather than the list; refresh keeps the two equal. A default
     * file passes with no terminals.
     */
    private boolean checkSelectedTargetTerminalsValidity()
    {
        if (!setAsDefaultDataFileCheckbox.getSelection())
        {
            if (selectedTargetTerminalsList.getTable().getItems().length == 0)
            {
                setErrorMessage("Please add target terminal(s)!");
                return false;
            }
        }
        return true;
    }

    /**
     * Resolves the location text into a linked file of the Telium project. The linked file's name
     * becomes fileLocation and its parent name selects the parent project.
     */
    private void updateUI()
    {
        ITeliumProject teliumProject =
            TeliumModelManager.getInstance().getTeliumModel().getTeliumProject(projectContentDesc.getProject());
        String filePathAndName = fileLocationText.getText();
        String parentProjectName = "";
        // Check data for file location and Create path
        LinkedFile linkedFile = null;
        try
        {
            linkedFile = TeliumFileUtils.getLinkedFileForDescriptor(filePathAndName, teliumProject);
            filePathAndName = linkedFile.getName();
            parentProjectName = linkedFile.getParentName();
            // A non-empty parent name is looked up as a workspace project by name. An empty one
            // falls back to the Telium project's own project.
            if (!parentProjectName.equals(""))
            {
                parentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(parentProjectName);
            }
            else
            {
                parentProject = teliumProject.getProject();
            }
        }
        catch (CoreException ce)
        {
            // A resolution failure is only logged. fileLocation then keeps the raw text,
            // parentProject keeps its previous value and the parent name field is left unchanged.
            TeliumUIPlugin.log(ce.getStatus());
        }

        fileLocation = filePathAndName;

        if (linkedFile != null)
        {
            parentProjectNameText.setText(parentProjectName);
        }
        // Fills an empty alias from the location's root name. setText fires the alias listener,
        // which revalidates with the alias now non-empty, so this branch does not run again.
        if (aliasText.getText().isEmpty())
        {
            aliasText.setText(FileUtils.getFileRootName(fileLocation));
        }
    }

    /**
     * Compares with equals, so case matters. It returns early when the alias is unchanged from the
     * edited item's original.
     */
    private boolean isAliasAlreadyUsed(final String newAlias, final String oldAlias)
    {
        boolean isAliasUsed = false;

        if (oldAlias != null && newAlias.equals(oldAlias))
        {
            return false;
        }

        for (ITeliumConfigDataFileItem dataFile : existingDataFiles)
        {
            if (dataFile.getAlias().equals(newAlias))
            {
                isAliasUsed = true;
                break;
            }
        }
        return isAliasUsed;
    }

    /**
     * A checked default box hides the terminal controls and a cleared box shows them again. Only
     * visibility changes, so the lists keep their contents while hidden.
     */
    private void setControlsStateAccordingToDefaultDataFileCheckboxState(final boolean defaultDataFileCheckboxState)
    {
        setVisibleTargetTerminalControls(!defaultDataFileCheckboxState);
    }

    /**
     * Hidden controls still take up their grid cells, so the dialog keeps its size and layout when
     * they are hidden.
     */
    private void setVisibleTargetTerminalControls(final boolean state)
    {
        availableTargetTerminalsLabel.setVisible(state);
        selectedTargetTerminalsLabel.setVisible(state);
        availableTargetTerminalsList.getTable().setVisible(state);
        selectedTargetTerminalsList.getTable().setVisible(state);
        addButton.setVisible(state);
        addAllButton.setVisible(state);
        removeButton.setVisible(state);
        removeAllButton.setVisible(state);
    }

    /**
     * True when any existing file is flagged default; createDialogArea uses this to lock the
     * checkbox for a non-default item.
     */
    private boolean isDefaultDataAlreadySet()
    {
        boolean isDefaultDataAlreadySet = false;
        for (ITeliumConfigDataFileItem dataFile : existingDataFiles)
        {
            if (dataFile.isDefault())
            {
                isDefaultDataAlreadySet = true;
                break;
            }
        }
        return isDefaultDataAlreadySet;
    }

    /**
     * Moves the right-hand selection back to the available list. Both viewers are refreshed before
     * the moved names are selected on the left, since a viewer can only select rows it already
     * shows. Focus follows, so Add can undo the move.
     */
    private void removeSelectionFromSelectedList()
    {
        IStructuredSelection selection =
            (IStructuredSelection)selectedTargetTerminalsList.getSelection();
        selectedTargetTerminals.removeAll(selection.toList());
        for (Iterator it = selection.iterator(); it.hasNext();)
        {
            availableTargetTerminals.add((String)it.next());
        }
        selectedTargetTerminalsList.refresh();
        availableTargetTerminalsList.refresh();
        selectedTargetTerminalsList.setSelection(null);
        availableTargetTerminalsList.setSelection(selection);
        availableTargetTerminalsList.getControl().setFocus();
        // Names were moved back, so Add all is enabled; Remove all stays enabled only if rows
        // remain on the right.
        addAllButton.setEnabled(true);
        removeAllButton.setEnabled(selectedTargetTerminalsList.getTable().getItems().length > 0);
    }

    /**
     * Moves the left-hand selection to the selected list, then selects the moved names on the
     * right so Remove can undo it. The same refresh-before-select order applies.
     */
    private void addSelectionToSelectedList()
    {
        IStructuredSelection selection =
            (IStructuredSelection)availableTargetTerminalsList.getSelection();

        for (Iterator it = selection.iterator(); it.hasNext();)
        {
            selectedTargetTerminals.add((String)it.next());
        }
        // removeAll drops every copy of each moved name from the available list.
        availableTargetTerminals.removeAll(selection.toList());
        availableTargetTerminalsList.refresh();
        selectedTargetTerminalsList.refresh();
        availableTargetTerminalsList.setSelection(null);
        selectedTargetTerminalsList.setSelection(selection);
        selectedTargetTerminalsList.getControl().setFocus();
        removeAllButton.setEnabled(true);
        addAllButton.setEnabled(availableTargetTerminalsList.getTable().getItems().length > 0);
    }

    /**
     * Moves every selected terminal back to the available list. Remove all is then disabled and
     * Add all enabled, since the right side is empty.
     */
    private void removeAllTargetTerminalsFromSelectedList()
    {
        availableTargetTerminals.addAll(selectedTargetTerminals);
        selectedTargetTerminals.clear();
        selectedTargetTerminalsList.refresh();
        availableTargetTerminalsList.refresh();
        removeAllButton.setEnabled(false);
        addAllButton.setEnabled(true);
    }

    /**
     * Moves every available terminal to the selected list. It is also used during dialog setup
     * when an edited file is the default one.
     */
    private void addAllAvailableTargetTerminalsToSelectedList()
    {
        selectedTargetTerminals.addAll(availableTargetTerminals);
        availableTargetTerminals.clear();
        selectedTargetTerminalsList.refresh();
        availableTargetTerminalsList.refresh();
        addAllButton.setEnabled(false);
        removeAllButton.setEnabled(true);
    }
}
