/*
 * Keeps barcode parameters of two kinds, integer and string, in one ordered feature map, the
 * group. Each kind is exposed as a live filtered view of that map, so the mixed order of
 * parameters lives only in the group. Reflective access dispatches on feature IDs 1 to 3 and
 * passes any other ID to PROPERTYImpl.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.PROPERTYImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.BARCODE_PARAMS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.BARCODE_PARAM_INTEGER;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.BARCODE_PARAM_STRING;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>BARCODE PARAMS</b></em>'.
 * 
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl
 * .BARCODE_PARAMSImpl#getGroup <em>Group</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl
 * .BARCODE_PARAMSImpl#getParaminteger <em>Paraminteger</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl
 * .BARCODE_PARAMSImpl#getParamstring <em>Paramstring</em>}</li>
 * </ul>
 *
 */
public class BARCODE_PARAMSImpl extends PROPERTYImpl implements BARCODE_PARAMS {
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
     * The cached value of the '{@link #getGroup() <em>Group</em>}' attribute list.
     * 
     * @see #getGroup()
     */
    protected FeatureMap group;

    /**
     * The group stays null until it is first accessed through getGroup or one of the two typed
     * getters.
     */
    protected BARCODE_PARAMSImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SimplepropertyPackage.Literals.BARCODE_PARAMS;
    }

    @Override
    public FeatureMap getGroup() {
        // Built lazily. eIsSet for the group reads the field directly, so that query never creates
        // the map.
        if (group == null) {
            // 1 is the feature ID of the group
            group = new BasicFeatureMap(this, 1);
        }
        return group;
    }

    /**
     * Returns a live view, not a copy. For group [int i1, string s1, int i2] it yields [i1, i2],
     * and an addition becomes a new integer entry in the group. Calling it creates the group if it
     * is absent.
     */
    @Override
    @SuppressWarnings("unchecked") //$NON-NLS-1$
    public EList<BARCODE_PARAM_INTEGER> getParaminteger() {
        return getGroup().list(SimplepropertyPackage.Literals.BARCODE_PARAMS__PARAMINTEGER);
    }

    @Override
    @SuppressWarnings("unchecked") //$NON-NLS-1$
    public EList<BARCODE_PARAM_STRING> getParamstring() {
        return getGroup().list(SimplepropertyPackage.Literals.BARCODE_PARAMS__PARAMSTRING);
    }

    // Feature IDs: 1 group, 2 integer parameters, 3 string parameters.
    @Override
    public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID,
            final NotificationChain msgs) {
        // Runs when a contained parameter is moved away. basicRemove takes it out of the matching
        // view without a further inverse call and adds its notice to msgs for the caller to
        // dispatch.
        switch (featureID) {
        case 1:
            return ((InternalEList<?>) getGroup()).basicRemove(otherEnd, msgs);
        case 2:
            return ((InternalEList<?>) getParaminteger()).basicRemove(otherEnd, msgs);
        case 3:
            return ((InternalEList<?>) getParamstring()).basicRemove(otherEnd, msgs);
        default:
            return super.eInverseRemove(otherEnd, featureID, msgs);
        }
    }

    @Override
    public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
        switch (featureID) {
        case 1:
            // coreType selects the raw FeatureMap; otherwise the reflective caller gets the list
            // wrapper for the feature-map attribute.
            if (coreType) {
                return getGroup();
            }
            return ((FeatureMap.Internal) getGroup()).getWrapper();
        case 2:
            return getParaminteger();
        case 3:
            return getParamstring();
        default:
            return super.eGet(featureID, resolve, coreType);
        }
    }

    @SuppressWarnings("unchecked") //$NON-NLS-1$
    @Override
    public void eSet(final int featureID, final Object newValue) {
        // Lists are replaced by clear and then addAll. For example, eSet(2, [i3]) on [int i1,
        // string s1, int i2] yields [string s1, int i3]: the other kind keeps its entries while
        // the new integers go to the end. A non-Collection newValue fails the cast.
        switch (featureID) {
        // Setting the group replaces the parameters of both kinds in one step.
        case 1:
            ((FeatureMap.Internal) getGroup()).set(newValue);
            return;
        case 2:
            getParaminteger().clear();
            getParaminteger().addAll((Collection<? extends BARCODE_PARAM_INTEGER>) newValue);
            return;
        case 3:
            getParamstring().clear();
            getParamstring().addAll((Collection<? extends BARCODE_PARAM_STRING>) newValue);
            return;
        default:
            super.eSet(featureID, newValue);
            return;
        }
    }

    @Override
    public void eUnset(final int featureID) {
        // Clearing the group removes both kinds; cases 2 and 3 clear only their own kind and leave
        // the other kind's entries in order.
        switch (featureID) {
        case 1:
            getGroup().clear();
            return;
        case 2:
            getParaminteger().clear();
            return;
        case 3:
            getParamstring().clear();
            return;
        default:
            super.eUnset(featureID);
            return;
        }
    }

    @Override
    public boolean eIsSet(final int featureID) {
        // A feature counts as set only when it is non-empty. Cases 2 and 3 go through getters and
        // so create the group, while case 1 does not.
        switch (featureID) {
        case 1:
            return group != null && !group.isEmpty();
        case 2:
            return !getParaminteger().isEmpty();
        case 3:
            return !getParamstring().isEmpty();
        default:
            return super.eIsSet(featureID);
        }
    }

    @Override
    public String toString() {
        if (eIsProxy()) {
            return super.toString();
        }

        // Only the group is printed, and it shows as null if it was never created; for a proxy
        // only the superclass text is returned.
        final StringBuffer result = new StringBuffer(super.toString());
        result.append(" (group: "); //$NON-NLS-1$
        result.append(group);
        result.append(')');
        return result.toString();
    }

} // BARCODE_PARAMSImpl
