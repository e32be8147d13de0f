/*
 * Check-box button that shows or hides the screen footer area in the shared GoalEngineContext,
 * keeps its label and image in step with that state and then notifies listeners.
 */
package com.alnolix.ingedev.telium.goal.ui.actions;

import com.alnolix.ingedev.telium.goal.common.ui.GoalImagesDescriptor;
import com.alnolix.ingedev.telium.goal.engine.ui.core.GoalEngineContext;

public class FooterPushButtonAction extends AbstractGoalButtonAction {

  GoalEngineContext context;

  public FooterPushButtonAction(GoalEngineContext context)
  {
    super("", AS_CHECK_BOX);
    this.context = context;
    setChecked(context.hasFooter());
    setButtonTextAndImage(isChecked());
  }

  @Override
  public void run()
  {
    // JFace has already flipped the checked state when run is invoked from the button, so
    // isChecked holds the new value.
    context.setFooter(isChecked());
    setButtonTextAndImage(isChecked());
    callListeners();
  }

  private void setButtonTextAndImage(boolean isChecked)
  {
    String text = "";
    if (isChecked)
    {
      text = "Hide";
      setImageDescriptor(GoalImagesDescriptor.SCREEN_FOOTER_ON_IMAGE);
    } else
    {
      text = "Display";
      setImageDescriptor(GoalImagesDescriptor.SCREEN_FOOTER_OFF_IMAGE);
    }
    text += " screen footer area";
    setText(text);
  }

}
