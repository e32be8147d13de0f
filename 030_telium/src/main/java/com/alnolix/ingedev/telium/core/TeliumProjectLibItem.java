package com.alnolix.ingedev.telium.core;

import com.alnolix.ingedev.generic.core.ConfigAssociatedToolchainItem;
import com.alnolix.ingedev.generic.core.IBuildConfiguration;
import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;

import java.io.File;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Library item backed by a Telium library project
 */
public class TeliumProjectLibItem extends AbstractTeliumLibItem {

	/**
	 * 
	 * @param parentProject the project providing the library
	 * @param name the item name
	 * @throws CoreException
	 */
	public TeliumProjectLibItem(IProject parentProject, String name) throws CoreException {
		this.parentProject = parentProject;
		this.name = name;
		// Only an open project with the Telium nature gets a descriptor. Otherwise itemProjDescr
		// stays null, and the methods below treat null as "project not found, closed or not
		// valid".
		if (parentProject != null && parentProject.isOpen() && parentProject.hasNature(TeliumProjectNature.NATURE_ID)) {
			itemProjDescr = TeliumCorePlugin.getTeliumProject(parentProject).getDescriptor().getProjectContent();
			String projectType = itemProjDescr.getProjectType();
			// Only the library project types LIB, OSLIB and OSDLL are kept. Any other type clears
			// the descriptor, so the item reports itself invalid instead of failing here.
			if (!(projectType.equals("LIB") ||
					projectType.equals("OSLIB") ||
					projectType.equals("OSDLL") )) {
				itemProjDescr = null;
			}
		}
	}


	/**
	 * 
	 * @param parentProject the project providing the library
	 * @param name the item name
	 * @param linkedConfigName the configuration name to map
	 * @throws CoreException 
	 */
	public TeliumProjectLibItem(IProject parentProject, String name, String linkedConfigName) throws CoreException {
		this.parentProject = parentProject;
		this.name = name;
		if (parentProject != null && parentProject.isOpen() && parentProject.hasNature(TeliumProjectNature.NATURE_ID)) {
			itemProjDescr = TeliumCorePlugin.getTeliumProject(parentProject).getDescriptor().getProjectContent();
			String projectType = itemProjDescr.getProjectType();
			if (!(projectType.equals("LIB") ||
					projectType.equals("OSLIB") ||
					projectType.equals("OSDLL") )) {
				itemProjDescr = null;
			}
		}
		setMappedConfigs(linkedConfigName);
	}


	// ------------------------------------------------------------------------
	// Internal data	
	// ------------------------------------------------------------------------
	/**
	 * Descriptor of the library, used to access project's content
	 */
	protected ITeliumProjectContentDescriptor itemProjDescr = null;



	@Override
	public IPath getPathRelativeToProject() {
		// A project-backed item has no path inside the referencing project. Its location comes
		// from parentProject, as in getPathAndName, so the setter below ignores its argument.
		return null;
	}

	@Override
	public void setPathRelativeToProject(IPath pathRelativeToProject) {
	}


	@Override
	public ConfigAssociatedToolchainItem[] getAllConfigs() {

		// Returns an empty array when itemProjDescr is null, which means the project failed the
		// constructor checks. There is one entry per library configuration, pairing its name with its
		// toolchain descriptor ID.
		if (itemProjDescr == null) {
			return new ConfigAssociatedToolchainItem[0];
		}
		IBuildConfiguration[] buildconfigs = itemProjDescr.getConfigs();
		ConfigAssociatedToolchainItem[] configs = new ConfigAssociatedToolchainItem[buildconfigs.length];
		for (int i=0; i<buildconfigs.length; i++){
			configs[i] =  new ConfigAssociatedToolchainItem(buildconfigs[i].getName(), buildconfigs[i].getToolchain().getDescriptorID());
		}
		return configs;
	}


