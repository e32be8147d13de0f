package com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl;

import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMapping;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappings;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsFactory;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsPackage;

import java.math.BigInteger;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class WidgetMappingsFactoryImpl extends EFactoryImpl implements WidgetMappingsFactory
{
  /**
   * The copyright statement.
   * <!-- begin-user-doc --><!-- end-user-doc -->
   * @generated
   */
  public static final String copyright = "Copyright (c) 2011-2013 Sample Vendor.\r\n1, Example Avenue, 00000 Exampleville.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Sample Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Sample Vendor.\r\n";

  /**
   * Creates the default factory implementation.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static WidgetMappingsFactory init()
  {
    try
    {
      WidgetMappingsFactory theWidgetMappingsFactory = (WidgetMappingsFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.alnolix.com/schemas/widgetmappings/1_0"); 
      if (theWidgetMappingsFactory != null)
      {
        return theWidgetMappingsFactory;
      }
    }
    catch (Exception exception)
    {
      EcorePlugin.INSTANCE.log(exception);
    }
    return new WidgetMappingsFactoryImpl();
  }

  /**
   * Creates an instance of the factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public WidgetMappingsFactoryImpl()
  {
    super();
  }

  @Override
  public EObject create(EClass eClass)
  {
    switch (eClass.getClassifierID())
    {
      case WidgetMappingsPackage.WIDGET_MAPPING: return createWidgetMapping();
      case WidgetMappingsPackage.WIDGET_MAPPINGS: return createWidgetMappings();
      default:
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  @Override
  public Object createFromString(EDataType eDataType, String initialValue)
  {
    switch (eDataType.getClassifierID())
    {
      case WidgetMappingsPackage.IDNAME:
        return createIDNAMEFromString(eDataType, initialValue);
      case WidgetMappingsPackage.IDVAL:
        return createIDVALFromString(eDataType, initialValue);
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  @Override
  public String convertToString(EDataType eDataType, Object instanceValue)
  {
    switch (eDataType.getClassifierID())
    {
      case WidgetMappingsPackage.IDNAME:
        return convertIDNAMEToString(eDataType, instanceValue);
      case WidgetMappingsPackage.IDVAL:
        return convertIDVALToString(eDataType, instanceValue);
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  public WidgetMapping createWidgetMapping()
  {
    WidgetMappingImpl widgetMapping = new WidgetMappingImpl();
    return widgetMapping;
  }

  public WidgetMappings createWidgetMappings()
  {
    WidgetMappingsImpl widgetMappings = new WidgetMappingsImpl();
    return widgetMappings;
  }

  public String createIDNAMEFromString(EDataType eDataType, String initialValue)
  {
    return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
  }

  public String convertIDNAMEToString(EDataType eDataType, Object instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
  }

  public BigInteger createIDVALFromString(EDataType eDataType, String initialValue)
  {
    return (BigInteger)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.INTEGER, initialValue);
  }

  public String convertIDVALToString(EDataType eDataType, Object instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.INTEGER, instanceValue);
  }

  public WidgetMappingsPackage getWidgetMappingsPackage()
  {
    return (WidgetMappingsPackage)getEPackage();
  }

  /**
   * @deprecated
   */
  @Deprecated
  public static WidgetMappingsPackage getPackage()
  {
    return WidgetMappingsPackage.eINSTANCE;
  }

} //WidgetMappingsFactoryImpl
