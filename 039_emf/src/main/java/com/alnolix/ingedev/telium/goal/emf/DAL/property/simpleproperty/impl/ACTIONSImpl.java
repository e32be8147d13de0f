/*
 * Models a set of drawing actions as one ordered EMF feature map, the group, in which each entry
 * pairs one of eleven action kinds (pen, brush, font, text, rect, ellipse, pie, line, image,
 * polygon, arc) with its value. Each typed getter returns a live view filtered from that single
 * map. The mixed order of actions of different kinds is therefore kept only in the group, and an
 * edit made through any view changes the group. The reflective methods eGet, eSet, eUnset, eIsSet
 * and eInverseRemove dispatch on integer feature IDs and pass any ID they do not handle to
 * PROPERTYImpl.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.PROPERTYImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONARC;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONBRUSH;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONELLIPSE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONFONT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONIMAGE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONLINE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONPEN;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONPIE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONPOLYGON;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONRECT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONTEXT;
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
 * An implementation of the model object '<em><b>ACTIONS</b></em>'.
 * 
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl
 * .ACTIONSImpl#getGroup <em>Group</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl
 * .ACTIONSImpl#getActionpen <em>Actionpen</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl
 * .ACTIONSImpl#getActionbrush <em>Actionbrush</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl
 * .ACTIONSImpl#getActionfont <em>Actionfont</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl
 * .ACTIONSImpl#getActiontext <em>Actiontext</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl
 * .ACTIONSImpl#getActionrect <em>Actionrect</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl
 * .ACTIONSImpl#getActionellipse <em>Actionellipse</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl
 * .ACTIONSImpl#getActionpie <em>Actionpie</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl
 * .ACTIONSImpl#getActionline <em>Actionline</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl
 * .ACTIONSImpl#getActionimage <em>Actionimage</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl
 * .ACTIONSImpl#getActionpolygon <em>Actionpolygon</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl.
 * ACTIONSImpl#getActionarc <em>Actionarc</em>}</li>
 * </ul>
 *
 */
public class ACTIONSImpl extends PROPERTYImpl implements ACTIONS {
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
     * Leaves group null; the map is only built on the first call to getGroup, directly or through
     * one of the typed getters.
     */
    protected ACTIONSImpl() {
        super();
    }

    /**
     * Binds this object to the ACTIONS class literal of SimplepropertyPackage, the metadata EMF's
     * reflective machinery uses to resolve features for this type.
     */
    @Override
    protected EClass eStaticClass() {
        return SimplepropertyPackage.Literals.ACTIONS;
    }

    @Override
    public FeatureMap getGroup() {
        // Lazy creation means an object that was never read or written holds no map. eIsSet checks
        // the field directly, so asking whether the group is set never allocates it.
        if (group == null) {
            // 1 is the feature ID of the group
            group = new BasicFeatureMap(this, 1);
        }
        // Every typed getter below goes through here, so the first call to any of them creates the
        // group as a side effect.
        return group;
    }

    /**
     * Returns a live filtered view, not a copy. For a group holding [pen p1, brush b1, pen p2] it
     * yields [p1, p2], and adding to it inserts a new pen entry into the group. The unchecked cast
     * is needed because list() is untyped.
     */
    @Override
    @SuppressWarnings("unchecked") //$NON-NLS-1$
    public EList<ACTIONPEN> getActionpen() {
        return getGroup().list(SimplepropertyPackage.Literals.ACTIONS__ACTIONPEN);
    }

    /**
     * Same live-view rule as getActionpen: removing an element here removes its entry from the
     * group, and with it that entry's place among the other kinds.
     */
    @Override
    @SuppressWarnings("unchecked") //$NON-NLS-1$
    public EList<ACTIONBRUSH> getActionbrush() {
        return getGroup().list(SimplepropertyPackage.Literals.ACTIONS__ACTIONBRUSH);
    }

    @Override
    @SuppressWarnings("unchecked") //$NON-NLS-1$
    public EList<ACTIONFONT> getActionfont() {
        return getGroup().list(SimplepropertyPackage.Literals.ACTIONS__ACTIONFONT);
    }

    @Override
    @SuppressWarnings("unchecked") //$NON-NLS-1$
    public EList<ACTIONTEXT> getActiontext() {
        return getGroup().list(SimplepropertyPackage.Literals.ACTIONS__ACTIONTEXT);
    }

    @Override
    @SuppressWarnings("unchecked") //$NON-NLS-1$
    public EList<ACTIONRECT> getActionrect() {
        return getGroup().list(SimplepropertyPackage.Literals.ACTIONS__ACTIONRECT);
    }

