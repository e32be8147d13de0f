/*
 * Builds the "Parameters" tab of a launch configuration dialog for a simulated terminal and keeps
 * its widgets in step with the stored configuration. createControl lays out text fields, port
 * combos, radio buttons and check buttons inside a vertically scrolling container, and each
 * widget's listener calls updateLaunchConfigurationDialog so the dialog re-reads the tab after
 * every edit. initializeFrom loads the stored attributes into the widgets, and performApply writes
 * the widget state back under the same attribute keys. setDefaults seeds those keys with the same
 * fallback values that updateUIFromConfig uses. The serial port list is read once per
 * createControl into comPortTableWithNone, which all three port combos share and which
 * getComPortIndex searches when a stored port name is restored.
 */
package com.alnolix.ingedev.simulation.launch.ui;

import com.alnolix.ingedev.bin.BinPlugin;
import com.alnolix.ingedev.generic.core.utils.SerialPorts;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.simulation.launch.internal.ui.LaunchImages;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Collection;
import java.util.Locale;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ILabelProvider;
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
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * A launch tab whose widget fields are created in createControl, so initializeFrom and
 * performApply may only run after it, since both dereference these fields without null checks.
 */
public class U32SimulationParametersTab extends AbstractLaunchConfigurationTab {
	/*
	 * Comport Widgets and data table
	 */
	protected Combo fSimPortCom1Combo;
	/**
	 * Holds the PC port chosen for terminal COM2; it uses the same item array as the other two
	 * port combos, so one index means the same port in all three.
	 */
	protected Combo fSimPortCom2Combo;
	/**
	 * The combo for the simulation application link; unlike COM1 and COM2 its stored default is
	 * "COM1", which is selected only if that name is among the detected ports.
	 */
	protected Combo fSimPortAp86Combo;

	/*
	 * Skin Widget Text Box
	 */
	protected Text fSkinText;

	/*
	 * Location for persistent data (DFS, SRAM, etc ...) widget Text Box
	 */
	protected Text fDFSText;

	/*
	 * Location for Font Files widget Text Box
	 */
	protected Text fFontText;

	/*
	 * Modem Widgets buttons
	 */
	protected Button fConnectedTerminalModem;
	/**
	 * Radio partner of fConnectedTerminalModem; the two share one Group, so SWT keeps exactly one
	 * of them selected, and performApply stores "file" whenever the terminal option is not
	 * selected.
	 */
	protected Button fFileModeModem;

	/*
	 * LNet Widgets buttons
	 */
	protected Button fConnectedPCLNet;
	/**
	 * Selecting this radio makes performApply store the LNet mode "PC"; updateUIFromConfig selects
	 * it only on an exact, case-sensitive match of that string.
	 */
	protected Button fFileModeLNet;
	/**
	 * Checked first by performApply; when it is selected the LNet mode is stored as "terminal"
	 * regardless of the other two radios.
	 */
	protected Button fModeOnTerminalLNet;

	/*
	 * Font Files buttons
	 */
	protected Button fDefaultFontFilesButton;
	/**
	 * When selected, fFontText and fBrowseFont become enabled and performApply stores
	 * USER_FONT_MODE as true.
	 */
	protected Button fAltFontFilesButton;
	/**
	 * Starts disabled because the Default font radio starts selected; the shared radio listener
	 * and updateUIFromConfig enable it together with fFontText.
	 */
	protected Button fBrowseFont;

	/*
	 * GDB advanced buttons
	 */
	protected Button fGDBPromptButton;
	/**
	 * Stored as VERBOSE_MODE; no code in this class links it to fGDBPromptButton, even though the
	 * tooltip describes a dependency.
	 */
	protected Button fVerboseModeButton;

	/**
	 * Serial port names with "NONE" at index 0 followed by the detected ports; built by
	 * fillComPortTables and used both as combo items and as the lookup table for getComPortIndex.
	 */
	private String comPortTableWithNone[];

	/** An empty string */
	protected static final String EMPTY_STRING = "";

