/*
 * Callback fired after a goal action has changed the shared context.
 */
package com.alnolix.ingedev.telium.goal.ui.actions;

public interface IGoalActionListener
{
  public void goalActionsStateChanged();
}
