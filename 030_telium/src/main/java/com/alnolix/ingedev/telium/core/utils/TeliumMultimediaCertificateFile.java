package com.alnolix.ingedev.telium.core.utils;

import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.IniFile;
import com.alnolix.ingedev.generic.core.utils.IntegerUtils;
import com.alnolix.ingedev.generic.core.utils.MakefileUtils;
import com.alnolix.ingedev.generic.core.utils.SerialPorts;
import com.alnolix.ingedev.generic.core.utils.StringConstants;
import com.alnolix.ingedev.generic.core.utils.StringUtils;
import com.alnolix.ingedev.generic.core.utils.ThreadUtils;
import com.alnolix.ingedev.telium.bin.TeliumBinPlugin;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumSignature;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumManageFileContent;
import com.alnolix.ingedev.telium.internal.core.make.TeliumMakeBuilderUtils;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Create a Telium multimedia certificate file.
 *
 */
public class TeliumMultimediaCertificateFile {

	private static final String MULTIMEDIA_FILE_CREATION_TOOL = "CreateCertifMultimedia.exe";//$NON-NLS-1$
	private static final String MULTIMEDIA_CERTIFICATE_FILE_EXTENSION = ".MCF";//$NON-NLS-1$

	private static final String UNKNOWN_ERROR = "Unknown error";//$NON-NLS-1$

	private ITeliumProjectContentDescriptor projectContentDesc;
	/**
	 * This is used as the directory that holds fileName: the source file is this path with
	 * fileName appended.
	 */
	private String fileAbsolutePath;
	private String fileName;

	/**
	 * TeliumMultimediaCertificateFile constructor.
	 *
	 * @param projectContentDesc the descriptor of the project that will contain the certificate file.
	 * @param fileAbsolutePath the multimedia file absolute path.
	 * @param fileName the multimedia file name.
	 */
	public TeliumMultimediaCertificateFile(
			ITeliumProjectContentDescriptor projectContentDesc,
			String fileAbsolutePath,
			String fileName) {
		super();
		this.projectContentDesc = projectContentDesc;
		this.fileAbsolutePath = fileAbsolutePath;
		this.fileName = fileName;
	}

	/**
	 * Generate a certificate file for the multimedia file defined at the object creation.
	 *
	 * @param multiStatus The multi status where added status will be added.
	 * @param monitor the progress monitor.
	 * @throws CoreException
	 */
	public void generate(
			MultiStatus multiStatus,
			IProgressMonitor monitor) throws CoreException {

		SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, 100);
		// Upper-cased with Locale.ENGLISH so names do not depend on the default locale. Every file
		// name built in Bin uses this upper-case root, and the clean methods must build the same
		// names to find the files.
		String multimediaFileRootNameUpper = FileUtils.getFileRootName(fileName).toUpperCase(Locale.ENGLISH);
		// Four units, one per step. The failure branch reports all four at once, so the monitor
		// always reaches its total.
		subMonitor.beginTask("", 4);
		// Before anything, clean intermediate files (certificate and catalog files...)
		cleanIntermediateFiles();
		// Clean binary files (multimedia file and signed binary file)
		cleanBinaryFiles();

