/*
 * Maps ExportedFunction objects to and from the expFunction children of one XML element. Each
 * function's language, return type, name and index are attributes, and its parameters are nested
 * children that ExportedFunctionParamsDescriptor handles on the same element. Reading skips
 * entries it cannot parse, and writing rebuilds every expFunction child from the given array.
 * renumberExportedFunctions rewrites the stored indexes to match document order.
 */
package com.alnolix.ingedev.internal.core.project.descriptor;

import com.alnolix.ingedev.core.project.descriptor.ExportedFunction;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;

import java.util.ArrayList;

import org.w3c.dom.Element;

/**
 * Descriptor of exported functions.
 * 
 */
public class ExportedFunctionsDescriptor extends ElementDescriptor {

    protected static final String TAG_EXP_FUNCTION = "expFunction";
    protected static final String ATTR_LANGUAGE = "language";
    protected static final String ATTR_RETURN_TYPE = "returnType";
    protected static final String ATTR_INDEX = "index";

    /**
     * Default constructor.
     *
     * @param element the XML element
     */
    protected ExportedFunctionsDescriptor(Element element) {
        super(element);
    }

    /**
     * Gets all the exported functions.
     *
     * @return an array of exported functions
     */
    protected ExportedFunction[] getExportedFunctions() {
        Element[] fctElements = getChildren(TAG_EXP_FUNCTION);
        ArrayList<ExportedFunction> expFunctions = new ArrayList<ExportedFunction>(fctElements.length);

        for (Element fctElement : fctElements) {
            // A NumberFormatException from the function index, or from any of its parameters'
            // indexes, drops the whole function, not only the bad field.
            try {
                ExportedFunction expFunction = new ExportedFunction();

                expFunction.setLanguage(fctElement.getAttribute(ATTR_LANGUAGE));
                expFunction.setReturnType(fctElement.getAttribute(ATTR_RETURN_TYPE));
                expFunction.setName(fctElement.getAttribute("name"));
                expFunction.setIndex(Integer.parseInt(fctElement.getAttribute(ATTR_INDEX)));

                // The parameters descriptor is rooted at this expFunction element, so it reads
                // only this function's own parameter children.
                ExportedFunctionParamsDescriptor expFunctionParamsDescr =
                    new ExportedFunctionParamsDescriptor(fctElement);

                expFunction.setParameters(expFunctionParamsDescr.getExportedFunctionParams());
                expFunctions.add(expFunction);
            } catch (NumberFormatException e) {
                // entries with an invalid index are skipped
            }

        }
        return expFunctions.toArray(new ExportedFunction[0]);
    }

    /**
     * Replaces all the exported functions.
     *
     * @param expFunctions the exported functions
     */
    protected void setExportedFunctions(ExportedFunction[] expFunctions) {
        // Every old expFunction child, with its nested parameters, is removed before writing, so
        // the array replaces the stored list in full.
        removeChildren(TAG_EXP_FUNCTION);

        for (ExportedFunction expFunction : expFunctions) {
            Element newFunction = addChild(TAG_EXP_FUNCTION);
            newFunction.setAttribute(ATTR_LANGUAGE, expFunction.getLanguage());
            newFunction.setAttribute(ATTR_RETURN_TYPE, expFunction.getReturnType());
            newFunction.setAttribute("name", expFunction.getName());
            newFunction.setAttribute(ATTR_INDEX, Integer.toString(expFunction.getIndex()));

            // The parameters are written into the element just added, which keeps each function's
            // parameters nested under it.
            ExportedFunctionParamsDescriptor newParamDescr = new ExportedFunctionParamsDescriptor(newFunction);

            newParamDescr.setExportedFunctionParams(expFunction.getParameters());
        }
    }

    /**
     * Gives each expFunction child an index equal to its position in document order. For example,
     * three functions stored with indexes 4, 7 and 9 become 0, 1 and 2.
     */
    protected void renumberExportedFunctions() {
        Element[] expFunctions = getChildren(TAG_EXP_FUNCTION);

        for(int i = 0 ; i < expFunctions.length ; i++) {
            expFunctions[i].setAttribute(ATTR_INDEX, Integer.toString(i));
        }
    }

}
