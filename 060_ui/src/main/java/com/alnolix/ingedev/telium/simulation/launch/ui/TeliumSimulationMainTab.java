/*
 * Provides the "Main" tab of a launch configuration for simulating a Telium application.
 * createControl builds an SWT form inside a vertically scrolled container, with groups for the
 * project, COM port, advanced GDB options, log file and communications scripting. initializeFrom
 * copies stored attributes into the widgets, performApply writes the widget values back,
 * setDefaults seeds a new configuration from the workbench selection, and isValid checks the
 * current widget contents rather than the configuration passed in. Every modify and selection
 * listener except the scroll listener calls updateLaunchConfigurationDialog, which makes the
 * dialog re-check validity. createControl must run before the other methods, because they all read
 * the widget fields it assigns.
 */
package com.alnolix.ingedev.telium.simulation.launch.ui;

import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.GenericResourceUtils;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.ITeliumModel;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.utils.TeliumResourceUtils;
import com.alnolix.ingedev.telium.simulation.core.ITeliumSimulationConstants;
import com.alnolix.ingedev.telium.simulation.core.TeliumSimuCorePlugin;
import com.alnolix.ingedev.telium.simulation.launch.internal.ui.TeliumSimulationImages;

import java.io.File;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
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
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class TeliumSimulationMainTab extends AbstractLaunchConfigurationTab {
    /**
     * Holds the project name; getTeliumProject, isValid and performApply all trim it before use,
     * so surrounding blanks are never stored.
     */
    protected Text fProjText;
    protected Button fProjButton;
    /**
     * Radio buttons created in the same group, so selecting one deselects the other; only the
     * default button's state is stored, and custom is restored as its negation.
     */
    protected Button fDefaultComPortButton;
    protected Button fCustomComPortButton;
    /**
     * Read-only display of the preference value loaded in initializeFrom; its text is never
     * written to the configuration.
     */
    protected Text fDefaultComPortNumber;
    /**
     * Enabled only while the custom radio is selected; its trimmed text is stored whichever radio
     * is chosen.
     */
    protected Text fCustomComPortNumber;
    protected Button fCreateLogFileButton;
    protected Text fLogFileNameText;
    /**
     * Master switch; the save/simulate radios and the directory text and browse button are enabled
     * only while it is checked.
     */
    protected Button fActivateCommScriptingButton;
    /**
     * Only this radio's selection is persisted; the simulate radio is always restored as its
     * opposite.
     */
    protected Button fSaveCommDialogButton;
    protected Button fSimulateCommDialogButton;
    protected Text fCommScriptingDirText;
    protected Button fCommScriptingDirButton;
    protected Button fGDBPromptButton;
    protected Button fVerboseModeButton;

    @Override
	public void createControl(Composite parent) {
		
        // Only vertical scrolling is requested; the content is sized once at the end of
        // createControl, and setExpandHorizontal later stretches it to the available width.
        final ScrolledComposite scrollContainer = new ScrolledComposite(parent, SWT.V_SCROLL);
        scrollContainer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Composite comp = new Composite(scrollContainer, SWT.NONE);
        scrollContainer.setContent(comp);
        GridLayout topLayout = new GridLayout();
        comp.setLayout(topLayout);

        // Three columns hold the label, the text field and the browse button on one row.
        Composite subComp = DialogUtils.createDefaultComposite(comp, 3);
        new Label(subComp, SWT.NONE).setText("&Project:");
        fProjText = new Text(subComp, SWT.SINGLE | SWT.BORDER);
        fProjText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        fProjText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent evt) {
            	updateLaunchConfigurationDialog();
            }
        });
        // The null image argument gives a text-only push button.
        fProjButton = createPushButton(subComp, "&Browse...", null); //$NON-NLS-1$
        fProjButton.setLayoutData(new GridData());
        fProjButton.addSelectionListener(new SelectionAdapter() {
            @Override
			public void widgetSelected(SelectionEvent evt) {
                // The handler may leave the text unchanged on cancel, so the dialog is refreshed
                // in either case.
                handleProjectButtonSelected();
            	updateLaunchConfigurationDialog();
            }
        });

        // Two columns place the COM Port group and the Advanced group side by side.
        Composite subComp2 = DialogUtils.createDefaultComposite(comp, 2);
        createComPortControl(subComp2);
        createGDBControl(subComp2);

        createLogFileControl(comp);

        createCommunicationsScriptingControl(comp);
        
        // Add some space
        DialogUtils.createVerticalSpacer(comp, 1);
        
        // The dialog font is applied before computeSize, so the computed content size reflects the
        // final font.
        Dialog.applyDialogFont(comp);
        // Scrolls the container so that an activated child is fully visible
        Listener listener = new Listener() {
            public void handleEvent(Event e) {
                // The origin is moved just enough to bring the child into view, checking the start
                // edges first and then the end edges. For example, with a client height of 200,
                // origin.y 0 and a child at y 300 with height 40, the end check gives 0+200 < 340,
                // so origin.y becomes 340-200 = 140.
                Control child = (Control)e.widget;
                Rectangle bounds = child.getBounds();
                Rectangle area = scrollContainer.getClientArea();
                Point origin = scrollContainer.getOrigin();
                
                // When the child starts left of or above the visible area, the origin jumps to the
                // child's start, clamped at zero.
                if (origin.x > bounds.x) origin.x = Math.max(0, bounds.x);
                if (origin.y > bounds.y) origin.y = Math.max(0, bounds.y);
                    
                // When the child ends beyond the visible area, the origin shifts so the child's
                // far edge meets the area's edge; clamping keeps the origin non-negative.
                if (origin.x + area.width < bounds.x + bounds.width) origin.x = Math.max(0, bounds.x + bounds.width - area.width);
                if (origin.y + area.height < bounds.y + bounds.height) origin.y = Math.max(0, bounds.y + bounds.height - area.height);
    
                scrollContainer.setOrigin(origin);
            }
        };

        // The listener is attached only to the direct children of comp, that is, the
        // sub-composites and groups, so the bounds used are theirs, in comp's coordinates.
        Control[] controls = comp.getChildren();
        for (Control element : controls) {
            element.addListener(SWT.Activate, listener);
        }

        // The size is computed only here, so controls added or resized later would not grow the
        // scrollable content.
        comp.setSize(comp.computeSize(SWT.DEFAULT, SWT.DEFAULT));
        
        scrollContainer.setExpandHorizontal(true);
        // The scrolled container, not comp, is registered as this tab's top-level control.
        setControl(scrollContainer);
    }

    /**
     * Builds a two-column group in which each radio is followed by its text field. Both radios
     * share one listener that enables the custom text only while the custom radio is selected.
     */
    private void createComPortControl(Composite parent) {
        Group groupComPort = new Group(parent, SWT.NONE);
        groupComPort.setLayout(new GridLayout(2, false));
        groupComPort.setText("COM Port"); //$NON-NLS-1$
        groupComPort.setFont(parent.getFont());
        GridData gdFont = new GridData(GridData.FILL_HORIZONTAL);
        groupComPort.setLayoutData(gdFont);
        
        // Default COM port
        fDefaultComPortButton = createRadioButton(groupComPort, "Use Default COM Port Number"); //$NON-NLS-1$
        fDefaultComPortNumber = new Text(groupComPort, SWT.SINGLE | SWT.BORDER);
        fDefaultComPortNumber.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // The field is read-only because its value comes from the plugin preference set in
        // initializeFrom.
        fDefaultComPortNumber.setEditable(false);
                
        // Custom COM port
        fCustomComPortButton = createRadioButton(groupComPort, "Custom COM Port Number"); //$NON-NLS-1$
        fCustomComPortNumber = new Text(groupComPort, SWT.SINGLE | SWT.BORDER);
        fCustomComPortNumber.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));                       
        fCustomComPortNumber.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent evt) {
            	updateLaunchConfigurationDialog();
            }
        });
        
        SelectionListener listener = new SelectionAdapter() {
            @Override
			public void widgetSelected(SelectionEvent e) {
            	// Radios fire selection events both when they gain and when they lose selection,
            	// so reading the custom button's state here is correct whichever radio was
            	// clicked.
            	fCustomComPortNumber.setEnabled(fCustomComPortButton.getSelection());
            	updateLaunchConfigurationDialog();
            }
        };
        
        fDefaultComPortButton.addSelectionListener(listener);
        fCustomComPortButton.addSelectionListener(listener);
    }

    /**
     * Builds a two-column group: the checkbox spans the first row, and an indented label and the
     * file name text fill the second row.
     */
    private void createLogFileControl(Composite parent) {
        Group logFileGroup = new Group(parent, SWT.NONE);
        logFileGroup.setLayout(new GridLayout(2, false));
        logFileGroup.setText("Log File"); //$NON-NLS-1$
        logFileGroup.setFont(parent.getFont());
        GridData gdFont = new GridData(GridData.FILL_HORIZONTAL);
        logFileGroup.setLayoutData(gdFont);
         
        fCreateLogFileButton = createCheckButton(logFileGroup, "Create Log File");
        GridData gddata = new GridData(GridData.FILL_HORIZONTAL);
        // Spanning both columns pushes the label and the text onto the next row.
        gddata.horizontalSpan = 2;
        fCreateLogFileButton.setLayoutData(gddata);
        
        Label typeLabel = new Label(logFileGroup, SWT.NONE);
        typeLabel.setText("File Name:");
        gddata = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        // The 20-pixel indent visually nests the label under the checkbox.
        gddata.horizontalIndent = 20;      
        typeLabel.setLayoutData(gddata);
        
        fLogFileNameText = new Text(logFileGroup, SWT.SINGLE | SWT.BORDER);
        fLogFileNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));                       
        fLogFileNameText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent evt) {
            	updateLaunchConfigurationDialog();
            }
        });
        
        SelectionListener listener = new SelectionAdapter() {
            @Override
			public void widgetSelected(SelectionEvent e) {
            	// The file name text is enabled only while the checkbox is checked; initializeFrom
            	// applies the same rule because setSelection does not fire this listener.
            	fLogFileNameText.setEnabled(fCreateLogFileButton.getSelection());
            	updateLaunchConfigurationDialog();
            }
        };
        
        fCreateLogFileButton.addSelectionListener(listener);
        
    }

    /**
     * Builds a three-column group: the checkbox and both radios each span a full row, and the last
     * row holds the label, the directory text and the browse button.
     */
    private void createCommunicationsScriptingControl(Composite parent) {
        Group scriptingGroup = new Group(parent, SWT.NONE);
        scriptingGroup.setLayout(new GridLayout(3, false));
        scriptingGroup.setText("Communications Scripting"); //$NON-NLS-1$
        scriptingGroup.setFont(parent.getFont());
        GridData gdFont = new GridData(GridData.FILL_HORIZONTAL);
        scriptingGroup.setLayoutData(gdFont);
         
        fActivateCommScriptingButton = createCheckButton(scriptingGroup, "Activate Scripting for Communications");
        GridData gddata = new GridData(GridData.FILL_HORIZONTAL);
        gddata.horizontalSpan = 3;
        fActivateCommScriptingButton.setLayoutData(gddata);
        
        fSaveCommDialogButton = createRadioButton(scriptingGroup, "Save dialog in a file");
        gddata = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gddata.horizontalIndent = 20;      
        gddata.horizontalSpan = 3;
        fSaveCommDialogButton.setLayoutData(gddata);
        
        fSimulateCommDialogButton = createRadioButton(scriptingGroup, "Simulate dialog from a file");
        gddata = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gddata.horizontalIndent = 20;      
        gddata.horizontalSpan = 3;
        fSimulateCommDialogButton.setLayoutData(gddata);
        
        Label typeLabel = new Label(scriptingGroup, SWT.NONE);
        typeLabel.setText("File Directory:");
        gddata = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gddata.horizontalIndent = 20;      
        typeLabel.setLayoutData(gddata);
        
        fCommScriptingDirText = new Text(scriptingGroup, SWT.SINGLE | SWT.BORDER);
        fCommScriptingDirText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));                       
        fCommScriptingDirText.addModifyListener(new ModifyListener() {
        	public void modifyText(ModifyEvent evt) {
        		updateLaunchConfigurationDialog();
        	}
        });
        
        fCommScriptingDirButton = createPushButton(scriptingGroup, "&Browse...", null); //$NON-NLS-1$
        fCommScriptingDirButton.addSelectionListener(new SelectionAdapter() {
        	@Override
			public void widgetSelected(SelectionEvent evt) {
        		handleScriptingDirButtonSelected();
        	}
        	
        	// Opens a directory chooser that starts in the typed directory when it exists, and
        	// otherwise in the user's home directory. For example, an empty text or a path that
        	// does not exist both fall back to user.home.
        	private void handleScriptingDirButtonSelected() {
        		// Directory chooser
        		DirectoryDialog dialog = new DirectoryDialog(getShell());
        		dialog.setMessage("Select the Log file directory:");
        		
        		// Directory path
                File path = null;
        		// The text is trimmed so that a blank-only entry counts as empty.
        		String dirName = fCommScriptingDirText.getText().trim();
                if (!dirName.equals(""))
                {
                    path = new File(dirName);
                    if (path.exists()) 
                    {
                        // Path converts the typed string to the operating system's separator style
                        // before it becomes the filter path.
                        dialog.setFilterPath(new Path(dirName).toOSString());
                    }
                }
                // This covers the two fallback cases, an empty text or a non-null path that does
                // not exist; path is null only when the text is empty.
                if (dirName.equals("") || ((null != path) && !path.exists()))
                {
                    IPath defSimulatedDFSDirectory = new Path(System.getProperty("user.home")); //$NON-NLS-1$
                    dialog.setFilterPath(defSimulatedDFSDirectory.toOSString());
                }
                
                // open returns null on cancel, so the text keeps its previous value.
                String selectedDirectory = dialog.open();
                if (selectedDirectory != null) {
                    fCommScriptingDirText.setText(selectedDirectory);
                }
                updateLaunchConfigurationDialog();
        	}        	
        });
        
        // Shared by the checkbox and both radios; for a radio click the checkbox state is
        // unchanged, so this mainly re-applies the same enablement and refreshes the dialog.
        SelectionListener listener = new SelectionAdapter() {
            @Override
			public void widgetSelected(SelectionEvent e) {
            	fSaveCommDialogButton.setEnabled(fActivateCommScriptingButton.getSelection());
            	fSimulateCommDialogButton.setEnabled(fActivateCommScriptingButton.getSelection());
            	fCommScriptingDirText.setEnabled(fActivateCommScriptingButton.getSelection());
            	fCommScriptingDirButton.setEnabled(fActivateCommScriptingButton.getSelection());
            	updateLaunchConfigurationDialog();
            }
        };
        
        fActivateCommScriptingButton.addSelectionListener(listener);
        fSaveCommDialogButton.addSelectionListener(listener);
        fSimulateCommDialogButton.addSelectionListener(listener);        
        
    }

    /**
     * Builds a one-column group that fills both directions, holding two independent checkboxes
     * whose only action is to refresh the dialog.
     */
    private void createGDBControl(Composite parent) {
		//GDB Prompt
        Group advancedGroup = new Group(parent, SWT.NONE);
		advancedGroup.setText("Advanced"); //$NON-NLS-1$
		GridLayout layout = new GridLayout();
		advancedGroup.setLayout(layout);
		GridData gddata = new GridData(SWT.FILL, SWT.FILL, true, true);
		advancedGroup.setLayoutData(gddata);
		fGDBPromptButton = createCheckButton(advancedGroup, "Show GDB prompt"); //$NON-NLS-1$
		fGDBPromptButton.addSelectionListener(new SelectionAdapter() {
            @Override
			public void widgetSelected(SelectionEvent e)
            {
                updateLaunchConfigurationDialog();
            }
            });
		fGDBPromptButton.setToolTipText("If \"Allocate console\" is checked, create a prompt for dialog with GDB."); //$NON-NLS-1$
		
        fVerboseModeButton = createCheckButton(advancedGroup, "Full GDB dialog"); //$NON-NLS-1$
        fVerboseModeButton.addSelectionListener(new SelectionAdapter() {
            @Override
			public void widgetSelected(SelectionEvent e)
            {
            	updateLaunchConfigurationDialog();
            }
            });
        fVerboseModeButton.setToolTipText("Show dialog between IngeDev and GDB in console (if \"Show GDB prompt\" is checked),\nor in file (if \"File\" is checked)."); //$NON-NLS-1$
    }
    
    /**
     * Copies the chosen project's name into the project text; cancelling the chooser leaves the
     * text as it was.
     */
    protected void handleProjectButtonSelected() {
        ITeliumProject project = chooseTeliumProject();
        
        if (project == null) {
            return;
        }
        
        String projectName = project.getName();
        fProjText.setText(projectName);
    }
        
    /**
     * Lists only Telium projects whose descriptor reports the project type "APP"; a project whose
     * descriptor throws CoreException is logged and left out. The current project, if the text
     * names a known one, is preselected, and the first chosen element is returned, or null on
     * cancel.
     */
    protected ITeliumProject chooseTeliumProject() {
        ITeliumProject[] teliumProjects = TeliumCorePlugin.getDefault().getTeliumModel().getTeliumProjects();
        // A HashSet removes duplicates but gives no defined order, so the dialog's element order
        // is not fixed.
        Set<ITeliumProject> teliumDebuggableProjects = new HashSet<>(); 
        for (ITeliumProject oneTeliumProject : teliumProjects) {
            try {
                if (oneTeliumProject.getDescriptor().getProjectContent().getProjectType().equals("APP")) {
                    teliumDebuggableProjects.add(oneTeliumProject);
                }
            } catch (CoreException e) {
                TeliumSimuLaunchUIPlugin.log(e);
            }
        }
        
        ILabelProvider labelProvider = new WorkbenchLabelProvider();
        ElementListSelectionDialog dialog = new ElementListSelectionDialog(getShell(), labelProvider);
        dialog.setTitle("Project Selection");
        dialog.setMessage("Choose a Telium &application to simulate:");
        dialog.setElements(teliumDebuggableProjects.toArray(new ITeliumProject[teliumDebuggableProjects.size()]));
        ITeliumProject teliumProject = getTeliumProject();
        if (teliumProject != null) {
            dialog.setInitialSelections(new Object[] { teliumProject });
        }
        if (dialog.open() == Window.OK) {
            return (ITeliumProject) dialog.getFirstResult();
        }
        return null;
    }
    
    /**
     * Returns null for an empty trimmed name; otherwise the model lookup result, which isValid
     * also treats as possibly null.
     */
    protected ITeliumProject getTeliumProject() {
        String projectName = fProjText.getText().trim();
        if (projectName.length() < 1) {
            return null;
        }
        return TeliumCorePlugin.getDefault().getTeliumModel().getTeliumProject(projectName);
    }

	@Override
	public String getName() {
		return "Main";
	}

	@Override
	public void initializeFrom(ILaunchConfiguration configuration) {
        try {
            // Project name
            List projNames = configuration.getAttribute(ITeliumSimulationConstants.ATTR_PROJECT_NAMES, (List)null);
            if ((projNames != null) && (projNames.size() >= 1)) {
                fProjText.setText((String)projNames.get(0));
            } else {
                fProjText.setText(""); //$NON-NLS-1$
            }
                        
            // Communication port
            boolean useDefaultComPort = configuration.getAttribute(ITeliumSimulationConstants.ATTR_USE_DEFAULT_COM_PORT, true);
            String customComPortNbr = configuration.getAttribute(ITeliumSimulationConstants.ATTR_CUSTOM_COM_PORT_NUMBER, ""); //$NON-NLS-1$
            // Log file
            boolean createLogFile = configuration.getAttribute(ITeliumSimulationConstants.ATTR_CREATE_LOG_FILE, false);
            String logFileName = configuration.getAttribute(ITeliumSimulationConstants.ATTR_LOG_FILE_NAME, ""); //$NON-NLS-1$
            // GDB prompt
            boolean gdbPrompt = configuration.getAttribute(ITeliumSimulationConstants.ATTR_GDB_PROMPT, false);
            // Verbose mode
            boolean verboseMode = configuration.getAttribute(ITeliumSimulationConstants.ATTR_VERBOSE_MODE, false);
            // Communication scripting
            boolean activateComScripting = configuration.getAttribute(ITeliumSimulationConstants.ATTR_SCRIPTING_COMMUNICATIONS, false);
            boolean saveComScripting = configuration.getAttribute(ITeliumSimulationConstants.ATTR_SAVE_COMMUNICATIONS, true);
            String comFileDir = configuration.getAttribute(ITeliumSimulationConstants.ATTR_COMMUNICATIONS_FILE_DIR, ""); //$NON-NLS-1$
            
            fDefaultComPortButton.setSelection(useDefaultComPort);
            fCustomComPortButton.setSelection(!useDefaultComPort);
            // Looks up the "terminalComPort" preference of the simulation core plugin with a
            // fallback of "4"; the null context list uses the service's default lookup order.
            fDefaultComPortNumber.setText(Platform.getPreferencesService().getString(TeliumSimuCorePlugin.getPluginID(), "terminalComPort", Integer.toString(4), null)); //$NON-NLS-1$
            fCustomComPortNumber.setText(customComPortNbr);
            fCustomComPortNumber.setEnabled(!useDefaultComPort);
            fCreateLogFileButton.setSelection(createLogFile);
            fLogFileNameText.setText(logFileName);
            fLogFileNameText.setEnabled(createLogFile);
            fGDBPromptButton.setSelection(gdbPrompt);
            fVerboseModeButton.setSelection(verboseMode);
            fActivateCommScriptingButton.setSelection(activateComScripting);
            fSaveCommDialogButton.setSelection(saveComScripting);
            fSimulateCommDialogButton.setSelection(!saveComScripting);
            fCommScriptingDirText.setText(comFileDir);
            fSaveCommDialogButton.setEnabled(activateComScripting);
            fSimulateCommDialogButton.setEnabled(activateComScripting);
            fCommScriptingDirText.setEnabled(activateComScripting);
            fCommScriptingDirButton.setEnabled(activateComScripting);
            
        } catch (CoreException e) {
            TeliumSimuLaunchUIPlugin.log(e.getStatus());
        }
	}

	@Override
	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
        // ATTR_SOURCE_LOCATOR_ID
        configuration.setAttribute(ILaunchConfiguration.ATTR_SOURCE_LOCATOR_ID,
                "com.alnolix.ingedev.debug.core.u32SourceLocator");
        // Launch config version
        configuration.setAttribute(ITeliumSimulationConstants.ATTR_LAUNCH_CONFIG_VERSION, "1.0");
                
        // Project name
        String projName = fProjText.getText().trim();        
        configuration.setAttribute(ITeliumSimulationConstants.ATTR_PROJECT_NAMES, Arrays.asList(new String[] {projName}));

        // The project is mapped only when its name passes workspace name validation; an empty name
        // fails, and any earlier mapping is then left in place.
        if (ResourcesPlugin.getWorkspace().validateName(projName, IResource.PROJECT).isOK())
        {
            configuration.setMappedResources(new IResource[] { ResourcesPlugin.getWorkspace().getRoot().getProject(projName)});
        }
        
        // COM port
        configuration.setAttribute(ITeliumSimulationConstants.ATTR_USE_DEFAULT_COM_PORT, fDefaultComPortButton.getSelection());
        // Stored even when the default port is selected, so a custom number survives switching
        // back and forth.
        configuration.setAttribute(ITeliumSimulationConstants.ATTR_CUSTOM_COM_PORT_NUMBER, fCustomComPortNumber.getText().trim());
        // Log file
        configuration.setAttribute(ITeliumSimulationConstants.ATTR_CREATE_LOG_FILE, fCreateLogFileButton.getSelection());
        configuration.setAttribute(ITeliumSimulationConstants.ATTR_LOG_FILE_NAME, fLogFileNameText.getText().trim());
        // GDB prompt
        configuration.setAttribute(ITeliumSimulationConstants.ATTR_GDB_PROMPT, fGDBPromptButton.getSelection());
        // Verbose mode
        configuration.setAttribute(ITeliumSimulationConstants.ATTR_VERBOSE_MODE, fVerboseModeButton.getSelection());
        // Communication scripting
        configuration.setAttribute(ITeliumSimulationConstants.ATTR_SCRIPTING_COMMUNICATIONS, fActivateCommScriptingButton.getSelection());
        configuration.setAttribute(ITeliumSimulationConstants.ATTR_SAVE_COMMUNICATIONS, fSaveCommDialogButton.getSelection());
        configuration.setAttribute(ITeliumSimulationConstants.ATTR_COMMUNICATIONS_FILE_DIR, fCommScriptingDirText.getText().trim());
	}

    @Override
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
        // ATTR_SOURCE_LOCATOR_ID
        configuration.setAttribute(ILaunchConfiguration.ATTR_SOURCE_LOCATOR_ID,
                "com.alnolix.ingedev.debug.core.u32SourceLocator");
        // Launch config version
        configuration.setAttribute(ITeliumSimulationConstants.ATTR_LAUNCH_CONFIG_VERSION, "1.0");
                
        // Name/project of the new launch
        Set<ITeliumProject> teliumProjects = getContext();
        if (!teliumProjects.isEmpty()) {
            IProject project = teliumProjects.iterator().next().getProject();
            List<String> projectNames = Arrays.asList(new String[] { project.getName() });
            
            // project name, project, name
            configuration.setAttribute(ITeliumSimulationConstants.ATTR_PROJECT_NAMES, projectNames);
            configuration.setMappedResources(new IResource[] { project});
            // For a project named Demo this yields Demo_Simu, or a variant chosen by the launch
            // manager if that name is already taken.
            String configName = getLaunchManager().generateUniqueLaunchConfigurationNameFrom(project.getName() + "_Simu"); //$NON-NLS-1$
            configuration.rename(configName);
        }        
        
        // Default COM port
        configuration.setAttribute(ITeliumSimulationConstants.ATTR_USE_DEFAULT_COM_PORT, true);
        configuration.setAttribute(ITeliumSimulationConstants.ATTR_CUSTOM_COM_PORT_NUMBER, ""); //$NON-NLS-1$
        // Log file
        configuration.setAttribute(ITeliumSimulationConstants.ATTR_CREATE_LOG_FILE, false);
        configuration.setAttribute(ITeliumSimulationConstants.ATTR_LOG_FILE_NAME, ""); //$NON-NLS-1$
        // GDB prompt
        configuration.setAttribute(ITeliumSimulationConstants.ATTR_GDB_PROMPT, false);
        // Verbose mode
        configuration.setAttribute(ITeliumSimulationConstants.ATTR_VERBOSE_MODE, false);
        // Communication scripting
        configuration.setAttribute(ITeliumSimulationConstants.ATTR_SCRIPTING_COMMUNICATIONS, false);
        configuration.setAttribute(ITeliumSimulationConstants.ATTR_SAVE_COMMUNICATIONS, true);
        configuration.setAttribute(ITeliumSimulationConstants.ATTR_COMMUNICATIONS_FILE_DIR, ""); //$NON-NLS-1$
	}
    
	@Override
	public boolean isValid(ILaunchConfiguration launchConfig) {
        // Both messages are cleared first so that a previous error disappears once the input
        // becomes valid.
        setErrorMessage(null);
        setMessage(null);
        
        // Check project name
        String projName = fProjText.getText().trim();        
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        IStatus nameStatus = workspace.validateName(projName, IResource.PROJECT);
        if (!nameStatus.isOK()) {
            setErrorMessage(nameStatus.getMessage());
            return false;
        }
        
        IProject project = workspace.getRoot().getProject(projName);
        if (!project.exists()) {
            setErrorMessage("Project does not exist");
            return false;
        }
        
        if (!project.isOpen()) {
            setErrorMessage("Project is not open");
            return false;
        }
        
        ITeliumProject teliumProj = getTeliumProject();
        if (teliumProj == null) {
            setErrorMessage(MessageFormat.format("No Telium project named ''{0}''", new Object[] { projName }));
            return false;
        }
        
        try {
            if (!teliumProj.getDescriptor().getProjectContent().getProjectType().equals("APP")) {
                setErrorMessage(MessageFormat.format("Telium project ''{0}'' is not a Telium application", new Object[] { projName }));
                return false;
            }
        } catch (CoreException e) {
            // A descriptor failure blocks the launch and shows the exception's message.
            setErrorMessage(e.getMessage());
            return false;
        }
        
        // Check communication scripting
        if (fActivateCommScriptingButton.getSelection())
        {
	        String dirScriptingCom = fCommScriptingDirText.getText().trim();
	        if (dirScriptingCom.equals("")) //$NON-NLS-1$
	        {
	            setErrorMessage("Communications file directory must be specified");
	            return false;
	        }
            // isValidPath on an empty Path only checks the syntax of the given string; it does not
            // require the directory to exist.
            IPath path = new Path(""); //$NON-NLS-1$
            if (!path.isValidPath(dirScriptingCom)) {
                setErrorMessage("Invalid communications file directory");
                return false;
            }
        }
        
        // Check log file
        if (fCreateLogFileButton.getSelection())
        {
            String logFileName = fLogFileNameText.getText().trim();
            if (logFileName.equals("")) //$NON-NLS-1$
            {
                setErrorMessage("Log file must be specified");
                return false;
            }        	
        }
        
        // Check custom COM port
        if (fCustomComPortButton.getSelection())
        {
        	String customComPortNumber = fCustomComPortNumber.getText().trim();        	
        	if (customComPortNumber.equals("")) //$NON-NLS-1$
        	{
        		setErrorMessage("Custom COM port number must be specified");
        		return false;
        	}
        }
            
        return true;
	}

	@Override
	public Image getImage() {
	    // Reuses the common-tab image key registered in TeliumSimulationImages.
	    return TeliumSimulationImages.getImage("IMG_TABS_COMMON_TAB");
	}
	
	/**
	 * Collects Telium application projects from the active page's structured selection, and
	 * otherwise from the project owning the active editor. Returns an empty set when there is no
	 * active page or nothing qualifies. Using a set collapses several selected items from the same
	 * project into one entry.
	 */
	protected Set<ITeliumProject> getContext() {
		Set<ITeliumProject> teliumProjects = new HashSet<>();
		ITeliumModel teliumModel = TeliumCorePlugin.getDefault().getTeliumModel();
		IWorkbenchPage page = DialogUtils.getActivePage();
        if (page != null) {
            ISelection selection = page.getSelection();
            if (selection instanceof IStructuredSelection) {
                IStructuredSelection ss = (IStructuredSelection) selection;
                @SuppressWarnings("rawtypes")
				List sel = ss.toList();
                for (Object selItem : sel) {
                    if (selItem instanceof ITeliumElement) {
                        // A Telium model element contributes its project directly, without the APP
                        // type check that applies to other selected items.
                        teliumProjects.add(((ITeliumElement)selItem).getTeliumProject());
                    }
                    else {
                        IProject proj = TeliumResourceUtils.getAssociatedProject(selItem);
                        if (proj == null) {
                            // When a selected item has no associated project, the active editor's
                            // project is used for that item instead.
                            proj = GenericResourceUtils.getProjectOwningActiveEditor(page);
                        }
                        if (proj != null) {
                                ITeliumProject teliumProj = teliumModel.getTeliumProject(proj);
                                if (teliumProj != null) {
                                    try {
                                        if (teliumProj.getDescriptor().getProjectContent().getProjectType().equals("APP")) {
                                            teliumProjects.add(teliumProj);
                                        }
                                    } catch (CoreException e) {
                                        // Nothing
                                    }
                                }
                        }
                    }
                }
            }
            // Runs when the selection yields nothing, including when the selection is not
            // structured.
            if (teliumProjects.isEmpty()) {
                IProject proj = GenericResourceUtils.getProjectOwningActiveEditor(page);
                if (proj != null) {
                    ITeliumProject teliumProj = teliumModel.getTeliumProject(proj);
                    if (teliumProj != null) {
                        try {
                            if (teliumProj.getDescriptor().getProjectContent().getProjectType().equals("APP")) {
                                teliumProjects.add(teliumProj);
                            }
                        } catch (CoreException e) {
                            // Nothing
                        }
                    }
                }
            }
        }
        return teliumProjects;
	}
}
