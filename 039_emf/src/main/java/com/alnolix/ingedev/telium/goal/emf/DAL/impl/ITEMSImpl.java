package com.alnolix.ingedev.telium.goal.emf.DAL.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS;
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

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>ITEMS</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.ITEMSImpl#getGroup <em>Group</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.ITEMSImpl#getArrowbutton <em>Arrowbutton</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.ITEMSImpl#getBarcode <em>Barcode</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.ITEMSImpl#getButton <em>Button</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.ITEMSImpl#getCheckbutton <em>Checkbutton</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.ITEMSImpl#getEdit <em>Edit</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.ITEMSImpl#getHslider <em>Hslider</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.ITEMSImpl#getIcon <em>Icon</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.ITEMSImpl#getIconbutton <em>Iconbutton</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.ITEMSImpl#getInclude <em>Include</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.ITEMSImpl#getLabel <em>Label</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.ITEMSImpl#getLayout <em>Layout</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.ITEMSImpl#getPalette <em>Palette</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.ITEMSImpl#getPicture <em>Picture</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.ITEMSImpl#getProgressbar <em>Progressbar</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.ITEMSImpl#getRadiobutton <em>Radiobutton</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.ITEMSImpl#getVirtualkeyboard <em>Virtualkeyboard</em>}</li>
 * </ul>
 */
public class ITEMSImpl extends INVISIBLEOBJECTImpl implements ITEMS {
	/**
	 * <!-- begin-user-doc -->
	 * Node Copyright textual content
	 * <!-- end-user-doc -->
	 */
	public static final String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n1 Example Street, Example City.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Vendor.\r\n";

	/**
	 * The cached value of the '{@link #getGroup() <em>Group</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGroup()
	 * @generated
	 * @ordered
	 */
	protected FeatureMap group;

