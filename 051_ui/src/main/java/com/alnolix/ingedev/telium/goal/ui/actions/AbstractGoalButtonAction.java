/*
 * Base for toggle and menu-item actions that change shared state in run and then notify their
 * registered IGoalActionListener objects through callListeners.
 */
package com.alnolix.ingedev.telium.goal.ui.actions;

import java.util.ArrayList;

import org.eclipse.jface.action.Action;

public abstract class AbstractGoalButtonAction extends Action
{
  /**
   * Kept in registration order; a listener added twice is notified twice, and each remove drops
   * only one occurrence.
   */
  protected ArrayList<IGoalActionListener> listeners = new ArrayList<IGoalActionListener>();

  public AbstractGoalButtonAction(String text)
  {
    super(text);
  }
  
  public AbstractGoalButtonAction(String text, int style)
  {
    super(text, style);
  }

  public final void addGoalActionListener(IGoalActionListener listener)
  {
    listeners.add(listener);
  }

  public final void removeGoalActionListener(IGoalActionListener listener)
  {
    listeners.remove(listener);
  }
  
  public void callListeners()
  {
    for (IGoalActionListener listener : listeners)
    {
      listener.goalActionsStateChanged();
    }
  }
  
}
