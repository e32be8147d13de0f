package com.alnolix.ingedev.ui.projectproperties;

import com.alnolix.ingedev.core.model.IU32DataRootVirtualFolder;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.core.utils.DataFilesUtils;
import com.alnolix.ingedev.internal.core.filegenerator.FileGeneratorUtils;
import com.alnolix.ingedev.internal.core.project.descriptor.DataFilesDescriptor;
import com.alnolix.ingedev.ui.IIngedevUIHelpContextIds;
import com.alnolix.ingedev.ui.UiPlugin;

import java.io.File;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * The "Data Files" property page. <br>
 */
public class DataFilesPropertyPage extends ProjectPropertyPage {

    /** Page id. */
    public static String PAGE_ID = "com.alnolix.ingedev.ui.DataFilesPropertyPage"; //$NON-NLS-1$

    private static String NO_DATA_FOLDER_FOUND_ERR_MSG = "<No data folder found in project root!>"; //$NON-NLS-1$

    private Text dataRootDirField;

    private CheckboxTreeViewer checkboxTreeViewer;

    private Button addAllDataFilesButton;

    private Button selectDataFilesButton;

    /** The data files descriptor content provider. */
    private U32DataFilesContentProvider dataFilesContentProvider = null;

    private IU32ProjectDescriptor descr;

    private DataFilesDescriptor dataFilesDescr;

    private IFolder[] dataRootFolderList; // list of existing data folders even empty ones

    private String initDataRootDir;

    private Object[] memoInitCheckedElements = null;

    private Object[] memoInitGrayedElements = null;

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.alnolix.ingedev.ui.ProjectPropertyPage#createContents(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected Control createContents(Composite parent) {
        Composite pageComponent = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginWidth = 0;
        pageComponent.setLayout(layout);

        pageComponent.setLayoutData(new GridData(GridData.FILL_BOTH));

        try {
            this.descr = getU32Project().getDescriptor();
            if (this.descr != null) {
                initDataRootFolderList();
                this.initDataRootDir = this.descr.getProjectContent().getDataRootDir();
                // A null or empty stored root is normalized to "", which the page treats as "no
                // data".
                if (this.initDataRootDir == null || this.initDataRootDir.length() == 0) {
                    this.initDataRootDir = ""; //$NON-NLS-1$
                }
            }
            else {
                this.initDataRootDir = ""; //$NON-NLS-1$
                this.dataRootFolderList = new IFolder[0];
            }

            this.dataFilesDescr = this.descr != null ? this.descr.getProjectContent().getDataFilesDescr() : null;

            Label label = new Label(pageComponent, SWT.WRAP);
            label.setText("Select the data root folder located in '" + getU32Project().getName() + "' project root\n" //$NON-NLS-1$ //$NON-NLS-2$
                    + "(blank field or no data file selected in the tree = no data):"); //$NON-NLS-1$

            Composite dataRootComp = new Composite(pageComponent, SWT.NONE);
            GridLayout dataRootLayout = new GridLayout();
            dataRootLayout.marginWidth = 0;
            dataRootLayout.numColumns = 2;
            dataRootComp.setLayout(dataRootLayout);
            dataRootComp.setLayoutData(new GridData(GridData.FILL_BOTH));

            this.dataRootDirField = new Text(dataRootComp, SWT.BORDER | SWT.SINGLE);
            this.dataRootDirField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            this.dataRootDirField.addModifyListener(new ModifyListener() {
                @Override
                public void modifyText(ModifyEvent e) {
                    // Validation runs on every keystroke, and each valid folder name rebuilds the
                    // tree content.
                    DataFilesPropertyPage.this.setValid(validateDataRootDir());
                }

            });

            Button dataRootDirButton = new Button(dataRootComp, SWT.NONE);
            dataRootDirButton.setText("Browse..."); //$NON-NLS-1$
            dataRootDirButton.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent evt) {
                    handleDataRootDirButtonSelected();
                }

                private void handleDataRootDirButtonSelected() {
                    IFolder dataRootFolder = chooseDataRootFolder();
                    if (dataRootFolder != null
                            && !dataRootFolder.getName().equals(
                                    DataFilesPropertyPage.this.dataRootDirField.getText().trim())) {
                        // Setting identical text would still revalidate, and revalidation rebuilds
                        // the tree and may reset the user's check marks.
                        DataFilesPropertyPage.this.dataRootDirField.setText(dataRootFolder.getName());
                    }
                }