    @Override
    @SuppressWarnings("unchecked") //$NON-NLS-1$
    public EList<ACTIONELLIPSE> getActionellipse() {
        return getGroup().list(SimplepropertyPackage.Literals.ACTIONS__ACTIONELLIPSE);
    }

    @Override
    @SuppressWarnings("unchecked") //$NON-NLS-1$
    public EList<ACTIONPIE> getActionpie() {
        return getGroup().list(SimplepropertyPackage.Literals.ACTIONS__ACTIONPIE);
    }

    @Override
    @SuppressWarnings("unchecked") //$NON-NLS-1$
    public EList<ACTIONLINE> getActionline() {
        return getGroup().list(SimplepropertyPackage.Literals.ACTIONS__ACTIONLINE);
    }

    @Override
    @SuppressWarnings("unchecked") //$NON-NLS-1$
    public EList<ACTIONIMAGE> getActionimage() {
        return getGroup().list(SimplepropertyPackage.Literals.ACTIONS__ACTIONIMAGE);
    }

    @Override
    @SuppressWarnings("unchecked") //$NON-NLS-1$
    public EList<ACTIONPOLYGON> getActionpolygon() {
        return getGroup().list(SimplepropertyPackage.Literals.ACTIONS__ACTIONPOLYGON);
    }

    @Override
    @SuppressWarnings("unchecked") //$NON-NLS-1$
    public EList<ACTIONARC> getActionarc() {
        return getGroup().list(SimplepropertyPackage.Literals.ACTIONS__ACTIONARC);
    }

