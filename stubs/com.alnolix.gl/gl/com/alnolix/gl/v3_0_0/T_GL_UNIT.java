/*
 * Stand-in for the maker's GOAL graphic library, version 3.0.0 (package com.alnolix.gl.v3_0_0), written from
 * its callers in com.alnolix.ingedev.telium.goal.jni (GLWrapper, GLBridge): a plain renderer that lets the
 * preview and the graphical editor run. It is loaded by GLBridge from jars/GL.jar in its own class loader.
 */
package com.alnolix.gl.v3_0_0;

/** Unit of a position or a size: pixels, percent or per thousand of the parent. */
public enum T_GL_UNIT
{
	GL_UNIT_PIXEL(0), GL_UNIT_PERCENT(100), GL_UNIT_PERTHOUSAND(1000);

	final int divisor;

	T_GL_UNIT(int divisor)
	{
		this.divisor = divisor;
	}

	/** Converts a value in this unit to pixels of a parent dimension. */
	int toPixels(int value, int parentDimension)
	{
		return divisor == 0 ? value : value * parentDimension / divisor;
	}

	static T_GL_UNIT fromName(String name)
	{
		switch (name)
		{
			case "px":
				return GL_UNIT_PIXEL;
			case "%":
				return GL_UNIT_PERCENT;
			case "\u2030":
				return GL_UNIT_PERTHOUSAND;
			default:
				break;
		}
		for (T_GL_UNIT unit : values())
		{
			if (unit.name().substring("GL_UNIT_".length()).equalsIgnoreCase(name))
			{
				return unit;
			}
		}
		return GL_UNIT_PIXEL;
	}
}
