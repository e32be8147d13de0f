package com.alnolix.ingedev.generic.emf.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * GenM2Utils<br>
 * Utilities to get/reflect EClass and EObject specific requirements used by GenTech business.
 */
public class GenM2Utils {
  
  /**
   * Get all the children of an {@link EObject} for a given type.
   * @param root_p 
   *      The {@link EObject} where to get children in.
   * @param targetType_p 
   *      The searched {@link EClass}. 
   * @param strictMode_p 
   *      True to look for the exact same type and not for any super type.
   * @return 
   *      A {@link Collection} of all children matching the type.
   */
  public static Collection<EObject> getAllChildrenOfType(EObject root_p, EClass targetType_p, boolean strictMode_p) {
    Assert.isNotNull(root_p);
    Assert.isNotNull(targetType_p);

    // A set is used, so the result has no order; eAllContents visits each contained object once,
    // so nothing is dropped as a duplicate.
    Collection<EObject> result = new HashSet<EObject>();
    EObject current = null;
    // eAllContents walks every descendant at any depth but never the root itself, so root_p is
    // never part of the result even when it matches.
    TreeIterator<EObject> it = root_p.eAllContents();
    while (it.hasNext()) {
      current = it.next();
      if (compareType(current.eClass(), targetType_p, strictMode_p)) {
        result.add(current);
      }
    }
    return result;
  }
  
  /**
   * Get the first parent of the {@link EObject} with a matching {@link EClass}.
   * @param eObject_p 
   *      The {@link EObject} what has the searched parent.
   * @param type_p 
   *      The searched {@link EClass}.
   * @param strictMode_p 
   *      True to search the exact same type or false for any super type.
   * @param scanSelf_p 
   *      True to check if eObject_p is of the searched type.
   * @return 
   *      The found parent or null.
   */
  public static EObject getFirstParentOfType(EObject eObject_p, EClass type_p, boolean strictMode_p, boolean scanSelf_p) {
    Assert.isNotNull(eObject_p);
    Assert.isNotNull(type_p);
  
    EObject result = null;
    // When scanSelf_p is false, eObject_p is skipped even if it matches, and the search starts at
    // its container.
    if (scanSelf_p && compareType(eObject_p.eClass(), type_p, strictMode_p)) {
      result = eObject_p;
    }
    
    if (result == null) {
      EObject container = eObject_p.eContainer();
      // Walks up one container at a time, so the nearest matching ancestor wins; reaching the top
      // without a match leaves null.
      while(container != null) {
        if (compareType(container.eClass(), type_p, strictMode_p)) {
          result = container;
          break;
        }
        container = container.eContainer();
      }
    }
    
    return result;
  }
  
  /**
   * Instantiate an {@link EObject} from an {@link EClass}.
   * @param eClass_p 
   *      The {@link EClass} to instantiate.
   * @return 
   *      The created {@link EObject}.
   */
  public static EObject createEObject(EClass eClass_p) {
    Assert.isNotNull(eClass_p);
    // The EClass must belong to an EPackage, since creation goes through that package's own
    // factory.
    return eClass_p.getEPackage().getEFactoryInstance().create(eClass_p);
  }
  
  /**
   * Check is a direct container of the specified type exists for an {@link EObject}. 
   * @param target_p 
   *      The {@link EObject} to check.
   * @param eClass_p 
   *      The {@link EClass} of the searched container.
   * @param strictMode_p 
   *      True to check for the same type or false if the super type is enough.
   * @return 
   *      True if a direct container of the expected type exists. 
   */
  public static boolean hasDirectContainerOfType(EObject target_p, EClass eClass_p, boolean strictMode_p) {
    Assert.isNotNull(target_p);
    Assert.isNotNull(eClass_p);

    boolean result = false;
    EObject container = target_p.eContainer();
    if (container != null) {
      // Only the immediate container is checked; an object with no container always gives false.
      result = compareType(container.eClass(), eClass_p, strictMode_p);
    }
    return result;
  }
  
  /**
   * Compare type of 2 {@link EClass}.
   * @param eClass1_p 
   *      The {@link EClass} where to check the super type.
   * @param eClass2_p 
   *      The {@link EClass} which is possibly a super type of eClass1_p.
   * @param strictMode_p 
   *      True to check for the exact same type.
   * @return 
   *      True if the eClass2_p is a super type (strictly or not) of eClass1_p.
   */
  public static boolean compareType(EClass eClass1_p, EClass eClass2_p, boolean strictMode_p) {
    Assert.isNotNull(eClass1_p);
    Assert.isNotNull(eClass2_p);
    
    // Strict mode compares identity, so a subclass never matches. Non-strict mode is also true for
    // the class itself. The argument order matters: if B extends A, compareType(B, A, false) is
    // true, compareType(A, B, false) is false and compareType(B, A, true) is false.
    return strictMode_p ? eClass1_p == eClass2_p : eClass2_p.isSuperTypeOf(eClass1_p);
  }
  
