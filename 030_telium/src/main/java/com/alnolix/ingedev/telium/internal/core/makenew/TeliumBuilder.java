package com.alnolix.ingedev.telium.internal.core.makenew;

import com.alnolix.ingedev.telium.core.TeliumCorePlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.cdt.core.resources.ACBuilder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Telium Builder extending ACBuilder
 */
public class TeliumBuilder extends ACBuilder
{    
	/**
	 * Filled from the extension registry on first use and shared by all builder instances. It is
	 * never reset, so the registry is scanned only once.
	 */
	private static List<ITeliumBuildSignatureProvider> signatureProviders = null;
	
    /** The current build context */
    TeliumBuildContext buildContext;

    /**
     * Generic build entry point redirect to build all telium platforms chosen
     * by user Invoked when Eclipse asks to build project, corresponds to the
     * build() method on the class IncrementalProjectBuilder (which ACBuilder
     * extends).
     * 
     * @param kind
     * @param args
     * @param monitor
     * @return IProject[]
     * @throws CoreException
     */
    @Override
    protected IProject[] build(int kind, Map<String, String> args, IProgressMonitor monitor)
            throws CoreException
    {
        try
        {
            // initialize build context 
            buildContext = new TeliumBuildContext(this, kind, args, monitor);

            // iterate on platforms chosen
            for (String platformNameToBuild : buildContext
                    .getTeliumPlatformsToBuild())
            {
                // iterate on telium plugin build for specifc architecture
                for (ITeliumBuildPlatformProvider buildPlatformProvider : buildContext
                        .getTeliumBuildPlatformTypeProviders())
                {
                    // if current build plugin can deal with the current config to build
                    if (buildPlatformProvider
                            .isTeliumPlatformSupported(platformNameToBuild))
                    {
                        buildPlatformProvider.build(buildContext);
                    }
                }
            }
        }
        // Build cancelled
        catch (OperationCanceledException e)
        {
        }

        // Returning null requests no deltas from other projects for the next build.
        return null;
    }

    /**
     * ACBuilder custom clean method
     * 
     * @param monitor
     * @throws CoreException
     */
    @Override
    protected void clean(IProgressMonitor monitor) throws CoreException
    {
        // Unlike build, cancellation during clean is not caught and propagates to the caller.
        buildContext = new TeliumBuildContext(this, monitor);

        // iterate on platforms chosen
        for (String platformNameToBuild : buildContext
                .getTeliumPlatformsToBuild())
        {
            // iterate on telium plugin build for specifc architecture
            for (ITeliumBuildPlatformProvider buildPlatformProvider : buildContext
                    .getTeliumBuildPlatformTypeProviders())
            {
                // if current build plugin can deal with the current config to build
                if (buildPlatformProvider
                        .isTeliumPlatformSupported(platformNameToBuild))
                {
                    buildPlatformProvider.clean(buildContext);
                }
            }
        }
    }

    /**
     * List signature providers registered as extension-point
     */
    private static void initListOfSignatureProviders() throws CoreException
    {
    	// An empty result is cached as well. Once the registry has been found empty, every later
    	// call fails without rescanning it.
    	if ( signatureProviders == null ) {    		
	        signatureProviders = new ArrayList<ITeliumBuildSignatureProvider>();
	        
	        // Load signature providers if any
	        IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint(
	                "com.alnolix.ingedev.telium.core", //$NON-NLS-1$
	                "signatureProvider"); //$NON-NLS-1$
	        
	        if (extensionPoint != null)
	        {
	            // Browse signature providers
	            for (IExtension extension : extensionPoint.getExtensions())
	            {
	                for (IConfigurationElement configElement : extension
	                        .getConfigurationElements())
	                {
	                    try
	                    {
	                    	ITeliumBuildSignatureProvider signatureProvider = 
	                                (ITeliumBuildSignatureProvider)configElement.createExecutableExtension(
	                                		"class");//$NON-NLS-1$
	                        // Providers are kept in registry order. Any that fail to instantiate
	                        // are logged and left out.
	                        signatureProviders.add(signatureProvider);
	                    }
	                    catch (CoreException e)
	                    {
	                        TeliumCorePlugin.log(e.getMessage());
	                    }
	                }
	            }
	        }
    	}
    	// Throws only when no provider is registered at all. A platform with no matching provider
    	// is a separate case, handled by the caller.
    	if (signatureProviders.size() == 0) {
	        IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), "No signature providers"); //$NON-NLS-1$
	        throw new CoreException(status);
    	}
    }
    /**
     * May return an empty list when providers exist but none supports the platform. Each matching
     * provider is returned, in registry order.
     */
    public static List<ITeliumBuildSignatureProvider> getSignatureProvidersForPlatform(String platform) throws CoreException {
    	initListOfSignatureProviders();
    	List<ITeliumBuildSignatureProvider> result = new ArrayList<ITeliumBuildSignatureProvider>();
    	for (ITeliumBuildSignatureProvider signatureProvider : signatureProviders ) {
    		if (signatureProvider.isTeliumPlatformSupported(platform)) {
    			result.add(signatureProvider);
    		}
    	}
    	return result;
    }
}
