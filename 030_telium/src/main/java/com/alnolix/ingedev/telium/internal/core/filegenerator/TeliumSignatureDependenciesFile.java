package com.alnolix.ingedev.telium.internal.core.filegenerator;

import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * This class is used to generate the sign.dep file
 * 
 */
public class TeliumSignatureDependenciesFile {

	/** File management **/
	private TeliumManageFileContent manageFile;

	/**
	 * Default constructor.
	 * 
	 * @param projectContentDesc project content descriptor
	 */
	public TeliumSignatureDependenciesFile(ITeliumProjectContentDescriptor projectContentDesc) {
		this.manageFile = new TeliumManageFileContent(projectContentDesc.getProject());
	}

	/**
	 * Generate the sign.dep file.
	 * 
	 * @param configDesc config descriptor
	 * 
	 * @throws CoreException if a CoreException occurs
	 */
	public void generate(ITeliumConfigDescriptor configDesc) throws CoreException {
		StringBuilder fileContent = new StringBuilder();

		// Create the fileContent
		fileContent.append("IsSignedAfterBuildParameter=");
		// The content is exactly "IsSignedAfterBuildParameter=true" or "...=false", with no line
		// end.
		fileContent.append(configDesc.isSignAfterBuild() ? "true" : "false");

		// Written to Obj/<config>/sign.dep as a derived file. It is rewritten only when the flag
		// changes, so its timestamp moves only then.
		IPath filePath = new Path("Obj").append(configDesc.getName()).append("sign.dep");
		// If the existing signature file content is not the same, generate the new file
		if (! manageFile.isSameFileContent(filePath, fileContent.toString()))
			manageFile.setFileContent(filePath, true, fileContent.toString());
	}
}
