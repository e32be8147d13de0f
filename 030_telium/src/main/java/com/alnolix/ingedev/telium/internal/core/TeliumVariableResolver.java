/*
 * Turns Telium variable references into text for one project and a named build configuration.
 * resolveValue maps a single reference such as ${appli_binary_name} to a value from the project
 * content descriptor or from that configuration, and returns an empty string when it cannot
 * resolve it. resolveValuesInString scans free text, passes each ${...} span to resolveValue and
 * splices in the result, keeping the original span when the result is empty. The descriptor given
 * to the constructor is the only shared state.
 */
package com.alnolix.ingedev.telium.internal.core;

import com.alnolix.ingedev.generic.core.IIngedevVariable;
import com.alnolix.ingedev.generic.core.IIngedevVariableManager;
import com.alnolix.ingedev.telium.core.ITeliumVariableResolver;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.utils.TeliumDataFileUtils;

import org.eclipse.core.runtime.CoreException;

/**
 * Telium variable resolver implementation.
 * This class allow to resolve Telium projects specific variables
 *
 */
public class TeliumVariableResolver implements ITeliumVariableResolver{
	
	/**
	 * Contains the current Telium project project content descriptor<br>
	 * The content descriptor contains all the environments variables
	 */
	private ITeliumProjectContentDescriptor projContentDescr;
	
	/**
	 * @param projContentDescr Telium project project content descriptor<br>
	 * The content descriptor contains all the environments variables
	 */
	public TeliumVariableResolver(ITeliumProjectContentDescriptor projContentDescr){
		
		// May be null, in which case resolveValue resolves nothing and returns an empty string.
		this.projContentDescr = projContentDescr;
	}

	/*
	 * (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.ITeliumVariableResolver#resolveValue(java.lang.String, java.lang.String)
	 */
	@Override
	public String resolveValue(String variable, String currentConfig) {
		
		if(projContentDescr != null){
			
			IIngedevVariableManager teliumVarMng = TeliumCorePlugin.getDefault().getTeliumVariableManager(projContentDescr);
			// A name that this manager does not define for the descriptor leaves teliumVar null,
			// which falls through to the empty result.
			IIngedevVariable teliumVar = teliumVarMng.getIngedevVariable(variable);
			ITeliumConfigDescriptor configDesc = null;
			
			try {
				// A missing configuration is not treated as an error: configDesc stays null, so
				// the config-independent variables still resolve and every other variable gives an
				// empty string.
				configDesc = projContentDescr.getConfig(currentConfig);
			} catch (CoreException e) {
				configDesc = null;
			}
			
			if(teliumVar != null){
			
				if(teliumVar.getName().equals(TeliumVariableManager.APPLI_BINARY_NAME_VAR)){
					return projContentDescr.getBinaryName();
				}else if (teliumVar.getName().equals(TeliumVariableManager.APPLI_FAMILY_VAR)){
					return projContentDescr.getApplicationFamily();
				}else if(teliumVar.getName().equals(TeliumVariableManager.APPLI_TYPE_VAR)){
					return projContentDescr.getApplicationType();
				}else if(teliumVar.getName().equals(TeliumVariableManager.APPLI_CURRENT_CONFIG_NAME_VAR)){
					// Returns the requested name as given, even when no configuration of that name
					// exists.
					return currentConfig;
				}else if(teliumVar.getName().equals(TeliumVariableManager.APPLI_DATA_FILE_BINARY_NAME_VAR)){
					return projContentDescr.getDataBinaryName();
				}else if(teliumVar.getName().equals(TeliumVariableManager.APPLI_FULL_BINARY_NAME_VAR)){
					
					// Uses the compatibility the configuration reports as best, whereas the two
					// variables below force 'Telium 1' or 'Telium 2'.
					if(configDesc != null)
					return configDesc.getAppliFullBinaryName(configDesc.getBestTeliumCompatibility());
					
					return "";
				}else if(teliumVar.getName().equals(TeliumVariableManager.APPLI_TELIUM1_BINARY_NAME_VAR)){
					
					if(configDesc != null)
					return configDesc.getAppliFullBinaryName("Telium 1");
					
					return "";
					
				}else if(teliumVar.getName().equals(TeliumVariableManager.APPLI_TELIUM2_BINARY_NAME_VAR)){
					
					if(configDesc != null)
					return configDesc.getAppliFullBinaryName("Telium 2");
					
					return "";
					
				}else if(teliumVar.getName().equals(TeliumVariableManager.APPLI_DATA_FILE_FULL_BINARY_NAME_VAR)){
					
					if(configDesc != null)
					return TeliumDataFileUtils.getDataBinaryFileName(projContentDescr, configDesc, configDesc.getBestTeliumCompatibility());
					
					return "";
					
				}else if(teliumVar.getName().equals(TeliumVariableManager.APPLI_DATA_FILE_TELIUM1_BINARY_NAME_VAR)){
					
					if(configDesc != null)
					return TeliumDataFileUtils.getDataBinaryFileName(projContentDescr, configDesc, "Telium 1");
					
					return "";
					
				}else if(teliumVar.getName().equals(TeliumVariableManager.APPLI_DATA_FILE_TELIUM2_BINARY_NAME_VAR)){
					
					if(configDesc != null)
					return TeliumDataFileUtils.getDataBinaryFileName(projContentDescr, configDesc, "Telium 2");
					
					return "";
					
				}else if(teliumVar.getName().equals(TeliumVariableManager.APPLI_TELIUM_COMPATIBILITY_VAR)){
					
					// Spaces become underscores, so a compatibility of 'Telium 2' resolves to
					// 'Telium_2'.
					if(configDesc != null)
					return configDesc.getTeliumCompatibility().replace(" ", "_");
					
					return "";
					
				}else if(teliumVar.getName().equals(TeliumVariableManager.APPLI_SIGN_MODE_VAR)){
					
					if(configDesc != null)
					return configDesc.isSignAfterBuild() ? "Signed":"Unsigned";
					
					return "";
					
				}else if(teliumVar.getName().equals(TeliumVariableManager.APPLI_CURRENT_CONFIG_TOOLCHAIN_ROOT_LOCATION_VAR)){
					
					if(configDesc != null)
					return configDesc.getAppliToolChainLocation();
					
					return "";
				
				}
			}
		}
		
		return "";	
	}

