package com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.impl.AbstractDalObjectImpl;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.INCLUDEELEMENT;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>INCLUDEELEMENT</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.INCLUDEELEMENTImpl#getBase <em>Base</em>}</li>
 * </ul>
 *
 * @generated
 */
public abstract class INCLUDEELEMENTImpl extends AbstractDalObjectImpl implements INCLUDEELEMENT
{
  /**
   * The copyright statement.
   * <!-- begin-user-doc --><!-- end-user-doc -->
   * @generated
   */
  public static final String copyright = "Copyright (c) 2011-2013 Sample Vendor.\r\n1, Example Avenue, 00000 Exampleville.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Sample Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Sample Vendor.\r\n";

  /**
   * The default value of the '{@link #getBase() <em>Base</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getBase()
   * @generated
   * @ordered
   */
  protected static final String BASE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getBase() <em>Base</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getBase()
   * @generated
   * @ordered
   */
  protected String base = BASE_EDEFAULT;

  protected INCLUDEELEMENTImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return WidgetMappingsPackage.Literals.INCLUDEELEMENT;
  }

  public String getBase()
  {
    return base;
  }

  public void setBase(String newBase)
  {
    String oldBase = base;
    base = newBase;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, WidgetMappingsPackage.INCLUDEELEMENT__BASE, oldBase, base));
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case WidgetMappingsPackage.INCLUDEELEMENT__BASE:
        return getBase();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case WidgetMappingsPackage.INCLUDEELEMENT__BASE:
        setBase((String)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case WidgetMappingsPackage.INCLUDEELEMENT__BASE:
        setBase(BASE_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case WidgetMappingsPackage.INCLUDEELEMENT__BASE:
        return BASE_EDEFAULT == null ? base != null : !BASE_EDEFAULT.equals(base);
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (base: ");
    result.append(base);
    result.append(')');
    return result.toString();
  }

} //INCLUDEELEMENTImpl
