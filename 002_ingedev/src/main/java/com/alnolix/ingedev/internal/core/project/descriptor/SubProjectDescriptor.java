/*
 * Wraps one subproject element of an XML project description and reads and writes its attributes
 * and child elements: configs, the sources, headers and otherFiles virtual folders, expFunctions,
 * linkedLibraries, calledCommonModules and additionalMkFiles. The type attribute (standardModule,
 * commonModule, resourceModule or library) drives most choices: the module index, whether the
 * subproject is exportable or downloadable, and which default files it gets. Accessors build a new
 * helper descriptor over the relevant child element on every call and cache nothing, so each read
 * sees the current DOM and each write goes straight into it. The owning project's content
 * descriptor is kept for virtual folders and linked libraries, and its project name decides
 * whether a file reference is local or points at another workspace project.
 */
package com.alnolix.ingedev.internal.core.project.descriptor;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.project.descriptor.ExportedFunction;
import com.alnolix.ingedev.core.project.descriptor.ExportedFunctionParam;
import com.alnolix.ingedev.core.project.descriptor.ILinkedAddedItemDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectConfigDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.OldExportedFunction;
import com.alnolix.ingedev.core.project.descriptor.OldExportedFunctionParam;
import com.alnolix.ingedev.core.project.descriptor.old.IU32SubProjectOldDescriptor;
import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.generic.core.LinkedFile;
import com.alnolix.ingedev.generic.core.project.descriptor.AdditionalMakeFile;
import com.alnolix.ingedev.generic.core.project.descriptor.IVirtualFolderDescriptor;
import com.alnolix.ingedev.generic.core.utils.ProjectsVars;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;
import com.alnolix.ingedev.internal.core.cparser.CParser;
import com.alnolix.ingedev.internal.core.project.descriptor.old.U32SubProjectOldDescriptor;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implementation of {@link ISubProjectDescriptor}
 */
public class SubProjectDescriptor extends ElementDescriptor implements ISubProjectDescriptor {

	/**
	 * Names of child elements inside the subproject element; each child is wrapped by a helper
	 * descriptor when it is accessed.
	 */
	private static final String TAG_CONFIGS = "configs";
	private static final String TAG_CONFIG = "config";

	private static final String TAG_EXP_FUNCTIONS = "expFunctions";

	private static final String TAG_CALLED_COMMON_MODULES = "calledCommonModules";
	/**
	 * Tag of each entry inside calledCommonModules, one per called common module name.
	 */
	private static final String TAG_CALLED_COMMON_MODULE = "commonModules";

	/**
	 * Content descriptor of the project that owns this subproject. It is handed to virtual folder
	 * and linked library descriptors, and its project name is compared with parentProject values
	 * in the make file methods.
	 */
	private IProjectContentDescriptor projectDescr;

