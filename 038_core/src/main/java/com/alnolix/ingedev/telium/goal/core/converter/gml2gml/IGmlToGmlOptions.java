package com.alnolix.ingedev.telium.goal.core.converter.gml2gml;

/**
 * Options used by {@link GmlToGml} to configure GML Transformations
 * 
 * @see GmlToGml#init(IGmlToGmlOptions)
 */
public interface IGmlToGmlOptions {
    
    /**
     * Should the GML transformation notify an error when a widget is not found in the widget mappings
     * @return
     */
    boolean shouldNotifyErrorOnWidgetMapping();

    /**
     * Notify an error when a widget is not found in the widget mappings
     * @param value_p
     */
    void notifyErrorOnWidgetMapping(boolean value_p);
    
    /**
     * Must converter add/keep absolute links to included files under linked resource in <tt>&lt;source&gt;</tt> tag? 
     * @return
     */
    boolean shouldConvertFileLinksInSourceTag();

    /**
     * Convert/keep absolute links to included files under linked resource in <tt>&lt;source&gt;</tt> tag
     * @param value_p
     */
    void convertFileLinksInSourceTag(boolean value_p);

    /**
     * Must converter convert <tt>&lt;USRCTL&gt;</tt> tag (except "&lt;&lt;&lt;WidgetMappings&gt;&gt;&gt;") to <tt>&lt;Window&gt;</tt> tag 
     * @return
     */
    boolean shouldConvertUserControlToWindow();

    /**
     * Must converter convert <tt>&lt;USRCTL&gt;</tt> tag (except "&lt;&lt;&lt;WidgetMappings&gt;&gt;&gt;") to <tt>&lt;Window&gt;</tt> tag 
     * @param value_p
     */
    void convertUserControlToWindow(boolean value_p);

    /**
     * Must converter keep only the application name as argument of &lt;include&gt; tag (eg: &lt;include&gt;App/Screen&gt;)? for build support 
     * @return
     */
    boolean shouldConvertIncludeRefereceToAppliNameOnly();

    /**
     * (de)Activate replacing of &lt;include&gt; tag arguments (eg: &lt;include&gt;App/Screen&gt;) by the application name only for build support
     * @param value_p
     */
    void convertIncludeRefereceToAppliNameOnly(boolean value_p);
}
