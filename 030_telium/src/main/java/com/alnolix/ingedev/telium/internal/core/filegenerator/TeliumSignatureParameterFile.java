/*
 * Builds the parameter file that the signing tool reads for one build configuration. generate
 * starts from the signature.prm template and chooses SST or SAT values depending on whether the
 * compatibility string is exactly "Telium 1". It filters the makefile content, fills the
 * percent-delimited tokens with directories, file names and the scheme list, and writes the result
 * under Obj/<config>/. The relative path it writes to is kept in filePath. getLoggedErrorMessage
 * later resolves that path against the project location to read the error section left in the same
 * file. fileContent is shared with updateSchemesInformation, which fills the scheme tokens last.
 */
package com.alnolix.ingedev.telium.internal.core.filegenerator;

import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.ICommonConstants;
import com.alnolix.ingedev.generic.core.utils.MakefileUtils;
import com.alnolix.ingedev.generic.core.utils.StringUtils;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.internal.core.make.TeliumMakeBuilderUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

/**
 * Signature parameter file generator.
 */
public class TeliumSignatureParameterFile {

	/* Project description */
	private ITeliumProjectContentDescriptor projectContentDesc;

	/* Telium compatibilty */
	private String teliumCompatibility;

	/* Informations about the file to create */
	private TeliumManageFileContent manageFile;
	/**
	 * Working buffer, rebuilt from the template on each generate call and then edited in place by
	 * every replacement step.
	 */
	private StringBuilder fileContent;
	/**
	 * Project-relative path of the last generated file; it stays null until generate reaches its
	 * final step, which makes getLoggedErrorMessage return "".
	 */
	private IPath filePath;

	/**
	 * Constructor.
	 * 
	 * @param projectContentDesc
	 *            the project description
	 * @param teliumCompatibility
	 *            the Telium compatibility
	 */
	public TeliumSignatureParameterFile(ITeliumProjectContentDescriptor projectContentDesc, String teliumCompatibility) {
		this.projectContentDesc = projectContentDesc;
		this.teliumCompatibility = teliumCompatibility;
		// Created once per instance and reused by each generate call to write the file.
		this.manageFile = new TeliumManageFileContent(projectContentDesc.getProject());
	}

