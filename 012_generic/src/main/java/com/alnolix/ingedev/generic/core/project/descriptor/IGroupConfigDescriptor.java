/*
 * Declares reading and replacing a group's configuration names as one String array.
 */
package com.alnolix.ingedev.generic.core.project.descriptor;

public interface IGroupConfigDescriptor {
  public String [] getGroupConfigNames();
  public void setGroupConfigNames(String [] names);
 }