	@Override
	public void createControl(Composite parent) {
		// The scrolled container is the tab's top control; only vertical scrolling is enabled, and
		// the content width follows the container because horizontal expansion is turned on below.
		final ScrolledComposite scrollContainer = new ScrolledComposite(parent, SWT.V_SCROLL);
		scrollContainer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		final Composite comp = new Composite(scrollContainer, SWT.NONE);
		scrollContainer.setContent(comp);
		GridLayout topLayout = new GridLayout();
		comp.setLayout(topLayout);

		// Three columns match the label, text and Browse rows built in createSimulationParams1;
		// the second block spans all three columns.
		final Composite subComp = DialogUtils.createFillBothComposite(comp, 3);
		// Must run before the two builders below, because they pass comPortTableWithNone to
		// Combo.setItems, and the array stays null until this call fills it.
		fillComPortTables();

		createSimulationParams1(subComp);
		createSimulationParams2(subComp);

		// Applied after all widgets exist, so every control gets the dialog font before the
		// preferred size is computed below.
		Dialog.applyDialogFont(comp);

		// Scrolls the container so that the activated child becomes visible
		final Listener listener = new Listener() {
            // Scrolls the container just enough to show the activated child, first aligning the
            // left or top edge and then the right or bottom edge. Example: origin y 0, visible
            // height 300, child at y 250 with height 100; 0 + 300 < 350, so origin y becomes 350 -
            // 300 = 50. Each coordinate is clamped to zero or more.
            @Override
            public void handleEvent(Event e) {
                final Control child = (Control) e.widget;
                final Rectangle bounds = child.getBounds();

                final Rectangle area = scrollContainer.getClientArea();
                final Point origin = scrollContainer.getOrigin();

                if (origin.x > bounds.x) {
                    origin.x = Math.max(0, bounds.x);
                }
                if (origin.y > bounds.y) {
                    origin.y = Math.max(0, bounds.y);
                }
                if (origin.x + area.width < bounds.x + bounds.width) {
                    origin.x = Math.max(0, bounds.x + bounds.width - area.width);
                }
                if (origin.y + area.height < bounds.y + bounds.height) {
                    origin.y = Math.max(0, bounds.y + bounds.height - area.height);
                }
                scrollContainer.setOrigin(origin);
            }
        };
		// Only the direct children of comp receive the Activate listener, so scrolling is driven
		// by the activation of those top-level blocks.
		for (final Control element : comp.getChildren()) {
            element.addListener(SWT.Activate, listener);
        }
		// Sizes the content to its preferred size once; since vertical expansion is not enabled,
		// this fixed height is what the scroll bar measures against.
		comp.setSize(comp.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		scrollContainer.setExpandHorizontal(true);

		// Hands the scroll container to the tab framework as the tab's control.
		setControl(scrollContainer);
	}

	/**
	 * Create Simulation Parameters GroupBox
	 */
	private void createSimulationParams1(Composite parent) {
		// Each row fills three grid cells in order, label then field then button; the font Group
		// at the end is added as a single cell in this same grid.
		Label lbtext;
		Composite comp = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		comp.setLayout(layout);
		GridData gddata = new GridData(GridData.FILL_HORIZONTAL);
		gddata.horizontalSpan = 3;
		comp.setLayoutData(gddata);

		lbtext = new Label(comp, SWT.NONE);
		lbtext.setText("Simulated Terminal Skin:");

		// Any edit to the skin name, typed or set by the Browse dialog, triggers a dialog refresh
		// through the modify listener.
		fSkinText = new Text(comp, SWT.SINGLE | SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		fSkinText.setLayoutData(gd);
		fSkinText.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(ModifyEvent evt) {
                updateLaunchConfigurationDialog();
            }
        });

		Button skinSelection = createPushButton(comp, "&Browse...", null);
		gd = new GridData();
		skinSelection.setLayoutData(gd);

		skinSelection.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent evt) {
                handleSkinButtonSelected();
            }

			/**
			 * Show a dialog that lets the user select a skin
			 */
			private void handleSkinButtonSelected() {
				// A null result means the dialog was cancelled, and the current text is kept.
				String skin = chooseSkin();
				if (skin == null) {
                    return;
                }
				fSkinText.setText(skin);
			}

