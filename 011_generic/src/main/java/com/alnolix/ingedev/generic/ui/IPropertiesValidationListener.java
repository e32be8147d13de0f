/*
 * Receives error and warning messages and the overall valid state from a properties check.
 */
package com.alnolix.ingedev.generic.ui;

public interface IPropertiesValidationListener {

	public void setErrorMessage(String errMsg) ;
	
	public void setWarningMessage(String warningMsg);
	
	public void setValid(boolean isValid); 
		
}
