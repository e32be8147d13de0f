/*
 * Toolbar drop-down listing four screen orientations. Each item stores its label as the
 * orientation in the shared GoalEngineContext and notifies the listener passed to the constructor.
 * Each time the menu opens it is rebuilt, and the item whose label equals the context's current
 * orientation is checked.
 */
package com.alnolix.ingedev.telium.goal.ui.actions;

import com.alnolix.ingedev.telium.goal.common.ui.GoalImagesDescriptor;
import com.alnolix.ingedev.telium.goal.engine.ui.core.GoalEngineContext;

import java.util.ArrayList;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;

public class ScreenOrientationDropDownAction extends Action implements IMenuCreator {

  GoalEngineContext context;

  private final class ResolutionAction extends AbstractGoalButtonAction {

    private ResolutionAction(String screenOrienationText)
    {
      super(screenOrienationText);
    }

    @Override
    public void run()
    {
      // The label itself is the orientation value, so the item texts must match what
      // getScreenOrientation returns for the check mark to appear.
      context.setScreenOrientation(getText());
      callListeners();
    }
  }

  ArrayList<ResolutionAction> actions = new ArrayList<ResolutionAction>();
  
  public ScreenOrientationDropDownAction(IGoalActionListener listener, GoalEngineContext context)
  {
    super("", AS_DROP_DOWN_MENU);
    this.context = context;
    setImageDescriptor(GoalImagesDescriptor.SCREEN_ORIENTATION_IMAGE);
    setText("Select screen orientation");

    ResolutionAction action = new ResolutionAction("Normal orientation");
    action.addGoalActionListener(listener);
    actions.add(action);

    action = new ResolutionAction("Rotated right");
    action.addGoalActionListener(listener);
    actions.add(action);

    action = new ResolutionAction("Top bottom reverted");
    action.addGoalActionListener(listener);
    actions.add(action);

    action = new ResolutionAction("Rotated left");
    action.addGoalActionListener(listener);
    actions.add(action);

    setMenuCreator(this);
  }

  private Menu fMenu;

  // implementation of the IMenuCreator API

  @Override
  public void dispose() {
    if (fMenu != null) {
      fMenu.dispose();
      fMenu = null;
    }
  }

  @Override
  public Menu getMenu(Control parent) {
    // Disposing the previous menu keeps a single menu alive; dispose frees the last one when the
    // action goes away.
    if (fMenu != null) {
      fMenu.dispose();
    }
    fMenu = new Menu(parent);

    for (ResolutionAction action : actions) {
      // Requires a non-null orientation in the context.
      action.setChecked(context.getScreenOrientation().equals(action.getText()));
      ActionContributionItem item = new ActionContributionItem(action);
      item.fill(fMenu, -1);
    }
    return fMenu;
  }

  /**
   * No cascading submenu is provided for nesting inside another menu.
   */
  @Override
  public Menu getMenu(Menu parent) {
    return null;
  }
}
