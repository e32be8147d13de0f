package com.alnolix.ingedev.telium.goal.emf.DAL.widget;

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
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.INCLUDEELEMENT;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMapping;

import java.math.BigInteger;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>WIDGET</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getIdname <em>Idname</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getItem <em>Item</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getGrow <em>Grow</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getShrink <em>Shrink</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getExpand <em>Expand</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getBackalign <em>Backalign</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getForealign <em>Forealign</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getTextalign <em>Textalign</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getMargins <em>Margins</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getBorders <em>Borders</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getPaddings <em>Paddings</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getBackcolor <em>Backcolor</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getForecolor <em>Forecolor</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getShortcut <em>Shortcut</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getVisible <em>Visible</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getState <em>State</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getStatemask <em>Statemask</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getFocusable <em>Focusable</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getClickable <em>Clickable</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getClicksensitive <em>Clicksensitive</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getPosition <em>Position</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getSize <em>Size</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getMaxsize <em>Maxsize</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getMinsize <em>Minsize</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getGeneratedId <em>Generated Id</em>}</li>
 * </ul>
 *
 * @generated
 */
public interface WIDGET extends INCLUDEELEMENT {

	public static final String copyright = "Copyright (c) 2011-2013 Examplecorp.\r\n" + //
			"1, example street, 00000 Sampletown, Country.\r\n" + //
			"All rights reserved.\r\n" + //
			"\r\n" + //
			"This software is the confidential and proprietary information of Examplecorp\r\n" + //
			"(\"Confidential Information\"). You shall not disclose such Confidential \r\n" + //
			" Information and shall use it only in accordance with the terms of the \r\n" + //
			" license agreement you entered into with Examplecorp.\r\n";

	/**
	 * Returns the value of the '<em><b>Idname</b></em>' attribute.
	 * The literals are from the enumeration {@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMapping}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Graphic resource's handle.
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Idname</em>' attribute.
	 * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMapping
	 * @see #isSetIdname()
	 * @see #unsetIdname()
	 * @see #setIdname(WidgetMapping)
	 * @generated
	 */
	WidgetMapping getIdname();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getIdname <em>Idname</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Idname</em>' attribute.
	 * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMapping
	 * @see #isSetIdname()
	 * @see #unsetIdname()
	 * @see #getIdname()
	 * @generated
	 */
	void setIdname(WidgetMapping value);

	/**
	 * Unsets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getIdname <em>Idname</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSetIdname()
	 * @see #getIdname()
	 * @see #setIdname(WidgetMapping)
	 * @generated
	 */
	void unsetIdname();

	/**
	 * Returns whether the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getIdname <em>Idname</em>}' attribute is set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return whether the value of the '<em>Idname</em>' attribute is set.
	 * @see #unsetIdname()
	 * @see #getIdname()
	 * @see #setIdname(WidgetMapping)
	 * @generated
	 */
	boolean isSetIdname();

	/**
	 * Returns the value of the '<em><b>Item</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * CS properties.
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Item</em>' containment reference.
	 * @see #isSetItem()
	 * @see #unsetItem()
	 * @see #setItem(ITEM)
	 * @generated
	 */
	ITEM getItem();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getItem <em>Item</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Item</em>' containment reference.
	 * @see #isSetItem()
	 * @see #unsetItem()
	 * @see #getItem()
	 * @generated
	 */
	void setItem(ITEM value);

	/**
	 * Unsets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getItem <em>Item</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSetItem()
	 * @see #getItem()
	 * @see #setItem(ITEM)
	 * @generated
	 */
	void unsetItem();

	/**
	 * Returns whether the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getItem <em>Item</em>}' containment reference is set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return whether the value of the '<em>Item</em>' containment reference is set.
	 * @see #unsetItem()
	 * @see #getItem()
	 * @see #setItem(ITEM)
	 * @generated
	 */
	boolean isSetItem();

	/**
	 * Returns the value of the '<em><b>Grow</b></em>' attribute.
	 * The literals are from the enumeration {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.DIRECTION}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Indicate if the object widget will grow when the window resized (none, width, height or both). Only used for the layout manager.
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Grow</em>' attribute.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.DIRECTION
	 * @see #setGrow(DIRECTION)
	 * @generated
	 */
	DIRECTION getGrow();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getGrow <em>Grow</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Grow</em>' attribute.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.DIRECTION
	 * @see #getGrow()
	 * @generated
	 */
	void setGrow(DIRECTION value);

