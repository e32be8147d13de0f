package com.alnolix.ingedev.telium.internal.core.filegenerator;

import com.alnolix.ingedev.generic.core.utils.StringUtils;
import com.alnolix.ingedev.generic.internal.core.AbstractGnuArmToolChain;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * This class is used to generate the mapping.def file
 * from the gnuarm_mapping.def template.
 * 
 */
public class TeliumMappingDefFile {

	/** Project content descriptor **/
	private ITeliumProjectContentDescriptor projectContentDesc;

	/** File management **/
	private TeliumManageFileContent manageFile;

	/**
	 * Default constructor.
	 * 
	 * @param projectContentDesc project content descriptor
	 */
	public TeliumMappingDefFile(ITeliumProjectContentDescriptor projectContentDesc) {
		this.projectContentDesc = projectContentDesc;
		this.manageFile = new TeliumManageFileContent(projectContentDesc.getProject());
	}

	/**
	 * Generate the mapping.def file for the specified configuration.
	 * 
	 * @param configName the build configuration name
	 * 
	 * @throws CoreException if a CoreException occurs
	 */
	public void generate(String configName) throws CoreException {
		// For project types other than APP, DLL and OS, or for non-GNU-ARM tool chains, nothing is
		// written.
		ITeliumConfigDescriptor configDesc = projectContentDesc.getConfig(configName);
		StringBuilder fileContent = new StringBuilder();

		// If the project type is APP, DLL or OS
		if (projectContentDesc.getProjectType().equals("APP")
		    || projectContentDesc.getProjectType().equals("DLL")
			|| projectContentDesc.getProjectType().equals("OS")) {
			// Check the tool chain is GNU ARM
			if (configDesc.getToolChain() instanceof AbstractGnuArmToolChain) {
				// Retrieve the gnuarm_mapping.def file template
				fileContent = new StringBuilder(TeliumManageFileContent.getFileContent(0, null, TeliumMappingDefFileConsts.GNUARM_MAPPING_TEMPLATE_NAME));
			} 

			// Check the tool chain is GNU ARM
			if (configDesc.getToolChain() instanceof AbstractGnuArmToolChain) {
				// Replace the parameters
				StringUtils.replaceAll(fileContent, "%CODE_BASE_ADDRESS%", configDesc.getCodeBaseAddress());
				// Both placeholders take their addresses from the configuration. Every occurrence
				// in the template is replaced.
				StringUtils.replaceAll(fileContent, "%DATA_BASE_ADDRESS%", configDesc.getDataBaseAddress());
				
				// Generate the mapping.def
				mapping_def_generation(configName, fileContent);
			}
		}
	}

	/**
	 * Generate the mapping.def file.
	 *
	 * @param configName the build configuration name
	 * @param fileContent the mapping.def file content
	 * 
	 * @throws CoreException if a CoreException occurs
	 */
	private void mapping_def_generation(String configName, StringBuilder fileContent) throws CoreException {
		// The path is relative to the project, e.g. configuration "Debug" gives
		// BuildFiles/Debug/mapping.def.
		IPath filePath = new Path("BuildFiles").append(configName).append("mapping.def");
		
		// If the existing def file content is not the same, generate the new file
		if (! manageFile.isSameFileContent(filePath, fileContent.toString())) {
			// Written only when the content differs, so an unchanged file keeps its timestamp. The
			// file is not marked derived.
			manageFile.setFileContent(filePath, false, fileContent.toString());
		}
	}
}
