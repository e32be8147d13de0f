/*
 * Converts between ExportedFunctionParam objects and the expFunctionParam children of one
 * exported-function element. Each parameter is one child whose attributes hold name, type,
 * additional type, default value and index. Reading builds one object per child in document order,
 * and writing replaces all such children.
 */
package com.alnolix.ingedev.internal.core.project.descriptor;

import com.alnolix.ingedev.core.project.descriptor.ExportedFunctionParam;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Descriptor of exported function parameters.
 * 
 */
public class ExportedFunctionParamsDescriptor extends ElementDescriptor {

	protected static final String TAG_EXP_FUNCTION_PARAM = "expFunctionParam";

	protected static final String ATTR_TYPE = "type";

	protected static final String ATTR_ADDITIONAL_TYPE = "addType";

	protected static final String ATTR_DEFAULT_VALUE = "defaultValue";

	protected static final String ATTR_INDEX = "index";

	/**
	 * Default constructor.
	 * 
	 * @param element
	 *            the XML element
	 */
	protected ExportedFunctionParamsDescriptor(Element element) {
		super(element);
	}

	/**
	 * Gets all the exported function parameters of the exported function.
	 * 
	 * @return an array of exported function parameter
	 */
	protected ExportedFunctionParam[] getExportedFunctionParams() {
		Element[] fctElements = getChildren(TAG_EXP_FUNCTION_PARAM);
		// The list is sized to the child count because every child yields exactly one parameter
		// unless parsing throws.
		List<ExportedFunctionParam> expFunctionParams = new ArrayList<ExportedFunctionParam>(
				fctElements.length);

		for (Element element : fctElements) {
			ExportedFunctionParam expFunctionParam = new ExportedFunctionParam();

			expFunctionParam.setName(element.getAttribute("name"));
			expFunctionParam.setType(element.getAttribute(ATTR_TYPE));
			expFunctionParam.setAddType(element.getAttribute(ATTR_ADDITIONAL_TYPE));
			expFunctionParam.setDefaultValue(element.getAttribute(ATTR_DEFAULT_VALUE));
			// A missing index attribute reads as an empty string, so parseInt throws
			// NumberFormatException and this method gives no partial result.
			expFunctionParam.setIndex(Integer.parseInt(element.getAttribute(ATTR_INDEX)));
			expFunctionParams.add(expFunctionParam);

		}
		return expFunctionParams.toArray(new ExportedFunctionParam[0]);
	}

	/**
	 * Add the all the parameters to this exported function.
	 * 
	 * @param params
	 *            the exported function parameters
	 */
	protected void setExportedFunctionParams(ExportedFunctionParam[] params) {
		// All existing parameter children are cleared first, so the given array fully replaces
		// them and is never merged.
		removeChildren(TAG_EXP_FUNCTION_PARAM);
		for (ExportedFunctionParam param : params) {
			// A "void" parameter is written only when it is the sole entry. For example, [void]
			// writes one child, while [int a, void b] writes only a.
			if (param.getType().compareTo("void") != 0 || params.length == 1) {

				Element newParam = addChild(TAG_EXP_FUNCTION_PARAM);
				newParam.setAttribute("name", param.getName());
				newParam.setAttribute(ATTR_TYPE, param.getType());
				newParam.setAttribute(ATTR_ADDITIONAL_TYPE, param.getAddType());
				newParam.setAttribute(ATTR_DEFAULT_VALUE, param.getDefaultValue());

				newParam.setAttribute(ATTR_INDEX, Integer.toString(param.getIndex()));
			}
		}
	}
}
