/*
 * Signature provider for the Telium 1 platform that signs through the shared steps of
 * TeliumBuildSignatureProviderInternal. setBuildContext must be called before sign: it stores the
 * context and loads the project type settings contributed under this plug-in's id, and sign then
 * runs the builder's signing steps and returns their result. The preference-page methods do
 * nothing and always allow leaving.
 */
package com.alnolix.ingedev.telium.build.signature.sst;

import com.alnolix.ingedev.telium.internal.core.makenew.ITeliumBuildSignatureProvider;
import com.alnolix.ingedev.telium.internal.core.makenew.TeliumBuildContext;
import com.alnolix.ingedev.telium.internal.core.makenew.TeliumBuildSignatureProviderInternal;

import org.eclipse.core.runtime.CoreException;

/**
 * Default signature provider of the 'Telium 1' platform: signs the project binaries with SST30.exe
 * through the signing steps of the Telium builder.
 */
public class SstSignatureProvider extends TeliumBuildSignatureProviderInternal implements ITeliumBuildSignatureProvider
{
	/** The plug-in defining the project type settings extension point */
	public static final String PLUGIN_ID = "com.alnolix.ingedev.telium.build.signature.sst"; //$NON-NLS-1$

	public String getName()
	{
		return "SST"; //$NON-NLS-1$
	}

	public boolean isDefaultProvider()
	{
		return true;
	}

	public boolean isTeliumPlatformSupported(String teliumPlatformName)
	{
		// Exact, case-sensitive comparison with the constant on the left, so a null platform name
		// gives false instead of throwing.
		return "Telium 1".equals(teliumPlatformName); //$NON-NLS-1$
	}

	/**
	 * The SST settings have their own preference page, so the provider shows none.
	 */
	public Object getPreferencePage()
	{
		return null;
	}

	public void createPreferencePage()
	{
		// no page
	}

	public void disposePreferencePage()
	{
		// no page
	}

	public boolean okToLeavePreferencePage()
	{
		return true;
	}

	public void setBuildContext(TeliumBuildContext buildContext) throws CoreException
	{
		this.buildContext = buildContext;
		// The settings are looked up under this plug-in's id and the name "projectTypeSettings",
		// after the context field has been set.
		setProjectTypeSettings(PLUGIN_ID, "projectTypeSettings"); //$NON-NLS-1$
	}

	public boolean sign() throws CoreException
	{
		// The result of the shared builder steps is returned unchanged.
		return launchBuilderSignatureSteps();
	}
}
