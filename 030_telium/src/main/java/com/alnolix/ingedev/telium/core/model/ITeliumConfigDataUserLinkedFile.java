package com.alnolix.ingedev.telium.core.model;

/**
 * Like {@link ITeliumConfigDataFile} but the file is linked and can be located anywhere.
 */
public interface ITeliumConfigDataUserLinkedFile extends ITeliumConfigDataFile
{
  /**
   * Path as it is stored, which may differ from the resolved location.
   */
  public String getPersistedPath();
}