			/**
			 * Skin selection dialog box
			 */
			private String chooseSkin() {
				// Lists the file names in the skins directory whose upper-cased name ends in
				// ".SKIN", so "a.skin" and "B.Skin" both match. If getSkinsPath throws
				// CoreException, or listFiles returns null because the path is not a readable
				// directory, the dialog opens with an empty list.
				File skinsPath = null;
				File[] skinFiles = new File[0];
				try {
					skinsPath = new File(BinPlugin.getSkinsPath());
					skinFiles = skinsPath.listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File file, String name) {
							// Locale.ENGLISH keeps the upper-casing independent of the user's
							// locale, so the suffix test does not vary from one machine to
							// another.
							if (name.toUpperCase(Locale.ENGLISH).endsWith(".SKIN")) {
                                return true;
                            }
							return false;
						}
					});
				} catch (CoreException e) {
					// Nothing to do, skinFiles is already an empty
					// array...
				}
				if (skinFiles == null) {
					skinFiles = new File[0];
				}

				// Only bare file names are offered and returned, so the skin text holds a name
				// relative to the skins directory, not a full path.
				String[] skinNames = new String[skinFiles.length];
				for (int i = 0; i < skinNames.length; i++) {
                    skinNames[i] = skinFiles[i].getName();
                }

				ILabelProvider labelProvider = new U32SkinListLabelProvider();
				ElementListSelectionDialog dialog = new ElementListSelectionDialog(getShell(), labelProvider);
				dialog.setTitle("Skin Selection");
				dialog.setMessage("Choose a skin:");
				dialog.setElements(skinNames);

				// Preselects the current text only when it is non-blank; a name not in the list
				// simply selects nothing.
				String firstSkin = getExistantSkin();
				if (firstSkin != null) {
                    dialog.setInitialSelections(new Object[] { firstSkin });
                }
				if (dialog.open() == Window.OK) {
                    // The elements are Strings, so the first result can be cast directly; with
                    // single selection it is the chosen skin name.
                    return (String) dialog.getFirstResult();
                }
				return null;
			}

			// Returns the trimmed skin text, or null when it is empty or only whitespace, so that
			// no blank preselection is passed to the dialog.
			private String getExistantSkin() {
				String skinName = fSkinText.getText().trim();
				if (skinName.length() < 1) {
                    return null;
                }
				return skinName;
			}
		});

		lbtext = new Label(comp, SWT.NONE);
		lbtext.setText("Location for terminal persistent data (DFS, CFS && SRAM):");

		fDFSText = new Text(comp, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fDFSText.setLayoutData(gd);
		fDFSText.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(ModifyEvent evt) {
                updateLaunchConfigurationDialog();
            }
        });

		Button browseDFS = createPushButton(comp, "&Browse...", null);
		gd = new GridData();
		browseDFS.setLayoutData(gd);
		browseDFS.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent evt) {
                handleDFSButtonSelected();
            }

			/**
			 * Show a dialog that lets the user select a directory
			 */
			private void handleDFSButtonSelected() {
				// The dialog starts in the typed directory when that directory exists; otherwise,
				// or when the field is blank, it starts at user.home/U32TerminalData, the same
				// default that setDefaults and updateUIFromConfig use.
				DirectoryDialog dialog = new DirectoryDialog(getShell());
				dialog.setMessage("Select the location for terminal data:");
				File path = null;
				String dirName = fDFSText.getText().trim();
				if (!dirName.equals(EMPTY_STRING)) {
					path = new File(dirName);
					if (path.exists()) {
						dialog.setFilterPath(new Path(dirName).toOSString());
					}
				}
				// This test is the exact complement of the existence branch above, so the filter
				// path is set once: either to the typed directory or to the default.
				if (dirName.equals(EMPTY_STRING) || ((path != null) && (!path.exists()))) {
					IPath defSimulatedDFSDirectory = new Path(System.getProperty("user.home"))
							.append("U32TerminalData");
					dialog.setFilterPath(defSimulatedDFSDirectory.toOSString());
				}
				String s = dialog.open();
				// DirectoryDialog.open returns null on cancel, so the field changes only when the
				// user confirms a directory.
				if (s != null) {
                    fDFSText.setText(s);
                }
			}

		});

		lbtext = new Label(comp, SWT.NONE);
		lbtext.setText("PC Port for Simulation App connection:");

		// READ_ONLY limits the value to the item list, so the stored port is always "NONE" or one
		// of the detected port names.
		fSimPortAp86Combo = new Combo(comp, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		fSimPortAp86Combo.setFont(comp.getFont());
		fSimPortAp86Combo.setItems(comPortTableWithNone);
		gddata = new GridData(GridData.FILL_HORIZONTAL);
		fSimPortAp86Combo.setLayoutData(gddata);
		fSimPortAp86Combo.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                updateLaunchConfigurationDialog();
            }
        });

		// Six columns let the Default radio take a whole row, while the next row splits into Other
		// (1), the path text (4) and Browse (1).
		Group groupFont = new Group(comp, SWT.NONE);
		groupFont.setLayout(new GridLayout(6, false));
		groupFont.setText("Location for terminal CFS Font Files");
		groupFont.setFont(parent.getFont());
		GridData gdFont = new GridData(GridData.FILL_HORIZONTAL);
		gdFont.horizontalSpan = 6;
		groupFont.setLayoutData(gdFont);

		fDefaultFontFilesButton = createRadioButton(groupFont, "Default");
		gd = new GridData(GridData.BEGINNING, SWT.NONE, true, false);
		gd.horizontalSpan = 6;
		fDefaultFontFilesButton.setLayoutData(gd);
		// Default starts selected to match the disabled state set below for the path text and
		// Browse button; updateUIFromConfig later overrides all of these from the configuration.
		fDefaultFontFilesButton.setSelection(true);

		fAltFontFilesButton = createRadioButton(groupFont, "Other");
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gd.horizontalSpan = 1;
		fAltFontFilesButton.setLayoutData(gd);
		fFontText = new Text(groupFont, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 4;
		fFontText.setLayoutData(gd);
		fFontText.setEnabled(false);
		fFontText.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(ModifyEvent evt) {
                updateLaunchConfigurationDialog();
            }
        });

		fBrowseFont = createPushButton(groupFont, "&Browse...", null);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
		gd.horizontalSpan = 1;
		fBrowseFont.setLayoutData(gd);
		fBrowseFont.setEnabled(false);
		fBrowseFont.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent evt) {
                handleFontButtonSelected();
            }

			/**
			 * Show a dialog that lets the user select a directory
			 */
			private void handleFontButtonSelected() {
				// Uses the same start-directory rule as the persistent data dialog, with
				// user.home/U32FontFiles as the fallback; this fallback is not the stored default
				// font directory, which comes from an empty Path.
				DirectoryDialog dialog = new DirectoryDialog(getShell());
				dialog.setMessage("Select the location for CFS Font Files:");
				File path = null;
				String dirName = fFontText.getText().trim();
				if (!dirName.equals(EMPTY_STRING)) {
					path = new File(dirName);
					if (path.exists()) {
						dialog.setFilterPath(new Path(dirName).toOSString());
					}
				}

				if (dirName.equals(EMPTY_STRING) || ((path != null) && (!path.exists()))) {
					IPath defSimulatedFontDirectory = new Path(System.getProperty("user.home"))
							.append("U32FontFiles");
					dialog.setFilterPath(defSimulatedFontDirectory.toOSString());
				}
				String s = dialog.open();
				if (s != null) {
                    fFontText.setText(s);
                }
			}

		});

		// Shared by both font radios, because selecting one deselects the other and both events
		// must update the enabled state from the Other button.
		final SelectionListener listener = new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                fFontText.setEnabled(fAltFontFilesButton.getSelection());
                fBrowseFont.setEnabled(fAltFontFilesButton.getSelection());
                updateLaunchConfigurationDialog();
            }
        };

		fAltFontFilesButton.addSelectionListener(listener);
		fDefaultFontFilesButton.addSelectionListener(listener);

	}

	/**
	 * Lays out four Groups in a two-column, equal-width grid: COM mapping and modem on the first
	 * row, LNet and Advanced on the second.
	 */
	private void createSimulationParams2(Composite parent) {

		Composite comp = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		comp.setLayout(layout);
		GridData gddata = new GridData(GridData.FILL_HORIZONTAL);
		gddata.horizontalSpan = 3;
		comp.setLayoutData(gddata);

		Group grpCom = new Group(comp, SWT.NONE);
		grpCom.setText("COM Ports Mapping");
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = false;
		grpCom.setLayout(layout);
		gddata = new GridData(GridData.FILL_HORIZONTAL);
		gddata.horizontalSpan = 1;
		gddata.horizontalAlignment = GridData.FILL;
		gddata.verticalAlignment = GridData.FILL;
		grpCom.setLayoutData(gddata);

		Label lbtext = new Label(grpCom, SWT.NONE);
		lbtext.setText("PC Port to simulate terminal COM1:");

		fSimPortCom1Combo = new Combo(grpCom, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		fSimPortCom1Combo.setFont(grpCom.getFont());
		// Shares the items of the other port combos; two combos can hold the same port, since no
		// check between them exists here.
		fSimPortCom1Combo.setItems(comPortTableWithNone);
		gddata = new GridData(GridData.FILL_HORIZONTAL);
		fSimPortCom1Combo.setLayoutData(gddata);
		fSimPortCom1Combo.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                updateLaunchConfigurationDialog();
            }
        });

		lbtext = new Label(grpCom, SWT.NONE);
		lbtext.setText("PC Port to simulate terminal COM2:");

		fSimPortCom2Combo = new Combo(grpCom, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		fSimPortCom2Combo.setFont(grpCom.getFont());
		fSimPortCom2Combo.setItems(comPortTableWithNone);
		gddata = new GridData(GridData.FILL_HORIZONTAL);
		fSimPortCom2Combo.setLayoutData(gddata);
		fSimPortCom2Combo.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                updateLaunchConfigurationDialog();
            }
        });

		Group grpModem = new Group(comp, SWT.NONE);
		grpModem.setText("Simulated Modem");
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = false;
		grpModem.setLayout(layout);
		gddata = new GridData(GridData.FILL_HORIZONTAL);
		gddata.horizontalSpan = 1;
		gddata.horizontalAlignment = GridData.FILL;
		gddata.verticalAlignment = GridData.FILL;
		grpModem.setLayoutData(gddata);

		// Modem radios sit alone in their Group, so SWT keeps them mutually exclusive apart from
		// the LNet radios.
		fConnectedTerminalModem = new Button(grpModem, SWT.RADIO);
		fConnectedTerminalModem.setText("Via Connected Terminal");
		gddata = new GridData(GridData.FILL_HORIZONTAL);
		gddata.horizontalSpan = 3;
		gddata.horizontalIndent = 15;
		fConnectedTerminalModem.setLayoutData(gddata);
		fConnectedTerminalModem.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                updateLaunchConfigurationDialog();
            }
        });

		fFileModeModem = new Button(grpModem, SWT.RADIO);
		fFileModeModem.setText("File Mode");
		gddata = new GridData(GridData.FILL_HORIZONTAL);
		gddata.horizontalSpan = 3;
		gddata.horizontalIndent = 15;
		fFileModeModem.setLayoutData(gddata);
		fFileModeModem.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                updateLaunchConfigurationDialog();
            }
        });

		Group grpLnet = new Group(comp, SWT.NONE);
		grpLnet.setText("Simulated LNet/LGsm");
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = false;
		grpLnet.setLayout(layout);
		gddata = new GridData(GridData.FILL_HORIZONTAL);
		gddata.horizontalSpan = 1;
		gddata.horizontalAlignment = GridData.FILL;
		gddata.verticalAlignment = GridData.FILL;
		grpLnet.setLayoutData(gddata);

		// The three LNet radios form their own exclusive set within grpLnet; performApply checks
		// them in the order terminal, PC and then file.
		fModeOnTerminalLNet = new Button(grpLnet, SWT.RADIO);
		fModeOnTerminalLNet.setText("Via Connected Terminal");
		gddata = new GridData(GridData.FILL_HORIZONTAL);
		gddata.horizontalSpan = 3;
		gddata.horizontalIndent = 15;
		fModeOnTerminalLNet.setLayoutData(gddata);
		fModeOnTerminalLNet.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                updateLaunchConfigurationDialog();
            }
        });

		fConnectedPCLNet = new Button(grpLnet, SWT.RADIO);
		fConnectedPCLNet.setText("Simulated on PC (only for ETHERNET)");
		gddata = new GridData(GridData.FILL_HORIZONTAL);
		gddata.horizontalSpan = 3;
		gddata.horizontalIndent = 15;
		fConnectedPCLNet.setLayoutData(gddata);
		fConnectedPCLNet.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                updateLaunchConfigurationDialog();
            }
        });

		fFileModeLNet = new Button(grpLnet, SWT.RADIO);
		fFileModeLNet.setText("File Mode");
		gddata = new GridData(GridData.FILL_HORIZONTAL);
		gddata.horizontalSpan = 3;
		gddata.horizontalIndent = 15;
		fFileModeLNet.setLayoutData(gddata);
		fFileModeLNet.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                updateLaunchConfigurationDialog();
            }
        });

		final Group advancedGroup = new Group(comp, SWT.NONE);
		advancedGroup.setText("Advanced");
		layout = new GridLayout();
		advancedGroup.setLayout(layout);
		// Grabbing extra space in both directions lets the Advanced group fill the last grid cell
		// beside the LNet group.
		gddata = new GridData(GridData.FILL, GridData.FILL, true, true);
		advancedGroup.setLayoutData(gddata);

		fGDBPromptButton = createCheckButton(advancedGroup, "Show GDB prompt");
		fGDBPromptButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                updateLaunchConfigurationDialog();
            }
        });
		fGDBPromptButton.setToolTipText("If \"Allocate console\" is checked, create a prompt for dialog with GDB.");

		fVerboseModeButton = createCheckButton(advancedGroup, "Full GDB dialog");
		fVerboseModeButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                updateLaunchConfigurationDialog();
            }
        });
		fVerboseModeButton
				.setToolTipText("Show dialog between IngeDev and GDB in console (if \"Show GDB prompt\" is checked),\nor in file (if \"File\" is checked).");

	}

	/**
	 * Example: detected ports COM3 and COM4 give {"NONE", "COM3", "COM4"}; with no ports detected
	 * the array holds only "NONE".
	 */
	private void fillComPortTables() {
		// retrieve available serial port names
		final Collection<String> availableSerialPorts = SerialPorts.getAvailableSerialPorts();
		// One extra slot reserves index 0 for "NONE", which is why each port is written at i + 1.
		comPortTableWithNone = new String[availableSerialPorts.size() + 1];

		int i = 0;
		comPortTableWithNone[0] = "NONE";
		for (final String comPort : availableSerialPorts) {
			comPortTableWithNone[i + 1] = comPort;
			i++;
		}
	}

	/**
	 * Returns the first case-insensitive match, so a stored "com3" selects "COM3". An unknown or
	 * null name returns 0, which selects "NONE"; for example the default "COM1" falls back to
	 * "NONE" when COM1 was not detected.
	 */
	private int getComPortIndex(String comPort) {
		
		for (int i = 0; i < comPortTableWithNone.length; i++) {
			if (comPortTableWithNone[i].equalsIgnoreCase(comPort)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#initializeFrom(ILaunchConfiguration)
	 */
	@Override
	public void initializeFrom(ILaunchConfiguration config) {
		// Delegates to updateUIFromConfig, which is protected so that subclasses can reuse or
		// override the loading step.
		updateUIFromConfig(config);
	}

	protected void updateUIFromConfig(ILaunchConfiguration config) {
		// These locals hold the same defaults that setDefaults writes, so a missing attribute and
		// a failed read both leave the widgets at default values.
		String portCom1 = "NONE";
		String portCom2 = "NONE";
		String portAp86 = "COM1";
		String skin = "i5100.skin";
		String defDFSDirectory = new Path(System.getProperty("user.home")).append("U32TerminalData").toOSString();
		String dfsDirectory = defDFSDirectory;
		String defFontDirectory = new Path(EMPTY_STRING).toOSString();
		String userFontDirectory = defFontDirectory;
		boolean userFontMode = false;
		String modemMode = "terminal";
		String lnetMode = "terminal";
		boolean gdbPrompt = false;
		boolean verboseMode = false;
		// If one getAttribute throws, the values read before it are kept and the rest stay at
		// their defaults; the error is logged and the widgets are still filled.
		try {
			portCom1 = config.getAttribute("com.alnolix.ingedev.launch.ui.COM_PORT1", "NONE");
			portCom2 = config.getAttribute("com.alnolix.ingedev.launch.ui.COM_PORT2", "NONE");
			portAp86 = config.getAttribute("com.alnolix.ingedev.launch.ui.COM_AP86", "COM1");
			skin = config.getAttribute("com.alnolix.ingedev.launch.ui.SKIN", "i5100.skin");
			dfsDirectory = config.getAttribute("com.alnolix.ingedev.launch.ui.DFS_DIRECTORY", defDFSDirectory);
			userFontMode = config.getAttribute("com.alnolix.ingedev.launch.ui.USER_FONT_MODE", false);
			userFontDirectory = config.getAttribute("com.alnolix.ingedev.launch.ui.USER_FONT_DIRECTORY",
					defFontDirectory);
			modemMode = config.getAttribute("com.alnolix.ingedev.launch.ui.MODEM_MODE", "terminal");
			lnetMode = config.getAttribute("com.alnolix.ingedev.launch.ui.LNET_MODE", "terminal");
			gdbPrompt = config.getAttribute("com.alnolix.ingedev.launch.ui.GDB_PROMPT", false);
			verboseMode = config.getAttribute("com.alnolix.ingedev.launch.ui.VERBOSE_MODE", false);
		} catch (CoreException ce) {
			SimulationLaunchUiPlugin.log(ce.getStatus());
		}
		fSimPortCom1Combo.select(getComPortIndex(portCom1));
		fSimPortCom2Combo.select(getComPortIndex(portCom2));
		fSimPortAp86Combo.select(getComPortIndex(portAp86));
		fSkinText.setText(skin);
		fDFSText.setText(dfsDirectory);
		fDefaultFontFilesButton.setSelection(!userFontMode);
		fAltFontFilesButton.setSelection(userFontMode);
		fFontText.setEnabled(userFontMode);
		fBrowseFont.setEnabled(userFontMode);
		fFontText.setText(userFontDirectory);
		// Any value other than "terminal", including "file" or an unexpected string, selects File
		// Mode for the modem.
		if (modemMode.equals("terminal")) {
			fConnectedTerminalModem.setSelection(true);
			fFileModeModem.setSelection(false);
		} else {
			fFileModeModem.setSelection(true);
			fConnectedTerminalModem.setSelection(false);
		}

		// "terminal" and "PC" are compared case-sensitively, and any other value falls through to
		// File Mode, matching the three strings that performApply writes.
		if (lnetMode.equals("terminal")) {
			fModeOnTerminalLNet.setSelection(true);
			fConnectedPCLNet.setSelection(false);
			fFileModeLNet.setSelection(false);
		} else if (lnetMode.equals("PC")) {
			fConnectedPCLNet.setSelection(true);
			fModeOnTerminalLNet.setSelection(false);
			fFileModeLNet.setSelection(false);
		} else {
			fFileModeLNet.setSelection(true);
			fConnectedPCLNet.setSelection(false);
			fModeOnTerminalLNet.setSelection(false);
		}
		
		fGDBPromptButton.setSelection(gdbPrompt);
		fVerboseModeButton.setSelection(verboseMode);

	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#performApply(ILaunchConfigurationWorkingCopy)
	 */
	@Override
	public void performApply(ILaunchConfigurationWorkingCopy config) {
		// Stores the item text rather than the index, so a saved port can still be matched by name
		// after the detected port list changes.
		config.setAttribute("com.alnolix.ingedev.launch.ui.COM_PORT1",
				fSimPortCom1Combo.getItem(fSimPortCom1Combo.getSelectionIndex()));
		config.setAttribute("com.alnolix.ingedev.launch.ui.COM_PORT2",
				fSimPortCom2Combo.getItem(fSimPortCom2Combo.getSelectionIndex()));
		config.setAttribute("com.alnolix.ingedev.launch.ui.COM_AP86",
				fSimPortAp86Combo.getItem(fSimPortAp86Combo.getSelectionIndex()));
		// Text values are trimmed before storing; an empty field is stored as an empty string.
		config.setAttribute("com.alnolix.ingedev.launch.ui.SKIN", fSkinText.getText().trim());
		config.setAttribute("com.alnolix.ingedev.launch.ui.DFS_DIRECTORY", fDFSText.getText().trim());
		config.setAttribute("com.alnolix.ingedev.launch.ui.USER_FONT_MODE", fAltFontFilesButton.getSelection());
		config.setAttribute("com.alnolix.ingedev.launch.ui.USER_FONT_DIRECTORY", fFontText.getText().trim());
		// Only the terminal radio is checked; when it is not selected the modem mode is "file",
		// which updateUIFromConfig maps back to File Mode.
		if (fConnectedTerminalModem.getSelection()) {
			config.setAttribute("com.alnolix.ingedev.launch.ui.MODEM_MODE", "terminal");
		} else {
			config.setAttribute("com.alnolix.ingedev.launch.ui.MODEM_MODE", "file");
		}
		
		if (fModeOnTerminalLNet.getSelection()) {
			config.setAttribute("com.alnolix.ingedev.launch.ui.LNET_MODE", "terminal");
		} else if (fConnectedPCLNet.getSelection()) {
			config.setAttribute("com.alnolix.ingedev.launch.ui.LNET_MODE", "PC");
		} else {
			config.setAttribute("com.alnolix.ingedev.launch.ui.LNET_MODE", "file");
		}
		
		config.setAttribute("com.alnolix.ingedev.launch.ui.GDB_PROMPT", fGDBPromptButton.getSelection());
		config.setAttribute("com.alnolix.ingedev.launch.ui.VERBOSE_MODE", fVerboseModeButton.getSelection());
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#setDefaults(ILaunchConfigurationWorkingCopy)
	 */
	@Override
	public void setDefaults(ILaunchConfigurationWorkingCopy config) {
		config.setAttribute("com.alnolix.ingedev.launch.ui.COM_PORT1", "NONE");
		config.setAttribute("com.alnolix.ingedev.launch.ui.COM_PORT2", "NONE");
		config.setAttribute("com.alnolix.ingedev.launch.ui.COM_AP86", "COM1");
		config.setAttribute("com.alnolix.ingedev.launch.ui.SKIN", "i5100.skin");
		// Computes user.home/U32TerminalData with the platform separator and creates the directory
		// on disk if absent, so a new configuration points at an existing data location.
		String defDFSDirectory = new Path(System.getProperty("user.home")).append("U32TerminalData").toOSString();
		config.setAttribute("com.alnolix.ingedev.launch.ui.DFS_DIRECTORY", defDFSDirectory);
		File defSimulatedDFSFile = new File(defDFSDirectory);
		if (!defSimulatedDFSFile.exists()) {
            defSimulatedDFSFile.mkdirs();
        }
		config.setAttribute("com.alnolix.ingedev.launch.ui.USER_FONT_MODE", false);
		// The default font directory is the OS string of an empty Path, which is used only while
		// USER_FONT_MODE is false.
		String defFontDirectory = new Path(EMPTY_STRING).toOSString();
		config.setAttribute("com.alnolix.ingedev.launch.ui.USER_FONT_DIRECTORY", defFontDirectory);
		config.setAttribute("com.alnolix.ingedev.launch.ui.MODEM_MODE", "terminal");
		config.setAttribute("com.alnolix.ingedev.launch.ui.LNET_MODE", "terminal");
		config.setAttribute("com.alnolix.ingedev.launch.ui.GDB_PROMPT", false);
		config.setAttribute("com.alnolix.ingedev.launch.ui.VERBOSE_MODE", false);
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getName()
	 */
	@Override
	public String getName() {
		// This is the tab label shown in the launch configuration dialog.
		return "Parameters";
	}

	@Override
	public Image getImage() {
		// Reuses the shared main-tab image from the launch plug-in's image registry.
		return LaunchImages.get(LaunchImages.IMG_VIEW_MAIN_TAB);
	}

}
