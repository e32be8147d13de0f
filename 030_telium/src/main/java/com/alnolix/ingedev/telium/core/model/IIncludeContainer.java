/*
 * Element type that adds only a fixed container name constant.
 */
package com.alnolix.ingedev.telium.core.model;

public interface IIncludeContainer extends ITeliumElement
{
  public final static String IncludeContainerName = "Includes";
}
