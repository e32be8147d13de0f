/*
 * Static helpers for Telium project builds, in three groups. Pre-build checks add ERROR statuses
 * to a caller-supplied MultiStatus or write warnings to the console; they cover toolchain
 * preferences and environment variables, signature tools, project paths, linked sources, packages,
 * schemes, imported libraries and data files. Up-to-date tests compare modification dates of files
 * under Bin/<config> and Obj/<config> to decide whether signing or download package creation must
 * run again. Generation steps launch cscript for the download package or build archive files
 * through TeliumArchiveUtils. Console output goes through displayMessageToConsole, and checkCancel
 * runs between archive steps to stop a process, refresh Obj and Bin, and throw
 * OperationCanceledException.
 */
package com.alnolix.ingedev.telium.internal.core.make;

import com.alnolix.ingedev.generic.core.GenericCorePlugin;
import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.IngPackagerErrorParser;
import com.alnolix.ingedev.generic.core.IngenicoErrorParserManager;
import com.alnolix.ingedev.generic.core.LinkedFile;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.ICommonConstants;
import com.alnolix.ingedev.generic.core.utils.ProjectUtils;
import com.alnolix.ingedev.generic.core.utils.StringUtils;
import com.alnolix.ingedev.generic.core.utils.VersionString;
import com.alnolix.ingedev.generic.internal.core.GnuWin32ToolChain;
import com.alnolix.ingedev.telium.bin.TeliumBinPlugin;
import com.alnolix.ingedev.telium.core.AbstractTeliumLibItem;
import com.alnolix.ingedev.telium.core.ITeliumArchiveItem;
import com.alnolix.ingedev.telium.core.ITeliumArchiveModifier;
import com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumImportedLibItem;
import com.alnolix.ingedev.telium.core.TeliumPackage;
import com.alnolix.ingedev.telium.core.TeliumPackageLibItem;
import com.alnolix.ingedev.telium.core.TeliumPackageSchemeItem;
import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.core.utils.TeliumArchiveUtils;
import com.alnolix.ingedev.telium.core.utils.TeliumDataFileUtils;
import com.alnolix.ingedev.telium.internal.core.TeliumVariableResolver;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumFileGeneratorUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.prefs.Preferences;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.CommandLauncher;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Every member is static, and the only state is the constants below, so the helpers can be called
 * in any order from any builder.
 */
public class TeliumMakeBuilderUtils {
	/**
	 * Names of the two environment variables that checkArmSdtToolchainIsCorrectlyInstalled
	 * requires; if either one is undefined the Sdt toolchain is reported as badly installed.
	 */
	public static final String ARMINC_ENV = "ARMINC"; 
	public static final String ARMLIB_ENV = "ARMLIB";
	/**
	 * Names of the three RVCT40 variables that checkArmRvdsToolchainIsCorrectlyInstalled requires;
	 * all three must be defined for the Rvds check to pass.
	 */
	public static final String ARMRVCTBIN_ENV = "RVCT40BIN";
	public static final String ARMRVCTINC_ENV = "RVCT40INC";
	public static final String ARMRVCTLIB_ENV = "RVCT40LIB";
	public final static String COMSPEC_ENV = "COMSPEC"; //$NON-NLS-1$
	public final static String ARMLMD_ENV = "ARMLMD_LICENSE_FILE"; //$NON-NLS-1$

	/**
	 * Read once when the class is loaded; createDownloadPackage builds the cscript.exe path from
	 * it, so a later change to the process environment has no effect.
	 */
	public final static String systemRootEnvVar = System.getenv("SystemRoot");

	
	/**
	 * Builds a header such as "--- Project 'App', Configuration 'Debug', Compiler 'GCC' ---". A
	 * null configName or toolchainName drops its segment, so ("App", null, "GCC") gives "---
	 * Project 'App', Compiler 'GCC' ---". No trailing line separator is written, so callers add
	 * one before their next text.
	 */
	public static void 	displayBuildHeaderInfoMessageToConsole(OutputStream cos,String projectName,String configName,String toolchainName)
	{
		StringBuilder messageInfo = new StringBuilder("--- Project '");
		messageInfo.append(projectName);
		if (configName != null) {
			messageInfo.append("', Configuration '");
			messageInfo.append(configName);
		}
		if (toolchainName != null) {
			messageInfo.append("', Compiler '");
			messageInfo.append(toolchainName);
		}
		messageInfo.append("' ---");
	
		
		// A marker line and a separator go first so each build section stands apart from earlier
		// console output.
		displayMessageToConsole(cos,"                                     *-*-*",false);
		displayMessageToConsole(cos,ICommonConstants.LINE_SEPARATOR,false);
		
		displayMessageToConsole(cos,messageInfo.toString(),false);


	}
	
	/**
	 * Write failures are ignored here (logError false), so a closed console never stops the footer
	 * call.
	 */
	public static void 	displayBuildFooterInfoMessageToConsole(OutputStream cos)
	{
		displayMessageToConsole(cos,"done!",false);
		displayMessageToConsole(cos,ICommonConstants.LINE_SEPARATOR,false);
		

	}
	
	
	/**
	 * Does nothing unless a monitor is given and it reports cancellation. It then closes the
	 * console stream (logging any failure) and destroys the running process, if there is one. Next
	 * it refreshes the Obj and Bin folders so the workspace matches whatever partial output is on
	 * disk, and finally throws. Refresh failures are swallowed so the cancellation exception is
	 * always raised.
	 */
	public static void checkCancel(IProject project, IProgressMonitor monitor, OutputStream cos, Process p) throws OperationCanceledException {
		if (monitor != null && monitor.isCanceled()) {
			try {
				cos.close();
			} catch (IOException ioe) {
				CCorePlugin.log(ioe);
			}
			
			if (p != null) {
				p.destroy();
			}

			// try to restore local contents
			IFolder objFolder = project.getFolder("Obj");
			try {
				objFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
			} catch (CoreException e) {
			}
			IFolder binFolder = project.getFolder("Bin");
			try {
				binFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
			} catch (CoreException e) {
			}
			// Reached only after the stream, process and folders are dealt with; callers rely on
			// this exception to unwind the whole build.
			throw new OperationCanceledException();
			
		}
	}
	

	/**
	 * Looks up "armSdtToolsDir" in the GenericCorePlugin preferences with an empty default, so
	 * both a missing and an empty preference produce the same error naming the IngeDev/Build
	 * section.
	 */
	protected static void checkArmSdtBinariesDirPreferenceIsSet(MultiStatus multiStatus) {
		String BUILD_PREFERENCE_SECTION = "IngeDev/Build";

		String armsSdtToolsPath = Platform.getPreferencesService()
		.getString(GenericCorePlugin.getPluginID(), "armSdtToolsDir", "", null);
		if (armsSdtToolsPath.length() == 0) {
			multiStatus.add(TeliumCorePlugin.makeStatus(IStatus.ERROR, MessageFormat.format("Cannot find Arm Sdt toolchain binaries! Please set the ''Arm Sdt toolchain binaries directory'' preference in the ''{0}'' preferences section.", BUILD_PREFERENCE_SECTION), null));
		}
	}

	/**
	 * Adds at most one error, whether one or both variables are missing.
	 */
	protected static void checkArmSdtToolchainIsCorrectlyInstalled(MultiStatus multiStatus) {
		// Check if Arminc and Armlib environment variables are set 
		if (System.getenv(ARMINC_ENV) == null || System.getenv(ARMLIB_ENV) == null) {
			multiStatus.add(TeliumCorePlugin.makeStatus(IStatus.ERROR, "Arm Sdt toolchain is not correctly installed! Please (re)install it.", null));
		}
	}

	/**
	 * Same rule as the Sdt preference check, applied to "armRvdsToolsDir".
	 */
	protected static void checkArmRvdsBinariesDirPreferenceIsSet(MultiStatus multiStatus) {
		String BUILD_PREFERENCE_SECTION = "IngeDev/Build";

		String armsRvdsToolsPath = Platform.getPreferencesService()
		.getString(GenericCorePlugin.getPluginID(), "armRvdsToolsDir", "", null);
		if (armsRvdsToolsPath.length() == 0) {
			multiStatus.add(TeliumCorePlugin.makeStatus(IStatus.ERROR, MessageFormat.format("Cannot find Arm Rvds toolchain binaries! Please set the ''Arm Rvds toolchain binaries directory'' preference in the ''{0}'' preferences section.", BUILD_PREFERENCE_SECTION), null));
		}
	}

