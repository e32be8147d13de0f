/*
 * Presents an Eclipse launch configuration tab with three check-box tables (workspace projects,
 * external simulation descriptors and built-in extra binaries) and moves their state to and from a
 * launch configuration. initializeFrom reads per-project attributes stored as joined strings,
 * parses them into boolean tables, fills in defaults for missing positions and hands item arrays
 * to the providers. performApply reads the viewer rows back into parallel arrays and writes them
 * under the same keys, while setDefaults seeds a new configuration from the workbench selection or
 * active editor. createControl must run before initializeFrom, performApply and isValid, because
 * those use the viewer and provider fields it creates. Failures while building or filling the
 * tables set a flag that isValid reports as an error.
 */
package com.alnolix.ingedev.simulation.launch.ui;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.generic.core.utils.ProjectUtils;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.GenericResourceUtils;
import com.alnolix.ingedev.simulation.debug.core.U32SimulationConfigUtils;
import com.alnolix.ingedev.simulation.launch.internal.ui.LaunchImages;
import com.alnolix.ingedev.simulation.launch.internal.ui.U32SimulationLaunchConfigMigrator;
import com.alnolix.ingedev.ui.TableItemViewer;
import com.alnolix.ingedev.ui.U32ResourceUtils;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Each table has one item provider that owns its row data and one TableItemViewer that displays
 * the rows and hands them back through getAllItemsData and getSelectedItemsData.
 */
@SuppressWarnings("restriction")
public class U32SimulationMainTab extends AbstractLaunchConfigurationTab {

	/**
	 * Supplies ProjectItem rows to fProjectsList; it is built in createProjectList from the sorted
	 * workspace project names and receives its rows from the configuration in initializeFrom.
	 */
	protected ProjectItemsProvider fProjectsItemProvider;
	// Description of the selected external projects that will be executed in the same runtime environment as the
	// workspace project
	protected ExternalProjectItemsProvider fExternalProjectsItemProvider;

	// table viewer where all workspace projects associated with the config are displayed
	protected TableItemViewer fProjectsList;
	// table viewer where all external-project simulation are displayed
	protected TableItemViewer fExternalProjectsList;

	// Extra binaries viewer/editor
	protected ExtraBinsItemsProvider fExtraBinsItemProvider;
	/**
	 * Created only when at least one extra binary is registered, so every use of this field and of
	 * fExtraBinItemProvider sits behind doesExtraBinExist.
	 */
	protected TableItemViewer fExtraBinsList;

	// Constantes
	protected static final String EMPTY_STRING = ""; //$NON-NLS-1$
	/**
	 * Stored as the configuration name of a project row that has no usable simulation
	 * configuration; isProjectConfigsValid rejects any row holding it.
	 */
	protected static final String SPACE_STRING = " "; //$NON-NLS-1$

	// flag to indicate is some exception has occurred during the initialization of the TAB
	private boolean errorHappened = false;

	/**
	 * Registered extra binaries, read from the plugin when the tab is constructed; their order
	 * drives the rows built in createExtraPackagesArea and initializeFrom, and whether the list is
	 * empty decides if the third table exists at all.
	 */
	private Vector<ISimulationExtraBin> extraBins = SimulationLaunchUiPlugin.getDefault().getSimulationExtraBinaries();

