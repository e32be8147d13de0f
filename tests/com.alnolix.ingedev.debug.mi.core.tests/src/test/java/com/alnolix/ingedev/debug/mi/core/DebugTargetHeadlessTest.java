/*
 * Runs a small program under gdb through a CMultiFileDebugTarget. The test starts the target at
 * symbol Main, runs the program until it stops and checks the top frame and its source file. It
 * then resumes, suspends while the program is in main, and finally terminates the target.
 * waitForStop polls a RunningObserver on the MI session after each step that should stop the
 * program. Terminating in finally ends the gdb session even when an assertion fails.
 */
package com.alnolix.ingedev.debug.mi.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.debug.core.IngGDBDebugger.RunningObserver;
import com.alnolix.ingedev.debug.internal.core.model.CMultiFileDebugTarget;
import com.alnolix.ingedev.debug.internal.core.sourcelookup.CIngSourceLocator;
import com.alnolix.ingedev.debug.mi.core.cdi.IngDebugSession;

import java.io.File;

import org.eclipse.cdt.core.IBinaryParser.IBinaryObject;
import org.eclipse.cdt.debug.mi.core.MISession;
import org.eclipse.cdt.debug.mi.core.command.MICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.Launch;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.sourcelookup.containers.LocalFileStorage;
import org.junit.jupiter.api.Test;

/**
 * The debug target over a gdb session: it stops at a symbol, shows the thread and frame read through
 * MI with its source, is interrupted while running (through the gdb process) and terminates.
 */
class DebugTargetHeadlessTest
{
	/**
	 * Polls every 100 ms for at most 200 rounds, so about 20 seconds. It returns the observer
	 * whether or not the program stopped, and the caller asserts isStopped.
	 */
	private static RunningObserver waitForStop(MISession mi) throws InterruptedException
	{
		RunningObserver observer = new RunningObserver(mi);
		for (int i = 0; i < 200 && observer.isRunning(); i++)
		{
			Thread.sleep(100);
		}
		return observer;
	}

	@Test
	void targetStopsAtSymbolShowsFrameAndIsInterrupted() throws Exception
	{
		File program = GdbFixture.buildProgram();
		IngDebugSession session = GdbFixture.startSession(program, false);
		MISession mi = session.getTarget().getMISession();
		// No projects or binaries are given, so the frames and sources come only from gdb and from
		// the source locator.
		CMultiFileDebugTarget target = new CMultiFileDebugTarget(new Launch(null, ILaunchManager.DEBUG_MODE, null),
				new IProject[0], session.getTarget(), "t", null, new IBinaryObject[0], true, false);
		try
		{
			target.start("Main", false);
			// The run command is sent only after start has set the stop at Main, and it waits up
			// to 30000 ms for gdb to accept it.
			mi.postCommand(new MICommand("mi2", "-exec-run"), 30000);
			assertTrue(waitForStop(mi).isStopped());
			assertTrue(target.isSuspended());

			IStackFrame top = target.getThreads()[0].getTopStackFrame();
			assertTrue(top.getName().startsWith("Main()"), top.getName());
			assertEquals(4, top.getLineNumber());
			Object source = new CIngSourceLocator().getSourceElement(top);
			// The located source is the t.c that lies next to the built program.
			assertEquals(new File(program.getParentFile(), "t.c"), ((LocalFileStorage) source).getFile());

			target.resume();
			assertTrue(mi.getMIInferior().isRunning());
			// gdb first steps over the breakpoint in Main: the program is in main's loop a moment later
			Thread.sleep(1000);
			target.suspend();
			assertTrue(waitForStop(mi).isStopped());
			// The stop after the interrupt is in main, not Main, which shows that the program had
			// left Main before suspend.
			assertEquals("main", ((org.eclipse.cdt.debug.internal.core.model.CStackFrame) target.getThreads()[0]
					.getTopStackFrame()).getFunction());
		}
		finally
		{
			target.terminate();
		}
		// Both the target and its MI session must report terminated after the finally block.
		assertTrue(target.isTerminated());
		assertTrue(mi.isTerminated());
	}
}
