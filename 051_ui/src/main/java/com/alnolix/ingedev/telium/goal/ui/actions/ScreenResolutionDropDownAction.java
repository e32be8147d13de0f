/*
 * Toolbar drop-down for choosing the terminal type, built from the screen resolutions declared by
 * a package's terminal hardware configurations. refreshDropDownItems rebuilds the sorted item list
 * and picks the current item: first the remembered terminal description, then an iCT250 terminal,
 * then the first item. Picking an item reports its ScreenResolution to the listener and makes it
 * the remembered and current choice. The menu is rebuilt on each opening with only the current
 * item checked, and clicking the main button does nothing.
 */
package com.alnolix.ingedev.telium.goal.ui.actions;

import com.alnolix.ingedev.telium.core.packages.ITeliumDeviceHardwareConfigurationDescriptor;
import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.ITeliumTerminalHardwareConfigurationDescriptor;
import com.alnolix.ingedev.telium.core.packages.ScreenResolution;
import com.alnolix.ingedev.telium.goal.common.ui.GoalImagesDescriptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;

public class ScreenResolutionDropDownAction extends Action implements IMenuCreator
{
  /**
   * Menu item tied to one ScreenResolution, labelled and matched by its terminal description.
   */
  private final class ChangeResolutionAction extends Action
  {
    private ScreenResolution screenResolution;

    public ScreenResolution getScreenResolution()
    {
      return screenResolution;
    }

    private ChangeResolutionAction(ScreenResolution newScreenRes)
    {
      super(newScreenRes.getTerminalDescription());
      screenResolution = newScreenRes;
    }

    public String getDescription()
    {
      return screenResolution.getTerminalDescription();
    }

    @Override
    public void run()
    {
      // The listener is called before the remembered description and currentAction change, so
      // during the callback getDefaultScreenResolution still returns the previous resolution.
      listener.screenResolutionChanged(screenResolution);
      memoScrResTerminalDescription = screenResolution.getTerminalDescription();
      currentAction = this;
    }
  }

  /**
   * Item checked in the menu and returned by getDefaultScreenResolution; null until a refresh
   * finds items, and set to null again when a lookup fails.
   */
  private ChangeResolutionAction             currentAction;

  ArrayList<ChangeResolutionAction>          actions       = new ArrayList<ChangeResolutionAction>();

  IScreenResolutionDropDownActionListener    listener;
  /**
   * Terminal description of the remembered choice, used to reselect the same terminal after the
   * list is refreshed.
   */
  private String                             memoScrResTerminalDescription;

  public ScreenResolutionDropDownAction(IScreenResolutionDropDownActionListener resolutionListener,
      ITeliumPackageContentDescriptor packageDesc, String currentScrResTerminalDescription)
  {
    // Must be set before refreshDropDownItems, which reads it to choose the current item.
    memoScrResTerminalDescription = currentScrResTerminalDescription;
    this.listener = resolutionListener;
    refreshDropDownItems(packageDesc);
    setImageDescriptor(GoalImagesDescriptor.TERMINAL_IMAGE);
    setMenuCreator(this);
    setText("Change Terminal Type");
  }

  /**
   * Refreshes list of resolution by finding all differents resolution in given ITeliumPackageContentDescriptor and
   * reinitializing actions. if memoized screen resolution is null, a resolution will be selected
   * 
   * @param packageDesc
   */
  public void refreshDropDownItems(ITeliumPackageContentDescriptor packageDesc)
  {
    // Cleared first, so on any early return the list is empty while currentAction and the
    // remembered description keep their previous values.
    actions.clear();
    if (packageDesc == null)
    {
      // package incompatible with goal
      return;
    }
    ITeliumDeviceHardwareConfigurationDescriptor devHwdConfDesc = packageDesc.getDeviceHardwareConfigurationDescriptor();
    if (devHwdConfDesc == null)
    {
      // package incompatible with goal
      return;
    }
    // package references all terminal declared conf to add a terminal type
    for (ITeliumTerminalHardwareConfigurationDescriptor hwDesc : devHwdConfDesc.getTerminalHardwareConfigurationDescriptors())
    {
      ScreenResolution screenRes = hwDesc.getScreenResolution();
      // Configurations without a screen resolution add no item; two configurations with the same
      // resolution each add one.
      if (screenRes != null)
      {
        ChangeResolutionAction newAction = new ChangeResolutionAction(screenRes);
        actions.add(newAction);
      }
    }
    if (actions.isEmpty())
    {
      // empty list leave actions as it is and do nothing
      return;
    }
    // found terminals, sorting them by description
    Collections.sort(actions, new Comparator<ChangeResolutionAction>()
    {
      @Override
      public int compare(ChangeResolutionAction o1, ChangeResolutionAction o2)
      {
        if (o1 == null || o2 == null)
        {
          return 0;
        }
        // Case-insensitive, so descriptions b and A are ordered A, b.
        return o1.getDescription().compareToIgnoreCase(o2.getDescription());
      }
    });
    // memorized res null, get default by terminal name
    if (memoScrResTerminalDescription == null)
    {
      memoScrResTerminalDescription = getDefaultAction().getDescription();
    }

    // Example: a remembered description X with items A and X keeps X; if X has vanished, the
    // default replaces both the current item and the remembered description.
    ChangeResolutionAction foundAction = getActionByTerminalDescription(memoScrResTerminalDescription);
    if (foundAction != null)
    {
      currentAction = foundAction;
    } else
    {
      // memoScrResTerminalDescription no more in list, select default one
      currentAction = getDefaultAction();
      // changes memoScrResTerminalDescription to match selected one
      memoScrResTerminalDescription = getDefaultAction().getDescription();
    }
  }

