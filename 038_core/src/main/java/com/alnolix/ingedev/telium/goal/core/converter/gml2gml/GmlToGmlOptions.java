/*
 * Stores the four GML-to-GML transformation flags as plain mutable fields, each read by one should
 * method and overwritten by its paired setter with no checks. The public static defaults in
 * DefaultGmlToGmlOptions are single shared objects, also wrapped by
 * DefaultGmlToTBRConverterOptions. Calling a setter on one of them therefore changes the behaviour
 * for every later user of that default.
 */
package com.alnolix.ingedev.telium.goal.core.converter.gml2gml;

/**
 * Default implementation of {@link IGmlToGmlOptions}
 */
public class GmlToGmlOptions implements IGmlToGmlOptions {
    /**
     * Protected, so subclasses can read or change the flags directly without going through the
     * setters.
     */
    protected boolean _notifyErrorOnWidgetMapping;
    protected boolean _shouldConvertFileLinksInSourceTag;
    protected boolean _shouldConvertUserControlToWindow;
    protected boolean _convertIncludeRefereceToAppliNameOnly;

    /**
     * Creates a new GmlToGmlOptions with the given flags
     * 
     * @param notifyErrorOnWidgetMapping
     * @param shouldConvertFileLinksInSourceTag
     * @param shouldConvertUserControlToWindow
     * @param convertIncludeRefereceToAppliNameOnly
     */
    public GmlToGmlOptions(boolean notifyErrorOnWidgetMapping, boolean shouldConvertFileLinksInSourceTag, boolean shouldConvertUserControlToWindow, boolean convertIncludeRefereceToAppliNameOnly) {
        // Argument order matters since all four are booleans. For example, new
        // GmlToGmlOptions(true, false, false, true), as in DEFAULT_BUILD_OPTIONS, notifies widget
        // mapping errors, leaves source tag links and USRCTL tags alone, and reduces include
        // references to the application name.
        _notifyErrorOnWidgetMapping = notifyErrorOnWidgetMapping;
        _shouldConvertFileLinksInSourceTag = shouldConvertFileLinksInSourceTag;
        _shouldConvertUserControlToWindow = shouldConvertUserControlToWindow;
        _convertIncludeRefereceToAppliNameOnly = convertIncludeRefereceToAppliNameOnly;
    }

    /*
     * (non-Javadoc)
     * @see com.alnolix.ingedev.telium.goal.core.converter.gml2gml.IGmlToGmlOptions#shouldNotifyErrorOnWidgetMapping()
     */
    @Override
	public boolean shouldNotifyErrorOnWidgetMapping() {
        return this._notifyErrorOnWidgetMapping;
    }

    /*
     * (non-Javadoc)
     * @see com.alnolix.ingedev.telium.goal.core.converter.gml2gml.IGmlToGmlOptions#notifyErrorOnWidgetMapping(boolean)
     */
    @Override
	public void notifyErrorOnWidgetMapping(boolean value_p) {
        // Nothing is cached, so the new value is what any holder of this object reads from then
        // on.
        this._notifyErrorOnWidgetMapping = value_p;
    }
    
    /*
     * (non-Javadoc)
     * @see com.alnolix.ingedev.telium.goal.core.converter.gml2gml.IGmlToGmlOptions#shouldConvertFileLinksInSourceTag()
     */
    @Override
	public boolean shouldConvertFileLinksInSourceTag() {
        return this._shouldConvertFileLinksInSourceTag;
    }

    /*
     * (non-Javadoc)
     * @see com.alnolix.ingedev.telium.goal.core.converter.gml2gml.IGmlToGmlOptions#convertFileLinksInSourceTag(boolean)
     */
    @Override
	public void convertFileLinksInSourceTag(boolean value_p) {
        this._shouldConvertFileLinksInSourceTag = value_p;
    }

    /*
     * (non-Javadoc)
     * @see com.alnolix.ingedev.telium.goal.core.converter.gml2gml.IGmlToGmlOptions#shouldConvertUserControlToWindow()
     */
    @Override
	public boolean shouldConvertUserControlToWindow() {
        return this._shouldConvertUserControlToWindow;
    }

    /*
     * (non-Javadoc)
     * @see com.alnolix.ingedev.telium.goal.core.converter.gml2gml.IGmlToGmlOptions#convertUserControlToWindow(boolean)
     */
    @Override
	public void convertUserControlToWindow(boolean value_p) {
        this._shouldConvertUserControlToWindow = value_p;
    }

    /*
     * (non-Javadoc)
     * @see com.alnolix.ingedev.telium.goal.core.converter.gml2gml.IGmlToGmlOptions#shouldConvertIncludeRefereceToAppliNameOnly()
     */
    @Override
	public boolean shouldConvertIncludeRefereceToAppliNameOnly() {
        return this._convertIncludeRefereceToAppliNameOnly;
    }

    /*
     * (non-Javadoc)
     * @see com.alnolix.ingedev.telium.goal.core.converter.gml2gml.IGmlToGmlOptions#convertIncludeRefereceToAppliNameOnly(boolean)
     */
    @Override
	public void convertIncludeRefereceToAppliNameOnly(boolean value_p) {
        this._convertIncludeRefereceToAppliNameOnly = value_p;
    }
}
