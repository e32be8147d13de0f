/*
 * Declares checks over a children container. Each check returns a boolean pass or fail and gives
 * no diagnostic detail. Besides the no-argument validate, there is a check for a FeatureMap group
 * and twenty-five checks for typed lists, one per widget kind. LAYOUT and SCROLLVIEW come from the
 * composite widget package and the rest from the simple widget package. A concrete implementer
 * must supply every method.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.LAYOUT;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.SCROLLVIEW;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ARROWBUTTON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.BARCODE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.BUTTON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.CHECKBUTTON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.DRAWING;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.EDIT;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.HSCROLLBAR;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.HSLIDER;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ICON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ICONBUTTON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.INCLUDE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LABEL;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LIST;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.MEDIA;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PALETTE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PICTURE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PLUGIN;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PROGRESSBAR;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.RADIOBUTTON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SIGNATURE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.TIMER;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VSCROLLBAR;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * A sample validator interface for {@link com.alnolix.ingedev.telium.goal.emf.DAL.CHILDREN}.
 */
public interface CHILDRENValidator {
	/**
	 * It takes no argument, so it can only check state held by the implementing object. Nothing
	 * declared here ties it to the per-feature checks below.
	 */
	boolean validate();

	/**
	 * A FeatureMap holds feature and value entries in one sequence. It therefore keeps the
	 * relative order of mixed child kinds, which the separate typed lists below cannot show.
	 */
	boolean validateGroup(FeatureMap value);
	/**
	 * Each list check receives the whole list for one widget kind, and that list may be empty.
	 * Whether an empty list passes is left to the implementer.
	 */
	boolean validateArrowbutton(EList<ARROWBUTTON> value);
	boolean validateBarcode(EList<BARCODE> value);
	boolean validateButton(EList<BUTTON> value);
	boolean validateCheckbutton(EList<CHECKBUTTON> value);
	boolean validateDrawing(EList<DRAWING> value);
	boolean validateEdit(EList<EDIT> value);
	boolean validateHscrollbar(EList<HSCROLLBAR> value);
	boolean validateHslider(EList<HSLIDER> value);
	boolean validateIcon(EList<ICON> value);
	boolean validateIconbutton(EList<ICONBUTTON> value);
	boolean validateInclude(EList<INCLUDE> value);
	boolean validateLabel(EList<LABEL> value);
	/**
	 * LAYOUT, like SCROLLVIEW in validateScrollview, is a composite widget type, unlike the simple
	 * widgets in the other lists.
	 */
	boolean validateLayout(EList<LAYOUT> value);
	boolean validateList(EList<LIST> value);
	boolean validateMedia(EList<MEDIA> value);
	boolean validatePalette(EList<PALETTE> value);
	boolean validatePicture(EList<PICTURE> value);
	boolean validatePlugin(EList<PLUGIN> value);
	boolean validateProgressbar(EList<PROGRESSBAR> value);
	boolean validateRadiobutton(EList<RADIOBUTTON> value);
	boolean validateScrollview(EList<SCROLLVIEW> value);
	boolean validateSignature(EList<SIGNATURE> value);
	boolean validateTimer(EList<TIMER> value);
	boolean validateVirtualkeyboard(EList<VIRTUALKEYBOARD> value);
	boolean validateVscrollbar(EList<VSCROLLBAR> value);
}