	/**
	 * Get the headers list for a given library
	 * 
	 * @return the headers list, or an empty list if there is no header.
	 */
	@Override
	public String[] getExpIncDirectories() {
		if (itemProjDescr != null && this.parentProject != null && this.parentProject.exists()){
			Vector<String> exportedHeadersWithWSRelative = new Vector<String>();
			// Descriptor version "1.0" projects always export the single ExpInc folder at the
			// project root. Later versions list their exported header directories explicitly.
			if(itemProjDescr.getProjectDesc().getTeliumProjectVersion().equals("1.0")){
				try {
					if (parentProject.getLocation() != null){
						exportedHeadersWithWSRelative.add(FileUtils.makePathWSProjectRelative(parentProject.getLocation().toOSString() + "/" + "ExpInc", FileUtils.WorkspacePathMode.workspaceLocMode));
					}
				} catch (CoreException e) {
					// A CoreException here only leaves ExpInc out, and the method still returns an
					// array.
					e.printStackTrace();
				} 
			}
			else{
				if (parentProject.getLocation() != null){
					for (String oneExportedHeader : itemProjDescr.getExportedHeaders()){
						try {
							if (FileUtils.hasWindowsDrive(oneExportedHeader) || FileUtils.isPathWSProjectRelative(oneExportedHeader,FileUtils.WorkspacePathMode.workspaceLocMode)){
								//The path contains a windows drive or is relative to Workspace Project. We leave it as it is.
								exportedHeadersWithWSRelative.add(oneExportedHeader);
							}else{
								File headerDir = new File(oneExportedHeader);
								if (!headerDir.isAbsolute()){
									//Path is relative to project
									headerDir = new File(parentProject.getLocation().toFile(), oneExportedHeader);

									// A relative entry that resolves outside the project
									// directory, e.g. "../Common/inc", cannot be made
									// project-relative, so its absolute path is used.
									if (!FileUtils.isFileInDir(headerDir,parentProject.getLocation().toFile())){
										exportedHeadersWithWSRelative.add(headerDir.getAbsolutePath());
									} else {
										//Exported headers location are relative to their exporting location
										exportedHeadersWithWSRelative.add(FileUtils.makePathWSProjectRelative(parentProject.getLocation().toOSString() + "/" + oneExportedHeader, FileUtils.WorkspacePathMode.workspaceLocMode));
									}
								}
							}
						} catch (CoreException e) {
							// A failure on one entry drops only that entry; the rest are still
							// added.
							e.printStackTrace();
						}  
					}
				}
			}
			return exportedHeadersWithWSRelative.toArray(new String[exportedHeadersWithWSRelative.size()]);
		}
		// With no descriptor or no existing project, the result is an empty array, never null.
		return new String[0];
	}

	/**
	 * Return the full path name of library
	 * Exemple: /ICMP04/Bin/Console/UTILS4.lib
	 * 
	 * @return the library path
	 * @throws CoreException if the project is not found, closed or not valid
	 */
	@Override
	public String getPathAndName() throws CoreException {		
		if (itemProjDescr != null) {
			IPath itemLocation = parentProject.getLocation();
			if (itemLocation != null) {
				// The layout is <project location>/Bin/<linked config>/<binary name><ext>. The
				// extension is ".a" for OSLIB, ".T3L" for OSDLL and ".lib" otherwise, e.g.
				// Bin/Console/UTILS4.lib.
				itemLocation = itemLocation.append("Bin");

				itemLocation = itemLocation.append(linkedLibConfigName);

				String extention;
				String projectType=itemProjDescr.getProjectType();
				if (projectType.equals("OSLIB")) {
					extention = ".a";
				} else if (projectType.equals("OSDLL")) {
					extention = ".T3L";
				} else {
					extention = ".lib";				
				}
				itemLocation = itemLocation.append(itemProjDescr.getBinaryName() + extention);

				return itemLocation.toString();				
			}
		}
		// Reached when the descriptor is null or the project has no local location.
		Status status = new Status( IStatus.ERROR, TeliumCorePlugin.getPluginID(), -1, "'" + parentProject.getName() + "' project is not found, closed or not valid!", null );
		throw new CoreException(status);
	}

	@Override
	public DisplayName getDisplayName() {
		String dispValue = name;		
		DisplayName displayname = new DisplayName();
		displayname.setValid(true);

		// Existence is checked first, so a missing project shows "(not found)" rather than "(not
		// Telium Project)".
		if (!isProjectOrLibExisting()) {
			//Put a message that other project is not found
			displayname.setValid(false);
			dispValue = dispValue + " (not found)";
		} else if (getTeliumProj()==null) {
			displayname.setValid(false);
			//Put a message that other project is not Telium project anymore
			dispValue = dispValue + " (not Telium Project)";
		}
		displayname.setValue(dispValue);
		return displayname;
	}
	

	private ITeliumProject getTeliumProj() {
		ITeliumProject teliumProj = null;
		// The lookup uses the item name, not parentProject, so the name must match the library
		// project's name in the Telium model.
		teliumProj = TeliumCorePlugin.getDefault().getTeliumModel().getTeliumProject(name); 

		return teliumProj;
	}	

	@Override
	public boolean isProjectTeliumAndExisting() {
		if (isProjectOrLibExisting()){
			if (getTeliumProj()!=null)
				return true;			
		}
		return false;
	}

	private boolean isProjectOrLibExisting() {
		if (itemProjDescr != null)
			return itemProjDescr.getProject().exists();
		return false;
	}


	@Override
	public String getParentProjectName() {
		return this.parentProject.getName();
	}


	/**
	 * Check if the file belongs to this item
	 * @param fileDescr the file descriptor
	 * @return true if the file belongs to this item
	 */
	public boolean doesFileBelongToItem(IElementDescriptor fileDescr){
		// Only files with an empty parentProject attribute belong. The name test is a prefix
		// match, so item "UTILS" also claims "UTILS4.h".
		String fileParentProject = fileDescr.getAttribute("parentProject");
		if (fileParentProject.equals("") && fileDescr.getName().startsWith(this.getName())){
			return true;
		}
		return false;
	}
}