	/**
	 * Generates the local parameter file resolving replacement dynamic tokens.
	 * 
	 * @param configName
	 *            the configuration name
	 * @param schemes
	 *            the signed schemes
	 * @param binaryName
	 *            the binary name
	 * @throws CoreException
	 *             if a problem occurs
	 */
	public void generate(String configName, ArrayList<String> schemes, String binaryName) throws CoreException {
		// Reads the parameter file template
		fileContent = new StringBuilder(TeliumManageFileContent.getFileContent(0,
				null, TeliumSignatureParameterFileConsts.SIGNATURE_PARAMETER_FILE_TEMPLATE_NAME));

		// Gets the build configuration description
		ITeliumConfigDescriptor configDesc = projectContentDesc.getConfig(configName);

		// Filters out the makefile
		List<String> delim = new ArrayList<String>();
		// This is an exact, case-sensitive match; any other compatibility string takes the SAT
		// branch, which leaves the delimiter list empty and the reader token unreplaced.
		if (teliumCompatibility.equals("Telium 1")) {
			// "telium1" is the only delimiter ever handed to filterOutMakefile.
			delim.add("telium1");
			// Telium 1: reader name.
			StringUtils.replaceAll(fileContent, TeliumSignatureParameterFileConsts.P_READER_NAME, Platform.getPreferencesService().getString(TeliumCorePlugin.getPluginID(), "smartCardReaderName", "", null));
			// Telium 1: section name.
			StringUtils.replaceAll(fileContent, TeliumSignatureParameterFileConsts.P_SECTION_NAME, TeliumSignatureParameterFileConsts.SST_NAME);
		// Other Telium versions
		} else {
			// Section name.
			StringUtils.replaceAll(fileContent, TeliumSignatureParameterFileConsts.P_SECTION_NAME, TeliumSignatureParameterFileConsts.SAT_NAME);
		}
		// Catalog extension.
		StringUtils.replaceAll(fileContent, TeliumSignatureParameterFileConsts.P_CATALOG_FILE_EXTENSION, TeliumSignatureParameterFileConsts.TELIUM_TEMPORARY_CATALOG_EXTENSION);
		
		// The returned builder replaces fileContent, so the path and file name replacements that
		// follow act on the filtered text, while the section, reader and catalog tokens were
		// replaced before filtering.
		fileContent = MakefileUtils.filterOutMakefile(fileContent, ArrayUtils.toArray(delim, String.class));
		
		// Dynamically replaces tokens
		// ===========================
		String appliOrDllCertificateDir = "";
		// With sign-after-build, the certificate directory comes from the user preference, SST or
		// SAT key by compatibility; otherwise the default system files root is used.
		if (configDesc.isSignAfterBuild()) {
			String appliOrDllCertificatePath;
			if (teliumCompatibility.equals("Telium 1")) {
				// Telium 1
				appliOrDllCertificatePath = Platform.getPreferencesService().getString(TeliumCorePlugin.getPluginID(), "applicationOrDllCertificatePath", "", null);
			} else {
				// Other Telium versions
				appliOrDllCertificatePath = Platform.getPreferencesService().getString(TeliumCorePlugin.getPluginID(), "ApplicationOrDllSatCertificatePath", "", null);
			}
			IPath appliOrDllCertificateDir_ = new Path(appliOrDllCertificatePath);
			// An empty preference gives a path with no segments, leaving the directory as "". For
			// example, "C:/keys/app.crt" loses its last segment and becomes "C:/keys" before the
			// slash conversion.
			if (appliOrDllCertificateDir_.segmentCount() > 0) {
				appliOrDllCertificateDir = FileUtils.convertPathSlashToBackslash(appliOrDllCertificateDir_.removeLastSegments(1).toString());
			}
		} else {
			appliOrDllCertificateDir = TeliumCorePlugin.getDefaultSystemFilesRootPath();
		}
		// Converted again here because the default root from the else branch has not been
		// converted yet; the preference branch value is converted twice.
		appliOrDllCertificateDir = FileUtils.convertPathSlashToBackslash(appliOrDllCertificateDir);
		StringUtils.replaceAll(fileContent, TeliumSignatureParameterFileConsts.P_APPLI_OR_DLL_CERTIFICATE_DIR, appliOrDllCertificateDir);

		// The application binary directory.
		IPath binariesPath = projectContentDesc.getProject().getLocation().append("Bin").append(configName);
		// The binary, descriptor and destination tokens all receive this same <project
		// location>/Bin/<config> directory in backslash form.
		String binariesLocation = FileUtils.convertPathSlashToBackslash(binariesPath.toString());
		StringUtils.replaceAll(fileContent, TeliumSignatureParameterFileConsts.P_APPLI_OR_DLL_BIN_FILE_DIR, binariesLocation);

		// Descriptor file directory.
		StringUtils.replaceAll(fileContent, TeliumSignatureParameterFileConsts.P_DESCRIPTOR_FILE_DIR, binariesLocation);

		// Destination folder: the same as binary, descriptor...
		StringUtils.replaceAll(fileContent, TeliumSignatureParameterFileConsts.P_DESTINATION_DIR, binariesLocation);

		// The temporary directory.
		IPath tempPath = new Path(FileUtils.SYSTEM_TMP_DIR).append("Telium");
		// The Telium folder under the system temp directory is created when absent, so the signing
		// tool can write into it; it also serves as the signed schemes directory.
		if (!tempPath.toFile().exists()) {
			tempPath.toFile().mkdirs();
		}
		String tempDir = FileUtils.convertPathSlashToBackslash(tempPath.toString());
		StringUtils.replaceAll(fileContent, TeliumSignatureParameterFileConsts.P_TEMPORARY_DIR, tempDir);

		// The descriptor file name.
		StringUtils.replaceAll(fileContent, TeliumSignatureParameterFileConsts.P_APPLI_OR_DLL_DESCRIPTOR_FILE_NAME, new StringBuilder(TeliumMakeBuilderUtils.getTxtFileRootName(binaryName, teliumCompatibility)).append(".TXT"));
		
		// The file to sign.
		if (projectContentDesc.getProjectType().equals("OSDLL")) {
			// OSDLL projects sign the .T3L file, and every other project type signs the .BIN file.
			StringUtils.replaceAll(fileContent, TeliumSignatureParameterFileConsts.P_APPLI_OR_DLL_BIN_FILE_NAME, new StringBuilder(binaryName).append(".T3L"));
		} else {
			StringUtils.replaceAll(fileContent, TeliumSignatureParameterFileConsts.P_APPLI_OR_DLL_BIN_FILE_NAME, new StringBuilder(binaryName).append(".BIN"));
		}

		String appliOrDllCertificateFileName = "";
		// The preference is read again, but this time only the last segment is kept:
		// "C:/keys/app.crt" gives "app.crt", and an empty preference leaves "". Without
		// sign-after-build, the default SST or SAT certificate name is used.
		if (configDesc.isSignAfterBuild()) {
			String appliOrDllCertificatePath;
			if (teliumCompatibility.equals("Telium 1")) {
				// Telium 1
				appliOrDllCertificatePath = Platform.getPreferencesService().getString(TeliumCorePlugin.getPluginID(), "applicationOrDllCertificatePath", "", null);
			} else {
				// Other Telium versions
				appliOrDllCertificatePath = Platform.getPreferencesService().getString(TeliumCorePlugin.getPluginID(), "ApplicationOrDllSatCertificatePath", "", null);
			}
			IPath appliOrDllCerficateFileName = new Path(appliOrDllCertificatePath);
			if(appliOrDllCerficateFileName.segmentCount() > 0) {
				appliOrDllCertificateFileName = appliOrDllCerficateFileName.lastSegment().toString();
			}
		} else if (teliumCompatibility.equals("Telium 1")) {
			appliOrDllCertificateFileName = TeliumSignatureParameterFileConsts.DEFAULT_SST_CERTIFICATE_FILE_NAME;
		} else {
			appliOrDllCertificateFileName = TeliumSignatureParameterFileConsts.DEFAULT_SAT_CERTIFICATE_FILE_NAME;
		}
		StringUtils.replaceAll(fileContent, TeliumSignatureParameterFileConsts.P_APPLI_OR_DLL_CERTIFICATE_FILE_NAME, appliOrDllCertificateFileName);
		
		// Called after all other tokens are filled; it reuses the backslash temp directory
		// computed above.
		updateSchemesInformation(configDesc, tempDir, schemes);

		String parametersFileName;
		if (teliumCompatibility.equals("Telium 1")) {
			parametersFileName = TeliumSignatureParameterFileConsts.SST_PARAMETER_FILE_NAME;
		} else {
			parametersFileName = TeliumSignatureParameterFileConsts.SAT_PARAMETER_FILE_NAME;
		}
		// Gives Obj/<config>/sst.prm or Obj/<config>/sat.prm. filePath is assigned before writing,
		// so it is already set even if setFileContent throws.
		filePath = new Path("Obj").append(configName).append(parametersFileName);
		manageFile.setFileContent(filePath, true, fileContent.toString());
	}

