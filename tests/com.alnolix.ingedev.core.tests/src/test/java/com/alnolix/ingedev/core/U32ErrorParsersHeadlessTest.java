/*
 * Feeds checkU32BinFile, Ingesign and resource compiler output lines through an error parser
 * manager built from three parser ids, then checks the problem markers left on the project itself.
 * The builder is a stub that only supplies the current project to the manager. The test writes to
 * the manager's cached output stream and flushes it, then reads the markers back as sorted
 * "severity message" lines.
 */
package com.alnolix.ingedev.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alnolix.ingedev.generic.core.IngenicoErrorParserManager;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import org.eclipse.cdt.core.resources.ACBuilder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.junit.jupiter.api.Test;

/**
 * The U32 tools' error parsers, found by the ids the U32 builder passes, turn the tools' lines into project markers.
 */
public class U32ErrorParsersHeadlessTest {

	@Test
	public void toolLinesBecomeProjectMarkers() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("u32Parsers");
		project.create(null);
		project.open(null);
		// The anonymous initializer sets the current project before the manager sees the builder;
		// build is never called here, so returning null is harmless.
		ACBuilder builder = new ACBuilder() {
			{
				setCurrentProject(project);
			}

			@Override
			protected IProject[] build(int kind, Map<String, String> args, IProgressMonitor monitor) {
				return null;
			}
		};
		String[] ids = { "com.alnolix.ingedev.core.CheckU32BinFileErrorParser",
				"com.alnolix.ingedev.core.IngesignErrorParser", "com.alnolix.ingedev.core.ResourceCompilerErrorParser" };
		IngenicoErrorParserManager manager = new IngenicoErrorParserManager(project, project.getLocation(), builder,
				ids);
		// The manager needs a target stream before getCachedOutputStream is asked for one.
		manager.setOutputStream(new ByteArrayOutputStream());

		OutputStream out = manager.getCachedOutputStream();
		out.write(("checkU32BinFile error: bad header\ncheckU32BinFile warning: module too big\n"
				+ "checkU32BinFile information: 2 modules\nError: key not found\n"
				+ "Resource compiler error: unknown language\nlinking...\n").getBytes(StandardCharsets.UTF_8));
		out.flush();

		// DEPTH_ZERO keeps only markers on the project resource itself, and sorting makes the
		// check independent of marker creation order.
		String markers = Arrays.stream(project.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO))
				.map(marker -> marker.getAttribute(IMarker.SEVERITY, -1) + " " + marker.getAttribute(IMarker.MESSAGE, ""))
				.sorted().collect(Collectors.joining("\n"));
		// Severity 0, 1 and 2 are IMarker's info, warning and error; "linking..." leaves no
		// marker, and the Ingesign line gains a prefix. Uppercase sorts before lowercase, so "2
		// I", "2 R" and "2 c" come in that order.
		assertEquals("0 checkU32BinFile information: 2 modules\n1 checkU32BinFile warning: module too big\n"
				+ "2 Ingesign Error: key not found\n2 Resource compiler error: unknown language\n"
				+ "2 checkU32BinFile error: bad header", markers);
	}
}
