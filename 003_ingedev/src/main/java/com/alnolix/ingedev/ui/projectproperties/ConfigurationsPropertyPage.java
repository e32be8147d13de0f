/*
 * Eclipse project property page for editing, adding, removing and grouping a project's build
 * configurations. The configurations returned by cloneConfig are kept in a local name-keyed map,
 * together with two groups built on the page, "All Configurations" and "All Terminal
 * Configurations", and are listed in a combo. Choosing a combo entry first writes the pages'
 * values into the configuration shown before, then rebinds the General, Build Steps and
 * option-tree pages to the new one; a group shows values merged from its members and pushes edits
 * back to them. performOk compares the map with the descriptor, updates links, subprojects and
 * folders for added or removed configurations, and saves.
 */
package com.alnolix.ingedev.ui.projectproperties;

import com.alnolix.ingedev.core.ILinkableOrAddableSubProject;
import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.MappedConfig;
import com.alnolix.ingedev.core.U32ToolChainFactory;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectConfigDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.generic.core.IBuildConfiguration;
import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.project.descriptor.AdditionalMakeFile;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IGroupConfigDescriptor;
import com.alnolix.ingedev.generic.core.utils.StringConstants;
import com.alnolix.ingedev.generic.core.utils.StringNoCaseComparator;
import com.alnolix.ingedev.generic.core.utils.VersionString;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.SelectItemComboDialog;
import com.alnolix.ingedev.generic.ui.properties.optiontree.IOptionTreeElement;
import com.alnolix.ingedev.generic.ui.properties.optiontree.ITreePrefPage;
import com.alnolix.ingedev.generic.ui.properties.optiontree.OptionRoot;
import com.alnolix.ingedev.generic.ui.properties.optiontree.OptionTreeContentProvider;
import com.alnolix.ingedev.generic.ui.properties.optiontree.OptionTreeLabelProvider;
import com.alnolix.ingedev.internal.core.project.descriptor.ClonedConfigDescriptor;
import com.alnolix.ingedev.internal.core.project.descriptor.DefaultConfigDescriptor;
import com.alnolix.ingedev.internal.core.project.descriptor.GroupConfigDescriptor;
import com.alnolix.ingedev.internal.core.project.descriptor.ProjectsLinks;
import com.alnolix.ingedev.ui.IIngedevUIHelpContextIds;
import com.alnolix.ingedev.ui.UiPlugin;
import com.alnolix.ingedev.ui.properties.optiontree.BuildStepsPrefPage;
import com.alnolix.ingedev.ui.properties.optiontree.GeneralPrefPage;
import com.alnolix.ingedev.ui.properties.optiontree.U32OptionRoot;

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
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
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
 * Shared state: projDescr is the saved model, and localConfigs holds the edited copies.
 * selectedConfig and selectedGroupConfig describe what is on screen. The two per-config maps cache
 * option trees and the tree pages that have been created, so switching back to a configuration
 * reuses them.
 */
@SuppressWarnings("restriction")
public class ConfigurationsPropertyPage extends ProjectPropertyPage
{
	public static String PAGE_ID = "com.alnolix.ingedev.ui.ConfigurationsPropertyPage";

	/**
	 * Descriptor of the project; set in createContents, replaced in reinitPageFromDescriptor, and
	 * updated and saved to disk only by performOk.
	 */
	private IU32ProjectDescriptor projDescr;

	// local ingedev configuration collections for current page usage
	private String currentActiveConfig;	
	
	/**
	 * Suffix added to the combo item of the active configuration; every place that turns combo
	 * text back into a name strips it before looking up localConfigs.
	 */
	private static String ACTIVE_STRING = " (active)";
	
	/**
	 * Group configurations appear in the combo as "[name]"; names are recovered by taking the text
	 * from index 1 up to the first "]", so "[G1]" gives "G1".
	 */
	private static String GROUP_STRING1 = "[";
	
	private static String GROUP_STRING2 = "]";

	private GeneralPrefPage generalPage;
	private BuildStepsPrefPage buildStepsPage;

	/**
	 * Every configuration the page works on, simple and group, keyed by name with a
	 * case-insensitive comparator, so "Debug" and "debug" share one entry. Edits land here and
	 * reach the descriptor only through setConfigs and setGroupConfigs in performOk.
	 */
	private SortedMap<String, IU32ConfigDescriptor> localConfigs = new TreeMap<String, IU32ConfigDescriptor>(new StringNoCaseComparator());
	
	/**
	 * Configuration bound to the pages; it may be a GroupConfigDescriptor, in which case the pages
	 * edit merged values that writeGroupConfigSettings later distributes to the members.
	 */
	private IU32ConfigDescriptor selectedConfig;
	/**
	 * Result of cloneConfig taken right after a group's values were merged, so it records what was
	 * displayed; the write-back rules compare against it to tell a value the user cleared from one
	 * that was empty because members differed.
	 */
	private GroupConfigDescriptor selectedGroupConfig;
	
	/**
	 * Tree pages whose controls have been created for each configuration; only these are saved by
	 * writeSelectedConfigSettings and compared in areThereChanges.
	 */
	private Map<IConfigDescriptor, List<ITreePrefPage>> configToPageListMap = new HashMap<IConfigDescriptor, List<ITreePrefPage>>();
	/**
	 * Cached option tree root for each configuration; storing null makes updateOptionTree build a
	 * fresh U32OptionRoot the next time that configuration is shown.
	 */
	private Map<IConfigDescriptor, OptionRoot> configToTreeRootMap = new HashMap<IConfigDescriptor, OptionRoot>();

	private OptionTreeContentProvider contentProvider = new OptionTreeContentProvider();
	/**
	 * Root currently set as input of optionList; also the target of performUpdate and
	 * performDefaults.
	 */
	private OptionRoot treeRoot;

	/**
	 * Tree page whose control is currently visible in settingsPageContainer; hidden before another
	 * page is shown.
	 */
	private ITreePrefPage currentVisiblePage;

	// layout constants
	private Point minimumPageSize = new Point(260, 260);
	/**
	 * Width ratio of the tree and edit areas: 20 to 30, so the tree gets two fifths of the sash
	 * width.
	 */
	private static final int[] DEFAULT_SASH_WEIGHTS = new int[] { 20, 30 };

	// SWT controls
	private TabFolder tabFolder;
	private TabItem buildTabItem;
	private TabItem generalTabItem;
	private TabItem buildStepsTabItem;
	/**
	 * Combo index of the configuration on screen; restored when a selection change is refused
	 * because the page is invalid.
	 */
	private int selConfigIndex;
	private Combo configSelector;
	private Button manageConfigs;

	/**
	 * Index into toolChains for selectedConfig's "compiler" attribute, or -1 when no tool chain
	 * has that ID, which makes the label show an empty name.
	 */
	private int toolchainIndex;
	private Label toolchainLabel;
	private Link changeToolChainLink;
	private TreeViewer optionList;
	private Composite settingsPageContainer;

	/**
	 * The defaults button is disabled while a group is shown and enabled for a simple
	 * configuration or when nothing is selected; getDefaultsButton can return null, so it is
	 * checked first.
	 */
	private void updateDefaultsButton() {
		boolean enableDefaultsButton = true;
		if (selectedConfig != null) {
			enableDefaultsButton = !(selectedConfig instanceof GroupConfigDescriptor);
		}
		
		if (getDefaultsButton() != null) {
			getDefaultsButton().setEnabled(enableDefaultsButton);
		}
	}


	/**
	 * Read once when the class is initialised; every static helper below and the change-toolchain
	 * dialog use positions in this array, so indexes stay consistent between names and IDs.
	 */
	private static final IToolChain[] toolChains = U32ToolChainFactory.getAvailableToolChains();
	
	/**
	 * Builds a names array parallel to toolChains, so a dialog index picked from it maps straight
	 * back to getToolchainID.
	 */
	public static String[] getToolchainNames()
	{
		String[] toolchainNames = new String[toolChains.length];
		for (int i = 0; i < toolChains.length; i++)
			toolchainNames[i] = toolChains[i].getName();
		return toolchainNames;
	}

	/**
	 * Linear search on the descriptor ID; the first match wins and -1 means no tool chain has that
	 * ID. With IDs {"gnuArm","armSdt"}, "armSdt" gives 1.
	 */
	public static int getToolchainIndex(String typeID)
	{
		for (int i = 0; i < toolChains.length; i++)
		{
			if (typeID.equals(toolChains[i].getDescriptorID()))
				return i;
		}
		return -1;
	}

	/**
	 * An index outside the array, such as -1 from a failed lookup, yields an empty name instead of
	 * an exception.
	 */
	public static String getToolchainName(int typeIndex)
	{
		if ((typeIndex >= 0) && (typeIndex < toolChains.length))
			return toolChains[typeIndex].getName();
		else
			return "";
	}

	/**
	 * Same bounds rule as getToolchainName: an out-of-range index returns "" rather than failing.
	 */
	public static String getToolchainID(int typeIndex)
	{
		if ((typeIndex >= 0) && (typeIndex < toolChains.length))
			return toolChains[typeIndex].getDescriptorID();
		else
			return "";
	}

	/**
	 * Layout for the edit area that stacks every created tree page on the same full-size
	 * rectangle; only the page made visible by handleOptionSelection shows.
	 */
	private class PageLayout extends Layout {
		@Override
		public void layout(Composite composite, boolean force) {
			// Each child gets the whole client area, so pages overlap exactly and switching only
			// toggles visibility.
			Rectangle rect = composite.getClientArea();

			Control[] children = composite.getChildren();
			for (Control child : children) {
				child.setSize(rect.width, rect.height);
			}
		}

		@Override
		public Point computeSize(Composite composite, int wHint, int hHint, boolean force) {
			if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT)
				return new Point(wHint, hHint);
			// Start from the 260 by 260 minimum and widen it per child; children of 300x200 and
			// 250x400 give 300x400.
			int x = minimumPageSize.x;
			int y = minimumPageSize.y;

