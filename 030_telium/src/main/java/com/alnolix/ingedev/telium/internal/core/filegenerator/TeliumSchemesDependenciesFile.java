package com.alnolix.ingedev.telium.internal.core.filegenerator;

import com.alnolix.ingedev.generic.core.utils.StringConstants;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * This class is used to generate the schemes.dep file
 * 
 */
public class TeliumSchemesDependenciesFile {

	/** File management **/
	private TeliumManageFileContent manageFile;

	/**
	 * Default constructor.
	 * 
	 * @param projectContentDesc project content descriptor
	 */
	public TeliumSchemesDependenciesFile(ITeliumProjectContentDescriptor projectContentDesc) {
		this.manageFile = new TeliumManageFileContent(projectContentDesc.getProject());
	}

	/**
	 * Generate the schemes.dep file.
	 * 
	 * @param configName the build configuration name
	 * @param schemes the schemes names
	 * 
	 * @throws CoreException if a CoreException occurs
	 */
	public void generate(String configName, ArrayList<String> schemes) throws CoreException {
		StringBuilder fileContent = new StringBuilder();

		// For each scheme
		int i = 0;
		// Names are joined with LINE_SEPARATOR and no trailing separator, e.g. ["A","B"] gives
		// "A", separator, "B". An empty list gives empty content.
		for (String scheme : schemes) {
			
			// Add scheme name to the file content
			fileContent.append(scheme);
			
			// Add line feed at end if necessary
			if (i != schemes.size()-1)
				fileContent.append(StringConstants.LINE_SEPARATOR);
			
			// Increase for next line
			i++;
		}

		// Written to Obj/<config>/schemes.dep as a derived file, and only when the joined names
		// differ from the file.
		IPath filePath = new Path("Obj").append(configName).append("schemes.dep");
		// If the existing scheme file content is not the same, generate the new file
		if (! manageFile.isSameFileContent(filePath, fileContent.toString()))
			manageFile.setFileContent(filePath, true, fileContent.toString());
	}
}
