/*
 * Starts the LDbg agent script as a separate Java process and reads the address it reports on its
 * first line. It writes the plug-in's Ethernet/TCP preferences to point at that port, calls
 * DetachLDbgTelium.detach, and waits for "detached" in the agent's output. The second test points
 * the same preferences at a port with no listener and expects an IOException. Both tests go
 * through pointAt, which overwrites the shared instance-scope node of TeliumRemoteDebugPlugin, so
 * the last test to run leaves its port behind.
 */
package com.alnolix.ingedev.telium.remotedebug.core;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * "Deactivate LDbg" of a Telium terminal: gdb (the arm-elf-gdb.exe stand-in) connects to the LDbg agent stand-in
 * of stubs/ldbg-agent with the Ethernet preferences of the plug-in and detaches it.
 */
public class DetachLDbgTeliumHeadlessTest {

	/**
	 * Runs once before the tests: it turns off the bundled Cygwin DLLs and names /usr/bin as their
	 * location in the generic core node.
	 */
	@BeforeAll
	public static void gdbPath() {
		IEclipsePreferences generic = InstanceScope.INSTANCE.getNode("com.alnolix.ingedev.generic.core");
		generic.putBoolean("useIngedevCygwinDlls", false);
		generic.put("cygwinDllsPath", "/usr/bin");
	}

	/**
	 * Only writes the four connection values in memory. Everything else DetachLDbgTelium reads
	 * from this node keeps whatever value it already had.
	 */
	private static void pointAt(int port) {
		IEclipsePreferences prefs = InstanceScope.INSTANCE.getNode(TeliumRemoteDebugPlugin.PLUGIN_ID);
		prefs.put(ITeliumRemoteDebugPreferences.P_DEFAULT_CONNECTION_TYPE, ITeliumRemoteDebugPreferences.CONNECTION_TYPE_ETHERNET);
		prefs.put(ITeliumRemoteDebugPreferences.P_DEFAULT_ETH_PROTOCOL, ITeliumRemoteDebugPreferences.ETH_PROTOCOL_TCP);
		prefs.put(ITeliumRemoteDebugPreferences.P_DEFAULT_ETH_IP_ADDRESS, "127.0.0.1");
		prefs.put(ITeliumRemoteDebugPreferences.P_DEFAULT_ETH_PORT, Integer.toString(port));
	}

	@Test
	public void detachReachesAgent() throws Exception {
		File files = Files.createTempDirectory("ldbg").toFile();
		// The java launcher runs a single .java source file directly. The ../../stubs path
		// resolves against the working directory, so the test must start two levels below that
		// directory. Merging stderr into stdout lets one reader see everything the agent prints.
		Process agent = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				new File("../../stubs/ldbg-agent/LDbgAgent.java").getCanonicalPath(), "0", files.getPath()).redirectErrorStream(true).start();
		// A copy-on-write list, because the echo thread appends while the test thread calls
		// contains on it.
		List<String> output = new CopyOnWriteArrayList<String>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(agent.getInputStream()));
			// This blocks until the agent prints a line. If the agent exits first, readLine
			// returns null and the next line fails with a NullPointerException.
			String first = reader.readLine();
			pointAt(Integer.parseInt(first.replaceAll(".*127\\.0\\.0\\.1:(\\d+).*", "$1")));
			// The echo thread reuses the same BufferedReader: it may already hold bytes past the
			// first line, and a new reader on the stream would lose them.
			Thread echo = new Thread(() -> {
				try {
					for (String line; (line = reader.readLine()) != null;) {
						output.add(line);
					}
				} catch (IOException e) {
					// agent ended
				}
			});
			// As a daemon thread, a read that is still blocked cannot keep the JVM alive after the
			// tests.
			echo.setDaemon(true);
			echo.start();

			new DetachLDbgTelium().detach(null);
			// Polls 50 times at 100 ms, about 5 seconds, since the agent logs "detached"
			// asynchronously.
			for (int i = 0; i < 50 && !output.contains("detached"); i++) {
				Thread.sleep(100);
			}
			assertTrue(output.contains("detached"), output.toString());
		} finally {
			// Destroying the agent also ends the echo thread, whose read then sees end of stream
			// or an IOException.
			agent.destroy();
		}
	}

	/** Without an agent at the address, the connection error comes back as an IOException. */
	@Test
	public void detachWithoutAgentFails() throws Exception {
		int port;
		// Binding to port 0 takes a free port, and closing the socket leaves nothing listening
		// there. Another process could take the port in the short gap before detach runs.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		pointAt(port);
		// assertThrows also accepts subclasses of IOException, such as a refused connection.
		assertThrows(IOException.class, () -> new DetachLDbgTelium().detach(null));
	}
}
