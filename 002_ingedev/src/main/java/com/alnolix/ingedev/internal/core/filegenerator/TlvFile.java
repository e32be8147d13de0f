/*
 * Fills two text templates, "code.tlv" for a sub-project in one configuration and "config.tlv" for
 * a configuration, by replacing placeholder tokens with values read from the project content
 * descriptor. The file is written only when ManageFileContent reports that the result differs from
 * what is already stored. Each generate method first loads its template into the shared
 * fileContent builder. The private helpers then compute the tag values. addCodeFilesRef and
 * addAdditionalCodeFilesRef edit fileContent in place, so they can only run after
 * generateTlvConfig has loaded its template.
 */
package com.alnolix.ingedev.internal.core.filegenerator;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.MappedConfig;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.core.utils.StringConstants;
import com.alnolix.ingedev.generic.core.utils.StringUtils;
import com.alnolix.ingedev.generic.internal.core.AbstractGnuArmToolChain;

import java.text.DecimalFormat;
import java.util.Locale;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * TLV file generator main class. This class manage tag add linked to the added modules
 */
public class TlvFile implements ITlvFileConst {
	private IProjectContentDescriptor projectContentDesc;
	private ManageFileContent manageFile;
	/**
	 * Holds the template for the current generate call and is replaced on every call. The
	 * reference-adding methods read it, so they depend on a generate call having set it first.
	 */
	private StringBuilder fileContent;
	
	/**
	 * Constructor
	 * @param project The project the TLV files are generated for
	 * @param projectContentDesc
	 */
	public TlvFile(IProject project, IProjectContentDescriptor projectContentDesc) {
		this.projectContentDesc = projectContentDesc;
		manageFile = new ManageFileContent(project);
	}
	
	/**
	 * Generate TLV file (code) for the given sub-project and configuration name
	 * @param subProjectName The current sub-project
	 * @param configName The current configuration
	 * @throws CoreException If a core exception occurs
	 */
	public void generateTlvCode(String subProjectName, String configName) throws CoreException {
		ISubProjectDescriptor subProjectDesc = projectContentDesc.getSubProject(subProjectName);

		String subProjectType = subProjectDesc.getAttribute("type");
		String fileName = projectContentDesc.getModuleBinaryName(configName, subProjectName);

		// The template is read through ManageFileContent.getFileContent with the fixed arguments 0
		// and null, and is then filled token by token.
		fileContent = new StringBuilder(ManageFileContent.getFileContent(0, null,
				"code.tlv"));

		// DF52 is the module binary name wrapped in double quotes. DF55 is derived from the same
		// unquoted name.
		StringUtils.replaceAll(fileContent, "%H_DF52_VALUE%", new StringBuilder("\"").append(fileName).append("\""));
		StringUtils.replaceAll(fileContent, "%H_DF53_VALUE%", getDF53Value(subProjectDesc));
		StringUtils.replaceAll(fileContent, "%H_DF55_VALUE%", new StringBuilder("\"").append(getDF55Value(fileName)).append(
				"\""));
		// Type 1 selects the code-file flag rules, which depend on whether this sub-project is a
		// resourceModule.
		StringUtils.replaceAll(fileContent, "%D_DF71_VALUE%", getProgramFlagsAndControls(1,
				subProjectType));

		// The output lands at <subProject>/<config>/code.tlv relative to the project passed to the
		// constructor.
		IPath filePath = new Path(subProjectName).append(configName).append("code.tlv");

		// The write is skipped when the content is identical, so an unchanged file is left
		// untouched.
		if (!manageFile.isSameFileContent(filePath, fileContent.toString())) {
			manageFile.setFileContent(filePath, false, fileContent.toString());
		}
	}
	
