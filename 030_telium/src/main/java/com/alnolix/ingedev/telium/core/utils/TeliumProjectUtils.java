package com.alnolix.ingedev.telium.core.utils;

import com.alnolix.ingedev.generic.core.IIngedevVariable;
import com.alnolix.ingedev.generic.core.IIngedevVariableManager;
import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.ICommonConstants;
import com.alnolix.ingedev.generic.core.utils.IntegerUtils;
import com.alnolix.ingedev.generic.core.utils.ProjectUtils;
import com.alnolix.ingedev.generic.internal.core.AbstractGnuArmToolChain;
import com.alnolix.ingedev.generic.internal.core.ArmRvdsToolChain;
import com.alnolix.ingedev.generic.internal.core.ArmSdtToolChain;
import com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumScannerInfoProvider;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumManageFileContent;
import com.alnolix.ingedev.telium.internal.core.make.TeliumMakeBuilder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Project utilities with Telium specificity.
 */
public class TeliumProjectUtils {

	/**
	 * This selects the field before the first space in a listing line. ADDR_TYPE selects the rest.
	 */
	private static int SIZE_TYPE = 0;

	private static int ADDR_TYPE = 1;

	private static String ARM_SDT_CODE_BASE_SYMBOL = "Image$$RO$$Base"; //$NON-NLS-1$

	private static String ARM_SDT_CODE_LIMIT_SYMBOL = "Image$$RO$$Limit"; //$NON-NLS-1$

	private static String ARM_SDT_RW_DATA_BASE_SYMBOL = "Image$$RW$$Base"; //$NON-NLS-1$

	private static String ARM_SDT_ZI_DATA_LIMIT_SYMBOL = "Image$$ZI$$Limit"; //$NON-NLS-1$


	private static String GNU_ARM_TEXT_SECTION_SYMBOL = ".text"; //$NON-NLS-1$

	private static String GNU_ARM_EH_FRAME_SECTION_SYMBOL = ".eh_frame"; //$NON-NLS-1$

	private static String GNU_ARM_JCR_SECTION_SYMBOL = ".jcr"; //$NON-NLS-1$

	private static String GNU_ARM_CTORS_SECTION_SYMBOL = ".ctors"; //$NON-NLS-1$

	private static String GNU_ARM_DTORS_SECTION_SYMBOL = ".dtors"; //$NON-NLS-1$

	private static String GNU_ARM_RODATA_SECTION_SYMBOL = ".rodata"; //$NON-NLS-1$
	
	private static String GNU_ARM_DATA_SECTION_SYMBOL = ".data"; //$NON-NLS-1$

	private static String GNU_ARM_BSS_SECTION_SYMBOL = ".bss"; //$NON-NLS-1$

	/**
	 * Create a C project description for the given project.
	 * @param newProjectHandle the project handle
	 * @throws CoreException if an exception occurs
	 */
	public static void createCProjectDescription(IProject newProjectHandle) throws CoreException {
		ProjectUtils.createCProjectDescription(newProjectHandle, TeliumScannerInfoProvider.INTERFACE_IDENTITY);
	}

	/**
	 * Give all the Telium defines based on the content project descriptor.
	 * @param projContentDesc the content project descriptor
	 * @param configDesc project config
	 * @return Telium user defines
	 */
	public static String[] getDefaultUserDefines(ITeliumProjectContentDescriptor projContentDesc, ITeliumConfigDescriptor configDesc) {
		IIngedevVariableManager teliumVarManager = TeliumCorePlugin.getDefault().getTeliumVariableManager(projContentDesc);
		IIngedevVariable[] teliumVariables = teliumVarManager.getIngedevVariables();
		ArrayList<String> defineVariables = new ArrayList<String>();
		for(IIngedevVariable teliumVariable : teliumVariables) {
			boolean hasDataFiles = false;
			if (projContentDesc.getOldDescriptor().hasDataFile()) {
				// option to download data file is checked
				hasDataFiles = true;
			} else if (configDesc.hasDataFiles()) {
				// data file(s) added in data file panel
				hasDataFiles = true;
			}

			// The four data-file name variables become defines only when the project has data
			// files, either through the old descriptor flag or through the config. All other
			// variables always become defines.
			if (hasDataFiles || (!teliumVariable.getName().equals("appli_data_file_binary_name")  //$NON-NLS-1$
					&& !teliumVariable.getName().equals("appli_full_data_file_binary_name")  //$NON-NLS-1$
					&& !teliumVariable.getName().equals("appli_data_file_telium1_binary_name")  //$NON-NLS-1$
					&& !teliumVariable.getName().equals("appli_data_file_telium2_binary_name"))) {  //$NON-NLS-1$
				StringBuilder define = new StringBuilder("_ING_"); //$NON-NLS-1$
				// An English locale keeps the upper-casing independent of the user's locale.
				define.append(teliumVariable.getName().toUpperCase(Locale.ENGLISH));
				define.append("="); //$NON-NLS-1$
				// string formating
				if(teliumVariable.getType() == 0) {
					define.append("\""); //$NON-NLS-1$
				}
				// add the variable resolution tag
				define.append("${"); //$NON-NLS-1$
				define.append(teliumVariable.getName());
				define.append("}"); //$NON-NLS-1$
				if(teliumVariable.getType() == 0) {
					define.append("\""); //$NON-NLS-1$
				}
				defineVariables.add(define.toString());
			}
		}
		return defineVariables.toArray(new String[defineVariables.size()]);
	}

