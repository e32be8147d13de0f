package com.alnolix.ingedev.core;

import org.eclipse.cdt.core.AbstractCExtension;
import org.eclipse.cdt.core.parser.IScannerInfo;
import org.eclipse.cdt.core.parser.IScannerInfoChangeListener;
import org.eclipse.cdt.core.parser.IScannerInfoProvider;
import org.eclipse.core.resources.IResource;

/**
 * Scanner info provider for content assist and navigation feature.
 * 
 *
 */
public class U32ScannerInfoProvider extends AbstractCExtension implements
	IScannerInfoProvider {

	/**
	 * U32ScannerInfoProvider interface identifier.
	 */
	public static final String INTERFACE_IDENTITY = CorePlugin.getPluginID()
			+ ".U32ScannerInfoProvider";

	/**
	 * Get scanner information function.
	 * 
	 * @see IScannerInfoProvider#getScannerInformation(IResource)
	 */
	public IScannerInfo getScannerInformation(IResource resource) {
		// A new instance is returned each call. It reads the project settings on every query, so
		// changes show up at the next query without listener notification.
		return new U32ScannerInfo(resource);
	}

	/**
	 * Subscribe to scanner provider resource change.
	 *
	 * @see IScannerInfoProvider#subscribe(IResource, IScannerInfoChangeListener)
	 */
	public void subscribe(IResource resource, IScannerInfoChangeListener listener) {
	// Nothing to do
	}

	/**
	 * Do nothing.
	 * 
	 * @see IScannerInfoProvider#unsubscribe(IResource, IScannerInfoChangeListener)
	 */
	public void unsubscribe(IResource resource,
			IScannerInfoChangeListener listener) {
		// Nothing to do
	}
}
