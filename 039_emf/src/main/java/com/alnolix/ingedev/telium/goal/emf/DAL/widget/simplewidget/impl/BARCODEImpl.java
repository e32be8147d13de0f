/*
 * Describes a barcode by a mime type string (feature 26) and an optional contained BARCODE_PARAMS
 * object (feature 27). The parameters are unsettable: besides the reference, parametersESet
 * records whether a value was ever set, so an explicit null differs from never set. setParameters
 * and unsetParameters both do the containment work first, detaching or attaching the child through
 * EMF inverse calls. They then change the field and flag through basicSetParameters or
 * basicUnsetParameters and dispatch one notification chain at the end. eInverseRemove, reached
 * when the child leaves this container elsewhere, unsets the feature rather than merely nulling
 * it.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.BARCODE_PARAMS;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.SIMPLEWIDGETImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.BARCODE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>BARCODE</b></em>'.
 * <p>
 * A barcode of a mime type with its optional parameters (IDs 26, 27).
 * </p>
 */
public class BARCODEImpl extends SIMPLEWIDGETImpl implements BARCODE {
	protected static final String MIMETYPE_EDEFAULT = null;

	protected String mimetype = MIMETYPE_EDEFAULT;

	protected BARCODE_PARAMS parameters;

	/**
	 * True after any setParameters call, even one with null; false initially and after an unset.
	 */
	protected boolean parametersESet;

	protected BARCODEImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SimplewidgetPackage.Literals.BARCODE;
	}

	@Override
	public String getMimetype() {
		return mimetype;
	}

	@Override
	public void setMimetype(String newMimetype) {
		String oldMimetype = mimetype;
		mimetype = newMimetype;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldMimetype, mimetype));
	}

	@Override
	public BARCODE_PARAMS getParameters() {
		return parameters;
	}

	public NotificationChain basicSetParameters(BARCODE_PARAMS newParameters, NotificationChain msgs) {
		BARCODE_PARAMS oldParameters = parameters;
		parameters = newParameters;
		boolean oldParametersESet = parametersESet;
		parametersESet = true;
		if (eNotificationRequired()) {
			// The last argument flags a change of the set state: it is true only when the feature
			// was unset before this call.
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 27, oldParameters, newParameters, !oldParametersESet);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setParameters(BARCODE_PARAMS newParameters) {
		// In the same-object branch there is no container work, but the call still marks the
		// feature as set. For example, setParameters(null) on a fresh object makes isSetParameters
		// true.
		if (newParameters != parameters) {
			NotificationChain msgs = null;
			if (parameters != null)
				msgs = ((InternalEObject)parameters).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 27, null, msgs);
			if (newParameters != null)
				msgs = ((InternalEObject)newParameters).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 27, null, msgs);
			msgs = basicSetParameters(newParameters, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else {
			boolean oldParametersESet = parametersESet;
			parametersESet = true;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, 27, newParameters, newParameters, !oldParametersESet));
		}
	}

	public NotificationChain basicUnsetParameters(NotificationChain msgs) {
		BARCODE_PARAMS oldParameters = parameters;
		parameters = null;
		boolean oldParametersESet = parametersESet;
		parametersESet = false;
		if (eNotificationRequired()) {
			// Here the old state is passed, so unsetting a feature that was set reports a change
			// of the set state.
			ENotificationImpl notification = new ENotificationImpl(this, Notification.UNSET, 27, oldParameters, null, oldParametersESet);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void unsetParameters() {
		// With no child there is nothing to detach; only the flag is cleared and an UNSET notice
		// is sent.
		if (parameters != null) {
			NotificationChain msgs = null;
			msgs = ((InternalEObject)parameters).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 27, null, msgs);
			msgs = basicUnsetParameters(msgs);
			if (msgs != null) msgs.dispatch();
		}
		else {
			boolean oldParametersESet = parametersESet;
			parametersESet = false;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.UNSET, 27, null, null, oldParametersESet));
		}
	}

	@Override
	public boolean isSetParameters() {
		return parametersESet;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 27:
				// Clears both the reference and the flag, so eIsSet(27) turns false once the child
				// is removed from this container elsewhere.
				return basicUnsetParameters(msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 26:
				return getMimetype();
			case 27:
				return getParameters();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 26:
				setMimetype((String)newValue);
				return;
			case 27:
				setParameters((BARCODE_PARAMS)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 26:
				setMimetype(MIMETYPE_EDEFAULT);
				return;
			case 27:
				unsetParameters();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 26:
				return MIMETYPE_EDEFAULT == null ? mimetype != null : !MIMETYPE_EDEFAULT.equals(mimetype);
			case 27:
				// Reports the flag, not the reference, so a null that was set explicitly still
				// counts.
				return isSetParameters();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Parameters are not printed; only the mime type is added.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mimetype: "); //$NON-NLS-1$
		result.append(mimetype);
		result.append(')');
		return result.toString();
	}

} //BARCODEImpl
