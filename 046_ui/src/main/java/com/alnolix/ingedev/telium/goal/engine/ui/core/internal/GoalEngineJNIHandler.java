/*
 * Drives a native preview library through an IGLWrapper to render a Goal screen inside a viewer
 * window. createInstance builds the skin search path, loads the SDK's preview library, checks its
 * major version, then creates or reuses the viewer and graphic library. It reads the edited screen
 * as the main window, positions and sizes it, and adds the LED, header and footer banners through
 * createBannerWindows. The viewer, graphic library and the four cached widget handles are shared
 * by all methods. close releases only the widgets, while dispose also destroys the graphic library
 * and the viewer.
 */
package com.alnolix.ingedev.telium.goal.engine.ui.core.internal;

import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.ScreenResolution;
import com.alnolix.ingedev.telium.goal.core.GoalCoreActivator;
import com.alnolix.ingedev.telium.goal.core.utils.GoalUtils;
import com.alnolix.ingedev.telium.goal.core.utils.TBRUtils;
import com.alnolix.ingedev.telium.goal.engine.ui.core.GoalEngineContext;
import com.alnolix.ingedev.telium.goal.engine.ui.core.IGoalEngine;
import com.alnolix.ingedev.telium.goal.engine.ui.core.IGoalEngineRenderer;
import com.alnolix.ingedev.telium.goal.engine.ui.core.internal.utils.GLWrapperUtils;
import com.alnolix.ingedev.telium.goal.engine.ui.core.internal.utils.GoalEngineSDKUtils;
import com.alnolix.ingedev.telium.goal.engine.ui.core.internal.utils.GoalEngineUtils;
import com.alnolix.ingedev.telium.goal.engine.ui.messages.GoalEngineMessages;
import com.alnolix.ingedev.telium.goal.engine.ui.utils.GoalUiUtils;
import com.alnolix.ingedev.telium.goal.jni.GLWrapper;
import com.alnolix.ingedev.telium.goal.jni.GLWrapperException;
import com.alnolix.ingedev.telium.goal.jni.GraphicLibHandle;
import com.alnolix.ingedev.telium.goal.jni.IGLWrapper;
import com.alnolix.ingedev.telium.goal.jni.ViewerHandle;
import com.alnolix.ingedev.telium.goal.jni.WidgetHandle;
import com.alnolix.ingedev.telium.goal.skin.core.manager.ISkin;
import com.alnolix.ingedev.telium.goal.skin.core.manager.ISkinLocation;
import com.alnolix.ingedev.telium.goal.skin.core.manager.SkinManagerUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.osgi.util.NLS;

/**
 * Keeps the native viewer, graphic library and widget handles between calls so that createInstance
 * can reuse the viewer and library and later calls (refresh, setFocus, generateImage) act on the
 * same objects.
 */
public class GoalEngineJNIHandler implements IGoalEngineRenderer {

	/** Tells whether the default skin path has to be added. */
	protected boolean _addDefaultSkinPath;
	/** skin location */
	protected String _skinLocation;

	/** Handle passed to the viewer creation. */
	private final int handle = 0;

	/**
	 * Created in the constructor; createInstance switches it to the SDK's library version before
	 * any other native call on it.
	 */
	protected IGLWrapper glWrapper;
	/**
	 * Created once by createInstance when null and kept across later calls; dispose destroys it
	 * and resets it to null.
	 */
	protected ViewerHandle viewer = null;
	/**
	 * Created from the viewer with the current skin name; banner windows are created from it, so
	 * it must exist before createBannerWindows runs.
	 */
	protected GraphicLibHandle gl  = null;
	
	/** Array size */
	protected final int WH_SZ = 4;
	
	/** index in array size : Leds banner */
    protected final int WH_LEDSWINDOW_IDX = 0;
    /** index in array size : Header banner */
    protected final int WH_HEADERWINDOW_IDX = 1;
    /** index in array size : Footer banner */
    protected final int WH_FOOTERWINDOW_IDX = 2;
    /** index in array size : Window */
    protected final int WH_WINDOW_IDX = 3;

    /** Cache of Widget Handles */
	protected final WidgetHandle [] _widgetHandles = new WidgetHandle[ WH_SZ ];

