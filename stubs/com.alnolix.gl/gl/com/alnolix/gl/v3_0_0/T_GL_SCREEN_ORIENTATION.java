/*
 * Stand-in for the maker's GOAL graphic library, version 3.0.0 (package com.alnolix.gl.v3_0_0), written from
 * its callers in com.alnolix.ingedev.telium.goal.jni (GLWrapper, GLBridge): a plain renderer that lets the
 * preview and the graphical editor run. It is loaded by GLBridge from jars/GL.jar in its own class loader.
 */
package com.alnolix.gl.v3_0_0;

/** Orientation of the screen: the number of quarter turns clockwise. */
public enum T_GL_SCREEN_ORIENTATION
{
	GL_SCREEN_ORIENTATION_UP, GL_SCREEN_ORIENTATION_RIGHT, GL_SCREEN_ORIENTATION_DOWN, GL_SCREEN_ORIENTATION_LEFT
}
