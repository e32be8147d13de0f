/*
 * Offers a toolbar drop-down for choosing where the footer sits, with Bottom, Left and Right
 * items. Each item writes its own label into the shared GoalEngineContext as the footer position
 * and then notifies the listener given to the constructor. The menu is rebuilt on each request,
 * and the item whose label equals the context's current position is checked.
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

public class ChangeFooterPositionDropDownAction extends Action implements IMenuCreator {

  GoalEngineContext context;

  private final class FooterPositionAction extends AbstractGoalButtonAction {

    private FooterPositionAction(String footerPositionText)
    {
      super(footerPositionText);
    }

    @Override
    public void run()
    {
      // The label is the stored value, so renaming an item changes what the context receives.
      context.setFooterPosition(getText());
      callListeners();
    }
  }

  ArrayList<FooterPositionAction> actions = new ArrayList<ChangeFooterPositionDropDownAction.FooterPositionAction>();

  public ChangeFooterPositionDropDownAction(IGoalActionListener listener, GoalEngineContext context) {
    super("", AS_DROP_DOWN_MENU);
    this.context = context;
    setImageDescriptor(GoalImagesDescriptor.FOOTER_POSITION_IMAGE);
    setText("Select footer position on screen");

    FooterPositionAction action = new FooterPositionAction("Bottom");
    action.addGoalActionListener(listener);
    actions.add(action);

    action = new FooterPositionAction("Left");
    action.addGoalActionListener(listener);
    actions.add(action);

    action = new FooterPositionAction("Right");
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
    // Only one menu is kept: the previous one is disposed before a fresh one is built, and dispose
    // releases the last.
    if (fMenu != null) {
      fMenu.dispose();
    }
    fMenu = new Menu(parent);

    for (FooterPositionAction action : actions) {
      // The context's position must be non-null here; for example, a stored Left checks only the
      // second item.
      action.setChecked(context.getFooterPosition().equals(action.getText()));
      ActionContributionItem item = new ActionContributionItem(action);
      item.fill(fMenu, -1);
    }
    return fMenu;
  }

  @Override
  public Menu getMenu(Menu parent) {
    return null;
  }
}
