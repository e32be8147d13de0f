package com.alnolix.ingedev.telium.goal.core.build;

import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.NullMultiStatus;
import com.alnolix.ingedev.generic.xmlutils.validation.IGenericProblemErrorHandler;
import com.alnolix.ingedev.generic.xmlutils.validation.MultiStatusErrorHandler;
import com.alnolix.ingedev.generic.xmlutils.validation.ProblemMarkerErrorHandler;
import com.alnolix.ingedev.telium.core.ITeliumArchiveModifier;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.utils.TeliumArchiveUtils;
import com.alnolix.ingedev.telium.goal.core.GoalCoreActivator;
import com.alnolix.ingedev.telium.goal.core.IGoalConstants;
import com.alnolix.ingedev.telium.goal.core.converter.gml2tbr.DefaultGmlToTBRConverterOptions;
import com.alnolix.ingedev.telium.goal.core.converter.gml2tbr.GmlToTBRConverter;
import com.alnolix.ingedev.telium.goal.core.converter.io.ConverterIOs;
import com.alnolix.ingedev.telium.goal.core.messages.GoalCoreMessages;
import com.alnolix.telium.dal.utils.dalxml2tbr.DalResource;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * Define the GmlToTbrConverterArchiveModifier.
 * {@link ITeliumArchiveModifier}.
 */
