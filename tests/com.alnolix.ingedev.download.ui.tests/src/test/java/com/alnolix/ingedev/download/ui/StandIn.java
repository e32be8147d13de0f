/*
 * Launches one of the single-file Java programs under stubs with the JDK's own java launcher,
 * passing it a port argument and a fresh temporary folder, and a daemon thread copies its merged
 * stdout and stderr into output line by line. The factories fill in port: terminal() picks a free
 * port before launch, while ldbgAgent() passes 0 and parses the port from the first printed line
 * that names the loopback host. Tests poll output with await and must call close to destroy the
 * process.
 */
package com.alnolix.ingedev.download.ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A device stand-in of stubs/ (single-file Java program) run by the java launcher with its file-system folder:
 * the U32 terminal (connects to the IDE's download port) or the LDbg agent (listens on a port it prints).
 */
class StandIn implements AutoCloseable
{
	final File files;

	/** The port the terminal connects to, or the agent listens on. */
	int port;

	/**
	 * Copy-on-write so await can iterate while the drain thread appends, without a
	 * ConcurrentModificationException.
	 */
	final List<String> output = new CopyOnWriteArrayList<String>();

	private final Process process;

	/** Starts the U32 terminal stand-in, connecting to a free port. */
	static StandIn terminal() throws IOException
	{
		int port = freePort();
		StandIn terminal = new StandIn("stubs/com.alnolix.u32download/terminal/U32Terminal.java", Integer.toString(port));
		terminal.port = port;
		return terminal;
	}

	/** Starts the LDbg agent stand-in on a free port. */
	static StandIn ldbgAgent() throws Exception
	{
		StandIn agent = new StandIn("stubs/ldbg-agent/LDbgAgent.java", "0");
		// Blocks up to 60 s for the line; the regex keeps only the digits after the host and
		// colon, so a line ending in ":5012 ready" yields 5012.
		agent.port = Integer.parseInt(agent.await("127.0.0.1:").replaceAll(".*127\\.0\\.0\\.1:(\\d+).*", "$1"));
		return agent;
	}

	/**
	 * Binding port 0 lets the OS choose a free port; the socket is closed on return, so only the
	 * number is kept.
	 */
	static int freePort() throws IOException
	{
		try (ServerSocket probe = new ServerSocket(0))
		{
			return probe.getLocalPort();
		}
	}

	private StandIn(String source, String port) throws IOException
	{
		files = Files.createTempDirectory("standin").toFile();
		File dir = new File("").getAbsoluteFile();
		// Walks up from the working directory until the relative source path resolves to an
		// existing file, so tests can run from any folder below the one holding stubs.
		while (!new File(dir, source).isFile())
		{
			dir = dir.getParentFile();
		}
		process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				new File(dir, source).getPath(), port, files.getPath()).redirectErrorStream(true).start();
		// Error output is merged into this stream, so output holds both; the drain ends when the
		// process closes it, and an IOException also just ends it.
		BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
		Thread drain = new Thread(() ->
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
				// ended
			}
		});
		drain.setDaemon(true);
		drain.start();
	}

	/** Waits (at most 60 s) for an output line containing the text and returns it, or null. */
	String await(String text) throws InterruptedException
	{
		// 600 rounds of a 100 ms sleep bound the wait at about 60 s; each round rescans every line
		// from the start, so the earliest match is returned.
		for (int i = 0; i < 600; i++)
		{
			for (String line : output)
			{
				if (line.contains(text))
				{
					return line;
				}
			}
			Thread.sleep(100);
		}
		return null;
	}

	@Override
	public void close()
	{
		process.destroy();
	}
}
