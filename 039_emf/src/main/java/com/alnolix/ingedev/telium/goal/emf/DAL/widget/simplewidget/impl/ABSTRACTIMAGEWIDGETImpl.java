/*
 * Base for image widgets. It adds a transformation enum and a source string as features 26 and 27
 * on top of the superclass's features. The transformation is never null, because its setter turns
 * null into the automatic default, so reading it always yields an enum literal. The reflective
 * methods handle IDs 26 and 27 and forward any other ID to SIMPLEWIDGETImpl, and toString appends
 * both values after the superclass text. The class is abstract, so only subclasses are
 * instantiated.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.TRANSFORMATION;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.SIMPLEWIDGETImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ABSTRACTIMAGEWIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>ABSTRACTIMAGEWIDGET</b></em>'.
 * <p>
 * The base of the widgets that show an image: its source file and transformation (IDs 26, 27).
 * </p>
 */
public abstract class ABSTRACTIMAGEWIDGETImpl extends SIMPLEWIDGETImpl implements ABSTRACTIMAGEWIDGET {
	/**
	 * The default literal serves both as the initial value and as the value that replaces null.
	 */
	protected static final TRANSFORMATION TRANSFORMATION_EDEFAULT = TRANSFORMATION._AUTOMATIC_;

	protected TRANSFORMATION transformation = TRANSFORMATION_EDEFAULT;

	protected static final String SOURCE_EDEFAULT = null;

	protected String source = SOURCE_EDEFAULT;

	protected ABSTRACTIMAGEWIDGETImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SimplewidgetPackage.Literals.ABSTRACTIMAGEWIDGET;
	}

	@Override
	public TRANSFORMATION getTransformation() {
		return transformation;
	}

	@Override
	public void setTransformation(TRANSFORMATION newTransformation) {
		TRANSFORMATION oldTransformation = transformation;
		// Example: setTransformation(null) stores _AUTOMATIC_, and the notice reports _AUTOMATIC_
		// as the new value, not null.
		transformation = newTransformation == null ? TRANSFORMATION_EDEFAULT : newTransformation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldTransformation, transformation));
	}

	@Override
	public String getSource() {
		return source;
	}

	@Override
	public void setSource(String newSource) {
		String oldSource = source;
		source = newSource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 27, oldSource, source));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 26:
				return getTransformation();
			case 27:
				return getSource();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 26:
				setTransformation((TRANSFORMATION)newValue);
				return;
			case 27:
				setSource((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 26:
				setTransformation(TRANSFORMATION_EDEFAULT);
				return;
			case 27:
				setSource(SOURCE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 26:
				// Identity comparison works because enum literals are singletons. A transformation
				// explicitly set to _AUTOMATIC_ still counts as not set.
				return transformation != TRANSFORMATION_EDEFAULT;
			case 27:
				// Source has a null default, so this is true once any non-null string is stored.
				return SOURCE_EDEFAULT == null ? source != null : !SOURCE_EDEFAULT.equals(source);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (transformation: "); //$NON-NLS-1$
		result.append(transformation);
		result.append(", source: "); //$NON-NLS-1$
		result.append(source);
		result.append(')');
		return result.toString();
	}

} //ABSTRACTIMAGEWIDGETImpl
