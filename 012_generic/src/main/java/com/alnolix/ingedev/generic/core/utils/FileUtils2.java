/*
 * Collects files from a workspace folder by extension, optionally through its subfolders, and
 * creates folders together with their missing parents. getFilesOfType gathers the folder set
 * through getSubFolder, then scans each folder with getDirectFilesOfType. Both listings go through
 * getMembers, which turns a failed listing into an empty one. Results are HashSets, so order is
 * not kept.
 */
package com.alnolix.ingedev.generic.core.utils;

import java.util.Collection;
import java.util.HashSet;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;

public class FileUtils2 {

	/**
	 * getSubFolder recurses only when given DEPTH_INFINITE.
	 */
	public static final int DEPTH_ONE = 0;

	public static final int DEPTH_INFINITE = 1;

	public static Collection<IFile> getFilesOfType(IContainer skeletonFileLocation_p, Collection<String> allowedExtension_p, int depth_p) {
		Assert.isNotNull(skeletonFileLocation_p);

		Collection<IFile> fileOfTypedFound_l = new HashSet<IFile>();
		Collection<IFolder> alreadyProcessedFolder_l = new HashSet<IFolder>();
		// The start container is cast to IFolder, so it must be a folder; it is scanned at every
		// depth.
		alreadyProcessedFolder_l.add((IFolder) skeletonFileLocation_p);

		// DEPTH_ONE scans only the start folder; any other value collects subfolders, and a value
		// such as 2 goes one level down because getSubFolder recurses only on DEPTH_INFINITE.
		if(depth_p != DEPTH_ONE) {
			alreadyProcessedFolder_l.addAll(getSubFolder(skeletonFileLocation_p, depth_p));
		}

		for (IFolder subContainer: alreadyProcessedFolder_l) {
			fileOfTypedFound_l.addAll(getDirectFilesOfType(subContainer, allowedExtension_p));
		}

		return fileOfTypedFound_l;
	}

	public static Collection<IFile> getDirectFilesOfType(IContainer skeletonFileLocation_p, Collection<String> allowedExtension_p) {
		Collection<IFile> fileOfTypedFound_l = new HashSet<IFile>();
		// A null extension list, or one containing "*", accepts every file; otherwise extensions
		// are compared without the dot, e.g. "c" for main.c.
		boolean bAllowAllExtension = allowedExtension_p == null || allowedExtension_p.contains( String.valueOf(ICommonConstants.STAR_WILDCARD_CHAR) );
		IFile iFile = null;
		for(IResource iresStart : getMembers(skeletonFileLocation_p) ){
			if( iresStart instanceof IFile ){
				iFile = (IFile) iresStart;
				if( bAllowAllExtension || allowedExtension_p.contains(iFile.getFileExtension()) ){
					fileOfTypedFound_l.add(iFile);
				}
			}
		}
		return fileOfTypedFound_l;
	}

	public static Collection<IFolder> getSubFolder(IContainer skeletonFileLocation_p, int depth_p) {
		Assert.isNotNull(skeletonFileLocation_p);

		Collection<IFolder> folderFound_l = new HashSet<IFolder>();
		IFolder iFolder = null;
		for(IResource iresStart : getMembers(skeletonFileLocation_p) ){
			if( iresStart instanceof IFolder ){
				iFolder = (IFolder) iresStart;
				folderFound_l.add(iFolder);
				if(DEPTH_INFINITE == depth_p) {
					folderFound_l.addAll(getSubFolder(iFolder, depth_p) );
				}
			}
		}
		return folderFound_l;
	}

	private static IResource[] getMembers(IContainer skeletonFileLocation_p) {
		IResource[] foundMembers = null;
		try {
			foundMembers = skeletonFileLocation_p.members();
		} catch (CoreException e) {
			foundMembers = new IResource[0];
		}
		return foundMembers;
	}

	public static void createFolder( IFolder folder_p ) throws CoreException{

		final IContainer folderParent_l = folder_p.getParent();

		// Missing parent folders are created first by recursion; the climb stops at the project or
		// root, which are not IFolder.
		if( ( folderParent_l instanceof IFolder ) && !folderParent_l.exists() ) {
			createFolder((IFolder) folder_p.getParent());
		}

		folder_p.create(true, false, null);
	}



}
