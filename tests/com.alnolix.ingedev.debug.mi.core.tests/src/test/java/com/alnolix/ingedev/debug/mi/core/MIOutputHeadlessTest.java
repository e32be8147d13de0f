/*
 * Feeds recorded gdb MI text directly to the parsers and to the command and info classes, with no
 * gdb process running. A parser turns each string into an MIOutput, which is then handed to a
 * command through setMIOutput or to an info constructor. The tests check the record kinds, which
 * stream kinds each parser variant produces, how monitor answers and errors are read, and how file
 * and thread lists are extracted. They also check the exact text that commands write for gdb.
 */
package com.alnolix.ingedev.debug.mi.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.debug.mi.core.command.IngMIBreakInsert;
import com.alnolix.ingedev.debug.mi.core.command.IngMIEnvironmentCD;
import com.alnolix.ingedev.debug.mi.core.output.IngMIFileListExecSourceFilesInfo;
import com.alnolix.ingedev.debug.mi.core.output.IngSimulationMIParser;
import com.alnolix.ingedev.debug.mi.core.output.RemoteDebugMIParser;
import com.alnolix.ingedev.debug.mi.core.remote.command.MIShowLDbgVersion;
import com.alnolix.ingedev.debug.mi.core.remote.output.RemoteCLIInfoThreadsInfo;

import java.util.List;

import org.eclipse.cdt.debug.mi.core.MIException;
import org.eclipse.cdt.debug.mi.core.output.MIAsyncRecord;
import org.eclipse.cdt.debug.mi.core.output.MIConsoleStreamOutput;
import org.eclipse.cdt.debug.mi.core.output.MIList;
import org.eclipse.cdt.debug.mi.core.output.MILogStreamOutput;
import org.eclipse.cdt.debug.mi.core.output.MIOOBRecord;
import org.eclipse.cdt.debug.mi.core.output.MIOutput;
import org.eclipse.cdt.debug.mi.core.output.MIParser;
import org.eclipse.cdt.debug.mi.core.output.MITargetStreamOutput;
import org.eclipse.cdt.debug.mi.core.output.MITuple;
import org.junit.jupiter.api.Test;

/**
 * The MI parsers and the readings of the commands' answers on output recorded from gdb.
 */
class MIOutputHeadlessTest
{
	@Test
	void parsersReadEachRecordKind()
	{
		// One record of each out-of-band kind (async notify, console, log, target, exec async),
		// then the prompt, then a result record carrying token 12.
		MIOutput out = new MIParser().parse("=thread-group-added,id=\"i1\"\n~\"Line \\\"3\\\"\\n\"\n&\"warning\\n\"\n"
				+ "@\"LDbg version \\\"1.28\\\"\\r\\n\"\n"
				+ "*stopped,reason=\"breakpoint-hit\",frame={addr=\"0x1\",args=[],file=\"t.c\"},thread-id=\"1\"\n(gdb) \n"
				+ "12^done,stack=[frame={level=\"0\",func=\"Main\"},frame={level=\"1\",func=\"main\"}]");
		MIOOBRecord[] oobs = out.getMIOOBRecords();
		// Five records: the "(gdb) " prompt is not counted, and the result record is kept apart
		// from the out-of-band records.
		assertEquals(5, oobs.length);
		assertEquals('=', ((MIAsyncRecord) oobs[0]).getType());
		assertEquals("Line \"3\"\n", ((MIConsoleStreamOutput) oobs[1]).getString());
		assertTrue(oobs[2] instanceof MILogStreamOutput);
		assertTrue(oobs[3] instanceof MITargetStreamOutput);
		MIAsyncRecord stopped = (MIAsyncRecord) oobs[4];
		assertEquals("stopped", stopped.getAsyncClass());
		// Results keep their input order: index 0 is reason and index 1 is frame.
		assertEquals("frame", stopped.getMIResults()[1].getVariable());
		assertTrue(stopped.getMIResults()[1].getMIValue() instanceof MITuple);
		assertEquals(12, out.getMIResultRecord().getToken());
		// The stack value is a list holding the two frame entries.
		assertEquals(2, ((MIList) out.getMIResultRecord().getMIResults()[0].getMIValue()).getMIValues().length);

		// the agent's monitor answers come as target output and are read as console output
		MIOutput remote = new RemoteDebugMIParser().parse("@\"LDbg version \\\"1.28\\\"\\r\\n\"\n7^done");
		// The same '@' line that the plain MIParser reported above as MITargetStreamOutput.
		assertTrue(remote.getMIOOBRecords()[0] instanceof MIConsoleStreamOutput);
		// the simulator's own lines are the simulated application's output
		assertTrue(new IngSimulationMIParser().parse("Simulator started").getMIOOBRecords()[0] instanceof MITargetStreamOutput);
		// A line without an MI prefix yields no record from the plain MIParser, whereas
		// IngSimulationMIParser keeps it.
		assertTrue(new MIParser().parse("Simulator started").getMIOOBRecords().length == 0);
	}

