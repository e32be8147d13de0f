/*
 * Extends ITeliumElement directly, so it is not an IIncludeDir.
 */
package com.alnolix.ingedev.telium.core.model;

public interface ISystemIncludeDir extends ITeliumElement
{
}