	/**
	 * Creates the widgets for specifying arguments.
	 * 
	 * @param parent the parent composite
	 */
	@Override
	public void createControl(Composite parent) {
		// The vertical scroller is the tab's control and comp is its content; comp is given its
		// preferred size at the end of this method so the scroller knows how far it can scroll.
		ScrolledComposite scrollContainer = new ScrolledComposite(parent, SWT.V_SCROLL);
		scrollContainer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Composite comp = new Composite(scrollContainer, SWT.NULL);
		scrollContainer.setContent(comp);
		setControl(scrollContainer);

		comp.setLayout(new GridLayout());
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// This second GridLayout replaces the one set just above, so it is the layout in effect
		// for the three areas.
		GridLayout topLayout = new GridLayout();
		comp.setLayout(topLayout);

		// create a list for workspace project
		Composite subCompProject = DialogUtils.createFillBothComposite(comp, 1);
		// Each area gets a fixed height hint (120, 120 and 105 pixels) instead of growing to fit
		// every row of its table.
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = 120;
		subCompProject.setLayoutData(gd);
		createProjectList(subCompProject);

		// create a list for external simulation that will be execute with the workspace projects
		Composite subCompExternalProject = DialogUtils.createFillBothComposite(comp, 1);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = 120;
		subCompExternalProject.setLayoutData(gd);
		createExternalProjectList(subCompExternalProject);

		// The composite for built-in binaries is created and sized even when no extra binary
		// exists; only the table inside it is skipped.
		Composite subCompExtraPackages = DialogUtils.createFillBothComposite(comp, 1);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = 105;
		subCompExtraPackages.setLayoutData(gd);
		// create Extra Packages Area only if there are extra packages
		if (doesExtraBinExist()) {
			createExtraPackagesArea(subCompExtraPackages);
		}

		Dialog.applyDialogFont(scrollContainer);

		// scroll the activated child into view
		Listener listener = new Listener() {
			@Override
			public void handleEvent(Event e) {
				if (e.type == SWT.Activate) {
					Control child = (Control) e.widget;
					Rectangle bounds = child.getBounds();
					Rectangle area = scrollContainer.getClientArea();
					Point origin = scrollContainer.getOrigin();
					// The top and left edges are handled first, moving the origin back to the
					// child's start when the child begins above or left of the visible area.
					if (origin.x > bounds.x)
						origin.x = Math.max(0, bounds.x);
					if (origin.y > bounds.y)
						origin.y = Math.max(0, bounds.y);
					// Runs after the start-edge checks, so a child larger than the area ends up
					// aligned to its far edge. Example: child y 10, height 300, area 200, origin
					// 50: the first check sets origin.y to 10, then 10 + 200 < 310 sets it to 110.
					if (origin.x + area.width < bounds.x + bounds.width)
						origin.x = Math.max(0, bounds.x + bounds.width - area.width);
					if (origin.y + area.height < bounds.y + bounds.height) {
						origin.y = Math.max(0, bounds.y + bounds.height - area.height);
					}
					scrollContainer.setOrigin(origin);
				}
			}
		};
		// Only the direct children of comp, that is the three area composites, receive the
		// listener.
		Control[] controls = comp.getChildren();
		for (Control element : controls) {
			element.addListener(SWT.Activate, listener);
		}
		// Computed after all tables exist; SWT.DEFAULT for both hints yields the preferred size,
		// which the scroller uses as its scrollable extent.
		comp.setSize(comp.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		scrollContainer.setExpandHorizontal(true);
	}

	/**
	 * Creation of the list viewer for workspace projects
	 * @param parent the parent of the list viewer
	 */
	private void createProjectList(Composite parent) {
		// Every project in the U32 model is offered as a row, whatever the configuration later
		// stores.
		IU32Project[] u32Projects = CorePlugin.getDefault().getU32Model().getU32Projects();
		String[] u32ProjectNames = new String[u32Projects.length];
		for (int i = 0; i < u32Projects.length; i++) {
			u32ProjectNames[i] = u32Projects[i].getName();
		}

		// Compares lower-cased names with the English locale so the order does not depend on the
		// default locale; for example "beta" and "Alpha" sort as "Alpha", "beta".
		Arrays.sort(u32ProjectNames, new Comparator<String>() {
			@Override
			public int compare(String s1, String s2) {
				return s1.toLowerCase(Locale.ENGLISH).compareTo(s2.toLowerCase(Locale.ENGLISH));
			}
		});

		try {
			// The provider is created first, wrapped by the viewer, the table is built, and only
			// then is the provider linked back to the viewer through setViewer.
			fProjectsItemProvider = new ProjectItemsProvider(getShell(), u32ProjectNames);
			fProjectsList = new TableItemViewer(fProjectsItemProvider);
			fProjectsList.create(parent, "Workspace Projects:", SWT.CHECK);
			fProjectsList.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					// Checking or unchecking a row refreshes the launch dialog, which reruns
					// isValid and picks up changes for performApply.
					updateLaunchConfigurationDialog();
					fProjectsList.refreshTableEditor();
				}
			});
			fProjectsItemProvider.setViewer(fProjectsList);
			// Pressing Delete in the table also refreshes the launch dialog so validation reruns.
			fProjectsList.getTableControl().addKeyListener(new KeyAdapter() {

				@Override
				public void keyPressed(KeyEvent e) {
					if (e.keyCode == SWT.DEL) {
						updateLaunchConfigurationDialog();
					}
				}
			});
		} catch (CoreException e) {
			// The failure is logged and the flag makes isValid report an error for as long as this
			// tab lives.
			SimulationLaunchUiPlugin.log(e.getStatus());
			errorHappened = true;
		}
	}

	/**
	 * Creation of the list viewer for external projects
	 * @param parent parent of the list viewer
	 */
	private void createExternalProjectList(Composite parent) {
		try {
			fExternalProjectsItemProvider = new ExternalProjectItemsProvider(getShell());
			fExternalProjectsList = new TableItemViewer(fExternalProjectsItemProvider);
			fExternalProjectsList.create(parent, "External Projects:", SWT.CHECK);
			fExternalProjectsList.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					updateLaunchConfigurationDialog();
					fExternalProjectsList.refreshTableEditor();
				}
			});

			// Restricts the files offered to the external-projects provider to descriptors named
			// simuDescriptor.xml; this is set before the provider is linked to its viewer.
			fExternalProjectsItemProvider.setFilterExtensions(new String[] {"simuDescriptor.xml"});
			fExternalProjectsItemProvider.setViewer(fExternalProjectsList);
			fExternalProjectsList.getTableControl().addKeyListener(new KeyAdapter() {

				@Override
				public void keyPressed(KeyEvent e) {
					if (e.keyCode == SWT.DEL) {
						updateLaunchConfigurationDialog();
					}
				}
			});
		} catch (CoreException e) {
			SimulationLaunchUiPlugin.log(e.getStatus());
			errorHappened = true;
		}
	}

	/**
	 * Creation of the list viewer for the built-in extra binaries (packages)
	 * @param parent parent of the list viewer
	 */
	private void createExtraPackagesArea(Composite parent) {
		try {
			// create the table
			fExtraBinsItemProvider = new ExtraBinsItemsProvider();
			// One row per registered binary, in extraBins order, built with run on, clear DFS off,
			// load DFS on and erase SRAM off, the same defaults initializeFrom uses when an
			// attribute is missing.
			ExtraBinItem[] extraItems = new ExtraBinItem[extraBins.size()];
			for (int i = 0; i < extraBins.size(); i++) {
				extraItems[i] = new ExtraBinItem(true, false, true, false, extraBins.elementAt(i));
			}
			fExtraBinsItemProvider.setInitialContent(extraItems);
			fExtraBinsList = new TableItemViewer(fExtraBinsItemProvider, false);

			// Unlike the other two tables, this one has no Delete-key listener.
			fExtraBinsList.create(parent, "Built-in Projects:", SWT.CHECK);

			fExtraBinsList.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					updateLaunchConfigurationDialog();
					fExtraBinsList.refreshTableEditor();
				}
			});

		} catch (CoreException e) {
			SimulationLaunchUiPlugin.log(e.getStatus());
			errorHappened = true;
		}
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#initializeFrom(org.eclipse.debug.core.ILaunchConfiguration)
	 */
	@Override
	public void initializeFrom(ILaunchConfiguration config) {
		// reference strings during the initialization of the TAB
		String workspaceClearDFS = EMPTY_STRING;
		// If reading the configuration throws, every value not yet read keeps its initial empty
		// string and the rest of the method still runs on it.
		String workspaceReloadDFS = EMPTY_STRING;
		String workspaceEraseSRAM = EMPTY_STRING;
		String workspaceShouldRun = EMPTY_STRING;

		String externalClearDFS = EMPTY_STRING;
		String externalReloadDFS = EMPTY_STRING;
		String externalEraseSRAM = EMPTY_STRING;
		String externalShouldRun = EMPTY_STRING;

		// tables needed to manage all information reference in the launch configuration
		String[] workspaceProjectsNameTable = new String[0];
		String[] configsNameTable = new String[0];
		// These boolean tables are filled only after the try block, by parsing the strings read
		// from the configuration.
		boolean[] workspaceClearDFSTable = null;
		boolean[] workspaceReloadDFSTable = null;
		boolean[] workspaceEraseSRAMTable = null;
		boolean[] workspaceShouldRunTable = null;

		String[] externalProjectsNameTable = new String[0];
		boolean[] externalClearDFSTable = null;
		boolean[] externalReloadDFSTable = null;
		boolean[] externalEraseSRAMTable = null;
		boolean[] externalShouldRunTable = null;

		// table of project item that other viewers based their default values
		ProjectItem[] projectsDisplay = null;
		// Cleared when the stored project and configuration lists differ in length; then every
		// project row gets SPACE_STRING as its configuration, which isValid rejects through
		// isProjectConfigsValid.
		boolean isConfigsCorrect = true;
		ExternalProjectItem[] externalProjectsDisplay = null;

		// Table of current extra bins for simulation with default values
		ExtraBinItem[] extraBinsToDisplay = new ExtraBinItem[extraBins.size()];

		try {
			// Migration runs before any attribute is read so the reads below see the migrated
			// configuration.
			U32SimulationLaunchConfigMigrator.migrate(config);
			workspaceProjectsNameTable = U32SimulationConfigUtils.getSimulatedWorkspaceProjects(config);
			configsNameTable = U32SimulationConfigUtils.getSimulatedConfigs(config);
			workspaceClearDFS = config.getAttribute("com.alnolix.ingedev.launch.ui.PROJECT_ATTRS_CLEAR_DFS", EMPTY_STRING); //$NON-NLS-1$
			workspaceReloadDFS = config.getAttribute("com.alnolix.ingedev.launch.ui.PROJECT_ATTRS_RELOAD_DFS", EMPTY_STRING); //$NON-NLS-1$
			workspaceEraseSRAM = config.getAttribute("com.alnolix.ingedev.launch.ui.PROJECT_ATTRS_ERASE_SRAM", EMPTY_STRING); //$NON-NLS-1$
			workspaceShouldRun = config.getAttribute("com.alnolix.ingedev.launch.ui.PROJECT_ATTRS_SHOULD_RUN", EMPTY_STRING); //$NON-NLS-1$

			externalProjectsNameTable = U32SimulationConfigUtils.getSimulatedExternalProjects(config);
			externalClearDFS = config.getAttribute("com.alnolix.ingedev.launch.ui.EXTERNAL_PROJECT_ATTRS_CLEAR_DFS", EMPTY_STRING); //$NON-NLS-1$
			externalReloadDFS = config.getAttribute("com.alnolix.ingedev.launch.ui.EXTERNAL_ATTRS_RELOAD_DFS", EMPTY_STRING); //$NON-NLS-1$
			externalEraseSRAM = config.getAttribute("com.alnolix.ingedev.launch.ui.EXTERNAL_ATTRS_ERASE_SRAM", EMPTY_STRING); //$NON-NLS-1$
			externalShouldRun = config.getAttribute("com.alnolix.ingedev.launch.ui.EXTERNAL_ATTRS_SHOULD_RUN", EMPTY_STRING); //$NON-NLS-1$

			// initialize the table with the current extra bins
			if (doesExtraBinExist()) {
				int extraBinCounter = 0;
				for (ISimulationExtraBin extraBin : extraBins) {
					// Each extra bin attribute is extracted
					boolean isSimulated = config.getAttribute(extraBin.getAttributeNameShouldRun(), true);
					int extraBinPackageId = config.getAttribute(extraBin.getAttributeNamePackageId(), -1);
					boolean extraBinClearDfs = config.getAttribute(extraBin.getAttributeNameClearDFS(), false);
					boolean extraBinLoadDfs = config.getAttribute(extraBin.getAttributeNameLoadDFS(), true);
					boolean extraBinEraseSRAM = config.getAttribute(extraBin.getAttributeNameEraseSRAM(), false);

					extraBinsToDisplay[extraBinCounter] = new ExtraBinItem(isSimulated, extraBinClearDfs, extraBinLoadDfs,
							extraBinEraseSRAM, extraBin);
					// The stored package id is applied to the item after construction, and the
					// counter keeps the array in the same order as extraBins.
					extraBinsToDisplay[extraBinCounter].setSelectedPackageById(extraBinPackageId);
					extraBinCounter++;
				}
			}

		} catch (CoreException ce) {
			// Only logged; unlike the widget setup failures, this path does not set errorHappened.
			SimulationLaunchUiPlugin.log(ce.getStatus());
		}

		// all string are parsed to individual field for each boolean
		workspaceClearDFSTable = U32SimulationConfigUtils.parseStringToBoolean(workspaceClearDFS);
		workspaceReloadDFSTable = U32SimulationConfigUtils.parseStringToBoolean(workspaceReloadDFS);
		workspaceEraseSRAMTable = U32SimulationConfigUtils.parseStringToBoolean(workspaceEraseSRAM);
		workspaceShouldRunTable = U32SimulationConfigUtils.parseStringToBoolean(workspaceShouldRun);

		externalClearDFSTable = U32SimulationConfigUtils.parseStringToBoolean(externalClearDFS);
		externalReloadDFSTable = U32SimulationConfigUtils.parseStringToBoolean(externalReloadDFS);
		externalEraseSRAMTable = U32SimulationConfigUtils.parseStringToBoolean(externalEraseSRAM);
		externalShouldRunTable = U32SimulationConfigUtils.parseStringToBoolean(externalShouldRun);

		// Generate the items to describe the default value of all the viewers
		projectsDisplay = new ProjectItem[workspaceProjectsNameTable.length];
		// Example: three stored projects but two stored configurations makes all three rows use
		// SPACE_STRING, not just the third.
		if (workspaceProjectsNameTable.length != configsNameTable.length) {
			isConfigsCorrect = false;
		}
		for (int i = 0; i < projectsDisplay.length; i++) {
			// Some attributes may be missing, defaults are used for them
			boolean clearDFS;
			if (i >= workspaceClearDFSTable.length) {
				clearDFS = false;
			} else {
				clearDFS = workspaceClearDFSTable[i];
			}

			boolean reloadDFS;
			if (i >= workspaceReloadDFSTable.length) {
				reloadDFS = true;
			} else {
				reloadDFS = workspaceReloadDFSTable[i];
			}

			boolean eraseSRAM;
			if (i >= workspaceEraseSRAMTable.length) {
				eraseSRAM = false;
			} else {
				eraseSRAM = workspaceEraseSRAMTable[i];
			}

			boolean shouldRun;
			if (i >= workspaceShouldRunTable.length) {
				shouldRun = true;
			} else {
				shouldRun = workspaceShouldRunTable[i];
			}
			if (isConfigsCorrect) {
				projectsDisplay[i] = new ProjectItem(workspaceProjectsNameTable[i], configsNameTable[i], clearDFS, reloadDFS,
						eraseSRAM, shouldRun);
			} else {
				projectsDisplay[i] = new ProjectItem(workspaceProjectsNameTable[i], SPACE_STRING, clearDFS, reloadDFS, eraseSRAM,
						shouldRun);
			}
		}

		// Sized to the stored names and indexed by the same i as the flag tables, so each row
		// keeps the flags stored at its own position.
		externalProjectsDisplay = new ExternalProjectItem[externalProjectsNameTable.length];
		for (int i = 0; i < externalProjectsDisplay.length; i++) {
			// Resolve the absolute file name of the external project
			String externalProjectName;
			try {
				// Turns the stored name into the absolute descriptor file name; the item keeps
				// both, the stored name as its last argument.
				externalProjectName = XMLSimulContentDescriptor.getExternalProjectAbsFileName(externalProjectsNameTable[i]);
			} catch (CoreException e) {
				// If no file is found, the viewer must not display it.
				continue;
			}

			// Some attributes may be missing, defaults are used for them
			boolean clearDFS;
			if (i >= externalClearDFSTable.length) {
				clearDFS = false;
			} else {
				clearDFS = externalClearDFSTable[i];
			}

			boolean reloadDFS;
			if (i >= externalReloadDFSTable.length) {
				reloadDFS = true;
			} else {
				reloadDFS = externalReloadDFSTable[i];
			}

			boolean eraseSRAM;
			if (i >= externalEraseSRAMTable.length) {
				eraseSRAM = false;
			} else {
				eraseSRAM = externalEraseSRAMTable[i];
			}

			boolean shouldRun;
			if (i >= externalShouldRunTable.length) {
				shouldRun = true;
			} else {
				shouldRun = externalShouldRunTable[i];
			}

			// Every external row uses the fixed configuration label "SIMULATION".
			externalProjectsDisplay[i] = new ExternalProjectItem(externalProjectName, "SIMULATION", clearDFS, reloadDFS,
					eraseSRAM, shouldRun, externalProjectsNameTable[i]);
		}

		// initialiation of the viewers
		try {

			// Each provider receives its rows before it is set again on its viewer.
			fProjectsItemProvider.setInitialContent(projectsDisplay);
			fProjectsList.setItemProvider(fProjectsItemProvider);
			fExternalProjectsItemProvider.setInitialContent(externalProjectsDisplay);
			fExternalProjectsList.setItemProvider(fExternalProjectsItemProvider);

			// Guarded because the extra-binary provider and viewer exist only when binaries are
			// registered.
			if (doesExtraBinExist()) {
				fExtraBinsItemProvider.setInitialContent(extraBinsToDisplay);
				fExtraBinsList.setItemProvider(fExtraBinsItemProvider);
			}
		} catch (CoreException e) {
			// Sets the flag so isValid reports an error; this failure is not logged.
			errorHappened = true;
		}
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#performApply(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	@Override
	public void performApply(ILaunchConfigurationWorkingCopy config) {

		// retrieve information from workspace project and external project
		String[] workspaceProjectNames = getWorkspaceProjectNamesFromViewer();
		// Each getter reads all rows of its viewer in table order, so index i in every array below
		// refers to the same row.
		String[] projectConfigs = getWorkspaceProjectConfigsFromViewer();
		boolean[] workspaceClearDFS = getWorkspaceProjectClearDFSFromViewer();
		boolean[] workspaceReloadDFS = getWorkspaceProjectReloadDFSFromViewer();
		boolean[] workspaceEraseSRAM = getWorkspaceProjectEraseSRAMFromViewer();
		boolean[] workspaceShouldRun = getWorkspaceProjectShouldRunFromViewer();

		String[] externalProjectFileNames = getExternalProjectFileNamesFromViewer();
		boolean[] externalClearDFS = getExternalProjectClearDFSFromViewer();
		boolean[] externalReloadDFS = getExternalProjectReloadDFSFromViewer();
		boolean[] externalEraseSRAM = getExternalProjectEraseSRAMFromViewer();
		boolean[] externalShouldRun = getExternalProjectShouldRunFromViewer();

		// Initialize of all information field in the launch configuration
		config.setAttribute(ILaunchConfiguration.ATTR_SOURCE_LOCATOR_ID, "com.alnolix.ingedev.debug.core.u32SourceLocator"); //$NON-NLS-1$
		config.setAttribute("com.alnolix.ingedev.launch.ui.LAUNCH_CONFIG_VERSION", "2.0"); //$NON-NLS-1$ //$NON-NLS-2$
		config.setAttribute("com.alnolix.ingedev.launch.ui.PROJECT_ATTRS", //$NON-NLS-1$
				U32SimulationConfigUtils.createString(workspaceProjectNames));
		// Resource mapping uses the same name list just stored, so the configuration's mapped
		// projects follow the table.
		mapResources(config, workspaceProjectNames);

		config.setAttribute("com.alnolix.ingedev.launch.ui.PROJECT_ATTRS_CONFIGS", U32SimulationConfigUtils.createString(projectConfigs)); //$NON-NLS-1$
		config.setAttribute("com.alnolix.ingedev.launch.ui.PROJECT_ATTRS_CLEAR_DFS", //$NON-NLS-1$
				U32SimulationConfigUtils.createStringFromBooleanTable(workspaceClearDFS));
		config.setAttribute("com.alnolix.ingedev.launch.ui.PROJECT_ATTRS_RELOAD_DFS", //$NON-NLS-1$
				U32SimulationConfigUtils.createStringFromBooleanTable(workspaceReloadDFS));
		config.setAttribute("com.alnolix.ingedev.launch.ui.PROJECT_ATTRS_ERASE_SRAM", //$NON-NLS-1$
				U32SimulationConfigUtils.createStringFromBooleanTable(workspaceEraseSRAM));
		config.setAttribute("com.alnolix.ingedev.launch.ui.PROJECT_ATTRS_SHOULD_RUN", //$NON-NLS-1$
				U32SimulationConfigUtils.createStringFromBooleanTable(workspaceShouldRun));

		// We take all the Extra Bins to modify the Launch Configurations with the changes
		if (doesExtraBinExist()) {
			// Iterates the viewer rows rather than extraBins; each row writes under its own
			// binary's attribute names, taking version and id from the package currently selected
			// in that row.
			for (ExtraBinItem extraBinItem : getExtraBinItemsFromViewer()) {
				ISimulationExtraBin extraBin = extraBinItem.getSimulationExtraBin();
				config.setAttribute(extraBin.getAttributeNameVersion(), extraBinItem.getSelectedPackage().getVersion());
				config.setAttribute(extraBin.getAttributeNameShouldRun(), extraBinItem.shouldRun());
				config.setAttribute(extraBin.getAttributeNamePackageId(), extraBinItem.getSelectedPackage().getId());
				config.setAttribute(extraBin.getAttributeNameClearDFS(), extraBinItem.isClearDFS());
				config.setAttribute(extraBin.getAttributeNameLoadDFS(), extraBinItem.isReloadDFS());
				config.setAttribute(extraBin.getAttributeNameEraseSRAM(), extraBinItem.isEraseSRAM());
			}
		}

		// External projects are stored as the descriptor paths held by the rows, and their flag
		// strings use the same joining as the workspace ones.
		config.setAttribute("com.alnolix.ingedev.launch.ui.EXTERNAL_PROJECT_ATTRS", //$NON-NLS-1$
				U32SimulationConfigUtils.createString(externalProjectFileNames));
		config.setAttribute("com.alnolix.ingedev.launch.ui.EXTERNAL_PROJECT_ATTRS_CLEAR_DFS", //$NON-NLS-1$
				U32SimulationConfigUtils.createStringFromBooleanTable(externalClearDFS));
		config.setAttribute("com.alnolix.ingedev.launch.ui.EXTERNAL_ATTRS_RELOAD_DFS", //$NON-NLS-1$
				U32SimulationConfigUtils.createStringFromBooleanTable(externalReloadDFS));
		config.setAttribute("com.alnolix.ingedev.launch.ui.EXTERNAL_ATTRS_ERASE_SRAM", //$NON-NLS-1$
				U32SimulationConfigUtils.createStringFromBooleanTable(externalEraseSRAM));
		config.setAttribute("com.alnolix.ingedev.launch.ui.EXTERNAL_ATTRS_SHOULD_RUN", //$NON-NLS-1$
				U32SimulationConfigUtils.createStringFromBooleanTable(externalShouldRun));
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#isValid(org.eclipse.debug.core.ILaunchConfiguration)
	 */
	@Override
	public boolean isValid(ILaunchConfiguration config) {
		String[] workspaceProjectsNames = getWorkspaceProjectNamesFromViewer();
		String[] externalProjectsFileNames = getExternalProjectFileNamesFromViewer();

		// Both messages are cleared first so a stale error from an earlier call does not linger.
		setErrorMessage(null);
		setMessage(null);
		// Checks run in a fixed order and the first failure wins: setup error, missing
		// configuration on any row, no checked row in any table, then per-project and per-file
		// checks.
		if (errorHappened)
			setErrorMessage("Error happened");
		else if (!(isProjectConfigsValid()))
			setErrorMessage("All Projects must have at least one simulation configuration");
		else if (!isThereSelectedItemsInViewer()) {
			setErrorMessage("Project not specified");
		} else {
			// Walks every row of the workspace table, checked or not.
			for (String workspaceProjectName : workspaceProjectsNames) {
				// Check if the project Name is valid
				String forbiddenChars = ProjectUtils.checkProjectNameValid(workspaceProjectName);
				if (forbiddenChars.length() != 0) {
					setErrorMessage(MessageFormat.format("Project name contains forbidden characters ''{0}''", forbiddenChars));
					return false;
				}
				// Check if the project exists and if it is open
				IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(workspaceProjectName);
				if (!project.exists()) {
					setErrorMessage(MessageFormat.format("Project ''{0}'' does not exist", new Object[] { project.getName() }));
					return false;
				}
				if (!project.isOpen()) {
					setErrorMessage(MessageFormat.format("Project ''{0}'' must be opened", new Object[] { project.getName() }));
					return false;
				}
			}

			for (String externalProjectName : externalProjectsFileNames) {
				// Check if the file exists and is a .xml file
				File file = new File(externalProjectName);
				IPath filePath = new Path(externalProjectName);
				if (!file.exists()) {
					setErrorMessage("External Project file does not exist");
					return false;
				} else if (!file.isFile()) {
					setErrorMessage("External Project file is not correct");
					return false;
				} else if (filePath.getFileExtension() != null && !filePath.getFileExtension().equalsIgnoreCase("xml")) { //$NON-NLS-1$
					setErrorMessage("Bad External Project file extension");
					return false;
				}
			}
			// Reached only when every workspace name and every external path passed.
			return true;
		}
		// Reached when one of the first three checks set an error message.
		return false;
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#setDefaults(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	@Override
	public void setDefaults(ILaunchConfigurationWorkingCopy config) {

		// Initialization of the attributes to a basic blank value
		config.setAttribute(ILaunchConfiguration.ATTR_SOURCE_LOCATOR_ID, "com.alnolix.ingedev.debug.core.u32SourceLocator"); //$NON-NLS-1$
		config.setAttribute("com.alnolix.ingedev.launch.ui.LAUNCH_CONFIG_VERSION", "2.0"); //$NON-NLS-1$ //$NON-NLS-2$
		// All list attributes start empty, so a configuration with no resolved project keeps an
		// empty table.
		config.setAttribute("com.alnolix.ingedev.launch.ui.PROJECT_ATTRS", EMPTY_STRING); //$NON-NLS-1$
		config.setAttribute("com.alnolix.ingedev.launch.ui.PROJECT_ATTRS_CONFIGS", EMPTY_STRING); //$NON-NLS-1$
		config.setAttribute("com.alnolix.ingedev.launch.ui.PROJECT_ATTRS_CLEAR_DFS", EMPTY_STRING); //$NON-NLS-1$
		config.setAttribute("com.alnolix.ingedev.launch.ui.PROJECT_ATTRS_RELOAD_DFS", EMPTY_STRING); //$NON-NLS-1$
		config.setAttribute("com.alnolix.ingedev.launch.ui.PROJECT_ATTRS_ERASE_SRAM", EMPTY_STRING); //$NON-NLS-1$
		config.setAttribute("com.alnolix.ingedev.launch.ui.PROJECT_ATTRS_SHOULD_RUN", EMPTY_STRING); //$NON-NLS-1$

		config.setAttribute("com.alnolix.ingedev.launch.ui.EXTERNAL_PROJECT_ATTRS", EMPTY_STRING); //$NON-NLS-1$
		config.setAttribute("com.alnolix.ingedev.launch.ui.EXTERNAL_PROJECT_ATTRS_CLEAR_DFS", EMPTY_STRING); //$NON-NLS-1$
		config.setAttribute("com.alnolix.ingedev.launch.ui.EXTERNAL_ATTRS_RELOAD_DFS", EMPTY_STRING); //$NON-NLS-1$
		config.setAttribute("com.alnolix.ingedev.launch.ui.EXTERNAL_ATTRS_ERASE_SRAM", EMPTY_STRING); //$NON-NLS-1$
		config.setAttribute("com.alnolix.ingedev.launch.ui.EXTERNAL_ATTRS_SHOULD_RUN", EMPTY_STRING); //$NON-NLS-1$

		// Initialization of all Extra binaries to their default values
		if (doesExtraBinExist()) {
			// Here run is written as false for each binary, so initializeFrom's default of true
			// for a missing run attribute does not apply to a configuration created through this
			// method.
			for (ISimulationExtraBin extraBin : extraBins) {
				config.setAttribute(extraBin.getAttributeNameShouldRun(), false);
				config.setAttribute(extraBin.getAttributeNameClearDFS(), false);
				config.setAttribute(extraBin.getAttributeNameLoadDFS(), true);
				config.setAttribute(extraBin.getAttributeNameEraseSRAM(), false);
				config.setAttribute(extraBin.getAttributeNamePackageId(), -1);
				config.setAttribute(extraBin.getAttributeNameVersion(), "");
			}
		}

		// Projects come from the configuration itself or, failing that, from the workbench
		// selection or active editor.
		IU32Project[] u32WorkspaceProjs = getContext(config);
		Vector<String> ids = new Vector<String>();

		// Null entries are dropped so the arrays below hold only resolved projects.
		for (IU32Project element : u32WorkspaceProjs) {
			if (element != null) {
				ids.add(element.getName());
			}
		}

		String[] u32WorkspaceProjsNames = new String[ids.size()];
		String[] u32WorkspaceProjsConfigs = new String[ids.size()];
		boolean[] u32WorkspaceProjsClearDFS = new boolean[ids.size()];
		boolean[] u32WorkspaceProjsReloadDFS = new boolean[ids.size()];
		boolean[] u32WorkspaceProjsEraseSRAM = new boolean[ids.size()];
		boolean[] u32WorkspaceProjsShouldRun = new boolean[ids.size()];
		// Every seeded project gets clear DFS off, reload DFS on, erase SRAM off and run on, the
		// same defaults initializeFrom uses for missing flags.
		for (int i = 0; i < ids.size(); i++) {
			u32WorkspaceProjsNames[i] = ids.get(i);
			u32WorkspaceProjsClearDFS[i] = false;
			u32WorkspaceProjsReloadDFS[i] = true;
			u32WorkspaceProjsEraseSRAM[i] = false;
			u32WorkspaceProjsShouldRun[i] = true;
		}
		// For each project the first configuration whose tool chain supports simulation and whose
		// ingedev5Format attribute is false is chosen. Example: configurations Debug and Sim where
		// only Sim qualifies stops the loop at j = 1 and stores Sim; with none qualifying j equals
		// the length and SPACE_STRING is stored.
		for (int i = 0; i < u32WorkspaceProjsNames.length; i++) {
			try {
				int j = 0;
				IU32Project u32Proj = CorePlugin.getDefault().getU32Model().getU32Project(u32WorkspaceProjsNames[i]);
				IProjectContentDescriptor projDesc = u32Proj.getDescriptor().getProjectContent();
				if (projDesc != null) {
					String[] configs = projDesc.getAllConfig();
					for (j = 0; j < configs.length; j++) {
						IConfigDescriptor projConfig = projDesc.getConfig(configs[j]);
						if (projConfig.getToolChain().supportsSimulation()
								&& !projConfig.getAttributeBoolean("ingedev5Format", false)) //$NON-NLS-1$
							break;
					}
					if (j < configs.length) {
						u32WorkspaceProjsConfigs[i] = configs[j];
					} else {
						u32WorkspaceProjsConfigs[i] = SPACE_STRING;
					}
				}
			} catch (CoreException e) {
				// A project whose descriptor cannot be read gets SPACE_STRING, which later fails
				// isProjectConfigsValid.
				u32WorkspaceProjsConfigs[i] = SPACE_STRING;
				SimulationLaunchUiPlugin.log(e.getStatus());
			}
		}

		// Nothing is written and the configuration is not renamed when no project was found.
		if (u32WorkspaceProjsNames.length != 0) {
			config.setAttribute("com.alnolix.ingedev.launch.ui.PROJECT_ATTRS", //$NON-NLS-1$
					U32SimulationConfigUtils.createString(u32WorkspaceProjsNames));
			mapResources(config, u32WorkspaceProjsNames);
			config.setAttribute("com.alnolix.ingedev.launch.ui.PROJECT_ATTRS_CONFIGS", //$NON-NLS-1$
					U32SimulationConfigUtils.createString(u32WorkspaceProjsConfigs));
			config.setAttribute("com.alnolix.ingedev.launch.ui.PROJECT_ATTRS_CLEAR_DFS", //$NON-NLS-1$
					U32SimulationConfigUtils.createStringFromBooleanTable(u32WorkspaceProjsClearDFS));
			config.setAttribute("com.alnolix.ingedev.launch.ui.PROJECT_ATTRS_RELOAD_DFS", //$NON-NLS-1$
					U32SimulationConfigUtils.createStringFromBooleanTable(u32WorkspaceProjsReloadDFS));
			config.setAttribute("com.alnolix.ingedev.launch.ui.PROJECT_ATTRS_ERASE_SRAM", //$NON-NLS-1$
					U32SimulationConfigUtils.createStringFromBooleanTable(u32WorkspaceProjsEraseSRAM));
			config.setAttribute("com.alnolix.ingedev.launch.ui.PROJECT_ATTRS_SHOULD_RUN", //$NON-NLS-1$
					U32SimulationConfigUtils.createStringFromBooleanTable(u32WorkspaceProjsShouldRun));

			// generate a launch configuration name, ie ProjectName_Simu
			String configNamePrefix = EMPTY_STRING;
			for (String element : u32WorkspaceProjsNames) {
				configNamePrefix = configNamePrefix + element + "_";
			}
			configNamePrefix = configNamePrefix + "Simu";

			String configName = getLaunchManager().generateUniqueLaunchConfigurationNameFrom(configNamePrefix);
			config.rename(configName);
		}
	}

	/**
	 * Returns the projects stored in the configuration; when it stores none, uses the projects
	 * owning the selected resources, then the project of the active editor, and finally an empty
	 * array.
	 */
	protected IU32Project[] getContext(ILaunchConfiguration config) {
		Vector<IProject> selectedProj = new Vector<IProject>();
		IProject proj;
		String[] projectNames = new String[0];
		IU32Project[] u32Projs = new IU32Project[0];

		try {
			// A read failure is ignored, leaving the empty name array so the workbench-based
			// lookup below is used.
			projectNames = U32SimulationConfigUtils.getSimulatedWorkspaceProjects(config);
		} catch (CoreException e) {
		}
		if (projectNames.length > 0) {
			u32Projs = new IU32Project[projectNames.length];
			for (int i = 0; i < projectNames.length; i++) {
				u32Projs[i] = CorePlugin.getDefault().getU32Model().getU32Project(projectNames[i]);
			}
		} else {
			IWorkbenchPage page = DialogUtils.getActivePage();
			if (page != null) {
				ISelection selection = page.getSelection();
				if (selection instanceof IStructuredSelection) {
					IStructuredSelection structuredSelection = (IStructuredSelection) selection;
					// Each selected element is mapped to its owning project; elements without one
					// are skipped.
					Iterator resources = structuredSelection.iterator();
					if (resources != null) {
						while (resources.hasNext()) {
							proj = U32ResourceUtils.getAssociatedProject(resources.next());
							if (proj != null) {
								selectedProj.add(proj);
							}
						}
					}
				}

				// no resources selected, check for active editor...
				if (selectedProj.isEmpty()) {
					proj = GenericResourceUtils.getProjectOwningActiveEditor(page);
					if (proj != null) {
						selectedProj.add(proj);
					}
				}
			}
			if (!selectedProj.isEmpty()) {
				u32Projs = new IU32Project[selectedProj.size()];

				for (int i = 0; i < u32Projs.length; i++) {
					// Converts each workbench project to its U32 model entry, keeping the
					// selection order.
					u32Projs[i] = CorePlugin.getDefault().getU32Model().getU32Project(selectedProj.get(i));
				}
			}
		}
		return u32Projs;
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getName()
	 */
	@Override
	public String getName() {
		return "Projects";
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getImage()
	 */
	@Override
	public Image getImage() {
		return LaunchImages.get(LaunchImages.IMG_VIEW_MAIN_TAB);
	}

	// Different check to apply onto the viewer
	private boolean isProjectConfigsValid() {
		String[] configsName = getWorkspaceProjectConfigsFromViewer();
		int j = 0;

		for (j = 0; j < configsName.length; j++) {
			if (configsName[j].equals(SPACE_STRING)) {
				break;
			}
		}

		if (j < configsName.length) {
			return false;
		}

		return true;
	}

	// Different retrieve to apply onto the viewers
	private String[] getWorkspaceProjectNamesFromViewer() {
		ProjectItem[] projItems = (ProjectItem[]) fProjectsList.getAllItemsData(ProjectItem.class);
		String[] projectNames = new String[projItems.length];
		for (int i = 0; i < projItems.length; i++) {
			projectNames[i] = projItems[i].getName();
		}
		return projectNames;
	}

	private String[] getWorkspaceProjectConfigsFromViewer() {
		ProjectItem[] projItems = (ProjectItem[]) fProjectsList.getAllItemsData(ProjectItem.class);
		String[] projectConfigs = new String[projItems.length];
		for (int i = 0; i < projItems.length; i++) {
			projectConfigs[i] = projItems[i].getConfig();
		}
		return projectConfigs;
	}

	private boolean[] getWorkspaceProjectClearDFSFromViewer() {
		ProjectItem[] projItems = (ProjectItem[]) fProjectsList.getAllItemsData(ProjectItem.class);
		boolean[] clearDFS = new boolean[projItems.length];
		for (int i = 0; i < projItems.length; i++) {
			clearDFS[i] = projItems[i].isClearDFS();
		}
		return clearDFS;
	}

	private boolean[] getWorkspaceProjectReloadDFSFromViewer() {
		ProjectItem[] projItems = (ProjectItem[]) fProjectsList.getAllItemsData(ProjectItem.class);
		boolean[] reloadDFS = new boolean[projItems.length];
		for (int i = 0; i < projItems.length; i++) {
			reloadDFS[i] = projItems[i].isReloadDFS();
		}
		return reloadDFS;
	}

	private boolean[] getWorkspaceProjectEraseSRAMFromViewer() {
		ProjectItem[] projItems = (ProjectItem[]) fProjectsList.getAllItemsData(ProjectItem.class);
		boolean[] eraseSRAM = new boolean[projItems.length];
		for (int i = 0; i < projItems.length; i++) {
			eraseSRAM[i] = projItems[i].isEraseSRAM();
		}
		return eraseSRAM;
	}

	private boolean[] getWorkspaceProjectShouldRunFromViewer() {
		ProjectItem[] projItems = (ProjectItem[]) fProjectsList.getAllItemsData(ProjectItem.class);
		boolean[] shouldRun = new boolean[projItems.length];
		for (int i = 0; i < projItems.length; i++) {
			shouldRun[i] = projItems[i].shouldRun();
		}
		return shouldRun;
	}

	/**
	 * Returns each external row's descriptor path, the value performApply stores and isValid
	 * checks on disk.
	 */
	private String[] getExternalProjectFileNamesFromViewer() {
		ExternalProjectItem[] projItems = (ExternalProjectItem[]) fExternalProjectsList.getAllItemsData(ExternalProjectItem.class);
		String[] extProjectFileNames = new String[projItems.length];
		for (int i = 0; i < projItems.length; i++) {
			extProjectFileNames[i] = projItems[i].getSimlationDescriptorPath();
		}
		return extProjectFileNames;
	}

	private boolean[] getExternalProjectClearDFSFromViewer() {
		ProjectItem[] projItems = (ProjectItem[]) fExternalProjectsList.getAllItemsData(ProjectItem.class);
		boolean[] clearDFS = new boolean[projItems.length];
		for (int i = 0; i < projItems.length; i++) {
			clearDFS[i] = projItems[i].isClearDFS();
		}
		return clearDFS;
	}

	private boolean[] getExternalProjectReloadDFSFromViewer() {
		ProjectItem[] projItems = (ProjectItem[]) fExternalProjectsList.getAllItemsData(ProjectItem.class);
		boolean[] reloadDFS = new boolean[projItems.length];
		for (int i = 0; i < projItems.length; i++) {
			reloadDFS[i] = projItems[i].isReloadDFS();
		}
		return reloadDFS;
	}

	private boolean[] getExternalProjectEraseSRAMFromViewer() {
		ProjectItem[] projItems = (ProjectItem[]) fExternalProjectsList.getAllItemsData(ProjectItem.class);
		boolean[] eraseSRAM = new boolean[projItems.length];
		for (int i = 0; i < projItems.length; i++) {
			eraseSRAM[i] = projItems[i].isEraseSRAM();
		}
		return eraseSRAM;
	}

	private boolean[] getExternalProjectShouldRunFromViewer() {
		ProjectItem[] projItems = (ProjectItem[]) fExternalProjectsList.getAllItemsData(ProjectItem.class);
		boolean[] shouldRun = new boolean[projItems.length];
		for (int i = 0; i < projItems.length; i++) {
			shouldRun[i] = projItems[i].shouldRun();
		}
		return shouldRun;
	}

	/**
	 * Check if there are extra packages for simulation or not
	 * 
	 */
	private boolean doesExtraBinExist() {
		// True when at least one extra binary is registered.
		return extraBins.isEmpty() ? false : true;
	}

	/**
	 * Map the workspace resources, referencing those names, to the launch config arguments
	 * 
	 */
	private void mapResources(ILaunchConfigurationWorkingCopy config, String[] projectNames) {
		// Only names that checkProjectNameValid accepts become mapped resources; others are left
		// out without error.
		List<IResource> mappedResources = new ArrayList<IResource>(projectNames.length);
		for (String projName : projectNames) {
			if (ProjectUtils.checkProjectNameValid(projName).length() == 0) {
				mappedResources.add(ResourcesPlugin.getWorkspace().getRoot().getProject(projName));
			}
		}
		// The list is converted to an IResource array before being set on the configuration.
		config.setMappedResources((IResource[]) ArrayUtils.toArray(mappedResources, IResource.class));
	}

	/**
	 * Retrieve all the Extra bin items from the viewer
	 */

	private ExtraBinItem[] getExtraBinItemsFromViewer() {
		// Callers must check doesExtraBinExist first, since fExtraBinsList is created only when
		// binaries exist.
		return (ExtraBinItem[]) fExtraBinsList.getAllItemsData(ExtraBinItem.class);
	}

	/**
	 * Check if there are some selected item in the viewers
	 */
	private boolean isThereSelectedItemsInViewer() {
		// Counts checked rows only; the built-in table is included when it exists, and one checked
		// row in any of the three tables makes the result true.
		GenericSimulatedItem[] selWorkspaceProjects = (GenericSimulatedItem[]) fProjectsList.getSelectedItemsData(ProjectItem.class);
		GenericSimulatedItem[] selExternalProject = (GenericSimulatedItem[]) fExternalProjectsList.getSelectedItemsData(ExternalProjectItem.class);
		GenericSimulatedItem[] selExtraBins;

		if (doesExtraBinExist()) {
			selExtraBins = (GenericSimulatedItem[]) fExtraBinsList.getSelectedItemsData(ExtraBinItem.class);
		} else {
			selExtraBins = new GenericSimulatedItem[] {};
		}

		if (selWorkspaceProjects.length > 0 || selExternalProject.length > 0 || selExtraBins.length > 0)
			return true;
		return false;
	}
}
