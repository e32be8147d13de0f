/*
 * Toolbar drop-down listing every skin the skin manager reports across all its locations, one item
 * per skin labelled with its name. Picking an item sets that skin on the shared GoalEngineContext,
 * or clears the skin when that item is already the active one, and then notifies the listener from
 * the constructor. Each opening rebuilds the menu and checks the item whose skin equals the
 * context's skin.
 */
package com.alnolix.ingedev.telium.goal.ui.actions;

import com.alnolix.ingedev.telium.goal.common.ui.GoalImagesDescriptor;
import com.alnolix.ingedev.telium.goal.engine.ui.core.GoalEngineContext;
import com.alnolix.ingedev.telium.goal.skin.core.manager.ISkin;
import com.alnolix.ingedev.telium.goal.skin.core.manager.ISkinLocation;
import com.alnolix.ingedev.telium.goal.skin.core.manager.ISkinManager;
import com.alnolix.ingedev.telium.goal.skin.core.manager.SkinManagerUtils;

import java.util.ArrayList;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;

public class SkinDropDownAction extends Action implements IMenuCreator {

  protected GoalEngineContext _context;

  /**
   * Skin menu item
   */
  private final class SkinAction extends AbstractGoalButtonAction
  {
    /**
     * Compared with equals against the context skin, both when toggling and when checking.
     */
    protected ISkin _handledSkin = null ;
    
		public ISkin getSkin()
		{
			return _handledSkin ;
		}

		private SkinAction(ISkin skin_p,String label_p)
		{
  	  super(label_p);
	    _handledSkin = skin_p ;
    }

		@Override
		public void run()
		{
			// Example: with skin A active, picking A sets null and the next menu checks nothing;
			// picking B replaces A.
			_context.setSkin(_handledSkin.equals(_context.getSkin()) ? null : _handledSkin) ;
		  callListeners();
		}
	}

  /** Skins list */
  ArrayList<SkinAction> actions = new ArrayList<SkinAction>();

  public SkinDropDownAction(IGoalActionListener listener, GoalEngineContext context)
  {
    super("SKIN" , AS_DROP_DOWN_MENU);

    _context = context;
    setImageDescriptor(GoalImagesDescriptor.SKIN_IMAGE);

    SkinAction lAction = null ;
    ISkinManager lManager = SkinManagerUtils.getManager() ;
    // Items are built once here, so skins added to the manager later do not appear until a new
    // action is created.
    for (ISkinLocation lLocation : lManager.getSkinLocations())
      for (ISkin lSkin : lManager.getSkins(lLocation))
      {
        lAction = new SkinAction(lSkin,lSkin.getName());
        lAction.addGoalActionListener(listener);
        actions.add(lAction);
      }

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
  public Menu getMenu(Control parent)
  {
    if (fMenu != null)
      fMenu.dispose();

    fMenu = new Menu(parent);
    ISkin lContextSkin = _context.getSkin() ;
    boolean lChecked = false ;
    for (SkinAction lSkin : actions)
    {
      // With no skin in the context, every item is unchecked.
      lChecked = lContextSkin == null ? false : lContextSkin.equals(lSkin.getSkin()) ;
      lSkin.setChecked(lChecked);
      ActionContributionItem item = new ActionContributionItem(lSkin);
      item.fill(fMenu, -1);
    }
    return fMenu;
  }

  @Override
  public Menu getMenu(Menu parent) {
    return null;
  }
}
