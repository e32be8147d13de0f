package com.alnolix.ingedev.remotedebug.core.cdi;

import com.alnolix.ingedev.remotedebug.core.cdi.model.ICDITaskStackInfo;

import org.eclipse.cdt.debug.core.cdi.CDIException;
import org.eclipse.cdt.debug.mi.core.cdi.model.Target;

/**
 * Stack management
 */
public interface ICDIStackValuesManager {
	/**
	 * Get the titles
	 * @param target Target
	 * @return The stack titles
	 * @throws CDIException When problems occur on the CDI plugin
	 */
	ICDITaskStackInfo getTitles(Target target) throws CDIException;
	
	/**
	 * Get the stack values
	 * @param target Target
	 * @return The stack values
	 * @throws CDIException When problems occur on the CDI plugin
	 */
	ICDITaskStackInfo[] getStackValues(Target target) throws CDIException;
}
