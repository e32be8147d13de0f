package com.alnolix.ingedev.telium.core.utils;

import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.generic.core.LinkedFile;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.ICommonConstants;
import com.alnolix.ingedev.generic.core.utils.IntegerUtils;
import com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem;
import com.alnolix.ingedev.telium.core.TeliumConfigDataFileItem;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumDataFilesVirtualFolderDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.TeliumLinks;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumManageFileContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * The Class TeliumDataFileUtils.
 * 
 */
public class TeliumDataFileUtils {

	/**
	 * Returns data binary name of a config.
	 * 
	 * @param projectContentDesc
	 *            the project content descriptor
	 * @param configDesc
	 *            the config
	 * @param typeId
	 *            the Telium compatibility
	 * 
	 * @return the data binary name
	 */
	public static String getDataBinaryFileName(ITeliumProjectContentDescriptor projectContentDesc,
			ITeliumConfigDescriptor configDesc, String typeId) {
		String dataFileBinaryRootName = projectContentDesc.getDataBinaryName();
		if (dataFileBinaryRootName.length() == 0) {
			return "";
		}
		StringBuilder dataFileBinaryName = new StringBuilder(dataFileBinaryRootName);
		// The match on "Telium 1" is exact and case-sensitive; every other typeId gets ".PGN". For
		// example, root "data01" with another type gives "DATA01.PGN".
		if (typeId.equals("Telium 1")) { //$NON-NLS-1$
			dataFileBinaryName.append(".SGN"); //$NON-NLS-1$
		} else {
			dataFileBinaryName.append(".PGN"); //$NON-NLS-1$
		}

		// Locale.ENGLISH keeps the default locale's case rules from changing letters in the file
		// name.
		return dataFileBinaryName.toString().toUpperCase(Locale.ENGLISH);
	}

	/**
	 * Gets the default root name of associated data file for an application:
	 * "DATA" followed by the application type as a 4 digits hexadecimal string.
	 * 
	 * @param applicationType
	 *            the application type
	 * 
	 * @return the default root name, empty if the application type is empty
	 */
	public static String getRootNameWithNamingConvention(String applicationType) {
		String dataFileNamingConvention = "";

		if (applicationType.length() != 0) {
			dataFileNamingConvention += "DATA"; //$NON-NLS-1$

			String applicationTypeAsHexaString = IntegerUtils.toHexStringNoPrefix(applicationType, 4);
			dataFileNamingConvention += applicationTypeAsHexaString;

		}
		return dataFileNamingConvention;
	}

	/**
	 * Checks if a data file name contains forbidden characters.
	 * 
	 * @param dataFileName
	 *            Name to check
	 * 
	 * @return a list that contains the forbidden characters that it contains.
	 */
	public static String checkForbiddenCharsInDataFileName(String dataFileName) {
		// These characters are checked in addition to those reported by FileUtils. A character is
		// added only if the text found so far does not already contain it, so each one is reported
		// once.
		String forbiddenChars = " %#;'()~&[]`^@\u00b0+=\u00a8\u00a3\u00a4\u00b5\u00a7!,\u00e9\u00e8\u00e7\u00e0\u00f9\u00c9\u00c8\u00c7\u00c0\u00d9"; //$NON-NLS-1$
		StringBuilder forbiddenCharsFound = new StringBuilder();

		forbiddenCharsFound.append(FileUtils.checkFileNameForbiddenChars(dataFileName));

		for (int index = 0; index < forbiddenChars.length(); index++) {
			String forbiddenChar = Character.toString(forbiddenChars.charAt(index));
			if ((dataFileName.contains(forbiddenChar))
					&& (forbiddenCharsFound.toString().contains(forbiddenChar) == false)) {
				// A space is written as "<space>" so it stays visible in the space-separated
				// result.
				if (forbiddenChar.equals(" ")) //$NON-NLS-1$
					forbiddenChar = "<space>"; //$NON-NLS-1$
				forbiddenCharsFound.append(forbiddenChar + " "); //$NON-NLS-1$
			}
		}

		// Trims the trailing separator; the result is empty when nothing forbidden was found.
		return forbiddenCharsFound.toString().trim();
	}

