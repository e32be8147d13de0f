/*
 * Describes a virtual folder of a Telium project. It wraps the folder's DOM element, records
 * whether the folder holds sources, and exposes the owning project content descriptor. It also
 * turns the folder's file child elements into paths, resolving a name against another workspace
 * project when one is named.
 */
package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.VirtualFolderDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumVirtualFolderDescriptor;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.w3c.dom.Element;

public class TeliumVirtualFolderDescriptor extends VirtualFolderDescriptor implements ITeliumVirtualFolderDescriptor {

	/**
	 * Fixed at construction and has no setter, so a folder's sources role is decided when it is
	 * created.
	 */
	private boolean containsSources;
	/**
	 * Constructor of TeliumVirtualFolderDescriptor
	 * 
	 * @param element
	 *            , DOM element of the virtual folder.
	 * @param projectDescr
	 *            , descriptor of the owning project content.
	 * @param containsSources
	 *            , whether the folder holds source files.
	 */
	public TeliumVirtualFolderDescriptor(final Element element, final IElementDescriptor projectDescr, boolean containsSources) {
		super(element, projectDescr);
		this.containsSources = containsSources;
	}

	@Override
	public boolean isSourcesVirtualFolder() {
		return containsSources;
	}

	/**
	 * Returns null when the owner is not a Telium project content descriptor, so callers must
	 * check the result.
	 */
	public IProject getProject(){
		if (projectDescr instanceof ITeliumProjectContentDescriptor){
			return ((ITeliumProjectContentDescriptor)projectDescr).getProject();
		}
		return null;
	}

	public String[] getExportIncFileNames() {
		return new String[0];
	}

	/**
	 * Gives one entry per file child, in order. Element.getAttribute returns an empty string for a
	 * missing attribute, so an absent parentProject takes the plain-name branch. With an
	 * accessible project, the name is appended to that project's location: location /ws/app and
	 * name src/a.c give /ws/app/src/a.c. If the project is closed or does not exist, the bare name
	 * is kept.
	 */
	protected String[] getFileNamesForSpecificMakefile() {
		Element[] children;
		String[] tmpFileNames;
		children = getChildren("file");
		tmpFileNames = new String[children.length];
		for (int i = 0; i < children.length; i++) {
			String parentProjectName = children[i].getAttribute("parentProject");
			tmpFileNames[i] = "";
			if (!parentProjectName.equals("")) {
				IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(parentProjectName);
				if (project.isAccessible()) {
					tmpFileNames[i] = project.getLocation().append(children[i]
					                                                        .getAttribute("name"))
					                                                        .toString();
				}
				else {
					tmpFileNames[i] = children[i].getAttribute("name").toString();
				}
			}
			else {
				tmpFileNames[i] = children[i].getAttribute("name");
			}
		}
		return (tmpFileNames);
	}
	/**
	 * Assumes the owner is a Telium project content descriptor; with any other type the cast
	 * throws ClassCastException, unlike getProject.
	 */
	@Override
	public ITeliumProjectContentDescriptor getProjectDescr(){
		return (ITeliumProjectContentDescriptor)projectDescr;
	}

}