  public ChangeResolutionAction getDefaultAction()
  {
    if (actions.isEmpty())
    {
      return null;
    }
    ChangeResolutionAction defaultAction = null;

    for (ChangeResolutionAction action : actions)
    {
      // Matches on terminal name, not description; with no iCT250 the first item of the sorted
      // list wins, which after a refresh is the alphabetically first description.
      if (action.getScreenResolution().getTerminalName().equals("iCT250"))
      {
        defaultAction = action;
        break;
      }
    }

    if (defaultAction != null)
    {
      return defaultAction;
    }
    // no default action found (iCT250), use first in list
    return actions.get(0);
  }

  public ScreenResolution getDefaultScreenResolution()
  {
    // Falls back to the default item lazily, so after a failed lookup has cleared currentAction
    // the next call restores one whenever items exist.
    if (currentAction == null)
    {
      currentAction = getDefaultAction();
    }
    if (currentAction != null)
    {
      return currentAction.getScreenResolution();
    }
    return null;
  }

  public ChangeResolutionAction getActionByTerminalDescription(String terminalDescription)
  {
    if (actions.isEmpty())
    {
      return null;
    }
    ChangeResolutionAction foundAction = null;
    for (ChangeResolutionAction action : actions)
    {
      // Exact, case-sensitive match; when descriptions repeat, the first equal one wins.
      if (action.getScreenResolution().getTerminalDescription().equals(terminalDescription))
      {
        foundAction = action;
        break;
      }
    }
    return foundAction;
  }

  public ScreenResolution getScreenResolutionByTerminalDescription(String terminalDescription)
  {
    ChangeResolutionAction action = getActionByTerminalDescription(terminalDescription);
    // The lookup result becomes the current item even when it is null.
    currentAction = action;
    if (action == null)
    {
      return null;
    }
    return action.getScreenResolution();
  }

  private Menu fMenu;

  // implementation of the IMenuCreator API

  @Override
  public void dispose()
  {
    if (fMenu != null)
    {
      fMenu.dispose();
      fMenu = null;
    }
  }

  @Override
  public Menu getMenu(Control parent)
  {
    if (fMenu != null)
    {
      fMenu.dispose();
    }

    fMenu = new Menu(parent);
    int accel = 1;

    for (ChangeResolutionAction action : actions)
    {
      // Equality here is object identity, so only the exact current item is checked.
      action.setChecked(action.equals(currentAction));
      addActionToMenu(fMenu, action, accel);
      accel++;
    }

    return fMenu;
  }

  @Override
  public Menu getMenu(Menu parent)
  {
    return null;
  }

  protected void addActionToMenu(Menu parent, ChangeResolutionAction action, int accelerator)
  {

    ScreenResolution sr = action.getScreenResolution();

    action.setText(sr.getTerminalDescription());

    ActionContributionItem item = new ActionContributionItem(action);
    item.fill(parent, -1);
  }

  protected void addActionToMenu(Menu parent, Action action)
  {
    ActionContributionItem item = new ActionContributionItem(action);
    item.fill(parent, -1);
  }

  /**
   * The main button carries no choice; only the drop-down items change the resolution.
   */
  @Override
  public void run()
  {
    // do nothing
  }

}
