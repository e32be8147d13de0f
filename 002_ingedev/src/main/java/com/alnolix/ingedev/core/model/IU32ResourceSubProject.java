package com.alnolix.ingedev.core.model;

/**
 * Defines a resource subproject.<br>
 * A resource subproject is a similar to a linked library.<br>
 * But it does not contain source files nor header files.<br>
 * We may say that this is a library subproject not able to compile source files.<br>
 * It contains resources (dmls, sEmv, rtrDatas or whatever..)<br>
 * This subproject contains normally a Makefile which helps to know how to build these resources.
 * 
 *
 */
public interface IU32ResourceSubProject extends IU32SubProject {
	
}
