package com.alnolix.ingedev.internal.core.project.descriptor;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.generic.core.utils.IntegerUtils;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Interface to manage subproject descriptor node
 *
 */
public class SubProjectsDescriptor extends ElementDescriptor {

    /**
     * XML tag for subproject list
     */
    private static final String TAG_SUB_PROJECT = "subProject";

    private IProjectContentDescriptor projectDescr;
    
    /**
     * Get the descriptor instance
     * @param element
     *        the tree element
     * @param projectDescr
     *        IProjectContentDescriptor       
     */
    protected SubProjectsDescriptor(Element element, IProjectContentDescriptor projectDescr) {
        super(element);
        this.projectDescr = projectDescr;
    }

    /**
     * Check if subproject exist
     * @param subProjectName
     *        the subproject name
     * @return
     *        true if subproject exists
     */
    protected boolean hasSubProject(String subProjectName) {
        return hasChildIgnoreCase(TAG_SUB_PROJECT, subProjectName);
    }
    
    /**
     * Get subproject
     * @param subProjectName
     *        the subproject to retrieve
     * @return  subproject descriptor instance
     */
    protected ISubProjectDescriptor getSubProject(String subProjectName) throws CoreException {
        Element subProject = getChildElementIgnoreCase(TAG_SUB_PROJECT, subProjectName);
        if (subProject == null) {
            IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1, 
                    MessageFormat.format("Subproject ''{0}'' was not found in descriptor file.", subProjectName),
                    null);
            throw new CoreException(status);
        }
        return new SubProjectDescriptor(subProject, projectDescr);
    }

    /**
     * Get all subproject names
     * @return subproject names
     */
    protected String[] getSubProjectNames() {
        return getChildrenNames(TAG_SUB_PROJECT);
    }


    /**
     * Get the names of the subprojects of the given type
     * @param type
     *        the subproject type
     * @return subproject names
     */
    protected String[] getSubProjectNames(String type) {

		ArrayList childrenNames = new ArrayList();
		
		Node child = element.getFirstChild();
		while(child != null)
		{
			if (child instanceof Element)
			{
				if (child.getNodeName().equals(TAG_SUB_PROJECT))
				{
					Element currentElement = (Element) child;
					if (currentElement.getAttribute("type").equals(type))
					{
						childrenNames.add(new String(currentElement.getAttribute("name")));
					}
				}
			}
			child = child.getNextSibling();
		}

        return (String[]) childrenNames.toArray(new String[0]);
    }


    /**
     * Add subproject
     * @param subProjectName
     *        The subproject name
     * @param subProjectType
     *        The subproject type
     * @return  subproject descriptor instance
     */
    protected ISubProjectDescriptor addSubProject(String subProjectName, String subProjectType) {
        Element subProject = addChild(TAG_SUB_PROJECT);
        subProject.setAttribute("name", subProjectName);
        subProject.setAttribute("type", subProjectType);
        // default version, release and header size 
        subProject.setAttribute("version", "1");
        subProject.setAttribute("release", "0");
        // 512 for all code modules
        if (subProjectType.equals("standardModule") || subProjectType.equals("commonModule")) {
            subProject.setAttribute("headerSize", IntegerUtils.toHexString(512));
            if(subProjectType.equals("standardModule")) {
                // Standard module defaults: code size 131072 (0x20000) and address space 262144
                // (0x40000). The index and offset set here are recomputed by renumberStdModules.
                subProject.setAttribute("codeSize", IntegerUtils.toHexString(131072));
                subProject.setAttribute("addrSpaceSize", IntegerUtils.toHexString(262144));
                subProject.setAttribute("moduleIndex", "1");
                subProject.setAttribute("linkOffset", "0x0");
            } else if(subProjectType.equals("commonModule")) {
                // Common module defaults: code size 524288 (0x80000) and address space 0x100000
                // (1048576).
                subProject.setAttribute("codeSize", IntegerUtils.toHexString(524288));
                subProject.setAttribute("addrSpaceSize", "0x100000");
                subProject.setAttribute("commonModuleNb", "0");
                subProject.setAttribute("commonModuleType", "applicationProvider");
            }
        } 
        
        return new SubProjectDescriptor(subProject, projectDescr);
    }
    
    /**
     * Remove subproject
     * @param subProjectName
     *        The subproject name to remove
     */
    protected ISubProjectDescriptor removeSubProject(String subProjectName) {
        Element subproj = removeChildIgnoreCase(TAG_SUB_PROJECT, subProjectName);
        if (subproj == null)
            return null;
        else
            return new SubProjectDescriptor(subproj, projectDescr);
    }
    
    /**
     * Remove config from each subproject
     * @param configName
     *        The configuration to remove
     */
    protected void removeConfig(String configName) {
        ISubProjectDescriptor[] subprojects = getSubProjectsDescr();
        for (ISubProjectDescriptor subproject : subprojects) {
            subproject.removeConfig(configName);
        }
    }
    
    /**
     * Renumber standard module
     */
    protected void renumberStdModules() {
        String currentType;
        Element currentElement;
        // The Module Index
        int moduleIndex = 1;
        // The Link Start Offset
        int linkOffset = 0;
        int addrSpace;

        Node child = element.getFirstChild();
        while(child != null) {
            if (child instanceof Element)
            {
                if (child.getNodeName().equals(TAG_SUB_PROJECT))
                {
                    currentElement = (Element) child;
                    currentType = currentElement.getAttribute("type");
                    if(currentType.equals("standardModule"))
                    {
                        currentElement.setAttribute("moduleIndex", Integer.toString(moduleIndex));
                        currentElement.setAttribute("linkOffset", IntegerUtils.toHexString(linkOffset));
                        try {
                            // Integer.decode accepts decimal and "0x" hex values. A missing or
                            // unparsable value counts as 262144.
                            addrSpace = Integer.decode(currentElement.getAttribute("addrSpaceSize")).intValue();
                        }
                        catch (NumberFormatException nfe) {
                            addrSpace = 262144;
                        }
                        linkOffset += addrSpace;
                        moduleIndex++;
                    }
                }
            }
            child = child.getNextSibling();
        }
    }

    /**
     * Get the paths of the default files created in ingedev
     * @param subprojName
     *        the subproject name
     * @return the default file paths
     * @throws CoreException
     *         if the subproject is not found
     */
    protected String[] getDefaultFiles(String subprojName) throws CoreException {

    	ISubProjectDescriptor subproj = getSubProject(subprojName);
    	
    	if (!subproj.isDownloadableCodeModule()) {
    		return new String[0];
    	}
    	Vector<ISubProjectDescriptor.IngedevCreatedFile> files = new Vector<ISubProjectDescriptor.IngedevCreatedFile>();
    	files.addAll(Arrays.asList(subproj.getDefaultSourceFilesList()));
    	files.addAll(Arrays.asList(subproj.getDefaultHeaderFilesList()));
    	// Special case for inter module libs
    	files.addAll(Arrays.asList(SubProjectDescriptor.getInterModuleLibSourceFilesList(projectDescr, subprojName, "", null, true)));

    	String files_paths[] = new String[files.size()];
    	for (int i =0; i<files.size(); i++) {
    		files_paths[i] = files.get(i).filePath;
    	}
    	
    	return files_paths;
    }

    /**
     * An empty parent project name means the subproject belongs to this project: its own defaults
     * are added, then the InterModuleLib files. Otherwise only the InterModuleLib files are
     * updated. Both paths throw if InterModuleLib is absent.
     */
    protected void addDefaultFiles(String subprojName, String parentProjectName, IProjectContentDescriptor parentProjectDescr, boolean withAlgoSources) throws CoreException {

    	if (parentProjectName.equals("")) {
        	ISubProjectDescriptor subproj = getSubProject(subprojName);
        	if (subproj.isDownloadableCodeModule()) {
        		subproj.addDefaultFiles(projectDescr.getName());
            	// Special case for inter module libs : just call the inter modules lib central algo for module concerned
            	getSubProject("InterModuleLib").addInterModuleLibDefaultFiles(subprojName, parentProjectName, parentProjectDescr, withAlgoSources);

        	}
    	} else {
        	// Special case for inter module libs : just call the inter modules lib central algo for module concerned
        	getSubProject("InterModuleLib").addInterModuleLibDefaultFiles(subprojName, parentProjectName, parentProjectDescr, withAlgoSources);
    	}
    }

    /**
     * Mirrors addDefaultFiles. The module's own defaults are removed only when the parent name is
     * empty and the module is downloadable code. The InterModuleLib step throws if that subproject
     * is absent.
     */
    protected void removeDefaultFiles(String subprojName, String parentProjectName, IProjectContentDescriptor parentProjectDescr, boolean withAlgoSources) throws CoreException {

    	if (parentProjectName.equals("")) {
            ISubProjectDescriptor subproj = getSubProject(subprojName);
            if (subproj.isDownloadableCodeModule()) {
                subproj.removeDefaultFiles();
                // Special case for inter module libs : just call the inter modules lib central algo for module concerned
                getSubProject("InterModuleLib").removeInterModuleLibDefaultFiles(subprojName, parentProjectName, parentProjectDescr, withAlgoSources);

            }
    	} else {
            // Special case for inter module libs : just call the inter modules lib central algo for module concerned
            getSubProject("InterModuleLib").removeInterModuleLibDefaultFiles(subprojName, parentProjectName, parentProjectDescr, withAlgoSources);
    	}

    }
    
    
    /**
     * Get all subproject descriptor
     * @return subproject descriptor
     */
    protected ISubProjectDescriptor[] getSubProjectsDescr() {
        Element[] subprojElements = getChildren(TAG_SUB_PROJECT);
        ISubProjectDescriptor[] subprojects = new ISubProjectDescriptor[subprojElements.length];
        for (int i=0; i < subprojects.length; i++) {
            subprojects[i] = new SubProjectDescriptor(subprojElements[i], projectDescr);
        }
        return subprojects;
    }
    
    /**
     * Renumber the exported function on each subproject
     */
    protected void renumberExportedFunctions() {
        ISubProjectDescriptor[] subprojects = getSubProjectsDescr();
        for (ISubProjectDescriptor subproject : subprojects) {
            if (subproject.isDownloadableCodeModule()) {
                subproject.renumberExportedFunctions();
            }
        }
    }
}
