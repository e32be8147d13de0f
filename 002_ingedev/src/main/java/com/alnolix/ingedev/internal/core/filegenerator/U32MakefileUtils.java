/*
 * Turns lists of preprocessor defines into command-line fragments for a makefile, resolving
 * variables in each define for the given configuration through U32VariableResolver. Each entry
 * starts with a space so the fragment can be appended directly to an existing command.
 */
package com.alnolix.ingedev.internal.core.filegenerator;

import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.internal.core.U32VariableResolver;

public class U32MakefileUtils {

	/**
	 * C compiler form. ["DEBUG", "LEVEL=2"] becomes " -DDEBUG -DLEVEL=2", and an empty array gives
	 * an empty builder.
	 */
	public static StringBuilder buildDefinesForMakefile(IProjectContentDescriptor projContentDescr,
			String configName, String[] defines) {
		U32VariableResolver u32VarRes = new U32VariableResolver(projContentDescr);
		StringBuilder makefileDefines = new StringBuilder();
		for(String define : defines) {
			makefileDefines.append(" -D").append(u32VarRes.resolveValuesInString(define, configName));
		}
		return makefileDefines;
	}
	
	/**
	 * The GNU assembler's --defsym requires symbol=value, so a define without "=" gets "=1".
	 * "DEBUG" becomes " --defsym DEBUG=1", while "LEVEL=2" is kept as is.
	 */
	public static StringBuilder buildGnuAsmDefinesForMakefile(IProjectContentDescriptor projContentDescr,
			String configName, String[] defines) {
		U32VariableResolver u32VarRes = new U32VariableResolver(projContentDescr);		
		StringBuilder makefileDefines = new StringBuilder();
		for(String define : defines) {
			makefileDefines.append(" --defsym ");
			String resolvedDefine = u32VarRes.resolveValuesInString(define, configName);
			if (resolvedDefine.contains("=")) {
				makefileDefines.append(resolvedDefine);
			} else {
				makefileDefines.append(resolvedDefine).append("=1");
			}
		}
		return makefileDefines;
	}
}
