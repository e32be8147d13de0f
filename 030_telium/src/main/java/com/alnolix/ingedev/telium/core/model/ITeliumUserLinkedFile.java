/*
 * File element that also gives the persisted path string of its link.
 */
package com.alnolix.ingedev.telium.core.model;

public interface ITeliumUserLinkedFile extends ITeliumFile
{
  public String getPersistedPath();
}
