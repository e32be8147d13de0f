/*
 * Marks a subproject type that declares nothing beyond IU32SubProject.
 */
package com.alnolix.ingedev.core.model;

public interface IU32IngedevManagedLib extends IU32SubProject {

}