	/**
	 * A single error covers any combination of missing RVCT40 variables.
	 */
	protected static void checkArmRvdsToolchainIsCorrectlyInstalled(MultiStatus multiStatus) {
		// Check if RVCT40INC, RVCT40LIB and RVCT40BIN environment variables are set 
		if (System.getenv(ARMRVCTBIN_ENV) == null || System.getenv(ARMRVCTINC_ENV) == null || System.getenv(ARMRVCTLIB_ENV) == null) {
			multiStatus.add(TeliumCorePlugin.makeStatus(IStatus.ERROR, "Arm Rvds toolchain is not correctly installed! Please (re)install it.", null));
		}
	}

	/**
	 * The "Telium 1" value selects SST30.exe under the sstToolPath preference; any other value
	 * selects SAT.exe under satToolPath. The card reader name (Telium 1 only) and the certificate
	 * path are read only when the configuration signs after build; otherwise they stay null and
	 * their checks are skipped. The names of every failing setting are joined with ", " into one
	 * error. Example: Telium 2, sign after build, certificate file absent and SAT.exe absent gives
	 * "Application/DLL signature certificate path, SAT tool installation path".
	 */
	protected static void checkSignaturePreferencesAreSetAndValid(MultiStatus multiStatus, ITeliumConfigDescriptor configDesc, String teliumCompatibility) {
		String TELIUM_SIGNATURE_SST_PREFERENCE_SECTION = "IngeDev/Telium/Signature/SST";
		String TELIUM_SIGNATURE_SAT_PREFERENCE_SECTION = "IngeDev/Telium/Signature/SAT";
		//first verify if preferences are ok (in preferences)
		String sstCardReaderName = null;
		File appliOrDllCertificatePath = null;
		File signatureToolExe;
		String preferenceSection;
		boolean sstCardReaderNameError = false;
		boolean schemeCertificatePathError = false;
		boolean appliOrDllCertificatePathError = false;
		boolean signatureToolExeError = false;
		// The tool executable path and the preference section named in the error both depend only
		// on compatibility, not on the sign-after-build setting.
		if (teliumCompatibility.equals("Telium 1")) {
			signatureToolExe = (new Path(Platform.getPreferencesService()
			.getString(TeliumCorePlugin.getPluginID(), "sstToolPath", "", null))).append("SST30.exe").toFile();
			preferenceSection = TELIUM_SIGNATURE_SST_PREFERENCE_SECTION;
		}
		else {
			signatureToolExe = (new Path(Platform.getPreferencesService()
			.getString(TeliumCorePlugin.getPluginID(), "satToolPath", "", null))).append("SAT.exe").toFile();
			preferenceSection = TELIUM_SIGNATURE_SAT_PREFERENCE_SECTION;
		}
		// Signing credentials matter only when the configuration signs automatically after a
		// build.
		if (configDesc.isSignAfterBuild()) {
			if (teliumCompatibility.equals("Telium 1")){
				sstCardReaderName = Platform.getPreferencesService().getString(TeliumCorePlugin.getPluginID(), "smartCardReaderName", "", null);
				appliOrDllCertificatePath = new File(Platform.getPreferencesService()
						.getString(TeliumCorePlugin.getPluginID(), "applicationOrDllCertificatePath", "", null));
			}
			else {
				appliOrDllCertificatePath = new File(Platform.getPreferencesService()
						.getString(TeliumCorePlugin.getPluginID(), "ApplicationOrDllSatCertificatePath", "", null));
			}
		}
		StringBuilder parameters = new StringBuilder();

		// An empty name or the "<No smart card reader connected!>" placeholder both count as no
		// reader configured.
		if (sstCardReaderName != null && (sstCardReaderName.length() == 0 || sstCardReaderName.equals("<No smart card reader connected!>"))) {
			parameters.append("Signature card reader name");
			sstCardReaderNameError = true;
		}
		// The certificate preference is turned into a File even when empty, so an unset value
		// fails this existence test.
		if (appliOrDllCertificatePath != null && !appliOrDllCertificatePath.exists()) {
			if (parameters.length() != 0) parameters.append(", ");
			parameters.append("Application/DLL signature certificate path");
			appliOrDllCertificatePathError = true;
		}
		// The tool executable is checked on every call, even when the configuration does not sign
		// after build.
		if (!signatureToolExe.exists()) {
			if (parameters.length() != 0) parameters.append(", ");
			if (teliumCompatibility.equals("Telium 1")){
				parameters.append("SST");
			}
			else {
				parameters.append("SAT");
			}
			parameters.append(" tool installation path");
			signatureToolExeError = true;
		}
		// At most one status is added per call, listing all failing parameters together.
		if (signatureToolExeError || sstCardReaderNameError || schemeCertificatePathError || appliOrDllCertificatePathError) {
			multiStatus.add(TeliumCorePlugin.makeStatus(IStatus.ERROR, MessageFormat.format("Signature preferences error: please set correct value for ''{0}'' in the ''{1}'' preferences section.", parameters, preferenceSection), null));
		}
	}

	/**
	 * ProjectUtils.checkProjectPathValid returns the forbidden characters it finds, or an empty
	 * string for a valid path. Dependent projects are examined only when the project's own path is
	 * valid; dependents that do not exist are skipped, and the loop stops at the first invalid
	 * one. The error then names that path, its last segment and its characters.
	 */
	protected static void checkProjectPathesValid(MultiStatus multiStatus, ITeliumProjectDescriptor projectDesc) throws CoreException {
		IProject currentProject = projectDesc.getProjectContent().getProject();
		String projectString = "project";
		String checkedProjectPath = currentProject.getLocation().toString();
		String invalidChars = ProjectUtils.checkProjectPathValid(checkedProjectPath);
		if (invalidChars.length() == 0) { // if project path is valid, check dependent projects
			IProject projects[] = TeliumCorePlugin.getTeliumProject(currentProject).getDependentProjects();
			// Set before the loop, so any error raised after this point is worded as coming from a
			// dependent project.
			projectString = "dependent project";
			for(IProject dependentProject : projects) {
				if (!dependentProject.exists()) continue;
				checkedProjectPath = dependentProject.getLocation().toString();
				invalidChars = ProjectUtils.checkProjectPathValid(checkedProjectPath);
				if (invalidChars.length() != 0) break;
			}
		}
		if (invalidChars.length() != 0) {
			multiStatus.add(TeliumCorePlugin.makeStatus(IStatus.ERROR, MessageFormat.format(
					"''{0}'': ''{1}'' "+projectString
					+" path contains forbidden characters ''{2}''", 
					checkedProjectPath, (new Path(checkedProjectPath)).lastSegment(), invalidChars), null));
		}
	}

