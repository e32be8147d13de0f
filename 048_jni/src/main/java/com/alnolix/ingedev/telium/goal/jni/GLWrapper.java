package com.alnolix.ingedev.telium.goal.jni;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * <p>
 * This class is intended to provide an easy-to-use access to the GoAl graphical
 * library (GL). It should be used when working with GoAL PreviewImpl dialogs.
 * </p>
 * <p>
 * In order to use this class, you first need to create an instance of the
 * {@link GLWrapper} class and then call
 * {@link #switchToGlVersion(String, String, String)} method to load the
 * binaries for the wanted GL version. Notice that all opened handle must be
 * closed before switching to a new version.
 * </p>
 * 
 */
public final class GLWrapper implements IGLWrapper {

	/**
	 * This path is relative to the plugin bundle root. It is used whenever no JAR path is given or
	 * the given one does not exist.
	 */
	private static final String LOCAL_JAR_FILE_PATH = "jars/GL.jar"; //$NON-NLS-1$
	/**
	 * This stays null until switchToGlVersion succeeds. Every public call goes through
	 * checkBridgeIsValid first, so calling anything before a switch raises GLWrapperException.
	 */
	private IGLBridge glBridge = null;
	/**
	 * This map is static, so every GLWrapper instance shares it. A bridge is created once per
	 * version string and is never removed here. Later switches to the same version reuse it,
	 * whatever JAR and DLL paths they pass.
	 */
	private static HashMap<String, IGLBridge> bridgeByVersionMap = new HashMap<String, IGLBridge>();

	/**
	 * <p>
	 * This method will switch to the given GL version. A bridge already
	 * created for this version is reused, otherwise a new one is created. If
	 * the given GL JAR file is missing, the local one is used.
	 * </p>
	 * 
	 * @param glVersion
	 *            the GL version in format "xx.yy"
	 * @param glJarFilePath
	 *            the JAR file where GL wrapper classes should be found
	 * @param glDllFilePath
	 *            the DLL file where GL runtime should be found
	 * @throws GLWrapperException 
	 * @see com.alnolix.ingedev.telium.goal.jni.IGLWrapper#switchToGlVersion(java.lang.String,
	 *      java.lang.String, java.lang.String)
	 */
	@Override
	public void switchToGlVersion(String glVersion, String glJarFilePath, String glDllFilePath) throws GLWrapperException {

		// Check if a particular GL JAR to use has been given
		if (null != glJarFilePath) {
			// The GL JAR file has been given, check it is valid
			File glJarFile = new File(glJarFilePath);
			// A path that does not exist is not an error. The call silently falls back to the JAR
			// bundled in this plugin. The DLL path is never checked here and is passed on as
			// given.
			if (!glJarFile.exists()) {
				// If it is not, forget it and switch to the local one
				glJarFilePath = getLocalJarFilePath();
			}
		}
		else {
			// No GL JAR file has been given, use the local one
			glJarFilePath = getLocalJarFilePath();
		}

		// If the GLBridge constructor throws, glBridge keeps its previous value and the map is
		// left unchanged. The wrapper therefore stays on the version that was current before the
		// failed switch.
		try {
			// Check if this GL version has already been set
			if (bridgeByVersionMap.containsKey(glVersion)) {
				// The reused bridge keeps the JAR and DLL it was first built with. The paths
				// resolved above for this call are ignored.
				glBridge = bridgeByVersionMap.get(glVersion);
			}
			else {
				// Nope, create a new bridge to use with the specified version
				glBridge = new GLBridge(glVersion, glJarFilePath, glDllFilePath);
				// Put it in the map for later use
				bridgeByVersionMap.put(glVersion, glBridge);
			}
		}
		catch (GLBridgeException glbe) {
			// Only the message is kept. GLWrapperException has no cause constructor, so the
			// original stack trace is lost.
			throw new GLWrapperException(glbe.getMessage());
		}

	}

	/**
	 * <p>
	 * This method will give the DLL major version.
	 * </p>
	 * 
	 * @return a long representing the DLL major version
	 * @throws GLWrapperException 
	 *             if no GL version is initialized or the call fails
	 * @see com.alnolix.ingedev.telium.goal.jni.IGLWrapper#glGetJavaDllMajorVersion()
	 */
	@Override
	public long glGetJavaDllMajorVersion() throws GLWrapperException {

		// This -1 is never returned. The value is either overwritten by the GL result or an
		// exception is thrown.
		long majorVersion = -1;

		// checkt if the current bridge is valid
		checkBridgeIsValid();

		Object glWrappedVersion = null;
		try {
			// The version object is fetched afresh on every call, and nothing is cached.
			// getVersion must return a Long, because any other type escapes as ClassCastException
			// rather than GLWrapperException.
			glWrappedVersion = glBridge.callStaticMethod("GL_Viewer_GetVersion");
			majorVersion = (Long) glBridge.callMethod(glWrappedVersion, "getVersion");
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}
		return majorVersion;

	}

	/**
	 * <p>
	 * This method will give the DLL minor version.
	 * </p>
	 * 
	 * @return a long representing the DLL minor version
	 * @throws GLWrapperException 
	 *             if no GL version is initialized or the call fails
	 * @see com.alnolix.ingedev.telium.goal.jni.IGLWrapper#glGetJavaDllMinorVersion()
	 */
	@Override
	public long glGetJavaDllMinorVersion() throws GLWrapperException {

		// This -1 is never returned. The value is either overwritten by the GL result or an
		// exception is thrown.
		long minorVersion = -1;

		// checkt if the current bridge is valid
		checkBridgeIsValid();

		Object glWrappedVersion = null;
		try {
			// The minor version reads getRevision from the same GL_Viewer_GetVersion object that
			// the major version reads getVersion from.
			glWrappedVersion = glBridge.callStaticMethod("GL_Viewer_GetVersion");
			minorVersion = (Long) glBridge.callMethod(glWrappedVersion, "getRevision");
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}
		return minorVersion;

	}

	/**
	 * <p>
	 * Create a viewer linked to parent windows.
	 * </p>
	 * 
	 * @param firstParam
	 *            defines the first parameter to pass to the
	 *            GL_Viewer_Create(int G1Param, int VPParam) method
	 * @param secondParam
	 *            defines the second parameter to pass to the
	 *            GL_Viewer_Create(int G1Param, int VPParam) method
	 * @return the ViewerHandle associated with the newly created viewer
	 *         instance
	 * @throws GLWrapperException 
	 * @see com.alnolix.ingedev.telium.goal.jni.IGLWrapper#glViewerCreate(int,
	 *      int)
	 */
	@Override
	public ViewerHandle glViewerCreate(int firstParam, int secondParam) throws GLWrapperException {

		// checkt if the current bridge is valid
		checkBridgeIsValid();

		Object viewer = null;
		try {
			// Both ints are autoboxed to Integer for the vararg call. This method does not check
			// the values.
			viewer = glBridge.callStaticMethod("GL_Viewer_Create", firstParam, secondParam);
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}
		// A null viewer from GL is passed to the caller as null, not as an exception. Callers must
		// test the result.
		if (viewer == null) {
			return null;
		}

		// The handle records the bridge that created it. checkHandleIsValid can then reject it
		// once a different GL version has been switched in.
		return new ViewerHandle(viewer, glBridge);
	}

	/**
	 * <p>
	 * This method set the focus on a created viewer. The viewer has to be
	 * previously created by using the glViewerCreate method.
	 * </p>
	 * 
	 * @param viewerHandle
	 *            the ViewerHandle to apply this function on
	 * @throws GLWrapperException 
	 * @see com.alnolix.ingedev.telium.goal.jni.IGLWrapper#glViewerSetFocus(com.alnolix.ingedev.telium.goal.jni.ViewerHandle)
	 */
	@Override
	public void glViewerSetFocus(ViewerHandle viewerHandle) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(viewerHandle);

		try {
			glBridge.callStaticMethod("GL_Viewer_SetFocus", viewerHandle.getObject());
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}

	}

	/**
	 * <p>
	 * This method allows the user to launch the viewer without any argument.
	 * the viewer can be stopped by using the glViewerDestroy function.
	 * </p>
	 * @throws GLWrapperException 
	 * 
	 * @see com.alnolix.ingedev.telium.goal.jni.IGLWrapper#glViewerShow(com.alnolix.ingedev.telium.goal.jni.ViewerHandle)
	 */
	@Override
	public void glViewerShow(ViewerHandle viewerHandle) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(viewerHandle);

		try {
			glBridge.callStaticMethod("GL_Viewer_Show", viewerHandle.getObject());
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}

	}

	/**
	 * <p>
	 * Call this destructor to close the viewer application.
	 * </p>
	 * 
	 * @param viewerHandle
	 *            the ViewerHandle to apply this function on
	 * @throws GLWrapperException 
	 */
	@Override
	public void glViewerDestroy(ViewerHandle viewerHandle) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(viewerHandle);

		try {
			glBridge.callStaticMethod("GL_Viewer_Destroy", viewerHandle.getObject());
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}

	}

	/**
	 * <p>
	 * This function defines the directory to be set as the current partition
	 * for the file system functions of the GL.
	 * </p>
	 * 
	 * @param viewerHandle
	 *            the ViewerHandle to apply this function on
	 * @param path
	 *            the new partition path
	 * @throws GLWrapperException 
	 */
	@Override
	public void glViewerSetFileSystemDirectory(ViewerHandle viewerHandle, String path) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(viewerHandle);

		try {
			glBridge.callStaticMethod("GL_Viewer_SetFileSystemDirectory", viewerHandle.getObject(), path);
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}

	}

	/**
	 * <p>
	 * This function defines the bits per pixels to associate to the graphical
	 * model that is going to be viewed.
	 * </p>
	 * 
	 * @param viewerHandle
	 *            the ViewerHandle to apply this function on
	 * @param nbBits
	 *            defines the number of bits per pixel
	 * @throws GLWrapperException 
	 */
	@Override
	public void glViewerSetBitsPerPixels(ViewerHandle viewerHandle, int nbBits) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(viewerHandle);

		try {
			glBridge.callStaticMethod("GL_Viewer_SetBitsPerPixels", viewerHandle.getObject(), nbBits);
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}

	}

	/**
	 * <p>
	 * This function defines the scale of the viewer window.
	 * </p>
	 * 
	 * @param viewerHandle
	 *            the ViewerHandle to apply this function on
	 * @param scale
	 *            defines the new scale percentage
	 * @throws GLWrapperException 
	 */
	@Override
	public void glViewerSetScale(ViewerHandle viewerHandle, int scale) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(viewerHandle);

		try {
			glBridge.callStaticMethod("GL_Viewer_SetScale", viewerHandle.getObject(), scale);
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}

	}

	/**
	 * <p>
	 * This function defines the terminal type to associate to the graphical
	 * model that is going to be viewed.
	 * </p>
	 * 
	 * @param viewerHandle
	 *            the ViewerHandle to apply this function on
	 * @param modelName
	 *            the name of the model
	 * @throws GLWrapperException 
	 */
	@Override
	public void glViewerSetTerminalType(ViewerHandle viewerHandle, String modelName) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(viewerHandle);

		try {
			glBridge.callStaticMethod("GL_Viewer_SetTerminalType", viewerHandle.getObject(), modelName);
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}

	}

	/**
	 * <p>
	 * This function defines the title to set to the viewer window.
	 * </p>
	 * 
	 * @param viewerHandle
	 *            the ViewerHandle to apply this function on
	 * @param title
	 *            the new title
	 * @throws GLWrapperException 
	 */
	@Override
	public void glViewerSetTitle(ViewerHandle viewerHandle, String title) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(viewerHandle);

		try {
			glBridge.callStaticMethod("GL_Viewer_SetTitle", viewerHandle.getObject(), title);
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}

	}

	/**
	 * <p>
	 * This function defines the style of the viewer window.
	 * </p>
	 * 
	 * @param viewerHandle
	 *            the ViewerHandle to apply this function on
	 * @param style
	 *            defines the new style
	 * @throws GLWrapperException 
	 */
	@Override
	public void glViewerSetStyle(ViewerHandle viewerHandle, long style) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(viewerHandle);

		try {
			// The style is passed as a boxed Long, matching the long parameter of this method.
			glBridge.callStaticMethod("GL_Viewer_SetStyle", viewerHandle.getObject(), style);
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}

	}

	/**
	 * <p>
	 * This function defines the upper left position of the viewer window.
	 * </p>
	 * 
	 * @param viewerHandle
	 *            the ViewerHandle to apply this function on
	 * @param x
	 *            defines the x position
	 * @param y
	 *            defines the y position
	 * @throws GLWrapperException 
	 */
	@Override
	public void glViewerSetPosition(ViewerHandle viewerHandle, short x, short y) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(viewerHandle);

		try {
			// The short x and y are autoboxed to Short in the vararg array. Widening them to int
			// would change the argument types seen by the bridge.
			glBridge.callStaticMethod("GL_Viewer_SetPosition", viewerHandle.getObject(), x, y);
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}

	}

	/**
	 * <p>
	 * This function defines the size of the viewer window.
	 * </p>
	 * 
	 * @param viewerHandle
	 *            the ViewerHandle to apply this function on
	 * @param width
	 *            the new width of the window
	 * @param height
	 *            the new height of the window
	 * @throws GLWrapperException 
	 */
	@Override
	public void glViewerSetSize(ViewerHandle viewerHandle, int width, int height) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(viewerHandle);

		try {
			glBridge.callStaticMethod("GL_Viewer_SetSize", viewerHandle.getObject(), width, height);
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}

	}

	/**
	 * <p>
	 * Creates a graphical library with the given parameter.
	 * </p>
	 * 
	 * @param viewerHandle
	 *            the ViewerHandle to apply this function on
	 * @param param
	 *            defines the parameters to use for the GL creation
	 * @return a GraphicLibHandle
	 * @throws GLWrapperException 
	 */
	@Override
	public GraphicLibHandle glGraphicLibCreateWithParam(ViewerHandle viewerHandle, String param) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(viewerHandle);

		Object graphicLib = null;
		try {
			graphicLib = glBridge.callStaticMethod("GL_GraphicLib_CreateWithParam", viewerHandle.getObject(), param);
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}
		// A null library is returned as null, so no handle is ever built around a null object.
		if (graphicLib == null) {
			return null;
		}

		return new GraphicLibHandle(graphicLib, glBridge);
	}

	/**
	 * <p>
	 * Destruction of a created graphic library.
	 * </p>
	 * 
	 * @param glHandle
	 *            a GraphicLibHandle
	 * @throws GLWrapperException 
	 */
	@Override
	public void glGraphicLibDestroy(GraphicLibHandle glHandle) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(glHandle);

		try {
			glBridge.callStaticMethod("GL_GraphicLib_Destroy", glHandle.getObject());
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}

	}

	/**
	 * <p>
	 * Gives in a string the error messages of the graphic library.
	 * </p>
	 * 
	 * @param glHandle
	 *            a GraphicLibHandle
	 * @return a String containing the error messages
	 * @throws GLWrapperException 
	 */
	@Override
	public String glGraphicLibGetErrorMessages(GraphicLibHandle glHandle) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(glHandle);

		String errorMessages;
		try {
			// The result is cast to String, so a null result from GL is returned as null.
			errorMessages = (String) glBridge.callStaticMethod("GL_GraphicLib_GetErrorMessages", glHandle.getObject());
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}
		return errorMessages;
	}

	/**
	 * <p>
	 * Save the content of the window associated to the graphical library to the
	 * given file.
	 * </p>
	 * 
	 * @param glHandle
	 *            a GraphicLibHandle
	 * @param filePath
	 *            the path of the file where to export the window context
	 * @param mimeType
	 *            the MIME type of the exported format
	 * @throws GLWrapperException 
	 */
	@Override
	public void glGraphicLibSaveImage(GraphicLibHandle glHandle, String filePath, String mimeType) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(glHandle);

		try {
			glBridge.callStaticMethod("GL_GraphicLib_SaveImage", glHandle.getObject(), filePath, mimeType);
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}

	}

	/**
	 * <p>
	 * Window creation.
	 * </p>
	 * 
	 * @param glHandle
	 *            a GraphicLibHandle
	 * @return a WidgetHandle
	 * @throws GLWrapperException 
	 */
	@Override
	public WidgetHandle glWindowCreate(GraphicLibHandle glHandle) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(glHandle);

		Object window = null;
		try {
			window = glBridge.callStaticMethod("GL_Window_Create", glHandle.getObject());
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}
		// A null window from GL yields null. This follows the same convention as the other create
		// methods.
		if (window == null) {
			return null;
		}

		return new WidgetHandle(window, glBridge);
	}

	/**
	 * <p>
	 * Save the window to the specified file.
	 * </p>
	 * 
	 * @param windowHandle
	 *            a WidgetHandle
	 * @param filePath
	 *            the path of the file where to export the window context
	 * @param mimeType
	 *            the MIME type of the exported format
	 * @throws GLWrapperException 
	 */
	@Override
	public void glWindowSaveImage(WidgetHandle windowHandle, String filePath, String mimeType) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(windowHandle);

		try {
			glBridge.callStaticMethod("GL_Window_SaveImage", windowHandle.getObject(), filePath, mimeType);
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}

	}

	/**
	 * <p>
	 * Label creation.
	 * </p>
	 * 
	 * @param windowHandle
	 *            a WidgetHandle
	 * @return a WidgetHandle
	 * @throws GLWrapperException 
	 */
	@Override
	public WidgetHandle glLabelCreate(WidgetHandle windowHandle) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(windowHandle);

		Object label = null;
		try {
			label = glBridge.callStaticMethod("GL_Label_Create", windowHandle.getObject());
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}
		if (label == null) {
			return null;
		}
		return new WidgetHandle(label, glBridge);
	}

	/**
	 * <p>
	 * Allocate an empty drawing in a window.
	 * </p>
	 * 
	 * @param windowHandle
	 *            a WidgetHandle
	 * @return a WidgetHandle
	 * @throws GLWrapperException 
	 */
	@Override
	public WidgetHandle glDrawingCreate(WidgetHandle windowHandle) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(windowHandle);

		Object drawing = null;
		try {
			drawing = glBridge.callStaticMethod("GL_Drawing_Create", windowHandle.getObject());
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}
		if (drawing == null) {
			return null;
		}

		return new WidgetHandle(drawing, glBridge);
	}

	/**
	 * <p>
	 * Reads a window from a file.
	 * </p>
	 * 
	 * @param graphicLibHandle
	 *            a GraphicLib handle
	 * @param resourceName
	 *            name of the window to read in the DAL file
	 * @return a WidgetHandle
	 * @throws GLWrapperException 
	 */
	@Override
	public WidgetHandle glGraphicLibReadResource(GraphicLibHandle graphicLibHandle, String resourceName) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(graphicLibHandle);

		Object window = null;
		try {
			// An unknown resource name may come back as null. The method returns null in that case
			// instead of throwing.
			window = glBridge.callStaticMethod("GL_GraphicLib_ReadResource", graphicLibHandle.getObject(), resourceName);
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}
		if (window == null) {
			return null;
		}

		return new WidgetHandle(window, glBridge);
	}

	/**
	 * <p>
	 * Search for a widget by id.
	 * </p>
	 * 
	 * @param windowHandle
	 *            a WidgetHandle
	 * @param id
	 *            the id of the widget to search
	 * @return the WidgetHandle associated to the widget whose id is the
	 *         specified id
	 * @throws GLWrapperException 
	 */
	@Override
	public WidgetHandle glWidgetSearchId(WidgetHandle windowHandle, int id) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(windowHandle);

		Object widget = null;
		try {
			// A missing id gives null here. glGetWidgetRect relies on that to report "not found".
			widget = glBridge.callStaticMethod("GL_Widget_SearchId", windowHandle.getObject(), id);
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}
		if (widget == null) {
			return null;
		}

		return new WidgetHandle(widget, glBridge);
	}

	/**
	 * <p>
	 * Set the widget borders.
	 * </p>
	 * 
	 * @param widgetHandle
	 *            a WidgetHandle
	 * @param leftMargin
	 *            the left margin
	 * @param topMargin
	 *            the top margin
	 * @param rightMargin
	 *            the right margin
	 * @param bottomMargin
	 *            the bottom margin
	 * @param mode
	 *            the measure mode (can be Pixel, Percent or AppUnit)
	 * @param color
	 *            the color to use
	 * @throws GLWrapperException 
	 */
	@Override
	public void glWidgetSetBorders(WidgetHandle widgetHandle, int leftMargin, int topMargin, int rightMargin, int bottomMargin, String mode,
			int color) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(widgetHandle);

		try {
			// The mode is a constant name, such as Pixel, Percent or AppUnit per the Javadoc,
			// resolved in T_GL_UNIT. An unknown name fails in getConstantValue, before the widget
			// is touched.
			Object glMode = glBridge.getConstantValue("T_GL_UNIT", mode);
			glBridge.callStaticMethod("GL_Widget_SetBorders", widgetHandle.getObject(), leftMargin, topMargin, rightMargin, bottomMargin, glMode, color);
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}

	}

	/**
	 * <p>
	 * Set the widget size.
	 * </p>
	 * 
	 * @param widgetHandle
	 *            a WidgetHandle
	 * @param width
	 *            the width to use to resize the widget
	 * @param height
	 *            the height to use to resize the widget
	 * @param mode
	 *            the measure mode (can be Pixel, Percent or AppUnit)
	 * @throws GLWrapperException 
	 */
	@Override
	public void glWidgetSetSize(WidgetHandle widgetHandle, int width, int height, String mode) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(widgetHandle);

		try {
			// The unit is resolved from T_GL_UNIT first, so a bad mode leaves the widget size
			// unchanged.
			Object glMode = glBridge.getConstantValue("T_GL_UNIT", mode);
			glBridge.callStaticMethod("GL_Widget_SetSize", widgetHandle.getObject(), width, height, glMode);
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}

	}

	/**
	 * <p>
	 * Set the widget font size.
	 * </p>
	 * 
	 * @param widgetHandle
	 *            a WidgetHandle
	 * @param width
	 *            the width to use to resize the widget font
	 * @param height
	 *            the height to use to resize the widget font
	 * @param mode
	 *            the measure mode (can be Pixel, Percent or AppUnit)
	 * @throws GLWrapperException 
	 */
	@Override
	public void glWidgetSetFontSize(WidgetHandle widgetHandle, int width, int height, String mode) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(widgetHandle);

		try {
			Object glMode = glBridge.getConstantValue("T_GL_UNIT", mode);
			glBridge.callStaticMethod("GL_Widget_SetFontSize", widgetHandle.getObject(), width, height, glMode);
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}

	}

	/**
	 * <p>
	 * Set the widget position.
	 * </p>
	 * 
	 * @param widgetHandle
	 *            a WidgetHandle
	 * @param x
	 *            the new x coordinate
	 * @param y
	 *            the new y coordinate
	 * @param mode
	 *            the measure mode (can be Pixel, Percent or AppUnit)
	 * @throws GLWrapperException 
	 */
	@Override
	public void glWidgetSetPosition(WidgetHandle widgetHandle, short x, short y, String mode) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(widgetHandle);

		try {
			// x and y are boxed as Short, not Integer, so the GL method has to accept short
			// coordinates.
			Object glMode = glBridge.getConstantValue("T_GL_UNIT", mode);
			glBridge.callStaticMethod("GL_Widget_SetPosition", widgetHandle.getObject(), x, y, glMode);
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}

	}

	/**
	 * <p>
	 * Set the widget background color.
	 * </p>
	 * 
	 * @param widgetHandle
	 *            a WidgetHandle
	 * @param color
	 *            the new background color
	 * @throws GLWrapperException 
	 */
	@Override
	public void glWidgetSetBackColor(WidgetHandle widgetHandle, int color) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(widgetHandle);

		try {
			glBridge.callStaticMethod("GL_Widget_SetBackColor", widgetHandle.getObject(), color);
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}

	}

	/**
	 * <p>
	 * Set the widget foreground color.
	 * </p>
	 * 
	 * @param widgetHandle
	 *            a WidgetHandle
	 * @param color
	 *            the new foreground color
	 * @throws GLWrapperException 
	 */
	@Override
	public void glWidgetSetForeColor(WidgetHandle widgetHandle, int color) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(widgetHandle);

		try {
			glBridge.callStaticMethod("GL_Widget_SetForeColor", widgetHandle.getObject(), color);
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}

	}

	/**
	 * <p>
	 * Set the displayed text of a button, label or icon.
	 * </p>
	 * 
	 * @param widgetHandle
	 *            a WidgetHandle
	 * @param text
	 *            the text to display
	 * @throws GLWrapperException 
	 */
	@Override
	public void glWidgetSetText(WidgetHandle widgetHandle, String text) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(widgetHandle);

		try {
			glBridge.callStaticMethod("GL_Widget_SetText", widgetHandle.getObject(), text);
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}
	}

	/**
	 * <p>
	 * Destruction of a created widget.
	 * </p>
	 * 
	 * @param widgetHandle
	 *            a WidgetHandle
	 * @throws GLWrapperException 
	 */
	@Override
	public void glWidgetDestroy(WidgetHandle widgetHandle) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(widgetHandle);

		try {
			glBridge.callStaticMethod("GL_Widget_Destroy", widgetHandle.getObject());
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}

	}

	/**
	 * <p>
	 * Draws a window given in parameters and wait for user events for the given
	 * duration, exit on a key type and return the identifier of the button that
	 * was pressed.
	 * </p>
	 * 
	 * @param windowHandle
	 *            a WidgetHandle
	 * @param duration
	 *            the waiting delay
	 * @return the identifier of the button that was pressed
	 * @throws GLWrapperException 
	 */
	@Override
	public long glWindowDispatch(WidgetHandle windowHandle, long duration) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(windowHandle);

		long result;
		try {
			// The duration is boxed as Long. The result must come back as a Long, because the cast
			// and unboxing are outside the try block's wrapping.
			result = (Long) glBridge.callStaticMethod("GL_Window_Dispatch", windowHandle.getObject(), duration);
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}
		return result;
	}

	/**
	 * <p>
	 * Draws the window synchronously.
	 * </p>
	 * 
	 * @param windowHandle
	 *            a WidgetHandle
	 * @throws GLWrapperException 
	 */
	@Override
	public void glWindowShow(WidgetHandle windowHandle) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(windowHandle);

		try {
			glBridge.callStaticMethod("GL_Window_Show", windowHandle.getObject());
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}

	}

	/**
	 * <p>
	 * Set the screen orientation.
	 * </p>
	 * 
	 * @param glHandle
	 *            a GraphicLibHandle
	 * @param orientation
	 *            the name of the T_GL_SCREEN_ORIENTATION constant to use
	 * @return the error code returned
	 * @throws GLWrapperException 
	 */
	@Override
	public int glGraphicLibSetScreenOrientation(GraphicLibHandle glHandle, String orientation) throws GLWrapperException {

		// This -1 is never returned. The method either assigns the converted error code or throws.
		int ret_value = -1;

		// check if the handle is valid
		checkHandleIsValid(glHandle);

		try {
			// The orientation name is looked up in T_GL_SCREEN_ORIENTATION before the GL call. An
			// unknown name fails here and GL_GraphicLib_SetScreenOrientation is never invoked.
			Object glOrientation = glBridge.getConstantValue("T_GL_SCREEN_ORIENTATION", orientation);
			Object result = glBridge.callStaticMethod("GL_GraphicLib_SetScreenOrientation", glHandle.getObject(), glOrientation);
			// The returned error object is turned back into an int by using its toString() as a
			// constant name in T_GL_ERROR_CODE. The call needs a non-null result, otherwise
			// NullPointerException escapes unwrapped.
			ret_value = glBridge.getEnumValue("T_GL_ERROR_CODE", result.toString());

		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}

		return ret_value;
	}

	/**
	 * <p>
	 * Return the rectangle associated to a widget.
	 * </p>
	 * 
	 * @param windowHandle
	 *            a WidgetHandle
	 * @param id
	 *            the id of the widget whose rectangles has to be retrieved
	 * @return a org.eclipse.draw2d.geometry.Rectangle containing the widget
	 *         coordinates, or null if the widget is not found
	 * @throws GLWrapperException 
	 * @see org.eclipse.draw2d.geometry.Rectangle
	 */
	@Override
	public Rectangle glGetWidgetRect(WidgetHandle windowHandle, int id) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(windowHandle);

		Rectangle draw2dRect = new Rectangle();
		// glWidgetSearchId repeats the handle check and returns null when no widget has this id.
		// This method then returns null rather than throwing.
		WidgetHandle widgetHandle = glWidgetSearchId(windowHandle, id);
		if (widgetHandle == null || widgetHandle.getObject() == null) {
			return null;
		}
		try {
			// A widget that is found but whose GL calls fail still throws GLWrapperException. Only
			// a missing widget gives null.
			Object rectangle = glBridge.callStaticMethod("GL_Widget_GetRect", widgetHandle.getObject());
			Object position = glBridge.callMethod(rectangle, "getPosition");
			// GL returns the position as Short and the size as Integer. Both are unboxed and
			// widened into the int fields of the draw2d Rectangle.
			draw2dRect.x = (Short) glBridge.callMethod(position, "getX");
			draw2dRect.y = (Short) glBridge.callMethod(position, "getY");
			Object size = glBridge.callMethod(rectangle, "getSize");
			draw2dRect.height = (Integer) glBridge.callMethod(size, "getHeight");
			draw2dRect.width = (Integer) glBridge.callMethod(size, "getWidth");
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}
		return draw2dRect;
	}

	/**
	 * <p>
	 * select the filling color of the chosen geometric object widget.
	 * </p>
	 * 
	 * @param widgetHandle
	 *            a WidgetHandle
	 * @param color
	 *            the brush color.
	 * @throws GLWrapperException 
	 */
	@Override
	public void glDrawingSetBrush(WidgetHandle widgetHandle, int color) throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(widgetHandle);
		try {
			glBridge.callStaticMethod("GL_Drawing_SetBrush", widgetHandle.getObject(), color);
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}

	}

	/**
	 * <p>
	 * Draw a rectangle on the drawing widget, through the GL rectangle drawing
	 * function, in the area given by a position and a size.
	 * </p>
	 * 
	 * @param widgetHandle
	 *            a WidgetHandle
	 * @param x
	 *            the x coordinate of the area.
	 * @param y
	 *            the y coordinate of the area.
	 * @param width
	 *            the width of the area.
	 * @param height
	 *            the height of the area.
	 * @param mode
	 *            the measure mode (can be Pixel, Percent or AppUnit)
	 * @throws GLWrapperException 
	 */
	@Override
	public void glDrawingDrawRect(WidgetHandle widgetHandle, short x, short y, int width, int height, String mode)
			throws GLWrapperException {

		// check if the handle is valid
		checkHandleIsValid(widgetHandle);

		try {
			// The mode is resolved first, so an invalid unit name throws before anything is drawn.
			Object glMode = glBridge.getConstantValue("T_GL_UNIT", mode);
			// The area is x, y, width and height in the resolved T_GL_UNIT mode.
			glBridge.callStaticMethod("GL_Drawing_DrawRect", widgetHandle.getObject(), x, y, width, height, glMode);
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}

	}

	/**
	 * <p>
	 * Return the value of a constant int from the GL.
	 * </p>
	 * 
	 * @param constantName
	 *            the constant name
	 * @return the int constant value
	 * @throws GLWrapperException 
	 */
	@Override
	public int glGetIntConstantValue(String constantName) throws GLWrapperException {

		// check if the current bridge is valid
		checkBridgeIsValid();


		// This -1 is never returned. The constant read from GLConstants must be an Integer, or
		// ClassCastException escapes.
		int value = -1;
		try {
			// get the value of the constant from GLConstants class
			value = (Integer) glBridge.getConstantValue("GLConstants", constantName);
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}

		return value;
	}

	/**
	 * <p>
	 * Return the value of a constant String from the GL.
	 * </p>
	 * 
	 * @param constantName
	 *            the constant name
	 * @return the String constant value
	 * @throws GLWrapperException 
	 */
	@Override
	public String glGetStringConstantValue(String constantName) throws GLWrapperException {

		// checkt if the current bridge is valid
		checkBridgeIsValid();


		// This reads from the same GLConstants class as the int lookup. Here the field must hold a
		// String.
		String value = null;
		try {
			// get the value of the constant fro GLConstants class
			value = (String) glBridge.getConstantValue("GLConstants", constantName);
		}
		catch (GLBridgeException glbe) {
			throw new GLWrapperException(glbe.getMessage());
		}

		return value;
	}

	/**
	 * <p>
	 * This method will check if the bridge is valid and if is it then the
	 * handle's one. If one is not then an exception will be thrown to
	 * specify the right problem encountered.
	 * </p>
	 * 
	 * @param handle
	 *            the handle object to check
	 * @throws GLWrapperException 
	 */
	private void checkHandleIsValid(AbstractHandle handle) throws GLWrapperException {

		// check if the current bridge is valid
		checkBridgeIsValid();

		// check if the given handle is valid
		if (handle == null) {
			// the handle is not initialized
			throw new GLWrapperException("Invalid handle parameter (null)!");
		}

		// compare the current bridge with the handle one
		if (!handle.getBridge().equals(glBridge)) {
			// they are not equal so the handle is not valid
			throw new GLWrapperException("Mixing handles from different GL versions '" + //
				handle.getBridge().getDllVersion() + "' and '" + glBridge.getDllVersion() + //
				"' (" + handle.getClass().getName() + "' is not valid)!");
		}

	}

	/**
	 * <p>
	 * This method will check if the bridge is valid. If it is not then an
	 * exception will be thrown to specify the right problem encountered.
	 * </p>
	 * 
	 * @throws GLWrapperException 
	 */
	private void checkBridgeIsValid() throws GLWrapperException {

		// check if the current bridge is valid
		if (glBridge == null) {
			// the bridge is not initialized
			throw new GLWrapperException("No GL version is initialized! Please switch to a valid GL version...");
		}

	}

	/**
	 * <p>
	 * Will return the absolute path in the local GL viewer JAR.
	 * </p>
	 * 
	 * @return a String representing an absolute path to the local GL JAR
	 * @throws GLWrapperException 
	 */
	private String getLocalJarFilePath() throws GLWrapperException {

		// Try to get a file path from the local GL JAR relative path
		Path jarFilePath = new Path(LOCAL_JAR_FILE_PATH);
		// The JAR is looked up inside this plugin's bundle, and find returns null when the entry
		// is absent. Both failures in this method give the same message.
		URL jarFileUrl = FileLocator.find(GoalJniActivator.getDefault().getBundle(), jarFilePath, null);
		if (jarFileUrl == null) {
			throw new GLWrapperException("Cannot find file '" + jarFilePath + "'");
		}

		// Convert this URL to a file URL if needed
		try {
			// toFileURL turns a bundle-internal URL into a file URL, extracting the entry if
			// needed. The path returned below then names a real file on disk.
			jarFileUrl = FileLocator.toFileURL(jarFileUrl);
		}
		catch (IOException e) {
			throw new GLWrapperException("Cannot find file '" + jarFilePath + "'");
		}

		return jarFileUrl.getPath();

	}

}
