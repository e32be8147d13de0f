/*
 * Produces the signature parameter file for one configured data file by filling placeholders in
 * the "signature.prm" template. The result goes to Obj/<config>/<alias> as sstdata.prm for "Telium
 * 1" and as satdata.prm otherwise. generate loads the template and resolves the
 * compatibility-specific sections. It fills in directories and file names from the data file path,
 * the project location and plugin preferences, then records the output path in filePath.
 * getLoggedErrorMessage relies on that field, so it returns an empty string until generate has set
 * it.
 */
package com.alnolix.ingedev.telium.internal.core.filegenerator;

import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.generic.core.utils.DirUtils;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.MakefileUtils;
import com.alnolix.ingedev.generic.core.utils.StringUtils;
import com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.internal.core.make.TeliumMakeBuilderUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

public class TeliumDataSignatureParameterFile {

	private ITeliumProjectContentDescriptor projectContentDesc;
	private ITeliumConfigDataFileItem dataFile;
	/**
	 * Stays null until generate builds the output path; getLoggedErrorMessage treats null as "no
	 * file yet".
	 */
	private IPath filePath = null;
	private TeliumManageFileContent manageFile;
	/**
	 * Working buffer rebuilt on each generate call; it is replaced by the filtered copy partway
	 * through.
	 */
	private StringBuilder fileContent;
	/**
	 * Compared exactly with "Telium 1"; any other value selects the SAT variants throughout.
	 */
	private String teliumCompatibility;

	/**
	 * Constructor
	 * @param projectContentDesc The project descriptor
	 * @param teliumCompatibility The Telium compatibility
	 * @param dataFile The Configuration data file item
	 */
	public TeliumDataSignatureParameterFile(
			ITeliumProjectContentDescriptor projectContentDesc,
			String teliumCompatibility,
			ITeliumConfigDataFileItem dataFile) {

		this.projectContentDesc = projectContentDesc;
		this.teliumCompatibility = teliumCompatibility;
		this.dataFile = dataFile;
		// projectContentDesc must be non-null, because getProject is called on it immediately.
		this.manageFile = new TeliumManageFileContent(this.projectContentDesc.getProject());
	}

