/*
 * Adds suffixes and overlay icons to model elements shown in the explorer, based on checks against
 * the filesystem and the workspace. Only ITeliumElement instances are decorated, and the type
 * branches are tested in order, so only the first matching type is handled. Archives, files, user
 * include directories and configuration data files each have their own checks. Overlays add up on
 * the one decoration, so an archive can show a status overlay and the archive marker together.
 */
package com.alnolix.ingedev.telium.internal.ui;

import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.RelativeToProjectPath;
import com.alnolix.ingedev.generic.internal.ui.PluginImages;
import com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem;
import com.alnolix.ingedev.telium.core.TeliumConfigDataFileItem;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.model.ITeliumArchive;
import com.alnolix.ingedev.telium.core.model.ITeliumConfigDataFile;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.ITeliumFile;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.core.utils.TeliumDataFileUtils;
import com.alnolix.ingedev.telium.internal.core.model.TeliumFile;
import com.alnolix.ingedev.telium.internal.core.model.UserIncludeDir;

import java.io.File;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;
import org.eclipse.jface.viewers.LabelProvider;

/**
 * Class which controls the icons of the archive used into the explorer view & its children when they are modified.<br>
 * If the archive file is not found, the text '(not generated)' is added.<br>
 * If the directory to archive is not found, the error icon is added.<br>
 * If the directory to archive is empty, the warning icon is added.
 */
public class TeliumDecorator extends LabelProvider implements ILightweightLabelDecorator {
	
