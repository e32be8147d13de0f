/*
 * Sends files to the terminal through Connection, over either kind of link chosen by the
 * constructor. The public entry points only gather what to send: download resolves each project's
 * package path, downloadSimulationApp uses the installation's simulation application, and
 * downloadAppAndDeleteExisting passes a stream. All of them go through transfer, which connects,
 * optionally deletes files on the terminal, sends, and always closes the connection. Each call
 * begins and finishes a task on the one monitor the instance holds.
 */
package com.alnolix.ingedev.download.core;

import com.alnolix.ingedev.bin.BinPlugin;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.u32download.Uc32Core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Downloads files to the terminal over the connection the preferences name: RS232 (COM port and LDM or APW
 * protocol) or Ethernet (the IDE listens on the TCP port and the terminal connects).
 */
public class Uc32CoreDownload {

	private final IProject[] projects;
	/**
	 * -1 when a COM port is used.
	 */
	private final int ethPort;
	/**
	 * Null for an Ethernet download; transfer uses this to choose the link.
	 */
	private final String comPort;
	private final boolean clearDfs;
	/**
	 * Only compared with "LDM"; any other value connects without LDM.
	 */
	private final String protocol;
	private final IProgressMonitor monitor;

	/**
	 * Download over Ethernet.
	 * @param projects projects whose download package is sent, or null when no project is downloaded
	 * @param ethPort TCP port on which the terminal connects
	 * @param clearDfs whether the DFS files of the terminal are deleted first
	 * @param monitor progress of the download
	 */
	public Uc32CoreDownload(IProject[] projects, int ethPort, boolean clearDfs, IProgressMonitor monitor) {
		this.projects = projects;
		this.ethPort = ethPort;
		this.comPort = null;
		this.clearDfs = clearDfs;
		// Ethernet always uses "APW", and the protocol is not passed to the Ethernet connect.
		this.protocol = "APW";
		this.monitor = monitor;
	}

	/**
	 * Download over RS232.
	 * @param projects projects whose download package is sent, or null when no project is downloaded
	 * @param comPort serial port name
	 * @param clearDfs whether the DFS files of the terminal are deleted first
	 * @param protocol "LDM" or "APW"
	 * @param monitor progress of the download
	 */
	public Uc32CoreDownload(IProject[] projects, String comPort, boolean clearDfs, String protocol,
			IProgressMonitor monitor) {
		this.projects = projects;
		this.ethPort = -1;
		this.comPort = comPort;
		this.clearDfs = clearDfs;
		this.protocol = protocol;
		this.monitor = monitor;
	}

	/**
	 * Downloads the download package of the active configuration of each project (Bin/&lt;config&gt;/app...zip,
	 * as the build makes it). A missing package is skipped if the user wants to go on.
	 * @param shallGoOn asks whether the download shall go on
	 * @throws CoreException on a connection or transfer failure, or with CANCEL severity when cancelled
	 */
	public void download(IShallGoOn shallGoOn) throws CoreException {
		List<File> packages = new ArrayList<File>();
		// Packages are collected before any connection is made, so a declined prompt cancels
		// before anything touches the terminal.
		for (IProject project : projects) {
			IProjectContentDescriptor content = com.alnolix.ingedev.core.CorePlugin.getDefault()
					.getU32ProjectDescriptor(project).getProjectContent();
			String config = content.getActiveConfig().getName();
			// For example, active config "Release" gives <project location>/Bin/Release/<package
			// name of Release>.
			File pack = project.getLocation().append("Bin").append(config)
					.append(content.getDownloadablePackageName(config)).toFile();
			if (pack.isFile()) {
				packages.add(pack);
			} else if (!shallGoOn.askIfGoOn("Download", MessageFormat.format(
					"The download package ''{0}'' of project ''{1}'' does not exist. Go on with the download?",
					pack.getName(), project.getName()))) {
				// Declining stops the whole download with CANCEL severity; accepting skips only
				// this project.
				throw cancelled();
			}
		}
		// Packages go in project order; no stream is sent, and nothing is deleted beyond what
		// clearDfs asks.
		transfer(packages, null, null, false);
	}

