package com.alnolix.ingedev.telium.remotedebug.core;

import com.alnolix.ingedev.generic.core.IGenericDebugConstants;

/**
 * Telium additions to the generic debug constants; COM port numbers go up to 16.
 */
public interface ITeliumDebugConstants extends IGenericDebugConstants {
    ///////////////////////////////////////////////////////////////////////////
    //  Public CONSTANTS.

    /**
     * Maximum value for a COM port number
     */
    public static final int COM_PORT_MAX_VALUE	= 16;

}
