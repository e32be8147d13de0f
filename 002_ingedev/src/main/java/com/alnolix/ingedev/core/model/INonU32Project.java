package com.alnolix.ingedev.core.model;

/**
 * Defines a non-U32 project.<br>
 * For more details on non-U32 projects, see {@link IU32ProjectElement}.
 * 
 */
public interface INonU32Project extends IU32ProjectElement {

}
