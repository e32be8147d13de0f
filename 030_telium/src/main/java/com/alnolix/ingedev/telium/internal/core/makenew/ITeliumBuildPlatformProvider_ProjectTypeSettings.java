/*
 * Empty marker interface for platform provider project-type settings; it declares no methods.
 */
package com.alnolix.ingedev.telium.internal.core.makenew;

public interface ITeliumBuildPlatformProvider_ProjectTypeSettings {

}