	/**
	 * Each linked source file is checked only for whether its parent project exists in the
	 * workspace. Every file with a missing parent adds its own error, even when several share the
	 * same missing project.
	 */
	protected static void checkLinkedSourcesAreAvailable(MultiStatus multiStatus, ITeliumProjectContentDescriptor projectContentDesc) {
		Vector<LinkedFile> linkedSrcFiles = projectContentDesc.getWorkspaceLinkedSourceFiles();

		for (LinkedFile linkedFile : linkedSrcFiles) {
		
			IProject parentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(linkedFile.getParentName());
			if (!parentProject.exists()) {
				multiStatus.add(TeliumCorePlugin.makeStatus(IStatus.ERROR, MessageFormat.format("The linked file ''{0}'' was not found: the file parent project ''{1}'' does not exist!", linkedFile.getName(), linkedFile.getParentName()), null));
			}
		}
	}
	/**
	 * memoErrorMessages stores each message already added, so a package referenced by several
	 * libraries or schemes is reported only once. A library that is not shipped in the configured
	 * toolchain's format is not an error: it produces a console warning and a prebuildproblem
	 * warning marker on the project.
	 */
	protected static void checkReferencedPackagesAndSchemesAreAvailable(MultiStatus multiStatus, ITeliumConfigDescriptor configDesc, OutputStream cos, IProject project) throws CoreException {
		TeliumPackageContentDescriptorManager teliumPackageManager = TeliumPackageContentDescriptorManager.getInstance();
		TeliumPackageLibItem packageLibs[] = configDesc.getPackageLibraries();
		IToolChain toolchain = configDesc.getToolChain();

		HashSet<String> memoErrorMessages = new HashSet<String>();

		for (TeliumPackageLibItem packageLib : packageLibs) {
			ITeliumPackageContentDescriptor packageContentDesc = teliumPackageManager.getPackageContentDescriptor(packageLib.getPackageName(), packageLib.getPackageVersion());
			if (packageContentDesc == null) {
				String errorMessage = MessageFormat.format("Cannot find referenced package ''{0}'' version ''{1}''!", packageLib.getPackageName(), packageLib.getPackageVersion());
				if (!memoErrorMessages.contains(errorMessage)) {
					multiStatus.add(TeliumCorePlugin.makeStatus(IStatus.ERROR, errorMessage, null));
					memoErrorMessages.add(errorMessage);
				}
			}
			else {
				// The package exists but has no build of this library for the configured
				// toolchain, so the build can continue with a mixed toolchain.
				if (!packageContentDesc.existToolchainForLibrary(toolchain, packageLib.getLocation())) {
					String message = MessageFormat.format("Warning: the package library ''{0}'' is not provided in the toolchain format ''{1}'' for which the project is configured. Mixing toolchains is discouraged. Therefore it is NOT recommended to use this configuration in production.", 
							packageLib.getLocation(), toolchain.getName());
					displayMessageToConsole(cos, message.toString() + ICommonConstants.LINE_SEPARATOR, true);
					ProjectUtils.setProjectProblemMarker(project, message.toString(), "com.alnolix.ingedev.generic.prebuildproblem", IMarker.SEVERITY_WARNING);
				}
			}
		}

		// Schemes reuse the same memo set, so a missing package already reported for a library is
		// not reported again here.
		TeliumPackageSchemeItem[] packageSchemes = configDesc.getPackageSchemes();
		for (TeliumPackageSchemeItem packageScheme : packageSchemes) {
			ITeliumPackageContentDescriptor packageContentDesc = teliumPackageManager.getPackageContentDescriptor(packageScheme.getPackageName(), packageScheme.getPackageVersion());
			if (packageContentDesc == null) {
				String errorMessage = MessageFormat.format("Cannot find referenced package ''{0}'' version ''{1}''!", packageScheme.getPackageName(), packageScheme.getPackageVersion());
				if (!memoErrorMessages.contains(errorMessage)) {
					multiStatus.add(TeliumCorePlugin.makeStatus(IStatus.ERROR, errorMessage, null));
					memoErrorMessages.add(errorMessage);
				}
			}
			else {
				// The package descriptor turns the scheme's location into a full file system path,
				// which must exist on disk.
				String packageSchemeFullPath = packageContentDesc.getSchemeFullPath(packageScheme.getLocation());
				File packageSchemeLocation = (new Path(packageSchemeFullPath)).toFile();
				if (!packageSchemeLocation.exists()) {
					String errorMessage = MessageFormat.format("Cannot find referenced scheme ''{0}'' in package ''{1}'' version ''{2}''!", packageScheme.getLocation(), packageScheme.getPackageName(), packageScheme.getPackageVersion());
					if (!memoErrorMessages.contains(errorMessage)) {
						multiStatus.add(TeliumCorePlugin.makeStatus(IStatus.ERROR, errorMessage, null));
						memoErrorMessages.add(errorMessage);
					}
				}
			}
		}
	}

	/**
	 * Each external scheme path is resolved in two stages: first the Telium variables for this
	 * configuration, then the workspace variables. A result that is still relative is taken as
	 * relative to the project location, so "Schemes/a.sch" becomes <projectLocation>/Schemes/a.sch
	 * before the existence test.
	 */
	protected static void checkReferencedExternalSchemesAreAvailable(MultiStatus multiStatus, ITeliumProjectContentDescriptor projectContentDesc, ITeliumConfigDescriptor configDesc) {
		String externalSchemes[] = configDesc.getExternalSchemes();
		TeliumVariableResolver	teliumVarRes = new TeliumVariableResolver(projectContentDesc);
		HashSet<String> memoErrorMessages = new HashSet<String>();
		for (String externalScheme : externalSchemes) {
			try {
				externalScheme = teliumVarRes.resolveValuesInString(externalScheme, configDesc.getName());
				externalScheme = FileUtils.resolveWSVariables(externalScheme, FileUtils.WorkspacePathMode.resolverAllMode);
				IPath schemePath = new Path(externalScheme);
				// Without this step a relative path would be resolved against the process working
				// directory rather than the project.
				if (!schemePath.isAbsolute()) {
					externalScheme = projectContentDesc.getProject().getLocation().append(schemePath).toString();
				}
				File externalSchemeLocation = (new Path(externalScheme)).toFile();
				// Identical resolved paths are reported once, through the memo set.
				if (!externalSchemeLocation.exists()) {
					String errorMessage = MessageFormat.format("Cannot find referenced external scheme ''{0}''!", externalScheme);
					if (!memoErrorMessages.contains(errorMessage)) {
						multiStatus.add(TeliumCorePlugin.makeStatus(IStatus.ERROR, errorMessage, null));
						memoErrorMessages.add(errorMessage);
					}
				}
			} catch (CoreException e) {
				String errorMessage = MessageFormat.format("Cannot resolve external scheme location ''{0}''!", externalScheme);
				memoErrorMessages.add(errorMessage);
			}
		}
	}

	/**
	 * A CoreException from getImportedLibraries is handled like having no imported libraries, and
	 * the method then returns without adding anything. Each library path has its workspace
	 * variables resolved and must exist as a file, or an error is added once per distinct message.
	 */
	public static void checkReferencedImportedLibsAreAvailable(MultiStatus multiStatus, ITeliumProjectContentDescriptor projectContentDesc, ITeliumConfigDescriptor configDesc) {
		TeliumImportedLibItem importedLibs[] = null;
		String pathname =null;

		try {
			importedLibs = configDesc.getImportedLibraries();
		} catch (CoreException e1) {

		}

		if( importedLibs== null){
			// No imported libs for this build configuration.
			return;
		}
		HashSet<String> memoErrorMessages = new HashSet<String>();
		for (AbstractTeliumLibItem teliumLib : importedLibs) {

			try {

				pathname = teliumLib.getPathAndName();
				pathname = FileUtils.resolveWSVariables(pathname, FileUtils.WorkspacePathMode.resolverAllMode);

				File importedLibLocation = (new Path(pathname)).toFile();

				if (!importedLibLocation.exists()) {
					String pathnamedisp = pathname;
					// libname extraction for error message readability
					if(teliumLib.getName() == null){
						pathnamedisp = new Path(pathname).removeLastSegments(1).toString();
					}
					String errorMessage = MessageFormat.format("Cannot find imported librarie ''{0}'' !", pathnamedisp);
					if (!memoErrorMessages.contains(errorMessage)) {
						multiStatus.add(TeliumCorePlugin.makeStatus(IStatus.ERROR, errorMessage, null));
						memoErrorMessages.add(errorMessage);
					}
				}
			} catch (CoreException e) {
				String errorMessage = MessageFormat.format("Cannot find imported librarie location ''{0}''!", pathname);
				memoErrorMessages.add(errorMessage);
			}
		}
	}



