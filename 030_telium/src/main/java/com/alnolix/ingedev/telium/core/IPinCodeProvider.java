package com.alnolix.ingedev.telium.core;

/**
 * <b>IPinCodeProvider</b>
 * <p>
 * Simple interface providing a standardized
 * interface for pin code feedback.
 * </p>
 * 
 * @ingroup TeliumCoreTeliumCore
 */
public interface IPinCodeProvider {
   /** 
    * Retrieve a Pin code value. 
	*
    * @param pinRequestField   the pinRequestField value being requested
    * @return the pin-code value
    */
   public String promptForPinCode(String pinRequestField);
}
