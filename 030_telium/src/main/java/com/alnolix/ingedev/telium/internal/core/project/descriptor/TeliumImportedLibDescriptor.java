/*
 * Stores an imported library entry as attributes of one XML element and converts between it and
 * AbstractTeliumLibItem. fromTeliumProjectLib writes the name, parent project, path relative to
 * that project and mapped configuration; toTeliumProjectLib reads them back to build a
 * TeliumImportedLibItem. The parent project is written relative to the project that owns
 * parentConfig, where an empty value means that owning project.
 */
package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;
import com.alnolix.ingedev.telium.core.AbstractTeliumLibItem;
import com.alnolix.ingedev.telium.core.TeliumImportedLibItem;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectLibDescriptor;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Element;

public class TeliumImportedLibDescriptor extends ElementDescriptor implements
		ITeliumProjectLibDescriptor {
	
	/**
	 * Used to find the name of the owning project and handed on to every item that
	 * toTeliumProjectLib builds.
	 */
	private ITeliumConfigDescriptor parentConfig;

	public static final String ATTR_RELATIVE_PATH_TO_PROJECT = "pathToProject"; //$NON-NLS-1$

	public TeliumImportedLibDescriptor(Element element, ITeliumConfigDescriptor parentConfig) {
		super(element);
		this.parentConfig = parentConfig;
	}
	
	@Override
	public void fromTeliumProjectLib(AbstractTeliumLibItem item) {
		setName(item.getName());
		setParentProjectName(item.getParentProjectName());
		// The path is stored as its string form and parsed back into a Path by toTeliumProjectLib.
		setRelativePathToProject(item.getPathRelativeToProject().toString());
		setConfigName(item.getMappedConfig());
	}

	/**
	 * Set the library name which corresponds to a parent project configuration name
	 */
	@Override
	public void setConfigName(String configName) {
		// This attribute holds the name of the configuration in the parent project that the
		// library maps to.
		element.setAttribute("projectLibCfg", configName); //$NON-NLS-1$
	}
	
	/**
	 * Get the library name which corresponds to a parent project configuration name
	 */
	@Override
	public String getConfigName() {
		return element.getAttribute("projectLibCfg"); //$NON-NLS-1$
	}

	@Override
	public String getName() {
		return element.getAttribute("name"); //$NON-NLS-1$
	}
	
	public String getBinaryName() {
		return element.getAttribute("binaryName"); //$NON-NLS-1$
	}

	@Override
	public String getParentProjectName() {
		// DOM getAttribute returns an empty string for a missing attribute, so a missing value and
		// an empty value both resolve to the owning project.
		String projectNameRead = element.getAttribute("parentProject"); //$NON-NLS-1$ 
		// If the project name in the file is empty, it means that the current project is the parent itself.
		if (projectNameRead.equals("")) { //$NON-NLS-1$
			projectNameRead = parentConfig.getTeliumProjectDescriptor().getProjectContent().getProject().getName();
		}
		return projectNameRead;
	}

	@Override
	public void setParentProjectName(String parentProjectName) {
		String projectNameToSave = ""; //$NON-NLS-1$
		
		// Save an empty name for the project's own name
		if (!parentConfig.getTeliumProjectDescriptor().getProjectContent().getProject().getName().equals(parentProjectName)) {
			projectNameToSave = parentProjectName;
		}
		
		element.setAttribute("parentProject", projectNameToSave); //$NON-NLS-1$
	}

	public String getRelativePathToProject() {
		return element.getAttribute(ATTR_RELATIVE_PATH_TO_PROJECT);
	}

	public void setRelativePathToProject(String relativePathToProject) {
		element.setAttribute(ATTR_RELATIVE_PATH_TO_PROJECT, relativePathToProject);
	}
	
	public IProject getParentProject() {
		// The workspace root returns a handle for the name, and the project behind that handle may
		// not exist.
		return ResourcesPlugin.getWorkspace().getRoot().getProject(getParentProjectName());
	}
	
	@Override
	public AbstractTeliumLibItem toTeliumProjectLib() throws CoreException {
		IProject itemProject = getParentProject();
		if (itemProject == null) {
			return null;
		}
		// A missing path attribute reads as an empty string and gives an empty relative path.
		IPath relativePath = new Path(getRelativePathToProject());
		// The item is built from the parent project, the stored relative path, the mapped
		// configuration name and the owning configuration descriptor.
		return new TeliumImportedLibItem(itemProject.getProject(), relativePath, getConfigName(), parentConfig);
	}
}