	/**
	 * A DLL project built with the GNU Win32 toolchain is rejected. The reason is written only to
	 * the console, no status is added, and the caller learns the result from the false return.
	 */
	protected static boolean checkUnauthorizedConfiguration(ITeliumProjectContentDescriptor projectContentDesc, ITeliumConfigDescriptor configDesc, OutputStream cos) throws CoreException{
		boolean checkSuccessfull = true;

		if (projectContentDesc.getProjectType().equals("DLL") && configDesc.getToolChain() instanceof GnuWin32ToolChain) {
			try {
				StringBuilder consoleMessage = new StringBuilder("'");
				consoleMessage.append(configDesc.getName());
				consoleMessage.append("' configuration using GNU Win32 toolchain is not supported for a Telium DLL, pleased remove this configuration!");
				consoleMessage.append(ICommonConstants.LINE_SEPARATOR);
				cos.write(consoleMessage.toString().getBytes());
			} catch (IOException ioe) {
				CCorePlugin.log(ioe);
			}
			checkSuccessfull = false;
		}
		return checkSuccessfull;
	}

	/**
	 * Returns false, after writing a console message, when no SST30 version can be read or when
	 * VersionString ranks the installed version below "5.1". Otherwise it returns true and writes
	 * nothing.
	 */
	protected static boolean checkSST30ToolVersionIsSupported(OutputStream cos) {
		boolean checkSuccessfull = true;
		String consoleMessage = null;
		String sst30Version = getInstalledSstToolVersion();
		if (sst30Version == null) {
			// Unlike the too-old message, this one is written without a trailing line separator.
			consoleMessage = "SST30 tool is not installed. Please install it.";
		}
		else{
			VersionString versionRead = new VersionString(sst30Version);
			VersionString minVersion = new VersionString("5.1");
			if (versionRead.compareTo(minVersion) < 0) {
				StringBuilder message = new StringBuilder("SST30 tool version '");
				message.append(versionRead);
				message.append("' is too old. Please upgrade tool version (at least version '");
				message.append("5.1");
				message.append("' is required)!");
				message.append(ICommonConstants.LINE_SEPARATOR);
				consoleMessage = message.toString();
			}	
		}
		if (consoleMessage != null) {
			try {
				cos.write(consoleMessage.getBytes());
			} catch (IOException ioe) {
				CCorePlugin.log(ioe);
			}
			checkSuccessfull = false;
		}
		return checkSuccessfull;
	}

	/**
	 * Reads the Windows registry through reflection on private methods of the platform Preferences
	 * class. It opens the SST30 uninstall key under the system root, reads its DisplayVersion
	 * value, then closes the key. Any missing method, access failure or invocation failure leaves
	 * the result null, which callers treat as tool not installed.
	 */
	protected static String getInstalledSstToolVersion(){
		Preferences userRoot = Preferences.userRoot();
		Preferences systemRoot = Preferences.systemRoot();
		Class<? extends Preferences> clz = userRoot.getClass();
		Method openKey;
		Method closeKey;
		Method winRegQueryValue;
		String vals = null;
		try {
			openKey = clz.getDeclaredMethod("openKey", byte[].class, int.class, int.class);
			openKey.setAccessible(true);
			closeKey = clz.getDeclaredMethod("closeKey", int.class);
			closeKey.setAccessible(true);
			winRegQueryValue = clz.getDeclaredMethod("WindowsRegQueryValueEx", int.class, byte[].class);
			winRegQueryValue.setAccessible(true);
			Integer handle = (Integer) openKey.invoke(systemRoot, 
					StringUtils.toCstr("Software\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\SST30_is1"), 131097, 131097); 
			byte[] valb =  (byte[]) winRegQueryValue.invoke(systemRoot, handle, StringUtils.toCstr("DisplayVersion"));
			// String.trim strips every character up to U+0020, which removes the terminating NUL
			// bytes of the registry value as well as spaces.
			vals = (valb != null ? new String(valb).trim() : null);              
			closeKey.invoke(systemRoot, handle);
		} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {

		}
		return vals;
	}

	/**
	 * LIB projects are never signed, and neither are DLLs built with GNU Win32; if the toolchain
	 * lookup fails, the DLL is not treated as GNU Win32. For every other project, signing is
	 * skipped only when the signed output exists and is at least as new as the binary, its TXT
	 * file, data.dep and sign.dep, and also schemes.dep when schemes were added. Telium 1
	 * additionally requires the ADF or LDF file to exist.
	 */
	protected static boolean isSignatureRequired(ITeliumProjectContentDescriptor projectContentDesc, ITeliumConfigDescriptor configDesc, String binaryName, ArrayList<String> addedSchemes, String teliumCompatibility, OutputStream cos) {
		// Libs: don't sign
		if (projectContentDesc.getProjectType().equals("LIB")) return false;

		// GCC DLL: don't sign
		if (projectContentDesc.getProjectType().equals("DLL")) {
			IToolChain toolchain = null;
			try {
				toolchain = configDesc.getToolChain();
			} catch (CoreException e) {
			}
			if (toolchain != null && toolchain instanceof GnuWin32ToolChain) return false;
		}

		// Signed and unsigned binaries both live in Bin/<config>, while the dependency files live
		// in Obj/<config>.
		IPath binariesPath = projectContentDesc.getProject().getLocation().append("Bin").append(configDesc.getName());
		long signedBinaryFileLastModifiedDate = 0;
		boolean isSignedBinaryFileExists = false;
		boolean isXdfFileExists = false;

		boolean isTelium1Compatibility = teliumCompatibility.equals("Telium 1");
		boolean isTelium2Compatibility = teliumCompatibility.equals("Telium 2");
		// A last-modified date of 0 is read as a missing file. With a compatibility other than
		// "Telium 1" or "Telium 2", neither branch runs, the signed file counts as missing, and
		// signing is always required.
		if (isTelium1Compatibility) {
			// check if ADF or LDF file exists regarding binary type when signed binary file exists
			StringBuilder xdfFileLocation = new StringBuilder(binariesPath.append(binaryName).toString());
			if (projectContentDesc.getProjectType().equals("DLL")) xdfFileLocation.append(".LDF");
			else xdfFileLocation.append(".ADF");		
			isXdfFileExists = FileUtils.getFileLastModifiedDate(xdfFileLocation.toString()) != 0;

			// check if signed binary exist for Telium 1 platform
			StringBuilder sgnFileLocation = new StringBuilder(binariesPath.append(binaryName).toString()).append(".SGN");
			signedBinaryFileLastModifiedDate = FileUtils.getFileLastModifiedDate(sgnFileLocation.toString());
			isSignedBinaryFileExists = signedBinaryFileLastModifiedDate != 0;
		}
		else if (isTelium2Compatibility){
			// check if signed binary exists for Telium 2 platform
			StringBuilder xgnFileLocation = new StringBuilder(binariesPath.append(binaryName).toString());
			// The signed Telium 2 extension follows project type in this order: DLL .LGN, OS DLL
			// .BIN, OS .T3A, and .AGN for anything else.
			if (projectContentDesc.isDLLType()) xgnFileLocation.append(".LGN");
			else if (projectContentDesc.isOSDLLType()) xgnFileLocation.append(".BIN");
			else if (projectContentDesc.isOSType()) xgnFileLocation.append(".T3A");
			else xgnFileLocation.append(".AGN");
			signedBinaryFileLastModifiedDate = FileUtils.getFileLastModifiedDate(xgnFileLocation.toString());
			isSignedBinaryFileExists = signedBinaryFileLastModifiedDate != 0;
		}
		// check if binary exists regarding binary type
		StringBuilder binFileLocation = new StringBuilder(binariesPath.append(binaryName).toString());
		// An OS DLL's unsigned binary is .T3L; every other type's is .BIN. So for a Telium 2 OS
		// DLL the signed file is .BIN and the unsigned one is .T3L.
		if (projectContentDesc.isOSDLLType()) binFileLocation = binFileLocation.append(".T3L");
		else binFileLocation = binFileLocation.append(".BIN");
		long binFileLastModifiedDate = FileUtils.getFileLastModifiedDate(binFileLocation.toString());

		// check if txt exists
		StringBuilder txtFileLocation = new StringBuilder(binariesPath.append(getTxtFileRootName(binaryName, teliumCompatibility)).toString()).append(".TXT");
		long txtFileLastModifiedDate = FileUtils.getFileLastModifiedDate(txtFileLocation.toString());

		// get the modification dates of the scheme, data and sign dependency files
		IPath objectsPath = projectContentDesc.getProject().getLocation().append("Obj").append(configDesc.getName());
		// Check if scheme dependencies have been modified
		String schemeDepFileLocation = objectsPath.append("schemes.dep").toString();
		long schemeDepFileLastModifiedDate = FileUtils.getFileLastModifiedDate(schemeDepFileLocation);
		// check if data dependencies have been modified
		String dataDepFileLocation = objectsPath.append("data.dep").toString();
		long dataDepFileLastModifiedDate = FileUtils.getFileLastModifiedDate(dataDepFileLocation);
		// check if sign dependencies have been modified
		String signDepFileLocation = objectsPath.append("sign.dep").toString();
		long signDepFileLastModifiedDate = FileUtils.getFileLastModifiedDate(signDepFileLocation);

		// Example: a signed file dated 100 with binary 90, TXT 80 and dependency files at or below
		// 100 means no signing. Rebuilding the binary at 120 makes it required again. A dependency
		// file whose date reads 0 always passes its test, and schemes.dep is ignored when no
		// schemes were added.
		if (isSignedBinaryFileExists
				&&(isTelium1Compatibility && isXdfFileExists || !isTelium1Compatibility)
				&& (addedSchemes.size() == 0|| schemeDepFileLastModifiedDate <= signedBinaryFileLastModifiedDate)
				&& binFileLastModifiedDate <= signedBinaryFileLastModifiedDate 
				&& txtFileLastModifiedDate <= signedBinaryFileLastModifiedDate
				&& dataDepFileLastModifiedDate <= signedBinaryFileLastModifiedDate 
				&& signDepFileLastModifiedDate <= signedBinaryFileLastModifiedDate){
			// no build needed
			return false;
		} 
		return true;
	}