                private IFolder chooseDataRootFolder() {
                    ElementListSelectionDialog dialog = new ElementListSelectionDialog(getShell(),
                            new U32DataRootListLabelProvider());
                    dialog.setTitle("Data root directory selection"); //$NON-NLS-1$
                    dialog.setMessage("Choose a data root directory:"); //$NON-NLS-1$
                    dialog.setElements(DataFilesPropertyPage.this.dataRootFolderList);

                    String dataRootDir = DataFilesPropertyPage.this.dataRootDirField.getText().trim();
                    if (dataRootDir != null && dataRootDir.length() != 0) {
                        IFolder folder;
                        try {
                            // The name is resolved relative to the project root, matching how the
                            // folder list was built.
                            folder = getProject().getFolder(dataRootDir);
                            dialog.setInitialSelections(new IFolder[] { folder });
                        }
                        catch (CoreException e) {
                            // it just won't pre select the element in the dialog
                        }
                    }

                    if (dialog.open() == Window.OK) {
                        // The dialog elements all come from dataRootFolderList, so the result is
                        // an IFolder.
                        return (IFolder) dialog.getFirstResult();
                    }
                    return null;
                }

            });

            this.addAllDataFilesButton = new Button(pageComponent, SWT.RADIO);
            this.addAllDataFilesButton.setText("&Add all data files to final package"); //$NON-NLS-1$
            this.addAllDataFilesButton.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    // Each radio sets the other to the opposite state, so exactly one of the two
                    // modes is selected.
                    DataFilesPropertyPage.this.selectDataFilesButton.setSelection(!DataFilesPropertyPage.this.addAllDataFilesButton
                            .getSelection());
                }
            });

            this.selectDataFilesButton = new Button(pageComponent, SWT.RADIO);
            this.selectDataFilesButton.setText("&Select data files to be included in final package:"); //$NON-NLS-1$
            this.selectDataFilesButton.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    DataFilesPropertyPage.this.addAllDataFilesButton
                            .setSelection(!DataFilesPropertyPage.this.selectDataFilesButton.getSelection());

                    // refresh visual error notification according to the selection
                    setValid(validateDataRootDir());
                }
            });

            // create the composite that contains the tree
            createCheckboxTreeViewer(pageComponent);

            Label infoLabel = new Label(pageComponent, SWT.WRAP);
            infoLabel.setText("Note: the empty folders are not taken into account."); //$NON-NLS-1$

            // This page saves only through performOk. It offers no Restore Defaults or Apply
            // button.
            noDefaultAndApplyButton();

            // init control selection state according to the current settings
            this.addAllDataFilesButton.setSelection(this.descr == null
                    || !this.descr.getProjectContent().areDataFilesSelectedByUser());
            this.selectDataFilesButton.setSelection(this.descr != null
                    && this.descr.getProjectContent().areDataFilesSelectedByUser());

            // With no candidate folder, the field shows a message instead of a path and every
            // control stays disabled. The message text is then treated as a marker elsewhere in
            // this class.
            if (this.dataRootFolderList.length == 0) {
                // no data root folder in project root
                this.dataRootDirField.setText(NO_DATA_FOLDER_FOUND_ERR_MSG);
                this.dataRootDirField.setEnabled(false);
                dataRootDirButton.setEnabled(false);

                this.addAllDataFilesButton.setEnabled(false);
                this.selectDataFilesButton.setEnabled(false);
            }
            else {
                // Setting the text fires the modify listener, which validates and builds the tree.
                // The radio selections above must already be set, because validation reads them to
                // decide how to check the tree.
                this.dataRootDirField.setText(this.initDataRootDir);
            }

        }
        catch (CoreException ce) {
            ErrorDialog.openError(getShell(), "Ingedev", //$NON-NLS-1$
                    "Cannot initialize data files properties!", //$NON-NLS-1$
                    ce.getStatus());
        }

        applyDialogFont(pageComponent);
        return pageComponent;
    }

    @Override
    public boolean performOk() {
        try {
            if (this.descr != null && areThereChanges()) {
                // The descriptor's file list is rebuilt from scratch on every save, so files
                // unchecked since the last save drop out. The add-all mode leaves the list empty.
                this.dataFilesDescr.removeAllDataFiles(); // first, erase everything

                String newDataRootDirValue = ""; //$NON-NLS-1$

                // The placeholder text in the field means no data folder exists, so an empty data
                // root is saved rather than the message itself.
                if (!this.dataRootDirField.getText().trim().equals(NO_DATA_FOLDER_FOUND_ERR_MSG)) {
                    if (this.selectDataFilesButton.getSelection()) {
                        Object dataElements[] = this.checkboxTreeViewer.getCheckedElements();
                        for (Object dataElement : dataElements) {
                            if (dataElement instanceof IFile) {
                                IFile dataFile = (IFile) dataElement;
                                // Only files are stored, never folders. The first two segments
                                // (project and data root) are dropped, so "/Proj/Data/img/a.bin"
                                // is stored as "img/a.bin", relative to the data root.
                                this.dataFilesDescr.addDataFile(dataFile.getFullPath()
                                        .removeFirstSegments(2).toString());
                            }
                        }
                        newDataRootDirValue = this.dataRootDirField.getText().trim();
                    }
                    else // add all data files
                    {
                        newDataRootDirValue = this.dataRootDirField.getText().trim();
                    }
                }

                this.descr.getProjectContent().setDataRootDir(newDataRootDirValue);
                // The mode is saved even when no data root is kept, so the radio state comes back
                // as it was the next time the page opens.
                this.descr.getProjectContent().setDataFilesSelectedByUser(this.selectDataFilesButton.getSelection());

                this.descr.saveToDisk();

                // update model as well
                IU32DataRootVirtualFolder u32DataRootFolder = this.getU32Project().getDataFilesRootVirtualFolder();
                // The in-memory virtual folder is pointed at the new root after the descriptor is
                // written, so views pick up the change without reopening the project.
                u32DataRootFolder.setDataRootPath(new Path(newDataRootDirValue));
                u32DataRootFolder.refresh(true);
            }
        }
        catch (CoreException ce) {
            ErrorDialog.openError(getShell(), "Ingedev", //$NON-NLS-1$
                    "Cannot save data root directory property in project descriptor", //$NON-NLS-1$
                    ce.getStatus());
            return false;
        }
        return true;
    }

    private boolean areThereChanges() {

        boolean changes = false;

        // Check if the operation mode has changed
        if (this.descr.getProjectContent().areDataFilesSelectedByUser() != this.selectDataFilesButton.getSelection()) {
            changes = true;
        }

        // Check if the selected data files or the data root directory have changed
        if (this.selectDataFilesButton.getSelection()) {
            Object dataElements[] = this.checkboxTreeViewer.getCheckedElements();
            int nbSelectedFiles = 0;
            for (Object dataElement : dataElements) {
                if (dataElement instanceof IFile) {
                    nbSelectedFiles++;
                }
            }
            // Only checked files are counted, because folders are never stored. A size mismatch
            // settles the question without a per-file lookup.
            if (nbSelectedFiles != this.dataFilesDescr.getDataFileDescriptors().length) {
                changes = true;
            }
            if (!changes) {
                // Sizes are equal here, so if every checked file is already in the descriptor, the
                // two sets are the same.
                for (Object dataElement : dataElements) {
                    if (dataElement instanceof IFile) {
                        IFile dataFile = (IFile) dataElement;
                        if (!this.dataFilesDescr.hasDataFile(dataFile.getFullPath().removeFirstSegments(2).toString())) {
                            changes = true;
                            break;
                        }
                    }
                }
            }

            if (!changes) {

                String newDataRootDirValue = ""; //$NON-NLS-1$
                if (!this.dataRootDirField.getText().trim().equals(NO_DATA_FOLDER_FOUND_ERR_MSG)) {
                    newDataRootDirValue = this.dataRootDirField.getText().trim();
                }

                // The root directory is compared last. The same set of relative paths under a
                // different root is still a change.
                if (!this.descr.getProjectContent().getDataRootDir().equals(newDataRootDirValue)) {
                    changes = true;
                }
            }
        }
        else {
            // The add-all mode always counts as a change, so every OK in that mode rewrites and
            // saves the descriptor.
            changes = true;
        }

        return changes;
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            // shows the help for this page
            UiPlugin.getDefault().getWorkbench().getHelpSystem()
                    .setHelp(getControl(), IIngedevUIHelpContextIds.U32_DATA_FILES);
        }
    }

    /**
     * Performs validation on the field for data root folder. An empty field means no data; otherwise
     * the folder must exist in the project.
     * <p>
     * Displays an error message if the folder does not exist and a warning if it contains no data.
     * Updates the state of the buttons and of the tree accordingly.
     * </p>
     * 
     * @return boolean true if data is valid; false otherwise.
     */
    protected boolean validateDataRootDir() {

        String dataRootDir = this.dataRootDirField.getText().trim();
        if (dataRootDir.length() != 0 && !dataRootDir.equals(NO_DATA_FOLDER_FOUND_ERR_MSG)) {

            IFolder dataRootFolder = null;
            try {
                if (dataRootDir.length() != 0) {
                    dataRootFolder = this.getProject().getFolder(dataRootDir);
                }
            }
            catch (CoreException e) {
                // nothing to do, dataRootFolder null will manage the error
            }

            if (dataRootFolder == null || !dataRootFolder.exists()) {
                disableAll();

                setMessage("Enter a valid data root folder name.", IMessageProvider.ERROR); //$NON-NLS-1$
                return false;
            }
            if (!hasDataFilesOnDisk(dataRootFolder)) {
                disableAll();

                setMessage("No data are available in the data root folder.", IMessageProvider.WARNING); //$NON-NLS-1$
                // A folder that exists but holds no files still leaves the page valid. It only
                // gets a warning, and the tree stays empty.
                return true;
            }

            try {
                this.addAllDataFilesButton.setEnabled(true);
                this.selectDataFilesButton.setEnabled(true);

                this.dataFilesContentProvider.setDataRootFolder(dataRootFolder);
                this.checkboxTreeViewer.setInput(this.getProject());
                this.checkboxTreeViewer.expandAll();

                if (this.addAllDataFilesButton.getSelection()) {
                    // select all and grey all
                    this.checkboxTreeViewer.setSubtreeChecked(this.checkboxTreeViewer.getExpandedElements()[0], true);
                    setSubElementsGrayed(null, true);
                    this.checkboxTreeViewer.getControl().setEnabled(false);
                }
                else {
                    this.checkboxTreeViewer.setSubtreeChecked(this.checkboxTreeViewer.getExpandedElements()[0], false);
                    setSubElementsGrayed(null, false);
                    // The memo holds the tree state from the first display. It is restored only
                    // when the field is back to the initial root directory. Any other root starts
                    // with everything checked.
                    if (this.memoInitCheckedElements != null && this.memoInitGrayedElements != null) {
                        if (dataRootDir.equals(this.initDataRootDir)) {
                            this.checkboxTreeViewer.setCheckedElements(this.memoInitCheckedElements);
                            this.checkboxTreeViewer.setGrayedElements(this.memoInitGrayedElements);
                        }
                        else {
                            // nothing to memorize
                            this.checkboxTreeViewer.setSubtreeChecked(this.checkboxTreeViewer.getExpandedElements()[0],
                                    true);
                        }
                    }
                    else {
                        // first display of the tree: restore the files selected in the project
                        // descriptor if the data root folder is unchanged
                        if (dataRootDir.equals(this.initDataRootDir)
                                && this.descr.getProjectContent().areDataFilesSelectedByUser()) {
                            setCheckedGrayedElementsFromProjectDescr(null);
                        }
                        else {
                            // nothing to memorize
                            this.checkboxTreeViewer.setSubtreeChecked(this.checkboxTreeViewer.getExpandedElements()[0],
                                    true);
                        }
                        // The state right after first display is memorized, so switching radios or
                        // retyping the original root name later brings back this initial
                        // selection.
                        if (this.memoInitCheckedElements == null) {
                            this.memoInitCheckedElements = this.checkboxTreeViewer.getCheckedElements();
                        }
                        if (this.memoInitGrayedElements == null) {
                            this.memoInitGrayedElements = this.checkboxTreeViewer.getGrayedElements();
                        }
                    }

                    this.checkboxTreeViewer.getControl().setEnabled(true);
                }
            }
            catch (CoreException e) {
                // If the tree cannot be built, the page is left with an empty, disabled tree but
                // is still reported valid.
                this.checkboxTreeViewer.setInput(null);
                this.checkboxTreeViewer.getControl().setEnabled(false);
            }
        }
        else {
            // user wants to install no data
            disableAll();

            // An empty field means no data, so the mode is forced back to add-all.
            this.addAllDataFilesButton.setSelection(true);
            this.selectDataFilesButton.setSelection(false);
        }

        // The message is cleared only on paths that return true without a warning. The error and
        // warning paths return earlier with their own message.
        setMessage(null);
        return true;
    }

    /**
     * Creates the tree of data files.
     * 
     * @param parent
     *            parent component
     */
    protected void createCheckboxTreeViewer(Composite parent) {

        // The fixed height hint gives the tree a usable height even when the dialog is first
        // opened small.
        Composite treeComposite = new Composite(parent, SWT.BORDER | SWT.FILL);
        GridLayout layout = new GridLayout();
        layout.verticalSpacing = 0;
        layout.horizontalSpacing = 0;
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        treeComposite.setLayout(layout);
        GridData gdata = new GridData(GridData.FILL_BOTH);
        gdata.heightHint = 320;
        gdata.verticalAlignment = SWT.FILL;
        gdata.horizontalAlignment = SWT.FILL;
        treeComposite.setLayoutData(gdata);

        this.checkboxTreeViewer = new CheckboxTreeViewer(treeComposite, SWT.NONE);
        this.dataFilesContentProvider = new U32DataFilesContentProvider();
        this.checkboxTreeViewer.setContentProvider(this.dataFilesContentProvider);
        this.checkboxTreeViewer.setLabelProvider(new WorkbenchLabelProvider());
        // A sorter keeps the tree order stable across the repeated setInput calls made during
        // validation.
        this.checkboxTreeViewer.setSorter(new U32DataFilesSorter());

        /* Fill the widget with a tree */
        final GridData gd = new GridData();
        gd.grabExcessVerticalSpace = true;
        gd.grabExcessHorizontalSpace = true;
        gd.verticalAlignment = SWT.FILL;
        gd.horizontalAlignment = SWT.FILL;
        this.checkboxTreeViewer.getTree().setLayoutData(gd);

        this.checkboxTreeViewer.addCheckStateListener(new ICheckStateListener() {
            @Override
            public void checkStateChanged(CheckStateChangedEvent event) {
                // Checking a folder first applies its state to the whole subtree, then recomputes
                // its ancestors, and finally clears the gray state below it, since its children
                // now all share one state.
                if (event.getElement() instanceof IFolder) {
                    DataFilesPropertyPage.this.checkboxTreeViewer
                            .setSubtreeChecked(event.getElement(), event.getChecked());
                    IFolder folder = (IFolder) event.getElement();
                    // A folder directly under the project is the data root's level, so there is no
                    // parent folder to update.
                    if (!(folder.getParent() instanceof IProject)) {
                        // check parent folder state to see if it has to be checked or not
                        setParentFolderState((IFolder) event.getElement());
                    }
                    // whatever the state it has to be changed
                    // if the user checks or unchecks a folder then its subfolder can not be grayed
                    // anymore because
                    // they have adopted the parent state
                    setSubtreeFolderGrayed((IFolder) event.getElement(), false);
                }
                else if (event.getElement() instanceof IFile) {
                    // first check parent folder state to see if it has to be checked or not
                    IFile file = (IFile) event.getElement();
                    // A file's parent is either a folder or the project, and only folders take
                    // part in the checked/grayed propagation.
                    if (file.getParent() != null && !(file.getParent() instanceof IProject)) {
                        // parent has to be not null because parent of an IFolder is an IProject and
                        // IProject parent is null
                        setParentFolderState((IFolder) file.getParent());
                    }
                }
            }
        });

    } // end createCheckboxTreeViewer

    /**
     * Pass null to walk the whole tree from its top-level items. The walk recurses depth-first
     * into folders.
     */
    private void setCheckedGrayedElementsFromProjectDescr(TreeItem parentElement) {

        try {
            IFolder folder = null;
            TreeItem items[] = null;
            if (parentElement == null) {
                items = this.checkboxTreeViewer.getTree().getItems();
            }
            else {
                folder = (IFolder) parentElement.getData();
                items = parentElement.getItems();
            }
            for (TreeItem item : items) {
                if (item.getData() instanceof IFile) {
                    IFile file = (IFile) item.getData();
                    // The descriptor is queried with the file's full workspace path, not the
                    // root-relative form used when saving.
                    if (this.descr.getProjectContent().hasDataFile(file.getFullPath())) {
                        item.setChecked(true);
                    }
                    // The parent state is recomputed after each file, so partial selections end up
                    // as checked-and-grayed folders.
                    if (folder != null) {
                        setParentFolderState(folder);
                    }
                }
                else if (item.getData() instanceof IFolder) {
                    // recursive call
                    setCheckedGrayedElementsFromProjectDescr(item);
                }
            }

            // process current
            if (parentElement != null && folder != null) {
                if (this.descr.getProjectContent().hasDataFolder(folder.getFullPath())) {
                    // the folder itself is registered in the project descriptor: check it

                    if (DataFilesUtils.isDataFolderContainsFile(folder)) {
                        // the folder state must be checked only if the folder contains at least one
                        // file
                        parentElement.setChecked(true);
                    }
                }
            }
        }
        catch (CoreException e) {
            // cannot get dataRootFolder members
            // nothing to do
        }

    }

    /**
     * Grays out all sub folders of a folder according to the grayed flag.
     * 
     * @param folder
     *            the folder from which the sub folders are grayed
     * @param grayed
     *            the grayed flag value
     */
    private void setSubtreeFolderGrayed(IFolder folder, boolean grayed) {

        // Only folders are grayed here. Files keep their gray state. Folders whose members cannot
        // be read are left as they are.
        try {
            for (IResource resource : folder.members()) {
                if (resource instanceof IFolder) {
                    this.checkboxTreeViewer.setGrayed(resource, grayed);
                    // recursive call
                    setSubtreeFolderGrayed((IFolder) resource, grayed);

                }
            }
            this.checkboxTreeViewer.setGrayed(folder, grayed);
        }
        catch (CoreException e) {
            // cannot get data root folder members
        }
    }

    /**
     * Grays out all elements contained in the sub tree. Can be called for a whole tree if
     * <code>parentElement</code> is <i>null</i>.
     * 
     * @param parentElement
     *            the parent tree item
     * @param grayed
     *            the grayed flag value
     */
    private void setSubElementsGrayed(TreeItem parentElement, boolean grayed) {

        // Pass null to process the whole tree. Children are handled before their parent item.
        TreeItem items[] = null;
        if (parentElement == null) {
            items = this.checkboxTreeViewer.getTree().getItems();
        }
        else {
            items = parentElement.getItems();
        }
        for (TreeItem item : items) {
            if (item.getData() instanceof IFolder) {
                setSubElementsGrayed(item, grayed);
            }
            item.setGrayed(grayed);
        }
        if (parentElement != null) {
            parentElement.setGrayed(grayed);
        }
    }

    /**
     * Set state of the folder parent, checked or not.
     * 
     * @param folder
     *            the folder
     * <br>
     *            Algorithm:
     *            <ul>
     *            <li>If few of the children of the folder are checked: parent is checked and
     *            grayed.</li>
     *            <li>All the children are checked: parent is checked and not grayed (children of
     *            children are supposed to be done).</li>
     *            <li>All children are not checked: parent is not-checked and not grayed out.</li>
     * 
     */
    private void setParentFolderState(IFolder folder) {

        boolean almostOneChildChecked = false;
        boolean almostOneChildGrayed = false;
        boolean allChildrenChecked = true;

        try {
            // Get liste of children
            for (IResource resource : folder.members()) {

                if (resource instanceof IFolder) {
                    IFolder folderChild = (IFolder) resource;
                    // Empty folders are skipped so they neither count as unchecked children nor
                    // block the parent from being fully checked.
                    if (folderChild.members().length == 0) {
                        // Empty folder => skip it
                        continue;
                    }
                }

                if (this.checkboxTreeViewer.getChecked(resource)) {
                    almostOneChildChecked = true;
                }
                else {
                    // there is at least one unchecked child
                    allChildrenChecked = false;
                }

                if (this.checkboxTreeViewer.getGrayed(resource)) {
                    almostOneChildGrayed = true;
                }
            }

            // Set checked according if one or all children are checked.
            this.checkboxTreeViewer.setChecked(folder, almostOneChildChecked);
            // For example, with three non-empty children and only one of them checked, the folder
            // ends up checked and grayed. With all three checked and none grayed, it ends up
            // checked and not grayed. With none checked, it ends up unchecked and not grayed.
            if (!this.checkboxTreeViewer.getChecked(folder)) {
                this.checkboxTreeViewer.setGrayed(folder, false);
            }
            else {
                // gray the parent element if not all children are
                // checked or if some of them are grayed
                this.checkboxTreeViewer.setGrayed(folder, ((almostOneChildChecked && !allChildrenChecked)
                        || almostOneChildGrayed));
            }

            // recursive call for parent
            if (folder.getParent() != null && !(folder.getParent() instanceof IProject)) {
                setParentFolderState((IFolder) folder.getParent());
            }
        }
        catch (CoreException ce) {
            ErrorDialog
                    .openError(getShell(), "Ingedev", "Cannot get data folder members!", ce.getStatus()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Checks if data files are available on disk.
     * 
     * @param dataRootFolder
     *            the data root folder
     * 
     * @return true if there is data files available, false otherwise
     */
    protected boolean hasDataFilesOnDisk(IFolder dataRootFolder) {

        // A folder with an empty name yields false without touching the file system.
        if (dataRootFolder.getName().length() == 0) {
            return false;
        }

        ArrayList<File> files = new ArrayList<File>();
        // Files are listed through the folder's file-system location, so the check reflects the
        // disk rather than the workspace resource tree.
        String dataRootPath = dataRootFolder.getLocation().toString();
        FileGeneratorUtils.listFiles(dataRootPath, null, true, files);
        if (files.size() == 0) {
            // no data files available in the data directory
            return false;
        }

        return true;
    }

    /**
     * init the list of available data root folders in project root.
     * 
     * @throws CoreException
     *             if the project or its members cannot be accessed
     */
    protected void initDataRootFolderList() throws CoreException {

        ArrayList<IFolder> dataRootDirNames = new ArrayList<IFolder>();

        // Only direct members of the project are candidates. Nested folders are never offered as a
        // data root.
        for (IResource resource : this.getProject().members()) {
            if (resource.getType() != IResource.FOLDER) {
                continue;
            } // This is not a folder

            // do not display reserved directories
            if (isReservedDirectory(resource)) {
                continue;
            }// This directory is reserved

            dataRootDirNames.add((IFolder) resource);
        }

        this.dataRootFolderList = dataRootDirNames.toArray(new IFolder[dataRootDirNames.size()]);
    }

    /**
     * Checks if the given directory if reserved in project root or not.
     * 
     * @param resourceFolder
     *            must be a folder
     * 
     * @return true if resourceFolder is reserved directory; false otherwise
     * @throws CoreException
     */
    protected boolean isReservedDirectory(IResource resourceFolder) throws CoreException {
        // do not display reserved directories
        if (resourceFolder.getName().equalsIgnoreCase("ProjLinks") //$NON-NLS-1$
                || resourceFolder.getName().equalsIgnoreCase("Bin") //$NON-NLS-1$
                || resourceFolder.getName().equalsIgnoreCase("Ant") //$NON-NLS-1$
                || resourceFolder.getName().equalsIgnoreCase("Cfg") //$NON-NLS-1$
                || resourceFolder.getName().equalsIgnoreCase("Obj")) //$NON-NLS-1$
        {
            return true;
        }// This directory is reserved

        // .settings folder is not a data content
        if (resourceFolder.getName().equalsIgnoreCase(".settings")) { //$NON-NLS-1$
            return true;
        }

        // do not display sub project directories
        for (String subProjectName : this.descr.getProjectContent().getAllSubProject()) {
            if (resourceFolder.getName().equalsIgnoreCase(subProjectName)) {
                return true;
            }// This directory is sub project directory
        }

        // do not take in account folders containing a <folder name>.mk file
        IResource[] resources = ((IFolder) resourceFolder).members();
        String mkFileName = resourceFolder.getName() + ".mk"; //$NON-NLS-1$
        for (IResource resource : resources) {
            // A folder is skipped when it contains a file named after itself with the ".mk"
            // extension (for example "Lib/lib.MK"), matched ignoring case.
            if (resource.getType() == IResource.FILE && resource.getName().equalsIgnoreCase(mkFileName)) {
                return true; // folder containing a <folder name>.mk file not taken in account
            }
        } // end for

        return false;
    }

    private void disableAll() {
        this.addAllDataFilesButton.setEnabled(false);
        this.selectDataFilesButton.setEnabled(false);
        // Clearing the input empties the tree as well as disabling it, so stale check marks from
        // another root are not left on screen.
        this.checkboxTreeViewer.setInput(null);
        this.checkboxTreeViewer.getControl().setEnabled(false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.alnolix.ingedev.ui.ProjectPropertyPage#getProject()
     */
    @Override
    protected IProject getProject() throws CoreException {
        // The plain Eclipse project is reached through the wrapping project, which is why this can
        // throw CoreException.
        return getU32Project().getProject();
    }
}
