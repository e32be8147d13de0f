/*
 * A user file reached through a linked resource, reporting the LINKED_FILE type and able to
 * describe its path in the form in which the link is stored.
 */
package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.generic.core.RelativeLinkFileSystem;
import com.alnolix.ingedev.generic.core.utils.CoreResourceUtils;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.ITeliumUserLinkedFile;
import com.alnolix.ingedev.telium.core.model.ITeliumVirtualFolder;

import java.net.URI;
import java.text.MessageFormat;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileSystem;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class TeliumUserLinkedFile extends TeliumUserFile implements ITeliumUserLinkedFile {
	public TeliumUserLinkedFile(IFile file, String filePath, String fileName, String parentProjectName,  ITeliumVirtualFolder parentFolder) {
		super(file, filePath, fileName, parentProjectName, parentFolder);
	}
	
	public ITeliumElement.TeliumElementType getElementType() {
		return ITeliumElement.TeliumElementType.LINKED_FILE;
	}
	/**
	 * Finds the nearest linked ancestor. If there is none, it returns the file's own location.
	 * Otherwise it takes the base path from that ancestor and appends the file's path below it.
	 */
	public String getPersistedPath() {
		IResource linkedAncestor = CoreResourceUtils.getLinkedAncestor(getFile());
		if(linkedAncestor!=null){
			//When linked, describes it in rlfs if possible
			try {
				URI uri = linkedAncestor.getLocationURI();
				// A URI without a scheme is returned as its plain string.
				if (uri.getScheme()==null){
					return uri.toString();
				}
				IFileSystem fileSystem = EFS.getFileSystem(uri.getScheme());
				IPath persistedPath = null;
				// A relative-link file system supplies the relative path encoded in the URI; any
				// other file system supplies the ancestor's absolute location.
				if (fileSystem instanceof RelativeLinkFileSystem){
					persistedPath = new Path(RelativeLinkFileSystem.getRelativePathFromRelativeURI(uri));
				}else{
					persistedPath = linkedAncestor.getLocation();
				}
				IPath relativePath = getFile().getFullPath().removeFirstSegments(linkedAncestor.getFullPath().segmentCount());
				return persistedPath.append(relativePath).toString();
			} catch (CoreException e) {
				// Failures are returned as readable text instead of being thrown.
				return MessageFormat.format("Error: {0}", e.getMessage());
			}
			
		}
		return getFile().getLocation().toString();
	}
}