	/**
	 * All files are looked up under Bin/<config>/<alias>. The signed data binary's name comes from
	 * TeliumDataFileUtils.getDataBinaryFileName. Re-signing is skipped only when that file exists,
	 * is at least as new as the data source file and its TXT file, and, for Telium 1, a
	 * <dataBinaryName>.PDF file also exists.
	 */
	protected static boolean isDataFileSignatureRequired(ITeliumProjectContentDescriptor projectContentDesc, ITeliumConfigDescriptor configDesc, String teliumCompatibility, OutputStream cos, ITeliumConfigDataFileItem dataFile) {
		// Check if last modification date of txt file is older than xpf file or dat sections, dependencies
		IPath binariesPath = projectContentDesc.getProject().getLocation().append("Bin").append(configDesc.getName());
		binariesPath = binariesPath.append(dataFile.getAlias());

		String dataFilePathAndName = dataFile.getDataFilePathAndName();
		boolean isPdfFileExists = false;

		// check if PDF file exists regarding binary type when signed binary file exists
		String dataBinaryFileRootName = projectContentDesc.getDataBinaryName();
		boolean isTelium1Compatibility = teliumCompatibility.equals("Telium 1");
		if (isTelium1Compatibility) {
			StringBuilder pdfFileLocation = (new StringBuilder(binariesPath.append(dataBinaryFileRootName).toString())).append(".PDF");
			isPdfFileExists = FileUtils.getFileLastModifiedDate(pdfFileLocation.toString()) != 0;
		}

		// check if signed binary exist
		String xgnFileLocation = binariesPath.append(TeliumDataFileUtils.getDataBinaryFileName(projectContentDesc, configDesc, teliumCompatibility)).toString();
		long signedBinaryFileLastModifiedDate = FileUtils.getFileLastModifiedDate(xgnFileLocation);
		boolean isSignedBinaryFileExists = signedBinaryFileLastModifiedDate != 0;

		// find last modification date
		long dataFileLastModifiedDate = FileUtils.getFileLastModifiedDate(dataFilePathAndName);
		// check if txt exists
		String dataFileRootName = FileUtils.getFileRootName(dataFilePathAndName).toUpperCase(Locale.ENGLISH);
		StringBuilder txtFileLocation = (new StringBuilder(binariesPath.append(getTxtFileRootName(dataFileRootName, teliumCompatibility)).toString())).append(".TXT");
		long txtFileLastModifiedDate = FileUtils.getFileLastModifiedDate(txtFileLocation.toString());

		if (isSignedBinaryFileExists
				&& (isTelium1Compatibility && isPdfFileExists || !isTelium1Compatibility)
				&& dataFileLastModifiedDate <= signedBinaryFileLastModifiedDate 
				&& txtFileLastModifiedDate <= signedBinaryFileLastModifiedDate){
			// no build needed
			return false;
		} 
		return true;
	}

	/**
	 * Empty messages are skipped without touching the stream. Text is encoded with the platform
	 * default charset. A write failure is logged only when logError is true and is silently
	 * dropped otherwise.
	 */
	public static void displayMessageToConsole(OutputStream cos, String message, boolean logError) {
		try {
			if (message.length() > 0) {
				cos.write(message.getBytes());
			}
		} catch (IOException ioe) {
			if (logError) {
				CCorePlugin.log(ioe);
			}
		}
	}
	
	/**
	 * Deletes <dataBinaryName>.MXX under Bin/<config>/<alias> when it exists; nothing happens when
	 * it is absent.
	 */
	protected static void 	removeDataCatalogFile(ITeliumProjectContentDescriptor projectContentDesc, ITeliumConfigDescriptor configDesc, String teliumCompatibility, ITeliumConfigDataFileItem dataFile){
		
		IPath binariesPath = projectContentDesc.getProject().getLocation().append("Bin").append(configDesc.getName());
		binariesPath = binariesPath.append(dataFile.getAlias());
		String dataFileBinRootName =  projectContentDesc.getDataBinaryName();
		File teliumDataCatalogFile = binariesPath.append(new StringBuilder(dataFileBinRootName).append(".MXX").toString()).toFile();
		if (teliumDataCatalogFile.exists()) {
			teliumDataCatalogFile.delete();
		}

	}
	/**
	 * Only existence is checked: any <binaryName>.zip in Bin/<config>, however old, means no new
	 * package is built.
	 */
	public static boolean isDownloadPackageCreationRequired(ITeliumProjectContentDescriptor projectContentDesc, ITeliumConfigDescriptor configDesc, String teliumCompatibility) {
		IPath binariesPath = projectContentDesc.getProject().getLocation().append("Bin").append(configDesc.getName());
		String binaryName = projectContentDesc.getBinaryName();
		StringBuilder zipFileLocation = (new StringBuilder(binariesPath.append(binaryName).toString())).append(".zip");
		long zipFileLastModifiedDate = FileUtils.getFileLastModifiedDate(zipFileLocation.toString());
		boolean isZipFileExists = zipFileLastModifiedDate != 0;

		if (!isZipFileExists){
			// dwl package needs to be built
			return true;
		} 
		return false;
	}

