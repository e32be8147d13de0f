package com.alnolix.ingedev.remotedebug.core.cdi;

import com.alnolix.ingedev.debug.core.cdi.IIngCDISession;
import com.alnolix.ingedev.remotedebug.core.cdi.model.ICDILdbgProperty;

import org.eclipse.cdt.debug.core.cdi.CDIException;

/**
 * Session used for the remote debug
 */
public interface IU32RemoteCDISession extends IIngCDISession {
	/**
	 * Get the properties manager
	 * @return the properties manager
	 */
	ICDILdbgPropertiesManager getLdbgPropertiesManager();
	
	/**
	 * Get the stack values manager
	 * @return the stack values manager
	 */
	ICDIStackValuesManager getStackValuesManager();
	
	/**
	 * Get the heap manager
	 * @return the heap manager
	 */
	ICDIHeapManager getHeapManager();
	
	/**
	 *  Set the property definitions
	 * @param property Ldbg properties 
	 * @throws CDIException When problems occur on the CDI plugin
	 */
	void setProperty(ICDILdbgProperty property) throws CDIException;
}
