package com.alnolix.ingedev.telium.core.model;

/**
 * Like {@link ITeliumConfigDataFile} but the file is within the workspace
 * but not linked.
 */
public interface ITeliumConfigDataUserFile extends ITeliumConfigDataFile
{
}