	/**
	 * Get the address base of the data section.
	 * @param projectContentDesc the project content descriptor
	 * @param configName the name of the current Config 
	 * @return the address base of the data section
	 * @throws CoreException if an exception occurs
	 */
	public static StringBuilder getProjectDataBaseAddress(ITeliumProjectContentDescriptor projectContentDesc, String configName) throws CoreException {
		try {
			IPath filePath = projectContentDesc.getProject().getLocation().append("Obj").append(configName);
			ITeliumConfigDescriptor teliumConfigDesc = projectContentDesc.getConfig(configName);
			// The configured data base address is returned unchanged when the symbol is not found.
			StringBuilder dataBaseAddrValue = new StringBuilder(teliumConfigDesc.getDataBaseAddress());;
			IToolChain toolchain = projectContentDesc.getConfig(configName).getToolChain();
			// Only the SDT tool chain reads the map file here. Every other tool chain, RVDS
			// included, reads the ELF size listing. The size methods differ: they send RVDS to the
			// map file.
			if (toolchain instanceof ArmSdtToolChain) {
				StringBuilder mapFileName = new StringBuilder(projectContentDesc.getBinaryName());
				mapFileName.append(".map"); //$NON-NLS-1$
				String rwDataBaseValue = getValueForSymbolInArmSdtMapFile(filePath, mapFileName.toString(), ARM_SDT_RW_DATA_BASE_SYMBOL);
				if (rwDataBaseValue.length() != 0) {
					StringBuilder tmpRwDataBaseValue = new StringBuilder(IntegerUtils.removeLeadingZeros(rwDataBaseValue));
					// When the value is all zeros, removing the leading zeros leaves an empty
					// string. Writing "0x0" avoids returning a bare "0x".
					if (tmpRwDataBaseValue.length() == 0) {
						dataBaseAddrValue = new StringBuilder("0x").append("0");
					} else {
						dataBaseAddrValue = new StringBuilder("0x").append(tmpRwDataBaseValue);
					}
				}
			} else {
				StringBuilder elfFileName = new StringBuilder(projectContentDesc.getBinaryName());
				// OS DLL, OS static library and OS projects are measured from the ".siz" listing.
				// All other project types use the ".elf" one.
				if(projectContentDesc.isOSDLLType() || projectContentDesc.isOSStaticLibType() || projectContentDesc.isOSType()) {
					elfFileName = elfFileName.append(".siz"); //$NON-NLS-1$
				} else {
					elfFileName = elfFileName.append(".elf");
				}
				String initAddrValue = getValueForSymbolInGnuArmElfFile(filePath, elfFileName.toString(), GNU_ARM_DATA_SECTION_SYMBOL, ADDR_TYPE);
				if (initAddrValue.length() != 0) {
					dataBaseAddrValue = new StringBuilder(IntegerUtils.toHex(initAddrValue));
				}
			}
			return dataBaseAddrValue;
		} catch (CoreException e) {
			// Every CoreException from the lookups is rethrown with this fixed message.
			IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), -1, "Cannot compute project data base address!", null);
			throw new CoreException(status);
		}
	}

	/**
	 * Get the data size of the project.
	 * @param projectContentDesc the project content descriptor
	 * @param configName the name of the current Config
	 * @return the data size
	 * @throws CoreException if an exception occurs
	 */
	public static long getProjectDataSize(ITeliumProjectContentDescriptor projectContentDesc, String configName) throws CoreException {
		long dataSizeValue = 0;
		try {
			IPath filePath = projectContentDesc.getProject().getLocation().append("Obj").append(configName); //$NON-NLS-1$
			IToolChain toolchain = projectContentDesc.getConfig(configName).getToolChain();
			// A tool chain that is neither ARM SDT/RVDS nor GNU ARM leaves the size at 0.
			if ((toolchain instanceof ArmSdtToolChain) || (toolchain instanceof ArmRvdsToolChain)) {
				StringBuilder mapFileName = new StringBuilder(projectContentDesc.getBinaryName());
				mapFileName.append(".map"); //$NON-NLS-1$
				String rwDataBaseValue = getValueForSymbolInArmSdtMapFile(filePath, mapFileName.toString(), ARM_SDT_RW_DATA_BASE_SYMBOL);
				String ziDataLimitValue = getValueForSymbolInArmSdtMapFile(filePath, mapFileName.toString(), ARM_SDT_ZI_DATA_LIMIT_SYMBOL);
				if ((rwDataBaseValue.length() != 0) && (ziDataLimitValue.length() != 0)) {
					// The size is the limit minus the base, both read as hex. For example, a base
					// of 00200000 and a limit of 00200400 give 1024. If either symbol is missing,
					// the size stays 0.
					dataSizeValue = IntegerUtils.decodeUInt(new StringBuilder("0x").append(ziDataLimitValue).toString()) - IntegerUtils.decodeUInt(new StringBuilder("0x").append(rwDataBaseValue).toString());
				}
			} else if (toolchain instanceof AbstractGnuArmToolChain) {
				StringBuilder elfFileName = new StringBuilder(projectContentDesc.getBinaryName());
				if(projectContentDesc.isOSDLLType() || projectContentDesc.isOSStaticLibType() || projectContentDesc.isOSType()) {
					elfFileName = elfFileName.append(".siz"); //$NON-NLS-1$
				} else {
					elfFileName = elfFileName.append(".elf");
				}
				String initDataSizeValue = getValueForSymbolInGnuArmElfFile(filePath, elfFileName.toString(), GNU_ARM_DATA_SECTION_SYMBOL, SIZE_TYPE);
				String bssSizeValue = getValueForSymbolInGnuArmElfFile(filePath, elfFileName.toString(), GNU_ARM_BSS_SECTION_SYMBOL, SIZE_TYPE);
				// The data size is the .data size plus the .bss size. A section that is not listed
				// counts as 0. For example, 0x100 plus 0x40 gives 320.
				dataSizeValue = IntegerUtils.decodeUInt(initDataSizeValue) + IntegerUtils.decodeUInt(bssSizeValue);
			}
			return dataSizeValue;
		} catch (CoreException e) {
			IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), -1, "Cannot compute project data size!", null);
			throw new CoreException(status);
		}
	}

	/**
	 * Get the address base of the code section.
	 * @param projectContentDesc the project content descriptor
	 * @param configName the name of the current Config
	 * @return the address base of the code section
	 * @throws CoreException if an exception occurs
	 */
	public static StringBuilder getProjectCodeBaseAddress(ITeliumProjectContentDescriptor projectContentDesc, String configName) throws CoreException {
		StringBuilder codeBaseAddrValue;
		// This is the default code base for each project type. It is kept when the map or listing
		// gives no value.
		if (projectContentDesc.getProjectType().equals("DLL")) { //$NON-NLS-1$
			codeBaseAddrValue = new StringBuilder("0xE1000000"); //$NON-NLS-1$
		} else if(projectContentDesc.getProjectType().equals("OSDLL") || projectContentDesc.getProjectType().equals("OS")) { //$NON-NLS-1$ //$NON-NLS-2$
			codeBaseAddrValue = new StringBuilder("0x00000000"); //$NON-NLS-1$
		} else {
			codeBaseAddrValue = new StringBuilder("0x0"); //$NON-NLS-1$
		}
		try {
			IPath filePath = projectContentDesc.getProject().getLocation().append("Obj").append(configName); //$NON-NLS-1$
			IToolChain toolchain = projectContentDesc.getConfig(configName).getToolChain();
			if ((toolchain instanceof ArmSdtToolChain) || (toolchain instanceof ArmRvdsToolChain)) {
				StringBuilder mapFileName = new StringBuilder(projectContentDesc.getBinaryName());
				mapFileName.append(".map"); //$NON-NLS-1$
				String codeBaseValue = getValueForSymbolInArmSdtMapFile(filePath, mapFileName.toString(), ARM_SDT_CODE_BASE_SYMBOL);
				if (codeBaseValue.length() != 0) {
					String tmpCodeBaseValue = IntegerUtils.removeLeadingZeros(codeBaseValue);
					if (tmpCodeBaseValue.length() == 0) {
						codeBaseAddrValue = new StringBuilder("0x").append("0");
					} else {
						codeBaseAddrValue = new StringBuilder("0x").append(tmpCodeBaseValue);
					}
				}
			} else {
				StringBuilder elfFileName = new StringBuilder(projectContentDesc.getBinaryName());
				if(projectContentDesc.isOSDLLType() || projectContentDesc.isOSStaticLibType() || projectContentDesc.isOSType()) {
					elfFileName = elfFileName.append(".siz"); //$NON-NLS-1$
				} else {
					elfFileName = elfFileName.append(".elf");
				}
				String textAddrValue = getValueForSymbolInGnuArmElfFile(filePath, elfFileName.toString(), GNU_ARM_TEXT_SECTION_SYMBOL, ADDR_TYPE);
				if (textAddrValue.length() != 0) {
					codeBaseAddrValue = new StringBuilder(IntegerUtils.toHex(textAddrValue));
				}
			}
			return codeBaseAddrValue;
		} catch (CoreException e) {
			IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), -1, "Cannot compute project data base address!", null);
			throw new CoreException(status);
		}
	}

	/**
	 * Get the code size of the project.
	 * @param projectContentDesc the project content descriptor
	 * @param configName the name of the current Config
	 * @return the code size
	 * @throws CoreException if an exception occurs
	 */
	public static long getProjectCodeSize(ITeliumProjectContentDescriptor projectContentDesc, String configName) throws CoreException {
		long codeSizeValue = 0;
		try {
			IPath filePath = projectContentDesc.getProject().getLocation().append("Obj").append(configName); //$NON-NLS-1$
			IToolChain toolchain = projectContentDesc.getConfig(configName).getToolChain();
			if ((toolchain instanceof ArmSdtToolChain) || (toolchain instanceof ArmRvdsToolChain)) {
				StringBuilder mapFileName = new StringBuilder(projectContentDesc.getBinaryName());
				mapFileName.append(".map"); //$NON-NLS-1$
				String codeBaseValue = getValueForSymbolInArmSdtMapFile(filePath, mapFileName.toString(), ARM_SDT_CODE_BASE_SYMBOL);
				String codeLimitValue = getValueForSymbolInArmSdtMapFile(filePath, mapFileName.toString(), ARM_SDT_CODE_LIMIT_SYMBOL);
				if ((codeBaseValue.length() != 0) && (codeLimitValue.length() != 0)) {
					codeSizeValue = IntegerUtils.decodeUInt(new StringBuilder("0x").append(codeLimitValue).toString()) - IntegerUtils.decodeUInt(new StringBuilder("0x").append(codeBaseValue).toString());
				}
			} else if (toolchain instanceof AbstractGnuArmToolChain) {
				StringBuilder elfFileName = new StringBuilder(projectContentDesc.getBinaryName());
				if(projectContentDesc.isOSDLLType() || projectContentDesc.isOSStaticLibType() || projectContentDesc.isOSType()) {
					elfFileName = elfFileName.append(".siz"); //$NON-NLS-1$
				} else {
					elfFileName = elfFileName.append(".elf");
				}
				String textSizeValue = getValueForSymbolInGnuArmElfFile(filePath, elfFileName.toString(), GNU_ARM_TEXT_SECTION_SYMBOL, SIZE_TYPE);
				String ehFrameSizeValue = getValueForSymbolInGnuArmElfFile(filePath, elfFileName.toString(), GNU_ARM_EH_FRAME_SECTION_SYMBOL, SIZE_TYPE);
				String jcrSizeValue = getValueForSymbolInGnuArmElfFile(filePath, elfFileName.toString(), GNU_ARM_JCR_SECTION_SYMBOL, SIZE_TYPE);
				String ctorsSizeValue = getValueForSymbolInGnuArmElfFile(filePath, elfFileName.toString(), GNU_ARM_CTORS_SECTION_SYMBOL, SIZE_TYPE);
				String dtorsSizeValue = getValueForSymbolInGnuArmElfFile(filePath, elfFileName.toString(), GNU_ARM_DTORS_SECTION_SYMBOL, SIZE_TYPE);
				String rodataSizeValue = getValueForSymbolInGnuArmElfFile(filePath, elfFileName.toString(), GNU_ARM_RODATA_SECTION_SYMBOL, SIZE_TYPE);
				// The code size sums text, exception frames, .jcr, constructor and destructor
				// tables, and read-only data. A section that is not listed counts as 0.
				codeSizeValue = IntegerUtils.decodeUInt(textSizeValue) + IntegerUtils.decodeUInt(ehFrameSizeValue) +
						IntegerUtils.decodeUInt(jcrSizeValue) + IntegerUtils.decodeUInt(ctorsSizeValue) +
						IntegerUtils.decodeUInt(dtorsSizeValue) + IntegerUtils.decodeUInt(rodataSizeValue);
			}
			return codeSizeValue;
		} catch (CoreException e) {
			IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), -1, "Cannot compute project code size!", null);
			throw new CoreException(status);
		}
	}

	/**
	 * Get the value of a symbol (for GNU/ARM elf).
	 * @param filePath the working directory
	 * @param fileName the name of the file
	 * @param symbol the name of symbol after which we search the value
	 * @param symbolType the type of symbol
	 * @return the value for a symbol 
	 * @throws CoreException if an exception occurs
	 */
	private static String getValueForSymbolInGnuArmElfFile(IPath filePath, String fileName, String symbol, int symbolType) throws CoreException {
		// A size defaults to "0" so that a missing section or missing file adds nothing to a sum.
		// An address defaults to empty, which callers test with length() to keep their own
		// default.
		String symbolValue = (symbolType == SIZE_TYPE) ? "0" : ""; //$NON-NLS-1$ //$NON-NLS-2$
		BufferedReader reader = null;
		try {
			// A null reader leaves the default value in place.
			reader = TeliumManageFileContent.getFileReader(null, 1, filePath, fileName);
			if (reader != null) {
				String line = null;
				// Lines are matched by prefix, and only the first matching line is used. A longer
				// section name that starts with the symbol and appears earlier would be taken
				// instead.
				while (((line = reader.readLine()) != null) && !line.startsWith(symbol)) {
					// nothing to do
				}
				if (line != null) {
					String tmpSymbolValue = line.substring(symbol.length()).trim();
					if (symbolType == SIZE_TYPE) {
						// The listing line is expected to read as the symbol, then the size, then
						// the address, separated by spaces. The size is the text before the first
						// space and the address is the rest. For example, ".data   0x120 0x20000"
						// gives the size "0x120" and the address "0x20000".
						symbolValue = tmpSymbolValue.substring(0, tmpSymbolValue.indexOf(" ")).trim(); //$NON-NLS-1$
					} else {
						symbolValue = tmpSymbolValue.substring(tmpSymbolValue.indexOf(" ")).trim(); //$NON-NLS-1$
					}					
				}
			}
		} catch (IOException e) {
			throw new CoreException(TeliumCorePlugin.makeStatus(IStatus.ERROR, e.getMessage(), e));
		} finally {
			if (reader != null) {
				try {
					// A failure to close is ignored, because the value has already been read.
					reader.close();
				} catch (IOException e) {
					// Not handled
				}
			}
		}
		return symbolValue;
	}

	/**
	 * Get the value of a symbol.
	 * @param filePath the working directory
	 * @param fileName the name of the file
	 * @param symbol the name of symbol after which we search the value
	 * @return the value for a symbol 
	 * @throws CoreException if an exception occurs
	 */
	private static String getValueForSymbolInArmSdtMapFile(IPath filePath, String fileName, String symbol) throws CoreException {
		String symbolValue = ""; //$NON-NLS-1$
		BufferedReader reader = null;
		try {
			reader = TeliumManageFileContent.getFileReader(null, 1, filePath, fileName);
			if (reader != null) {
				String line = null;
				while (((line = reader.readLine()) != null) && !line.startsWith(symbol)) {
					// nothing to do
				}
				if (line != null) {
					// The map value is everything after the symbol, trimmed. Callers treat it as
					// hex digits without a prefix and add "0x" themselves.
					symbolValue = line.substring(symbol.length()).trim();
				}
			}
		} catch (IOException e) {
			throw new CoreException(TeliumCorePlugin.makeStatus(IStatus.ERROR, e.getMessage(), e));
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					// Not handled
				}
			}
		}
		return symbolValue;
	}
	
	/**
	 * return The Telium App Type of the IProject
	 * @param proj The IProject concerned
	 * @return The Telium App type in String
	 */
	public static String getTeliumAppType(IProject proj) {
		// If the lookup fails, telProj stays null and the default application type is returned.
		ITeliumProject telProj = null;
		try {
			telProj = TeliumCorePlugin.getTeliumProject(proj);
			return getTeliumAppType(telProj);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return getTeliumAppType(telProj);
	}

	/**
	 * Return the application type of the Telium project, or the default one.
	 * @param telProj the Telium project, may be null
	 * @return the application type as a 4-digit hex string without prefix
	 */
	private static String getTeliumAppType(ITeliumProject telProj) {
		// Default application type
		String appType = IntegerUtils.toHexStringNoPrefix("0x6e", 4); //$NON-NLS-1$
		// A non-numeric application type, or a descriptor that cannot be read, falls back to the
		// default 0x6e as a 4-digit string.
		try {
			// Then, if TeliumProject exists, override
			if (telProj != null) {
				appType = IntegerUtils.toHexStringNoPrefix(telProj.getDescriptor().getProjectContent().getApplicationType(), 4);
			}
		} catch(NumberFormatException e ) {
			// Invalid application type: fall back to the default
			appType = IntegerUtils.toHexStringNoPrefix("0x6e", 4); //$NON-NLS-1$
		} catch (CoreException e) {
			appType = IntegerUtils.toHexStringNoPrefix("0x6e", 4); //$NON-NLS-1$
		}
		return appType;
	}

	/**
	 * Helper method to create a temp catalog file to get projects with sub-folders
	 * @param projectsToDownload list of projects to download
	 * @param tempCatalogDir temporary catalog directory
	 * @param tempCatalogName temporary catalog name
	 * @return temporary file
	 * @throws CoreException if an exception occurs
	 */
	public static File createTmpCatalogFileWithMultipleDownloadSupport(LinkedHashMap<ITeliumProject, ITeliumConfigDataFileItem> projectsToDownload, IPath tempCatalogDir, String tempCatalogName) throws CoreException {
		File tmpCatalogFile = null;
		// A null or empty map creates no file and returns null.
		if ((projectsToDownload != null) && (!projectsToDownload.isEmpty())) {
			BufferedWriter bw = null;
			try {
				tmpCatalogFile = tempCatalogDir.append(tempCatalogName).toFile();
				bw = new BufferedWriter(new FileWriter(tmpCatalogFile));
				// Projects are written to the catalog in the map's insertion order.
				for (Iterator iterator = projectsToDownload.keySet().iterator(); iterator.hasNext();) {
					ITeliumProject teliumProject = (ITeliumProject) iterator.next(); 
					ITeliumProjectContentDescriptor projectContentDesc = teliumProject.getDescriptor().getProjectContent();
					ITeliumConfigDescriptor activeConfig = projectContentDesc.getActiveConfig();
					// Binaries are copied from Bin/<active config> into tempCatalogDir/<project
					// name>. Catalog lines are paths relative to tempCatalogDir.
					IPath binariesPath = teliumProject.getProject().getLocation().append("Bin").append(activeConfig.getName()); //$NON-NLS-1$
					IPath binariesDestPath = tempCatalogDir.append(teliumProject.getName());
					if(!binariesDestPath.toFile().exists()) {
						binariesDestPath.toFile().mkdirs();
					}
					StringBuilder binaryRelativePath = new StringBuilder(teliumProject.getName()).append(ICommonConstants.FILE_SEPARATOR);
					boolean isTelium1Compatibility = activeConfig.getDefaultTeliumCompatibility().equals("Telium 1"); //$NON-NLS-1$
					String currentConfigBinaryName = ""; //$NON-NLS-1$
					IToolChain activeToolchain = activeConfig.getToolChain();
					// The Win32 platform uses the simulation binary name. If that lookup fails,
					// the name stays empty and the loop goes on.
					if (activeToolchain != null && activeToolchain.getPlatform() == IToolChain.Platform.PLATFORM_WIN32) {
						try {
							currentConfigBinaryName = TeliumMakeBuilder.getCurrentSimAppBinaryName(teliumProject.getProject(), activeConfig);
						} catch(CoreException e) {
							e.printStackTrace();
						}
					} else {
						currentConfigBinaryName = projectContentDesc.getBinaryName();
					}
					// RES projects write no binary lines, only their data file lines.
					if(!projectContentDesc.getProjectType().equals("RES")) { //$NON-NLS-1$
						// Write binaries
						if (isTelium1Compatibility) {
							String xdfFileName = currentConfigBinaryName;
							if (projectContentDesc.isDLLType()) {
								xdfFileName = xdfFileName + ".LDF"; //$NON-NLS-1$
							} else {
								xdfFileName = xdfFileName + ".ADF"; //$NON-NLS-1$
							}
							FileUtils.copyFile(binariesPath.append(xdfFileName).toFile(), binariesDestPath.append(xdfFileName).toFile());
							bw.write(binaryRelativePath.append(xdfFileName).toString());
							bw.newLine();
							// The signature line is written as a bare file name, without the
							// project folder.
							bw.write(currentConfigBinaryName + ".SGN"); //$NON-NLS-1$
							bw.newLine();
						} else {
							String xgnFileName = currentConfigBinaryName;
							// OS DLL gives T3L, OS gives T3A, DLL gives LGN, and anything else
							// gives AGN.
							if (projectContentDesc.isOSDLLType()) {
								xgnFileName = xgnFileName + ".T3L"; //$NON-NLS-1$
							} else if (projectContentDesc.isOSType()) {
								xgnFileName = xgnFileName + ".T3A"; //$NON-NLS-1$
							} else if (projectContentDesc.isDLLType()) {
								xgnFileName = xgnFileName + ".LGN"; //$NON-NLS-1$
							} else {
								xgnFileName = xgnFileName + ".AGN"; //$NON-NLS-1$
							}
							FileUtils.copyFile(binariesPath.append(xgnFileName).toFile(), binariesDestPath.append(xgnFileName).toFile());
							bw.write(binaryRelativePath.append(xgnFileName).toString());
							bw.newLine();
						}
					}
					// Write binary data
					ITeliumConfigDataFileItem dataFile = projectsToDownload.get(teliumProject); 
					if(dataFile != null) {						
						IPath dataBinariesPath = teliumProject.getProject().getLocation().append("Bin").append(activeConfig.getName()).append(dataFile.getAlias()); //$NON-NLS-1$
						IPath dataBinariesDestPath = tempCatalogDir.append(teliumProject.getName()).append(dataFile.getAlias());
						if(!dataBinariesDestPath.toFile().exists()) {
							dataBinariesDestPath.toFile().mkdirs();
						}
						StringBuilder dataFileBinaryRelativePath = new StringBuilder(teliumProject.getName()).append(ICommonConstants.FILE_SEPARATOR).append(dataFile.getAlias()).append(ICommonConstants.FILE_SEPARATOR);
						// Telium 1 also lists the PDF data file before the data binary.
						if (isTelium1Compatibility) {
							String pdfFileName = projectContentDesc.getDataBinaryName() + ".PDF"; //$NON-NLS-1$
							FileUtils.copyFile(dataBinariesPath.append(pdfFileName).toFile(), dataBinariesDestPath.append(pdfFileName).toFile());
							bw.write(dataFileBinaryRelativePath.toString() + pdfFileName);
							bw.newLine();
						}
						String xgnFileName = TeliumDataFileUtils.getDataBinaryFileName(projectContentDesc, activeConfig, activeConfig.getDefaultTeliumCompatibility());
						FileUtils.copyFile(dataBinariesPath.append(xgnFileName).toFile(), dataBinariesDestPath.append(xgnFileName).toFile());
						bw.write(dataFileBinaryRelativePath.append(xgnFileName).toString());
						bw.newLine();
					}
				}
				bw.flush();
			} catch (IOException ioe) {
				throw new CoreException(TeliumCorePlugin.makeStatus(IStatus.ERROR, ioe.getMessage(), ioe));
			} finally {
				if (bw != null) {
					try {
						bw.close();
					} catch (IOException e) {
						// Not handled
					}
				}
			}
		}
		return tmpCatalogFile;
	}
}