	/**
	 * Runs %SystemRoot%\System32\cscript.exe with /nologo and buildTeliumDwlPackage.vbs from the
	 * tools path (backslashes turned into slashes). The script receives the package name
	 * <binaryName>.zip, the folder Bin/<config> and the catalog <binaryName>.MXX, each quoted.
	 * Success is judged by whether the zip exists afterwards, and that existence is also the
	 * return value.
	 */
	public static boolean createDownloadPackage(OutputStream cos,IProgressMonitor monitor,ITeliumProjectContentDescriptor projectContentDesc, String configName,String teliumCompatibility,IngenicoErrorParserManager epm) throws CoreException{

		monitor.subTask("Launching download package creation...");
		String errMsg = "";

		String binaryName = projectContentDesc.getBinaryName();
		String command = "\"" + systemRootEnvVar
				+ "\\System32\\cscript.exe" + "\"";

		ArrayList<String> params = new ArrayList<String>();

		// option /nologo
		params.add("/nologo");
		// script name to pass to cscript
		String scriptPathName = "\"" +
				FileUtils.convertPathBackslashToSlash(TeliumBinPlugin.getTeliumToolPathProvider().getToolsPath()) +
				'/' + "buildTeliumDwlPackage.vbs" + "\"";
		params.add(scriptPathName);
		
		// dwl package name to pass to the script as parameter
		String packageName = binaryName + ".zip";
		params.add("\"" + packageName + "\"");
		// binaries location to pass to the script as parameter
		String binariesPath = "\"" + "Bin" + '/' + configName + "\"";
		params.add(binariesPath);
		// needed catalog name to pass to the script as parameter
		String teliumCatalogFileName = "\"" + binaryName + ".MXX" + "\"";
		params.add(teliumCatalogFileName);


		CommandLauncher launcher = new CommandLauncher();
		launcher.showCommand(false);
		Process process = null;

		IPath commandPath = new Path(command); 
		IPath workingDirectory = projectContentDesc.getProject().getLocation();
		String[] commandArgs = params.toArray(new String[params.size()]);

		process = launcher.execute(commandPath, commandArgs, new String[0], workingDirectory, monitor);

		if (process != null) {
			try {
				// Close the input of the process since we will never write to
				// it
				process.getOutputStream().close();
			} catch (IOException e) {
			}

			// Both the standard output and the error output of the script are copied to the
			// console stream; a non-OK result keeps the launcher's error text.
			if (launcher.waitAndRead(cos, cos, new SubProgressMonitor(monitor, 0)) != CommandLauncher.OK) {   //error
				errMsg =launcher.getErrorMessage();
			}

			// The process is destroyed once waitAndRead has finished with it.
			process.destroy();

		}

		IPath dwlPackageLocation = projectContentDesc.getProject().getLocation().append("Bin").append(configName).append(binaryName + ".zip");
		boolean isDwlPackageFileExists = FileUtils.getFileLastModifiedDate(dwlPackageLocation.toString()) != 0;
		// A missing zip replaces any earlier error text with "unknown error", so the zip's
		// presence decides the outcome even when the launcher reported a problem.
		if (!isDwlPackageFileExists) {
			errMsg = "unknown error";
		}
		
		StringBuilder message = new StringBuilder("'");
		message.append("Bin");
		message.append('/');
		message.append(configName);
		message.append('/');
		message.append(packageName);
		message.append("' download package file");
		if (errMsg.length() == 0) {
			message.append(" generated.");
		}
		else{
			message.append(" not generated ");
			message.append("(");
			message.append(errMsg);
			message.append(").");
			// Example failure line: "IngPackager error: 'Bin/Debug/APP1.zip' download package file
			// not generated (unknown error)." It is passed to IngPackagerErrorParser so that epm
			// can turn it into a problem marker.
			message.insert(0, "IngPackager error: ");
			(new IngPackagerErrorParser()).processLine(message.toString(), epm);
		}
		
		displayMessageToConsole(cos,message.toString(),false);
		displayMessageToConsole(cos,ICommonConstants.LINE_SEPARATOR,false);
		
		// The "done!" footer is printed only on success.
		if (errMsg.length() == 0) {
			displayBuildFooterInfoMessageToConsole(cos);
		}
		return isDwlPackageFileExists;
		
	}

	/**
	 * "Telium 1" adds "_T1"; every other value, "All" included, adds "_T2". For example, ("APP1",
	 * "Telium 1") gives "APP1_T1".
	 */
	public static String getTxtFileRootName(String binaryRootName, String teliumCompatibility) {
		StringBuilder txtFileRootName = new StringBuilder(binaryRootName);
		if (teliumCompatibility.equals("Telium 1")) txtFileRootName.append("_T1");
		else txtFileRootName.append("_T2");
		return txtFileRootName.toString();
	}

