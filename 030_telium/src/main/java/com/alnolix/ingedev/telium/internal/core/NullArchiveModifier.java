/*
 * A do-nothing archive modifier. performAction hands back the input container unchanged,
 * cleanAction does nothing and no status is produced, so callers must accept a null MultiStatus.
 * The archive source root is the workspace root whatever project is passed.
 */
package com.alnolix.ingedev.telium.internal.core;

import com.alnolix.ingedev.telium.core.ITeliumArchiveModifier;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;

import java.io.OutputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

/**
 * Default empty archive modifier, leaving the input unchanged
 */
public class NullArchiveModifier implements ITeliumArchiveModifier {

	/**
	 * The name getName reports; the description is an empty string.
	 */
	public static final String ARCHIVE_MODIFIER_NAME = "None";
	
	public String getDescription() {
		return "";
	}

	public String getName() {
		return ARCHIVE_MODIFIER_NAME;
	}
	
	public IContainer performAction(IContainer input, String archiveFileExtension, ITeliumProject telProj, OutputStream stdout,
			OutputStream stderr, boolean useProblemMarker, IProgressMonitor monitor) {
		// The extension, project, streams, marker flag and monitor are ignored; nothing is written
		// or built.
		return input;
	}

	public void cleanAction(IProgressMonitor monitor) throws CoreException {
	}

	public MultiStatus getMultiStatus() {
		// No act then no multi status
		return null;
	}

	public IContainer getArchiveSourceRootContainer(IProject currentProject) {
		return ResourcesPlugin.getWorkspace().getRoot();
	}

}
