package com.alnolix.ingedev.core;

import com.alnolix.ingedev.internal.core.ArmSdtToolChain;
import com.alnolix.ingedev.internal.core.GnuArmToolChain;
import com.alnolix.ingedev.internal.core.GnuWin32ToolChain;

/**
 * Factory to retrieve available tool-chain.
 */
public class ToolChainFactory {
	
	/** All the tool-chains known */
	protected static final IToolChain[] allToolChains = {
			new GnuArmToolChain(),
			new ArmSdtToolChain(),
			// Declare new tool chain here
			new GnuWin32ToolChain()
	};
	
	/** All the tool-chains available on the platform */
	protected static final IToolChain[] availableToolChains = {
		new GnuArmToolChain(),
		new ArmSdtToolChain(),
	
		// Declare new tool chain here
		new GnuWin32ToolChain()
	};

	/**
	 * Gives all the available tool-chains
	 * @return tool-chains array
	 */
	public static IToolChain[] getAvailableToolChains(){
		// Returns the shared static array itself. Replacing an element changes it for every
		// caller.
		return availableToolChains;
	}

	/**
	 * Gives the tool-chain item corresponding to an id
	 * @param toolChainID ID of the tool-chain to search in the list
	 * @return the tool-chain item corresponding to the id, <code>null</code> if not found
	 */
	public static IToolChain getToolChain(String toolChainID){
		// The lookup searches allToolChains, which holds instances separate from
		// availableToolChains. The result is therefore not the same object (==) as the matching
		// available one. toolChainID must be non-null.
		for(int i=0; i<allToolChains.length; i++){
			if(toolChainID.equals(allToolChains[i].getDescriptorID())) return allToolChains[i];
		}
		return null;
	}
	
	/**
	 * {@link IToolChain} that supports remote debuging.
	 * @return a first {@link IToolChain} that supports remote debuging.
	 */
	public static IToolChain getToolChainForRemoteDebug() {
		for(int i=0; i<availableToolChains.length; i++){
			// Array order decides the result: the first toolchain supporting remote debug is
			// returned, or null if none does.
			if(availableToolChains[i].supportsRemoteDebug()) return availableToolChains[i];
		}
		return null;
	}

	/**
	 * {@link IToolChain} that supports simulation.
	 * @return a first {@link IToolChain} that supports simulation.
	 */
	public static IToolChain getToolChainForSimulation() {
		for(int i=0; i<availableToolChains.length; i++){
			// The first supporting toolchain in array order wins, or null if none does.
			if(availableToolChains[i].supportsSimulation()) return availableToolChains[i];
		}
		return null;
	}

}
