/*
 * Declares one debug constant, COM_PORT_MAX_VALUE, set to 16.
 */
package com.alnolix.ingedev.generic.core;

public interface IGenericDebugConstants {

	public static final int COM_PORT_MAX_VALUE = 16; 
}
