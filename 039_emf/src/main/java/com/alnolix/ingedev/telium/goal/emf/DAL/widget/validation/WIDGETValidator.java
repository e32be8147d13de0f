/*
 * Declares checks for a widget: one no-argument validate for the whole object and one boolean
 * method per widget feature. Each per-feature method receives a candidate value of that feature's
 * type: a mapping and item, directions, alignments, spacing, colours, a key, flags, states,
 * geometry and a BigInteger id.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.ALIGN;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.DIRECTION;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.STATE;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.TELIUMKEY;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.BORDERS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.ITEM;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.MARGINS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PADDINGS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMapping;

import java.math.BigInteger;

/**
 * A sample validator interface for {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET}.
 */

public interface WIDGETValidator
{
  boolean validate();

  /**
   * Idname is checked as a whole WidgetMapping object, not as a bare string.
   */
  boolean validateIdname(WidgetMapping value);
  boolean validateItem(ITEM value);
  /**
   * Grow, shrink and expand all take the same DIRECTION type.
   */
  boolean validateGrow(DIRECTION value);
  boolean validateShrink(DIRECTION value);
  boolean validateExpand(DIRECTION value);
  boolean validateBackalign(ALIGN value);
  boolean validateForealign(ALIGN value);
  boolean validateTextalign(ALIGN value);
  boolean validateMargins(MARGINS value);
  boolean validateBorders(BORDERS value);
  boolean validatePaddings(PADDINGS value);
  /**
   * Colours arrive as plain String values, so the type enforces no format.
   */
  boolean validateBackcolor(String value);
  boolean validateForecolor(String value);
  boolean validateShortcut(TELIUMKEY value);
  boolean validateVisible(BOOL value);
  boolean validateState(STATE value);
  /**
   * Statemask shares the STATE type with state.
   */
  boolean validateStatemask(STATE value);
  boolean validateFocusable(BOOL value);
  boolean validateClickable(BOOL value);
  boolean validateClicksensitive(BOOL value);
  boolean validatePosition(POSITION value);
  boolean validateSize(SIZE value);
  /**
   * Maximum and minimum sizes reuse the SIZE type of size.
   */
  boolean validateMaxsize(SIZE value);
  boolean validateMinsize(SIZE value);
  /**
   * The generated id is a BigInteger, so it has no fixed int range.
   */
  boolean validateGeneratedId(BigInteger value);
}
