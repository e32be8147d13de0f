package com.alnolix.ingedev.core;

import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.internal.core.ArmSdtToolChain;
import com.alnolix.ingedev.generic.internal.core.GnuWin32ToolChain;
import com.alnolix.ingedev.internal.core.U32GnuArmToolChain;

/**
 * Factory of available U32 tool chains.
 * 
 *
 */
public class U32ToolChainFactory {

	/** Already allocated decsriptor of all ToolChain. */
	protected static final IToolChain[] allToolChains = new IToolChain[] {
			new U32GnuArmToolChain(),
			new ArmSdtToolChain(),
			new GnuWin32ToolChain() };

	/** Already allocated decsriptor of available ToolChain. */
	protected static final IToolChain[] availableToolChains = new IToolChain[] {
		new U32GnuArmToolChain(),
		new ArmSdtToolChain(),
		new GnuWin32ToolChain() };

	/**
	 * Get available U32 tool chains.
	 * 
	 * @return Array of available U32 tool chains descriptors.
	 */
	public static IToolChain[] getAvailableToolChains() {
		// The shared static array is returned, so writing into it changes what every later caller
		// sees.
		return availableToolChains;
	}

	/**
	 * Get a U32 tool chain by its ID.
	 * 
	 * @param toolChainID ID of the tool chain descriptor to get.
	 * @return U32 tool chain descriptor or <code>null</code> if not available.
	 */
	public static IToolChain getToolChain(String toolChainID) {
		// The lookup searches allToolChains, whose instances are distinct from those in
		// availableToolChains. Objects returned by the two methods are never the same instance.
		// toolChainID must not be null.
		for (IToolChain element : allToolChains) {
			if(toolChainID.equals(element.getDescriptorID()))
					return element;
		}
		return null;
	}

	/**
	 * Get the first U32 tool chain which supports remote debugging.
	 * 
	 * @return U32 tool chain descriptor of the first tool chains which supports remote debugging
	 * or <code>null</code> if not available.
	 */
	public static IToolChain getToolChainForRemoteDebug() {
		// The first match in array order wins, so the order of availableToolChains decides the
		// preference.
		for (IToolChain element : availableToolChains) {
			if(element.supportsRemoteDebug())
					return element;
		}
		return null;
	}

	/**
	 * Get the first U32 tool chain which supports simulation.
	 * 
	 * @return U32 tool chain descriptor of the first tool chains which supports simulation
	 * or <code>null</code> if not available.
	 */
	public static IToolChain getToolChainForSimulation() {
		// The first match in array order wins, as in getToolChainForRemoteDebug.
		for (IToolChain element : availableToolChains) {
			if(element.supportsSimulation())
					return element;
		}
		return null;
	}
}
