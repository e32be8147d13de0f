/*
 * Converts one imported library or common module between an ImportedItemOld object and its DOM
 * element in the project descriptor. fromImportedItem writes the name, the parent project name,
 * the exportHeaders flag and one mappedCfg child per mapped configuration. toImportedItem reads
 * these back and resolves the parent project through the workspace root. The type given at
 * construction is passed to the rebuilt item and picks the wording of the error raised for a
 * missing exportHeaders attribute. A parent equal to the current project is stored as an empty
 * name and read back as the current project.
 */
package com.alnolix.ingedev.internal.core.project.descriptor.old;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.MappedConfig;
import com.alnolix.ingedev.core.project.descriptor.IMappedConfigDescriptor;
import com.alnolix.ingedev.core.project.descriptor.old.IImportedItemOldDescriptor;
import com.alnolix.ingedev.core.project.descriptor.old.IMappedConfigOldDescriptor;
import com.alnolix.ingedev.core.project.descriptor.old.MappedConfigOldDescriptor;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;
import com.alnolix.ingedev.internal.core.project.descriptor.MappedConfigDescriptor;

import java.text.MessageFormat;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Element;

/**
 * Implementation of {@link IImportedItemOldDescriptor} interface.
 * 
 */
public class ImportedItemOldDescriptor extends ElementDescriptor implements IImportedItemOldDescriptor {

	/** Type of this imported item */
	private int type;

	/** Tag name for mapped configuration */
	private static final String TAG_MAPPED_CONFIG = "mappedCfg"; //$NON-NLS-1$

	/**
	 * Constructor from DOM element and type of imported item.
	 * 
	 * @param element
	 *            DOM element
	 * @param type
	 *            type of imported item
	 */
	public ImportedItemOldDescriptor(Element element, int type) {
		super(element);
		this.type = type;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void fromImportedItem(String currentProjectName, ImportedItemOld item) {
		setName(item.getName());
		// getParentProject() must not be null here; the current project name is passed so a
		// self-referencing parent is stored as an empty string.
		setParentProjectName(currentProjectName, item.getParentProject().getName());
		setHeadersExported(item.areHeaderExported());

		for (MappedConfig mappedConfig : item.getMappedConfigs()) {
			// Each configuration gets a new mappedCfg child written through the newer
			// MappedConfigDescriptor, while getOldMappedConfigs reads children back through
			// MappedConfigOldDescriptor.
			IMappedConfigDescriptor configDescr = new MappedConfigDescriptor(addChild(TAG_MAPPED_CONFIG));
			configDescr.fromMappedConfig(mappedConfig);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean areHeadersExported() throws CoreException {
		String exportHeaders = this.element.getAttribute("exportHeaders"); //$NON-NLS-1$
		// DOM getAttribute returns an empty string for an absent attribute, so both a missing and
		// an empty exportHeaders attribute raise the error.
		if (exportHeaders.equals("")) //$NON-NLS-1$
		{
			String errorMessage = ""; //$NON-NLS-1$
			if (type == ImportedItemOld.TYPE_LIBRARY) {
				errorMessage = MessageFormat.format("''{0}'' library ''{1}'' attribute was not found in project descriptor file." //$NON-NLS-1$
						, getName(), "exportHeaders"); //$NON-NLS-1$
			} else {
				errorMessage = MessageFormat.format("''{0}'' common module ''{1}'' attribute was not found in project descriptor file." //$NON-NLS-1$
						, getName(), "exportHeaders"); //$NON-NLS-1$
			}
			IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1, errorMessage, null);
			throw new CoreException(status);
		} else if (exportHeaders.equals(BOOLEAN_TRUE)) {
			return true;
		} else
			return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setHeadersExported(boolean headerExported) {
		if (headerExported)
			this.element.setAttribute("exportHeaders", BOOLEAN_TRUE); //$NON-NLS-1$
		else
			this.element.setAttribute("exportHeaders", BOOLEAN_FALSE); //$NON-NLS-1$
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean hasParentProject() {
		// This is also true when the attribute is present but empty, which marks the current
		// project as the parent.
		return this.element.hasAttribute("parentProject"); //$NON-NLS-1$
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getParentProjectName() {
		return this.element.getAttribute("parentProject"); //$NON-NLS-1$

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setParentProjectName(String currentProjectName, String parentProjectName) {
		// The comparison is case-sensitive: parent "Core" in current project "Core" stores "",
		// while "core" in "Core" stores "core".
		if (parentProjectName.equals(currentProjectName))
			this.element.setAttribute("parentProject", ""); //$NON-NLS-1$ //$NON-NLS-2$
		else
			this.element.setAttribute("parentProject", parentProjectName); //$NON-NLS-1$
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IMappedConfigOldDescriptor[] getOldMappedConfigs() {
		Element[] children = getChildren(TAG_MAPPED_CONFIG);
		IMappedConfigOldDescriptor[] mappedConfigs = new IMappedConfigOldDescriptor[children.length];
		for (int i = 0; i < children.length; i++) {
			mappedConfigs[i] = new MappedConfigOldDescriptor(children[i]);
		}
		return mappedConfigs;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ImportedItemOld toImportedItem(String currentProjectName) throws CoreException {
		// Retrieve mapped configs descriptors
		IMappedConfigOldDescriptor[] mappedConfigsDescr = getOldMappedConfigs();
		// The configurations keep the document order of their mappedCfg children.
		MappedConfig[] mappedConfigs = new MappedConfig[mappedConfigsDescr.length];
		for (int j = 0; j < mappedConfigsDescr.length; j++) {
			mappedConfigs[j] = mappedConfigsDescr[j].toMappedConfig();
		}

		// Retrieve parent project; an empty name means the current project
		IProject parentProject;
		String parentProjectName = getParentProjectName();
		// An empty name stands for the current project, matching what setParentProjectName writes.
		if (parentProjectName.equals("")) //$NON-NLS-1$
		{
			// The workspace root returns a project handle by name, whether or not such a project
			// exists.
			parentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(currentProjectName);
		} else {
			parentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(parentProjectName);
		}

		// areHeadersExported runs last, so a missing exportHeaders attribute throws CoreException
		// after all configurations are converted, and no item is returned.
		ImportedItemOld impItem = new ImportedItemOld(getName(), type, mappedConfigs, parentProject
				, areHeadersExported());

		return impItem;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removeProjectConfig(String configName) {
		// Passes the projectCfg attribute name with configName to pick which mappedCfg child to
		// drop.
		removeChild(TAG_MAPPED_CONFIG, "projectCfg", configName); //$NON-NLS-1$
	}
}