	/**
	 * @see org.eclipse.jface.viewers.ILightweightLabelDecorator#decorate(java.lang.Object, org.eclipse.jface.viewers.IDecoration)
	 */
	public void decorate(Object element, IDecoration decoration) {		
		
		if (element instanceof ITeliumElement) {
			if (element instanceof ITeliumArchive) {
			
				ITeliumArchive archiveFile = (ITeliumArchive) element;
				// The generated archive is checked on the local filesystem rather than through
				// workspace resources.
				File archiveAbsolutePath = archiveFile.getFileAbsolutePath().toFile();
				if (!archiveAbsolutePath.exists()) {
					decoration.addSuffix("  (not generated)");
				}
	
				// The folder being archived may sit in another project, found by name; getProject
				// returns a handle even for a project that does not exist, so accessibility is
				// what gets tested.
				String dirParentProjectName = archiveFile.getDirectoryParentProjectName();
				IProject dirProject = 
					ResourcesPlugin.getWorkspace().getRoot().getProject(dirParentProjectName);
				
				// A project that is missing or closed is not accessible, and either case gives the
				// error overlay.
				if (!dirProject.isAccessible()) {
					decoration.addOverlay(PluginImages.DESC_DECO_ERROR);		
				} else {
					
					// An empty directory path means the whole project is archived, so the
					// project's own members are checked instead of a sub-folder.
					if ( archiveFile.getDirectoryToArchive().length() > 0 ) {
						IFolder folder = dirProject.getFolder(archiveFile.getDirectoryToArchive());
						if (folder.exists()) {
							try {
								// members() lists direct children only, so a folder holding just
								// one empty sub-folder has one member and gets no warning.
								if ( folder.members().length == 0) {
									decoration.addOverlay(PluginImages.DESC_DECO_LINK_WARNING);
								}
							} catch (CoreException ce) {
								ce.printStackTrace();
								// A folder whose members cannot be read gets the same error
								// overlay as a missing one.
								decoration.addOverlay(PluginImages.DESC_DECO_ERROR);
							}
						} else {
							decoration.addOverlay(PluginImages.DESC_DECO_ERROR);
						}
					} else {
						
						try {
							if (dirProject.members().length == 0) {
								decoration.addOverlay(PluginImages.DESC_DECO_LINK_WARNING);
							} 
						} catch (CoreException ce) {
							ce.printStackTrace();
							decoration.addOverlay(PluginImages.DESC_DECO_ERROR);
						}
					}
				}
				// Added whatever the checks above found, in the top-right corner, while the status
				// overlays use the default position.
				decoration.addOverlay(PluginImages.DESC_DECO_ARCHIVE_FILE, IDecoration.TOP_RIGHT);	
			} else if(element instanceof ITeliumFile) {
				ITeliumFile file = (ITeliumFile) element;
				// A missing file always gets the error overlay, but only linked resources also get
				// the not-found suffix.
				if(!file.getFile().exists()) {
					// With ALLOW_MISSING_LOCAL a link is still reported as linked even when its
					// target is gone, so broken links qualify here.
					if(file.getResource().isLinked(IResource.ALLOW_MISSING_LOCAL)) {
						// An empty parent project name gives "  (not found)", while a project
						// named Lib gives "  (not found in Lib)".
						if(file.getParentProjectName().equals("")){
							decoration.addSuffix("  (not found)");
						} else {
							decoration.addSuffix("  (not found in "+ file.getParentProjectName() + ")");
						}
					}
					decoration.addOverlay(PluginImages.DESC_DECO_ERROR);
				} else {
					// Only the concrete TeliumFile class gets a location overlay, so other
					// ITeliumFile implementations that exist stay undecorated.
					if(element instanceof TeliumFile) {
						if(!file.getParentProjectName().equals("")) {
							decoration.addOverlay(PluginImages.DESC_DECO_WORKSPACEFILE);
						} else {
							// Matches resources that isLinked reports only when missing local
							// locations are allowed.
							if(!file.getResource().isLinked() && file.getResource().isLinked(IResource.ALLOW_MISSING_LOCAL)) {
								decoration.addOverlay(PluginImages.DESC_DECO_LINKFOLDER_FILE);
							}
						}
					}
				} 
				
			} else if (element instanceof UserIncludeDir ) {
				UserIncludeDir userIncDir = (UserIncludeDir)element;
				
				// Stays null when resolution throws, so the code falls through to the
				// linked-folder check below.
				RelativeToProjectPath relToProjPath = null;
				try {
					// The include value is resolved through workspace variables, and a non-null
					// result selects the workspace-file overlay.
					relToProjPath = FileUtils.getRelativeToProjectPathFromWSVariables(userIncDir.getIncValue(), 
																					  FileUtils.WorkspacePathMode.workspaceLocMode);
				} catch (CoreException e) {					
					e.printStackTrace();
				}
				
				if (relToProjPath != null) {
					decoration.addOverlay(PluginImages.DESC_DECO_WORKSPACEFILE);
		
					// The resource is cast to a folder, and if that folder does not exist the
					// error overlay is added on top of the workspace one.
					if ( ( userIncDir.getResource() != null ) && (!((IFolder)userIncDir.getResource()).exists()) )
						decoration.addOverlay(PluginImages.DESC_DECO_ERROR);
					
				} else if( userIncDir.getResource() != null ){
					// Put linked folder decoration for the linked folders
					if (!userIncDir.getResource().isLinked() && userIncDir.getResource().isLinked(IResource.ALLOW_MISSING_LOCAL)) 
						decoration.addOverlay(PluginImages.DESC_DECO_LINKFOLDER_FILE);
				}	
			} else if(element instanceof ITeliumConfigDataFile) {
				ITeliumConfigDataFile dataFile = (ITeliumConfigDataFile) element;
				// A missing data file is flagged at once and skips the duplicate-terminal check.
				if(!dataFile.getFile().exists()) {
					decoration.addOverlay(PluginImages.DESC_DECO_ERROR);
				} else {
					try {
						// A null descriptor skips the check, and a CoreException leaves the
						// element without a status overlay.
						ITeliumProjectDescriptor projDescr = TeliumCorePlugin.getTeliumProject(dataFile.getProject()).getDescriptor(); 
						if(projDescr != null) {
							ITeliumConfigDataFileItem[] allDataFiles = projDescr.getProjectContent().getActiveConfig().getDataFiles();
							// Builds an item from this file's default flag, alias, name, target
							// terminals and project, so it can be compared with the data files of
							// the active configuration.
							ITeliumConfigDataFileItem dataFileToCheck = new TeliumConfigDataFileItem(dataFile.isDefault(), dataFile.getFileAlias(),
									 dataFile.getName(), dataFile.getTargetTerminals(), dataFile.getProject());
							// Any entry returned against the active configuration's data files
							// marks this file with the error overlay.
							if(TeliumDataFileUtils.checkDuplicatedTargetTerminals(dataFileToCheck , allDataFiles).length != 0) {
								decoration.addOverlay(PluginImages.DESC_DECO_ERROR);
							}
						}
					} catch(CoreException e) {
					} 
				}
			}
		} 		
	}
		
}