	/**
	 * Generate TLV file (config) for the given configuration name
	 * @param configName The current configuration
	 * @param filePath The folder where the TLV file is generated
	 * @throws CoreException If a core exception occurs
	 */
	public void generateTlvConfig(String configName, IPath filePath) throws CoreException {
		
		IConfigDescriptor configDesc = projectContentDesc.getConfig(configName);
		
		String fileName = projectContentDesc.getConfigFileName(configName);

		fileContent = new StringBuilder(ManageFileContent.getFileContent(0, null,
				"config.tlv"));

		StringUtils.replaceAll(fileContent, "%H_DF52_VALUE%", new StringBuilder("\"").append(fileName).append("\""));
		StringUtils.replaceAll(fileContent, "%H_DF53_VALUE%", getDF53Value(projectContentDesc));
		StringUtils.replaceAll(fileContent, "%H_DF55_VALUE%", new StringBuilder("\"").append(getDF55Value(fileName)).append(
				"\""));
		StringUtils.replaceAll(fileContent, "%D_DF71_VALUE%", getProgramFlagsAndControls(0, null));

		// At least two integer digits are enforced, so software type 5 becomes "05" and 12 stays
		// "12".
		DecimalFormat nbFormat = new DecimalFormat();
		nbFormat.setMinimumIntegerDigits(2);
		String softType = nbFormat.format(projectContentDesc.getSoftwareType());
		StringUtils.replaceAll(fileContent, "%D_DF74_VALUE%", softType);
		
		// The supervisor stack is fixed at 0x1000, and the same literal feeds the upper half of
		// DF62 below.
		StringUtils.replaceAll(fileContent, "%D_SUPER_STACK_VALUE%", "0x1000");
		// The attribute is inserted verbatim as the user stack size and also parsed by getDF62. It
		// therefore must be a number that Long.decode accepts, or generation fails with a
		// CoreException.
		String mainTaskStackSizeKb = configDesc.getAttribute("mainTaskStackSize");
		StringUtils.replaceAll(fileContent, "%D_USER_STACK_VALUE%", mainTaskStackSizeKb);
		StringUtils.replaceAll(fileContent, "%D_DF62_VALUE%", getDF62("0x1000", mainTaskStackSizeKb));
		
		// The application name is forced to exactly 16 characters. "MyApp" (5 characters) gets 11
		// trailing spaces, while a 20-character name keeps only its first 16.
		StringBuilder appUserName = new StringBuilder(projectContentDesc.getAttribute("appName"));
		int appUserNameLength =  appUserName.length();
		if (appUserNameLength <= 16) {
			for (int i = 0; i < 16 - appUserNameLength; i++) {
				appUserName.append(" ");
			}			
		} else {
			appUserName = new StringBuilder(appUserName.substring(0, 16));
		}
		StringUtils.replaceAll(fileContent, "%D_DF6E_VALUE%",
				new StringBuilder("\"").append(appUserName).append("\""));

		String appSysName = projectContentDesc.getPhysicalName(configName);
		StringUtils.replaceAll(fileContent, "%D_DF60_VALUE%", new StringBuilder("\"").append(
				appSysName).append("\""));

		// Both calls replace their DF52 placeholders directly inside fileContent, so they must
		// come after the template is loaded and before the file is written.
		addCodeFilesRef(configName);
		addAdditionalCodeFilesRef(configName);
		
		
		// The debug tag line is emitted only for a GNU ARM toolchain with authDebug set. Otherwise
		// the placeholder is removed so that no empty tag remains.
		if ( (configDesc.getToolChain() instanceof AbstractGnuArmToolChain)
		&& (configDesc.getAttributeBoolean("authDebug", false))) {
			StringBuilder debugTag = new StringBuilder(">> DF8130");
			debugTag.append(" # 01                  ; Debug activated - added by INGEDEV");
			debugTag.append(StringConstants.LINE_SEPARATOR);
			StringUtils.replaceAll(fileContent, "%D_DF8130_LINE%", debugTag);
		} else {
			StringUtils.replaceAll(fileContent, "%D_DF8130_LINE%", "");	
		}
		
		

		// Unlike code.tlv, this file goes into the caller-supplied folder.
		if (!manageFile.isSameFileContent(filePath.append("config.tlv"), fileContent.toString())) {
			manageFile.setFileContent(filePath.append("config.tlv"), false, fileContent.toString());
		}
	}