	/**
	 * Gets the logged error message that occurred after signature process. If no error occurred, the error message is
	 * empty.
	 * 
	 * @param configName
	 *            the configuration name
	 * @return the error message for this parameter file
	 */
	public String getLoggedErrorMessage(String configName) {
		// A resolved path is available only after generate has assigned filePath. The helper reads
		// the Error section of that file and returns "" only when the code there is "0". A missing
		// file or key yields an "unknown" message prefixed with SST or SAT.
		if (filePath != null) {
			IPath prmFilePath = projectContentDesc.getProject().getLocation().append(filePath);
			if (teliumCompatibility.equals("Telium 1")) {
				return TeliumSignatureUtils.getSSTLoggedErrorMessage(projectContentDesc, configName, prmFilePath);
			} else {
				return TeliumSignatureUtils.getSATLoggedErrorMessage(projectContentDesc, configName, prmFilePath);
			}
		} else {
			return "";
		}
	}
	
	private void updateSchemesInformation(ITeliumConfigDescriptor configDesc,
			String tempDir, ArrayList<String> schemes) {
		// With an empty list, the three scheme tokens become "", "0" and "" so no placeholder
		// survives in the written file.
		if(schemes.size() > 0) {
			// The signed schemes directory.
			StringUtils.replaceAll(fileContent, TeliumSignatureParameterFileConsts.P_SIGNED_SCHEMES_DIR, tempDir);

			// The number of schemes.
			int nbSchemes = schemes.size();
			StringUtils.replaceAll(fileContent, TeliumSignatureParameterFileConsts.P_NB_SCHEMES, Integer.toString(nbSchemes));

			// The schemes list.
			StringBuilder schemesList = new StringBuilder();
			// Scheme indices are 1-based, matching the count written to the count token.
			int i = 1;
			for (String scheme : schemes) {
				// The template is appended and its tokens are then replaced across the whole
				// builder; earlier entries no longer contain placeholders, so only the new entry
				// changes. With schemes "a" and "b", the result is "Schema1=a", a line separator,
				// then "Schema2=b".
				schemesList.append(TeliumSignatureParameterFileConsts.T_SCHEME_FILE);
				StringUtils.replaceAll(schemesList, TeliumSignatureParameterFileConsts.P_SCHEME_INDEX, Integer.toString(i));
				StringUtils.replaceAll(schemesList, TeliumSignatureParameterFileConsts.P_SCHEME_FILE_LOCATION, scheme);
				// The separator goes only between entries, never after the last one.
				if (i != nbSchemes) {
					schemesList.append(ICommonConstants.LINE_SEPARATOR);
				}
				i++;
			}
			StringUtils.replaceAll(fileContent, TeliumSignatureParameterFileConsts.P_SCHEMES_LIST, schemesList);
		} else {
			// The signed schemes directory.
			StringUtils.replaceAll(fileContent, TeliumSignatureParameterFileConsts.P_SIGNED_SCHEMES_DIR, "");
			// The number of schemes.
			StringUtils.replaceAll(fileContent, TeliumSignatureParameterFileConsts.P_NB_SCHEMES, "0");
			// The schemes list.
			StringUtils.replaceAll(fileContent, TeliumSignatureParameterFileConsts.P_SCHEMES_LIST, "");
		}

	}
	
}
