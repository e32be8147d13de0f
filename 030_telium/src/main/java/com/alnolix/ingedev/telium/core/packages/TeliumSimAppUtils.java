/*
 * Finds the simulation application in an installed SDK package, copies its files into a project,
 * and rewrites the copied descriptor. The SDK version comes from the configuration; the value
 * "default" is replaced by the newest "Telium SDK" library. getTeliumSimulatorComponent turns that
 * version into the package's "Simulator" component, and getSelectedSimAppBinaryName scans its
 * folder and returns the path of the .ADF file. That path is the input of
 * copySimulationAppIntoProject, which writes a .BIN and a .TXT under Bin/<config name>.
 * updateSimulationDescriptor then edits fields of that .TXT, so it needs the same binary name and
 * Telium compatibility as the copy step.
 */
package com.alnolix.ingedev.telium.core.packages;

import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.IntegerUtils;
import com.alnolix.ingedev.generic.core.utils.StringConstants;
import com.alnolix.ingedev.generic.core.utils.VersionString;
import com.alnolix.ingedev.telium.core.TeliumPackageLibItem;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumManageFileContent;
import com.alnolix.ingedev.telium.internal.core.make.TeliumMakeBuilderUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

public class TeliumSimAppUtils {

	public static final String SIM_APP_BIN_DEPENDENCIES_FILE_NAME = "simApp.dep";

	/**
	 * Compares each "Telium SDK" library's version with the best seen so far. A version that
	 * VersionString cannot parse is treated as "0". A strict less-than test means that, on a tie,
	 * the first library seen is kept.
	 */
	static public String findMostRecentSDKVersion(ITeliumConfigDescriptor config) {
		String mostRecentVersion = "0";

		for (TeliumPackageLibItem libItem : config.getPackageLibraries()) {
			if (libItem.getPackageName().equals("Telium SDK")) {
				String sdkVersion = libItem.getPackageVersion();

				VersionString recentVersion;
				try {
					recentVersion = new VersionString(mostRecentVersion);
				} catch (NumberFormatException e) {
					recentVersion = new VersionString("0");
				}

				VersionString candidateVersion;
				try {
					candidateVersion = new VersionString(sdkVersion);
				} catch (NumberFormatException e) {
					candidateVersion = new VersionString("0");
				}

				if (recentVersion.compareTo(candidateVersion) < 0) {
					mostRecentVersion = sdkVersion;
				}
			}
		}
		// When no SDK library was found, callers get the literal "not found" rather than null, and
		// it is then looked up as a package version.
		if (mostRecentVersion.equals("0"))
			return "not found";

		return mostRecentVersion;
	}

	/**
	 * Returns the first component named "Simulator" in the "Telium SDK" package of that version.
	 * Returns null when the package descriptor or the component is absent.
	 */
	static public ComponentDescriptor getTeliumSimulatorComponent(String sdkPackageVersion) throws CoreException {

		ITeliumPackageContentDescriptor packageDesc = TeliumPackageContentDescriptorManager
				.getInstance().getPackageContentDescriptor("Telium SDK", sdkPackageVersion);
		if (packageDesc == null)
			return null;

		for (ComponentDescriptor oneComponent : packageDesc.getComponents()) {
			if (oneComponent.getName().equals("Simulator"))
				return oneComponent;
		}
		return null;
	}

	static public IPath getSelectedSimAppBinaryName(ITeliumConfigDescriptor config) throws CoreException {
		String sgnSimulatorFileName = null;
		String descSimulatorFileName = null;

		String sdkPackageVersion = config.getTeliumSDKForSimApp();
		if (sdkPackageVersion.equals("default")) {
			sdkPackageVersion = TeliumSimAppUtils.findMostRecentSDKVersion(config);
		}
		// A null component becomes a CoreException that names the version which was looked up.
		ComponentDescriptor simulatorComponent = TeliumSimAppUtils.getTeliumSimulatorComponent(sdkPackageVersion);
		if (simulatorComponent == null)
			throw new CoreException(new Status(IStatus.ERROR, "com.alnolix.ingedev.telium.core",
					"Cannot find the Simuation Application in the package '" + sdkPackageVersion + "'."));

		IPath basePath = simulatorComponent.getPackageDesc().getBasePath();
		IPath simAppPath = basePath.append(simulatorComponent.getLocation());

		// look for the SGN and ADF files of the simulation application
		ArrayList<String> sgnFiles = new ArrayList<String>();
		ArrayList<String> descFiles = new ArrayList<String>();
		File dir = new File(simAppPath.toString());
		// If the folder does not exist, both names stay null and the exception below is thrown.
		if (dir.exists()) {
			TeliumPackageContentDescriptor.readFilesList(dir, "", new String[] { ".SGN" }, sgnFiles);
			TeliumPackageContentDescriptor.readFilesList(dir, "", new String[] { ".ADF" }, descFiles);

			// If several files start with the prefix, the last one in listing order wins. The .SGN
			// and .ADF files are picked independently.
			for (String oneSgnFile : sgnFiles) {
				if (oneSgnFile.startsWith("813773"))
					sgnSimulatorFileName = oneSgnFile;
			}
			for (String oneDescFile : descFiles) {
				if (oneDescFile.startsWith("813773"))
					descSimulatorFileName = oneDescFile;
			}
		}
		// Both files must exist. Only the .ADF path is returned; the copy step derives the .SGN
		// from the .ADF base name.
		if (sgnSimulatorFileName == null || descSimulatorFileName == null)
			throw new CoreException(new Status(IStatus.ERROR, "com.alnolix.ingedev.telium.core",
					"Cannot find the Simuation Application in the selected package ! "));
		IPath descSimulatorFilePath = new org.eclipse.core.runtime.Path(dir.getAbsolutePath()).append(descSimulatorFileName);
		return descSimulatorFilePath;
	}

