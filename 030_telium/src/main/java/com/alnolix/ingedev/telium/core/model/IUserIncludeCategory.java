/*
 * Marker subtype of IIncludeCategory that adds no members of its own.
 */
package com.alnolix.ingedev.telium.core.model;

public interface IUserIncludeCategory extends IIncludeCategory
{

}
