/*
 * Creates a project with src/main.c before each test and deletes it after; manager builds a parser
 * manager from ids formed with the plug-in id, and write pushes tool output through its cached
 * stream. The first test expects one problem marker per diagnostic at the file and line; the
 * second starts a sleep process as the build and expects the counter to destroy it once packager
 * errors pass its limit.
 */
package com.alnolix.ingedev.generic.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.eclipse.cdt.core.resources.ACBuilder;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Feeds tool output through IngenicoErrorParserManager with the error parser ids the builders pass, with a builder
 * (ACBuilder, as U32MakeBuilder and TeliumMakeBuilder) as marker generator, and checks the problem markers.
 */
public class ErrorParsersHeadlessTest
{
	private static final String CDT_PROBLEM = "org.eclipse.cdt.core.problem";

	private final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("ParserApp");

	private IFile source;

	/** The marker generator of the builders */
	private final ACBuilder builder = new ACBuilder()
	{
		{
			setCurrentProject(project);
		}

		@Override
		protected IProject[] build(int kind, java.util.Map<String, String> args, IProgressMonitor monitor)
		{
			return null;
		}
	};

	@BeforeEach
	public void createProject() throws Exception
	{
		project.create(null);
		project.open(null);
		project.getFolder("src").create(true, true, null);
		source = project.getFile("src/main.c");
		source.create(new ByteArrayInputStream("int main()\n{\n\treturn x;\n}\n".getBytes(StandardCharsets.UTF_8)), true, null);
	}

	@AfterEach
	public void deleteProject() throws Exception
	{
		project.delete(true, true, null);
	}

	@Test
	public void compilerAndLinkerLinesBecomeMarkersOnTheirFileAndLine() throws Exception
	{
		IngenicoErrorParserManager epm = manager("GNUCCErrorParser", "GNULDErrorParser", "ARMSDTCCASErrorParser",
				"GnuMakeErrorParser");
		// The "In function" line is context and makes no marker, so four lines of output give
		// three markers.
		write(epm, "src/main.c: In function 'main':\n"
				+ "src/main.c:3: error: 'x' undeclared (first use in this function)\n"
				+ "\"src/main.c\", line 1: Warning: C2215W: Deprecated declaration main() - give arg types\n"
				+ "src/main.c:4: undefined reference to `exit_app'\n");

		IMarker[] markers = source.findMarkers(CDT_PROBLEM, true, IResource.DEPTH_ZERO);
		assertEquals(3, markers.length);
		assertMarker(markers, 3, IMarker.SEVERITY_ERROR, "'x' undeclared");
		assertMarker(markers, 1, IMarker.SEVERITY_WARNING, "C2215W");
		assertMarker(markers, 4, IMarker.SEVERITY_ERROR, "undefined reference to `exit_app'");
	}

	@Test
	public void packagerErrorsStopTheBuildPastTheLimit() throws Exception
	{
		IngenicoErrorParserManager epm = manager("IngPackagerErrorParser");
		// sleep 60 plays the build process; it outlives the 10 s wait, so only the counter's
		// destroy can end it in time.
		Process build = new ProcessBuilder("sleep", "60").start();
		// With a limit of 2, the first two errors become markers and the third destroys the
		// process.
		epm.setErrorParserCounter(new IngenicoErrorParserCounter(build, 2));

		write(epm, "IngPackager error: missing component A\nIngPackager error: missing component B\n");
		// At exactly the limit the process is still running.
		assertTrue(build.isAlive());
		write(epm, "IngPackager error: missing component C\n");

		assertTrue(build.waitFor(10, TimeUnit.SECONDS), "the build process is destroyed past the limit");
		// The packager lines name no file, so their markers sit on the project itself.
		IMarker[] markers = project.findMarkers(CDT_PROBLEM, true, IResource.DEPTH_ZERO);
		assertEquals(2, markers.length);
		// Neither marker holds the third error, so the error past the limit gets no marker.
		assertFalse(markers[0].getAttribute(IMarker.MESSAGE, "").contains("component C"));
		assertFalse(markers[1].getAttribute(IMarker.MESSAGE, "").contains("component C"));
	}

	private IngenicoErrorParserManager manager(String... parserNames)
	{
		String[] ids = new String[parserNames.length];
		for (int i = 0; i < ids.length; i++)
			ids[i] = GenericCorePlugin.getPluginID() + "." + parserNames[i];
		IngenicoErrorParserManager epm = new IngenicoErrorParserManager(project, project.getLocation(), builder, ids);
		epm.setOutputStream(new ByteArrayOutputStream());
		return epm;
	}

	private static void write(IngenicoErrorParserManager epm, String output) throws Exception
	{
		OutputStream out = epm.getCachedOutputStream();
		out.write(output.getBytes(StandardCharsets.UTF_8));
		// Flushes so all written lines reach the parsers before the test reads markers.
		out.flush();
	}

	/**
	 * Passes if any marker has the line, severity and message text; missing attributes fall back
	 * to -1 or "", which never match.
	 */
	private static void assertMarker(IMarker[] markers, int line, int severity, String text)
	{
		for (IMarker marker : markers)
		{
			if (marker.getAttribute(IMarker.LINE_NUMBER, -1) == line
					&& marker.getAttribute(IMarker.SEVERITY, -1) == severity
					&& marker.getAttribute(IMarker.MESSAGE, "").contains(text))
				return;
		}
		throw new AssertionError("no marker at line " + line + " with '" + text + "'");
	}
}