	/**
	 * Deletes the files present on the terminal, then downloads the package.
	 * @param pack package content
	 * @param fileName name of the package on the terminal
	 * @throws CoreException on a connection or transfer failure, or with CANCEL severity when cancelled
	 */
	public void downloadAppAndDeleteExisting(InputStream pack, String fileName) throws CoreException {
		// No files are sent from disk, and every file on the terminal is removed before the stream
		// goes out. This class never closes the stream.
		transfer(new ArrayList<File>(), pack, fileName, true);
	}

	/**
	 * Downloads the simulation application of the installation.
	 * @throws CoreException on a connection or transfer failure, or with CANCEL severity when cancelled
	 */
	public void downloadSimulationApp() throws CoreException {
		List<File> files = new ArrayList<File>();
		files.add(new File(BinPlugin.getSimulationAppPath()));
		transfer(files, null, null, false);
	}

	/**
	 * Connects, deletes what is asked, sends the files then the stream, and closes the connection.
	 */
	private void transfer(List<File> files, InputStream stream, String streamName, boolean deleteExisting)
			throws CoreException {
		// One unit for connecting, one for the deletion step and one per file; for example, three
		// files give five units. The stream has no unit of its own.
		monitor.beginTask("Downloading", files.size() + 2);
		Connection connection = new Connection();
		try {
			if (comPort != null) {
				// The boolean is true only for "LDM".
				connection.connect(comPort, "LDM".equals(protocol), monitor);
			} else {
				connection.connect(ethPort, monitor);
			}
			monitor.worked(1);
			Uc32Core terminal = connection.getTerminal();
			// deleteExisting removes everything; clearDfs alone removes only names ending in
			// ".dfs" in any case, e.g. "DATA.DFS".
			if (deleteExisting || clearDfs) {
				for (String name : terminal.listFiles()) {
					if (deleteExisting || name.toLowerCase(Locale.ENGLISH).endsWith(".dfs")) {
						monitor.subTask("Deleting " + name + " ...");
						terminal.deleteFile(name);
					}
				}
			}
			// Counted even when nothing was deleted, so the units worked match the units begun.
			monitor.worked(1);
			for (File file : files) {
				// Cancellation is checked only between files, so a file being sent is finished
				// first; the stream is never checked.
				if (monitor.isCanceled()) {
					throw cancelled();
				}
				monitor.subTask("Downloading " + file.getName() + " ...");
				// Each file is closed right after it is sent, even if sending fails.
				try (InputStream in = new FileInputStream(file)) {
					terminal.sendFile(file.getName(), in);
				}
				monitor.worked(1);
			}
			if (stream != null) {
				monitor.subTask("Downloading " + streamName + " ...");
				terminal.sendFile(streamName, stream);
			}
			// terminal.close is reached only on success, while connection.close in finally runs on
			// every path.
			terminal.close();
		} catch (CoreException e) {
			// Rethrown as is so that a cancellation keeps its CANCEL severity instead of being
			// wrapped as an error by the catch below.
			throw e;
		} catch (IOException e) {
			// I/O failures get "Download failed: " before their message; other exceptions keep
			// their own message.
			throw new CoreException(new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
					MessageFormat.format("Download failed: {0}", e.getMessage()), e));
		} catch (Exception e) {
			throw new CoreException(new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1, e.getMessage(), e));
		} finally {
			connection.close();
			monitor.done();
		}
	}

	/**
	 * Built without a cause; callers throw it, and transfer passes it on unchanged.
	 */
	private static CoreException cancelled() {
		return new CoreException(new Status(IStatus.CANCEL, CorePlugin.getPluginID(), -1, "Download is cancelled.", null));
	}
}
