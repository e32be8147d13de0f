/*
 * Extends the multi-file C debug target for a single project with three managers, for ldbg
 * properties, heap infos and task stack values. All three are created in the constructor and
 * disposed in cleanup. The has and get queries forward to those managers and return false or an
 * empty array when a manager field is null. getAdapter hands out each manager through the
 * adaptable interface before falling back to the inherited lookup.
 */
package com.alnolix.ingedev.remotedebug.internal.core.model;

import com.alnolix.ingedev.debug.internal.core.model.CMultiFileDebugTarget;
import com.alnolix.ingedev.remotedebug.core.ICHeapManager;
import com.alnolix.ingedev.remotedebug.core.ICLdbgPropertiesManager;
import com.alnolix.ingedev.remotedebug.core.ICStackValuesManager;
import com.alnolix.ingedev.remotedebug.core.model.ICHeapInfo;
import com.alnolix.ingedev.remotedebug.core.model.ICProperty;
import com.alnolix.ingedev.remotedebug.core.model.ICTaskStackInfo;
import com.alnolix.ingedev.remotedebug.core.model.IU32RemoteDebugTarget;
import com.alnolix.ingedev.remotedebug.internal.core.CHeapManager;
import com.alnolix.ingedev.remotedebug.internal.core.CLdbgPropertiesManager;
import com.alnolix.ingedev.remotedebug.internal.core.CStackValuesManager;

import org.eclipse.cdt.core.IBinaryParser;
import org.eclipse.cdt.debug.core.cdi.model.ICDITarget;
import org.eclipse.core.resources.IProject;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IProcess;

/**
 * u32 remote debug target model.
 * 
 *
 */
public class U32RemoteDebugTarget extends CMultiFileDebugTarget implements IU32RemoteDebugTarget {
	
	private CLdbgPropertiesManager fPropertyManager;
	private CHeapManager fHeapManager;
	private CStackValuesManager fStackValuesManager;
	
	
	public U32RemoteDebugTarget(ILaunch launch, IProject project, ICDITarget cdiTarget, String name, IProcess debuggeeProcess, IBinaryParser.IBinaryObject[] binaries, boolean supportsTerminate, boolean supportsDisconnect) {
		// The single project is wrapped in a one-element array because the superclass takes
		// several projects.
		super(launch, new IProject[]{project}, cdiTarget, name, debuggeeProcess, binaries, supportsTerminate, supportsDisconnect);
		// The managers are built after the super call, and each one is given this target.
		setLdbgPropertiesManager( new CLdbgPropertiesManager(this) );
		setHeapManager( new CHeapManager(this) );
		setStackValuesManager( new CStackValuesManager(this) );
	}

	
	protected void cleanup() {
		// Super cleanup runs first, then the three managers are disposed; each dispose method
		// dereferences its field without a null check, so the managers must still be set at this
		// point.
		super.cleanup();
		disposeLdbgPropertiesManager();
		disposeStackValuesManager();
		disposeHeapManager();
	}
	
	/**
	 * @return Returns the property manager.
	 */
	protected CLdbgPropertiesManager getLdbgPropertyManager() {
		return fPropertyManager;
	}

	/**
	 * Sets the property manager.
	 * 
	 * @param manager The property manager to set.
	 */
	protected void setLdbgPropertiesManager(CLdbgPropertiesManager manager) {
		fPropertyManager = manager;
	}

	/**
	 * Disposes the property manager.
	 */
	protected void disposeLdbgPropertiesManager() {
		fPropertyManager.dispose();
	}

	/**
	 * Sets the heap manager.
	 * 
	 * @param manager The heap manager to set.
	 */
	protected void setHeapManager(CHeapManager manager) {
		fHeapManager = manager;
	}

	/**
	 * Disposes the heap manager.
	 */
	protected void disposeHeapManager() {
		fHeapManager.dispose();
	}
	
	/**
	 * Method hasProperties.
	 * @return boolean
	 */
	public boolean hasProperties() throws DebugException {
		// A null manager gives false; otherwise the manager's full property array is fetched on
		// every call and true is returned only when it has at least one entry.
		ICLdbgPropertiesManager pm = getLdbgPropertyManager();
		if (pm != null)
			if ( pm.getLdbgProperties().length > 0)
				return true;
			// This return belongs to the outer if statement despite its indentation, so it covers
			// both a null manager and an empty array.
			return false;
	}

	/**
	 * Method hasStackInfos.
	 * @return boolean
	 */
	public boolean hasStackInfos() throws DebugException {
		// Same pattern as hasProperties, using the stack values manager.
		ICStackValuesManager slm = getStackValuesManager();
		if (slm != null)
			if ( slm.getStackValues().length > 0)
				return true;
			return false;
	}
	
	/**
	 * Method getLdbgProperties.
	 * @return ICProperty[]
	 */
	public ICProperty[] getLdbgProperties() throws DebugException {
		ICLdbgPropertiesManager pm = getLdbgPropertyManager();
		if (pm != null)
			return pm.getLdbgProperties();
		// An empty array rather than null, so callers can iterate without a check.
		return new ICProperty[0];
	}

	/**
	 * @return ICTaskStackInfo[]
	 * @throws DebugException
	 */
	public ICTaskStackInfo[] getStackValues() throws DebugException {
		// Reads the field directly, while getLdbgProperties goes through the accessor.
		if (fStackValuesManager != null)
			return fStackValuesManager.getStackValues();
		return new ICTaskStackInfo[0];
	}

	public ICHeapInfo[] getHeapInfos() throws DebugException {
		if (fHeapManager != null)
			return fHeapManager.getHeapInfos();
		return new ICHeapInfo[0];
	}
	/**
	 * @return Returns the StackValuesManager.
	 */
	protected CStackValuesManager getParameterManager() {
		// Returns the same manager as getStackValuesManager.
		return fStackValuesManager;
	}

	/**
	 * @return Returns the HeapManager.
	 */
	protected CHeapManager getHeapManager() {
		return fHeapManager;
	}
	
	/**
	 * @return Returns the stack values manager.
	 */
	public CStackValuesManager getStackValuesManager() {
		return fStackValuesManager;
	}
	
	/**
	 * Sets the stack values manager.
	 * 
	 * @param manager The stack values manager to set.
	 */
	protected void setStackValuesManager(CStackValuesManager manager) {
		fStackValuesManager = manager;
	}	
	
	/**
	 * Disposes the stack values manager.
	 */
	protected void disposeStackValuesManager() {
		fStackValuesManager.dispose();
	}
	
	/** (non-Javadoc)
	 * @see com.alnolix.ingedev.remotedebug.core.model.IU32RemoteDebugTarget#hasHeapInfos()
	 */
	public boolean hasHeapInfos() throws DebugException {
		// Same test as hasProperties, using the heap manager's getHeapInfos.
		ICHeapManager pm = getHeapManager();
		if (pm != null)
			if ( pm.getHeapInfos().length > 0)
				return true;
			return false;
	}	
	
	/**
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter) {
		// Adapter types are compared by exact class equality, so a request for a subtype or
		// supertype of a manager interface falls through to super.
		if( adapter.equals( ICLdbgPropertiesManager.class ) )
			return getLdbgPropertyManager();
		if( adapter.equals( ICStackValuesManager.class ) )
			return getStackValuesManager();
		if( adapter.equals( ICHeapManager.class ) )
			return getHeapManager();			
		return super.getAdapter( adapter );
	}
	
	
}
