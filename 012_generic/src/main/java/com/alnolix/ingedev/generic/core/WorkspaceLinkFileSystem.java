/*
 * Gives an Eclipse file system for workspace link URIs that maps a "/project/path" URI path to the
 * local store of that workspace resource. Any other scheme, a resource with no location, or a
 * CoreException gives a store from the null file system.
 */
package com.alnolix.ingedev.generic.core;

import java.net.URI;
import java.net.URISyntaxException;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.filesystem.provider.FileSystem;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class WorkspaceLinkFileSystem extends FileSystem {


	public static final String WORKSPACE_LINK_SCHEME ="com.alnolix.ingedev.filesystem.workspaceLink"; //$NON-NLS-1$
	
	public WorkspaceLinkFileSystem() {
		super();
	}

	public IFileStore getStore(URI uri) {
		try {
			if (uri.getScheme().equals(WORKSPACE_LINK_SCHEME)) {
			
				IPath path = new Path(uri.getPath());
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
				IResource resource = root;
				// For example, "/proj/src/a.c" gives project "proj" and then the file "src/a.c"
				// inside it. A single segment resolves to the project itself, and an empty path
				// resolves to the workspace root.
				if (path.segmentCount() > 0) {
				IProject project = root.getProject(path.segment(0));
				resource = project;
				if (path.segmentCount() > 1) {
					path = path.removeFirstSegments(1);
					resource = ((IProject)resource).getFile(path);
				}
			}
			if (resource.getLocationURI()!= null) {
				return EFS.getStore(resource.getLocationURI());
			}
		}
		} catch (CoreException e) {
				// After the stack trace is printed, control falls through to the null store below.
				e.printStackTrace();
		}
		return EFS.getNullFileSystem().getStore(uri);
		
	}
	
	public static URI getProjectLocationURI(String projectName) {
		try {
			// The scheme name and project name both go into the path part, and the scheme and host
			// arguments are null. The method returns null if the URI cannot be built.
			URI uriProjectName = new URI(
				null, //scheme
				null, //host
				WORKSPACE_LINK_SCHEME + ":/" + projectName, //$NON-NLS-1$
				null);
			return uriProjectName;
		} catch (URISyntaxException e) {
			return null;
		}
	}
	
}
