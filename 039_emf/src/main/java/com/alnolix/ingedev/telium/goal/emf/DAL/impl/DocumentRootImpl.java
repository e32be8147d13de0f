/*
 * Implements the document root of the model, which holds a mixed feature map (feature 0), two
 * string-to-string maps for namespace prefixes (1) and schema locations (2), and a DAL child (3).
 * The DAL child has no field of its own and lives as an entry of the mixed map. The three
 * containers are created lazily on first access. eIsSet reads the raw fields so that asking does
 * not allocate, while the other methods go through the getters. eGet, eSet, eUnset, eIsSet and
 * eInverseRemove dispatch on these four IDs and hand any other ID to AbstractDalObjectImpl.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.DAL;
import com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.DocumentRoot;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Document Root</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.DocumentRootImpl#getMixed <em>Mixed</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.DocumentRootImpl#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.DocumentRootImpl#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.DocumentRootImpl#getDAL <em>DAL</em>}</li>
 * </ul>
 * </p>
 */
public class DocumentRootImpl extends AbstractDalObjectImpl implements DocumentRoot {
	/**
	 * The cached value of the '{@link #getMixed() <em>Mixed</em>}' attribute list.
	 * @see #getMixed()
	 */
	protected FeatureMap mixed;

	/**
	 * The cached value of the '{@link #getXMLNSPrefixMap() <em>XMLNS Prefix Map</em>}' map.
	 * @see #getXMLNSPrefixMap()
	 */
	protected EMap<String, String> xMLNSPrefixMap;

	/**
	 * The cached value of the '{@link #getXSISchemaLocation() <em>XSI Schema Location</em>}' map.
	 * @see #getXSISchemaLocation()
	 */
	protected EMap<String, String> xSISchemaLocation;

	/**
	 * The copyright statement.
	 */
	public static final String copyright = "Copyright (c) 2011-2013 Sample Vendor.\r\n1 Example Street, 00000 Sample City.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Sample Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Sample Vendor.\r\n";
	
	protected DocumentRootImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DALPackage.Literals.DOCUMENT_ROOT;
	}

	public FeatureMap getMixed() {
		// Created on first use with this object as owner under feature ID 0, so an untouched root
		// holds no map at all.
		if (mixed == null) {
			mixed = new BasicFeatureMap(this, 0);
		}
		return mixed;
	}

	@SuppressWarnings("unchecked")
	public EMap<String, String> getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			// The map entries are EStringToStringMapEntryImpl objects owned by this root under
			// feature ID 1; the double cast only bridges the generic types of EcoreEMap.
			xMLNSPrefixMap = (EMap<String, String>)(EMap<?, ?>)new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, 1);
		}
		return xMLNSPrefixMap;
	}

	@SuppressWarnings("unchecked")
	public EMap<String, String> getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			// Same lazy setup as the prefix map, under feature ID 2.
			xSISchemaLocation = (EMap<String, String>)(EMap<?, ?>)new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, 2);
		}
		return xSISchemaLocation;
	}

	public DAL getDAL() {
		// Reads the DAL entry out of the mixed map, resolving a proxy if one is stored there.
		return (DAL)getMixed().get(DALPackage.Literals.DOCUMENT_ROOT__DAL, true);
	}

	public NotificationChain basicSetDAL(DAL newDAL, NotificationChain msgs) {
		// Adds the entry to the mixed map without dispatching; the returned chain must be
		// dispatched by the caller.
		return ((FeatureMap.Internal)getMixed()).basicAdd(DALPackage.Literals.DOCUMENT_ROOT__DAL, newDAL, msgs);
	}

	public void setDAL(DAL newDAL) {
		// Setting through the feature map replaces any DAL entry already held there rather than
		// adding a second one.
		getMixed().set(DALPackage.Literals.DOCUMENT_ROOT__DAL, newDAL);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				// Entries removed from the child's side are taken out of the owning list or map
				// without further inverse calls.
				return ((InternalEList<?>)getMixed()).basicRemove(otherEnd, msgs);
			case 1:
				return ((InternalEList<?>)getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList<?>)getXSISchemaLocation()).basicRemove(otherEnd, msgs);
			case 3:
				// Clears the DAL entry inside the mixed map, again through the basic path.
				return basicSetDAL(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				// Core-type callers get the FeatureMap itself; other callers get its wrapper, a
				// list view of the same entries.
				if (coreType) return getMixed();
				return ((FeatureMap.Internal)getMixed()).getWrapper();
			case 1:
				// The map features follow the same split: the EMap for core-type callers and a
				// java.util.Map view otherwise.
				if (coreType) return getXMLNSPrefixMap();
				else return getXMLNSPrefixMap().map();
			case 2:
				if (coreType) return getXSISchemaLocation();
				else return getXSISchemaLocation().map();
			case 3:
				return getDAL();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				((FeatureMap.Internal)getMixed()).set(newValue);
				return;
			case 1:
				((EStructuralFeature.Setting)getXMLNSPrefixMap()).set(newValue);
				return;
			case 2:
				((EStructuralFeature.Setting)getXSISchemaLocation()).set(newValue);
				return;
			case 3:
				setDAL((DAL)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unsetting empties a container but keeps it allocated.
				getMixed().clear();
				return;
			case 1:
				getXMLNSPrefixMap().clear();
				return;
			case 2:
				getXSISchemaLocation().clear();
				return;
			case 3:
				setDAL((DAL)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// A container that is empty and one that was never created both count as unset.
				// Reading the field directly avoids creating one.
				return mixed != null && !mixed.isEmpty();
			case 1:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case 2:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			case 3:
				// Unlike the cases above, this goes through getMixed and so allocates the mixed
				// map if it is still absent.
				return getDAL() != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited form; otherwise the mixed field is appended, shown as
		// null when it was never created.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

} //DocumentRootImpl
