/*
 * Stand-in for CDT's CDI model over GDB/MI (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.cdi;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.cdt.debug.core.cdi.CDIException;
import org.eclipse.cdt.debug.core.cdi.ICDIEvent;
import org.eclipse.cdt.debug.core.cdi.ICDIEventListener;
import org.eclipse.cdt.debug.core.cdi.ICDISession;
import org.eclipse.cdt.debug.core.cdi.model.ICDIObject;
import org.eclipse.cdt.debug.core.cdi.model.ICDITarget;
import org.eclipse.cdt.debug.mi.core.MISession;
import org.eclipse.cdt.debug.mi.core.cdi.model.Target;
import org.eclipse.cdt.debug.mi.core.event.MIGDBExitEvent;
import org.eclipse.cdt.debug.mi.core.event.MIInferiorExitEvent;
import org.eclipse.cdt.debug.mi.core.event.MIRunningEvent;
import org.eclipse.cdt.debug.mi.core.event.MIStoppedEvent;

/**
 * A CDI session over MI sessions: one target per MI session, the breakpoint manager, and the MI
 * events of the targets passed on to the listeners as CDI events.
 */
public class Session implements ICDISession, Observer
{
	private final List<Target> targets = new ArrayList<Target>();

	private final List<ICDIEventListener> listeners = new CopyOnWriteArrayList<ICDIEventListener>();

	private final BreakpointManager breakpointManager;

	public Session(MISession miSession, boolean attach)
	{
		addTargets(new Target[] { new Target(this, miSession) });
		breakpointManager = new BreakpointManager(this);
	}

	public synchronized Target getTarget(MISession miSession)
	{
		for (Target target : targets)
		{
			if (target.getMISession() == miSession)
			{
				return target;
			}
		}
		return null;
	}

	public synchronized void addTargets(Target[] newTargets)
	{
		for (Target target : newTargets)
		{
			targets.add(target);
			target.getMISession().addObserver(this);
		}
	}

	public synchronized void removeTargets(Target[] oldTargets)
	{
		for (Target target : oldTargets)
		{
			targets.remove(target);
			if (getTarget(target.getMISession()) == null)
			{
				target.getMISession().deleteObserver(this);
			}
		}
	}

	@Override
	public synchronized ICDITarget[] getTargets()
	{
		return targets.toArray(new ICDITarget[targets.size()]);
	}

	public BreakpointManager getBreakpointManager()
	{
		return breakpointManager;
	}

	/** gdb of the given target as a process (its console). */
	public Process getSessionProcess(ICDITarget target)
	{
		return ((Target) target).getMISession().getSessionProcess();
	}

	public Process getSessionProcess()
	{
		ICDITarget[] all = getTargets();
		return all.length > 0 ? getSessionProcess(all[0]) : null;
	}

	@Override
	public void addEventListener(ICDIEventListener listener)
	{
		listeners.add(listener);
	}

	@Override
	public void removeEventListener(ICDIEventListener listener)
	{
		listeners.remove(listener);
	}

	/** Ends the MI session of every target. */
	@Override
	public void terminate() throws CDIException
	{
		for (ICDITarget target : getTargets())
		{
			((Target) target).getMISession().terminate();
		}
	}

	@Override
	public void update(Observable observable, Object arg)
	{
		Target target = getTarget((MISession) observable);
		if (target == null)
		{
			return;
		}
		ICDIEvent event = null;
		if (arg instanceof MIStoppedEvent)
		{
			event = new Event(ICDIEvent.SUSPENDED, target, ((MIStoppedEvent) arg).getReason());
		}
		else if (arg instanceof MIRunningEvent)
		{
			event = new Event(ICDIEvent.RESUMED, target, null);
		}
		else if (arg instanceof MIInferiorExitEvent || arg instanceof MIGDBExitEvent)
		{
			event = new Event(ICDIEvent.EXITED, target, null);
		}
		if (event != null)
		{
			for (ICDIEventListener listener : listeners)
			{
				listener.handleDebugEvents(new ICDIEvent[] { event });
			}
		}
	}

	private static class Event implements ICDIEvent
	{
		private final int kind;

		private final ICDIObject source;

		private final String reason;

		Event(int kind, ICDIObject source, String reason)
		{
			this.kind = kind;
			this.source = source;
			this.reason = reason;
		}

		@Override
		public int getKind()
		{
			return kind;
		}

		@Override
		public ICDIObject getSource()
		{
			return source;
		}

		@Override
		public String getReason()
		{
			return reason;
		}
	}
}