	/**
	 * Builds DF71 from two two-character parts: the file kind and application type, then the reset
	 * security control. A resourceModule code file with appType "sys" and rsc "hash" gives "27" +
	 * "02" = "2702", and a config file for a non-sys app with rsc "none" gives "1900". An rsc
	 * value matching none of the five cases adds nothing, leaving only two characters.
	 * subProjectType is read only for code files, which is why config generation can pass null.
	 */
	private StringBuilder getProgramFlagsAndControls(int tlvFileType, String subProjectType) {
		String appType = projectContentDesc.getAttribute("appType");
		StringBuilder prgFlagCtrl;
		if (tlvFileType == 0) { // Config file
			if (appType.equals("sys")) {
				prgFlagCtrl = new StringBuilder("17");
			} else {
				prgFlagCtrl = new StringBuilder("19");
			}
		} else { // Code file
			if (subProjectType.equals("resourceModule")) {
				if (appType.equals("sys")) {
					prgFlagCtrl = new StringBuilder("27");
				} else {
					prgFlagCtrl = new StringBuilder("29");
				}
			} else {
				if (appType.equals("sys")) {
					prgFlagCtrl = new StringBuilder("07");
				} else {
					prgFlagCtrl = new StringBuilder("09");
				}
			}
		}
		
		String resetSecurityControl =  projectContentDesc.getAttribute("rsc");
		if (resetSecurityControl.equals("none")) {
			prgFlagCtrl.append("00");
		} else if (resetSecurityControl.equals("DF57")) {
			prgFlagCtrl.append("01");			
		} else if (resetSecurityControl.equals("hash")) {
			prgFlagCtrl.append("02");
		} else if (resetSecurityControl.equals("sign")) {
			prgFlagCtrl.append("03");
		} else if (resetSecurityControl.equals("hashAndSign")) {
			prgFlagCtrl.append("04");
		}
		
		return prgFlagCtrl;
	}
	
	/**
	 * Concatenates version then release, each passed through get2DigitsString. A project
	 * descriptor supplies them as attributes, a sub-project descriptor through getters, and any
	 * other object falls back to "00" and "00".
	 */
	private StringBuilder getDF53Value(Object descriptor) {
		String version;
		String release;
		StringBuilder versionRelease = new StringBuilder();
		if (descriptor instanceof IProjectContentDescriptor) {
			version = ((IProjectContentDescriptor)descriptor).getAttribute("version");
			release = ((IProjectContentDescriptor)descriptor).getAttribute("release");
		} else if (descriptor instanceof ISubProjectDescriptor) {
			version = ((ISubProjectDescriptor)descriptor).getVersion();
			release = ((ISubProjectDescriptor)descriptor).getRelease();
		} else {
			version = "00";
			release = "00";
		}
		
		versionRelease.append(FileGeneratorUtils.get2DigitsString(version));
		versionRelease.append(FileGeneratorUtils.get2DigitsString(release));
		return versionRelease;
	}
	
	/**
	 * Builds "ING_APP" + characters 4–5 of the file name + "V" + version + "R" + release + a
	 * trailing space, always using the project-level version and release. For a file name
	 * "ABCD12xx" and DF53 "0103" the result is "ING_APP12V01R03 ". The name needs at least 6
	 * characters and DF53 at least 4, otherwise substring throws StringIndexOutOfBoundsException.
	 */
	private StringBuilder getDF55Value(String tag_DF52) {
		StringBuilder versionRelease = getDF53Value(projectContentDesc);
		StringBuilder progRefIdent = new StringBuilder("ING_APP");
		progRefIdent.append(tag_DF52.substring(4, 6)); // Characters 4 and 5 of the DF52 file name
		progRefIdent.append("V").append(versionRelease.substring(0, 2)); // 'V' + version
		progRefIdent.append("R").append(versionRelease.substring(2, 4)); // 'R' + release
		progRefIdent.append(" ");
		return progRefIdent;
	}
	
