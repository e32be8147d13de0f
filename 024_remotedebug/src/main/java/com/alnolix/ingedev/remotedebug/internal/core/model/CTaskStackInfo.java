/*
 * Wraps a debugger-interface task stack info object as a debug element and reads and writes its
 * entries by index.
 */
package com.alnolix.ingedev.remotedebug.internal.core.model;

import com.alnolix.ingedev.remotedebug.core.cdi.model.ICDITaskStackInfo;
import com.alnolix.ingedev.remotedebug.core.model.ICTaskStackInfo;

import org.eclipse.cdt.debug.internal.core.model.CDebugElement;
import org.eclipse.cdt.debug.internal.core.model.CDebugTarget;
import org.eclipse.debug.core.DebugException;

/**
 * Implementation of {@link ICTaskStackInfo}.
 * 
 *
 */
public class CTaskStackInfo extends CDebugElement implements ICTaskStackInfo {

	private ICDITaskStackInfo fCDIProperty;
	
	public CTaskStackInfo(CDebugTarget target, ICDITaskStackInfo cdiProperty) {
		super(target);
		fCDIProperty = cdiProperty;
	}

	public void dispose() {
	}

	public ICDITaskStackInfo getCDIParameter(){
		return fCDIProperty;
	}
	
	/**
	 * Returns null instead of failing when the constructor was given no CDI object.
	 */
	public String getValue(int index) throws DebugException {
		if(getCDIParameter() != null)
			return getCDIParameter().getValue(index);
		return null;
	}

	/**
	 * Forwards the array and index unchanged to the wrapped object.
	 */
	public void setValue( String[] value, int index) throws DebugException {
		fCDIProperty.setValue(value,index);
	}
	
}
