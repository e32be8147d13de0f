/*
 * Resolves values and strings against a named build configuration.
 */
package com.alnolix.ingedev.core;

public interface IU32VariableResolver {

     String resolveValue(String value, String configurationName);

     String resolveValuesInString(String variableValue, String configurationName);
}
