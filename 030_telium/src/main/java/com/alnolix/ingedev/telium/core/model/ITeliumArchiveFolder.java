/*
 * Marker element type with no members beyond ITeliumElement.
 */
package com.alnolix.ingedev.telium.core.model;

public interface ITeliumArchiveFolder extends ITeliumElement
{
}
