/*
 * Describes a library that a Telium project imports, read from an export-library descriptor XML
 * file found through the parent project and a project-relative folder. Both constructors load that
 * descriptor and, when loading succeeds, take the library name and binary name from its content.
 * The path, include, display and configuration methods all derive their results from the loaded
 * descriptor, the parent project location and the linked library configuration name. When the XML
 * content is null, the methods fall back to empty results or an invalid display name instead of
 * reading it.
 */
package com.alnolix.ingedev.telium.core;

import com.alnolix.ingedev.generic.core.ConfigAssociatedToolchainItem;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumExportLibDescriptor;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Models a "virtual" library used by a Telium Project.<p>
 * This class allows to handle a library imported by the project.
 * 
 */
public class TeliumImportedLibItem extends AbstractTeliumLibItem {

	/**
	 * Project-relative folder that holds the descriptor file, without the file name itself.
	 */
	private IPath pathRelativeToProject = null;
	/**
	 * Container provided by Descriptor (Descriptor of Config)
	 */
	private ITeliumConfigDescriptor configContainer;
	/**
	 * Descriptor loaded from the export-library XML; its content is null when loading failed, and
	 * every reader checks for that.
	 */
	private TeliumExportLibDescriptor teliumExportLib;
    /**
     * Base file name of the built library, taken from the XML; it stays null if loading failed.
     */
    private String binaryName;

	public TeliumImportedLibItem(IFile descFile, ITeliumConfigDescriptor configContainer) throws CoreException {
		parentProject = descFile.getProject();
		// Drops the file name, so a descriptor at "libs/foo/.explib" in the project gives
		// "libs/foo".
		pathRelativeToProject = descFile.getProjectRelativePath().removeLastSegments(1);
		
		teliumExportLib = new TeliumExportLibDescriptor(descFile);
		// name and binaryName are set only when loading succeeds; a CoreException from the
		// descriptor propagates to the caller here.
		if (teliumExportLib.loadXmlFile(descFile)) {
			name = teliumExportLib.getXmlContent().getName();
			binaryName = teliumExportLib.getXmlContent().getBinaryName();
		}
		this.configContainer = configContainer;
	}
	