public class GmlToTbrConverterArchiveModifier implements
        ITeliumArchiveModifier
{
	
	/** ArchiveModifier name */
     public final static String ARCHIVE_MODIFIER_NAME = "gmlToTbrConverter";
    
    /** multi status object for the compilation time logging */
    protected MultiStatus _multiStatus = null;
    
    /** the destination folder */
    protected IFolder _destinationFolder = null;
    
    /** Unit monitor work amount **/
    private final int UNIT_MONITOR_WORK = 100;
    
    @Override
    public String getDescription() {
    	return GoalCoreMessages.gmlToTbrConverterArchiveModifier_desc;
    }
    
    @Override
    public String getName() {
    	return ARCHIVE_MODIFIER_NAME;
    }
        
    @Override
    public IContainer performAction(IContainer input , 
            final String archiveName,
            ITeliumProject telProj, 
            final OutputStream stdout, 
            final OutputStream stderr, 
            final boolean useProblemMarker,
            IProgressMonitor monitor_p) 
    		throws CoreException {
        
		// The destination is emptied and recreated on every run, so nothing from an earlier build
		// of this archive survives.
		_destinationFolder = setAndCreateDestinationFolder(telProj.getProject(), archiveName, monitor_p);        
        
        // A marker id is passed only when problem markers are wanted. Null means errors go to the
        // multi status only.
        _multiStatus = copyAndConvert(telProj, input, _destinationFolder, useProblemMarker ? "com.alnolix.ingedev.telium.core.archivemodifierproblem" : null, monitor_p);
        
        // Refresh so the workspace sees the files written by the copy and the converter.
        _destinationFolder.refreshLocal(IResource.DEPTH_INFINITE, monitor_p);
		// return the destination folder
		return _destinationFolder;
    }
    
    /**
     * Copy the gml files and the associated resources from the GOAL resource folder to the corresponding archive destination folder (OBJ)
     * Convert the GOAL content to Binary format (generating DAL content)
     * @param telProj_p The Telium Project to process 
     * @param sourceContainer_p The source container source (GOAL folder)
     * @param destinationFolder_p The destination folder (OBJ folder)
     * @param problemMarkerId_p the problem marker id, or null to log errors in the multi status only
     * @param monitor_p
     * @return a MultiStatus all occured error information
     * @throws CoreException
     */
    public MultiStatus copyAndConvert(ITeliumProject telProj, IContainer sourceContainer_p, IContainer destinationFolder_p, String problemMarkerId_p, IProgressMonitor monitor_p) throws CoreException
    {
        boolean useProblemMarker = problemMarkerId_p != null;
        // A new MultiStatus replaces any earlier one, so errors from a previous call are lost. The
        // copy and the converter both write into destinationFolder_p.
        _multiStatus =  new MultiStatus(GoalCoreActivator.getPluginID(), IStatus.ERROR, GoalCoreMessages.error_converter_main, null);
        
        // The TreeMap keeps file names sorted, so files are converted in name order. That order
        // decides which file keeps a DAL name and which one gets the duplicate error.
        SortedMap<String, String> filesToConvert = new TreeMap<String, String>();
    
        FileUtils.getFolderFiles(sourceContainer_p, filesToConvert);
        // Total work is 100 units per file found. For example, 3 files give 300 units, even though
        // files that are not gml or wml are never converted.
        monitor_p.beginTask(GoalCoreMessages.gmlToTBR_workInProgress, filesToConvert.size() * UNIT_MONITOR_WORK);
        try
        {
            // Sources and TBR outputs are excluded from the plain copy. Only the all-upper and
            // all-lower forms are listed: ".GML", ".WML", ".TBR", ".gml", ".wml", ".tbr". A mixed
            // form such as ".Gml" is still copied.
            ArrayList<String> extensionsToignore = new ArrayList<String>();
            extensionsToignore.add(new StringBuilder().append('.').append(IGoalConstants.GOAL_GML_FILE_EXT.toUpperCase()).toString());
            extensionsToignore.add(new StringBuilder().append('.').append(IGoalConstants.GOAL_WML_FILE_EXT.toUpperCase()).toString());
            extensionsToignore.add(new StringBuilder().append('.').append(IGoalConstants.TBR_FILE_EXT.toUpperCase()).toString());
            extensionsToignore.add(new StringBuilder().append('.').append(IGoalConstants.GOAL_GML_FILE_EXT.toLowerCase()).toString());
            extensionsToignore.add(new StringBuilder().append('.').append(IGoalConstants.GOAL_WML_FILE_EXT.toLowerCase()).toString());
            extensionsToignore.add(new StringBuilder().append('.').append(IGoalConstants.TBR_FILE_EXT.toLowerCase()).toString());
            
            FileUtils.copyDirWithLinks(filesToConvert, destinationFolder_p, monitor_p, extensionsToignore);
        }
        catch (OperationCanceledException e)
        {
            // A cancel or an IO failure during the copy is rethrown as a CoreException, so
            // conversion never starts after a failed copy.
            genericExceptionTreatment(e);            
        }
        catch (IOException e)
        {
            genericExceptionTreatment(e);
        }
        
        // The converter reports into the same _multiStatus that this method returns.
        GmlToTBRConverter converter = new GmlToTBRConverter(telProj, sourceContainer_p, destinationFolder_p, _multiStatus);
        converter.init(DefaultGmlToTBRConverterOptions.DEFAULT_BUILD_OPTIONS);
        
        Map<String, String> dalResNamesMap = new HashMap<String, String>();
        
        for (String gmlFileName : filesToConvert.keySet())
        {
        	// retrieve relative gml file path from the source container
            IPath relativeToSourceFolderPath = new Path(gmlFileName);
            
            // verify file extension
            String fileExtension = relativeToSourceFolderPath.getFileExtension();
            // Files without an extension are skipped. The equals check below is case-sensitive, so
            // only lowercase gml and wml files are converted.
            if (fileExtension != null) {
            	
            	// Verify if file is a recognized file Extension (gml or wml)
            	if (fileExtension.equals(IGoalConstants.GOAL_GML_FILE_EXT) ||
            		fileExtension.equals(IGoalConstants.GOAL_WML_FILE_EXT))
            	{
            		// get file resource
            		IFile gmlIFile = sourceContainer_p.getFile(relativeToSourceFolderPath);
            		
            		// create ConverterInputs from retrieved file
            		ConverterIOs converterIOs = new ConverterIOs(gmlIFile);
	                // Each file is converted before its DAL names are checked for duplicates. A
	                // duplicate name does not stop that file's output.
	                ArrayList<DalResource> dalResources = converter.convertGmlToTbr(converterIOs, problemMarkerId_p, monitor_p);
	                
	                IGenericProblemErrorHandler errorHandler = null;
	                if (useProblemMarker) {
	                	errorHandler = new ProblemMarkerErrorHandler(gmlIFile, problemMarkerId_p, _multiStatus);
	                }
	                else {
	                	errorHandler = new MultiStatusErrorHandler(gmlIFile, _multiStatus);
	                }            
	    			
	                // Update GOAL Resources names map with DAL names computed in GmlToTBR conversion (prevent adding same resource name in more than one file)
                	for (DalResource dalResource : dalResources) {

                		// The first file in sorted order that produces a DAL name owns it. Every
                		// later file producing the same name gets an error naming both files, and
                		// the map keeps the first owner.
                		if ( dalResNamesMap.containsKey(dalResource.getDalName()) ) {
                			// Duplicated GOAL resource name error
	                        String errorMsg = NLS.bind(GoalCoreMessages.error_duplicatedGoalResourceName,
	                        							new Object[] { dalResource.getDalName(),
	                        									gmlFileName,
	                        									dalResNamesMap.get(dalResource.getDalName())
	                        									});
	                        errorHandler.error(errorMsg);
                		}
                		else {
                			dalResNamesMap.put(dalResource.getDalName(), gmlFileName);
                		}
                	}
            	}
            }
        }
        
        // return multistatus
        return _multiStatus;
    }

    /**
     * Only removes the folder created by the last performAction of this instance. If no action has
     * run, the field is null and nothing is deleted.
     */
    public void cleanAction(IProgressMonitor monitor) throws CoreException
    {
    	// clean OBJ folder
        if (_destinationFolder != null && _destinationFolder.exists())
        {
            _destinationFolder.delete(true, monitor);
        }
    }

	@Override
	public MultiStatus getMultiStatus() {
		if (_multiStatus != null) {
			return _multiStatus;
		}
		
		// Before any run, an empty status is returned instead of null.
		return new NullMultiStatus();
	}

	@Override
	public IContainer getArchiveSourceRootContainer(IProject currentProject) {
		// The archive source root is always the project's GOAL folder.
		return currentProject.getFolder(IGoalConstants.GOAL_FOLDER_NAME);
	}
	
	 /**
     * Set and create archive destination folder
     * 
     * @param project_p
     * @param archiveName_p
     * @param monitor_p
     * @return the created folder
     * @throws CoreException
     */
    protected IFolder setAndCreateDestinationFolder( IProject project_p, String archiveName_p, IProgressMonitor monitor_p ) throws CoreException
    {
        // The folder name wraps the archive name without its extension in underscores. For
        // example, "app.agn" gives "Obj/_app_".
        IFolder result = null;

        // set the destination folder
        result = project_p.getFolder( new StringBuilder().append("Obj/_")
                                                         .append(TeliumArchiveUtils.extractArchiveNameWithoutExtension( archiveName_p ) )
                                                         .append('_').toString() );

        // if destination folder already exists, delete it
        if ( result.exists() )
        {
            // A forced delete also removes files that are out of sync with the file system.
            result.delete( true, monitor_p );
        }

        // create the destination folder
        result.create( true, true, monitor_p );

        // return
        return result;
    }
    
    /**
     * Throw a CoreException from an Exception extracting minimum informations.
     * 
     * @param e_p The exception to translate in a CoreException
     * @throws CoreException Always thrown
     */
    protected void genericExceptionTreatment(Exception e_p) throws CoreException
    {
            // The code is -1 and the message is taken from the exception, so it may be null. This
            // method never returns normally.
            IStatus status =
                    new Status(IStatus.ERROR, GoalCoreActivator.getPluginID(), -1, e_p.getMessage(), e_p);
            throw new CoreException(status);
    }
}
