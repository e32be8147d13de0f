/*
 * Stand-in for the maker's GOAL graphic library, version 3.0.0 (package com.alnolix.gl.v3_0_0), written from
 * its callers in com.alnolix.ingedev.telium.goal.jni (GLWrapper, GLBridge): a plain renderer that lets the
 * preview and the graphical editor run. It is loaded by GLBridge from jars/GL.jar in its own class loader.
 */
package com.alnolix.gl.v3_0_0;

public class Position
{
	private final short x;

	private final short y;

	Position(int x, int y)
	{
		this.x = (short) x;
		this.y = (short) y;
	}

	public short getX()
	{
		return x;
	}

	public short getY()
	{
		return y;
	}
}
