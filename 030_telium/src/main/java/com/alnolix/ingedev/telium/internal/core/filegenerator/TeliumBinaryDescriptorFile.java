/*
 * Builds a one-line, comma-separated descriptor text file and writes it under Bin/<config> in the
 * project. The file describes either the project's own binary or, when a data file item is given,
 * that data file. The constructor stores the project descriptor and binds a
 * TeliumManageFileContent to its project. generate then assembles thirteen fields from the project
 * descriptor, the chosen configuration and the Telium compatibility string. It rewrites the file
 * only when the new text differs from what is stored, and reports number-parsing failures as a
 * CoreException.
 */
package com.alnolix.ingedev.telium.internal.core.filegenerator;

import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.ICommonConstants;
import com.alnolix.ingedev.generic.core.utils.IntegerUtils;
import com.alnolix.ingedev.generic.core.utils.StringUtils;
import com.alnolix.ingedev.generic.internal.core.ArmSdtToolChain;
import com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.utils.TeliumProjectUtils;
import com.alnolix.ingedev.telium.internal.core.make.TeliumMakeBuilderUtils;

import java.util.Locale;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;

public class TeliumBinaryDescriptorFile {

	/**
	 * Supplies the project type, binary names, application type and family, and the
	 * per-configuration settings read by every field of the descriptor.
	 */
	private ITeliumProjectContentDescriptor projectContentDesc;
	/**
	 * Reads and writes the descriptor relative to the project; set once from the same descriptor
	 * that is stored beside it.
	 */
	private TeliumManageFileContent manageFile;
	/**
	 * When non-null, generate works in data-file mode, which changes the file name, flags,
	 * signature extension, size source and output subfolder; null means the project's own binary.
	 */
	private ITeliumConfigDataFileItem dataFile;

	public TeliumBinaryDescriptorFile(ITeliumProjectContentDescriptor projectContentDesc) {
		// Passes a null data file so the descriptor describes the project binary.
		this(projectContentDesc, null);
	}

	/**
	 * Constructor used to generate a data file descriptor.
	 */
	public TeliumBinaryDescriptorFile(ITeliumProjectContentDescriptor projectContentDesc, ITeliumConfigDataFileItem dataFile) {
		this.dataFile = dataFile;
		setBinaryDescriptorFile(projectContentDesc);
	}

	/**
	 * Allows to set the binary descriptor file parameters
	 * 
	 * @param projectContentDesc
	 */
	private void setBinaryDescriptorFile(ITeliumProjectContentDescriptor projectContentDesc) {
		this.projectContentDesc = projectContentDesc;
		// projectContentDesc must be non-null, because getProject is called on it here.
		this.manageFile = new TeliumManageFileContent(projectContentDesc.getProject());
	}

