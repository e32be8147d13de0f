/*
 * Declares the hardware configuration of one terminal: tag names for the screen geometry and
 * colour child elements, plus an accessor that returns them as a ScreenResolution.
 * TeliumDeviceHardwareConfigurationDescriptor creates one implementation for each terminal element
 * that has a non-empty name.
 */
package com.alnolix.ingedev.telium.core.packages;

/**
 * Interface allowing the description of a terminal hardware configuration.
 **/
public interface ITeliumTerminalHardwareConfigurationDescriptor{
    
    public final static String TAG_SCREEN = "screen";
    public final static String TAG_HEADER_THICKNESS  = "headerthickness";
    public final static String TAG_FOOTER_THICKNESS  = "footerthickness";
    public final static String TAG_VERTICAL_FOOTER_THICKNESS  = "verticalfooterthickness";
    public final static String TAG_LEDS_THICKNESS = "ledsthickness";
    public final static String TAG_COLOR_DEPTH = "colordepth";
    public final static String TAG_HEIGHT = "height";
    public final static String TAG_WIDTH = "width";
    public final static String TAG_SCREEN_ORIENTATION = "screenOrientation";
    
    
    public ScreenResolution getScreenResolution();
}
