/*
 * Maps one library entry to attributes of a DOM element and back: fromTeliumProjectLib copies an
 * item's name, parent project name and mapped config onto the element, and toTeliumProjectLib
 * rebuilds a TeliumProjectLibItem from them. To rebuild it, the parent project is found by its
 * stored name in the workspace root.
 */
package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;
import com.alnolix.ingedev.telium.core.AbstractTeliumLibItem;
import com.alnolix.ingedev.telium.core.TeliumProjectLibItem;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectLibDescriptor;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Element;

/** {@link ITeliumProjectLibDescriptor} implementation */
public class TeliumProjectLibDescriptor extends ElementDescriptor implements ITeliumProjectLibDescriptor {

	/**
	 * Constructor
	 * 
	 * @param element
	 *            associated element
	 */
	public TeliumProjectLibDescriptor(Element element) {
		super(element);
	}

	@Override
	public void fromTeliumProjectLib(AbstractTeliumLibItem item) {
		setName(item.getName());
		setParentProjectName(item.getParentProjectName());
		setConfigName(item.getMappedConfig());
	}

	@Override
	public void setConfigName(String configName) {
		element.setAttribute("projectLibCfg", configName);
	}

	@Override
	public String getConfigName() {
		// Per DOM getAttribute, a missing "projectLibCfg" attribute reads as an empty string, not
		// null.
		return element.getAttribute("projectLibCfg");
	}

	@Override
	public String getParentProjectName() {
		return element.getAttribute("parentProject");
	}

	@Override
	public void setParentProjectName(String parentProjectName) {
		element.setAttribute("parentProject", parentProjectName);
	}

	private IProject getParentProject() {
		// The lookup goes by name alone, and getProject hands back a project handle even when no
		// project of that name exists in the workspace.
		final IProject itemProject = ResourcesPlugin.getWorkspace().getRoot().getProject(getParentProjectName());
		return itemProject;
	}

	@Override
	public TeliumProjectLibItem toTeliumProjectLib() throws CoreException {
		final IProject itemProject = getParentProject();
		return new TeliumProjectLibItem(itemProject, getName(), getConfigName());
	}

}