	/** Goal engine link */
	protected IGoalEngine _engine;

	/**
	 * Contruct a {@link GoalEngineJNIHandler}.
	 * @param engine_p link to the instance of {@link IGoalEngine}.
	 */
	public GoalEngineJNIHandler( final IGoalEngine engine_p ) {
		super();
		glWrapper = new GLWrapper();
        _engine = engine_p;
        for( int i = 0 ; i < WH_SZ ; i++ )
            _widgetHandles[ i ] = null;
	}

	/**
	 * Set the {@link WidgetHandle} in the internal cache. <br>
	 * @param wh_p
	 * @param idx_p
	 */
	protected void setWidgetHandle( WidgetHandle wh_p , int idx_p ){
	    // No bounds check: idx_p must be one of the WH_*_IDX constants (0 to 3), or the array
	    // access throws.
	    _widgetHandles[ idx_p ] = wh_p;
	}

	/**
	 * Get the {@link WidgetHandle} from the internal cache.
	 * @param idx_p
	 * @return
	 */
    protected WidgetHandle getWidgetHandle( int idx_p ){
        // Returns null when the slot was never set or has been released by close.
        return _widgetHandles[ idx_p ];
    }

    public IGLWrapper getGLWrapper() {
        return glWrapper;
    }

	public ViewerHandle getViewer() {
		return viewer;
	}
	public void setViewer(ViewerHandle viewer_p) {
		viewer= viewer_p;
	}
	public WidgetHandle getWindow() {
		return getWidgetHandle( WH_WINDOW_IDX );
	}
	public void setWindow(WidgetHandle window_p) {
		setWidgetHandle( window_p , WH_WINDOW_IDX );
	}
	public GraphicLibHandle getGl() {
		return gl;
	}
	public void setGl(GraphicLibHandle gl_p) {
		gl= gl_p;
	}
    public void setGlWrapper(IGLWrapper glWrapper_p) {
        glWrapper = glWrapper_p;
    }
	public WidgetHandle getLedsWindow() {
		return getWidgetHandle( WH_LEDSWINDOW_IDX );
	}
	public void setLedsWindow(WidgetHandle ledsWindow_p) {
		setWidgetHandle( ledsWindow_p , WH_LEDSWINDOW_IDX );
	}
	public WidgetHandle getHeaderWindow() {
		return getWidgetHandle( WH_HEADERWINDOW_IDX );
	}
	public void setHeaderWindow(WidgetHandle headerWindow_p) {
		setWidgetHandle( headerWindow_p , WH_HEADERWINDOW_IDX );
	}
	public WidgetHandle getFooterWindow() {
		return getWidgetHandle( WH_FOOTERWINDOW_IDX );
	}
	public void setFooterWindow(WidgetHandle footerWindow_p) {
		setWidgetHandle( footerWindow_p , WH_FOOTERWINDOW_IDX );
	}

	@Override
    public void setSkin(final ISkin skin_p) {}