	/**
	 * Create data dependencies file (data files list of the config).
	 * 
	 * @param projectContentDesc
	 *            the project content descriptor
	 * @param configDesc
	 *            the config descriptor
	 * 
	 * @throws CoreException
	 *             the core exception
	 */
	public static void createDataDependenciesFile(ITeliumProjectContentDescriptor projectContentDesc,
			ITeliumConfigDescriptor configDesc) throws CoreException {

		// Project-relative path Obj/<config name>/data.dep.
		IPath dataDepFile = new Path("Obj").append(configDesc.getName()).append( //$NON-NLS-1$
				"data.dep"); //$NON-NLS-1$

		StringBuilder fileContent = new StringBuilder();

		// Contains all data files concerned
		ITeliumConfigDataFileItem[] dataFiles = null;

		// A global data file in the old descriptor takes precedence over the config's own data
		// files. If neither exists, data.dep is written empty.
		if (projectContentDesc.getOldDescriptor().hasDataFile()
				&& TeliumDataFileUtils.getGlobalDataFileAsConfigDataFileItem(projectContentDesc) != null) {
			// Retrieves the global data file
			dataFiles = new ITeliumConfigDataFileItem[]{
					TeliumDataFileUtils.getGlobalDataFileAsConfigDataFileItem(projectContentDesc)
			};
		} else if (configDesc.hasDataFiles()) {
			dataFiles = configDesc.getDataFiles();
		}

		if (dataFiles != null) {

			for (int i = 0; i < dataFiles.length; i++) {
				fileContent.append(dataFiles[i].getDataFilePathAndName());
				// One path per line, with no separator after the last one.
				if (i < dataFiles.length - 1) {
					fileContent.append(ICommonConstants.LINE_SEPARATOR);
				}
			}
		}

		TeliumManageFileContent manageFileContent = new TeliumManageFileContent(projectContentDesc.getProject());

		// The file is rewritten only when its content changes, so its modification time moves only
		// when the list changes.
		if (!manageFileContent.isSameFileContent(dataDepFile, fileContent.toString())) {
			manageFileContent.setFileContent(dataDepFile, true, fileContent.toString());
		}
	}