	/**
	 * Returns the value of the '<em><b>Shrink</b></em>' attribute.
	 * The literals are from the enumeration {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.DIRECTION}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Indicate if the object widget will shrink when the window resized (none, width, height or both). Only used for the layout manager.
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Shrink</em>' attribute.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.DIRECTION
	 * @see #setShrink(DIRECTION)
	 * @generated
	 */
	DIRECTION getShrink();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getShrink <em>Shrink</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Shrink</em>' attribute.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.DIRECTION
	 * @see #getShrink()
	 * @generated
	 */
	void setShrink(DIRECTION value);

	/**
	 * Returns the value of the '<em><b>Expand</b></em>' attribute.
	 * The literals are from the enumeration {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.DIRECTION}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Indicate if the object widget will expand when the window resized (none, width, height or both). Only used for the layout manager.
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Expand</em>' attribute.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.DIRECTION
	 * @see #setExpand(DIRECTION)
	 * @generated
	 */
	DIRECTION getExpand();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getExpand <em>Expand</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Expand</em>' attribute.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.DIRECTION
	 * @see #getExpand()
	 * @generated
	 */
	void setExpand(DIRECTION value);

	/**
	 * Returns the value of the '<em><b>Backalign</b></em>' attribute.
	 * The literals are from the enumeration {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.ALIGN}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Backalign</em>' attribute.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.ALIGN
	 * @see #setBackalign(ALIGN)
	 * @generated
	 */
	ALIGN getBackalign();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getBackalign <em>Backalign</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Backalign</em>' attribute.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.ALIGN
	 * @see #getBackalign()
	 * @generated
	 */
	void setBackalign(ALIGN value);

	/**
	 * Returns the value of the '<em><b>Forealign</b></em>' attribute.
	 * The literals are from the enumeration {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.ALIGN}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Forealign</em>' attribute.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.ALIGN
	 * @see #setForealign(ALIGN)
	 * @generated
	 */
	ALIGN getForealign();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getForealign <em>Forealign</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Forealign</em>' attribute.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.ALIGN
	 * @see #getForealign()
	 * @generated
	 */
	void setForealign(ALIGN value);

	/**
	 * Returns the value of the '<em><b>Textalign</b></em>' attribute.
	 * The literals are from the enumeration {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.ALIGN}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Textalign</em>' attribute.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.ALIGN
	 * @see #setTextalign(ALIGN)
	 * @generated
	 */
	ALIGN getTextalign();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getTextalign <em>Textalign</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Textalign</em>' attribute.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.ALIGN
	 * @see #getTextalign()
	 * @generated
	 */
	void setTextalign(ALIGN value);

	/**
	 * Returns the value of the '<em><b>Margins</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Defines margins, borders surrounding a widget layout where: margins widget outside the border, borders widget outside the paddings.The border are visible but not the margins and the paddings
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Margins</em>' containment reference.
	 * @see #setMargins(MARGINS)
	 * @generated
	 */
	MARGINS getMargins();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getMargins <em>Margins</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Margins</em>' containment reference.
	 * @see #getMargins()
	 * @generated
	 */
	void setMargins(MARGINS value);

	/**
	 * Returns the value of the '<em><b>Borders</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Defines margins, borders surrounding a widget layout where: margins widget outside the border, borders widget outside the paddings.The border are visible but not the margins and the paddings
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Borders</em>' containment reference.
	 * @see #setBorders(BORDERS)
	 * @generated
	 */
	BORDERS getBorders();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getBorders <em>Borders</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Borders</em>' containment reference.
	 * @see #getBorders()
	 * @generated
	 */
	void setBorders(BORDERS value);

	/**
	 * Returns the value of the '<em><b>Paddings</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Defines paddings, paddings surrounding a widget layout
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Paddings</em>' containment reference.
	 * @see #setPaddings(PADDINGS)
	 * @generated
	 */
	PADDINGS getPaddings();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getPaddings <em>Paddings</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Paddings</em>' containment reference.
	 * @see #getPaddings()
	 * @generated
	 */
	void setPaddings(PADDINGS value);

	/**
	 * Returns the value of the '<em><b>Backcolor</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Define the background color.
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Backcolor</em>' attribute.
	 * @see #setBackcolor(String)
	 * @generated
	 */
	String getBackcolor();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getBackcolor <em>Backcolor</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Backcolor</em>' attribute.
	 * @see #getBackcolor()
	 * @generated
	 */
	void setBackcolor(String value);

