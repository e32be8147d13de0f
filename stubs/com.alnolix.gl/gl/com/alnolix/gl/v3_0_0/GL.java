/*
 * Stand-in for the maker's GOAL graphic library, version 3.0.0 (package com.alnolix.gl.v3_0_0), written from
 * its callers in com.alnolix.ingedev.telium.goal.jni (GLWrapper, GLBridge): a plain renderer that lets the
 * preview and the graphical editor run. It is loaded by GLBridge from jars/GL.jar in its own class loader.
 */
package com.alnolix.gl.v3_0_0;

import com.alnolix.gl.JniIOException;
import com.alnolix.gl.JniNullPointerException;

import java.io.IOException;

/** The calls of the library (the names and arguments GLWrapper uses). */
public class GL
{
	public static Version GL_Viewer_GetVersion()
	{
		return new Version();
	}

	public static Viewer GL_Viewer_Create(int videoMemory, int parentHandle)
	{
		return new Viewer(parentHandle);
	}

	public static void GL_Viewer_SetFocus(Viewer viewer)
	{
		check(viewer).dirty = true;
	}

	public static void GL_Viewer_Show(Viewer viewer)
	{
		check(viewer).shown = true;
		viewer.dirty = true;
		viewer.paint();
	}

	public static void GL_Viewer_Destroy(Viewer viewer)
	{
		check(viewer).shown = false;
		viewer.libs.clear();
	}

	public static void GL_Viewer_SetFileSystemDirectory(Viewer viewer, String directory)
	{
		check(viewer).directory = directory;
	}

	public static void GL_Viewer_SetBitsPerPixels(Viewer viewer, int bits)
	{
		check(viewer).bitsPerPixel = bits;
	}

	public static void GL_Viewer_SetScale(Viewer viewer, int scale)
	{
		check(viewer).scale = Math.max(scale, 1);
		viewer.dirty = true;
	}

	public static void GL_Viewer_SetTerminalType(Viewer viewer, String terminalType)
	{
		check(viewer).terminalType = terminalType;
	}

	public static void GL_Viewer_SetTitle(Viewer viewer, String title)
	{
		check(viewer).title = title;
	}

	public static void GL_Viewer_SetStyle(Viewer viewer, long style)
	{
		check(viewer);
	}

	public static void GL_Viewer_SetPosition(Viewer viewer, short left, short top)
	{
		check(viewer);
	}

	public static void GL_Viewer_SetSize(Viewer viewer, int width, int height)
	{
		check(viewer).width = width;
		viewer.height = height;
		viewer.dirty = true;
	}

	public static GraphicLib GL_GraphicLib_CreateWithParam(Viewer viewer, String skin)
	{
		return new GraphicLib(check(viewer), skin);
	}

	public static void GL_GraphicLib_Destroy(GraphicLib lib)
	{
		check(lib).viewer.libs.remove(lib);
	}

	public static String GL_GraphicLib_GetErrorMessages(GraphicLib lib)
	{
		return check(lib).errors.toString();
	}

	public static void GL_GraphicLib_SaveImage(GraphicLib lib, String url, String mimeType)
	{
		save(check(lib).viewer, lib, url);
	}

	public static T_GL_ERROR_CODE GL_GraphicLib_SetScreenOrientation(GraphicLib lib, T_GL_SCREEN_ORIENTATION orientation)
	{
		check(lib).orientation = orientation;
		lib.viewer.dirty = true;
		return T_GL_ERROR_CODE.GL_SUCCESS;
	}

	public static Widget GL_GraphicLib_ReadResource(GraphicLib lib, String url)
	{
		check(lib).viewer.dirty = true;
		return lib.readResource(url);
	}

	public static Widget GL_Window_Create(GraphicLib lib)
	{
		Widget window = new Widget(check(lib), null, "window");
		lib.windows.add(window);
		lib.viewer.dirty = true;
		return window;
	}

	public static void GL_Window_SaveImage(Widget window, String url, String mimeType)
	{
		save(check(window).lib.viewer, window.lib, url);
	}

	public static void GL_Window_Show(Widget window)
	{
		check(window).lib.viewer.paint();
	}

	public static long GL_Window_Dispatch(Widget window, long timeout)
	{
		check(window).lib.viewer.paint();
		return 0;
	}

	public static Widget GL_Label_Create(Widget parent)
	{
		return changed(new Widget(check(parent).lib, parent, "label"));
	}

	public static Widget GL_Drawing_Create(Widget parent)
	{
		return changed(new Widget(check(parent).lib, parent, "drawing"));
	}

	public static void GL_Drawing_SetBrush(Widget drawing, int color)
	{
		changed(drawing).brush = color;
	}

	public static void GL_Drawing_DrawRect(Widget drawing, short x, short y, int width, int height, T_GL_UNIT unit)
	{
		changed(drawing).shapes.add(new int[] { x, y, width, height, unit.ordinal(), drawing.brush });
	}

	public static Widget GL_Widget_SearchId(Widget window, int id)
	{
		return check(window).searchId(id);
	}

	public static Rect GL_Widget_GetRect(Widget widget)
	{
		java.awt.Rectangle bounds = check(widget).bounds();
		return new Rect(bounds.x, bounds.y, bounds.width, bounds.height);
	}

	public static void GL_Widget_SetBorders(Widget widget, int left, int top, int right, int bottom, T_GL_UNIT unit, int color)
	{
		changed(widget).borders = new int[] { left, top, right, bottom };
		widget.bordersUnit = unit;
		widget.borderColor = color;
	}

	public static void GL_Widget_SetSize(Widget widget, int width, int height, T_GL_UNIT unit)
	{
		changed(widget).width = width;
		widget.height = height;
		widget.sizeUnit = unit;
	}

	public static void GL_Widget_SetFontSize(Widget widget, int width, int height, T_GL_UNIT unit)
	{
		changed(widget).fontHeight = height;
		widget.fontUnit = unit;
	}

	public static void GL_Widget_SetPosition(Widget widget, short x, short y, T_GL_UNIT unit)
	{
		changed(widget).x = x;
		widget.y = y;
		widget.positionUnit = unit;
	}

	public static void GL_Widget_SetBackColor(Widget widget, int color)
	{
		changed(widget).backColor = color;
	}

	public static void GL_Widget_SetForeColor(Widget widget, int color)
	{
		changed(widget).foreColor = color;
	}

	public static void GL_Widget_SetText(Widget widget, String text)
	{
		changed(widget).text = text;
	}

	public static void GL_Widget_Destroy(Widget widget)
	{
		if (changed(widget).parent != null)
		{
			widget.parent.children.remove(widget);
		}
		widget.lib.windows.remove(widget);
	}

	private static void save(Viewer viewer, GraphicLib lib, String url)
	{
		try
		{
			Viewer.save(viewer.render(lib, 1), url);
		}
		catch (IOException e)
		{
			throw new JniIOException(e.getMessage());
		}
	}

	private static Widget changed(Widget widget)
	{
		check(widget).lib.viewer.dirty = true;
		return widget;
	}

	private static <T> T check(T handle)
	{
		if (handle == null)
		{
			throw new JniNullPointerException("Null handle");
		}
		return handle;
	}
}
