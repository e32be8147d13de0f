package com.alnolix.ingedev.telium.goal.core.converter.gml2gml;

/**
 * Contains default preconfigured {@link IGmlToGmlOptions} settings
 * 
 * @see GmlToGml#init(IGmlToGmlOptions)
 */
public class DefaultGmlToGmlOptions {
    /** No widget mapping error notification, convert file links in <source> tag, convert USRCTL to Window */ 
    public static IGmlToGmlOptions DEFAULT_WYSIWYG_OPTIONS = new GmlToGmlOptions(false, true, true, false);
    
    /** Notify widget mapping errors, convert file links in <source> tag, convert USRCTL to Window */
    public static IGmlToGmlOptions DEFAULT_PREVIEW_OPTIONS = new GmlToGmlOptions(true, true, true, false);
    
    /** Notify widget mapping errors, replace include references with the application name only */
    public static IGmlToGmlOptions DEFAULT_BUILD_OPTIONS = new GmlToGmlOptions(true, false, false, true);
    
}