	/*
	 * (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.ITeliumVariableResolver#resolveValuesInString(java.lang.String, java.lang.String)
	 */
	@Override
	public String resolveValuesInString(String input, String currentConfig) {
		
		// Input must not be null; text lacking either '${' or '}' is returned as given, without
		// the trimming applied below.
		if((input.contains("${")) && (input.contains("}"))){
			
			// varStartIndex marks the '${' of the reference being read (-1 outside one),
			// varEndIndex its closing brace, and varColonIndex the last ':' seen inside it.
			String resolvedStr = "";
			String variable = "";
			String value = "";
			int varStartIndex = -1;
			int varEndIndex = -1;
			int varColonIndex = -1;
			
			input = input.trim();
			for (int index = 0; index < input.length(); index++) {
				
				if(((index+1) < input.length()) && input.charAt(index) =='$' && input.charAt(index+1) =='{') {
					
					// A new '${' while one is still open means the earlier one never closed, so
					// its text up to here is copied unchanged.
					if(varStartIndex != -1){
						resolvedStr += input.substring(varStartIndex, index);
					}
		            varStartIndex = index;
		            varColonIndex = -1;
		            // Skips the '{' so the next iteration starts on the variable name.
		            index++;
		            
		        }else if((varStartIndex != -1) && input.charAt(index) =='}') {
		        	
		            varEndIndex = index;
		        } else if((varStartIndex != -1) && input.charAt(index) ==':') {
		        	
		        	varColonIndex = index;
		        }
		        
		        // Once both ends are known, the whole span including the braces is resolved; e.g.
		        // 'bin_${appli_binary_name}.out' with binary name APP1 copies 'bin_', resolves
		        // indices 4..23 to 'APP1', then copies '.out'.
		        if((varStartIndex !=-1) && (varEndIndex != -1)){
		            
		            if(varStartIndex < varEndIndex){
		            
		            	variable = input.substring(varStartIndex,varEndIndex+1);
		            	value =  resolveValue(variable,currentConfig);
		            	// An empty result keeps the reference text in the output, so unresolvable
		            	// variables survive verbatim.
		            	if (value.length() != 0) {
			                resolvedStr += value;
			            }
		            	else{
			                resolvedStr += variable;
			            }
		            	variable = input.substring(varColonIndex+1,varEndIndex);
		            
		            	varStartIndex = -1;
		            	varEndIndex = -1;
		            }
		        }
		        else if(varStartIndex == -1){
		            
		        	// Characters outside a reference are copied one by one; those inside an open
		        	// reference are held until it closes.
		        	resolvedStr += input.charAt(index);
		        }
		    }
			
			if (varStartIndex != -1  && varEndIndex == -1){
				// A reference still open at the end, such as a trailing '${abc', is copied
				// unchanged.
				resolvedStr += input.substring(varStartIndex, input.length());
			}else if(varColonIndex != -1 && !value.equals("")){
				resolvedStr += variable;
			}
			
			return resolvedStr;
			
		}
	
		return input;
	}
	
}
