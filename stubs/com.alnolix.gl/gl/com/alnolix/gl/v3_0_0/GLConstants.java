/*
 * Stand-in for the maker's GOAL graphic library, version 3.0.0 (package com.alnolix.gl.v3_0_0), written from
 * its callers in com.alnolix.ingedev.telium.goal.jni (GLWrapper, GLBridge): a plain renderer that lets the
 * preview and the graphical editor run. It is loaded by GLBridge from jars/GL.jar in its own class loader.
 */
package com.alnolix.gl.v3_0_0;

public class GLConstants
{
	public static final int GL_VIEWER_BLACK_WHITE = 1;

	public static final int GL_VIEWER_12BPP_COLORS = 12;

	public static final int GL_VIEWER_18BPP_COLORS = 18;

	public static final String GL_MIME_IMAGE_BMP = "image/bmp";
}
