/*
 * Reads exported functions stored in a format where the function name sits in a functionName
 * attribute and all parameters are packed into one params attribute. Each expFunction child
 * becomes an OldExportedFunction, and its parameter string is split into OldExportedFunctionParam
 * entries. Only reading is offered, and entries whose index is not a number are skipped.
 */
package com.alnolix.ingedev.internal.core.project.descriptor;

import com.alnolix.ingedev.core.project.descriptor.OldExportedFunction;
import com.alnolix.ingedev.core.project.descriptor.OldExportedFunctionParam;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.w3c.dom.Element;

/**
 * Descriptor of exported functions.
 * 
 */
public class ExportedFunctionsOldDescriptor extends ElementDescriptor {

	protected static final String TAG_EXP_FUNCTION = "expFunction";

	protected static final String ATTR_RETURN_TYPE = "returnType";

	/**
	 * In this format the name is read from functionName, not from a name attribute.
	 */
	protected static final String ATTR_FCT_NAME = "functionName";

	protected static final String ATTR_PARAMS = "params";
	
	protected static final String ATTR_INDEX = "index";

	/**
	 * Default constructor.
	 * 
	 * @param element
	 *            the XML element
	 */
	protected ExportedFunctionsOldDescriptor(Element element) {
		super(element);
	}

	/**
	 * Gets all the exported functions.
	 * 
	 * @return an array of exported functions
	 */
	protected OldExportedFunction[] getOldExportedFunctions() {
		Element[] fctElements = getChildren(TAG_EXP_FUNCTION);
		ArrayList<OldExportedFunction> expFunctions = new ArrayList<OldExportedFunction>(
				fctElements.length);

		for (Element fctElement : fctElements) {
			try {
				OldExportedFunction oldExpFunction = new OldExportedFunction();

				oldExpFunction.setReturnType(fctElement
						.getAttribute(ATTR_RETURN_TYPE));
				oldExpFunction.setName(fctElement
						.getAttribute(ATTR_FCT_NAME));
				String params = fctElement.getAttribute(ATTR_PARAMS);
				OldExportedFunctionParam parameter = null;
				// Parse parameters, each written as type:name:addType
				StringTokenizer paramToken = new StringTokenizer(params, ","); 
				
				while(paramToken.hasMoreTokens())
				{
					String param = paramToken.nextToken();
					parameter = new OldExportedFunctionParam();
					// The first colon ends the type, and the last colon starts the additional
					// type. For example, "int:count:ptr" gives type int, name count and addType
					// ptr.
					parameter.setType(param.substring(0,param.indexOf(":")));
					parameter.setName(param.substring(param.indexOf(":")+1,param.lastIndexOf(":")));
					parameter.setAddType(param.substring(param.lastIndexOf(":")+1));
					oldExpFunction.addParameter(parameter);
					
				}		
				// The index is parsed after the parameters, so a bad index discards a function
				// whose parameters were already built.
				oldExpFunction.setIndex(Integer.parseInt(fctElement.getAttribute(ATTR_INDEX)));
				expFunctions.add(oldExpFunction);
			} catch (NumberFormatException e) {
				// entries with an invalid index are skipped
			}

		}
		return expFunctions.toArray(new OldExportedFunction[0]);
	}

	
}
