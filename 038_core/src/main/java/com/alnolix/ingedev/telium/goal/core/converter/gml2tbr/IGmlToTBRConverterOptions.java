package com.alnolix.ingedev.telium.goal.core.converter.gml2tbr;

import com.alnolix.ingedev.telium.goal.core.converter.gml2gml.IGmlToGmlOptions;

/**
 * Options used by {@link GmlToTBRConverter} to configure the GML to TBR conversion
 * 
 * @see GmlToTBRConverter#init(IGmlToTBRConverterOptions)
 */
public interface IGmlToTBRConverterOptions {
    /**
     * Indicates whether the input GML and IML should be XSD validated during the conversion
     * @return <tt id="description">true</tt> if the input files should be XSD validated, <tt id="description">false</tt> otherwise
     */
    boolean shouldValidateInput();

    /**
     * Indicates whether the input GML and IML should be XSD validated during the conversion
     * @param value_p — whether the input GML and IML must be XSD validated
     */
    void validateInput(boolean value_p);

    /**
     * Returns <tt id="description">true</tt> if the links to included files under linked resource should be added or kept in <tt>&lt;source&gt;</tt> tag
     * @return <tt id="description">true</tt> if the links to included files under linked resource should be added or kept in <tt>&lt;source&gt;</tt> tag
     * @see IGmlToGmlOptions#convertFileLinksInSourceTag(boolean)
     */
    boolean shouldConvertFileLinksInSourceTag();

    /**
     * Returns the {@link IGmlToGmlOptions} currently in use
     * @return the {@link IGmlToGmlOptions} currently in use
     */
    IGmlToGmlOptions getGmlToGmlOptions();

    /**
     * Sets the {@link IGmlToGmlOptions} options the converter must use to perform the GML transformations
     * @param value_p — the new {@link IGmlToGmlOptions} to use
     */
    void setGmlToGmlOptions(IGmlToGmlOptions value_p);
}
