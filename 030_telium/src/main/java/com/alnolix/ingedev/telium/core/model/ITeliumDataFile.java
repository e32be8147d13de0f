package com.alnolix.ingedev.telium.core.model;

/**
 * The "data file" object
 */
@Deprecated
public interface ITeliumDataFile extends ITeliumFile
{
}
