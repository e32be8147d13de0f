/*
 * Adds nothing to the generic variable manager contract.
 */
package com.alnolix.ingedev.core;

import com.alnolix.ingedev.generic.core.IIngedevVariableManager;

public interface IU32VariableManager extends IIngedevVariableManager {

}