    // Feature IDs: 1 group, 2 pen, 3 brush, 4 font, 5 text, 6 rect, 7 ellipse,
    // 8 pie, 9 line, 10 image, 11 polygon, 12 arc.
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        // Runs when a contained object leaves this container, for example when it is added to
        // another parent. basicRemove drops it from the matching view without making a further
        // inverse call, and appends its notification to msgs for the caller to dispatch.
        switch (featureID) {
        case 1:
            // Removing through the group drops the entry whatever its kind, so this covers objects
            // reached through the map itself.
            return ((InternalEList<?>) getGroup()).basicRemove(otherEnd, msgs);
        case 2:
            return ((InternalEList<?>) getActionpen()).basicRemove(otherEnd, msgs);
        case 3:
            return ((InternalEList<?>) getActionbrush()).basicRemove(otherEnd, msgs);
        case 4:
            return ((InternalEList<?>) getActionfont()).basicRemove(otherEnd, msgs);
        case 5:
            return ((InternalEList<?>) getActiontext()).basicRemove(otherEnd, msgs);
        case 6:
            return ((InternalEList<?>) getActionrect()).basicRemove(otherEnd, msgs);
        case 7:
            return ((InternalEList<?>) getActionellipse()).basicRemove(otherEnd, msgs);
        case 8:
            return ((InternalEList<?>) getActionpie()).basicRemove(otherEnd, msgs);
        case 9:
            return ((InternalEList<?>) getActionline()).basicRemove(otherEnd, msgs);
        case 10:
            return ((InternalEList<?>) getActionimage()).basicRemove(otherEnd, msgs);
        case 11:
            return ((InternalEList<?>) getActionpolygon()).basicRemove(otherEnd, msgs);
        case 12:
            return ((InternalEList<?>) getActionarc()).basicRemove(otherEnd, msgs);
        default:
            // IDs outside 1 to 12 belong to inherited features and are resolved by PROPERTYImpl.
            return super.eInverseRemove(otherEnd, featureID, msgs);
        }
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 1:
            // With coreType true the raw FeatureMap is returned. Otherwise the caller gets its
            // wrapper, which is the list form the reflective API hands out for a feature-map
            // attribute.
            if (coreType) {
                return getGroup();
            }
            return ((FeatureMap.Internal) getGroup()).getWrapper();
        case 2:
            return getActionpen();
        case 3:
            return getActionbrush();
        case 4:
            return getActionfont();
        case 5:
            return getActiontext();
        case 6:
            return getActionrect();
        case 7:
            return getActionellipse();
        case 8:
            return getActionpie();
        case 9:
            return getActionline();
        case 10:
            return getActionimage();
        case 11:
            return getActionpolygon();
        case 12:
            return getActionarc();
        default:
            // Any inherited feature is read through PROPERTYImpl with the same resolve and
            // coreType flags.
            return super.eGet(featureID, resolve, coreType);
        }
    }

    @SuppressWarnings("unchecked") //$NON-NLS-1$
    @Override
    public void eSet(int featureID, Object newValue) {
        // Each list case replaces its content wholesale with clear and then addAll. With group
        // [pen p1, brush b1, pen p2], eSet(2, [p3]) removes p1 and p2 and appends p3, giving
        // [brush b1, pen p3]. The replaced kind therefore loses its old position among the other
        // kinds. A newValue that is not a Collection fails the cast.
        switch (featureID) {
        // Setting the group replaces entries of every kind at once from newValue, rather than one
        // kind at a time.
        case 1:
            ((FeatureMap.Internal) getGroup()).set(newValue);
            return;
        case 2:
            getActionpen().clear();
            getActionpen().addAll((Collection<? extends ACTIONPEN>) newValue);
            return;
        case 3:
            getActionbrush().clear();
            getActionbrush().addAll((Collection<? extends ACTIONBRUSH>) newValue);
            return;
        case 4:
            getActionfont().clear();
            getActionfont().addAll((Collection<? extends ACTIONFONT>) newValue);
            return;
        case 5:
            getActiontext().clear();
            getActiontext().addAll((Collection<? extends ACTIONTEXT>) newValue);
            return;
        case 6:
            getActionrect().clear();
            getActionrect().addAll((Collection<? extends ACTIONRECT>) newValue);
            return;
        case 7:
            getActionellipse().clear();
            getActionellipse().addAll((Collection<? extends ACTIONELLIPSE>) newValue);
            return;
        case 8:
            getActionpie().clear();
            getActionpie().addAll((Collection<? extends ACTIONPIE>) newValue);
            return;
        case 9:
            getActionline().clear();
            getActionline().addAll((Collection<? extends ACTIONLINE>) newValue);
            return;
        case 10:
            getActionimage().clear();
            getActionimage().addAll((Collection<? extends ACTIONIMAGE>) newValue);
            return;
        case 11:
            getActionpolygon().clear();
            getActionpolygon().addAll((Collection<? extends ACTIONPOLYGON>) newValue);
            return;
        case 12:
            getActionarc().clear();
            getActionarc().addAll((Collection<? extends ACTIONARC>) newValue);
            return;
        default:
            // Inherited features are written through PROPERTYImpl.
            super.eSet(featureID, newValue);
            return;
        }
    }

    @Override
    public void eUnset(int featureID) {
        // Unsetting the group clears every action of all kinds. Unsetting one kind clears only
        // that kind's entries and leaves the other kinds in place and in order.
        switch (featureID) {
        case 1:
            getGroup().clear();
            return;
        case 2:
            getActionpen().clear();
            return;
        case 3:
            getActionbrush().clear();
            return;
        case 4:
            getActionfont().clear();
            return;
        case 5:
            getActiontext().clear();
            return;
        case 6:
            getActionrect().clear();
            return;
        case 7:
            getActionellipse().clear();
            return;
        case 8:
            getActionpie().clear();
            return;
        case 9:
            getActionline().clear();
            return;
        case 10:
            getActionimage().clear();
            return;
        case 11:
            getActionpolygon().clear();
            return;
        case 12:
            getActionarc().clear();
            return;
        default:
            super.eUnset(featureID);
            return;
        }
    }

    @Override
    public boolean eIsSet(int featureID) {
        // A kind counts as set only when it has at least one entry, so an empty view and a
        // never-created group read the same.
        switch (featureID) {
        case 1:
            // Reads the field instead of calling getGroup() so the query does not allocate the
            // map. The other cases call getters, which do create it.
            return group != null && !group.isEmpty();
        case 2:
            return !getActionpen().isEmpty();
        case 3:
            return !getActionbrush().isEmpty();
        case 4:
            return !getActionfont().isEmpty();
        case 5:
            return !getActiontext().isEmpty();
        case 6:
            return !getActionrect().isEmpty();
        case 7:
            return !getActionellipse().isEmpty();
        case 8:
            return !getActionpie().isEmpty();
        case 9:
            return !getActionline().isEmpty();
        case 10:
            return !getActionimage().isEmpty();
        case 11:
            return !getActionpolygon().isEmpty();
        case 12:
            return !getActionarc().isEmpty();
        default:
            return super.eIsSet(featureID);
        }
    }

    @Override
    public String toString() {
        // For a proxy only the superclass text is returned, without the group.
        if (eIsProxy()) {
            return super.toString();
        }

        // Only the group is printed. If it was never created, append writes null, so the output
        // ends with (group: null).
        final StringBuffer result = new StringBuffer(super.toString());
        result.append(" (group: "); //$NON-NLS-1$
        result.append(group);
        result.append(')');
        return result.toString();
    }

} // ACTIONSImpl
