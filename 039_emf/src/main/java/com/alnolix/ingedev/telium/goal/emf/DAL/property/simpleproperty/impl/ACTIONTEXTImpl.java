/*
 * Holds one text-drawing action: a contained POSITION, the text string, and a BOOL wrap flag that
 * defaults to _AUTOMATIC_. Because the position is a containment reference, setPosition keeps both
 * ends in step. It calls eInverseRemove and eInverseAdd on the children, then basicSetPosition,
 * and collects every notification in one chain dispatched at the end. The reflective eGet, eSet,
 * eUnset and eIsSet route feature IDs to these accessors and pass any other ID to PROPERTYImpl.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.PROPERTYImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONTEXT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>ACTIONTEXT</b></em>'.
 * 
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl.
 * ACTIONTEXTImpl#getPosition <em>Position</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl.
 * ACTIONTEXTImpl#getText <em>Text</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl
 * .ACTIONTEXTImpl#getWrap <em>Wrap</em>}</li>
 * </ul>
 *
 */
public class ACTIONTEXTImpl extends PROPERTYImpl implements ACTIONTEXT {
    /**
     * Copyright notice of the model.
     */
    public static final String copyright = "Copyright (c) 2011-2013 Example Corp.\r\n" +
    "1 Example Street, 00000 Example City, Exampleland.\r\n" + "All rights reserved.\r\n" + "\r\n"
            + "This software is the confidential and proprietary information of Example Corp\r\n"
            + "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
            + " Information and shall use it only in accordance with the terms of the \r\n"
            + " license agreement you entered into with Example Corp.\r\n";

    /**
     * The cached value of the '{@link #getPosition() <em>Position</em>}' containment reference.
     * 
     * @see #getPosition()
     */
    protected POSITION position;

    /**
     * The default value of the '{@link #getText() <em>Text</em>}' attribute.
     * 
     * @see #getText()
     */
    protected static final String TEXT_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getText() <em>Text</em>}' attribute.
     * 
     * @see #getText()
     */
    protected String text = TEXT_EDEFAULT;

    /**
     * The default value of the '{@link #getWrap() <em>Wrap</em>}' attribute.
     * 
     * @see #getWrap()
     */
    protected static final BOOL WRAP_EDEFAULT = BOOL._AUTOMATIC_;

    /**
     * The cached value of the '{@link #getWrap() <em>Wrap</em>}' attribute.
     * 
     * @see #getWrap()
     */
    protected BOOL wrap = WRAP_EDEFAULT;

    protected ACTIONTEXTImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SimplepropertyPackage.Literals.ACTIONTEXT;
    }

    @Override
    public POSITION getPosition() {
        return position;
    }

    // Feature IDs: 1 position, 2 text, 3 wrap.
    public NotificationChain basicSetPosition(POSITION newPosition, NotificationChain msgs) {
        // Changes only this side of the containment; callers must already have updated the old and
        // new POSITION's container link. When notification is needed, a SET notice carrying the
        // old and new values becomes the chain if msgs is null, or is appended to it; the caller
        // then dispatches.
        final POSITION oldPosition = position;
        position = newPosition;
        if (eNotificationRequired()) {
            final ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
                    1, oldPosition, newPosition);
            if (msgs == null) {
                msgs = notification;
            } else {
                msgs.add(notification);
            }
        }
        return msgs;
    }

    @Override
    public void setPosition(final POSITION newPosition) {
        // When the same instance is passed in, nothing changes structurally, but listeners still
        // get a SET notification whose old and new values are equal.
        if (newPosition != position) {
            NotificationChain msgs = null;
            if (position != null) {
                // EOPPOSITE_FEATURE_BASE - 1 is how EMF encodes the container side of feature 1
                // when no explicit opposite exists. The old position is detached from this
                // container first.
                msgs = ((InternalEObject) position).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
                        - 1, null, msgs);
            }
            if (newPosition != null) {
                // eInverseAdd first detaches newPosition from any former container, then records
                // this object as its container.
                msgs = ((InternalEObject) newPosition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
                        - 1, null, msgs);
            }
            // All three steps feed one chain, so listeners are told only after the whole swap is
            // done.
            msgs = basicSetPosition(newPosition, msgs);
            if (msgs != null) {
                msgs.dispatch();
            }
        } else if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 1,
                    newPosition, newPosition));
        }
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void setText(final String newText) {
        // null is accepted and equals the default, so after setText(null) eIsSet for text is
        // false.
        final String oldText = text;
        text = newText;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldText,
                    text));
        }
    }

    @Override
    public BOOL getWrap() {
        return wrap;
    }

    @Override
    public void setWrap(final BOOL newWrap) {
        final BOOL oldWrap = wrap;
        // null is replaced by _AUTOMATIC_, so wrap is never null. For example, setWrap(null)
        // stores _AUTOMATIC_ and notifies the previous value as old and _AUTOMATIC_ as new.
        wrap = newWrap == null ? WRAP_EDEFAULT : newWrap;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldWrap,
                    wrap));
        }
    }

    @Override
    public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID,
            final NotificationChain msgs) {
        // Runs when the contained POSITION moves to another container. It only clears the field
        // and adds its notice, without calling back to the POSITION.
        switch (featureID) {
        case 1:
            return basicSetPosition(null, msgs);
        default:
            return super.eInverseRemove(otherEnd, featureID, msgs);
        }
    }

    @Override
    public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
        switch (featureID) {
        case 1:
            return getPosition();
        case 2:
            return getText();
        case 3:
            return getWrap();
        default:
            return super.eGet(featureID, resolve, coreType);
        }
    }

    @Override
    public void eSet(final int featureID, final Object newValue) {
        switch (featureID) {
        case 1:
            setPosition((POSITION) newValue);
            return;
        case 2:
            setText((String) newValue);
            return;
        case 3:
            setWrap((BOOL) newValue);
            return;
        default:
            super.eSet(featureID, newValue);
            return;
        }
    }

    @Override
    public void eUnset(final int featureID) {
        // Unsetting the position goes through setPosition(null), so the old POSITION is detached
        // and listeners are notified.
        switch (featureID) {
        case 1:
            setPosition((POSITION) null);
            return;
        case 2:
            setText(TEXT_EDEFAULT);
            return;
        case 3:
            setWrap(WRAP_EDEFAULT);
            return;
        default:
            super.eUnset(featureID);
            return;
        }
    }

    @Override
    public boolean eIsSet(final int featureID) {
        switch (featureID) {
        case 1:
            return position != null;
        case 2:
            // TEXT_EDEFAULT is null, so this reduces to text != null.
            return TEXT_EDEFAULT == null ? text != null : !TEXT_EDEFAULT.equals(text);
        case 3:
            // Compares by identity with the default, so explicitly setting _AUTOMATIC_ reads the
            // same as never setting wrap.
            return wrap != WRAP_EDEFAULT;
        default:
            return super.eIsSet(featureID);
        }
    }

    @Override
    public String toString() {
        // The position is left out; only text and wrap are printed, and for a proxy only the
        // superclass text is returned.
        if (eIsProxy()) {
            return super.toString();
        }

        final StringBuffer result = new StringBuffer(super.toString());
        result.append(" (text: "); //$NON-NLS-1$
        result.append(text);
        result.append(", wrap: "); //$NON-NLS-1$
        result.append(wrap);
        result.append(')');
        return result.toString();
    }

} // ACTIONTEXTImpl
