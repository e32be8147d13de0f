/*
 * Caches the task stack table of one debug target: a row of column titles and one row per task.
 * Both getters go through update, which loads titles and rows in the same pass, so they come from
 * the same read of the terminal.
 */
package com.alnolix.ingedev.remotedebug.internal.core;

import com.alnolix.ingedev.remotedebug.core.ICStackValuesManager;
import com.alnolix.ingedev.remotedebug.core.cdi.ICDIStackValuesManager;
import com.alnolix.ingedev.remotedebug.core.cdi.model.ICDITaskStackInfo;
import com.alnolix.ingedev.remotedebug.core.model.ICTaskStackInfo;
import com.alnolix.ingedev.remotedebug.internal.core.model.CTaskStackInfo;
import com.alnolix.ingedev.remotedebug.internal.core.model.U32RemoteDebugTarget;

import org.eclipse.cdt.debug.core.cdi.CDIException;
import org.eclipse.debug.core.DebugException;

/**
 * The task stack table of a U32 remote debug target: column titles ("monitor columns stack") and
 * one line per task ("monitor values stack").
 */
public class CStackValuesManager extends CU32Manager implements ICStackValuesManager
{
	/**
	 * Null before the first read, and also when the session returns no title row.
	 */
	private ICTaskStackInfo titles;

	private ICTaskStackInfo[] values = new ICTaskStackInfo[0];

	public CStackValuesManager(U32RemoteDebugTarget target)
	{
		super(target);
	}

	public ICTaskStackInfo getTitles() throws DebugException
	{
		// Whichever getter is called first loads both titles and values.
		update();
		return titles;
	}

	public ICTaskStackInfo[] getStackValues() throws DebugException
	{
		update();
		return values;
	}

	private void update() throws DebugException
	{
		if (mustRead())
		{
			try
			{
				ICDIStackValuesManager manager = getSession().getStackValuesManager();
				ICDITaskStackInfo cdiTitles = manager.getTitles(getCDITarget());
				// A null title row from the session stays null rather than being wrapped.
				titles = cdiTitles == null ? null : new CTaskStackInfo(getDebugTarget(), cdiTitles);
				ICDITaskStackInfo[] cdiValues = manager.getStackValues(getCDITarget());
				values = new ICTaskStackInfo[cdiValues.length];
				for (int i = 0; i < cdiValues.length; i++)
				{
					values[i] = new CTaskStackInfo(getDebugTarget(), cdiValues[i]);
				}
				// If getStackValues fails after the titles were replaced, the titles are new while
				// the values are from the previous read; the flag stays set, so both are read
				// again next time.
				read();
			}
			catch (CDIException e)
			{
				throw failure(e);
			}
		}
	}
}
