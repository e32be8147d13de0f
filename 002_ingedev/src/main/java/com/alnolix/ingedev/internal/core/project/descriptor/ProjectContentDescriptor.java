/*
 * Edits a project's content XML element in memory and derives build artifact names from it. Every
 * query or change goes straight to the DOM. Scalar settings are attributes of the wrapped element.
 * Sub-projects, configurations, group configurations, data files and added common modules each
 * live under their own child element, reached through a short-lived descriptor that is built on
 * every call, so nothing is cached and changes show at once. The naming methods combine project
 * attributes (application type, number, version, release) with a configuration's country code,
 * domain and terminal type to build config-file, module-binary, physical and package names. Path
 * helpers then place those names under Bin and Obj folders, usually for the configuration named by
 * the activeConfig attribute.
 */
package com.alnolix.ingedev.internal.core.project.descriptor;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.project.descriptor.IDataFileDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ILinkedAddedItemDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.core.project.descriptor.old.IU32ProjectOldDescriptor;
import com.alnolix.ingedev.core.utils.U32NamingConventionUtils;
import com.alnolix.ingedev.generic.core.IBuildConfiguration;
import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.project.descriptor.AdditionalMakeFile;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IGroupConfigDescriptor;
import com.alnolix.ingedev.generic.core.utils.IntegerUtils;
import com.alnolix.ingedev.generic.internal.core.AbstractGnuArmToolChain;
import com.alnolix.ingedev.generic.internal.core.ArmSdtToolChain;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;
import com.alnolix.ingedev.generic.internal.core.GnuWin32ToolChain;
import com.alnolix.ingedev.internal.core.project.descriptor.old.U32ProjectOldDescriptor;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Element;

/**
 * Descriptor of the U32 project content for a project. Used to edit in memory the element content.
 */
