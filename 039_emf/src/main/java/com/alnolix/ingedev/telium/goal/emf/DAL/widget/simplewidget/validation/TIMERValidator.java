package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL;

import java.math.BigInteger;

/**
 * A sample validator interface for {@code TIMER}.
 */
public interface TIMERValidator {
  boolean validate();

  boolean validateEnabled(BOOL value);
  /**
   * Interval is an unbounded BigInteger, and its type excludes neither zero nor negative values.
   */
  boolean validateInterval(BigInteger value);
}
