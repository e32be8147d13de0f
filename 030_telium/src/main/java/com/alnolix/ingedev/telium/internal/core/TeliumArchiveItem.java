/*
 * A mutable holder for one archive entry: its name, a directory location with the project that
 * directory belongs to, the name of the archive modifier to apply, and the archive project. The
 * constructor sets every field, each setter replaces one, and no value is checked or derived.
 */
package com.alnolix.ingedev.telium.internal.core;

import com.alnolix.ingedev.telium.core.ITeliumArchiveItem;

import org.eclipse.core.resources.IProject;

public class TeliumArchiveItem implements ITeliumArchiveItem {
	
	private String name;
	/**
	 * Kept as a plain string; nothing here resolves it against directoryProject.
	 */
	private String directoryLocation;
	private IProject directoryProject;
	/**
	 * Only the modifier's name is stored, not a modifier object.
	 */
	private String archiveModifierName;
	private IProject archiveProject;

	/**
	 * Default constructor which set attribute values as specified 
	 */
	public TeliumArchiveItem(String name, String directoryLocation, IProject directoryProject, String archiveModifierName, IProject archiveProject) {
		// Null arguments are stored as given, so any getter may return null.
		super();
		this.name = name;
		this.directoryLocation = directoryLocation;
		this.directoryProject = directoryProject;
		this.archiveModifierName = archiveModifierName;
		this.archiveProject = archiveProject;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setDirectoryLocation(String directoryLocation) {
		this.directoryLocation = directoryLocation;
	}

	public String getDirectoryLocation() {
		return directoryLocation;
	}

	public void setDirectoryProject(IProject directoryProject) {
		this.directoryProject = directoryProject;
	}

	public IProject getDirectoryProject() {
		return directoryProject;
	}

	public void setArchiveModifierName(String archiveModifierName) {
		this.archiveModifierName = archiveModifierName;
	}

	public String getArchiveModifierName() {
		return archiveModifierName;
	}

	public void setArchiveProject(IProject archiveProject) {
		this.archiveProject = archiveProject;
	}

	public IProject getArchiveProject() {
		return archiveProject;
	}

}
