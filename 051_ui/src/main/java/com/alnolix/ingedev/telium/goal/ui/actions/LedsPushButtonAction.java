/*
 * Check-box button that shows or hides the screen leds area in the shared GoalEngineContext,
 * refreshes its label and image and then notifies listeners.
 */
package com.alnolix.ingedev.telium.goal.ui.actions;

import com.alnolix.ingedev.telium.goal.common.ui.GoalImagesDescriptor;
import com.alnolix.ingedev.telium.goal.engine.ui.core.GoalEngineContext;

public class LedsPushButtonAction extends AbstractGoalButtonAction {

  GoalEngineContext context;

  public LedsPushButtonAction(GoalEngineContext context)
  {
    super("", AS_CHECK_BOX);
    this.context = context;
    setChecked(context.hasLeds());
    setButtonTextAndImage(isChecked());
  }

  @Override
  public void run()
  {
    // The context is updated before listeners run, so they read the new leds state; the checked
    // value is already flipped by JFace.
    context.setLeds(isChecked());
    setButtonTextAndImage(isChecked());
    callListeners();
  }

  private void setButtonTextAndImage(boolean isChecked)
  {
    String text = "";
    if (isChecked)
    {
      text = "Hide";
      setImageDescriptor(GoalImagesDescriptor.SCREEN_LEDS_ON_IMAGE);
    } else
    {
      text = "Display";
      setImageDescriptor(GoalImagesDescriptor.SCREEN_LEDS_OFF_IMAGE);
    }
    text += " screen leds area";
    setText(text);
  }

}
