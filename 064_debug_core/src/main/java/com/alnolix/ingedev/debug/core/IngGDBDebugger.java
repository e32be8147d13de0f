/*
 * Base debugger whose two session factories both throw a CoreException naming the concrete class,
 * so a subclass overrides the factory for the kind of launch it supports: the project one for
 * remote debugging, the parameter-file one for simulation. RunningObserver watches one MI session:
 * it registers with the session, takes a snapshot of the inferior's state, then updates three
 * flags from session events until the inferior is no longer running, at which point it unregisters
 * itself.
 */
package com.alnolix.ingedev.debug.core;

import com.alnolix.ingedev.debug.core.cdi.IIngCDISession;

import java.util.Observable;
import java.util.Observer;

import org.eclipse.cdt.debug.mi.core.MIInferior;
import org.eclipse.cdt.debug.mi.core.MISession;
import org.eclipse.cdt.debug.mi.core.event.MIGDBExitEvent;
import org.eclipse.cdt.debug.mi.core.event.MIInferiorExitEvent;
import org.eclipse.cdt.debug.mi.core.event.MIRunningEvent;
import org.eclipse.cdt.debug.mi.core.event.MIStoppedEvent;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;

/**
 * Base of the gdb debuggers: each one starts gdb and prepares a session for a project (remote
 * debugging) or for a simulation parameter file (simulation).
 */
public class IngGDBDebugger
{
	/** Plug-in id of the debug core. */
	public static final String PLUGIN_ID = "com.alnolix.ingedev.debug.core"; //$NON-NLS-1$

	/**
	 * Creates the debug session of a project.
	 */
	public IIngCDISession createLaunchSession(ILaunchConfiguration config, ILaunch launch, IProject project,
			IProgressMonitor monitor) throws CoreException
	{
		throw notSupported();
	}

	/**
	 * Creates the debug session of a simulation described by a parameter file.
	 */
	public IIngCDISession createLaunchSession(ILaunchConfiguration config, ILaunch launch, String simuParamXmlFilePath,
			IProgressMonitor monitor) throws CoreException
	{
		throw notSupported();
	}

	/**
	 * The exception is built on each call with getClass, so the message names the subclass that
	 * lacks the override.
	 */
	private CoreException notSupported()
	{
		return new CoreException(new Status(IStatus.ERROR, PLUGIN_ID,
				getClass().getName() + " cannot debug this kind of launch.")); //$NON-NLS-1$
	}

	/** Label of a process: its command and the launch time. */
	protected String renderProcessLabel(String commandLine)
	{
		// Shares the delegate's label format, so processes started here and by the launch
		// delegates are labelled alike.
		return AbstractLaunchConfigurationDelegate.renderLabel(commandLine);
	}

	/**
	 * Follows the inferior of a session from its current state: it runs until gdb reports a stop or
	 * the end of the inferior or of gdb.
	 */
	public static class RunningObserver implements Observer
	{
		private final MISession session;

		/**
		 * running, stopped and terminated are read and written only while holding the observer's
		 * lock, so a thread polling the getters sees the values that update set.
		 */
		private boolean running;

		private boolean stopped;

		private boolean terminated;

		public RunningObserver(MISession session)
		{
			this.session = session;
			// The observer registers before reading the inferior's state, so a running or stopped
			// event that comes between the read and the registration is not lost.
			session.addObserver(this);
			MIInferior inferior = session.getMIInferior();
			synchronized (this)
			{
				running = inferior.isRunning();
				stopped = inferior.isSuspended();
				terminated = inferior.isTerminated() || session.isTerminated();
			}
			// An inferior that is not running when the observer is built needs no watching, so the
			// observer unregisters at once and its flags keep the snapshot.
			if (!running)
			{
				session.deleteObserver(this);
			}
		}

		@Override
		public synchronized void update(Observable o, Object arg)
		{
			// A running event clears stopped and a stop sets it. An exit of the inferior or of gdb
			// sets terminated but leaves stopped as it was. Any other event changes no flag but
			// still reaches the removal check below.
			if (arg instanceof MIRunningEvent)
			{
				running = true;
				stopped = false;
			}
			else if (arg instanceof MIStoppedEvent)
			{
				running = false;
				stopped = true;
			}
			else if (arg instanceof MIInferiorExitEvent || arg instanceof MIGDBExitEvent)
			{
				running = false;
				terminated = true;
			}
			// The observer unregisters after any event that leaves running false, so the flags
			// stay as they are from the first stop or exit on. For example, a stop followed by a
			// resume leaves isRunning false and isStopped true, because the later running event
			// never arrives.
			if (!running)
			{
				session.deleteObserver(this);
			}
		}

		public synchronized boolean isRunning()
		{
			return running;
		}

		public synchronized boolean isStopped()
		{
			return stopped;
		}

		public synchronized boolean isTerminated()
		{
			return terminated;
		}
	}
}
