package com.alnolix.ingedev.internal.core.filegenerator;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.generic.core.utils.StringConstants;
import com.alnolix.ingedev.generic.core.utils.StringUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Generates the C header file of a subproject according to its header size
 */
public class HeaderFile implements IHeaderFileConst {
	private IProjectContentDescriptor projectContentDesc;	// Project params
	private ManageFileContent manageFile;			    	// To write file content
	private StringBuilder fileContent;	                   	// File content

	/**
	 * Constructor
	 * @param project : project in which the file is written
	 * @param projectContentDesc : project content descriptor
	 */
	public HeaderFile(IProject project, IProjectContentDescriptor projectContentDesc) {
		this.projectContentDesc = projectContentDesc;

		manageFile = new ManageFileContent(project);
	}

	/**
	 * Generates the __head.c file
	 * @throws CoreException
	 */
	public void generate(String subProjectName)	throws CoreException {
		ISubProjectDescriptor subProjectDesc =
			this.projectContentDesc.getSubProject(subProjectName);
		
		// Get __head.c file template
		this.fileContent = new StringBuilder(ManageFileContent.getFileContent(0, null, "__head.c"));

		// Replace the header size value with the value
		// specified in the project parameter file
		String headerSizeHexStr = subProjectDesc.getAttribute("headerSize");
		try {
			// decode accepts decimal, "0x"/"#" hex and leading-zero octal. The decimal form is
			// substituted, so "0x40" is written as 64.
			Integer headerSize = Integer.decode(headerSizeHexStr);
			StringUtils.replaceAll(fileContent, "%HEADER_SIZE%", headerSize.toString());

			// Replace the header content with n lines of 16 '*' where n is the header size value / 16
			StringBuilder headerContent = new StringBuilder();
			// Integer division drops the remainder. For example, 0x48 (72) gives 4 lines, which is
			// 64 bytes. A size under 16 gives empty content. Lines are joined by a comma and a
			// line break, with none after the last.
			int nbLines = (headerSize.intValue() / 16);
			for (int i = 0; i < nbLines; i++) {
				headerContent.append("\t'*', '*', '*', '*', '*', '*', '*', '*', '*', '*', '*', '*', '*', '*', '*', '*'");

				if (i != nbLines - 1) {
					headerContent.append(","); 
					headerContent.append(StringConstants.LINE_SEPARATOR);
				}
			}
			StringUtils.replaceAll(fileContent, "%HEADER_CONTENT%", headerContent);

			// Write the __head.c in the subproject Src directory
			IPath filePath = new Path(subProjectName).append("Src").append("__head.c");
			// Identical content is not rewritten, so an unchanged file keeps its time stamp and
			// does not trigger a rebuild.
			if (!manageFile.isSameFileContent(filePath, fileContent.toString())) {
				manageFile.setFileContent(filePath, false, fileContent.toString());
			}
		}
		catch (NumberFormatException nfe) {
			// A malformed size becomes a CoreException, which FileGenerator records for this
			// subproject while continuing with the others.
			IStatus status = 
				new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1, 
						"Error computing header size", nfe);
			throw new CoreException(status);
		}
	}
}
