/*
 * Gives CParser the G++ language and a .cpp file name, so the same parsing path that reads C
 * prototypes reads C++ ones; LANGUAGE_STRING is the value stored for such functions.
 */
package com.alnolix.ingedev.internal.core.cparser;

import org.eclipse.cdt.core.dom.ast.gnu.cpp.GPPLanguage;
import org.eclipse.core.resources.IProject;

/**
 * Parses a C++ exported function prototype with the CDT G++ parser (default parameter values,
 * references), as {@link CParser} does for C.
 */
public class CppParser extends CParser {

	/**
	 * Language of the exported functions parsed as C++, persisted in the project descriptor.
	 */
	public static final String LANGUAGE_STRING = "C++";

	public CppParser(IProject project, char[] content) {
		super(project, content, GPPLanguage.getDefault(), "exportedFunction.cpp");
	}
}
