/*
 * Wraps a debugger-interface heap info object as a debug element of a CDebugTarget. Each name,
 * value, text and writability query and each value change goes straight to that object, with no
 * caching.
 */
package com.alnolix.ingedev.remotedebug.internal.core.model;

import com.alnolix.ingedev.remotedebug.core.cdi.model.ICDIHeapInfo;
import com.alnolix.ingedev.remotedebug.core.model.ICHeapInfo;

import org.eclipse.cdt.debug.internal.core.model.CDebugElement;
import org.eclipse.cdt.debug.internal.core.model.CDebugTarget;
import org.eclipse.debug.core.DebugException;

/**
 * Implementation of {@link ICHeapInfo}.
 * 
 *
 */
public class CHeapInfo extends CDebugElement implements ICHeapInfo {

	private ICDIHeapInfo fCDIProperty;
	
	public CHeapInfo(CDebugTarget target, ICDIHeapInfo cdiProperty) {
		super(target);
		fCDIProperty = cdiProperty;
	}

	public void dispose() {
	}

	/**
	 * getValue, getName and isWritable read through this accessor, while setValue and getText use
	 * the field directly, so an override here changes only the first three.
	 */
	protected ICDIHeapInfo getCDIProperty() {
		return fCDIProperty;
	}

	public String getValue() throws DebugException {
		return getCDIProperty().getValue();
	}
	
	public String getName() throws DebugException {
		return getCDIProperty().getName();
	}


	public boolean isWritable() {
		return getCDIProperty().isWritable();
	}

	public void setValue(String value) throws DebugException {
		fCDIProperty.setValue(value);
	}

	public String getText() throws DebugException {
		return fCDIProperty.getText();
	}
	
}
