/*
 * Adds the subprojects key to the generic build-name constants.
 */
package com.alnolix.ingedev.core;

import com.alnolix.ingedev.generic.core.IGenericBuildNames;

public interface IU32BuildNames extends IGenericBuildNames{
    String SUBPROJECTS_KEY      = "subprojects";
}
