/*
 * Stand-in for the maker's GOAL graphic library, version 3.0.0 (package com.alnolix.gl.v3_0_0), written from
 * its callers in com.alnolix.ingedev.telium.goal.jni (GLWrapper, GLBridge): a plain renderer that lets the
 * preview and the graphical editor run. It is loaded by GLBridge from jars/GL.jar in its own class loader.
 */
package com.alnolix.gl.v3_0_0;

/** Rectangle of a widget on the screen, in pixels. */
public class Rect
{
	private final Position position;

	private final Size size;

	Rect(int x, int y, int width, int height)
	{
		position = new Position(x, y);
		size = new Size(width, height);
	}

	public Position getPosition()
	{
		return position;
	}

	public Size getSize()
	{
		return size;
	}
}
