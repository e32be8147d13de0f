/*
 * Lists the widgets a composite widget contains. All of them sit in one feature map, getGroup, in
 * the order they appear in the document. Each typed getter is a filtered view of that map, so
 * adding to one of these lists inserts an entry in the group and removing from one drops it there.
 * Reordering widgets of different types therefore has to go through getGroup. Nine widget kinds
 * here are absent from ITEMS: drawing, both scroll bars, list, media, plugin, scroll view,
 * signature and timer.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL;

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
 * The children of a composite widget, kept in document order in the group feature map;
 * each list is the view of the group for one widget element.
 */
public interface CHILDREN extends INVISIBLEOBJECT {
	/**
	 * Feature ID CHILDREN__GROUP, 1, after the inherited base feature 0; each entry pairs one
	 * widget feature with its value.
	 */
	FeatureMap getGroup();

	/**
	 * The widget getters take feature IDs 2 to 26 in the alphabetical order listed here, the same
	 * order DALPackage uses.
	 */
	EList<ARROWBUTTON> getArrowbutton();

	EList<BARCODE> getBarcode();

	EList<BUTTON> getButton();

	EList<CHECKBUTTON> getCheckbutton();

	EList<DRAWING> getDrawing();

	EList<EDIT> getEdit();

	EList<HSCROLLBAR> getHscrollbar();

	EList<HSLIDER> getHslider();

	EList<ICON> getIcon();

	EList<ICONBUTTON> getIconbutton();

	EList<INCLUDE> getInclude();

	EList<LABEL> getLabel();

	EList<LAYOUT> getLayout();

	EList<LIST> getList();

	EList<MEDIA> getMedia();

	EList<PALETTE> getPalette();

	EList<PICTURE> getPicture();

	EList<PLUGIN> getPlugin();

	EList<PROGRESSBAR> getProgressbar();

	EList<RADIOBUTTON> getRadiobutton();

	EList<SCROLLVIEW> getScrollview();

	EList<SIGNATURE> getSignature();

	EList<TIMER> getTimer();

	EList<VIRTUALKEYBOARD> getVirtualkeyboard();

	EList<VSCROLLBAR> getVscrollbar();
} // CHILDREN
