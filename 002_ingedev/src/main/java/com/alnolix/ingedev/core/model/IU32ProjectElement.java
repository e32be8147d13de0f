package com.alnolix.ingedev.core.model;

/**
 * Defines an element of the U32 project model corresponding to an eclipse project.
 * This is the main difference with the other U32 elements which correspond to an eclipse resource
 * with refers to eclipse project
 * It must be emphasize that IU32Project extends IU32ProjectElement
 * but does not correspond to eclipse project
 * 
 * 
 */
public interface IU32ProjectElement extends IU32Element {
	
}
