/*
 * Edits a project's build configurations in an Eclipse property page and writes them back only
 * when OK is pressed. Each simple and group configuration is loaded into localConfigs through
 * cloneConfig, along with two built-in groups, "All Configurations" and "All Terminal
 * Configurations". The combo chooses the configuration being shown. For a group,
 * setGroupConfigSettings fills in the values its members share and keeps a snapshot. When the
 * selection changes, or on OK, writeConfigSettings saves the open option pages and pushes changed
 * group values into every member. performOk then compares the local state with the saved
 * descriptor, deletes output folders of removed configurations, and saves to disk.
 */
package com.alnolix.ingedev.telium.ui.projectproperties;

import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.project.descriptor.IGroupConfigDescriptor;
import com.alnolix.ingedev.generic.core.utils.ICommonConstants;
import com.alnolix.ingedev.generic.core.utils.StringNoCaseComparator;
import com.alnolix.ingedev.generic.core.utils.VersionString;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.SelectItemComboDialog;
import com.alnolix.ingedev.generic.ui.properties.optiontree.IOptionTreeElement;
import com.alnolix.ingedev.generic.ui.properties.optiontree.ITreePrefPage;
import com.alnolix.ingedev.generic.ui.properties.optiontree.OptionRoot;
import com.alnolix.ingedev.generic.ui.properties.optiontree.OptionTreeContentProvider;
import com.alnolix.ingedev.generic.ui.properties.optiontree.OptionTreeLabelProvider;
import com.alnolix.ingedev.telium.core.AbstractTeliumLibItem;
import com.alnolix.ingedev.telium.core.MappedConfig;
import com.alnolix.ingedev.telium.core.TeliumPackage;
import com.alnolix.ingedev.telium.core.TeliumPackageLibItem;
import com.alnolix.ingedev.telium.core.TeliumPackageSchemeItem;
import com.alnolix.ingedev.telium.core.TeliumToolChainFactory;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.TeliumLinks;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.ProjectLibItemView;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumGroupConfigDescriptor;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;
import com.alnolix.ingedev.telium.ui.ITeliumUIHelpContextIds;
import com.alnolix.ingedev.telium.ui.properties.optiontree.BuildStepsPrefPage;
import com.alnolix.ingedev.telium.ui.properties.optiontree.TeliumApplicationOptionRoot;
import com.alnolix.ingedev.telium.ui.properties.optiontree.TeliumDLLOptionRoot;
import com.alnolix.ingedev.telium.ui.properties.optiontree.TeliumLibraryOptionRoot;
import com.alnolix.ingedev.telium.ui.properties.optiontree.TeliumOsDllOptionRoot;
import com.alnolix.ingedev.telium.ui.properties.optiontree.TeliumOsLibOptionRoot;
import com.alnolix.ingedev.telium.ui.properties.optiontree.TeliumOsOptionRoot;
import com.alnolix.ingedev.telium.ui.properties.optiontree.TeliumResourceOptionRoot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

import org.eclipse.cdt.utils.ui.controls.ControlFactory;
import org.eclipse.cdt.utils.ui.controls.TabFolderLayout;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * Configuration settings and build steps for a Telium project.
 */
public class TeliumConfigurationsPropertyPage extends TeliumProjectPropertyPage {

	/** Id of this property page. */
	public static String	PAGE_ID = "com.alnolix.ingedev.telium.ui.TeliumConfigurationsPropertyPage";
		
	// Plugin objects
	private ITeliumProjectDescriptor				projDescr;
	/**
	 * Name of the active configuration as edited on this page. areThereChanges compares it with
	 * the saved "activeConfig" attribute, and performOk writes it back.
	 */
	private String									currentActiveConfig;
	/**
	 * Suffix added to the active entry in the combo. Every place that turns combo text back into a
	 * localConfigs key strips it first.
	 */
	private static String							ACTIVE_STRING = " (active)";
	/**
	 * Group entries appear in the combo as "[name]". Code that strips them takes the text from
	 * just after this marker up to the first GROUP_STRING2.
	 */
	private static String							GROUP_STRING1 = "[";
	private static String							GROUP_STRING2 = "]";
	
	/**
	 * A single build steps page serves every configuration; updateDisplayConfigSelection points it
	 * at the selected one through setConfig.
	 */
	private BuildStepsPrefPage						buildStepsPage;
	
	// Configurations gathering local changes
	private SortedMap<String, ITeliumConfigDescriptor> 	localConfigs = new TreeMap<String, ITeliumConfigDescriptor>(new StringNoCaseComparator());	
	/**
	 * Descriptor shown in the page, either a simple configuration or a
	 * TeliumGroupConfigDescriptor. It stays null until the first call to
	 * updateDisplayConfigSelection.
	 */
	private ITeliumConfigDescriptor					selectedConfig;
	/**
	 * Copy of the group taken right after its shared values were computed. The writeGroupConfig*
	 * methods compare the current group against it to tell "left empty because members differ"
	 * apart from "cleared by the user".
	 */
	private TeliumGroupConfigDescriptor				selectedGroupConfig;
	/**
	 * Option pages that have been created for each configuration, added lazily by
	 * handleOptionSelection. Only these pages are saved and compared against the saved descriptor.
	 */
	private Map<ITeliumConfigDescriptor, List<ITreePrefPage>> configToPageListMap = new HashMap<ITeliumConfigDescriptor, List<ITreePrefPage>>();
	/**
	 * Cache of option tree roots per configuration. Storing null for a key makes updateOptionTree
	 * build a new root on its next call.
	 */
	private Map<ITeliumConfigDescriptor, OptionRoot> configToTreeRootMap = new HashMap<ITeliumConfigDescriptor, OptionRoot>();
	/**
	 * One content provider is shared by the tree viewer and by updateOptionTree, which uses it to
	 * find the first element to select.
	 */
	private OptionTreeContentProvider				contentProvider = new OptionTreeContentProvider();
	/**
	 * Root currently shown in the tree. performDefaults and updateDisplayConfigSelection forward
	 * calls to it.
	 */
	private OptionRoot								treeRoot;
	
	/**
	 * Option page currently visible on the right. It is hidden before another page is shown,
	 * because PageLayout stacks all pages in the same area.
	 */
	private ITreePrefPage							currentVisiblePage;

	/**
	 * Smallest size PageLayout reports for the option page area, 340 by 340 pixels, unless a child
	 * asks for more.
	 */
	private Point 									minimumPageSize = new Point (340, 340);
	
	/**
	 * Relative widths of the tree and the option page area. With 20 and 30, the tree gets 20/50,
	 * that is 40 percent of the sash.
	 */
	private static final int[]						DEFAULT_SASH_WEIGHTS = { 20, 30 };
		
	
	// GUI
	private TabFolder 								tabFolder;
	private TabItem									buildTabItem;
	private TabItem									buildStepsTabItem;
	/**
	 * Index of the combo item being shown. The selection listener restores it when the page is
	 * invalid, and the selection and manage code use it to read the item.
	 */
	private int										selConfigIndex;
	private Combo									configSelector;
	private Button									manageConfigs;
	
	/**
	 * Index into getToolChain of the selected configuration's compiler, or -1 when that ID is not
	 * found. With -1, getToolchainName gives an empty label.
	 */
	private int										toolchainIndex;
	private Label									toolchainLabel;
	private Link									changeToolChainLink;
	private TreeViewer								optionList;
	private Composite								settingsPageContainer;
		
	/**
	 * Marker returned by getBooleanGroupConfigValue_extended when a member's boolean cannot be
	 * read. setGroupConfigSettings then falls back to the sign state.
	 */
	private static final String TELIUM_UNKNOWN = "unknown";
	
	/**
	 * Enable or disable the defaults button.
	 */
	private void updateDefaultsButton() {
	    // Defaults are offered for simple configurations and for the empty state. For a group they
	    // are disabled, since performDefaults acts on the option tree and build steps page.
	    boolean enableDefaultsButton = true;
        if (selectedConfig != null) {
            enableDefaultsButton = !(selectedConfig instanceof TeliumGroupConfigDescriptor);
        }   
        // The button can be absent, for example when the page was built without it, so it is
        // checked before use.
        if (getDefaultsButton() != null) {
            getDefaultsButton().setEnabled(enableDefaultsButton);
        }
	    
	}
	
	
	/**
	 * @return The toolchains available for this project, depending on its <i>ProjectType</i>
	 * @see TeliumToolChainFactory#getAvailableToolChains(String)
	 */
	IToolChain[] getToolChain() {
		// Rebuilt on every call from the selected configuration's project type. Every toolchain
		// helper below depends on it, so selectedConfig must not be null when any of them runs.
		return TeliumToolChainFactory.getAvailableToolChains(selectedConfig.getTeliumProjectDescriptor().getProjectContent().getProjectType());
	}
	
	/**
	 * @return The names of the toolchains supported by this page
	 */
	public String[] getToolchainNames() {
		// getToolChain is called again on each pass. This relies on it returning the same list in
		// the same order every time.
		String[] toolchainNames = new String[getToolChain().length];
		for (int i = 0; i < getToolChain().length; i++)
			toolchainNames[i] = getToolChain()[i].getName();
		
		return toolchainNames;
	}
	
	/**
	 * Get an index in the array returned by the method {@link #getToolchainNames()} according
	 * to the ID passed in parameters.
	 * 
	 * @param typeID a toolchain descriptor ID
	 * @return The index (starting from 0) of the corresponding toolchain name, -1 if not found 
	 */
	public int getToolchainIndex(String typeID) {
		for (int i = 0; i < getToolChain().length; i++) {
			// Matches the descriptor ID exactly, so typeID must not be null. The result is the
			// position in the same order as getToolchainNames.
			if (typeID.equals(getToolChain()[i].getDescriptorID()) )
				return i;
		}
		return -1;
	}

	/**
	 * Get the name of a toolchain from its index in the array returned by the
	 * method {@link #getToolchainNames()}
	 * 
	 * @param typeIndex the index (starting from 0) of a toolchain in the array of all supported toolchains.
	 * @return The name of the toolchain -- an empty string if <code>typeIndex</code> is invalid
	 */
	public String getToolchainName(int typeIndex) {
		// Out-of-range indexes, including -1 from getToolchainIndex, give an empty name instead of
		// an exception.
		if (typeIndex < 0 || typeIndex >= getToolChain().length)
			return "";
		else
			return getToolChain()[typeIndex].getName();
	}

	/**
	 * Get the ID of a toolchain from its index in the array returned by the
	 * method {@link #getToolchainNames()}
	 * 
	 * @param typeIndex the index (starting from 0) of a toolchain in the array of all supported toolchains.
	 * @return The ID of the toolchain -- an empty string if typeIndex is invalid
	 */
	public String getToolchainID(int typeIndex) {
		// Same bounds rule as getToolchainName, returning the descriptor ID that is stored in the
		// "compiler" attribute.
		if (typeIndex < 0 || typeIndex >= getToolChain().length)
			return "";
		else
			return getToolChain()[typeIndex].getDescriptorID();
	}

	
	/**
	 * Layout for page which resizes all the controls to fill the page.
	 * 
	 */
	private class PageLayout extends Layout {
		public void layout(Composite composite, boolean force) {
			// Hidden children are resized too, so a page made visible later already has the right
			// size.
			Rectangle rect = composite.getClientArea();
			Control[] children = composite.getChildren();
			for (Control child : children)
				child.setSize(rect.width, rect.height);
		}

		public Point computeSize(Composite composite, int wHint, int hHint, boolean force) {
			// When both hints are fixed they are returned unchanged, and the children are not
			// measured.
			if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT)
				return new Point(wHint, hHint);
			// Starts at the minimum and grows to the largest preferred size of any child. Example:
			// one child asks for 500 by 200, so the result is 500 by 340.
			int x = minimumPageSize.x;
			int y = minimumPageSize.y;

