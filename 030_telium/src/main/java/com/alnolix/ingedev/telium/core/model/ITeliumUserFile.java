package com.alnolix.ingedev.telium.core.model;

/**
 * User file = File created by the user or the core plugin within the workspace.
 *
 */
public interface ITeliumUserFile extends ITeliumFile
{

}
