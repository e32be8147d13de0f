/*
 * Holds one font setting of the model: a name that defaults to "goal", a style that remembers
 * whether it was ever set, and a contained size object. Typed setters update a field and notify
 * listeners with feature ID 1, 2 or 3; the reflective eGet, eSet, eUnset and eIsSet switch on the
 * same IDs and pass any other ID to NESTED_PROPERTYImpl. Because size is a containment, setSize
 * also updates the child's side of the link and sends the notifications as one batch.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.FONTSTYLE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.NESTED_PROPERTYImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONTSIZE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>FONT</b></em>'.
 * <p>
 * A font: name (default "goal"), style (unsettable) and the contained size (IDs 1 to 3).
 * </p>
 */
public class FONTImpl extends NESTED_PROPERTYImpl implements FONT {
	protected static final String NAME_EDEFAULT = "goal"; //$NON-NLS-1$

	protected String name = NAME_EDEFAULT;

	protected static final FONTSTYLE STYLE_EDEFAULT = FONTSTYLE._AUTOMATIC_;

	protected FONTSTYLE style = STYLE_EDEFAULT;

	/**
	 * True once setStyle has run and false after unsetStyle; this flag, not the stored value,
	 * answers isSetStyle, so a style explicitly set to _AUTOMATIC_ still counts as set.
	 */
	protected boolean styleESet;

	protected FONTSIZE size;

	protected FONTImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return NestedpropertyPackage.Literals.FONT;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldName, name));
	}

	@Override
	public FONTSTYLE getStyle() {
		return style;
	}

	@Override
	public void setStyle(FONTSTYLE newStyle) {
		FONTSTYLE oldStyle = style;
		// A null argument stores _AUTOMATIC_ but still marks the style as set, so setStyle(null)
		// differs from unsetStyle() in isSetStyle and in toString.
		style = newStyle == null ? STYLE_EDEFAULT : newStyle;
		boolean oldStyleESet = styleESet;
		styleESet = true;
		// The last constructor argument tells listeners whether the set state changed; it is true
		// only on the first set after creation or an unset.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldStyle, style, !oldStyleESet));
	}

	@Override
	public void unsetStyle() {
		FONTSTYLE oldStyle = style;
		boolean oldStyleESet = styleESet;
		style = STYLE_EDEFAULT;
		styleESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldStyle, STYLE_EDEFAULT, oldStyleESet));
	}

	@Override
	public boolean isSetStyle() {
		return styleESet;
	}

	@Override
	public FONTSIZE getSize() {
		return size;
	}

	/**
	 * Changes only this side of the size link and adds its notification to msgs, starting the
	 * chain when msgs is null; the caller dispatches it.
	 */
	public NotificationChain basicSetSize(FONTSIZE newSize, NotificationChain msgs) {
		FONTSIZE oldSize = size;
		size = newSize;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldSize, newSize);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setSize(FONTSIZE newSize) {
		// Example: replacing size A with B detaches A, attaches B, stores B and dispatches the
		// collected notifications once; passing the current size only sends a SET whose old and
		// new values are equal.
		if (newSize != size) {
			NotificationChain msgs = null;
			// The ID EOPPOSITE_FEATURE_BASE - 3 tells the child that feature 3 of this object
			// contains it, so the child updates its own container link.
			if (size != null)
				msgs = ((InternalEObject)size).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			if (newSize != null)
				msgs = ((InternalEObject)newSize).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			msgs = basicSetSize(newSize, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newSize, newSize));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			// Reached when the contained size is detached from its side; basicSetSize clears the
			// field without calling back into the child.
			case 3:
				return basicSetSize(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getName();
			case 2:
				return getStyle();
			case 3:
				return getSize();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setName((String)newValue);
				return;
			case 2:
				setStyle((FONTSTYLE)newValue);
				return;
			case 3:
				setSize((FONTSIZE)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				unsetStyle();
				return;
			case 3:
				setSize((FONTSIZE)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// NAME_EDEFAULT is not null, so the name counts as set whenever it differs from
				// "goal", including when it is null.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return isSetStyle();
			case 3:
				return size != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: "); //$NON-NLS-1$
		result.append(name);
		result.append(", style: "); //$NON-NLS-1$
		if (styleESet) result.append(style); else result.append("<unset>"); //$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

} //FONTImpl
