package com.alnolix.ingedev.generic.core;

import java.net.URI;
import java.net.URISyntaxException;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.filesystem.provider.FileSystem;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

public class RelativeLinkFileSystem extends FileSystem {

	public static final String RELATIVE_TO_PROJECT_LINK_SCHEME ="com.alnolix.ingedev.filesystem.relativePath"; //$NON-NLS-1$
	
	public RelativeLinkFileSystem() {
		super();
	}

	/**
	 * Maps a path of the form project, then "/..", then the rest, to a file located relative to
	 * the project's location. Any other scheme, a path without "/..", or a missing project gives a
	 * null-file-system store.
	 */
	public IFileStore getStore(URI uri) {
		if (uri.getScheme().equals(RELATIVE_TO_PROJECT_LINK_SCHEME)) {
			//URI contains two parts, which are project name and file name
			//1. find end of project name
			String uriRelativePath = uri.getPath();
			// For path /P/../src/a.c, indexOf gives 2, so the project name is "/P" and the
			// relative part is "../src/a.c".
			int indexEndProject=uriRelativePath.indexOf("/..");  //$NON-NLS-1$
			if (indexEndProject == -1) {
				return EFS.getNullFileSystem().getStore(uri);
			}
			//is a valid relative absolute link
			//2. Extract project name and relative path
			String projectName = uriRelativePath.substring(0,indexEndProject);
			String relativePathName = uriRelativePath.substring(indexEndProject + 1);
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			IProject project = root.getProject(projectName);
			if (!project.exists()) {
				return EFS.getNullFileSystem().getStore(uri);
			}
			// The relative part still starts with "..", so it is resolved against the project's
			// location on disk.
			return EFS.getLocalFileSystem().getStore(new Path(project.getLocation().toString()+"//"+relativePathName));  //$NON-NLS-1$
		}
		return EFS.getNullFileSystem().getStore(uri);
	}

	public static String getFileNameFromRelativeURI(URI uri) {
		if (uri != null ) {
			if (uri.getScheme().equals(RELATIVE_TO_PROJECT_LINK_SCHEME)) {
				String uriPath = uri.getPath();
				// Takes the text after the last slash, for example a.c for /P/../src/a.c; the
				// result is empty when there is no slash.
				int indexFileName = uriPath.lastIndexOf("/"); //$NON-NLS-1$
				if (indexFileName == -1)
					return ""; //$NON-NLS-1$
				else
					return uriPath.substring(indexFileName + 1);
			}
		} return ""; //$NON-NLS-1$
	}

	public static String getRelativePathFromRelativeURI(URI uri) {
		if (uri != null ) {
			if (uri.getScheme().equals(RELATIVE_TO_PROJECT_LINK_SCHEME)) {
				//URI contains two parts, which are project name and file name
				//1. find end of project name
				String uriRelativePath = uri.getPath();
				// Uses the same split as getStore, so /P/../src/a.c yields ../src/a.c.
				int indexEndProject=uriRelativePath.indexOf("/.."); //$NON-NLS-1$
				if (indexEndProject == -1)
					return ""; //$NON-NLS-1$
				//is a valid relative absolute link
				//2. Extract project name and relative path
				String relativePathName = uriRelativePath.substring(indexEndProject + 1);
				return relativePathName;
		} else
			return ""; //$NON-NLS-1$
		}
		return ""; //$NON-NLS-1$
	}
	
	
	/**
	 * The scheme sits inside the path text, and the resulting string is reparsed as a URI, so it
	 * carries that scheme. Backslashes become '/': "P" with "..\src\a.c" gives path /P/../src/a.c.
	 */
	public static URI getRelativeToProjectURI(String projectName, String relativePathName) 
	throws URISyntaxException{
		URI newURI = new URI(
				null, //scheme
				null, //host
				RELATIVE_TO_PROJECT_LINK_SCHEME + ":/" + projectName + "/" + relativePathName.replace('\\', '/'), //$NON-NLS-1$ //$NON-NLS-2$
				null);
		return newURI;
	}

}