	// return the name of the descriptor file
	static public String copySimulationAppIntoProject(IPath selectedSimAppDescPathAndName, IProject destinationProject,
			ITeliumConfigDescriptor config, String newBinaryName, String teliumCompatibility) throws CoreException, IOException {
		// Removing the extension gives the shared base, so ".../X.ADF" becomes ".../X", and the
		// source files are ".../X.SGN" and ".../X.ADF".
		IPath selectedSimAppBinaryNamePath = selectedSimAppDescPathAndName.removeFileExtension();
		// The .SGN is copied as "<newBinaryName>.BIN" into Bin/<config name> under the project's
		// file-system location.
		IPath destinationDir = destinationProject.getLocation().append("Bin").append(config.getName());

		String binFileName = newBinaryName + ".BIN";
		String sgnFileName = selectedSimAppBinaryNamePath.toString() + ".SGN";
		File srcSGNFile = new File(sgnFileName);
		File dstBINFile = new File(destinationDir.append(binFileName).toString());
		FileUtils.copyFile(srcSGNFile, dstBINFile);

		// The .TXT root name comes from getTxtFileRootName, which also takes the Telium
		// compatibility. updateSimulationDescriptor recomputes this name the same way to find the
		// file.
		String txtFileName = TeliumMakeBuilderUtils.getTxtFileRootName(newBinaryName, teliumCompatibility) + ".TXT";
		String adfFileName = selectedSimAppBinaryNamePath.toString() + ".ADF";
		File srcADFFile = new File(adfFileName);
		File dstTXTFile = new File(destinationDir.append(txtFileName).toString());
		FileUtils.copyFile(srcADFFile, dstTXTFile);

		// refresh the folder of the selected simulation application
		destinationProject.getFolder(selectedSimAppBinaryNamePath.removeLastSegments(1)).refreshLocal(IResource.DEPTH_INFINITE,
				null);

		// Only the file name is returned, not the full path.
		return dstTXTFile.getName();
	}
	
	/**
	 * Reads the descriptor as comma-separated fields. Field 1 becomes the signed file name and
	 * field 2 the application type in hex. Fields from index 7 on go through addLeadingZeros with
	 * 8, and the rest are kept trimmed. Example: newAppType "0x1A" or "26" decodes to 26, then
	 * toHexString gives "1a" and upper case gives "1A". A non-numeric newAppType throws
	 * NumberFormatException out of this method.
	 */
	static public void updateSimulationDescriptor(IProject project, ITeliumConfigDescriptor configDesc, String simulatorBinaryName, String newAppType, String teliumCompatibility) throws CoreException {

		String simulatorDescFileName = TeliumMakeBuilderUtils.getTxtFileRootName(simulatorBinaryName, teliumCompatibility) + ".TXT";

		// set correct signed file extension based on Telium compatibility
		String simulatorSignedFileName = simulatorBinaryName;
		// Only "Telium 1" gets ".SGN"; any other compatibility value gets ".AGN".
		if (teliumCompatibility.equals("Telium 1"))
			simulatorSignedFileName += ".SGN";
		else
			simulatorSignedFileName += ".AGN";

		IPath projectPath = project.getLocation();
		IPath binRelativePath = new Path("Bin").append(configDesc.getName());
		TeliumManageFileContent manageFile = new TeliumManageFileContent(project);

		// get old content
		String originalContent = TeliumManageFileContent.getFileContent(1, projectPath
				.append(binRelativePath), simulatorDescFileName);
		// StringTokenizer skips empty fields, so ",," collapses and every later field shifts down
		// one index.
		StringTokenizer tokenizer = new StringTokenizer(originalContent, StringConstants.COMMA_SEPARATOR);
		// some basic content check
		if (tokenizer.countTokens() < 3) {
			throw new CoreException(new Status(IStatus.ERROR, "com.alnolix.ingedev.telium.core",
					"Error while parsing simulator descriptor file"));
		}
		// modify content, token by token
		int count = 0;
		StringBuilder newFileContent = new StringBuilder();
		String hexAppType = Integer.toHexString(Integer.decode(newAppType)).toUpperCase();
		while (tokenizer.hasMoreTokens()) {
			String id = tokenizer.nextToken().trim();
			if (count == 1)
				newFileContent.append(simulatorSignedFileName);
			else if (count == 2) {
				String newFormatedAppType = IntegerUtils.addLeadingZeros(hexAppType, 4).toUpperCase(Locale.ENGLISH);
				newFileContent.append(newFormatedAppType);
			} else if (count >= 7)
				newFileContent.append(IntegerUtils.addLeadingZeros(id, 8));
			else
				newFileContent.append(id);
			// A comma goes only between fields, so no trailing comma is written. Spaces around
			// fields are lost through trim.
			if (tokenizer.hasMoreTokens())
				newFileContent.append(StringConstants.COMMA_SEPARATOR);
			count++;
		}

		// write the new content only if it changed
		if (!manageFile.isSameFileContent(binRelativePath.append(simulatorDescFileName), newFileContent.toString())) {
			manageFile.setFileContent(binRelativePath.append(simulatorDescFileName), true, newFileContent.toString());
		}
	}
}
