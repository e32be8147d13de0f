package com.alnolix.ingedev.remotedebug.core.cdi;

import com.alnolix.ingedev.remotedebug.core.cdi.model.ICDILdbgProperty;

import org.eclipse.cdt.debug.core.cdi.CDIException;
import org.eclipse.cdt.debug.mi.core.cdi.model.Target;

/**
 * Ldbg properties Management
 */
public interface ICDILdbgPropertiesManager {
	/**
	 * Get the ldbg properties
	 * @param target Target
	 * @return the corresponding properties
	 * @throws CDIException When problems occur on the CDI plugin
	 */
	ICDILdbgProperty[] getLdbgProperties(Target target) throws CDIException;
}