public class ProjectContentDescriptor extends ElementDescriptor implements
		IProjectContentDescriptor {

	/** Associated project */
	private IProject project;

	// key of the content element child element
	/**
	 * Child tag that contains the list of SubProjectDescriptor
	 */
	private static final String TAG_SUB_PROJECTS = "subProjects";

	/**
	 * Child tag that contains the list of ConfigDescriptor
	 */
	private static final String TAG_CONFIGS = "configs";

	/**
	 * Child tag that contains the DataFilesDescriptor
	 */
	private static final String TAG_DATA = "data";

	/**
	 * Child tag that contains the list of LinkedAddedItemDescriptor.
	 */
	private static final String TAG_ADDED_COMMON_MODULES = "addedCommonModules";

	/**
	 * Child tag that contains the list of GroupConfigDescriptor.
	 */
	private static final String TAG_GROUP_CONFIGS = "groupConfigs";

	/**
	 * The element is handed to ElementDescriptor, which serves all attribute and child-element
	 * access below. The project supplies getName for error messages and is the root for resolving
	 * symbol-file paths in getAvailableSymbolFiles.
	 */
	public ProjectContentDescriptor(Element elementContent, IProject project) {
		super(elementContent);
		this.project = project;
	}

	/**
	 * @{inheritDoc
	 */
	@Override
	public boolean hasSubProject(String subProjectName) {
		// The sub-projects descriptor is rebuilt from the subProjects child on every call, so the
		// answer reflects the current DOM.
		return getSubProjects().hasSubProject(subProjectName);
	}

	/**
	 * @{inheritDoc
	 */
	@Override
	public boolean hasDataFile(IPath filePath) {
		boolean isFileFound = false;
		IDataFileDescriptor[] filesDescr = getDataFilesDescr().getDataFileDescriptors();
		// The first two segments of the input path are dropped before comparing, so
		// "/proj/data/img.bin" is compared as "img.bin" with each stored location. The match is
		// exact string equality, not a path comparison.
		String inputFilePath = filePath.removeFirstSegments(2).toString();
		for (IDataFileDescriptor fileDescr : filesDescr) {
			if (fileDescr.getLocation().equals(inputFilePath)) {
				isFileFound = true;
				break;
			}
		}
		return isFileFound;
	}

	/**
	 * @{inheritDoc
	 */
	@Override
	public boolean hasDataFolder(IPath folderPath) {
		boolean isFolderFound = false;
		IDataFileDescriptor[] filesDescr = getDataFilesDescr().getDataFileDescriptors();
		// Same two-segment trim as hasDataFile. An input with two or fewer segments trims to an
		// empty path, which Path treats as a prefix of every path, so it is reported found
		// whenever at least one data file is listed.
		String inputFolderPath = folderPath.removeFirstSegments(2).toString();
		for (IDataFileDescriptor fileDescr : filesDescr) {
			IPath filePath = new Path(fileDescr.getLocation());
			// Dropping the last segment leaves the folder of the data file, e.g. "a/b/x.bin" gives
			// "a/b".
			String folderDescr = filePath.removeLastSegments(1).toString();
			// This is a segment-wise prefix test on the folder part of each data file, so data
			// files in nested folders also count. For example, input "a" is found when a file sits
			// in "a/b".
			if (new Path(inputFolderPath).isPrefixOf(new Path(folderDescr))) {
				isFolderFound = true;
				break;
			}
		}
		return isFolderFound;
	}

	@Override
	public void setDataFilesSelectedByUser(boolean dataFilesSelectedByUser) {
		// Stored as the selectDataFileMode attribute; areDataFilesSelectedByUser reads the same
		// attribute and treats its absence as false.
		setAttributeBoolean("selectDataFileMode", dataFilesSelectedByUser);
	}

    @Override
    public boolean areDataFilesSelectedByUser() {
        return getAttributeBoolean("selectDataFileMode", false);
    }

	/**
	 * @{inheritDoc
	 */
	@Override
	public boolean hasConfig(String configName) {
		return getConfigsDescr().hasConfig(configName);
	}

	/**
	 * @{inheritDoc
	 */
	@Override
	public ISubProjectDescriptor getSubProject(String subProjectName)
			throws CoreException {
		return getSubProjects().getSubProject(subProjectName);
	}

	/**
	 * @{inheritDoc
	 */
	@Override
	public String[] getAllSubProject() {
		return getSubProjects().getSubProjectNames();
	}

	/**
	 * @{inheritDoc
	 */
	@Override
	public String[] getSubProjectNames(String type) {
        return getSubProjects().getSubProjectNames(type);
	}

	/**
	 * @{inheritDoc
	 */
	@Override
	public IU32ConfigDescriptor getConfig(String configName) throws CoreException {
		return getConfigsDescr().getConfig(configName);
	}

	/**
	 * @{inheritDoc
	 */
	@Override
	public IGroupConfigDescriptor getGroupConfig(String configName) throws CoreException {
		// Group configurations live under their own groupConfigs child, separate from configs, and
		// setConfigs below does not touch them.
		return getGroupConfigsDescr().getGroupConfig(configName);
	}

	/**
	 * @{inheritDoc
	 */
	@Override
	public String[] getAllConfig() {
		return getConfigsDescr().getAllConfigs();
	}

	/**
	 * @{inheritDoc
	 */
	@Override
	public String[] getAllGroupConfig() {
		return getGroupConfigsDescr().getAllGroupConfigs();
	}

	/**
	 * @{inheritDoc
	 */
	@Override
	public String[] getCurrentIngeDevExportConfigs() throws CoreException {
		// Returns exactly getAllConfig, with no filtering by tool chain or format, unlike the two
		// IngeDev 5 export methods below.
		return getAllConfig();		// All the configurations are Ing5 configs.
	}

	/**
	 * @{inheritDoc
	 */
	@Override
	public String[] getIngeDev5ExportTerminalConfigs() throws CoreException {
		// A configuration qualifies for terminal export when its tool chain is a GNU ARM chain
		// (any subclass of AbstractGnuArmToolChain) or ARM SDT. The result keeps the stored
		// configuration order.
		IConfigDescriptor[] configsDescr = getConfigsDescr().getConfigDescriptors();
		ArrayList<String>  ing5ExportTerminalConfigs = new ArrayList<String>();
			for (IConfigDescriptor configDescr : configsDescr) {
				if (configDescr.getToolChain() instanceof AbstractGnuArmToolChain ||
					configDescr.getToolChain() instanceof ArmSdtToolChain) {
					ing5ExportTerminalConfigs.add(configDescr.getName());
				}
			}
		return ing5ExportTerminalConfigs.toArray(new String[ing5ExportTerminalConfigs.size()]);
	}

	/**
	 * @{inheritDoc
	 */
	@Override
	public String[] getIngeDev5ExportSimulationConfigs() throws CoreException {
		// Simulation export needs both a GnuWin32 tool chain and the IngeDev 5 format flag on the
		// configuration; a GnuWin32 configuration without that flag is left out.
		IU32ConfigDescriptor[] configsDescr = getConfigsDescr().getConfigDescriptors();
		ArrayList<String>  ing5ExportSimulationConfigs = new ArrayList<String>();
			for (IU32ConfigDescriptor configDescr : configsDescr) {
				if (configDescr.getToolChain() instanceof GnuWin32ToolChain &&
					configDescr.isIngedev5Format()) {
					ing5ExportSimulationConfigs.add(configDescr.getName());
				}
			}
		return ing5ExportSimulationConfigs.toArray(new String[ing5ExportSimulationConfigs.size()]);
	}

	/**
	 * @{inheritDoc
	 */
	@Override
	public IBuildConfiguration[] getConfigs() {
		return getConfigsDescr().getConfigs();
	}

	/**
	 * @{inheritDoc
	 */
	@Override
	public IU32ConfigDescriptor[] getConfigDescriptors() {
		return getConfigsDescr().getConfigDescriptors();
	}

	/**
	 * @{inheritDoc
	 */
	@Override
	public GroupConfigDescriptor[] getGroupConfigDescriptors() {
		return getGroupConfigsDescr().getGroupConfigDescriptors();
	}


	/**
	 * @{inheritDoc
	 */
	@Override
	public IConfigDescriptor getActiveConfig() throws CoreException {
		// Resolves the configuration named by the activeConfig attribute through getConfig, so
		// getConfig's behaviour for an unknown or missing name applies here too.
		return getConfig(getAttribute("activeConfig"));
	}

	/**
	 * @{inheritDoc
	 */
	@Override
	public void setConfigs(IConfigDescriptor[] newConfigs) {
		SubProjectsDescriptor subprojects = getSubProjects();
		ConfigsDescriptor currentConfigs = getConfigsDescr();
		// Names are read before the new configurations are written, because once setConfigs
		// replaces the list the removed names could no longer be found.
		List<String> currentConfigNames = Arrays.asList(currentConfigs.getAllConfigs());
		// Each current name missing from newConfigs, compared by name with equals, is passed to
		// the sub-projects descriptor's removeConfig before the list is replaced. For example,
		// current {Debug, Release} and new {Release, Test} remove Debug there, while Test is only
		// added to the configs list.
		for (String configName : currentConfigNames) {
			boolean found = false;
			for (IConfigDescriptor newConfig : newConfigs) {
				if (newConfig.getName().equals(configName)) {
					found = true;
					break;
				}
			}
			if (!found) {
				// configuration has been removed
				subprojects.removeConfig(configName);
			}
		}

		getConfigsDescr().setConfigs(newConfigs);
	}


	/**
	 * @{inheritDoc
	 */
	@Override
	public void setGroupConfigs(GroupConfigDescriptor[] newGroupConfigs) {
		getGroupConfigsDescr().setGroupConfigs(newGroupConfigs);
	}

	/**
	 * @{inheritDoc
	 */
	@Override
	public ISubProjectDescriptor addSubProject(String subProjectName, String subProjectType, boolean addDefaultIncludes) {
		// A null result from the sub-projects descriptor means nothing was added; in that case
		// neither renumbering nor include changes happen.
		ISubProjectDescriptor subprojDescr = getSubProjects().addSubProject(subProjectName, subProjectType);
		if (subprojDescr != null) {
			// Only adding a standardModule triggers renumbering, and renumberStdModules itself
			// does nothing unless manageModuleRenumbering is on.
			if (subProjectType.equals("standardModule")) {
				renumberStdModules();
			}
			if (addDefaultIncludes && !subprojDescr.getName().equals("InterModuleLib")) {
				// modules except the inter-module library have to be added to the list of configuration include directories:
				getConfigsDescr().addUserInc(subprojDescr.getDefaultIncDir());
			}
		}
		return subprojDescr;
	}

	/**
	 * @{inheritDoc
	 */
	@Override
	public ISubProjectDescriptor removeSubProject(String subProjectName) {
		ISubProjectDescriptor deletedSubProj = getSubProjects().removeSubProject(subProjectName);
		if (deletedSubProj != null) {
			// Mirrors addSubProject: removing a standardModule renumbers the remaining standard
			// modules. The default include directory is passed to removeUserInc for every type,
			// including InterModuleLib, for which addSubProject adds no include.
			String subprojType = deletedSubProj.getAttribute("type");
			if (subprojType.equals("standardModule")) {
				renumberStdModules();
			}
			// Remove subproject directory from configuration include directories:
			getConfigsDescr().removeUserInc(deletedSubProj.getDefaultIncDir());
		}
		return deletedSubProj;
	}

	@Override
    public void renumberStdModules() {
        // The manageModuleRenumbering attribute defaults to true, so renumbering runs unless the
        // project explicitly turns it off.
        if (isModuleRenumberingManaged()) {
            getSubProjects().renumberStdModules();
        }
    }


	@Override
	public boolean isModuleRenumberingManaged() {
		return getAttributeBoolean("manageModuleRenumbering", true);
	}

	/**
	 * Get a descriptor for the &lt;configs> element.
	 * <p>
	 * The &lt;configs> element and its descriptor are created as necessary.
	 *
	 * @return descriptor for the &lt;configs> element.
	 */
	private ConfigsDescriptor getConfigsDescr() {
		// A new ConfigsDescriptor is built on each call; callers such as setConfigs that call it
		// twice get two descriptors over the same element.
		return new ConfigsDescriptor(getChildElement(TAG_CONFIGS));
	}

	/**
	 * Get a descriptor for the &lt;groupConfigs> element.
	 * <p>
	 * The &lt;groupConfigs> element and its descriptor are created as necessary.
	 *
	 * @return descriptor for the &lt;groupConfigs> element.
	 */
	private GroupConfigsDescriptor getGroupConfigsDescr() {
		return new GroupConfigsDescriptor(getChildElement(TAG_GROUP_CONFIGS));
	}

	/**
	 * Get a descriptor for the &lt;data> element.
	 * <p>
	 * The &lt;data> element and its descriptor are created as necessary.
	 *
	 * @return descriptor for the &lt;data> element.
	 */
	@Override
	public DataFilesDescriptor getDataFilesDescr() {
		return new DataFilesDescriptor(getChildElement(TAG_DATA));
	}

	/**
	 * @{inheritDoc
	 */
	@Override
	public ISubProjectDescriptor[] getSubProjectsDescr() {
		return getSubProjects().getSubProjectsDescr();
	}

	/**
	 * Gets project data root directory.
	 *
	 * @return data root directory.
	 */
	@Override
	public String getDataRootDir() {
		return getAttribute("dataRootDir");
	}

	/**
	 * @{inheritDoc
	 */
	@Override
	public ISubProjectDescriptor[] getStandardModules() {
		// The array is sized by a separate count pass, getStandardModulesNb, which applies the
		// same type test, so the fill pass below fills it exactly. For example, types
		// [standardModule, library, standardModule] give a size of 2, with slots 0 and 1 filled in
		// document order.
		ISubProjectDescriptor[] stdModules = new SubProjectDescriptor[getStandardModulesNb()];
		int i = 0;
		ISubProjectDescriptor[] allSubProjects = getSubProjectsDescr();
		for (ISubProjectDescriptor subProject : allSubProjects) {
			if (subProject.getAttribute("type").equals(
					"standardModule")) {
				stdModules[i++] = subProject;
			}
		}
		return stdModules;
	}

	/**
	 * @{inheritDoc
	 */
	@Override
	public ISubProjectDescriptor[] getCommonModules() {
		// Same two-pass pattern as getStandardModules, selecting type commonModule.
		ISubProjectDescriptor[] comModules = new SubProjectDescriptor[getCommonModulesNb()];
		int i = 0;
		ISubProjectDescriptor[] allSubProjects = getSubProjectsDescr();
		for (ISubProjectDescriptor subProject : allSubProjects) {
			if (subProject.getAttribute("type").equals(
					"commonModule")) {
				comModules[i++] = subProject;
			}
		}
		return comModules;
	}

	@Override
    public ISubProjectDescriptor[] getLibraries() {
		// Same two-pass pattern as getStandardModules, selecting type library.
		ISubProjectDescriptor[] libraries = new SubProjectDescriptor[getLibrariesNb()];
		int i = 0;
		ISubProjectDescriptor[] allSubProjects = getSubProjectsDescr();
		for (ISubProjectDescriptor subProject : allSubProjects) {
			if (subProject.getAttribute("type")
					.equals("library")) {
				libraries[i++] = subProject;
			}
		}
		return libraries;
	}

	@Override
    public ISubProjectDescriptor[] getExportableSubProjects() {
        ArrayList<ISubProjectDescriptor> exportableSubProjects = new ArrayList<ISubProjectDescriptor>();
        ISubProjectDescriptor[] allSubProjects = getSubProjectsDescr();
        for (ISubProjectDescriptor subProject : allSubProjects) {
            // Exportability is decided by each sub-project descriptor, independent of its type.
            if (subProject.isExportable()) {
                exportableSubProjects.add(subProject);
            }
        }
        return exportableSubProjects.toArray(new ISubProjectDescriptor[exportableSubProjects.size()]);
    }

	/**
	 * Get a descriptor for the &lt;subProjects> element.
	 * <p>
	 * The &lt;subProjects> element and its descriptor are created as necessary.
	 *
	 * @return descriptor for the &lt;subProjects> element.
	 */
	private SubProjectsDescriptor getSubProjects() {
		return new SubProjectsDescriptor(getChildElement(TAG_SUB_PROJECTS), this);
	}

	@Override
    public String getApplicationName() {
		return getAttribute("appName");
	}

	@Override
    public int getStandardModulesNb() {
		// Counts by exact string match on the type attribute. A sub-project with any other type
		// value, such as resourceModule, is counted by none of the three counters.
		int standardModulesNb = 0;
		ISubProjectDescriptor[] subProjsDescr = getSubProjectsDescr();
		for (ISubProjectDescriptor subProjectDesc : subProjsDescr) {
			if (subProjectDesc.getAttribute(
					"type").equals("standardModule")) {
				standardModulesNb++;
			}

		}
		return standardModulesNb;
	}

	@Override
    public int getCommonModulesNb() {
		int commonModulesNb = 0;
		ISubProjectDescriptor[] subProjsDescr = getSubProjectsDescr();
		for (ISubProjectDescriptor subProjectDesc : subProjsDescr) {
			if (subProjectDesc.getAttribute(
					"type").equals("commonModule")) {
				commonModulesNb++;
			}

		}
		return commonModulesNb;
	}

	@Override
    public int getAddedCommonModulesNb() throws CoreException {
		LinkedAddedItem[] addedComMods = getAddedCommonModules();
		// Counts via getAddedCommonModules, so a project without the addedCommonModules child
		// returns 0 and no element is created.
		return addedComMods.length;
	}

	@Override
    public int getLibrariesNb() {
		int librariesNb = 0;
		ISubProjectDescriptor[] subProjsDescr = getSubProjectsDescr();
		for (ISubProjectDescriptor subProjectDesc : subProjsDescr) {
			if (subProjectDesc.getAttribute(
					"type").equals("library")) {
				librariesNb++;
			}

		}
		return librariesNb;
	}

	@Override
    public int getApplicationType() throws CoreException {
		// Only "user" (0) and "sys" (1) are accepted; any other value raises a CoreException
		// naming the project. This number is the one multiplied by 432 in the naming methods.
		String appType = getAttribute("appType");
		if (appType.equals("user")) {
			return 0;
		}
		if (appType.equals("sys")) {
			return 1;
		}
		IStatus status = new Status(
				IStatus.ERROR,
				CorePlugin.getPluginID(),
				-1,
				MessageFormat.format("Attribute ''{0}'' is invalid for project ''{1}''.",
						"appType", getName()), null);
		throw new CoreException(status);
	}

	@Override
    public int getApplicationType(String subprojectName) throws CoreException {
		ISubProjectDescriptor subProjDesc = getSubProject(subprojectName);
		String subprojectType = subProjDesc.getAttribute("type");
		// Standard and resource modules inherit the project's type (0 or 1) and common modules
		// always use 2. Any other type, such as library, raises a CoreException.
		if (subprojectType.equals("standardModule") ||
			subprojectType.equals("resourceModule")) {
			return getApplicationType();
		}
		if (subprojectType.equals("commonModule")) {
			return 2;
		}

		IStatus status = new Status(
				IStatus.ERROR,
				CorePlugin.getPluginID(),
				-1,
				MessageFormat.format("{0} / {1}: attribute ''{2}'' is invalid for getting app type.",
						getName(), subprojectName, "type"), null);
		throw new CoreException(status);
	}

	@Override
    public int getApplicationNumber() throws CoreException {
		return getAttributeInt("number");
	}

	@Override
    public int getApplicationVersion() throws CoreException {
		return getAttributeInt("version");
	}

	@Override
    public String getApplicationReleaseString() throws CoreException {
		return getAttribute("release");
	}

	@Override
    public int getApplicationReleaseIntForIngeDev5Simu() throws CoreException {
		String release = getAttribute("release");
		// A release that is a valid decimal integer is decoded, e.g. "12" gives 12, and anything
		// else falls back to 99. getConfigFileName reads the same attribute as non-prefixed
		// hexadecimal instead.
		if (IntegerUtils.isValidDecimalInteger(release)) {
			return IntegerUtils.decodeInt(release);
		}
		return 99;
	}

	/**
	 * @return config file name.<br>
	 *
	 * @throws CoreException Occur when errors happen while reading the project content.
	 */
	@Override
	public String getConfigFileName(String configName) throws CoreException {
		// Built from the named configuration's attributes plus the project-level type, number,
		// version and release, with the release parsed as hexadecimal without a prefix. Errors
		// from getApplicationType propagate unchanged.
		IConfigDescriptor configDesc = getConfig(configName);
		int domainNumber = configDesc.getAttributeInt("domainNb");
		int appType = getApplicationType();
		int appNumber = getAttributeInt("number");
		int versionNumber = getAttributeInt("version");
		int releaseNumber = getAttributeNonPrefixedHexInt("release");
		int terminalType = configDesc.getAttributeInt("terminalType");
		// Parts are appended in a fixed order: country code, the two-character id of domainNb +
		// appType * 432, the two-character id of the application number, the two-digit terminal
		// type, the version id without its first character, the two-digit hex release and a final
		// "0". For domain 3, the first id encodes 3 for a user application and 435 for a sys one.
		return new StringBuilder().append(configDesc.getAttribute("countryCode"))
				.append(IntegerUtils.getTwoCharIdFromNumber(domainNumber + appType * 432))
				.append(IntegerUtils.getTwoCharIdFromNumber(appNumber))
				.append(IntegerUtils.twoDigitNumberToString(terminalType))
				.append(IntegerUtils.getTwoCharIdFromNumber(versionNumber).substring(1))
				.append(IntegerUtils.twoDigitNumberToHexString(releaseNumber)).append("0").toString();  //$NON-NLS-1$
	}

	/**
	 * @return module binary name.<br>
	 * @throws CoreException Occur when errors happen while reading the project content.
	 */
	@Override
	public String getModuleBinaryName(String configName, String subProjectName)
			throws CoreException {
		// Libraries skip the naming scheme and get "<name>.lib", e.g. "Utils" gives "Utils.lib".
		// The configuration is never looked up in that case, so an unknown configName does not
		// matter there.
		ISubProjectDescriptor subProjDesc = getSubProject(subProjectName);
		if (!subProjDesc.getAttribute("type").equals(
				"library")) {
			IU32ConfigDescriptor configDesc = getConfig(configName);
			String countryCode = configDesc.getAttribute("countryCode");
			int domainNumber = configDesc.getAttributeInt("domainNb");
			// For domain 3, a common module's first id encodes 3 + 2 * 432 = 867, while standard
			// and resource modules use the project's 0 or 1.
			int appTypeNb = getApplicationType(subProjectName);
			int appNumber;
			if (subProjDesc.getAttribute("type").equals(
					"commonModule")) {
				// Common modules use their own commonModuleNb where other modules use the project
				// number.
				appNumber = subProjDesc.getAttributeInt("commonModuleNb");
			} else {
				appNumber = getAttributeInt("number");
			}
			int terminalType = configDesc.getAttributeInt("terminalType");
			// Unlike getConfigFileName, version and release come from the sub-project, and the
			// last character is the sub-project index in base 36 instead of a fixed "0".
			int versionNumber = subProjDesc.getAttributeInt("version");
			int releaseNumber = subProjDesc.getAttributeNonPrefixedHexInt("release");
			int index = subProjDesc.getIndex();

			return new StringBuilder().append(countryCode)
					.append(IntegerUtils.getTwoCharIdFromNumber(domainNumber + appTypeNb * 432))
					.append(IntegerUtils.getTwoCharIdFromNumber(appNumber))
					.append(IntegerUtils.twoDigitNumberToString(terminalType))
					.append(IntegerUtils.getTwoCharIdFromNumber(versionNumber).substring(1))
					.append(IntegerUtils.twoDigitNumberToHexString(releaseNumber))
					.append(IntegerUtils.decimalTo36Radix(index)).toString();
		}
		return new StringBuilder().append(subProjectName).append(".lib").toString(); //$NON-NLS-1$
	}


	@Override
    public String getPhysicalName(String configName) throws CoreException {
		IU32ConfigDescriptor configDesc = getConfig(configName);
		String countryCode = configDesc.getAttribute("countryCode");
		int domainNumber = configDesc.getAttributeInt("domainNb");
		int appType = getApplicationType();
		int appNumber = getAttributeInt("number");
		int terminalType = configDesc.getAttributeInt("terminalType");
		String userName= getAttribute("appName");
		// newDF60Format defaults to true when the attribute is absent. All parts go to
		// U32NamingConventionUtils.makePhysicalName, which assembles the name.
		boolean newDF60Format = getAttributeBoolean("newDF60Format", true);
		return U32NamingConventionUtils.makePhysicalName(countryCode, domainNumber, appType, appNumber,
				terminalType, userName, newDF60Format);
	}

	@Override
	public String getConfigFileName() throws CoreException {
		// The no-argument getConfigFileName, getModuleBinaryName and getPhysicalName all use the
		// active configuration, so they depend on the activeConfig attribute naming an existing
		// configuration.
		return getConfigFileName(getActiveConfig().getName());
	}

	@Override
	public String getModuleBinaryName(String subprojectName) throws CoreException {
		return getModuleBinaryName(getActiveConfig().getName(), subprojectName);
	}

	@Override
	public String getPhysicalName() throws CoreException {
		return getPhysicalName(getActiveConfig().getName());
	}

	@Override
	public String getCountryCode(String configName) throws CoreException {
		return getConfig(configName).getAttribute("countryCode");
	}

	@Override
	public String getTerminalType(String configName) throws CoreException {
		// Returns the raw attribute text, whereas the naming methods read the same attribute as an
		// integer.
		return getConfig(configName).getAttribute("terminalType");
	}

	@Override
	public String getDomainNumber(String configName) throws CoreException {
		return getConfig(configName).getAttribute("domainNb");
	}

	protected String getPackageBaseName(String configName) throws CoreException {
		// Version and release here are read from the project, not from any sub-project, and the
		// release is parsed as hexadecimal.
		String version = IntegerUtils.getTwoCharIdFromNumber(getAttributeInt("version")).
															substring(1);
		String release = IntegerUtils.twoDigitNumberToHexString(getAttributeNonPrefixedHexInt("release"));
        // The base name is the physical name, then 'v', the version id without its first
        // character, then the release string's characters at positions 0 and 1, each preceded by a
        // dot: "...v<version>.<r0>.<r1>".
        return new StringBuilder().append(getPhysicalName(configName)).append('v').
				append(version).append('.').append(release.charAt(0)).append('.').
				append(release.charAt(1)).toString();
	}

	@Override
	public String getDownloadablePackageName(String configName) throws CoreException {
		// Downloadable packages are "app" + base name + ".zip".
		return new StringBuilder().append("app").append(getPackageBaseName(configName)).
				append(".zip").toString();
	}

	@Override
	public String getSimulationPackageName(String configName) throws CoreException {
		// The prefix depends on the configuration's IngeDev 5 flag: "appSimuIng5" when set,
		// otherwise "appSimu". Both are followed by the shared base name and ".zip".
		boolean ingedev5Format = getConfig(configName).isIngedev5Format();
		if (ingedev5Format) {
			return new StringBuilder().append("appSimuIng5").append(getPackageBaseName(configName)).
					append(".zip").toString();
		}
	    return new StringBuilder().append("appSimu").append(getPackageBaseName(configName)).
				append(".zip").toString();
	}

	@Override
	public String getPackageName(String configName) throws CoreException {
		IToolChain configToolchain = getConfig(configName).getToolChain();
		// Only the GnuWin32 tool chain selects the simulation package; every other tool chain,
		// including the ARM ones, gets the downloadable name.
		if (configToolchain instanceof GnuWin32ToolChain) {
			return getSimulationPackageName(configName);
		}
		return getDownloadablePackageName(configName);
	}

	@Override
	public String getName() {
		// The name comes from the Eclipse project rather than an attribute, and it is what the
		// CoreException messages above report.
		return project.getName();
	}

	@Override
	public String getSymbolFileRelativePath(ISubProjectDescriptor subproject, IConfigDescriptor config) throws CoreException {
		String symbolFile = null;
		String subprojName = subproject.getName();
		// Non-downloadable sub-projects, and platforms other than terminal and Win32, leave the
		// result null.
		if (subproject.isDownloadableCodeModule()) {
			String configName = config.getName();
			switch (config.getToolChain().getPlatform()) {
			case PLATFORM_TERMINAL:
				// Terminal builds use Obj/<subproject>/<config>/<binary>.axf and Win32 builds use
				// Bin/<config>/<binary>.dll. Parts are joined with File.separator, so the
				// separator follows the host system.
				symbolFile = new StringBuilder().append("Obj").append(File.separator).append(subprojName).
						append(File.separator).append(configName).append(File.separator).
						append(getModuleBinaryName(configName, subprojName)).append(".").
						append("axf").toString();
				break;
			case PLATFORM_WIN32:
				symbolFile = new StringBuilder().append("Bin").append(File.separator).
						append(configName).append(File.separator).
						append(getModuleBinaryName(configName, subprojName)).append(".").
						append("dll").toString();
				break;
			default:
				break;
			}
		}
		return symbolFile;
	}

	@Override
	public String[] getSymbolFiles() throws CoreException {
		IConfigDescriptor activeConfig = getActiveConfig();
		ISubProjectDescriptor[] subprojects = getSubProjectsDescr();
		// Holds one entry per downloadable code module under the active configuration. An entry is
		// null when the active tool chain's platform is neither terminal nor Win32, since
		// getSymbolFileRelativePath returns null then.
		Vector<String> symbolFiles = new Vector<String>(subprojects.length);
		for (ISubProjectDescriptor subproject : subprojects) {
			if (subproject.isDownloadableCodeModule()) {
				String symbolFile = getSymbolFileRelativePath(subproject, activeConfig);
				symbolFiles.add(symbolFile);
			}
		}
		return symbolFiles.toArray(new String[symbolFiles.size()]);
	}

	@Override
	public String[] getAvailableSymbolFiles(String configName) throws CoreException {
		ISubProjectDescriptor[] subprojects = getSubProjectsDescr();
		Vector<String> symbolFiles = new Vector<String>(subprojects.length);
		for (ISubProjectDescriptor subproject : subprojects) {
			if (subproject.isDownloadableCodeModule()) {
				// The configuration is looked up again for every downloadable module. Only paths
				// whose file exists in the project are kept, so the result can be shorter than
				// getSymbolFiles' for the same configuration.
				String symbolFile = getSymbolFileRelativePath(subproject, getConfig(configName));
				IFile projectSymbolFile = project.getFile(symbolFile);
				if (projectSymbolFile != null && projectSymbolFile.exists()) {
					symbolFiles.add(symbolFile);
				}
			}
		}
		return symbolFiles.toArray(new String[symbolFiles.size()]);
	}

    @Override
	public String[] getBinaries() throws CoreException {
		String activeConfig = getActiveConfig().getName();
		ISubProjectDescriptor[] subprojects = getSubProjectsDescr();
		// Capacity is one more than the sub-project count because the configuration file is listed
		// as well as one binary per downloadable code module.
		Vector<String> binaryFiles = new Vector<String>(subprojects.length + 1);
		String binFileRoot = new StringBuilder().append("Bin").
				append(File.separator).append(activeConfig).
				append(File.separator).toString();
		// The configuration file name is always entry 0, followed by the module binaries in
		// sub-project order, all under Bin/<activeConfig>/.
		binaryFiles.add(new StringBuilder().append(binFileRoot).append(getConfigFileName(activeConfig)).toString());
		for (ISubProjectDescriptor subproject : subprojects) {
    		if (subproject.isDownloadableCodeModule()) {
				String subprojName = subproject.getName();
				binaryFiles.add(new StringBuilder().append(binFileRoot).append(getModuleBinaryName(activeConfig, subprojName)).toString());
			}

		}
		return binaryFiles.toArray(new String[binaryFiles.size()]);
	}

	@Override
	public String[] getDefaultFiles(String subprojName) throws CoreException {
		return getSubProjects().getDefaultFiles(subprojName);
	}

	@Override
    public void addDefaultFiles(String subprojName) throws CoreException {
    	// Shorthand that passes an empty parent project name, no parent descriptor and withSources
    	// true; removeDefaultFiles(String) uses the same defaults.
    	addDefaultFiles(subprojName, "", null, true);
    }

	@Override
    public void addDefaultFiles(String subprojName, String parentProjectName, IProjectContentDescriptor parentProjectDescr, boolean withSources)
    		throws CoreException {
    	getSubProjects().addDefaultFiles(subprojName, parentProjectName, parentProjectDescr, withSources);
	}

	@Override
    public void removeDefaultFiles(String subprojName) throws CoreException {
		getSubProjects().removeDefaultFiles(subprojName, "", null, true);
	}

	@Override
    public void removeDefaultFiles(String subprojName, String parentProjectName, IProjectContentDescriptor parentProjectDescr,
			boolean withSources) throws CoreException {
		getSubProjects().removeDefaultFiles(subprojName, parentProjectName, parentProjectDescr, withSources);
	}

	@Override
    public void renumberExportedFunctions() {
    	// Exported function renumbering is gated by manageExpFctIdx, which defaults to true.
    	if (getAttributeBoolean("manageExpFctIdx", true)) {
    		getSubProjects().renumberExportedFunctions();
    	}
	}

	@Override
    public void updateSubprojectsVersion(String version) {
		ISubProjectDescriptor[] allSubProjects = getSubProjectsDescr();
		for (ISubProjectDescriptor subProject : allSubProjects) {
			// InterModuleLib keeps its own version. Other sub-projects are written only when the
			// value differs, so unchanged ones are not touched; the release and combined variants
			// below follow the same rule.
			if (!subProject.getName().equals("InterModuleLib") &&
				!subProject.getVersion().equals(version)) {
				subProject.setVersion(version);
			}
		}
	}

	@Override
    public void updateSubprojectsRelease(String release) {
		ISubProjectDescriptor[] allSubProjects = getSubProjectsDescr();
		for (ISubProjectDescriptor subProject : allSubProjects) {
			if (!subProject.getName().equals("InterModuleLib") &&
					!subProject.getRelease().equals(release)) {
				subProject.setRelease(release);
			}
		}
	}

	@Override
    public void updateSubprojectsVersionRelease(String version, String release) {
		ISubProjectDescriptor[] allSubProjects = getSubProjectsDescr();
		for (ISubProjectDescriptor subProject : allSubProjects) {
			if (!subProject.getName().equals("InterModuleLib")) {
				if (!subProject.getVersion().equals(version)) {
					subProject.setVersion(version);
				}
				if (!subProject.getRelease().equals(release)) {
					subProject.setRelease(release);
				}
			}
		}
	}

	@Override
    public boolean isSubprojectsVersionReleaseManaged() {
		// Defaults to false, unlike manageModuleRenumbering and manageExpFctIdx, which default to
		// true.
		return getAttributeBoolean("manageModuleVersionRelease", false);
	}

	@Override
	public int getSoftwareType() throws CoreException {
		// Maps jvm, maint, master, secured, std and sba to 1 through 6 in that order; any other
		// value raises a CoreException quoting it.
		String softType = getAttribute("softType");
		if (softType.equals("jvm")) {
			return 1;
		}
		if (softType.equals("maint")) {
			return 2;
		}
		if (softType.equals("master")) {
			return 3;
		}
		if (softType.equals("secured")) {
			return 4;
		}
		if (softType.equals("std")) {
			return 5;
		}
		if (softType.equals("sba")) {
			return 6;
		}
		IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(),
				-1, MessageFormat.format("Incorrect software type ''{0}''.", softType), null);
		throw new CoreException(status);
	}

	@Override
	public void setDataRootDir(String dataRootDir) {
		setAttribute("dataRootDir", dataRootDir);
	}

	/**
	 * Get a descriptor for the &lt;addedCommonModules> element.
	 * <p>
	 * The &lt;addedCommonModules> element and its descriptor are created as necessary.
	 *
	 * @return descriptor for the &lt;addedCommonModules> element.
	 */
	private LinkedAddedItemsDescriptor getAddedComModsDescr() {
		// Per the javadoc, getChildElement creates the addedCommonModules element if it is
		// missing, so the readers below check hasChild first to avoid adding an empty element just
		// by querying.
		return new LinkedAddedItemsDescriptor(getChildElement(TAG_ADDED_COMMON_MODULES),
										  	  0, this);
	}

	@Override
    public LinkedAddedItem getAddedCommonModule(String comModName) throws CoreException {
		LinkedAddedItem[] addedComMods = getAddedCommonModules();
		for (LinkedAddedItem addedComMod : addedComMods) {
			// Linear search by exact name: the first match wins, and null means none was found.
			if (addedComMod.getName().equals(comModName)) {
				return addedComMod;
			}
		}
		return null;
	}

	@Override
    public LinkedAddedItem[] getAddedCommonModules() throws CoreException {
		// Without the child element an empty array is returned and the DOM is left unchanged.
		if (hasChild(TAG_ADDED_COMMON_MODULES)) {
			return getAddedComModsDescr().getLinkedAddedItems();
		}
		return new LinkedAddedItem[0];
	}

	@Override
	public LinkedAddedItem[] getAddedCommonModules(boolean withSources) throws CoreException {
		if (hasChild(TAG_ADDED_COMMON_MODULES)) {
			return getAddedComModsDescr().getLinkedAddedItems(withSources);
		}
		return new LinkedAddedItem[0];	
	}

	@Override
    public void setAddedCommonModules(LinkedAddedItem[] comMods) throws CoreException {
		LinkedAddedItemsDescriptor projComMods = getAddedComModsDescr();
		// An empty array removes the addedCommonModules element and its text entirely.
		// getAddedComModsDescr has just created the element if it was missing, so in that case it
		// is created and then removed.
		if (comMods.length == 0) {
			removeChildAndText(projComMods.getElement());
		} else {
			projComMods.setLinkedAddedItems(comMods);
		}		
	}

	@Override
	public void setAddedCommonModules(LinkedAddedItem[] comMods, boolean withSources) throws CoreException {
		LinkedAddedItemsDescriptor subProjComMods = getAddedComModsDescr();
		// Unlike setAddedCommonModules(LinkedAddedItem[]), an empty array here leaves the existing
		// element and its items unchanged.
		if (comMods.length != 0) {
			subProjComMods.setLinkedAddedItems(comMods, withSources);
		} 	
	}
	
	@Override
	public ILinkedAddedItemDescriptor[] getAddedComModDescriptors(boolean withSources) throws CoreException {
		// There is no hasChild check here, so calling this creates the addedCommonModules element
		// when it is absent.
		return getAddedComModsDescr().getLinkedAddedItemsDescr(withSources);
	}		

	@Override
	public void removeConfigFromAddedComMods(String configName){
		// The hasChild check keeps removal from creating the element for projects without added
		// common modules.
		if (this.hasChild(TAG_ADDED_COMMON_MODULES)) {
			getAddedComModsDescr().removeProjectConfig(configName);
		}
	}

	@Override
	public void changeParentProjectForComMods(String oldParentProjectName, String newParentProjectName) throws CoreException {
		LinkedAddedItem[] linkedComMods = getAddedCommonModules();
		for (LinkedAddedItem comMod : linkedComMods) {
			String parentProjectName = comMod.getParentProjectName();
			// Only items whose parent is the old project are moved, and only when a project with
			// the new name exists in the workspace; otherwise the item keeps its old parent.
			if (parentProjectName.equals(oldParentProjectName)) {
				IProject newParentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(newParentProjectName);
				if (newParentProject.exists()) {
					comMod.setParentProject(newParentProject);
				}
			}
		}
		// The whole array is written back even when nothing changed; with no items,
		// setAddedCommonModules removes the element.
		setAddedCommonModules(linkedComMods);
	}

	@Override
	public void setCppExportedFunctionsAllowed(boolean cppExpFctAllowed) {
		setAttributeBoolean("allowCppExpFct", cppExpFctAllowed);
	}

	@Override
	public boolean areCppExportedFunctionsAllowed() {
		// Defaults to false when allowCppExpFct is absent.
		return getAttributeBoolean("allowCppExpFct", false);
	}

	@Override
	public IProject getProject() {
		return project;
	}

	@Override
	public IU32ProjectOldDescriptor getOldDescriptor() {
		// A new wrapper around this descriptor is created on every call.
		return new U32ProjectOldDescriptor(this);
	}

	@Override
	public List<AdditionalMakeFile> getAdditionalMakeFiles(String subProjectName, String configName) throws CoreException {
		// Delegates to the named sub-project, so getSubProject's errors for an unknown name
		// propagate.
		return getSubProject(subProjectName).getAdditionalMakeFiles(configName);
	}

}