	/**
	 * Creates an instance of SubProjectDescriptor.
	 *
	 * @param element
	 */
	public SubProjectDescriptor(Element element, IProjectContentDescriptor projContDescr) {
		// The given element becomes the backing node for every getAttribute, hasChild and
		// getChildElement call in this class.
		super(element);
		projectDescr = projContDescr;
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#hasConfigs()
	 */
	@Override
	public boolean hasConfigs() {
		// True only when a configs child element is present; getConfig, addConfig and removeConfig
		// all go through that element.
		return hasChild(TAG_CONFIGS);
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#getConfig(java.lang.String)
	 */
	@Override
	public ISubProjectConfigDescriptor getConfig(String configName) {
		// Looks up a config child of configs by configName and returns null when none matches,
		// which addConfig relies on to detect an existing config.
		Element elem = getConfigs().getChildElement(TAG_CONFIG, configName);
		if (elem != null) {
			return new SubProjectConfigDescriptor(elem);
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#addConfig(java.lang.String)
	 */
	@Override
	public ISubProjectConfigDescriptor addConfig(String configName) {
		// Makes addConfig idempotent: asking twice for the same name returns a descriptor over the
		// one existing element instead of adding a second.
		ISubProjectConfigDescriptor cfg = getConfig(configName);
		if (cfg != null) {
			return cfg;
		}
		
		Element elem = getConfigs().addChild(TAG_CONFIG);
		elem.setAttribute("name", configName);
		return new SubProjectConfigDescriptor(elem);
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#removeConfig(java.lang.String)
	 */
	@Override
	public ISubProjectConfigDescriptor removeConfig(String configName) {
		// Returns a descriptor over whatever element removeChild gives back, so the caller can
		// still read the data of the removed config.
		return new SubProjectConfigDescriptor(getConfigs().removeChild(TAG_CONFIG, configName));
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#getIndex()
	 */
	@Override
	public int getIndex() throws CoreException {
		// Result depends on the type attribute: standardModule reads its own moduleIndex
		// attribute, commonModule always gives 1, resourceModule always gives 0x23. Any other
		// type, for example library, leads to a CoreException.
		String subprojType = getAttribute("type");
		
		if (subprojType.equals("standardModule")) {
			return getAttributeInt("moduleIndex");
		} else if (subprojType.equals("commonModule")) {
			return 1;
		} else if (subprojType.equals("resourceModule")) {
			return 0x23;
		} else {
			// MessageFormat treats a single quote as an escape, so the doubled quotes print one
			// literal quote: a subproject named Foo gives "Cannot get index for subproject 'Foo':
			// not a module."
			IStatus status = new Status(Status.ERROR, CorePlugin.getPluginID(), -1,
					MessageFormat.format("Cannot get index for subproject ''{0}'': not a module.", getName()), null);
			throw new CoreException(status);
		}
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#getCommonModuleNb()
	 */
	@Override
	public int getCommonModuleNb() throws CoreException {
		// Only a commonModule carries a commonModuleNb attribute; every other type gets an ERROR
		// status CoreException built the same way as in getIndex.
		String subprojType = getAttribute("type");
		if (subprojType.equals("commonModule")) {
			return getAttributeInt("commonModuleNb");
		} else {
			IStatus status = new Status(Status.ERROR, CorePlugin.getPluginID(), -1,
					MessageFormat.format("Cannot get module number for subproject ''{0}'': not a common module.", getName()), null);
			throw new CoreException(status);
		}
	}

    /**
     * Returns the {@link ElementDescriptor} of the configs element
     */
    private ElementDescriptor getConfigs() {
        // A fresh wrapper on each call, so config changes always act on the live configs element.
        return new ElementDescriptor(getChildElement(TAG_CONFIGS));
    }

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#getVirtualFolder(java.lang.String)
	 */
	@Override
	public IVirtualFolderDescriptor getVirtualFolder(String tagName) {
		// tagName picks the child element (sources, headers or otherFiles in this class). The
		// owning project descriptor is passed on so the folder can resolve its files.
		return new U32VirtualFolderDescriptor(this.getChildElement(tagName), projectDescr);
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#getWorkspaceLinkedSourceFilesProjects()
	 */
	@Override
	public Vector<IProject> getWorkspaceLinkedSourceFilesProjects() {
		// Collects the distinct workspace projects that source files are linked from. An empty
		// parentProject attribute marks a file that belongs to this project, so it is skipped.
		Vector<IProject> linkedFilesProjects = new Vector<IProject>();
		IElementDescriptor[] files;
		IProject parentProject;
		String parentProjectName;
		
		IVirtualFolderDescriptor sourceDescrs = this.getVirtualFolder("sources");
		files = sourceDescrs.getFiles();
		for (IElementDescriptor sourceDescr : files)		
		{
			parentProjectName = sourceDescr.getAttribute("parentProject");
			if (! parentProjectName.equals(""))
			{
				// The workspace root returns a project handle whether or not that project exists,
				// so projects that are absent or closed can still appear in the result.
				parentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(parentProjectName);
				// contains keeps each project only once, in order of first appearance.
				if (!linkedFilesProjects.contains(parentProject))
				{
					linkedFilesProjects.add(parentProject);
				}
			}
		}
		return linkedFilesProjects;
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#getWorkspaceLinkedHeaderFilesProjects()
	 */
	@Override
	public Vector<IProject> getWorkspaceLinkedHeaderFilesProjects() {
		// Same collection as for sources, but it reads only the headers virtual folder.
		Vector<IProject> linkedFilesProjects = new Vector<IProject>();
		IElementDescriptor[] files;
		IProject parentProject;
		String parentProjectName;
		
		IVirtualFolderDescriptor headerDescrs = this.getVirtualFolder("headers");
		files = headerDescrs.getFiles();
		for (IElementDescriptor headerDescr : files)		
		{
			parentProjectName = headerDescr.getAttribute("parentProject");
			if (! parentProjectName.equals(""))
			{
				parentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(parentProjectName);
				if (!linkedFilesProjects.contains(parentProject))
				{
					linkedFilesProjects.add(parentProject);
				}
			}
		}
		return linkedFilesProjects;
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#getWorkspaceLinkedFilesProjects()
	 */
	@Override
	public Vector<IProject> getWorkspaceLinkedFilesProjects() {
		// Union of the linking projects over sources, headers and otherFiles, visited in that
		// order and deduplicated across all three folders.
		Vector<IProject> linkedFilesProjects = new Vector<IProject>();
		IElementDescriptor[] files;
		IProject parentProject;
		String parentProjectName;
		IVirtualFolderDescriptor sourceDescrs = this.getVirtualFolder("sources");
		IVirtualFolderDescriptor headerDescrs = this.getVirtualFolder("headers");
		IVirtualFolderDescriptor otherDescrs = this.getVirtualFolder("otherFiles");
		files = sourceDescrs.getFiles();
		for (IElementDescriptor sourceDescr : files)		
		{
			parentProjectName = sourceDescr.getAttribute("parentProject");
			if (! parentProjectName.equals(""))
			{
				parentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(parentProjectName);
				if (!linkedFilesProjects.contains(parentProject))
				{
					linkedFilesProjects.add(parentProject);
				}
			}
		}
		files = headerDescrs.getFiles();		
		for (IElementDescriptor headerDescr : files)		
		{
			parentProjectName = headerDescr.getAttribute("parentProject");
			if (! parentProjectName.equals(""))
			{
				parentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(parentProjectName);
				if (!linkedFilesProjects.contains(parentProject))
				{
					linkedFilesProjects.add(parentProject);
				}
			}
		}
		files = otherDescrs.getFiles();		
		for (IElementDescriptor otherDescr : files)		
		{
			parentProjectName = otherDescr.getAttribute("parentProject");
			if (! parentProjectName.equals(""))
			{
				parentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(parentProjectName);
				if (!linkedFilesProjects.contains(parentProject))
				{
					linkedFilesProjects.add(parentProject);
				}
			}
		}
		return linkedFilesProjects;
	}
		
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#getWorkspaceLinkedFiles()
	 */
	@Override
	public Vector<LinkedFile> getWorkspaceLinkedFiles() {
		// One LinkedFile (file name, parent project) for every file with a non-empty
		// parentProject, in the order sources, headers, otherFiles. No deduplication is done here.
		Vector<LinkedFile> linkedFiles = new Vector<LinkedFile>();		
		IElementDescriptor[] files;
		String parentProjectName;
		IVirtualFolderDescriptor sourceDescrs = this.getVirtualFolder("sources");
		IVirtualFolderDescriptor headerDescrs = this.getVirtualFolder("headers");
		IVirtualFolderDescriptor otherDescrs = this.getVirtualFolder("otherFiles");
		files = sourceDescrs.getFiles();
		for (IElementDescriptor sourceDescr : files)		
		{
			parentProjectName = sourceDescr.getAttribute("parentProject");
			if (! parentProjectName.equals(""))
			{
				linkedFiles.add(new LinkedFile(sourceDescr.getAttribute("name"), parentProjectName));
			}
		}
		files = headerDescrs.getFiles();
		for (IElementDescriptor headerDescr : files)		
		{
			parentProjectName = headerDescr.getAttribute("parentProject");
			if (! parentProjectName.equals(""))
			{
				linkedFiles.add(new LinkedFile(headerDescr.getAttribute("name"), parentProjectName));
			}
		}
		files = otherDescrs.getFiles();
		for (IElementDescriptor otherDescr : files)
		{
			parentProjectName = otherDescr.getAttribute("parentProject");
			if (! parentProjectName.equals(""))
			{
				linkedFiles.add(new LinkedFile(otherDescr.getAttribute("name"), parentProjectName));
			}
		}
		return linkedFiles;
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#changeParentProjectForWorkspaceLinkedFiles(java.lang.String, java.lang.String)
	 */
	@Override
	public void changeParentProjectForWorkspaceLinkedFiles(String oldParentProjectName, String newParentProjectName) {
		// Rewrites parentProject on every file in the three folders whose value equals
		// oldParentProjectName exactly (case-sensitive). An empty old name would also match the
		// files that belong to this project.
		IElementDescriptor[] files;
		String parentProjectName;
		IVirtualFolderDescriptor sourceDescrs = this.getVirtualFolder("sources");
		IVirtualFolderDescriptor headerDescrs = this.getVirtualFolder("headers");
		IVirtualFolderDescriptor otherDescrs = this.getVirtualFolder("otherFiles");
		
		files = sourceDescrs.getFiles();
		for (IElementDescriptor sourceDescr : files)		
		{
			parentProjectName = sourceDescr.getAttribute("parentProject");
			if (parentProjectName.equals(oldParentProjectName))
			{
				sourceDescr.setAttribute("parentProject", newParentProjectName);
			}
		}
		files = headerDescrs.getFiles();		
		for (IElementDescriptor headerDescr : files)		
		{
			parentProjectName = headerDescr.getAttribute("parentProject");
			if (parentProjectName.equals(oldParentProjectName))
			{
				headerDescr.setAttribute("parentProject", newParentProjectName);
			}
		}
		files = otherDescrs.getFiles();		
		for (IElementDescriptor otherDescr : files)		
		{
			parentProjectName = otherDescr.getAttribute("parentProject");
			if (parentProjectName.equals(oldParentProjectName))
			{
				otherDescr.setAttribute("parentProject", newParentProjectName);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#changeParentProjectForLinkedLibs(java.lang.String, java.lang.String)
	 */
	@Override
	public void changeParentProjectForLinkedLibs(String oldParentProjectName, String newParentProjectName) {
		IProject parentProject;
		LinkedAddedItem[] linkedLibraries = null;
		try {
			// When reading the linked libraries fails, the stack trace is printed and the method
			// returns without changing anything.
			linkedLibraries = this.getLinkedLibraries();
		} catch (CoreException e1) {
			e1.printStackTrace();
			return;
		}
		String parentProjectName;
		for (LinkedAddedItem linkedLibrarie : linkedLibraries)		
		{
			parentProjectName = linkedLibrarie.getParentProjectName();
			if (parentProjectName.equals(oldParentProjectName))
			{
				// The new project is looked up per match, and a library is moved only if that
				// project exists; otherwise it keeps its old parent.
				parentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(newParentProjectName);
				if (parentProject.exists())
				{
					linkedLibrarie.setParentProject(parentProject);
				}
			}
		}
		// The edited items are plain objects and not DOM nodes, so the whole array is written
		// back. An empty array makes setLinkedLibraries remove the linkedLibraries element.
		this.setLinkedLibraries(linkedLibraries);
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#getWorkspaceLinkedHeaderFilesDirectories()
	 */
	@Override
	public Vector<String> getWorkspaceLinkedHeaderFilesDirectories() {
		// Builds the distinct include directories of all header files, taking each name up to its
		// last backslash. For a local file "Mod\Inc\a.h" this gives "Mod\Inc". A linked file is
		// prefixed with "$(" + project location variable + ")" + File.separator. Each name must
		// contain a backslash, since lastIndexOf returns -1 otherwise and substring(0, -1) throws.
		Vector<String> linkedHeaderFilesDirectories = new Vector<String>();
		IElementDescriptor[] files;
		IVirtualFolderDescriptor headerDescrs = this.getVirtualFolder("headers");
		files = headerDescrs.getFiles();		
		for (IElementDescriptor headerDescr : files)		
		{
			String parentProjectName = headerDescr.getAttribute("parentProject");
			String headerFileRelative = headerDescr.getAttribute("name");
			String directory = ""; //$NON-NLS-1$
			if (parentProjectName.equals(""))
			{
				directory = headerFileRelative.substring(0, headerFileRelative.lastIndexOf("\\")); //$NON-NLS-1$
			}
			else
			{
				// The variable name comes from ProjectsVars for the parent project, so the path
				// can later be expanded to wherever that project is located.
				directory = "$(" + ProjectsVars.getProjectLocationVarName(parentProjectName) + ")" + File.separator + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
					headerFileRelative.substring(0, headerFileRelative.lastIndexOf("\\")); //$NON-NLS-1$
			}
			// Several headers in the same directory give a single entry.
			if (! linkedHeaderFilesDirectories.contains(directory))
			{
				linkedHeaderFilesDirectories.add(directory);
			}
		}
		return linkedHeaderFilesDirectories;
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#getSources()
	 */
	@Override
	public IVirtualFolderDescriptor getSources() {
		return this.getVirtualFolder("sources");
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#getHeaders()
	 */
	@Override
	public IVirtualFolderDescriptor getHeaders() {
		return this.getVirtualFolder("headers");
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#getOtherFiles()
	 */
	@Override
	public IVirtualFolderDescriptor getOtherFiles() {
		return this.getVirtualFolder("otherFiles");
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#getDefaultIncDir()
	 */
	@Override
	public String getDefaultIncDir()
	{
		// Include directory relative to the project, for example "Mod" + File.separator + "Inc"
		// for a subproject named Mod. It is an empty string for types without an include
		// directory, such as the library named InterModuleLib.
		if (hasIncludeDir())
		{
			return getName() + File.separator + "Inc";
		}
		else
		{
			return "";
		}
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#getDefaultSourceFilesList()
	 */
	@Override
	public IngedevCreatedFile[] getDefaultSourceFilesList()
	{
		// Only code modules (standardModule, commonModule) get default sources. For a subproject
		// named Mod these are Mod/Src/ModGetJumpTables.c, Mod/Src/ModExports.c and
		// Mod/Src/__head.c, joined with File.separator. Every other type gets an empty array.
		if (this.isDownloadableCodeModule())
		{
			String subprojName = this.getName();
			String srcDir = subprojName + File.separator + "Src" + File.separator;
			return new IngedevCreatedFile[] {
					new IngedevCreatedFile(srcDir + subprojName + "GetJumpTables" + ".c"),
					new IngedevCreatedFile(srcDir + subprojName + "Exports" + ".c"),
					new IngedevCreatedFile(srcDir + "__head" + ".c")
			};
		}
		else
		{
			return new IngedevCreatedFile[0];
		}
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#getDefaultHeaderFilesList()
	 */
	@Override
	public IngedevCreatedFile[] getDefaultHeaderFilesList()
	{
		// Default headers of a code module named Mod: Mod/Inc/ModExports.h and
		// Mod/Inc/ModUserExports.h. Other types get an empty array.
		if (this.isDownloadableCodeModule())
		{
			String subprojName = this.getName();
			String incDir = subprojName + File.separator + "Inc" + File.separator;
			return new IngedevCreatedFile[] {
					new IngedevCreatedFile(incDir + subprojName + "Exports" + ".h"),
					new IngedevCreatedFile(incDir + subprojName + "UserExports" + ".h")					
			};
		}
		else
		{
			return new IngedevCreatedFile[0];
		}
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#addDefaultFiles(java.lang.String)
	 */
	@Override
	public void addDefaultFiles(String currentProjectName)
	{
		// Adds every default path to sources or headers with currentProjectName as the parent
		// project. The lists depend on the current name and type, so they must be final before
		// this call.
		IngedevCreatedFile[] files = getDefaultSourceFilesList();
		IVirtualFolderDescriptor sourcesFolder = getSources();
		for (IngedevCreatedFile file : files)
		{
			sourcesFolder.addFile(file.filePath, true, currentProjectName);				
		}
		files = getDefaultHeaderFilesList();
		IVirtualFolderDescriptor headerFolder = getHeaders();
		for (IngedevCreatedFile file : files)
		{
			headerFolder.addFile(file.filePath, true, currentProjectName);				
		}
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#removeDefaultFiles()
	 */
	@Override
	public void removeDefaultFiles()
	{
		// The lists are computed again from the current name and type, so a rename or type change
		// after addDefaultFiles means other paths are removed than the ones that were added.
		IngedevCreatedFile[] files = getDefaultSourceFilesList();
		IVirtualFolderDescriptor sourcesFolder = getSources();
		for (IngedevCreatedFile file : files)
		{
			sourcesFolder.removeFile(file.filePath);				
		}
		files = getDefaultHeaderFilesList();
		IVirtualFolderDescriptor headerFolder = getHeaders();
		for (IngedevCreatedFile file : files)
		{
			headerFolder.removeFile(file.filePath);				
		}
	}

	/**
	 * Returns the list of default source files of an InterModuleLib
	 */
	public static IngedevCreatedFile[] getInterModuleLibSourceFilesList
		(IProjectContentDescriptor projectContentDescr, 
				String subprojName, String parentProjectName,
				IProjectContentDescriptor parentProjectContentDescr,
				boolean withSources)
	{
		// The path depends on where the library lives. With no parent project, or with withSources
		// true, it is InterModuleLib/Src/<name>Lib.c. Otherwise it is <name>/<name>Lib.c inside
		// the parent project: subprojName IML, parent Other and withSources false give
		// "IML/IMLLib.c" tagged with Other.
		String fileName;
		if (parentProjectName.equals("") || withSources)
		{
			fileName = "InterModuleLib" + File.separator;
			fileName += "Src" + File.separator;
		}
		else
		{
			fileName = subprojName + File.separator;
		}
		fileName += subprojName + "Lib" + ".c";
		return new IngedevCreatedFile[] { new IngedevCreatedFile(fileName, parentProjectName) };
	}

	/**
	 * Returns the list of default header files of an InterModuleLib
	 */
	public static IngedevCreatedFile[] getInterModuleLibHeaderFilesList
		(IProjectContentDescriptor projectContentDescr, 
		String subprojName, String parentProjectName,
		IProjectContentDescriptor parentProjectContentDescr,
		boolean withSources)
	{
		// Same branching as for the source: <name>/Inc/<name>Exports.h and
		// <name>/Inc/<name>UserExports.h when local or with sources, otherwise
		// <name>/<name>Exports.h and <name>/<name>UserExports.h. Unlike the source file, the first
		// folder here is subprojName and not the literal InterModuleLib.
		String fileName;
		if (parentProjectName.equals("")|| withSources)
		{
			fileName = subprojName + File.separator;
			fileName += "Inc" + File.separator;
		}
		else
		{
			fileName = subprojName + File.separator;
		}
		fileName += subprojName;
		return new IngedevCreatedFile[] { 
				new IngedevCreatedFile(fileName + "Exports" + ".h", parentProjectName),
				new IngedevCreatedFile(fileName + "UserExports" + ".h", parentProjectName)	
			};
	}

	/**
	 * Adds the default files corresponding to an
	 * InterModuleLib project or subproject
	 */
	@Override
	public void addInterModuleLibDefaultFiles(String subprojName, String parentProjectName,
			IProjectContentDescriptor parentProjectContentDescr,
			boolean withSources)
	{
		// Each file is registered with its own parentProjectName from the list, so files of a
		// library living in another project are linked to that project rather than to this one.
		IngedevCreatedFile[] files = getInterModuleLibSourceFilesList(projectDescr, subprojName, parentProjectName, parentProjectContentDescr, withSources);
		IVirtualFolderDescriptor sourcesFolder = getSources();
		for (IngedevCreatedFile file : files)
		{
			sourcesFolder.addFile(file.filePath, true, file.parentProjectName);				
		}
		files = getInterModuleLibHeaderFilesList(projectDescr, subprojName, parentProjectName, parentProjectContentDescr, withSources);
		IVirtualFolderDescriptor headersFolder = getHeaders();
		for (IngedevCreatedFile file : files)
		{
			headersFolder.addFile(file.filePath, true, file.parentProjectName);				
		}
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#removeInterModuleLibDefaultFiles(java.lang.String, java.lang.String, com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor, boolean)
	 */
	@Override
	public void removeInterModuleLibDefaultFiles(String subprojName, String parentProjectName,
			IProjectContentDescriptor parentProjectContentDescr,
			boolean withSources)
	{
		// Paths are computed again from the arguments, so the caller must pass the same values
		// used when the files were added for the removal to match them.
		IngedevCreatedFile[] files = getInterModuleLibSourceFilesList(projectDescr, subprojName, parentProjectName, parentProjectContentDescr, withSources);
		IVirtualFolderDescriptor sourcesFolder = getSources();
		for (IngedevCreatedFile file : files)
		{
			sourcesFolder.removeFile(file.filePath);				
		}
		files = getInterModuleLibHeaderFilesList(projectDescr, subprojName, parentProjectName, parentProjectContentDescr, withSources);
		IVirtualFolderDescriptor headersFolder = getHeaders();
		for (IngedevCreatedFile file : files)
		{
			headersFolder.removeFile(file.filePath);				
		}
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#convertOldExportedFunctions()
	 */
	@Override
	public void convertOldExportedFunctions()
	{
		// Reads expFunctions in the old format and writes the same functions back in the new
		// format. Each function gets the C language string and copies its return type, name and
		// index. Its parameters copy name, type and addType, get an empty default value, and are
		// indexed by their position. With no old functions nothing is written.
		OldExportedFunction[] oldExpFcts = getExportedFunctionsOldDescr().getOldExportedFunctions();
		if(oldExpFcts.length > 0)
		{
			ExportedFunction[] newExpFcts = new ExportedFunction[oldExpFcts.length];
			int expFctIndex = 0;
			OldExportedFunction oldExpFct;
			ExportedFunction newExpFct;
			
			for(OldExportedFunction function: oldExpFcts) 
			{
				oldExpFct = function;
				newExpFct = new ExportedFunction();
		
				newExpFct.setLanguage(CParser.LANGUAGE_STRING);
				
				newExpFct.setReturnType(oldExpFct.getReturnType());
				newExpFct.setName(oldExpFct.getName());
				newExpFct.setIndex(oldExpFct.getIndex());
				
				// A function without parameters never calls setParameters, so it keeps whatever
				// parameter list a new ExportedFunction starts with.
				if(oldExpFct.getNbParameters() != 0)
				{
					ExportedFunctionParam[] parameters = new ExportedFunctionParam[oldExpFct.getNbParameters()];
					OldExportedFunctionParam oldParameter;
					ExportedFunctionParam parameter;
					for(int i = 0; i < oldExpFct.getNbParameters(); i++)
					{
						oldParameter = oldExpFct.getParameter(i);
						parameter = new ExportedFunctionParam();
						parameter.setName(oldParameter.getName());
						parameter.setType(oldParameter.getType());
						parameter.setAddType(oldParameter.getAddType());
						parameter.setDefaultValue("");
						parameter.setIndex(i);
						parameters[i] = parameter;
					}
					newExpFct.setParameters(parameters);
				}
				// expFctIndex advances once per old function, so the new array is filled
				// completely and in the same order.
				newExpFcts[expFctIndex++] = newExpFct;
			}
			//exportedFunctions found
			setExportedFunctions(newExpFcts);
		}
		//else no exported functions
	}
	

	/**
	 *  Returns an ExportedFunctionsOldDescriptor
	 */
	private ExportedFunctionsOldDescriptor getExportedFunctionsOldDescr()
	{
		// Both this and getExportedFunctionsDescr wrap the same expFunctions element and read it
		// in the old and in the new format; conversion moves data from one reading to the other.
		return new ExportedFunctionsOldDescriptor(getChildElement(TAG_EXP_FUNCTIONS));
	}
	
	/**
	 *  Returns an ExportedFunctionsDescriptor
	 */
	private ExportedFunctionsDescriptor getExportedFunctionsDescr()
	{
		return new ExportedFunctionsDescriptor(getChildElement(TAG_EXP_FUNCTIONS));
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#getExportedFunctions()
	 */
	@Override
	public ExportedFunction[] getExportedFunctions() {
		return getExportedFunctionsDescr().getExportedFunctions();
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#setExportedFunctions(com.alnolix.ingedev.core.project.descriptor.ExportedFunction[])
	 */
	@Override
	public void setExportedFunctions(ExportedFunction[] functions) {
		// An empty array removes the expFunctions element, together with its text, rather than
		// leaving an empty element in the XML.
		if (functions.length == 0) {
			removeChildAndText(getChildElement(TAG_EXP_FUNCTIONS));
		}
		else {
			getExportedFunctionsDescr().setExportedFunctions(functions);
		}
	}
	
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#isExportable()
	 */
	@Override
	public boolean isExportable()
	{
		// Common modules and every library except the one named InterModuleLib are exportable. The
		// name test is exact and case-sensitive.
		String type = getAttribute("type");
		if (type.equals("commonModule") || (type.equals("library") && !getName().equals("InterModuleLib")))
		{
			return true;
		}
		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#isDownloadableModule()
	 */
	@Override
	public boolean isDownloadableModule()
	{
		// Module types can be downloaded; a library cannot.
		String type = getAttribute("type");
		if (type.equals("standardModule") || type.equals("commonModule") || type.equals("resourceModule"))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Returns true if the subproject will have an include dir
	 */
	public boolean hasIncludeDir()
	{
		// Same test as isExportable, with standardModule and resourceModule added, so the only
		// library without an include directory is the one named InterModuleLib.
		String type = getAttribute("type");
		if (type.equals("standardModule") || type.equals("commonModule") || type.equals("resourceModule") || 
				(type.equals("library") && !getName().equals("InterModuleLib")))
		{
			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#isDownloadableCodeModule()
	 */
	@Override
	public boolean isDownloadableCodeModule()
	{
		// resourceModule is downloadable but not a code module, so it gets no default source or
		// header files.
		String type = getAttribute("type");
		if (type.equals("standardModule") || type.equals("commonModule"))
		{
			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#renumberExportedFunctions()
	 */
	@Override
	public void renumberExportedFunctions() 
	{
		// The functions are read once only to test for emptiness; with none, the descriptor is
		// never asked to renumber.
		if (getExportedFunctions().length > 0)
		{
			getExportedFunctionsDescr().renumberExportedFunctions();
		}
	}
	
	/**
	 * Returns the LinkedAddedItemsDescriptor of the linked libraries
	 */
	private LinkedAddedItemsDescriptor getLinkedLibsDescr()
	{
		// A new descriptor over the linkedLibraries child on each call, carrying the owning
		// project descriptor.
		return new LinkedAddedItemsDescriptor(getChildElement("linkedLibraries"), 1, projectDescr);
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#getLinkedLibrary(java.lang.String)
	 */
	@Override
	public LinkedAddedItem getLinkedLibrary(String libName)
		throws CoreException 
	{
		// Linear search by exact, case-sensitive name that returns the first match, or null when
		// none matches. A CoreException from reading the libraries propagates.
		LinkedAddedItem[] linkedLibs = getLinkedLibraries();
		for (LinkedAddedItem linkedLib : linkedLibs) 
		{
			if (linkedLib.getName().equals(libName))
			{
				return linkedLib;				
			}
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#getLinkedLibraries()
	 */
	@Override
	public LinkedAddedItem[] getLinkedLibraries()
		throws CoreException
	{
		// A missing linkedLibraries element gives an empty array and does not create the element.
		if (hasChild("linkedLibraries"))
		{
			return getLinkedLibsDescr().getLinkedAddedItems();
		}
		else
		{
			return new LinkedAddedItem[0];
		}
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#getLinkedLibraries(boolean)
	 */
	@Override
	public LinkedAddedItem[] getLinkedLibraries(boolean withSources)		
	throws CoreException
{
	if (hasChild("linkedLibraries"))
	{
		return getLinkedLibsDescr().getLinkedAddedItems(withSources);
	}
	else
	{
		return new LinkedAddedItem[0];
	}
}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#setLinkedLibraries(com.alnolix.ingedev.core.LinkedAddedItem[])
	 */
	@Override
	public void setLinkedLibraries(LinkedAddedItem[] libs) 
	{
		// get the descriptor
		LinkedAddedItemsDescriptor subProjLibs = getLinkedLibsDescr();
		// An empty array removes the linkedLibraries element and its text; otherwise the
		// descriptor replaces the stored items.
		if (libs.length == 0) {
			removeChildAndText(subProjLibs.getElement());
		}
		else {
			subProjLibs.setLinkedAddedItems(libs);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#setLinkedLibraries(com.alnolix.ingedev.core.LinkedAddedItem[], boolean)
	 */
	@Override
	public void setLinkedLibraries(LinkedAddedItem[] libs, boolean withSources)
			throws CoreException {
		// get the descriptor
		LinkedAddedItemsDescriptor subProjLibs = getLinkedLibsDescr();
		// With withSources, an empty array writes nothing, so any existing linkedLibraries content
		// stays as it is.
		if (libs.length != 0) {
			subProjLibs.setLinkedAddedItems(libs, withSources);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#getLinkedLibDescriptors(boolean)
	 */
	@Override
	public ILinkedAddedItemDescriptor[] getLinkedLibDescriptors(boolean withSources)
		throws CoreException
	{
		// Delegates without checking whether linkedLibraries exists first.
		return getLinkedLibsDescr().getLinkedAddedItemsDescr(withSources);
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#removeConfigFromLinkedLibs(java.lang.String)
	 */
	@Override
	public void removeConfigFromLinkedLibs(String configName) 
	{
		// Only runs when the linkedLibraries element is present, so a subproject without linked
		// libraries is left unchanged.
		if (hasChild("linkedLibraries"))
		{
			getLinkedLibsDescr().removeProjectConfig(configName);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#getCalledCommonModules()
	 */
	@Override
	public String[] getCalledCommonModules()
	{
		// Returns the names held by the commonModules entries, or an empty array when
		// calledCommonModules is absent.
		if (hasChild(TAG_CALLED_COMMON_MODULES))
		{
			ElementDescriptor calledCommonModules = new ElementDescriptor(getChildElement(TAG_CALLED_COMMON_MODULES));
			return calledCommonModules.getChildrenNames(TAG_CALLED_COMMON_MODULE);
		}
		else
		{
			return new String[0];
		}
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#setCalledCommonModules(java.lang.String[])
	 */
	@Override
	public void setCalledCommonModules(String[] commonModNames)
	{
		// Replaces the whole list: existing entries are removed first, then one entry is added per
		// name in array order, duplicates included. An empty array removes the calledCommonModules
		// element itself.
		if (commonModNames.length != 0) {
			ElementDescriptor calledCommonModules = new ElementDescriptor(getChildElement(TAG_CALLED_COMMON_MODULES));
			calledCommonModules.removeChildren(TAG_CALLED_COMMON_MODULE);
			for (String commonModName : commonModNames) {
				calledCommonModules.addSimpleChild(TAG_CALLED_COMMON_MODULE, commonModName);
			}
		}
		else {
			removeChildren(TAG_CALLED_COMMON_MODULES);
		}
	}

    /* (non-Javadoc)
     * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#equals(com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor)
     */
    @Override
    public boolean equals(ISubProjectDescriptor subprojDescr) {
        // This overload takes ISubProjectDescriptor, not Object, so it does not override
        // Object.equals, and collections such as Vector.contains never call it. Names are compared
        // ignoring case: Mod equals MOD.
        return getName().equalsIgnoreCase(subprojDescr.getName());
    }

    
    /* (non-Javadoc)
     * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#getOldDescr()
     */
    @Override
    public IU32SubProjectOldDescriptor getOldDescr() {
        // The old-format view wraps this descriptor and reads the same element.
        return new U32SubProjectOldDescriptor(this);
    }

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#setVersion(java.lang.String)
	 */
	@Override
	public void setVersion(String version) {
		 setAttribute("version", version);
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#setRelease(java.lang.String)
	 */
	@Override
	public void setRelease(String release) {
		 setAttribute("release", release);
		
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#getVersion()
	 */
	@Override
	public String getVersion() {
		 // An absent version attribute reads as "1", and an absent release attribute below reads
		 // as "0".
		 return getAttribute("version", "1");
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#getRelease()
	 */
	@Override
	public String getRelease() {
		 return getAttribute("release", "0"); //$NON-NLS-2$
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#addAdditionalMakeFile(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void addAdditionalMakeFile(String relPathAndName,
			String parentName, String projectCfg) throws CoreException {

		// getElementsByTagName searches every descendant and the first additionalMkFiles found is
		// used; it is created when none exists. appendChild then places it as the last child of
		// the subproject element, which moves it there if it was already attached.
		Element parentElem = this.getElement();
		Document doc = parentElem.getOwnerDocument();
		Element mkFs = (Element)parentElem.getElementsByTagName("additionalMkFiles").item(0);
		if (mkFs == null)
		{
			mkFs = doc.createElement("additionalMkFiles");
		}
		parentElem.appendChild(mkFs);
	    Element elem = doc.createElement("additionalMkFile");
	    elem.setAttribute("name", relPathAndName);
	    // A parent equal to the owning project's name is stored as an empty string, marking a
	    // local file: with owning project App, "App" is stored as "" and "Lib" stays "Lib".
	    // Duplicate entries are not checked.
	    elem.setAttribute("parentProject", parentName.equals(this.projectDescr.getProject().getName()) ? "" : parentName);
	    elem.setAttribute("projectCfg", projectCfg);
	    mkFs.appendChild(elem);

	}
	

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#addAdditionalMakeFiles(java.lang.String[][])
	 */
	@Override
	public void addAdditionalMakeFiles(String[][] mkFlsProps) throws CoreException {
		
		Element parentElem = this.getElement();
		Document doc = parentElem.getOwnerDocument();
		Element mkFs = (Element)parentElem.getElementsByTagName("additionalMkFiles").item(0);
		if (mkFs == null)
		{
			mkFs = doc.createElement("additionalMkFiles");
		}
		parentElem.appendChild(mkFs);
		// Each row is {name, parent project, project config}. A row shorter than three elements
		// throws ArrayIndexOutOfBoundsException partway through, after earlier rows were already
		// appended.
		for (String[] mkFlsProp : mkFlsProps) 
		{
			Element elem = doc.createElement("additionalMkFile");
			elem.setAttribute("name", mkFlsProp[0]);
			elem.setAttribute("parentProject", mkFlsProp[1].equals(this.projectDescr.getProject().getName()) ? "" : mkFlsProp[1]);
			elem.setAttribute("projectCfg", mkFlsProp[2]);
			mkFs.appendChild(elem);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#getAdditionalMakeFiles(java.lang.String)
	 */
	@Override
	public List<AdditionalMakeFile> getAdditionalMakeFiles(String projCfg)
	{
		// Returns the make files of the first additionalMkFiles element whose projectCfg equals
		// projCfg exactly, or an empty list when there are none.
		List<AdditionalMakeFile> result = new ArrayList<AdditionalMakeFile>();
		NodeList elts = this.getElement().getElementsByTagName("additionalMkFiles"); 
		if (elts == null || elts.getLength() == 0 ) return result;
		Node node = elts.item(0);
		if (node == null) return result;
		elts = node.getChildNodes();
	    int lgth = elts.getLength();
	    Element elem;
	    for (int i=0; i<lgth; i++) 
	    {
	      node = elts.item(i);
	      // Only element nodes count, so whitespace text nodes between entries are skipped.
	      if (node.getNodeType() == Node.ELEMENT_NODE) 
	      {
	        elem = (Element)node;
	        // DOM getAttribute returns an empty string for a missing attribute, so an entry
	        // without projectCfg matches only an empty projCfg.
	        if (!elem.getAttribute("projectCfg").equals(projCfg)) continue;
	        result.add(new AdditionalMakeFile(elem.getAttribute("name"),elem.getAttribute("parentProject")));
	      }
	    }
		
		return result;
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor#removeConfigFromAdditionalMakefiles(java.lang.String)
	 */
	@Override
	public void removeConfigFromAdditionalMakefiles(String projCfg)
	{
		// Removes every additionalMkFile entry whose projectCfg attribute equals projCfg, leaving
		// entries of other configurations in place.
		ElementDescriptor mkFsDescr = new ElementDescriptor(getChildElement("additionalMkFiles"));
		mkFsDescr.removeChildren("additionalMkFile", "projectCfg", projCfg);
	}
	
	/**
	 * Returns the subproject's parent project name
	 */
	public String getParentProjectName()
	{
		// Name of the owning project; the make file methods compare parentProject values against
		// this same name.
		return projectDescr.getProject().getName();
	}

}
