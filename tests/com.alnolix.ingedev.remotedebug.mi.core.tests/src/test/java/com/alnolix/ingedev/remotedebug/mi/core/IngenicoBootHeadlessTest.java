package com.alnolix.ingedev.remotedebug.mi.core;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.remotedebug.core.U32DebugCorePlugin;
import com.alnolix.ingedev.remotedebug.mi.core.ingenicoboot.IngenicoBoot;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.junit.jupiter.api.Test;

/**
 * "Deactivate LDbg" (IngenicoBoot, run by the download actions): gdb connects to the LDbg agent stand-in
 * with the U32 remote debug preferences and detaches it; a terminal that does not answer is reported.
 */
class IngenicoBootHeadlessTest
{
	@Test
	void bootDetachesTheAgentNamedByThePreferencesOrReportsTheLink() throws Exception
	{
		IEclipsePreferences generic = InstanceScope.INSTANCE.getNode("com.alnolix.ingedev.generic.core");
		generic.putBoolean("useIngedevCygwinDlls", false);
		generic.put("cygwinDllsPath", "/usr/bin");
		Process agent = startAgent();
		List<String> output = new CopyOnWriteArrayList<String>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(agent.getInputStream()));
		Matcher m = Pattern.compile("127\\.0\\.0\\.1:(\\d+)").matcher(reader.readLine());
		assertTrue(m.find());
		// Draining the rest of the output keeps the agent from blocking on a full pipe. The daemon
		// flag lets the JVM exit while the stream is still open. The CopyOnWriteArrayList lets the
		// polling loop read lines safely while this thread adds them.
		Thread t = new Thread(() -> reader.lines().forEach(output::add));
		t.setDaemon(true);
		t.start();
		IEclipsePreferences prefs = InstanceScope.INSTANCE.getNode(U32DebugCorePlugin.getUniqueIdentifier());
		prefs.put("connectionType", "Ethernet");
		prefs.put("ethernetProtocol", "TCP");
		prefs.put("ethernetIpAddress", "127.0.0.1");
		prefs.put("ethernetPort", m.group(1));
		try
		{
			new IngenicoBoot().boot(null);
			// List.contains compares whole lines, so only a line exactly equal to "detached" ends
			// the wait: 50 rounds of 100 ms, about 5 seconds.
			for (int i = 0; i < 50 && !output.contains("detached"); i++)
			{
				Thread.sleep(100);
			}
			assertTrue(output.contains("detached"), output.toString());
		}
		finally
		{
			// waitFor makes sure the agent is gone and its port closed before the second boot is
			// expected to fail.
			agent.destroy();
			agent.waitFor();
		}
		IOException e = assertThrows(IOException.class, () -> new IngenicoBoot().boot(null));
		// gdb refuses the dead link with its own message, which names it
		assertTrue(e.getMessage().contains("127.0.0.1:" + m.group(1)), e.getMessage());
	}

	private static Process startAgent() throws IOException
	{
		// Walks up from the working directory to the filesystem root, so the source is found
		// whether the test runs from its module folder or from a parent.
		for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile())
		{
			File source = new File(dir, "stubs/ldbg-agent/LDbgAgent.java");
			if (source.isFile())
			{
				// The running JVM's own java launcher runs the single source file directly.
				// Merging stderr into stdout means the first line read above may come from either
				// stream.
				return new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), source.getPath(),
						"0", Files.createTempDirectory("ldbg").toString(), "2.59").redirectErrorStream(true).start();
			}
		}
		throw new IllegalStateException("stubs/ldbg-agent/LDbgAgent.java not found");
	}
}