			Control[] children = composite.getChildren();
			for (Control child : children) {
				Point size = child.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
				x = Math.max(x, size.x);
				y = Math.max(y, size.y);
			}
			// A single given hint overrides its own axis only, after the children were measured.
			if (wHint != SWT.DEFAULT)
				x = wHint;
			if (hHint != SWT.DEFAULT)
				y = hHint;
			return new Point(x, y);
		}
	}

	/**
	 * Steps must run in this order: localConfigs is filled before the combo is built from it, and
	 * the tab pages exist before handleConfigSelection binds them. On CoreException the page is
	 * marked invalid and null is returned; the listener is registered in finally so dispose can
	 * always remove it.
	 */
	@Override
	protected Control createContents(Composite parent) {
		UiPlugin.getDefault().getWorkbench().getHelpSystem().setHelp(parent, IIngedevUIHelpContextIds.U32_CONFIGURATIONS);
		try {
			// Prepare classes
			projDescr = this.getU32Project().getDescriptor();
			
			// Names of the simple configurations saved in the descriptor; group configurations
			// come separately.
			String[] configNames = projDescr.getProjectContent().getAllConfig();
			GroupConfigDescriptor[] groupConfigs = projDescr.getProjectContent().getGroupConfigDescriptors();
			
			for (String configName : configNames) {
				// Each map entry is the object returned by cloneConfig, so edits made on the page
				// stay out of the descriptor until performOk.
				localConfigs.put(configName, (projDescr.getProjectContent().getConfig(configName).cloneConfig()));
			}
			
			for (GroupConfigDescriptor groupConfig : groupConfigs) {
				localConfigs.put(groupConfig.getName(), (groupConfig.cloneConfig()));
			}
			
			// The two page-built groups exist only when there is at least one simple
			// configuration; both are built on an element taken from the first configuration.
			if (configNames.length != 0) {
				IU32ConfigDescriptor allConfigs = projDescr.getProjectContent().getConfig(configNames[0]).cloneConfig();
				IU32ConfigDescriptor allTerminalConfigs = projDescr.getProjectContent().getConfig(configNames[0]).cloneConfig();
				GroupConfigDescriptor allConfigsGroup = new GroupConfigDescriptor(allConfigs.getElement(), configNames);
				// getSimpleTerminalConfigNames reads localConfigs, which already holds the simple
				// configurations at this point, so the terminal group gets the members whose
				// compiler is "armSdt" or "gnuArm".
				GroupConfigDescriptor allTerminalConfigsGroup = new GroupConfigDescriptor(allTerminalConfigs.getElement(), getSimpleTerminalConfigNames());
				localConfigs.put("All Configurations", allConfigsGroup);
				localConfigs.put("All Terminal Configurations", allTerminalConfigsGroup);
			}
			
			// Migration runs on the local copies before any page reads them, so migrated values
			// are displayed and are saved only by performOk.
			migrateConfigs();
			
			Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
			createConfigs(mainComposite);
			createConfigSettings(mainComposite);
	
			applyDialogFont(mainComposite);
			
			// init
			handleConfigSelection();
			setToolTipGroupConfigComboText();
			return mainComposite;
		} catch (CoreException e) {
			setErrorMessage(e.getMessage());
			setValid(false);
		} finally {
			// Registration is in finally, so the listener is added even when loading failed.
			ConfigChangesDispatcher.getInstance().addConfigChangesListener(this);
		}
		return null;
	}

	/**
	 * Disposes the option tree elements built for each configuration still in localConfigs;
	 * configurations without a cached root are skipped.
	 */
	@Override
	public void dispose() {
		
		// Used for cleaning memory
		for (IConfigDescriptor config : localConfigs.values()) {
			// Roots are looked up by descriptor object, the same key updateOptionTree stored them
			// under.
			OptionRoot configTreeRoot = configToTreeRootMap.get(config);
			if (configTreeRoot != null) { // Group config may not have an option tree root. 
				for (IOptionTreeElement element : configTreeRoot.getChildren()) {
					if(element != null) {
						element.dispose();
					}
				}
			}
		}
		
		super.dispose();
		
        // The listener is removed after the superclass disposal, so configsChanged must not be
        // relied on after dispose.
        ConfigChangesDispatcher.getInstance().removeConfigChangesListener(this);
	}
	
	/**
	 * Merges one text attribute over the members of the group in selectedConfig: returns the
	 * shared value, or "" as soon as one member differs. Members "A","A","B" give ""; an empty
	 * group gives "". selectedConfig must be a GroupConfigDescriptor here because of the cast.
	 */
	private String getTextGroupConfigValue(String attribute) {
		String value = "";
		String attrValue;
		boolean firstPass = true;
		ArrayList<IConfigDescriptor> configs = getConfigsOfGroupConfig((GroupConfigDescriptor) selectedConfig);
		for (IConfigDescriptor config : configs) {
			attrValue = config.getAttribute(attribute);
			if (firstPass) {			
				value = attrValue;
				firstPass = false;
			}
			else {
				if (!attrValue.equals(value)) {
					return "";
				}
			}
		}
		return value;
	}
	
	/**
	 * Same merge as getTextGroupConfigValue, but each member is read through getAttribute with
	 * defaultValue, so a member read as the default, such as "linkInterModuleByObj", counts as
	 * agreeing with one that holds that value.
	 */
	private String getTextGroupConfigValueWithDefaultValue(String attribute, String defaultValue) {
		String value = "";
		String attrValue;
		boolean firstPass = true;
		ArrayList<IConfigDescriptor> configs = getConfigsOfGroupConfig((GroupConfigDescriptor) selectedConfig);
		for (IConfigDescriptor config : configs) {
			attrValue = config.getAttribute(attribute, defaultValue);
			if (firstPass) {			
				value = attrValue;
				firstPass = false;
			}
			else {
				if (!attrValue.equals(value)) {
					return "";
				}
			}
		}
		return value;
	}
	
	/**
	 * Merges user defines: a member list is kept only when every member has the same length and
	 * the same strings in the same order; ["A","B"] against ["B","A"] gives an empty array, as
	 * does an empty group.
	 */
	public String[] getUserDefinesGroupConfigValue() {
		boolean firstPass = true;
		String[] defines = new String[0];
		String[] defines2;
		
		ArrayList<IConfigDescriptor> configs = getConfigsOfGroupConfig((GroupConfigDescriptor) selectedConfig);
		for (IConfigDescriptor config : configs) {
			defines2 = config.getUserDefines();
			if (firstPass) {
				defines = defines2;
				firstPass = false;
			} else {
				if (defines.length != defines2.length) {
					return new String[0];
				} else {
					// Element-wise and order-sensitive; lengths were already checked equal, so the
					// indexes stay in range.
					for (int i = 0; i < defines.length; i++) {
						if (!defines[i].equals(defines2[i])) {
							return new String[0];
						}
					}
				}
			}
		}
		return defines;
	}
	
	/**
	 * Same rule as getUserDefinesGroupConfigValue, applied to user include paths.
	 */
	public String[] getUserIncsGroupConfigValue() {
		boolean firstPass = true;
		String[] userIncs = new String[0];
		String[] userIncs2;
		
		ArrayList<IConfigDescriptor> configs = getConfigsOfGroupConfig((GroupConfigDescriptor) selectedConfig);
		for (IConfigDescriptor config : configs) {
			userIncs2 = config.getUserIncs();
			if (firstPass) {
				userIncs = userIncs2;
				firstPass = false;
			} else {
				if (userIncs.length != userIncs2.length) {
					return new String[0];
				} else {
					for (int i = 0; i < userIncs.length; i++) {
						if (!userIncs[i].equals(userIncs2[i])) {
							return new String[0];
						}
					}
				}
			}
		}
		return userIncs;
	}
	
	/**
	 * Returns "true" or "false" when all readable members agree and "" when two differ. A member
	 * whose read throws CoreException is skipped; if it was first, the next readable member sets
	 * the reference value. With no readable member the result is "false".
	 */
	private String getBooleanGroupConfigValue(String attribute) {
		boolean value = false;
		boolean attrValue;
		boolean firstPass = true;
		ArrayList<IConfigDescriptor> configs = getConfigsOfGroupConfig((GroupConfigDescriptor) selectedConfig);
		for (IConfigDescriptor config : configs) {
			// The exception is swallowed so one unreadable member does not stop the merge of the
			// others.
			try {
				attrValue = config.getAttributeBoolean(attribute);
				if (firstPass) {			
					value = attrValue;
					firstPass = false;
				}
				else {
					if (attrValue != value) {
						return "";
					}
				}
			} catch (CoreException e) {}
		}
		return Boolean.toString(value);
	}
	
	/**
	 * Each member is read from the custom-options attribute named for its own compiler, so a
	 * "gnuArm" member's compilerCustomOpt and an "armSdt" member's compilerArmSdtCustomOpt agree
	 * when their text is equal; the merged value, or "" on a mismatch, is returned.
	 */
	private String getCompilerCustomOptionsGroupConfigValue() {
		String value = "";
		String attrValue = "";
		boolean firstPass = true;
		ArrayList<IConfigDescriptor> configs = getConfigsOfGroupConfig((GroupConfigDescriptor) selectedConfig);
		for (IConfigDescriptor config : configs) {
			// A compiler ID other than the three named leaves attrValue as it was on the previous
			// iteration, starting from "".
			String compiler = config.getAttribute("compiler");
			if (compiler.equals("gnuArm")) {
				attrValue = config.getAttribute("compilerCustomOpt");
			} else if (compiler.equals("armSdt")) {
				attrValue = config.getAttribute("compilerArmSdtCustomOpt");
			} else if (compiler.equals("gnuWin32")) {
				attrValue = config.getAttribute("compilerGnuWin32CustomOpt");
			}
			if (firstPass) {			
				value = attrValue;
				firstPass = false;
			}
			else {
				if (!attrValue.equals(value)) {
					return "";
				}
			}
		}
		return value;
	}
	
	/**
	 * Linker counterpart of getCompilerCustomOptionsGroupConfigValue, with the same per-compiler
	 * attribute choice and mismatch rule.
	 */
	private String getLinkerCustomOptionsGroupConfigsValue() {
		String value = "";
		String attrValue = "";
		boolean firstPass = true;
		ArrayList<IConfigDescriptor> configs = getConfigsOfGroupConfig((GroupConfigDescriptor) selectedConfig);
		for (IConfigDescriptor config : configs) {
			String compiler = config.getAttribute("compiler");
			if (compiler.equals("gnuArm")) {
				attrValue = config.getAttribute("linkerCustomOpt");
			} else if (compiler.equals("armSdt")) {
				attrValue = config.getAttribute("linkerArmSdtCustomOpt");
			} else if (compiler.equals("gnuWin32")) {
				attrValue = config.getAttribute("linkerGnuWin32CustomOpt");
			}
			if (firstPass) {			
				value = attrValue;
				firstPass = false;
			}
			else {
				if (!attrValue.equals(value)) {
					return "";
				}
			}
		}
		return value;
	}
	
	/**
	 * Returns {command, description}, each merged on its own over the members: a mismatch clears
	 * only that half. Commands "make","make" with descriptions "a","b" give {"make",""}.
	 */
	private String[] getPrebuildValues() {
		
		String[] prebuildValues = {"" , ""};
		String command;
		String description;
		
		boolean firstPass = true;
		ArrayList<IConfigDescriptor> configs = getConfigsOfGroupConfig((GroupConfigDescriptor) selectedConfig);
		for (IConfigDescriptor config : configs) {
			command = config.getPrebuildCommand();
			if (firstPass) {
				prebuildValues[0] = command;
				firstPass = false;
			} else {
				if (!prebuildValues[0].equals(command)) {
					prebuildValues[0] = "";
					break;
				}
			}
		}
		
		// Second pass over the same member list for the description, independent of how the
		// command pass ended.
		firstPass = true;
		for (IConfigDescriptor config : configs) {
			description = config.getPrebuildDescription();
			if (firstPass) {
				prebuildValues[1] = description;
				firstPass = false;
			} else {
				if (!prebuildValues[1].equals(description)) {
					prebuildValues[1] = "";
					break;
				}
			}
		}
		return prebuildValues;
	}
	

	/**
	 * Same two-pass merge as getPrebuildValues, for the post-build command and description.
	 */
	private String[] getPostbuildValues() {
		
		String[] postbuildValues = {"" , ""};
		String command;
		String description;
		
		boolean firstPass = true;
		ArrayList<IConfigDescriptor> configs = getConfigsOfGroupConfig((GroupConfigDescriptor) selectedConfig);
		for (IConfigDescriptor config : configs) {
			command = config.getPostbuildCommand();
			if (firstPass) {
				postbuildValues[0] = command;
				firstPass = false;
			} else {
				if (!postbuildValues[0].equals(command)) {
					postbuildValues[0] = "";
					break;	
				}
			}
		}
		
		firstPass = true;
		for (IConfigDescriptor config : configs) {
			description = config.getPostbuildDescription();
			if (firstPass) {
				postbuildValues[1] = description;
				firstPass = false;
			} else {
				if (!postbuildValues[1].equals(description)) {
					postbuildValues[1] = "";
					break;
				}
			}
		}
		return postbuildValues;
	}
	
	/**
	 * Copies the group's compiler custom options into one member, into the attribute that belongs
	 * to that member's compiler, so one group value can reach members of different tool chains.
	 */
	private void writeGroupConfigCompilerCustomOptions(IConfigDescriptor config) {
		boolean changeAttribute = false;
		String compiler = config.getAttribute("compiler");
		String groupCompiler = selectedConfig.getAttribute("compiler");
		String attribute = "";
		
		// The group's value is stored under the attribute for the group's "compiler" ID; any ID
		// other than "armSdt" or "gnuWin32" reads compilerCustomOpt.
		if (groupCompiler.equals("armSdt")) {
			attribute = "compilerArmSdtCustomOpt";
		} else if (groupCompiler.equals("gnuWin32")) {
			attribute = "compilerGnuWin32CustomOpt"; 
		} else {
			attribute = "compilerCustomOpt";
		}
		
		//Compiler Custom Option can be erased only if one of the compiler custom option in the group configuration was not empty in the first place
		if(selectedConfig.getAttribute(attribute).equals("")) {
			if(!selectedGroupConfig.getAttribute(attribute).equals("")) {
				changeAttribute = true;
			}
		} else {
			changeAttribute = true;
		}
		
		// Members with a compiler ID other than "gnuArm", "armSdt" or "gnuWin32" are left
		// untouched even when the value is written.
		if (changeAttribute) {
			if (compiler.equals("gnuArm")) {
				config.setAttribute("compilerCustomOpt", selectedConfig.getAttribute(attribute));
			} else if (compiler.equals("armSdt")) {
				config.setAttribute("compilerArmSdtCustomOpt", selectedConfig.getAttribute(attribute));
			} else if (compiler.equals("gnuWin32")) {
				config.setAttribute("compilerGnuWin32CustomOpt", selectedConfig.getAttribute(attribute));
			}
		}
	}
	
	/**
	 * Linker counterpart of writeGroupConfigCompilerCustomOptions, with the same choice of source
	 * attribute and the same empty-value rule.
	 */
	private void writeGroupConfigLinkerCustomOptions(IConfigDescriptor config) {
		boolean changeAttribute = false;
		String compiler = config.getAttribute("compiler");
		String groupCompiler = selectedConfig.getAttribute("compiler");
		String attribute = "";
		
		if (groupCompiler.equals("armSdt")) {
			attribute = "linkerArmSdtCustomOpt";
		} else if (groupCompiler.equals("gnuWin32")) {
			attribute = "linkerGnuWin32CustomOpt"; 
		} else {
			attribute = "linkerCustomOpt";
		}
		
		//Linker Custom Option can be erased only if one of the linker custom option in the group configuration was not empty in the first place
		if(selectedConfig.getAttribute(attribute).equals("")) {
			if(!selectedGroupConfig.getAttribute(attribute).equals("")) {
				changeAttribute = true;
			}
		} else {
			changeAttribute = true;
		}
		
		if (changeAttribute) {
			if (compiler.equals("gnuArm")) {
				config.setAttribute("linkerCustomOpt", selectedConfig.getAttribute(attribute));
			} else if (compiler.equals("armSdt")) {
				config.setAttribute("linkerArmSdtCustomOpt", selectedConfig.getAttribute(attribute));
			} else if (compiler.equals("gnuWin32")) {
				config.setAttribute("linkerGnuWin32CustomOpt", selectedConfig.getAttribute(attribute));
			}
		}
	}
	
	/**
	 * The command and the description are decided separately with the same empty-value rule,
	 * because setPrebuildCommand takes both; the half that is not changing is passed on from the
	 * member's current value.
	 */
	private void writeGroupConfigPrebuildCommand(IConfigDescriptor config) {
		boolean changeCommand = false;
		boolean changeDescription = false;
		
		//Pre-Build Command can be erased only if it was not empty in the first place
		if(selectedConfig.getPrebuildCommand().equals("")) {
			if(!selectedGroupConfig.getPrebuildCommand().equals("")) {
				changeCommand = true;
			}
		} else {
			changeCommand = true;
		}
		if(selectedConfig.getPrebuildDescription().equals("")) {
			if(!selectedGroupConfig.getPrebuildDescription().equals("")) {
				changeDescription = true;
			}
		} else {
			changeDescription = true;
		}
		
		// Both changed: copy both; only one changed: keep the member's own other half; neither:
		// the member is left alone.
		if(changeCommand && changeDescription) {
			config.setPrebuildCommand(selectedConfig.getPrebuildCommand(), selectedConfig.getPrebuildDescription());
		} else if (changeCommand) {
			config.setPrebuildCommand(selectedConfig.getPrebuildCommand(), config.getPrebuildDescription());
		} else if (changeDescription) {
			config.setPrebuildCommand(config.getPrebuildCommand(), selectedConfig.getPrebuildDescription());
		}
	}
	
	/**
	 * Post-build twin of writeGroupConfigPrebuildCommand, with the same per-half decision.
	 */
	private void writeGroupConfigPostbuildCommand(IConfigDescriptor config) {
		boolean changeCommand = false;
		boolean changeDescription = false;
		
		//Post-Build Command can be erased only if it was not empty in the first place
		if(selectedConfig.getPostbuildCommand().equals("")) {
			if(!selectedGroupConfig.getPostbuildCommand().equals("")) {
				changeCommand = true;
			}
		} else {
			changeCommand = true;
		}
		if(selectedConfig.getPostbuildDescription().equals("")) {
			if(!selectedGroupConfig.getPostbuildDescription().equals("")) {
				changeDescription = true;
			}
		} else {
			changeDescription = true;
		}
		
		if(changeCommand && changeDescription) {
			config.setPostbuildCommand(selectedConfig.getPostbuildCommand(), selectedConfig.getPostbuildDescription());
		} else if (changeCommand) {
			config.setPostbuildCommand(selectedConfig.getPostbuildCommand(), config.getPostbuildDescription());
		} else if (changeDescription) {
			config.setPostbuildCommand(config.getPostbuildCommand(), selectedConfig.getPostbuildDescription());
		}
	}
	
	/**
	 * A non-empty group list replaces each member's whole list; an empty list is written only if
	 * the merged snapshot was non-empty, meaning the user removed a list all members shared. Two
	 * members with different lists show empty and keep their lists when nothing is typed.
	 */
	private void writeGroupConfigUserDefines(IConfigDescriptor config) {
		boolean changeAttribute = false;
		
		if(selectedConfig.getUserDefines().length == 0) {
			if(selectedGroupConfig.getUserDefines().length == 0) {
				changeAttribute = false;
			} else {
				changeAttribute = true;
			}
		} else {
			changeAttribute = true;
		}
		
		if (changeAttribute) {
			config.setUserDefines(selectedConfig.getUserDefines());
		}
	}
	
	/**
	 * Same list rule as writeGroupConfigUserDefines, for user include paths.
	 */
	private void writeGroupConfigUserIncs(IConfigDescriptor config) {
		boolean changeAttribute = false;
		
		if(selectedConfig.getUserIncs().length == 0) {
			if(selectedGroupConfig.getUserIncs().length == 0) {
				changeAttribute = false;
			} else {
				changeAttribute = true;
			}
		} else {
			changeAttribute = true;
		}
		
		if (changeAttribute) {
			config.setUserIncs(selectedConfig.getUserIncs());
		}
	}
	
	/**
	 * Generic write-back: a non-empty group value is copied to the member, and an empty one only
	 * when the snapshot had a value. Members "-O2" and "-O3" show "", and an untouched "" keeps
	 * both; typing "-g" sets both; clearing a shared "-g" clears both.
	 */
	private void writeGroupConfigAttribute(IConfigDescriptor config, String attribute) {
		boolean changeAttribute = false;
		
		//attribute can be erased only if one of the attributes in the group configuration was not empty in the first place
		if(selectedConfig.getAttribute(attribute).equals("")) {
			if(!selectedGroupConfig.getAttribute(attribute).equals("")) {
				changeAttribute = true;
			}
		} else {
			changeAttribute = true;
		}
		if (changeAttribute) {
			config.setAttribute(attribute, selectedConfig.getAttribute(attribute));
		}
	}
	
	/**
	 * Chooses the group's "compiler" value from the set of tool chains its members use, so the
	 * merge and write-back branches pick the matching attribute set.
	 */
	private void setGroupConfigToolchain() {
		String id;
		int configToolchainIndex;
		boolean[] existingToolchains = new boolean[toolChains.length];
		ArrayList<IConfigDescriptor> configs = getConfigsOfGroupConfig((GroupConfigDescriptor) selectedConfig);
		for (int i = 0; i < existingToolchains.length; i++) {
			existingToolchains[i] = false;
		}
		// Marks, by tool chain index, each compiler used by at least one member.
		for (IConfigDescriptor config : configs) {
			id = config.getAttribute("compiler");
			configToolchainIndex = getToolchainIndex(id);
			existingToolchains[configToolchainIndex] = true;
		}
					
		// The three-way combination is tested before the pairs, so all three IDs give
		// "allToolchains" rather than a pair value; "gnuArm" with "gnuWin32" gives
		// "gnuArmGnuWin32".
		if (existingToolchains[getToolchainIndex("gnuArm")] && existingToolchains[getToolchainIndex("armSdt")] && existingToolchains[getToolchainIndex("gnuWin32")]) {
			selectedConfig.setAttribute("compiler", "allToolchains");
		} else if (existingToolchains[getToolchainIndex("gnuArm")] && existingToolchains[getToolchainIndex("armSdt")]) {
			selectedConfig.setAttribute("compiler", "armSdtGnuArm");
		} else if (existingToolchains[getToolchainIndex("gnuWin32")] && existingToolchains[getToolchainIndex("armSdt")]) {
			selectedConfig.setAttribute("compiler", "amSdtGnuWin32");
		} else if (existingToolchains[getToolchainIndex("gnuWin32")] && existingToolchains[getToolchainIndex("gnuArm")]){
			selectedConfig.setAttribute("compiler", "gnuArmGnuWin32");
		} else {
			// Only one tool chain in use: the group takes that tool chain's ID, the first in
			// toolChains order. With no members no flag is set, and the attribute is left as it
			// was.
			for (int i = 0; i < existingToolchains.length; i++) {
				if (existingToolchains[i]) {
					selectedConfig.setAttribute("compiler", getToolchainID(i));
					break;
				}
			}
		}
	}
	
	/**
	 * Fills the group descriptor in selectedConfig with values merged from its members before the
	 * pages display it. The tool chain comes first because the branch below depends on the
	 * "compiler" value it sets; combined values other than "armSdtGnuArm" and "gnuArmGnuWin32",
	 * such as "allToolchains", get only the shared attributes.
	 */
	private void setGroupConfigSettings() {
		
		// Must precede every read of selectedConfig's "compiler" attribute below.
		setGroupConfigToolchain();
		
		// General page settings
		selectedConfig.setAttribute("terminalType", getTextGroupConfigValue("terminalType"));
		selectedConfig.setAttribute("countryCode", getTextGroupConfigValue("countryCode"));
		selectedConfig.setAttribute("domainNb", getTextGroupConfigValue("domainNb"));
		
		// Build, Build Options and Link attributes
		selectedConfig.setUserDefines(getUserDefinesGroupConfigValue());
		selectedConfig.setUserIncs(getUserIncsGroupConfigValue());
		
		// Prebuild and Postbuild steps attributes
		selectedConfig.setPrebuildCommand(getPrebuildValues()[0], getPrebuildValues()[1]);
		selectedConfig.setPostbuildCommand(getPostbuildValues()[0], getPostbuildValues()[1]);
		
		// Build, Build Options and Link attributes
		if (selectedConfig.getAttribute("compiler").equals("armSdtGnuArm")) {
			selectedConfig.setAttribute("cpuMode", getTextGroupConfigValue("cpuMode"));
			selectedConfig.setAttribute("startLinkAddr", getTextGroupConfigValue("startLinkAddr"));
			
			selectedConfig.setAttribute("heapSize", getTextGroupConfigValue("heapSize"));
			selectedConfig.setAttribute("mainTaskStackSize", getTextGroupConfigValue("mainTaskStackSize"));
			
			selectedConfig.setAttribute("useSigningBox", getBooleanGroupConfigValue("useSigningBox"));
			selectedConfig.setAttribute("keyName", getTextGroupConfigValue("keyName"));
			selectedConfig.setAttribute("keyNb", getTextGroupConfigValue("keyNb"));
			
		} else if (selectedConfig.getAttribute("compiler").equals("gnuArmGnuWin32")) {
			selectedConfig.setAttribute("enableCPPExceptions", getBooleanGroupConfigValue("enableCPPExceptions"));
			selectedConfig.setAttribute("multiTaskSelected", getBooleanGroupConfigValue("multiTaskSelected"));
			
		} else if (selectedConfig.getAttribute("compiler").equals("gnuArm")) {
			selectedConfig.setAttribute("cpuMode", getTextGroupConfigValue("cpuMode"));
			
			selectedConfig.setAttribute("gnuOptim", getTextGroupConfigValue("gnuOptim"));
			selectedConfig.setAttribute("gnuOptimDisableUnitAtATime", getBooleanGroupConfigValue("gnuOptimDisableUnitAtATime"));
			selectedConfig.setAttribute("enableCPPExceptions", getBooleanGroupConfigValue("enableCPPExceptions"));
			selectedConfig.setAttribute("multiTaskSelected", getBooleanGroupConfigValue("multiTaskSelected"));
			selectedConfig.setAttribute("compilerCustomOpt", getCompilerCustomOptionsGroupConfigValue());
			
			selectedConfig.setAttribute("startLinkAddr", getTextGroupConfigValue("startLinkAddr"));
			selectedConfig.setAttribute("linkerCustomOpt", getLinkerCustomOptionsGroupConfigsValue());
			
			selectedConfig.setAttribute("authDebug", getBooleanGroupConfigValue("authDebug"));
			
			selectedConfig.setAttribute("heapSize", getTextGroupConfigValue("heapSize"));
			selectedConfig.setAttribute("mainTaskStackSize", getTextGroupConfigValue("mainTaskStackSize"));
			
			selectedConfig.setAttribute("useSigningBox", getBooleanGroupConfigValue("useSigningBox"));
			selectedConfig.setAttribute("keyName", getTextGroupConfigValue("keyName"));
			selectedConfig.setAttribute("keyNb", getTextGroupConfigValue("keyNb"));
			
			selectedConfig.setAttribute("linkInterModuleMethod", getTextGroupConfigValueWithDefaultValue("linkInterModuleMethod", "linkInterModuleByObj"));
			
		} else if (selectedConfig.getAttribute("compiler").equals("gnuWin32")) {
			selectedConfig.setAttribute("enableCPPExceptions", getBooleanGroupConfigValue("enableCPPExceptions"));
			selectedConfig.setAttribute("multiTaskSelected", getBooleanGroupConfigValue("multiTaskSelected"));
			
			selectedConfig.setAttribute("compilerGnuWin32CustomOpt", getCompilerCustomOptionsGroupConfigValue());
			selectedConfig.setAttribute("linkerGnuWin32CustomOpt", getLinkerCustomOptionsGroupConfigsValue());
			
			selectedConfig.setAttribute("ingedev5Format", getBooleanGroupConfigValue("ingedev5Format"));
			
			selectedConfig.setAttribute("linkInterModuleMethod", getTextGroupConfigValueWithDefaultValue("linkInterModuleMethod", "linkInterModuleByObj"));
			
		} else if (selectedConfig.getAttribute("compiler").equals("armSdt")) {
			selectedConfig.setAttribute("cpuMode", getTextGroupConfigValue("cpuMode"));
			
			selectedConfig.setAttribute("armSdtOptim", getTextGroupConfigValue("armSdtOptim"));
			selectedConfig.setAttribute("armSdtOptimPriority", getTextGroupConfigValue("armSdtOptimPriority"));
			
			selectedConfig.setAttribute("compilerArmSdtCustomOpt", getCompilerCustomOptionsGroupConfigValue());
			
			selectedConfig.setAttribute("startLinkAddr", getTextGroupConfigValue("startLinkAddr"));
			selectedConfig.setAttribute("linkerArmSdtCustomOpt", getLinkerCustomOptionsGroupConfigsValue());
			
			selectedConfig.setAttribute("heapSize", getTextGroupConfigValue("heapSize"));
			selectedConfig.setAttribute("mainTaskStackSize", getTextGroupConfigValue("mainTaskStackSize"));
			
			selectedConfig.setAttribute("useSigningBox", getBooleanGroupConfigValue("useSigningBox"));
			selectedConfig.setAttribute("keyName", getTextGroupConfigValue("keyName"));
			selectedConfig.setAttribute("keyNb", getTextGroupConfigValue("keyNb"));
			
			selectedConfig.setAttribute("linkInterModuleMethod", getTextGroupConfigValueWithDefaultValue("linkInterModuleMethod", "linkInterModuleByObj"));
			
		}
	}
	
	/**
	 * Pushes the group values the pages just saved into selectedConfig out to every member
	 * configuration, using selectedGroupConfig as the snapshot of what was displayed. It has to
	 * run before selectedConfig moves on to another entry, which is why writeConfigSettings runs
	 * it first in handleConfigSelection.
	 */
	private void writeGroupConfigSettings() {
		
		ArrayList<IConfigDescriptor> simpleConfigs = getConfigsOfGroupConfig((GroupConfigDescriptor) selectedConfig);
		for (IConfigDescriptor simpleConfig : simpleConfigs) {
			// General Page attributes
			writeGroupConfigAttribute(simpleConfig, "terminalType");
			writeGroupConfigAttribute(simpleConfig, "countryCode");
			writeGroupConfigAttribute(simpleConfig, "domainNb");
			
			// Build, Build Options and Link attributes
			writeGroupConfigUserDefines(simpleConfig);
			writeGroupConfigUserIncs(simpleConfig);
			
			// Prebuild and Postbuild steps attributes
			writeGroupConfigPrebuildCommand(simpleConfig);
			writeGroupConfigPostbuildCommand(simpleConfig);
			
			// Build, Build Options and Link attributes
			if (selectedConfig.getAttribute("compiler").equals("armSdtGnuArm")) {
				writeGroupConfigAttribute(simpleConfig, "cpuMode");
				writeGroupConfigAttribute(simpleConfig, "startLinkAddr");
				
				writeGroupConfigAttribute(simpleConfig, "heapSize");
				writeGroupConfigAttribute(simpleConfig, "mainTaskStackSize");
				
				writeGroupConfigAttribute(simpleConfig, "useSigningBox");
				writeGroupConfigAttribute(simpleConfig, "keyName");
				writeGroupConfigAttribute(simpleConfig, "keyNb");
				
			} else if (selectedConfig.getAttribute("compiler").equals("gnuArmGnuWin32")) {
				writeGroupConfigAttribute(simpleConfig, "enableCPPExceptions");
				writeGroupConfigAttribute(simpleConfig, "multiTaskSelected");
				
			} else if (selectedConfig.getAttribute("compiler").equals("gnuArm")) {
				writeGroupConfigAttribute(simpleConfig, "cpuMode");
				
				writeGroupConfigAttribute(simpleConfig, "gnuOptim");
				writeGroupConfigAttribute(simpleConfig, "gnuOptimDisableUnitAtATime");
				writeGroupConfigAttribute(simpleConfig, "enableCPPExceptions");
				writeGroupConfigAttribute(simpleConfig, "multiTaskSelected");
				writeGroupConfigCompilerCustomOptions(simpleConfig);
				
				writeGroupConfigAttribute(simpleConfig, "startLinkAddr");
				writeGroupConfigLinkerCustomOptions(simpleConfig);
				
				writeGroupConfigAttribute(simpleConfig, "authDebug");
				
				writeGroupConfigAttribute(simpleConfig, "heapSize");
				writeGroupConfigAttribute(simpleConfig, "mainTaskStackSize");
				
				writeGroupConfigAttribute(simpleConfig, "useSigningBox");
				writeGroupConfigAttribute(simpleConfig, "keyName");
				writeGroupConfigAttribute(simpleConfig, "keyNb");
				
				writeGroupConfigAttribute(simpleConfig, "linkInterModuleMethod");
				
			} else if (selectedConfig.getAttribute("compiler").equals("gnuWin32")) {
				writeGroupConfigAttribute(simpleConfig, "enableCPPExceptions");
				writeGroupConfigAttribute(simpleConfig, "multiTaskSelected");
				
				writeGroupConfigCompilerCustomOptions(simpleConfig);
				writeGroupConfigLinkerCustomOptions(simpleConfig);
				
				writeGroupConfigAttribute(simpleConfig, "ingedev5Format");
				
				writeGroupConfigAttribute(simpleConfig, "linkInterModuleMethod");
				
			} else if (selectedConfig.getAttribute("compiler").equals("armSdt")) {
				writeGroupConfigAttribute(simpleConfig, "cpuMode");
				
				writeGroupConfigAttribute(simpleConfig, "armSdtOptim");
				writeGroupConfigAttribute(simpleConfig, "armSdtOptimPriority");
				writeGroupConfigCompilerCustomOptions(simpleConfig);
				
				writeGroupConfigAttribute(simpleConfig, "startLinkAddr");
				writeGroupConfigLinkerCustomOptions(simpleConfig);
				
				writeGroupConfigAttribute(simpleConfig, "heapSize");
				writeGroupConfigAttribute(simpleConfig, "mainTaskStackSize");
				
				writeGroupConfigAttribute(simpleConfig, "useSigningBox");
				writeGroupConfigAttribute(simpleConfig, "keyName");
				writeGroupConfigAttribute(simpleConfig, "keyNb");
				
				writeGroupConfigAttribute(simpleConfig, "linkInterModuleMethod");
				
			}
			
		}
	}
	
	/**
	 * Shows the sorted member names, one per line under "Group:", for a group entry and "Simple
	 * configuration." otherwise.
	 */
	private void setToolTipGroupConfigComboText() {
		String selectedConfigToolTipName = configSelector.getText();
		IConfigDescriptor selectedConfigToolTip;
		
		// A group item "[G1]" becomes "G1"; a simple item keeps its text, including any active
		// suffix.
		if (selectedConfigToolTipName.contains(GROUP_STRING1)) {
			selectedConfigToolTipName = configSelector.getText().substring(GROUP_STRING1.length(), configSelector.getText().indexOf(GROUP_STRING2));
		}
		// A simple item such as "Release (active)" is not a key of localConfigs, so the lookup
		// gives null and the simple-configuration text is still chosen.
		selectedConfigToolTip = localConfigs.get(selectedConfigToolTipName);

		if (selectedConfigToolTip instanceof GroupConfigDescriptor) {
			String[] configs = ((GroupConfigDescriptor) selectedConfig).getGroupConfigNames();
			String configsDisplay = "Group:";
			// The members are read from selectedConfig, which updateDisplayConfigSelection has
			// already set to this same group; the sort is case-sensitive, so upper-case names come
			// first.
			Arrays.sort(configs);
			configsDisplay += StringConstants.LINE_SEPARATOR;
			
			for (int i = 0; i < configs.length; i++) {
				configsDisplay += configs[i];
				if((i + 1) != configs.length) {
					configsDisplay += StringConstants.LINE_SEPARATOR;
				}
			}
			configSelector.setToolTipText(configsDisplay);
		} else {
			configSelector.setToolTipText("Simple configuration.");
		}
	}
	
	/**
	 * Builds the configuration group: the combo, the Manage button, and the initial combo items
	 * with the active configuration marked and selected.
	 */
	private Composite createConfigs(Composite parent) {
		// Create container group
		Group configGroup = DialogUtils.createGroup(parent, 3, false);
		configGroup.setText("Configuration(s)");
		// Add config combo box
		configSelector = DialogUtils.createCombo(configGroup);
		// Switching is refused while the page is invalid, and the old index is restored; otherwise
		// the index is recorded, the previous configuration is written, and the new one is
		// displayed.
		configSelector.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Can't change config if errors present
				if (!isValid()) {
					MessageDialog.openInformation(getShell(), "Ingedev", "Please correct the errors before changing the configuration.");
					configSelector.select(selConfigIndex);
				} else {
					selConfigIndex = configSelector.getSelectionIndex();
					handleConfigSelection();
					setToolTipGroupConfigComboText();
				}
			}
		});

		// Add manage button
		manageConfigs = ControlFactory.createPushButton(configGroup, "Manage...");
		// The Manage button opens ManageConfigDialog through handleManageConfig.
		manageConfigs.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				handleManageConfig();
			}
		});

		// Get active config from swj file and select it in combo
		currentActiveConfig = projDescr.getProjectContent().getAttribute("activeConfig");
		// Items come from getConfigNamesForCombo, so only simple, unbracketed names can equal the
		// active name. With items "Debug","Release","[All Configurations]" and "Release" active,
		// index 1 becomes "Release (active)".
		String[] configs = getConfigNamesForCombo();
		selConfigIndex = 0;
		// If the active config is not found, the first config is selected.
		while (selConfigIndex < configs.length) {
			if (configs[selConfigIndex].equals(currentActiveConfig)) {
				configs[selConfigIndex] += ACTIVE_STRING;
				break;
			} else {
				selConfigIndex++;
			}
		}
		// No item matched the active name, so the first entry is selected.
		if (selConfigIndex >= configs.length)
			selConfigIndex = 0;
		configSelector.setItems(configs);
		configSelector.select(selConfigIndex);

		return configGroup;
	}
	
	/**
	 * The order matters: writeConfigSettings still acts on the configuration that was shown
	 * before, because selectedConfig is reassigned only inside updateDisplayConfigSelection.
	 */
	private void handleConfigSelection() {
		// Write previous selection shared fields
		writeConfigSettings();

		// Display currently selected configuration
		updateDisplayConfigSelection();
	}

	/**
	 * Turns the combo text into a localConfigs key, binds every page to that configuration, and
	 * refreshes the tool chain label, option tree and defaults button.
	 */
	private void updateDisplayConfigSelection() {		
		String selConfig = configSelector.getText();

		// "Release (active)" becomes "Release".
		if (selConfig.contains(ACTIVE_STRING)) {
			selConfig = configSelector.getText().substring(0, configSelector.getText().indexOf(ACTIVE_STRING));
		}

		// The substring is taken from the raw combo text, so "[G1]" becomes "G1" whatever suffix
		// follows the bracket.
		if (selConfig.contains(GROUP_STRING1)) {
			selConfig = configSelector.getText().substring(GROUP_STRING1.length(), configSelector.getText().indexOf(GROUP_STRING2));
		}

		// The merge and snapshot below need this reference first.
		selectedConfig = localConfigs.get(selConfig);
		// The toolchain can't be changed for a group config
		changeToolChainLink.setEnabled(!(selectedConfig instanceof GroupConfigDescriptor));
		
		// The merge fills the group from its members, and the snapshot is taken after it, so
		// selectedGroupConfig holds exactly what the pages will show.
		if (selectedConfig instanceof GroupConfigDescriptor) {
			setGroupConfigSettings();
			selectedGroupConfig = (GroupConfigDescriptor) ((GroupConfigDescriptor) selectedConfig).cloneConfig();
		}
		
		// A group with a combined value such as "gnuArmGnuWin32" is not found, giving -1 and an
		// empty tool chain label.
		toolchainIndex = getToolchainIndex(selectedConfig.getAttribute("compiler"));

		toolchainLabel.setText(getToolchainName(toolchainIndex));

		generalPage.setConfig(selectedConfig);
		generalPage.performUpdate();

		buildStepsPage.setConfig(selectedConfig);
		buildStepsPage.performUpdate();
		
		updateOptionTree();
		// Update tool chain page
		if (treeRoot != null)
			treeRoot.performUpdate();
		updateDefaultsButton();
	}

	/**
	 * Writes pending edits first so the dialog sees them, then opens ManageConfigDialog with the
	 * simple configurations and the user groups; the two page-built groups are not passed. On OK
	 * the local map, the active configuration and the combo are brought up to date with the
	 * dialog's results.
	 */
	private void handleManageConfig() {
		try {
			// Write shared fields for all configs
			writeConfigSettings();
			// Open Dialog
			ManageConfigDialog manageDialog = new ManageConfigDialog(getShell(), "Manage configurations", getSimpleConfigsMap(), getGroupConfigsMap(),
					currentActiveConfig, getProject(), getU32Project().getDescriptor());

			// Check for modifications and results
			if (manageDialog.open() == IDialogConstants.OK_ID) {
				// Set whenever the dialog reports a change; without it the combo and groups are
				// left as they are.
				boolean updateConfigs = false;

				// Remember previous config collection state
				String savedSelection = configSelector.getText();
				if (savedSelection.contains(ACTIVE_STRING)) {
					savedSelection = configSelector.getText().substring(0, configSelector.getText().indexOf(ACTIVE_STRING));
				}

				if (savedSelection.contains(GROUP_STRING1)) {
					savedSelection = configSelector.getText().substring(GROUP_STRING1.length(), configSelector.getText().indexOf(GROUP_STRING2));
				}

				// Remember selection, default is previous, new active config if
				// active config changed
				String newSelection = configSelector.getText();
				
				if (newSelection.contains(ACTIVE_STRING)) {
					newSelection = configSelector.getText().substring(0, configSelector.getText().indexOf(ACTIVE_STRING));
				}

				if (newSelection.contains(GROUP_STRING1)) {
					newSelection = configSelector.getText().substring(GROUP_STRING1.length(), configSelector.getText().indexOf(GROUP_STRING2));
				}

				// A new active configuration also becomes the configuration to select.
				if (!manageDialog.getActiveConfig().equals(currentActiveConfig)) {
					currentActiveConfig = manageDialog.getActiveConfig();
					newSelection = manageDialog.getActiveConfig();
					updateConfigs = true;
				}

				// Process removed config
				// Remove from current config collection
				Collection<String> deletedConfigs = manageDialog.getDeletedConfigs();
				// Simple and group deletions are removed from localConfigs alike.
				deletedConfigs.addAll(manageDialog.getDeletedGroupConfigs());
				for (String name : deletedConfigs) {			
					localConfigs.remove(name);
					configToTreeRootMap.remove(name);
					updateConfigs = true;
				}

				// Process added configs
				SortedMap<String, IU32ConfigDescriptor> newConfigs = manageDialog.getNewConfigs();
				newConfigs.putAll(manageDialog.getNewGroupConfigs());
				// Each dialog entry maps the new name to the configuration it starts from; the
				// result of its cloneConfig is renamed and stored, and null entries are skipped.
				// Keys come in sorted order, so the last added name becomes the selection.
				for (String name : newConfigs.keySet()) {
					IU32ConfigDescriptor parent = newConfigs.get(name);
					if (parent != null) {
						// Store a clone of the config with the new name
						IU32ConfigDescriptor newConfig = parent.cloneConfig();
						newConfig.setName(name);
						localConfigs.put(name, newConfig);
						// The new config becomes the selection
						newSelection = name;
						updateConfigs = true;
					}
				}

				// If needed update config collection, try to reselect previous
				// selected config or select new one
				if (updateConfigs) {
					// Update the "All Configurations" group 
					IU32ConfigDescriptor allConfig = localConfigs.get("All Configurations");
					((GroupConfigDescriptor) allConfig).setGroupConfigNames(getSimpleConfigNames());
					// The page-built groups get member lists rebuilt from the current simple
					// configurations, and their cached trees are set to null so updateOptionTree
					// rebuilds them.
					localConfigs.put("All Configurations", allConfig);
					configToTreeRootMap.put(allConfig, null);
					// Update the "All Terminal Configurations" group 
					IU32ConfigDescriptor allTerminalConfig = localConfigs.get("All Terminal Configurations");
					((GroupConfigDescriptor) allTerminalConfig).setGroupConfigNames(getSimpleTerminalConfigNames());
					localConfigs.put("All Terminal Configurations", allTerminalConfig);
					configToTreeRootMap.put(allTerminalConfig, null);
					// Get the config names
					String[] configs = getConfigNames();
					// Select new selection if exists
					boolean configToSelectFound = false;
					// getConfigNames gives the same order as getConfigNamesForCombo, so an index
					// found here is valid for the combo. The active index stays 0 if the active
					// name is not found.
					int activeConfigIndex = 0;
					for (int i = 0; i < configs.length; i++) {
						if (configs[i].equals(currentActiveConfig))
							activeConfigIndex = i;
						if (configs[i].equals(newSelection)) {
							// Select config
							selConfigIndex = i;
							configToSelectFound = true;
						}
					}
					// Otherwise select the first simple config
					if (!configToSelectFound) {
						// The wanted name is gone, so the first simple configuration is selected;
						// since simple names sort before groups, that is the first combo item when
						// one exists.
						for (int i = 0; i < configs.length; i++) {
							IConfigDescriptor config = localConfigs.get(configs[i]);
							if (!(config instanceof GroupConfigDescriptor)) {
								selConfigIndex = i;
								break;
							}
						}
					}
					// Update combo box config selection
					configSelector.removeAll();
					configs = getConfigNamesForCombo();
					configs[activeConfigIndex] += ACTIVE_STRING;
					configSelector.setItems(configs);
					configSelector.select(selConfigIndex);

					// updateDisplayConfigSelection reads the combo again and sets selectedConfig
					// from the new selection.
					selectedConfig = localConfigs.get(savedSelection);
					
					updateDisplayConfigSelection();
					
					setToolTipGroupConfigComboText();
					
				}
			}
		} catch (CoreException e) {
		}
	}

	/**
	 * Shows the edit page of the selected tree element; a page is created inside
	 * settingsPageContainer the first time it is shown for the current configuration, and it is
	 * added to that configuration's page list so it is saved and compared later.
	 */
	private void handleOptionSelection() {
		// Switch page based on selected item .. if found
		IStructuredSelection selection = (IStructuredSelection) optionList.getSelection();
		Object element = selection.getFirstElement();
		// An empty or foreign selection leaves the visible page unchanged.
		if (element instanceof IOptionTreeElement) {
			// Get the config related pages list
			List<ITreePrefPage> pages = getPagesForSelectedConfig();

			// Unload current showing page
			if (currentVisiblePage != null) {
				// The old page is only hidden, so its values survive until
				// writeSelectedConfigSettings saves them.
				currentVisiblePage.setVisible(false);
			}

			// Get the new visible page
			currentVisiblePage = ((IOptionTreeElement) element).getOptionPage();

			// Add new page to settings page list if not found
			if (pages != null && currentVisiblePage != null) {
				boolean found = false;
				for (ITreePrefPage page : pages) {
					if (page == currentVisiblePage) {
						found = true;
						break;
					}
				}
				// Identity comparison: a page object already created for this configuration is
				// shown again instead of being built a second time.
				if (!found) {
					currentVisiblePage.createControl(settingsPageContainer);
					pages.add(currentVisiblePage);
				} else {
					currentVisiblePage.setVisible(true);
				}
			}
			// Update layout
			settingsPageContainer.layout();
		}
	}

	/**
	 * Shows the option tree of selectedConfig, building and caching it on first use, and keeps the
	 * same element selected by label when the new tree has one; for example "Compiler" stays
	 * selected when switching from Debug to Release.
	 */
	private void updateOptionTree() {
		try {
			String selLabel = null;
			// Remember selected tree item
			ISelection selection = optionList.getSelection();
			if (selection instanceof IStructuredSelection) {
				IStructuredSelection ssel = (IStructuredSelection) selection;
				if (!ssel.isEmpty()) {
					Object element = ssel.getFirstElement();
					if (element instanceof IOptionTreeElement) {
						selLabel = ((IOptionTreeElement) element).getLabel();
					}
				}
			}
			// Each config has its own stored tree
			OptionRoot configTreeRoot = configToTreeRootMap.get(selectedConfig);
			// No cached root, or the cache was set to null after a tool chain or group change, so
			// a new root is built for this configuration.
			if (configTreeRoot == null) {
				treeRoot = new U32OptionRoot(selectedConfig, getU32Project(), this);
				configToTreeRootMap.put(selectedConfig, treeRoot);
			} else {
				treeRoot = configTreeRoot;
			}
			// Apply tree
			optionList.setInput(treeRoot);
			optionList.expandAll();
			// Restore selected tree item
			Object objToSelect = null;
			if (selLabel != null)
				objToSelect = treeRoot.getElement(selLabel);
			// No label to restore or no matching element: fall back to the first top-level
			// element, or nothing for an empty tree.
			if (objToSelect == null) {
				Object elements[] = contentProvider.getElements(treeRoot);
				objToSelect = elements.length > 0 ? elements[0] : null;
			}
			// Setting the selection fires the viewer's selection listener, which runs
			// handleOptionSelection and shows the matching page.
			if (objToSelect != null) {
				optionList.setSelection(new StructuredSelection(objToSelect));
			}
		} catch (CoreException e) {
			setErrorMessage(e.getMessage());
		}

	}
	/**
	 * Builds the three tabs, General, Build and Build Steps, in that order; this runs before any
	 * configuration is selected.
	 */
	private Composite createConfigSettings(Composite parent) {
		Group settingsGroup = DialogUtils.createGroup(parent, 2, true);
		settingsGroup.setText("Configuration Settings");

		tabFolder = new TabFolder(settingsGroup, SWT.NONE);
		tabFolder.setLayout(new TabFolderLayout());
		GridData tabLayoutGridData = new GridData(GridData.FILL_BOTH);
		tabFolder.setLayoutData(tabLayoutGridData);

		generalTabItem = new TabItem(tabFolder, SWT.NONE);
		generalTabItem.setText("General");
		generalTabItem.setControl(createGeneralPage(tabFolder));

		buildTabItem = new TabItem(tabFolder, SWT.NONE);
		buildTabItem.setText("Build");
		buildTabItem.setControl(createBuildPage(tabFolder));

		buildStepsTabItem = new TabItem(tabFolder, SWT.NONE);
		buildStepsTabItem.setText("Build Steps");
		buildStepsTabItem.setControl(createBuildStepsPage(tabFolder));

		return settingsGroup;
	}

	protected Control createGeneralPage(Composite parent) {
		Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);

		// selectedConfig is still null during createContents; the real configuration is attached
		// later through setConfig in updateDisplayConfigSelection.
		generalPage = new GeneralPrefPage(selectedConfig, this);
		generalPage.createControl(mainComposite);

		return mainComposite;
	}

	/**
	 * The Build tab: a tool chain row with a change link above a sash that splits the option tree
	 * from the edit area.
	 */
	protected Control createBuildPage(Composite parent) {
		Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);

		// Tool Chain selection area.
		Composite toolchainComposite = DialogUtils.createDefaultComposite(mainComposite, 3);
		new Label(toolchainComposite, SWT.NONE).setText("Toolchain:");
		toolchainLabel = new Label(toolchainComposite, SWT.NONE);
		toolchainLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		changeToolChainLink = new Link(toolchainComposite, SWT.NONE);
		changeToolChainLink.setText("<A>Change toolchain...</A>");
		// Lets the user pick a new tool chain for a simple configuration; the link is disabled
		// while a group is shown.
		changeToolChainLink.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				String[] toolchainNames = getToolchainNames();
				SelectItemComboDialog dialog = new SelectItemComboDialog(getShell(), "Choose toolchain", toolchainNames, toolchainIndex);
				if (dialog.open() == IDialogConstants.OK_ID) {
					// The dialog index lines up with toolChains because the names came from
					// getToolchainNames.
					toolchainIndex = dialog.getSelItemIndex();
					// Update the toolchain label
					toolchainLabel.setText(getToolchainName(toolchainIndex));
					if (selectedConfig != null) {
						// Update the descriptor model
						selectedConfig.setDefaultAttributes(getToolchainID(toolchainIndex));
						// Force tree parsing
						configToPageListMap.remove(selectedConfig);
						// The page list is dropped and the tree cache set to null, so the rebuilt
						// tree gets fresh pages for the new tool chain's attributes.
						configToTreeRootMap.put(selectedConfig, null);
						updateOptionTree();
					}
				}
			}
		});

		// Create SashForm
		SashForm sashForm = new SashForm(mainComposite, SWT.NONE);
		sashForm.setOrientation(SWT.HORIZONTAL);
		sashForm.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		sashForm.setLayout(layout);
		// Create areas for selection tree and edit area
		createSelectionArea(sashForm);
		createEditArea(sashForm);
		// Set the default width ratio of both regions
		sashForm.setWeights(DEFAULT_SASH_WEIGHTS);

		return mainComposite;
	}


	protected Control createBuildStepsPage(Composite parent) {
		Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);

		buildStepsPage = new BuildStepsPrefPage(selectedConfig, this);
		buildStepsPage.createControl(mainComposite);

		return mainComposite;
	}


	/**
	 * Single-selection tree whose every selection change swaps the page shown in the edit area.
	 */
	protected void createSelectionArea(Composite parent) {
		Composite composite = ControlFactory.createComposite(parent, 1);
		optionList = new TreeViewer(composite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		optionList.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				handleOptionSelection();
			}
		});
		GridData layoutData = new GridData(GridData.FILL_BOTH);
		optionList.getControl().setLayoutData(layoutData);
		optionList.setContentProvider(contentProvider);
		optionList.setLabelProvider(new OptionTreeLabelProvider());
	}

	/**
	 * Scrolled container for the stacked pages; PageLayout makes every page fill it.
	 */
	protected void createEditArea(Composite parent) {
		ScrolledComposite containerSC = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		containerSC.setExpandHorizontal(true);
		containerSC.setExpandVertical(true);
		settingsPageContainer = new Composite(containerSC, SWT.NONE);
		settingsPageContainer.setLayout(new PageLayout());
		containerSC.setContent(settingsPageContainer);
		// No page exists yet, so the minimum size is PageLayout's default of 260 by 260.
		containerSC.setMinSize(settingsPageContainer.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		settingsPageContainer.layout();
	}
	
	/**
	 * Saves local edits to the project: adds link mappings, system libraries and makefiles for
	 * added configurations, deletes folders and links of removed ones, replaces the descriptor's
	 * configurations, then saves and recreates project links. It returns false only when saving
	 * fails; folder deletion errors are shown after the save and true is still returned.
	 */
	@Override
	public boolean performOk() {
		// Write all current changes to local descriptor
		writeConfigSettings();

		// The added and removed sets are computed against this saved content before it is changed.
		IProjectContentDescriptor projContent = projDescr.getProjectContent();
		
		Collection<String> addedConfigs = getAddedSimpleConfigs(projContent);
		Collection<String> removedConfigs = getRemovedSimpleConfigs(projContent);
		Collection<String> addedGroupConfigs = getAddedGroupConfigs(projContent);
		Collection<String> removedGroupConfigs = getRemovedGroupConfigs(projContent);
	
		try {
			if (areThereChanges(projContent, addedConfigs, removedConfigs, addedGroupConfigs, removedGroupConfigs)) {
				// Save active config value
				projContent.setAttribute("activeConfig", currentActiveConfig);
				// Process added configs
				IProject proj = getProject();
				// Deletion failures are gathered here so every folder is tried and the save still
				// happens.
				Vector<CoreException> exceptions = new Vector<CoreException>();
	
				// For ingedev projects
				for (String addedCfg : addedConfigs) {
					// Add the added configuration to the table of Added linked modules
					LinkedAddedItem[] addedComMods = projContent.getAddedCommonModules();
					// The returned array's items receive new mapped configurations and are then
					// set back on the descriptor.
					addConfigToLinkedAddedItem(addedCfg, addedComMods);
					projContent.setAddedCommonModules(addedComMods);
					
					// For all the subprojects
					ISubProjectDescriptor[] subProjects = projContent.getSubProjectsDescr();
					// Each subproject's linked libraries, additional makefiles and system
					// libraries get entries for the added configuration.
					for(ISubProjectDescriptor subProject : subProjects)
					{
						// Add the added configuration to the linked libraries description
						LinkedAddedItem[] linkedLibs = subProject.getLinkedLibraries();
						addConfigToLinkedAddedItem(addedCfg, linkedLibs);
						subProject.setLinkedLibraries(linkedLibs);
						addConfigToAdditionalMakeFiles(addedCfg, subProject);
						addConfigToSystemLibs(addedCfg, subProject);
					}
				}
	
				// For the folder
				for (String removedCfg : removedConfigs) {
					// Removing "Debug" deletes "Bin/Debug" and "Cfg/Debug" under the project.
					IFolder folder = proj.getFolder(new Path("Bin").append(removedCfg));
					deleteFolder(folder, exceptions);
	
					folder = proj.getFolder(new Path("Cfg").append(removedCfg));
					deleteFolder(folder, exceptions);
	
					// For ingedev projects
					// For all the subprojects
					ISubProjectDescriptor[] subProjects = projContent.getSubProjectsDescr();
					for(ISubProjectDescriptor subProject : subProjects)
					{
						// For a subproject "Lib1" this deletes "Lib1/Debug" and then
						// "Obj/Lib1/Debug".
						IPath path = new Path(subProject.getName()).append(removedCfg);
						folder = proj.getFolder(path);
						deleteFolder(folder, exceptions);
	
						folder = proj.getFolder(new Path("Obj").append(path));
						deleteFolder(folder, exceptions);
	
						// The removed configuration's entries are dropped from the subproject's
						// links and makefiles.
						subProject.removeConfigFromLinkedLibs(removedCfg);
						subProject.removeConfigFromAdditionalMakefiles(removedCfg);
					}
	
					projContent.removeConfigFromAddedComMods(removedCfg);
				}
				
				// Simple configurations are passed in the case-insensitive key order of
				// localConfigs.
				projContent.setConfigs(getSimpleConfigs());
				// The two page-built groups are left out, so they are never saved and are rebuilt
				// on every load.
				projContent.setGroupConfigs(getGroupConfigs());						
	
				try {
					// Save descriptor changes
					projDescr.saveToDisk();
					
					ProjectsLinks.createLinks(this.getU32Project());	
					
				} catch (CoreException e) {
					ErrorDialog.openError(getShell(), "Error", "Cannot save project changes.", e.getStatus());
					return false;
				}
				// if there any errors while deleting folder report first
				// error.
				if (exceptions.size() == 1) {
					throw exceptions.get(0);
				} else if (exceptions.size() > 1) {
					MultiStatus multiStatus = new MultiStatus(UiPlugin.getPluginID(), -1, "Problems occurred while deleting configuration(s).", null);
					for (CoreException exc : exceptions) {
						multiStatus.add(exc.getStatus());
					}
					throw new CoreException(multiStatus);
				}
			}
			// Reached both when nothing changed and when everything was saved without a deletion
			// error.
			return true;
		} catch (CoreException e) {
			ErrorDialog.openError(getShell(), null, null, e.getStatus());
		}

		return true;
	}
	
	/**
	 * Add a added configuration to a table of linked added items
	 * Determins the corresponding config
	 * For all the additional linked items, find the best configurations
	 * 
	 * @param configName	Added configuration
	 * @param linkedAddedItems	Table of linked added items
	 */
	protected void addConfigToLinkedAddedItem(String configName, LinkedAddedItem[] linkedAddedItems) {
		
		IConfigDescriptor addedConfigDescr = localConfigs.get(configName);
		if (addedConfigDescr == null) return;
		
		// Only these two descriptor types get mappings; any other type of added configuration
		// leaves the items unchanged.
		if (addedConfigDescr instanceof ClonedConfigDescriptor)		// "clone of"
			clonedConfigForLinkedAddedItem(configName, linkedAddedItems);
		else if (addedConfigDescr instanceof DefaultConfigDescriptor)	// "add New"
			addAndFindBestConfigToLinkedAddedItem(configName, linkedAddedItems);
	}
	
	/**
	 * Add the configuration to the list of system libs of the clone configuration
	 * 
	 * @param configName
	 * @param subProjectDesc
	 */
	protected void addConfigToSystemLibs(String configName, ISubProjectDescriptor subProjectDesc) {
		
		IConfigDescriptor addedConfigDescr = localConfigs.get(configName);
		if (addedConfigDescr == null) return;
		ClonedConfigDescriptor clonedConfig = null;
		
		if (addedConfigDescr instanceof ClonedConfigDescriptor)		// "clone of"
		{
			clonedConfig = (ClonedConfigDescriptor) addedConfigDescr;
			// Get the linked config name to clonned config
			ISubProjectConfigDescriptor subProjectConfigDesc = subProjectDesc.getConfig(clonedConfig.getClonedConfigName());
			// The source configuration may have no entry in this subproject; then nothing is
			// added.
			if (subProjectConfigDesc != null) 
			{
				String[] systemLibList = subProjectConfigDesc.getSysLibs();
				// A subproject configuration is created under the new name and receives the
				// source's system library list.
				ISubProjectConfigDescriptor newSubProjectConfigDescriptor = subProjectDesc.addConfig(configName);
				newSubProjectConfigDescriptor.setSysLibs(systemLibList);
			}
		}
	}
	
	/**
	 * Add the configuration to the list of additional makefiles of the clone configuration
	 * 
	 * @param configName
	 * @param subProject
	 */
	protected void addConfigToAdditionalMakeFiles(String configName, ISubProjectDescriptor subProject) {
		
		IConfigDescriptor addedConfigDescr = localConfigs.get(configName);
		if (addedConfigDescr == null) return;
		ClonedConfigDescriptor clonedConfig = null;
		
		if (addedConfigDescr instanceof ClonedConfigDescriptor)		// "clone of"
		{
			clonedConfig = (ClonedConfigDescriptor) addedConfigDescr;
			// Get the list of additional makefiles to the clonned config
			List<AdditionalMakeFile> additionalMakeFiles = subProject.getAdditionalMakeFiles(clonedConfig.getClonedConfigName());
			// Each makefile registered for the source configuration is registered again for the
			// new name; a failure is printed and the loop goes on with the next file.
			for (AdditionalMakeFile addMkFile : additionalMakeFiles)
			{
				try 
				{
					subProject.addAdditionalMakeFile(addMkFile.getProjectRelativePath(), addMkFile.getParentProjectName(), configName);
				} 
				catch (CoreException e) 
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * For all the linked added items
	 * Find the best compatible configuration and add it
	 * 
	 * @param configName
	 * @param linkedAddedItems
	 */
	protected void addAndFindBestConfigToLinkedAddedItem(String configName, LinkedAddedItem[] linkedAddedItems) {
		// Every item gets exactly one new mapping; its target is "" when the item has no
		// subproject, no compatible configuration is found, or the search throws.
		for (LinkedAddedItem item : linkedAddedItems) {
			String linkedAddedCfgName = "";
			
			ILinkableOrAddableSubProject linkableOrAddableSubProject = item.getItem();
			// If the library is not null, try to find a linked added config
			if (linkableOrAddableSubProject != null) 
			{
				IConfigDescriptor addedConfigDescr = localConfigs.get(configName);
				try 
				{
					IBuildConfiguration bestCompatibleConfig = null;
					ILinkableOrAddableSubProject.ToolchainCompareMode compareMode;
					
					// Items of type 0 are matched on tool chain and platform; a subproject of this
					// project with sources is matched by name; any other item is matched on tool
					// chain only.
					if (item.getType() == 0)
						compareMode = ILinkableOrAddableSubProject.ToolchainCompareMode.COMPARE_BY_TOOLCHAIN_AND_PLATFORM;
					else if (linkableOrAddableSubProject.getParentProject().equals(getProject()) && 
							 linkableOrAddableSubProject.hasSources())
						compareMode = ILinkableOrAddableSubProject.ToolchainCompareMode.COMPARE_BY_NAME_ONLY;
					else
						compareMode = ILinkableOrAddableSubProject.ToolchainCompareMode.COMPARE_BY_TOOLCHAIN_ONLY;
					
					// The configuration is passed as a build configuration so the subproject can
					// rank its own configurations against it.
					bestCompatibleConfig = linkableOrAddableSubProject.findBestCompatibleConfig(addedConfigDescr.toBuildConfiguration(), compareMode);
					
					if (bestCompatibleConfig != null) linkedAddedCfgName = bestCompatibleConfig.getName();
				} catch (CoreException e) {
				}
			}
			
			item.addMappedConfig(new MappedConfig(configName, linkedAddedCfgName));			
		}
	}
	
	/**
	 * Find the correspond linked config to the cloned config
	 * 
	 * @param clonedConfigName
	 * @param linkedAddedItems
	 */
	protected void clonedConfigForLinkedAddedItem(String clonedConfigName, LinkedAddedItem[] linkedAddedItems) {
		// Copies each item's mapping of the source configuration onto the clone's name; items
		// without such a mapping get none.
		IConfigDescriptor addedConfigDescr = localConfigs.get(clonedConfigName);
		ClonedConfigDescriptor clonedConfig = null;
		if (addedConfigDescr instanceof ClonedConfigDescriptor)		// "clone of"
		{
			clonedConfig = (ClonedConfigDescriptor) addedConfigDescr;
			
			for (LinkedAddedItem item : linkedAddedItems) 
			{
				// Cloning "Debug" as "Debug2": an external library mapped Debug to LibRel gives
				// Debug2 to LibRel, while a same-project library with sources mapped Debug to
				// Debug gives Debug2 to Debug2.
				MappedConfig originalMappedConfig = item.getMappedConfig(clonedConfig.getClonedConfigName());
				if(originalMappedConfig != null)
				{
					// A library of this project with sources is built in the configuration of the same name,
					// as the builder checks: the clone maps it to its own name
					String linkedConfigName = originalMappedConfig.getConfigName();
					if (item.getParentProject().equals(projDescr.getProjectContent().getProject()) && item.hasSources()
							&& linkedConfigName.equals(clonedConfig.getClonedConfigName()))
					{
						linkedConfigName = clonedConfigName;
					}
					item.addMappedConfig(new MappedConfig(clonedConfigName, linkedConfigName));
				}
			}
		}
		
	}
	
	/**
	 * Forced delete; a failure is added to the caller's collection instead of thrown, so the
	 * caller can try the remaining folders.
	 */
	public static void deleteFolder(IFolder folder, Collection<CoreException> exceptions) {
		try {
			// Force the delete
			folder.delete(IResource.FORCE, null);
		} catch (CoreException e) {
			exceptions.add(e);
		}
	}
	
	/**
	 * Resets the General and Build Steps pages and the current option tree; the button is disabled
	 * for groups, so this reaches simple configurations only.
	 */
	@Override
	protected void performDefaults() {
		super.performDefaults();
		generalPage.performDefaults();
		buildStepsPage.performDefaults();
		if (treeRoot != null)
			treeRoot.performDefaults();
	}
	
	/**
	 * The pages first save into selectedConfig, which is the group descriptor itself when a group
	 * is shown, and only then are group values distributed, because writeGroupConfigSettings reads
	 * what was just saved.
	 */
	private void writeConfigSettings()
	{
		// Write selected local config
		writeSelectedConfigSettings();
		// If selected config is a GroupConfigDescriptor, then write config
		// shared settings for all configs
		if (selectedConfig != null && selectedConfig instanceof GroupConfigDescriptor)
		{
			writeGroupConfigSettings();
		}
	}
	
	/**
	 * Copy all page settings data to local config
	 */
	protected void writeSelectedConfigSettings() {
		// Check if abnormal
		if (selectedConfig == null)
			return;

		// Process current selection content
		generalPage.saveValues();
		buildStepsPage.saveValues();
		// Tree pages never shown for this configuration are not in the list and are not saved;
		// their values stay as they are in the configuration.
		List<ITreePrefPage> pages = getPagesForSelectedConfig();
		if (pages != null) {
			for (ITreePrefPage page : pages) {
				page.saveValues();
			}
		}
	}

	/**
	 * Get a list of pages to process input config
	 * 
	 * @return The list of option pages of the selected config, null if
	 *         selection is null
	 */
	private List<ITreePrefPage> getPagesForSelectedConfig() {
		// Error
		if (selectedConfig == null)
			return null;

		// Get the config related pages list
		List<ITreePrefPage> pages = configToPageListMap.get(selectedConfig);
		// The list is created and registered on first request, so a configuration gets a map entry
		// as soon as its pages are written or one of its options is selected.
		if (pages == null) {
			// Need to create new collection
			pages = new ArrayList<ITreePrefPage>();
			configToPageListMap.put(selectedConfig, pages);
		}

		return pages;
	}
	
	
	/**
	 * Callback from ConfigChangesDispatcher; reloads only when the project is the same object as
	 * this page's project.
	 */
	public void configsChanged(IU32Project project) {
		try {
			// Reparse only if coming from this project
			if (project == this.getU32Project()) {
				// Reload project description
				reinitPageFromDescriptor();
			}
		} catch (CoreException e) {
			setErrorMessage(e.getMessage());
			setValid(false);
		}
	}

	/**
	 * Returns all names ordered: simple configurations A to Z ignoring case, then "All
	 * Configurations", then "All Terminal Configurations", then user groups A to Z.
	 * "Release","debug","G1" and both built groups give debug, Release, All Configurations, All
	 * Terminal Configurations, G1.
	 */
	private String[] getConfigNames() {
		// Get all the config in a set
		String[] configNames = localConfigs.keySet().toArray(new String[0]);
		// The group-versus-simple test comes first, so every simple name sorts before every group
		// whatever the letters.
		Arrays.sort(configNames, new Comparator<String>() {
			@Override
			public int compare(String s1, String s2) {
				IConfigDescriptor conf1 = localConfigs.get(s1);
				IConfigDescriptor conf2 = localConfigs.get(s2);
				if(conf1 instanceof GroupConfigDescriptor && !(conf2 instanceof GroupConfigDescriptor)) {
					return 1;
				} else if (!(conf1 instanceof GroupConfigDescriptor) && conf2 instanceof GroupConfigDescriptor) {
					return -1;
				}
				if (conf1 instanceof GroupConfigDescriptor && s2.equals("All Configurations")) {
					return 1;
				} else if (conf2 instanceof GroupConfigDescriptor && s1.equals("All Configurations")) {
					return -1;
				}				
				if (conf1 instanceof GroupConfigDescriptor && s2.equals("All Terminal Configurations")) {
					return 1;
				} else if (conf2 instanceof GroupConfigDescriptor && s1.equals("All Terminal Configurations")) {
					return -1;
				}
				if (s2.equals("All Terminal Configurations") && s1.equals("All Configurations")) {
					return -1;
				} else if (s2.equals("All Configurations") && s1.equals("All Terminal Configurations")) {
					return 1;
				}
				return s1.compareToIgnoreCase(s2);
			}
		});

		return configNames;
	}

	/**
	 * Keeps getConfigNames' order and only adds brackets to groups, so a combo index and an index
	 * in getConfigNames refer to the same configuration.
	 */
	private String[] getConfigNamesForCombo() {
		ArrayList<String> configNames = new ArrayList<String>();
		
		for (String configName : getConfigNames()) {
			IConfigDescriptor config = localConfigs.get(configName);
			if (config instanceof GroupConfigDescriptor) {
				configNames.add(GROUP_STRING1 + configName + GROUP_STRING2);
			} else {
				configNames.add(configName);
			}
		}
		return configNames.toArray(new String[0]);
	}

	/**
	 * Simple names in getConfigNames order; used to rebuild the "All Configurations" members.
	 */
	private String[] getSimpleConfigNames() {
		ArrayList<String> simpleConfigNames = new ArrayList<String>();
		
		for (String configName : getConfigNames()) {
			IConfigDescriptor config = localConfigs.get(configName);
			if (!(config instanceof GroupConfigDescriptor)) {
				simpleConfigNames.add(configName);
			}
		}
		return simpleConfigNames.toArray(new String[0]);
	}
	
	/**
	 * Simple configurations whose compiler is "armSdt" or "gnuArm"; configurations of other tool
	 * chains are left out of "All Terminal Configurations".
	 */
	private String[] getSimpleTerminalConfigNames() {
		ArrayList<String> configNames = new ArrayList<String>();
		
		for (String configName : getConfigNames()) {
			IConfigDescriptor config = localConfigs.get(configName);
			if (!(config instanceof GroupConfigDescriptor)) {
				String compiler = config.getAttribute("compiler");
				if (compiler.equals("armSdt")) {
					configNames.add(configName);
				} else if (compiler.equals("gnuArm")) {
					configNames.add(configName);
				}
			}
		}
		return configNames.toArray(new String[0]);
	}

	/**
	 * Simple configurations in the key order of localConfigs, for saving and change detection.
	 */
	private IU32ConfigDescriptor[] getSimpleConfigs() {
		ArrayList<IConfigDescriptor> simpleConfigs = new ArrayList<IConfigDescriptor>();
		
		for (IConfigDescriptor config : localConfigs.values().toArray(new IConfigDescriptor[0])) {
			if (!(config instanceof GroupConfigDescriptor)) {
				simpleConfigs.add(config);
			}
		}
		return simpleConfigs.toArray(new IU32ConfigDescriptor[0]);
	}

	/**
	 * User groups only, without the two page-built groups, for saving.
	 */
	private GroupConfigDescriptor[] getGroupConfigs() {
		ArrayList<IConfigDescriptor> groupConfigs = new ArrayList<IConfigDescriptor>();
		
		for (String configName : getConfigNames()) {
			IConfigDescriptor config = localConfigs.get(configName);
			if (config instanceof GroupConfigDescriptor && !(configName.equals("All Configurations")) && !(configName.equals("All Terminal Configurations"))) {
				groupConfigs.add(config);
			}
		}
		return groupConfigs.toArray(new GroupConfigDescriptor[0]);
	}
	
	/**
	 * Every group including the page-built ones, used when looking for group page lists in
	 * areThereChanges.
	 */
	private GroupConfigDescriptor[] getAllGroupConfigs() {
		ArrayList<IConfigDescriptor> groupConfigs = new ArrayList<IConfigDescriptor>();
		
		for (String configName : getConfigNames()) {
			IConfigDescriptor config = localConfigs.get(configName);
			if (config instanceof GroupConfigDescriptor) {
				groupConfigs.add(config);
			}
		}
		return groupConfigs.toArray(new GroupConfigDescriptor[0]);
	}
	
	/**
	 * Resolves the group's member names through localConfigs, so members are the page's edited
	 * copies; a name missing from the map yields a null entry.
	 */
	private ArrayList<IConfigDescriptor> getConfigsOfGroupConfig(GroupConfigDescriptor groupConfig) {
		ArrayList<IConfigDescriptor> groupConfigs = new ArrayList<IConfigDescriptor>();
		
		for (String configName : groupConfig.getGroupConfigNames()) {
			groupConfigs.add(localConfigs.get(configName));
		}
		
		return groupConfigs;
	}
	
	/**
	 * Simple configurations handed to ManageConfigDialog, in a new map with the same
	 * case-insensitive ordering.
	 */
	private SortedMap<String, IU32ConfigDescriptor> getSimpleConfigsMap() {
		SortedMap<String, IU32ConfigDescriptor> localSimpleConfigs = new TreeMap<String, IU32ConfigDescriptor>(new StringNoCaseComparator());
		
		for (String configName : getConfigNames()) {
			IU32ConfigDescriptor config = localConfigs.get(configName);
			if (!(config instanceof GroupConfigDescriptor)) {
				localSimpleConfigs.put(configName, config);
			}
		}
		return localSimpleConfigs;
	}


	/**
	 * User groups handed to ManageConfigDialog; the two page-built groups are not offered for
	 * editing.
	 */
	private SortedMap<String, GroupConfigDescriptor> getGroupConfigsMap() {
		SortedMap<String, GroupConfigDescriptor> localGroupConfigs = new TreeMap<String, GroupConfigDescriptor>(new StringNoCaseComparator());
		
		for (String configName : getConfigNames()) {
			IConfigDescriptor config = localConfigs.get(configName);
			if (config instanceof GroupConfigDescriptor && !(configName.equals("All Configurations")) && !(configName.equals("All Terminal Configurations"))) {
				localGroupConfigs.put(configName, (GroupConfigDescriptor) config);
			}
		}
		return localGroupConfigs;
	}

	/**
	 * Names of local simple configurations absent from the saved list; the contains test is
	 * case-sensitive.
	 */
	protected Collection<String> getAddedSimpleConfigs(IProjectContentDescriptor projContent) {
		// Configurations of the project content (in the "descriptor")
		String[] currentSavedConfig = projContent.getAllConfig();

		Vector<String> addedConfigs = new Vector<String>();
		
		// configurations of the local configurations manager
		String[] simpleConfigs = getSimpleConfigNames();
		List<String> currentSavedConfigList = Arrays.asList(currentSavedConfig);

		// detect the added configurations
		for (String configName : simpleConfigs) {
			if (!currentSavedConfigList.contains(configName)) {
				addedConfigs.add(configName);
			}
		}
		
		return addedConfigs;
	}

	/**
	 * Local user groups whose names are not among the saved group configurations.
	 */
	protected Collection<String> getAddedGroupConfigs(IProjectContentDescriptor projContent) {
		// Configurations of the project content (in the "descriptor")
		String[] currentSavedGroupConfig = projContent.getAllGroupConfig();

		Vector<String> addedGroupConfigs = new Vector<String>();
		Vector<String> groupConfigs = new Vector<String>();
		Set<String> allConfigs = localConfigs.keySet();
		
		// configurations of the local configurations manager
		for (String configName : allConfigs) {
			IConfigDescriptor config = localConfigs.get(configName);
			if (config instanceof GroupConfigDescriptor && !(configName.equals("All Configurations")) && !(configName.equals("All Terminal Configurations"))) {
				groupConfigs.add(configName);
			}
		}
		List<String> currentSavedGroupConfigList = Arrays.asList(currentSavedGroupConfig);
		// detect the added group configurations
		for (String configName : groupConfigs) {
			if (!currentSavedGroupConfigList.contains(configName)) {
				addedGroupConfigs.add(configName);
			}
		}
		return addedGroupConfigs;
	}

	/**
	 * Saved simple names that no longer exist locally; these are the configurations whose folders
	 * performOk deletes.
	 */
	protected Collection<String> getRemovedSimpleConfigs(IProjectContentDescriptor projContent) {
		// Configurations of the project content (in the "descriptor")
		String[] currentSavedConfig = projContent.getAllConfig();

		Vector<String> removedConfigs = new Vector<String>();
		Vector<String> simpleConfigs = new Vector<String>();
		Set<String> allConfigs = localConfigs.keySet();
		
		// simple configurations of the local configurations manager
		for (String configName : allConfigs) {
			IConfigDescriptor config = localConfigs.get(configName);
			if (!(config instanceof GroupConfigDescriptor)) {
				simpleConfigs.add(configName);
			}
		}
		// detect the removed configurations
		for (String cfgName : currentSavedConfig) {
			if (!simpleConfigs.contains(cfgName)) {
				removedConfigs.add(cfgName);
			}
		}
		
		return removedConfigs;
	}

	/**
	 * Saved group names with no local user group of the same name.
	 */
	protected Collection<String> getRemovedGroupConfigs(IProjectContentDescriptor projContent) {
		// Configurations of the project content (in the "descriptor")
		String[] currentSavedGroupConfig = projContent.getAllGroupConfig();

		Vector<String> removedGroupConfigs = new Vector<String>();
		Vector<String> groupConfigs = new Vector<String>();
		Set<String> allConfigs = localConfigs.keySet();
		
		// configurations of the local configurations manager
		for (String configName : allConfigs) {
			IConfigDescriptor config = localConfigs.get(configName);
			if (config instanceof GroupConfigDescriptor && !(configName.equals("All Configurations")) && !(configName.equals("All Terminal Configurations"))) {
				groupConfigs.add(configName);
			}
		}
		
		List<String> currentSavedGroupConfigList = Arrays.asList(currentSavedGroupConfig);
		// detect the removed group configurations
		for (String configName : currentSavedGroupConfigList) {
			if (!groupConfigs.contains(configName)) {
				removedGroupConfigs.add(configName);
			}
		}
		return removedGroupConfigs;
	}

	/**
	 * Checks the cheap signs of change first: the active configuration and the four added or
	 * removed sets. Then each simple configuration is compared with its saved twin through the
	 * pages, the compiler and any created tree pages, then the group page lists, then the member
	 * sets of user groups. It returns false only when all of these match.
	 */
	protected boolean areThereChanges(IProjectContentDescriptor projContent, Collection<String> addedSimpleConfigs,
			Collection<String> removedSimpleConfigs, Collection<String> addedGroupConfigs, Collection<String> removedGroupConfigs) throws CoreException {
		
		IConfigDescriptor savedConfig;
		
		// no changes if
		// - active config unaltered
		// - no remove or add config
		// - no element data changed since last save/load
		// - same content of config changed
		if (!projContent.getAttribute("activeConfig").equals(currentActiveConfig) ||
			!removedSimpleConfigs.isEmpty() ||
			!addedSimpleConfigs.isEmpty() ||
			!removedGroupConfigs.isEmpty() ||
			!addedGroupConfigs.isEmpty()) {
			return true;
		}
		
		// get configs with possible changes, including the selected if changed
		IConfigDescriptor localConfig;
		// Only reached with no additions or removals, so every local simple name has a saved
		// configuration to compare with.
		for (IU32ConfigDescriptor config : getSimpleConfigs()) {
			localConfig = config;
			// get current config
			savedConfig = projContent.getConfig(localConfig.getName());
			
			// Process each config page for changes
			if(!generalPage.sameSettingsAsInputConfig(localConfig, savedConfig)) {
				return true;
			}
			
			// Process each config page for changes
			if(!buildStepsPage.sameSettingsAsInputConfig(localConfig, savedConfig)) {
				return true;
			}
			
			// A tool chain change counts even when no page for the new tool chain was ever opened.
			if (!savedConfig.getAttribute("compiler").equals(localConfig.getAttribute("compiler"))) {
				return true;
			}

			// Process each config page for changes
			List<ITreePrefPage> pages = configToPageListMap.get(localConfig);
			// Only pages created for this configuration are compared; untouched pages cannot hold
			// edits.
			if (pages != null) {
				for (ITreePrefPage page : pages) {
					if (!page.sameSettingsAs(savedConfig))
						return true;
				}
			}
		}
		
		// Any group with a page list, created once its pages were written or an option was picked
		// while it was shown, counts as a change without further comparison.
		for (GroupConfigDescriptor groupConfig : getAllGroupConfigs()) {
			List<ITreePrefPage> pages = configToPageListMap.get(groupConfig);
			if (pages != null) {
				return true;
			}
		}
		
		// Member lists are sorted before comparing, so {"B","A"} matches {"A","B"}.
		for (GroupConfigDescriptor groupConfig : getGroupConfigs()) {
			IGroupConfigDescriptor savedConfig2 = projContent.getGroupConfig(groupConfig.getName());
			String[] savedArray = savedConfig2.getGroupConfigNames();
			String[] localArray = groupConfig.getGroupConfigNames();
			
			Arrays.sort(savedArray);
			Arrays.sort(localArray);
			if (!Arrays.equals(savedArray, localArray)) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Unless the superclass blocks leaving, pending edits are written and, if anything changed,
	 * the user chooses between saving through performOk and reloading from the descriptor. Leaving
	 * is then always allowed, whatever performOk returns.
	 */
	@Override
	public boolean okToLeave() {
		boolean superResult = super.okToLeave();
		if (superResult == false)
			return false;
		// Needed before the comparison, or edits still held by the visible pages would be missed.
		writeConfigSettings();
		IProjectContentDescriptor projContent = projDescr.getProjectContent();
		try {
			if (areThereChanges(projContent, getAddedSimpleConfigs(projContent), getRemovedSimpleConfigs(projContent),
					getAddedGroupConfigs(projContent), getRemovedGroupConfigs(projContent))) {
				// Yes saves; No drops the local edits by reloading everything from the descriptor.
				if (MessageDialog.openQuestion(getShell(), "Ingedev", "You need to save your changes before switching to another page. Do you want to save them?")) {
					this.performOk();
				} else {
					reinitPageFromDescriptor();
				}
			}
		} catch (CoreException e) {
		}
		// Also returned when the change check throws, which is ignored.
		return true;
	}

	/**
	 * Reloads the descriptor and repeats createContents' loading of localConfigs, the two
	 * page-built groups and migration, then refills the combo and shows the selection again.
	 * Cached page lists are cleared because they belong to the configuration objects that were
	 * replaced.
	 */
	protected void reinitPageFromDescriptor() throws CoreException {
		// Reload from file
		projDescr = getU32Project().getDescriptor();
		// reset all
		localConfigs.clear();
		String[] configNames = projDescr.getProjectContent().getAllConfig();
		for (String configName : configNames) {
			localConfigs.put(configName, (projDescr.getProjectContent().getConfig(configName)).cloneConfig());
		}
		for (GroupConfigDescriptor groupConfig : projDescr.getProjectContent().getGroupConfigDescriptors()) {
			localConfigs.put(groupConfig.getName(), (groupConfig.cloneConfig()));
		}
		
		if (configNames.length != 0) {
			IU32ConfigDescriptor allConfigs = projDescr.getProjectContent().getConfig(configNames[0]).cloneConfig();
			IU32ConfigDescriptor allTerminalConfigs = projDescr.getProjectContent().getConfig(configNames[0]).cloneConfig();
			GroupConfigDescriptor allConfigsGroup = new GroupConfigDescriptor(allConfigs.getElement(), configNames);
			GroupConfigDescriptor allTerminalConfigsGroup = new GroupConfigDescriptor(allTerminalConfigs.getElement(), getSimpleTerminalConfigNames());
			localConfigs.put("All Configurations", allConfigsGroup);
			localConfigs.put("All Terminal Configurations", allTerminalConfigsGroup);
		}
		
		migrateConfigs();
		
		// Tree roots are kept, but they are keyed by the old configuration objects, so the new
		// ones get new trees.
		configToPageListMap.clear();
		
		currentActiveConfig = projDescr.getProjectContent().getAttribute("activeConfig");
		// Init config selection combo.
		// Get active config from swj file and select it in combo
		String[] configs = getConfigNamesForCombo();
		int i = 0;
		while (i < configs.length) {
			if (configs[i].equals(currentActiveConfig)) {
				configs[i] += ACTIVE_STRING;
				// The previous combo position is kept when still in range; only an index outside
				// the new list falls back to the active configuration's index.
				if (selConfigIndex < 0 || selConfigIndex >= configs.length) {
					selConfigIndex = i;
				}
				break;
			} else {
				i++;
			}
		}		
		// Replacing the items keeps the old position number even if the list changed, so the
		// selection can move to another configuration.
		configSelector.setItems(configs);
		configSelector.select(selConfigIndex);
		
		// Copy over the new data
		handleConfigSelection();
		
		setToolTipGroupConfigComboText();
	}

	/**
	 * Migrates each local simple configuration when the project's version is below "4.1"; the
	 * migration is given the version the project was created with.
	 */
	private void migrateConfigs() {
		VersionString projDescrVersion = new VersionString(projDescr.getIngProjectVersion());
		VersionString minVersion = new VersionString("4.1");
		
		// Compared with VersionString rather than as text, so "4.0" is migrated while "4.1" and
		// later are left alone.
		if (projDescrVersion.compareTo(minVersion) < 0)
			for (IU32ConfigDescriptor config : getSimpleConfigs()) {
				config.ingProject_4_0_To_4_1Migration(projDescr.getCreationIngedevVersion());
			}
	}
}
