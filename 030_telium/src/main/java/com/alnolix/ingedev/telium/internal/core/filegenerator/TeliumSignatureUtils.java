package com.alnolix.ingedev.telium.internal.core.filegenerator;

import com.alnolix.ingedev.generic.core.utils.IniFile;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;

import java.text.MessageFormat;

import org.eclipse.core.runtime.IPath;

/**
 * Telium signature common utilities.
 */
public class TeliumSignatureUtils {

	/**
	 * Gets the logged error message after signature process. If no error occurred, the error message is empty.
	 * 
	 * @param projectContentDesc
	 *            the project description
	 * @param configName
	 *            the configuration name
	 * @param parameterFilePathAndName
	 *            the parameter file path and name used for signature process
	 * @param errorSuffix
	 *            the suffix of the error message
	 * @return the error message for this parameter file
	 */
	private static String getLoggedErrorMessage(ITeliumProjectContentDescriptor projectContentDesc, String configName, IPath parameterFilePathAndName, String errorSuffix) {
		// These defaults remain when the file cannot be read, because the catch below swallows
		// every exception. A missing file therefore yields a non-empty message with code "?".
		String errorCode = TeliumSignatureParameterFileConsts.ERROR_CODE_UNKNOWN;
		String errorMsg = TeliumSignatureParameterFileConsts.UNKNOWN_ERROR_MSG;

		try {
			IniFile iniFile = new IniFile(parameterFilePathAndName.toString());
			errorCode = iniFile.getStringProperty(TeliumSignatureParameterFileConsts.ERROR_SECTION, TeliumSignatureParameterFileConsts.ERROR_CODE_KEY);
			errorMsg = iniFile.getStringProperty(TeliumSignatureParameterFileConsts.ERROR_SECTION, TeliumSignatureParameterFileConsts.ERROR_MSG_KEY);
			// A null code or message falls back to the unknown defaults, so a null code is
			// reported as an error.
			if (errorCode == null) {
				errorCode = TeliumSignatureParameterFileConsts.ERROR_CODE_UNKNOWN;
			}
			if (errorMsg == null) {
				errorMsg = TeliumSignatureParameterFileConsts.UNKNOWN_ERROR_MSG;
			}
		} catch (Exception e) {
			// Nothing.
		}
		
		// Only the exact code "0" means success; anything else, including "?", produces a message.
		if (!errorCode.equals(TeliumSignatureParameterFileConsts.ERROR_CODE_NO_ERROR)) {
			// In MessageFormat, '' yields one literal quote. Example: "SAT", code "5" and message
			// "Bad key" give SAT error code '5': 'Bad key'.
			return MessageFormat.format(new StringBuilder(String.valueOf(errorSuffix)).append(" error code ''{0}'': ''{1}''").toString(), errorCode, errorMsg); //$NON-NLS-1$
		}
		
		return "";
	}

	/**
	 * Gets the logged error message for Telium 1 signature process. If no error occurred, the error messge is empty.
	 * 
	 * @param projectContentDesc
	 *            the project description
	 * @param configName
	 *            the configuration name
	 * @param parameterFilePathAndName
	 *            the parameter file path and name
	 * @return the error message for this parameter file
	 */
	public static String getSSTLoggedErrorMessage(ITeliumProjectContentDescriptor projectContentDesc, String configName, IPath parameterFilePathAndName) {
		// Error messages for Telium 1 start with "SST".
		return getLoggedErrorMessage(projectContentDesc, configName, parameterFilePathAndName, TeliumSignatureParameterFileConsts.SST_SECTION);
	}

	/**
	 * Gets the logged error message for the SAT signature process. If no error occurred, the error messge is empty.
	 * 
	 * @param projectContentDesc
	 *            the project description
	 * @param configName
	 *            the configuration name
	 * @param parameterFilePathAndName
	 *            the parameter file path and name
	 * @return the error message for this parameter file
	 */
	public static String getSATLoggedErrorMessage(ITeliumProjectContentDescriptor projectContentDesc, String configName, IPath parameterFilePathAndName) {
		// Error messages here start with "SAT".
		return getLoggedErrorMessage(projectContentDesc, configName, parameterFilePathAndName, TeliumSignatureParameterFileConsts.SAT_SECTION);
	}
	
}
