package com.alnolix.ingedev.telium.core;

/**
 * <b>IProjectOptionProvider</b>
 * <p>
 * Simple interface responsible for exposing project options like minimum SDK to
 * properties pages and actions
 * </p>
 * @ingroup TeliumCoreTeliumCore
 */
public interface IProjectOptionProvider {
   /** 
	* @return min SDK value
    */
   public int GetMinSDkValue();
}
