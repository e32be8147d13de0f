/*
 * Simulation toolchain that takes its compiler system include paths from the generic binary path
 * provider and keeps all other GnuWin32 behaviour.
 */
package com.alnolix.ingedev.telium.internal.core;

import com.alnolix.ingedev.generic.bin.GenericBinPlugin;
import com.alnolix.ingedev.generic.internal.core.GnuWin32ToolChain;

import org.eclipse.core.runtime.CoreException;

/**
 * This class provides behavior relative to Telium GnuWin32 ToolChain
 *
 */
public class TeliumGnuWin32ToolChain extends GnuWin32ToolChain {

	/*
	 * (non-Javadoc)
	 * @see com.alnolix.ingedev.generic.internal.core.GnuWin32ToolChain#getCompilerSystemIncludesPath()
	 */
	@Override
	public String[] getCompilerSystemIncludesPath() {
		try {
			return GenericBinPlugin.getGenericBinPathProvider().getGnuWin32SystemIncludesPath();
		} catch (CoreException e) {
			e.printStackTrace();
			// A failed lookup yields an empty array rather than null, so callers can iterate the
			// result without a null check.
			return new String[0];
		}
	}

}
