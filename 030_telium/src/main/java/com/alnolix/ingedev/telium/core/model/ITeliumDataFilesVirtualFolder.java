/*
 * Marker joining the Telium element tree with the generic virtual-folder type.
 */
package com.alnolix.ingedev.telium.core.model;

import com.alnolix.ingedev.generic.core.IGenericVirtualFolder;

public interface ITeliumDataFilesVirtualFolder extends ITeliumElement,IGenericVirtualFolder
{
}
