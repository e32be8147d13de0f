/*
 * Runs the remote debug commands against an agent process started by GdbFixture. Each test builds
 * a program, starts the agent and a debug session, swaps in the remote MI parser and command
 * factory, and connects with a target select. It then posts commands and checks their parsed
 * results. The session is terminated in a finally block, and the agent is closed by
 * try-with-resources. The detach test also checks that a detach to a port where nothing listens
 * fails with the socket error.
 */
package com.alnolix.ingedev.debug.mi.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.debug.mi.core.cdi.IngDebugSession;
import com.alnolix.ingedev.debug.mi.core.command.IngMIFileListExecSourceFiles;
import com.alnolix.ingedev.debug.mi.core.output.IngMIFileListExecSourceFilesInfo;
import com.alnolix.ingedev.debug.mi.core.output.RemoteDebugMIParser;
import com.alnolix.ingedev.debug.mi.core.remote.DetachDebugAgent;
import com.alnolix.ingedev.debug.mi.core.remote.command.CLIRemotePut;
import com.alnolix.ingedev.debug.mi.core.remote.command.IngRemoteCommandFactory;
import com.alnolix.ingedev.debug.mi.core.remote.command.MIShowLDbgVersion;
import com.alnolix.ingedev.debug.mi.core.remote.command.MIShowTeliumArch;
import com.alnolix.ingedev.debug.mi.core.remote.command.MIShowTerminalType;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.eclipse.cdt.debug.mi.core.MIException;
import org.eclipse.cdt.debug.mi.core.MISession;
import org.eclipse.cdt.debug.mi.core.command.MIGDBSet;
import org.eclipse.cdt.debug.mi.core.command.MITargetSelect;
import org.junit.jupiter.api.Test;

/**
 * The Telium remote debug script (connect, agent version, architecture, terminal type), a file sent
 * with "remote put", the source files of an ELF and the LDbg detach, against the agent stand-in.
 */
class RemoteAgentSessionHeadlessTest
{
	/**
	 * Replaces the session's parser and command factory, so that commands made by the returned
	 * factory get their replies parsed as remote ones. This must run before any remote command is
	 * posted.
	 */
	private static IngRemoteCommandFactory remoteSession(IngDebugSession session)
	{
		// The parser and factory are set on this shared MISession, so the change holds for every
		// later command of the session.
		MISession mi = session.getTarget().getMISession();
		mi.setMIParser(new RemoteDebugMIParser());
		IngRemoteCommandFactory factory = new IngRemoteCommandFactory("mi2");
		mi.setCommandFactory(factory);
		return factory;
	}

	@Test
	void teliumRemoteScriptTalksToTheAgent() throws Exception
	{
		File program = GdbFixture.buildProgram();
		try (GdbFixture.Agent agent = new GdbFixture.Agent())
		{
			IngDebugSession session = GdbFixture.startSession(program, true);
			try
			{
				MISession mi = session.getTarget().getMISession();
				IngRemoteCommandFactory factory = remoteSession(session);
				// The gdb remote timeout is set to 2 seconds before connecting, which bounds each
				// wait on the agent.
				MIGDBSet timeout = factory.createMIGDBSet(new String[] { "remotetimeout", "2" });
				mi.postCommand(timeout);
				assertTrue(timeout.getMIInfo().isDone());
				MITargetSelect select = factory.createMITargetSelect(new String[] { "remote", "tcp:127.0.0.1:" + agent.port });
				// The connect uses a 30000 ms command timeout instead of the default.
				mi.postCommand(select, 30000);
				assertTrue(select.getMIInfo().isConnected());

				MIShowLDbgVersion version = factory.createMIShowLdbgVersion(false);
				mi.postCommand(version);
				// The agent version is parsed into a number, so the reply must read as 1.28.
				assertEquals(1.28, version.getVersion());
				MIShowTeliumArch arch = factory.createMIShowTeliumArch();
				mi.postCommand(arch);
				assertEquals(2, arch.getTeliumArch());
				MIShowTerminalType type = factory.createMIShowTerminalType();
				mi.postCommand(type);
				assertEquals("ICT250", type.getTerminalType());

				// Sends the built program under the name T.AGN. Comparing sizes with the copy in
				// agent.files shows that the whole file arrived.
				CLIRemotePut put = factory.createCLIRemotePut(program.getPath(), "T.AGN");
				mi.postCommand(put, 30000);
				assertFalse(put.isError());
				assertEquals(program.length(), new File(agent.files, "T.AGN").length());

				IngMIFileListExecSourceFiles list = factory.createMIFileListExecSourceFiles();
				mi.postCommand(list);
				List<String> files = ((IngMIFileListExecSourceFilesInfo) list.getMIInfo()).getSourceFiles();
				// The list holds the path of t.c beside the program; on failure the list itself is
				// printed as the message.
				assertTrue(files.contains(new File(program.getParentFile(), "t.c").getPath()), files.toString());
			}
			finally
			{
				session.terminate();
			}
		}
	}

