package com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.NESTED_PROPERTYImpl;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMapping;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsPackage;

import java.math.BigInteger;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Widget Mapping</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.WidgetMappingImpl#getIdname <em>Idname</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.WidgetMappingImpl#getIdval <em>Idval</em>}</li>
 * </ul>
 *
 * @generated
 */
public class WidgetMappingImpl extends NESTED_PROPERTYImpl implements WidgetMapping
{
  /**
   * The copyright statement.
   * <!-- begin-user-doc --><!-- end-user-doc -->
   * @generated
   */
  public static final String copyright = "Copyright (c) 2011-2013 Sample Vendor.\r\n1, Example Avenue, 00000 Exampleville.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Sample Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Sample Vendor.\r\n";

  /**
   * The default value of the '{@link #getIdname() <em>Idname</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getIdname()
   * @generated
   * @ordered
   */
  protected static final String IDNAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getIdname() <em>Idname</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getIdname()
   * @generated
   * @ordered
   */
  protected String idname = IDNAME_EDEFAULT;

  /**
   * The default value of the '{@link #getIdval() <em>Idval</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getIdval()
   * @generated
   * @ordered
   */
  protected static final BigInteger IDVAL_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getIdval() <em>Idval</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getIdval()
   * @generated
   * @ordered
   */
  protected BigInteger idval = IDVAL_EDEFAULT;

  protected WidgetMappingImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return WidgetMappingsPackage.Literals.WIDGET_MAPPING;
  }

  public String getIdname()
  {
    return idname;
  }

  @Deprecated
  public void setIdnameGen(String newIdname)
  {
    String oldIdname = idname;
    idname = newIdname;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, WidgetMappingsPackage.WIDGET_MAPPING__IDNAME, oldIdname, idname));
  }

  public void setIdname(String newIdname)
  {
    // a null value leaves the current one unchanged
    if (newIdname != IDNAME_EDEFAULT) {
      setIdnameGen(newIdname);
    }
  }

  public BigInteger getIdval()
  {
    return idval;
  }

  @Deprecated
  public void setIdvalGen(BigInteger newIdval)
  {
    BigInteger oldIdval = idval;
    idval = newIdval;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, WidgetMappingsPackage.WIDGET_MAPPING__IDVAL, oldIdval, idval));
  }

  public void setIdval(BigInteger newIdval)
  {
    // a null value leaves the current one unchanged
    if (newIdval != IDVAL_EDEFAULT) {
      setIdvalGen(newIdval);
    }
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case WidgetMappingsPackage.WIDGET_MAPPING__IDNAME:
        return getIdname();
      case WidgetMappingsPackage.WIDGET_MAPPING__IDVAL:
        return getIdval();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case WidgetMappingsPackage.WIDGET_MAPPING__IDNAME:
        setIdname((String)newValue);
        return;
      case WidgetMappingsPackage.WIDGET_MAPPING__IDVAL:
        setIdval((BigInteger)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case WidgetMappingsPackage.WIDGET_MAPPING__IDNAME:
        setIdnameGen(IDNAME_EDEFAULT);
        return;
      case WidgetMappingsPackage.WIDGET_MAPPING__IDVAL:
        setIdvalGen(IDVAL_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case WidgetMappingsPackage.WIDGET_MAPPING__IDNAME:
        return IDNAME_EDEFAULT == null ? idname != null : !IDNAME_EDEFAULT.equals(idname);
      case WidgetMappingsPackage.WIDGET_MAPPING__IDVAL:
        return IDVAL_EDEFAULT == null ? idval != null : !IDVAL_EDEFAULT.equals(idval);
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (idname: ");
    result.append(idname);
    result.append(", idval: ");
    result.append(idval);
    result.append(')');
    return result.toString();
  }

} //WidgetMappingImpl
