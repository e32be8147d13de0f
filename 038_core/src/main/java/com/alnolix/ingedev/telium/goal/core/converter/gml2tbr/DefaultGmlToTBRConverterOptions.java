package com.alnolix.ingedev.telium.goal.core.converter.gml2tbr;

import com.alnolix.ingedev.telium.goal.core.converter.gml2gml.DefaultGmlToGmlOptions;

/**
 * Contains default preconfigured {@link IGmlToTBRConverterOptions} settings
 * 
 * @see GmlToTBRConverter#init(IGmlToTBRConverterOptions)
 */
public class DefaultGmlToTBRConverterOptions {
    /** Do not validate DAL XML, use {@link DefaultGmlToGmlOptions#DEFAULT_WYSIWYG_OPTIONS} */ 
    public static IGmlToTBRConverterOptions DEFAULT_WYSIWYG_OPTIONS = new GmlToTBRConverterOptions(false, DefaultGmlToGmlOptions.DEFAULT_WYSIWYG_OPTIONS);
    
    /** Validate DAL XML, use {@link DefaultGmlToGmlOptions#DEFAULT_PREVIEW_OPTIONS} */
    public static IGmlToTBRConverterOptions DEFAULT_PREVIEW_OPTIONS = new GmlToTBRConverterOptions(true, DefaultGmlToGmlOptions.DEFAULT_PREVIEW_OPTIONS);
    
    /** Validate DAL XML, use {@link DefaultGmlToGmlOptions#DEFAULT_BUILD_OPTIONS} (includes replaced by application name only) */
    public static IGmlToTBRConverterOptions DEFAULT_BUILD_OPTIONS = new GmlToTBRConverterOptions(true, DefaultGmlToGmlOptions.DEFAULT_BUILD_OPTIONS);
}
