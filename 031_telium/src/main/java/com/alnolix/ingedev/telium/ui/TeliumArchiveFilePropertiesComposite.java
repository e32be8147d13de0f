package com.alnolix.ingedev.telium.ui;

import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.IPropertiesValidationListener;
import com.alnolix.ingedev.generic.ui.WSDialog;
import com.alnolix.ingedev.telium.core.ITeliumArchiveModifier;
import com.alnolix.ingedev.telium.core.model.ITeliumArchive;
import com.alnolix.ingedev.telium.core.model.ITeliumArchiveFilesVirtualFolder;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.core.utils.TeliumArchiveUtils;
import com.alnolix.ingedev.telium.internal.core.NullArchiveModifier;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolTip;

/**
 * provides UI to set/modify name/paths of an archive file in project descriptor
 */
public class TeliumArchiveFilePropertiesComposite {

    /**
     * When false, the combo is always used; the checkbox form appears only when exactly one
     * modifier exists and this flag is true.
     */
    private boolean useCheckboxWidgetIfOnlyOneArchiveModifier = false;

    private Composite mainComposite;

    // Listener for properties validation
    private IPropertiesValidationListener listener;

    // Mode of the dialog : create file or edit file
    public static int MODE_CREATE = 0;
    /**
     * Compared against mode; only MODE_UPDATE makes saveValues rewrite an existing entry instead
     * of adding a new one.
     */
    public static int MODE_UPDATE = 1;

    // Project to which archive file and associated data will be added
    public IProject directoryProject = null;

    // UI Components
    private Text archiveNameText;
    private Text directoryToArchiveText;
    private Text directoryLocationText;

    // Values memorized of the Text components
    private String archiveName;
    private String directoryToArchive;
    /**
     * Filled by checkDirectoryToArchive. It is empty when the typed path names no existing
     * project, and the browse dialog then starts at the current project location.
     */
    private String directoryToArchiveAbsolutePath;

    // Default memorized values for all fields
    private String memoArchiveName;
    private String memoDirectoryToArchive;
    /**
     * Snapshot taken in initValues and restored by setDefaultValues. In update mode
     * memoArchiveName also identifies the entry that updateFile renames.
     */
    private ITeliumArchiveModifier memoSelectedArchiveModifier;

    /**
     * Stands for "no modifier". Its name is the first combo entry, so index 0 means none, and
     * saveValues stores it as an empty name.
     */
    private NullArchiveModifier nullArchiveModifier = new NullArchiveModifier();

    // Button to browse for directory to archive
    private Button browseButton;

    // Archive modifiers stuff
    private List<ITeliumArchiveModifier> archiveModifiers = null;
    private ITeliumArchiveModifier selectedArchiveModifier = null;
    private Combo archiveModifiersCombo = null;
    private Button archiveModifiersCheckbox = null;

    // Virtual folder 'Archive Files' in extended properties of project
    private ITeliumArchiveFilesVirtualFolder archiveFilesFolder;

    // Mode currently utilized (create or edit archive file properties)
    private int mode = TeliumArchiveFilePropertiesComposite.MODE_CREATE;

    // Archive names list (for handling of conflicting names)
    private ArrayList<String> knownArchiveNames = null;

    // Tooltip to display description of the selected archive modifier
    private ToolTip archiveModifierTooltip;

    // Archive modifier of the selected archive (may be 'null'), or to assign by
    // default
    private String initialArchiveModifierName;

    /**
     * Gives the modifier's root container and the default browse location. It can differ from
     * directoryProject, which comes from the first segment of the typed path.
     */
    private final IProject currentProject;

    /**
     * Constructor
     * 
     * @param initialArchiveModifierName
     *            initial archive modifier name (or null)
     * @param listener
     * @param mode
     *            MODE_CREATE or MODE_UPDATE
     */
    public TeliumArchiveFilePropertiesComposite(final IProject currentProject, final String initialArchiveModifierName, final IPropertiesValidationListener listener, final int mode) {
        // No widgets are created here. createWidgets must run before initValues, setDefaultValues
        // or getControl.
        this.currentProject = currentProject;
        this.initialArchiveModifierName = initialArchiveModifierName;
        this.listener = listener;
        this.mode = mode;
    }