	public TeliumImportedLibItem(IProject parentProject, IPath pathRelativeToParentProject,	String linkedLibConfigName, ITeliumConfigDescriptor configContainer) {
		this.parentProject = parentProject;
		this.pathRelativeToProject = pathRelativeToParentProject;
		this.linkedLibConfigName = linkedLibConfigName;
		// Builds a workspace-root path to the descriptor file: project "App" with path "libs/foo"
		// gives "App/libs/foo/.explib".
		IPath xmlfilepath = new Path(getParentProjectName());
		xmlfilepath = xmlfilepath.append(getPathRelativeToProject()).append(".explib"); //$NON-NLS-1$

		// Returns a file handle whose file need not exist; loadXmlFile reports whether it could be
		// read.
		IFile xmlDescFile = ResourcesPlugin.getWorkspace().getRoot().getFile(xmlfilepath);
		try {
			teliumExportLib = new TeliumExportLibDescriptor( xmlDescFile );
			if ( teliumExportLib.loadXmlFile( xmlDescFile ) )
			{
				name = teliumExportLib.getXmlContent( ).getName( );
				binaryName = teliumExportLib.getXmlContent( ).getBinaryName( );
			}
		} catch ( CoreException e ) {
			// If the descriptor constructor throws, teliumExportLib stays null, and getDisplayName
			// reports "xml file not found".
			e.printStackTrace();
		}
		this.configContainer = configContainer;
	}
	
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.AbstractTeliumLibItem#getPathRelativeToProject()
	 */
	public IPath getPathRelativeToProject() {
		return pathRelativeToProject;
	}


	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.AbstractTeliumLibItem#setPathRelativeToProject(org.eclipse.core.runtime.IPath)
	 */
	public void setPathRelativeToProject(IPath pathRelativeToProject) {
		this.pathRelativeToProject = pathRelativeToProject;
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.AbstractTeliumLibItem#getPathAndName()
	 */
	public String getPathAndName() throws CoreException {
		// Builds the absolute path of the built library file: project location "/ws/App", path
		// "libs/foo", config "Release" and binary "foo" give "/ws/App/libs/foo/Release/foo.lib".
		IPath itemLocation = null;

		if (teliumExportLib != null) {
			IPath projectLocation = parentProject.getLocation();
			if (projectLocation != null)
			{
				itemLocation = projectLocation.append(pathRelativeToProject);
				// add config name
				itemLocation = itemLocation.append(linkedLibConfigName);
				// add filename of the lib
				itemLocation = itemLocation.append(binaryName + ".lib");
				return itemLocation.toString();
			}
		}
		// Reached when there is no descriptor or the project has no file-system location.
		IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), -1, "'" + parentProject.getName() //$NON-NLS-1$
											+ "' project is not found, closed or not valid!", null); //$NON-NLS-1$
		throw new CoreException(status);
	}


	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.AbstractTeliumLibItem#getExpIncDirectories()
	 */
	public String[] getExpIncDirectories(){

		ArrayList<String> aincsExpLib = new ArrayList<String>();
		
		// Absolute folder of the descriptor file, compared below with the item's own folder.
		IPath xml_path = new Path(teliumExportLib.getXmlLocation().getLocation().removeLastSegments(1).toString());
		
		String[] includes = (String[]) null; 
		if (teliumExportLib.getXmlContent() == null) {
			includes = new String[0];
		} else {
			includes = teliumExportLib.getXmlContent().getIncludes();
		}
		
		IPath projectLocation = configContainer.getTeliumProjectDescriptor().getProjectContent().getProject().getLocation();

		for (String include : includes) {
			String incpath = null;
			try {
				// When the descriptor sits in this item's folder inside the configuration's
				// project, includes stay project-relative: "inc" becomes "libs/foo/inc" with OS
				// separators. Otherwise they are converted to workspace-relative paths.
				if ( xml_path.equals( projectLocation.append( getPathRelativeToProject() ) ) )
				{
					incpath = getPathRelativeToProject().append(include).toOSString();
				}
				else
				{
					incpath = FileUtils.makePathWSProjectRelative( xml_path.append(include).toString(), FileUtils.WorkspacePathMode.workspaceLocMode);
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}
			// If the conversion throws, incpath is still null and that null is added to the
			// result.
			aincsExpLib.add(incpath);
		}
		String[] exportedIncludesDirs = aincsExpLib.toArray(new String[aincsExpLib.size()]);
		return exportedIncludesDirs;
	}

	
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.AbstractTeliumLibItem#getDisplayName()
	 */
	public DisplayName getDisplayName() {
		// The name starts valid and becomes invalid when there is no descriptor or when its XML
		// content could not be loaded.
		DisplayName displayname = new DisplayName();
		displayname.setValid(true);
    	
		String dispValue;
		IFile getxmlLocation = null;

		if (teliumExportLib == null) {
			StringBuilder disp = 
				new StringBuilder("xml file not found !"); //$NON-NLS-1$
			dispValue = disp.toString();
			displayname.setValid(false);
		}
		else
		{
			getxmlLocation = teliumExportLib.getXmlLocation();
			if (teliumExportLib.getXmlContent() == null) {
				StringBuilder disp = 
					new StringBuilder("xml file at : "); //$NON-NLS-1$
				disp.append(getxmlLocation.getFullPath().toString());
				dispValue = disp.toString();
				dispValue += " (not found)"; //$NON-NLS-1$
				displayname.setValid(false);
			}
			else
			{
				// The lib file is used only for its project name, which gives the first segment of
				// the shown location.
				IFile getLibfile = getLibFile();
	
				IPath projectName = new Path(getLibfile.getProject().getName());
				IPath liblocationinproject = getxmlLocation.getProjectRelativePath().removeLastSegments(1);
				
				String lib_location = projectName.append(liblocationinproject).toString();
				IPath libname = new Path(name);
	
				// Name "foo" with location "App/libs/foo" displays as "foo   (/App/libs/foo)".
				StringBuilder display_name = new StringBuilder(libname.lastSegment().toString());
				display_name.append("   (/").append(lib_location).append(")"); //$NON-NLS-1$ //$NON-NLS-2$
				
				dispValue = display_name.toString();
			}
		}

		displayname.setValue(dispValue);
		return displayname;
	}


	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.AbstractTeliumLibItem#getAllConfigs()
	 */
	public ConfigAssociatedToolchainItem[] getAllConfigs() {
		// Returns an empty array when the XML was not loaded.
		if (teliumExportLib.getXmlContent( ) == null) {
			return new ConfigAssociatedToolchainItem[0];
		}
		return teliumExportLib.getXmlContent( ).getAllConfigs();
	}


	/**
	 * @return the toolchain of the linked library configuration, or an empty string if none matches
	 */
	public String getMappedToolchain() {
    	for (final ConfigAssociatedToolchainItem element : getAllConfigs())
    	{
    		// The first configuration whose name matches the linked configuration name supplies
    		// the toolchain.
    		if (element.getConfigName().equals(linkedLibConfigName))
    		{
    			return element.getToolchainName();
    		}
    	}
    	return new String();
	}

	/**
	 * Workspace handle for the descriptor folder, the linked configuration name and then name plus
	 * ".lib", such as "/App/libs/foo/Release/foo.lib". This path uses name, whereas getPathAndName
	 * uses binaryName.
	 */
	private IFile getLibFile() {
		IPath xmlfilePath;
		IPath parent_dir;
		IPath lib_filename;
		IFile libFile;
		IFile getxmlLocation = teliumExportLib.getXmlLocation();

		xmlfilePath = getxmlLocation.getFullPath();
		parent_dir = xmlfilePath.removeLastSegments(1);
		lib_filename = parent_dir.append(linkedLibConfigName).append(name + ".lib"); //$NON-NLS-1$

		libFile = ResourcesPlugin.getWorkspace().getRoot().getFile(lib_filename);
		return libFile;
	}


	/**
	 * @return the Config container
	 */
	public ITeliumConfigDescriptor getConfigContainer() {
		return configContainer;
	}


	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.AbstractTeliumLibItem#isProjectTeliumAndExisting()
	 */
	public boolean isProjectTeliumAndExisting(){
		boolean ret_value = false;
		// Only a successfully loaded XML content makes this true.
		if (this.teliumExportLib.getXmlContent() != null)
			ret_value = true;
		return ret_value;
	}


	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.AbstractTeliumLibItem#getParentProjectName()
	 */
	public String getParentProjectName() {
		return parentProject.getName();
	}
}
