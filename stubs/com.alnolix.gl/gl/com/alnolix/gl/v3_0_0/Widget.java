/*
 * Stand-in for the maker's GOAL graphic library, version 3.0.0 (package com.alnolix.gl.v3_0_0), written from
 * its callers in com.alnolix.ingedev.telium.goal.jni (GLWrapper, GLBridge): a plain renderer that lets the
 * preview and the graphical editor run. It is loaded by GLBridge from jars/GL.jar in its own class loader.
 */
package com.alnolix.gl.v3_0_0;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * A widget: a window (created by the program or read from a DAL resource), a label, a drawing or any DAL
 * widget. Positions and sizes are kept in their unit and laid out against the parent when drawn.
 */
public class Widget
{
	final GraphicLib lib;

	final Widget parent;

	/** "window", "label", "drawing" or the DAL tag name of the widget */
	final String type;

	final List<Widget> children = new ArrayList<>();

	int id = -1;

	int x, y;

	T_GL_UNIT positionUnit = T_GL_UNIT.GL_UNIT_PIXEL;

	Integer width, height;

	T_GL_UNIT sizeUnit = T_GL_UNIT.GL_UNIT_PIXEL;

	/** cell in a layout parent, -1 when none */
	int column = -1, row = -1;

	Integer backColor, foreColor;

	String text;

	String imageSource;

	int fontHeight = -1;

	T_GL_UNIT fontUnit = T_GL_UNIT.GL_UNIT_PIXEL;

	int[] borders;

	T_GL_UNIT bordersUnit = T_GL_UNIT.GL_UNIT_PIXEL;

	int borderColor;

	int brush = 0xFF000000;

	/** rectangles drawn by a drawing: x, y, width, height, unit ordinal, brush */
	final List<int[]> shapes = new ArrayList<>();

	Widget(GraphicLib lib, Widget parent, String type)
	{
		this.lib = lib;
		this.parent = parent;
		this.type = type;
		if (parent != null)
		{
			parent.children.add(this);
		}
	}

	Widget searchId(int searchedId)
	{
		if (id == searchedId)
		{
			return this;
		}
		for (Widget child : children)
		{
			Widget found = child.searchId(searchedId);
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}

	/** Rectangle of the widget on the screen, in pixels. */
	Rectangle bounds()
	{
		Rectangle area = parent == null ? new Rectangle(0, 0, lib.viewer.width, lib.viewer.height) : parent.clientArea();
		if (parent != null && "layout".equals(parent.type) && column >= 0 && row >= 0)
		{
			int columns = 1, rows = 1;
			for (Widget sibling : parent.children)
			{
				columns = Math.max(columns, sibling.column + 1);
				rows = Math.max(rows, sibling.row + 1);
			}
			area = new Rectangle(area.x + area.width * column / columns, area.y + area.height * row / rows,
					area.width / columns, area.height / rows);
		}
		int left = area.x + positionUnit.toPixels(x, area.width);
		int top = area.y + positionUnit.toPixels(y, area.height);
		int w, h;
		if (width != null && height != null)
		{
			w = sizeUnit.toPixels(width, area.width);
			h = sizeUnit.toPixels(height, area.height);
		}
		else if (parent == null || !children.isEmpty() || text == null)
		{
			w = area.x + area.width - left;
			h = area.y + area.height - top;
		}
		else
		{
			w = text.length() * fontPixels() * 3 / 5 + 4;
			h = fontPixels() + 4;
		}
		return new Rectangle(left, top, Math.max(w, 0), Math.max(h, 0));
	}

	private Rectangle clientArea()
	{
		Rectangle rect = bounds();
		if (borders != null)
		{
			int l = bordersUnit.toPixels(borders[0], rect.width), t = bordersUnit.toPixels(borders[1], rect.height);
			int r = bordersUnit.toPixels(borders[2], rect.width), b = bordersUnit.toPixels(borders[3], rect.height);
			rect = new Rectangle(rect.x + l, rect.y + t, Math.max(rect.width - l - r, 0), Math.max(rect.height - t - b, 0));
		}
		return rect;
	}

	int fontPixels()
	{
		if (fontHeight >= 0)
		{
			int parentHeight = parent == null ? lib.viewer.height : parent.bounds().height;
			return Math.max(fontUnit.toPixels(fontHeight, parentHeight), 6);
		}
		return Math.max(lib.viewer.height / 16, 8);
	}

	void draw(Graphics2D g)
	{
		Rectangle rect = bounds();
		Integer back = backColor;
		if (back == null && parent == null)
		{
			back = 0xFFFFFFFF;
		}
		if (back != null)
		{
			g.setColor(new Color(back, true));
			g.fill(rect);
		}
		if (borders != null)
		{
			Rectangle inner = clientArea();
			g.setColor(new Color(borderColor, true));
			g.fillRect(rect.x, rect.y, rect.width, inner.y - rect.y);
			g.fillRect(rect.x, inner.y + inner.height, rect.width, rect.y + rect.height - inner.y - inner.height);
			g.fillRect(rect.x, rect.y, inner.x - rect.x, rect.height);
			g.fillRect(inner.x + inner.width, rect.y, rect.x + rect.width - inner.x - inner.width, rect.height);
		}
		for (int[] shape : shapes)
		{
			T_GL_UNIT unit = T_GL_UNIT.values()[shape[4]];
			g.setColor(new Color(shape[5], true));
			g.fillRect(rect.x + unit.toPixels(shape[0], rect.width), rect.y + unit.toPixels(shape[1], rect.height),
					unit.toPixels(shape[2], rect.width), unit.toPixels(shape[3], rect.height));
		}
		drawImage(g, rect);
		if (text != null)
		{
			g.setColor(new Color(foreColor != null ? foreColor : 0xFF000000, true));
			g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, fontPixels()));
			int textWidth = g.getFontMetrics().stringWidth(text);
			g.drawString(text, rect.x + Math.max((rect.width - textWidth) / 2, 0),
					rect.y + (rect.height + g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2);
		}
		for (Widget child : children)
		{
			child.draw(g);
		}
	}

	private void drawImage(Graphics2D g, Rectangle rect)
	{
		if (imageSource == null)
		{
			return;
		}
		try
		{
			File file = imageSource.startsWith("file:") ? new File(URI.create(imageSource.replace(" ", "%20"))) : new File(imageSource);
			BufferedImage image = file.isFile() ? ImageIO.read(file) : null;
			if (image != null)
			{
				g.drawImage(image, rect.x, rect.y, rect.width, rect.height, null);
			}
		}
		catch (Exception e)
		{
			lib.error("Cannot read image '" + imageSource + "': " + e.getMessage());
		}
	}
}
