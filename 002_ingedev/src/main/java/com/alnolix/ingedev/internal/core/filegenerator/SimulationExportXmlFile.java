/*
 * Produces simuDescriptor.xml in the given folder from the XML that ExportXmlSimulDescriptor
 * returns for this project's name and configuration, writing through ManageFileContent only when
 * the text differs from what is on disk.
 */
package com.alnolix.ingedev.internal.core.filegenerator;

import com.alnolix.ingedev.internal.core.simul.descriptor.ExportXmlSimulDescriptor;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public class SimulationExportXmlFile implements IFileGeneratorConst {
	private IProject project;
	private ManageFileContent manageFile;

	public SimulationExportXmlFile(IProject project) {
		this.project = project;
		manageFile = new ManageFileContent(project);
	}

	public void generate(IPath filePath, String configName)
			throws CoreException {
		ExportXmlSimulDescriptor xmlSimu = new ExportXmlSimulDescriptor();
		StringBuilder fileContent = new StringBuilder(
				xmlSimu.getU32SimulExportXml(project.getName(), configName));
		
		// Both calls append the same file name to the folder path, so the comparison and the write
		// target one file.
		if (!manageFile.isSameFileContent(
				filePath.append("simuDescriptor.xml"), fileContent.toString())) {
			manageFile.setFileContent(
					filePath.append("simuDescriptor.xml"), false,
					fileContent.toString());
		}
	}

}
