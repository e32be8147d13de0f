/*
 * Stand-in for the maker's GOAL graphic library, version 3.0.0 (package com.alnolix.gl.v3_0_0), written from
 * its callers in com.alnolix.ingedev.telium.goal.jni (GLWrapper, GLBridge): a plain renderer that lets the
 * preview and the graphical editor run. It is loaded by GLBridge from jars/GL.jar in its own class loader.
 */
package com.alnolix.gl.v3_0_0;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A graphic library instance of a viewer: its windows and the DAL resources it reads from the TBR files
 * written by the DAL converter stand-in (com.alnolix.telium.dal.utils.dalxml2tbr.Xml2Tbr): a line
 * "DALTBR 1", a line "APPLI_TYPE t", then per resource a line "RESOURCE tag name length" and its XML.
 */
public class GraphicLib
{
	final Viewer viewer;

	final String skin;

	final List<Widget> windows = new ArrayList<>();

	final StringBuilder errors = new StringBuilder();

	T_GL_SCREEN_ORIENTATION orientation = T_GL_SCREEN_ORIENTATION.GL_SCREEN_ORIENTATION_UP;

	/** TBR file of the last resource read, for the includes that name no file */
	private File currentTbr;

	GraphicLib(Viewer viewer, String skin)
	{
		this.viewer = viewer;
		this.skin = skin;
		viewer.libs.add(this);
	}

	void error(String message)
	{
		errors.append(message).append(System.lineSeparator());
	}

	/** Reads "dal://[tbr path/]name[?options]" into a new window, or returns null and records the error. */
	Widget readResource(String url)
	{
		try
		{
			Element goal = findResource(url);
			Element root = goal == null ? null : firstChild(goal, "window");
			if (root == null)
			{
				error("Resource '" + url + "' holds no window");
				return null;
			}
			Widget window = new Widget(this, null, "window");
			read(window, root);
			windows.add(window);
			return window;
		}
		catch (Exception e)
		{
			error("Cannot read resource '" + url + "': " + e.getMessage());
			return null;
		}
	}

	private Element findResource(String url) throws Exception
	{
		String path = url.startsWith("dal://") ? url.substring("dal://".length()) : url;
		int query = path.indexOf('?');
		if (query >= 0)
		{
			path = path.substring(0, query);
		}
		path = URLDecoder.decode(path, StandardCharsets.UTF_8);
		int slash = path.lastIndexOf('/');
		String name = path.substring(slash + 1);
		File tbr = slash < 0 ? currentTbr : new File((path.startsWith("/") || path.matches("^[A-Za-z]:.*") ? "" : "/") + path.substring(0, slash));
		if (tbr == null || !tbr.isFile())
		{
			throw new IOException("no TBR file " + tbr);
		}
		try (DataInputStream in = new DataInputStream(new FileInputStream(tbr)))
		{
			if (!"DALTBR 1".equals(readLine(in)))
			{
				throw new IOException(tbr + " is no TBR file");
			}
			for (String line = readLine(in); line != null; line = readLine(in))
			{
				String[] fields = line.split(" ");
				if (fields.length == 4 && "RESOURCE".equals(fields[0]))
				{
					byte[] xml = new byte[Integer.parseInt(fields[3])];
					in.readFully(xml);
					if (fields[2].equals(name))
					{
						DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
						factory.setNamespaceAware(true);
						currentTbr = tbr;
						return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
					}
				}
			}
		}
		throw new IOException("no resource '" + name + "' in " + tbr);
	}

	private static String readLine(DataInputStream in) throws IOException
	{
		StringBuilder line = new StringBuilder();
		int c;
		while ((c = in.read()) != '\n')
		{
			if (c < 0)
			{
				return line.length() == 0 ? null : line.toString();
			}
			line.append((char) c);
		}
		return line.toString();
	}

	/** Reads the properties and children of a DAL widget element. */
	private void read(Widget widget, Element element) throws Exception
	{
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (!(node instanceof Element))
			{
				continue;
			}
			Element property = (Element) node;
			switch (name(property))
			{
				case "id" -> widget.id = number(property.getTextContent());
				case "position" -> {
					widget.x = number(value(property, "x"));
					widget.y = number(value(property, "y"));
					widget.positionUnit = T_GL_UNIT.fromName(value(property, "unit"));
				}
				case "size" -> {
					widget.width = number(value(property, "width"));
					widget.height = number(value(property, "height"));
					widget.sizeUnit = T_GL_UNIT.fromName(value(property, "unit"));
				}
				case "item" -> {
					widget.column = number(value(property, "column"));
					widget.row = number(value(property, "row"));
				}
				case "backcolor" -> widget.backColor = color(property.getTextContent());
				case "forecolor" -> widget.foreColor = color(property.getTextContent());
				case "text" -> widget.text = property.getTextContent();
				case "source" -> widget.imageSource = property.getTextContent().trim();
				case "children", "items" -> {
					for (Node child = property.getFirstChild(); child != null; child = child.getNextSibling())
					{
						if (child instanceof Element)
						{
							read(new Widget(this, widget, name((Element) child)), (Element) child);
						}
					}
				}
				case "filename" -> {
					// an include: the user control, read from its own TBR where it stays a <usercontrol>, is drawn
					// inside the include widget
					Element goal = findResource(property.getTextContent().trim());
					Element included = goal == null ? null : firstChild(goal, "window");
					if (included == null && goal != null)
					{
						included = firstChild(goal, "usercontrol");
					}
					if (included != null)
					{
						read(new Widget(this, widget, name(included)), included);
					}
				}
				default -> {
				}
			}
		}
	}

	private static String name(Element element)
	{
		return element.getLocalName() != null ? element.getLocalName() : element.getNodeName().replaceFirst(".*:", "");
	}

	private static Element firstChild(Element parent, String name)
	{
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node instanceof Element && name.equals(name((Element) node)))
			{
				return (Element) node;
			}
		}
		return null;
	}

	/** Value of a nested property: an attribute or a child element of that name, empty when absent. */
	private static String value(Element property, String name)
	{
		if (property.hasAttribute(name))
		{
			return property.getAttribute(name);
		}
		Element child = firstChild(property, name);
		return child == null ? "" : child.getTextContent().trim();
	}

	private static int number(String value)
	{
		String text = value.trim();
		if (text.isEmpty())
		{
			return 0;
		}
		return text.startsWith("0x") || text.startsWith("0X") ? (int) Long.parseLong(text.substring(2), 16) : Integer.parseInt(text);
	}

	private static Integer color(String value)
	{
		String text = value.trim().replaceFirst("^(0x|0X|#)", "");
		return text.isEmpty() ? null : (int) Long.parseLong(text, 16);
	}
}
