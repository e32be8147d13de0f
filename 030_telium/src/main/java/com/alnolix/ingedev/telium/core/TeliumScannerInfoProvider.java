package com.alnolix.ingedev.telium.core;

import org.eclipse.cdt.core.AbstractCExtension;
import org.eclipse.cdt.core.parser.IScannerInfo;
import org.eclipse.cdt.core.parser.IScannerInfoChangeListener;
import org.eclipse.cdt.core.parser.IScannerInfoProvider;
import org.eclipse.core.resources.IResource;

/**
 * TeliumScannerInfoProvider class to provide scanner information like defines and include paths
 */
public class TeliumScannerInfoProvider extends AbstractCExtension implements IScannerInfoProvider {

	/**
	 * the interface identity
	 */
	public static final String INTERFACE_IDENTITY = TeliumCorePlugin.getPluginID() + ".TeliumScannerInfoProvider";

	/* (non-Javadoc)
	 * @see org.eclipse.cdt.core.parser.IScannerInfoProvider#getScannerInformation(org.eclipse.core.resources.IResource)
	 */
	public IScannerInfo getScannerInformation(IResource resource) {
		//Derived resources get no scanner information.
		if(resource.isDerived()){
			return null;
		}
		// A fresh instance per call. It recomputes defines and includes on each query, so
		// configuration changes are seen without notifying listeners.
		return new TeliumScannerInfo(resource);
	}

	/**
	 * Listeners are ignored; no change notifications are ever sent.
	 */
	public void subscribe(IResource resource, IScannerInfoChangeListener listener) {
	}

	public void unsubscribe(IResource resource, IScannerInfoChangeListener listener) {
	}

}
