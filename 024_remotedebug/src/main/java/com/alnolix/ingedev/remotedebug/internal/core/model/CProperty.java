/*
 * Adapts a debugger-interface property into a debug element and forwards reads and value changes
 * to the wrapped object. setValue changes only that object, and setProperty then hands the object
 * to the session.
 */
package com.alnolix.ingedev.remotedebug.internal.core.model;

import com.alnolix.ingedev.remotedebug.core.cdi.IU32RemoteCDISession;
import com.alnolix.ingedev.remotedebug.core.cdi.model.ICDILdbgProperty;
import com.alnolix.ingedev.remotedebug.core.model.ICProperty;

import org.eclipse.cdt.debug.core.cdi.CDIException;
import org.eclipse.cdt.debug.core.cdi.ICDISession;
import org.eclipse.cdt.debug.internal.core.model.CDebugElement;
import org.eclipse.cdt.debug.internal.core.model.CDebugTarget;
import org.eclipse.debug.core.DebugException;

/**
 * Remote implementation of {@link ICProperty}.
 * 
 *
 */
public class CProperty extends CDebugElement implements ICProperty {

	private ICDILdbgProperty fCDIProperty;
	
	public CProperty(CDebugTarget target, ICDILdbgProperty cdiProperty) {
		super(target);
		fCDIProperty = cdiProperty;
	}

	public String getName() throws DebugException {
		return getCDIProperty().getName();
	}

	public void dispose() {
	}

	public void setProperty() throws DebugException {
		try {
			ICDISession session = getCDISession();
			// For any other session type, the call does nothing and raises no error.
			if(session instanceof IU32RemoteCDISession)
				((IU32RemoteCDISession)session).setProperty(getCDIProperty());
		} catch (CDIException e) {
			// Rethrows the failure as a DebugException through targetRequestFailed, keeping only
			// the message, since null is passed instead of the original exception.
			targetRequestFailed(e.getMessage(), null);
		}
	}
	
	protected ICDILdbgProperty getCDIProperty() {
		return fCDIProperty;
	}

	public String getValue() throws DebugException {
		return getCDIProperty().getValue();
	}

	public boolean isWritable() {
		return getCDIProperty().isWritable();
	}

	/**
	 * Changes only the wrapped object's value; call setProperty afterwards to pass it to the
	 * session.
	 */
	public void setValue(String value) throws DebugException {
		fCDIProperty.setValue(value);
	}

	public String getText() throws DebugException {
		return fCDIProperty.getText();
	}
	
}