	/**
	 * Returns the value of the '<em><b>Forecolor</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Define the foreground color.
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Forecolor</em>' attribute.
	 * @see #setForecolor(String)
	 * @generated
	 */
	String getForecolor();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getForecolor <em>Forecolor</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Forecolor</em>' attribute.
	 * @see #getForecolor()
	 * @generated
	 */
	void setForecolor(String value);

	/**
	 * Returns the value of the '<em><b>Shortcut</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Define the keyboard shortcut.
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Shortcut</em>' attribute.
	 * @see #setShortcut(TELIUMKEY)
	 * @generated
	 */
	TELIUMKEY getShortcut();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getShortcut <em>Shortcut</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Shortcut</em>' attribute.
	 * @see #getShortcut()
	 * @generated
	 */
	void setShortcut(TELIUMKEY value);

	/**
	 * Returns the value of the '<em><b>Visible</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Define the visibility of the widget.
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Visible</em>' attribute.
	 * @see #setVisible(BOOL)
	 * @generated
	 */
	BOOL getVisible();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getVisible <em>Visible</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Visible</em>' attribute.
	 * @see #getVisible()
	 * @generated
	 */
	void setVisible(BOOL value);

	/**
	 * Returns the value of the '<em><b>State</b></em>' attribute.
	 * The literals are from the enumeration {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.STATE}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Define the state of the widget.
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>State</em>' attribute.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.STATE
	 * @see #setState(STATE)
	 * @generated
	 */
	STATE getState();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getState <em>State</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>State</em>' attribute.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.STATE
	 * @see #getState()
	 * @generated
	 */
	void setState(STATE value);

	/**
	 * Returns the value of the '<em><b>Statemask</b></em>' attribute.
	 * The literals are from the enumeration {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.STATE}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Define ignored bit for property state change.
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Statemask</em>' attribute.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.STATE
	 * @see #setStatemask(STATE)
	 * @generated
	 */
	STATE getStatemask();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getStatemask <em>Statemask</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Statemask</em>' attribute.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.STATE
	 * @see #getStatemask()
	 * @generated
	 */
	void setStatemask(STATE value);

	/**
	 * Returns the value of the '<em><b>Focusable</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Define the focusable property: whether the widget can be set in focus state.
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Focusable</em>' attribute.
	 * @see #setFocusable(BOOL)
	 * @generated
	 */
	BOOL getFocusable();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getFocusable <em>Focusable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Focusable</em>' attribute.
	 * @see #getFocusable()
	 * @generated
	 */
	void setFocusable(BOOL value);

	/**
	 * Returns the value of the '<em><b>Clickable</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Define the clickable property.
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Clickable</em>' attribute.
	 * @see #setClickable(BOOL)
	 * @generated
	 */
	BOOL getClickable();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getClickable <em>Clickable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Clickable</em>' attribute.
	 * @see #getClickable()
	 * @generated
	 */
	void setClickable(BOOL value);

	/**
	 * Returns the value of the '<em><b>Clicksensitive</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Define the click sensitive property.
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Clicksensitive</em>' attribute.
	 * @see #setClicksensitive(BOOL)
	 * @generated
	 */
	BOOL getClicksensitive();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getClicksensitive <em>Clicksensitive</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Clicksensitive</em>' attribute.
	 * @see #getClicksensitive()
	 * @generated
	 */
	void setClicksensitive(BOOL value);

	/**
	 * Returns the value of the '<em><b>Position</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Define the widget’s position (top left corner)
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Position</em>' containment reference.
	 * @see #isSetPosition()
	 * @see #unsetPosition()
	 * @see #setPosition(POSITION)
	 * @generated
	 */
	POSITION getPosition();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getPosition <em>Position</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Position</em>' containment reference.
	 * @see #isSetPosition()
	 * @see #unsetPosition()
	 * @see #getPosition()
	 * @generated
	 */
	void setPosition(POSITION value);

	/**
	 * Unsets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getPosition <em>Position</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSetPosition()
	 * @see #getPosition()
	 * @see #setPosition(POSITION)
	 * @generated
	 */
	void unsetPosition();

	/**
	 * Returns whether the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getPosition <em>Position</em>}' containment reference is set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return whether the value of the '<em>Position</em>' containment reference is set.
	 * @see #unsetPosition()
	 * @see #getPosition()
	 * @see #setPosition(POSITION)
	 * @generated
	 */
	boolean isSetPosition();

