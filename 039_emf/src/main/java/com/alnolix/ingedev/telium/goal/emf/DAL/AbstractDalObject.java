package com.alnolix.ingedev.telium.goal.emf.DAL;

import org.eclipse.emf.ecore.EObject;

/**
 * The root of every DAL model class.
 */
public interface AbstractDalObject extends EObject {
} // AbstractDalObject