	/**
	 * Allows to generate binary descriptor file of the current Project Content
	 * Descriptor
	 * <p>
	 * The necessary elements for the creation are found in the
	 * <code>projectContentDesc</code> which is a
	 * <code>ITeliumProjectContentDescriptor</code>.
	 * </p>
	 */
	public void generate(String configName, String teliumCompatibility) throws CoreException {

		try {
			String projectType = this.projectContentDesc.getProjectType();

			// Only these five project types produce a descriptor; any other type makes generate
			// return without writing or throwing. projectType must be non-null.
			if (projectType.equals("APP")
			||	projectType.equals("DLL")
			||	projectType.equals("RES")
			||	projectType.equals("OS")
			||	projectType.equals("OSDLL")) {

				String dataFilePathAndName = "";
				StringBuilder fileContent = new StringBuilder();
				StringBuilder descriptorFileName;
				// The data file's root name is upper-cased with an English locale before the .TXT
				// root is derived, so the name does not depend on the default locale (for example
				// a Turkish dotless i).
				if (this.dataFile != null) {
					dataFilePathAndName = this.dataFile.getDataFilePathAndName();
					String dataFileRootName = FileUtils.getFileRootName(dataFilePathAndName)
							.toUpperCase(Locale.ENGLISH);
					descriptorFileName = new StringBuilder(TeliumMakeBuilderUtils
							.getTxtFileRootName(dataFileRootName, teliumCompatibility));

				} else {

					descriptorFileName = new StringBuilder(TeliumMakeBuilderUtils
							.getTxtFileRootName(this.projectContentDesc.getBinaryName(), teliumCompatibility));
				}
				// The extension is always upper-case .TXT, appended after the
				// compatibility-dependent root.
				descriptorFileName.append(".TXT");

				// 1. Put Terminal Flag Type
				if (this.dataFile != null) { // Cas: par exemple BDEMV.MPE
					// Terminal flag field: 0 for a data file, 2 for DLL or OSDLL, 1 for the other
					// accepted types.
					fileContent.append("0");
				} else {
					if (projectType.equals("DLL")
					||	projectType.equals("OSDLL")) { // Cas d'une DLL (noyau ou applicative)
						fileContent.append("2");
					} else {
						fileContent.append("1");
					}
				}
				fileContent.append(',');

				// 2. Binary File name
				if (this.dataFile != null) {
					// No separator follows the name, so fields 2 and 3 form one token such as
					// NAME.SGN.
					fileContent.append(this.projectContentDesc.getDataBinaryName());
				} else {
					fileContent.append(this.projectContentDesc.getBinaryName());
				}
				
				// 3. Signature File Name
				if (this.dataFile != null) {
					// "Telium 1" always gives .SGN; other compatibilities give .PGN for data
					// files, .LGN for DLL or OSDLL and .AGN otherwise.
					if (teliumCompatibility.equals("Telium 1")) {
						fileContent.append(".SGN");
					} else {
						fileContent.append(".PGN");
					}
				} else {
					if (teliumCompatibility.equals("Telium 1")) {
						fileContent.append(".SGN");
					} else {
						if (projectType.equals("DLL")
						||	projectType.equals("OSDLL")) { // Cas d'une DLL (noyau ou applicative)
							fileContent.append(".LGN");
						} else {
							fileContent.append(".AGN");
						}
					}
				}
				fileContent.append(',');

				// 4. Application Type
				String appType = Integer.toHexString(Integer.decode(this.projectContentDesc.getApplicationType()));
				// appType comes from Integer.decode, which accepts decimal, 0x-prefixed hex and
				// leading-zero octal. For example "0x5A" decodes to 90, becomes "5a", then pads
				// and upper-cases to "005A"; a malformed value throws NumberFormatException, which
				// is caught at the end.
				fileContent.append(IntegerUtils.addLeadingZeros(appType, 4).toUpperCase(Locale.ENGLISH));
				fileContent.append(',');

				// 5. Family
				fileContent.append(this.projectContentDesc.getApplicationFamily());
				fileContent.append(',');

				// 6. Flag ZIP
				if (this.dataFile != null) {
					fileContent.append("0");
				} else {
					// Data files always get 0; binaries take the configuration's ZIP setting as
					// returned. getConfig(configName) must return a configuration for the name.
					fileContent.append(this.projectContentDesc.getConfig(configName).isZIP_enabledAfterBuild());
				}
				fileContent.append(',');

				// 7. Flag CRC des données binaires
				fileContent.append(this.projectContentDesc.getConfig(configName).isCRC_enabledAfterBuild());
				fileContent.append(',');

				// 8. Owner ID
				fileContent.append("FFFF");
				fileContent.append(',');

				// 9. Binary File Length
				StringBuilder fileName = new StringBuilder();
				IPath otherPath;
				// In data-file mode the size is read from the data file's own directory, resolved
				// against the project location when relative. Otherwise it is read from
				// <project>/Bin/<config>/<binary>.BIN.
				if (this.dataFile != null) {
					fileName.append(FileUtils.getFileRootName(dataFilePathAndName));
					String fileExtension = FileUtils.getFileExtension(dataFilePathAndName);
					// When there is no extension, the bare root name is used without a trailing
					// dot.
					if (fileExtension != null) {
						fileName.append(".").append(fileExtension);
					}
					IPath dataFilePath = new Path(dataFilePathAndName);
					dataFilePath = dataFilePath.removeLastSegments(1);
					if (!dataFilePath.isAbsolute()) {
						otherPath = this.projectContentDesc.getProject().getLocation().append(dataFilePath);
					} else {
						otherPath = dataFilePath;
					}
				} else {
					fileName.append(this.projectContentDesc.getBinaryName()).append(".BIN");

					otherPath = this.projectContentDesc.getProject().getLocation()
							.append("Bin")
							.append(configName);
				}
				// The size is written as upper-case hex padded to eight digits; for example 4096
				// bytes gives "1000" and then "00001000".
				String unzippedBinFileSize = Integer.toHexString(
						TeliumManageFileContent.getFileSize(null, 1, otherPath, fileName.toString())
				);
				fileContent.append(IntegerUtils.addLeadingZeros(unzippedBinFileSize.toUpperCase(Locale.ENGLISH), 8));
				fileContent.append(',');

				// 10. Binary File CRC
				fileContent.append("00000000");
				fileContent.append(',');

				// 11. Max size of data
				String dataSizeStr = IntegerUtils.toHex(
						IntegerUtils.toHexString(TeliumProjectUtils.getProjectDataSize(this.projectContentDesc, configName)),
						4096, false).toUpperCase(Locale.ENGLISH);
				// The project data size is converted to hex, upper-cased and left-padded to eight
				// digits.
				fileContent.append(IntegerUtils.addLeadingZeros(dataSizeStr, 8));
				fileContent.append(',');

				// 12. Base address of code
				String codeBaseAddrStr = this.projectContentDesc.getConfig(configName).getCodeBaseAddress()
						.replace("0x", "").toUpperCase(Locale.ENGLISH);
				// A lower-case "0x" prefix is removed before padding, so "0x1a000" becomes
				// "0001A000".
				fileContent.append(IntegerUtils.addLeadingZeros(codeBaseAddrStr, 8));
				fileContent.append(',');

				// 13. Base address of data
				IToolChain toolchain = this.projectContentDesc.getConfig(configName).getToolChain();
				// For the ARM SDT toolchain the data base address comes from the configuration;
				// other toolchains compute it through TeliumProjectUtils, and "0x" is stripped
				// from that builder in place.
				if (toolchain instanceof ArmSdtToolChain) {
					String dataBaseAddrStr = this.projectContentDesc.getConfig(configName).getDataBaseAddress()
							.replace("0x", "").toUpperCase(Locale.ENGLISH);
					fileContent.append(IntegerUtils.addLeadingZeros(dataBaseAddrStr, 8));
				} else {
					StringBuilder projectDataBaseAddress =
							TeliumProjectUtils.getProjectDataBaseAddress(this.projectContentDesc, configName);
					StringUtils.replaceAll(projectDataBaseAddress, "0x", "");
					fileContent.append(IntegerUtils.addLeadingZeros(projectDataBaseAddress.toString().toUpperCase(Locale.ENGLISH), 8));
				}

				// Saut de ligne
				fileContent.append(ICommonConstants.LINE_SEPARATOR);

				/* *****************************
				 * Création du fichier
				 * *****************************/
				IPath filePath = new Path("Bin")
						.append(configName);
				// Data-file descriptors go into Bin/<config>/<alias>, so each data file gets its
				// own folder.
				if (this.dataFile != null) {
					filePath = filePath.append(this.dataFile.getAlias());
				}
				filePath = filePath.append(descriptorFileName.toString());

				boolean sameContent;
				// Compares against the stored file first, so the write is skipped when the content
				// is unchanged.
				sameContent = this.manageFile.isSameFileContent(filePath, fileContent.toString());
				if (!sameContent) {
					this.manageFile.setFileContent(filePath, true, fileContent.toString());
				}

			}
		} catch (NumberFormatException e) {

			// Any NumberFormatException from parsing the numeric fields becomes an error status.
			// Because the write is the last step, nothing is written in that case.
			throw new CoreException(
					TeliumCorePlugin.makeStatus(IStatus.ERROR, 
							"Cannot generate the descriptor file because of bad number format", e));
		}
	}
}