	/**
	 * The obsolete set holds only "CGUI". Package libraries are searched first, then include
	 * packages, then define packages, and the search stops at the first match. One warning, framed
	 * by line separators, goes to the console and is also set as a prebuildproblem warning marker
	 * on the project.
	 */
	protected static void checkObsoleteTeliumPackages(IProject currentProject, ITeliumConfigDescriptor configDesc, OutputStream cos) {
		HashSet<String> obsolotePackageNames = new HashSet<String>();
		obsolotePackageNames.add("CGUI");

		StringBuilder warningMessage = null;
		boolean bAddWarningMessage = false;


		for (TeliumPackageLibItem oneLib : configDesc.getPackageLibraries()) {
			if(obsolotePackageNames.contains(oneLib.getPackageName())) {
				bAddWarningMessage = true;
				break;
			}
		}


		if (!bAddWarningMessage) {
			for (TeliumPackage onePackage : configDesc.getIncPackages()) {
				if(obsolotePackageNames.contains(onePackage.getPackageName())) {
					bAddWarningMessage = true;
					break;
				}
			}
		}

		if (!bAddWarningMessage) {
			for (TeliumPackage onePackage : configDesc.getDefinePackages()) {
				if(obsolotePackageNames.contains(onePackage.getPackageName())) {
					bAddWarningMessage = true;
					break;
				}
			}
		}

		if (bAddWarningMessage) { // Only one message
			warningMessage = new StringBuilder("Warning: CGUI package is obsolete. CGUI Libraries, Symbols and Includes are delivered within the Telium SDK (starting from 6.6 version).");
			warningMessage.append(" Edit Properties/Telium/Build Configurations to remove references to CGUI package.");
		}

		if (warningMessage != null) {
			try {
				cos.write(ICommonConstants.LINE_SEPARATOR.getBytes());
				cos.write(warningMessage.toString().getBytes());
				cos.write(ICommonConstants.LINE_SEPARATOR.getBytes());
			} catch (IOException ioe) {
				CCorePlugin.log(ioe);
			}
			try {
				ProjectUtils.setProjectProblemMarker(currentProject, warningMessage.toString(), "com.alnolix.ingedev.generic.prebuildproblem", IMarker.SEVERITY_WARNING);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Splits on commas, trims each token and prefixes a dot, so "MXX, PXX" gives [".MXX", ".PXX"].
	 * An empty string gives an empty list, and StringTokenizer skips empty tokens between adjacent
	 * commas.
	 */
	public static ArrayList<String> getCatalogExtensions(String catalogs) {
		ArrayList<String> catalogExtensions = new ArrayList<String>();
		StringTokenizer st = new StringTokenizer(catalogs, ",");
		while (st.hasMoreTokens()) {
			catalogExtensions.add(new StringBuilder(".").append(st.nextToken().trim()).toString()); // add dot and trim token to have format .ext1,.ext2.....
		}
		return catalogExtensions;
	}

	/**
	 * Refreshes only a path of exactly two segments whose first segment is "Bin" and whose
	 * extension is tar. "Bin/data.tar" is refreshed, but "Bin/Debug/data.tar" and "Obj/data.tar"
	 * are not.
	 */
	public static void refreshDataFileArchiveFile(IProject archiveProject,IProgressMonitor monitor,IPath dataFilePathAndName) throws CoreException{
		if (dataFilePathAndName.segmentCount() == 2 
				&& dataFilePathAndName.segment(0).equals("Bin") 
				&& FileUtils.getFileExtension(dataFilePathAndName.lastSegment()).equals(".tar".substring(1))){
			IFile archiveFile = archiveProject.getFile(dataFilePathAndName.toString());
			archiveFile.refreshLocal(IResource.DEPTH_INFINITE, monitor);
		}
	}

	/**
	 * Only APP, DLL, RES, OSDLL and OS projects are checked. "All" checks both the Telium 1 and
	 * the Telium 2 signature settings, so the same MultiStatus can receive two errors.
	 */
	public static void checkSignatureToolsPreferencesAreValid(ITeliumProjectContentDescriptor projectContentDesc, ITeliumConfigDescriptor configDesc, String teliumCompatibility, MultiStatus multiStatus){
		String projectType = projectContentDesc.getProjectType();
		if (projectType.equals("APP") || projectType.equals("DLL") || projectType.equals("RES")
				|| projectType.equals("OSDLL") || projectType.equals("OS")) {
			// check signature  preferences
			if (teliumCompatibility.equals("All")) {
				TeliumMakeBuilderUtils.checkSignaturePreferencesAreSetAndValid(multiStatus, configDesc,  "Telium 1");
				TeliumMakeBuilderUtils.checkSignaturePreferencesAreSetAndValid(multiStatus, configDesc,  "Telium 2");
			}
			else TeliumMakeBuilderUtils.checkSignaturePreferencesAreSetAndValid(multiStatus, configDesc, teliumCompatibility);
		}
	}

	/**
	 * A global data file from the old descriptor that can still be converted takes precedence and
	 * is checked alone. Otherwise the configuration's own data files are used, and with neither
	 * present nothing is reported. Each file is compared with the whole array, and its duplicated
	 * terminals are joined with commas into the error.
	 */
	public static void checkDataFilesOnError(MultiStatus multiStatus, ITeliumConfigDescriptor configDesc){

		ITeliumProjectContentDescriptor projectContentDesc = configDesc.getTeliumProjectDescriptor().getProjectContent();
		ITeliumConfigDataFileItem[] dataFiles = null;
		if (projectContentDesc.getOldDescriptor().hasDataFile() && TeliumDataFileUtils.getGlobalDataFileAsConfigDataFileItem(projectContentDesc) != null) {// if global data file and not yet converted
			// convert global data file as new data file
			dataFiles = new ITeliumConfigDataFileItem[1];
			dataFiles[0] = TeliumDataFileUtils.getGlobalDataFileAsConfigDataFileItem(projectContentDesc);
		}
		else if (configDesc.hasDataFiles()) {
			dataFiles = configDesc.getDataFiles();
		}
		// report the data files that have duplicated target terminals
		if (dataFiles != null) {
			for (ITeliumConfigDataFileItem dataFile : dataFiles) {

				String[] duplicatedTargetTerminals = TeliumDataFileUtils.checkDuplicatedTargetTerminals(dataFile, dataFiles);
				if (duplicatedTargetTerminals.length != 0) {
					String targetTerminalsList = "";
					for (int j = 0; j < duplicatedTargetTerminals.length; j++) {
						targetTerminalsList += duplicatedTargetTerminals[j];
						if (j < duplicatedTargetTerminals.length - 1) {
							targetTerminalsList += ",";
						}
					}
					multiStatus.add(TeliumCorePlugin.makeStatus(IStatus.ERROR, MessageFormat.format("''{0}'' data file (''{1}'' alias) has duplicated terminals (''{2}'')! Please fix it before building!", dataFile.getFileName(), dataFile.getAlias(), targetTerminalsList), null));
				}
			}
		}
		
	}
	/**
	 * Only the major version difference matters: positive means the project is from a newer
	 * IngeDev, negative means it needs migration, and zero passes silently.
	 */
	public static void	checkProjectVersion(ITeliumProjectDescriptor projectDesc) throws CoreException{
		if (projectDesc.getMajorVersionDiff() > 0) { 
			throw new CoreException(TeliumCorePlugin.makeStatus(IStatus.ERROR, MessageFormat.format("Project has been created with a too recent version of IngeDev ({0}).", projectDesc.getCreationIngedevVersion()), null));
		} else if (projectDesc.getMajorVersionDiff() < 0) { 
			throw new CoreException(TeliumCorePlugin.makeStatus(IStatus.ERROR, MessageFormat.format("Project has been created with IngeDev {0} and needs to be migrated first.", projectDesc.getCreationIngedevVersion()), null));
		} 
	}
	
	
	/**
	 * Prints the header, then runs a first pass that checks each archive's dependencies (errors
	 * ignored) and stops at the first archive that needs generating. Only if one does, a second
	 * pass regenerates every archive that needs it and then refreshes data file tar archives in
	 * Bin. Any modifier or creation failure returns false at once, without the footer. Returns
	 * true when nothing needed generating or every step succeeded.
	 */
	public static boolean generateArchiveFiles(Process process,ITeliumProjectContentDescriptor projectContentDesc, MultiStatus multiStatus,IProgressMonitor monitor, OutputStream stdout, OutputStream stderr,String configName) throws CoreException{
		boolean almostOneArchiveNeedsToBeGenerated = false;
		IProject project = projectContentDesc.getProject();
		ITeliumArchiveItem[] archiveFiles = projectContentDesc.getArchiveFiles();
		ITeliumConfigDescriptor configDesc = projectContentDesc.getConfig(configName);	
		displayBuildHeaderInfoMessageToConsole(stdout,projectContentDesc.getName(), configName,
				configDesc.getToolChain() != null ? configDesc.getToolChain().getName()  : null );
		displayMessageToConsole(stdout,ICommonConstants.LINE_SEPARATOR,false);		
		 displayMessageToConsole(stdout, "Archive files generation in progress...", false);
		for (ITeliumArchiveItem archiveFile : archiveFiles) {
			try {
				TeliumArchiveUtils.checkArchiveDependencies(1,archiveFile,true);
			} catch (CoreException e) {
			}
			// Overwritten for each archive, so after the loop it is true only if the loop broke on
			// an archive that needs generating.
			almostOneArchiveNeedsToBeGenerated = TeliumArchiveUtils.isArchiveNeedsToBeGenerated(1 ,archiveFile);
			if (almostOneArchiveNeedsToBeGenerated) {
				break;
			}
		}
		if (almostOneArchiveNeedsToBeGenerated) {
			// generate each archive file that needs it
			for (ITeliumArchiveItem archiveFile : archiveFiles) {
				boolean isArchiveNeedsToBeGenerated = false;				
				ITeliumArchiveModifier archiveModifier= null;
				String archiveFileNameToDisplay = new StringBuilder("'").append(archiveFile.getName().replace('\\', '/')).append("'").toString();
				try {
					TeliumArchiveUtils.checkArchiveDependencies(1,archiveFile,true);
				} catch (CoreException e) {
				}
				// Cancellation is checked before each archive, so a cancel stops the build before
				// the next archive is started.
				checkCancel(project, monitor, stderr, process);
				// if archive files dependencies not needed to be generated, check if archive file exists
				if (!isArchiveNeedsToBeGenerated) isArchiveNeedsToBeGenerated = TeliumArchiveUtils.isArchiveNeedsToBeGenerated(1,archiveFile);
				if (isArchiveNeedsToBeGenerated) {
					// A named archive modifier must run successfully before the archive is
					// created; its failure ends the whole method with false.
					if(archiveFile.getArchiveModifierName().length()!=0)
					{
						archiveModifier= TeliumArchiveUtils.getTeliumArchiveModifierByName(archiveFile.getArchiveModifierName());
						if(!TeliumArchiveUtils.runArchiveModifierProcess(archiveFileNameToDisplay, project, archiveModifier, archiveFile,multiStatus, monitor, stdout, stderr))
							return false;
					}
					// On failure the modifier's cleanAction still runs, so its temporary changes
					// are undone before the error is printed.
					if (!TeliumArchiveUtils.createArchiveFile(1,archiveFileNameToDisplay, archiveFile, multiStatus, monitor)) {
						if(archiveModifier!=null) archiveModifier.cleanAction(monitor);
							displayMessageToConsole(stderr, TeliumArchiveUtils.getArchiveGenerationMessage(), true);
						return false;
					}
					if(archiveModifier!=null) archiveModifier.cleanAction(monitor);
									
					displayMessageToConsole(stdout, ICommonConstants.LINE_SEPARATOR,false);
					StringBuilder message = new StringBuilder(archiveFileNameToDisplay);
					message.append(" archive file generated.");
					displayMessageToConsole(stdout,message.toString(),false);

					// check builder or process stopped
					checkCancel(project, monitor, stderr, process);
				}			
			}

			// refresh unique global data file archive file or data files archive file located in Bin folder to avoid useless data binaries regeneration
			ITeliumConfigDataFileItem[] dataFiles = null;
			// Chooses data files by the same rule as checkDataFilesOnError: an unconverted global
			// data file first, otherwise the configuration's data files.
			if (projectContentDesc.getOldDescriptor().hasDataFile() && TeliumDataFileUtils.getGlobalDataFileAsConfigDataFileItem(projectContentDesc) != null) {// if global data file and not yet converted
				// convert global data file as new data file
				dataFiles = new ITeliumConfigDataFileItem[1];
				dataFiles[0] = TeliumDataFileUtils.getGlobalDataFileAsConfigDataFileItem(projectContentDesc);
			}
			else if (configDesc.hasDataFiles()) {
				dataFiles = configDesc.getDataFiles();
			}
			if (dataFiles != null) {
				for (ITeliumConfigDataFileItem dataFile : dataFiles) {
					IPath dataFilePathAndName = new Path(dataFile.getDataFilePathAndName());
					// Refreshing keeps the workspace in step with archives just rewritten on disk,
					// which the comment above says avoids regenerating the data binaries
					// needlessly.
					refreshDataFileArchiveFile(project,monitor,dataFilePathAndName);
				}
			}
		}
		displayMessageToConsole(stdout, ICommonConstants.LINE_SEPARATOR,false);
		displayBuildFooterInfoMessageToConsole(stdout);
		return true;
	}
	
	/**
	 * Generates an archive owned by a dependent project, and prints output only when generation is
	 * needed; the header names the archive's project without configuration or compiler. A modifier
	 * failure skips archive creation. After a successful creation the archive file is refreshed in
	 * its project and the modifier is cleaned; after a failed one the modifier is cleaned and the
	 * generation message goes to stderr.
	 */
	public static boolean generateDependentArchiveFile(ITeliumArchiveItem archiveFile,ITeliumProjectContentDescriptor projectContentDesc, MultiStatus multiStatus,IProgressMonitor monitor, OutputStream stdout, OutputStream stderr,String configName) throws CoreException {
		IProject archiveProject = archiveFile.getArchiveProject();
		String archiveNameToDisplay = new StringBuilder("'").append(archiveFile.getName().replace('\\', '/')).append("'").toString();
		boolean isArchiveNeedsToBeGenerated = false;
		boolean isStepDone=true;
		try {
			TeliumArchiveUtils.checkArchiveDependencies(1,archiveFile,true);
		} catch (CoreException e) {
		}
		// if archive files dependencies not needed to be generated, check if archive file exists
		if (!isArchiveNeedsToBeGenerated) isArchiveNeedsToBeGenerated = TeliumArchiveUtils.isArchiveNeedsToBeGenerated(1, archiveFile);
		if (isArchiveNeedsToBeGenerated) {
			displayBuildHeaderInfoMessageToConsole(stdout,archiveFile.getArchiveProject().getName(),null, null);
			displayMessageToConsole(stdout,ICommonConstants.LINE_SEPARATOR ,false);
			displayMessageToConsole(stdout, archiveNameToDisplay + " dependent archive file generation in progress...", false);
			ITeliumArchiveModifier archiveModifier= null;
			if(archiveFile.getArchiveModifierName().length()!=0)
			{
				archiveModifier= TeliumArchiveUtils.getTeliumArchiveModifierByName(archiveFile.getArchiveModifierName());
			
				if(!TeliumArchiveUtils.runArchiveModifierProcess(archiveNameToDisplay, archiveProject, archiveModifier, archiveFile, multiStatus, monitor, stdout, stderr)){
					isStepDone=false;
				}	
										
				
			}
			if(isStepDone){
				if (TeliumArchiveUtils.createArchiveFile(1, archiveNameToDisplay, archiveFile, multiStatus, monitor)) {
					IFile generatedArchiveFile = archiveFile.getArchiveProject().getFile(archiveFile.getName());
					generatedArchiveFile.refreshLocal(IResource.DEPTH_INFINITE, monitor);
				if(archiveModifier!=null) archiveModifier.cleanAction(monitor);

				displayMessageToConsole(stdout, ICommonConstants.LINE_SEPARATOR,false);
				StringBuilder message = new StringBuilder(archiveNameToDisplay);
				message.append(" dependent archive file generated.");
				displayMessageToConsole(stdout,message.toString(),false);
				displayMessageToConsole(stdout, ICommonConstants.LINE_SEPARATOR,false);
				displayBuildFooterInfoMessageToConsole(stdout);


			} else {
				if(archiveModifier!=null) archiveModifier.cleanAction(monitor);
				displayMessageToConsole(stderr, TeliumArchiveUtils.getArchiveGenerationMessage(), true);
				isStepDone=false;
			}
		}
		
	}

		
		// Still true when no generation was needed, so callers treat an up-to-date archive as
		// success.
		return isStepDone;
	}
	/**
	 * Only data files that are project archives and belong to another project are handled; a file
	 * whose archive item cannot be found is skipped. Each archive gets its own MultiStatus, and
	 * Obj and Bin folders are created in the owning project first. The loop stops at the first
	 * failure and returns false; otherwise it returns true, including for an empty array.
	 */
	public static boolean generateDataDependentArchiveFiles(ITeliumConfigDataFileItem[] dataFiles,ITeliumProjectContentDescriptor projectContentDesc, MultiStatus multiStatus,IProgressMonitor monitor, OutputStream stdout, OutputStream stderr,String configName,IngenicoErrorParserManager errorParserManager) throws CoreException{
		boolean areDataDependentArchivesGenerated = true;
		for (ITeliumConfigDataFileItem dataFile : dataFiles) {
			String dataFilePathAndName = dataFile.getDataFilePathAndName();
			ITeliumArchiveItem archiveFile;
			if (TeliumDataFileUtils.checkDataFileIsAProjectArchive(dataFilePathAndName) && !dataFile.getParentProject().getName().equals(projectContentDesc.getProject().getName())) {
				// find the corresponding archive found in dependent project of the project
				String archiveProjectName = dataFile.getParentProject().getName();
				String archiveName = dataFile.getFileName();
				archiveFile = TeliumArchiveUtils.getArchiveItem(archiveProjectName, archiveName);
				if (archiveFile != null) {
					MultiStatus archiveMultiStatus = new MultiStatus(TeliumCorePlugin.getPluginID(), -1, "Dependent archive file generation error", null);
					TeliumFileGeneratorUtils.createObjAndBinDirs(dataFile.getParentProject());
					boolean isArchiveFileGenerationOk = TeliumMakeBuilderUtils.generateDependentArchiveFile(archiveFile,projectContentDesc, archiveMultiStatus, monitor, stdout, stderr,configName);
					// Statuses become markers only after a failure: ERROR severity gives an error
					// marker, and any other severity gives a warning marker.
					if (!isArchiveFileGenerationOk && archiveMultiStatus.getChildren().length != 0) {
						for (IStatus archiveStatus : archiveMultiStatus.getChildren()) {
							errorParserManager.generateMarker(null, 0, archiveStatus.getMessage(),
									archiveStatus.getSeverity() == IStatus.ERROR ? IMarker.SEVERITY_ERROR : IMarker.SEVERITY_WARNING, null);
							if (archiveStatus.getSeverity() == IStatus.ERROR) isArchiveFileGenerationOk = false;
						}
					}
					if (!isArchiveFileGenerationOk) {
						areDataDependentArchivesGenerated = false;
						break;
					}
				}
			}
		}
		return areDataDependentArchivesGenerated;
	}
	
	/**
	 * Only the Telium 1 case is checked. It gives a stderr message and a warning marker but does
	 * not stop the build, and the message shows the signed name, for example "APP1.SGN".
	 */
	public static void checkDuplicatedBinaryName(ITeliumProjectContentDescriptor projectContentDesc,String teliumCompatibility,OutputStream errStream,IngenicoErrorParserManager errorParserManager){

		// display warning in console if binary name and
		// data binary name are identical in Telium 1 mode because
		// one binary will overwrite the other one in download terminal
		if (teliumCompatibility.equals("Telium 1")
				&& projectContentDesc.getBinaryName().equals(projectContentDesc.getDataBinaryName())) {
			displayMessageToConsole(errStream, ICommonConstants.LINE_SEPARATOR, false);
			String warningMessage = MessageFormat
					.format("Data file binary name is the same as project binary name (''{0}''): two binaries with the same name cannot be downloaded in the terminal!",
							projectContentDesc.getBinaryName()+".SGN");
			displayMessageToConsole(errStream, warningMessage, false);
			errorParserManager.generateMarker(null, 0, warningMessage, IMarker.SEVERITY_WARNING, null);
		}
	}
	
}