		subMonitor.subTask("Generate multimedia certificate file...");//$NON-NLS-1$
		// The later steps depend on the .MCF file: the descriptor records its size and the
		// parameter file names it as the bin file. They are skipped when it was not created.
		if (generateMultimediaCertificateFile(multimediaFileRootNameUpper, multiStatus, subMonitor)){
			subMonitor.worked(1);
			subMonitor.subTask("Generate certificate descriptor file...");//$NON-NLS-1$
			// Generate certificate descriptor file (.txt file)
			generateMultimediaCertificateDescriptorFile(multiStatus);
			subMonitor.worked(1);
			subMonitor.subTask("Create parameter file used to sign certificate...");//$NON-NLS-1$
			// Create parameter file used to signed binary
			createSatParameterFile(multiStatus);
			subMonitor.worked(1);
			subMonitor.subTask((new StringBuilder("'")).append(multimediaFileRootNameUpper).append(".MGN").append("' signed certificate file creation...").toString());//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
			// Generate signed certificate file (.MGN file)
			generateMultimediaSignedCertificateFile(multiStatus);
			subMonitor.worked(1);
		}
		else{
			subMonitor.worked(4);
		}
		// When certificate is generated, we can clean intermediate files:
		cleanIntermediateFiles();
	}

	/**
	 * Returns true only when the tool exits with 0 and the .MCF file exists afterwards. Failures
	 * are added to multiStatus and never thrown.
	 */
	private boolean generateMultimediaCertificateFile(
			String multimediaFileRootNameUpper,
			MultiStatus multiStatus,
			SubProgressMonitor subMonitor){

		boolean isCertificateFileGenerated = false;

		try {
			// Get binaries location
			IPath binariesPath = projectContentDesc.getProject().
					getLocation().
					append("Bin");//$NON-NLS-1$
			// Get multimedia file at specified location
			IPath inputFilePath = (new Path(fileAbsolutePath)).append(fileName);
			// Copy multimedia file in binaries directory
			FileUtils.copyFile(inputFilePath.toFile(), binariesPath.append(fileName.toUpperCase(Locale.ENGLISH)).toFile());
			// Create command line (this line allows to generate multimedia certificate file)
			String binariesLocation = binariesPath.toOSString();

			// One argument each, so that a path containing spaces stays one argument.
			String command = new Path(TeliumBinPlugin.getTeliumToolPathProvider().getToolsPath()).append(
					MULTIMEDIA_FILE_CREATION_TOOL).toOSString();

			// The tool reads the upper-cased copy in Bin, not the file at fileAbsolutePath.
			String srcFilePathName = (new StringBuilder(binariesLocation)).append(StringConstants.FILE_SEPARATOR).append(
					fileName.toUpperCase(Locale.ENGLISH)).toString();
			// For a root name LOGO this gives <Bin>\LOGO.MCF.
			String resCertifPathName = (new StringBuilder(binariesLocation)).append(StringConstants.FILE_SEPARATOR).append(
					multimediaFileRootNameUpper).append(MULTIMEDIA_CERTIFICATE_FILE_EXTENSION).toString();
			// Execute command line
			Process process = Runtime.getRuntime().exec(new String[] { command, "-B8", "-F" + srcFilePathName, "-R" + resCertifPathName });//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			int status = ThreadUtils.doWaitFor(process);

			String errMsg = ""; //$NON-NLS-1$
			// A nonzero exit takes the tool's error text, or UNKNOWN_ERROR when that text is
			// empty.
			if (status != 0) {
				errMsg = ThreadUtils.getErrorString();
				if (errMsg.length() == 0) {
					errMsg = UNKNOWN_ERROR;
				}
			}
			// If there is no error message, but file doesn't exists, set the default error message :
			if (errMsg.length() == 0
					&& (FileUtils.getFileLastModifiedDate(resCertifPathName)) == 0L){
				errMsg = UNKNOWN_ERROR;
			}
			// Are there any errors?
			if (errMsg.length() != 0) {
				// Thrown only to be caught below, so every failure shares one reporting path and
				// the method returns false.
				throw new CoreException(new Status(Status.ERROR, TeliumCorePlugin.getPluginID(), errMsg));
			}
			isCertificateFileGenerated = true;
		} catch (CoreException ce) {
			addMultiStatusError(multiStatus,
					TeliumCorePlugin.makeStatus(Status.ERROR,
							(new StringBuilder("Error generating certificate file for multimedia file '")).append(
									fileName.toUpperCase(Locale.ENGLISH)).append("'")//$NON-NLS-1$
							.toString(), ce));
			isCertificateFileGenerated = false;
		} catch (IOException ioe) {
			addMultiStatusError(multiStatus,
					TeliumCorePlugin.makeStatus(Status.ERROR,
							(new StringBuilder("Error generating certificate file for multimedia file '")).append(
									fileName.toUpperCase(Locale.ENGLISH)).append("'")//$NON-NLS-1$
							.toString(), ioe));
			isCertificateFileGenerated = false;
		}

		return isCertificateFileGenerated;
	}

	/**
	 * Builds one comma-separated line. It is written to the .TXT name that createSatParameterFile
	 * and cleanIntermediateFiles also build with getTxtFileRootName.
	 */
	private void generateMultimediaCertificateDescriptorFile (
			MultiStatus multiStatus){
		try {

			StringBuilder fileContent = new StringBuilder();
			String multimediaFileRootName = FileUtils.getFileRootName(fileName).toUpperCase(Locale.ENGLISH);
			StringBuilder descriptorFileName = new StringBuilder(
					TeliumMakeBuilderUtils.getTxtFileRootName(
							multimediaFileRootName,
							"Telium 2")).//$NON-NLS-1$
									append(".TXT");//$NON-NLS-1$

			// First value is always 0
			fileContent.append(0);
			fileContent.append(StringConstants.COMMA_SEPARATOR);
			// File name of binary, extension .PGN
			fileContent.
			append(multimediaFileRootName).
			append(".PGN");//$NON-NLS-1$
			fileContent.append(StringConstants.COMMA_SEPARATOR);
			// Application type (in hexa)
			String appType = Integer.toHexString(Integer.decode(projectContentDesc.getApplicationType()));
			// Integer.decode accepts decimal, "0x" or "#" hex, and leading-zero octal: "0x1A" and
			// "26" both give "1a" before padding and upper-casing. Any other text throws
			// NumberFormatException, which is caught below.
			fileContent.append(IntegerUtils.addLeadingZeros(appType, 4).toUpperCase(Locale.ENGLISH));
			fileContent.append(StringConstants.COMMA_SEPARATOR);
			// Application family
			fileContent.append(projectContentDesc.getApplicationFamily());
			fileContent.append(StringConstants.COMMA_SEPARATOR);
			// A, B and C parameters
			fileContent.append(0);
			fileContent.append(StringConstants.COMMA_SEPARATOR);
			fileContent.append(1);
			fileContent.append(StringConstants.COMMA_SEPARATOR);
			fileContent.append("FFFF");//$NON-NLS-1$
			fileContent.append(StringConstants.COMMA_SEPARATOR);
			// Certificate file size (in hexa)
			IPath binariesPath = projectContentDesc.getProject().
					getLocation().
					append("Bin");//$NON-NLS-1$
			String certificateFileName = (new StringBuilder(multimediaFileRootName)).append(MULTIMEDIA_CERTIFICATE_FILE_EXTENSION).toString();
			// Reads the size of the .MCF just generated, so this must run after
			// generateMultimediaCertificateFile. For example, 4096 bytes gives "1000" before
			// padding to 8.
			String unzippedBinFileSize = Integer.toHexString(TeliumManageFileContent.getFileSize(null, 1, binariesPath, certificateFileName));
			fileContent.append(IntegerUtils.addLeadingZeros(unzippedBinFileSize.toUpperCase(Locale.ENGLISH), 8));
			fileContent.append(StringConstants.COMMA_SEPARATOR);
			// Memory values
			fileContent.append("00000000");//$NON-NLS-1$
			fileContent.append(StringConstants.COMMA_SEPARATOR);
			fileContent.append("00001000");//$NON-NLS-1$
			fileContent.append(StringConstants.COMMA_SEPARATOR);
			fileContent.append("00000000");//$NON-NLS-1$
			fileContent.append(StringConstants.COMMA_SEPARATOR);
			fileContent.append("00200000");//$NON-NLS-1$
			fileContent.append(StringConstants.LINE_SEPARATOR);

			// Write file
			TeliumManageFileContent manageFile = new TeliumManageFileContent(projectContentDesc.getProject());
			IPath filePath = new Path("Bin").append(descriptorFileName.toString());//$NON-NLS-1$
			// The file is rewritten only when its content differs.
			if (!manageFile.isSameFileContent(filePath, fileContent.toString()))
				manageFile.setFileContent(filePath, true, fileContent.toString());

		} catch (NumberFormatException e) {
			addMultiStatusError(multiStatus,
					TeliumCorePlugin.makeStatus(Status.ERROR,
							(new StringBuilder("Error generating descriptor file for multimedia file '")).append(fileName).append("': bad number format").toString(), e));//$NON-NLS-1$ //$NON-NLS-2$
		} catch (CoreException ce) {
			addMultiStatusError(multiStatus,
					TeliumCorePlugin.makeStatus(Status.ERROR,
							(new StringBuilder("Error generating descriptor file for multimedia file '")).append(fileName).append("'").toString(), ce));//$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Runs SAT.exe with Obj/satdata.prm. On success the resulting .PGN is copied to .MGN. Tool
	 * failures are added to multiStatus.
	 */
	private void generateMultimediaSignedCertificateFile(MultiStatus multiStatus) throws CoreException{

		Process process = null;
		boolean binaryFileGenerated = false;

		String exeName = "SAT.exe";//$NON-NLS-1$
		// With an empty "satToolPath" preference, this is just "SAT.exe".
		String signatureToolPath = new Path(
				Platform.getPreferencesService().getString(TeliumCorePlugin.getPluginID(), "satToolPath", "", null)).//$NON-NLS-1$ //$NON-NLS-2$
				append(exeName).toString();
		StringBuilder command = new StringBuilder();
		// Fields are joined with COMMA_SEPARATOR in this order: "4", parameter file path, PIN
		// code, an empty field, "1", port number.
		command.append("4");//$NON-NLS-1$
		command.append(StringConstants.COMMA_SEPARATOR);
		IPath signaturePrmFilePath = projectContentDesc.getProject().
				getLocation().
				append("Obj").//$NON-NLS-1$
				append("satdata.prm");//$NON-NLS-1$
		// This must be the file written by createSatParameterFile. getLoggedErrorMessage reads it
		// again after the run.
		command.append(signaturePrmFilePath.toOSString());
		command.append(StringConstants.COMMA_SEPARATOR);
		String pinCode = TeliumSignature.getSatPinCode();
		command.append(pinCode);
		command.append(StringConstants.COMMA_SEPARATOR);		
		// The two separators in a row leave an empty field. Dropping one would shift every field
		// after it.
		command.append(StringConstants.COMMA_SEPARATOR);
		command.append("1");//$NON-NLS-1$
		command.append(StringConstants.COMMA_SEPARATOR);

		// The default strips "COM" from the default serial port, e.g. "COM3" gives "3", so only
		// the port number is passed.
		command.append(Platform.getPreferencesService().getString(TeliumCorePlugin.getPluginID(), "satTerminalToolComPort", SerialPorts.getDefaultSerialPort().replace("COM", ""), null));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		try {
			// Execute command line to sign binary file
			process = Runtime.getRuntime().exec(new String[] { new Path(signatureToolPath).toOSString(), command.toString() });
			// A nonzero exit goes to the IOException handler, which reports only the tool name.
			if (ThreadUtils.doWaitFor(process) != 0) {
				// the process returned an error
				throw new IOException(ThreadUtils.getErrorString());
			}

			IPath binariesPath = projectContentDesc.getProject().
					getLocation().
					append("Bin");//$NON-NLS-1$
			String multimediaFileRootName = FileUtils.getFileRootName(fileName).toUpperCase(Locale.ENGLISH);
			String signedBinaryFileName = (new StringBuilder(multimediaFileRootName.toUpperCase(Locale.ENGLISH)))
					.append(".PGN").toString();//$NON-NLS-1$
			// Is binary file result generated ?
			binaryFileGenerated = FileUtils.getFileLastModifiedDate(binariesPath.append(signedBinaryFileName).toString()) != 0L;

			// The error code and message are read back from the same parameter file that was
			// passed to the tool.
			String loggedErrorMessage = getLoggedErrorMessage(signaturePrmFilePath.toString());
			// if there is no error (error code set to 0 in SAT), we try to copy the binary file result
			if (loggedErrorMessage.length() == 0) {
				if (!binaryFileGenerated) {
					StringBuilder errMessage = new StringBuilder();
					errMessage.append("SAT error: '").append(signedBinaryFileName).append("' ");//$NON-NLS-1$//$NON-NLS-2$
					errMessage.append("Telium 2");//$NON-NLS-1$
					errMessage.append(" multimedia certificate file not generated");//$NON-NLS-1$
					IStatus status = TeliumCorePlugin.makeStatus(IStatus.ERROR, errMessage.toString(), null);
					addMultiStatusError(multiStatus, status);
				} else {
					// cleanIntermediateFiles later deletes the .PGN, so this .MGN copy is the
					// signed output that remains.
					String signedMultimediaBinaryFileName = (new
							StringBuilder(multimediaFileRootName.toUpperCase(Locale.ENGLISH)))
							.append(".MGN").toString();
					FileUtils.copyFile(
							binariesPath.append(signedBinaryFileName).toFile(),
							binariesPath.append(signedMultimediaBinaryFileName).toFile());
				}
			} else {
				// there was an error (which code was not 0 in SAT)
				IStatus status = TeliumCorePlugin.makeStatus(
						IStatus.ERROR,
						MessageFormat.format("Error running ''{0}'': ''{1}''", exeName, loggedErrorMessage), //$NON-NLS-1$
						null);
				addMultiStatusError(multiStatus, status);
			}

		} catch (IOException e) {
			addMultiStatusError(multiStatus, TeliumCorePlugin.makeStatus(IStatus.ERROR, MessageFormat.format("Error running ''{0}''!", exeName), null)); //$NON-NLS-1$
			// The finally block still runs after this return.
			return;
		} finally {
			// Runs on every path, including success, once a process was started.
			if (process != null) {
				process.destroy();
			}
		}
	}

	/**
	 * Writes Obj/satdata.prm from the "signature.prm" template by replacing each %...%
	 * placeholder. The file is always rewritten.
	 */
	private void createSatParameterFile(MultiStatus multiStatus){
		try {
			// get parameters file content from default template
			StringBuilder content = new StringBuilder(TeliumManageFileContent.getFileContent(0, null, "signature.prm"));//$NON-NLS-1$
			// filter the template content
			List <String> delim = new ArrayList <String>();
			content = MakefileUtils.filterOutMakefile(content, ArrayUtils.toArray(delim, String.class));

			String multimediaFileRootName = FileUtils.getFileRootName(fileName).toUpperCase(Locale.ENGLISH);
			// Replace part name with SAT value
			StringUtils.replaceAll(content,"%SECTION_NAME%","SAT");//$NON-NLS-1$ //$NON-NLS-2$
			// Replace catalog extensions with SAT values
			String catalogExtensionsPref = Platform.getPreferencesService().getString(TeliumCorePlugin.getPluginID(), "catalogExtensionsList", "M1X, M4X, M5X", null);//$NON-NLS-1$ //$NON-NLS-2$
			ArrayList<String> catalogExtensions = TeliumMakeBuilderUtils.getCatalogExtensions(catalogExtensionsPref);
			// Only the first catalog extension is used, without its first two characters :
			if (catalogExtensions.size() > 0) {
				// With the default list, "M1X" gives "X".
				StringUtils.replaceAll(content, "%CATALOG_FILE_EXTENSION%", catalogExtensions.get(0).substring(2));//$NON-NLS-1$
			} else {
				// An empty extension list leaves "??" in the file.
				StringUtils.replaceAll(content, "%CATALOG_FILE_EXTENSION%", "??"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			// Get the directory where the application or the dll certificate is located
			String certificateDir = "";
			String appliOrDllCertificatePath = Platform.getPreferencesService().getString(TeliumCorePlugin.getPluginID(), "ApplicationOrDllSatCertificatePath", "", null);//$NON-NLS-1$ //$NON-NLS-2$
			IPath appliOrDllCertificateDir = new Path(appliOrDllCertificatePath);
			// An empty "ApplicationOrDllSatCertificatePath" preference has no segments, so both
			// the certificate directory and the certificate file name become empty.
			if (appliOrDllCertificateDir.segmentCount()>0){
				// delete last segment (name of the file)
				certificateDir = FileUtils.convertPathSlashToBackslash(appliOrDllCertificateDir.removeLastSegments(1).toString());
			}
			StringUtils.replaceAll(content, "%APPLI_OR_DLL_CERTIFICATE_DIR%",//$NON-NLS-1$
					certificateDir);
			// Get the directory where the multimedia file is located
			IPath binariesPath = projectContentDesc.getProject().getLocation().append("Bin");//$NON-NLS-1$
			String binariesLocation = binariesPath.toString();
			binariesLocation = FileUtils.convertPathSlashToBackslash(binariesLocation);
			StringUtils.replaceAll(content, "%APPLI_OR_DLL_BIN_FILE_DIR%",//$NON-NLS-1$
					binariesLocation);
			StringUtils.replaceAll(content, "%DESCRIPTOR_FILE_DIR%",//$NON-NLS-1$
					binariesLocation);
			StringUtils.replaceAll(content, "%DESTINATION_DIR%",//$NON-NLS-1$
					binariesLocation);
			// Get temporary directory
			IPath tempPath = (new Path(FileUtils.SYSTEM_TMP_DIR)).append("Telium");//$NON-NLS-1$
			// The directory is created before its path is written into the file.
			if (!tempPath.toFile().exists()) {
				tempPath.toFile().mkdirs();
			}
			String tempDir = tempPath.toString();
			tempDir = FileUtils.convertPathSlashToBackslash(tempDir);
			StringUtils.replaceAll(content, "%TEMPORARY_DIR%", tempDir);//$NON-NLS-1$
			// Get multimedia file information (descriptor file name and multimedia file name)
			StringUtils.replaceAll(content, "%APPLI_OR_DLL_DESCRIPTOR_FILE_NAME%",//$NON-NLS-1$
					(new StringBuilder(TeliumMakeBuilderUtils.getTxtFileRootName(multimediaFileRootName, "Telium 2"))).//$NON-NLS-1$
					append(".TXT"));//$NON-NLS-1$
			// The bin file handed to SAT is the .MCF, not the multimedia file.
			StringUtils.replaceAll(content, "%APPLI_OR_DLL_BIN_FILE_NAME%",//$NON-NLS-1$
					(new StringBuilder(multimediaFileRootName)).
					append(MULTIMEDIA_CERTIFICATE_FILE_EXTENSION));
			// Indicate multimedia file certificate name
			String certificateFileName = "";
			appliOrDllCertificatePath = Platform.getPreferencesService().getString(TeliumCorePlugin.getPluginID(), "ApplicationOrDllSatCertificatePath", "", null);//$NON-NLS-1$ //$NON-NLS-2$
			IPath appliOrDllCerficateFileName = new Path(appliOrDllCertificatePath);
			if (appliOrDllCerficateFileName.segmentCount()>0){
				// get only name of the file
				certificateFileName = appliOrDllCerficateFileName.lastSegment().toString();
			}
			StringUtils.replaceAll(content, "%APPLI_OR_DLL_CERTIFICATE_FILE_NAME%",//$NON-NLS-1$
					certificateFileName);
			// Delete schemes part
			StringUtils.replaceAll(content, "%SIGNED_SCHEMES_DIR%",//$NON-NLS-1$
					"");
			// No schemes are signed, so the scheme directory and list are emptied and the count is
			// 0.
			StringUtils.replaceAll(content, "%NB_SCHEMES%",//$NON-NLS-1$
					"0");//$NON-NLS-1$
			StringUtils.replaceAll(content, "%SCHEMES_LIST%",//$NON-NLS-1$
					"");
			String parametersFileName = "satdata.prm";//$NON-NLS-1$
			// Write parameter file for SAT in Obj directory
			TeliumManageFileContent manageFile = new TeliumManageFileContent(projectContentDesc.getProject());
			IPath filePath = new Path("Obj").append(parametersFileName);//$NON-NLS-1$
			manageFile.setFileContent(filePath, true, content.toString());
		} catch (CoreException ce) {
			addMultiStatusError(multiStatus,
					TeliumCorePlugin.makeStatus(IStatus.ERROR,"Error generating signature parameter file", ce));
		}
	}

	/**
	 * Returns "" only when [Error] Code is exactly "0". A missing or unreadable file, or a missing
	 * key, leaves "?" and yields a non-empty message, which the caller treats as an error.
	 */
	private String getLoggedErrorMessage(String parameterFilePath){
		String errorCode = "?";//$NON-NLS-1$
		String errorMsg = "Unknown error message";//$NON-NLS-1$

		try {
			IniFile iniFile = new IniFile(parameterFilePath.toString());
			errorCode = iniFile.getStringProperty("Error", "Code");//$NON-NLS-1$ //$NON-NLS-2$
			errorMsg = iniFile.getStringProperty("Error", "msg");//$NON-NLS-1$ //$NON-NLS-2$
			if (errorCode == null) errorCode = "?"; //$NON-NLS-1$
			if (errorMsg == null) errorMsg = "Unknown error message"; //$NON-NLS-1$

		} catch (Exception e) {
		}
		if (!errorCode.equals("0")) {//$NON-NLS-1$
			return MessageFormat.format("SAT error code ''{0}'' (''{1}'')", errorCode, errorMsg);//$NON-NLS-1$
		}
		else{
			return "";//$NON-NLS-1$
		}
	}

	/*
	 * Remove the copy of the multimedia file and the signed certificate file (MGN file)
	 * if previously generated at bin location.
	 * Nothing is done if these files are not present.
	 */
	private void cleanBinaryFiles() {
		IPath binariesPath = projectContentDesc.getProject().
				getLocation().
				append("Bin");//$NON-NLS-1$
		String multimediaFileRootName = FileUtils.getFileRootName(fileName).toUpperCase(Locale.ENGLISH);

		// Remove binary file in Bin folder
		File multimediaFile = binariesPath.append(fileName.toUpperCase(Locale.ENGLISH)).toFile();
		// The delete result is ignored, so a file that cannot be deleted stays. The same holds in
		// the other clean methods.
		if (multimediaFile.exists()) {
			multimediaFile.delete();
		}

		// Remove signed binary file (.MGN) in bin folder
		File multimediaMgnFile = binariesPath.append(
				new StringBuilder(multimediaFileRootName).append(".MGN").toString()).toFile();
		if (multimediaMgnFile.exists()) {
			multimediaMgnFile.delete();
		}
	}

	/*
	 * Remove the catalog files, the PGN file, the certificate file and the descriptor file
	 * (if previously generated) from the bin folder of the project.
	 * Nothing is done if one of these files is not present.
	 */
	private void cleanIntermediateFiles() {
		IPath binariesPath = projectContentDesc.getProject().
				getLocation().
				append("Bin");//$NON-NLS-1$
		String multimediaFileRootName = FileUtils.getFileRootName(fileName).toUpperCase(Locale.ENGLISH);

		// Remove catalog files for multimedia file
		String catalogExtensionsPref = Platform.getPreferencesService().getString(TeliumCorePlugin.getPluginID(), "catalogExtensionsList", "M1X, M4X, M5X", null);//$NON-NLS-1$ //$NON-NLS-2$
		// Uses the same preference and default as createSatParameterFile, but deletes the files
		// for every listed extension, not only the first.
		ArrayList<String> catalogExtensions = TeliumMakeBuilderUtils.getCatalogExtensions(catalogExtensionsPref);
		for (String catalogExtension : catalogExtensions) {
			removeMultimediaCatalogFile(binariesPath, multimediaFileRootName, catalogExtension);
		}
		// Remove PGN file
		File multimediaPgnFile = binariesPath.append(new StringBuilder(multimediaFileRootName).append(".PGN").toString()).toFile();
		if (multimediaPgnFile.exists()) {
			multimediaPgnFile.delete();
		}
		// Remove multimedia certificate file
		File multimediaMcfFile = binariesPath.append(
				new StringBuilder(multimediaFileRootName).append(MULTIMEDIA_CERTIFICATE_FILE_EXTENSION).toString()).toFile();
		if (multimediaMcfFile.exists()) {
			multimediaMcfFile.delete();
		}
		// Remove descriptor TXT file
		File multimediaTxtFile = binariesPath.append(
				new StringBuilder(TeliumMakeBuilderUtils.getTxtFileRootName(multimediaFileRootName, "Telium 2")).append(//$NON-NLS-1$
						".TXT").toString()).toFile();//$NON-NLS-1$
		if (multimediaTxtFile.exists()) {
			multimediaTxtFile.delete();
		}
	}

	private void removeMultimediaCatalogFile(IPath binariesPath, String multimediaFileRootName, String catalogFileExtension) {
		// The extension is appended to the root name with no separator added here.
		File multimediaCatalogFile = binariesPath.append(
				new StringBuilder(multimediaFileRootName).append(catalogFileExtension).toString()).toFile();
		if (multimediaCatalogFile.exists()) {
			multimediaCatalogFile.delete();
		}
	}
	/**
	 * Add the given status to the multi status, if no status with the same
	 * severity and message was already added.
	 */
	private void addMultiStatusError(MultiStatus multiStatus, IStatus status){
		// Children are compared by severity and message only, so statuses with the same text but
		// different exceptions collapse into the first one added.
		boolean statusAlreadyAdded = false;

		IStatus[] allStatus = multiStatus.getChildren();
		for (IStatus existingStatus : allStatus) {
			if (existingStatus.getSeverity() == status.getSeverity()  &&
					existingStatus.getMessage().equals(status.getMessage())){
				statusAlreadyAdded = true;
				break;
			}
		}

		if (!statusAlreadyAdded){
			multiStatus.add(status);
		}
	}
}