	private StringBuilder getDF62(String supervisorSizeKb, String mainTaskStackSizeKb) throws CoreException {
		try {
			// Places the supervisor size in the upper 32 bits and the main task stack in the lower
			// 32. For example, 0x1000 and 0x800 give 0x0000100000000800, formatted to 16 hex
			// digits. Long.decode accepts decimal, "0x"/"#" hex and leading-zero octal.
			long df62Value = Long.decode(supervisorSizeKb) * 0x100000000L + Long.decode(mainTaskStackSizeKb);
			return new StringBuilder(FileGeneratorUtils.formatHexValue(df62Value, 16));

		} catch (NumberFormatException e) {
			// A value that cannot be parsed is turned into a CoreException carrying the plugin id
			// and the original exception as cause.
			IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1, "Error computing tag DF62", e);
			throw new CoreException(status);
		}
	}

	/**
	 * Counts the standard, common and resource modules before looping, so that a line separator
	 * can follow every generated DF52 line except the last. With three modules, separators follow
	 * the first two.
	 */
	private void addCodeFilesRef(String configName) throws CoreException {
		StringBuilder codeFilesRefs = new StringBuilder();
		int nbCodeFiles = projectContentDesc.getSubProjectNames("standardModule").length;
		nbCodeFiles += projectContentDesc.getSubProjectNames("commonModule").length;
		nbCodeFiles += projectContentDesc.getSubProjectNames("resourceModule").length;

		for (String element : projectContentDesc.getAllSubProject()) {
			ISubProjectDescriptor subProjectDesc = projectContentDesc.getSubProject(element);
			String subProjectType = subProjectDesc.getAttribute("type");

			if (subProjectType.equals("standardModule")
					|| subProjectType.equals("commonModule")
					|| subProjectType.equals("resourceModule")) {
				codeFilesRefs.append(">>> DF52  # \"%D_DF52_VALUE%\"      ; Associated code file name - added by INGEDEV");
				String codeBinaryName = projectContentDesc.getModuleBinaryName(configName, element);
				// Replacing over the whole builder is valid because earlier lines have already had
				// their token substituted. Only the newly appended line still contains it.
				StringUtils.replaceAll(codeFilesRefs, "%D_DF52_VALUE%", codeBinaryName);

				// The pre-decrement leaves the counter at zero after the last module, so no
				// separator is appended after it.
				if (--nbCodeFiles > 0) {
					codeFilesRefs.append(StringConstants.LINE_SEPARATOR);
				}
			}
		}
		StringUtils.replaceAll(fileContent, "%D_DF52_LINES%", codeFilesRefs);
	}

	/**
	 * Add references to the additional modules
	 * 
	 * @param configName The configuration name of the current context
	 * @throws CoreException If an error occurs
	 */
	public void addAdditionalCodeFilesRef(String configName) throws CoreException {
		// Emits one placeholder "%P_<NAME>_DF52_LINE%" per added common module that has a
		// non-empty mapped configuration for configName. For example, modules "lib" and "net" give
		// "%P_LIB_DF52_LINE%", a separator, then "%P_NET_DF52_LINE%". These placeholders are left
		// in fileContent rather than resolved here.
		StringBuilder addedCodeFilesRef = new StringBuilder();
		LinkedAddedItem[] addedComMods = projectContentDesc.getAddedCommonModules();
		int nbAddedCodeFiles = 0;
		
		for (LinkedAddedItem addedComMod : addedComMods) {
			MappedConfig mappedConfig = addedComMod.getMappedConfig(configName);
			if ((mappedConfig == null) || (mappedConfig.getConfigName().equals(""))) {
				continue;
			}
			addedCodeFilesRef.append("%P_%SUB_PROJECT_NAME_UPPER%_DF52_LINE%");
			// Upper-casing with Locale.ENGLISH keeps the placeholder independent of the default
			// locale, such as the Turkish dotted and dotless i.
			StringUtils.replaceAll(addedCodeFilesRef, "%SUB_PROJECT_NAME_UPPER%", addedComMod.getName().toUpperCase(
					Locale.ENGLISH));
			addedCodeFilesRef.append(StringConstants.LINE_SEPARATOR);
			nbAddedCodeFiles++;
		}
		if (nbAddedCodeFiles != 0) {
			// Every module appends a trailing separator, so the last one is cut off here. When
			// nothing was added, the builder stays empty and the placeholder is simply removed.
			addedCodeFilesRef.delete(addedCodeFilesRef.lastIndexOf(StringConstants.LINE_SEPARATOR), addedCodeFilesRef
					.length());
		}
		StringUtils.replaceAll(fileContent, "%D_ADDED_DF52_LINES%", addedCodeFilesRef);
	}
}
