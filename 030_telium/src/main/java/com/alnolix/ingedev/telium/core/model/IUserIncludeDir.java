/*
 * Element type that adds only an include value string.
 */
package com.alnolix.ingedev.telium.core.model;

public interface IUserIncludeDir extends ITeliumElement
{
  public String getIncValue();
}
