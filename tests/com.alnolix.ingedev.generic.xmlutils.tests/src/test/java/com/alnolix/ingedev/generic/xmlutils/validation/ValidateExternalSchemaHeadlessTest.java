/*
 * Checks schema validation of workspace XML files. Each test gets a fresh "XmlApp" project holding
 * the schema file, and writes XML files into it. Files are validated either with a
 * ProblemMarkerErrorHandler, which puts problem markers on the file and errors in its MultiStatus,
 * or with the URL overload, which throws CoreException on an invalid file. The project is deleted
 * after each test.
 */
package com.alnolix.ingedev.generic.xmlutils.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Validates workspace XML files against a schema with the problem-marker handler, as the GOAL builder does.
 */
public class ValidateExternalSchemaHeadlessTest
{
	/**
	 * Root "screen" needs an int "width" attribute and one or more "label" children; any other
	 * child is invalid.
	 */
	private static final String XSD = "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">\n"
			+ "<xs:element name=\"screen\"><xs:complexType><xs:sequence>\n"
			+ "<xs:element name=\"label\" type=\"xs:string\" maxOccurs=\"unbounded\"/>\n"
			+ "</xs:sequence><xs:attribute name=\"width\" type=\"xs:int\" use=\"required\"/></xs:complexType></xs:element>\n"
			+ "</xs:schema>\n";

	/**
	 * Every test uses the same project name, so deleteProject must remove it or the next create
	 * fails.
	 */
	private final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("XmlApp");

	private URL schema;

	@BeforeEach
	public void createProject() throws Exception
	{
		project.create(null);
		project.open(null);
		// URL of the schema file's location on disk.
		schema = create("screen.xsd", XSD).getLocationURI().toURL();
	}

	@AfterEach
	public void deleteProject() throws Exception
	{
		project.delete(true, true, null);
	}

	@Test
	public void validFileGivesNoProblem() throws Exception
	{
		IFile xml = create("ok.xml", "<screen width=\"128\">\n<label>Hello</label>\n</screen>\n");
		ProblemMarkerErrorHandler handler = new ProblemMarkerErrorHandler(xml, new MultiStatus("test", 0, "ok.xml", null));

		ValidateExternalSchema.validate(xml, schema, handler);

		assertFalse(handler.hasError());
		assertEquals(0, xml.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO).length);
	}

	@Test
	public void invalidFileGetsProblemMarkersOnItsLines() throws Exception
	{
		IFile xml = create("bad.xml", "<screen width=\"wide\">\n<label>Hello</label>\n<image/>\n</screen>\n");
		ProblemMarkerErrorHandler handler = new ProblemMarkerErrorHandler(xml, new MultiStatus("test", 0, "bad.xml", null));

		ValidateExternalSchema.validate(xml, schema, handler);

		assertTrue(handler.hasError());
		IMarker[] markers = xml.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO);
		// At least two markers, since a single fault may be reported more than once.
		assertTrue(markers.length >= 2);
		boolean line1 = false;
		boolean line3 = false;
		for (IMarker marker : markers)
		{
			assertEquals(IMarker.SEVERITY_ERROR, marker.getAttribute(IMarker.SEVERITY, -1));
			// Each marker message starts with the file name.
			assertTrue(marker.getAttribute(IMarker.MESSAGE, "").startsWith("bad.xml: "));
			line1 |= marker.getAttribute(IMarker.LINE_NUMBER, -1) == 1;
			line3 |= marker.getAttribute(IMarker.LINE_NUMBER, -1) == 3;
		}
		assertTrue(line1 && line3, "markers on the bad attribute (line 1) and the unknown element (line 3)");
		assertEquals(IStatus.ERROR, handler.getMultiStatus().getSeverity());
	}

	@Test
	public void invalidFileIsACoreExceptionWithTheDefaultHandler() throws Exception
	{
		URL ok = create("ok.xml", "<screen width=\"128\"><label>Hello</label></screen>").getLocationURI().toURL();
		URL bad = create("bad.xml", "<screen width=\"wide\"><label>Hello</label></screen>").getLocationURI().toURL();

		ValidateExternalSchema.validate(ok, schema);
		CoreException e = assertThrows(CoreException.class, () -> ValidateExternalSchema.validate(bad, schema));
		// The URL overload puts the URL's external form at the start of the message.
		assertTrue(e.getStatus().getMessage().startsWith(bad.toExternalForm() + ": "));
	}

	@Test
	public void missingSchemaIsACoreException() throws Exception
	{
		IFile xml = create("ok.xml", "<screen width=\"128\"><label>Hello</label></screen>");
		// Location of a file that is never created.
		URL missing = project.getFile("missing.xsd").getLocationURI().toURL();

		CoreException e = assertThrows(CoreException.class,
				() -> ValidateExternalSchema.validate(xml, missing, new ProblemMarkerErrorHandler(xml, IMarker.PROBLEM)));
		assertEquals("com.alnolix.ingedev.generic.xmlutils", e.getStatus().getPlugin());
	}

	private IFile create(String name, String content) throws CoreException
	{
		IFile file = project.getFile(name);
		// Content is encoded as UTF-8, and the create is forced.
		file.create(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), true, null);
		return file;
	}
}
