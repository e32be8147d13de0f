/*
 * Holds the child widgets of a DAL element in one ordered feature map, group, and exposes one
 * typed list per widget kind as a filtered view of that map. The typed getters, the reflective
 * eGet/eSet/eUnset/eIsSet switches and eInverseRemove all go through getGroup(). So the map is
 * created lazily on first access, and any change to a typed list is a change to group. Feature IDs
 * not handled here are passed to the INVISIBLEOBJECTImpl superclass.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.CHILDREN;
import com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage;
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

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>CHILDREN</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.CHILDRENImpl#getGroup <em>Group</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.CHILDRENImpl#getArrowbutton <em>Arrowbutton</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.CHILDRENImpl#getBarcode <em>Barcode</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.CHILDRENImpl#getButton <em>Button</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.CHILDRENImpl#getCheckbutton <em>Checkbutton</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.CHILDRENImpl#getDrawing <em>Drawing</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.CHILDRENImpl#getEdit <em>Edit</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.CHILDRENImpl#getHscrollbar <em>Hscrollbar</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.CHILDRENImpl#getHslider <em>Hslider</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.CHILDRENImpl#getIcon <em>Icon</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.CHILDRENImpl#getIconbutton <em>Iconbutton</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.CHILDRENImpl#getInclude <em>Include</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.CHILDRENImpl#getLabel <em>Label</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.CHILDRENImpl#getLayout <em>Layout</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.CHILDRENImpl#getList <em>List</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.CHILDRENImpl#getMedia <em>Media</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.CHILDRENImpl#getPalette <em>Palette</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.CHILDRENImpl#getPicture <em>Picture</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.CHILDRENImpl#getPlugin <em>Plugin</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.CHILDRENImpl#getProgressbar <em>Progressbar</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.CHILDRENImpl#getRadiobutton <em>Radiobutton</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.CHILDRENImpl#getScrollview <em>Scrollview</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.CHILDRENImpl#getSignature <em>Signature</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.CHILDRENImpl#getTimer <em>Timer</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.CHILDRENImpl#getVirtualkeyboard <em>Virtualkeyboard</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.CHILDRENImpl#getVscrollbar <em>Vscrollbar</em>}</li>
 * </ul>
 */
public class CHILDRENImpl extends INVISIBLEOBJECTImpl implements CHILDREN {
	public static final String copyright = "Copyright (c) 2011-2013 Example Corp.\r\n1 Example Street, 00000 Example City.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Corp\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Corp.\r\n";

	/**
	 * The cached value of the '{@link #getGroup() <em>Group</em>}' attribute list.
	 * @see #getGroup()
	 */
	protected FeatureMap group;

