/*
 * Stand-in for the maker's GOAL graphic library, version 3.0.0 (package com.alnolix.gl.v3_0_0), written from
 * its callers in com.alnolix.ingedev.telium.goal.jni (GLWrapper, GLBridge): a plain renderer that lets the
 * preview and the graphical editor run. It is loaded by GLBridge from jars/GL.jar in its own class loader.
 */
package com.alnolix.gl.v3_0_0;

/**
 * The native side of the library. The stand-in renders in Java (see {@link GL}); the native library that
 * GLBridge loads before this class holds no code the stand-in calls.
 */
public class GLJNI
{
	static final long VERSION = 3;

	static final long REVISION = 0;
}
