/*
 * Stand-in for the maker's GOAL graphic library, version 3.0.0 (package com.alnolix.gl.v3_0_0), written from
 * its callers in com.alnolix.ingedev.telium.goal.jni (GLWrapper, GLBridge): a plain renderer that lets the
 * preview and the graphical editor run. It is loaded by GLBridge from jars/GL.jar in its own class loader.
 */
package com.alnolix.gl.v3_0_0;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The terminal screen: its size, colours and scale. Shown in a parent window (the handle of an SWT control
 * of the running workbench), it paints the rendered screen as that control's background image; it reaches
 * SWT through the thread's context class loader, as it lives in a class loader of its own.
 */
public class Viewer
{
	final int parentHandle;

	final List<GraphicLib> libs = new ArrayList<>();

	int width = 128, height = 64, scale = 1, bitsPerPixel = GLConstants.GL_VIEWER_18BPP_COLORS;

	String directory, terminalType, title;

	boolean shown;

	boolean dirty = true;

	private Object shownImage;

	Viewer(int parentHandle)
	{
		this.parentHandle = parentHandle;
	}

	/** Renders the windows of a graphic library (all of them when null) at the given scale. */
	BufferedImage render(GraphicLib only, int zoom)
	{
		BufferedImage screen = new BufferedImage(Math.max(width, 1), Math.max(height, 1), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = screen.createGraphics();
		T_GL_SCREEN_ORIENTATION orientation = T_GL_SCREEN_ORIENTATION.GL_SCREEN_ORIENTATION_UP;
		for (GraphicLib lib : libs)
		{
			if (only == null || only == lib)
			{
				orientation = lib.orientation;
				for (Widget window : lib.windows)
				{
					window.draw(g);
				}
			}
		}
		g.dispose();
		if (bitsPerPixel == GLConstants.GL_VIEWER_BLACK_WHITE)
		{
			for (int y = 0; y < screen.getHeight(); y++)
			{
				for (int x = 0; x < screen.getWidth(); x++)
				{
					int rgb = screen.getRGB(x, y);
					int grey = ((rgb >> 16 & 0xFF) + (rgb >> 8 & 0xFF) + (rgb & 0xFF)) / 3;
					screen.setRGB(x, y, grey < 128 ? 0 : 0xFFFFFF);
				}
			}
		}
		int turns = orientation.ordinal();
		boolean swap = turns % 2 == 1;
		BufferedImage result = new BufferedImage((swap ? screen.getHeight() : screen.getWidth()) * zoom,
				(swap ? screen.getWidth() : screen.getHeight()) * zoom, BufferedImage.TYPE_INT_RGB);
		Graphics2D out = result.createGraphics();
		out.drawImage(screen, rotation(turns, screen.getWidth(), screen.getHeight(), zoom), null);
		out.dispose();
		return result;
	}

	private static AffineTransform rotation(int turns, int w, int h, int zoom)
	{
		AffineTransform transform = AffineTransform.getScaleInstance(zoom, zoom);
		switch (turns)
		{
			case 1 -> {
				transform.translate(h, 0);
				transform.quadrantRotate(1);
			}
			case 2 -> {
				transform.translate(w, h);
				transform.quadrantRotate(2);
			}
			case 3 -> {
				transform.translate(0, w);
				transform.quadrantRotate(3);
			}
			default -> {
			}
		}
		return transform;
	}

	static void save(BufferedImage image, String url) throws IOException
	{
		String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
		if (!ImageIO.write(image, "bmp", new File(path)))
		{
			throw new IOException("Cannot write " + path);
		}
	}

	/** Paints the screen into the parent control when it has changed. */
	void paint()
	{
		if (!shown || !dirty || parentHandle == 0)
		{
			return;
		}
		dirty = false;
		try
		{
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			Class<?> displayClass = Class.forName("org.eclipse.swt.widgets.Display", true, loader);
			Object display = displayClass.getMethod("getCurrent").invoke(null);
			Object control = null;
			for (Object shell : (Object[]) displayClass.getMethod("getShells").invoke(display))
			{
				control = find(shell);
				if (control != null)
				{
					break;
				}
			}
			if (control == null)
			{
				return;
			}
			File file = File.createTempFile("glViewer", ".bmp");
			save(render(null, scale), file.getPath());
			Class<?> imageClass = Class.forName("org.eclipse.swt.graphics.Image", true, loader);
			Class<?> deviceClass = Class.forName("org.eclipse.swt.graphics.Device", true, loader);
			Object image = imageClass.getConstructor(deviceClass, String.class).newInstance(display, file.getPath());
			file.delete();
			control.getClass().getMethod("setBackgroundImage", imageClass).invoke(control, image);
			if (shownImage != null)
			{
				imageClass.getMethod("dispose").invoke(shownImage);
			}
			shownImage = image;
		}
		catch (Exception | LinkageError e)
		{
			// no workbench display here: the screen is only rendered into images
		}
	}

	private Object find(Object control) throws Exception
	{
		Field handle = control.getClass().getField("handle");
		if ((int) handle.getLong(control) == parentHandle)
		{
			return control;
		}
		Method getChildren;
		try
		{
			getChildren = control.getClass().getMethod("getChildren");
		}
		catch (NoSuchMethodException e)
		{
			return null;
		}
		for (Object child : (Object[]) getChildren.invoke(control))
		{
			Object found = find(child);
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}
}
