/*
 * Adds a text string and a contained FONT under feature IDs 28 and 29 to the image state inherited
 * from ABSTRACTIMAGEWIDGETImpl. The typed accessors and the reflective switches share these two
 * fields, and unknown IDs go to the superclass. The class implements ABSTRACTLABELEDWIDGET without
 * inheriting its implementation, so the two feature-ID mapping methods translate between that
 * interface's numbering and this class's. Font changes go through setFont, which updates the
 * containment link and the notification chain together.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONT;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ABSTRACTLABELEDWIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ICONBUTTON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>ICONBUTTON</b></em>'.
 * <p>
 * A button with an image and a text: the image features (26, 27) come from ABSTRACTIMAGEWIDGETImpl
 * and the text and font of ABSTRACTLABELEDWIDGET are this class's IDs 28 and 29.
 * </p>
 */
public class ICONBUTTONImpl extends ABSTRACTIMAGEWIDGETImpl implements ICONBUTTON {
	protected static final String TEXT_EDEFAULT = null;

	protected String text = TEXT_EDEFAULT;

	protected FONT font;

	protected ICONBUTTONImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SimplewidgetPackage.Literals.ICONBUTTON;
	}

	@Override
	public String getText() {
		return text;
	}

	@Override
	public void setText(String newText) {
		String oldText = text;
		text = newText;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 28, oldText, text));
	}

	@Override
	public FONT getFont() {
		return font;
	}

	/**
	 * Stores the font and queues a SET notification without touching the font's container link.
	 * Callers that also maintain that link (setFont, eInverseRemove) pass their chain in and are
	 * responsible for dispatching the returned chain.
	 */
	public NotificationChain basicSetFont(FONT newFont, NotificationChain msgs) {
		FONT oldFont = font;
		font = newFont;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 29, oldFont, newFont);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setFont(FONT newFont) {
		// Containment is updated only when the font actually changes. The old font is detached
		// from this object and the new one attached, which also removes it from any former
		// container. Then the field is set and all queued notifications are dispatched together
		// once. Passing the same font again only fires a touch notification whose old and new
		// values are equal.
		if (newFont != font) {
			NotificationChain msgs = null;
			if (font != null)
				msgs = ((InternalEObject)font).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 29, null, msgs);
			if (newFont != null)
				msgs = ((InternalEObject)newFont).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 29, null, msgs);
			msgs = basicSetFont(newFont, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 29, newFont, newFont));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 29:
				// This runs when the contained font is moved elsewhere; only this side's field is
				// cleared, because the caller is already updating the font's side.
				return basicSetFont(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 28:
				return getText();
			case 29:
				return getFont();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 28:
				setText((String)newValue);
				return;
			case 29:
				setFont((FONT)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 28:
				setText(TEXT_EDEFAULT);
				return;
			case 29:
				// Unsetting goes through setFont, so the current FONT is detached and loses this
				// object as its container.
				setFont((FONT)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 28:
				// Because the default is null, this reduces to text != null, so an empty string
				// counts as set.
				return TEXT_EDEFAULT == null ? text != null : !TEXT_EDEFAULT.equals(text);
			case 29:
				return font != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		// Maps IDs for reflective access through ABSTRACTLABELEDWIDGET: this class's 28 (text) is
		// that interface's 26, and 29 is 27. Other IDs yield -1, and other base classes are left
		// to the superclass.
		if (baseClass == ABSTRACTLABELEDWIDGET.class) {
			switch (derivedFeatureID) {
				case 28: return 26;
				case 29: return 27;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		// This is the inverse of eBaseStructuralFeatureID; for example, ABSTRACTLABELEDWIDGET's
		// feature 27 resolves to this class's font ID 29.
		if (baseClass == ABSTRACTLABELEDWIDGET.class) {
			switch (baseFeatureID) {
				case 26: return 28;
				case 27: return 29;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString() {
		// Only the text is appended here; the font does not appear in the string.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (text: "); //$NON-NLS-1$
		result.append(text);
		result.append(')');
		return result.toString();
	}

} //ICONBUTTONImpl
