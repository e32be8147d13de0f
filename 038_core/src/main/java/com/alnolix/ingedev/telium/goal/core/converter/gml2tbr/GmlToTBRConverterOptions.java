/*
 * Pairs a flag for XSD validation of the input GML and IML with the nested GML-to-GML options.
 * GmlToTBRConverter reads the flag before converting, reads the link flag to pick the TBR
 * destination, and hands the nested options to GmlToGml.
 */
package com.alnolix.ingedev.telium.goal.core.converter.gml2tbr;

import com.alnolix.ingedev.telium.goal.core.converter.gml2gml.IGmlToGmlOptions;

public class GmlToTBRConverterOptions implements IGmlToTBRConverterOptions {
    protected boolean _shouldValidateInput;
    protected IGmlToGmlOptions _gmlToGmlOptions;

    /**
     * Creates a new {@link GmlToTBRConverterOptions} with the given arguments
     * @param shouldValidateInput validate IML and GML with XSDs?
     * @param gmlToGmlOptions the converter options @see IGmlToGmlOptions
     */
    public GmlToTBRConverterOptions(boolean shouldValidateInput, IGmlToGmlOptions gmlToGmlOptions) {
        this._shouldValidateInput = shouldValidateInput;
        // The reference is kept, not copied, so later changes to the nested options show through
        // here and the other way round.
        this._gmlToGmlOptions = gmlToGmlOptions;
    }

    /*
     * (non-Javadoc)
     * @see com.alnolix.ingedev.telium.goal.core.converter.gml2tbr.IGmlToTBRConverterOptions#shouldValidateInput()
     */
    @Override
	public boolean shouldValidateInput() {
        return this._shouldValidateInput;
    }

    /*
     * (non-Javadoc)
     * @see com.alnolix.ingedev.telium.goal.core.converter.gml2tbr.IGmlToTBRConverterOptions#validateInput(boolean)
     */
    @Override
	public void validateInput(boolean value_p) {
        this._shouldValidateInput = value_p;
    }

    /*
     * (non-Javadoc)
     * @see com.alnolix.ingedev.telium.goal.core.converter.gml2tbr.IGmlToTBRConverterOptions#shouldConvertFileLinksInSourceTag()
     */
    @Override
	public boolean shouldConvertFileLinksInSourceTag() {
        // Delegates to the nested options, so it follows their current value and needs them to be
        // non-null, else a NullPointerException is thrown.
        return this._gmlToGmlOptions.shouldConvertFileLinksInSourceTag();
    }

    /*
     * (non-Javadoc)
     * @see com.alnolix.ingedev.telium.goal.core.converter.gml2tbr.IGmlToTBRConverterOptions#getGmlToGmlOptions()
     */
    @Override
	public IGmlToGmlOptions getGmlToGmlOptions() {
        return this._gmlToGmlOptions;
    }

    /*
     * (non-Javadoc)
     * @see com.alnolix.ingedev.telium.goal.core.converter.gml2tbr.IGmlToTBRConverterOptions#setGmlToGmlOptions(com.alnolix.ingedev.telium.goal.core.converter.gml2gml.IGmlToGmlOptions)
     */
    @Override
	public void setGmlToGmlOptions(IGmlToGmlOptions value_p) {
        // Replacing the nested object here also changes what shouldConvertFileLinksInSourceTag
        // returns.
        this._gmlToGmlOptions = value_p;
    }
}
