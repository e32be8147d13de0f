package com.alnolix.ingedev.telium.goal.core.converter.gml2tbr;

import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.xmlutils.validation.IGenericProblemErrorHandler;
import com.alnolix.ingedev.generic.xmlutils.validation.MultiStatusErrorHandler;
import com.alnolix.ingedev.generic.xmlutils.validation.ProblemMarkerErrorHandler;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.utils.TeliumProjectUtils;
import com.alnolix.ingedev.telium.goal.core.GoalCoreActivator;
import com.alnolix.ingedev.telium.goal.core.converter.io.ConverterIOs;
import com.alnolix.ingedev.telium.goal.core.internal.converter.gml2gml.GmlToGml;
import com.alnolix.ingedev.telium.goal.core.messages.GoalCoreMessages;
import com.alnolix.ingedev.telium.goal.core.xsd.XSDUtils;
import com.alnolix.telium.dal.utils.dalxml2tbr.DalResource;
import com.alnolix.telium.dal.utils.dalxml2tbr.Xml2Tbr;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.xml.sax.SAXException;

/**
 * Converts GML to TBR. Exposes {@link #convertGmlToTbr(ConverterIOs, String, IProgressMonitor)} to perform the conversion.
 * <p>
 * Note that it uses {@link GmlToGml} to transform the content of the GML, and
 * <tt>Xml2Tbr</tt> object from DAL utilities.
 * The TBR is generated according to the Telium application type of the project.
 * 
 */
public final class GmlToTBRConverter {

    /**
     * All fields are set once by the constructor except _options. _options is set by init, and
     * convertGmlToTbr refuses to run while it is null.
     */
    protected IProject                     _currentProject;
    protected String                       _teliumAppType;
    protected IContainer                   _sourceContainer;
    protected IContainer                   _destinationFolder;
    protected IGmlToTBRConverterOptions    _options;
    protected MultiStatus                  _multiStatus;
    
    /**
     * Progress units reported by convertGmlToTbr for each file converted successfully.
     */
    private final int UNIT_MONITOR_WORK = 100;
    private final String ENCODING = "UTF-8"; // $NON-NLS-1$
    
    
    /**
     * Creates a new GmlToTBRConverter with the given arguments.
     * 
     * @param project the current project (used to retrieve the Telium application type)
     * @param sourceContainer the source files container
     * @param destinationFolder the TBRs produced destination
     * @param multiStatus status container to append possible errors status
     * 
     * @see #init(IGmlToTBRConverterOptions)
     */    
    public GmlToTBRConverter (IProject project, IContainer sourceContainer, IContainer destinationFolder, MultiStatus multiStatus) {
        super();
        
        this._currentProject = project;
        // The application type is read once, here. A later change to the project's type is not
        // seen by this instance.
        this._teliumAppType = TeliumProjectUtils.getTeliumAppType(project);
        this._sourceContainer = sourceContainer;
        this._destinationFolder = destinationFolder;
        this._multiStatus = multiStatus;
    }
    
    /**
     * Creates a new GmlToTBRConverter for the project of the given Telium project.
     * 
     * @param telProj the telium project
     * @param sourceContainer the source files container
     * @param destinationFolder the TBRs produced destination
     * @param multiStatus status container to append possible errors status
     */
    public GmlToTBRConverter(ITeliumProject telProj, IContainer sourceContainer, IContainer destinationFolder, MultiStatus multiStatus) {
        this(telProj.getProject(), sourceContainer, destinationFolder, multiStatus);
    }

    /**
     * Returns the current {@link IGmlToTBRConverterOptions}
     * @return the current {@link IGmlToTBRConverterOptions}
     */
    public IGmlToTBRConverterOptions getConverterSettings () {
        return _options;
    }
    
