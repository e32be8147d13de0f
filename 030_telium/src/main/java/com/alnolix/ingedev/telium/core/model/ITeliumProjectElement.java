package com.alnolix.ingedev.telium.core.model;

/**
 * This interface describes an element located in a Project.
 * 
 *
 */
public interface ITeliumProjectElement extends ITeliumElement
{
}