    @Override
    public Rectangle getWidgetRect( int widgetID_p ) {
        Rectangle result = null;
        try {
            result = glWrapper.glGetWidgetRect( getWindow() , widgetID_p );
        } catch( GLWrapperException e ) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void dispose() {
        // Release order is the reverse of creation: widgets, then the graphic library they were
        // made from, then the viewer that library was made from. If one native call throws, the
        // later steps are skipped and their fields keep their handles.
        try {
            // Widgets
            close();

            // Graphic library
            if (gl != null) {
                glWrapper.glGraphicLibDestroy(gl);
                gl = null;
            }
            // Viewer
            if (viewer != null) {
                glWrapper.glViewerDestroy(viewer);
                viewer = null;
            }
        } catch (GLWrapperException glwe) {
            logAndGetExceptionMessage(glwe);
        }
    }

    @Override
    public void close() {
        WidgetHandle current = null;
        // Each slot is destroyed on its own, and the slot is cleared even when destroy throws, so
        // one failure neither stops the loop nor leaves a stale handle behind.
        for( int i = 0 ; i < WH_SZ ; i++ ){
            current = _widgetHandles[ i ];
            if ( current != null ) {
                try {
                    glWrapper.glWidgetDestroy(current);
                 } catch( GLWrapperException e) {
                     logAndGetExceptionMessage(e);
                 }
                _widgetHandles[ i ] = null;
            }
        }
    }

    /**
     * Create the instance.
     * @return The resulting status of the operation. {@see IStatus}
     */
	@Override
    public IStatus createInstance() {

		// Failures are reported as ERROR statuses, not thrown. GLWrapperException is caught at the
		// end, which releases the widgets and returns the logged message.
		final GoalEngineContext context  = _engine.getContext();
		
        // Get current package
        ITeliumPackageContentDescriptor currentTelPackageDesc = context.getCurrentTelPackageDesc();

        // Add Goal paths
        _skinLocation = "";

        // Each location is followed by ';'. For example, locations A and B give "A;B;", and the
        // trailing separator is then either used before the preview path or removed.
        for (ISkinLocation location : SkinManagerUtils.getManager().getSkinLocations() ) {
            _skinLocation = _skinLocation + location.getLocation() + ';';
        }

         // Set just before the test, so only whether a package is present decides if the preview
         // skin path is appended.
         _addDefaultSkinPath = true;
        // Add default skin path (preview) if package available
        if (_addDefaultSkinPath && currentTelPackageDesc != null) {
            _skinLocation += currentTelPackageDesc.getGoalDescriptor().getPreviewSkinsLocation();
        }
        else if (! (_skinLocation.isEmpty())){// Otherwise drop the trailing separator
            // Applied only when no package is present. With no skin locations and no package, the
            // string stays empty.
            _skinLocation = _skinLocation.substring(0, _skinLocation.length()-1);
        }
        // Get current skin
        final ISkin skin = context.getSkin();
        // A null skin gives a null name, which is passed as is to the graphic library creation.
        final String skinName = skin != null? skin.getName(): null;

		String  errorMessage = null;
        try {
            // Get the current active package descriptor
            if (currentTelPackageDesc == null) {

                close();
                // Without a package descriptor, none of the SDK paths can be resolved, so the
                // method stops before loading any library.
                return new Status(IStatus.ERROR, "com.alnolix.ingedev.telium.goal.core",
                        GoalEngineMessages.error_cannotFindAssociatedSDK);
            }

            // Retrieve package infos
            String PreviewDllFileVersion = GoalEngineSDKUtils.getPreviewDllFileVersionFromSDK(currentTelPackageDesc);
            // All three values are needed by switchToGlVersion. If any one is missing, the method
            // returns early.
            String PreviewJarFilePath = GoalEngineSDKUtils.getPreviewJarFilePathFromSDK(currentTelPackageDesc);
            String PreviewDllFilePath = GoalEngineSDKUtils.getPreviewDllFilePathFromSDK(currentTelPackageDesc);

            // Check package infos
            if (PreviewDllFileVersion == null || PreviewJarFilePath == null || PreviewDllFilePath == null) {
                close();
                return new Status(IStatus.ERROR, "com.alnolix.ingedev.telium.goal.core", NLS.bind(GoalEngineMessages.error_incompatibleAssociatedSDK, 3) );
            }

            // Load library and retrieve java version
            glWrapper.switchToGlVersion(PreviewDllFileVersion, PreviewJarFilePath, PreviewDllFilePath);

            // retrieve the dll library version
            long version = glWrapper.glGetJavaDllMajorVersion();
            // Either value may be -1, which the error message below shows as "?".
            long revision = glWrapper.glGetJavaDllMinorVersion();

            // verify dll loaded version
            if (version != 3) {
                // For example, major -1 with minor 2 gives "?.2", and major 2 with minor 5 gives
                // "2.5". Only major version 3 passes.
                String sVersion = (-1 == version ? "?" : String.valueOf(version))
                        + "." + (-1 == revision ? "?" : String.valueOf(revision)); //$NON-NLS-1$

                // present an error and set the status state
                errorMessage = NLS.bind(GoalEngineMessages.error_wrongGLJavaDLLVersion,
                        3,
                        sVersion);

                return new Status(IStatus.ERROR, "com.alnolix.ingedev.telium.goal.core", errorMessage);
            }

            // Create the viewer
            if (viewer== null) {
                // The viewer is reused when it already exists, so repeated calls keep one native
                // viewer. Only the directory, colours, size and scale below are reapplied.
                viewer= glWrapper.glViewerCreate(handle, context.getHwndParent());
            }
            glWrapper.glViewerSetFileSystemDirectory(viewer, _skinLocation);
            // The 18 bpp mode is the default when the resolution's colour depth matches none of
            // the three tested values.
            int viewerTypeColor = glWrapper.glGetIntConstantValue("GL_VIEWER_18BPP_COLORS");

            ScreenResolution screenResolution=context.getScreenResolution();
            if (screenResolution.getColorDepth().equals(ScreenResolution.COLOR_DEPTH_BW)) {
                viewerTypeColor = glWrapper.glGetIntConstantValue("GL_VIEWER_BLACK_WHITE");
            } else if (screenResolution.getColorDepth().equals(ScreenResolution.COLOR_DEPTH_12BPP)) {
                viewerTypeColor = glWrapper.glGetIntConstantValue("GL_VIEWER_12BPP_COLORS");
            } else if (screenResolution.getColorDepth().equals(ScreenResolution.COLOR_DEPTH_18BPP)) {
                viewerTypeColor = glWrapper.glGetIntConstantValue("GL_VIEWER_18BPP_COLORS");    
            }
            
            
            glWrapper.glViewerSetBitsPerPixels(viewer, viewerTypeColor);
            glWrapper.glViewerSetPosition(viewer, (short) 0, (short) 0);

            Dimension screenDim = screenResolution.getScreenDimension();
            glWrapper.glViewerSetSize(viewer, screenDim.width, screenDim.height);

            // For small size LCD, doubles the scale
            int previewScaleToUse = context.getPreviewScale();
            // For example, a 128x64 screen with preview scale 2 is shown at scale 4. The doubling
            // applies when either side is 128 pixels or smaller.
            if( screenDim.width <= 128 || screenDim.height <= 128 )
                previewScaleToUse *= 2;

            glWrapper.glViewerSetScale(viewer,previewScaleToUse);
            glWrapper.glViewerSetTerminalType(viewer,screenResolution.getTerminalName());
            glWrapper.glViewerSetTitle(viewer, "Goal");
            glWrapper.glViewerSetStyle(viewer, 1174405120L); //display the viewer

            // Create LibGraph
            if( gl == null ) {
                // The library is created only once and reused afterwards, like the viewer. A null
                // result leads to the "Cannot create graphic library instance!" status.
                gl = glWrapper.glGraphicLibCreateWithParam(viewer, skinName);
            }
            if (null != gl ) {
            	WidgetHandle window = null;
            	// The main window is read only for GML files. For any other edited file it stays
            	// null, and the invalid-screen branch below returns an error.
            	if( GoalUtils.isGMLFile( context.getEditedFile() ) ){
            	    // Read the Goal screen resource
                    window = glWrapper.glGraphicLibReadResource(gl, GoalEngineUtils.getGoalScreenDalName( _engine.getTBRGenerator().getIOs() , _engine.getContext() ) );
                    setWindow(window);
            	}
            	
            	
                // Orientation is applied only when both the screen resolution and the Goal library
                // support it; its return value is ignored here.
                if(context.getScreenResolution().getScreenOrientation() && context.isScreenOrientationGoalLibSupport())    
                	setScreenOrientation(GoalUiUtils.convertScreenOrientation(context.getScreenOrientation()));
            	

                // Position the window if it could be created
                if (window != null) {

                    // Position the parent window, below the banners
                    short posX = 0;
                    // The window starts at (0,0) and is shifted only when banners are drawn. For
                    // example, a 10-pixel LED area and a 20-pixel header give posY 30.
                    short posY = 0;

                    // This is the same condition createBannerWindows uses, so the main window is
                    // offset exactly when the banners above it exist.
                    if (context.isUp() || ! context.isAbleToTurn()) {
                        if (context.hasLeds()) {
                            posY += screenResolution.getLedsAreaThickness();
                        }
                        if (context.hasHeader()) {
                            posY += screenResolution.getHeaderAreaThickness();
                        }
                        // A vertical footer on the left pushes the window right by the footer's
                        // thickness. A right or bottom footer leaves posX at 0.
                        if (context.hasFooter()&&(screenResolution.getVerticalFooterAreaThickness()!=0)&&(context.getFooterPosition().equals("Left"))) {
                           posX=(short)screenResolution.getVerticalFooterAreaThickness();
                        }
                    }

                    glWrapper.glWidgetSetPosition(window, posX, posY, "GL_UNIT_PIXEL");

                    // Resize the parent window
                    Dimension screenUsefulDim;
                    // The window is resized only when banners take room. Otherwise it keeps its
                    // size and the full screen dimension is passed to createBannerWindows, which
                    // then creates nothing.
                    if ((context.hasFooter() || context.hasHeader() || context.hasLeds()) && (context.isUp() || ! context.isAbleToTurn())) {
                        // The last argument asks for a side footer layout whenever a vertical
                        // footer thickness exists and the position is not "Bottom".
                        screenUsefulDim = screenResolution.getUsefulScreenDimension(context.hasLeds(), context.hasHeader(), context.hasFooter(), (screenResolution.getVerticalFooterAreaThickness()!=0)&&(!context.getFooterPosition().equals("Bottom")));
                        int height = screenUsefulDim.height;
                        int width = screenUsefulDim.width;
                        // A turnable terminal in its turned state swaps the useful width and
                        // height. For example, 240x200 becomes 200x240.
                        if (context.isAbleToTurn() && context.isTurned()) {
                            int temp = height;
                            height = width;
                            width = temp;
                        }
                        glWrapper.glWidgetSetSize(window, width, height, "GL_UNIT_PIXEL");
                    } else {
                        screenUsefulDim = screenResolution.getScreenDimension();
                    }
                    //Create banners
                    ArrayList<WidgetHandle> windowsToDispacth=createBannerWindows(screenUsefulDim);
                    
                    // The main window is dispatched first, then each banner in the order it was
                    // created (LEDs, header, footer).
                    glWrapper.glWindowDispatch(window, 0);
                    for(WidgetHandle windowToDispatch:windowsToDispacth)
                    	 glWrapper.glWindowDispatch(windowToDispatch, 0);
                    // The viewer is shown only when the context is visible, but the main window is
                    // shown in every case.
                    if(context.isVisible()) {
                        glWrapper.glViewerShow(viewer);
                    }
                    glWrapper.glWindowShow(window);

                    // The generated binaries of the edited file are deleted on every outcome once
                    // the graphic library step is reached, whether it succeeds or fails.
                    TBRUtils.deleteBinaries( context.getEditedFile() );
                    return Status.OK_STATUS;
                }
                else { // Goal screen is invalid (syntax error, bad resources path ...)
                   
                    close();

                    // Adds the library's own error messages to the status, which explain why
                    // reading the screen resource failed.
                    errorMessage = "Cannot create window"+System.getProperty("line.separator") +
                                   glWrapper.glGraphicLibGetErrorMessages(gl);
                                    TBRUtils.deleteBinaries( context.getEditedFile() );
                    return new Status(IStatus.ERROR, "com.alnolix.ingedev.telium.goal.core", errorMessage);
                }
            }
            else {
                close();

                errorMessage = "Cannot create graphic library instance!";
                TBRUtils.deleteBinaries( context.getEditedFile() );
                return new Status(IStatus.ERROR, "com.alnolix.ingedev.telium.goal.core", errorMessage);
            }

        } catch( GLWrapperException glwe ) {
            close();

            // The context is read again from the engine because the local context is out of scope
            // inside the catch block.
            TBRUtils.deleteBinaries( _engine.getContext().getEditedFile() );
            errorMessage = logAndGetExceptionMessage(glwe);
            return new Status(IStatus.ERROR, "com.alnolix.ingedev.telium.goal.core", errorMessage);

        }

    }
    
    /**
     * Creates banner windows
     * @param screenUsefulDim
     * @return windowsToDispatch
     * @throws GLWrapperException
     */
    protected synchronized ArrayList<WidgetHandle> createBannerWindows(Dimension screenUsefulDim) throws GLWrapperException {
        // Banners are stacked from the top of the viewer
    	short posX=0;
    	// posY grows by each banner's thickness as it is placed, so each banner starts where the
    	// one before it ends.
    	short posY=0;
    	
    	// Reused for each banner in turn. Each created window is stored in its cache slot and
    	// added to the returned list.
    	WidgetHandle windowsCreated=null;
    	ArrayList<WidgetHandle> windowsToDispatch=new ArrayList<WidgetHandle>();
    	final GoalEngineContext context = _engine.getContext();
        ScreenResolution screenResolution=context.getScreenResolution();
        Dimension screenDimension=screenResolution.getScreenDimension();
        
        //Creates Banner windows
        if (context.isUp() || ! context.isAbleToTurn()) {
        //Create leds window
            if (context.hasLeds()) {
                windowsCreated = glWrapper.glWindowCreate(gl);
                GLWrapperUtils.removeBorders(glWrapper, windowsCreated);
                
                //North Leds
                short posLedX;
                short ledSepSize;
                // The screen width is split into fifths, and four markers sit on the inner
                // boundaries. For example, a width of 240 gives a spacing of 48 and markers at x =
                // 48, 96, 144 and 192, each 6x2 pixels at y = 4.
                ledSepSize = (short)(screenDimension.width/5);
                for (int iby5=1; iby5<5; iby5++) {
                    posLedX =(short) (iby5*ledSepSize);
                    WidgetHandle led1Handle = glWrapper.glDrawingCreate(windowsCreated);
                    glWrapper.glDrawingSetBrush(led1Handle, -5374161);
                    glWrapper.glDrawingDrawRect(led1Handle, posLedX, (short) 4, 6, 2,  "GL_UNIT_PIXEL");
                }
                
                // The LED banner sits at the top (posY 0), and posY then moves past its thickness
                // for the header.
                glWrapper.glWidgetSetPosition(windowsCreated, posX, posY , "GL_UNIT_PIXEL");               
                posY += screenResolution.getLedsAreaThickness();
                glWrapper.glWidgetSetSize(windowsCreated, screenDimension.width, screenResolution.getLedsAreaThickness(), "GL_UNIT_PIXEL");

                glWrapper.glWidgetSetBackColor(windowsCreated, -16777216);
                setLedsWindow(windowsCreated);
                windowsToDispatch.add(windowsCreated);
            }
            
            //Creation of Header
            if ( context.hasHeader() ) {
            	windowsCreated = glWrapper.glWindowCreate(gl);
            	GLWrapperUtils.removeBorders(glWrapper, windowsCreated);
                WidgetHandle headerLabel = glWrapper.glLabelCreate(windowsCreated);
                glWrapper.glWidgetSetText(headerLabel,"<HEADER>");
                glWrapper.glWidgetSetFontSize(headerLabel, 25, 25, "GL_UNIT_PERCENT");
				glWrapper.glWidgetSetForeColor(headerLabel, -1);

                // Placed right below the LED banner, or at the top when there are no LEDs.
                glWrapper.glWidgetSetPosition(windowsCreated, posX, posY, "GL_UNIT_PIXEL");
                posY += screenResolution.getHeaderAreaThickness();
                glWrapper.glWidgetSetSize(windowsCreated, screenDimension.width, screenResolution.getHeaderAreaThickness(), "GL_UNIT_PIXEL");
                glWrapper.glWidgetSetBackColor(windowsCreated, -16777216);
                setHeaderWindow(windowsCreated);
                windowsToDispatch.add(windowsCreated);
            }

            
            //Creation of Footer
            if ( context.hasFooter() ) {

            	windowsCreated = glWrapper.glWindowCreate(gl);
            	GLWrapperUtils.removeBorders(glWrapper, windowsCreated);
                WidgetHandle footerLabel = glWrapper.glLabelCreate(windowsCreated);
                glWrapper.glWidgetSetText(footerLabel,"<FOOTER>");
                glWrapper.glWidgetSetForeColor(footerLabel, -1);
                int width=screenDimension.width;
                // By default the footer is a horizontal band across the full width with the footer
                // thickness as its height.
                int height=screenResolution.getFooterAreaThickness();

                // With a vertical footer thickness, "Left" and "Right" turn the footer into a
                // column as tall as the useful area. Any other position, or a zero thickness,
                // keeps the bottom band.
                if(screenResolution.getVerticalFooterAreaThickness()!=0){                    
                    if (context.getFooterPosition().equals("Left")){
                        width=screenResolution.getVerticalFooterAreaThickness();
                        height=screenUsefulDim.height;
                        glWrapper.glWidgetSetFontSize(footerLabel, 2, 2, "GL_UNIT_PERCENT");                        
                    } else if (context.getFooterPosition().equals("Right")){
                        // A right footer starts just past the useful width, beside the main
                        // window.
                        posX+=screenUsefulDim.width;
                        width=screenResolution.getVerticalFooterAreaThickness();
                        height=screenUsefulDim.height;
                        glWrapper.glWidgetSetFontSize(footerLabel, 2, 2, "GL_UNIT_PERCENT");
                    } else {
                        // posY already covers the LED and header bands, so adding the useful
                        // height places the footer just below the main window.
                        posY+=screenUsefulDim.height;
                        glWrapper.glWidgetSetFontSize(footerLabel, 23, 23, "GL_UNIT_PERCENT");                        
                    }
                } else {
                        posY+=screenUsefulDim.height;
                        glWrapper.glWidgetSetFontSize(footerLabel, 23, 23, "GL_UNIT_PERCENT");                        
                }
               
                glWrapper.glWidgetSetPosition(windowsCreated, posX, posY, "GL_UNIT_PIXEL");

                glWrapper.glWidgetSetSize(windowsCreated, width, height, "GL_UNIT_PIXEL");
                glWrapper.glWidgetSetBackColor(windowsCreated, -16777216);
                setFooterWindow(windowsCreated);
                windowsToDispatch.add(windowsCreated);
            }
        }
    
    	return windowsToDispatch;
    }
    
    
    @Override
    public void setFocus() {
        try {
            // Skipped without error when no viewer exists yet. A failure releases all widgets but
            // keeps the viewer and the library.
            if( glWrapper != null && viewer != null )
                glWrapper.glViewerSetFocus(viewer);
            
        } catch (GLWrapperException glwe ) {
            close();
            logAndGetExceptionMessage(glwe);
        }
    }
    
    @Override
    public int setScreenOrientation(String screenOrientation) {	
    	// Returns -1 when there is no wrapper or when the call fails. Otherwise it returns the
    	// library's result.
    	int ret_value=-1;
    	try {   
    		// Only the wrapper is tested. gl is passed as is, so this method is meant to be called
    		// after the graphic library exists.
    		if(glWrapper != null)   
    	        ret_value=glWrapper.glGraphicLibSetScreenOrientation(gl,screenOrientation);
    	    }
        catch (GLWrapperException glwe ) {
            close();
            logAndGetExceptionMessage(glwe);
        }
    	return ret_value;
	
    }
    
       
    @Override
    public void generateImage(String imagePath_p) {
        try {
            String gLConstant_GL_MIME_IMAGE = glWrapper.glGetStringConstantValue( "GL_MIME_IMAGE_BMP" );
            glWrapper.glGraphicLibSaveImage(gl, "file://"+ imagePath_p, gLConstant_GL_MIME_IMAGE);
        } catch (GLWrapperException e) {
            e.printStackTrace();
        }
        
    }
    
    @Override
    public void refresh() {
        // Only the main window is dispatched again; the banner windows are not refreshed here.
        WidgetHandle window = _widgetHandles[ WH_WINDOW_IDX ];
        if( window != null ){
            try {
                glWrapper.glWindowDispatch(window, 0);
            } catch (GLWrapperException glwe ) {
                close();
                logAndGetExceptionMessage(glwe);
            }
        }
    }
    
    /**
     * Prints the stack trace, logs it through the core activator, and returns a text made of a
     * request to file an issue followed by "[class name] " and the full stack trace.
     */
    protected synchronized String logAndGetExceptionMessage(Exception e) {
        e.printStackTrace();
        GoalCoreActivator.log(e);

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        pw.print("[");
        pw.print(getClass().getName());
        pw.print("] ");
        e.printStackTrace(pw);
        return "Please create an issue tracker with the following attached information:"+System.getProperty("line.separator")+sw.toString();
    }
    
}