    /**
     * Initializes the {@link IGmlToTBRConverterOptions} (must be set before {@link #convertGmlToTbr(ConverterIOs, String, IProgressMonitor)} is called). 
     * <p>
     * See {@link DefaultGmlToTBRConverterOptions#DEFAULT_WYSIWYG_OPTIONS}, {@link DefaultGmlToTBRConverterOptions#DEFAULT_PREVIEW_OPTIONS}, and {@link DefaultGmlToTBRConverterOptions#DEFAULT_BUILD_OPTIONS} for examples.
     * 
     * @param options_p
     * @see IGmlToTBRConverterOptions
     * @see GmlToTBRConverterOptions
     */
    public void init(IGmlToTBRConverterOptions options_p) {
        // Rejecting null here means the null check in convertGmlToTbr fires only when init was
        // never called.
        Assert.isNotNull(options_p);
        
        this._options = options_p;
    }

    
    /** 
     * Performs the GML to TBR conversion of the GML file passed.
     * <p>
     * Uses {@link GmlToGml} to transform the content of the GML, and
     * <tt>Xml2Tbr</tt> object from DAL utilities.
     * The TBR is generated according to the Telium application type of the project.
     * <p>
     * Note that the {@link IGmlToTBRConverterOptions} have to be set with {@link #init(IGmlToTBRConverterOptions)} before calling this method,
     * 
     * @param converterIOs_p the IO pointers used to perform the GML to TBR conversion
     * @param problemMarkerId the problem marker ID to use to report validation problems
     * @param monitor the monitor to use for the conversion
     * @return the Resources converted
     */
    public ArrayList<DalResource> convertGmlToTbr(ConverterIOs converterIOs_p, String problemMarkerId, IProgressMonitor monitor) throws CoreException {
        if (_options == null) {
            // noOptionsSet always throws, so nothing below runs without options.
            noOptionsSet();
        }
        
        // With a null marker ID, problems go only to the MultiStatus. Otherwise markers are
        // created on the files as well, and both handler types still feed _multiStatus.
        final boolean useProblemMarker = problemMarkerId != null;
        ByteArrayOutputStream fosHeader = null;
        FileOutputStream fosTbr = null;
        
        final ArrayList<DalResource> dalResources  = new ArrayList<DalResource>();
        
        final IFile gmlFile = converterIOs_p.getGML();
        final IFile imlFile = converterIOs_p.getIML();
        // For example, source container "src" and GML "src/ui/Main.gml" give "ui/Main.gml", which
        // is then placed under the destination folder.
        final IPath relativePathFromSourceContainer = gmlFile.getProjectRelativePath().makeRelativeTo(_sourceContainer.getProjectRelativePath());
        
        final IGenericProblemErrorHandler gmlErrorHandler, imlErrorHandler;
        
        // Define error handlers
        if (useProblemMarker) {
            gmlErrorHandler = new ProblemMarkerErrorHandler(gmlFile, problemMarkerId, _multiStatus);
            imlErrorHandler = new ProblemMarkerErrorHandler(imlFile, problemMarkerId, _multiStatus);
        } else {                    
            gmlErrorHandler = new MultiStatusErrorHandler(gmlFile, _multiStatus);
            imlErrorHandler = new MultiStatusErrorHandler(imlFile, _multiStatus);
        }

        // Validation
        if (shouldValidateWithXSD()) {
            // Validation results do not stop the run here. Only the GML handler is checked, and
            // only after the transform.
            XSDUtils.validateDALXMLFile(imlFile, imlErrorHandler);
            XSDUtils.validateDALXMLFile(gmlFile, gmlErrorHandler);
        }
        
        try {
            monitor.subTask(gmlFile.getName());
            
            IPath destinationPath = _destinationFolder.getLocation().append(relativePathFromSourceContainer);
            String destinationPathString = destinationPath.toString();
            
            // 512: check ancestors for linked resources
            if (_options.shouldConvertFileLinksInSourceTag() && gmlFile.isLinked(512) && !gmlFile.isLinked()) {
                // 512 makes isLinked also look at ancestors. Together with !isLinked(), this picks
                // files that sit under a linked folder without being linked themselves. Their TBR
                // is written beside the GML's own file-system location instead of under the
                // destination folder.
                destinationPathString = gmlFile.getLocation().toString();
            }
            
            // Transform the GML with GmlToGml
            InputStream gmlFileIs = converterIOs_p.getGMLIS();
            InputStream imlFileIs = converterIOs_p.getIMLIS();
            
            OutputStream flOut = null;

            try {
                GmlToGml gml2gml = new GmlToGml(gmlFileIs, imlFileIs, gmlFile, imlFile);
                gml2gml.init(_options.getGmlToGmlOptions());
                gml2gml.transform(gmlErrorHandler);
                flOut = gml2gml.getResult();
            } finally {
                // Both input streams are closed even if the transform throws, so they cannot be
                // reused from converterIOs_p afterwards.
                if (gmlFileIs != null)
                    gmlFileIs.close();
                if (imlFileIs != null)
                    imlFileIs.close();
            }
            
            if ( gmlErrorHandler.hasError() ) {
            	// A GML error returns an empty list and writes no TBR file. The problems are
            	// already recorded by the handler.
            	return dalResources;
            }
            
            // The transformed GML is buffered in memory and passed to Xml2Tbr as its only input.
            InputStream gml2gmlStream = new ByteArrayInputStream(((ByteArrayOutputStream) flOut).toByteArray());

            // Convert generated gml to tbr
            Collection<InputStream> convertedGmlFilesList = new Vector<InputStream>();
            convertedGmlFilesList.add(gml2gmlStream);

            // FileOutputStream overwrites an existing TBR. It throws FileNotFoundException if the
            // parent folder does not exist.
            fosTbr = new FileOutputStream(FileUtils.changeExtension(destinationPathString, "TBR"));
            fosHeader = new ByteArrayOutputStream();

            // Xml2Tbr runs from its constructor and fills dalResources. The instance itself is not
            // kept.
            new Xml2Tbr(_teliumAppType, convertedGmlFilesList, fosTbr, fosHeader, dalResources, ENCODING);
            
            // Reached only on success, so a failed file reports no work.
            monitor.worked(UNIT_MONITOR_WORK);
        } catch (FileNotFoundException e) {
            // Each failure becomes a CoreException. The finally block still closes both output
            // streams before it propagates.
            genericExceptionTreatment(e);
        } catch (SAXException e) {
            genericExceptionTreatment(e);
        } catch (IOException e) {
            genericExceptionTreatment(e);
        } finally {
            try {
                if(fosTbr != null){ // We close the stream
                    fosTbr.close();
                }
                if(fosHeader != null){ // We close the stream
                    fosHeader.close();
                }
            } catch (IOException e) {
                // Close failures are only printed, so they never replace an exception already
                // propagating or the returned list.
                e.printStackTrace();
            }       
        }
        
        return dalResources;
    }
    