	@Test
	void monitorAnswersAndErrors() throws Exception
	{
		MIShowLDbgVersion version = new MIShowLDbgVersion("mi2", false);
		// The version is parsed from the quoted number in the console text, so "1.28" becomes the
		// double 1.28.
		version.setMIOutput(new RemoteDebugMIParser().parse("@\"LDbg version \\\"1.28\\\"\\r\\n\"\n7^done"));
		assertEquals(1.28, version.getVersion());
		version.setMIOutput(new RemoteDebugMIParser().parse("@\"no version\\r\\n\"\n7^done"));
		// Console text with no quoted version fails with MIException instead of returning a
		// default value.
		assertThrows(MIException.class, version::getVersion);
		// An ^error result turns into an exception whose message is the msg field, even when the
		// text comes from the plain parser.
		version.setMIOutput(new MIParser().parse("7^error,msg=\"Protocol error with Rcmd\""));
		MIException e = assertThrows(MIException.class, version::getVersion);
		assertEquals("Protocol error with Rcmd", e.getMessage());
	}

	@Test
	void sourceFilesAndThreadsAreRead()
	{
		// Only entries that have a fullname are returned, in list order; u.c has only file and is
		// left out.
		List<String> files = new IngMIFileListExecSourceFilesInfo(new MIParser().parse(
				"3^done,files=[{file=\"t.c\",fullname=\"/w/t.c\"},{file=\"u.c\"},{file=\"v.c\",fullname=\"/w/v.c\"}]"))
				.getSourceFiles();
		assertEquals(List.of("/w/t.c", "/w/v.c"), files);

		// The console lines form a CLI thread table: the header row is skipped, and the row marked
		// with * is the current thread.
		RemoteCLIInfoThreadsInfo threads = new RemoteCLIInfoThreadsInfo(new MIParser().parse(
				"~\"  Id   Target Id         Frame \\n\"\n~\"  3 Thread 306 (\\\"idle\\\")\\n\"\n"
						+ "~\"* 2 Thread 305 (\\\"main\\\")\\n\"\n4^done"));
		// IDs come back in ascending order even though the table lists 3 before 2.
		assertArrayEquals(new int[] { 2, 3 }, threads.getThreadIds());
		// Each name follows the ID order and shows the target thread number in hex followed by the
		// quoted name: 305 is 0x131 and 306 is 0x132.
		assertArrayEquals(new String[] { "0x131 \"main\"", "0x132 \"idle\"" }, threads.getThreadNames());
		assertEquals(2, threads.getCurrentThread());
	}

	@Test
	void commandsAreWrittenForGdb()
	{
		// The first flag adds -t, setToken puts 5 in front of the command, and the location is
		// quoted.
		IngMIBreakInsert plain = new IngMIBreakInsert("mi2", true, false, null, 0, "main.c:10", 0);
		plain.setToken(5);
		assertEquals("5-break-insert -t \"main.c:10\"\n", plain.toString());
		IngMIBreakInsert spaced = new IngMIBreakInsert("mi2", false, false, null, 0, "my dir/a.c:12", 0);
		// When the file part contains a space, it is wrapped in escaped quotes with the space
		// escaped, and the line number stays outside; with no token set, none is written.
		assertEquals("-break-insert \"\\\"my\\ dir/a.c\\\":12\"\n", spaced.toString());
		// A path that already carries quotes is passed through without further quoting.
		assertEquals("-environment-cd \"/my dir\"\n", new IngMIEnvironmentCD("mi2", "\"/my dir\"").toString());
	}
}
