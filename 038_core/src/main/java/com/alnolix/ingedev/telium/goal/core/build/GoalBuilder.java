/*
 * Generates one read-only C header per widget-mappings .iml file directly under the GOAL folder,
 * writing each into the IncGen folder as an Eclipse project builder. build loads a shared header
 * template once, then for each .iml file validates it, builds the header text from the template
 * and the file's name-to-value mappings, writes it through a file-content manager only when the
 * file is new or its text differs, and prints any validation messages to the build console. clean
 * and build both clear the same problem-marker id, and a full build runs clean first so IncGen
 * starts empty of generated output.
 */
package com.alnolix.ingedev.telium.goal.core.build;

import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.FileUtils2;
import com.alnolix.ingedev.generic.core.utils.ICommonConstants;
import com.alnolix.ingedev.generic.core.utils.ProjectUtils;
import com.alnolix.ingedev.generic.core.utils.StringUtils;
import com.alnolix.ingedev.generic.core.utils.ToolsUtils;
import com.alnolix.ingedev.generic.xmlutils.validation.IGenericProblemErrorHandler;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.goal.core.IGoalConstants;
import com.alnolix.ingedev.telium.goal.core.build.messages.GoalCoreBuildMessages;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumManageFileContent;
import com.alnolix.ingedev.telium.internal.core.make.TeliumMakeBuilderUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.resources.IConsole;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class GoalBuilder extends IncrementalProjectBuilder {

    /*
     * (non-Javadoc)
     * @see org.eclipse.core.resources.IncrementalProjectBuilder#clean(org.eclipse.core.runtime.IProgressMonitor)
     */
    @Override
    protected void clean(IProgressMonitor monitor) throws CoreException {
    	// The parent clean runs first, then this builder's own markers are removed so stale header
    	// errors do not outlive the clean.
    	super.clean(monitor);
    	ProjectUtils.removeAllProblemMarkers( getProject(), "com.alnolix.ingedev.telium.goal.core.goalbuildproblem" );

    	//Delete generated headers in the IncGen folder
    	IFolder root =  getProject().getFolder(IGoalConstants.INC_GEN_FOLDER);
    	
    	// get all headers files in the IncGen folder
    	Collection<IFile> headers = FileUtils2.getFilesOfType( root, Collections.singleton("h"), IResource.DEPTH_ONE );
    	// Only headers directly inside IncGen (depth one) are checked, and a header that is not
    	// flagged derived is kept as a user file.
    	for (IFile headerFile : headers) {
    		// delete only derived headers
    		if (headerFile.isDerived()) {
    			headerFile.delete(true, monitor);
    		}
    	}

    	// Every direct subfolder of IncGen is deleted whatever its content or derived flag, unlike
    	// the headers above.
    	Collection<IFolder> folders =  FileUtils2.getSubFolder( root, IResource.DEPTH_ONE );
    	for (IFolder folder : folders) {
			folder.delete(true, monitor);
		}
    }
    
    @SuppressWarnings("rawtypes")
	@Override
    protected IProject[] build( int kind, Map args, IProgressMonitor monitor ) throws CoreException {

        // A full build cleans first. An incremental or auto build keeps the headers and rewrites
        // only those whose content changed, so a build with nothing changed changes nothing.
        if(kind == IncrementalProjectBuilder.FULL_BUILD ) {
        	clean( monitor );
        }
        else {
        	// the markers of the previous build are replaced by those of this one
        	ProjectUtils.removeAllProblemMarkers( getProject(), "com.alnolix.ingedev.telium.goal.core.goalbuildproblem" );
        }

    	// Any other build kind falls through to the final return with no header generated, though
    	// the markers were already cleared above.
    	if( kind == IncrementalProjectBuilder.FULL_BUILD          ||
    		kind == IncrementalProjectBuilder.INCREMENTAL_BUILD   ||
    		kind == IncrementalProjectBuilder.AUTO_BUILD ) {

    		monitor.subTask(GoalCoreBuildMessages.build_widgetMapping_headers_msg);

    		IProject currentProject = getProject();
    		ITeliumProject telProject = TeliumCorePlugin.getTeliumProject(currentProject);
    		IConsole console  = CCorePlugin.getDefault().getConsole();
    		console.start(currentProject);
    		ITeliumConfigDescriptor currentConfig = telProject.getDescriptor().getProjectContent().getActiveConfig();
    		// display begin of build message
    		TeliumMakeBuilderUtils.displayBuildHeaderInfoMessageToConsole(console.getOutputStream(),
    																	  currentProject.getName(),
    																	  currentConfig.getName(),
    																	  (currentConfig.getToolChain() != null)? currentConfig.getToolChain().getName() : null);
    		displayMsg(console, ICommonConstants.LINE_SEPARATOR + GoalCoreBuildMessages.build_widgetMapping_headers_msg
    																 + ICommonConstants.LINE_SEPARATOR);

    		// initialise the manage file
    		TeliumManageFileContent manageFile = new TeliumManageFileContent(currentProject);
    		
    		// get the header template
    		StringBuilder headerTemplate = null;
    		// The template is read once and copied for each .iml file; if it cannot be read, the
    		// monitor is cancelled, a project marker records the reason and the build stops with a
    		// CoreException before any header is written.
    		try {
    			headerTemplate = GoalBuilderUtils.getHeaderTemplate();
				
			} catch (IOException ioe) {
				monitor.setCanceled(true);
				ProjectUtils.setProjectProblemMarker( getProject(), ioe.getMessage(), "com.alnolix.ingedev.telium.goal.core.goalbuildproblem", IMarker.SEVERITY_ERROR );
				throw new CoreException(new Status( IStatus.ERROR, "com.alnolix.ingedev.telium.goal.core", ioe.getMessage()) );
			}
    		
    		// for each source file
			Collection<IFile> imlFiles = FileUtils2.getFilesOfType(currentProject.getFolder(IGoalConstants.GOAL_FOLDER_NAME), 
																   Collections.singleton(IGoalConstants.GOAL_IML_FILE_EXT), 
																   IResource.DEPTH_ONE);
			
			IPath headerFilePath = null;
			IFile headerFile = null;
			IGenericProblemErrorHandler validateErrorHandler = null;

			// Only .iml files at depth one of GOAL are found, so every header lands directly in
			// IncGen; for example GOAL/menu.iml becomes IncGen/menu.h.
			for (IFile imlFile : imlFiles) {
				
				// generate the header file name
				headerFilePath = 
						new Path(IGoalConstants.INC_GEN_FOLDER)
						.append(IGoalConstants.WIDGET_MAPPINGS_HEADER_FILE);
				// The path is taken relative to GOAL, its extension is swapped for h and it is
				// placed under IncGen, which replaces the value assigned just above.
				headerFilePath = 
						new Path(IGoalConstants.INC_GEN_FOLDER)
						.append(imlFile.getProjectRelativePath().makeRelativeTo(new Path(IGoalConstants.GOAL_FOLDER_NAME)))
						.removeFileExtension()
						.addFileExtension("h");
				
				headerFile = currentProject.getFile(headerFilePath);
				
				displayStartMsgForOneHeader(console, headerFilePath);
				
				// A validation that merely reports errors does not stop the loop, and the header
				// is still written; only a thrown CoreException ends the whole build here, leaving
				// the later .iml files unprocessed and skipping the console footer.
				try {
					// validate the imlFile
					validateErrorHandler = GoalBuilderUtils.validateWidgeMappings(imlFile);
				} catch (CoreException ce) {
		            // catch it, set the problem and go out
					ProjectUtils.setProjectProblemMarker( currentProject, ce.getMessage(), "com.alnolix.ingedev.telium.goal.core.goalbuildproblem", IMarker.SEVERITY_ERROR );
		            displayError(console, ce.getMessage() + ICommonConstants.LINE_SEPARATOR);
		            return null;
				}
				
				// generate the header content
				StringBuilder headerContent = generateHeaderContent(headerTemplate, imlFile);
							
			    // create the destination folder
			    FileUtils.createDirIgnoreCase(currentProject.getFolder(IGoalConstants.INC_GEN_FOLDER),true);
				
				// create the header file
				createHeaderFile(manageFile,headerFile, headerContent);
				
				// check the errors
				if (validateErrorHandler.hasError()) {
					// error found in the iml file
					checkValidationError(console, validateErrorHandler);
				}
				
			}
			
			// Progress advances by a single unit after the loop, however many .iml files were
			// processed.
			monitor.worked( 1 );

			TeliumMakeBuilderUtils.displayMessageToConsole( console.getOutputStream(), ICommonConstants.LINE_SEPARATOR, false );

			TeliumMakeBuilderUtils.displayBuildFooterInfoMessageToConsole( console.getOutputStream() );

			// The builder never asks for delta information from other projects, so every path
			// returns null.
			return null;
    	}
        
    	return null;
    }
	
	/**
	 * Create the target file or change its content if ever it changed
	 * @param tFileManager_p
	 * @param headerFile_p
	 * @param content_p
	 * @throws CoreException
	 */
	private void createHeaderFile(TeliumManageFileContent tFileManager_p, IFile headerFile_p, StringBuilder content_p) throws CoreException {
		
		// Set when the file is new or its stored text differs, so an unchanged header is never
		// rewritten and its timestamp stays the same.
		boolean needToBeRefreshed = false;
		
		// check if target Header folder exists
        IFolder folder = (IFolder) headerFile_p.getParent();
        
        // The parent folder is created here as well, so this method works even when the caller has
        // not created IncGen.
        if (!folder.exists()) {
        	FileUtils2.createFolder((IFolder)headerFile_p.getParent());
		}
		
		// if the WidgetMappings File does not exist, create it
		if (!headerFile_p.exists()) {
			// A new file is first created empty and then filled by the manager below, so the same
			// read-only handling applies to new and existing headers.
			headerFile_p.create(new ByteArrayInputStream(new byte[]{}), true, null);
			needToBeRefreshed = true;
		} 
		else if (!tFileManager_p.isSameFileContent(headerFile_p.getProjectRelativePath(), content_p.toString())) {
			needToBeRefreshed = true;			
		}
		
		if (needToBeRefreshed) {
			// The read-only flag is cleared before writing and set again after, so the header
			// stays read-only in the workspace between builds; if setFileContent throws, the file
			// is left writable.
			ResourceAttributes headerFileAttrib = headerFile_p.getResourceAttributes();
			headerFileAttrib.setReadOnly(false);
			headerFile_p.setResourceAttributes(headerFileAttrib);

			tFileManager_p.setFileContent(headerFile_p.getProjectRelativePath(), true, content_p.toString());
			
			headerFileAttrib.setReadOnly(true);
			headerFile_p.setResourceAttributes(headerFileAttrib);			
		}
	}

	private void displayMsg(IConsole console_p, String msg_p) throws CoreException {
    	TeliumMakeBuilderUtils.displayMessageToConsole( console_p.getOutputStream(), msg_p, false);
	}
    
	private void displayError(IConsole console_p, String msg_p) throws CoreException {
    	TeliumMakeBuilderUtils.displayMessageToConsole( console_p.getErrorStream(), msg_p, false);
	}
    
	/**
	 * The message printed is a line separator followed by the bound header message; the outMessage
	 * text built above is not what reaches the console.
	 */
	private void displayStartMsgForOneHeader(IConsole console_p, IPath headerFilePath_p) throws CoreException {
		StringBuilder outMessage = new StringBuilder(ICommonConstants.LINE_SEPARATOR);
		outMessage.append(NLS.bind(GoalCoreBuildMessages.build_widgetMapping_header_msg, headerFilePath_p));
		outMessage.append(ICommonConstants.LINE_SEPARATOR);
		displayMsg(console_p, ICommonConstants.LINE_SEPARATOR + NLS.bind(GoalCoreBuildMessages.build_widgetMapping_header_msg, headerFilePath_p));
	}

	private void checkValidationError(IConsole console_p,
			IGenericProblemErrorHandler validateErrorHandler_p)
			throws CoreException {
		// need to check all the errors
		ArrayList<IStatus> statuses = ToolsUtils.getSimpleStatusList(validateErrorHandler_p.getMultiStatus());
		// The validation MultiStatus is flattened into single statuses so that nested children are
		// printed too, one message per line on the console's error stream.
		Iterator<IStatus> iter = statuses.iterator(); 
		
		while (iter.hasNext()) {
			IStatus status = iter.next();
			displayError( console_p, status.getMessage() + ICommonConstants.LINE_SEPARATOR
				);
		}
		
	}
    
	private String getIncludeTag(String value_p) {

		// The default mapping name gives an empty prefix and any other name is upper-cased with an
		// underscore; for example "menu" gives guard __MENU_WIDGET_MAPPINGS_H, while
		// "widgetMappings" gives __WIDGET_MAPPINGS_H.
		return IGoalConstants.MAIN_WIDGET_MAPPINGS_NAME.equals(value_p) ? "" : new StringBuilder().append(value_p.toUpperCase()).append('_').toString();  //$NON-NLS-1$
	}
	
    /*
     * Generate header content
     */
    private StringBuilder generateHeaderContent(StringBuilder template_p, IFile imlFile_p) throws CoreException{
    	// start from the header template
    	StringBuilder result = new StringBuilder(template_p);
    	// The file name without extension and folders, for example "menu" for GOAL/menu.iml, fills
    	// the template placeholder and selects the include-guard prefix.
    	String imlFileName = imlFile_p.getProjectRelativePath().removeFileExtension().lastSegment();
    	
    	StringUtils.replaceAll(result, "%INC_IML_FILE_TAG%", imlFileName); //$NON-NLS-1$
    	
    	// put the header prefix between the protections
    	result.append(new StringBuilder().append("#ifndef __").append(getIncludeTag(imlFileName)).append("WIDGET_MAPPINGS_H").toString()); //$NON-NLS-1$
    	result.append(ICommonConstants.LINE_SEPARATOR);
    	result.append(new StringBuilder().append("#define __").append(getIncludeTag(imlFileName)).append("WIDGET_MAPPINGS_H").toString()); //$NON-NLS-1$
    	result.append(ICommonConstants.LINE_SEPARATOR);
    	
    	// get the widget names mapped on their value
    	Map<String, Integer> widgetMappings = GoalBuilderUtils.readWidgetMappingsImlFile(imlFile_p);
    	
		result.append(ICommonConstants.LINE_SEPARATOR);
		// Each mapping becomes one macro; for example a name BTN_OK mapped to 3 produces the line
		// "#define BTN_OK 3", in the iteration order of the returned map.
		for (String idName : widgetMappings.keySet()) {
			result.append( "#define " );
			result.append( idName );
			result.append( ' ' );
			result.append( widgetMappings.get(idName) );
			result.append(ICommonConstants.LINE_SEPARATOR);
		}
    	
    	// A blank line separates the macros from the closing #endif, whose comment repeats the
    	// same guard name used in #ifndef and #define.
    	result.append(ICommonConstants.LINE_SEPARATOR);
		// close the header
    	result.append(new StringBuilder().append("#endif //__").append(getIncludeTag(imlFileName)).append("WIDGET_MAPPINGS_H").toString()); //$NON-NLS-1$
    	result.append(ICommonConstants.LINE_SEPARATOR);
    	
    	return result;
    }
}
