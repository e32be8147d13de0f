/*
 * Compiles a small C program with debug information, starts gdb on it through IngMIProcessAdapter,
 * and wraps the resulting MISession in an IngDebugSession. It can also launch the LDbg agent as a
 * separate Java process. Tests call buildProgram first and pass the ELF it returns to
 * startSession. They open an Agent in try-with-resources, so close destroys the process. The
 * agent's port is read from its first output line, and a daemon thread then collects every later
 * line into a thread-safe list that tests poll.
 */
package com.alnolix.ingedev.debug.mi.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.debug.mi.core.cdi.IngDebugSession;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.cdt.debug.mi.core.MISession;
import org.eclipse.cdt.debug.mi.core.command.CommandFactory;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;

/**
 * Test fixture: a program built with the host's C compiler, gdb (Debian gdb-multiarch) started through
 * IngMIProcessAdapter, and the LDbg agent stand-in of stubs/ldbg-agent.
 */
class GdbFixture
{
	static final String GDB = "/usr/bin/gdb-multiarch";

	/**
	 * main calls Main once, which sets count to 1, and then loops forever because count is reset
	 * to 3 and never turns negative, so the process stays alive for a debugger to attach to or
	 * stop.
	 */
	static final String PROGRAM = "int count;\nint Main(void)\n{\n\treturn ++count;\n}\n"
			+ "int main(void)\n{\n\tMain();\n\twhile (count >= 0)\n\t{\n\t\tcount = 3;\n\t}\n\treturn 0;\n}\n";

	/** Writes t.c and builds the ELF t with debug information in a new folder. */
	static File buildProgram() throws Exception
	{
		// Each call makes a new temporary folder, so runs never share sources or binaries; the
		// folders are not deleted here.
		File dir = Files.createTempDirectory("gdbfixture").toFile();
		Files.writeString(new File(dir, "t.c").toPath(), PROGRAM);
		// -g and -O0 keep line information and unoptimised code, so source file lists and line
		// breakpoints match the source; inheritIO sends compiler messages to the test output, and
		// a nonzero exit code fails the test.
		Process cc = new ProcessBuilder("cc", "-g", "-O0", "-o", "t", "t.c").directory(dir).inheritIO().start();
		assertEquals(0, cc.waitFor());
		return new File(dir, "t");
	}

	/**
	 * Starts gdb on the program as the plug-ins do (-i mi1), its PATH pointed at /usr/bin by the
	 * generic core's Cygwin DLL preferences.
	 */
	static IngDebugSession startSession(File program, boolean attach) throws Exception
	{
		// These are instance-scope preferences, so they stay set for every later session in the
		// same test run.
		IEclipsePreferences prefs = InstanceScope.INSTANCE.getNode("com.alnolix.ingedev.generic.core");
		prefs.putBoolean("useIngedevCygwinDlls", false);
		prefs.put("cygwinDllsPath", "/usr/bin");
		// -nx skips gdb init files, --quiet drops the banner and -nw disables the windowed
		// interface; the working folder is the program's folder, so relative source paths resolve
		// there.
		IngMIProcessAdapter gdb = new IngMIProcessAdapter(
				new String[] { GDB, "-nx", "--quiet", "-nw", "-i", "mi1", program.getPath() }, null,
				new NullProgressMonitor(), program.getParentFile());
		// The mode follows the attach flag; commands are written in mi2 syntax even though gdb
		// runs with -i mi1, and 10000 is MISession's command timeout in milliseconds.
		MISession session = new MISession(gdb, null, attach ? MISession.ATTACH : MISession.NORMAL,
				new CommandFactory("mi2"), 10000);
		return new IngDebugSession(session, attach);
	}

	/** The LDbg agent stand-in, run by the java launcher on a free port of 127.0.0.1. */
	static class Agent implements AutoCloseable
	{
		final Process process;

		final File files;

		final int port;

		/**
		 * Filled by the reader thread while tests call contains on other threads, so a
		 * CopyOnWriteArrayList lets reads run while lines arrive.
		 */
		final List<String> output = new CopyOnWriteArrayList<String>();

		Agent() throws Exception
		{
			files = Files.createTempDirectory("ldbg").toFile();
			File source = findAgentSource();
			// The source file is run directly by the JDK's java launcher with port argument 0 and
			// the files folder; stderr is merged into stdout so that a single reader sees every
			// line.
			process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), source.getPath(),
					"0", files.getPath()).redirectErrorStream(true).start();
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			Matcher m = Pattern.compile("127\\.0\\.0\\.1:(\\d+)").matcher(reader.readLine());
			assertTrue(m.find());
			port = Integer.parseInt(m.group(1));
			// Keeps reading after the port line, so the agent never stalls on a full pipe and
			// lines such as "detached" reach output; the thread is a daemon so it never keeps the
			// JVM alive.
			Thread t = new Thread(() ->
			{
				try
				{
					for (String line; (line = reader.readLine()) != null;)
					{
						output.add(line);
					}
				}
				catch (IOException e)
				{
					// agent ended
				}
			});
			t.setDaemon(true);
			t.start();
		}

		private static File findAgentSource()
		{
			// Walks from the working directory up to the file-system root, so the source is found
			// whether the tests run from the module folder or from a parent; if it is found
			// nowhere, the method throws.
			for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile())
			{
				File source = new File(dir, "stubs/ldbg-agent/LDbgAgent.java");
				if (source.isFile())
				{
					return source;
				}
			}
			throw new IllegalStateException("stubs/ldbg-agent/LDbgAgent.java not found");
		}

		@Override
		public void close()
		{
			// destroy only requests termination, so callers that need the port closed must also
			// wait on process, as the detach test does.
			process.destroy();
		}
	}
}