	/**
	 * Allows to generate the signature parameter file of the current data file
	 */
	public void generate(String configName) throws CoreException {

		// The template is reloaded on each call, so repeated generate calls never see placeholders
		// that were already substituted.
		this.fileContent = new StringBuilder(
				TeliumManageFileContent.getFileContent(
						0,
						null,
						"signature.prm"));

		ITeliumConfigDescriptor configDesc = this.projectContentDesc.getConfig(configName);

		// Names passed to MakefileUtils.filterOutMakefile below; the list holds "telium1" only for
		// Telium 1 and is empty otherwise.
		List<String> delim = new ArrayList<>();
		if (this.teliumCompatibility.equals("Telium 1")) {
			delim.add("telium1");
			StringUtils.replaceAll(this.fileContent,
					"%READER_NAME%",
					Platform.getPreferencesService().getString(TeliumCorePlugin.getPluginID(),
							"smartCardReaderName", "", null));
			StringUtils.replaceAll(this.fileContent,
					"%SECTION_NAME%",
					"SST");
		} else {
			StringUtils.replaceAll(this.fileContent,
					"%SECTION_NAME%",
					"SAT");
		}

		StringUtils.replaceAll(this.fileContent,
				"%CATALOG_FILE_EXTENSION%",
				TeliumSignatureParameterFileConsts.TELIUM_TEMPORARY_CATALOG_EXTENSION);

		// filterOutMakefile returns a new buffer, so the field is reassigned and all later
		// replacements act on the filtered content.
		this.fileContent = MakefileUtils.filterOutMakefile(this.fileContent, ArrayUtils.toArray(delim, String.class));

		String dataFilePathAndName = this.dataFile.getDataFilePathAndName();
		String dataFileRootName = FileUtils.getFileRootName(dataFilePathAndName);
		//------- Signature values
		// 1. Application Or Dll Certificate Directory
		String certificateDir = "";
		// When signing after build, the directory part of the certificate path preference is used,
		// and the preference key depends on compatibility; a path with no segments leaves
		// certificateDir empty. Otherwise the plugin's default system files root is used.
		if (configDesc.isSignAfterBuild()) {
			String appliOrDllCertificatePath;
			if (this.teliumCompatibility.equals("Telium 1")) {
				appliOrDllCertificatePath = Platform.getPreferencesService().getString(
						TeliumCorePlugin.getPluginID(), "applicationOrDllCertificatePath", "", null);
			} else {
				appliOrDllCertificatePath = Platform.getPreferencesService().getString(
						TeliumCorePlugin.getPluginID(), "ApplicationOrDllSatCertificatePath", "", null);
			}
			IPath appliOrDllCertificateDir = new Path(appliOrDllCertificatePath);
			if (appliOrDllCertificateDir.segmentCount() > 0) {
				certificateDir = FileUtils.convertPathSlashToBackslash(appliOrDllCertificateDir.removeLastSegments(1).toString());
			}
		} else {
			certificateDir = TeliumCorePlugin.getDefaultSystemFilesRootPath();
		}
		// Backslash conversion is applied after both branches, so it also covers the default root
		// path.
		certificateDir = FileUtils.convertPathSlashToBackslash(certificateDir);
		StringUtils.replaceAll(this.fileContent,
				"%APPLI_OR_DLL_CERTIFICATE_DIR%",
				certificateDir);
		IPath binariesPath = this.projectContentDesc.getProject().getLocation()
				.append("Bin")
				.append(configName);
		// Output folder Bin/<config>/<alias> is created if missing; it is the same folder where
		// TeliumBinaryDescriptorFile writes a data file's descriptor. binariesLocation fills both
		// the descriptor and destination placeholders.
		binariesPath = binariesPath.append(this.dataFile.getAlias());

		DirUtils.checkAndCreatePath(binariesPath);
		String binariesLocation = FileUtils.convertPathSlashToBackslash(binariesPath.toString());
		// 2. Application Or Dll Files Directory
		String dataBinFilePath;
		IPath dataFilePath = new Path(dataFilePathAndName);
		dataFilePath = dataFilePath.removeLastSegments(1);
		// A relative data file directory is resolved against the project location, so
		// "Data/bdemv.mpe" gives <project>/Data. The result uses the OS separator rather than the
		// backslash helper.
		if (!dataFilePath.isAbsolute()) {
			dataBinFilePath = this.projectContentDesc.getProject().getLocation().append(dataFilePath).toOSString();
		} else {
			dataBinFilePath = dataFilePath.toOSString();
		}
		StringUtils.replaceAll(this.fileContent,
				"%APPLI_OR_DLL_BIN_FILE_DIR%",
				dataBinFilePath);
		// 3. Descriptor File Directory
		StringUtils.replaceAll(this.fileContent,
				"%DESCRIPTOR_FILE_DIR%",
				binariesLocation);
		// 4. Destination Directory
		StringUtils.replaceAll(this.fileContent,
				"%DESTINATION_DIR%",
				binariesLocation);
		// 5. Temporary Directory
		IPath tempPath = new Path(FileUtils.SYSTEM_TMP_DIR).append("Telium");
		// A Telium folder under the system temp directory is created if it does not exist.
		DirUtils.checkAndCreatePath(tempPath);
		String tempDir = FileUtils.convertPathSlashToBackslash(tempPath.toString());
		StringUtils.replaceAll(this.fileContent,
				"%TEMPORARY_DIR%",
				tempDir);
		// 6. Descriptor File Name
		StringUtils.replaceAll(this.fileContent,
				"%APPLI_OR_DLL_DESCRIPTOR_FILE_NAME%",
				new StringBuilder(TeliumMakeBuilderUtils
						.getTxtFileRootName(dataFileRootName.toUpperCase(Locale.ENGLISH), this.teliumCompatibility))
						.append(".TXT"));
		// 7. Binary File Name
		StringBuilder binFileName = new StringBuilder(dataFileRootName);
		// When there is no extension, the bare root name is used without a trailing dot.
		String binFileExtension = FileUtils.getFileExtension(dataFilePathAndName);
		if (binFileExtension != null) {
			binFileName.append(".").append(binFileExtension);
		}
		StringUtils.replaceAll(this.fileContent,
				"%APPLI_OR_DLL_BIN_FILE_NAME%",
				binFileName);
		// 8. Certificate File Name
		String certificateFileName = "";
		// Reads the same preference as above; here its last segment gives the certificate file
		// name. Without signing, a fixed default name per compatibility is used.
		if (configDesc.isSignAfterBuild()) {
			String appliOrDllCertificatePath;
			if (this.teliumCompatibility.equals("Telium 1")) {
				appliOrDllCertificatePath = Platform.getPreferencesService().getString(
						TeliumCorePlugin.getPluginID(), "applicationOrDllCertificatePath", "", null);
			} else {
				appliOrDllCertificatePath = Platform.getPreferencesService().getString(
						TeliumCorePlugin.getPluginID(), "ApplicationOrDllSatCertificatePath", "", null);
			}
			IPath appliOrDllCerficateFileName = new Path(appliOrDllCertificatePath);
			if (appliOrDllCerficateFileName.segmentCount() > 0) {
				certificateFileName = appliOrDllCerficateFileName.lastSegment().toString();
			}
		} else {
			if (this.teliumCompatibility.equals("Telium 1")) {
				certificateFileName = "sst.V03";
			} else {
				certificateFileName = "sat.C13";
			}
		}
		StringUtils.replaceAll(this.fileContent,
				"%APPLI_OR_DLL_CERTIFICATE_FILE_NAME%",
				certificateFileName);
		// 9. Signed Schemes Path
		StringUtils.replaceAll(this.fileContent,
				"%SIGNED_SCHEMES_DIR%",
				"");
		// 10. Number of Schemes
		StringUtils.replaceAll(this.fileContent,
				"%NB_SCHEMES%",
				"0");
		// 11. Schemes List
		StringUtils.replaceAll(this.fileContent,
				"%SCHEMES_LIST%",
				"");
		String parametersFileName;
		if (this.teliumCompatibility.equals("Telium 1")) {
			parametersFileName = "sstdata.prm";
		} else {
			parametersFileName = "satdata.prm";
		}
		// The parameter file goes under Obj, not Bin, and the path is kept in the field for
		// getLoggedErrorMessage.
		this.filePath = new Path("Obj").append(configName)
				.append(this.dataFile.getAlias())
				.append(parametersFileName);
		// Written on every call, unlike the descriptor file, which compares content before
		// writing.
		this.manageFile.setFileContent(this.filePath, true, this.fileContent.toString());
	}

	/**
	 * Allows to get specific error message taken from error log file
	 * @param configName Current configuration name
	 * @return Specific error message
	 */
	public String getLoggedErrorMessage(String configName) {
		String result = "";
		// Returns an empty string when generate has not yet set filePath. Otherwise the relative
		// path is made absolute against the project location before the SST or SAT log lookup.
		if (this.filePath != null) {
			IPath prmFilePath = this.projectContentDesc.getProject().getLocation().append(this.filePath);
			if (this.teliumCompatibility.equals("Telium 1")) {
				result = TeliumSignatureUtils.getSSTLoggedErrorMessage(this.projectContentDesc, configName, prmFilePath);
			} else {
				result = TeliumSignatureUtils.getSATLoggedErrorMessage(this.projectContentDesc, configName, prmFilePath);
			}
		}
		return result;
	}
}
