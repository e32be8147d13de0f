package com.alnolix.ingedev.telium.goal.engine.ui.core;

/**
 * The constants used by the engine
 * 
 */
public interface IGoalEngineConstants {
    /**
     * The minimal version of GLJAVALIB the Plugin can interface
     */
    public static final int CURRENT_GLJAVA_DLL_VERSION = 3;

    /**
     * The GOAL version that start to support the screen orientation
     */
    public static final int GOAL_SCREEN_ORIENTATION_START_VERSION = 3;
    /**
     * Revision paired with GOAL_SCREEN_ORIENTATION_START_VERSION.
     */
    public static final int GOAL_SCREEN_ORIENTATION_START_REVISION = 30;

    /**
     * Colour ints. The -1 values below have every bit set, the same as 0xFFFFFFFF.
     */
    public static final int LEDS_BACKGROUND_COLOR = 0xFF000000;
    public static final int HEADER_BACKGROUND_COLOR = 0xFF000000;
    public static final int FOOTER_BACKGROUND_COLOR = 0xFF000000;
    public static final int HEADER_FOREGROUND_COLOR = -1;
    public static final int FOOTER_FOREGROUND_COLOR = -1;

    /**
     * Minimum Telium package version that isScreenOrientationGoalLibSupport compares against.
     */
    public static final String SDK_GOAL_SCREEN_ORRIENTATION_SUPPORT = "9.5.1";
}
