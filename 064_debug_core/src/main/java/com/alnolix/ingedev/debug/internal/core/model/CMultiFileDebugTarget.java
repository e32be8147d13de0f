/*
 * Wraps a CDT debug target so that it can carry several projects and binaries: the superclass
 * receives only the first of each, and the full arrays are kept for callers that need them all.
 */
package com.alnolix.ingedev.debug.internal.core.model;

import org.eclipse.cdt.core.IBinaryParser.IBinaryObject;
import org.eclipse.cdt.debug.core.cdi.model.ICDITarget;
import org.eclipse.cdt.debug.internal.core.model.CDebugTarget;
import org.eclipse.core.resources.IProject;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IProcess;

/**
 * Debug target of a program made of several projects and binaries (an application with its
 * libraries, several simulated applications). The first project and binary are the target's own.
 */
public class CMultiFileDebugTarget extends CDebugTarget
{
	private final IProject[] fProjects;

	private final IBinaryObject[] fBinaries;

	public CMultiFileDebugTarget(ILaunch launch, IProject[] projects, ICDITarget cdiTarget, String name,
			IProcess debuggeeProcess, IBinaryObject[] binaries, boolean allowsTerminate, boolean allowsDisconnect)
	{
		// An empty array gives the superclass a null project or binary; neither array may be null,
		// because its length is read here.
		super(launch, projects.length > 0 ? projects[0] : null, cdiTarget, name, debuggeeProcess,
				binaries.length > 0 ? binaries[0] : null, allowsTerminate, allowsDisconnect);
		// The arrays are stored and returned as given, not copied, so later changes made through
		// the caller's array show through getProjects and getBinaryFiles.
		fProjects = projects;
		fBinaries = binaries;
	}

	public IProject[] getProjects()
	{
		return fProjects;
	}

	public IBinaryObject[] getBinaryFiles()
	{
		return fBinaries;
	}
}