	protected ITEMSImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DALPackage.Literals.ITEMS;
	}

	@Override
	public FeatureMap getGroup() {
		if (group == null) {
			// feature ID of the group attribute
			group = new BasicFeatureMap(
					this,
					1);
		}
		return group;
	}

	@Override
	public EList<ARROWBUTTON> getArrowbutton() {
		return getGroup().list(DALPackage.Literals.ITEMS__ARROWBUTTON);
	}

	@Override
	public EList<BARCODE> getBarcode() {
		return getGroup().list(DALPackage.Literals.ITEMS__BARCODE);
	}

	@Override
	public EList<BUTTON> getButton() {
		return getGroup().list(DALPackage.Literals.ITEMS__BUTTON);
	}

	@Override
	public EList<CHECKBUTTON> getCheckbutton() {
		return getGroup().list(DALPackage.Literals.ITEMS__CHECKBUTTON);
	}

	@Override
	public EList<EDIT> getEdit() {
		return getGroup().list(DALPackage.Literals.ITEMS__EDIT);
	}

	@Override
	public EList<HSLIDER> getHslider() {
		return getGroup().list(DALPackage.Literals.ITEMS__HSLIDER);
	}

	@Override
	public EList<ICON> getIcon() {
		return getGroup().list(DALPackage.Literals.ITEMS__ICON);
	}

	@Override
	public EList<ICONBUTTON> getIconbutton() {
		return getGroup().list(DALPackage.Literals.ITEMS__ICONBUTTON);
	}

	@Override
	public EList<INCLUDE> getInclude() {
		return getGroup().list(DALPackage.Literals.ITEMS__INCLUDE);
	}

	@Override
	public EList<LABEL> getLabel() {
		return getGroup().list(DALPackage.Literals.ITEMS__LABEL);
	}

	@Override
	public EList<LAYOUT> getLayout() {
		return getGroup().list(DALPackage.Literals.ITEMS__LAYOUT);
	}

	@Override
	public EList<PALETTE> getPalette() {
		return getGroup().list(DALPackage.Literals.ITEMS__PALETTE);
	}

	@Override
	public EList<PICTURE> getPicture() {
		return getGroup().list(DALPackage.Literals.ITEMS__PICTURE);
	}

	@Override
	public EList<PROGRESSBAR> getProgressbar() {
		return getGroup().list(DALPackage.Literals.ITEMS__PROGRESSBAR);
	}

	@Override
	public EList<RADIOBUTTON> getRadiobutton() {
		return getGroup().list(DALPackage.Literals.ITEMS__RADIOBUTTON);
	}

	@Override
	public EList<VIRTUALKEYBOARD> getVirtualkeyboard() {
		return getGroup().list(DALPackage.Literals.ITEMS__VIRTUALKEYBOARD);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				return ((InternalEList)getGroup()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList)getArrowbutton()).basicRemove(otherEnd, msgs);
			case 3:
				return ((InternalEList)getBarcode()).basicRemove(otherEnd, msgs);
			case 4:
				return ((InternalEList)getButton()).basicRemove(otherEnd, msgs);
			case 5:
				return ((InternalEList)getCheckbutton()).basicRemove(otherEnd, msgs);
			case 6:
				return ((InternalEList)getEdit()).basicRemove(otherEnd, msgs);
			case 7:
				return ((InternalEList)getHslider()).basicRemove(otherEnd, msgs);
			case 8:
				return ((InternalEList)getIcon()).basicRemove(otherEnd, msgs);
			case 9:
				return ((InternalEList)getIconbutton()).basicRemove(otherEnd, msgs);
			case 10:
				return ((InternalEList)getInclude()).basicRemove(otherEnd, msgs);
			case 11:
				return ((InternalEList)getLabel()).basicRemove(otherEnd, msgs);
			case 12:
				return ((InternalEList)getLayout()).basicRemove(otherEnd, msgs);
			case 13:
				return ((InternalEList)getPalette()).basicRemove(otherEnd, msgs);
			case 14:
				return ((InternalEList)getPicture()).basicRemove(otherEnd, msgs);
			case 15:
				return ((InternalEList)getProgressbar()).basicRemove(otherEnd, msgs);
			case 16:
				return ((InternalEList)getRadiobutton()).basicRemove(otherEnd, msgs);
			case 17:
				return ((InternalEList)getVirtualkeyboard()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				if (coreType) return getGroup();
				return ((FeatureMap.Internal)getGroup()).getWrapper();
			case 2:
				return getArrowbutton();
			case 3:
				return getBarcode();
			case 4:
				return getButton();
			case 5:
				return getCheckbutton();
			case 6:
				return getEdit();
			case 7:
				return getHslider();
			case 8:
				return getIcon();
			case 9:
				return getIconbutton();
			case 10:
				return getInclude();
			case 11:
				return getLabel();
			case 12:
				return getLayout();
			case 13:
				return getPalette();
			case 14:
				return getPicture();
			case 15:
				return getProgressbar();
			case 16:
				return getRadiobutton();
			case 17:
				return getVirtualkeyboard();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				((FeatureMap.Internal)getGroup()).set(newValue);
				return;
			case 2:
				getArrowbutton().clear();
				getArrowbutton().addAll((Collection<? extends ARROWBUTTON>)newValue);
				return;
			case 3:
				getBarcode().clear();
				getBarcode().addAll((Collection<? extends BARCODE>)newValue);
				return;
			case 4:
				getButton().clear();
				getButton().addAll((Collection<? extends BUTTON>)newValue);
				return;
			case 5:
				getCheckbutton().clear();
				getCheckbutton().addAll((Collection<? extends CHECKBUTTON>)newValue);
				return;
			case 6:
				getEdit().clear();
				getEdit().addAll((Collection<? extends EDIT>)newValue);
				return;
			case 7:
				getHslider().clear();
				getHslider().addAll((Collection<? extends HSLIDER>)newValue);
				return;
			case 8:
				getIcon().clear();
				getIcon().addAll((Collection<? extends ICON>)newValue);
				return;
			case 9:
				getIconbutton().clear();
				getIconbutton().addAll((Collection<? extends ICONBUTTON>)newValue);
				return;
			case 10:
				getInclude().clear();
				getInclude().addAll((Collection<? extends INCLUDE>)newValue);
				return;
			case 11:
				getLabel().clear();
				getLabel().addAll((Collection<? extends LABEL>)newValue);
				return;
			case 12:
				getLayout().clear();
				getLayout().addAll((Collection<? extends LAYOUT>)newValue);
				return;
			case 13:
				getPalette().clear();
				getPalette().addAll((Collection<? extends PALETTE>)newValue);
				return;
			case 14:
				getPicture().clear();
				getPicture().addAll((Collection<? extends PICTURE>)newValue);
				return;
			case 15:
				getProgressbar().clear();
				getProgressbar().addAll((Collection<? extends PROGRESSBAR>)newValue);
				return;
			case 16:
				getRadiobutton().clear();
				getRadiobutton().addAll((Collection<? extends RADIOBUTTON>)newValue);
				return;
			case 17:
				getVirtualkeyboard().clear();
				getVirtualkeyboard().addAll((Collection<? extends VIRTUALKEYBOARD>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				getGroup().clear();
				return;
			case 2:
				getArrowbutton().clear();
				return;
			case 3:
				getBarcode().clear();
				return;
			case 4:
				getButton().clear();
				return;
			case 5:
				getCheckbutton().clear();
				return;
			case 6:
				getEdit().clear();
				return;
			case 7:
				getHslider().clear();
				return;
			case 8:
				getIcon().clear();
				return;
			case 9:
				getIconbutton().clear();
				return;
			case 10:
				getInclude().clear();
				return;
			case 11:
				getLabel().clear();
				return;
			case 12:
				getLayout().clear();
				return;
			case 13:
				getPalette().clear();
				return;
			case 14:
				getPicture().clear();
				return;
			case 15:
				getProgressbar().clear();
				return;
			case 16:
				getRadiobutton().clear();
				return;
			case 17:
				getVirtualkeyboard().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return group != null && !group.isEmpty();
			case 2:
				return !getArrowbutton().isEmpty();
			case 3:
				return !getBarcode().isEmpty();
			case 4:
				return !getButton().isEmpty();
			case 5:
				return !getCheckbutton().isEmpty();
			case 6:
				return !getEdit().isEmpty();
			case 7:
				return !getHslider().isEmpty();
			case 8:
				return !getIcon().isEmpty();
			case 9:
				return !getIconbutton().isEmpty();
			case 10:
				return !getInclude().isEmpty();
			case 11:
				return !getLabel().isEmpty();
			case 12:
				return !getLayout().isEmpty();
			case 13:
				return !getPalette().isEmpty();
			case 14:
				return !getPicture().isEmpty();
			case 15:
				return !getProgressbar().isEmpty();
			case 16:
				return !getRadiobutton().isEmpty();
			case 17:
				return !getVirtualkeyboard().isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (group: ");
		result.append(group);
		result.append(')');
		return result.toString();
	}

} // ITEMSImpl
