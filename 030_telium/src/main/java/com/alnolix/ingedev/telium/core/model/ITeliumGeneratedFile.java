package com.alnolix.ingedev.telium.core.model;

/**
 * Represents an INGENI generated file.
 *
 */
public interface ITeliumGeneratedFile extends ITeliumFile
{
}
