/*
 * Creates linked resources whose location URIs come from RelativeLinkFileSystem and
 * WorkspaceLinkFileSystem, then reads them through the workspace to show that each URI resolves to
 * the real bytes. The two project handles are fields, and both projects are deleted after every
 * test, including one that the test never created. The read helper decodes contents as UTF-8,
 * which is the charset used when the files are written.
 */
package com.alnolix.ingedev.generic.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Links files into a project through the two file systems of the plug-in, as the project models do, and reads
 * them back through the workspace.
 */
public class LinkedFileSystemsHeadlessTest
{
	/**
	 * A handle only; each test creates the projects it needs.
	 */
	private final IProject app = ResourcesPlugin.getWorkspace().getRoot().getProject("LinkApp");

	private final IProject lib = ResourcesPlugin.getWorkspace().getRoot().getProject("LinkLib");

	@AfterEach
	public void deleteProjects() throws Exception
	{
		// Runs for both handles after every test, although the first test creates only LinkApp.
		app.delete(true, true, null);
		lib.delete(true, true, null);
	}

	@Test
	public void fileLinkedRelativeToTheProjectIsRead() throws Exception
	{
		app.create(null);
		app.open(null);
		// The target lies outside the project, in a directory beside its location, so a link is
		// the only way it shows up in the workspace; for example .../LinkApp gives
		// .../external-src/util.c.
		Path external = Path.of(app.getLocation().toOSString()).resolveSibling("external-src").resolve("util.c");
		Files.createDirectories(external.getParent());
		Files.writeString(external, "int util;\n");

		IFile linked = app.getFile("util.c");
		// The path is relative to the named project and written with backslashes;
		// ALLOW_MISSING_LOCAL lets the link be made without checking the target, and REPLACE
		// replaces any existing link.
		linked.createLink(RelativeLinkFileSystem.getRelativeToProjectURI(app.getName(), "..\\external-src\\util.c"),
				IResource.REPLACE | IResource.ALLOW_MISSING_LOCAL, null);

		assertEquals("int util;\n", read(linked));
		// The stored relative path comes back with forward slashes, whatever separators were used
		// to create it.
		assertEquals("../external-src/util.c", RelativeLinkFileSystem.getRelativePathFromRelativeURI(linked.getLocationURI()));
	}

	@Test
	public void projectLinkedThroughTheWorkspaceIsRead() throws Exception
	{
		lib.create(null);
		lib.open(null);
		lib.getFile("lib.h").create(new ByteArrayInputStream("#define LIB 1\n".getBytes(StandardCharsets.UTF_8)), true, null);
		app.create(null);
		app.open(null);

		IFolder link = app.getFolder(lib.getName());
		// The folder is named after LinkLib and points at that project's location, so LinkLib's
		// files appear under LinkApp/LinkLib.
		link.createLink(WorkspaceLinkFileSystem.getProjectLocationURI(lib.getName()), IResource.FORCE, null);

		assertEquals("#define LIB 1\n", read(link.getFile("lib.h")));
	}

	private static String read(IFile file) throws Exception
	{
		// try-with-resources closes the stream opened by getContents, even when the read fails.
		try (InputStream in = file.getContents())
		{
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