    /**
     * Controller 'getCompositeControl'
     * 
     * @return composite control
     */
    public Control getControl() {
        // Null until createWidgets has run.
        return mainComposite;
    }

    /**
     * Create UI widgets of the Archive Files properties
     * 
     * @param parent
     */
    public void createWidgets(final Composite parent) {
        // The context help id for this composite markers
        TeliumUIPlugin.getDefault().getWorkbench().getHelpSystem().setHelp(parent, ITeliumUIHelpContextIds.TELIUM_ARCHIVE_FILES);

        // Create widgets composite
        mainComposite = DialogUtils.createDefaultComposite(parent, 3);

        // Directory to archive text field + browse button
        new Label(mainComposite, SWT.NONE).setText("&Directory to archive:");
        // mainComposite has three columns, so every row fills label, field and a third cell. The
        // empty labels below pad that third cell to keep the grid aligned.
        directoryToArchiveText = DialogUtils.createText(mainComposite);
        directoryToArchiveText.setToolTipText("Enter or browse the directory to be archived");
        browseButton = DialogUtils.createButton(mainComposite, "Browse...", false);
        browseButton.setToolTipText("Click button to browse a directory to be archived");

        // Archive file name text field (default value is the name of the
        // directory to archive, just after the selection of this directory)
        new Label(mainComposite, SWT.NONE).setText("&Archive name:\n(without extension)");
        archiveNameText = DialogUtils.createText(mainComposite);
        archiveNameText.setToolTipText("Enter the archive name without extension");

        // Disabled Text field that displays location of the directory to
        // archive, after its selection
        new Label(mainComposite, SWT.NONE).setText("");

        // The empty label just above fills the third cell of the archive name row, which has no
        // button.
        new Label(mainComposite, SWT.NONE).setText("Directory location:");
        directoryLocationText = DialogUtils.createText(mainComposite);
        // Read-only; only checkDirectoryToArchive writes it.
        directoryLocationText.setEditable(false);
        new Label(mainComposite, SWT.NONE).setText("");

        // Get in the archive modifiers, associate in the combo box dedicated to
        // this
        archiveModifiers = TeliumArchiveUtils.getTeliumArchiveModifiers();
        // With no modifiers, neither combo nor checkbox exists, and selectedArchiveModifier stays
        // unset until initValues.
        if (archiveModifiers.size() != 0) {
            if (archiveModifiers.size() == 1 && useCheckboxWidgetIfOnlyOneArchiveModifier) {
                // Create simple checkbox
                selectedArchiveModifier = archiveModifiers.get(0);

                // Empty labels on both sides keep the checkbox in the middle column.
                new Label(mainComposite, SWT.NONE).setText("");
                archiveModifiersCheckbox = DialogUtils.createCheckBox(mainComposite, selectedArchiveModifier.getDescription());
                new Label(mainComposite, SWT.NONE).setText("");

                archiveModifiersCheckbox.addSelectionListener(new SelectionAdapter() {

                    @Override
                    public void widgetSelected(final SelectionEvent e) {
                        // Checked means the single modifier; unchecked means the null modifier.
                        if (archiveModifiersCheckbox.getSelection()) {
                            selectedArchiveModifier = archiveModifiers.get(0);
                        } else {
                            selectedArchiveModifier = nullArchiveModifier;
                        }
                    }

                });

                // Check if need to select and default init
                if (initialArchiveModifierName != null && selectedArchiveModifier.getName().equals(initialArchiveModifierName)) {
                    // The box starts checked only when the initial name equals the single
                    // modifier's name.
                    archiveModifiersCheckbox.setSelection(true);
                }
            } else {
                // Create the list of archive modifiers
                final Label archModLabel = new Label(mainComposite, SWT.NONE);
                archModLabel.setText("Select archive modifier:");
                archModLabel.setToolTipText("Archive modifier is used to perform action before generating the archive file.");

                archiveModifiersCombo = new Combo(mainComposite, SWT.READ_ONLY);
                // Added first so it occupies index 0, which initValues and setDefaultValues select
                // for the null modifier.
                archiveModifiersCombo.add(nullArchiveModifier.getName());

                for (final ITeliumArchiveModifier archiveModifier : archiveModifiers) {
                    archiveModifiersCombo.add(archiveModifier.getName());
                }
                new Label(mainComposite, SWT.NONE).setText("");

                // One balloon attached to the shell is reused for every selection.
                archiveModifierTooltip = new ToolTip(mainComposite.getShell(), SWT.ICON_INFORMATION | SWT.BALLOON);

                // Listener of the list of archive modifiers
                archiveModifiersCombo.addSelectionListener(new SelectionAdapter() {

                    @Override
                    public void widgetSelected(final SelectionEvent e) {
                        // The lookup uses the displayed name, so modifier names must be unique.
                        selectedArchiveModifier = TeliumArchiveUtils.getTeliumArchiveModifierByName(archiveModifiersCombo.getText());

                        // Get the archive modifier description and display it
                        // in a balloon tooltip
                        final String archiveModifierDescription = selectedArchiveModifier.getDescription();

                        // Hidden first so that a modifier with an empty description leaves no
                        // balloon from the previous choice.
                        archiveModifierTooltip.setVisible(false);
                        if (archiveModifierDescription.length() != 0) {
                            archiveModifierTooltip.setMessage(archiveModifierDescription);
                            archiveModifierTooltip.setVisible(true);
                        }
                        // The modifier defines the accepted root folder, so the directory is
                        // rechecked whenever the modifier changes.
                        checkDirectoryToArchive();
                    }
                });
            }
        }

        // Now add remaining listeners
        // 1 - Browse button listener
        browseButton.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(final SelectionEvent e) {
                // Get root container source for this archive modifier
                final IContainer rootContainer = selectedArchiveModifier.getArchiveSourceRootContainer(currentProject);

                // Select the already memorized dir to archive, or use the
                // current project location instead
                String initialPath = directoryToArchiveAbsolutePath;
                // An empty value means the current text named no existing project.
                if (initialPath.length() == 0) {
                    initialPath = currentProject.getLocation().toString();
                }

                // Open filtered browse dialog
                final WSDialog dialog = new WSDialog(getControl().getShell(), "Select a directory to be archived", "", initialPath, 269,
                        ITeliumUIHelpContextIds.TELIUM_ARCHIVE_FILES);

                // Set root container to handle the workspace correctly
                dialog.setRootContainer(rootContainer);

                // Open the dialog
                dialog.open();

                // Read after the dialog closes. Only a single selected resource is used; none or
                // several leave the fields unchanged.
                final IResource[] resources = dialog.getResources();

                if (resources != null && resources.length == 1) {
                    // Update UI text data
                    // 1 - directoryToArchiveText contains full path inside project
                    directoryToArchive = resources[0].getFullPath().toString();

                    // refresh the directory archived text
                    directoryToArchiveText.setText(directoryToArchive);

                    // 2 - Archive name text field : lastSegment of the full
                    // path
                    archiveName = new Path(directoryToArchive).lastSegment().toString();
                    // Example: "/P/src/data" gives the archive name "data". Each setText fires a
                    // modify listener, so both fields are validated again, and the second call
                    // sees the new name.
                    archiveNameText.setText(archiveName);
                }
            }

        });

        // 2 - Listeners for modifications of the text values (archive filename,
        // directory to archive)
        // In case a modification is done, values should be checked
        archiveNameText.addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(final ModifyEvent e) {
                // Runs on every keystroke and validates both fields, this one first.
                checkArchiveName();
            }
        });

        directoryToArchiveText.addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(final ModifyEvent e) {
                // Runs on every keystroke and validates both fields, the directory first.
                checkDirectoryToArchive();
            }
        });
    }

    /**
     * Initializes controls values
     * 
     * @param archiveParentFolder
     *            the parent folder of the archive
     * @param selectedArchive
     *            selected telium archive
     * @param existingArchiveNames
     *            list of existing archive names
     */
    public void initValues(final ITeliumArchiveFilesVirtualFolder archiveParentFolder, final ITeliumArchive selectedArchive, final ArrayList<String> existingArchiveNames) {
        // Memorize new values received for existing archive names
        knownArchiveNames = existingArchiveNames;

        // Init archive Files parent folder
        archiveFilesFolder = archiveParentFolder;

        // Create mode, or update mode without an archive, starts with empty fields and the initial
        // modifier name.
        if (mode == MODE_UPDATE && selectedArchive != null) {
            // Initialize Text fields
            archiveName = selectedArchive.getName().replace(".tar", "");
            // Initialize directory to archive
            // /ProjectDir/selectedArchive.getDirectoryToArchive()

            final String directoryProjectName = selectedArchive.getDirectoryParentProjectName();
            // Builds a workspace path. Project "P" with directory "src/res" gives "/P/src/res"; an
            // empty directory gives "/P", meaning the whole project. The stored name "app.tar"
            // shows as "app".
            IPath directory = new Path("/").append(directoryProjectName);
            if (selectedArchive.getDirectoryToArchive().length() > 0) {
                directory = directory.append(selectedArchive.getDirectoryToArchive());
            }
            directoryToArchive = directory.toString();

            // Initialize archive modifier
            selectedArchiveModifier = TeliumArchiveUtils.getTeliumArchiveModifierByName(selectedArchive.getArchiveModifierName());
        } else {
            // Clean text fields and init archive modifier name
            archiveName = "";
            directoryToArchive = "";
            selectedArchiveModifier = TeliumArchiveUtils.getTeliumArchiveModifierByName(initialArchiveModifierName);

        }

        // Memorize values as default data
        memoArchiveName = archiveName;
        // These become the values that setDefaultValues restores.
        memoDirectoryToArchive = directoryToArchive;
        memoSelectedArchiveModifier = selectedArchiveModifier;

        // Set memorized default values in composite fields that are editable
        archiveNameText.setText(archiveName);
        // setText fires the modify listeners, so validation already runs here with the modifier
        // chosen above.
        directoryToArchiveText.setText(directoryToArchive);

        // Select in the combo box the current modifier
        if (archiveModifiers.size() != 0) {
            if (archiveModifiers.size() == 1 && useCheckboxWidgetIfOnlyOneArchiveModifier) {
                if (!(selectedArchiveModifier instanceof NullArchiveModifier)) {
                    archiveModifiersCheckbox.setSelection(true);
                }
            } else {
                // Index 0 is the null modifier entry added first in createWidgets.
                if (!(selectedArchiveModifier instanceof NullArchiveModifier)) {
                    final int modifierIndex = TeliumArchiveUtils.getTeliumArchiveModifierIndexByName(selectedArchiveModifier.getName());

                    archiveModifiersCombo.select(modifierIndex);
                } else {
                    archiveModifiersCombo.select(0);
                }
            }
        }

        // check values wrong now
        checkDirectoryToArchive();
    }

    /**
     * Restore default values
     */
    public void setDefaultValues() {
        // Restore memorized values in composite fields that are editable
        // 1- text zones
        archiveName = memoArchiveName;
        // Each setText fires the modify listeners and revalidates.
        archiveNameText.setText(archiveName);
        directoryToArchive = memoDirectoryToArchive;
        directoryToArchiveText.setText(directoryToArchive);

        // 2 - combo box archive modifiers
        selectedArchiveModifier = memoSelectedArchiveModifier;

        if (archiveModifiers.size() != 0) {
            if (archiveModifiers.size() == 1 && useCheckboxWidgetIfOnlyOneArchiveModifier) {
                if (!(selectedArchiveModifier instanceof NullArchiveModifier)) {
                    archiveModifiersCheckbox.setSelection(true);
                } else {
                    archiveModifiersCheckbox.setSelection(false);
                }
            } else {
                // Combo.select does not fire the selection listener, so the balloon from an
                // earlier choice is hidden here.
                archiveModifierTooltip.setVisible(false);
                if (!(selectedArchiveModifier instanceof NullArchiveModifier)) {
                    final int modifierIndex = TeliumArchiveUtils.getTeliumArchiveModifierIndexByName(selectedArchiveModifier.getName());

                    archiveModifiersCombo.select(modifierIndex);
                } else {
                    archiveModifiersCombo.select(0);
                }
            }
        }

        // check values again with the restored modifier
        checkDirectoryToArchive();
    }

    /**
     * Controller 'saveValues'
     * 
     * @param projDescr
     *            the descriptor of the project the archive is added to
     * @return true if done
     */
    public boolean saveValues(final ITeliumProjectDescriptor projDescr) {
        // Expects validation to have passed, since directoryProject is only set by
        // checkDirectoryToArchive. Example: "/P/src/res" is stored as "src/res", and "/P" as an
        // empty path.
        boolean saveDone = false;

        // Remove the first segment (the project name) to get a path relative
        // to the project
        final String relativeToProjectDirToArchive = new Path(directoryToArchive).removeFirstSegments(1).toString();

        String selectedArchiveModifierName = selectedArchiveModifier.getName();
        // The null modifier is persisted as an empty name.
        if (selectedArchiveModifier instanceof NullArchiveModifier) {
            selectedArchiveModifierName = "";
        }

        try {
            // If an identical entry already exists, nothing is written and the method returns
            // false.
            if (mode == TeliumArchiveFilePropertiesComposite.MODE_UPDATE) {
                // In update mode, add the file only if it doesn't already exist
                // in the extended properties of the project (soft save)
                if (!archiveFilesFolder.hasArchive(archiveName, relativeToProjectDirToArchive, directoryProject.getName(), selectedArchiveModifierName)) {
                    // Update the file in the extended properties of the project
                    // (hard save - Extended Properties are not saved here but
                    // later)
                    archiveFilesFolder.updateFile(memoArchiveName, archiveName, relativeToProjectDirToArchive, directoryProject.getName(), selectedArchiveModifierName);
                    saveDone = true;
                }
            } else {
                // Add this new file in the extended properties of the project
                // (soft save)
                archiveFilesFolder.addFile(projDescr.getProjectContent().getProject(), archiveName, relativeToProjectDirToArchive, directoryProject.getName(), selectedArchiveModifierName);
                // The entry belongs to the descriptor's project, while directoryProject's name
                // records where the directory lives.
                saveDone = true;
            }

        } catch (final CoreException e) {
            // The exception is dropped; callers only see false.
            saveDone = false;
        }

        return saveDone;
    }

    /**
     * getter 'directoryToArchiveErrorMessage' returns an error message if
     * directoryToArchive is empty or not valid, or NULL if no error is
     * detected
     * 
     * @return String : the error message
     */

    public String getDirectoryToArchiveErrorMessage() {
        // check if file path is empty
        if (directoryToArchive.length() == 0) {
            // Returns null when the directory is valid; otherwise returns the first error found.
            return "Please enter a valid directory.";
        }

        // directoryProject is null when the text is empty or has no first segment.
        if (directoryProject != null && directoryProject.exists()) {
            // It the path was set, then check if the sub-folder exists
            final String relativeToProjectDirToArchive = new Path(directoryToArchive).removeFirstSegments(1).toString();
            // A path naming only the project, such as "/P", archives the whole project and needs
            // no folder check.
            if (relativeToProjectDirToArchive.length() > 0) {
                // check if sub-folder exists in project folder
                if (!directoryProject.getFolder(relativeToProjectDirToArchive).exists()) {
                    return "Selected directory does not exist!";
                }
            }
            // An existing folder must still lie under the modifier's root container.
            return checkDirectoryToArchiveForArchiveModifier();
        }

        return "Directory parent project does not exists!";
    }

    /**
     * Returns null when the directory equals or lies under the modifier's root. Example: a root of
     * "/P/res" accepts "/P/res/img" (2 of 2 segments match) and rejects "/P/src" (1 < 2). The
     * comparison is by segment, so "/P/resources" does not match "/P/res".
     */
    private String checkDirectoryToArchiveForArchiveModifier() {
        final IContainer acceptedContainer = selectedArchiveModifier.getArchiveSourceRootContainer(currentProject);

        final IPath currentPath = new Path(directoryToArchive);
        final IPath acceptedPath = acceptedContainer.getFullPath();
        final int matchingSegments = currentPath.matchingFirstSegments(acceptedPath);
        if (matchingSegments < acceptedPath.segmentCount()) {
            final StringBuilder sb = new StringBuilder("Only sub-folders of '");
            sb.append(acceptedPath);
            sb.append("' are authorized by '");
            sb.append(selectedArchiveModifier.getName());
            sb.append("'!");
            return sb.toString();
        }
        return null;
    }

    /**
     * getter 'archiveNameErrorMessage' returns an error message if archiveName
     * was set is not valid, or a NULL error message if no error is detected
     * 
     * @return String : the error message
     */
    public String getArchiveNameErrorMessage() {
        // Returns null when the name is valid; otherwise returns the first error found.
        final String pleaseEnterCorrectFileName = "Please enter a valid archive name.";

        // check if file name is empty
        if (archiveName.length() == 0) {
            return pleaseEnterCorrectFileName;
        }

        // An empty result means no forbidden character was found.
        final String forbiddenChars = FileUtils.checkFileNameForbiddenChars(archiveName);
        if (forbiddenChars.length() > 0) {
            return "Archive name contains forbidden characters ('" + forbiddenChars + "')";
        }
        // Any dot is rejected, not only an extension, e.g. "my.app".
        if (archiveName.contains(".")) {
            return "Please enter archive name without extension.";
        }

        // Check if file name does not already exist among the known archive names
        if (knownArchiveNames != null && knownArchiveNames.contains(archiveName)) {
            // The match is exact and case-sensitive.
            return "Archive name already exists, please enter another name.";
        }

        return null;
    }

    /**
     * Controller 'setFocus' : moves the current focus to the first field (which is the directory to archive text field)
     */
    public void setFocus() {
        directoryToArchiveText.setFocus();
    }

    /**
     * modifyText listener on the archive name text
     */
    private void checkArchiveName() {
        // memorize value
        archiveName = archiveNameText.getText();

        // get the error message
        String errorMsg = getArchiveNameErrorMessage();

        // check errors if no error was detected in archiveNameText
        if (errorMsg == null) {
            // The directory is checked only when the name is valid, so one message shows at a time
            // and name errors win here.
            errorMsg = getDirectoryToArchiveErrorMessage();
        }

        // Let advertise the error message
        listener.setErrorMessage(errorMsg);

        // Advertize the NEW STATE of properties validity thanks to the listener update function
        // The error message is set when the state of properties is INVALID
        listener.setValid(errorMsg == null);
    }

    /**
     * modifyText listener on the directory to archive text
     */
    private void checkDirectoryToArchive() {
        // memorize value
        directoryToArchive = directoryToArchiveText.getText();
        String directoryLocation = "";
        directoryToArchiveAbsolutePath = "";
        // Reset so that a cleared or unresolvable path leaves no project from earlier input.
        directoryProject = null;

        // Check to which project it refers and folder path inside it
        if (directoryToArchive.length() > 0) {
            // Analyse it as IPath
            final IPath dirPath = new Path(directoryToArchive);
            // project name is the first segment
            final String projectName = dirPath.segment(0);
            // segment(0) is null for a path such as "/" with no segments.
            if (projectName != null) {
                // Get the referenced IProject
                directoryProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
                // getProject returns a handle even for a missing project, so existence is checked
                // here.
                if (directoryProject.exists()) {
                    // Analyse rest of the path
                    if (dirPath.segmentCount() == 1) {
                        // only project name specified, no other path
                        directoryLocation = directoryProject.getLocation().toOSString();
                    } else {
                        // try out to get IFolder to retrieve its location
                        final IFolder dirFolder = directoryProject.getFolder(dirPath.removeFirstSegments(1));
                        // getFolder also returns a handle, so the location is shown only for an
                        // existing folder.
                        if (dirFolder != null && dirFolder.exists()) {
                            directoryLocation = dirFolder.getLocation().toOSString();
                        }
                    }
                    // Built even when the folder does not exist. Example: project P at "C:/ws/P"
                    // and path "/P/src" give "C:/ws/P/src" with '/' separators, while the display
                    // above uses OS separators.
                    directoryToArchiveAbsolutePath = directoryProject.getLocation().append(dirPath.removeFirstSegments(1)).toString();
                }
            }
        }

        // Display the location of the referenced
        directoryLocationText.setText(directoryLocation);
        directoryLocationText.setToolTipText(directoryLocation);

        // get the error message
        String errorMsg = getDirectoryToArchiveErrorMessage();

        // check errors if no error was detected in directoryToArchiveText
        if (errorMsg == null) {
            // Directory errors take priority over name errors here.
            errorMsg = getArchiveNameErrorMessage();
        }

        // Let advertise the error message
        listener.setErrorMessage(errorMsg);

        // Advertize the NEW STATE of properties validity thanks to the listener update function
        listener.setValid(errorMsg == null);
    }
}