    /**
     * Returns <tt id="description">true</tt> if the input files must be validated with their XSDs, <tt id="description">false</tt> otherwise
     * @return <tt id="description">true</tt> if the input files must be validated with their XSDs, <tt id="description">false</tt> otherwise
     */
    protected boolean shouldValidateWithXSD() {
        return _options.shouldValidateInput();
    }
    
    /**
     * Context-free generic exception handling.
     * @param e_p the caught exception
     * @throws CoreException
     */
    protected void genericExceptionTreatment(Exception e_p) throws CoreException {
        // Always throws. Callers rely on this method never returning normally.
        final IStatus status = new Status( IStatus.ERROR, GoalCoreActivator.getPluginID(), -1, e_p.getMessage(), e_p);
        throw new CoreException(status);
    }

    /**
     * Throws an IStatus.ERROR CoreException indicating no options have been set
     * @throws CoreException
     * @see IGmlToTBRConverterOptions
     * @see GmlToTBRConverterOptions
     * @see #init(IGmlToTBRConverterOptions)
     */
    protected void noOptionsSet() throws CoreException {
        final IStatus status = new Status( IStatus.ERROR, GoalCoreActivator.getPluginID(), GoalCoreMessages.error_converter_optionsHaveNotBeenSet);
        throw new CoreException(status);
    }
}