	/** "remote put" sends a file of a folder whose name holds a space (e.g. a data file alias "my data"). */
	@Test
	void remotePutSendsAFileOfAFolderWithASpace() throws Exception
	{
		File program = GdbFixture.buildProgram();
		// A copy of the program is placed in a folder whose name contains a space, below the
		// program's folder.
		File data = new File(program.getParentFile(), "Bin/my data/DATA.PGN");
		data.getParentFile().mkdirs();
		Files.copy(program.toPath(), data.toPath());
		try (GdbFixture.Agent agent = new GdbFixture.Agent())
		{
			IngDebugSession session = GdbFixture.startSession(program, true);
			try
			{
				MISession mi = session.getTarget().getMISession();
				IngRemoteCommandFactory factory = remoteSession(session);
				mi.postCommand(factory.createMIGDBSet(new String[] { "remotetimeout", "2" }));
				MITargetSelect select = factory.createMITargetSelect(new String[] { "remote", "tcp:127.0.0.1:" + agent.port });
				mi.postCommand(select, 30000);
				assertTrue(select.getMIInfo().isConnected());

				// The relative path is passed as is, space included, with no quoting by the test.
				CLIRemotePut put = factory.createCLIRemotePut("Bin/my data/DATA.PGN", "DATA.PGN");
				mi.postCommand(put, 30000);
				// On failure the command's result text is shown.
				assertFalse(put.isError(), put.getResult());
				assertEquals(data.length(), new File(agent.files, "DATA.PGN").length());
			}
			finally
			{
				session.terminate();
			}
		}
	}

	@Test
	void detachDeactivatesTheAgentOrReportsTheLink() throws Exception
	{
		File program = GdbFixture.buildProgram();
		try (GdbFixture.Agent agent = new GdbFixture.Agent())
		{
			IngDebugSession session = GdbFixture.startSession(program, true);
			try
			{
				IngRemoteCommandFactory factory = remoteSession(session);
				// The setup commands in the list and the target select are passed to detachAgent
				// along with the same connection string; the last argument is null.
				DetachDebugAgent.detachAgent(session.getTarget().getMISession(),
						List.of(factory.createMIGDBSet(new String[] { "remotetimeout", "2" })),
						factory.createMITargetSelect(new String[] { "remote", "tcp:127.0.0.1:" + agent.port }),
						"tcp:127.0.0.1:" + agent.port, null);
				// The agent writes "detached" to its output asynchronously. The loop polls up to
				// 50 times at 100 ms, about 5 seconds in all.
				for (int i = 0; i < 50 && !agent.output.contains("detached"); i++)
				{
					Thread.sleep(100);
				}
				assertTrue(agent.output.contains("detached"), agent.output.toString());
			}
			finally
			{
				session.terminate();
			}
			// nothing listens on the agent's port once it has ended
			agent.close();
			agent.process.waitFor();
			// A new session is needed because the first one was terminated.
			IngDebugSession second = GdbFixture.startSession(program, true);
			try
			{
				IngRemoteCommandFactory factory = remoteSession(second);
				MIException e = assertThrows(MIException.class, () -> DetachDebugAgent.detachAgent(
						second.getTarget().getMISession(),
						List.of(factory.createMIGDBSet(new String[] { "tcp", "auto-retry", "off" })),
						factory.createMITargetSelect(new String[] { "remote", "tcp:127.0.0.1:" + agent.port }),
						"tcp:127.0.0.1:" + agent.port, null));
				// The MIException message carries the socket error text from the failed connect.
				assertTrue(e.getMessage().contains("Connection refused"), e.getMessage());
			}
			finally
			{
				second.terminate();
			}
		}
	}
}
