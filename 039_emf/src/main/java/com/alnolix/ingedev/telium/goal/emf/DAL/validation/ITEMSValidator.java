/*
 * Declares boolean checks over an items container, shaped like the children validator but with
 * sixteen typed lists instead of twenty-five. Drawing, Hscrollbar, List, Media, Plugin,
 * Scrollview, Signature, Timer and Vscrollbar are absent here, so LAYOUT is the only composite
 * kind accepted.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.LAYOUT;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ARROWBUTTON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.BARCODE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.BUTTON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.CHECKBUTTON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.EDIT;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.HSLIDER;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ICON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ICONBUTTON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.INCLUDE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LABEL;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PALETTE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PICTURE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PROGRESSBAR;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.RADIOBUTTON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * A sample validator interface for {@link com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS}.
 */
public interface ITEMSValidator {
	/**
	 * It takes no argument, so it can only check state the implementer holds.
	 */
	boolean validate();

	/**
	 * As with the children checks, the group FeatureMap keeps entries of all kinds in one ordered
	 * sequence.
	 */
	boolean validateGroup(FeatureMap value);
	boolean validateArrowbutton(EList<ARROWBUTTON> value);
	boolean validateButton(EList<BUTTON> value);
	boolean validateCheckbutton(EList<CHECKBUTTON> value);
	boolean validateEdit(EList<EDIT> value);
	boolean validateHslider(EList<HSLIDER> value);
	boolean validateIcon(EList<ICON> value);
	boolean validateIconbutton(EList<ICONBUTTON> value);
	boolean validateInclude(EList<INCLUDE> value);
	boolean validateLabel(EList<LABEL> value);
	boolean validateLayout(EList<LAYOUT> value);
	boolean validatePalette(EList<PALETTE> value);
	boolean validatePicture(EList<PICTURE> value);
	boolean validateProgressbar(EList<PROGRESSBAR> value);
	boolean validateRadiobutton(EList<RADIOBUTTON> value);
	boolean validateVirtualkeyboard(EList<VIRTUALKEYBOARD> value);
	/**
	 * Barcode comes last, out of the alphabetical order of the others. Implementers are matched by
	 * signature, so the order of declaration has no effect.
	 */
	boolean validateBarcode(EList<BARCODE> value);
}
