/*
 * Gives access to the shared factory instance, created by GoalutilFactoryImpl.init() when this
 * interface is first initialized, and to its package.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.goalutil;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.impl.GoalutilFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Converts the GOAL value types from and to their XML strings.
 */
public interface GoalutilFactory extends EFactory {
	GoalutilFactory eINSTANCE = GoalutilFactoryImpl.init();

	GoalutilPackage getGoalutilPackage();

}
