/*
 * Stand-in for the maker's DAL XML to TBR converter (com.alnolix.telium.dal.utils.dalxml2tbr), written from its
 * callers in com.alnolix.ingedev.telium.goal.core (GmlToTBRConverter). The real TBR format is the maker's; this
 * one writes a plain container that the GOAL graphic library stand-in (com.alnolix.gl) reads back: a line
 * "DALTBR 1", a line "APPLI_TYPE <application type>", then for every DAL resource of the inputs (each "goal"
 * element, named by its name) a line "RESOURCE <tag> <name> <length>" followed by the resource's XML in the
 * given encoding. The header output gets one C #define per resource: its index in the file. A resource is named
 * "<tag>/<name>" (the engine reads the screen by the part after the last slash).
 */
package com.alnolix.telium.dal.utils.dalxml2tbr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Xml2Tbr
{
	private static final String GOAL_TAG = "goal";

	/**
	 * Converts the DAL XML inputs to one TBR file: the whole conversion runs here.
	 *
	 * @param appType the application type the resources belong to
	 * @param inputs the normalized DAL XML documents
	 * @param tbr receives the TBR file
	 * @param header receives the C header of the resources
	 * @param resources receives the DAL resources written
	 * @param encoding the encoding of the resources' XML
	 */
	public Xml2Tbr(String appType, Collection<InputStream> inputs, OutputStream tbr, OutputStream header,
			List<DalResource> resources, String encoding) throws SAXException, IOException
	{
		StringBuilder headerText = new StringBuilder();
		tbr.write(("DALTBR 1\nAPPLI_TYPE " + appType + "\n").getBytes(StandardCharsets.US_ASCII));
		for (InputStream input : inputs)
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			NodeList elements;
			try
			{
				elements = factory.newDocumentBuilder().parse(input).getElementsByTagNameNS("*", GOAL_TAG);
			}
			catch (ParserConfigurationException e)
			{
				throw new SAXException(e);
			}
			for (int i = 0; i < elements.getLength(); i++)
			{
				Element element = (Element) elements.item(i);
				String name = nameOf(element);
				if (name.isEmpty() || name.contains(" "))
				{
					throw new SAXException("DAL resource <" + GOAL_TAG + "> without a valid name: '" + name + "'");
				}
				byte[] xml = serialize(element, encoding);
				tbr.write(("RESOURCE " + GOAL_TAG + " " + name + " " + xml.length + "\n").getBytes(StandardCharsets.US_ASCII));
				tbr.write(xml);
				headerText.append("#define DAL_RESOURCE_").append(name.toUpperCase()).append(' ').append(resources.size()).append('\n');
				resources.add(new DalResource(GOAL_TAG, GOAL_TAG + "/" + name));
			}
		}
		header.write(headerText.toString().getBytes(StandardCharsets.US_ASCII));
	}

	private static String nameOf(Element element)
	{
		if (element.hasAttribute("name"))
		{
			return element.getAttribute("name").trim();
		}
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node instanceof Element && "name".equals(node.getLocalName()))
			{
				return node.getTextContent().trim();
			}
		}
		return "";
	}

	private static byte[] serialize(Element element, String encoding) throws IOException
	{
		try
		{
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			transformer.transform(new DOMSource(element), new StreamResult(out));
			return out.toByteArray();
		}
		catch (TransformerException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}
}
