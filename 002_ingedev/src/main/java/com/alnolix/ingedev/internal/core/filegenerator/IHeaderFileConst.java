package com.alnolix.ingedev.internal.core.filegenerator;

/**
 * Constants for generating the __head.c file of a sub-project.
 */
public interface IHeaderFileConst extends IFileGeneratorConst {
}
