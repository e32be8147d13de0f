package com.alnolix.ingedev.core.model;

/**
 * Defines a generated file<br>
 * A generated file is a file that is generated during a build
 *
 */
public interface IU32GeneratedFile extends IU32File {	
}
