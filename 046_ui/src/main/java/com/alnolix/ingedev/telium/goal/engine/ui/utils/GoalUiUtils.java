package com.alnolix.ingedev.telium.goal.engine.ui.utils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Label;

public class GoalUiUtils {

	/**
	 * Display an information message.
	 * 
	 * @param label
	 *            the label where the message is displayed
	 * @param infoMessage
	 *            the information message
	 */
	public static void displayLabelInformationMessage(Label label, String infoMessage) {
		label.setText("Information: " + infoMessage);
		// System colors belong to the display and must not be disposed here.
		label.setForeground(label.getShell().getDisplay().getSystemColor(SWT.COLOR_BLACK));
		label.setVisible(true);
		// Resizes the parent to its preferred size so longer text is not clipped after setText.
		label.getParent().setSize(label.getParent().computeSize(SWT.DEFAULT, SWT.DEFAULT));
	}

	/**
	 * Display a warning message.
	 * 
	 * @param label
	 *            the label where the message is displayed
	 * @param warningMessage
	 *            the warning message
	 */
	public static void displayLabelWarningMessage(Label label, String warningMessage) {
		label.setText("Warning: " + warningMessage);
		label.setForeground(label.getShell().getDisplay().getSystemColor(SWT.COLOR_DARK_YELLOW));
		label.setVisible(true);
		label.getParent().setSize(label.getParent().computeSize(SWT.DEFAULT, SWT.DEFAULT));
	}

	/**
	 * Display an error message.
	 * 
	 * @param label
	 *            the label where the message is displayed
	 * @param errorMessage
	 *            the error message
	 */
	public static void displayLabelErrorMessage(Label label, String errorMessage) {
		label.setText("Error: " + errorMessage);
		label.setForeground(label.getShell().getDisplay().getSystemColor(SWT.COLOR_RED));
		label.setVisible(true);
		label.getParent().setSize(label.getParent().computeSize(SWT.DEFAULT, SWT.DEFAULT));
	}

	/**
	 * Allow to convert the given screen orientation to goal screen orientation value.
	 * 
	 * @param screenOrientation
	 *            the screen orientation to convert
	 * @return the corresponding goal screen orientation value
	 */
	public static String convertScreenOrientation(String screenOrientation) {
		// Any unrecognised text, including empty, falls back to UP. The argument must not be null
		// because equals is called on it.
		String orientation = "GL_SCREEN_ORIENTATION_UP";
		// Matches exact, case-sensitive display strings, so changed labels need the same change
		// here.
		if (screenOrientation.equals("Normal orientation")) {
			orientation = "GL_SCREEN_ORIENTATION_UP";
		} else if (screenOrientation.equals("Rotated right")) {
			orientation = "GL_SCREEN_ORIENTATION_RIGHT";
		} else if (screenOrientation.equals("Rotated left")) {
			orientation = "GL_SCREEN_ORIENTATION_LEFT";
		} else if (screenOrientation.equals("Top bottom reverted")) {
			orientation = "GL_SCREEN_ORIENTATION_DOWN";
		}
		return orientation;
	}

}
