package com.alnolix.ingedev.core.model;

/**
 * Defines a user source or header file.
 * 
 * 
 */
public interface IU32UserFile extends IU32File {
}
