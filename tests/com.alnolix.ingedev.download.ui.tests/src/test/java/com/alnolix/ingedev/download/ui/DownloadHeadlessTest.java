/*
 * Drives Uc32CoreDownload without the workbench. Over TCP it runs against StandIn.terminal, whose
 * files folder shows what was written or deleted. The error paths come from a port nobody connects
 * to, a port already bound, a peer that speaks something else, and a serial device that does not
 * exist. Each outcome is read from the CoreException's status severity and message. The last test
 * checks that DownloadInitializer rewrites the old comPort preference key.
 */
package com.alnolix.ingedev.download.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.download.core.Uc32CoreDownload;
import com.alnolix.ingedev.download.internal.ui.DownloadInitializer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.junit.jupiter.api.Test;

/**
 * The download core over Ethernet against the U32 terminal stand-in: what it deletes, and its error paths; the
 * migration of the obsolete COM port preference.
 */
public class DownloadHeadlessTest
{
	/**
	 * Downloads a one-byte app named "app" with no projects and returns the CoreException the test
	 * requires; any other outcome fails the test.
	 */
	private static CoreException failedDownload(int port, IProgressMonitor monitor)
	{
		return assertThrows(CoreException.class, () -> new Uc32CoreDownload(null, port, false, monitor)
				.downloadAppAndDeleteExisting(new ByteArrayInputStream(new byte[1]), "app"));
	}

	@Test
	public void dfsFilesAreClearedAndExistingFilesDeleted() throws Exception
	{
		try (StandIn terminal = StandIn.terminal())
		{
			int port = terminal.port;
			Files.writeString(new File(terminal.files, "APP.DFS").toPath(), "data");
			Files.writeString(new File(terminal.files, "appOld.zip").toPath(), "old");

			// An empty project array brings no packages of its own, yet APP.DFS must be removed
			// while the zip stays; the question callback answers false to everything.
			new Uc32CoreDownload(new IProject[0], port, true, new NullProgressMonitor()).download((title, message) -> false);
			assertFalse(new File(terminal.files, "APP.DFS").exists());
			assertTrue(new File(terminal.files, "appOld.zip").exists());

			// Downloading 250000001 must delete appOld.zip and store the stream's bytes under that
			// name.
			new Uc32CoreDownload(null, port, false, new NullProgressMonitor())
					.downloadAppAndDeleteExisting(new ByteArrayInputStream("gma".getBytes()), "250000001");
			assertFalse(new File(terminal.files, "appOld.zip").exists());
			assertEquals("gma", Files.readString(new File(terminal.files, "250000001").toPath()));
		}
	}

	@Test
	public void noTerminalConnectingIsCancelledAndBusyOrMissingPortIsAnError() throws Exception
	{
		// As the peer in protocolErrorIsReported shows, the terminal side connects to this port;
		// with nobody connecting, the download must still be waiting when the monitor reports
		// cancelled after 1.5 s, so the severity is CANCEL and not ERROR.
		long end = System.currentTimeMillis() + 1500;
		CoreException cancelled = failedDownload(StandIn.freePort(), new NullProgressMonitor()
		{
			@Override
			public boolean isCanceled()
			{
				return System.currentTimeMillis() > end;
			}
		});
		assertEquals(IStatus.CANCEL, cancelled.getStatus().getSeverity());

		// The port is already bound by this ServerSocket, so the download cannot use it and
		// reports an error instead of waiting.
		try (ServerSocket taken = new ServerSocket(0))
		{
			CoreException busy = failedDownload(taken.getLocalPort(), new NullProgressMonitor());
			assertEquals(IStatus.ERROR, busy.getStatus().getSeverity());
			assertTrue(busy.getMessage().startsWith("Failed to create a socket connection"), busy.getMessage());
		}

		// A serial device that does not exist gives an error naming the device, as a full sentence
		// ending with a period.
		CoreException noPort = assertThrows(CoreException.class, () -> new Uc32CoreDownload(null, "/dev/ttyNONE", false,
				"LDM", new NullProgressMonitor()).downloadSimulationApp());
		assertEquals("Failed to create a COM connection on /dev/ttyNONE.", noPort.getMessage());
	}

	@Test
	public void protocolErrorIsReported() throws Exception
	{
		int port = StandIn.freePort();
		// Acts as the terminal side: it tries to connect every 100 ms, up to 100 times (about 10
		// s), until the download is listening, then sends a greeting the protocol does not expect.
		Thread peer = new Thread(() ->
		{
			for (int i = 0; i < 100; i++)
			{
				try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port))
				{
					OutputStream out = socket.getOutputStream();
					out.write("HELLO\r\n".getBytes());
					out.flush();
					// Blocks until the download side writes or closes, which keeps the connection
					// open while the greeting is read.
					socket.getInputStream().read();
					return;
				}
				catch (Exception e)
				{
					try
					{
						Thread.sleep(100);
					}
					catch (InterruptedException ie)
					{
						return;
					}
				}
			}
		});
		peer.start();
		// Runs on the test thread while the peer connects; it must fail with ERROR and a message
		// containing "Protocol error".
		CoreException e = failedDownload(port, new NullProgressMonitor());
		assertEquals(IStatus.ERROR, e.getStatus().getSeverity());
		assertTrue(e.getMessage().contains("Protocol error"), e.getMessage());
	}

	@Test
	public void obsoleteComPortIsMigratedOnce() throws Exception
	{
		// The old value "2" is expected to become "COM3", and the old key is removed, so a later
		// initialization finds nothing left to migrate.
		IEclipsePreferences prefs = InstanceScope.INSTANCE.getNode("com.alnolix.ingedev.download.ui");
		prefs.put("comPort", "2");
		new DownloadInitializer().initializeDefaultPreferences();
		assertEquals("COM3", prefs.get("downloadComPort", null));
		assertNull(prefs.get("comPort", null));
	}
}