	/**
	 * Checks if a data file is a project archive (a ".tar" file located in a
	 * "Bin" folder).
	 * 
	 * @param dataFileLocation
	 *            the data file location
	 * 
	 * @return true if the data file is a project archive
	 */
	public static boolean checkDataFileIsAProjectArchive(String dataFileLocation) {
		IPath dataFilePath = new Path(dataFileLocation);
		// Needs at least two segments. The parent folder must be "Bin" in any case, and the name
		// only has to contain ".tar" somewhere. For example, "x/BIN/app.tar.gz" returns true.
		if ((dataFilePath.segmentCount() >= 2)
				&& (dataFilePath.segment(dataFilePath.segmentCount() - 2).equalsIgnoreCase("Bin")) //$NON-NLS-1$
				&& (dataFilePath.lastSegment().contains(".tar"))) { //$NON-NLS-1$
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Adds the default data file for config.
	 * 
	 * @param dataFilePathAndName
	 *            the data file path and name
	 * @param telProj
	 *            the current Telium project object
	 * @param configDesc
	 *            the config
	 * 
	 * @throws CoreException
	 *             the core exception
	 */
	public static void addDefaultDataFileForConfig(String dataFilePathAndName, ITeliumProject telProj,
			ITeliumConfigDescriptor configDesc) throws CoreException {

		ArrayList<ITeliumConfigDataFileItem> dataFiles = new ArrayList<ITeliumConfigDataFileItem>();

		String fileName = dataFilePathAndName;
		IProject parentProject = null;

		// If the link cannot be resolved, fileName stays the given path and parentProject stays
		// null; the config is still updated.
		try {
			LinkedFile linkedFile = TeliumFileUtils.getLinkedFileForDescriptor(dataFilePathAndName, telProj);
			fileName = linkedFile.getName();
			String parentProjectName = linkedFile.getParentName();

			// An empty parent name means the file is not inside a workspace project, so the
			// current project owns it.
			if (!parentProjectName.equals("")) {
				parentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(parentProjectName);
			} else {
				parentProject = telProj.getProject();
			}
		} catch (CoreException ce) {
			TeliumCorePlugin.log(ce.getStatus());
		}

		// The alias comes from the given path, not from the linked file name.
		String dataFileAlias = FileUtils.getFileRootName(dataFilePathAndName);

		// Create the data file descriptor
		ITeliumConfigDataFileItem dataFile = new TeliumConfigDataFileItem(true, dataFileAlias, fileName,
				new String[0], parentProject);
		// Add the data file descriptor in data files list that will be
		// added to configuration descriptor
		dataFiles.add(dataFile);

		// Finally add data files to config
		configDesc.setDataFiles(dataFiles.toArray(new ITeliumConfigDataFileItem[dataFiles.size()]));

	}

	/**
	 * Sets the data binary file base name and the data file naming convention
	 * attributes of the project content when the base name is not yet defined.
	 * 
	 * @param projectDescr
	 *            the project descr
	 */
	public static void migrateDataFileBaseName(ITeliumProjectDescriptor projectDescr) {

		ITeliumProjectContentDescriptor projectContentDesc = projectDescr.getProjectContent();

		// Runs only once per project: it is skipped as soon as the attribute exists.
		if (!projectContentDesc.hasAttribute("dataBinaryFileBaseName")) { //$NON-NLS-1$

			boolean isDataFileNamingConventionUsed = projectContentDesc.isDataFileNamingConventionUsed();
			String dataBinFileBaseName = getRootNameWithNamingConvention(projectContentDesc.getApplicationType());

			// With the convention in use, the base name is the one derived from the application
			// type. Otherwise, a single old data file supplies an upper-cased base name. With no
			// old data file, the convention is switched on. With several old files, the
			// conventional name is stored but the flag stays false.
			if (!projectContentDesc.isDataFileNamingConventionUsed()) {

				if (projectDescr.getProjectContent().getOldDescriptor().hasDataFile()) {

					// Put Data binary base name to the value in descriptor For
					// configuration migration
					IElementDescriptor[] dataFiles = projectDescr.getProjectContent().getOldDescriptor()
							.getDataFilesVirtualFolder().getFiles();

					// If old data file descriptor,
					// keep data binary base name from it
					if (dataFiles.length == 1) {
						dataBinFileBaseName = FileUtils.getFileRootName(
								dataFiles[0].getAttribute("name")).toUpperCase( //$NON-NLS-1$
								Locale.ENGLISH);
					}

				} else {
					isDataFileNamingConventionUsed = true;
				}

			}

			projectContentDesc.setAttribute("dataBinaryFileBaseName", //$NON-NLS-1$
					dataBinFileBaseName);

			projectContentDesc.setAttributeBoolean("useDataFileNamingConvention", //$NON-NLS-1$
					isDataFileNamingConventionUsed);
		}
	}

	/**
	 * Migrate the global data file to a data file by config on all configs
	 * specified in parameter.
	 * 
	 * <p>
	 * Global data file is retrieved in old project descriptor data files
	 * virtual folder.
	 * </p>
	 * 
	 * @param teliumProject
	 *            the current Telium project object
	 * @param projectDescr
	 *            the project descr
	 * @param configsToMigrate
	 *            the configs where to migrate global data file
	 */
	public static void migrateGlobalDataFileToDataFileByConfig(ITeliumProject teliumProject,
			ITeliumProjectDescriptor projectDescr, ITeliumConfigDescriptor[] configsToMigrate) {

		IElementDescriptor[] dataFiles = projectDescr.getProjectContent().getOldDescriptor()
				.getDataFilesVirtualFolder().getFiles();

		// Only migrate if there is a single global data file
		if (dataFiles.length == 1) {
			for (ITeliumConfigDescriptor config : configsToMigrate) {
				config.telium_To_2_0_Data_Files_Migration(dataFiles[0].getAttribute("name"), //$NON-NLS-1$
						dataFiles[0].getAttribute("parentProject")); //$NON-NLS-1$
			}
			// Update the project links
			try {
				TeliumLinks.updateProjectLinks(teliumProject);

			} catch (CoreException ce) {
				// A link update failure is logged; the config changes already made are kept.
				TeliumCorePlugin.log(ce.getStatus());
			}
		}
	}

	/**
	 * Checks if the target terminals of a data file are already defined in
	 * other data files.
	 * 
	 * @param dataFileToCheck
	 *            the data file to check
	 * @param allDataFiles
	 *            All data files defined in config
	 * 
	 * @return the array that contains all duplicated target terminals.
	 */
	public static String[] checkDuplicatedTargetTerminals(ITeliumConfigDataFileItem dataFileToCheck,
			ITeliumConfigDataFileItem[] allDataFiles) {

		ArrayList<String> duplicatedTargetTerminals = new ArrayList<String>();

		for (ITeliumConfigDataFileItem dataFile : allDataFiles) {

			// Null entries, and entries with the same alias as the item being checked, are
			// skipped. Each duplicated terminal appears once, in the order it is first found.
			if (dataFile != null && !dataFile.getAlias().equals(dataFileToCheck.getAlias())) {
				ArrayList<String> existingTargetTerminals = new ArrayList<String>();
				existingTargetTerminals.addAll(Arrays.asList(dataFile.getTargetTerminals()));
				for (String itemToCheckTargetTerminal : dataFileToCheck.getTargetTerminals()) {
					if (existingTargetTerminals.contains(itemToCheckTargetTerminal)
							&& !duplicatedTargetTerminals.contains(itemToCheckTargetTerminal)) {

						duplicatedTargetTerminals.add(itemToCheckTargetTerminal);

					}
				}
			}
		}
		return duplicatedTargetTerminals.toArray(new String[duplicatedTargetTerminals.size()]);
	}

	/**
	 * Creates a data file based on the data file defined in old .telprj
	 * descriptor.
	 * 
	 * @param projectContentDesc
	 *            The project content descriptor
	 * 
	 * @return the data file. May return null;
	 */
	public static ITeliumConfigDataFileItem getGlobalDataFileAsConfigDataFileItem(
			ITeliumProjectContentDescriptor projectContentDesc) {

		ITeliumConfigDataFileItem dataFileForConfig = null;

		// Retrieves the global data file
		ITeliumDataFilesVirtualFolderDescriptor dataFilesVirtualFolder = projectContentDesc.getOldDescriptor()
				.getDataFilesVirtualFolder();
		IElementDescriptor[] dataFiles = dataFilesVirtualFolder.getFiles();
		// The result is null unless the old descriptor holds exactly one data file.
		if (dataFiles.length == 1) {
			IElementDescriptor dataFile = dataFiles[0];
			String fileName = dataFile.getName();
			String parentProjectName = dataFile.getAttribute("parentProject"); //$NON-NLS-1$
			String alias = FileUtils.getFileRootName(fileName);

			// Retrieves the parent project
			IProject parentProject;
			if (!parentProjectName.equals("")) {
				parentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(parentProjectName);
			} else {
				parentProject = projectContentDesc.getProject();
			}

			dataFileForConfig = new TeliumConfigDataFileItem(true, alias, fileName, new String[0], parentProject);
		}

		return dataFileForConfig;
	}

	/**
	 * Gets the global data file binary base name. If the data file naming
	 * convention is not used and the old .telprj descriptor defines a single
	 * data file, this is the file name without its extension.
	 * 
	 * @param projectContentDesc
	 *            the project content descriptor
	 * 
	 * @return the data file binary name
	 */
	public static String getGlobalDataFileBinaryName(ITeliumProjectContentDescriptor projectContentDesc) {
		String dataBinFileBaseName = TeliumDataFileUtils.getRootNameWithNamingConvention(projectContentDesc
				.getApplicationType());

		if (!projectContentDesc.isDataFileNamingConventionUsed()) {

			if (projectContentDesc.getOldDescriptor().hasDataFile()) {

				// Put Data binary base name to the value in descriptor For
				// configuration migration
				IElementDescriptor[] dataFiles = projectContentDesc.getOldDescriptor().getDataFilesVirtualFolder()
						.getFiles();
				if (dataFiles.length == 1) {
					// Unlike migrateDataFileBaseName, the root name is not upper-cased here.
					dataBinFileBaseName = FileUtils.getFileRootName(dataFiles[0].getName());
				}
			}
		}
		return dataBinFileBaseName;
	}

}
