/*
 * Stores a library or common module linked into a project as attributes and mappedCfg children of
 * one XML element. fromLinkedAddedItem writes a LinkedAddedItem into the element, and
 * toLinkedAddedItem rebuilds one, resolving the parent project in the workspace and, when sources
 * are included, its matching subproject. The type field selects only the wording of error
 * messages. The owning project descriptor lets a parent project equal to the owner be stored as an
 * empty parentProject attribute and read back as the owner. Each required attribute that is
 * missing raises a CoreException when it is read.
 */
package com.alnolix.ingedev.internal.core.project.descriptor;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.MappedConfig;
import com.alnolix.ingedev.core.project.descriptor.ILinkedAddedItemDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IMappedConfigDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;

import java.text.MessageFormat;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Element;

/**
 * The linked added item descriptor.
 * 
 */
public class LinkedAddedItemDescriptor extends ElementDescriptor implements
		ILinkedAddedItemDescriptor {

	/**
	 * The type is given at construction and is passed unchanged into the LinkedAddedItem built by
	 * toLinkedAddedItem.
	 */
	private int type;
	private IProjectContentDescriptor projectDescr;
	private static final String TAG_MAPPED_CONFIG = "mappedCfg";

	/**
	 * LinkedAddedItemDescriptor constructor comment.
	 * 
	 * @param aElement
	 *            the XML node.
	 * @param type
	 *            the library or CM.
	 * @param projectDescr
	 *            the project descriptor.
	 */
	public LinkedAddedItemDescriptor(Element aElement, int type,
			IProjectContentDescriptor projectDescr) {
		super(aElement);
		this.type = type;
		this.projectDescr = projectDescr;
	}

	@Override
	public void fromLinkedAddedItem(LinkedAddedItem item) {
		// setting attributes
		setName(item.getName());
		// setParentProjectName compares against the owner's name, so an item that belongs to this
		// project is stored with an empty parentProject.
		setParentProjectName(item.getParentProjectName());
		setHeadersExported(item.areHeaderExported());
		setWithSources(item.hasSources());

		// adding mapped config;
		for (MappedConfig mappedConfig : item.getMappedConfigs()) {
			// New mappedCfg children are appended, and any already on the element are left in
			// place.
			IMappedConfigDescriptor configDescr = new MappedConfigDescriptor(
					addChild(TAG_MAPPED_CONFIG));
			configDescr.fromMappedConfig(mappedConfig);
		}
	}

	@Override
	public boolean areHeadersExported() throws CoreException {
		String exportHeaders = element.getAttribute("exportHeaders");
		// getAttribute returns an empty string for an absent attribute, so absence is detected
		// this way and reported rather than read as false.
		if (exportHeaders.equals("")) {
			String errorMessage = "";

			// type 1 is a library, otherwise a common module
			if (type == 1) {
				errorMessage = MessageFormat
						.format("''{0}'' library ''{1}'' attribute was not found in project descriptor file.",
								getName(), "exportHeaders");
			} else {
				errorMessage = MessageFormat
						.format("''{0}'' common module ''{1}'' attribute was not found in project descriptor file.",
								getName(), "exportHeaders");
			}

			IStatus status = new Status(IStatus.ERROR,
					CorePlugin.getPluginID(), -1, errorMessage, null);
			throw new CoreException(status);
		}
		// Any non-empty value other than BOOLEAN_TRUE reads as false.
		if (exportHeaders.equals(BOOLEAN_TRUE)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void setHeadersExported(boolean headerExported) {
		if (headerExported) {
			element.setAttribute("exportHeaders", BOOLEAN_TRUE);
		} else {
			element.setAttribute("exportHeaders", BOOLEAN_FALSE);
		}
	}

	@Override
	public boolean hasSources() throws CoreException {
		String hasSources = element.getAttribute("withSources");
		if (hasSources.equals("")) {

			String errorMessage = "";

			if (type == 1) {
				errorMessage = MessageFormat
						.format("''{0}'' library ''{1}'' attribute was not found in project descriptor file.",
								getName(), "withSources");
			} else {
				errorMessage = MessageFormat
						.format("''{0}'' common module ''{1}'' attribute was not found in project descriptor file.",
								getName(), "withSources");
			}

			IStatus status = new Status(IStatus.ERROR,
					CorePlugin.getPluginID(), -1, errorMessage, null);
			throw new CoreException(status);
		}
		// As with exportHeaders, any value other than BOOLEAN_TRUE gives false, and only an empty
		// value throws.
		if (hasSources.equals(BOOLEAN_TRUE)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void setWithSources(boolean withSources) {
		if (withSources) {
			element.setAttribute("withSources", BOOLEAN_TRUE);
		} else {
			element.setAttribute("withSources", BOOLEAN_FALSE);
		}
	}

	@Override
	public boolean hasParentProject() {
		return element.hasAttribute("parentProject");
	}

	@Override
	public String getParentProjectName() throws CoreException {
		// An absent attribute throws in getParentProjectAttribute. A present but empty one means
		// the owning project, so its name is returned.
		String parentProjectName = getParentProjectAttribute();
		if (parentProjectName.equals("")) {
			return projectDescr.getName();
		}
		return parentProjectName;
	}

	private IProject getParentProject() throws CoreException {
		String parentProjectName = getParentProjectAttribute();
		if (parentProjectName.equals("")) {
			return projectDescr.getProject();
		}
		// The workspace root hands back a project for any name. toLinkedAddedItem therefore checks
		// isOpen before using it.
		return ResourcesPlugin.getWorkspace().getRoot()
				.getProject(parentProjectName);
	}

	/**
	 * This keeps two cases apart: a missing attribute throws, while an empty attribute is returned
	 * as is so callers can map it to the owner.
	 */
	private String getParentProjectAttribute() throws CoreException {
		if (hasParentProject()) {
			return element.getAttribute("parentProject");
		}

		String errorMessage = "";
		if (type == 1) {
			errorMessage = MessageFormat
					.format("''{0}'' library ''{1}'' attribute was not found in project descriptor file.",
							getName(), "parentProject");
		} else {
			errorMessage = MessageFormat
					.format("''{0}'' common module ''{1}'' attribute was not found in project descriptor file.",
							getName(), "parentProject");
		}
		IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(),
				-1, errorMessage, null);
		throw new CoreException(status);

	}

	@Override
	public void setParentProjectName(String parentProjectName) {
		// Storing an empty string for the owner's own name is what lets getParentProjectName and
		// getParentProject resolve it back to the owner.
		if (parentProjectName.equals(projectDescr.getName())) {
			element.setAttribute("parentProject", "");
		} else {
			element.setAttribute("parentProject", parentProjectName);
		}
	}

	@Override
	public IMappedConfigDescriptor[] getMappedConfigs() {
		Element[] children = getChildren(TAG_MAPPED_CONFIG);
		IMappedConfigDescriptor[] mappedConfigs = new IMappedConfigDescriptor[children.length];
		for (int i = 0; i < children.length; i++) {
			mappedConfigs[i] = new MappedConfigDescriptor(children[i]);
		}
		return mappedConfigs;
	}

	@Override
	public void removeProjectConfig(String configName) {
		// The projectCfg attribute name and the config name are passed to removeChild to select
		// which mappedCfg child goes.
		removeChild(TAG_MAPPED_CONFIG, "projectCfg", configName);
	}

	@Override
	public LinkedAddedItem toLinkedAddedItem() throws CoreException {

		// retrieves the mapped configs
		IMappedConfigDescriptor[] mappedConfigsDescr = getMappedConfigs();
		// Each mapped config is converted before the parent project is resolved. An exception from
		// any of them stops the build of the item.
		MappedConfig[] mappedConfigs = new MappedConfig[mappedConfigsDescr.length];
		for (int j = 0; j < mappedConfigsDescr.length; j++) {
			mappedConfigs[j] = mappedConfigsDescr[j].toMappedConfig();
		}

		// retrieves the parent project
		IProject itemProject = getParentProject();

		IProjectContentDescriptor projectContentDescr = null;
		// The project content is read only from an open project with the ingedev nature. Otherwise
		// it stays null and no subproject is looked up.
		if (itemProject != null
				&& itemProject.isOpen()
				&& itemProject
						.hasNature("com.alnolix.ingedev.core.ingedevNature")) {

			projectContentDescr = CorePlugin.getU32Project(itemProject)
					.getDescriptor().getProjectContent();
		}

		// retrieves the mapped subprojects
		ISubProjectDescriptor subProjDescr = null;
		// hasSources is checked first, so a missing withSources attribute throws here even when no
		// project content was found.
		if (hasSources() && projectContentDescr != null
				&& projectContentDescr.hasSubProject(getName())) {
			subProjDescr = projectContentDescr.getSubProject(getName());
		}

		// constructs the new item
		return new LinkedAddedItem(itemProject, subProjDescr, getName(), type,
				mappedConfigs, areHeadersExported(), hasSources());
	}
}
