package com.alnolix.ingedev.remotedebug.core.cdi;

import com.alnolix.ingedev.remotedebug.core.cdi.model.ICDIHeapInfo;

import org.eclipse.cdt.debug.core.cdi.CDIException;
import org.eclipse.cdt.debug.mi.core.cdi.model.Target;

/**
 * Heap Management
 */
public interface ICDIHeapManager {
	/**
	 * Get the heap infos
	 * @param target Target
	 * @return The corresponding infos
	 * @throws CDIException When problems occur on the CDI plugin
	 */
	ICDIHeapInfo[] getHeapInfos(Target target) throws CDIException;
}