  /**
   * Compare type of 2 {@link EClass}.
   * </p>It's like {@link GenM2Utils#compareType(EClass, EClass, boolean)} with the check type as super type. 
   * @param eClass1_p 
   *      The {@link EClass} where to check the super type.
   * @param eClass2_p 
   *      The {@link EClass} which is possibly a super type of eClass1_p.
   * @return 
   *      True if the eClass2_p is a super type (strictly or not) of eClass1_p.
   */
  public static boolean isSuperTypeOf(EClass eClass1_p, EClass eClass2_p) {
    return compareType(eClass1_p, eClass2_p, false);
  }
  
  /**
   * Compare type of an {@link EObject} and an {@link EClass}.
   * </p>Like {@link GenM2Utils#isSuperTypeOf(EClass, EClass)} applied to {@link EObject#eClass}.
   * @param eObject_P 
   *      The {@link EObject} to get the {@link EClass} super type.
   * @param eClass_p 
   *      The expected super type {@link EClass}
   * @return 
   *      True if eClass_p is a super type of the {@link EClass} of the eObject_P.
   */
  public static boolean isSuperTypeOf(EObject eObject_P, EClass eClass_p) {
    return compareType(eObject_P.eClass(), eClass_p, false);
  }
  
  /**
   * Get all the {@link EClass} specialising an {@link EClass}.
   * @param rootEPackage_p 
   *      The parent {@link EPackage}.
   * @param eClass_p 
   *      The root {@link EClass} where to start the search.
   * @param checkInSubPackage_p 
   *      True to search in sub EPackages too.
   * @param excludeAbstractOnes_p 
   *      Exclude the abstract EClass from the result.
   * @return 
   *      A {@link List} of the found members.
   */
  public static List<EClass> getSpecializedEClass(EPackage rootEPackage_p, EClass eClass_p, boolean checkInSubPackage_p, boolean excludeAbstractOnes_p) {
    Assert.isNotNull(rootEPackage_p);
    Assert.isNotNull(eClass_p);
  
    List<EClass> result = new ArrayList<EClass>();
    List<EPackage> targetEPackages = new ArrayList<EPackage>();
    // The root package comes first and its sub packages follow depth-first, so the result lists
    // classes in that package order.
    targetEPackages.add(rootEPackage_p);
    if (checkInSubPackage_p) {
      getAllSubEPackages(rootEPackage_p, targetEPackages);
    }
  
    List<EClass> contained = null;
    for (EPackage ePackage : targetEPackages) {
      contained = getContainedEClass(ePackage);
      for (EClass eClass : contained) {
        // abstract classes are skipped when excludeAbstractOnes_p is set
        if (compareType(eClass, eClass_p, false) && !(excludeAbstractOnes_p && eClass.isAbstract())) {
          result.add(eClass);
        }
      }
    }
    return result;
  }
  
  /**
   * Check that an {@link EObject} is not null and not a proxy.
   */
  public static boolean isLegacyEObject(EObject eObject_p) {
    // A proxy is an unresolved cross reference, so its features are not loaded yet.
    if (eObject_p != null && !eObject_p.eIsProxy()) {
      return true;
    }
    return false;
  }
  
  
  /**
   * Collect all the {@link EClass} directly contained in an {@link EPackage}.
   */
  private static List<EClass> getContainedEClass(EPackage ePackage_p) {
    Assert.isNotNull(ePackage_p);
  
    List<EClass> result = new ArrayList<EClass>();
    for (EClassifier eClassifier : ePackage_p.getEClassifiers()) {
      // Keeps only EClass classifiers, so data types and enums are left out.
      if (EcorePackage.Literals.ECLASS.isInstance(eClassifier)) {
        result.add((EClass) eClassifier);
      }
    }
    return result;
  }
  
  /**
   * Recursively collect all the sub {@link EPackage} of an {@link EPackage}.
   * @param ePackage_p 
   *      The ancestor {@link EPackage}.
   * @param subPackages_p 
   *      A {@link List} receiving the sub {@link EPackage}.
   */
  private static void getAllSubEPackages(EPackage ePackage_p, List<EPackage> subPackages_p) {
    Assert.isNotNull(ePackage_p);
    
    if (subPackages_p == null) {
      subPackages_p = new ArrayList<EPackage>();
    }
    for (EPackage current : ePackage_p.getESubpackages()) {
      // A sub package is added before its own sub packages, which gives pre-order.
      subPackages_p.add(current);
      getAllSubEPackages(current, subPackages_p);
    }
  }
}