	/**
	 * Protected, so instances come from DALFactoryImpl.createCHILDREN() or from a subclass rather
	 * than from outside code.
	 */
	protected CHILDRENImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reflective lookups of the CHILDREN__ feature IDs resolve against the CHILDREN metaclass
		// of DALPackage rather than against the superclass's metaclass.
		return DALPackage.Literals.CHILDREN;
	}

	/**
	 * Lazily creates the map owned by this object and registered under CHILDREN__GROUP; later
	 * calls return the same instance, so views handed out earlier stay live and reflect every
	 * change.
	 */
	public FeatureMap getGroup() {
		// This null check is the only place the map is built; eIsSet reads the field directly so
		// that a query does not trigger creation.
		if (group == null) {
			group = new BasicFeatureMap(this, DALPackage.CHILDREN__GROUP);
		}
		return group;
	}

	/**
	 * Each typed getter returns a view of group filtered to one feature, not a separate list. With
	 * group holding button b1, label l1 and button b2, getButton() yields b1, b2 and getLabel()
	 * yields l1. Adding to or removing from a view edits group itself.
	 */
	public EList<ARROWBUTTON> getArrowbutton() {
		return getGroup().list(DALPackage.Literals.CHILDREN__ARROWBUTTON);
	}

	public EList<BARCODE> getBarcode() {
		return getGroup().list(DALPackage.Literals.CHILDREN__BARCODE);
	}

	public EList<BUTTON> getButton() {
		return getGroup().list(DALPackage.Literals.CHILDREN__BUTTON);
	}

	public EList<CHECKBUTTON> getCheckbutton() {
		return getGroup().list(DALPackage.Literals.CHILDREN__CHECKBUTTON);
	}

	public EList<DRAWING> getDrawing() {
		return getGroup().list(DALPackage.Literals.CHILDREN__DRAWING);
	}

	public EList<EDIT> getEdit() {
		return getGroup().list(DALPackage.Literals.CHILDREN__EDIT);
	}

	public EList<HSCROLLBAR> getHscrollbar() {
		return getGroup().list(DALPackage.Literals.CHILDREN__HSCROLLBAR);
	}

	public EList<HSLIDER> getHslider() {
		return getGroup().list(DALPackage.Literals.CHILDREN__HSLIDER);
	}

	public EList<ICON> getIcon() {
		return getGroup().list(DALPackage.Literals.CHILDREN__ICON);
	}

	public EList<ICONBUTTON> getIconbutton() {
		return getGroup().list(DALPackage.Literals.CHILDREN__ICONBUTTON);
	}

	public EList<INCLUDE> getInclude() {
		return getGroup().list(DALPackage.Literals.CHILDREN__INCLUDE);
	}

	public EList<LABEL> getLabel() {
		return getGroup().list(DALPackage.Literals.CHILDREN__LABEL);
	}

	/**
	 * LAYOUT and SCROLLVIEW come from the composite widget package and the other kinds from the
	 * simple widget package, but all share the same group storage.
	 */
	public EList<LAYOUT> getLayout() {
		return getGroup().list(DALPackage.Literals.CHILDREN__LAYOUT);
	}

	public EList<LIST> getList() {
		return getGroup().list(DALPackage.Literals.CHILDREN__LIST);
	}

	public EList<MEDIA> getMedia() {
		return getGroup().list(DALPackage.Literals.CHILDREN__MEDIA);
	}

	public EList<PALETTE> getPalette() {
		return getGroup().list(DALPackage.Literals.CHILDREN__PALETTE);
	}

	public EList<PICTURE> getPicture() {
		return getGroup().list(DALPackage.Literals.CHILDREN__PICTURE);
	}

	public EList<PLUGIN> getPlugin() {
		return getGroup().list(DALPackage.Literals.CHILDREN__PLUGIN);
	}

	public EList<PROGRESSBAR> getProgressbar() {
		return getGroup().list(DALPackage.Literals.CHILDREN__PROGRESSBAR);
	}

	public EList<RADIOBUTTON> getRadiobutton() {
		return getGroup().list(DALPackage.Literals.CHILDREN__RADIOBUTTON);
	}

	/**
	 * Like every typed getter, this creates group through getGroup() if it does not exist yet,
	 * even when the caller only reads.
	 */
	public EList<SCROLLVIEW> getScrollview() {
		return getGroup().list(DALPackage.Literals.CHILDREN__SCROLLVIEW);
	}

	public EList<SIGNATURE> getSignature() {
		return getGroup().list(DALPackage.Literals.CHILDREN__SIGNATURE);
	}

	public EList<TIMER> getTimer() {
		return getGroup().list(DALPackage.Literals.CHILDREN__TIMER);
	}

	public EList<VIRTUALKEYBOARD> getVirtualkeyboard() {
		return getGroup().list(DALPackage.Literals.CHILDREN__VIRTUALKEYBOARD);
	}

	/**
	 * Last of the typed views; a new widget kind needs a getter here plus a matching case in each
	 * of the reflective switches below.
	 */
	public EList<VSCROLLBAR> getVscrollbar() {
		return getGroup().list(DALPackage.Literals.CHILDREN__VSCROLLBAR);
	}

	/**
	 * EMF calls this when a child held under featureID is detached from the other end. basicRemove
	 * takes the child out of the matching view, and so out of group, without calling back into the
	 * other end. It adds its notifications to msgs for the caller to dispatch.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			// The GROUP case removes the entry from the whole map whatever its widget kind, while
			// the typed cases below remove it through that kind's filtered view.
			case DALPackage.CHILDREN__GROUP:
				return ((InternalEList<?>)getGroup()).basicRemove(otherEnd, msgs);
			case DALPackage.CHILDREN__ARROWBUTTON:
				return ((InternalEList<?>)getArrowbutton()).basicRemove(otherEnd, msgs);
			case DALPackage.CHILDREN__BARCODE:
				return ((InternalEList<?>)getBarcode()).basicRemove(otherEnd, msgs);
			case DALPackage.CHILDREN__BUTTON:
				return ((InternalEList<?>)getButton()).basicRemove(otherEnd, msgs);
			case DALPackage.CHILDREN__CHECKBUTTON:
				return ((InternalEList<?>)getCheckbutton()).basicRemove(otherEnd, msgs);
			case DALPackage.CHILDREN__DRAWING:
				return ((InternalEList<?>)getDrawing()).basicRemove(otherEnd, msgs);
			case DALPackage.CHILDREN__EDIT:
				return ((InternalEList<?>)getEdit()).basicRemove(otherEnd, msgs);
			case DALPackage.CHILDREN__HSCROLLBAR:
				return ((InternalEList<?>)getHscrollbar()).basicRemove(otherEnd, msgs);
			case DALPackage.CHILDREN__HSLIDER:
				return ((InternalEList<?>)getHslider()).basicRemove(otherEnd, msgs);
			case DALPackage.CHILDREN__ICON:
				return ((InternalEList<?>)getIcon()).basicRemove(otherEnd, msgs);
			case DALPackage.CHILDREN__ICONBUTTON:
				return ((InternalEList<?>)getIconbutton()).basicRemove(otherEnd, msgs);
			case DALPackage.CHILDREN__INCLUDE:
				return ((InternalEList<?>)getInclude()).basicRemove(otherEnd, msgs);
			case DALPackage.CHILDREN__LABEL:
				return ((InternalEList<?>)getLabel()).basicRemove(otherEnd, msgs);
			case DALPackage.CHILDREN__LAYOUT:
				return ((InternalEList<?>)getLayout()).basicRemove(otherEnd, msgs);
			case DALPackage.CHILDREN__LIST:
				return ((InternalEList<?>)getList()).basicRemove(otherEnd, msgs);
			case DALPackage.CHILDREN__MEDIA:
				return ((InternalEList<?>)getMedia()).basicRemove(otherEnd, msgs);
			case DALPackage.CHILDREN__PALETTE:
				return ((InternalEList<?>)getPalette()).basicRemove(otherEnd, msgs);
			case DALPackage.CHILDREN__PICTURE:
				return ((InternalEList<?>)getPicture()).basicRemove(otherEnd, msgs);
			case DALPackage.CHILDREN__PLUGIN:
				return ((InternalEList<?>)getPlugin()).basicRemove(otherEnd, msgs);
			case DALPackage.CHILDREN__PROGRESSBAR:
				return ((InternalEList<?>)getProgressbar()).basicRemove(otherEnd, msgs);
			case DALPackage.CHILDREN__RADIOBUTTON:
				return ((InternalEList<?>)getRadiobutton()).basicRemove(otherEnd, msgs);
			case DALPackage.CHILDREN__SCROLLVIEW:
				return ((InternalEList<?>)getScrollview()).basicRemove(otherEnd, msgs);
			case DALPackage.CHILDREN__SIGNATURE:
				return ((InternalEList<?>)getSignature()).basicRemove(otherEnd, msgs);
			case DALPackage.CHILDREN__TIMER:
				return ((InternalEList<?>)getTimer()).basicRemove(otherEnd, msgs);
			case DALPackage.CHILDREN__VIRTUALKEYBOARD:
				return ((InternalEList<?>)getVirtualkeyboard()).basicRemove(otherEnd, msgs);
			case DALPackage.CHILDREN__VSCROLLBAR:
				return ((InternalEList<?>)getVscrollbar()).basicRemove(otherEnd, msgs);
		}
		// IDs not matched above belong to inherited features and are handled by the superclass.
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Reflective read: each typed feature returns its live filtered view, the same list the typed
	 * getter gives, and resolve plays no part in these cases.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DALPackage.CHILDREN__GROUP:
				// When coreType is true, the raw FeatureMap is returned for EMF internals;
				// otherwise the map's wrapper is returned, which is the form given to generic
				// reflective clients.
				if (coreType) return getGroup();
				return ((FeatureMap.Internal)getGroup()).getWrapper();
			case DALPackage.CHILDREN__ARROWBUTTON:
				return getArrowbutton();
			case DALPackage.CHILDREN__BARCODE:
				return getBarcode();
			case DALPackage.CHILDREN__BUTTON:
				return getButton();
			case DALPackage.CHILDREN__CHECKBUTTON:
				return getCheckbutton();
			case DALPackage.CHILDREN__DRAWING:
				return getDrawing();
			case DALPackage.CHILDREN__EDIT:
				return getEdit();
			case DALPackage.CHILDREN__HSCROLLBAR:
				return getHscrollbar();
			case DALPackage.CHILDREN__HSLIDER:
				return getHslider();
			case DALPackage.CHILDREN__ICON:
				return getIcon();
			case DALPackage.CHILDREN__ICONBUTTON:
				return getIconbutton();
			case DALPackage.CHILDREN__INCLUDE:
				return getInclude();
			case DALPackage.CHILDREN__LABEL:
				return getLabel();
			case DALPackage.CHILDREN__LAYOUT:
				return getLayout();
			case DALPackage.CHILDREN__LIST:
				return getList();
			case DALPackage.CHILDREN__MEDIA:
				return getMedia();
			case DALPackage.CHILDREN__PALETTE:
				return getPalette();
			case DALPackage.CHILDREN__PICTURE:
				return getPicture();
			case DALPackage.CHILDREN__PLUGIN:
				return getPlugin();
			case DALPackage.CHILDREN__PROGRESSBAR:
				return getProgressbar();
			case DALPackage.CHILDREN__RADIOBUTTON:
				return getRadiobutton();
			case DALPackage.CHILDREN__SCROLLVIEW:
				return getScrollview();
			case DALPackage.CHILDREN__SIGNATURE:
				return getSignature();
			case DALPackage.CHILDREN__TIMER:
				return getTimer();
			case DALPackage.CHILDREN__VIRTUALKEYBOARD:
				return getVirtualkeyboard();
			case DALPackage.CHILDREN__VSCROLLBAR:
				return getVscrollbar();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Reflective write: each typed case replaces that kind's children by clearing its view and
	 * then adding every element of newValue. The unchecked cast checks only that newValue is a
	 * Collection, not the element type.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			// For the whole map, set replaces all entries with those of newValue through the
			// FeatureMap.Internal interface.
			case DALPackage.CHILDREN__GROUP:
				((FeatureMap.Internal)getGroup()).set(newValue);
				return;
			case DALPackage.CHILDREN__ARROWBUTTON:
				// Clearing the view removes only this kind's entries from group. With group
				// holding b1, l1, b2 and newValue [b3], the buttons b1 and b2 go, l1 stays, and b3
				// is then added. Clearing first makes this a replacement rather than an append.
				getArrowbutton().clear();
				getArrowbutton().addAll((Collection<? extends ARROWBUTTON>)newValue);
				return;
			case DALPackage.CHILDREN__BARCODE:
				getBarcode().clear();
				getBarcode().addAll((Collection<? extends BARCODE>)newValue);
				return;
			case DALPackage.CHILDREN__BUTTON:
				getButton().clear();
				getButton().addAll((Collection<? extends BUTTON>)newValue);
				return;
			case DALPackage.CHILDREN__CHECKBUTTON:
				getCheckbutton().clear();
				getCheckbutton().addAll((Collection<? extends CHECKBUTTON>)newValue);
				return;
			case DALPackage.CHILDREN__DRAWING:
				getDrawing().clear();
				getDrawing().addAll((Collection<? extends DRAWING>)newValue);
				return;
			case DALPackage.CHILDREN__EDIT:
				getEdit().clear();
				getEdit().addAll((Collection<? extends EDIT>)newValue);
				return;
			case DALPackage.CHILDREN__HSCROLLBAR:
				getHscrollbar().clear();
				getHscrollbar().addAll((Collection<? extends HSCROLLBAR>)newValue);
				return;
			case DALPackage.CHILDREN__HSLIDER:
				getHslider().clear();
				getHslider().addAll((Collection<? extends HSLIDER>)newValue);
				return;
			case DALPackage.CHILDREN__ICON:
				getIcon().clear();
				getIcon().addAll((Collection<? extends ICON>)newValue);
				return;
			case DALPackage.CHILDREN__ICONBUTTON:
				getIconbutton().clear();
				getIconbutton().addAll((Collection<? extends ICONBUTTON>)newValue);
				return;
			case DALPackage.CHILDREN__INCLUDE:
				getInclude().clear();
				getInclude().addAll((Collection<? extends INCLUDE>)newValue);
				return;
			case DALPackage.CHILDREN__LABEL:
				getLabel().clear();
				getLabel().addAll((Collection<? extends LABEL>)newValue);
				return;
			case DALPackage.CHILDREN__LAYOUT:
				getLayout().clear();
				getLayout().addAll((Collection<? extends LAYOUT>)newValue);
				return;
			case DALPackage.CHILDREN__LIST:
				getList().clear();
				getList().addAll((Collection<? extends LIST>)newValue);
				return;
			case DALPackage.CHILDREN__MEDIA:
				getMedia().clear();
				getMedia().addAll((Collection<? extends MEDIA>)newValue);
				return;
			case DALPackage.CHILDREN__PALETTE:
				getPalette().clear();
				getPalette().addAll((Collection<? extends PALETTE>)newValue);
				return;
			case DALPackage.CHILDREN__PICTURE:
				getPicture().clear();
				getPicture().addAll((Collection<? extends PICTURE>)newValue);
				return;
			case DALPackage.CHILDREN__PLUGIN:
				getPlugin().clear();
				getPlugin().addAll((Collection<? extends PLUGIN>)newValue);
				return;
			case DALPackage.CHILDREN__PROGRESSBAR:
				getProgressbar().clear();
				getProgressbar().addAll((Collection<? extends PROGRESSBAR>)newValue);
				return;
			case DALPackage.CHILDREN__RADIOBUTTON:
				getRadiobutton().clear();
				getRadiobutton().addAll((Collection<? extends RADIOBUTTON>)newValue);
				return;
			case DALPackage.CHILDREN__SCROLLVIEW:
				getScrollview().clear();
				getScrollview().addAll((Collection<? extends SCROLLVIEW>)newValue);
				return;
			case DALPackage.CHILDREN__SIGNATURE:
				getSignature().clear();
				getSignature().addAll((Collection<? extends SIGNATURE>)newValue);
				return;
			case DALPackage.CHILDREN__TIMER:
				getTimer().clear();
				getTimer().addAll((Collection<? extends TIMER>)newValue);
				return;
			case DALPackage.CHILDREN__VIRTUALKEYBOARD:
				getVirtualkeyboard().clear();
				getVirtualkeyboard().addAll((Collection<? extends VIRTUALKEYBOARD>)newValue);
				return;
			case DALPackage.CHILDREN__VSCROLLBAR:
				getVscrollbar().clear();
				getVscrollbar().addAll((Collection<? extends VSCROLLBAR>)newValue);
				return;
		}
		// Unmatched IDs are delegated so inherited features can still be set reflectively.
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting a many-valued feature here means emptying it; the GROUP case empties the whole
	 * map, which empties every typed view at once.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DALPackage.CHILDREN__GROUP:
				getGroup().clear();
				return;
			case DALPackage.CHILDREN__ARROWBUTTON:
				getArrowbutton().clear();
				return;
			case DALPackage.CHILDREN__BARCODE:
				getBarcode().clear();
				return;
			case DALPackage.CHILDREN__BUTTON:
				getButton().clear();
				return;
			case DALPackage.CHILDREN__CHECKBUTTON:
				getCheckbutton().clear();
				return;
			case DALPackage.CHILDREN__DRAWING:
				getDrawing().clear();
				return;
			case DALPackage.CHILDREN__EDIT:
				getEdit().clear();
				return;
			case DALPackage.CHILDREN__HSCROLLBAR:
				getHscrollbar().clear();
				return;
			case DALPackage.CHILDREN__HSLIDER:
				getHslider().clear();
				return;
			case DALPackage.CHILDREN__ICON:
				getIcon().clear();
				return;
			case DALPackage.CHILDREN__ICONBUTTON:
				getIconbutton().clear();
				return;
			case DALPackage.CHILDREN__INCLUDE:
				getInclude().clear();
				return;
			case DALPackage.CHILDREN__LABEL:
				getLabel().clear();
				return;
			case DALPackage.CHILDREN__LAYOUT:
				getLayout().clear();
				return;
			case DALPackage.CHILDREN__LIST:
				getList().clear();
				return;
			case DALPackage.CHILDREN__MEDIA:
				getMedia().clear();
				return;
			case DALPackage.CHILDREN__PALETTE:
				getPalette().clear();
				return;
			case DALPackage.CHILDREN__PICTURE:
				getPicture().clear();
				return;
			case DALPackage.CHILDREN__PLUGIN:
				getPlugin().clear();
				return;
			case DALPackage.CHILDREN__PROGRESSBAR:
				getProgressbar().clear();
				return;
			case DALPackage.CHILDREN__RADIOBUTTON:
				getRadiobutton().clear();
				return;
			case DALPackage.CHILDREN__SCROLLVIEW:
				getScrollview().clear();
				return;
			case DALPackage.CHILDREN__SIGNATURE:
				getSignature().clear();
				return;
			case DALPackage.CHILDREN__TIMER:
				getTimer().clear();
				return;
			case DALPackage.CHILDREN__VIRTUALKEYBOARD:
				getVirtualkeyboard().clear();
				return;
			case DALPackage.CHILDREN__VSCROLLBAR:
				getVscrollbar().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set exactly when it holds at least one element.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DALPackage.CHILDREN__GROUP:
				// Reads the field rather than calling getGroup(), so asking about a fresh object
				// does not allocate the map; a map that was never created reports false.
				return group != null && !group.isEmpty();
			case DALPackage.CHILDREN__ARROWBUTTON:
				// The typed cases go through the getters, so they create group if it is still null
				// and then report whether any entry of this kind exists.
				return !getArrowbutton().isEmpty();
			case DALPackage.CHILDREN__BARCODE:
				return !getBarcode().isEmpty();
			case DALPackage.CHILDREN__BUTTON:
				return !getButton().isEmpty();
			case DALPackage.CHILDREN__CHECKBUTTON:
				return !getCheckbutton().isEmpty();
			case DALPackage.CHILDREN__DRAWING:
				return !getDrawing().isEmpty();
			case DALPackage.CHILDREN__EDIT:
				return !getEdit().isEmpty();
			case DALPackage.CHILDREN__HSCROLLBAR:
				return !getHscrollbar().isEmpty();
			case DALPackage.CHILDREN__HSLIDER:
				return !getHslider().isEmpty();
			case DALPackage.CHILDREN__ICON:
				return !getIcon().isEmpty();
			case DALPackage.CHILDREN__ICONBUTTON:
				return !getIconbutton().isEmpty();
			case DALPackage.CHILDREN__INCLUDE:
				return !getInclude().isEmpty();
			case DALPackage.CHILDREN__LABEL:
				return !getLabel().isEmpty();
			case DALPackage.CHILDREN__LAYOUT:
				return !getLayout().isEmpty();
			case DALPackage.CHILDREN__LIST:
				return !getList().isEmpty();
			case DALPackage.CHILDREN__MEDIA:
				return !getMedia().isEmpty();
			case DALPackage.CHILDREN__PALETTE:
				return !getPalette().isEmpty();
			case DALPackage.CHILDREN__PICTURE:
				return !getPicture().isEmpty();
			case DALPackage.CHILDREN__PLUGIN:
				return !getPlugin().isEmpty();
			case DALPackage.CHILDREN__PROGRESSBAR:
				return !getProgressbar().isEmpty();
			case DALPackage.CHILDREN__RADIOBUTTON:
				return !getRadiobutton().isEmpty();
			case DALPackage.CHILDREN__SCROLLVIEW:
				return !getScrollview().isEmpty();
			case DALPackage.CHILDREN__SIGNATURE:
				return !getSignature().isEmpty();
			case DALPackage.CHILDREN__TIMER:
				return !getTimer().isEmpty();
			case DALPackage.CHILDREN__VIRTUALKEYBOARD:
				return !getVirtualkeyboard().isEmpty();
			case DALPackage.CHILDREN__VSCROLLBAR:
				return !getVscrollbar().isEmpty();
		}
		// Inherited features answer through the superclass.
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, since it stands for an object that has not been
		// resolved.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (group: ");
		// Appends the field directly, so an object whose group was never accessed prints null here
		// rather than an empty map.
		result.append(group);
		result.append(')');
		return result.toString();
	}

} //CHILDRENImpl
