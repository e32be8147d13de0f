/*
 * Identifier used to look up the transactional editing domain in the registry.
 */
package com.alnolix.ingedev.telium.goal.emf.workspace.utils;

/**
 * Constant 
 */
public interface IWorkspaceConstant
{
	public static final String GOAL_EDITING_DOMAIN_ID = "com.alnolix.ingedev.telium.goal.emf.workspace.GoalEditingDomain";
}