			Control[] children = composite.getChildren();
			for (Control child : children) {
				Point size = child.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
				x = Math.max(x, size.x);
				y = Math.max(y, size.y);
			}
			// A single fixed hint overrides only its own dimension after the children were
			// measured.
			if (wHint != SWT.DEFAULT)
				x = wHint;
			if (hHint != SWT.DEFAULT)
				y = hHint;
			return new Point(x, y);
		}
	}

	/**
	 * Creates the content of this property page. 
	 */
	protected Control createContents(Composite parent) {
		// Returns null without building controls when the superclass check refuses editing. In
		// that case the config change listener below is never registered.
		if (!checkEditableProjectProperties(parent))
			return null;
		
		TeliumUIPlugin.getDefault().getWorkbench().getHelpSystem().setHelp(parent, ITeliumUIHelpContextIds.TELIUM_PROJECT_PROPERTIES_BUILD_CONFIGURATIONS);

		try {
			// The descriptor is kept in projDescr and used throughout the page.
			// reinitPageFromDescriptor replaces it.
			projDescr = getTeliumProject().getDescriptor();
			
			// Initialize local configurations map
			String[] configNames = projDescr.getProjectContent().getAllConfig();
			TeliumGroupConfigDescriptor[] groupConfigs = projDescr.getProjectContent().getGroupConfigDescriptors();
	
			// localConfigs holds the values returned by cloneConfig. The descriptor's own
			// configuration lists are replaced only in performOk, through setConfigs and
			// setGroupConfigs.
			for (String configName : configNames)
				localConfigs.put(configName, projDescr.getProjectContent().getConfig(configName).cloneConfig());			

			// Group configurations share the same map and key space as simple ones. An instanceof
			// TeliumGroupConfigDescriptor test is how every other method tells them apart.
			for (TeliumGroupConfigDescriptor groupConfig : groupConfigs)
				localConfigs.put(groupConfig.getName(), groupConfig.cloneConfig());
						
			// The two built-in groups exist only when the project has at least one simple
			// configuration. Their XML element is taken from a clone of the first configuration.
			if (configNames.length != 0) {
				ITeliumConfigDescriptor allConfigs = projDescr.getProjectContent().getConfig(configNames[0]).cloneConfig();
				ITeliumConfigDescriptor allTerminalConfigs = projDescr.getProjectContent().getConfig(configNames[0]).cloneConfig();
				TeliumGroupConfigDescriptor descriptor = new TeliumGroupConfigDescriptor(allConfigs.getElement(), configNames, projDescr);
				// getSimpleTerminalConfigNames reads localConfigs, so the simple configurations
				// must already be in the map before this call.
				TeliumGroupConfigDescriptor descriptor1 = new TeliumGroupConfigDescriptor(allTerminalConfigs.getElement(), getSimpleTerminalConfigNames(), projDescr);
	            
				// These names are reserved. getGroupConfigs, getGroupConfigsMap and the
				// added/removed checks skip them, so they are never saved as project group
				// configurations.
				localConfigs.put("All Configurations", descriptor);
				localConfigs.put("All Terminal Configurations", descriptor1);
			}
			// Runs after loading because migrateConfigs goes through the simple configurations
			// held in localConfigs.
			migrateConfigs();
			
			// Create GUI
			Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
			// Configuration selection panel
			createConfigs(mainComposite);
			
			// Builds section
			createConfigSettings(mainComposite);
		
			// The selection is resolved only now, because updateDisplayConfigSelection writes to
			// toolchainLabel, buildStepsPage and optionList, which were created just above.
			applyDialogFont(mainComposite);
			// selectedConfig is still null here, so writeConfigSettings does nothing and only the
			// display of the combo's current item takes effect.
			handleConfigSelection();
			// Has to follow handleConfigSelection, since the group branch reads the member names
			// of selectedConfig.
			setToolTipGroupConfigComboText();
			return mainComposite;
		} 
		catch (CoreException ce) {
			// A failure to read the descriptor marks the page invalid. The combo listener then
			// refuses to switch configurations.
			setErrorMessage(ce.getMessage());
			setValid(false);
			return null;
		}
		finally {
			// The listener is registered even when reading the descriptor failed. dispose removes
			// it.
			TeliumConfigChangesDispatcher.getInstance().addConfigChangesListener(this);
		}
	}
	
	/**
	 * Disposes of all the controls.
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#dispose()
	 */
	public void dispose() {
		// Disposes the children of each cached tree root whose configuration is still a value in
		// localConfigs.
		for (ITeliumConfigDescriptor config : localConfigs.values()) {
			OptionRoot configTreeRoot = configToTreeRootMap.get(config); 
			if (configTreeRoot != null)
				for (IOptionTreeElement element : configTreeRoot.getChildren()) {
					if (element != null) {
						element.dispose();
					}
				}
		}
		super.dispose();
		// Unregisters from the dispatcher so configsChanged is no longer called on a disposed
		// page.
		TeliumConfigChangesDispatcher.getInstance().removeConfigChangesListener(this);
	}
	
	/**
	 * Read attribute common value of group configuration 
	 * @param attribute name of the attribute
	 * @return attribute common value of group configuration 
	 */
	private String getTextGroupConfigValue(String attribute) {
	    // Gives the value all members of the selected group share, or "" as soon as one differs.
	    // Example: cpuMode values "ARM", "ARM", "THUMB" give "". A group with no members also
	    // gives "". selectedConfig must be a group.
	    String value = "";
	    boolean firstPass = true;
	    
	    ArrayList<ITeliumConfigDescriptor> configs = getConfigsOfGroupConfig((TeliumGroupConfigDescriptor)selectedConfig);
	    for (ITeliumConfigDescriptor config : configs) {
	        String attrValue = config.getAttribute(attribute);
	        if (firstPass) {
	            value = attrValue;
	            firstPass = false;
	        }
	        else {
	            // Strings are compared with equals, so each member's attribute value must be
	            // non-null.
	            if (!attrValue.equals(value))
	                return "";
	        }
	    }
	    
	    return value;
	}
	
	/**
	 * Read user defines common value of group configuration 
	 * @return String array of user defines common value of group configuration 
	 */
	public String[] getUserDefinesGroupConfigValue() {
	    // Compared in order, element by element. Example: ["A","B"] and ["B","A"] count as
	    // different, and the result is an empty array.
	    boolean firstPass = true;
	    String[] defines = new String[0]; 
	    
	    ArrayList<ITeliumConfigDescriptor> configs = getConfigsOfGroupConfig((TeliumGroupConfigDescriptor)selectedConfig);
	    for (ITeliumConfigDescriptor config : configs) {
	        String[] defines2 = config.getUserDefines();
	        if (firstPass) {
	            defines = defines2;
	            firstPass = false;
	        }
	        else {
	            // A length mismatch ends the comparison at once. The empty array it returns is
	            // what the write methods read as "members differ".
	            if (defines.length != defines2.length)
	                return new String[0];
	            for (int i = 0; i < defines.length; i++) {
	                if (!(defines[i].equals(defines2[i])))
	                    return new String[0];
	            }
	        }
	    }
	    
	    return defines;
	}
	
	/**
     * Read package defines common value of group configuration 
     * @return {@link TeliumPackage} array of user defines common value of group configuration
     */
    public TeliumPackage[] getPackageDefinesGroupConfigValue() {
        // Packages count as equal when their names and versions match. Other fields of
        // TeliumPackage are not compared.
        boolean firstPass = true;
        TeliumPackage[] defines = new TeliumPackage[0];
        TeliumPackage[] defines2 = new TeliumPackage[0];
        
        ArrayList<ITeliumConfigDescriptor> configs = getConfigsOfGroupConfig((TeliumGroupConfigDescriptor)selectedConfig);
        for (ITeliumConfigDescriptor config : configs) {
            defines2 = config.getDefinePackages();
            if (firstPass) {
                defines = defines2;
                firstPass = false;
            }
            else {
                if (defines.length != defines2.length)
                    return new TeliumPackage[0];
                for (int i = 0; i < defines.length; i++) {
                    if(!(defines[i].getPackageName().equals(defines2[i].getPackageName())) || !(defines[i].getPackageVersion().equals(defines2[i].getPackageVersion())))
                        return new TeliumPackage[0];
                }
            }
        }
        
        return defines;
    }
	
	/**
     * Read include directories common value of group configuration 
     * @return String array of include directories common value of group configuration 
     */
	public String [] getUserIncsGroupConfigValue() {
	    // Include directories follow the same rule as user defines: same length and equal strings
	    // at each position, otherwise empty.
	    boolean firstPass = true;
        String[] userIncs = new String[0]; 
        ArrayList<ITeliumConfigDescriptor> configs = getConfigsOfGroupConfig((TeliumGroupConfigDescriptor)selectedConfig);
        for (ITeliumConfigDescriptor config : configs) {
            String[] userIncs2 = config.getUserIncs();
            if(firstPass) {
                userIncs = userIncs2;
                firstPass = false;
            }
            else {
                if (userIncs.length != userIncs2.length)
                    return new String[0];
                for(int i = 0; i < userIncs.length; i++){
                    if(!(userIncs[i].equals(userIncs2[i])))
                        return new String[0];
                }
            }
        }
        
        return userIncs;
	}
	
	/**
     * Read package include directories common value of group configuration 
	 * @return {@link TeliumPackage} array of include directories common value of group configuration 
	 */
	public TeliumPackage [] getPackageIncsGroupConfigValue(){
        // Same name and version comparison as getPackageDefinesGroupConfigValue, applied to the
        // include packages of each member.
        boolean firstPass = true;
	    TeliumPackage[] incs = new TeliumPackage[0];
        TeliumPackage[] incs2 = new TeliumPackage[0];
        
        ArrayList<ITeliumConfigDescriptor> configs = getConfigsOfGroupConfig((TeliumGroupConfigDescriptor)selectedConfig);
        for (ITeliumConfigDescriptor config : configs) {
            incs2 = config.getIncPackages();
            if(firstPass) {
                incs = incs2;
                firstPass = false;
            }
            else {
                if (incs.length != incs2.length)
                    return new TeliumPackage[0];
                for(int i = 0; i < incs.length; i++){
                    if(!(incs[i].getPackageName().equals(incs2[i].getPackageName())) || !(incs[i].getPackageVersion().equals(incs2[i].getPackageVersion())))
                        return new TeliumPackage[0];
                }
            }
        }
        
        return incs;
    }
	
	/**
     * Read libraries common value of group configuration 
     * @return String array of libraries common value of group configuration
	 */
	public String[] getSimpleLibrariesGroupConfigValue() {
	    // A CoreException is ignored and libraries2 keeps the previous member's array. That member
	    // is then compared as if it held the same libraries as the one before it.
	    boolean firstPass = true;
        String[] libraries = new String[0]; 
		String[] libraries2 = new String[0]; 

		ArrayList<ITeliumConfigDescriptor> configs = getConfigsOfGroupConfig((TeliumGroupConfigDescriptor)selectedConfig);
		for (ITeliumConfigDescriptor config : configs) {
			try {
				libraries2 = config.getSimpleLibraries();
			}
			catch (CoreException e) {}
			if(firstPass) {
                libraries = libraries2;
                firstPass = false;
			}
			else {
			    if (libraries.length != libraries2.length)
			        return new String[0];
	            for (int i = 0; i < libraries.length; i++) {
	                if (!libraries[i].equals(libraries2[i]))
	                    return new String[0];
	            }
			}
		}
        
        return libraries;
	}

    /**
     * Read project libraries common value of group configuration 
     * @return {@link AbstractTeliumLibItem} array of project libraries common value of group configuration
     */
	public AbstractTeliumLibItem[] getProjectLibrariesGroupConfigValue() {
	    // Project libraries are matched by name only. Their mapped configurations are handled
	    // separately by setProjectLibrariesGroupConfigValue.
	    boolean firstPass = true;
        AbstractTeliumLibItem[] libraries = new AbstractTeliumLibItem[0];
		AbstractTeliumLibItem[] libraries2 = new AbstractTeliumLibItem[0];
		
		ArrayList<ITeliumConfigDescriptor> configs = getConfigsOfGroupConfig((TeliumGroupConfigDescriptor)selectedConfig);
		for (ITeliumConfigDescriptor config : configs) {
			try {
				libraries2 = config.getAbstractProjectLibraries();
			}
			catch (CoreException e) {}
			if(firstPass) {
		        libraries = libraries2;
		        firstPass = false;	
			}
			else {
			    if (libraries.length != libraries2.length)
			        return new AbstractTeliumLibItem[0];
	            for(int i = 0; i < libraries.length; i++){
	                if(!(libraries[i].getName().equals(libraries2[i].getName())))
	                    return new AbstractTeliumLibItem[0];
	            }
			}
		}
		return libraries;
	}
	
	/**
	 * Write project libraries common value of group configuration
	 * @param libraries list of {@link AbstractTeliumLibItem} to set to group configuration
	 */
	public void setProjectLibrariesGroupConfigValue(AbstractTeliumLibItem[] libraries) {
		// Builds one ProjectLibItemView per shared library, recording for each member that has a
		// library of the same name which of the library's configurations it uses. Example: library
		// L mapped to "Debug" in member A and to "Release" in member B.
		ProjectLibItemView[] projectLibs =  new ProjectLibItemView[libraries.length];
		
		ArrayList<ITeliumConfigDescriptor> configs = getConfigsOfGroupConfig((TeliumGroupConfigDescriptor)selectedConfig);
        ((TeliumGroupConfigDescriptor)selectedConfig).setGroupConfigDescriptors(configs.toArray(new ITeliumConfigDescriptor[0]));

		try {
			for (int i = 0; i < libraries.length; i++) {
				ArrayList<MappedConfig> mappedConfigs = new ArrayList<MappedConfig>();	
				for (ITeliumConfigDescriptor config : configs) {
		            for (AbstractTeliumLibItem configLib : config.getAbstractProjectLibraries())
		        		if (configLib.getName().equals(libraries[i].getName()))
		        			mappedConfigs.add(new MappedConfig(config.getName(), configLib.getMappedConfig()));
		            // Reassigned on every member pass. The assignment after the last member
		            // carries the mappings collected from all of them.
		            projectLibs[i] = new ProjectLibItemView(libraries[i], mappedConfigs.toArray(new MappedConfig[0])); 
		        }
			}
			
		} catch (CoreException e) {
			// If any member's libraries cannot be read, the group gets no library views at all.
			projectLibs = new ProjectLibItemView[0];
		}
		
		((TeliumGroupConfigDescriptor)selectedConfig).setGroupConfigProjectLibItems(projectLibs); 	
	}
	
    /**
     * Read package libraries common value of group configuration
     * @return {@link TeliumPackageLibItem} array of package libraries common value of group configuration
     */
    public TeliumPackageLibItem[] getPackageLibrariesGroupConfigValue() {
        // Package libraries must match in location, package name and package version at every
        // position for a shared value to be reported.
        boolean firstPass = true;
        TeliumPackageLibItem[] libraries = new TeliumPackageLibItem[0];
		TeliumPackageLibItem[] libraries2 = new TeliumPackageLibItem[0];
		
        ArrayList<ITeliumConfigDescriptor> configs = getConfigsOfGroupConfig((TeliumGroupConfigDescriptor)selectedConfig);
		for (ITeliumConfigDescriptor config : configs) {
		    libraries2 = config.getPackageLibraries();
            if (firstPass) {
                libraries = libraries2;
                firstPass = false;  
            }
            else {
                if (libraries.length != libraries2.length)
                    return new TeliumPackageLibItem[0];
                for (int i = 0; i < libraries.length; i++) {
                    if (!libraries[i].getLocation().equals(libraries2[i].getLocation()) || 
                            (!libraries[i].getPackageName().equals(libraries2[i].getPackageName())) ||
                           (!libraries[i].getPackageVersion().equals(libraries2[i].getPackageVersion()))) {
                        return new TeliumPackageLibItem[0];
                    }
                }
            }
		}       
        return libraries;
    }
	
    /**
     * Read package schemes common value of group configuration
     * @return {@link TeliumPackageSchemeItem} array of package schemes common value of group configuration
     */
    public TeliumPackageSchemeItem[] getPackageSchemesGroupConfigValue() {
        // Package schemes use the same three-field comparison as package libraries.
        boolean firstPass = true;
        TeliumPackageSchemeItem[] schemes = new TeliumPackageSchemeItem[0];
		
        ArrayList<ITeliumConfigDescriptor> configs = getConfigsOfGroupConfig((TeliumGroupConfigDescriptor)selectedConfig);
		for (ITeliumConfigDescriptor config : configs) {
		    TeliumPackageSchemeItem[] schemes2 = config.getPackageSchemes();
            if (firstPass) {
                schemes = schemes2;
                firstPass = false;  
            }
            else {
                if (schemes.length != schemes2.length)
                    return new TeliumPackageSchemeItem[0];
                for (int i = 0; i < schemes.length; i++) {
                    if (!schemes[i].getLocation().equals(schemes2[i].getLocation()) ||
                            !(schemes[i].getPackageName().equals(schemes2[i].getPackageName())) ||
                             !(schemes[i].getPackageVersion().equals(schemes2[i].getPackageVersion()))) {
                        return new TeliumPackageSchemeItem[0];
                    }
                }
            }
		}
        return schemes;
    }
    
    /**
     * Read external schemes list common value of group configuration
     * @return String array of external schemes list common value of group configuration
     */
    public String[] getExternalSchemesGroupConfigValue() {
        // External schemes are plain strings compared in order, like user defines.
        boolean firstPass = true;
        String[] schemes = new String[0];
        
        ArrayList<ITeliumConfigDescriptor> configs = getConfigsOfGroupConfig((TeliumGroupConfigDescriptor)selectedConfig);
        for (ITeliumConfigDescriptor config : configs) {
            String[] schemes2 = config.getExternalSchemes();
            if(firstPass) {
                schemes = schemes2;
                firstPass = false;  
            }
            else {
                if (schemes.length != schemes2.length)
                    return new String[0];
                for(int i = 0; i < schemes.length; i++){
                    if(!(schemes[i].equals(schemes2[i])))
                        return new String[0];
                }
            }
        }
        return schemes;
    }
	
    /**
     *  Read boolean property common value of group configuration
	 *  @param attribute name of the attribute to get
	 *	@return "true" or "false" according to the value of the <code>attribute</code> boolean
	 *  attribute common value of group configuration, or an empty string if attribute differs between 
	 *  configurations.
	 */
    private String getBooleanGroupConfigValue(String attribute) {
	    // Members whose attribute cannot be read are skipped. If no member can be read, the result
	    // is "false". A mismatch between readable members gives "".
	    boolean value = false;
	    boolean firstPass = true;
	    
	    ArrayList<ITeliumConfigDescriptor> configs = getConfigsOfGroupConfig((TeliumGroupConfigDescriptor)selectedConfig);
	    for (ITeliumConfigDescriptor config : configs) {
	        try {
	            boolean attrValue = config.getAttributeBoolean(attribute);
	            if (!firstPass) {
	                if (attrValue != value) {
	                    return "";
	                }
	            }
	            else {
	                value = attrValue;
	                firstPass = false;
	            }
	        }
	        catch (CoreException ce) {
	        }
	    }
	    
	    return Boolean.toString(value);
	}
    
    /**
     *  Read boolean property common value of group configuration
     *  @param attribute name of the attribute to get
     *  @return "true", "false", "" or "unknown" according to the value of the <code>attribute</code> boolean
     *  attribute common value of group configuration, an empty string if attribute differs between 
     *  configurations or "unknown" if the attribute cannot be read for a configuration.
     */
    private String getBooleanGroupConfigValue_extended(String attribute) {
        // Unlike getBooleanGroupConfigValue, the first unreadable member stops the scan and gives
        // TELIUM_UNKNOWN, which the caller replaces with the sign state.
        boolean value = false;
        boolean firstPass = true;
        
        ArrayList<ITeliumConfigDescriptor> configs = getConfigsOfGroupConfig((TeliumGroupConfigDescriptor)selectedConfig);
        for (ITeliumConfigDescriptor config : configs) {
            try {
                boolean attrValue = config.getAttributeBoolean(attribute);
                if (!firstPass) {
                    if (attrValue != value) {
                        return "";
                    }
                }
                else {
                    value = attrValue;
                    firstPass = false;
                }
            }
            catch (CoreException ce) {
                return TELIUM_UNKNOWN;
            }
        }
        
        return Boolean.toString(value);
    }
	
	/**
	 * Read build steps prebuild values of group configuration
	 * @return String array of prebuild values of group configuration containing prebuildCommand and prebuildDescription
	 */
	private String[] getPrebuildValues() {
		// Command and description are found separately, so a group can show a shared description
		// next to an empty command. Example: commands "a", "a", "b" give "", and the scan stops at
		// "b".
		String[] prebuildValues= {"",""};	
		// get prebuild command
		boolean firstPass = true;
		ArrayList<ITeliumConfigDescriptor> configs = getConfigsOfGroupConfig((TeliumGroupConfigDescriptor)selectedConfig);
		for (ITeliumConfigDescriptor config : configs) {
			String command = config.getPrebuildCommand();
			if (firstPass) {
				prebuildValues[0] = command;
				firstPass = false;
				continue;
			}
			else if (!prebuildValues[0].equals(command)) {
				prebuildValues[0] = "";
				break;
			}
		}
		// get prebuild description
		firstPass = true;
		for (ITeliumConfigDescriptor config : configs) {
			String descr = config.getPrebuildDescription();
			if (firstPass) {
				prebuildValues[1] = descr;
				firstPass = false;
				continue;
			}
			else if (!prebuildValues[1].equals(descr)) {
				prebuildValues[1] = "";
				break;
			}
		}
		return prebuildValues;
	}
	
	/**
     * Read build steps postbuild values of group configuration
     * @return String array of postbuild values of group configuration containing postbuildCommand and postbuildDescription
     */
	private String[] getPostbuildValues() {
		// Same two-pass rule as getPrebuildValues, applied to the postbuild command and
		// description.
		String[] postbuildValues= {"",""};	
		// get postbuild command
		boolean firstPass = true;
		ArrayList<ITeliumConfigDescriptor> configs = getConfigsOfGroupConfig((TeliumGroupConfigDescriptor)selectedConfig);
		for (ITeliumConfigDescriptor config : configs) {
			String command = config.getPostbuildCommand();
			if (firstPass) {
				postbuildValues[0] = command;
				firstPass = false;
				continue;
			}
			else if (!postbuildValues[0].equals(command)) {
				postbuildValues[0] = "";
				break;
			}
		}
		// get postbuild description
		firstPass = true;
		for (ITeliumConfigDescriptor config : configs) {
			String descr = config.getPostbuildDescription();
			if (firstPass) {
				postbuildValues[1] = descr;
				firstPass = false;
				continue;
			}
			else if (!postbuildValues[1].equals(descr)) {
				postbuildValues[1] = "";
				break;
			}
		}
		return postbuildValues;
	}
	
	/**
     * Write user defined prebuild command to all simple configurations and replaces all previous configurations settings
	 * @param config simple configuration
	 */
	private void writeGroupConfigPrebuildCommand(ITeliumConfigDescriptor config) {
		// Decides per field whether to overwrite the member. A non-empty group value is always
		// written. An empty one is written only if the snapshot had a value, meaning the user
		// cleared it. Example: snapshot "make" cleared to "" sets "" on every member. Snapshot ""
		// left empty changes nothing.
		boolean changeCommand = false;
		boolean changeDescription = false;
		
			if (selectedConfig.getPrebuildCommand().equals("")) {
				if (!selectedGroupConfig.getPrebuildCommand().equals("")) 
					changeCommand = true;
			}
			else
				changeCommand = true;
		
			if (selectedConfig.getPrebuildDescription().equals("")) {
				if (!selectedGroupConfig.getPrebuildDescription().equals("")) 
					changeDescription = true;
			}
			else 
				changeDescription = true;
			
			// The command and description are decided independently. The part not chosen is
			// written back with the member's own current value, so setPrebuildCommand always gets
			// both.
			if (changeCommand && changeDescription)
				config.setPrebuildCommand(selectedConfig.getPrebuildCommand(), selectedConfig.getPrebuildDescription());
			else {
				if (changeCommand)
					config.setPrebuildCommand(selectedConfig.getPrebuildCommand(), config.getPrebuildDescription());
				else {
					if (changeDescription)
						config.setPrebuildCommand(config.getPrebuildCommand(), selectedConfig.getPrebuildDescription());
				}
			}
	}
	
	/**
     * Write user defined postbuild command to all simple configurations and replaces all previous configurations settings
     * @param config simple configuration
     */
	private void writeGroupConfigPostbuildCommand(ITeliumConfigDescriptor config) {
		boolean changeCommand = false;
		boolean changeDescription = false;
		
			if (selectedConfig.getPostbuildCommand().equals("")) {
				if (!selectedGroupConfig.getPostbuildCommand().equals("")) 
					changeCommand = true;
			}
			else
				changeCommand = true;
		
			if (selectedConfig.getPostbuildDescription().equals("")) {
				if (!selectedGroupConfig.getPostbuildDescription().equals("")) 
					changeDescription = true;
			}
			else 
				changeDescription = true;
			
			// Mirrors the prebuild logic. Each member keeps its own postbuild command or
			// description unless the group's value was set or cleared.
			if (changeCommand && changeDescription)
				config.setPostbuildCommand(selectedConfig.getPostbuildCommand(), selectedConfig.getPostbuildDescription());
			else {
				if (changeCommand)
					config.setPostbuildCommand(selectedConfig.getPostbuildCommand(), config.getPostbuildDescription());
				else {
					if (changeDescription)
						config.setPostbuildCommand(config.getPostbuildCommand(), selectedConfig.getPostbuildDescription());
				}
			}
	}
	
	/**
     * Write user defines to all simple configurations and replaces all previous configurations settings
     * @param config simple configuration
     */
	private void writeGroupConfigUserDefines(ITeliumConfigDescriptor config) {
		// Arrays follow the same rule with length in place of "": a non-empty group list is
		// written, and an empty one only if the snapshot list was non-empty.
		boolean changeAttribute  = false;
			if (selectedConfig.getUserDefines().length == 0) {
				if (selectedGroupConfig.getUserDefines().length != 0) 
					changeAttribute = true;
			}
			else 
				changeAttribute = true;
			
			if (changeAttribute) 
				config.setUserDefines(selectedConfig.getUserDefines());
	}
	
	/**
     * Write user include directories to all simple configurations and replaces all previous configurations settings
	 * @param config simple configuration
	 */
	private void writeGroupConfigUserIncs(ITeliumConfigDescriptor config) {
		// A group list that was set or cleared replaces the member's list. Otherwise the
		// per-member additions and removals recorded on the group are applied.
		boolean changeAttribute  = false;
		
			if (selectedConfig.getUserIncs().length == 0) {
				if (selectedGroupConfig.getUserIncs().length != 0) 
					changeAttribute = true;
			}
			else 
				changeAttribute = true;
			
			if (changeAttribute) 
				config.setUserIncs(selectedConfig.getUserIncs());
			
			else {
			    // The add and remove lists are keyed by member name. writeGroupConfigSettings
			    // resets them after each member, so they are applied only once.
			    ArrayList<String> incs = ((TeliumGroupConfigDescriptor) selectedConfig).getGroupConfigProjectLibIncsToAdd(config.getName());
			    
			    if (incs != null) {
					for (String inc : incs) 
			        	config.addUserInc(inc);
			    } 
			      
			    incs = ((TeliumGroupConfigDescriptor) selectedConfig).getGroupConfigProjectLibIncsToRemove(config.getName());
			    if (incs != null) {
			    	for (String inc : incs) {
				        config.removeUserInc(inc);
			    	}
			    }
			}
	}
	
	/**
     * Write assembler user defines to all simple configurations and replaces all previous configurations settings
     * @param config simple configuration
     */
    private void writeGroupConfigAsmUserDefines(ITeliumConfigDescriptor config) {
        // Assembler user defines use the same set-or-cleared rule as C user defines.
        // writeGroupConfigSettings calls this only for the combined GnuArm471 toolchains.
        boolean changeAttribute  = false;
            if (selectedConfig.getAsmUserDefines().length == 0) {
                if (selectedGroupConfig.getAsmUserDefines().length != 0) 
                    changeAttribute = true;
            }
            else 
                changeAttribute = true;
            
            if (changeAttribute) 
                config.setAsmUserDefines(selectedConfig.getAsmUserDefines());
    }
	
	/**
     * Write system include directories to all simple configurations and replaces all previous configurations settings
	 * @param config simple configuration
	 */
	private void writeGroupConfigAsmSystemIncs(ITeliumConfigDescriptor config) {
		// System include directories for the assembler follow the same set-or-cleared rule.
		boolean changeAttribute  = false;
			if (selectedConfig.getAsmSystemIncs().length == 0) {
				if (selectedGroupConfig.getAsmSystemIncs().length != 0) 
					changeAttribute = true;
			}
			else 
				changeAttribute = true;
			
			if (changeAttribute) 
				config.setAsmSystemIncs(selectedConfig.getAsmSystemIncs());
	}
	
	/**
     * Write user directories to all simple configurations and replaces all previous configurations settings
	 * @param config simple configuration
	 */
	private void writeGroupConfigAsmUserIncs(ITeliumConfigDescriptor config) {
		// User include directories for the assembler follow the same set-or-cleared rule.
		boolean changeAttribute  = false;
			if (selectedConfig.getAsmUserIncs().length == 0) {
				if (selectedGroupConfig.getAsmUserIncs().length != 0) 
					changeAttribute = true;
			}
			else 
				changeAttribute = true;
			
			if (changeAttribute) 
				config.setAsmUserIncs(selectedConfig.getAsmUserIncs());
	}
	
	/**
     * Writes the packages include directories to a simple configuration
	 * @param config simple configuration
	 */
	private void writeGroupConfigPackageIncs(ITeliumConfigDescriptor config) {
		// Include packages are either replaced wholesale or merged with this member's recorded
		// additions and removals.
		boolean changeAttribute  = false;

			if (selectedConfig.getIncPackages().length == 0) {
				if (selectedGroupConfig.getIncPackages().length != 0) 
					changeAttribute = true;
			}
			else 
				changeAttribute = true;
			
			if (changeAttribute) 
				config.setIncPackages(selectedConfig.getIncPackages());
			else {
				// Merge example: member has [P1, P2], add list [P3], remove list [P1], which gives
				// [P2, P3]. contains and remove rely on TeliumPackage equality.
				TeliumPackage[] configIncPackages = config.getIncPackages();
				ArrayList<TeliumPackage> packageIncsToSetToProject = new ArrayList<TeliumPackage>();
				ArrayList<TeliumPackage> packageIncsToAdd = ((TeliumGroupConfigDescriptor) selectedConfig).getGroupConfigPackageLibIncsToAdd(config.getName());
				ArrayList<TeliumPackage> packageIncsToRemove = ((TeliumGroupConfigDescriptor) selectedConfig).getGroupConfigPackageLibIncsToRemove(config.getName());
				
				// Start from the packages already set in the configuration
				packageIncsToSetToProject.addAll(Arrays.asList(configIncPackages));
				// The remove list is read whenever the add list is non-null and the two are not
				// both empty.
				if (packageIncsToAdd != null && (packageIncsToAdd.size() != 0 || packageIncsToRemove.size() != 0)) {
					for (TeliumPackage packageInc : packageIncsToAdd) {
						if (!packageIncsToSetToProject.contains(packageInc))
							// We add all packages to add that are not already present
							packageIncsToSetToProject.add(packageInc);
					}
					if (packageIncsToRemove != null) {
						// We remove all packages to remove
						for (TeliumPackage packageInc : packageIncsToRemove)
							packageIncsToSetToProject.remove(packageInc);
					}
				} 
				// Written back even when nothing was merged. In that case the member gets its own
				// packages again.
				config.setIncPackages(packageIncsToSetToProject.toArray(new TeliumPackage[0]));
			}	
	}
	
	/**
     * Write packages to all simple configurations and replaces all previous configurations settings
     * @param config simple configuration packages to write
     */
	private void writeGroupConfigPackageDefines(ITeliumConfigDescriptor config) {
        // Define packages follow the same replace-or-merge logic as include packages.
        boolean changeAttribute = false;
        
        if (selectedConfig.getDefinePackages().length == 0) {
            if (selectedGroupConfig.getDefinePackages().length != 0)
                changeAttribute = true;
        }
        else 
            changeAttribute = true;
        
        if (changeAttribute) {
            config.setDefinePackages(selectedConfig.getDefinePackages());
        }
        	
        else {
			TeliumPackage[] configDefPackages = config.getDefinePackages();
			ArrayList<TeliumPackage> packageDefsToSetToProject = new ArrayList<TeliumPackage>();
			ArrayList<TeliumPackage> packageDefsToAdd = ((TeliumGroupConfigDescriptor) selectedConfig).getGroupConfigPackageLibDefsToAdd(config.getName());
			ArrayList<TeliumPackage> packageDefsToRemove = ((TeliumGroupConfigDescriptor) selectedConfig).getGroupConfigPackageLibDefsToRemove(config.getName());
			
			packageDefsToSetToProject.addAll(Arrays.asList(configDefPackages));
			// Unlike the include variant, nothing is written when the add list is null. The
			// member's packages are then left as they were.
			if (packageDefsToAdd != null) {
				if (packageDefsToAdd.size() != 0 || packageDefsToRemove.size() != 0) {
					
					for (TeliumPackage packageDef : packageDefsToAdd) {
						if (!packageDefsToSetToProject.contains(packageDef))
							packageDefsToSetToProject.add(packageDef);
					}
					
					if (packageDefsToRemove != null) {
						for (TeliumPackage packageDef : packageDefsToRemove) 
							packageDefsToSetToProject.remove(packageDef);
					}
				}
				config.setDefinePackages(packageDefsToSetToProject.toArray(new TeliumPackage[0]));
			}       
	    }
	}
	
	/**
     * Writes the libraries of simple configuration to a simple configuration
	 * @param config simple configuration
	 */
	private void writeGroupConfigSimpleLibraries(ITeliumConfigDescriptor config) {
		// If either side's simple libraries cannot be read, the member keeps its libraries.
		boolean changeAttribute  = false;
		try {
			if (selectedConfig.getSimpleLibraries().length == 0) {
				if (selectedGroupConfig.getSimpleLibraries().length != 0) 
					changeAttribute = true;
			}
			else 
				changeAttribute = true;
		
			if (changeAttribute) 
				config.setSimpleLibraries(selectedConfig.getSimpleLibraries());
		} 
		catch (CoreException e) {}
	}
	
	/**
     * Writes the user system libraries of simple configuration to a simple configuration
     * @param config simple configuration
     */
    private void writeGroupConfigUserSystemLibraries(ITeliumConfigDescriptor config) {
        // User system libraries follow the set-or-cleared rule. They are written only for the
        // GnuArm471_v5v7 group toolchain.
        boolean changeAttribute  = false;
        
        if (selectedConfig.getUserSystemLibraries().length == 0) {
            if (selectedGroupConfig.getUserSystemLibraries().length != 0) 
                changeAttribute = true;
        }
        else 
            changeAttribute = true;
        
        if (changeAttribute) 
            config.setUserSystemLibs(selectedConfig.getUserSystemLibraries());
    }
	
	/**
     * Writes the project libraries of simple configuration to a simple configuration
	 * @param config simple configuration
	 */
	private void writeGroupConfigProjectLibraries(ITeliumConfigDescriptor config) {
		// The group's library views decide the result. The check compares the view list with the
		// snapshot's to see whether it was set or cleared.
		boolean changeAttribute  = false;
		ProjectLibItemView[] groupLibs = ((TeliumGroupConfigDescriptor)selectedConfig).getGroupConfigProjectLibItems();
		if (groupLibs.length == 0) {
			if (selectedGroupConfig.getGroupConfigProjectLibItems().length != 0) 
				changeAttribute = true;
		}
		else 
			changeAttribute = true;
		
		if (changeAttribute) {
			AbstractTeliumLibItem[] teliumLibItems = new AbstractTeliumLibItem[groupLibs.length];
			String[] groupLibConfigNames = new String[groupLibs.length];
			// For each library, picks the configuration this member maps it to, or "" if the
			// member was not listed. Example: views L: A→Debug, B→Release. Writing member B gives
			// L mapped to "Release".
			for (int i = 0; i < groupLibs.length; i++) {
				String linkedLibConfigName = "";
				MappedConfig[] mappedConfigs = groupLibs[i].getMappedConfigs();
				for (MappedConfig mappedConfig : mappedConfigs) {
					if (mappedConfig.getProjectConfigName().equals(config.getName())) {
						linkedLibConfigName = mappedConfig.getConfigName();
						break;
					}
				}
				// The item is set to this member's mapping just before being written. Its
				// group-facing name is saved first so it can be restored afterwards.
				teliumLibItems[i] = groupLibs[i].getLibItem();
				groupLibConfigNames[i] = teliumLibItems[i].getMappedConfig();
				teliumLibItems[i].setMappedConfigs(linkedLibConfigName);
			}
			
			config.setAbstractProjectLibraries(teliumLibItems);
			// The items are the group's own, shared by all members: once this member's names are
			// written, they get back the names the group shows.
			for (int i = 0; i < groupLibs.length; i++)
				teliumLibItems[i].setMappedConfigs(groupLibConfigNames[i]);
		}
	}
	
	/**
     * Writes the package libraries of simple configuration to a simple configuration
	 * @param config simple configuration
	 */
	private void writeGroupConfigPackageLibraries(ITeliumConfigDescriptor config) {
		// Package libraries follow the set-or-cleared rule and replace the member's list as a
		// whole.
		boolean changeAttribute  = false;
		
		if (selectedConfig.getPackageLibraries().length == 0) {
			if (selectedGroupConfig.getPackageLibraries().length != 0)
				changeAttribute = true;
		}
		else 
			changeAttribute = true;
		
		if (changeAttribute) 
			config.setPackageLibraries(selectedConfig.getPackageLibraries());		
				
	}
	
	/**
     * Writes the package schemes of a simple configuration to a simple configuration
	 * @param config simple configuration
	 */
	private void writeGroupConfigPackageSchemes(ITeliumConfigDescriptor config) {
        // Package schemes follow the set-or-cleared rule.
        boolean changeAttribute  = false;
        
        if (selectedConfig.getPackageSchemes().length == 0)  {
            if (selectedGroupConfig.getPackageSchemes().length != 0)
                changeAttribute = true;
        }
        else 
            changeAttribute = true;
        
        if (changeAttribute) 
			config.setPackageSchemes(selectedConfig.getPackageSchemes());
	}
	
	/**
     * Writes the external schemes list of a simple configuration to a simple configuration
	 * @param config simple configuration
	 */
	private void writeGroupConfigExternalSchemes(ITeliumConfigDescriptor config) {
        // External schemes follow the set-or-cleared rule.
        boolean changeAttribute  = false;
        
        if (selectedConfig.getExternalSchemes().length == 0)  {
            if (selectedGroupConfig.getExternalSchemes().length != 0)
                changeAttribute = true;
        }
        else 
            changeAttribute = true;
        
        if (changeAttribute) 
			config.setExternalSchemes(selectedConfig.getExternalSchemes());
	}
	
	/**
	 * Write attribute of group configuration to a simple configuration
	 * @param config simple configuration
	 * @param attribute to write
	 */
	private void writeGroupConfigAttribute(ITeliumConfigDescriptor config, String attribute) {
		// For single attributes "" stands for "members differ". Such a value is written only when
		// the snapshot was non-empty, that is, when the user cleared it.
		boolean changeAttribute = false;
		
			if (selectedConfig.getAttribute(attribute).equals("")) {
				if (!selectedGroupConfig.getAttribute(attribute).equals("")) 
					changeAttribute = true;
			}
			else
				changeAttribute = true;		
			
			if (changeAttribute) 
				config.setAttribute(attribute, selectedConfig.getAttribute(attribute));
	}
	
	/**
	 * Set toolchain of a group configuration. If the simple configurations of the group use
	 * several toolchains, a combined toolchain is set to the group configuration
	 */
	private void setGroupConfigToolchain() {
		// Marks each toolchain used by a member, then picks a combined compiler ID from the first
		// rule that matches. If none matches, it uses the used toolchain with the lowest index.
		// Example: members with gnuArm and armSdt give "armSdtGnuArm". Only gnuWin32 gives
		// "gnuWin32".
		boolean[] configsToolchains = new boolean[getToolChain().length];
        ArrayList<ITeliumConfigDescriptor> configs = getConfigsOfGroupConfig((TeliumGroupConfigDescriptor)selectedConfig);
         
        for (int i = 0; i < configsToolchains.length; i++) {
        	// set all toolchain to false
        	configsToolchains[i] = false;
        }
        
        // We search in all simple configurations all toolchains
        for (ITeliumConfigDescriptor config: configs) {
       		// Every member's compiler must be one of the IDs from getToolChain, since the index is
       		// used directly in the array.
       		int configToolchainIndex = getToolchainIndex(config.getAttribute("compiler"));
        	configsToolchains[configToolchainIndex] = true;
        }
        
        // search existing toolchain combinations in simple configurations 
        if ((existingToolchains(configsToolchains, "gnuArm") || existingToolchains(configsToolchains, "gnuArm4"))
        		&& existingToolchains(configsToolchains, "armSdt"))
        	selectedConfig.setAttribute("compiler", "armSdtGnuArm");
        else if ((existingToolchains(configsToolchains, "gnuArm") || existingToolchains(configsToolchains, "gnuArm4"))
        		&& existingToolchains(configsToolchains, "armRvds"))
        	selectedConfig.setAttribute("compiler", "ArmRvdsGnuArm");
        else if (existingToolchains(configsToolchains, "gnuWin32") && existingToolchains(configsToolchains, "armSdt"))
        	selectedConfig.setAttribute("compiler", "amSdtGnuWin32");
        else if (existingToolchains(configsToolchains, "gnuArm471_v7") && existingToolchains(configsToolchains, "gnuArm471_v5"))
        	selectedConfig.setAttribute("compiler", "GnuArm471_v5v7");
        else if (existingToolchains(configsToolchains, "gnuArm471_v7") && existingToolchains(configsToolchains, "gnuArm471_v5")
        		&& existingToolchains(configsToolchains, "armRvds"))
        	selectedConfig.setAttribute("compiler", "RvdsGnuArm471_v5v7");
        else if (existingToolchains(configsToolchains, "gnuArm471_v7") && existingToolchains(configsToolchains, "armRvds"))
        	selectedConfig.setAttribute("compiler", "RvdsGnuArm471_v7");
        else if (existingToolchains(configsToolchains, "gnuArm471_v5") && existingToolchains(configsToolchains, "armRvds"))
        	selectedConfig.setAttribute("compiler", "RvdsGnuArm471_v5");
        else if (existingToolchains(configsToolchains, "gnuWin32")
        		&& (existingToolchains(configsToolchains, "gnuArm") || existingToolchains(configsToolchains, "gnuArm4")))
        	selectedConfig.setAttribute("compiler", "gnuArmGnuWin32");
        else if (existingToolchains(configsToolchains, "gnuArm") || existingToolchains(configsToolchains, "gnuArm4"))
        	selectedConfig.setAttribute("compiler", "gnuArmGnuArm4");
        else {
        	// Fallback when no combination rule matched: the first toolchain marked true in
        	// getToolChain order becomes the group's compiler.
        	for (int i = 0; i < configsToolchains.length; i++) {
	        	if (configsToolchains[i]) {
	        		selectedConfig.setAttribute("compiler", getToolchainID(i));
	        		break;
	        	}
        	}
        }
	}
	
	/**
	 * Test if a toolchain exists in simple configurations
	 * @param configsToolchains boolean array which represents for each toolchain a boolean indicating if a toolchain exists or not in simple configurations
	 * @param toolchainNme toolchain ID (e.g. gnuArm, gnuWin32, ...)
	 * @return <code>true</code> if the toolchain is used by at least one simple configuration
	 */
	private boolean existingToolchains(boolean[] configsToolchains, String toolchainNme) {
		// An ID that is not in the project's toolchain list counts as unused, so rules naming
		// foreign toolchains never match.
		int index = getToolchainIndex(toolchainNme);
		if (index != -1)
			return configsToolchains[index];
		else
			return false;
	}

	/**
	 * Set the group configuration settings to the values common to the
	 * configurations contained in the group configuration
	 */
	private void setGroupConfigSettings() {
	    // Read before setGroupConfigToolchain runs below, so the branches at the end use the
	    // compiler the group held before this call.
	    String groupToolchain = selectedConfig.getAttribute("compiler");
	    boolean isGnuToolchain = false;
	    if (groupToolchain.equals("gnuArm") || groupToolchain.equals("gnuArm4") || groupToolchain.equals("gnuArmGnuArm4"))
	        isGnuToolchain = true;
	    
	    String projectType = projDescr.getProjectContent().getProjectType();
	    boolean isOs = projectType.equals("OS");
	    boolean isOsLib = projectType.equals("OSLIB");
	    boolean isOsDll = projectType.equals("OSDLL");
	    boolean isApp = projectType.equals("APP");
	    // OS, OSLIB and OSDLL projects count as system projects. Signing, CRC, zip and
	    // compatibility values are computed only for non-system projects.
	    boolean isSystem = (isOs || isOsLib || isOsDll);
	     
	    // The toolchain is computed first. The list getters that follow each scan the members
	    // again independently.
	    setGroupConfigToolchain();
	    selectedConfig.setUserDefines(getUserDefinesGroupConfigValue());
	    selectedConfig.setDefinePackages(getPackageDefinesGroupConfigValue());
        selectedConfig.setUserIncs(getUserIncsGroupConfigValue());
        selectedConfig.setIncPackages(getPackageIncsGroupConfigValue());
        selectedConfig.setSimpleLibraries(getSimpleLibrariesGroupConfigValue());
        // The shared project libraries are set on the group, and the same list is turned into
        // per-member views that the write step uses.
        selectedConfig.setAbstractProjectLibraries(getProjectLibrariesGroupConfigValue());
        setProjectLibrariesGroupConfigValue(getProjectLibrariesGroupConfigValue());
        selectedConfig.setPackageLibraries(getPackageLibrariesGroupConfigValue());
        
        // Each getter is called twice, once per index. Both calls scan the members and give the
        // same pair.
        selectedConfig.setPrebuildCommand(getPrebuildValues()[0], getPrebuildValues()[1]);
        selectedConfig.setPostbuildCommand(getPostbuildValues()[0], getPostbuildValues()[1]);
	    if (!isSystem) {
	        String signstate = getBooleanGroupConfigValue("sign");
	        selectedConfig.setAttribute("sign", signstate);
	        String crcstate = getBooleanGroupConfigValue_extended("crc");
	        // Example: if crc cannot be read for some member, the group's crc shows the same value
	        // as its sign state.
	        if (crcstate.equals(TELIUM_UNKNOWN))
	            crcstate = signstate;
	        selectedConfig.setAttribute("crc", crcstate);
	        String zipstate = getBooleanGroupConfigValue_extended("zip");
            if (zipstate.equals(TELIUM_UNKNOWN))
                zipstate = signstate;
            selectedConfig.setAttribute("zip", zipstate);
	        selectedConfig.setAttribute("teliumCompatibility", getTextGroupConfigValue("teliumCompatibility"));
	        selectedConfig.setAttribute("defaultTeliumCompatibility", getTextGroupConfigValue("defaultTeliumCompatibility"));
        }
	    
	    selectedConfig.setPackageSchemes(getPackageSchemesGroupConfigValue());
	    selectedConfig.setExternalSchemes(getExternalSchemesGroupConfigValue());
	    
	    // Which toolchain-specific attributes are gathered depends on the group's compiler ID.
	    // Combinations not named here get no such attributes.
	    if (groupToolchain.equals("armSdtGnuArm") || groupToolchain.equals("ArmRvdsGnuArm")) {
	        // armSdt or Rvds
	        selectedConfig.setAttribute("cpuMode", getTextGroupConfigValue("cpuMode"));
	        if (isApp) {
	            selectedConfig.setAttribute("codeBaseAddr", getTextGroupConfigValue("codeBaseAddr"));
	            selectedConfig.setAttribute("dataBaseAddr", getTextGroupConfigValue("dataBaseAddr"));
	        }
	        else if (isSystem) {
	            selectedConfig.setAttribute("asmCpuMode", getTextGroupConfigValue("asmCpuMode"));
	        }
	    } else {
	        if (groupToolchain.equals("gnuArmGnuWin32")) {
	            // gnuArmGnuWin32
	            selectedConfig.setAttribute("enableCPPExceptions", getBooleanGroupConfigValue("enableCPPExceptions"));
	        } else { 
	            // Single gnu, armSdt and armRvds toolchains share cpuMode. Optimisation settings
	            // are gathered only for non-system projects, split between gnu and ARM names.
	            if (isGnuToolchain || groupToolchain.equals("armSdt") || groupToolchain.equals("armRvds")) {
	                // gnu or Rvds or armsdt
	                selectedConfig.setAttribute("cpuMode", getTextGroupConfigValue("cpuMode"));
	                if (!isSystem) {
	                    if (isGnuToolchain) 
	                        selectedConfig.setAttribute("gnuOptim", getTextGroupConfigValue("gnuOptim"));
	                    else {
	                        selectedConfig.setAttribute("armSdtOptim", getTextGroupConfigValue("armSdtOptim"));
	                        selectedConfig.setAttribute("armSdtOptimPriority", getTextGroupConfigValue("armSdtOptimPriority"));
	                    }
	                    if (groupToolchain.equals("gnuArm4"))
	                        selectedConfig.setAttribute("gnu4StackProtectionMode", getTextGroupConfigValue("gnu4StackProtectionMode"));
	                    selectedConfig.setAttribute("enableCPPExceptions", getBooleanGroupConfigValue("enableCPPExceptions"));
	                }
	                selectedConfig.setAttribute("compilerCustomOpt", getTextGroupConfigValue("compilerCustomOpt"));
	                if (isApp) {
	                    selectedConfig.setAttribute("codeBaseAddr", getTextGroupConfigValue("codeBaseAddr"));
	                    selectedConfig.setAttribute("dataBaseAddr", getTextGroupConfigValue("dataBaseAddr"));
	                }
	                else if (isSystem) {
	                    selectedConfig.setAttribute("assemblerCustomOpt", getTextGroupConfigValue("assemblerCustomOpt"));
	                    selectedConfig.setAttribute("mappingFile", getTextGroupConfigValue("mappingFile"));
	                    selectedConfig.setAttribute("linkerCustomOpt", getTextGroupConfigValue("linkerCustomOpt"));
	                }
	                // linkerCustomOpt is set here for every project type in this branch, after the
	                // system-only block.
	                selectedConfig.setAttribute("linkerCustomOpt", getTextGroupConfigValue("linkerCustomOpt"));
	            }
	            else {
	                if (groupToolchain.equals("gnuWin32")) {
	                    // gnuWin32
	                    selectedConfig.setAttribute("enableCPPExceptions", getBooleanGroupConfigValue("enableCPPExceptions"));
	                    selectedConfig.setAttribute("compilerCustomOpt", getTextGroupConfigValue("compilerCustomOpt"));
	                    selectedConfig.setAttribute("linkerCustomOpt", getTextGroupConfigValue("linkerCustomOpt"));
	                }
	            }
	        }
	    }
	}
	
    /**
     * Write the settings of the group configuration to the simple
     * configurations contained in the group configuration
     */
	private void writeGroupConfigSettings() {
        // For each member, applies every writeGroupConfig* method. It then resets the per-member
        // add and remove lists on the group so the same increments are not applied again.
        ArrayList<ITeliumConfigDescriptor> simpleConfigs = getConfigsOfGroupConfig((TeliumGroupConfigDescriptor)selectedConfig);
        
        // Value of attributes to write
        boolean isGnuToolchain = false;
        // Read from the group as it stands now, so members get the attributes that go with the
        // compiler computed when the group was shown.
        String groupToolchain = selectedConfig.getAttribute("compiler");
        if (groupToolchain.equals("gnuArm") || groupToolchain.equals("gnuArm4") || groupToolchain.equals("gnuArmGnuArm4"))
            isGnuToolchain = true;
        
        // Order matters here. writeGroupConfigUserIncs and the package merges read the add and
        // remove lists, which are emptied only after all write steps for this member.
        for (ITeliumConfigDescriptor simpleConfig : simpleConfigs) {
            writeGroupConfigUserDefines(simpleConfig);
            writeGroupConfigPackageDefines(simpleConfig);
            writeGroupConfigUserIncs(simpleConfig);
            writeGroupConfigPackageIncs(simpleConfig);
            writeGroupConfigSimpleLibraries(simpleConfig);
            writeGroupConfigProjectLibraries(simpleConfig);
            writeGroupConfigPackageLibraries(simpleConfig);
                
            writeGroupConfigPrebuildCommand(simpleConfig);
            writeGroupConfigPostbuildCommand(simpleConfig);

            writeGroupConfigAttribute(simpleConfig, "sign");
            writeGroupConfigAttribute(simpleConfig, "crc");
            writeGroupConfigAttribute(simpleConfig, "zip");
            writeGroupConfigAttribute(simpleConfig, "teliumCompatibility");
            writeGroupConfigAttribute(simpleConfig, "defaultTeliumCompatibility");
            writeGroupConfigPackageSchemes(simpleConfig);
            writeGroupConfigExternalSchemes(simpleConfig);

            ((TeliumGroupConfigDescriptor)selectedConfig).setGroupConfigProjectLibIncsToAdd(simpleConfig.getName(), new ArrayList<String>());
            ((TeliumGroupConfigDescriptor)selectedConfig).setGroupConfigProjectLibIncsToRemove(simpleConfig.getName(), new ArrayList<String>());
            ((TeliumGroupConfigDescriptor)selectedConfig).setGroupConfigPackageLibIncsToAdd(simpleConfig.getName(), new ArrayList<TeliumPackage>());
            ((TeliumGroupConfigDescriptor)selectedConfig).setGroupConfigPackageLibIncsToRemove(simpleConfig.getName(), new ArrayList<TeliumPackage>());
            ((TeliumGroupConfigDescriptor)selectedConfig).setGroupConfigPackageLibDefsToAdd(simpleConfig.getName(), new ArrayList<TeliumPackage>());
            ((TeliumGroupConfigDescriptor)selectedConfig).setGroupConfigPackageLibDefsToRemove(simpleConfig.getName(), new ArrayList<TeliumPackage>());
                
            // Only these combinations write toolchain-specific attributes. Other combined IDs,
            // such as ArmRvdsGnuArm, fall through to the branches below.
            if (groupToolchain.equals("armSdtGnuArm")) {
                // armSdt and gnu
                writeGroupConfigAttribute(simpleConfig, "cpuMode");
                // The project type is read through the "projectType" attribute here, while
                // setGroupConfigSettings uses getProjectType.
                if (projDescr.getProjectContent().getAttribute("projectType").equals("APP")) {
                    writeGroupConfigAttribute(simpleConfig, "codeBaseAddr");
                    writeGroupConfigAttribute(simpleConfig, "dataBaseAddr");
                }
            } else if (groupToolchain.equals("gnuArmGnuWin32")) {
            	// gnuArmGnuWin32
                writeGroupConfigAttribute(simpleConfig, "enableCPPExceptions");
            } else if (isGnuToolchain || groupToolchain.equals("armSdt")) {
                // gnu or armSdt
                writeGroupConfigAttribute(simpleConfig, "cpuMode");
                if (isGnuToolchain) {
                    writeGroupConfigAttribute(simpleConfig, "gnuOptim");
                } else {
                    writeGroupConfigAttribute(simpleConfig, "armSdtOptim");
                    writeGroupConfigAttribute(simpleConfig, "armSdtOptimPriority");
                }
                writeGroupConfigAttribute(simpleConfig, "enableCPPExceptions");
                writeGroupConfigAttribute(simpleConfig, "compilerCustomOpt");
               
                if (groupToolchain.equals("gnuArm4")) 
                    writeGroupConfigAttribute(simpleConfig, "gnu4StackProtectionMode");
                if (projDescr.getProjectContent().getAttribute("projectType").equals("APP")) {
                    writeGroupConfigAttribute(simpleConfig, "codeBaseAddr");
                    writeGroupConfigAttribute(simpleConfig, "dataBaseAddr");
                }
                writeGroupConfigAttribute(simpleConfig, "linkerCustomOpt");
            } else {
                if (groupToolchain.equals("gnuWin32")) {
                    writeGroupConfigAttribute(simpleConfig, "enableCPPExceptions");
                    writeGroupConfigAttribute(simpleConfig, "compilerCustomOpt");
                    writeGroupConfigAttribute(simpleConfig, "linkerCustomOpt");
                } else {
                    // The four GnuArm471 combinations write assembler and compiler options. Only
                    // the v5 and v7 pair also writes system libraries and linker options.
                    if (groupToolchain.equals("GnuArm471_v5v7") || groupToolchain.equals("RvdsGnuArm471_v5v7") ||
                            groupToolchain.equals("RvdsGnuArm471_v5") || groupToolchain.equals("RvdsGnuArm471_v7")) {
                        writeGroupConfigAttribute(simpleConfig, "assemblerCustomOpt");
                        writeGroupConfigAsmUserIncs(simpleConfig);
                        writeGroupConfigAsmUserDefines(simpleConfig);
                        writeGroupConfigAttribute(simpleConfig, "compilerCustomOpt");
                        if (groupToolchain.equals("GnuArm471_v5v7")) {
                            writeGroupConfigUserSystemLibraries(simpleConfig);
                            writeGroupConfigAttribute(simpleConfig, "linkerCustomOpt");  
                        }
                    }
                }
            }         
        }
	}	
	
	/**
	 * Set the tooltip of the configuration selector
	 */
	private void setToolTipGroupConfigComboText() {
		// Removes the brackets so the lookup uses the bare group name. Simple entries, including
		// one with the active suffix, are looked up as shown.
		String selectedConfigToolTipName = configSelector.getText();
		if (selectedConfigToolTipName.contains(GROUP_STRING1))
			selectedConfigToolTipName = configSelector.getText().substring(GROUP_STRING1.length(), configSelector.getText().indexOf(GROUP_STRING2));
		
		ITeliumConfigDescriptor selectedConfigToolTip = localConfigs.get(selectedConfigToolTipName);
		// Group entries get a tooltip listing member names. Everything else gets a fixed text.
		if (selectedConfigToolTip instanceof TeliumGroupConfigDescriptor) {
			String[] configs = ((TeliumGroupConfigDescriptor)selectedConfig).getGroupConfigNames();
			// Display alphabetical order
			Arrays.sort(configs);
			// Example: members B and A give "Group:", a line break, "A", a line break, "B", with
			// no separator after the last name.
			String configsDisplay = "Group:";
			configsDisplay += ICommonConstants.LINE_SEPARATOR;
			for (int i = 0; i < configs.length; i++) {
			  configsDisplay += configs[i];
			  if (i+1 != configs.length)
			      configsDisplay += ICommonConstants.LINE_SEPARATOR;
			}
			
			configSelector.setToolTipText(configsDisplay);
		}
		else
			configSelector.setToolTipText("Simple configuration.");	
	}
	
	/**
	 * Create configurations widgets.
	 * 
	 * @param parent composite parent
	 * @return Create composite widgets
	 */
	private Composite createConfigs(Composite parent) {
		
		// Three columns: the combo, the Manage button, and room for the layout's filler.
		Group configGroup = DialogUtils.createGroup(parent, 3, false);
		configGroup.setText("Configuration(s)");
				
		configSelector = DialogUtils.createCombo(configGroup);
		configSelector.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// While the page has errors, switching is refused and the combo goes back to the
				// previous item, so pending invalid values are never saved.
				if (!isValid()) {
					MessageDialog.openInformation(getShell(), "Ingedev",
							"Please correct the errors before changing the configuration.");
					configSelector.select(selConfigIndex);
				}
				else {
					// The new index is stored before handleConfigSelection, which still saves the
					// previously selected descriptor before it reads this index.
					selConfigIndex = configSelector.getSelectionIndex();
					handleConfigSelection();
					setToolTipGroupConfigComboText();
				}
			}
		});
	
		manageConfigs = ControlFactory.createPushButton(configGroup, "Manage...");
		manageConfigs.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleManageConfig();
			}
		});
		
		// Taken from the saved descriptor. Later changes are made only through the Manage dialog.
		currentActiveConfig = projDescr.getProjectContent().getAttribute("activeConfig");
		String[] configs = getConfigNamesForCombo();
		selConfigIndex = 0;
		selConfigIndex = 0;
		// The loop ends at the active item's index, or at configs.length when no item matches the
		// active name.
		for (; selConfigIndex < configs.length; selConfigIndex++) {
			if (configs[selConfigIndex].equals(currentActiveConfig)) {
				// Only simple names can match, since group entries carry brackets.
				configs[selConfigIndex] += ACTIVE_STRING;
				break;
			}
		}
		configSelector.setItems(configs);
		configSelector.select(selConfigIndex);
		return configGroup;
	}
	
	/**
	 * Handles the selection of a configuration.
	 */
	private void handleConfigSelection() {
	    // The outgoing configuration must be saved first, while selectedConfig still points to it.
	    // After that, updateDisplayConfigSelection switches to the item at selConfigIndex.
	    writeConfigSettings();
	    updateDisplayConfigSelection();
	}
	
	/**
     * Updates the display with the selected configuration settings.
     */
	private void updateDisplayConfigSelection() {
        // Strip the active and group markers from the selected item
        String selConfig = configSelector.getItem(selConfigIndex);
        if (selConfig.contains(ACTIVE_STRING))
            selConfig = configSelector.getText().substring(0, configSelector.getText().indexOf(ACTIVE_STRING));
        if (selConfig.contains(GROUP_STRING1))
            selConfig = configSelector.getText().substring(GROUP_STRING1.length(), configSelector.getText().indexOf(GROUP_STRING2));

        // Resolves the bare name to the local descriptor. Later steps assume the result is not
        // null.
        selectedConfig = localConfigs.get(selConfig);
        
        // RES projects have no toolchain widgets, since createBuildPage skips them. Groups cannot
        // change toolchain because their compiler is derived from the members.
        if (!projDescr.getProjectContent().getProjectType().equals("RES"))
            changeToolChainLink.setEnabled(!(selectedConfig instanceof TeliumGroupConfigDescriptor));
        
        // Shared values are computed again each time a group is shown, and the snapshot is taken
        // right after. Later comparisons therefore see only edits made since this point.
        if (selectedConfig instanceof TeliumGroupConfigDescriptor) {
            setGroupConfigSettings();
            selectedGroupConfig = ((TeliumGroupConfigDescriptor)selectedConfig).cloneConfig();
        }
        
        if (!projDescr.getProjectContent().getProjectType().equals("RES")) {
            toolchainIndex = getToolchainIndex(selectedConfig.getAttribute("compiler"));
            toolchainLabel.setText(getToolchainName(toolchainIndex));
        }
        
        // The shared build steps page is pointed at the new descriptor and refreshed from it.
        buildStepsPage.setConfig(selectedConfig);
        buildStepsPage.performUpdate();
        
        // The tree is built or taken from the cache for the new descriptor before its root is
        // refreshed.
        updateOptionTree();
        if (treeRoot != null) 
            treeRoot.performUpdate();
        
        updateDefaultsButton();
    }
	
	/**
	 * Handles the management of configurations. Opens a manage configurations dialog.
	 */
	private void handleManageConfig() {
		try {
			// Pending edits are saved first so the Manage dialog copies configurations with their
			// current values.
			writeConfigSettings();

			// Bare name of the current selection, used to preselect it in the dialog.
			String savedSelection = configSelector.getText();
			if (savedSelection.contains(ACTIVE_STRING))
				savedSelection = configSelector.getText().substring(0, configSelector.getText().indexOf(ACTIVE_STRING));
			if (savedSelection.contains(GROUP_STRING1))
				savedSelection = configSelector.getText().substring(GROUP_STRING1.length(), configSelector.getText().indexOf(GROUP_STRING2));
			
			// Open manage config dialog and wait for
			// result of what to do with configurations
			ManageTeliumConfigDialog manageDialog = new ManageTeliumConfigDialog(getShell(), "Manage configurations",
								getSimpleConfigsMap(), getGroupConfigsMap(), currentActiveConfig, getProject(), getTeliumProject().getDescriptor(), savedSelection);
			// Cancelling the dialog leaves localConfigs and the combo unchanged.
			if (manageDialog.open() == Dialog.OK) {
				boolean updateConfigs = false;
				String newSelection = configSelector.getText();
				
				if (newSelection.contains(ACTIVE_STRING))
					newSelection = configSelector.getText().substring(0, configSelector.getText().indexOf(ACTIVE_STRING));
				if (newSelection.contains(GROUP_STRING1))
					newSelection = configSelector.getText().substring(GROUP_STRING1.length(), configSelector.getText().indexOf(GROUP_STRING2));
					
				// Is there a new active configuration?
				if (!manageDialog.getActiveConfig().equals(currentActiveConfig)) {
					currentActiveConfig = manageDialog.getActiveConfig();
					newSelection = manageDialog.getActiveConfig();
					updateConfigs = true;
				}
				// Were configurations deleted?
				Collection<String> deletedConfigs = manageDialog.getDeletedConfigs();
				// Group deletions are added to the collection returned for simple deletions, and
				// both are handled by the same loop.
				deletedConfigs.addAll(manageDialog.getDeletedGroupConfigs());
				for (String name : deletedConfigs) {
					localConfigs.remove(name);
					configToTreeRootMap.remove(name);
					updateConfigs = true;
				}
				// Were some configurations added?
				SortedMap<String, ITeliumConfigDescriptor> newConfigs = manageDialog.getNewConfigs();
				newConfigs.putAll(manageDialog.getNewGroupConfigs());
				Set<String> keys = newConfigs.keySet();
				// Each new name maps to the descriptor it was created from. That descriptor is
				// copied with cloneConfig and renamed, and the last new name becomes the
				// selection.
				for (String name : keys) {
					ITeliumConfigDescriptor parent = newConfigs.get(name);
					if (parent != null) {
						ITeliumConfigDescriptor newConfig = parent.cloneConfig();
						newConfig.setName(name);
						localConfigs.put(name, newConfig);
						newSelection = name;
						updateConfigs = true;
					}
				}

				// The built-in groups get fresh member lists and a null tree root, so the next
				// display rebuilds their option tree.
				if (updateConfigs) {
				    // updates the "All Configurations" group configuration
                    ITeliumConfigDescriptor allConfig = localConfigs.get("All Configurations");
                    if (allConfig != null) {
                        ((TeliumGroupConfigDescriptor)allConfig).setGroupConfigNames(getSimpleConfigNames());
                        localConfigs.put("All Configurations", allConfig);
                        configToTreeRootMap.put(allConfig, null);
                    }
                    
                    // updates the "All Terminal Configurations" group configuration
                    ITeliumConfigDescriptor allTerminalConfig = localConfigs.get("All Terminal Configurations");
                    if (allTerminalConfig != null) {
                        ((TeliumGroupConfigDescriptor)allTerminalConfig).setGroupConfigNames(getSimpleTerminalConfigNames());
                        localConfigs.put("All Terminal Configurations", allTerminalConfig);
                        configToTreeRootMap.put(allTerminalConfig, null);
                    }
					
					// getConfigNamesForCombo uses the same ordering, so an index found here points
					// to the same entry in the combo. If the active name is missing, index 0 gets
					// the suffix.
					String[] configs = getConfigNames();
					boolean configToSelectFound = false;
					int activeConfigIndex = 0;
					for (int i = 0; i < configs.length; i++) {
						if (configs[i].equals(currentActiveConfig)) {
							activeConfigIndex = i;
						}
						if (configs[i].equals(newSelection)) {
							selConfigIndex = i;
							configToSelectFound = true;
						}
					}
					// If the wanted name no longer exists, the first simple configuration is
					// shown.
					if (!configToSelectFound) {
						for (int i = 0; i < configs.length; i++) {
							ITeliumConfigDescriptor config = localConfigs.get(configs[i]);
							if (!(config instanceof TeliumGroupConfigDescriptor)) {
								selConfigIndex = i;
								break;
							}
								
						}
					}
					configSelector.removeAll();
					configs = getConfigNamesForCombo();
					String activeName = configs[activeConfigIndex];
					configs[activeConfigIndex] = activeName + ACTIVE_STRING;
					configSelector.setItems(configs);
					configSelector.select(selConfigIndex);
					selectedConfig = localConfigs.get(savedSelection);
					// The shown configuration is resolved again from the item at selConfigIndex.
					updateDisplayConfigSelection();
					setToolTipGroupConfigComboText();
				}
			}
		}
		catch (CoreException ce) {
		}
	}
	
	/**
	 * Shows the selected setting page.
	 */
	private void handleOptionSelection() {
		// Option pages are created on their first selection for the current configuration and
		// remembered in its page list. Later selections only toggle their visibility.
		IStructuredSelection selection = (IStructuredSelection) optionList.getSelection();
		Object element = selection.getFirstElement();
		if (element instanceof IOptionTreeElement) {
			List<ITreePrefPage> pages = getPagesForSelectedConfig();
			if (currentVisiblePage != null) 
				currentVisiblePage.setVisible(false);
			
			currentVisiblePage = ((IOptionTreeElement)element).getOptionPage();
			if (pages != null && currentVisiblePage != null) {
				boolean found = false;
				for (ITreePrefPage page : pages) {
					// Pages are compared by identity with the page object the tree element
					// returns.
					if (page == currentVisiblePage) {
						found = true;
						break;
					}
				}
				
				if (!found) {
					// A page created for the first time is added to the list.
					// writeSelectedConfigSettings and areThereChanges consider only pages in this
					// list.
					currentVisiblePage.createControl(settingsPageContainer);
					pages.add(currentVisiblePage);
				}
				else {
					currentVisiblePage.setVisible(true);
				}
			}
			// Relayout so PageLayout sizes a newly created page to the container.
			settingsPageContainer.layout();
		}
	}
	
	/**
	 * Updates the options tree contained in the left part of the window.
	 * <br>The selected config is used to choose the content of the tree.
	 * <br>The current selected item in the tree is kept selected.
	 */
	private void updateOptionTree() { 
		// Remembers the label of the selected tree element so the same option stays selected after
		// the tree switches to another configuration.
		try {
			String selLabel = null;
			ISelection selection = optionList.getSelection();
			if (selection instanceof IStructuredSelection) {
				IStructuredSelection ssel = (IStructuredSelection)selection;
				if( !ssel.isEmpty()) {
					Object element = ssel.getFirstElement();
					if (element instanceof IOptionTreeElement)
						selLabel = ((IOptionTreeElement)element).getLabel();
				}
			}
			
			OptionRoot configTreeRoot = configToTreeRootMap.get(selectedConfig); 
			// The root class depends on the project type. Any type not listed, including APP, gets
			// TeliumApplicationOptionRoot.
			if (configTreeRoot == null) {
	            if (projDescr.getProjectContent().getProjectType().equals("LIB"))
	                treeRoot = new TeliumLibraryOptionRoot(selectedConfig, getTeliumProject(), this);
	            else if (projDescr.getProjectContent().getProjectType().equals("DLL"))
	                treeRoot = new TeliumDLLOptionRoot(selectedConfig, getTeliumProject(), this);
	            else if (projDescr.getProjectContent().getProjectType().equals("OS"))
	                treeRoot = new TeliumOsOptionRoot(selectedConfig, getTeliumProject(), this);
	            else if (projDescr.getProjectContent().getProjectType().equals("OSLIB"))
	                treeRoot = new TeliumOsLibOptionRoot(selectedConfig, getTeliumProject(), this);
	            else if (projDescr.getProjectContent().getProjectType().equals("OSDLL"))
	                treeRoot = new TeliumOsDllOptionRoot(selectedConfig, getTeliumProject(), this);
	            else if (projDescr.getProjectContent().getProjectType().equals("RES"))
	            	treeRoot = new TeliumResourceOptionRoot(selectedConfig, getTeliumProject(), this);
	            else 
	                treeRoot = new TeliumApplicationOptionRoot(selectedConfig, getTeliumProject(), this);
				configToTreeRootMap.put(selectedConfig, treeRoot);
			}
			else {
				treeRoot = configTreeRoot;
			}
			
			// Expanded fully so any element, including nested ones, can be selected below.
			optionList.setInput(treeRoot);
			optionList.expandAll();
			
			Object objToSelect = null;
			// Example: "Compiler" selected in Debug and the user switches to Release. The Release
			// element labelled "Compiler" is selected, or the first top element if there is none.
			if (selLabel != null) 
				objToSelect = treeRoot.getElement(selLabel);
			if (objToSelect == null) {
				Object[] elements = contentProvider.getElements(treeRoot);
				objToSelect = elements.length > 0 ? elements[0] : null;
			}
			if (objToSelect != null) 
				optionList.setSelection(new StructuredSelection(objToSelect));
		}
		catch (CoreException e) {
			// Tree construction errors are shown on the page without marking it invalid.
			setErrorMessage(e.getMessage());
		}
	}
	
	
	/**
	 * Creates the tab folder that contains build and build steps settings.
	 * 
	 * @param parent composite parent
	 * @return Created composite
	 */
	private Composite createConfigSettings(Composite parent) {
		
		// Container composite.
		Group settingsGroup = DialogUtils.createGroup(parent, 2, true);
		settingsGroup.setText("Configuration Settings");
		
		// TabFolderLayout sizes the folder from its pages; the grid data lets it fill the group.
		tabFolder = new TabFolder(settingsGroup, SWT.NONE);
		tabFolder.setLayout(new TabFolderLayout());
		tabFolder.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL
				| GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));
		
		// Build settings tab.
		buildTabItem = new TabItem(tabFolder, SWT.NONE);
		buildTabItem.setText("Build");
		// The build tab holds the toolchain line and the tree and page sash.
		buildTabItem.setControl(createBuildPage(tabFolder));
		
		// Build steps tab.
		buildStepsTabItem = new TabItem(tabFolder, SWT.NONE);
		buildStepsTabItem.setText("Build Steps");
		buildStepsTabItem.setControl(createBuildStepsPage(tabFolder));

		return settingsGroup;
	}
	
	
	/**
	 * Create build settings page.
	 * 
	 * @param parent composite parent
	 * @return created composite
	 */
	protected Control createBuildPage(Composite parent) {

		Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
		
		// RES projects get no toolchain row, which leaves toolchainLabel and changeToolChainLink
		// null. The code that uses them checks the project type first.
		if (!projDescr.getProjectContent().getProjectType().equals("RES")) {
			Composite toolchainComposite = DialogUtils.createDefaultComposite(mainComposite, 3);
			
			Label label = new Label(toolchainComposite, SWT.NONE);
			label.setText("Toolchain:");
	
			toolchainLabel = new Label(toolchainComposite, SWT.NONE);
			toolchainLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			changeToolChainLink = new Link(toolchainComposite, SWT.NONE);
			changeToolChainLink.setText("<A>Change toolchain...</A>");
			changeToolChainLink.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// The dialog preselects the current toolchain. Only OK changes anything.
					String[] toolchainNames = getToolchainNames();
					SelectItemComboDialog dialog = new SelectItemComboDialog(getShell(), "Choose toolchain",
							toolchainNames, toolchainIndex);
					if (dialog.open() == Dialog.OK) {
						toolchainIndex = dialog.getSelItemIndex();
						toolchainLabel.setText(getToolchainName(toolchainIndex));
						if (selectedConfig != null) {
							// Switching toolchain resets the configuration's attributes to that
							// toolchain's defaults and drops its cached tree so the options are
							// rebuilt.
							selectedConfig.setDefaultAttributes(getToolchainID(toolchainIndex));
							configToTreeRootMap.put(selectedConfig, null);
							updateOptionTree();
						}
					}
				}
			});
		}
		
		// Main sash form.
		SashForm sashForm = new SashForm(mainComposite, SWT.NONE);
		sashForm.setOrientation(SWT.HORIZONTAL);
		sashForm.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL
				| GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		sashForm.setLayout(layout);
		
		createSelectionArea(sashForm);
		createEditArea(sashForm);
		// Weights can be set only after both sash children exist.
		sashForm.setWeights(DEFAULT_SASH_WEIGHTS);
		
		return mainComposite;
	}
	
	protected Control createBuildStepsPage(Composite parent) {
		
		Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
		
		// Created while selectedConfig is still null during createContents. The real configuration
		// is supplied later through setConfig.
		buildStepsPage = new BuildStepsPrefPage(selectedConfig, this);
		buildStepsPage.createControl(mainComposite);
		
		
		return mainComposite;
	}
	
	/**
	 * Create left part containing project options in a tree.
	 * 
	 * @param parent composite parent
	 */
	protected void createSelectionArea(Composite parent) {
		// List of the options.
		Composite composite = ControlFactory.createComposite(parent, 1);
		// Single selection, since handleOptionSelection uses only the first selected element.
		optionList = new TreeViewer(composite, SWT.BORDER | SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
		optionList.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				handleOptionSelection();
			}
		});
		optionList.getControl().setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL
				| GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));
		optionList.setContentProvider(contentProvider);
		optionList.setLabelProvider(new OptionTreeLabelProvider());
	}

	/**
	 * Create right part containing description of selected option.
	 * 
	 * @param parent composite parent.
	 */
	protected void createEditArea(Composite parent) {
		// Main container, it's a scrolled composite.
		// It is used for the description panel (i.e. the right side of the tab).
		ScrolledComposite containerSC = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		// Expanding both ways lets the inner container fill the visible area, so PageLayout gets
		// the full size.
		containerSC.setExpandHorizontal(true);
		containerSC.setExpandVertical(true);

		// Inner panel containing the option pages.
		settingsPageContainer = new Composite(containerSC, SWT.NONE);
		// PageLayout stacks every option page added later at full size.
		settingsPageContainer.setLayout(new PageLayout());

		containerSC.setContent(settingsPageContainer);
		// Measured while the container has no pages yet, so this is PageLayout's 340 by 340
		// minimum.
		containerSC.setMinSize(settingsPageContainer.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		settingsPageContainer.layout();
	}

	/**
	 * Method declared on IPreferencePage.
	 */
	public boolean performCancel() {
		// File links are refreshed from the project even on cancel. A failure is reported but does
		// not stop the cancel.
		try {
			TeliumLinks.updateFilesLinks(getTeliumProject());
		} 
		catch (CoreException ce) {
			ErrorDialog.openError(getShell(), null, null, ce.getStatus());
		}

		return super.performCancel();
	}
	
	/**
	 * Method declared on IPreferencePage.
	 */
	public boolean performOk() {
		// Saves pending edits from the open pages and, for a group, pushes them into its members
		// before comparing.
		writeConfigSettings();
		
		// Retrieve current descriptor and check if there are changes before to change the descriptor. 
		ITeliumProjectContentDescriptor projContent = projDescr.getProjectContent();
		// The differences are computed against the saved content before anything in it is
		// modified.
		Collection<String> addedConfigs = getAddedSimpleConfigs(projContent);
		Collection<String> removedConfigs = getRemovedSimpleConfigs(projContent);
		Collection<String> addedGroupConfigs = getAddedGroupConfigs(projContent);
		Collection<String> removedGroupConfigs = getRemovedGroupConfigs(projContent);
		try {
			// With no differences, the descriptor is neither changed nor saved.
			if (!areThereChanges(projContent, addedConfigs, removedConfigs, addedGroupConfigs, removedGroupConfigs)) {
				return true;
			}
			
			// There are changes, set the modified build steps and configurations in the descriptor.
			projContent.setAttribute("activeConfig", currentActiveConfig);

			// We need to delete obsolete folders
			IProject proj = getProject();
			Vector<CoreException> exceptions = new Vector<CoreException>();
			// Each removed simple configuration loses its Bin, BuildFiles and Obj subfolders.
			// Example: removing "Debug" deletes Bin/Debug, BuildFiles/Debug and Obj/Debug.
			// Failures are collected so every folder is attempted.
			for (String removedCfg: removedConfigs) {
				IFolder folder = proj.getFolder(new Path("Bin").append(removedCfg));
				deleteFolder(folder, exceptions);
				folder = proj.getFolder(new Path("BuildFiles").append(removedCfg));
				deleteFolder(folder, exceptions);
				folder = proj.getFolder(new Path("Obj").append(removedCfg));
				deleteFolder(folder, exceptions);
			}       

			// Group configurations are written without the two built-in groups, which
			// getGroupConfigs skips.
			projContent.setConfigs(getSimpleConfigs());
			projContent.setGroupConfigs(getGroupConfigs());
		
			try {
				// If saving fails the page returns false and stays open. Links are updated only
				// after a successful save.
				projDescr.saveToDisk();
			    TeliumLinks.updateProjectLinks(getTeliumProject());
			    TeliumLinks.updateFilesLinks(getTeliumProject());
			}
			catch (CoreException ce) {
				ErrorDialog.openError(getShell(), "Error",
						"Cannot save project changes.", ce.getStatus());
			    return false;
			}

			// One deletion failure is rethrown as it is. Several are combined into one
			// MultiStatus. Both reach the catch below, which reports them and still returns true
			// because the save already succeeded.
			if (exceptions.size() == 1)
				throw exceptions.get(0);
			
			if (exceptions.size() > 1) {
				MultiStatus multiStatus = new MultiStatus(TeliumUIPlugin.getPluginID(), -1,
						"Problems occurred while deleting configuration(s).", null);
				for (CoreException exc: exceptions) 
					multiStatus.add(exc.getStatus());
				throw new CoreException(multiStatus);
			}
			
			return true;
		} 
		catch (CoreException ce) {
			ErrorDialog.openError(getShell(), null, null, ce.getStatus());
			return true;
		}
	}
	
	/**
	 * Delete a folder if existing
	 * 
	 * @param folder the folder to delete
	 * @param exceptions a list to which thrown exceptions should be added 
	 */
	public static void deleteFolder(IFolder folder, Collection<CoreException> exceptions) {
		try {
			// FORCE asks the workspace to delete the folder even if it is out of sync with the
			// file system.
			folder.delete(IFolder.FORCE, null);
		} catch (CoreException ce) {
			exceptions.add(ce);
		}
	}
	
	/**
	 * Method declared on PreferencePage. Resets values to their defaults.
	 */
	protected void performDefaults() {
		// Resets the build steps and the tree currently shown. Other configurations keep their
		// values.
		super.performDefaults();
		buildStepsPage.performDefaults();
		if (treeRoot != null) {
			treeRoot.performDefaults();
		}
	}
	
	private void writeConfigSettings() {
	    writeSelectedConfigSettings();
	    // For a group, the saved page values must go into its members before the selection moves
	    // away or the page is applied.
	    if (selectedConfig != null && selectedConfig instanceof TeliumGroupConfigDescriptor)
            writeGroupConfigSettings();
	}
	
	protected void writeSelectedConfigSettings() {
		if (selectedConfig != null) {
			// Build steps are saved for every selection. Option pages are saved only if they were
			// opened.
			buildStepsPage.saveValues();

			List<ITreePrefPage> pages = getPagesForSelectedConfig();
			// A null list only happens when no configuration is selected.
			if (pages == null)
				return;

			for (ITreePrefPage page : pages) 
				page.saveValues();
		}	
	}
	
	/**
	 * Calling this creates an empty list for the configuration. areThereChanges treats a group
	 * that has such a list as changed.
	 */
	private List<ITreePrefPage> getPagesForSelectedConfig() {
		if (selectedConfig == null)
			return null;

		List<ITreePrefPage> pages = configToPageListMap.get(selectedConfig);
		if (pages == null) {
			pages = new ArrayList<ITreePrefPage>();
			configToPageListMap.put(selectedConfig, pages);
		}
		return pages;
	}

	/**
	 * Reinitializes the page when the configurations of this project change.
	 */
	public void configsChanged(ITeliumProject project) {
		try {
			// Only notifications for this page's own project, matched by identity, reload the
			// page.
			if (project == getTeliumProject()) {
				reinitPageFromDescriptor();
			}
		} 
		catch (CoreException ce) {
			setErrorMessage(ce.getMessage());
			setValid(false); 
		}
	}
	
	/**
	 * @return Available config names.
	 */
	private String[] getConfigNames() {
	
		// Simple configurations first, then "All Configurations", "All Terminal Configurations"
		// and other group configurations, each part ordered alphabetically
		String[] configNames = localConfigs.keySet().toArray(new String[0]);
		// Simple configurations come first, then "All Configurations", then "All Terminal
		// Configurations", then other groups by case-insensitive name. Example: Release, Debug,
		// Mine (a group) and the two built-ins sort as Debug, Release, All Configurations, All
		// Terminal Configurations, Mine.
		Arrays.sort(configNames, new Comparator<String>() {
			public int compare(String s1, String s2) {
				ITeliumConfigDescriptor conf1 = localConfigs.get(s1); 
				ITeliumConfigDescriptor conf2 = localConfigs.get(s2);
				if ((conf1 instanceof TeliumGroupConfigDescriptor) && ! (conf2 instanceof TeliumGroupConfigDescriptor))
					return 1;
				if (! (conf1 instanceof TeliumGroupConfigDescriptor) && (conf2 instanceof TeliumGroupConfigDescriptor))
					return -1;
				// Puts the two built-in groups ahead of every other group. The two lines that
				// follow order them relative to each other.
				if ((conf1 instanceof TeliumGroupConfigDescriptor) && s2.equals("All Configurations"))
					return 1;
				if ((conf2 instanceof TeliumGroupConfigDescriptor) && s1.equals("All Configurations"))
					return -1;
				if ((conf1 instanceof TeliumGroupConfigDescriptor) && s2.equals("All Terminal Configurations"))
					return 1;
				if ((conf2 instanceof TeliumGroupConfigDescriptor) && s1.equals("All Terminal Configurations"))
					return -1;
				if ((s2.equals("All Terminal Configurations")) && (s1.equals("All Configurations")))
					return -1;
				if ((s2.equals("All Configurations")) && s1.equals("All Terminal Configurations"))
					return 1;
				else
					return s1.compareToIgnoreCase(s2);
			}
		});
	
		
		return configNames;		
	}
	
	/**
	 * @return Available config names for Combo.
	 */
	private String[] getConfigNamesForCombo() {
		// Group names are wrapped in brackets. The order matches getConfigNames, so indexes agree
		// between the two lists.
		ArrayList<String> configNames = new ArrayList<String>();
		for (String configName : getConfigNames()) {
			ITeliumConfigDescriptor config = localConfigs.get(configName);
			if (config instanceof TeliumGroupConfigDescriptor) {
				configNames.add(GROUP_STRING1 + configName + GROUP_STRING2);
			}
			else {
				configNames.add(configName);
			}
		}
		return configNames.toArray(new String[0]);	
	}
	
	/**
	 * @return Available simple configuration names.
	 */
	private String[] getSimpleConfigNames() {
		// Simple names in getConfigNames order, which is case-insensitive alphabetical.
		ArrayList<String> simpleConfigNames = new ArrayList<String>();
		
		// Order names alphabetically
		for (String configName : getConfigNames()) {
			ITeliumConfigDescriptor config = localConfigs.get(configName);
			if (! (config instanceof TeliumGroupConfigDescriptor)) {
				simpleConfigNames.add(configName);
			}
		}
		return simpleConfigNames.toArray(new String[0]);
	}
	
	/**
     * @return Available simple configuration names compatible with terminal use.
     */
    private String[] getSimpleTerminalConfigNames() {
        // A configuration counts as terminal when its compiler is armSdt, gnuArm or gnuArm4. This
        // list forms the members of "All Terminal Configurations".
        ArrayList<String> configNames = new ArrayList<String>();

        // Order names alphabetically
        for (String configName : getConfigNames()) {
            ITeliumConfigDescriptor config = localConfigs.get(configName);
            if (! (config instanceof TeliumGroupConfigDescriptor)) {
                String compiler = config.getAttribute("compiler"); 
                if (compiler.equals("armSdt") || compiler.equals("gnuArm") || compiler.equals("gnuArm4")) 
                        configNames.add(configName);
            }
        }
        return configNames.toArray(new String[0]);
    }
	
	/**
	 * @return Available simple configs.
	 */
	private ITeliumConfigDescriptor[] getSimpleConfigs() {
		// Follows the localConfigs map order and drops groups. performOk writes this list to the
		// descriptor.
		ArrayList<ITeliumConfigDescriptor> simpleConfigs = new ArrayList<ITeliumConfigDescriptor>();
		
		for (ITeliumConfigDescriptor config : localConfigs.values().toArray(new ITeliumConfigDescriptor[0])) {
			if (!(config instanceof TeliumGroupConfigDescriptor))
				simpleConfigs.add(config);
		}
		
		return simpleConfigs.toArray(new ITeliumConfigDescriptor[0]);
	}
	
	/**
	 * @return Gets available group configs.
	 */
	private TeliumGroupConfigDescriptor[] getGroupConfigs() {
		// Project-defined groups only; the two built-in groups are left out so they are never
		// saved.
		ArrayList<ITeliumConfigDescriptor> groupConfigs = new ArrayList<ITeliumConfigDescriptor>();
		for (String configName : getConfigNames()) {
			ITeliumConfigDescriptor config = localConfigs.get(configName);
			if (config instanceof TeliumGroupConfigDescriptor) {
				if (!configName.equals("All Configurations") && !configName.equals("All Terminal Configurations"))
					groupConfigs.add(config);
			}
		}
		return groupConfigs.toArray(new TeliumGroupConfigDescriptor[0]);
	}
	
    /**
     * @return Gets all group configs.
     */
	 private TeliumGroupConfigDescriptor[] getAllGroupConfigs() {
	        // Includes the two built-in groups. It is used only by areThereChanges.
	        ArrayList<ITeliumConfigDescriptor> groupConfigs = new ArrayList<ITeliumConfigDescriptor>();
	        for (String configName : getConfigNames()) {
	            ITeliumConfigDescriptor config = localConfigs.get(configName);
	            if (config instanceof TeliumGroupConfigDescriptor) 
	                groupConfigs.add(config);
	        }
	        return groupConfigs.toArray(new TeliumGroupConfigDescriptor[0]);
	}
	 
	 
    /**
     * @return Gets configuration of a group configuration
     */
	private ArrayList<ITeliumConfigDescriptor> getConfigsOfGroupConfig(TeliumGroupConfigDescriptor groupConfig) {
	    // Looks up each member name in localConfigs. A name with no local configuration adds null.
	    ArrayList<ITeliumConfigDescriptor> groupConfigs = new ArrayList<ITeliumConfigDescriptor>();
	    for (String configName : groupConfig.getGroupConfigNames()) 
	        groupConfigs.add(localConfigs.get(configName));
	    return groupConfigs;
	}
	
	/**
	 * Simple configurations passed to the Manage dialog, which reports new and deleted names
	 * against them.
	 */
	private SortedMap<String, ITeliumConfigDescriptor> getSimpleConfigsMap() {
		SortedMap<String, ITeliumConfigDescriptor> localSimpleConfigs = new TreeMap<String, ITeliumConfigDescriptor>(new StringNoCaseComparator());
		for (String configName : getConfigNames()) {
			ITeliumConfigDescriptor config = localConfigs.get(configName);
			if (! (config instanceof TeliumGroupConfigDescriptor)) {
				localSimpleConfigs.put(configName, config);
			}
		}
		return localSimpleConfigs;
	}
	
	/**
	 * Project-defined groups for the dialog; the built-in groups are left out so they cannot be
	 * edited there.
	 */
	private SortedMap<String, TeliumGroupConfigDescriptor> getGroupConfigsMap() {
		SortedMap<String, TeliumGroupConfigDescriptor> localGroupConfigs = new TreeMap<String, TeliumGroupConfigDescriptor>(new StringNoCaseComparator());
		for (String configName : getConfigNames()) {
			ITeliumConfigDescriptor config = localConfigs.get(configName);
			if (config instanceof TeliumGroupConfigDescriptor) {
				if (!configName.equals("All Configurations") && !configName.equals("All Terminal Configurations"))
					localGroupConfigs.put(configName, (TeliumGroupConfigDescriptor)config);
			}
		}
		return localGroupConfigs;
	}
	
	/**
	 * @param projContent saved project content
	 * @return Gets added config names.
	 */
	protected Collection<String> getAddedSimpleConfigs(ITeliumProjectContentDescriptor projContent) {
		// Simple names that exist locally but not in the saved descriptor.
		String[] currentSavedConfig = projContent.getAllConfig();

		Vector<String> addedConfigs = new Vector<String>();
		String[] simpleConfigs = getSimpleConfigNames();
		
		List<String> currentSavedConfigList = Arrays.asList(currentSavedConfig);
		for (String configName : simpleConfigs) {
			if (!currentSavedConfigList.contains(configName))
				addedConfigs.add(configName);
		}
		return addedConfigs;
	}
	
	/**
	 * @param projContent saved project content
	 * @return Gets added group configs.
	 */
	protected Collection<String> getAddedGroupConfigs(ITeliumProjectContentDescriptor projContent) {
		// Local project-defined group names missing from the saved group list.
		String[] currentSavedGroupConfig = projContent.getAllGroupConfig();

		Vector<String> addedGroupConfigs = new Vector<String>();
		Vector<String> groupConfigs = new Vector<String>();
		
		Set<String> allConfigs = localConfigs.keySet();
		for (String configName : allConfigs) {
		    ITeliumConfigDescriptor config = localConfigs.get(configName);
		    if (config instanceof TeliumGroupConfigDescriptor) {
		        // We don't add the "All Configurations" and "All Terminal Configurations" groupconfigs
		        if (!configName.equals("All Configurations") && !configName.equals("All Terminal Configurations")) {
		            groupConfigs.add(configName);
		    	}
		    }
		}

		List<String> currentSavedGroupConfigList = Arrays.asList(currentSavedGroupConfig);
		for (String configName : groupConfigs) {
			if (!currentSavedGroupConfigList.contains(configName))
				addedGroupConfigs.add(configName);
		}
		return addedGroupConfigs;
	}
	
	/**
	 * @param projContent saved project content
	 * @return Gets removed simple config names.
	 */
	protected Collection<String> getRemovedSimpleConfigs(ITeliumProjectContentDescriptor projContent) {
		// Saved simple names with no local simple configuration. performOk deletes their output
		// folders.
		String[] currentSavedConfig = projContent.getAllConfig();
		
		Vector<String> removedConfigs = new Vector<String>();
		Vector<String> simpleConfigs = new Vector<String>();
		
		Set<String> allConfigs = localConfigs.keySet();
		for (String configName : allConfigs) {
			ITeliumConfigDescriptor config = localConfigs.get(configName);
			if (!(config instanceof TeliumGroupConfigDescriptor)) {
				simpleConfigs.add(configName);
			}
		}

		for (String cfgName : currentSavedConfig) {
			if (!simpleConfigs.contains(cfgName))
				removedConfigs.add(cfgName);
		}
		return removedConfigs;
	}
	
	/**
	 * @param projContent saved project content
	 * @return Gets removed group config names.
	 */
	protected Collection<String> getRemovedGroupConfigs(ITeliumProjectContentDescriptor projContent) {
		// Saved group names with no local project-defined group.
		String[] currentSavedGroupConfig = projContent.getAllGroupConfig();
		
		Vector<String> removedGroupConfigs = new Vector<String>();
		Vector<String> groupConfigs = new Vector<String>();
		
		Set<String> allConfigs = localConfigs.keySet();
		for (String configName : allConfigs) {
			ITeliumConfigDescriptor config = localConfigs.get(configName);
			if ((config instanceof TeliumGroupConfigDescriptor) && !configName.equals("All Configurations") && !configName.equals("All Terminal Configurations")) {
				groupConfigs.add(configName);
			}
		}

		List<String> currentSavedGroupConfigList = Arrays.asList(currentSavedGroupConfig);
		for (String configName : currentSavedGroupConfigList) {
			if (!groupConfigs.contains(configName))
				removedGroupConfigs.add(configName);
		}
		return removedGroupConfigs;
	}
	
	/**
	 * @param projContent saved project content
	 * @param addedSimpleConfigs added simple config names
	 * @param removedSimpleConfigs removed simple config names
	 * @param addedGroupConfigs added group config names
	 * @param removedGroupConfigs removed group config names
	 * @return <code>true</code> if local configurations differ from the project
	 * content. This method is to be used after a call to {@link #getAddedSimpleConfigs(ITeliumProjectContentDescriptor)} and {@link #getRemovedSimpleConfigs(ITeliumProjectContentDescriptor)}. 
	 * @throws CoreException if some attribute retrieval from saved configuration does not work. 
	 */
	protected boolean areThereChanges(ITeliumProjectContentDescriptor projContent, 
			Collection<String> addedSimpleConfigs, Collection<String> removedSimpleConfigs, Collection<String> addedGroupConfigs, Collection<String> removedGroupConfigs) throws CoreException {
		
		// There are changes if the active config is changed or
		// if at least one config has been removed or added
		if (!projContent.getAttribute("activeConfig").equals(currentActiveConfig)
				|| !removedSimpleConfigs.isEmpty() || !addedSimpleConfigs.isEmpty() || !removedGroupConfigs.isEmpty() || !addedGroupConfigs.isEmpty())
			return true;

		// Compares each local simple configuration with the saved one of the same name. This
		// relies on no additions, since the check above already returned true for those.
		for (ITeliumConfigDescriptor localConfig: getSimpleConfigs()) {
			// there are changes if at least one build steps is changed
			ITeliumConfigDescriptor savedConfig = projContent.getConfig(localConfig.getName());
			// Build steps are compared first, then the compiler, then each option page opened for
			// this configuration.
			if (!buildStepsPage.sameSettingsAsInputConfig(localConfig, savedConfig))
				return true;
			
			// there are changes if the compiler is different
			if (!savedConfig.getAttribute("compiler").equals(localConfig.getAttribute("compiler")))
				return true;
			
			// there are changes if at least one option is changed
			List<ITreePrefPage> pages = configToPageListMap.get(localConfig);
			// Pages never opened for this configuration cannot hold edits and are not compared.
			if (pages != null) {
				for (ITreePrefPage page : pages) 
					if (!page.sameSettingsAs(savedConfig))
						return true;
			}
		}

		// Any group, built-in or not, that has a page list counts as a change. Such a list exists
		// once the group was shown and saved, for example by switching away from it or pressing
		// OK.
		for (TeliumGroupConfigDescriptor localConfig : getAllGroupConfigs()) {
		    List<ITreePrefPage> pages = configToPageListMap.get(localConfig);
            if (pages != null) return true;
		}
		
		// Membership is compared after sorting, so order does not matter. Example: saved [B, A]
		// and local [A, B] are equal.
		for (TeliumGroupConfigDescriptor localConfig : getGroupConfigs()) {
	        // there are changes if at least one group config has changed
            IGroupConfigDescriptor savedConfig = projContent.getGroupConfig(localConfig.getName());
            String[]  savedArray = savedConfig.getGroupConfigNames();
            String[] localArray = localConfig.getGroupConfigNames();
            Arrays.sort(savedArray);
            Arrays.sort(localArray);
            if (!Arrays.equals(savedArray, localArray))
                return true;
        }
		return false;
	}
	
	/**
	 * Reinit the page with the current contents of the descriptor.
	 * @throws CoreException if descriptor cannot be retrieved.
	 */
	protected void reinitPageFromDescriptor() throws CoreException {
		// The descriptor is read again and localConfigs rebuilt as createContents does, discarding
		// unsaved local edits.
		projDescr = getTeliumProject().getDescriptor();
		// Clear local configs.
		localConfigs.clear();
		
		// Load configs from descriptor into the local configs.
		String[] configNames = projDescr.getProjectContent().getAllConfig();
		for (String configName : configNames)
			localConfigs.put(configName, projDescr.getProjectContent().getConfig(configName).cloneConfig());
		
		for (TeliumGroupConfigDescriptor groupConfig : projDescr.getProjectContent().getGroupConfigDescriptors())
			localConfigs.put(groupConfig.getName(), groupConfig.cloneConfig());
		
		// Updates the "All Configurations" and "All Terminal Configurations" group configurations only if at least one configuration exists
        if (configNames.length != 0) {
            ITeliumConfigDescriptor allConfigs = projDescr.getProjectContent().getConfig(configNames[0]).cloneConfig();
            ITeliumConfigDescriptor allTerminalConfigs = projDescr.getProjectContent().getConfig(configNames[0]).cloneConfig();

            TeliumGroupConfigDescriptor allConfigsGroup = new TeliumGroupConfigDescriptor(allConfigs.getElement(), configNames, projDescr);
            TeliumGroupConfigDescriptor allTerminalConfigsGroup = new TeliumGroupConfigDescriptor(allTerminalConfigs.getElement(), getSimpleTerminalConfigNames(), projDescr);
            localConfigs.put("All Configurations", allConfigsGroup);
            localConfigs.put("All Terminal Configurations", allTerminalConfigsGroup);
        }
        migrateConfigs();
        
		// Page lists are dropped, but cached tree roots stay in configToTreeRootMap.
		configToPageListMap.clear();
		currentActiveConfig = projDescr.getProjectContent().getAttribute("activeConfig");
		
		String[] configs = getConfigNamesForCombo();
		// Changes the selected index when it is not valid anymore 
		for (int i = 0; i < configs.length; i++) {
			if (configs[i].equals(currentActiveConfig)) {
				String activeName = configs[i];
                configs[i] = activeName + ACTIVE_STRING;
                if (selConfigIndex < 0 || selConfigIndex >= configs.length) {
                    selConfigIndex = i;
                }
                break;
			}
		}
		configSelector.setItems(configs);
		configSelector.select(selConfigIndex);

		// selectedConfig still refers to the old descriptor here, so the pages are saved into it
		// before the newly loaded configuration is shown.
		handleConfigSelection();
		setToolTipGroupConfigComboText();
	}

	/**
	 * Descriptors older than version 1.2 get each simple configuration converted by
	 * telium_1_1_To_1_2Migration. Example: version 1.1 compares below 1.2 and is migrated, while
	 * 1.2 or later is left alone.
	 */
	private void migrateConfigs() {
		VersionString projDescrVersion = new VersionString(projDescr.getTeliumProjectVersion());
		VersionString minSystemIncludesAndDefinesProjDescrVersion = new VersionString("1.2");
		if (projDescrVersion.compareTo(minSystemIncludesAndDefinesProjDescrVersion) < 0) {
			for (ITeliumConfigDescriptor config : getSimpleConfigs()) {
				config.telium_1_1_To_1_2Migration();
			}
		}		
	}
}
