package com.alnolix.ingedev.telium.goal.emf.DAL;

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
 * A representation of the model object '<em><b>ITEMS</b></em>'.
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS#getGroup <em>Group</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS#getArrowbutton <em>Arrowbutton</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS#getButton <em>Button</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS#getCheckbutton <em>Checkbutton</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS#getEdit <em>Edit</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS#getHslider <em>Hslider</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS#getIcon <em>Icon</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS#getIconbutton <em>Iconbutton</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS#getInclude <em>Include</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS#getLabel <em>Label</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS#getLayout <em>Layout</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS#getPalette <em>Palette</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS#getPicture <em>Picture</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS#getProgressbar <em>Progressbar</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS#getRadiobutton <em>Radiobutton</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS#getVirtualkeyboard <em>Virtualkeyboard</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS#getBarcode <em>Barcode</em>}</li>
 * </ul>
 * </p>
 */
public interface ITEMS extends INVISIBLEOBJECT {

	String copyright = "Copyright (c) 2011-2013 Sample Terminals.\r\n"
			+ "1, example avenue, 00000 Sampleton, Exampleland.\r\n"
			+ "All rights reserved.\r\n" + "\r\n"
			+ "This software is the confidential and proprietary information of Sample Terminals\r\n"
			+ "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
			+ " Information and shall use it only in accordance with the terms of the \r\n"
			+ " license agreement you entered into with Sample Terminals.\r\n";

	/**
	 * Returns the value of the '<em><b>Group</b></em>' feature map. The map
	 * contents are of type {@link org.eclipse.emf.ecore.util.FeatureMap.Entry}.
	 * 
	 * @return the value of the '<em>Group</em>' feature map.
	 */
	FeatureMap getGroup();

	/**
	 * Returns the value of the '<em><b>Arrowbutton</b></em>' list. The list
	 * contents are of type
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ARROWBUTTON}.
	 * 
	 * @return the value of the '<em>Arrowbutton</em>' list.
	 */
	EList<ARROWBUTTON> getArrowbutton();

	/**
	 * Returns the value of the '<em><b>Button</b></em>' list. The list
	 * contents are of type
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.BUTTON}.
	 * 
	 * @return the value of the '<em>Button</em>' list.
	 */
	EList<BUTTON> getButton();

	/**
	 * Returns the value of the '<em><b>Checkbutton</b></em>' list. The list
	 * contents are of type
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.CHECKBUTTON}.
	 * 
	 * @return the value of the '<em>Checkbutton</em>' list.
	 */
	EList<CHECKBUTTON> getCheckbutton();

	/**
	 * Returns the value of the '<em><b>Edit</b></em>' list. The list contents
	 * are of type
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.EDIT}.
	 * 
	 * @return the value of the '<em>Edit</em>' list.
	 */
	EList<EDIT> getEdit();

	/**
	 * Returns the value of the '<em><b>Hslider</b></em>' list. The list
	 * contents are of type
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.HSLIDER}.
	 * 
	 * @return the value of the '<em>Hslider</em>' list.
	 */
	EList<HSLIDER> getHslider();

	/**
	 * Returns the value of the '<em><b>Icon</b></em>' list. The list contents
	 * are of type
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ICON}.
	 * 
	 * @return the value of the '<em>Icon</em>' list.
	 */
	EList<ICON> getIcon();

	/**
	 * Returns the value of the '<em><b>Iconbutton</b></em>' list. The list
	 * contents are of type
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ICONBUTTON}.
	 * 
	 * @return the value of the '<em>Iconbutton</em>' list.
	 */
	EList<ICONBUTTON> getIconbutton();

	/**
	 * Returns the value of the '<em><b>Include</b></em>' list. The list
	 * contents are of type
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.INCLUDE}.
	 * 
	 * @return the value of the '<em>Include</em>' list.
	 */
	EList<INCLUDE> getInclude();

	/**
	 * Returns the value of the '<em><b>Label</b></em>' list. The list contents
	 * are of type
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LABEL}.
	 * 
	 * @return the value of the '<em>Label</em>' list.
	 */
	EList<LABEL> getLabel();

	/**
	 * Returns the value of the '<em><b>Layout</b></em>' list. The list
	 * contents are of type
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.LAYOUT}.
	 * 
	 * @return the value of the '<em>Layout</em>' list.
	 */
	EList<LAYOUT> getLayout();

	/**
	 * Returns the value of the '<em><b>Palette</b></em>' list. The list
	 * contents are of type
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PALETTE}.
	 * 
	 * @return the value of the '<em>Palette</em>' list.
	 */
	EList<PALETTE> getPalette();

	/**
	 * Returns the value of the '<em><b>Picture</b></em>' list. The list
	 * contents are of type
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PICTURE}.
	 * 
	 * @return the value of the '<em>Picture</em>' list.
	 */
	EList<PICTURE> getPicture();

	/**
	 * Returns the value of the '<em><b>Progressbar</b></em>' list. The list
	 * contents are of type
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PROGRESSBAR}.
	 * 
	 * @return the value of the '<em>Progressbar</em>' list.
	 */
	EList<PROGRESSBAR> getProgressbar();

	/**
	 * Returns the value of the '<em><b>Radiobutton</b></em>' list. The list
	 * contents are of type
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.RADIOBUTTON}.
	 * 
	 * @return the value of the '<em>Radiobutton</em>' list.
	 */
	EList<RADIOBUTTON> getRadiobutton();

	/**
	 * Returns the value of the '<em><b>Virtualkeyboard</b></em>' list. The
	 * list contents are of type
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD}.
	 * 
	 * @return the value of the '<em>Virtualkeyboard</em>' list.
	 */
	EList<VIRTUALKEYBOARD> getVirtualkeyboard();

	/**
	 * Returns the value of the '<em><b>Barcode</b></em>' list. The list
	 * contents are of type
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.BARCODE}.
	 * 
	 * @return the value of the '<em>Barcode</em>' list.
	 */
	EList<BARCODE> getBarcode();

} // ITEMS