	/**
	 * Returns the value of the '<em><b>Size</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Define the widget’s size.
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Size</em>' containment reference.
	 * @see #isSetSize()
	 * @see #unsetSize()
	 * @see #setSize(SIZE)
	 * @generated
	 */
	SIZE getSize();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getSize <em>Size</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Size</em>' containment reference.
	 * @see #isSetSize()
	 * @see #unsetSize()
	 * @see #getSize()
	 * @generated
	 */
	void setSize(SIZE value);

	/**
	 * Unsets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getSize <em>Size</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSetSize()
	 * @see #getSize()
	 * @see #setSize(SIZE)
	 * @generated
	 */
	void unsetSize();

	/**
	 * Returns whether the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getSize <em>Size</em>}' containment reference is set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return whether the value of the '<em>Size</em>' containment reference is set.
	 * @see #unsetSize()
	 * @see #getSize()
	 * @see #setSize(SIZE)
	 * @generated
	 */
	boolean isSetSize();

	/**
	 * Returns the value of the '<em><b>Maxsize</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Define the widget’s maxsize
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Maxsize</em>' containment reference.
	 * @see #isSetMaxsize()
	 * @see #unsetMaxsize()
	 * @see #setMaxsize(SIZE)
	 * @generated
	 */
	SIZE getMaxsize();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getMaxsize <em>Maxsize</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Maxsize</em>' containment reference.
	 * @see #isSetMaxsize()
	 * @see #unsetMaxsize()
	 * @see #getMaxsize()
	 * @generated
	 */
	void setMaxsize(SIZE value);

	/**
	 * Unsets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getMaxsize <em>Maxsize</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSetMaxsize()
	 * @see #getMaxsize()
	 * @see #setMaxsize(SIZE)
	 * @generated
	 */
	void unsetMaxsize();

	/**
	 * Returns whether the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getMaxsize <em>Maxsize</em>}' containment reference is set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return whether the value of the '<em>Maxsize</em>' containment reference is set.
	 * @see #unsetMaxsize()
	 * @see #getMaxsize()
	 * @see #setMaxsize(SIZE)
	 * @generated
	 */
	boolean isSetMaxsize();

	/**
	 * Returns the value of the '<em><b>Minsize</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Define the widget’s minsize
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Minsize</em>' containment reference.
	 * @see #isSetMinsize()
	 * @see #unsetMinsize()
	 * @see #setMinsize(SIZE)
	 * @generated
	 */
	SIZE getMinsize();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getMinsize <em>Minsize</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Minsize</em>' containment reference.
	 * @see #isSetMinsize()
	 * @see #unsetMinsize()
	 * @see #getMinsize()
	 * @generated
	 */
	void setMinsize(SIZE value);

	/**
	 * Unsets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getMinsize <em>Minsize</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSetMinsize()
	 * @see #getMinsize()
	 * @see #setMinsize(SIZE)
	 * @generated
	 */
	void unsetMinsize();

	/**
	 * Returns whether the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getMinsize <em>Minsize</em>}' containment reference is set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return whether the value of the '<em>Minsize</em>' containment reference is set.
	 * @see #unsetMinsize()
	 * @see #getMinsize()
	 * @see #setMinsize(SIZE)
	 * @generated
	 */
	boolean isSetMinsize();

	/**
	 * Returns the value of the '<em><b>Generated Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Id generated by the emulator to identify the object during simulation.
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Generated Id</em>' attribute.
	 * @see #isSetGeneratedId()
	 * @see #unsetGeneratedId()
	 * @see #setGeneratedId(BigInteger)
	 * @generated
	 */
	BigInteger getGeneratedId();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getGeneratedId <em>Generated Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Generated Id</em>' attribute.
	 * @see #isSetGeneratedId()
	 * @see #unsetGeneratedId()
	 * @see #getGeneratedId()
	 * @generated
	 */
	void setGeneratedId(BigInteger value);

	/**
	 * Unsets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getGeneratedId <em>Generated Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSetGeneratedId()
	 * @see #getGeneratedId()
	 * @see #setGeneratedId(BigInteger)
	 * @generated
	 */
	void unsetGeneratedId();

	/**
	 * Returns whether the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET#getGeneratedId <em>Generated Id</em>}' attribute is set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return whether the value of the '<em>Generated Id</em>' attribute is set.
	 * @see #unsetGeneratedId()
	 * @see #getGeneratedId()
	 * @see #setGeneratedId(BigInteger)
	 * @generated
	 */
	boolean isSetGeneratedId();

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	COMPOSITEWIDGET xGetParent();

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	COMPOSITEWIDGET xGetRootComposite();

} // WIDGET
