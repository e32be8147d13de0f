/*
 * Supplies Telium toolchain objects from fixed static arrays: lookup by descriptor ID, the first
 * toolchain that supports remote debug or simulation, a list that depends on the project type, and
 * a family-based compatibility check. Each array builds its own instances, so the same toolchain
 * kind exists as separate objects in different arrays. getToolChain searches allToolChains, while
 * the debug and simulation lookups search availableToolChains. The project-type list is cached in
 * two shared static fields and rebuilt only when the requested type string differs from the last
 * one.
 */
package com.alnolix.ingedev.telium.core;

import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.telium.internal.core.TeliumArmRvdsToolChain;
import com.alnolix.ingedev.telium.internal.core.TeliumArmSdtToolChain;
import com.alnolix.ingedev.telium.internal.core.TeliumGnu3ArmToolChain;
import com.alnolix.ingedev.telium.internal.core.TeliumGnu471v5ArmToolChain;
import com.alnolix.ingedev.telium.internal.core.TeliumGnu471v7ArmToolChain;
import com.alnolix.ingedev.telium.internal.core.TeliumGnu4ArmToolChain;
import com.alnolix.ingedev.telium.internal.core.TeliumGnuWin32ToolChain;

import java.util.ArrayList;

public class TeliumToolChainFactory
{
  
  
  /**
   * Searched only by getToolChain; the first element whose descriptor ID equals the requested one
   * wins.
   */
  protected static final IToolChain[] allToolChains = new IToolChain[] {new TeliumGnu3ArmToolChain(), 
                                                                        new TeliumGnu4ArmToolChain(),
                                                                        new TeliumGnu471v5ArmToolChain(),
                                                                        new TeliumGnu471v7ArmToolChain(),
                                                                        new TeliumArmSdtToolChain(),
                                                                        new TeliumArmRvdsToolChain(),
                                                                        new TeliumGnuWin32ToolChain()};
  
  
  
  /**
   * Returned directly by the no-argument getter, without a copy; its order decides which toolchain
   * the remote-debug and simulation lookups return.
   */
  protected static final IToolChain[] availableToolChains = new IToolChain[] {new TeliumGnu3ArmToolChain(), 
                                                                              new TeliumGnu4ArmToolChain(),
                                                                              new TeliumGnu471v5ArmToolChain(),
                                                                              new TeliumGnu471v7ArmToolChain(),
                                                                              new TeliumArmSdtToolChain(),
                                                                              new TeliumArmRvdsToolChain(),
                                                                              new TeliumGnuWin32ToolChain()};
  
  /**
   * Used for every project type other than the three system types tested below.
   */
  protected static final IToolChain[] availableToolChainsForNonSystem = new IToolChain[] {new TeliumGnu3ArmToolChain(), 
                                                                              new TeliumGnu4ArmToolChain(),
                                                                              new TeliumArmSdtToolChain(),
                                                                              new TeliumGnuWin32ToolChain()};

  
  /**
   * Used only for the "OSLIB", "OS" and "OSDLL" project types.
   */
  protected static final IToolChain[] availableToolChainsForSystem = new IToolChain[] {new TeliumArmRvdsToolChain(), 
                                                                              new TeliumGnu471v5ArmToolChain(),
                                                                              new TeliumGnu471v7ArmToolChain()};
  /**
   * Cache of the list built for lastProjectType; its contents change only when the project type
   * changes.
   */
  private static ArrayList<IToolChain> toolchainArray = new ArrayList<IToolChain>();
	/**
	 * Stays null until the first call, so the first call always builds the list.
	 */
	private static String lastProjectType = null;
  
  /**
   * 
   * @return all compatible Telium toolchains
   */
  public static IToolChain[] getAvailableToolChains()
  {
    return availableToolChains;
  }
  
  /**
   * 
   * @return all compatible Telium toolchains
   */
  public static IToolChain[] getAvailableToolChains(String projectTypeId)
  {
	// projectTypeId must be non-null because equals is called on it. For example, "OS" then "OS"
	// reuses the cache, and a following "APP" rebuilds it.
	if(lastProjectType == null || !projectTypeId.equals(lastProjectType))
	{
		lastProjectType = projectTypeId;

		// Clearing first keeps the previous type's toolchains out of the new list.
		if(toolchainArray.size() != 0)
			toolchainArray.clear();
		
		// The match is exact and case-sensitive, so "os" falls into the non-system branch.
		if (projectTypeId.equals("OSLIB") ||
				projectTypeId.equals("OS") ||
				projectTypeId.equals("OSDLL"))
		{
			 for (IToolChain aToolchain : availableToolChainsForSystem)
			 {
				 toolchainArray.add(aToolchain);
			 }
		}
		else
		{
			 for (IToolChain aToolchain : availableToolChainsForNonSystem)
			 {
				 toolchainArray.add(aToolchain);
			 }
		}
	}
  	// A new array is built on each call, so changing it leaves the cache intact, though its
  	// elements are the shared instances.
  	return toolchainArray.toArray(new IToolChain[toolchainArray.size()]);
  }
  
  
  /**
   * Gets the ToolChain matching the given ID
   * @param toolChainID The ID of the reauested toolchain
   * @return A IToolChain matching the given ID or null if the ID does not match any existing ToolChain
   */
  public static IToolChain getToolChain(String toolChainID)
  {
    // toolChainID must be non-null, since equals is called on it rather than on the descriptor ID.
    for(IToolChain elt : allToolChains)
    {
      if (toolChainID.equals(elt.getDescriptorID()))
      {
        return elt;
      }
    }
    
    return null;
  }

  
  /**
   * 
   * @return the first tool chain supporting remote debug
   */
  public static IToolChain getToolChainForRemoteDebug()
  {
    for(IToolChain elt : availableToolChains)
    {
      if (elt.supportsRemoteDebug())
      {
        return elt;
      }
    }
    
    return null;
  }

  
  /**
   * 
   * @return the first tool chain supporting simulation
   */
  public static IToolChain getToolChainForSimulation()
  {
    for(IToolChain elt : availableToolChains)
    {
      if (elt.supportsSimulation())
      {
        return elt;
      }
    }
    
    return null;
  }
  
  /**
   * An unknown ID resolves to null, which makes the result false.
   */
  public static boolean areToolChainsCompatible(String t1Id, String t2Id)
  {
    IToolChain t1 = getToolChain(t1Id);
    IToolChain t2 = getToolChain(t2Id);
    return areToolChainsCompatible(t1, t2);
  }
  
  public static boolean areToolChainsCompatible(IToolChain t1, IToolChain t2)
  {
    // If either side is null the result is false; otherwise two toolchains match when their family
    // values are equal.
    if (t1 != null && t2 != null)
    {
      return t1.getFamilly().equals(t2.getFamilly());
    }
    else
    {
      return false;
    }
  }
}
