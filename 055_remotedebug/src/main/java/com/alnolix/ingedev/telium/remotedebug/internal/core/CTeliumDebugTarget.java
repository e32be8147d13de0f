package com.alnolix.ingedev.telium.remotedebug.internal.core;

import org.eclipse.cdt.core.IAddress;
import org.eclipse.cdt.core.IBinaryParser;
import org.eclipse.cdt.debug.core.cdi.model.ICDITarget;
import org.eclipse.cdt.debug.core.cdi.model.ICDITargetConfiguration;
import org.eclipse.cdt.debug.internal.core.model.CDebugTarget;
import org.eclipse.core.resources.IProject;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IProcess;

/**
 * Debug target whose start can set up to two stop points, each given as a symbol or an address,
 * and then optionally resume.
 */
public class CTeliumDebugTarget extends CDebugTarget {

	public CTeliumDebugTarget(final ILaunch launch, final IProject project, final ICDITarget target, final String name, final IProcess process, final IBinaryParser.IBinaryObject exe, final boolean allowsTerminate, final boolean allowsDisconnect) {
		super(launch, project, target, name, process, exe, allowsTerminate, allowsDisconnect);
	}

	/**
	 * Starts the target running.
	 * 
	 * @param stopSymbol
	 *            symbol or address at which the debugger should stop
	 * @param resume
	 *            whether to resume the target afterwards
	 */
	public void start(final String stopSymbol, final boolean resume) throws DebugException {
		// The null second stop point is skipped, so at most one stop is set here.
		start(stopSymbol, null, resume);
	}

	/**
	 * Starts the target running.
	 * 
	 * @param stop1
	 *            first symbol or address at which the debugger should stop
	 * @param stop2
	 *            second symbol or address at which the debugger should stop
	 * @param resume
	 *            whether to resume the target afterwards
	 */
	public void start(final String stop1, final String stop2, final boolean resume) throws DebugException {
		final ICDITargetConfiguration config = getConfiguration();
		if (config.supportsBreakpoints()) {
			{
				// Initial breakpoints go in before the stop points. When breakpoints are
				// unsupported, this whole block is skipped, but resume can still happen.
				getBreakpointManager().setInitialBreakpoints();

				// a value that does not parse as an address is treated as a symbol
				if ((stop1 != null) && (stop1.length() != 0)) {
					try {
						final IAddress address = getAddressFactory().createAddress(stop1);
						stopAtAddress(address);
					}
					catch (final NumberFormatException e) {
						stopAtSymbol(stop1);
					}
				}
				if ((stop2 != null) && (stop2.length() != 0)) {
					try {
						final IAddress address = getAddressFactory().createAddress(stop2);
						stopAtAddress(address);
					}
					catch (final NumberFormatException e) {
						stopAtSymbol(stop2);
					}
				}
			}
		}
		// The target is resumed only if the caller asks for it and the configuration supports it.
		if (config.supportsResume() && resume) {
			resume();
		}
	}
}
