package com.alnolix.ingedev.core.model;

/**
 * Defines an virtual folder containing data files.<br>
 * The method  getName of {@link com.alnolix.ingedev.core.model.IU32Element} 
 * is normally used to retrieve the relative path of corresponding folder(s)<br> containing data files
 * 
 *
 */
public interface IU32DataVirtualFolder extends IU32Element {

}
