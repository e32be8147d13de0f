package com.alnolix.ingedev.telium.core.model;

/**
 * Receives ITeliumProject, the project whose descriptor was edited.
 */
public interface ITeliumDescriptorListener
{
  /**
   * Notify the listener of a manual edition of one of the telium descriptors (corePrj, usrPrj) 
   */
  public void descriptorChanged(ITeliumProject project);  
}
